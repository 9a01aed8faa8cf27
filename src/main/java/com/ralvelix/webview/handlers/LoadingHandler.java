/*
 * Shows or hides a "please wait" loading dialog at the page's request. handle first replies "OK"
 * with code "0", then reads an integer "type" from the data: 1 shows the dialog and any other
 * value hides it. One LoadingDialog is created lazily and reused across calls.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comwidgets.dialog.LoadingDialog;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingHandler extends BaseJsHandler {
    /**
     * Created on the first show and kept, so later calls only show or cancel that same instance.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    public LoadingHandler(Context context){
        this.context = context;
        handlerName = "showLoading";
    }

    /**
     * 关闭loading
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
    /**
     * 展示loading
     */
    private void showLoading(Context context) {
        try{
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            // Skipped when the dialog is already up, so repeated type-1 calls do not show it
            // again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.showWithMessage("请稍候");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = showLoading, data from web = "+data);
        try{
            if( null != context){
                JsResult2 jsResult = new JsResult2();
                jsResult.setMessage("OK");
                jsResult.setCode("0");
                Logger.debugWithLogTag("handler = showLoading, result = " + JSON.toJSONString(jsResult));
                // The reply goes out before the data is parsed, so the page receives "OK" even
                // when the data is not valid JSON or type is not an integer.
                callback.onResult(JSON.toJSONString(jsResult));

                JSONObject json = new JSONObject(data);
                // A missing or null "type" leaves the dialog as it is.
                if(!json.isNull("type")){
                    //type 1 显示loading，其他隐藏loading
                    if(json.getInt("type") == 1){
                        showLoading(context);
                    }else{
                        hideLoading();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
