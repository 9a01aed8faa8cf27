/*
 * Holds the parameters for adding an item that carries tcID, realTcID, tcPr and tcClassIDs to the
 * cart. It is sent under the same API id, pcc.pccsys.pccord.cartAdd, as CartAddRequest. The
 * constructor fills most fields; price stays 0.0 and unID stays at its -1 initializer until their
 * setters are called. CartTcItem entries collect in a list that starts empty, grows through
 * addCartTcItem, and is shared with callers through getCartTcItemList and setCartTcItemList.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;
import cn.com.zenredex.api.request.goods.CartTcItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车
 */
public class CartTcAddRequest extends BaseRequestData {

    /**
     * 商店编码
     */
    private String shopCode;

    /**
     * User Id
     */
    private String userId;

    /**
     * 商品分类
     */
    private int mcID;

    /**
     * 商品编码
     */
    private String code;

    /**
     * 商品Id
     */
    private int goodsId;

    /**
     * 商品名字
     */
    private String name;

    /**
     * 商品图片
     */
    private String picUrl;

    /**
     * 商品Id
     */
    private String realTcID;

    /**
     * 1还是11是商品
     */
    private int type;

    /**
     * 售卖方式
     */
    private int saleType;

    /**
     * 购买数量
     */
    private int num;

    /**
     * 单位售价
     */
    private double price;

    /***
     * 是否固庆
     * */
    private int isSale;

    /**
     * 选择规格
     * */
    private String skuId;

    /**
     * Created empty, so addCartTcItem can be called straight after construction.
     */
    private List<CartTcItem> cartTcItemList = new ArrayList<>();

    /**
     * 单位Id
     */
    private int unID = -1;



    /**
     * 商品类别
     */
    private String classIDs;

    /**
     * 装修Id
     */
    private int tcID;

    /**
     * 是否计入销售 1 是 0 不是
     */
    private int xsdFlg;

    /**
     * 下单界面装修Id的分类列表
     */
    private String tcClassIDs;

    /**
     * 箱售价（0表示不可售
     */
    private double boxprice;

    /**
     * 箱含量
     */
    private int boxnum;

    /**
     * 商品是否为过期方案
     */
    private int guqingFlg;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 标准售价 / 礼品售价
     */
    private double tcPr;

    /***
     * 定制商品中的备注
     * */
    private String customName;


    /**
     * constructor
     * @param shopCode
     * @param userId
     * @param type
     * @param num
     * @param skuId
     * @param mcID
     * @param code
     * @param classIDs
     * @param goodsId
     * @param saleType
     * @param xsdFlg
     * @param tcClassIDs
     * @param boxnum
     * @param guqingFlg
     * @param unitName
     * @param tcPr
     * @param customName
     * @param boxprice
     * @param realTcID
     * @param name
     * @param isSale
     * @param tcID
     * @param picUrl
     */
    public CartTcAddRequest(String shopCode, String userId, int type, int num, String skuId, int mcID, String code,
                            String classIDs, int goodsId, int saleType, int xsdFlg, String tcClassIDs, int boxnum,
                            int guqingFlg, String unitName, double tcPr, String customName, double boxprice,
                            String realTcID, String name, int isSale, int tcID, String picUrl) {
        // Each parameter goes to the field of the same name. The parameter order (shop, user,
        // type, num, skuId, mcID, ...) does not follow the field order, so positional calls must
        // follow the signature. price and unID are not among the parameters.
        this.shopCode = shopCode;
        this.userId = userId;
        this.type = type;
        // num is stored as given, with no lower or upper bound; this request has no min or max
        // order counts.
        this.num = num;
        this.skuId = skuId;
        this.mcID = mcID;
        this.code = code;
        this.classIDs = classIDs;
        // goodsId is an int while realTcID is a String; both are stored as passed.
        this.goodsId = goodsId;
        this.saleType = saleType;
        this.xsdFlg = xsdFlg;
        this.tcClassIDs = tcClassIDs;
        this.boxnum = boxnum;
        this.guqingFlg = guqingFlg;
        this.unitName = unitName;
        // tcPr holds the price passed in; the separate price field is not filled from it, so
        // getPrice returns 0.0 unless setPrice is called.
        this.tcPr = tcPr;
        this.customName = customName;
        // Per the field comment, a boxprice of 0 means box sale is unavailable; boxnum is stored
        // without being checked against boxprice.
        this.boxprice = boxprice;
        this.realTcID = realTcID;
        this.name = name;
        // isSale is an int flag stored as given; no value range is enforced.
        this.isSale = isSale;
        this.tcID = tcID;
        this.picUrl = picUrl;
    }


    /**
     * Appends to the current list with no duplicate check; after setCartTcItemList(null) it throws
     * NullPointerException.
     */
    public void addCartTcItem(CartTcItem cartTcItem) {
        this.cartTcItemList.add(cartTcItem);
    }

    public int getBoxnum() {
        return boxnum;
    }

    public double getBoxprice() {
        return boxprice;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<CartTcItem> getCartTcItemList() {
        return cartTcItemList;
    }

    public String getClassIDs() {
        return classIDs;
    }

    public String getCode() {
        return code;
    }

    public String getCustomName() {
        return customName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGuqingFlg() {
        return guqingFlg;
    }

    public int getIsSale() {
        return isSale;
    }

    public int getMcID() {
        return mcID;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Reads the price field, which the constructor leaves at 0.0.
     */
    public double getPrice() {
        return price;
    }

    public String getRealTcID() {
        return realTcID;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTcClassIDs() {
        return tcClassIDs;
    }

    public int getTcID() {
        return tcID;
    }

    public double getTcPr() {
        return tcPr;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns -1 unless setUnID was called, because the field starts at -1 and the constructor
     * does not touch it; CartAddRequest's unID defaults to 0 instead.
     */
    public int getUnID() {
        return unID;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserId() {
        return userId;
    }

    public int getXsdFlg() {
        return xsdFlg;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public void setBoxprice(double boxprice) {
        this.boxprice = boxprice;
    }

    /**
     * Replaces the list reference; the given list is then shared with the caller.
     */
    public void setCartTcItemList(List<CartTcItem> cartTcItemList) {
        this.cartTcItemList = cartTcItemList;
    }

    public void setClassIDs(String classIDs) {
        this.classIDs = classIDs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGuqingFlg(int guqingFlg) {
        this.guqingFlg = guqingFlg;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * realTcID is a String, kept separate from the int tcID set through setTcID.
     */
    public void setRealTcID(String realTcID) {
        this.realTcID = realTcID;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTcClassIDs(String tcClassIDs) {
        this.tcClassIDs = tcClassIDs;
    }

    public void setTcID(int tcID) {
        this.tcID = tcID;
    }

    public void setTcPr(double tcPr) {
        this.tcPr = tcPr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnID(int unID) {
        this.unID = unID;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }

    /**
     * Returns the same id string as CartAddRequest; the two differ only in the fields they carry.
     */
    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartAdd";
    }
}
