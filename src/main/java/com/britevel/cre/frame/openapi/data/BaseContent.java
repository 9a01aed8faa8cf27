/*
 * Builds open API request content by pairing an API key and version with a request data bean and
 * handing both, with an HTTP settings bean, to OpenAPIRequestUtils. The two short entry points
 * read the user access token from SpConfig and differ only in the isDes flag they pass down.
 */
package com.britevel.cre.frame.openapi.data;

import com.britevel.cre.frame.config2.SpConfig;
import com.britevel.cre.frame.openapi.OpenAPIRequestUtils;
import com.britevel.cre.frame.openapi.bean.CREAttrsBean;
import com.britevel.cre.frame.openapi.bean.CREHttpBean;
import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class BaseContent {
    public static String getContent(String key, String version, OpenAPIREQUEST_DATA dataBean) {
        return getContent(false, key, version, SpConfig.getUserAccessToken(),dataBean);
    }

    public static String getDesContent(String key, String version, OpenAPIREQUEST_DATA dataBean) {
        return getContent(true, key, version,SpConfig.getUserAccessToken(),dataBean);
    }

    /**
     * Shared path for both wrappers: isDes reaches only the CREHttpBean constructor, while key,
     * version and token go into CREAttrsBean.
     */
    public static String getContent(boolean isDes, String key, String version, String accessToken, OpenAPIREQUEST_DATA dataBean) {

        CREHttpBean creHttpBean = new CREHttpBean(isDes);
        CREAttrsBean creAttrsBean = new CREAttrsBean(key,version,accessToken);
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean,dataBean,creHttpBean);
    }
}
