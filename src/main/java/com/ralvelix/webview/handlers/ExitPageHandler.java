/*
 * Closes the hosting screen when the page calls exitWebPage by finishing the context when it is an
 * Activity, and no reply is sent through the callback.
 */
package com.ralvelix.webview.handlers;

import android.app.Activity;
import android.content.Context;

import com.ralvelix.comutils.log.Logger;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class ExitPageHandler extends BaseJsHandler{
    private Context context;
    public ExitPageHandler(Context context){
       this.context = context;
       handlerName = "exitWebPage";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debug("handler = exitWebPage, data from web = "+data);

        // With a non-Activity context, the call does nothing.
        if( null != context && context instanceof Activity){
            ((Activity) context).finish();
        }
    }
}
