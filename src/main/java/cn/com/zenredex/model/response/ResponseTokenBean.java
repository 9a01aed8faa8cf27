/*
 * Holds the five token values of an auth response, namely expiry, scope, type, access token and
 * refresh key, all as Strings with plain getters and setters.
 */
package cn.com.zenredex.model.response;

public class ResponseTokenBean {

    /**
     * The fields use upper-case names with underscores and the accessors repeat them, e.g.
     * getToken_Expires; Token_Expires is a String, so any expiry arithmetic needs it parsed first.
     */
    private String Token_Expires;
    private String Token_Scope;
    private String Token_Type;
    private String User_Access_Token;
    private String User_Refresh_key;

    public String getToken_Expires() {
        return Token_Expires;
    }

    public void setToken_Expires(String Token_Expires) {
        this.Token_Expires = Token_Expires;
    }

    public String getToken_Scope() {
        return Token_Scope;
    }

    public void setToken_Scope(String Token_Scope) {
        this.Token_Scope = Token_Scope;
    }

    public String getToken_Type() {
        return Token_Type;
    }

    public void setToken_Type(String Token_Type) {
        this.Token_Type = Token_Type;
    }

    public String getUser_Access_Token() {
        return User_Access_Token;
    }

    public void setUser_Access_Token(String User_Access_Token) {
        this.User_Access_Token = User_Access_Token;
    }

    public String getUser_Refresh_key() {
        return User_Refresh_key;
    }

    public void setUser_Refresh_key(String User_Refresh_key) {
        this.User_Refresh_key = User_Refresh_key;
    }
}
