/*
 * Two plain fields whose types match AppUtils2's version helpers; versionName stays null and
 * versionCode stays 0 until set.
 */
package com.ralvelix.webview.bean;

/**
 * The app version the page asks for with getAppVersion.
 */
public class VersionInfo {
    private String versionName;
    private int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
