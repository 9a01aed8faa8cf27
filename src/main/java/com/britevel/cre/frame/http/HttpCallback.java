package com.britevel.cre.frame.http;

import okhttp3.Response;

/**
 * Results of an HttpManager request, on the main thread. append is the value the caller gave
 * post, handed back unchanged so one callback can tell its requests apart.
 */
public interface HttpCallback {
    /** The response arrived (any status); called before onSuccess or onFail. */
    void onHeader(Response response, String append);

    /** A failed request: the body of a non-2xx reply, or the error message ("" if none). */
    void onFail(String response, String append);

    /** The body of a 2xx reply. */
    void onSuccess(String response, String append);
}
