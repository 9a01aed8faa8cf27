// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.b.a.a;

import android.util.Log;

/** A library logger; c logs a debug line under its tag. */
public class c_2 {
    private final String tag;

    c_2(String tag) {
        this.tag = tag;
    }

    public void c(String msg) {
        Log.d(tag, msg);
    }
}
