/*
 * Base for every request payload. Subclasses supply the API id, and APIRequest reads the version
 * and overwrites the token and user number before serializing the remaining fields to JSON.
 */
package cn.com.zenredex.api.request.base;

import com.google.gson.annotations.Expose;

public abstract class BaseRequestData {
    @Expose(serialize = false, deserialize = false)
    private String apiVersion = "1.0.0";
    private String accessToken = "";
    private String buUserNo = "";
    private String channelId = "APP";

    public BaseRequestData() {
    }

    public abstract String getApiID();

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
