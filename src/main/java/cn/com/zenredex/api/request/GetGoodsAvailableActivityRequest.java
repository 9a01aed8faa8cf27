/*
 * Builds the request for pcc.pccsys.pccord.getGoodsAvailableActivity from a store id, a user id
 * and a list of GoodsBase entries. The list is typed as GoodsBase so it can mix both subtypes.
 * Goods adds an itemID and GoodsTc adds a tcID, each on top of the shared unID and skuCount.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

import java.util.List;

/***
 *  获取商品活动请求参数
 * */
public class GetGoodsAvailableActivityRequest extends BaseRequestData {

    // 当前登录用户的id
    private String userId;
    // 当前门店的id，编码
    private String storeId;
    // 需要查询活动的商品列表（只需要传套餐和商品即可）
    private List<GoodsBase> goodsList;

    /**
     * Takes the store id first and the user id second. goodsList is left null here, so
     * getGoodsList returns null until setGoodsList is called.
     */
    public GetGoodsAvailableActivityRequest(String storeId, String userId){
        this.storeId = storeId;
        this.userId = userId;
    }

    public List<GoodsBase> getGoodsList() {
        return goodsList;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoodsList(List<GoodsBase> goodsList) {
        this.goodsList = goodsList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.getGoodsAvailableActivity";
    }

    /**
     * Base entry whose unID and skuCount fields are public, so they can be read directly or
     * through the getters.
     */
    public static class GoodsBase {
        public int unID;
        public int skuCount;

        public GoodsBase(int unID, int skuCount){
            this.unID = unID;
            this.skuCount = skuCount;
        }

        public int getSkuCount() {
            return skuCount;
        }

        public int getUnID() {
            return unID;
        }

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public void setUnID(int unID) {
            this.unID = unID;
        }
    }

    /**
     * Adds a private itemID to the base fields; the constructor passes unID and skuCount up to
     * GoodsBase first.
     */
    public static class Goods extends GoodsBase {
        private int itemID;

        public Goods(int unID, int skuCount, int itemID){
            super(unID, skuCount);
            this.itemID = itemID;
        }

        public int getItemID() {
            return itemID;
        }

        public void setItemID(int itemID) {
            this.itemID = itemID;
        }
    }

    /**
     * Same shape as Goods, with tcID in place of itemID.
     */
    public static class GoodsTc extends GoodsBase {
        private int tcID;

        public GoodsTc(int unID, int skuCount, int tcID){
            super(unID, skuCount);
            this.tcID = tcID;
        }

        public int getTcID() {
            return tcID;
        }

        public void setTcID(int tcID) {
            this.tcID = tcID;
        }
    }

}
