/*
 * Holds an account summary of a card balance, a card package count and a coupon count as plain
 * mutable fields with getters and setters.
 */
package cn.com.zenredex.model.response;

public class ResponsePropertyAllBean {


    /**
     * cardBalance : 129.65
     * cardPackageNum : 0
     * couponNum : 12
     */

    private String cardBalance;
    /**
     * The counts are ints that read 0 when unset, while cardBalance is a String, so a decimal
     * amount like the sample above keeps its text form and must be parsed before arithmetic.
     */
    private int cardPackageNum;
    private int couponNum;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public int getCardPackageNum() {
        return cardPackageNum;
    }

    public void setCardPackageNum(int cardPackageNum) {
        this.cardPackageNum = cardPackageNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
}
