/*
 * Response data for one goods item: descriptions, codes, sale flags, labels, five prices, ordering
 * numbers and set-meal data, plus lists of MealAllListResponseData and GoodsLabelResponseData. It
 * implements Android Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Only getters are
 * declared.
 */
package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsAllListResponseData implements Parcelable {

    private String departMent;
    private String desp1a3;
    private String desp2a3;
    private String desp3a3;
    private String desp4a3;
    private String desp5a3;
    private String foodCode;
    private String foodDesp3;
    private String fulldisc;
    private String goodsLabelName;
    private String goodsLabelType;
    private String isSale;
    private String qty;
    /**
     * The "0" defaults here and on isPackage apply only to the no-arg constructor. The Parcel
     * constructor overwrites both with whatever was written, which may be null.
     */
    private String monthlySales = "0";
    private String picUrl;
    private String shopId;
    private String typeCode;
    private String typeName3;
    private String staffdisc;
    private String setMealId;
    private String setMealName;
    private String itemType;
    private String isPackage = "0";
    /**
     * goodskind, isTop, orderby, seqNo and sort are ints that default to 0.
     */
    private int goodskind;
    private int isTop;
    private int orderby;
    /**
     * price1a through price5a are doubles, which cannot hold most decimal amounts exactly. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so sums shown to a user need rounding.
     */
    private double price1a;
    private double price2a;
    private double price3a;
    private double price4a;
    private double price5a;
    private int seqNo;
    private int sort;
    private double setMealPrice;
    /**
     * This list is neither written to nor read from the parcel, so an object rebuilt from a parcel
     * has it null.
     */
    private List<GoodsLabelResponseData> goodsLabelActivityList;
    private List<MealAllListResponseData> setMealVoList;

    /**
     * Reads must mirror writeToParcel exactly, with the same types in the same order. Swapping two
     * readString calls silently swaps two values, and reading an int where a double was written
     * shifts every later field. For example, isPackage is read twelfth, right after
     * goodsLabelType, because it is written twelfth.
     */
    protected GoodsAllListResponseData(Parcel in) {
        departMent = in.readString();
        desp1a3 = in.readString();
        desp2a3 = in.readString();
        desp3a3 = in.readString();
        desp4a3 = in.readString();
        desp5a3 = in.readString();
        foodCode = in.readString();
        foodDesp3 = in.readString();
        fulldisc = in.readString();
        goodsLabelName = in.readString();
        goodsLabelType = in.readString();
        isPackage = in.readString();
        isSale = in.readString();
        qty = in.readString();
        goodskind = in.readInt();
        isTop = in.readInt();
        itemType = in.readString();
        monthlySales = in.readString();
        orderby = in.readInt();
        picUrl = in.readString();
        price1a = in.readDouble();
        price2a = in.readDouble();
        price3a = in.readDouble();
        price4a = in.readDouble();
        price5a = in.readDouble();
        seqNo = in.readInt();
        shopId = in.readString();
        sort = in.readInt();
        staffdisc = in.readString();
        typeCode = in.readString();
        typeName3 = in.readString();
        setMealId = in.readString();
        setMealName = in.readString();
        setMealPrice = in.readDouble();
        // createTypedArrayList pairs with writeTypedList and returns null when a null list was
        // written, so setMealVoList can stay null after a round trip.
        setMealVoList = in.createTypedArrayList(MealAllListResponseData.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, and
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<GoodsAllListResponseData> CREATOR = new Creator<GoodsAllListResponseData>() {
        @Override
        public GoodsAllListResponseData createFromParcel(Parcel in) {
            return new GoodsAllListResponseData(in);
        }

        @Override
        public GoodsAllListResponseData[] newArray(int size) {
            return new GoodsAllListResponseData[size];
        }
    };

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

    public List<GoodsLabelResponseData> getGoodsLabelActivityList() {
        return goodsLabelActivityList;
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

    public String getIsPackage() {
        return isPackage;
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

    public double getPrice5a() {
        return price5a;
    }

    public String getQty() {
        return qty;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getSetMealId() {
        return setMealId;
    }

    public String getSetMealName() {
        return setMealName;
    }

    public double getSetMealPrice() {
        return setMealPrice;
    }

    public List<MealAllListResponseData> getSetMealVoList() {
        return setMealVoList;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSort() {
        return sort;
    }

    public String getStaffdisc() {
        return staffdisc;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName3() {
        return typeName3;
    }

    /**
     * Leaves fields at their declared defaults, so monthlySales and isPackage start as "0" and all
     * numbers as 0.
     */
    public GoodsAllListResponseData(){

    }
    /**
     * Returns 0 because no field holds a file descriptor, the only case that needs the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order here is the order the Parcel constructor reads by, so a
     * new field needs a write here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departMent);
        dest.writeString(desp1a3);
        dest.writeString(desp2a3);
        dest.writeString(desp3a3);
        dest.writeString(desp4a3);
        dest.writeString(desp5a3);
        dest.writeString(foodCode);
        dest.writeString(foodDesp3);
        dest.writeString(fulldisc);
        dest.writeString(goodsLabelName);
        dest.writeString(goodsLabelType);
        dest.writeString(isPackage);
        dest.writeString(isSale);
        dest.writeString(qty);
        dest.writeInt(goodskind);
        dest.writeInt(isTop);
        dest.writeString(itemType);
        dest.writeString(monthlySales);
        dest.writeInt(orderby);
        dest.writeString(picUrl);
        dest.writeDouble(price1a);
        dest.writeDouble(price2a);
        dest.writeDouble(price3a);
        dest.writeDouble(price4a);
        dest.writeDouble(price5a);
        dest.writeInt(seqNo);
        dest.writeString(shopId);
        dest.writeInt(sort);
        dest.writeString(staffdisc);
        dest.writeString(typeCode);
        dest.writeString(typeName3);
        dest.writeString(setMealId);
        dest.writeString(setMealName);
        dest.writeDouble(setMealPrice);
        // Writes the list length, then each element through MealAllListResponseData's own
        // writeToParcel. A null list is written as a length marker only.
        dest.writeTypedList(setMealVoList);
    }


}
