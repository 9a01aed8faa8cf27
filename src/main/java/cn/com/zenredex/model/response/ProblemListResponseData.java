/*
 * Holds one FAQ page; last tells whether more pages follow, instead of a page count.
 */
package cn.com.zenredex.model.response;

import java.util.List;

/**
 * One page of the FAQ.
 */
public class ProblemListResponseData {
    private List<ContentBean> content;
    /**
     * True on the final page. It is false, the primitive's default, until filled, so an unfilled
     * answer reads as more pages to come.
     */
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One question; url is the page that answers it.
     */
    public static class ContentBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
