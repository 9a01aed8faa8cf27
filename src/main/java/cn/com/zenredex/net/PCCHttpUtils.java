/*
 * Sends OpenAPI POST requests and routes the replies to a PCCCallback. getToken posts a fixed
 * request to the base URL, while postJson and getDetails add the stored app token, user access
 * token and user number, then post to a path built from the api id. Success bodies are decoded
 * into BaseJsonBean, their payload is re-serialised through getIntGson and passed to onSuccess;
 * error-coded replies either start reLogin or reach onError. The two request methods differ in the
 * channel id and in which replies they treat as an expired access token.
 */
package cn.com.zenredex.net;

import android.content.Context;

import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.net.CreHttp;
import com.britevel.cre.frame.net.CreStringCallback;
import com.britevel.cre.frame.openapi.OpenAPIRequestUtils;
import com.britevel.cre.frame.openapi.bean.CREAttrsBean;
import com.britevel.cre.frame.openapi.bean.CREHttpBean;
import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.ralvelix.mid.Constant;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

public class PCCHttpUtils {

    /**
     * @MethodName getToken
     * @description 获取token
     */
    public static void getToken(OpenAPIREQUEST_DATA data, final String TAG,
                                Object tag, CreStringCallback callback) {

        // Token and secret slots are empty strings here, whereas the request methods below fill
        // them from preferences and a fixed secret.
        CREAttrsBean bodyAttrs = new CREAttrsBean("cre.cresys.openapi.apptoken",
                "1.0",
                "",
                "");

        CREHttpBean cre = new CREHttpBean();
        cre.setAPP_KEY("YOUR_APP_KEY");
        cre.setAPP_SUB_ID("YOUR_APP_SUB_ID");
        cre.setPARTNER_ID("YOUR_PARTNER_ID");
        String json = OpenAPIRequestUtils.getRequestContent(bodyAttrs, data, cre);
        // Posts to BASE_URL itself, without the api-id path that postJson and getDetails append.
        CreHttp.postWithoutHeaders(TAG, Constant.BASE_URL, json, tag, callback);
    }

    /**
     * Convenience overload that passes a null Context on to the CreStringCallback.
     */
    public static void postJson(String api_id, OpenAPIREQUEST_DATA data, final String tag, Object callTag, PCCCallback callback) {
        postJson(api_id, null, data, tag, callTag, callback);
    }

