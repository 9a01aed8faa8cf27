/*
 * Read-only holder of a card payment answer; both values are strings that stay null until the
 * fields are filled directly.
 */
package cn.com.zenredex.model.response;

/**
 * Answer of "orderCardPay": the paid order and what is left on the card.
 */
public class CardPayBeanResponse {
    private String orderNo;
    private String balanceAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }
}
