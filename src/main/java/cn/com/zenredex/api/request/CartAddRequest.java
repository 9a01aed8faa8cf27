/*
 * Holds the parameters of one cart-add call under API id pcc.pccsys.pccord.cartAdd: shop and user,
 * the item and its unit, prices, quantity limits, flags, and a list of CartMo entries. The
 * constructor fills most fields at once. The rest (goodsId, classIDs, isSale, guqingFlg,
 * tafilename, skuId, unID and the two realItemID fields) stay at Java defaults, 0 or null, until
 * their setters run. CartMo entries are appended one at a time through addCartMo or swapped as a
 * whole with setCartMosList. getCartMosList hands out the same list object, so callers and this
 * request share it.
 */
package cn.com.zenredex.api.request;

import cn.com.zenredex.api.request.base.BaseRequestData;
import cn.com.zenredex.api.request.goods.CartMo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车
 */
public class CartAddRequest extends BaseRequestData {

    /**
     * 商店编码
     */
    private String shopCode;

    /**
     * User Id
     */
    private String userId;

    /**
     * 商品单位对应Id
     */
    private int itemID;

    /**
     * 上传编码
     */
    private String uncode;

    /**
     * 单位名称
     */
    private String unName;

    /**
     * 商品大类
     */
    private int mcID;

    /**
     * 购买后加入库存
     */
    private int rvFlg;

    /**
     * 1还是11是商品
     */
    private int type;

    /**
     * 是否计入销售 1 是 0 不是
     */
    private int xsdFlg;

    /**
     * 标准售价 / 礼品售价
     */
    private double stdPr;

    /**
     * 单位售价 / 兑换库存
     */
    private double unPr;

    /***
     * 定制商品中的备注
     * */
    private String customName;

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
     * 商品类别
     */
    private String classIDs;

    /**
     * 箱售价（0表示不可售
     */
    private double boxprice;

    /**
     * 箱含量
     */
    private int boxnum;

    /**
     * 购买数量
     */
    private int num;

    /**
     * 单位名称
     */
    private String unitName;

    /**
     * 售卖方式
     */
    private int saleType;

    /**
     * 店内售卖价格
     */
    private double price;

    /***
     * 是否固庆
     * */
    private int isSale;

    /**
     * pos用的
     */
    private int saleLimitQty;

    /**
     * 订单方式 0全部 1门店 2外卖
     */
    private int orderMode;

    /**
     * 商品是否为过期方案
     */
    private int guqingFlg;

    /**
     * 商品属性对应Id
     */
    private String itemClassIDs;

    /**
     * 图标
     */
    private String tafilename;

    /**
     * 最小购买数
     */
    private int minordercount;

    /**
     * 最大购买数
     */
    private int maxordercount;

    /**
     * 选择规格
     * */
    private String skuId;

    /**
     * Long form of the item id, kept apart from the int itemID field; the constructor does not set
     * it, so it reads 0 until setRealItemID is called.
     */
    private long realItemID;

    /**
     * String form of the item id, null until setRealItemID_String is called; nothing here keeps it
     * in step with realItemID.
     */
    private String realItemID_String;

    /**
     * Starts as an empty ArrayList, so addCartMo works right after construction without a separate
     * setup call.
     */
    private List<CartMo> cartMosList = new ArrayList<>();

