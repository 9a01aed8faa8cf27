/*
 * Carries one goods record from a goods list response, using plain getters and setters with no
 * other logic. GoodsListData's constructor reads every value here except customNames and
 * customName. Its category type, display name and introduction come instead from a CustomName
 * passed beside the response. priceList and customNames start as empty lists, while gradeLst,
 * planIds and planNames start null, so readers must handle both cases.
 */
package cn.com.zenredex.api.response;

import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.Price;
import cn.com.zenredex.api.response.goods_list.CustomName;
import cn.com.zenredex.api.response.goods_list.Grade;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are mutable, and getters hand back the stored objects. A list obtained from a getter
 * is therefore the same list held by any GoodsListData built from this object.
 */
public class GoodsListResponse {

    /**
     * Starts as an empty list so reading it before it is filled gives no null. It becomes null
     * only if setPriceList is passed null.
     */
    private List<Price> priceList = new ArrayList<>(); //@: 价格列表（值有类型下的价格-typecode， 套餐相关商品价格-stdPr）

    /**
     * GoodsListData does not read this list. Each CustomName it needs arrives as a separate
     * constructor argument.
     */
    private List<CustomName> customNames = new ArrayList<>(); //客户端属性值

    /**
     * This single string is not copied into GoodsListData, whose customName comes from the
     * CustomName argument instead.
     */
    private String customName;

    private int mcID; //N：商品的标识码

    private int itemID; //N：商品ID

    private String name; //S：商品名称

    private String unitName; //S：单位名

    private double stdPr; //N：商品价格

    private double miniPrice; //N：商品套餐价格

    private int saleLimitQty; //N：商品限售份数

    private int saleType; //N：商品销售类型(1-单品;2-套餐;3-加料;4-赠品)

    private int rvFlg; //N：退货标志（1可以退货，0不可以退货）

    private int xsdFlg; //N：消费盒可打开标志(1-可以，0-不可以)

    private int orderMode; //N：商品的销售方式（1-既可以堂食也可以外卖，2-堂食专用，3-外卖专用）

    private double boxprice; //N：商品的外卖盒单价

    private int boxnum; //N：所用外卖盒

    private int minordercount; //N：商品的最少订购量

    private int maxordercount; //N：商品的最大订购量

    private int weight; //N：商品重量,以克为单位

    private String code;//S 商品SAP对应编码

    private Picture picture;

    private int tcID;//N：平台编号

    private double tcPr;//N：平台价格

    private int mincount;//N：日限价商品的日最小销售数量

    private int maxcount;//N：日限价商品的日最大销售数量

    private int minLimitCount;//N：单品最少购买个数

    private int maxLimitCount;//N：单品最大购买个数

    private int type;//是否是单品（0：否；1：是）

    private String shopCode;//商品SAP编码

    private String itemClassIDs;//N：商品标识码

    private String tcClassIDs;//N：平台标识码（逗号隔开）

    private long updatedDate;

    private long createdDate;

    private String id;
    //补充字段
    private String categoryIds;//商品分类标识码(多个逗号分隔)

    private String classIDs;//套餐能选中的商品标识码（逗号隔开）

    private int goodsId; //补充字段 商品ID

    private int monthlySales; //月销售数量

    private String tafilename;

    private int guqingFlg; //N：商品可否点高标识码(1-可以，0-不可以)

    private long realTcID; //N： 平台编号

    private String realTcID_String; //String型编号

    private int isSale; //N：是否销售打折（0-否,1-是，customName中改该商品名称）

    private String realItemID_String; //string型商品ID

    private long realItemID;//N： 商品ID

    /**
     * Starts null, as do planIds and planNames, unlike priceList and customNames. A GoodsListData
     * built before these are set keeps the null.
     */
    private List<Grade> gradeLst; //设置信息，ItemGradeSetInfo

    private List<String> planIds; // A：商品计划档期

    private List<String> planNames; // A：商品计划名

    public int getBoxnum() {
        return boxnum;
    }

