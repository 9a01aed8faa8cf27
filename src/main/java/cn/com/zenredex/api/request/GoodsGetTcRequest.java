/*
 * Request payload for the goods lookup call: getApiID supplies the API identifier to the base
 * class, and the constructor fills all three fields that the getters expose.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

public class GoodsGetTcRequest extends BaseRequestData {
    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.goodsGetTc";
    }
    /**
     * tcId is a primitive int, so it defaults to 0 and can never be null, unlike id and
     * categoryType.
     */
    private int tcId;
    private String id;
    private String categoryType;

    public GoodsGetTcRequest(int tcId,String id, String categoryType) {
        this.tcId = tcId;
        this.id = id;
        this.categoryType = categoryType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getId() {
        return id;
    }

    public int getTcId() {
        return tcId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTcId(int tcId) {
        this.tcId = tcId;
    }
}
