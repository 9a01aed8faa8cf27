/*
 * Carries the denomination type, set once by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "cardDiscount": the denominations on sale, type "1" for buying a card and "2" for
 * recharging one.
 */
public class RequestRechargeListBean extends OpenAPIREQUEST_DATA {
    /**
     * Text, not a number: "1" and "2" pick the list, and any other value is sent unchecked.
     */
    private String type;

    public RequestRechargeListBean(String type) {
        this.type = type;
    }
}
