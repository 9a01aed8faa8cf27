/*
 * Mobile and password go together; the password is stored and sent exactly as given, so the caller
 * must encrypt it before construction.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Sets a new password for a mobile that has passed checkCode for a reset. password is the 3DES
 * text.
 */
public class RetrievePasswordRequest extends BaseRequestData {
    private String mobile;
    private String password;

    public RetrievePasswordRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.retrievePassword";
    }
}
