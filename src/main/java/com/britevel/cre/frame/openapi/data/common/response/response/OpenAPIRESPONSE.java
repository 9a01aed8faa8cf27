/*
 * Code, msg and data have no plain setters, so the three-argument constructor and the RETURN_*
 * setters are the only writers. data is generic, so each caller names the type it expects.
 */
package com.britevel.cre.frame.openapi.data.common.response.response;

/**
 * One OpenAPI answer: {"code":..,"msg":..,"data":..}. The older RETURN_* accessors work on the
 * same fields (RETURN_CODE = code, RETURN_DESC = msg, RETURN_DATA = data); RETURN_STAMP is kept
 * only for them.
 */
public class OpenAPIRESPONSE<T> {
    private String code;
    private String msg;
    private T data;
    /**
     * transient keeps this field out of Java serialization.
     */
    private transient String RETURN_STAMP;

    public OpenAPIRESPONSE() {
    }

    public OpenAPIRESPONSE(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Reads msg, the same value getMsg returns.
     */
    public String getRETURN_DESC() {
        return msg;
    }

    public void setRETURN_CODE(String code) {
        this.code = code;
    }

    public void setRETURN_STAMP(String stamp) {
        RETURN_STAMP = stamp;
    }

    /**
     * Writes msg, so getMsg sees the new text too.
     */
    public void setRETURN_DESC(String desc) {
        this.msg = desc;
    }

    @SuppressWarnings("unchecked")
    public void setRETURN_DATA(String data) {
        this.data = (T) data;
    }
}
