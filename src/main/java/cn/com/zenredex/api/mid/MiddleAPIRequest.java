/*
 * Turns one request-data object into the encrypted text body sent to the gateway, all inside the
 * constructor. A new instance is needed per call because the timestamp, nonce and AES key are
 * drawn fresh each time. The data is written by Gson, re-read by fastjson, signed with
 * AuthConfig's secret and encrypted.
 */
package cn.com.zenredex.api.mid;

import cn.com.zenredex.api.request.base.APIRequest;
import cn.com.zenredex.api.request.base.BaseRequestData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.britevel.cre.frame.net.CreHttp;
import com.ralvelix.comutils.AppUtils2;
import com.ralvelix.mid.AuthConfig;
import com.ralvelix.mid.Crypto;
import com.ralvelix.mid.ParamsBuilder;
import com.ralvelix.network.sign.Signatures;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The body of a gateway ("mid") request, built like CreHttp.post builds it: the signed
 * APIRequest envelope goes in REQUEST beside the channel, time, nonce, app id and api path; those
 * fields are signed (Signatures), then all of them with the signature are AES-encrypted under a
 * fresh 16-character key, which is itself RSA-encrypted with the gateway's public key.
 * postJson is the resulting {"key":..,"data":..} text.
 */
public class MiddleAPIRequest {
    public final String postJson;

    public MiddleAPIRequest(BaseRequestData requestData) {
        // Gson writes the whole APIRequest and fastjson re-reads it only to lift out the REQUEST
        // object, which then goes into the signed set as a JSONObject.
        JSONObject request = JSON.parseObject(GsonUtils.toJson(new APIRequest<>(requestData)))
                .getJSONObject("REQUEST");
        ParamsBuilder sign = new ParamsBuilder();
        sign.put("REQUEST", request);
        sign.put("businessChannel", "APP_PCC");
        sign.put("deviceChannel", "ANDROID");
        sign.put("timestamp", System.currentTimeMillis());
        sign.put("nonce", AppUtils2.randomString());
        // The same app id as the X-Hrt-Mid-Appid header PCCAPI sends.
        sign.put("appId", "API_AUTH_PCC_ANDROID");
        try {
            // An api id such as pcc.pccsys.pccord.cartEdit becomes
            // /api/pcc/pccsys/pccord/cartEdit, then %2Fapi%2Fpcc%2Fpccsys%2Fpccord%2FcartEdit
            // after URL encoding. If encoding throws, apiPath is never put, so it is absent from
            // both the signature and the data.
            sign.put("apiPath", URLEncoder.encode("/api/" + requestData.getApiID().replaceAll("\\.", "\\/"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signature covers every key put so far, so it must be the last put; any key added
        // after it would go unsigned.
        sign.put("signature", Signatures.sign(sign.getKeys(), sign.getValues(), AuthConfig.getSecret()));

        // substring(0, 16) throws if randomString yields fewer than 16 characters.
        String aesKey = AppUtils2.randomString().substring(0, 16);
        // The true flag keeps insertion order, so key is written before data.
        JSONObject body = new JSONObject(true);
        body.put("key", Crypto.encrypt(AuthConfig.getPublicKey(CreHttp.appContext), aesKey));
        body.put("data", Crypto.encryptParams(sign.getKeys(), sign.getValues(), aesKey));
        postJson = body.toJSONString();
    }
}
