/*
 * Holds a store cart as a list of lines whose price and quantity arrive as text.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * A store cart: its lines.
 */
public class OrderingShoppingCartListResponseData {
    private List<GDetailVoListBean> gDetailVoList;

    /**
     * One cart line; quantity is text.
     */
    public static class GDetailVoListBean {
        private String goodsName;
        private String price;
        /**
         * Text, so a line of price "12.5" and quantity "2" totals 25.0 only after new
         * BigDecimal("12.5").multiply(new BigDecimal("2")).
         */
        private String quantity;
        private String spec;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSpec() {
            return spec;
        }
    }
}
