/*
 * The fields are set once in the constructor and have no getters; they exist only to be serialized
 * as the request body under their own names.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "createRechargeOrder": a recharge order for one card at the chosen denomination.
 * payType is sent empty; the pay channel is picked later at the cashier.
 */
public class CardWechatPayRequestBean extends OpenAPIREQUEST_DATA {
    private String cardNo;
    private String userId;
    /**
     * The constructor stores whatever it is given here without checking, the empty string
     * included.
     */
    private String payType;
    private String denominationId;
    private String cardType;

    public CardWechatPayRequestBean(String cardNo, String userId, String payType,
            String denominationId, String cardType) {
        this.cardNo = cardNo;
        this.userId = userId;
        this.payType = payType;
        this.denominationId = denominationId;
        this.cardType = cardType;
    }
}
