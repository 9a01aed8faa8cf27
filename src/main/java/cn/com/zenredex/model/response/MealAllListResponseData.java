/*
 * Menu entry model that travels between Android components as a Parcelable. writeToParcel flattens
 * all 25 fields in one fixed order, and the protected Parcel constructor reads them back in that
 * same order; CREATOR is the entry point Android uses to rebuild instances. A separate public
 * no-arg constructor plus setters lets code build instances by hand. Any field added, removed or
 * reordered must change both methods identically, or every later value is read into the wrong
 * field.
 */
package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MealAllListResponseData implements Parcelable {
    private String auxiliaryFoodFode;
    private String endDate;
    private String foodCode;
    private String foodName;
    private String function1;
    private String id;
    private boolean isPage;
    private int isShow;
    private String name1;
    private String name3;
    private int page;
    private String picUrl;
    private String setMealName;
    private String setMealPrice;
    private String shopId;
    private int size;
    private String sortDirection;
    private String sortField;
    private String sorts;
    private String startDate;
    private String typeCode;
    /**
     * New instances start with "0" here instead of null, but a parceled copy holds whatever was
     * written, so a null set through setMonthlySales survives a round trip as null.
     */
    private String monthlySales="0";//销量


    /**
     * isSale and qty are strings, not numbers, so checks against the codes in these notes have to
     * use string equality.
     */
    private String isSale;//是否售卖中   1-是   2-否
    private String qty;//当前库存
    /**
     * Primitive int, so an instance that never set it reports 0, the ordinary-dish code in this
     * field's note.
     */
    private int goodskind;//商品类型   0 普通菜品  1 标准套餐   2 自助套餐

    public int getGoodskind() {
        return goodskind;
    }

    public void setGoodskind(int goodskind) {
        this.goodskind = goodskind;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIsSale() {
        return isSale;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    /**
     * Needed alongside the Parcel constructor because declaring that one removes Java's implicit
     * no-arg constructor. Without it, new MealAllListResponseData() and any mapper relying on a
     * no-arg constructor would fail.
     */
    public MealAllListResponseData() {
    }

    public String getAuxiliaryFoodFode() {
        return auxiliaryFoodFode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFunction1() {
        return function1;
    }

    public String getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getName1() {
        return name1;
    }

    public String getName3() {
        return name3;
    }

    public int getPage() {
        return page;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSetMealName() {
        return setMealName;
    }

    public String getSetMealPrice() {
        return setMealPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSize() {
        return size;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public String getSortField() {
        return sortField;
    }

    public String getSorts() {
        return sorts;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * The getter for isPage is named isIsPage, so bean-style introspection sees a boolean property
     * called isPage; renaming the method changes that property name.
     */
    public boolean isIsPage() {
        return isPage;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public void setAuxiliaryFoodFode(String auxiliaryFoodFode) {
        this.auxiliaryFoodFode = auxiliaryFoodFode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFunction1(String function1) {
        this.function1 = function1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPage(boolean isPage) {
        this.isPage = isPage;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSetMealName(String setMealName) {
        this.setMealName = setMealName;
    }

    public void setSetMealPrice(String setMealPrice) {
        this.setMealPrice = setMealPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bit mask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which accepts null. The boolean isPage is encoded as byte 1
     * for true and 0 for false. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auxiliaryFoodFode);
        dest.writeString(this.endDate);
        dest.writeString(this.foodCode);
        dest.writeString(this.foodName);
        dest.writeString(this.function1);
        dest.writeString(this.id);
        dest.writeByte(this.isPage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isShow);
        dest.writeString(this.name1);
        dest.writeString(this.name3);
        dest.writeInt(this.page);
        dest.writeString(this.picUrl);
        dest.writeString(this.setMealName);
        dest.writeString(this.setMealPrice);
        dest.writeString(this.shopId);
        dest.writeInt(this.size);
        dest.writeString(this.sortDirection);
        dest.writeString(this.sortField);
        dest.writeString(this.sorts);
        dest.writeString(this.startDate);
        dest.writeString(this.typeCode);
        // monthlySales, isSale, qty and goodskind come last, after typeCode, and the constructor
        // reads them in that same trailing position.
        dest.writeString(this.monthlySales);
        dest.writeString(this.isSale);
        dest.writeString(this.qty);
        dest.writeInt(this.goodskind);
    }


    /**
     * Mirrors writeToParcel step for step, and each read must use the same type as the matching
     * write, because a Parcel is read sequentially with no field names. For example, swapping the
     * readInt for page with the readString for picUrl would consume the wrong bytes and corrupt
     * every later field.
     */
    protected MealAllListResponseData(Parcel in) {
        this.auxiliaryFoodFode = in.readString();
        this.endDate = in.readString();
        this.foodCode = in.readString();
        this.foodName = in.readString();
        this.function1 = in.readString();
        this.id = in.readString();
        // Any nonzero byte becomes true, so the 1 written for true reads back as true and the 0
        // for false reads back as false.
        this.isPage = in.readByte() != 0;
        this.isShow = in.readInt();
        this.name1 = in.readString();
        this.name3 = in.readString();
        this.page = in.readInt();
        this.picUrl = in.readString();
        this.setMealName = in.readString();
        this.setMealPrice = in.readString();
        this.shopId = in.readString();
        this.size = in.readInt();
        this.sortDirection = in.readString();
        this.sortField = in.readString();
        this.sorts = in.readString();
        this.startDate = in.readString();
        this.typeCode = in.readString();
        this.monthlySales = in.readString();
        this.isSale = in.readString();
        this.qty = in.readString();
        this.goodskind = in.readInt();
    }

    /**
     * Android locates this field by the name CREATOR, so it has to stay public, static and final
     * under that name. createFromParcel delegates to the protected constructor, and newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<MealAllListResponseData> CREATOR = new Creator<MealAllListResponseData>() {
        @Override
        public MealAllListResponseData createFromParcel(Parcel source) {
            return new MealAllListResponseData(source);
        }

        @Override
        public MealAllListResponseData[] newArray(int size) {
            return new MealAllListResponseData[size];
        }
    };
}
