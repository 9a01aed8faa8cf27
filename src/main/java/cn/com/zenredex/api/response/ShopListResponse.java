/*
 * Describes one shop entry as a mutable bean with the same flat fields as ShopGetResponse, but
 * without the image or time lists. Each coordinate field has two getter spellings and two setter
 * spellings, all reading or writing the one underlying field. The stored value is therefore
 * whatever the last setter called wrote.
 */
package cn.com.zenredex.api.response;

public class ShopListResponse {

    private String id;

    /**
     * Timestamps are primitive longs and read 0 when unset.
     */
    private long createdDate;
    private long updatedDate;
    private int shopId;
    private String shopCode;
    private String shopName;
    private String cityName;
    private int manageTypeId;
    private String manageTypeName;
    private String contactTel;
    private String address;
    private String remark;
    /**
     * The coordinates are text, so parsing them is left to the caller.
     */
    private String xCoordinate;
    private String yCoordinate;
    /**
     * distance is an int and is not derived from the coordinates here.
     */
    private int distance;
    private int status;
    private String onOffTime;
    private String tagName;
    private String tagValue;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public int getManageTypeId() {
        return manageTypeId;
    }

    public String getManageTypeName() {
        return manageTypeName;
    }

    public String getOnOffTime() {
        return onOffTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagValue() {
        return tagValue;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * getXCoordinate maps to the JavaBeans property XCoordinate, because the Introspector leaves a
     * name unchanged when its first two letters are capitals. getxCoordinate below maps to
     * xCoordinate. Both return the same field.
     */
    public String getXCoordinate() {
        return xCoordinate;
    }

    public String getYCoordinate() {
        return yCoordinate;
    }

    /**
     * A second spelling for the same value, which gives the lowercase xCoordinate property name.
     */
    public String getxCoordinate() {
        return xCoordinate;
    }

    public String getyCoordinate() {
        return yCoordinate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManageTypeId(int manageTypeId) {
        this.manageTypeId = manageTypeId;
    }

    public void setManageTypeName(String manageTypeName) {
        this.manageTypeName = manageTypeName;
    }

    public void setOnOffTime(String onOffTime) {
        this.onOffTime = onOffTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * setXCoordinate and setxCoordinate both assign xCoordinate. For example, setXCoordinate("1")
     * followed by setxCoordinate("2") leaves both getters returning "2".
     */
    public void setXCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    /**
     * The yCoordinate setters pair up the same way: either one overwrites the single field.
     */
    public void setYCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    /**
     * Nothing here checks that the value parses as a number.
     */
    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }
}
