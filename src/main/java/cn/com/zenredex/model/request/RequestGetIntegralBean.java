/*
 * Request carrying only a customer id, set in the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * 获取积分信息 请求
 */
public class RequestGetIntegralBean extends OpenAPIREQUEST_DATA {
    private String customId; // 用户id

    public RequestGetIntegralBean(String customId) {
        this.customId = customId;
    }
}
