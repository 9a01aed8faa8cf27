/*
 * Gson fills orderNo directly; there is no setter or constructor.
 */
package cn.com.zenredex.api.response;

/**
 * Answer of orderAdd: the number of the new, unpaid order.
 */
public class OrderAddResponse {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
