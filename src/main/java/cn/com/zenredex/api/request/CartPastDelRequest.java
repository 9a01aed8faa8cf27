/*
 * Gathers a shop code, a user id and a list of ids for the cart call named
 * pcc.pccsys.pccord.cartPastDel; ids are added one at a time through addPastId.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车清空
 */
public class CartPastDelRequest extends BaseRequestData {

    /**
     * constructor
     * @param shopCode
     * @param userId
     */
    public CartPastDelRequest(String shopCode, String userId) {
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

    /**
     * 待删除商品Ids
     */
    private List<String> pastIds = new ArrayList<>();

    /**
     * Appends to the current list, keeping duplicates and nulls; it throws NullPointerException if
     * setPastIds(null) was called first.
     */
    public void addPastId(String pastId) {
        this.pastIds.add(pastId);
    }

    /**
     * Hands out the live list, so edits by the caller change this request.
     */
    public List<String> getPastIds() {
        return pastIds;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setPastIds(List<String> pastIds) {
        this.pastIds = pastIds;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartPastDel";
    }
}
