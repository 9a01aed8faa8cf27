/*
 * Sends a mobile number, the SMS code entered and the SMS type to the call named
 * pcc.pccsys.pccmbr.checkCode.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 验证验证码post请求
 */
public class CheckCodeRequest extends BaseRequestData {

    /**
     * constructor
     * @param mobile
     * @param smsCode
     * @param smsType
     */
    public CheckCodeRequest(String mobile, String smsCode, String smsType) {
        // Values are stored as given, with no format check on the mobile number or the code, so
        // malformed or null values reach the getters unchanged.
        this.mobile = mobile;
        this.smsCode = smsCode;
        // smsType is a free String, not an enum, so any value is accepted.
        this.smsType = smsType;
    }

    /**
     * 注册手机号码
     */
    private String mobile;

    /**
     * 验证码
     */
    private String smsCode;

    /**
     * 短信类型
     */
    private String smsType;

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.checkCode";
    }
}
