/*
 * orderNo is the only field; no user id travels in this body, and the lookup is tied to the
 * caller.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * One order of the caller, by order number.
 */
public class OrderDetailRequest extends BaseRequestData {
    private String orderNo;

    public OrderDetailRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.orderDetail";
    }
}
