/*
 * Request data pairing a card number with a mobile string, on top of OpenAPIREQUEST_DATA.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestUnbindCardBean extends OpenAPIREQUEST_DATA {
    private String cardNo;
    private String mobile;

    /**
     * Both values are stored as given, without checks, and the setters can replace either one
     * afterwards.
     */
    public RequestUnbindCardBean(String cardNo, String mobile) {
        this.cardNo = cardNo;
        this.mobile = mobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
