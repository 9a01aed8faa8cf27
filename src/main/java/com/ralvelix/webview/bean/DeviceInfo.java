/*
 * Plain holder of four text fields, each null until set. The holder does no measuring or
 * formatting, so a caller turns a pixel count such as 1080 into "1080" before storing it.
 */
package com.ralvelix.webview.bean;

/**
 * The device facts the page asks for with getDeviceInfo: model, system version and screen size in
 * pixels, all as text.
 */
public class DeviceInfo {
    private String model;
    private String systemVersion;
    /**
     * A String, so a JSON writer sends the width in quotes rather than as a number.
     */
    private String screenWidth;
    private String screenHeight;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }
}
