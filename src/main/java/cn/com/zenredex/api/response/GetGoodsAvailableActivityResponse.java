/*
 * Models discount and coupon data: a total discount amount, a count of usable coupons, and a
 * nested CouponInfo that holds one group of usable coupons and one of unusable coupons, each group
 * with its list and its own count. SerializedName annotations map JSON keys whose spellings differ
 * from the field names. ValidCoupon and InvalidCoupon carry a local num count that defaults to 1
 * and that their equals methods raise on each match. As a result, comparing a coupon against a
 * collection tallies duplicates by name and id.
 */
package cn.com.zenredex.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class GetGoodsAvailableActivityResponse {

    /**
     * Keys are matched exactly, so the mixed spellings in this file (useable, unuseable, unusable)
     * must be kept as written. A key that differs leaves its field null or zero.
     */
    @SerializedName("promotionCoupon")
    private CouponInfo couponInfo;
    private double totalDiscountPrice;
    /**
     * Stored separately from the nested lists and never checked against their sizes.
     */
    @SerializedName("useableCouponCount")
    private int validCouponCount;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public double getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public int getValidCouponCount() {
        return validCouponCount;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setTotalDiscountPrice(double totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public void setValidCouponCount(int validCouponCount) {
        this.validCouponCount = validCouponCount;
    }

    public static class CouponInfo {

        @SerializedName("unuseableCouponDTO")
        private InvalidCouponInfo invalidCouponInfo;
        @SerializedName("useableCouponDTO")
        private ValidCouponInfo validCouponInfo;

        public InvalidCouponInfo getInvalidCouponInfo() {
            return invalidCouponInfo;
        }

        public ValidCouponInfo getValidCouponInfo() {
            return validCouponInfo;
        }

        public void setInvalidCouponInfo(InvalidCouponInfo invalidCouponInfo) {
            this.invalidCouponInfo = invalidCouponInfo;
        }

        public void setValidCouponInfo(ValidCouponInfo validCouponInfo) {
            this.validCouponInfo = validCouponInfo;
        }
    }

    public static class ValidCouponInfo {
        @SerializedName("useableCouponInfo")
        private List<ValidCoupon> validCouponList;
        @SerializedName("useableCouponNum")
        private int num;

        public List<ValidCoupon> getValidCouponList() {
            return validCouponList;
        }

        public int getNum() {
            return num;
        }

        public void setValidCouponList(List<ValidCoupon> validCouponList) {
            this.validCouponList = validCouponList;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class InvalidCouponInfo {
        @SerializedName("unusableCouponInfo")
        private List<InvalidCoupon> invalidCouponList;
        @SerializedName("unusableCouponNum")
        private int num;

        public List<InvalidCoupon> getInvalidCouponList() {
            return invalidCouponList;
        }

        public int getNum() {
            return num;
        }

        public void setInvalidCouponList(List<InvalidCoupon> invalidCouponList) {
            this.invalidCouponList = invalidCouponList;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class ValidCoupon {

        private String accountid;
        private String couponPeriodValidity;
        private int planID;
        private String quanid;
        private String quanname;
        private String quanvalue;
        private int selected;
        private int useable;
        /**
         * Expose takes effect only when Gson is built with excludeFieldsWithoutExposeAnnotation;
         * in that case both false flags keep num out of JSON. Because the class has a no-arg
         * constructor, Gson runs this initializer, so a parsed coupon has num 1 before any key is
         * applied.
         */
        @Expose(deserialize = false, serialize = false)
        private int num = 1;

        public String getAccountid() {
            return accountid;
        }

        public String getCouponPeriodValidity() {
            return couponPeriodValidity;
        }

        public int getNum() {
            return num;
        }

        public int getPlanID() {
            return planID;
        }

        public String getQuanid() {
            return quanid;
        }

        public String getQuanname() {
            return quanname;
        }

        public String getQuanvalue() {
            return quanvalue;
        }

        public int getSelected() {
            return selected;
        }

        public int getUseable() {
            return useable;
        }

        /**
         * True only when selected is exactly 1. Any other stored value, such as 2, reads as not
         * selected.
         */
        public boolean isSelect() {
            return selected == 1;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setCouponPeriodValidity(String couponPeriodValidity) {
            this.couponPeriodValidity = couponPeriodValidity;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPlanID(int planID) {
            this.planID = planID;
        }

        public void setQuanid(String quanid) {
            this.quanid = quanid;
        }

        public void setQuanname(String quanname) {
            this.quanname = quanname;
        }

        public void setQuanvalue(String quanvalue) {
            this.quanvalue = quanvalue;
        }

        /**
         * Collapses the flag to 1 or 0, replacing any other value held in selected.
         */
        public void setSelect(boolean select) {
            selected = select ? 1 : 0;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setUseable(int useable) {
            this.useable = useable;
        }

        /**
         * Uses the same two fields as equals, so equal coupons share a hash and hash-based
         * collections reach equals for them.
         */
        @Override
        public int hashCode() {
            return Objects.hash(quanname, quanid);
        }

        // A match also bumps the other coupon's count, so duplicates are tallied while comparing.
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ValidCoupon.class != o.getClass()) return false;
            ValidCoupon obj = (ValidCoupon) o;
            // Both fields must match, and two nulls count as a match, so coupons missing both name
            // and id all compare equal.
            boolean equals = Objects.equals(quanname, obj.quanname) && Objects.equals(quanid, obj.quanid);
            if (equals) {
                // The argument's count grows, not this object's. ArrayList.contains(x) calls
                // x.equals(element), and HashSet.add(x) calls x.equals on the stored key, so the
                // element already held is the one bumped. For example, a list holding A with num
                // 1, probed with a new coupon of the same quanname and quanid, returns true and
                // leaves A.num at 2. The same-reference shortcut above returns true without
                // counting, and repeating a comparison counts again.
                obj.num++;
            }
            return equals;
        }
    }

    /**
     * Mirrors ValidCoupon but has no planID and no boolean select accessors. Its count and
     * equality behave the same way.
     */
    public static class InvalidCoupon {
        private String accountid;
        private String couponPeriodValidity;
        private String quanid;
        private String quanname;
        private String quanvalue;
        private int selected;
        private int useable;
        @Expose(deserialize = false, serialize = false)
        private int num = 1;

        public String getAccountid() {
            return accountid;
        }

        public String getCouponPeriodValidity() {
            return couponPeriodValidity;
        }

        public int getNum() {
            return num;
        }

        public String getQuanid() {
            return quanid;
        }

        public String getQuanname() {
            return quanname;
        }

        public String getQuanvalue() {
            return quanvalue;
        }

        public int getSelected() {
            return selected;
        }

        public int getUseable() {
            return useable;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setCouponPeriodValidity(String couponPeriodValidity) {
            this.couponPeriodValidity = couponPeriodValidity;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setQuanid(String quanid) {
            this.quanid = quanid;
        }

        public void setQuanname(String quanname) {
            this.quanname = quanname;
        }

        public void setQuanvalue(String quanvalue) {
            this.quanvalue = quanvalue;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setUseable(int useable) {
            this.useable = useable;
        }

        @Override
        public int hashCode() {
            return Objects.hash(quanname, quanid);
        }

        // A match also bumps the other coupon's count, so duplicates are tallied while comparing.
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || InvalidCoupon.class != o.getClass()) return false;
            InvalidCoupon obj = (InvalidCoupon) o;
            boolean equals = Objects.equals(quanname, obj.quanname) && Objects.equals(quanid, obj.quanid);
            if (equals) {
                // As in ValidCoupon, the element already in the collection is the one whose num
                // rises, once for each successful comparison.
                obj.num++;
            }
            return equals;
        }
    }
}
