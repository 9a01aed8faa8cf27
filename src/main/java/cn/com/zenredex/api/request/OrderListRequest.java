/*
 * Paged order-list query. The constructor takes page, size and an order status as strings, fills
 * userId from CommonUtils.getUserID, and sets the inherited channel id to empty.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;
import cn.com.zenredex.util.CommonUtils;

public class OrderListRequest extends BaseRequestData {

    private String userId;
    private String page;
    private String size;
    private String orderStatus;

    public OrderListRequest(String page, String size, String orderStatus) {
        // The user id is read once, when the request is built; only setUserId replaces it later.
        this.userId= CommonUtils.getUserID();
        this.page = page;
        this.size = size;
        this.orderStatus = orderStatus;
        // Sets the inherited channel id to an empty string, as OrderCancelRequest also does.
        setChannelId("");
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getPage() {
        return this.page;
    }

    public String getSize() {
        return this.size;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.orderList";
    }
}
