/*
 * Builds request content for the token endpoints: the app token, a user token from login
 * credentials, and refreshed tokens. Every method here passes false to CREHttpBean, then hands a
 * CREAttrsBean of API key, version "1.0" and access token, plus a request data bean, to
 * OpenAPIRequestUtils. The overloads without a token parameter read the access token, and for
 * refresh also the refresh key, from SpConfig, so whatever SpConfig holds at call time is what
 * gets sent.
 */
package com.britevel.cre.frame.openapi.data;

import com.britevel.cre.frame.config2.SpConfig;
import com.britevel.cre.frame.openapi.OpenAPIRequestUtils;
import com.britevel.cre.frame.openapi.bean.CREAttrsBean;
import com.britevel.cre.frame.openapi.bean.CREHttpBean;
import com.britevel.cre.frame.openapi.data.token.requestdata.RefreshTokenRequestData;
import com.britevel.cre.frame.openapi.data.token.requestdata.TokenRequestData;
import com.britevel.cre.frame.openapi.data.token.requestdata.UserTokenRequestData;

public class TokenContent {
    public static String getTokenContent() {
        CREHttpBean creHttpBean = new CREHttpBean(false);
        // The app token request sends an empty access token, and its data bean takes the app key
        // from the CREHttpBean built just above, so that bean has to exist first.
        CREAttrsBean creAttrsBean = new CREAttrsBean("cre.cresys.openapi.apptoken", "1.0", "");
        TokenRequestData tokenRequestData = new TokenRequestData();
        tokenRequestData.setApp_key(creHttpBean.getAPP_KEY());
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean, tokenRequestData,creHttpBean);
    }

    public static String getUserTokenContent(String user_id, String user_password, String companyCode, String companyDefaultCode) {
        return getUserTokenContent(SpConfig.getUserAccessToken(),user_id, user_password, companyCode, companyDefaultCode);
    }

    public static String getUserTokenContent(String accessToken, String user_id, String user_password, String companyCode, String companyDefaultCode) {

        CREHttpBean creHttpBean = new CREHttpBean(false);
        CREAttrsBean creAttrsBean = new CREAttrsBean("cre.cresys.openapi.usertoken", "1.0", accessToken);
        // All four credentials are Strings, so swapping two arguments here still compiles but
        // fills the wrong fields of the data bean.
        UserTokenRequestData userTokenRequestData = new UserTokenRequestData(user_id, user_password, companyCode, companyDefaultCode);
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean, userTokenRequestData,creHttpBean);
    }

    public static String getRefreshTokenContent() {
        return getRefreshTokenContent(SpConfig.getUserAccessToken(),SpConfig.getUserRefreshKey());
    }

    public static String getRefreshTokenContent(String accessToken,String user_Refresh_key) {

        CREHttpBean creHttpBean = new CREHttpBean(false);
        CREAttrsBean creAttrsBean = new CREAttrsBean("cre.cresys.openapi.refreshtoken", "1.0", accessToken);
        RefreshTokenRequestData refreshTokenRequestData = new RefreshTokenRequestData();
        refreshTokenRequestData.setUser_Refresh_key(user_Refresh_key);
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean, refreshTokenRequestData,creHttpBean);
    }

    /**
     * Same refresh request as getRefreshTokenContent, except that the caller's appKey is passed as
     * a fourth CREAttrsBean argument instead of being left out.
     */
    public static String getRefreshUserTokenContent(String accessToken,String appKey,String user_Refresh_key) {

        CREHttpBean creHttpBean = new CREHttpBean(false);
        CREAttrsBean creAttrsBean = new CREAttrsBean("cre.cresys.openapi.refreshtoken", "1.0", accessToken,appKey);
        RefreshTokenRequestData refreshTokenRequestData = new RefreshTokenRequestData();
        refreshTokenRequestData.setUser_Refresh_key(user_Refresh_key);
        return OpenAPIRequestUtils.getRequestContent(creAttrsBean, refreshTokenRequestData,creHttpBean);
    }
}
