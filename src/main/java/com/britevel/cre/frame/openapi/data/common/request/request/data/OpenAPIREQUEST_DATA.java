/*
 * Holds the three common fields as mutable strings that stay null until set. Every body type
 * inherits them, and this class never reads them itself.
 */
package com.britevel.cre.frame.openapi.data.common.request.request.data;

import java.io.Serializable;

/**
 * Base of every REQUEST_DATA body. The net helpers fill in the caller's token, channel and member
 * number just before signing; the field names are the JSON keys. Serializable, because some
 * request beans travel inside an Intent. Subclasses keep their own url field where they carry
 * one.
 */
public class OpenAPIREQUEST_DATA implements Serializable {
    /**
     * The three fields are independent: setting one never touches the others, and a null or empty
     * value is stored as given.
     */
    private String accessToken;
    private String channelId;
    private String buUserNo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }
}
