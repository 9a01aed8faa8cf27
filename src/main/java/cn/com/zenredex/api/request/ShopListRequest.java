/*
 * Shop-list query payload filtered by tag value, city name and a coordinate pair. It also has a
 * status field that starts at "0" in every instance.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

public class ShopListRequest extends BaseRequestData {

    /**
     * Not a constructor parameter; only setStatus changes it from "0".
     */
    private String status = "0";
    private String tagValue;
    private String cityName;
    private String yCoordinate;
    private String xCoordinate;

    /**
     * Parameters come in the order tagValue, cityName, y, then x, the reverse of the x-then-y
     * order in ShopGetRequest. All four are strings, so swapped coordinates compile without error.
     */
    public ShopListRequest(String tagValue, String cityName, String yCoordinate, String xCoordinate) {
        this.tagValue = tagValue;
        this.cityName = cityName;
        this.yCoordinate = yCoordinate;
        this.xCoordinate = xCoordinate;


    }

    public String getCityName() {
        return this.cityName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTagValue() {
        return this.tagValue;
    }

    public String getxCoordinate() {
        return this.xCoordinate;
    }

    public String getyCoordinate() {
        return this.yCoordinate;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.shopList";
    }
}
