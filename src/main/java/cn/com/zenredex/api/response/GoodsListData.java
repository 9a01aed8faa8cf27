/*
 * Holds one goods entry for a list. It is built by copying every value out of a GoodsListResponse,
 * except that the category type, display name and category introduction come from a separately
 * supplied CustomName. Instances move between Android components as a Parcelable: writeToParcel
 * writes all fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Equality and hashing use only the item ID, name and custom name,
 * so one item paired with two different CustomName values gives two unequal entries. Picture and
 * list fields are stored by reference, so a freshly built entry shares them with its response.
 */
package cn.com.zenredex.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.Price;
import cn.com.zenredex.api.response.goods_list.CustomName;
import cn.com.zenredex.api.response.goods_list.Grade;

import java.util.List;
import java.util.Objects;

/**
 * Each field mirrors the field of the same name in GoodsListResponse, except categoryType,
 * customName and goodsCategoryIntroduction, which are taken from the CustomName constructor
 * argument.
 */
public class GoodsListData implements Parcelable {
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
    private String categoryType; //商品分类标识码  “C”-商品
    /**
     * Display name taken from CustomName.getCustomNames(), not from the response's own customName
     * string. It is one of the three values that equals and hashCode depend on.
     */
    private String customName;
    private String goodsCategoryIntroduction;
    private List<Price> priceList;//价格列表（值有类型下的价格-typecode， 套餐相关商品价格-stdPr）
    private List<Grade> gradeLst; //设置信息，ItemGradeSetInfo
    private List<String> planIds; // A：商品计划档期
    private List<String> planNames; // A：商品计划名

    /**
     * Both arguments must be non-null. A null data throws NullPointerException at the first getter
     * call. A null customName throws only after all earlier response values have been copied.
     * Picture and the four lists are assigned, not copied, so later edits to the response's lists
     * show up in this object too.
     */
    public GoodsListData(GoodsListResponse data, CustomName customName) {
        this.mcID = data.getMcID();
        this.itemID = data.getItemID();
        this.name = data.getName();
        this.unitName = data.getUnitName();
        this.stdPr = data.getStdPr();
        this.miniPrice = data.getMiniPrice();
        this.saleLimitQty = data.getSaleLimitQty();
        this.saleType = data.getSaleType();
        this.rvFlg = data.getRvFlg();
        this.xsdFlg = data.getXsdFlg();
        this.orderMode = data.getOrderMode();
        this.boxprice = data.getBoxprice();
        this.boxnum = data.getBoxnum();
        this.minordercount = data.getMinordercount();
        this.maxordercount = data.getMaxordercount();
        this.weight = data.getWeight();
        this.code = data.getCode();
        this.picture = data.getPicture();
        this.tcID = data.getTcID();
        this.tcPr = data.getTcPr();
        this.mincount = data.getMincount();
        this.maxcount = data.getMaxcount();
        this.minLimitCount = data.getMinLimitCount();
        this.maxLimitCount = data.getMaxLimitCount();
        this.type = data.getType();
        this.shopCode = data.getShopCode();
        this.itemClassIDs = data.getItemClassIDs();
        this.tcClassIDs = data.getTcClassIDs();
        this.updatedDate = data.getUpdatedDate();
        this.createdDate = data.getCreatedDate();
        this.id = data.getId();
        this.categoryIds = data.getCategoryIds();
        this.classIDs = data.getClassIDs();
        this.goodsId = data.getGoodsId();
        this.monthlySales = data.getMonthlySales();
        this.tafilename = data.getTafilename();
        this.guqingFlg = data.getGuqingFlg();
        this.realTcID = data.getRealTcID();
        this.realTcID_String = data.getRealTcID_String();
        this.isSale = data.getIsSale();
        this.realItemID_String = data.getRealItemID_String();
        this.realItemID = data.getRealItemID();
        //商品属性
        this.categoryType = customName.getTypeCode();
        this.customName = customName.getCustomNames();
        this.goodsCategoryIntroduction = customName.getGoodsCategoryIntroduction();
        // priceList arrives as an empty list when the response's list was never replaced.
        // gradeLst, planIds and planNames arrive null unless they were set on the response.
        this.priceList = data.getPriceList();
        this.gradeLst = data.getGradeLst();
        this.planIds = data.getPlanIds();
        this.planNames = data.getPlanNames();
    }

