/*
 * Carries no fields of its own; it only supplies the API id pcc.pccsys.pccmbr.exitLogin.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 退出登录
 */
public class ExitLoginRequest extends BaseRequestData {

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.exitLogin";
    }
}
