/*
 * Plain holder with no defaults: code and message stay null until the handler sets them. data is
 * typed Object, so a writer serialises whatever it holds.
 */
package com.ralvelix.webview.bean;

/**
 * A handler's reply to the page, sent as fastjson text: {"code":"0","data":...,"message":"成功"}.
 * Code "0" is success and "1" failure; data may be null, a string or an object.
 */
public class JsResult2 {
    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
