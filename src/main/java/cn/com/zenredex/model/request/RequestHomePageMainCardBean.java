/*
 * Wraps the member id whose primary card is asked for, set once by the constructor with no
 * accessor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "masterCardCoupon": the primary card of the member customId.
 */
public class RequestHomePageMainCardBean extends OpenAPIREQUEST_DATA {
    private String customId;

    public RequestHomePageMainCardBean(String customId) {
        this.customId = customId;
    }
}
