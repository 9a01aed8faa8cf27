/*
 * Response data for a list of coupon records: an int totalAmount and a prn_rest list of
 * PrnRestBean entries. Each entry mixes strings for codes, names, dates and amount with numbers
 * for reachAmount, value1 and limit1. Getters and setters keep the field names as they stand,
 * digits and underscores included.
 */
package cn.com.zenredex.model.response;

import java.util.List;

public class CouponActiveListResponseData {

    /**
     * Being an int, it defaults to 0 rather than null when never set.
     */
    private int totalAmount;
    /**
     * Null until setPrn_rest is called, and getPrn_rest returns that same list rather than a copy.
     */
    private List<PrnRestBean> prn_rest;

    public List<PrnRestBean> getPrn_rest() {
        return prn_rest;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setPrn_rest(List<PrnRestBean> prn_rest) {
        this.prn_rest = prn_rest;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class PrnRestBean {

        private String ecouponCat;
        private String ecouponType;
        /**
         * ecoupon, ecouponCat and ecouponType are independent strings, and nothing here checks
         * them against each other.
         */
        private String ecoupon;
        private String freeType;
        private String name1;
        /**
         * reachAmount is a double while amount is a string, so amount must be parsed before the
         * two can be compared. For example, amount "30" must become 30.0 to compare with a
         * reachAmount of 30.0.
         */
        private double reachAmount;
        /**
         * effdateFr and effdateTo are plain strings. Nothing here parses them or checks that one
         * comes before the other.
         */
        private String effdateFr;
        private String effdateTo;
        private String seqno;
        private String amount;
        /**
         * value1 and limit1 are ints that default to 0, so an unset value looks the same as a real
         * zero.
         */
        private int value1;
        private String discType;
        private String cashCoupon;
        private int limit1;
        private String shopId;
        private String name3;

        public String getAmount() {
            return amount;
        }

        public String getCashCoupon() {
            return cashCoupon;
        }

        public String getDiscType() {
            return discType;
        }

        public String getEcoupon() {
            return ecoupon;
        }

        public String getEcouponCat() {
            return ecouponCat;
        }

        public String getEcouponType() {
            return ecouponType;
        }

        public String getEffdateFr() {
            return effdateFr;
        }

        public String getEffdateTo() {
            return effdateTo;
        }

        public String getFreeType() {
            return freeType;
        }

        public int getLimit1() {
            return limit1;
        }

        public String getName1() {
            return name1;
        }

        public String getName3() {
            return name3;
        }

        public double getReachAmount() {
            return reachAmount;
        }

        public String getSeqno() {
            return seqno;
        }

        public String getShopId() {
            return shopId;
        }

        public int getValue1() {
            return value1;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCashCoupon(String cashCoupon) {
            this.cashCoupon = cashCoupon;
        }

        public void setDiscType(String discType) {
            this.discType = discType;
        }

        public void setEcoupon(String ecoupon) {
            this.ecoupon = ecoupon;
        }

        public void setEcouponCat(String ecouponCat) {
            this.ecouponCat = ecouponCat;
        }

        public void setEcouponType(String ecouponType) {
            this.ecouponType = ecouponType;
        }

        public void setEffdateFr(String effdateFr) {
            this.effdateFr = effdateFr;
        }

        public void setEffdateTo(String effdateTo) {
            this.effdateTo = effdateTo;
        }

        public void setFreeType(String freeType) {
            this.freeType = freeType;
        }

        public void setLimit1(int limit1) {
            this.limit1 = limit1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public void setName3(String name3) {
            this.name3 = name3;
        }

        public void setReachAmount(double reachAmount) {
            this.reachAmount = reachAmount;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setValue1(int value1) {
            this.value1 = value1;
        }
    }
}
