/*
 * Cancel-order payload built from an order number alone. The constructor starts cancelReason as an
 * empty string and sets the inherited channel id to empty, and getApiID names the cancel call.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

public class OrderCancelRequest extends BaseRequestData{

    public OrderCancelRequest(String orderNo) {
        this.orderNo = orderNo ;
        this.cancelReason = "";
        setChannelId("");
    }

    /**
     * Package-private fields, so code in the same package can read or write them without the
     * accessors.
     */
    String orderNo;
    String cancelReason;

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCancelReason() {

        return this.cancelReason;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cancelOrder";
    }
}
