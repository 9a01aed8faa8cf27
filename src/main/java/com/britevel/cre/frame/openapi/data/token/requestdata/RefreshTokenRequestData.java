/*
 * Holds one refresh key string on top of the inherited request fields; it matches the
 * User_Refresh_key field that TokenResponseData carries back.
 */
package com.britevel.cre.frame.openapi.data.token.requestdata;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA_Default;

public class RefreshTokenRequestData extends OpenAPIREQUEST_DATA_Default {
    //用户使用的refresh_key
    private String User_Refresh_key;

    public String getUser_Refresh_key() {
        return User_Refresh_key;
    }

    public void setUser_Refresh_key(String user_Refresh_key) {
        User_Refresh_key = user_Refresh_key;
    }
}
