// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.request;

/** The library's request manager; the app never creates one. */
public class v {
}
