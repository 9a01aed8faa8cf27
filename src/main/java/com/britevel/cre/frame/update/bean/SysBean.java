/*
 * System-level request fields, all strings, serialized by Gson under the "sys" key with JSON names
 * equal to these field names. GetUpdateInfoUtils sets every field before posting, using "" for
 * location, network type and user token and "false" for isencrypt. Gson leaves out null fields by
 * default, so a null token from the caller drops that key from the JSON.
 */
package com.britevel.cre.frame.update.bean;

public class SysBean {
    private String apicode;

    private String apiversion;

    private String appcode;

    /**
     * Telephony device id, or 15 random digits when that id is unavailable.
     */
    private String deviceid;

    private String devicetype;

    /**
     * Request serial: "M", app code, 14-digit timestamp, 32-character MD5 hex of a device id and
     * six random digits.
     */
    private String emapsn;

    /**
     * Kept as text, so the JSON carries the quoted string "false" rather than a boolean.
     */
    private String isencrypt;

    private String keycode;

    private String locationx;

    private String locationy;

    private String networktype;

    /**
     * Caller-supplied token; usertoken below is set separately and left as "".
     */
    private String token;

    private String usertoken;

    public String getApicode() {
        return apicode;
    }

    public void setApicode(String apicode) {
        this.apicode = apicode;
    }

    public String getApiversion() {
        return apiversion;
    }

    public void setApiversion(String apiversion) {
        this.apiversion = apiversion;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getEmapsn() {
        return emapsn;
    }

    public void setEmapsn(String emapsn) {
        this.emapsn = emapsn;
    }

    public String getIsencrypt() {
        return isencrypt;
    }

    public void setIsencrypt(String isencrypt) {
        this.isencrypt = isencrypt;
    }

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public String getLocationx() {
        return locationx;
    }

    public void setLocationx(String locationx) {
        this.locationx = locationx;
    }

    public String getLocationy() {
        return locationy;
    }

    public void setLocationy(String locationy) {
        this.locationy = locationy;
    }

    public String getNetworktype() {
        return networktype;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

}
