/*
 * Returns AppUtils2's network type string to the page inside a JsResult2, with code "0" when it is
 * non-empty and code "1" when it is null or empty.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.AppUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class NetworkTypeHandler extends BaseJsHandler {
    private Context context;
    public NetworkTypeHandler(Context context){
        this.context = context;
        handlerName = "getNetworkType";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = getNetworkType, data from web = "+data);
        String netState = AppUtils2.getNetworkType(context);
        JsResult2 jsResult = new JsResult2();
        // TextUtils.isEmpty treats null and "" alike, and the failure branch still puts that value
        // in data, so code, not data, tells the two cases apart.
        if(!TextUtils.isEmpty(netState)){
            jsResult.setMessage("成功");
            jsResult.setCode("0");
            jsResult.setData(netState);
        }else{
            jsResult.setMessage("失败");
            jsResult.setCode("1");
            jsResult.setData(netState);
        }
        Logger.debugWithLogTag("handler = getNetworkType, result = " + JSON.toJSONString(jsResult));
        callback.onResult(JSON.toJSONString(jsResult));
    }
}
