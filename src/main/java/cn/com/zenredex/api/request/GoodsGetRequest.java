/*
 * Carries an int itemId, a String id and a categoryType string for the call named
 * pcc.pccsys.pccord.goodsGet.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 获取商品信息post请求
 */
public class GoodsGetRequest extends BaseRequestData {

    /**
     * constructor
     * @param itemId
     * @param id
     * @param categoryType
     */
    public GoodsGetRequest(int itemId, String id, String categoryType) {
        // itemId and id are two separate fields, one int and one String; the constructor sets
        // both, and nothing links them.
        this.itemId = itemId;
        this.id = id;
        this.categoryType = categoryType;
    }

    /**
     * 商品Id
     */
    private int itemId;

    private String id;

    /**
     * 1:消费者 11:企业用户
     */
    private String categoryType;

    public String getCategoryType() {
        return categoryType;
    }

    public String getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * categoryType is a String, so the values the field comment lists, 1 and 11, are passed as
     * text, and any other string is accepted as well.
     */
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.goodsGet";
    }
}
