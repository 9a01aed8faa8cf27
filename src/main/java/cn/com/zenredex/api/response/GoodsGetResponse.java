/*
 * Holds one goods record as plain mutable state. Each field is private and has a getter and a
 * setter that return or store it unchanged, with no validation, conversion or derived values.
 * Numeric fields start at zero and object fields start at null, except planNames, which starts as
 * an empty ArrayList. Picture and UnLst values, and both lists, are held by reference, so changes
 * made through them by whoever filled this object show up here too.
 */
package cn.com.zenredex.api.response;

import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries no constructor, so instances come from the default constructor and are filled field by
 * field through the setters or by a reflection-based mapper.
 */
public class GoodsGetResponse {

    private int boxnum;
    private double boxprice;
    private String classIDs;
    private String code;
    /**
     * createdDate and updatedDate are separate longs, and neither setter touches the other, so
     * nothing keeps updatedDate at or after createdDate.
     */
    private long createdDate;
    private String customName;
    private int goodsId;
    private int guqingFlg;
    private String id;
    private int isSale;
    private String itemClassIDs;
    private int itemID;
    /**
     * The min and max counts are stored independently by their setters, and nothing here checks
     * that a min is at most its max; for example, setMincount(5) after setMaxcount(2) leaves
     * mincount 5 and maxcount 2.
     */
    private int maxLimitCount;
    private int maxcount;
    private int maxordercount;
    private int mcID;
    private int minLimitCount;
    private int mincount;
    private int minordercount;
    private String name;
    private int orderMode;
    /**
     * Stays null until setPicture runs or a mapper fills it, so callers must check it before
     * reading from it.
     */
    private Picture picture;
    /**
     * realItemID and realItemID_String are two unlinked fields: setting one does not update the
     * other, so they agree only if whoever fills the object sets both.
     */
    private long realItemID;
    private String realItemID_String;
    private int rvFlg;
    private int saleLimitQty;
    private int saleType;
    private String shopCode;
    private double stdPr;
    private String tafilename;
    private int tcID;
    private double tcPr;
    private int type;
    private String unitName;
    private long updatedDate;
    private int xsdFlg;
    /**
     * Starts as an empty list, so getPlanNames returns a non-null list unless setPlanNames is
     * later given null.
     */
    private List<String> planNames = new ArrayList<>();
    /**
     * Unlike planNames this list has no initial value, so getUnLst returns null until it is set.
     */
    private List<UnLst> unLst;


    public int getBoxnum() {
        return boxnum;
    }

    public double getBoxprice() {
        return boxprice;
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

    public int getGoodsId() {
        return goodsId;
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

    public int getMinordercount() {
        return minordercount;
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

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * planNames.
     */
    public List<String> getPlanNames() {
        return planNames;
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

    public double getStdPr() {
        return stdPr;
    }

    public String getTafilename() {
        return tafilename;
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
     * May return null when no list was set; the returned list is the stored one, not a copy.
     */
    public List<UnLst> getUnLst() {
        return unLst;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getUpdatedDate() {
        return updatedDate;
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

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public void setMinordercount(int minordercount) {
        this.minordercount = minordercount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /**
     * Replaces the stored list with the given reference; passing null makes getPlanNames return
     * null rather than an empty list.
     */
    public void setPlanNames(List<String> planNames) {
        this.planNames = planNames;
    }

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

    public void setStdPr(double stdPr) {
        this.stdPr = stdPr;
    }

    public void setTafilename(String tafilename) {
        this.tafilename = tafilename;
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

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getUnLst.
     */
    public void setUnLst(List<UnLst> unLst) {
        this.unLst = unLst;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }

}
