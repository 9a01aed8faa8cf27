// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.a;

/** Thrown when a connection setting cannot be stored. */
public class d extends Exception {
}
