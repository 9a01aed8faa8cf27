// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.b.a.a;

import android.content.Context;

/** The library's logger factory. */
public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public c_2 a(Context context, String tag) {
        return new c_2(tag);
    }
}
