/*
 * Top-level response holder with one OpenAPIRESPONSE field; toString prints it through the
 * RESPONSE object's own toString, and prints null when none is set.
 */
package com.britevel.cre.frame.openapi.data.common.response;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;

/**
 * response的bean实体类
 *
 */
public class OpenAPIResponseBean {

    private OpenAPIRESPONSE RESPONSE;

    public OpenAPIRESPONSE getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(OpenAPIRESPONSE RESPONSE) {
        this.RESPONSE = RESPONSE;
    }

    @Override
    public String toString() {
        return "OpenAPIResponseBean{" +
                "RESPONSE=" + RESPONSE +
                '}';
    }
}
