/*
 * Replies to checkJsApi with the fixed string "checkJsApi" rather than a JsResult2 JSON object,
 * and the incoming data is only logged.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;

import com.ralvelix.comutils.log.Logger;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class CheckJsApiHandler extends BaseJsHandler {
    /**
     * The context argument is not stored.
     */
    public CheckJsApiHandler(Context context){
        handlerName = "checkJsApi";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = checkJsApi, data from web = "+data);
        callback.onResult("checkJsApi");
    }
}
