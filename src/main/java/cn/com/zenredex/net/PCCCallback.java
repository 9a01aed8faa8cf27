/*
 * Result contract filled by PCCHttpUtils and PCCHttpUtilsOld: onSuccess gets the decoded code,
 * message and payload JSON, and onError gets the raw response and the error body.
 */
package cn.com.zenredex.net;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

public abstract class PCCCallback {

    public abstract void onSuccess(String resCode, String resMsg, String resData, String s);

    public abstract void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String s);
}
