/*
 * Response data for a list of cards: a couponTotal string and a list of CardlistBean entries. Each
 * entry holds card strings plus two boolean flags, isChoose and isWeChat. Both classes implement
 * Serializable, so the whole object can go through Java serialization as long as the list
 * implementation is serializable too.
 */
package cn.com.zenredex.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取卡列表的返回实体类
 */

public class CardListResponseBean implements Serializable {
    /**
     * Kept as a string, so a caller that needs a number must parse it.
     */
    private String couponTotal;
    /**
     * Null until setCardlist is called. The getter returns this same list reference, so changes a
     * caller makes to it show up here.
     */
    private List<CardlistBean> cardlist;

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCardlist(List<CardlistBean> cardlist) {
        this.cardlist = cardlist;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    /**
     * Static nested, so it serializes on its own without a hidden reference to an outer instance.
     */
    public static class CardlistBean implements Serializable {

        private String cardNo;
        private String cardPassword;
        private String balanceAmount;
        private String cardType;
        private String isPrimary;
        private String picUrl;

        /**
         * Unlike the string fields, these two default to false. Their setters drop the is prefix,
         * as setChoose and setWeChat, while the getters keep it.
         */
        private boolean isChoose;
        private boolean isWeChat;

        public boolean isChoose() {
            return isChoose;
        }

        public boolean isWeChat() {
            return isWeChat;
        }

        public void setWeChat(boolean weChat) {
            isWeChat = weChat;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardPassword() {
            return cardPassword;
        }

        public String getCardType() {
            return cardType;
        }

        public String getIsPrimary() {
            return isPrimary;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardPassword(String cardPassword) {
            this.cardPassword = cardPassword;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setIsPrimary(String isPrimary) {
            this.isPrimary = isPrimary;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
