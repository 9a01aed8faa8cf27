/*
 * Carries one message page query, fixed by the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of the "user.userNewsList" method: one page of the caller's messages; page is
 * 1-based and, unlike most beans, page and size are numbers.
 */
public class RequestNotificationListBean extends OpenAPIREQUEST_DATA {
    /**
     * Plain ints with no check, so a page of 0 or a negative size is stored as given.
     */
    private int page;
    private int size;
    private String url;

    public RequestNotificationListBean(int page, int size, String url) {
        this.page = page;
        this.size = size;
        this.url = url;
    }
}
