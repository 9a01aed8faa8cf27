/*
 * Carries the data of one order as a plain mutable bean: each private field is read by a getter
 * and overwritten by a setter, with no conversion, validation or derived value between them.
 * Nothing ties fields together, so amounts such as totalPrice, disPrice and totalFee stay whatever
 * their setters were given and are never recomputed from one another. No call order is required.
 * An unset field returns its Java default (null, 0 or 0.0), except tablenumber, which starts as an
 * empty string.
 */
package cn.com.zenredex.api.response;

/**
 * 订单详情
 */
public class OrderDetailResponse {

    private String id;
    /**
     * Timestamps are primitive longs, so an unset value reads as 0 and cannot be told apart from a
     * stored 0. The unit is not fixed here.
     */
    private long createdDate;
    private long updatedDate;
    /**
     * Fields named like flags (valid, isPay, isCanel, isPackage, orderIsBook) are Strings, while
     * synStatus, isQuan and synNposStatus are ints. The class accepts any string or int, so
     * callers must compare the Strings with equals and must know the values the source sends.
     */
    private String valid;
    private int synStatus;
    private String shopCode;
    private String isPay;
    private String orderNo;
    private String orderStatus;
    private int mcID;
    private String arriveTime;
    private String payType;
    private String contactPerson;
    private String remarks;
    /**
     * Amounts are doubles stored exactly as given. In binary floating point, sums can drift: for
     * example, 0.1 + 0.2 evaluates to 0.30000000000000004. Any comparison or display of these
     * values needs rounding by the caller.
     */
    private double totalPrice;
    private double disPrice;
    private String ecouponName;
    private int quanNumber;
    private String contactPhone;
    private int isQuan;
    /**
     * mosList is one String, not a collection. If it holds several entries, splitting or parsing
     * them is left to the caller.
     */
    private String mosList;
    private int synNposStatus;
    private String dineWayPcount;
    private double totalFee;
    private String cancelReason;
    private String synNposDescribe;
    private String dineWayCode;
    private String buUserNo;
    private String  orderIsBook;
    private String posId;
    private double coffeeBean;
    private String isCanel;
    private String userId;
    private String isPackage;
    private String fetchMealCode;
    private String storeId;
    private String channelId;
    /**
     * This is the only field with an initializer. A new instance returns an empty string from
     * getTablenumber instead of null, but setTablenumber(null) still stores null afterwards.
     */
    private String tablenumber="";
    private String storeCname;
    /**
     * type is an int that defaults to 0. The class defines no allowed values for it.
     */
    private int type;

    /**
     * The getters come first, in alphabetical order of property, and each returns its field
     * directly. Under JavaBeans naming, getIsPay exposes a property called isPay, not pay.
     */
    public String getArriveTime() {
        return arriveTime;
    }

    public String getBuUserNo() {
        return buUserNo;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getChannelId() {
        return channelId;
    }

    public double getCoffeeBean() {
        return coffeeBean;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDineWayCode() {
        return dineWayCode;
    }

    public String getDineWayPcount() {
        return dineWayPcount;
    }

    public double getDisPrice() {
        return disPrice;
    }

    public String getEcouponName() {
        return ecouponName;
    }

    public String getFetchMealCode() {
        return fetchMealCode;
    }

    public String getId() {
        return id;
    }

    public String getIsCanel() {
        return isCanel;
    }

    public String getIsPackage() {
        return isPackage;
    }

    public String getIsPay() {
        return isPay;
    }

    public int getIsQuan() {
        return isQuan;
    }

    public int getMcID() {
        return mcID;
    }

    public String getMosList() {
        return mosList;
    }

    public String getOrderIsBook() {
        return orderIsBook;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPosId() {
        return posId;
    }

    public int getQuanNumber() {
        return quanNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getStoreCname() {
        return storeCname;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSynNposDescribe() {
        return synNposDescribe;
    }

    public int getSynNposStatus() {
        return synNposStatus;
    }

    public int getSynStatus() {
        return synStatus;
    }

    /**
     * Returns an empty string on a fresh instance, because of the field initializer. It returns
     * null only after null has been set explicitly.
     */
    public String getTablenumber() {
        return tablenumber;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getValid() {
        return valid;
    }

    /**
     * The setters mirror the getters in the same alphabetical order and assign their argument
     * unchanged. There is no trimming, range check or null check, so a later call simply
     * overwrites an earlier one.
     */
    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setBuUserNo(String buUserNo) {
        this.buUserNo = buUserNo;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCoffeeBean(double coffeeBean) {
        this.coffeeBean = coffeeBean;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDineWayCode(String dineWayCode) {
        this.dineWayCode = dineWayCode;
    }

    public void setDineWayPcount(String dineWayPcount) {
        this.dineWayPcount = dineWayPcount;
    }

    public void setDisPrice(double disPrice) {
        this.disPrice = disPrice;
    }

    public void setEcouponName(String ecouponName) {
        this.ecouponName = ecouponName;
    }

    public void setFetchMealCode(String fetchMealCode) {
        this.fetchMealCode = fetchMealCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCanel(String isCanel) {
        this.isCanel = isCanel;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setIsQuan(int isQuan) {
        this.isQuan = isQuan;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setMosList(String mosList) {
        this.mosList = mosList;
    }

    public void setOrderIsBook(String orderIsBook) {
        this.orderIsBook = orderIsBook;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setQuanNumber(int quanNumber) {
        this.quanNumber = quanNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setStoreCname(String storeCname) {
        this.storeCname = storeCname;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSynNposDescribe(String synNposDescribe) {
        this.synNposDescribe = synNposDescribe;
    }

    public void setSynNposStatus(int synNposStatus) {
        this.synNposStatus = synNposStatus;
    }

    public void setSynStatus(int synStatus) {
        this.synStatus = synStatus;
    }

    /**
     * Overwrites the empty-string default. Passing null makes getTablenumber return null from then
     * on.
     */
    public void setTablenumber(String tablenumber) {
        this.tablenumber = tablenumber;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * totalPrice is independent of disPrice and totalFee: setting one does not update the others.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * valid accepts any String, including null. Nothing here restricts its values.
     */
    public void setValid(String valid) {
        this.valid = valid;
    }
}
