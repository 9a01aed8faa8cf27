/*
 * Carries three strings for a payment QR code, customid, cardno and qrcodedata, each stored by its
 * setter and returned unchanged by its getter with no checks.
 */
package cn.com.zenredex.model.response;

public class ResponsePaymentQRCodeBean {

    private String customid;
    private String cardno;
    private String qrcodedata;

    public String getCustomid() {
        return customid;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getQrcodedata() {
        return qrcodedata;
    }

    public void setQrcodedata(String qrcodedata) {
        this.qrcodedata = qrcodedata;
    }
}
