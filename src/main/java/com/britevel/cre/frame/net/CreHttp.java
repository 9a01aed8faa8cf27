/*
 * Sends signed, encrypted JSON POST requests through OkGo. init2 must run first: it stores the
 * context and log flag that post reads and installs an OkHttp client with logging and 60-second
 * timeouts. post signs the caller's REQUEST object together with channel, timestamp, nonce and app
 * id fields, encrypts that list under a fresh random key, and sends only the encrypted key and
 * data.
 */
package com.britevel.cre.frame.net;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;
import com.ralvelix.comutils.AppUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.mid.AuthConfig;
import com.ralvelix.mid.Crypto;
import com.ralvelix.mid.ParamsBuilder;
import com.ralvelix.network.body.PostBodyBuilder;
import com.ralvelix.network.sign.Signatures;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class CreHttp {
    public static Context appContext;
    static boolean showLog;

    /**
     * 请将本方法的调用位置放在 Application 初始化的地方
     */
    public static void init2(Application application, boolean showFlag) {
        // post passes appContext and showLog on, so init2 must run before the first post.
        appContext = application.getApplicationContext();
        showLog = showFlag;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");   //显示网络日志
        // Full request and response bodies are logged only when showFlag is true; otherwise the
        // interceptor stays silent.
        loggingInterceptor.setPrintLevel(showFlag ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置，60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //https使用系统默认的证书校验
        OkGo.getInstance().init(application)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheTime(-1)     //全局统一缓存时间，永不过期
                .setRetryCount(3);                             //重试3次
    }


    /**
     * 发送 POST 请求
     *
     * @param serverUrl 服务器地址 不能为空
     * @param json      数据内容
     * @param tag       标签
     * @param callback  回调
     */
    public static void postWithoutHeaders(String CacheKey, String serverUrl, String json, Object tag, CreStringCallback callback) {
        // A null header set makes post create its own before adding the app id header.
        post(CacheKey, serverUrl, null, json, tag, callback);
    }


    /**
     * 发送当前 POST 请求
     *
     * @param serverUrl 服务器地址 不能为空
     * @param headers   请求头
     * @param json      json字符串
     * @param tag       标签
     * @param callback  回调
     */
    public static void post(String CacheKey, String serverUrl, HttpHeaders headers, String json, Object tag, CreStringCallback callback) {
        if (showLog) {
            AppLog.log("REQUEST", json);
            Logger.error("------------------------------ request body start ---------------------");
            Logger.error("REQUEST url " + serverUrl);
            Logger.error("REQUEST json " + json);
        }

        String mid = null;
        // json must parse to a JSON object; only its REQUEST member is carried into the signed
        // parameters.
        JSONObject obj = JSON.parseObject(json);
        Object reqeust = null;
        if (obj.containsKey("REQUEST")) {
            JSONObject req = obj.getJSONObject("REQUEST");
            if (req.containsKey("API_ATTRS")) {
                OpenAPIAPI_ATTRS apiAttrs = (OpenAPIAPI_ATTRS) req.getObject("API_ATTRS", OpenAPIAPI_ATTRS.class);
                mid = apiAttrs.getApi_ID();
                reqeust = mid;
            }
            // Whenever REQUEST exists, the whole REQUEST object is what gets signed; the API id is
            // used only for apiPath.
            reqeust = req;
        }

        if (headers == null) {
            headers = new HttpHeaders();
        }
        headers.put("X-Hrt-Mid-Appid", "YOUR_APP_ID");

        ParamsBuilder sign = new ParamsBuilder();
        if (reqeust != null) {
            sign.put("REQUEST", reqeust);
        }
        sign.put("businessChannel", "APP_PCC");
        sign.put("deviceChannel", "ANDROID");
        // timestamp and nonce change on every call, so each signature differs even for identical
        // json.
        sign.put("timestamp", System.currentTimeMillis());
        sign.put("nonce", AppUtils2.randomString());
        sign.put("appId", "YOUR_APP_ID");
        if (mid != null) {
            try {
                // Dots in the API id become slashes, then the path is URL-encoded: id x.y gives
                // /api/x/y, sent as %2Fapi%2Fx%2Fy.
                sign.put("apiPath", URLEncoder.encode("/api/" + mid.replaceAll("\\.", "\\/"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The signature covers every parameter added so far, so signature itself must be added
        // only after this call.
        String ex = Signatures.sign(sign.getKeys(), sign.getValues(), AuthConfig.getSecret());

        sign.put("signature", ex);
        if (showLog) {
            Logger.error(" " + sign.getKeys());
            Logger.error(" " + sign.getValues());
            Logger.error("------------------------------ request body end   ---------------------");
        }
        String randomString = AppUtils2.randomString();
        // substring(0, 16) needs randomString to return at least 16 characters, or it throws.
        String AES_KEY = randomString.substring(0, 16);
        // The random key is encrypted with the public key from AuthConfig, then used to encrypt
        // all signed parameters, signature included.
        String key = Crypto.encrypt(AuthConfig.getPublicKey(appContext), AES_KEY);
        String data = Crypto.encryptParams(sign.getKeys(), sign.getValues(), AES_KEY);

        // Clearing the lists leaves exactly two fields for the body: key and data.
        sign.getKeys().clear();
        sign.getValues().clear();
        sign.put("key", key);
        sign.put("data", data);

        // 获取请求报文
        JSONObject jsonObject = new JSONObject();
        if (sign.hasValues()) {
            try {
                // Keys and values are read by the same index, so the two lists must stay paired
                // entry by entry.
                for (int i = 0, length = sign.getKeys().size(); i < length; i++) {
                    Object value = sign.getValues().get(i);
                    String keyName = sign.getKeys().get(i);
                    // Null values are written as empty strings so every key still appears in the
                    // body.
                    if (value == null) {
                        value = "";
                    }
                    jsonObject.put(keyName, value);
                }
            } catch (Exception e) {
                // A failure here is only logged; the request still goes out with whatever fields
                // were copied before it.
                Logger.errorWithThrowable(PostBodyBuilder.class.getName(), "build post body error:", e);
            }
        }
        String body = jsonObject.toJSONString() ;
        //执行网络请求数据格式回调执行
        OkGo.<String>post(serverUrl)
                .tag(tag)                         //设置 Tag 方便按 Tag 取消请求
                .retryCount(3)                    //设置重试次数
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存模式
                .cacheKey(CacheKey)               //缓存使用的key
                .headers(headers)             //单独为当前请求添加请求头
                .upJson(body)
                .execute(callback);
    }

}