    /**
     * constructor
     */
    public CartAddRequest(String userId, String shopCode, String code, int mcID, int type, String name,
                          String customName, String picUrl, int saleType, double price, double boxprice,
                          String unitName, int xsdFlg, int num, int boxnum, int itemID, int rvFlg,
                          String itemClassIDs, double stdPr, int orderMode, int saleLimitQty,
                          int minordercount, int maxordercount, double unPr, String uncode, String unName) {
        // Each parameter is copied into the field of the same name, and no field depends on
        // another, so the assignment order has no effect. The parameter order differs from the
        // field order (for example stdPr comes after itemClassIDs and unPr after maxordercount),
        // so positional calls must follow the signature, not the field list.
        this.userId = userId;
        this.shopCode = shopCode;
        this.code = code;
        this.mcID = mcID;
        this.type = type;
        this.name = name;
        this.customName = customName;
        this.picUrl = picUrl;
        this.saleType = saleType;
        this.price = price;
        this.itemClassIDs = itemClassIDs;
        this.unName = unName;
        // Stored as given: nothing here checks that minordercount <= num <= maxordercount or that
        // any count is non-negative.
        this.num = num;
        this.orderMode = orderMode;
        this.maxordercount = maxordercount;
        this.minordercount = minordercount;
        this.xsdFlg = xsdFlg;
        // boxprice and boxnum are stored independently; per the field comment a boxprice of 0
        // marks box sale as unavailable, and boxnum is not checked against it.
        this.boxprice = boxprice;
        this.boxnum = boxnum;
        this.itemID = itemID;
        this.rvFlg = rvFlg;
        this.stdPr = stdPr;
        this.saleLimitQty = saleLimitQty;
        this.unPr = unPr;
        this.uncode = uncode;
        // unitName and unName are separate fields fed by separate parameters; the constructor sets
        // both, and nothing here copies one into the other.
        this.unitName = unitName;
    }


    /**
     * Appends to whatever list cartMosList currently points at, keeping duplicates; after
     * setCartMosList(null) this call throws NullPointerException.
     */
    public void addCartMo(CartMo cartMo) {
        this.cartMosList.add(cartMo);
    }

    public int getBoxnum() {
        return boxnum;
    }

    public double getBoxprice() {
        return boxprice;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this request.
     */
    public List<CartMo> getCartMosList() {
        return cartMosList;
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

    public String getItemClassIDs() {
        return itemClassIDs;
    }

    public int getItemID() {
        return itemID;
    }

    public int getMaxordercount() {
        return maxordercount;
    }

    public int getMcID() {
        return mcID;
    }

    public int getMinordercount() {
        return minordercount;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public long getRealItemID() {
        return realItemID;
    }

    public String getRealItemID_String() {
        return realItemID_String;
    }

    public int getRvFlg() {
        return rvFlg;
    }

    public int getSaleLimitQty() {
        return saleLimitQty;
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

    public double getStdPr() {
        return stdPr;
    }

    public String getTafilename() {
        return tafilename;
    }

    public int getType() {
        return type;
    }

    /**
     * unID is declared near the end of the class and is never set by the constructor, so it reads
     * 0 unless setUnID was called.
     */
    public int getUnID() {
        return unID;
    }

    public String getUnName() {
        return unName;
    }

    public double getUnPr() {
        return unPr;
    }

    public String getUncode() {
        return uncode;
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
     * Replaces the list reference; the passed list is then shared with the caller, and later
     * addCartMo calls write into it.
     */
    public void setCartMosList(List<CartMo> cartMosList) {
        this.cartMosList = cartMosList;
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

    /**
     * goodsId can only be set through this setter, because the constructor takes no goods id;
     * otherwise it stays 0.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGuqingFlg(int guqingFlg) {
        this.guqingFlg = guqingFlg;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setItemClassIDs(String itemClassIDs) {
        this.itemClassIDs = itemClassIDs;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setMaxordercount(int maxordercount) {
        this.maxordercount = maxordercount;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setMinordercount(int minordercount) {
        this.minordercount = minordercount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Accepts the full long range; realItemID_String is not updated by this call.
     */
    public void setRealItemID(long realItemID) {
        this.realItemID = realItemID;
    }

    public void setRealItemID_String(String realItemID_String) {
        this.realItemID_String = realItemID_String;
    }

    public void setRvFlg(int rvFlg) {
        this.rvFlg = rvFlg;
    }

    public void setSaleLimitQty(int saleLimitQty) {
        this.saleLimitQty = saleLimitQty;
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

    public void setStdPr(double stdPr) {
        this.stdPr = stdPr;
    }

    public void setTafilename(String tafilename) {
        this.tafilename = tafilename;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnID(int unID) {
        this.unID = unID;
    }

    public void setUnName(String unName) {
        this.unName = unName;
    }

    public void setUnPr(double unPr) {
        this.unPr = unPr;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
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
     * 单位Id
     */
    private int unID;

    /**
     * Returns the fixed API id for the cart-add operation; CartTcAddRequest returns the same
     * string.
     */
    @Override
    public String getApiID() {
        return "pcc.pccsys.pccord.cartAdd";
    }
}
