/*
 * Carries the shop code, user id and a string Id for the cart-delete call named by API id
 * pcc.pccsys.pccord.cartDel.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 删除购物车
 */
public class CartDelRequest extends BaseRequestData {

    /**
     * constructor
     * @param shopCode
     * @param userId
     * @param Id
     */
    public CartDelRequest(String shopCode, String userId, String Id) {
        // All three values are stored as given; the Id here is a String, unlike the int item ids
        // used by the cart-add request.
        this.shopCode = shopCode;
        this.userId = userId;
        this.Id = Id;
    }

    /**
     * 商店编号
     */
    private String shopCode;

    /**
     *user Id
     */
    private String userId;


    /**
     * 商品Id
     */
    private String Id;

    public String getId() {
        return Id;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The parameter is the lower-case id, so the bare assignment targets the field Id without
     * needing this.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartDel";
    }
}
