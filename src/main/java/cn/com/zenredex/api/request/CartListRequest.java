/*
 * Names the cart-list call, API id pcc.pccsys.pccord.cartList, with the shop code and user id
 * whose cart is wanted.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 列出购物车信息
 */
public class CartListRequest extends BaseRequestData {

    /**
     * constructor
     * @param shopCode
     * @param userId
     */
    public CartListRequest(String shopCode, String userId) {
        // Both values are stored unchecked; null or empty strings pass straight through to the
        // getters.
        this.shopCode = shopCode;
        this.userId = userId;
    }

    /**
     * 商店编号
     */
    private String shopCode;

    /**
     *user Id
     */
    private String userId;

    public String getShopCode() {
        return shopCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartList";
    }
}
