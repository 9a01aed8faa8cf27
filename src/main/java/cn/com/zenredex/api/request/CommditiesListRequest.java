/*
 * shopCode is the only field; getApiID's id, with dots turned to slashes, becomes the gateway path
 * /api/pcc/pccsys/pccord/commditiesList.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * The menu categories of one store, by shop code.
 */
public class CommditiesListRequest extends BaseRequestData {
    private String shopCode;

    public CommditiesListRequest(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.commditiesList";
    }
}
