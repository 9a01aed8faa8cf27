/*
 * Sends the same kind of signed POST as PCCHttpUtils.postJson, with the same token fields and
 * reply routing to a PCCCallback. The differences: the api id is used exactly as given, without
 * the pcc.pccsys.PCCAPP. prefix, and the payload is re-serialised with a plain Gson. Code 110 or
 * message accessToken invalid on a success reply starts reLogin instead of showing a toast.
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
import com.google.gson.JsonSyntaxException;
import com.ralvelix.mid.Constant;
import com.lzy.okgo.model.Response;

public class PCCHttpUtilsOld {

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
        // Offline calls return silently, and no callback method runs.
        if (!NetworkUtils.isConnected())
            return;
        if (StringUtils.isEmpty(SPUtils.getInstance("app_token").getString("app_token"))) {
            PCCApplication.noop();
        }
        // No prefix is added, so callers pass the full dotted id, and that id alone becomes the
        // URL path after the dot-to-slash replacement.
        CREAttrsBean bodyAttrs = new CREAttrsBean(api_id,
                "1.0.0",
                SPUtils.getInstance("app_token").getString("app_token"),//此处token
                "YOUR_APP_SECRET");
        CREHttpBean cre = new CREHttpBean();
        cre.setAPP_KEY("YOUR_APP_KEY");
        cre.setAPP_SUB_ID("YOUR_APP_SUB_ID");
        cre.setPARTNER_ID("YOUR_PARTNER_ID");
        // The token is read once and reused for both the access token and the channel-id check.
        String token = MMKVUtils.instance.getString("User_Access_Token", "");
        data.setAccessToken(token);
        if (!StringUtils.isEmpty(token)) {
            data.setChannelId("APP");
        }
        // A null or empty user number is sent as an empty string.
        if (!StringUtils.isEmpty(CommonUtils.getBuUserNo())) {
            data.setBuUserNo(CommonUtils.getBuUserNo());
        } else {
            data.setBuUserNo("");
        }

        // The data setters must all run before this serialisation, or their values are not sent.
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
                            // A null result, for example from a null body, ends handling without
                            // notifying the callback.
                            BaseJsonBean result = new Gson().fromJson(jsonData, BaseJsonBean.class);
                            if (result != null) {
                                String resCode = result.getResCode();
                                String msg = result.getMsg();
                                String data = "";
                                if (result.getObj() != null) {
                                    // Plain Gson keeps a trailing .0 on integral numbers held as
                                    // Double, so 3.0 is written as 3.0, unlike the getIntGson
                                    // output in PCCHttpUtils.
                                    data = new Gson().toJson(result.getObj());
                                }
                                // Either an expired-token code or message sends the user to login,
                                // and the callback hears nothing in that case.
                                if ("110".equals(resCode) || "accessToken invalid".equals(msg)){
                                    //accessToken invalid
                                    LoginUtils.reLogin();
                                }else{
                                    callback.onSuccess(resCode, msg, data, s);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // Reached only for malformed JSON; callback is non-null here because
                            // of the early return above.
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
                        // Same error routing as PCCHttpUtils.postJson: reLogin for B00003, or for
                        // B00002 with the invalid-token message; the E0MI codes fall through to
                        // onError.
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

}
