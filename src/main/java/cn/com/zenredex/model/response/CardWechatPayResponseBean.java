/*
 * Response data with an order number and a nested PayDiscountsBean holding three discount strings,
 * for unionpay, android_pay and apple_pay. The constructor sets only orderNo, so payDiscounts
 * stays null until setPayDiscounts is called.
 */
package cn.com.zenredex.model.response;

public class CardWechatPayResponseBean {

    private String orderNo;
    private PayDiscountsBean payDiscounts;

    /**
     * No no-arg constructor is declared, so any code that builds this class must supply orderNo.
     */
    public CardWechatPayResponseBean(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayDiscountsBean getPayDiscounts() {
        return payDiscounts;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayDiscounts(PayDiscountsBean payDiscounts) {
        this.payDiscounts = payDiscounts;
    }

    /**
     * The discount values are strings, so a caller must parse them before any arithmetic. Any of
     * the three is null if never set.
     */
    public static class PayDiscountsBean {

        private String unionpay_discounts;
        private String android_pay_discounts;
        private String apple_pay_discounts;

        public String getAndroid_pay_discounts() {
            return android_pay_discounts;
        }

        public String getApple_pay_discounts() {
            return apple_pay_discounts;
        }

        public String getUnionpay_discounts() {
            return unionpay_discounts;
        }

        public void setAndroid_pay_discounts(String android_pay_discounts) {
            this.android_pay_discounts = android_pay_discounts;
        }

        public void setApple_pay_discounts(String apple_pay_discounts) {
            this.apple_pay_discounts = apple_pay_discounts;
        }

        public void setUnionpay_discounts(String unionpay_discounts) {
            this.unionpay_discounts = unionpay_discounts;
        }
    }
}
