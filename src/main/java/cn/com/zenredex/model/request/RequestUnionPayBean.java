/*
 * Carries the order number and pay channel for a UnionPay request, both fixed by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "consume": a UnionPay transaction number for a card order; payType is the pay
 * channel ("2").
 */
public class RequestUnionPayBean extends OpenAPIREQUEST_DATA {
    private String orderNo;
    /**
     * Text; any value is sent unchecked.
     */
    private String payType;

    public RequestUnionPayBean(String orderNo, String payType) {
        this.orderNo = orderNo;
        this.payType = payType;
    }
}
