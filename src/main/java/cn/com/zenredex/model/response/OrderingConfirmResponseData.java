/*
 * Holds the fields of one ordering confirmation as a plain mutable bean. Each field has one getter
 * that returns it unchanged and one setter that stores its argument as given, with no validation
 * or conversion. Getters and setters share no state beyond the field they touch, so callers may
 * fill and read the bean in any order. Fields that are never set keep Java defaults: the String
 * fields read as null and the numeric fields read as 0.
 */
package cn.com.zenredex.model.response;

public class OrderingConfirmResponseData {

    private String arriveTime;
    private String buUserNo;
    private String channelId;
    /**
     * Held as a double, so any value the caller expects to be exact may carry binary rounding
     * error.
     */
    private double coffeeBean;
    private String contactPerson;
    private String contactPhone;
    /**
     * Stored as a raw long with no unit handling here. It passes through the getter and setter
     * untouched, and it reads as 0 until it is set.
     */
    private long createdDate;
    private String dineWayCode;
    /**
     * Kept as a String rather than a number, so a caller that reads it as a number must parse it.
     * Integer.parseInt throws NumberFormatException on null or on non-digit text.
     */
    private String dineWayPcount;
    private String id;
    /**
     * These flag-named fields are Strings and read as null when unset, while isQuan below is an
     * int that reads as 0. A check written for one kind does not carry over to the other.
     */
    private String isCanel;
    private String isCoupon;
    private String isPackage;
    /**
     * An int, unlike the String flags above it.
     */
    private int isQuan;
    private int optCounter;
    private String orderIsBook;
    private String orderNo;
    private String orderStatus;
    private String payType;
    private String posId;
    /**
     * An int, so an unset value cannot be told apart from a real 0.
     */
    private int quanNumber;
    private String remarks;
    private String storeCode;
    private String storeId;
    /**
     * Also an int defaulting to 0, like isQuan and optCounter.
     */
    private int synStatus;
    /**
     * A double, so sums carry binary rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Compare such results with a tolerance rather than ==.
     */
    private double totalFee;
    private long updatedDate;
    private String userId;
    private String valid;

    /**
     * Each getter returns the stored field as it is, without defaulting or copying.
     */
    public String getArriveTime () {
        return arriveTime;
    }

    public String getBuUserNo () {
        return buUserNo;
    }

    public String getChannelId () {
        return channelId;
    }

    public double getCoffeeBean () {
        return coffeeBean;
    }

    public String getContactPerson () {
        return contactPerson;
    }

    public String getContactPhone () {
        return contactPhone;
    }

    public long getCreatedDate () {
        return createdDate;
    }

    public String getDineWayCode () {
        return dineWayCode;
    }

    public String getDineWayPcount () {
        return dineWayPcount;
    }

    public String getId () {
        return id;
    }

    public String getIsCanel () {
        return isCanel;
    }

    public String getIsCoupon () {
        return isCoupon;
    }

    public String getIsPackage () {
        return isPackage;
    }

    public int getIsQuan () {
        return isQuan;
    }

    public int getOptCounter () {
        return optCounter;
    }

    public String getOrderIsBook () {
        return orderIsBook;
    }

    public String getOrderNo () {
        return orderNo;
    }

    public String getOrderStatus () {
        return orderStatus;
    }

    public String getPayType () {
        return payType;
    }

    public String getPosId () {
        return posId;
    }

    public int getQuanNumber () {
        return quanNumber;
    }

    public String getRemarks () {
        return remarks;
    }

    public String getStoreCode () {
        return storeCode;
    }

    public String getStoreId () {
        return storeId;
    }

    public int getSynStatus () {
        return synStatus;
    }

    public double getTotalFee () {
        return totalFee;
    }

    public long getUpdatedDate () {
        return updatedDate;
    }

    public String getUserId () {
        return userId;
    }

    public String getValid () {
        return valid;
    }

    /**
     * Each setter stores what it is given directly, including null for String fields, and nothing
     * is trimmed or checked.
     */
    public void setArriveTime ( String arriveTime ) {
        this.arriveTime = arriveTime;
    }

    public void setBuUserNo ( String buUserNo ) {
        this.buUserNo = buUserNo;
    }

    public void setChannelId ( String channelId ) {
        this.channelId = channelId;
    }

    public void setCoffeeBean ( double coffeeBean ) {
        this.coffeeBean = coffeeBean;
    }

    public void setContactPerson ( String contactPerson ) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone ( String contactPhone ) {
        this.contactPhone = contactPhone;
    }

    public void setCreatedDate ( long createdDate ) {
        this.createdDate = createdDate;
    }

    public void setDineWayCode ( String dineWayCode ) {
        this.dineWayCode = dineWayCode;
    }

    public void setDineWayPcount ( String dineWayPcount ) {
        this.dineWayPcount = dineWayPcount;
    }

    public void setId ( String id ) {
        this.id = id;
    }

    public void setIsCanel ( String isCanel ) {
        this.isCanel = isCanel;
    }

    public void setIsCoupon ( String isCoupon ) {
        this.isCoupon = isCoupon;
    }

    public void setIsPackage ( String isPackage ) {
        this.isPackage = isPackage;
    }

    public void setIsQuan ( int isQuan ) {
        this.isQuan = isQuan;
    }

    public void setOptCounter ( int optCounter ) {
        this.optCounter = optCounter;
    }

    public void setOrderIsBook ( String orderIsBook ) {
        this.orderIsBook = orderIsBook;
    }

    public void setOrderNo ( String orderNo ) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus ( String orderStatus ) {
        this.orderStatus = orderStatus;
    }

    public void setPayType ( String payType ) {
        this.payType = payType;
    }

    public void setPosId ( String posId ) {
        this.posId = posId;
    }

    public void setQuanNumber ( int quanNumber ) {
        this.quanNumber = quanNumber;
    }

    public void setRemarks ( String remarks ) {
        this.remarks = remarks;
    }

    public void setStoreCode ( String storeCode ) {
        this.storeCode = storeCode;
    }

    public void setStoreId ( String storeId ) {
        this.storeId = storeId;
    }

    public void setSynStatus ( int synStatus ) {
        this.synStatus = synStatus;
    }

    public void setTotalFee ( double totalFee ) {
        this.totalFee = totalFee;
    }

    public void setUpdatedDate ( long updatedDate ) {
        this.updatedDate = updatedDate;
    }

    public void setUserId ( String userId ) {
        this.userId = userId;
    }

    public void setValid ( String valid ) {
        this.valid = valid;
    }
}
