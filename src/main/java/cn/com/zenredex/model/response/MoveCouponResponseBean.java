/*
 * Mutable pair of an order ID and a member ID, both strings with plain accessors and no
 * validation, so either stays null until set.
 */
package cn.com.zenredex.model.response;

public class MoveCouponResponseBean {

    /**
     * orderid : 订单ID，为历史订单，必填
     * customid : 会员ID，必填
     */

    private String orderid;
    private String customid;

    public String getCustomid() {
        return customid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }


}
