/*
 * Answers getDeviceInfo with the device model, the OS release string and the screen size in
 * pixels. These are packed into a DeviceInfo inside a JsResult2 with code "0" and sent back as
 * JSON. The page's data is only logged.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.webview.bean.DeviceInfo;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class DeviceInfoHandler extends BaseJsHandler {
    private Context context;
    public DeviceInfoHandler(Context context){
        this.context = context;
        handlerName = "getDeviceInfo";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = getDeviceInfo, data from web = "+data);
        DeviceInfo deviceInfo = new DeviceInfo();
        //手机型号
        String model = android.os.Build.MODEL;
        //手机系统版本
        String release = android.os.Build.VERSION.RELEASE;

        /**
         * 获取屏幕分辨率
         */
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Filled from the default display of the context's WindowManager, so the sizes follow the
        // display's current orientation and width and height swap when the device rotates.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //屏幕宽
        String width = dm.widthPixels+"";
        //屏幕高
        String height = dm.heightPixels+"";
        // Width and height reach the page as decimal strings rather than numbers; for example,
        // 1080 becomes "1080".
        deviceInfo.setModel(model);
        deviceInfo.setSystemVersion(release);
        deviceInfo.setScreenWidth(width);
        deviceInfo.setScreenHeight(height);

        JsResult2 jsResult = new JsResult2();
        jsResult.setMessage("成功");
        jsResult.setCode("0");
        jsResult.setData(deviceInfo);
        Logger.debugWithLogTag("handler = getDeviceInfo, result = " + JSON.toJSONString(jsResult));
        callback.onResult(JSON.toJSONString(jsResult));
    }
}
