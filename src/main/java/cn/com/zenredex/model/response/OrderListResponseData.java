/*
 * Holds one page of the caller's orders and the page count. Each order keeps a short list of
 * lines, and two of its fields, arriveTime and count, are rewritten by the client after parsing,
 * so later reads see display text, not the received value.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of the caller's orders ("orderListNew").
 */
public class OrderListResponseData {
    private List<ContentBean> content;
    /**
     * A primitive, so 0 rather than null until filled.
     */
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * One order. The client rewrites arriveTime for display and sets count to the number of items.
     */
    public static class ContentBean {
        private String orderNo;
        private String orderStatus;
        private String storeId;
        private String storeCname;
        /**
         * Text, so totals must be parsed before any sum.
         */
        private String totalFee;
        private String arriveTime;
        private String count;
        private String fetchMealCode;
        private String deskNum;
        private String dineWayCode;
        private String orderIsBook;
        private String payType;
        private List<OrderDetailDoListBean> orderDetailDoList;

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

        public String getTotalFee() {
            return totalFee;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        /**
         * Overwrites the received value; after a call the original arriveTime is gone, so format
         * it only once per bean.
         */
        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getCount() {
            return count;
        }

        /**
         * count is text, so a total of 3 is stored as "3", for example via String.valueOf(3).
         */
        public void setCount(String count) {
            this.count = count;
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

        /**
         * Null until filled; check it before counting or showing lines.
         */
        public List<OrderDetailDoListBean> getOrderDetailDoList() {
            return orderDetailDoList;
        }

        /**
         * One ordered line.
         */
        public static class OrderDetailDoListBean {
            private String goodsCname;
            /**
             * Text, so summing lines needs Integer.parseInt on each: "1" and "2" give 3.
             */
            private String count;
            private String picUrl;

            public String getGoodsCname() {
                return goodsCname;
            }

            public String getCount() {
                return count;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
