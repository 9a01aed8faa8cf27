/*
 * Has the same single orderNo field as OrderDetailRequest, but goes to orderDetailStatus, which
 * returns the history instead of the order.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * The status history of one order, oldest first.
 */
public class OrderDetailStatusRequest extends BaseRequestData {
    private String orderNo;

    public OrderDetailStatusRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.orderDetailStatus";
    }
}
