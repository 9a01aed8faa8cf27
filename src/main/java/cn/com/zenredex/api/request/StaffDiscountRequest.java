/*
 * Payload for the employee-status check named by getApiID, carrying a mobile number and a shop
 * code. Both are set in the constructor and can be replaced through the setters.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

public class StaffDiscountRequest extends BaseRequestData {

    private String mobile;
    private String shopCode;

    /**
     * Both parameters are strings, so passing them in the wrong order still compiles.
     */
    public StaffDiscountRequest(String mobile, String shopCode) {
        this.mobile = mobile;
        this.shopCode = shopCode;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getShopCode() {
        return this.shopCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.checkEmployeeStatus";
    }
}
