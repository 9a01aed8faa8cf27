/*
 * Holds one order with its lines. Numbers come in mixed forms: createdDate is a long, disPrice and
 * unitPrice are doubles, and totalFee and count are text, so code doing sums must parse the text
 * ones first. All fields are read-only and stay null or zero until filled directly.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One order ("orderDetailNew"). createdDate is in epoch milliseconds; orderStatus runs "1" unpaid,
 * "2" paid, "3" accepted, "4" ready, "5" done, "0" cancelled, "6" refunded.
 */
public class OrderDetailsResponseData {
    private String orderNo;
    /**
     * Text codes, so compare with equals, as in "2".equals(orderStatus), not with a numeric check;
     * an unlisted code matches none of the known states.
     */
    private String orderStatus;
    private String storeId;
    private String storeCname;
    private String fetchMealCode;
    private String deskNum;
    private String dineWayCode;
    private String orderIsBook;
    private String payType;
    private String arriveTime;
    private String contactPerson;
    private String contactPhone;
    private String remarks;
    private String cancelReason;
    /**
     * Epoch milliseconds, so new Date(createdDate) gives the time; an unfilled value of 0 would
     * show 1970-01-01 UTC.
     */
    private long createdDate;
    /**
     * A double, unlike totalFee, which is text; it is 0.0 until filled.
     */
    private double disPrice;
    private String totalFee;
    private String ecouponName;
    private int isQuan;
    /**
     * It may be null rather than empty if never filled, so check it before looping.
     */
    private List<GoodsListBean> orderDetailDoList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreCname() {
        return storeCname;
    }

    public String getFetchMealCode() {
        return fetchMealCode;
    }

    public String getDeskNum() {
        return deskNum;
    }

    public String getDineWayCode() {
        return dineWayCode;
    }

    public String getOrderIsBook() {
        return orderIsBook;
    }

    public String getPayType() {
        return payType;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public double getDisPrice() {
        return disPrice;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getEcouponName() {
        return ecouponName;
    }

    public int getIsQuan() {
        return isQuan;
    }

    public List<GoodsListBean> getOrderDetailDoList() {
        return orderDetailDoList;
    }

    /**
     * One ordered line; count is text.
     */
    public static class GoodsListBean {
        private String goodsCname;
        private String goodsModelName;
        private String spec;
        private String specName;
        private String count;
        /**
         * The unit price is a double while count is text: a line of count "2" at 12.5 costs
         * Integer.parseInt("2") * 12.5 = 25.0.
         */
        private double unitPrice;
        private String isPackage;
        private String picUrl;

        public String getGoodsCname() {
            return goodsCname;
        }

        public String getGoodsModelName() {
            return goodsModelName;
        }

        public String getSpec() {
            return spec;
        }

        public String getSpecName() {
            return specName;
        }

        public String getCount() {
            return count;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getIsPackage() {
            return isPackage;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
