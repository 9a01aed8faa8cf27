/*
 * Only orderNo is sent, stored unchecked; nothing here tests whether the order is really a
 * reservation.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "orderPrepareNew": asks the store to start preparing a reserved order.
 */
public class OrderPrepareRequestBean extends OpenAPIREQUEST_DATA {
    private String orderNo;

    public OrderPrepareRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }
}
