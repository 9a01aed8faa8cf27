/*
 * Request carrying only a store code, set once in the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class RequestHomeGoodsBean extends OpenAPIREQUEST_DATA {
    /**
     * Private with no getter, so it is fixed after construction.
     */
    private String storeCode;
    public RequestHomeGoodsBean(String storeCode) {
        this.storeCode = storeCode;
    }
}
