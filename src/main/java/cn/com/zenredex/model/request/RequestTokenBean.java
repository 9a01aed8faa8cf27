/*
 * Wraps a single App_key string as request data on top of OpenAPIREQUEST_DATA.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestTokenBean extends OpenAPIREQUEST_DATA {
    private String App_key;

    /**
     * The getter and setter follow the field name exactly, as getApp_key and setApp_key.
     */
    public RequestTokenBean(String App_key) {
        this.App_key = App_key;
    }

    public String getApp_key() {
        return App_key;
    }

    public void setApp_key(String App_key) {
        this.App_key = App_key;
    }

}
