// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.request;

/** Connectivity parameters: the request language and whether XSRF protection is on. */
public class f {
    private String language;
    private boolean xsrf;

    public void a(String language) {
        this.language = language;
    }

    public void a(boolean xsrf) {
        this.xsrf = xsrf;
    }
}
