/*
 * Carries a card number and an optional url as request data on top of OpenAPIREQUEST_DATA. Either
 * constructor fills the fields, and the setters can replace them later.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestPaymentQRCodeBean extends OpenAPIREQUEST_DATA {
    private String cardNo;
    private String url;

    public RequestPaymentQRCodeBean(String cardNo, String url) {
        this.cardNo = cardNo;
        this.url = url;
    }

    /**
     * With this constructor, url stays null until setUrl is called.
     */
    public RequestPaymentQRCodeBean(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getUrl() {
        return url;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
