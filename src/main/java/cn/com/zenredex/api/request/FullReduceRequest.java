/*
 * The list is sent whole, every field of each CartListResponse included; this class sends whatever
 * list it is given, so the caller does the filtering.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;
import cn.com.zenredex.api.response.CartListResponse;

import java.util.List;

/**
 * Asks whether a spend-and-save offer applies to the valid cart lines.
 */
public class FullReduceRequest extends BaseRequestData {
    private List<CartListResponse> cartList;

    public FullReduceRequest(List<CartListResponse> cartList) {
        this.cartList = cartList;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.fullReduce";
    }
}
