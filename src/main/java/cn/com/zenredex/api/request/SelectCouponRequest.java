/*
 * Coupon-selection payload that pairs a store and a user with a list of goods and a list of
 * candidate coupons. The goods entries reuse GoodsBase from GetGoodsAvailableActivityRequest, and
 * the coupons reuse ValidCoupon from GetGoodsAvailableActivityResponse.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;
import cn.com.zenredex.api.response.GetGoodsAvailableActivityResponse;

import java.util.List;

public class SelectCouponRequest extends BaseRequestData {
    private List<GetGoodsAvailableActivityRequest.GoodsBase> goodsList;
    private List<GetGoodsAvailableActivityResponse.ValidCoupon> couponList;
    private String storeId;
    private String userId;

    /**
     * Only store and user are set here. Both lists stay null, and their getters return null, until
     * setGoodsList and setCouponList are called.
     */
    public SelectCouponRequest( String storeId, String userId) {
        this.storeId = storeId;
        this.userId = userId;
    }

    public List<GetGoodsAvailableActivityResponse.ValidCoupon> getCouponList() {
        return couponList;
    }

    public List<GetGoodsAvailableActivityRequest.GoodsBase> getGoodsList() {
        return goodsList;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCouponList(List<GetGoodsAvailableActivityResponse.ValidCoupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show up in this request.
     */
    public void setGoodsList(List<GetGoodsAvailableActivityRequest.GoodsBase> goodsList) {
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
        return "pcc.pccsys.pccord.selectCoupon";
    }
}
