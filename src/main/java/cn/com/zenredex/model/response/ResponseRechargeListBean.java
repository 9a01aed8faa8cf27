/*
 * Lists the recharge denominations on sale. Each entry pairs server data with two client-side
 * booleans, hideView and select, which start false and change only through their setters.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * The denominations on sale ("cardDiscount").
 */
public class ResponseRechargeListBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One denomination; intro is a JSON array of text lines. hideView and select are kept by the
     * client.
     */
    public static class ContentBean {
        private String id;
        private String name;
        private String cardType;
        /**
         * Text, so a reader must parse it before doing any arithmetic with it.
         */
        private String denomination;
        /**
         * One string holding a JSON array, such as ["line one","line two"], which must be parsed
         * before its lines can be shown one by one.
         */
        private String intro;
        private boolean hideView;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * name is the only server field with a setter, so the client may replace the label it
         * shows.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getCardType() {
            return cardType;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getIntro() {
            return intro;
        }

        public boolean isHideView() {
            return hideView;
        }

        public void setHideView(boolean hideView) {
            this.hideView = hideView;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
