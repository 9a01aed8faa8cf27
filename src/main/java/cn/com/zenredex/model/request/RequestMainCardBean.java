/*
 * Wraps the number of the card to make primary, set once by the constructor and never changed.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "setMaster": makes the card the caller's primary card.
 */
public class RequestMainCardBean extends OpenAPIREQUEST_DATA {
    private String cardNo;

    public RequestMainCardBean(String cardNo) {
        this.cardNo = cardNo;
    }
}
