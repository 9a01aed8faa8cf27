// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.c;

import android.content.Context;

/** The library's default preference store. It holds no keys, so widgets use their defaults. */
public class c_2 implements b {

    public c_2(Context context, com.sap.mobile.lib.d.d logger) {
    }

    public void a(String key) {
    }

    public boolean b(String key) {
        return false;
    }

    public Float c(String key) throws d {
        throw new d();
    }

    public Integer d(String key) throws d {
        throw new d();
    }

    public Long e(String key) throws d {
        throw new d();
    }

    public Boolean f(String key) throws d {
        throw new d();
    }

    public String g(String key) throws d {
        throw new d();
    }
}
