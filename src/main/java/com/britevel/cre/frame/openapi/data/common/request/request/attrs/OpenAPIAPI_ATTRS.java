/*
 * Plain mutable holder: every field is a String that stays null until its setter runs, and nothing
 * here checks, formats or computes a value, Sign included. Because the field names are the JSON
 * keys, renaming any field changes the key the server receives, so names such as Divice_ID must
 * stay as written.
 */
package com.britevel.cre.frame.openapi.data.common.request.request.attrs;

/**
 * REQUEST.API_ATTRS of an OpenAPI request. The field names are the JSON keys, and Sign is the MD5
 * that SignUtils makes over the other fields and the request data.
 */
public class OpenAPIAPI_ATTRS {
    private String Api_ID;
    private String Api_Version;
    private String App_ID;
    private String App_Sub_ID;
    private String App_Token;
    private String App_Version;
    private String Divice_ID;
    private String Divice_Version;
    private String OS_Version;
    private String Partner_ID;
    /**
     * Text, not a number; whatever string the caller passes is sent as is.
     */
    private String Time_Stamp;
    private String User_Token;
    /**
     * Meant to cover every other field and the request data, so set it last; changing any other
     * field afterwards leaves it out of date.
     */
    private String Sign;

    public String getApi_ID() {
        return Api_ID;
    }

    public void setApi_ID(String api_ID) {
        // The parameter starts lower-case, so the bare name on the left is the field;
        // setOS_Version, whose parameter has the field's own name, must write this. instead.
        Api_ID = api_ID;
    }

    public String getApi_Version() {
        return Api_Version;
    }

    public void setApi_Version(String api_Version) {
        Api_Version = api_Version;
    }

    public String getApp_ID() {
        return App_ID;
    }

    public void setApp_ID(String app_ID) {
        App_ID = app_ID;
    }

    public String getApp_Sub_ID() {
        return App_Sub_ID;
    }

    public void setApp_Sub_ID(String app_Sub_ID) {
        App_Sub_ID = app_Sub_ID;
    }

    public String getApp_Token() {
        return App_Token;
    }

    public void setApp_Token(String app_Token) {
        App_Token = app_Token;
    }

    public String getApp_Version() {
        return App_Version;
    }

    public void setApp_Version(String app_Version) {
        App_Version = app_Version;
    }

    public String getDivice_ID() {
        return Divice_ID;
    }

    public void setDivice_ID(String divice_ID) {
        Divice_ID = divice_ID;
    }

    public String getDivice_Version() {
        return Divice_Version;
    }

    public void setDivice_Version(String divice_Version) {
        Divice_Version = divice_Version;
    }

    public String getOS_Version() {
        return OS_Version;
    }

    public void setOS_Version(String OS_Version) {
        this.OS_Version = OS_Version;
    }

    public String getPartner_ID() {
        return Partner_ID;
    }

    public void setPartner_ID(String partner_ID) {
        Partner_ID = partner_ID;
    }

    public String getTime_Stamp() {
        return Time_Stamp;
    }

    public void setTime_Stamp(String time_Stamp) {
        Time_Stamp = time_Stamp;
    }

    public String getUser_Token() {
        return User_Token;
    }

    public void setUser_Token(String user_Token) {
        User_Token = user_Token;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
