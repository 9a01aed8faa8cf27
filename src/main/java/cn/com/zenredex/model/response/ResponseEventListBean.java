/*
 * Holds one page of events; last replaces a page count, and each event's read count is text.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of events.
 */
public class ResponseEventListBean {
    private List<ContentBean> content;
    /**
     * False, the primitive default, until filled; true means there is no further page to request.
     */
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One event; contentUrl is its page.
     */
    public static class ContentBean {
        private String id;
        private String acTitle;
        private String acDates;
        private String acImgUrl;
        /**
         * Text, so adding one locally means Integer.parseInt("41") + 1 = 42, then converting back
         * to a string.
         */
        private String readNum;
        private String contentUrl;

        public String getId() {
            return id;
        }

        public String getAcTitle() {
            return acTitle;
        }

        public String getAcDates() {
            return acDates;
        }

        public String getAcImgUrl() {
            return acImgUrl;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
