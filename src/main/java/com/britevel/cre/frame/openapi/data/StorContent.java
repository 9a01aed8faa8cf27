/*
 * Storage-cloud request builders that reuse BaseContent.getContent, so each call takes the user
 * access token from SpConfig and passes false as the isDes flag; only the API key differs between
 * the two methods.
 */
package com.britevel.cre.frame.openapi.data;

import com.britevel.cre.frame.openapi.data.stor.requestdata.StorCloudKeyRequest;
import com.britevel.cre.frame.openapi.data.stor.requestdata.StorCloudUrlRequest;

public class StorContent extends BaseContent {

    public static String getStorCloudKeyContent(StorCloudKeyRequest storCloudKeyRequest) {
        return getContent("cre.cresys.ospCloud.getkey","1.0.0", storCloudKeyRequest);
    }

    public static String getStorCloudUrlContent(StorCloudUrlRequest storCloudUrlRequest) {
        return getContent("cre.cresys.ospCloud.getURL","1.0.0", storCloudUrlRequest);
    }
}
