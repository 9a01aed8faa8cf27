/*
 * Carries a card list query as three strings fixed by the constructor and never changed
 * afterwards.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "cardAndGiftList": the caller's cards of one type, "0" all, "1" member cards, "2"
 * gift cards. customId is the member id.
 */
public class RequestCardListBean extends OpenAPIREQUEST_DATA {
    private String mobile;
    private String customId;
    private String type;

    /**
     * type is text, so gift cards are asked for with "2", not the number 2.
     */
    public RequestCardListBean(String mobile, String customId, String type) {
        this.mobile = mobile;
        this.customId = customId;
        this.type = type;
    }
}
