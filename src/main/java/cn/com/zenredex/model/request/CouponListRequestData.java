/*
 * searchType is stored unchecked, so text other than VALID, USED or EXPIRED still reaches the
 * server as given.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "couponList": the caller's coupons in one state, searchType VALID, USED or
 * EXPIRED.
 */
public class CouponListRequestData extends OpenAPIREQUEST_DATA {
    private String searchType;

    public CouponListRequestData(String searchType) {
        this.searchType = searchType;
    }
}
