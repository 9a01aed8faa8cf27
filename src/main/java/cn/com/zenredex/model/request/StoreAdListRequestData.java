/*
 * Carries the ad position type as text, set once by the constructor and never changed.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "adList": the ads of one position, type "3" for the store page.
 */
public class StoreAdListRequestData extends OpenAPIREQUEST_DATA {
    private String type;

    public StoreAdListRequestData(String type) {
        this.type = type;
    }
}
