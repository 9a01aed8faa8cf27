/*
 * num is a String, so a quantity of 3 is sent as "3"; only one cart line changes per request.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * Sets the quantity of one cart line (id) to num.
 */
public class CartEditRequest extends BaseRequestData {
    private String id;
    private String num;

    public CartEditRequest(String id, String num) {
        this.id = id;
        this.num = num;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartEdit";
    }
}
