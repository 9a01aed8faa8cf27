/*
 * Plain holder for an app token request: the app type, app key, remark text and requested scope
 * are stored as unchecked strings, all null until their setters are called. It adds these four
 * fields to the inherited request data and has no logic of its own.
 */
package com.britevel.cre.frame.openapi.data.token.requestdata;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class TokenRequestData extends OpenAPIREQUEST_DATA {
    //App类型
    private String App_Type;
    //App的key
    private String App_key;
    //请求备注
    private String Remarks;
    //Token需要获取的权限
    private String Scope;

    public String getApp_Type() {
        return App_Type;
    }

    public String getApp_key() {
        return App_key;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getScope() {
        return Scope;
    }

    public void setApp_Type(String app_Type) {
        App_Type = app_Type;
    }

    public void setApp_key(String app_key) {
        App_key = app_key;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setScope(String scope) {
        Scope = scope;
    }
}
