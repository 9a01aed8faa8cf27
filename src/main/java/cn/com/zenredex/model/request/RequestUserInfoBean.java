/*
 * Request data holding an access token and an optional url, on top of OpenAPIREQUEST_DATA. Its
 * three constructors take neither value, the token alone, or both.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestUserInfoBean extends OpenAPIREQUEST_DATA {
    private String accesstoken;
    private String url;

    /**
     * Leaves both fields null, so setAccesstoken and setUrl must fill them.
     */
    public RequestUserInfoBean() {
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getUrl() {
        return url;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestUserInfoBean(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    /**
     * The arguments go token first, then url, even though url is assigned first.
     */
    public RequestUserInfoBean(String accesstoken, String url) {
        this.url = url;
        this.accesstoken = accesstoken;
    }
}
