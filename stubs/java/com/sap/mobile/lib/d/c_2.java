// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.d;

/** The library's logger; it logs nothing here. */
public class c_2 {
}
