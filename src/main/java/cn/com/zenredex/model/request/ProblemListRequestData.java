/*
 * The arguments come in the order page, size, url, whereas the barista list puts url first; since
 * all are strings, a swap still compiles.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of the "commonProblem.commonProblemList" method: one page of the FAQ. page is
 * 1-based; numbers are sent as strings.
 */
public class ProblemListRequestData extends OpenAPIREQUEST_DATA {
    private String page;
    private String size;
    private String url;

    public ProblemListRequestData(String page, String size, String url) {
        this.page = page;
        this.size = size;
        this.url = url;
    }
}
