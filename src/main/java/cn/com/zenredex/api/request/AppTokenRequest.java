/*
 * Request data for the API id cre.cresys.openapi.apptoken, carrying only an App_key.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

/**
 * 获取api token
 */
public class AppTokenRequest extends BaseRequestData{

    public AppTokenRequest(String App_key) {
        this.App_key = App_key;
        // The inherited API version is fixed at 1.0 here; a later setApiVersion call replaces it.
        this.setApiVersion("1.0");
    }

    private String App_key;

    public String getApp_key() {
        return App_key;
    }

    public void setApp_key(String app_key) {
        App_key = app_key;
    }

    @Override
    public String getApiID() {
        return "cre.cresys.openapi.apptoken";
    }
}
