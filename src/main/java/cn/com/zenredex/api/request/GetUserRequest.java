/*
 * Has no fields of its own and only supplies the API id pcc.pccsys.pccmbr.getUser.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/***
 *  获取用户信息请求参数
 * */
public class GetUserRequest extends BaseRequestData {

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccmbr.getUser";
    }
}
