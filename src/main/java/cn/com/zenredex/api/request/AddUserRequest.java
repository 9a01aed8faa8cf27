/*
 * Gson writes these private fields by name, so renaming one changes what the gateway receives;
 * getApiID also fixes the apiPath.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Registers a new member; the mobile must have passed checkCode first. password is the 3DES text.
 */
public class AddUserRequest extends BaseRequestData {
    private String mobile;
    private String password;

    public AddUserRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.addUser";
    }
}
