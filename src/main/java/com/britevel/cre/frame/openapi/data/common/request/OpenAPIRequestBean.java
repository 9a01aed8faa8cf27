/*
 * Top-level wrapper holding a single OpenAPIREQUEST under the REQUEST field; either request
 * subtype can be stored here.
 */
package com.britevel.cre.frame.openapi.data.common.request;

import com.britevel.cre.frame.openapi.data.common.request.request.OpenAPIREQUEST;

public class OpenAPIRequestBean {

    private OpenAPIREQUEST REQUEST;

    public OpenAPIREQUEST getREQUEST() {
        return REQUEST;
    }

    public void setREQUEST(OpenAPIREQUEST REQUEST) {
        this.REQUEST = REQUEST;
    }

}
