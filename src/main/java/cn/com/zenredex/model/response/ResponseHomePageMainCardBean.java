/*
 * Holds the primary card's number, face image and balance, and converts itself into a card-list
 * row so it can go wherever a card-list entry is expected.
 */
package cn.com.zenredex.model.response;

/**
 * The caller's primary card ("masterCardCoupon").
 */
public class ResponseHomePageMainCardBean {
    private String cardNo;
    private String balanceAmount;
    private String picUrl;

    public String getCardNo() {
        return cardNo;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * The card as a row of the card list, for the screens that take a card: a primary member card
     * ("GL") with this number, face and balance.
     */
    public ResponseCardListBean.CardlistBean toCardListBean() {
        // Builds a fresh row on each call, with isPrimary fixed to "Y" and cardType to "GL"
        // whatever was received; every other field of the row stays unset.
        ResponseCardListBean.CardlistBean bean = new ResponseCardListBean.CardlistBean();
        bean.setCardNo(cardNo);
        bean.setPicUrl(picUrl);
        bean.setBalanceAmount(balanceAmount);
        bean.setIsPrimary("Y");
        bean.setCardType("GL");
        return bean;
    }
}
