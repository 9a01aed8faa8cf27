/*
 * Pairs an order number with an optional nested group of discount strings. The only constructor
 * takes orderNo, so every instance starts with it. payDiscounts stays null until setPayDiscounts
 * is called, so a reader must check it for null before calling its getters.
 */
package cn.com.zenredex.model.response;

public class ResponseCardBuyBean {

    private String orderNo;
    private PayDiscountsBean payDiscounts;

    public ResponseCardBuyBean ( String orderNo ) {
        this.orderNo = orderNo;
    }

    public String getOrderNo () {
        return orderNo;
    }

    public PayDiscountsBean getPayDiscounts () {
        return payDiscounts;
    }

    public void setOrderNo ( String orderNo ) {
        this.orderNo = orderNo;
    }

    public void setPayDiscounts ( PayDiscountsBean payDiscounts ) {
        this.payDiscounts = payDiscounts;
    }

    /**
     * Static nested, so it can be created without an enclosing ResponseCardBuyBean. Its three
     * String fields keep the underscore names shown and default to null.
     */
    public static class PayDiscountsBean {

        private String android_pay_discounts;
        private String apple_pay_discounts;
        private String unionpay_discounts;

        public String getAndroid_pay_discounts () {
            return android_pay_discounts;
        }

        public String getApple_pay_discounts () {
            return apple_pay_discounts;
        }

        public String getUnionpay_discounts () {
            return unionpay_discounts;
        }

        public void setAndroid_pay_discounts ( String android_pay_discounts ) {
            this.android_pay_discounts = android_pay_discounts;
        }

        public void setApple_pay_discounts ( String apple_pay_discounts ) {
            this.apple_pay_discounts = apple_pay_discounts;
        }

        public void setUnionpay_discounts ( String unionpay_discounts ) {
            this.unionpay_discounts = unionpay_discounts;
        }
    }
}
