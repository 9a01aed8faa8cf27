// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.mobile.lib.request;

import android.content.Context;

/** Resumes queued requests when the network returns; the app queues none, so it ends at once. */
public class u extends Thread {

    public u(Context context) {
    }
}
