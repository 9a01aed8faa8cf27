/*
 * Generic envelope whose single RESPONSE field holds the APIResponseBean payload.
 */
package cn.com.zenredex.api.response.base;

/**
 * @ Description: 返回参数实体
 */

public class APIResponse<T> {
    private APIResponseBean<T> RESPONSE;

    public APIResponseBean<T> getRESPONSE() {
        return RESPONSE;
    }
}