    public double getBoxprice() {
        return boxprice;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public String getClassIDs() {
        return classIDs;
    }

    public String getCode() {
        return code;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getCustomName() {
        return customName;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this response's state
     * directly.
     */
    public List<CustomName> getCustomNames() {
        return customNames;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returns null if no grade list was ever set.
     */
    public List<Grade> getGradeLst() {
        return gradeLst;
    }

    public int getGuqingFlg() {
        return guqingFlg;
    }

    public String getId() {
        return id;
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

    public int getMaxLimitCount() {
        return maxLimitCount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public int getMaxordercount() {
        return maxordercount;
    }

    public int getMcID() {
        return mcID;
    }

    public int getMinLimitCount() {
        return minLimitCount;
    }

    public int getMincount() {
        return mincount;
    }

    public double getMiniPrice() {
        return miniPrice;
    }

    public int getMinordercount() {
        return minordercount;
    }

    public int getMonthlySales() {
        return monthlySales;
    }

    public String getName() {
        return name;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public Picture getPicture() {
        return picture;
    }

    public List<String> getPlanIds() {
        return planIds;
    }

    public List<String> getPlanNames() {
        return planNames;
    }

    /**
     * Returns the stored list, which GoodsListData also keeps by reference. Edits made through
     * either side after construction are seen by both.
     */
    public List<Price> getPriceList() {
        return priceList;
    }

    public long getRealItemID() {
        return realItemID;
    }

    public String getRealItemID_String() {
        return realItemID_String;
    }

    public long getRealTcID() {
        return realTcID;
    }

    public String getRealTcID_String() {
        return realTcID_String;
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

    public double getStdPr() {
        return stdPr;
    }

    public String getTafilename() {
        return tafilename;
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

    public String getUnitName() {
        return unitName;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public int getWeight() {
        return weight;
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

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setClassIDs(String classIDs) {
        this.classIDs = classIDs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Replaces the list reference. Passing null drops the empty-list default, and getCustomNames
     * then returns null.
     */
    public void setCustomNames(List<CustomName> customNames) {
        this.customNames = customNames;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGradeLst(List<Grade> gradeLst) {
        this.gradeLst = gradeLst;
    }

    public void setGuqingFlg(int guqingFlg) {
        this.guqingFlg = guqingFlg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setItemClassIDs(String itemClassIDs) {
        this.itemClassIDs = itemClassIDs;
    }

    /**
     * A GoodsListData built earlier keeps its own copy of this int, so changing it here does not
     * affect that entry. Only the list and Picture references stay shared.
     */
    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setMaxLimitCount(int maxLimitCount) {
        this.maxLimitCount = maxLimitCount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public void setMaxordercount(int maxordercount) {
        this.maxordercount = maxordercount;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setMinLimitCount(int minLimitCount) {
        this.minLimitCount = minLimitCount;
    }

    public void setMincount(int mincount) {
        this.mincount = mincount;
    }

    public void setMiniPrice(double miniPrice) {
        this.miniPrice = miniPrice;
    }

    public void setMinordercount(int minordercount) {
        this.minordercount = minordercount;
    }

    public void setMonthlySales(int monthlySales) {
        this.monthlySales = monthlySales;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    /**
     * Replacing the reference does not change a GoodsListData built earlier, which keeps pointing
     * at the old Picture object.
     */
    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public void setPlanIds(List<String> planIds) {
        this.planIds = planIds;
    }

    public void setPlanNames(List<String> planNames) {
        this.planNames = planNames;
    }

    /**
     * Passing null makes getPriceList return null, and any GoodsListData built afterwards holds
     * that null too.
     */
    public void setPriceList(List<Price> priceList) {
        this.priceList = priceList;
    }

    public void setRealItemID(long realItemID) {
        this.realItemID = realItemID;
    }

    public void setRealItemID_String(String realItemID_String) {
        this.realItemID_String = realItemID_String;
    }

    public void setRealTcID(long realTcID) {
        this.realTcID = realTcID;
    }

    public void setRealTcID_String(String realTcID_String) {
        this.realTcID_String = realTcID_String;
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

    public void setStdPr(double stdPr) {
        this.stdPr = stdPr;
    }

    public void setTafilename(String tafilename) {
        this.tafilename = tafilename;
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

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }
}
