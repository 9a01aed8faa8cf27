/*
 * Turns OkGo string responses into the app's success and error callbacks. The body is parsed as an
 * OpenAPIRESPONSE; a success code sends a normalized data string to onCRESuccess, and anything
 * else, including any exception during handling, goes to onCRESuccessCodeError. The Context
 * constructor adds a progress dialog that onStart shows and onFinish dismisses; the key
 * constructor instead supplies the cache key and flag passed to the cache and error hooks.
 */
package com.britevel.cre.frame.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.britevel.cre.frame.openapi.OpenAPIResponseUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.ralvelix.comutils.log.Logger;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import lib.json.parse.JsonFormatException;

import java.math.BigDecimal;
import java.util.List;

public abstract class CreStringCallback extends AbsCallback<String> {

    private StringConvert mConvert = new StringConvert();

    private Context mContext;
    private boolean isDes;
    private String mCacheKey;

    /**
     * With a Context no cache key is set, so every hook receives a null key; a null Context leaves
     * the callback without a dialog.
     */
    public CreStringCallback(Context context) {
        if (context == null) {
            return;
        }
        this.mContext = context;
        initDialog();
    }

    /**
     * No dialog is created here, so onStart and onFinish do nothing for this form.
     */
    public CreStringCallback(String key, boolean isDes) {
        this.isDes = isDes;
        this.mCacheKey = key;
    }

    /**
     * 初始化
     */
    private void initDialog() {
        dialog = new ProgressDialog(mContext);
        //取消文字的title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击屏幕不消失
        dialog.setCanceledOnTouchOutside(false);
        //转圈 还是显示为标准进度条
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置dialog显示消息
        dialog.setMessage("加载中");
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        super.onCacheSuccess(response);

        // Forwards the cached body with the key and flag given at construction; the default hook
        // ignores them.
        onCRECacheSuccess(response, mCacheKey, isDes);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onCREError(response, mCacheKey, isDes);
    }

    @Override
    public void onFinish() {
        // Any exception from dismissing is ignored so onFinish never throws.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private ProgressDialog dialog;

    @Override
    public void onSuccess(Response<String> response) {
        try {
            OpenAPIRESPONSE resoponse;
            // A null response or empty body uses the generic error response from
            // OpenAPIResponseUtils instead of parsing.
            if (response != null && !TextUtils.isEmpty(response.body())) {
                resoponse = GsonUtils.fromJson(response.body(), OpenAPIRESPONSE.class);
            } else {
                //返回ERROR描述
                resoponse = OpenAPIResponseUtils.getErrorRESPONSE();
            }

            // Only the code S0A00000, compared ignoring case, counts as success; a null parsed
            // response goes to onCRESuccessCodeError as null.
            if (resoponse != null && resoponse.getCode().equalsIgnoreCase("S0A00000")) {
                if (CreHttp.showLog) {
                    Logger.error("CRECallback return data:  " + resoponse.getData());
                }
                //成功返回业务正常数据
                if (resoponse.getData() instanceof List) {
                    // List data is re-serialized and passed on as a JSON array string.
                    onCRESuccess(response, GsonUtils.toJson(JSON.parseArray(GsonUtils.toJson(resoponse.getData()))), mCacheKey);
                } else if (resoponse.getData() instanceof BigDecimal ||//data为BigDecimal、String、Double或Float时直接取字符串值
                        resoponse.getData() instanceof String ||
                        resoponse.getData() instanceof Double ||
                        resoponse.getData() instanceof Float) {
                    // Scalar data is passed as its plain string, so text arrives without JSON
                    // quotes.
                    onCRESuccess(response, resoponse.getData().toString(), mCacheKey);
                } else if (response.getRawResponse().request().url().toString().contains("orderConsumeBenefits") && resoponse.getData() == null) {
                    onCRESuccess(response, "0", mCacheKey);
                } else {
                    // Other data is serialized to JSON; when it is an object with a body member,
                    // only that member is passed on, e.g. {body:{a:1}} yields {a:1}.
                    JSONObject object = JSON.parseObject(GsonUtils.toJson(resoponse.getData()));
                    if (object != null && object.containsKey("body")) {
                        onCRESuccess(response, GsonUtils.toJson(object.getJSONObject("body")), mCacheKey);
                    } else {
                        onCRESuccess(response, GsonUtils.toJson(resoponse.getData()), mCacheKey);
                    }
                }

            } else {
                onCRESuccessCodeError(response, resoponse, mCacheKey);
            }
        } catch (JsonFormatException ex) {
            ex.printStackTrace();
            onCRESuccessCodeError(response, OpenAPIResponseUtils.getErrorRESPONSE(), mCacheKey);
        } catch (Exception e) {
            e.printStackTrace();
            onCRESuccessCodeError(response, OpenAPIResponseUtils.getErrorRESPONSE(), mCacheKey);
        }
    }


    @Override
    public String convertResponse(okhttp3.Response response) {
        // The body is read to a string and the response closed right away, so the callbacks work
        // only with that string.
        String s = mConvert.convertResponse(response);
        response.close();
        return s;
    }

    /**
     * 返回成功
     */
    public abstract void onCRESuccess(Response<String> response, String data, String key);

    /**
     * 返回成功,但是code错误码不为S0A00000
     */
    public abstract void onCRESuccessCodeError(Response<String> response, OpenAPIRESPONSE restr, String key);

    /**
     * 返回缓存成功
     */
    public void onCRECacheSuccess(Response<String> response, String key, boolean isDes) {

    }


    /**
     * 返回错误
     */
    public void onCREError(Response<String> response, String key, boolean isDes) {

    }
}
