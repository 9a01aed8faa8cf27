/*
 * Describes one shop as a mutable bean, with two nested static types for the shop's image entries
 * and its time entries, held in lists. The outer class exposes getter and setter pairs that store
 * values unchanged, while the nested classes declare getters only. Location is kept as text
 * coordinates plus an int distance. No field is derived from another, so distance is never
 * computed from the coordinates here.
 */
package cn.com.zenredex.api.response;

import java.util.List;

public class ShopGetResponse {

    /**
     * distance is an int, so any fractional value must be converted before it is set. The unit is
     * not fixed here.
     */
    private int distance;
    /**
     * The coordinates are Strings, not numbers, so any arithmetic on them needs parsing first. A
     * null or malformed value is not caught by this class.
     */
    private String xCoordinate;
    private String yCoordinate;

    private String id;
    private String onOffTime;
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
     * status is an int that defaults to 0 until set. The class defines no allowed values for it.
     */
    private int status;
    private long createdDate;
    private long updatedDate;
    private String tagName;
    private String tagValue;
    /**
     * Both lists stay null until their setters are called, so callers iterating them should expect
     * null as well as an empty list.
     */
    private List<ShopImgBean> shopImgList;
    private List<OrderTimeBean> orderTimeList;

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

    /**
     * Returns the stored list reference itself, so changes made through it are visible to every
     * holder of this instance.
     */
    public List<OrderTimeBean> getOrderTimeList() {
        return orderTimeList;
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

    public List<ShopImgBean> getShopImgList() {
        return shopImgList;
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
     * Naming the getter with a lowercase letter after get gives the JavaBeans property name
     * xCoordinate. A getXCoordinate spelling would map to XCoordinate instead, because the
     * Introspector keeps a name unchanged when its first two letters are capitals.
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

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * through getOrderTimeList.
     */
    public void setOrderTimeList(List<OrderTimeBean> orderTimeList) {
        this.orderTimeList = orderTimeList;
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

    /**
     * Works like setOrderTimeList: the reference is kept as given, and null is accepted.
     */
    public void setShopImgList(List<ShopImgBean> shopImgList) {
        this.shopImgList = shopImgList;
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
     * The setter's spelling matches getxCoordinate, so both resolve to the same xCoordinate
     * property.
     */
    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    /**
     * The class is static, so it can be created without an outer ShopGetResponse. Only getters are
     * declared and the fields are private, so outside code cannot change an instance. Its fields
     * hold null or 0 unless something fills them by reflection.
     */
    public static class ShopImgBean {

        private String id;
        private String imgUrl;
        private String storeCode;
        private String imgType;
        /**
         * imgOrder is an int that defaults to 0. shopImgList is not sorted by it anywhere here.
         */
        private int imgOrder;
        private String delFlag;
        private String createdBy;
        private long createdDate;
        private String updatedBy;
        private long updatedDate;
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        public int getImgOrder() {
            return imgOrder;
        }

        public String getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }
    }

    /**
     * A static nested type with getters only, like ShopImgBean. Its fields can be filled only by
     * reflection and otherwise stay at their defaults.
     */
    public static class OrderTimeBean {

        private long createdDate;
        private long updatedDate;
        private String checked;
        /**
         * week is an int with no range check.
         */
        private int week;
        private String storeCode;
        private String storeName;
        /**
         * startTime and endTime are Strings. Nothing checks their format or that one comes before
         * the other.
         */
        private String startTime;
        private String endTime;
        private String createdBy;
        private String updatedBy;
        private String id;

        public String getChecked() {
            return checked;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        public int getWeek() {
            return week;
        }
    }
}
