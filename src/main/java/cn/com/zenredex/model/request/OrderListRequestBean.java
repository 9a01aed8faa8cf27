/*
 * The first page of twenty orders in any status is page "1", size "20", orderStatus ""; the
 * constructor stores all three strings unchecked.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "orderListNew": one page of the caller's orders, filtered by orderStatus ("" for
 * all). page is 1-based; numbers are sent as strings.
 */
public class OrderListRequestBean extends OpenAPIREQUEST_DATA {
    private String page;
    private String size;
    private String orderStatus;

    public OrderListRequestBean(String page, String size, String orderStatus) {
        this.page = page;
        this.size = size;
        this.orderStatus = orderStatus;
    }
}
