/*
 * A row in a card list whose kind is given by one of the seven type constants. Each constructor
 * fills only the fields for its kind, namely a card list, a count string, or a title with an
 * empty-card flag, and leaves the rest null or false. The type can be changed later through
 * setItemType.
 */
package cn.com.zenredex.model.card;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultipleItem implements MultiItemEntity {

    /**
     * Values returned by getItemType, each naming one row kind from 1 to 7.
     */
    public static final int CARD_HEADER = 1;

    public static final int MEMBER_MAIN_CARD = 2;
    public static final int GIFT_MAIN_CARD = 3;
    public static final int GIFT_ITEM_CARD = 4;
    public static final int MEMBER_CARD_COUNT = 5;
    public static final int GIFT_CARD_COUNT = 6;
    public static final int CARD_DIVIDER = 7;


    private int itemType;
    private String cardCount;
    private List<CardBean> cardList;
    private String title;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * For rows that carry several cards, such as the main-card rows.
     */
    public MultipleItem(int itemType, List<CardBean> cardList) {
        this.itemType = itemType;
        this.cardList = cardList;
    }

    /**
     * The count is kept as a string, so it is displayed as given and not parsed.
     */
    public MultipleItem(int itemType, String cardCount) {
        this.itemType = itemType;
        this.cardCount = cardCount;
    }

    /**
     * isEmptyCard records a title row that has no cards under it.
     */
    public MultipleItem(int itemType, String title, boolean isEmptyCard) {
        this.itemType = itemType;
        this.title = title;
        this.isEmptyCard = isEmptyCard;
    }

    public String getCardCount() {
        return cardCount;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean isEmptyCard;

    public boolean isEmptyCard() {
        return isEmptyCard;
    }

    public void setEmptyCard(boolean emptyCard) {
        isEmptyCard = emptyCard;
    }
}
