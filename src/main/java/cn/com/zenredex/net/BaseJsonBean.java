/*
 * Wraps an answer's status code, message and data. resCode is a string, so success is tested as
 * "0".equals(resCode). obj is untyped and must be cast or converted by the reader.
 */
package cn.com.zenredex.net;

/**
 * The payload of most OpenAPI answers: resCode "0" for success, msg to show otherwise, and obj
 * with the data itself.
 */
public class BaseJsonBean {
    private String resCode;
    private String msg;
    private Object obj;

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
