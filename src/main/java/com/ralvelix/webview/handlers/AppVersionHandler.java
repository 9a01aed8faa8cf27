/*
 * Answers the web page's getAppVersion request by packing the app's version name and version code
 * into a JsResult2 with code "0" and sending it back as a JSON string. The incoming data is only
 * logged, and the reply never depends on it.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.AppUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bean.VersionInfo;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class AppVersionHandler extends BaseJsHandler {
    /**
     * Context kept from construction, because AppUtils2 reads both version values through it on
     * each call.
     */
    private Context context;
    public AppVersionHandler(Context context){
        this.context = context;
        handlerName = "getAppVersion";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = getAppVersion, data from web = "+data);
        JsResult2 jsResult = new JsResult2();
        jsResult.setMessage("成功");
        jsResult.setCode("0");
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setVersionName(AppUtils2.getVersionName(context));
        versionInfo.setVersionCode(AppUtils2.getVersionCode(context));
        jsResult.setData(versionInfo);
        Logger.debugWithLogTag("handler = getAppVersion, result = " + JSON.toJSONString(jsResult));
        callback.onResult(JSON.toJSONString(jsResult));
    }
}
