/*
 * Hostname check for HTTPS connections that hands every decision to the platform's default
 * verifier and returns its answer unchanged.
 */
package cn.com.zenredex.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks that the server's certificate was issued for the host being called, with the platform's
 * standard verifier; a mismatch fails the connection.
 */
public class SafeHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is looked up on each call, so it follows whatever
        // HttpsURLConnection.setDefaultHostnameVerifier last installed.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
