/*
 * Carries the token data returned from a token call: type, scope, refresh key, expiry and access
 * token, all kept as raw strings. Fields start null and are filled only by the setters; nothing
 * here parses or checks the expiry value.
 */
package com.britevel.cre.frame.openapi.data.token.responsedata;

public class TokenResponseData {
    //Token类型
    private String Token_Type;
    //Token权限范围
    private String Token_Scope;
    //Token刷新后获得的key
    private String User_Refresh_key;
    //TOKEN过期时间
    private String Token_Expires;
    //TOKEN值
    private String User_Access_Token;


    public String getToken_Expires() {
        return Token_Expires;
    }

    public String getToken_Scope() {
        return Token_Scope;
    }

    public String getToken_Type() {
        return Token_Type;
    }

    public String getUser_Access_Token() {
        return User_Access_Token;
    }

    public String getUser_Refresh_key() {
        return User_Refresh_key;
    }

    public void setToken_Expires(String token_Expires) {
        Token_Expires = token_Expires;
    }

    public void setToken_Scope(String token_scope) {
        Token_Scope = token_scope;
    }

    public void setToken_Type(String token_Type) {
        Token_Type = token_Type;
    }

    public void setUser_Access_Token(String user_Access_Token) {
        User_Access_Token = user_Access_Token;
    }

    public void setUser_Refresh_key(String user_Refresh_key) {
        User_Refresh_key = user_Refresh_key;
    }


    /**
     * Builds a one-line dump of all five fields in declaration order, printing unset fields as
     * null, e.g. Token_Type='null', so the full access token and refresh key appear in the result.
     */
    @Override
    public String toString() {
        return "TokenResponseData{" +
                "Token_Type='" + Token_Type + '\'' +
                ", Token_Scope='" + Token_Scope + '\'' +
                ", User_Refresh_key='" + User_Refresh_key + '\'' +
                ", Token_Expires='" + Token_Expires + '\'' +
                ", User_Access_Token='" + User_Access_Token + '\'' +
                '}';
    }
}
