/*
 * Holds four totals, cardPackage, coupons, integral and order, three of them as doubles and
 * integral as a String, each with a plain getter and setter.
 */
package cn.com.zenredex.model.response;

public class ResponsePropertyBean {


    /**
     * cardPackage : 0.0
     * coupons : 22.00
     * integral : 6120.0
     * order : 0.0
     */

    private double cardPackage;
    private double coupons;
    /**
     * integral is kept as text even though the sample shows a numeric value, so it must be parsed
     * for arithmetic, while the three double fields read 0.0 when unset.
     */
    private String integral;
    private double order;

    public double getCardPackage() {
        return cardPackage;
    }

    public void setCardPackage(double cardPackage) {
        this.cardPackage = cardPackage;
    }

    public double getCoupons() {
        return coupons;
    }

    public void setCoupons(double coupons) {
        this.coupons = coupons;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public double getOrder() {
        return order;
    }

    public void setOrder(double order) {
        this.order = order;
    }
}
