/*
 * Holds one page of baristas plus the page count. Each barista carries its shifts as a list of a
 * subclass of the detail answer's shift type, so shift code written for that type reads them too.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of a store's baristas ("barista.list").
 */
public class CoffeeAmbassadorResponseData {
    private List<ContentBean> content;
    /**
     * A primitive, so it is 0 until set rather than null.
     */
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * One barista; evaluateScore is a decimal number as text.
     */
    public static class ContentBean {
        private String id;
        private String baristaCname;
        private String baristaImgUrl;
        private String baristaTel;
        /**
         * Text, so a score of "4.5" needs Double.parseDouble before use; a null score makes that
         * throw NullPointerException and a blank one NumberFormatException.
         */
        private String evaluateScore;
        private String jobYears;
        private List<ScListBean> scList;

        public String getId() {
            return id;
        }

        public String getBaristaCname() {
            return baristaCname;
        }

        public String getBaristaImgUrl() {
            return baristaImgUrl;
        }

        public String getBaristaTel() {
            return baristaTel;
        }

        public String getEvaluateScore() {
            return evaluateScore;
        }

        public String getJobYears() {
            return jobYears;
        }

        public List<ScListBean> getScList() {
            return scList;
        }

        /**
         * One shift of the barista, as in the barista detail.
         */
        public static class ScListBean extends CoffeeAmbassadorDetailResponseData.ScListBean {
        }
    }
}