    public String getTcClassIDs() {
        return tcClassIDs;
    }

    public void setTcClassIDs(String tcClassIDs) {
        this.tcClassIDs = tcClassIDs;
    }

    public int getMcID() {
        return mcID;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public int getItemID() {
        return itemID;
    }

    /**
     * Changing itemID alters equals and hashCode. Doing so while the object is in a HashSet or is
     * a HashMap key leaves it in the wrong hash bucket, so later lookups for it miss.
     */
    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getName() {
        return name;
    }

    /**
     * Like setItemID, this changes equality and the hash code, so avoid it while the object is
     * stored in a hash-based collection.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getStdPr() {
        return stdPr;
    }

    public void setStdPr(double stdPr) {
        this.stdPr = stdPr;
    }

    public double getMiniPrice() {
        return miniPrice;
    }

    public void setMiniPrice(double miniPrice) {
        this.miniPrice = miniPrice;
    }

    public int getSaleLimitQty() {
        return saleLimitQty;
    }

    public void setSaleLimitQty(int saleLimitQty) {
        this.saleLimitQty = saleLimitQty;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getRvFlg() {
        return rvFlg;
    }

    public void setRvFlg(int rvFlg) {
        this.rvFlg = rvFlg;
    }

    public int getXsdFlg() {
        return xsdFlg;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public double getBoxprice() {
        return boxprice;
    }

    public void setBoxprice(double boxprice) {
        this.boxprice = boxprice;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public int getMinordercount() {
        return minordercount;
    }

    public void setMinordercount(int minordercount) {
        this.minordercount = minordercount;
    }

    public int getMaxordercount() {
        return maxordercount;
    }

    public void setMaxordercount(int maxordercount) {
        this.maxordercount = maxordercount;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored Picture itself, which may be the same object the source response holds.
     */
    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public int getTcID() {
        return tcID;
    }

    public void setTcID(int tcID) {
        this.tcID = tcID;
    }

    public double getTcPr() {
        return tcPr;
    }

    public void setTcPr(double tcPr) {
        this.tcPr = tcPr;
    }

    public int getMincount() {
        return mincount;
    }

    public void setMincount(int mincount) {
        this.mincount = mincount;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(int maxcount) {
        this.maxcount = maxcount;
    }

    public int getMinLimitCount() {
        return minLimitCount;
    }

    public void setMinLimitCount(int minLimitCount) {
        this.minLimitCount = minLimitCount;
    }

    public int getMaxLimitCount() {
        return maxLimitCount;
    }

    public void setMaxLimitCount(int maxLimitCount) {
        this.maxLimitCount = maxLimitCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getItemClassIDs() {
        return itemClassIDs;
    }

    public void setItemClassIDs(String itemClassIDs) {
        this.itemClassIDs = itemClassIDs;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getClassIDs() {
        return classIDs;
    }

    public void setClassIDs(String classIDs) {
        this.classIDs = classIDs;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(int monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getTafilename() {
        return tafilename;
    }

    public void setTafilename(String tafilename) {
        this.tafilename = tafilename;
    }

    public int getGuqingFlg() {
        return guqingFlg;
    }

    public void setGuqingFlg(int guqingFlg) {
        this.guqingFlg = guqingFlg;
    }

    public long getRealTcID() {
        return realTcID;
    }

    public void setRealTcID(long realTcID) {
        this.realTcID = realTcID;
    }

    public String getRealTcID_String() {
        return realTcID_String;
    }

    public void setRealTcID_String(String realTcID_String) {
        this.realTcID_String = realTcID_String;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getRealItemID_String() {
        return realItemID_String;
    }

    public void setRealItemID_String(String realItemID_String) {
        this.realItemID_String = realItemID_String;
    }

    public long getRealItemID() {
        return realItemID;
    }

    public void setRealItemID(long realItemID) {
        this.realItemID = realItemID;
    }

    public String getCustomName() {
        return customName;
    }

    /**
     * Changes one of the three equality fields, with the same effect on hashed collections as
     * setItemID and setName.
     */
    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getGoodsCategoryIntroduction() {
        return goodsCategoryIntroduction;
    }

    public void setGoodsCategoryIntroduction(String goodsCategoryIntroduction) {
        this.goodsCategoryIntroduction = goodsCategoryIntroduction;
    }

    /**
     * Returns the stored list itself. For an entry built from a response this is the response's
     * list, so editing it changes both. After a Parcel round trip it is a separate list, or null
     * if a null list was written.
     */
    public List<Price> getPriceList() {
        return priceList;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setPriceList(List<Price> priceList) {
        this.priceList = priceList;
    }

    public List<Grade> getGradeLst() {
        return gradeLst;
    }

    public void setGradeLst(List<Grade> gradeLst) {
        this.gradeLst = gradeLst;
    }

    public List<String> getPlanIds() {
        return planIds;
    }

    public void setPlanIds(List<String> planIds) {
        this.planIds = planIds;
    }

    public List<String> getPlanNames() {
        return planNames;
    }

    public void setPlanNames(List<String> planNames) {
        this.planNames = planNames;
    }

    /**
     * Compares exact runtime classes, so a subclass instance never equals a GoodsListData even
     * with identical values. Only itemID, name and customName are compared. For example, two
     * entries with itemID 5, name "Tea" and the same custom name are equal even if stdPr is 10.0
     * in one and 12.0 in the other. Null on both sides counts as equal through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GoodsListData.class != o.getClass()) return false;
        GoodsListData that = (GoodsListData) o;
        return Objects.equals(itemID, that.itemID) &&
                Objects.equals(name, that.name) &&
                Objects.equals(customName, that.customName);
    }

    /**
     * Hashes exactly the three fields that equals compares, so equal objects get equal hashes. Any
     * field added to equals must be added here too.
     */
    @Override
    public int hashCode() {

        return Objects.hash(itemID, name, customName);
    }

    /**
     * Returns 0 to report that the parcelled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with a type-specific call. The Parcel constructor must read the same types
     * in the same sequence, because a Parcel stores no field names and a mismatch shifts every
     * later value. For example, writing mcID 3 then itemID 7, then reading itemID first, gives
     * itemID 3 and mcID 7 with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mcID);
        dest.writeInt(this.itemID);
        dest.writeString(this.name);
        dest.writeString(this.unitName);
        dest.writeDouble(this.stdPr);
        dest.writeDouble(this.miniPrice);
        dest.writeInt(this.saleLimitQty);
        dest.writeInt(this.saleType);
        dest.writeInt(this.rvFlg);
        dest.writeInt(this.xsdFlg);
        dest.writeInt(this.orderMode);
        dest.writeDouble(this.boxprice);
        dest.writeInt(this.boxnum);
        dest.writeInt(this.minordercount);
        dest.writeInt(this.maxordercount);
        dest.writeInt(this.weight);
        dest.writeString(this.code);
        // writeParcelable records the Picture's class name before its contents, or a null marker.
        // readParcelable needs that name to rebuild the object.
        dest.writeParcelable(this.picture, flags);
        dest.writeInt(this.tcID);
        dest.writeDouble(this.tcPr);
        dest.writeInt(this.mincount);
        dest.writeInt(this.maxcount);
        dest.writeInt(this.minLimitCount);
        dest.writeInt(this.maxLimitCount);
        dest.writeInt(this.type);
        dest.writeString(this.shopCode);
        dest.writeString(this.itemClassIDs);
        dest.writeString(this.tcClassIDs);
        dest.writeLong(this.updatedDate);
        dest.writeLong(this.createdDate);
        dest.writeString(this.id);
        dest.writeString(this.categoryIds);
        dest.writeString(this.classIDs);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.monthlySales);
        dest.writeString(this.tafilename);
        dest.writeInt(this.guqingFlg);
        dest.writeLong(this.realTcID);
        dest.writeString(this.realTcID_String);
        dest.writeInt(this.isSale);
        dest.writeString(this.realItemID_String);
        dest.writeLong(this.realItemID);
        dest.writeString(this.categoryType);
        dest.writeString(this.customName);
        dest.writeString(this.goodsCategoryIntroduction);
        // writeTypedList writes a count, or a null marker, followed by each element without its
        // class name. The reader must therefore supply the element type's CREATOR.
        dest.writeTypedList(this.priceList);
        dest.writeTypedList(this.gradeLst);
        // String lists are written as a count plus each string. A null list is written as a
        // marker, so it comes back null rather than empty.
        dest.writeStringList(this.planIds);
        dest.writeStringList(this.planNames);
    }

    /**
     * Reads back only data produced by writeToParcel, field by field in the identical order and
     * with matching types. CREATOR calls it to rebuild an instance.
     */
    protected GoodsListData(Parcel in) {
        this.mcID = in.readInt();
        this.itemID = in.readInt();
        this.name = in.readString();
        this.unitName = in.readString();
        this.stdPr = in.readDouble();
        this.miniPrice = in.readDouble();
        this.saleLimitQty = in.readInt();
        this.saleType = in.readInt();
        this.rvFlg = in.readInt();
        this.xsdFlg = in.readInt();
        this.orderMode = in.readInt();
        this.boxprice = in.readDouble();
        this.boxnum = in.readInt();
        this.minordercount = in.readInt();
        this.maxordercount = in.readInt();
        this.weight = in.readInt();
        this.code = in.readString();
        // The Picture class loader lets readParcelable resolve the class name that writeParcelable
        // stored. A null Picture comes back as null.
        this.picture = in.readParcelable(Picture.class.getClassLoader());
        this.tcID = in.readInt();
        this.tcPr = in.readDouble();
        this.mincount = in.readInt();
        this.maxcount = in.readInt();
        this.minLimitCount = in.readInt();
        this.maxLimitCount = in.readInt();
        this.type = in.readInt();
        this.shopCode = in.readString();
        this.itemClassIDs = in.readString();
        this.tcClassIDs = in.readString();
        this.updatedDate = in.readLong();
        this.createdDate = in.readLong();
        this.id = in.readString();
        this.categoryIds = in.readString();
        this.classIDs = in.readString();
        this.goodsId = in.readInt();
        this.monthlySales = in.readInt();
        this.tafilename = in.readString();
        this.guqingFlg = in.readInt();
        this.realTcID = in.readLong();
        this.realTcID_String = in.readString();
        this.isSale = in.readInt();
        this.realItemID_String = in.readString();
        this.realItemID = in.readLong();
        this.categoryType = in.readString();
        this.customName = in.readString();
        this.goodsCategoryIntroduction = in.readString();
        // createTypedArrayList returns null when a null list was written, and otherwise a new
        // ArrayList. After a round trip the lists are no longer shared with any response.
        this.priceList = in.createTypedArrayList(Price.CREATOR);
        this.gradeLst = in.createTypedArrayList(Grade.CREATOR);
        this.planIds = in.createStringArrayList();
        this.planNames = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * newArray supplies correctly typed arrays when arrays of this class are unparcelled.
     */
    public static final Parcelable.Creator<GoodsListData> CREATOR = new Parcelable.Creator<GoodsListData>() {
        @Override
        public GoodsListData createFromParcel(Parcel source) {
            return new GoodsListData(source);
        }

        @Override
        public GoodsListData[] newArray(int size) {
            return new GoodsListData[size];
        }
    };
}
