/*
 * Reply model that Gson fills from the decoded returnData JSON. objectFromData is the parsing
 * entry, and the other members are plain accessors plus a field-by-field toString.
 */
package com.britevel.cre.frame.update.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 更新信息响应
 */
public class ReponseUpdateBean {

    /**
     * Gson matches JSON keys to these field names exactly, so renaming a field changes which key
     * fills it.
     */
    private int id;
    private String appName;
    private String packageName;
    /**
     * checkUpdate accepts this value only as two dot-separated groups of 1 to 4 digits.
     */
    private String appVersion;
    /**
     * A fractional or non-numeric JSON value here makes Gson throw JsonSyntaxException, a
     * JsonParseException that getUpdateInfo catches.
     */
    private int appSize;
    private String appDesc;
    private String appUpdateTime;
    private String osLowVersion;
    private String appFileName;
    private String url;
    private String isDefaultVersion;
    /**
     * With a wildcard element type Gson fills the list with generic JSON values such as maps,
     * strings and doubles, not typed objects.
     */
    private List<?> resPackageList;

    /**
     * Returns null for an empty string and throws JsonParseException on malformed JSON; keys
     * missing from the JSON leave their fields null or 0.
     */
    public static ReponseUpdateBean objectFromData(String str) {

        return new Gson().fromJson(str, ReponseUpdateBean.class);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppSize() {
        return appSize;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppUpdateTime() {
        return appUpdateTime;
    }

    public void setAppUpdateTime(String appUpdateTime) {
        this.appUpdateTime = appUpdateTime;
    }

    public String getOsLowVersion() {
        return osLowVersion;
    }

    public void setOsLowVersion(String osLowVersion) {
        this.osLowVersion = osLowVersion;
    }

    public String getAppFileName() {
        return appFileName;
    }

    public void setAppFileName(String appFileName) {
        this.appFileName = appFileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsDefaultVersion() {
        return isDefaultVersion;
    }

    public void setIsDefaultVersion(String isDefaultVersion) {
        this.isDefaultVersion = isDefaultVersion;
    }

    public List<?> getResPackageList() {
        return resPackageList;
    }

    public void setResPackageList(List<?> resPackageList) {
        this.resPackageList = resPackageList;
    }

    @Override
    public String toString() {
        // String fields print in single quotes, and null fields print as null.
        return "ReponseUpdateBean{" +
                "id=" + id +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appSize=" + appSize +
                ", appDesc='" + appDesc + '\'' +
                ", appUpdateTime='" + appUpdateTime + '\'' +
                ", osLowVersion='" + osLowVersion + '\'' +
                ", appFileName='" + appFileName + '\'' +
                ", url='" + url + '\'' +
                ", isDefaultVersion='" + isDefaultVersion + '\'' +
                ", resPackageList=" + resPackageList +
                '}';
    }
}