    /**
     * @MethodName postJson
     * @description 每次调用接口 先判断是否有token
     */
    public static void postJson(String api_id, Context context, OpenAPIREQUEST_DATA data, final String tag, Object callTag, final PCCCallback callback) {
        // With no connection the method returns silently, and the callback gets neither onSuccess
        // nor onError.
        if (!NetworkUtils.isConnected())
            return;

        // This branch only calls noop, so a request is built and sent even when the stored app
        // token is empty.
        if (StringUtils.isEmpty(SPUtils.getInstance("app_token").getString("app_token"))) {
            PCCApplication.noop();
        }
        // The api id gets the prefix pcc.pccsys.PCCAPP., so callers pass only the last segment,
        // for example orderList.
        CREAttrsBean bodyAttrs = new CREAttrsBean("pcc.pccsys.PCCAPP." + api_id,
                "1.0.0",
                SPUtils.getInstance("app_token").getString("app_token"),//此处token
                "YOUR_APP_SECRET");
        CREHttpBean cre = new CREHttpBean();
        cre.setAPP_KEY("YOUR_APP_KEY");
        cre.setAPP_SUB_ID("YOUR_APP_SUB_ID");
        cre.setPARTNER_ID("YOUR_PARTNER_ID");
        // The access token is read with an empty-string default and copied into the data before
        // serialisation.
        data.setAccessToken(MMKVUtils.instance.getString("User_Access_Token", ""));
        // The channel id is set to APP only when the stored access token is non-empty; otherwise
        // data keeps whatever channel id it already had.
        if (!StringUtils.isEmpty(MMKVUtils.instance.decodeString("User_Access_Token"))) {
            data.setChannelId("APP");
        }
        // A null or empty user number is sent as an empty string rather than left unset.
        if (!StringUtils.isEmpty(CommonUtils.getBuUserNo())) {
            data.setBuUserNo(CommonUtils.getBuUserNo());
        } else {
            data.setBuUserNo("");
        }

        // Must come after the setters above, because the data object is serialised here and later
        // changes would not be sent.
        String json = OpenAPIRequestUtils.getRequestContent(bodyAttrs, data, cre);
        AppLog.info("api---" + bodyAttrs.getApi_ID());
        // replaceAll turns every dot into a slash, so an id of pcc.pccsys.PCCAPP.orderList is
        // posted to BASE_URL followed by pcc/pccsys/PCCAPP/orderList.
        CreHttp.postWithoutHeaders(tag,
                Constant.BASE_URL + bodyAttrs.getApi_ID().replaceAll("\\.", "\\/") + "",
                json,
                callTag,
                new CreStringCallback(context) {
                    @Override
                    public void onCRECacheSuccess(Response<String> responseReal,
                                                  String data, boolean formCache) {
                        super.onCRECacheSuccess(responseReal, data, formCache);
                    }

                    @Override
                    public void onCRESuccess(Response<String> response,
                                             String jsonData, String s) {
                        try {
                            // Returning before parsing also guarantees that callback is non-null
                            // inside the catch block below.
                            if (callback == null)
                                return;
                            // If Gson yields null, for example for a null body, the result check
                            // fails and the callback hears nothing.
                            BaseJsonBean result = new Gson().fromJson(jsonData, BaseJsonBean.class);
                            if (result != null) {
                                String resCode = result.getResCode();
                                String msg = result.getMsg();
                                // Starts as an empty string, so onSuccess receives "" when the
                                // reply has no obj.
                                String data = "";
                                if (result.getObj() != null) {
                                    // Uses getIntGson so that an integral Double such as 3.0 is
                                    // written as 3, while 2.5 stays 2.5.
                                    data = getIntGson().toJson(result.getObj());
                                }
                                AppLog.info("newdata-----" + data);
                                // On code 110 or message accessToken invalid, this method only
                                // shows a failure toast with the api id; the callback gets neither
                                // onSuccess nor onError.
                                if ("110".equals(resCode) || "accessToken invalid".equals(msg)){
                                    //accessToken invalid
                                    PCCToastUtils.showFail(api_id + "error");
                                }else{
                                    callback.onSuccess(resCode, msg, data, s);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // Reached only for malformed JSON. The callback then gets a synthetic
                            // OpenAPIRESPONSE carrying the same server-error text as the toast.
                            e.printStackTrace();
                            AppLog.error("接口数据格式错误");
                            PCCToastUtils.showFail("服务器出错");
                            OpenAPIRESPONSE openapiResponse = new OpenAPIRESPONSE<>("", "服务器出错", "");
                            callback.onError(response, openapiResponse, s);
                        }
                    }

                    @Override
                    public void onCRESuccessCodeError(Response<String> response,
                                                      OpenAPIRESPONSE data,
                                                      String s) {
                        // B00003, or B00002 with message accessToken invalid, ends in reLogin and
                        // returns without telling the callback. E0MI0003 and E0MI0002 only call
                        // noop and then fall through to onError like any other code.
                        if (data != null && (data.getCode().equals("B00003") || (data.getCode().equals("B00002") && "accessToken invalid".equals(data.getMsg())))) {
                            LoginUtils.reLogin();
                            return;
                        } else if (data != null && "E0MI0003".equals(data.getCode())) {
                            PCCApplication.noop();
                        } else if (data != null && "E0MI0002".equals(data.getCode())) {
                            PCCApplication.noop();
                        }
                        // A null error body is still forwarded to onError.
                        if (callback != null)
                            callback.onError(response, data, s);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                    }
                });
    }

    /**
     * Same request building as postJson, except that no channel id is set. Expired-token handling
     * also differs: code 110 on success triggers reLogin, and only B00003 on the error path does.
     */
    public static void getDetails(String api_id, Context context, OpenAPIREQUEST_DATA data, final String tag, Object callTag, final PCCCallback callback) {
        if (!NetworkUtils.isConnected())
            return;

        if (StringUtils.isEmpty(SPUtils.getInstance("app_token").getString("app_token"))) {
            PCCApplication.noop();
        }
        CREAttrsBean bodyAttrs = new CREAttrsBean("pcc.pccsys.PCCAPP." + api_id,
                "1.0.0", SPUtils.getInstance("app_token").getString("app_token"),//此处token
                "YOUR_APP_SECRET");
        CREHttpBean cre = new CREHttpBean();
        cre.setAPP_KEY("YOUR_APP_KEY");
        cre.setAPP_SUB_ID("YOUR_APP_SUB_ID");
        cre.setPARTNER_ID("YOUR_PARTNER_ID");
        data.setAccessToken(MMKVUtils.instance.getString("User_Access_Token", ""));
        if (!StringUtils.isEmpty(CommonUtils.getBuUserNo())) {
            data.setBuUserNo(CommonUtils.getBuUserNo());
        } else {
            data.setBuUserNo("");
        }
        String json = OpenAPIRequestUtils.getRequestContent(bodyAttrs, data, cre);
        AppLog.info("api---" + bodyAttrs.getApi_ID());
        CreHttp.postWithoutHeaders(tag,
                Constant.BASE_URL + bodyAttrs.getApi_ID().replaceAll("\\.", "\\/") + "",
                json,
                callTag,
                new CreStringCallback(context) {
                    @Override
                    public void onCRECacheSuccess(Response<String> responseReal,
                                                  String data, boolean formCache) {
                        super.onCRECacheSuccess(responseReal, data, formCache);
                    }

                    @Override
                    public void onCRESuccess(Response<String> response,
                                             String jsonData, String s) {
                        try {
                            if (callback == null)
                                return;
                            BaseJsonBean result = new Gson().fromJson(jsonData, BaseJsonBean.class);
                            if (result != null) {
                                String resCode = result.getResCode();
                                String msg = result.getMsg();
                                String data = "";
                                if (result.getObj() != null) {
                                    data = getIntGson().toJson(result.getObj());
                                }
                                AppLog.info("newdata-----" + data);
                                // Only the code is checked here, so a reply whose message is
                                // accessToken invalid with any other code still reaches onSuccess.
                                if ("110".equals(resCode)) {
                                    //accessToken invalid
                                    LoginUtils.reLogin();
                                } else {
                                    callback.onSuccess(resCode, msg, data, s);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            AppLog.error("接口数据格式错误");
                            PCCToastUtils.showFail("服务器出错");
                            OpenAPIRESPONSE openapiResponse = new OpenAPIRESPONSE<>("", "服务器出错", "");
                            callback.onError(response, openapiResponse, s);
                        }
                    }

                    @Override
                    public void onCRESuccessCodeError(Response<String> response,
                                                      OpenAPIRESPONSE data,
                                                      String s) {

                        // Unlike postJson, B00002 with an invalid-token message is not
                        // special-cased here and is passed to onError.
                        if (data != null && data.getCode().equals("B00003")) {
                            LoginUtils.reLogin();
                            return;
                        } else if (data != null && "E0MI0003".equals(data.getCode())) {
                            PCCApplication.noop();
                        } else if (data != null && "E0MI0002".equals(data.getCode())) {
                            PCCApplication.noop();
                        }
                        if (callback != null)
                            callback.onError(response, data, s);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                    }
                });
    }

    /**
     * Builds a new Gson on every call that writes integral Double values as longs.
     */
    public static Gson getIntGson() {
        GsonBuilder gson = new GsonBuilder();
        // 整数值的Double按Long输出，避免出现".0"
        gson.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double aDouble, Type type, JsonSerializationContext jsonSerializationContext) {
                // Unboxes and compares with the long truncation: 5.0 becomes 5 and 5.5 stays 5.5.
                // A value beyond long range, such as 1e20, clamps to Long.MAX_VALUE, fails the
                // equality and is written as a double. NaN never equals itself, so it also stays a
                // double.
                if (aDouble == aDouble.longValue())
                    return new JsonPrimitive(aDouble.longValue());
                return new JsonPrimitive(aDouble);
            }
        });
        Gson g = gson.create();
        return g;
    }

}
