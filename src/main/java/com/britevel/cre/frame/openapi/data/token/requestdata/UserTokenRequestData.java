/*
 * Request payload for a user token, keyed by user ID and key plus the ID and version of the
 * interface being authorised. The only constructor demands those four values and sets the six
 * optional fields to empty strings, so a freshly built object never returns null from its getters
 * unless a caller stores null. Every setter overwrites its field without validation, so values can
 * be changed after construction.
 */
package com.britevel.cre.frame.openapi.data.token.requestdata;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class UserTokenRequestData extends OpenAPIREQUEST_DATA {
    //用户ID
    private String User_ID;
    //用户key
    private String User_key;
    //接口ID
    private String Auth_Api_ID;
    //接口版本号
    private String Auth_Api_Version;
    //请求来源
    private String OAuth_Source;
    //用户类型
    private String User_Type;
    //用户信息
    private String User_Info;
    //校验码
    private String Check_Code;
    //授权
    private String Scope;
    //备用
    private String Remarks;

    /**
     * No no-argument constructor exists, so an instance always starts from these four arguments,
     * stored as given with no null or blank check; for example new UserTokenRequestData("u1",
     * "k1", "a1", "1.0") leaves getScope() returning "".
     */
    public UserTokenRequestData(String user_ID, String user_key, String auth_Api_ID, String auth_Api_Version) {
        this.User_ID = user_ID;
        this.User_key = user_key;
        this.Auth_Api_ID = auth_Api_ID;
        this.Auth_Api_Version = auth_Api_Version;
        //剩余参数皆为空
        this.OAuth_Source = "";
        this.User_Type = "";
        this.User_Info = "";
        this.Check_Code = "";
        this.Scope = "";
        this.Remarks = "";
    }


    public String getAuth_Api_ID() {
        return Auth_Api_ID;
    }

    public String getAuth_Api_Version() {
        return Auth_Api_Version;
    }

    public String getCheck_Code() {
        return Check_Code;
    }

    public String getOAuth_Source() {
        return OAuth_Source;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getScope() {
        return Scope;
    }

    public String getUser_ID() {
        return User_ID;
    }

    public String getUser_Info() {
        return User_Info;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public String getUser_key() {
        return User_key;
    }

    public void setAuth_Api_ID(String auth_Api_ID) {
        Auth_Api_ID = auth_Api_ID;
    }

    public void setAuth_Api_Version(String auth_Api_Version) {
        Auth_Api_Version = auth_Api_Version;
    }

    public void setCheck_Code(String check_Code) {
        Check_Code = check_Code;
    }

    /**
     * The parameter has the same name as the field, hence the explicit this; the other setters
     * assign directly because their parameter names differ in case.
     */
    public void setOAuth_Source(String OAuth_Source) {
        this.OAuth_Source = OAuth_Source;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public void setUser_ID(String user_ID) {
        User_ID = user_ID;
    }

    public void setUser_Info(String user_Info) {
        User_Info = user_Info;
    }

    public void setUser_Type(String user_Type) {
        User_Type = user_Type;
    }

    public void setUser_key(String user_key) {
        User_key = user_key;
    }
}
