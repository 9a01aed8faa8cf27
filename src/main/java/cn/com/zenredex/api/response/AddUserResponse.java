/*
 * Holds one user record decoded from a JSON response: id strings, mobile number, password, version
 * and channel strings, creation and update times, a counter and two flags. It has only getters and
 * setters and no logic. Gson binds each JSON key to the field of the same name, except for the one
 * key that cannot be a Java identifier.
 */
package cn.com.zenredex.api.response;

import com.google.gson.annotations.SerializedName;

public class AddUserResponse {

    private String appVersion;
    private String buUserNo;
    private String channelId;
    private long createdDate;
    private String id;
    private int isReadProtocol;
    private String mobile;
    /**
     * The key "new" is a Java keyword and cannot be a field name, so this annotation binds it to
     * newX. Without the annotation, newX would stay false after parsing.
     */
    @SerializedName("new")
    private boolean newX;
    private int optCounter;
    private String password;
    private long updatedDate;



    public String getAppVersion() {
        return appVersion;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public int getIsReadProtocol() {
        return isReadProtocol;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOptCounter() {
        return optCounter;
    }

    public String getPassword() {
        return password;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Gson fills fields directly, so the name of this getter has no effect on which key sets newX.
     */
    public boolean isNewX() {
        return newX;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReadProtocol(int isReadProtocol) {
        this.isReadProtocol = isReadProtocol;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public void setOptCounter(int optCounter) {
        this.optCounter = optCounter;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
