/*
 * Wraps the order number to fetch WeChat prepay data for, set once by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "wxPayNew": the WeChat prepay data for an order.
 */
public class WxPayRequestData extends OpenAPIREQUEST_DATA {
    private String orderNo;

    public WxPayRequestData(String orderNo) {
        this.orderNo = orderNo;
    }
}
