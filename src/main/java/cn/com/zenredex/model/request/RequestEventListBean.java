/*
 * Carries one event page query as four strings fixed by the constructor and not changed
 * afterwards.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of the "activity.list" method: one page of the events in a city. page is 1-based;
 * numbers are sent as strings.
 */
public class RequestEventListBean extends OpenAPIREQUEST_DATA {
    private String page;
    private String size;
    private String cityCode;
    private String url;

    /**
     * All four parameters are strings, so the first page of ten is ("1", "10", cityCode, url), and
     * a swapped order still compiles.
     */
    public RequestEventListBean(String page, String size, String cityCode, String url) {
        this.page = page;
        this.size = size;
        this.cityCode = cityCode;
        this.url = url;
    }
}
