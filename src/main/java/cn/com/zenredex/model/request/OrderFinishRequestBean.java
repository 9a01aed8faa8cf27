/*
 * Both values are strings stored unchecked, so a status is sent as text, "5" rather than 5.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "changeOrderStateNew": moves an order to orderStatus ("5" when the user confirms
 * the pickup).
 */
public class OrderFinishRequestBean extends OpenAPIREQUEST_DATA {
    private String orderNo;
    private String orderStatus;

    public OrderFinishRequestBean(String orderNo, String orderStatus) {
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
    }
}
