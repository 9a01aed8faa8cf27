/*
 * Holds the caller's cards and a coupon total. Each card also serves as a cashier pay-method row,
 * built either by parsing or by the three-argument constructor, and the client sets select as the
 * user picks.
 */
package cn.com.zenredex.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The caller's cards ("cardAndGiftList"). Serializable, because a card travels in an Intent.
 */
public class ResponseCardListBean implements Serializable {
    private String couponTotal;
    private List<CardlistBean> cardlist;

    public String getCouponTotal() {
        return couponTotal;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    /**
     * One card, with the fields of CardListResponseBean's card plus status, "Y" active or "S"
     * asleep. The cashier also uses it as a pay-method row (imgResource, title, discount). select
     * and empty are kept by the client; an empty row cannot be chosen.
     */
    public static class CardlistBean extends CardListResponseBean.CardlistBean {
        private String status;
        /**
         * An int resource id, 0 unless set by the three-argument constructor or filled from the
         * answer.
         */
        private int imgResource;
        private String title;
        private String discount;
        private boolean select;
        private boolean empty;

        /**
         * Declaring the three-argument constructor removes Java's implicit no-argument one, so
         * this empty one keeps plain instantiation working.
         */
        public CardlistBean() {
        }

        /**
         * A pay-method row of the cashier: its icon, its title and whether it starts selected.
         */
        public CardlistBean(int imgResource, String title, boolean select) {
            // status, discount and empty keep their defaults, null, null and false, so such a row
            // reports isEmpty() false and can be chosen.
            this.imgResource = imgResource;
            this.title = title;
            this.select = select;
        }

        public String getStatus() {
            return status;
        }

        public int getImgResource() {
            return imgResource;
        }

        public String getTitle() {
            return title;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes this row only; keeping a single selected row means clearing select on the
         * others.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * There is no setter, so this stays false unless the field is filled directly.
         */
        public boolean isEmpty() {
            return empty;
        }
    }
}
