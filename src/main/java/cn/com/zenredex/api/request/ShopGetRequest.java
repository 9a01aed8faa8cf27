/*
 * Single-shop lookup payload: a shop code plus x and y coordinates, all strings, set in the
 * constructor and exposed by the accessors, with getApiID naming the shop-get call.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

public class ShopGetRequest extends BaseRequestData {
    private String shopCode;
    /**
     * Coordinates are kept as strings, so no numeric range or format is checked in this class.
     */
    private String xCoordinate;
    private String yCoordinate;

    public ShopGetRequest(String shopCode, String xCoordinate, String yCoordinate) {
        this.shopCode = shopCode;
        this.xCoordinate = xCoordinate;
        this.yCoordinate = yCoordinate;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getxCoordinate() {
        return xCoordinate;
    }

    public String getyCoordinate() {
        return yCoordinate;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.shopGet";
    }
}
