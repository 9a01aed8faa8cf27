/*
 * Builds a signed API request. The constructor collects app, device, token and time attributes,
 * then stamps the stored user token and user number onto the data. It serializes the data to JSON
 * and signs the attributes together with that JSON. Attributes and data then sit together in
 * REQUEST as an APIObj. Signing comes last, since any later change to either side would no longer
 * match the hash.
 */
package cn.com.zenredex.api.request.base;

import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.MMKVUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;

public class APIRequest<T extends BaseRequestData> {
    APIObj<T> REQUEST;
    /**
     * Formats Time_Stamp with a colon, not a dot, before the millisecond digits.
     */
    final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");


    public APIRequest(T data) {
        APIRequestAttrs array = new APIRequestAttrs(
                data.getApiID(),
                data.getApiVersion(),
                "YOUR_APP_ID",
                "YOUR_APP_ID",
                MMKVUtils.n_pos.decodeString("Access_Token", ""),
                AppUtils.getAppVersionName(),
                DeviceUtils.getAndroidID(),
                DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel(),
                "Android " + DeviceUtils.getSDKVersionCode(),
                "50000000",
                "",
                TimeUtils.millis2String(System.currentTimeMillis(), sdf),
                "YOUR_API_KEY");
        // Reads a different key from the Access_Token read above; a missing key yields an empty
        // string, not null.
        data.setAccessToken(MMKVUtils.n_pos.decodeString("User_Access_Token", ""));
        data.setBuUserNo(CommonUtils.getBuUserNo());

        // the version travels in the attributes, not in the signed request data
        data.setApiVersion(null);
        GsonBuilder gBuilder = new GsonBuilder();
        gBuilder.disableHtmlEscaping();
        // Gson skips null fields by default, and @Expose only takes effect with
        // excludeFieldsWithoutExposeAnnotation, so apiVersion is absent from dataStr only because
        // it was set to null.
        final String dataStr = gBuilder.create().toJson(data);


        // The signature is computed before it is stored, so its own value is never part of the
        // hashed text.
        array.setSign(sign(array, dataStr, "YOUR_APP_SECRET"));
        REQUEST = new APIObj<>(array, data);
    }


    /**
     * Joins thirteen key=value pairs with '&' in ASCII key order, keeping the Divice spelling. It
     * then appends a final '&' and the bare secret, for example ...&User_Token=abc&S for secret S,
     * and returns the uppercase hex MD5 of that text. A null attribute is appended as the literal
     * text null.
     */
    public static String sign(APIRequestAttrs apiRequestAttrs, String dataStr, String secret) {

        StringBuilder signData = new StringBuilder();
        signData.append("Api_ID=");
        signData.append(apiRequestAttrs.getApi_ID());

        signData.append("&");
        signData.append("Api_Version=");
        signData.append(apiRequestAttrs.getApi_Version());

        signData.append("&");
        signData.append("App_ID=");
        signData.append(apiRequestAttrs.getApp_ID());

        signData.append("&");
        signData.append("App_Sub_ID=");
        signData.append(apiRequestAttrs.getApp_Sub_ID());

        signData.append("&");
        signData.append("App_Token=");
        signData.append(apiRequestAttrs.getApp_Token());

        signData.append("&");
        signData.append("App_Version=");
        signData.append(apiRequestAttrs.getApp_Version());

        signData.append("&");
        signData.append("Divice_ID=");
        signData.append(apiRequestAttrs.getDivice_ID());

        signData.append("&");
        signData.append("Divice_Version=");
        signData.append(apiRequestAttrs.getDivice_Version());

        signData.append("&");
        signData.append("OS_Version=");
        signData.append(apiRequestAttrs.getOS_Version());

        signData.append("&");
        signData.append("Partner_ID=");
        signData.append(apiRequestAttrs.getPartner_ID());

        signData.append("&");
        signData.append("REQUEST_DATA=");
        signData.append(dataStr);

        signData.append("&");
        signData.append("Time_Stamp=");
        signData.append(apiRequestAttrs.getTime_Stamp());

        signData.append("&");
        signData.append("User_Token=");
        signData.append(apiRequestAttrs.getUser_Token());
        signData.append("&");
        signData.append(secret);

       return EncryptUtils.encryptMD5ToString(signData.toString()).toUpperCase();
    }
}
