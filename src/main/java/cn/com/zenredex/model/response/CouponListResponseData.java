/*
 * Holds the caller's coupons. Each entry reports a view type for a multi-type list adapter and
 * compares by accountid alone, so hash sets and equals lookups see one coupon per id.
 */
package cn.com.zenredex.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The caller's coupons in one state ("couponList").
 */
public class CouponListResponseData {
    private List<CouponListBean> couponlist;

    public List<CouponListBean> getCouponlist() {
        return couponlist;
    }

    /**
     * One coupon. status "0" is usable; exptype "7" and "8" mark rights cards; format is the date
     * pattern of begindate and enddate; amount is how many the user holds. Two entries with the
     * same accountid are the same coupon.
     */
    public static class CouponListBean implements MultiItemEntity {
        private String accountid;
        private String quanname;
        private String amount;
        private String begindate;
        private String enddate;
        private String format;
        private String remark;
        private String exptype;
        private String status;
        private String allowgift;
        private String picUrl;
        private String clausechinese;

        public String getAccountid() {
            return accountid;
        }

        public String getQuanname() {
            return quanname;
        }

        /**
         * The only setter here; it lets the client replace the displayed coupon name, while every
         * other field stays as received.
         */
        public void setQuanname(String quanname) {
            this.quanname = quanname;
        }

        public String getAmount() {
            return amount;
        }

        public String getBegindate() {
            return begindate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getFormat() {
            return format;
        }

        public String getRemark() {
            return remark;
        }

        public String getExptype() {
            return exptype;
        }

        public String getStatus() {
            return status;
        }

        public String getAllowgift() {
            return allowgift;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getClausechinese() {
            return clausechinese;
        }

        /**
         * View type in a mixed list: 2 for a rights card (exptype "7" or "8"), 1 for a coupon.
         */
        @Override
        public int getItemType() {
            // A null or any other exptype gives 1, because "7".equals(null) is false; for example
            // exptype "8" gives 2 and exptype "3" gives 1.
            return "7".equals(exptype) || "8".equals(exptype) ? 2 : 1;
        }

        @Override
        public boolean equals(Object o) {
            // The same instance is always equal, which also covers a bean whose accountid is null.
            if (this == o) {
                return true;
            }
            // A null accountid never equals another object, so two null-id beans stay distinct.
            // All other fields are ignored, so two entries with id "A1" but different status are
            // equal.
            return o instanceof CouponListBean && accountid != null
                    && accountid.equals(((CouponListBean) o).accountid);
        }

        @Override
        public int hashCode() {
            // Matches equals: equal ids give equal hashes, and a null id falls back to the
            // identity hash, since equals then only matches the same instance.
            return accountid == null ? System.identityHashCode(this) : accountid.hashCode();
        }
    }
}
