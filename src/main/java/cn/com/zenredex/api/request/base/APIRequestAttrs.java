/*
 * Maps the thirteen constructor arguments one to one onto the inherited OpenAPIAPI_ATTRS setters,
 * in declaration order.
 */
package cn.com.zenredex.api.request.base;

import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;

/**
 * REQUEST.API_ATTRS of a mid-platform request: the same thirteen keys as the OpenAPI attributes,
 * filled in one go. The last value is the first Sign; APIRequest replaces it with the real
 * signature right after.
 */
public class APIRequestAttrs extends OpenAPIAPI_ATTRS {

    /**
     * All thirteen arguments are Strings, so swapping two of them, for example appId and appSubId,
     * still compiles and sends wrong attributes. diviceId and diviceVersion feed setDivice_ID and
     * setDivice_Version.
     */
    public APIRequestAttrs(String apiId, String apiVersion, String appId, String appSubId,
            String appToken, String appVersion, String diviceId, String diviceVersion,
            String osVersion, String partnerId, String userToken, String timeStamp, String sign) {
        setApi_ID(apiId);
        setApi_Version(apiVersion);
        setApp_ID(appId);
        setApp_Sub_ID(appSubId);
        setApp_Token(appToken);
        setApp_Version(appVersion);
        setDivice_ID(diviceId);
        setDivice_Version(diviceVersion);
        setOS_Version(osVersion);
        setPartner_ID(partnerId);
        setUser_Token(userToken);
        setTime_Stamp(timeStamp);
        setSign(sign);
    }
}
