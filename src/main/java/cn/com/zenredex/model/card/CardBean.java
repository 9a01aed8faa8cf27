/*
 * Holds a card's image URL, number and price as strings, with flags for the main card and for a
 * member card. Constructor arguments come in the order price, number, image URL.
 */
package cn.com.zenredex.model.card;

public class CardBean {

    String cardImgUrl;
    String cardNumber;
    String cardPrice;
    boolean isMain;
    boolean isMemberCard;

    public CardBean(String cardPrice, String cardNumber, String cardImgUrl, boolean isMain, boolean isMemberCard) {
        this.cardPrice = cardPrice;
        this.cardNumber = cardNumber;
        this.cardImgUrl = cardImgUrl;
        this.isMain = isMain;
        this.isMemberCard = isMemberCard;
    }

    /**
     * Leaves isMain false; use the five-argument constructor or setMain for a main card.
     */
    public CardBean(String cardPrice, String cardNumber, String cardImgUrl, boolean isMemberCard) {
        this.cardPrice = cardPrice;
        this.cardNumber = cardNumber;
        this.cardImgUrl = cardImgUrl;
        this.isMemberCard = isMemberCard;
    }


    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isMemberCard() {
        return isMemberCard;
    }

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMemberCard(boolean memberCard) {
        isMemberCard = memberCard;
    }
}
