/*
 * Holds a mobile number and an SMS type for the call named
 * pcc.pccsys.pccmbr.generatingVerificationCode.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 发送验证码post请求
 */
public class GeneratingVerificationCodeRequest extends BaseRequestData {

    /**
     * 注册手机号码
     */
    private String mobile;

    /**
     * 短信类型(注册/修改手机)
     */
    private String smsType;

    /**
     * constructor
     * @param mobile
     * @param smsType
     */
    public GeneratingVerificationCodeRequest(String mobile, String smsType) {
        // Has the same fields as CheckCodeRequest except the code itself; both are stored
        // unchecked.
        this.mobile = mobile;
        this.smsType = smsType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * smsType is a plain String, so any value is accepted here.
     */
    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.generatingVerificationCode";
    }
}
