/*
 * Holds the line items of one transaction two levels deep: answer, then product list, then lines.
 * A reader must null-check each level before reaching the lines.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * Line items of one card transaction ("consumeRecordView").
 */
public class ConsumptionDetailsResponseBean {
    private ProductlistBean productlist;

    public ProductlistBean getProductlist() {
        return productlist;
    }

    public static class ProductlistBean {
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * One line: amounts are text.
         */
        public static class DetailBean {
            private String name;
            /**
             * Quantity as text, like "2"; parse it before arithmetic.
             */
            private String num;
            private String unitprice;
            private String amount;

            public String getName() {
                return name;
            }

            /**
             * name, num and amount have setters but unitprice does not, so the client can rewrite
             * those three for display while unitprice stays as received.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
