/*
 * Holds one page of messages plus a last-page flag. The getters return the stored strings
 * unchanged, so type codes and created_date are compared and formatted by whoever reads them.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of the caller's messages.
 */
public class ResponseNotificationListBean {
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One message. newsType "1" coupon, "2" web page (url), "3" order (url is the order number),
     * "4" points.
     */
    public static class ContentBean {
        private String title;
        private String intro;
        private String newsType;
        /**
         * A string, not a parsed date; its format is whatever the answer carries.
         */
        private String created_date;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getUrl() {
            return url;
        }
    }
}
