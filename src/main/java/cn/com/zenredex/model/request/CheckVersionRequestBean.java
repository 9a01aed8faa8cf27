/*
 * Has no getters: the three strings exist only to be serialized under their field names, and url
 * carries a method name rather than an address.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of the version check: the method name in url, the device type ("Android") and the
 * installed version name.
 */
public class CheckVersionRequestBean extends OpenAPIREQUEST_DATA {
    private String url;
    private String deviceType;
    private String appVersion;

    public CheckVersionRequestBean(String url, String deviceType, String appVersion) {
        this.url = url;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
    }
}
