/*
 * Carries a list of goods entries, each with its own list of GoodsSpecBean options, nested three
 * levels deep: the outer bean, GoodsListBean and GoodsSpecBean. Unlike ShoppingCartListBean,
 * prices and quantities here are Strings, so moving values between the two needs explicit parsing
 * or formatting. Two properties use underscored names, goods_list and goods_spec, and their
 * accessors follow them exactly, so tools that derive property names from getters see those
 * underscored names. Nothing is computed or validated, and lists are stored and returned by
 * reference and start as null.
 */
package cn.com.zenredex.model.response;

import java.util.List;

public class ShoppingCartSecBean {

    /**
     * Null until set, so callers that check for null treat a missing list differently from an
     * empty one.
     */
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }


    /**
     * A static nested type, so it can be created on its own as new
     * ShoppingCartSecBean.GoodsListBean().
     */
    public static class GoodsListBean {

        private String cupName;
        /**
         * cupPrice and price are text, and parsing them to numbers is left to callers, so a blank
         * or malformed value only shows up there.
         */
        private String cupPrice;
        private String cupType;
        private String goodsId;
        private String goodsName;
        private String picUrl;
        private String price;
        private String quantity;
        /**
         * A single String despite the plural name, and the class neither splits nor checks it.
         */
        private String skuIds;
        private String specName;
        /**
         * The option list for this goods entry. It is kept by reference, so edits to the returned
         * list change this entry.
         */
        private List<GoodsSpecBean> goods_spec;
        private String index;
        /**
         * An int that defaults to 0, so an unset entry reads as 0 here, while the String field
         * index reads as null.
         */
        private int selectMatchingPrice;

        public String getCupName() {
            return cupName;
        }

        public String getCupPrice() {
            return cupPrice;
        }

        public String getCupType() {
            return cupType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<GoodsSpecBean> getGoods_spec() {
            return goods_spec;
        }

        public String getIndex() {
            return index;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getSelectMatchingPrice() {
            return selectMatchingPrice;
        }

        public String getSkuIds() {
            return skuIds;
        }

        public String getSpecName() {
            return specName;
        }

        public void setCupName(String cupName) {
            this.cupName = cupName;
        }

        public void setCupPrice(String cupPrice) {
            this.cupPrice = cupPrice;
        }

        public void setCupType(String cupType) {
            this.cupType = cupType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoods_spec(List<GoodsSpecBean> goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSelectMatchingPrice(int selectMatchingPrice) {
            this.selectMatchingPrice = selectMatchingPrice;
        }

        public void setSkuIds(String skuIds) {
            this.skuIds = skuIds;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        /**
         * Static and nested inside GoodsListBean, so its full name is
         * ShoppingCartSecBean.GoodsListBean.GoodsSpecBean.
         */
        public static class GoodsSpecBean {

            private String modiCode;
            private String modiDept;
            private String modiName1;
            private String modiName2;
            private String modiName3;
            private String modiType;
            /**
             * A price held as a String, like the outer prices, with no numeric form kept.
             */
            private String price1;
            /**
             * An int that defaults to 0, so an entry whose selectIndex was never set looks the
             * same as one set to 0.
             */
            private int selectIndex;
            private String seqNo;
            private String sheetId;
            private String shopId;

            public String getModiCode() {
                return modiCode;
            }

            public String getModiDept() {
                return modiDept;
            }

            public String getModiName1() {
                return modiName1;
            }

            public String getModiName2() {
                return modiName2;
            }

            public String getModiName3() {
                return modiName3;
            }

            public String getModiType() {
                return modiType;
            }

            public String getPrice1() {
                return price1;
            }

            public int getSelectIndex() {
                return selectIndex;
            }

            public String getSeqNo() {
                return seqNo;
            }

            public String getSheetId() {
                return sheetId;
            }

            public String getShopId() {
                return shopId;
            }

            public void setModiCode(String modiCode) {
                this.modiCode = modiCode;
            }

            public void setModiDept(String modiDept) {
                this.modiDept = modiDept;
            }

            public void setModiName1(String modiName1) {
                this.modiName1 = modiName1;
            }

            public void setModiName2(String modiName2) {
                this.modiName2 = modiName2;
            }

            public void setModiName3(String modiName3) {
                this.modiName3 = modiName3;
            }

            public void setModiType(String modiType) {
                this.modiType = modiType;
            }

            public void setPrice1(String price1) {
                this.price1 = price1;
            }

            public void setSelectIndex(int selectIndex) {
                this.selectIndex = selectIndex;
            }

            public void setSeqNo(String seqNo) {
                this.seqNo = seqNo;
            }

            public void setSheetId(String sheetId) {
                this.sheetId = sheetId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }
        }
    }
}
