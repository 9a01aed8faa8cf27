/*
 * Pairs a shop code with an int goods id for the call named pcc.pccsys.pccord.getByGoodsId.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/***
 * 通过商品Id查询商品
 * */
public class GetGoodsByIdRequest extends BaseRequestData {
    /**
     * Both values are stored as given; a goodsId of 0 or below is not rejected.
     */
    public GetGoodsByIdRequest(String shopCode, int goodsId){
        this.shopCode = shopCode;
        this.goodsId = goodsId;
    }

    // 商店编号
    private String shopCode;

    // 商品id
    private int goodsId;


    public int getGoodsId() {
        return goodsId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.getByGoodsId";
    }
}
