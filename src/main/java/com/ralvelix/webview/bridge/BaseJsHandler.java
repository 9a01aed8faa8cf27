/*
 * Adds to BridgeHandler the fields every built-in handler shares, plus a page URL kept per handler
 * instance. handle is redeclared abstract, so each subclass writes its own.
 */
package com.ralvelix.webview.bridge;

/**
 * Base of the built-in handlers. Each constructor sets handlerName; handlers that answer later,
 * from a dialog, keep the callback of the call they are answering.
 */
public abstract class BaseJsHandler implements BridgeHandler {
    protected String handlerName;
    /**
     * One field, so storing a new call's callback replaces the previous one.
     */
    protected JsCallback callback;
    private String currentUrl;

    /**
     * BridgeWebView passes the page's URL before a "getUserInfo" call, so such a handler can read
     * the page's cookies for that URL.
     */
    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public abstract void handle(String data, JsCallback callback);
}
