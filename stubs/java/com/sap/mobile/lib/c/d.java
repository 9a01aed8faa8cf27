// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.c;

/** Thrown when the store holds no value for a key. */
public class d extends Exception {
}
