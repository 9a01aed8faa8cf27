/*
 * Coupon exchange request holding an exchange code, a user id and secondary channel id and name.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * 兑换电子券 请求类
 */
public class RequestExchangeCouponBean extends OpenAPIREQUEST_DATA {
    private String exchangeCode; // 兑换码
    private String userId;//用户id
    private String secondaryChannelId;//渠道号 暂时为空

    /**
     * Both channel fields are set to empty strings rather than left null.
     */
    public RequestExchangeCouponBean(String exchangeCode, String userId) {
        this.exchangeCode = exchangeCode;
        this.userId = userId;
        this.secondaryChannelId = "";
        this.secondaryChannelName = "";
    }

    /**
     * Declared after the constructor but still assigned by it, since field declaration order does
     * not limit constructor access.
     */
    private String secondaryChannelName;//渠道名称 暂时为空
}
