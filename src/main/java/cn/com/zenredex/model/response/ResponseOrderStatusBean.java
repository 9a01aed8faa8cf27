/*
 * Holds the two status codes of one order as strings, so a reader compares them as text, as in
 * "1".equals(getPayStatus()).
 */
package cn.com.zenredex.model.response;

/**
 * Answer of "findOrderStatus": both "1" once the payment and the card system have completed.
 */
public class ResponseOrderStatusBean {
    private String payStatus;
    private String cardSysStatus;

    public String getPayStatus() {
        return payStatus;
    }

    public String getCardSysStatus() {
        return cardSysStatus;
    }
}
