/*
 * Pairs a card number with a setType string as request data on top of OpenAPIREQUEST_DATA. The
 * constructor sets both, and plain getters and setters read or replace them.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestSleepAndWakeUpCardBean extends OpenAPIREQUEST_DATA {
    private String cardNo;
    private String setType;

    /**
     * Neither value is checked, so null or empty strings are stored unchanged.
     */
    public RequestSleepAndWakeUpCardBean(String cardNo, String setType) {
        this.cardNo = cardNo;
        this.setType = setType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSetType() {
        return setType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }
}
