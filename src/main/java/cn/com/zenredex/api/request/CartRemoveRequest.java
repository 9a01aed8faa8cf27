/*
 * Pairs a shop code with a user id for the cart call named pcc.pccsys.pccord.cartRemove; unlike
 * the cart-delete request it takes no item id.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 删除购物车信息（门店）
 */
public class CartRemoveRequest extends BaseRequestData {

    private String shopCode;
    private String userId;

    /**
     * Both fields are set here and can be replaced later through the setters.
     */
    public CartRemoveRequest(String shopCode, String userId) {
        this.shopCode = shopCode;
        this.userId = userId;
    }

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
        return "pcc.pccsys.pccord.cartRemove";
    }
}
