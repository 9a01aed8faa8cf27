/*
 * Carries one API reply: a string return code, description and stamp plus a payload of
 * caller-chosen type T, each read and written through plain accessors with no checks.
 */
package cn.com.zenredex.api.response.base;

/**
 * @ Description: 返回Bean
 */

public class APIResponseBean<T> {
    private String RETURN_CODE;
    /**
     * Stays null until set; T is fixed by the enclosing APIResponse<T>.
     */
    private T RETURN_DATA;
    private String RETURN_DESC;
    private String RETURN_STAMP;

    public String getRETURN_CODE() {
        return RETURN_CODE;
    }

    public T getRETURN_DATA() {
        return RETURN_DATA;
    }

    public String getRETURN_DESC() {
        return RETURN_DESC;
    }

    public String getRETURN_STAMP() {
        return RETURN_STAMP;
    }

    public void setRETURN_CODE(String RETURN_CODE) {
        this.RETURN_CODE = RETURN_CODE;
    }

    public void setRETURN_DATA(T RETURN_DATA) {
        this.RETURN_DATA = RETURN_DATA;
    }

    public void setRETURN_DESC(String RETURN_DESC) {
        this.RETURN_DESC = RETURN_DESC;
    }

    public void setRETURN_STAMP(String RETURN_STAMP) {
        this.RETURN_STAMP = RETURN_STAMP;
    }
}
