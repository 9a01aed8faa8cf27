/*
 * Plain holder read by the request code. The boolean constructor copies SpConfig's current values
 * once, so a bean already built does not follow later SpConfig changes.
 */
package com.britevel.cre.frame.openapi.bean;

import com.britevel.cre.frame.config2.SpConfig;

/**
 * Host settings of one OpenAPI request: app key (signing secret), app sub id, partner id, and
 * whether REQUEST_DATA is DES-encrypted with DES_KEY. The no-argument form starts empty and
 * unencrypted; the callers then set the values themselves.
 */
public class CREHttpBean {
    private String APP_KEY;
    private String APP_SUB_ID;
    private String PARTNER_ID;
    /**
     * Has no setter, so only the boolean constructor fills it; after the no-argument constructor
     * it stays null.
     */
    private String DES_KEY;
    /**
     * False by default, so a bean from the no-argument constructor reports no DES encryption.
     */
    private boolean des;

    public CREHttpBean() {
    }

    /**
     * Takes the key, ids and DES key from SpConfig.
     */
    public CREHttpBean(boolean des) {
        this.des = des;
        APP_KEY = SpConfig.getAppKey();
        APP_SUB_ID = SpConfig.getAppSubId();
        PARTNER_ID = SpConfig.getPartnerId();
        DES_KEY = SpConfig.getDesKey();
    }

    public String getAPP_KEY() {
        return APP_KEY;
    }

    public void setAPP_KEY(String APP_KEY) {
        this.APP_KEY = APP_KEY;
    }

    public String getAPP_SUB_ID() {
        return APP_SUB_ID;
    }

    public void setAPP_SUB_ID(String APP_SUB_ID) {
        this.APP_SUB_ID = APP_SUB_ID;
    }

    public String getPARTNER_ID() {
        return PARTNER_ID;
    }

    public void setPARTNER_ID(String PARTNER_ID) {
        this.PARTNER_ID = PARTNER_ID;
    }

    public String getDES_KEY() {
        return DES_KEY;
    }

    public boolean isDes() {
        return des;
    }
}
