/*
 * Gson fills one page together with its orders. totalPages and last tell a caller whether another
 * page exists, and each OrderBean's mosList reuses CartListResponse as its line type.
 */
package cn.com.zenredex.api.response;

import java.util.List;

/**
 * One page of the caller's orders (orderList), newest first.
 */
public class OrderListResponse {
    private List<OrderBean> content;
    private int totalElements;
    private int totalPages;
    private boolean last;

    public List<OrderBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One order: orderStatus "1" unpaid to "5" done, "0" cancelled; payType "0" card, "1" WeChat;
     * orderIsBook "1" for a reservation; createdDate in epoch ms; mosList holds the ordered cart
     * lines.
     */
    public static class OrderBean {
        private String orderNo;
        private String storeId;
        private String storeCname;
        private String orderStatus;
        /**
         * totalFee is a double, so sums can show binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004; format the value before display.
         */
        private double totalFee;
        private String arriveTime;
        /**
         * Epoch milliseconds, so new Date(createdDate) gives the creation time directly.
         */
        private long createdDate;
        private String fetchMealCode;
        private String deskNum;
        private String dineWayCode;
        private String orderIsBook;
        private String payType;
        /**
         * Reuses the cart line type, so an order's lines have the same shape as cart entries.
         */
        private List<CartListResponse> mosList;

        public String getOrderNo() {
            return orderNo;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreCname() {
            return storeCname;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        /**
         * The only setter in OrderBean: arriveTime can be rewritten after parsing, while every
         * other field keeps its parsed value.
         */
        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public long getCreatedDate() {
            return createdDate;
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

        public List<CartListResponse> getMosList() {
            return mosList;
        }
    }
}
