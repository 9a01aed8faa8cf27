/*
 * Holds a shopping-cart listing as plain data: a total amount and total quantity alongside a list
 * of ShoppingCartDetail rows, one per cart line. Values go in through setters and come out through
 * getters with no computation, checking or copying. The totals are therefore not derived from the
 * list, and they keep their set values even when rows are added or removed. The nested
 * ShoppingCartDetail is static, so rows can be built without an outer instance. Unset fields keep
 * Java defaults: 0 for numbers, and null for the list and for every string except spec.
 */
package cn.com.zenredex.model.response;

import java.util.List;

public class ShoppingCartListBean {

    /**
     * Stored as a double, so a decimal amount such as 0.1 is held as a binary approximation, and
     * adding up many prices can drift by tiny fractions.
     */
    private double totalAmount;
    private int totalQuantity;
    /**
     * Null until setShoppingCartList is called, and the bean keeps whatever list reference it is
     * given.
     */
    private List<ShoppingCartDetail> shoppingCartList;


    /**
     * Returns the same list reference that was set, so changes made through it show up in this
     * bean and in any other holder of that list.
     */
    public List<ShoppingCartDetail> getShoppingCartList() {
        return shoppingCartList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setShoppingCartList(List<ShoppingCartDetail> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    /**
     * The int argument is widened to double on assignment, so 15 is stored as 15.0, and this
     * setter never gives the amount a fractional part.
     */
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }


    /**
     * One cart line. Prices are doubles while quantity is text, so code that multiplies price by
     * quantity must parse quantity first, and a non-numeric string fails there rather than here.
     */
    public static class ShoppingCartDetail{

        private String channelId;
        private String cupName;
        private double cupPrice;
        private String cupType;
        private String goodsId;
        private String goodsName;
        private String id;
        private String isPackage;
        private String picUrl;
        private double price;
        /**
         * Held as a String, not a number, and this class does no parsing or range check on it.
         */
        private String quantity;
        private double reachAmount;
        private String setMealId;
        private String skuId;
        /**
         * Starts as the empty string rather than null, so getSpec returns "" for a row whose spec
         * was never set. Calling setSpec(null) removes that guarantee.
         */
        private String spec = "";
        private String specName;
        private String storeId;
        /**
         * createdDate and updatedDate are longs that default to 0. No setter keeps them in order
         * or touches updatedDate when another field changes.
         */
        private long createdDate;
        private long updatedDate;
        private int optCounter;
        /**
         * isInvalid and isPackage are Strings, not booleans, so tests on them compare text, and an
         * unset value is null rather than false.
         */
        private String isInvalid;
        private String userId;

        public String getChannelId() {
            return channelId;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public String getCupName() {
            return cupName;
        }

        public double getCupPrice() {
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

        public String getId() {
            return id;
        }

        public String getIsInvalid() {
            return isInvalid;
        }

        public String getIsPackage() {
            return isPackage;
        }

        public int getOptCounter() {
            return optCounter;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public double getReachAmount() {
            return reachAmount;
        }

        public String getSetMealId() {
            return setMealId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpec() {
            return spec;
        }

        public String getSpecName() {
            return specName;
        }

        public String getStoreId() {
            return storeId;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public void setCupName(String cupName) {
            this.cupName = cupName;
        }

        public void setCupPrice(double cupPrice) {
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsInvalid(String isInvalid) {
            this.isInvalid = isInvalid;
        }

        public void setIsPackage(String isPackage) {
            this.isPackage = isPackage;
        }

        public void setOptCounter(int optCounter) {
            this.optCounter = optCounter;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setReachAmount(double reachAmount) {
            this.reachAmount = reachAmount;
        }

        public void setSetMealId(String setMealId) {
            this.setMealId = setMealId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setUpdatedDate(long updatedDate) {
            this.updatedDate = updatedDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
