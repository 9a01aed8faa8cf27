/*
 * Result contract filled by PCCHttpUtilsNew: onSuccess receives the whole response body undecoded,
 * so each implementation parses it itself; onError has the same shape as in PCCCallback.
 */
package cn.com.zenredex.net;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

public abstract class PCCCallbackNew {

    /**
     * @MethodName onSuccess
     * @description 请求后台返回的数据
     */
    public abstract void onSuccess(String resData, String s);

    /**
     * @MethodName onError
     * @description 请求数据失败
     */
    public abstract void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String s);
}
