/*
 * orderNo is the only field, serialized by name; with no getters, the object exists only to be
 * sent.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "orderDetailNew": one order by its number.
 */
public class OrderDetailsRequestBean extends OpenAPIREQUEST_DATA {
    private String orderNo;

    public OrderDetailsRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }
}
