/*
 * Only shopCode is sent, so that code alone chooses the store whose hours come back.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * The opening hours of a store today and on its next business day.
 */
public class GetBusinDayRequest extends BaseRequestData {
    private String shopCode;

    public GetBusinDayRequest(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.getBusinDay";
    }
}
