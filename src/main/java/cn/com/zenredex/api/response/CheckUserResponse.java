/*
 * Gson fills both fields; code is a String, so checks must compare against "0", not the number 0.
 */
package cn.com.zenredex.api.response;

/**
 * Answer of checkUser: code "0" when the mobile is registered, "20" when it is not; message says
 * why otherwise.
 */
public class CheckUserResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
