/*
 * The paging values are strings, so callers convert numbers first: the second page of ten is page
 * "2", size "10". url carries the method name inside the body.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "barista.list": one page of the baristas of a store. page is 1-based; page and
 * size are sent as strings.
 */
public class CoffeeAmbassadorListRequestData extends OpenAPIREQUEST_DATA {
    private String url;
    private String storeId;
    private String page;
    private String size;

    public CoffeeAmbassadorListRequestData(String url, String storeId, String page, String size) {
        this.url = url;
        this.storeId = storeId;
        this.page = page;
        this.size = size;
    }
}
