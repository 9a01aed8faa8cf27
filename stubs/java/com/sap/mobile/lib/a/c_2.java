// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Connection settings: keeps the values it is given (nothing in the app reads them back). */
public class c_2 {
    private final Map<String, Object> values = new HashMap<>();

    public c_2(Context context, com.sap.mobile.lib.d.c_2 logger) throws d {
    }

    public void a(String key, boolean value) throws d {
        values.put(key, value);
    }

    public void a(String key, int value) throws d {
        values.put(key, value);
    }
}
