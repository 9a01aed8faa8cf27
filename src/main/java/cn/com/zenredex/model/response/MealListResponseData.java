package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Menu item model, holding prices, stock, labels and descriptive text, passed between Android
 * components as a Parcelable. writeToParcel flattens 30 of its 31 fields in a fixed order, and the
 * protected Parcel constructor reads them back in that identical order, while CREATOR lets Android
 * rebuild instances. isInvalid is never written, so a rebuilt copy always holds the empty string
 * from its initializer. Adding, removing or reordering a parceled field needs the same change in
 * both methods.
 */
public class MealListResponseData implements Parcelable{
    private String typeCode;
    private String fulldisc;//优惠类型
    private String staffdisc;//员工价
    /**
     * sumPrice and price1a to price4a are doubles, so an unset value reads as 0.0. They are
     * parceled with writeDouble and read back with readDouble at the same positions.
     */
    private double sumPrice;//总价
    private String goodsLabelName;//商品标签
    private String desp1a3;
    private int seqNo;
    private String desp2a3;
    private String desp3a3;
    private String desp4a3;
    private String desp5a3;
    private String foodDesp3;
    private int orderby;
    private String goodsLabelType;
    private String shopId;
    private String departMent;
    private String itemType;
    private int isTop;
    /**
     * isSale and qty are strings, so the codes in their notes compare as text, and an unset value
     * is null rather than 0.
     */
    private String isSale;//是否售卖中   1-是   2-否
    private String foodCode;
    private int sort;
    private String monthlySales;
    private String picUrl;
    private String qty;//当前库存
    /**
     * Primitive int, so an instance that never set it reports 0, the ordinary-dish code in this
     * field's note.
     */
    private int goodskind;//商品类型   0 普通菜品  1 标准套餐   2 自助套餐
    private double price1a;
    private double price2a;
    private double price3a;
    private double price4a;
    /**
     * Starts as the empty string rather than null, but the Parcel constructor overwrites it with
     * whatever was written, which is null if setSpecStr(null) ran before parceling.
     */
    private String specStr = "";//规格
    //列表中是否失效 0-不失效  1-失效
    @Expose(deserialize = false,serialize = false)
    private String isInvalid = "";

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * one; it keeps new MealListResponseData() and setter-based construction working.
     */
    public MealListResponseData() {
    }

    public String getDepartMent() {
        return departMent;
    }

    public String getDesp1a3() {
        return desp1a3;
    }

    public String getDesp2a3() {
        return desp2a3;
    }

    public String getDesp3a3() {
        return desp3a3;
    }

    public String getDesp4a3() {
        return desp4a3;
    }

