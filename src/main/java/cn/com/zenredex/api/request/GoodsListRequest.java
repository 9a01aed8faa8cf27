/*
 * Same single-field shape as the categories request, but under goodsList; shopCode picks the
 * store.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * The goods one store sells, by shop code.
 */
public class GoodsListRequest extends BaseRequestData {
    private String shopCode;

    public GoodsListRequest(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.goodsList";
    }
}
