/*
 * Carries the values a WeChat payment request is built from, all as strings, including timestamp.
 * sign is computed over the other values, so they must reach the SDK exactly as received.
 */
package cn.com.zenredex.model.response;

/**
 * WeChat prepay data ("wxPayNew"), handed unchanged to the WeChat SDK.
 */
public class WxPayResponseData {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
