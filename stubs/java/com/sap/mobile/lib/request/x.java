// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.request;

/** Request settings; b tells whether to log through the library logger (no: android.util.Log). */
public class x {
    private static final x INSTANCE = new x();

    public static x a() {
        return INSTANCE;
    }

    public boolean b() {
        return false;
    }
}
