/*
 * A single-method interface, so a handler can be an anonymous class or a lambda.
 */
package com.ralvelix.webview.bridge;

/**
 * A native handler the page calls by name through WebViewJavascriptBridge.callHandler. data is
 * the page's payload as sent (often JSON text); the reply goes back through function.
 */
public interface BridgeHandler {
    void handle(String data, JsCallback function);
}
