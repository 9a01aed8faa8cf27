/*
 * Request for creating a rights-card order, holding mobile, user id, secondary channel, a count
 * and a card number, all set only by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestCreateRightsCardOrderBean extends OpenAPIREQUEST_DATA {
    private String mobile;
    private String userId;
    private String secondaryChannel;
    /**
     * Primitive int, unlike the other String fields, so it cannot be null.
     */
    private int num;
    private String cardNo;

    public RequestCreateRightsCardOrderBean(String mobile, String userId, String secondaryChannel, int num, String cardNo) {
        this.mobile = mobile;
        this.userId = userId;
        this.secondaryChannel = secondaryChannel;
        this.num = num;
        this.cardNo = cardNo;
    }
}
