/*
 * Builds the request content for the checkPatch call, whose key and version are fixed in the code.
 * The one-argument form reads the user access token from SpConfig and delegates to the
 * two-argument form.
 */
package com.britevel.cre.frame.openapi.data;

import com.britevel.cre.frame.config2.SpConfig;
import com.britevel.cre.frame.openapi.OpenAPIRequestUtils;
import com.britevel.cre.frame.openapi.bean.CREAttrsBean;
import com.britevel.cre.frame.openapi.bean.CREHttpBean;
import com.britevel.cre.frame.openapi.data.osp.checkPatch.CheckPatchRequestData;

public class OspContent {
    public static String getCheckPatchContent(CheckPatchRequestData checkPatchRequestData) {
        return getCheckPatchContent(SpConfig.getUserAccessToken(),checkPatchRequestData);
    }

    public static String getCheckPatchContent(String accessToken, CheckPatchRequestData checkPatchRequestData) {

        // Unlike BaseContent.getContent, this path always passes true for the CREHttpBean flag, as
        // BaseContent.getDesContent does.
        CREHttpBean creHttpBean = new CREHttpBean(true);
        CREAttrsBean creAttrsBean = new CREAttrsBean("cre.cresys.ospmbl.checkPatch","1.0.0",accessToken);
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean,checkPatchRequestData,creHttpBean);
    }
}
