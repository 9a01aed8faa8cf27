/*
 * Event carrying order total, discount, coupon name and remark, all as strings. The no-argument
 * constructor gives totals of "0" and an empty name and remark; the four-argument one replaces all
 * four, null included if passed.
 */
package cn.com.zenredex.event;

public class OrderAmounts {

    private String totalPrice = "0";
    private String discountPrice = "0";
    private String couponName = "";
    private String remark = "";

    public OrderAmounts() {
    }

    public String getRemark() {
        return remark;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public OrderAmounts(String totalPrice, String discountPrice, String couponName, String remark) {
        this.totalPrice = totalPrice;
        this.discountPrice = discountPrice;
        this.couponName = couponName;
        this.remark = remark;
    }

}
