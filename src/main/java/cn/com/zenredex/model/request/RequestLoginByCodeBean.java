/*
 * Request for logging in with an SMS code, holding the mobile number, code, client id and device
 * id, all set together by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 可复用的请求对象
 * 验证码登录所需提交数据类
 **********************************************************/
public class RequestLoginByCodeBean extends OpenAPIREQUEST_DATA {
    /**
     * Four positional String parameters, in the order mobile, smsCode, clientId, deviceId.
     */
    public RequestLoginByCodeBean(String mobile, String smsCode, String clientId, String deviceId) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.clientId = clientId;
        this.deviceId = deviceId;
    }

    private String mobile;
    private String smsCode;
    private String clientId;
    private String deviceId;
}
