/*
 * The body holds only orderNo and no order kind, so the number alone must identify the order among
 * the three kinds.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "findOrderStatus": the payment state of a goods, card-purchase or recharge order.
 */
public class OrderStatusRequestBean extends OpenAPIREQUEST_DATA {
    private String orderNo;

    public OrderStatusRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }
}
