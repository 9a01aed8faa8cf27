/*
 * Only mobile is sent; the answer arrives as CheckUserResponse, where code "20" means
 * unregistered.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Asks whether a mobile number is registered.
 */
public class CheckUserRequest extends BaseRequestData {
    private String mobile;

    public CheckUserRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.checkUser";
    }
}
