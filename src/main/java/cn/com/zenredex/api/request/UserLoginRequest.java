/*
 * The constructor fixes who logs in and from which device; the credential comes afterwards,
 * through setPassword or setSmsCode.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Logs in with either a password (3DES text) or an SMS code, set after construction. clientId is
 * the push client id and deviceId the Android id.
 */
public class UserLoginRequest extends BaseRequestData {
    private String mobile;
    private String clientId;
    private String deviceId;
    private String password;
    private String smsCode;

    public UserLoginRequest(String mobile, String clientId, String deviceId) {
        this.mobile = mobile;
        this.clientId = clientId;
        this.deviceId = deviceId;
    }

    /**
     * Each setter stores its value unchecked; whichever credential is never set stays null, and
     * setting both sends both.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.userLogin";
    }
}
