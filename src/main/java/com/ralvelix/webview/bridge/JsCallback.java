/*
 * Lets either side hand back one string reply; implementers supply only onCallBack, since onResult
 * forwards to it.
 */
package com.ralvelix.webview.bridge;

/**
 * Carries one reply between native code and the page: a response to a page call, or the page's
 * answer to a native call.
 */
public interface JsCallback {
    void onCallBack(String data);

    /**
     * The name the handlers reply with; it is the same as onCallBack.
     */
    default void onResult(String data) {
        onCallBack(data);
    }
}
