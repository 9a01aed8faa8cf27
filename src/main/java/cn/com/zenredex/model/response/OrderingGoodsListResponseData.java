/*
 * Holds one page of goods; each entry's label, sales and price are text, read through getters with
 * no setters.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of goods.
 */
public class OrderingGoodsListResponseData {
    private List<ContentBean> content;

    /**
     * One goods; goodsLabelType is "001", "002" or "003".
     */
    public static class ContentBean {
        private String goodsName;
        /**
         * Compare by text, as in "001".equals(type); a number parse would turn "001" into 1.
         */
        private String goodsLabelType;
        private String monthlySales;
        private String picUrl;
        /**
         * Price text, shown as received.
         */
        private String price;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLabelType() {
            return goodsLabelType;
        }

        public String getMonthlySales() {
            return monthlySales;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }
    }
}
