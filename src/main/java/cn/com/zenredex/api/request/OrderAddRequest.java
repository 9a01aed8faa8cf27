/*
 * Builds the payload for placing an order. The constructor takes store, price, contact, payment
 * and dining details. It derives shopCode from storeId and sets both payMoney and realPrice from
 * totalFee, while tableNumber and isCoupon keep their defaults. Coupons are added afterwards
 * through addCoupon, into a list that starts empty in each instance. Setters can override any
 * derived value after construction, so the copies made in the constructor only match while nothing
 * is changed later.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;

import java.util.ArrayList;
import java.util.List;

public class OrderAddRequest extends BaseRequestData {

    /**
     * Starts as "1" in every instance; the constructor does not take it, so only setIsNewOrders
     * changes it.
     */
    private String isNewOrders = "1";
    /**
     * Created empty rather than null, so addCoupon works on a new request without first calling
     * setCouponList.
     */
    private List<Coupon> couponList = new ArrayList<>();
    private String storeId;
    /**
     * Not a constructor parameter; the constructor copies storeId into it.
     */
    private String shopCode;
    private String storeCname;

    //下单金额
    private double totalFee;
    //下单前的价格
    private double totalPrice;
    //优惠金额
    private double disPrice;
    private String contactPerson;
    private String contactPhone;
    private int payType;
    //实付金额
    private double payMoney;
    /**
     * Not passed in either; the constructor sets it to totalFee, the same as payMoney.
     */
    private double realPrice;
    private int dineWayCode;
    private String userId;
    private String orderIsBook;
    private String arriveTime;
    //会员卡代码
    private String mcID;
    private String remarks;
    //订单项目列表
    private String mosList;
    private int isPackage;
    private String coffeeBean;

    private int isPreferential;

    /**
     * All 18 parameters are positional and several share a type, so swapping for example
     * totalPrice and disPrice, or userId and orderIsBook, still compiles. Note that totalFee comes
     * after payType in the list, not beside the other prices.
     */
    public OrderAddRequest(String storeId, String storeCname, double totalPrice,
                           double disPrice, String contactPerson, String contactPhone,
                           int payType, double totalFee, int dineWayCode, String userId,
                           String orderIsBook, String arriveTime, String mcID,
                           String remarks, String mosList, int isPackage,
                           String coffeeBean, int isPreferential) {
        this.storeId = storeId;
        // Equals storeId only at construction; setStoreId and setShopCode each change one field,
        // so afterwards the two can differ.
        this.shopCode = storeId;
        this.storeCname = storeCname;
        this.totalFee = totalFee;
        this.totalPrice = totalPrice;
        this.disPrice = disPrice;
        this.contactPerson = contactPerson;
        this.contactPhone = contactPhone;
        this.payType = payType;
        // payMoney and realPrice are both taken from totalFee and not worked out from totalPrice
        // and disPrice. For example, totalPrice 30, disPrice 1.5 and totalFee 28.5 give payMoney
        // 28.5 and realPrice 28.5.
        this.payMoney = totalFee;
        this.realPrice = totalFee;
        this.dineWayCode = dineWayCode;
        this.userId = userId;
        this.orderIsBook = orderIsBook;
        this.arriveTime = arriveTime;
        this.mcID = mcID;
        this.remarks = remarks;
        this.mosList = mosList;
        this.isPackage = isPackage;
        this.coffeeBean = coffeeBean;
        this.isPreferential = isPreferential;
    }

    /**
     * Not set by the constructor, so it stays 0 unless setTableNumber is called.
     */
    private int tableNumber;

    /**
     * Stays null unless setIsCoupon is called; nothing here ties it to the contents of couponList.
     */
    private String isCoupon;

    /**
     * Appends to whatever list is current. After setCouponList the coupon goes into the new list,
     * and if that list is null this throws NullPointerException.
     */
    public void addCoupon(Coupon coupon){
        couponList.add(coupon);
    }

    public String getArriveTime() {
        return this.arriveTime;
    }

    public String getCoffeeBean() {
        return this.coffeeBean;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public String getContactPhone() {
        return this.contactPhone;
    }

    /**
     * Returns the list field itself, so changes made through the returned list are seen by this
     * request.
     */
    public List<Coupon> getCouponList() {
        return this.couponList;
    }

    public int getDineWayCode() {
        return this.dineWayCode;
    }

    public double getDisPrice() {
        return this.disPrice;
    }

    public String getIsCoupon() {
        return this.isCoupon;
    }

    public String getIsNewOrders() {
        return this.isNewOrders;
    }

    public int getIsPackage() {
        return this.isPackage;
    }

    public int getIsPreferential() {
        return this.isPreferential;
    }

    public String getMcID() {
        return this.mcID;
    }

    public String getMosList() {
        return this.mosList;
    }

    public String getOrderIsBook() {
        return this.orderIsBook;
    }

    public double getPayMoney() {
        return this.payMoney;
    }

    public int getPayType() {
        return this.payType;
    }

    public double getRealPrice() {
        return this.realPrice;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public String getShopCode() {
        return this.shopCode;
    }

    public String getStoreCname() {
        return this.storeCname;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public int getTableNumber() {
        return this.tableNumber;
    }

    public double getTotalFee() {
        return this.totalFee;
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setCoffeeBean(String coffeeBean) {
        this.coffeeBean = coffeeBean;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Replaces the list outright. Coupons added earlier stay in the old list and are no longer
     * part of this request.
     */
    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setDineWayCode(int dineWayCode) {
        this.dineWayCode = dineWayCode;
    }

    public void setDisPrice(double disPrice) {
        this.disPrice = disPrice;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsNewOrders(String isNewOrders) {
        this.isNewOrders = isNewOrders;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public void setIsPreferential(int isPreferential) {
        this.isPreferential = isPreferential;
    }

    public void setMcID(String mcID) {
        this.mcID = mcID;
    }

    public void setMosList(String mosList) {
        this.mosList = mosList;
    }

    public void setOrderIsBook(String orderIsBook) {
        this.orderIsBook = orderIsBook;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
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

    public void setTableNumber(int tableNumber) {
        this.tableNumber = tableNumber;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.orderAdd";
    }

    /**
     * One coupon entry held in couponList, made of three string fields. Fill it with the
     * three-argument constructor, or with the no-argument constructor followed by the setters.
     */
    public static class Coupon {

        private String quanid;
        private String accountid;
        private String quanname;

        public String getAccountid() {
            return this.accountid;
        }

        public String getQuanid() {
            return this.quanid;
        }

        public String getQuanname() {
            return this.quanname;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setQuanid(String quanid) {
            this.quanid = quanid;
        }

        public void setQuanname(String quanname) {
            this.quanname = quanname;
        }

        /**
         * Leaves all three fields null until the setters are called.
         */
        public Coupon() {
        }
        public Coupon(String quanid,String accountid,String quanname) {
            this.quanid = quanid;
            this.accountid = accountid;
            this.quanname = quanname;
        }
    }
}
