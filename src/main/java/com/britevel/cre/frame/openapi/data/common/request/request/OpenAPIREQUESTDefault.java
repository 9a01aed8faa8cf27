/*
 * Request form that keeps REQUEST_DATA as a structured OpenAPIREQUEST_DATA bean next to API_ATTRS,
 * unlike OpenAPIREQUESTDesDefault, which holds the data as a String.
 */
package com.britevel.cre.frame.openapi.data.common.request.request;

import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;
import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * 最常用的request类型
 *
 */
public class OpenAPIREQUESTDefault extends OpenAPIREQUEST {

    private OpenAPIAPI_ATTRS API_ATTRS;
    /**
     * Typed as the base data class, so any subclass, such as CheckPatchRequestData, can be stored
     * here.
     */
    private OpenAPIREQUEST_DATA REQUEST_DATA;

    public OpenAPIAPI_ATTRS getAPI_ATTRS() {
        return API_ATTRS;
    }

    public void setAPI_ATTRS(OpenAPIAPI_ATTRS API_ATTRS) {
        this.API_ATTRS = API_ATTRS;
    }

    public OpenAPIREQUEST_DATA getREQUEST_DATA() {
        return REQUEST_DATA;
    }

    public void setREQUEST_DATA(OpenAPIREQUEST_DATA REQUEST_DATA) {
        this.REQUEST_DATA = REQUEST_DATA;
    }

}
