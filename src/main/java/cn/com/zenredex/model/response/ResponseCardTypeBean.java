/*
 * Read-only holder of the checked card's type, null until filled; compare it by text.
 */
package cn.com.zenredex.model.response;

/**
 * Answer of "checkCard": the type of the checked card, GL or GO.
 */
public class ResponseCardTypeBean {
    private String cardType;

    public String getCardType() {
        return cardType;
    }
}
