/*
 * Holds two caller-set strings; each stays null until its setter runs, and nothing here checks the
 * values.
 */
package com.britevel.cre.frame.update.bean;

/**
 * Body of an update-info query: the app's package name and its type ("a" for Android). It is sent
 * as Base64 JSON in BizBean.reqdata.
 */
public class ReqdataUpdateBean {
    private String packageName;
    private String appType;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
