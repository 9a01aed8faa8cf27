/*
 * Counterpart of OpenAPIREQUESTDefault with the same API_ATTRS field, but REQUEST_DATA is a plain
 * String, so the data must already be turned into text before it is set.
 */
package com.britevel.cre.frame.openapi.data.common.request.request;

import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;

/**
 * 走Des的request类型
 *
 */
public class OpenAPIREQUESTDesDefault extends OpenAPIREQUEST {

    private OpenAPIAPI_ATTRS API_ATTRS;
    private String REQUEST_DATA;

    public OpenAPIAPI_ATTRS getAPI_ATTRS() {
        return API_ATTRS;
    }

    public void setAPI_ATTRS(OpenAPIAPI_ATTRS API_ATTRS) {
        this.API_ATTRS = API_ATTRS;
    }

    public String getREQUEST_DATA() {
        return REQUEST_DATA;
    }

    public void setREQUEST_DATA(String REQUEST_DATA) {
        this.REQUEST_DATA = REQUEST_DATA;
    }
}