    public String getDesp5a3() {
        return desp5a3;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public String getFoodDesp3() {
        return foodDesp3;
    }

    public String getFulldisc() {
        return fulldisc;
    }

    public String getGoodsLabelName() {
        return goodsLabelName;
    }

    public String getGoodsLabelType() {
        return goodsLabelType;
    }

    public int getGoodskind() {
        return goodskind;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public String getIsSale() {
        return isSale;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public int getOrderby() {
        return orderby;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice1a() {
        return price1a;
    }

    public double getPrice2a() {
        return price2a;
    }

    public double getPrice3a() {
        return price3a;
    }

    public double getPrice4a() {
        return price4a;
    }

    public String getQty() {
        return qty;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSort() {
        return sort;
    }

    public String getSpecStr() {
        return specStr;
    }

    public String getStaffdisc() {
        return staffdisc;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setDepartMent(String departMent) {
        this.departMent = departMent;
    }

    public void setDesp1a3(String desp1a3) {
        this.desp1a3 = desp1a3;
    }

    public void setDesp2a3(String desp2a3) {
        this.desp2a3 = desp2a3;
    }

    public void setDesp3a3(String desp3a3) {
        this.desp3a3 = desp3a3;
    }

    public void setDesp4a3(String desp4a3) {
        this.desp4a3 = desp4a3;
    }

    public void setDesp5a3(String desp5a3) {
        this.desp5a3 = desp5a3;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodDesp3(String foodDesp3) {
        this.foodDesp3 = foodDesp3;
    }

    public void setFulldisc(String fulldisc) {
        this.fulldisc = fulldisc;
    }

    public void setGoodsLabelName(String goodsLabelName) {
        this.goodsLabelName = goodsLabelName;
    }

    public void setGoodsLabelType(String goodsLabelType) {
        this.goodsLabelType = goodsLabelType;
    }

    public void setGoodskind(int goodskind) {
        this.goodskind = goodskind;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice1a(double price1a) {
        this.price1a = price1a;
    }

    public void setPrice2a(double price2a) {
        this.price2a = price2a;
    }

    public void setPrice3a(double price3a) {
        this.price3a = price3a;
    }

    public void setPrice4a(double price4a) {
        this.price4a = price4a;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public void setStaffdisc(String staffdisc) {
        this.staffdisc = staffdisc;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields sorted by name up to typeCode, then appends specStr, sumPrice and qty. The
     * doubles use writeDouble, so each must be read back with readDouble at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departMent);
        dest.writeString(this.desp1a3);
        dest.writeString(this.desp2a3);
        dest.writeString(this.desp3a3);
        dest.writeString(this.desp4a3);
        dest.writeString(this.desp5a3);
        dest.writeString(this.foodCode);
        dest.writeString(this.foodDesp3);
        dest.writeString(this.fulldisc);
        dest.writeString(this.goodsLabelName);
        dest.writeString(this.goodsLabelType);
        dest.writeInt(this.goodskind);
        dest.writeString(this.isSale);
        dest.writeInt(this.isTop);
        dest.writeString(this.itemType);
        dest.writeString(this.monthlySales);
        dest.writeInt(this.orderby);
        dest.writeString(this.picUrl);
        dest.writeDouble(this.price1a);
        dest.writeDouble(this.price2a);
        dest.writeDouble(this.price3a);
        dest.writeDouble(this.price4a);
        dest.writeInt(this.seqNo);
        dest.writeString(this.shopId);
        dest.writeInt(this.sort);
        dest.writeString(this.staffdisc);
        dest.writeString(this.typeCode);
        dest.writeString(this.specStr);
        dest.writeDouble(this.sumPrice);
        dest.writeString(this.qty);
    }

    /**
     * Reads in exactly the write sequence, because a Parcel holds no field names. One mismatched
     * step, such as a readInt where writeString was used for isSale, shifts every later value into
     * the wrong field.
     */
    protected MealListResponseData(Parcel in) {
        this.departMent = in.readString();
        this.desp1a3 = in.readString();
        this.desp2a3 = in.readString();
        this.desp3a3 = in.readString();
        this.desp4a3 = in.readString();
        this.desp5a3 = in.readString();
        this.foodCode = in.readString();
        this.foodDesp3 = in.readString();
        this.fulldisc = in.readString();
        this.goodsLabelName = in.readString();
        this.goodsLabelType = in.readString();
        this.goodskind = in.readInt();
        this.isSale = in.readString();
        this.isTop = in.readInt();
        this.itemType = in.readString();
        this.monthlySales = in.readString();
        this.orderby = in.readInt();
        this.picUrl = in.readString();
        this.price1a = in.readDouble();
        this.price2a = in.readDouble();
        this.price3a = in.readDouble();
        this.price4a = in.readDouble();
        this.seqNo = in.readInt();
        this.shopId = in.readString();
        this.sort = in.readInt();
        this.staffdisc = in.readString();
        this.typeCode = in.readString();
        this.specStr = in.readString();
        this.sumPrice = in.readDouble();
        // qty is the final value in the stream, so it also has to remain the final write in
        // writeToParcel.
        this.qty = in.readString();
    }

    /**
     * Android finds this by the name CREATOR, so it has to stay public, static and final.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<MealListResponseData> CREATOR = new Creator<MealListResponseData>() {
        @Override
        public MealListResponseData createFromParcel(Parcel source) {
            return new MealListResponseData(source);
        }

        @Override
        public MealListResponseData[] newArray(int size) {
            return new MealListResponseData[size];
        }
    };
}
