/*
 * Holds customId, userId and mobile as request data on top of OpenAPIREQUEST_DATA.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestPropertyAllBean extends OpenAPIREQUEST_DATA {
    private String customId;
    private String userId;
    private String mobile;

    /**
     * All three values are set only here, since the class declares no getters or setters.
     */
    public RequestPropertyAllBean(String customId, String userId, String mobile) {
        this.customId = customId;
        this.userId = userId;
        this.mobile = mobile;
    }
}
