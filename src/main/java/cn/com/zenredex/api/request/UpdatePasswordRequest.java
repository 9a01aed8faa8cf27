/*
 * Both passwords are stored and sent as given, so each must be encrypted before construction; no
 * mobile is sent, because the change applies to the caller.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Changes the caller's password; both are 3DES text.
 */
public class UpdatePasswordRequest extends BaseRequestData {
    private String oldPassword;
    private String newPassword;

    public UpdatePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.updatePassword";
    }
}
