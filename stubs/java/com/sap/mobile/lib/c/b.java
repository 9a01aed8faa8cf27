// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.c;

/** A preference store: a resets a key, b tells whether it holds one, c..g read it by type. */
public interface b {
    void a(String key);

    boolean b(String key);

    Float c(String key) throws d;

    Integer d(String key) throws d;

    Long e(String key) throws d;

    Boolean f(String key) throws d;

    String g(String key) throws d;
}
