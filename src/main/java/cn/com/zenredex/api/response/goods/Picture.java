/*
 * Holds one picture record of a goods response, made up of a URL, codes, label strings,
 * createdBy/updatedBy strings, an ID and two long timestamps, and makes it Parcelable so Android
 * can pass it between components. writeToParcel flattens the eleven fields in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package cn.com.zenredex.api.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {
    private String picUrl;
    private String code;
    private long createdDate;
    private String updatedBy;
    private String createdBy;
    private String goodsLabelName;
    private String goodsLabelType;
    private String foodDesp3;
    private String id;
    private long updatedDate;
    private String foodCode;

    /**
     * Leaves all nine strings null and both timestamps 0 until the setters fill them.
     */
    public Picture() {
    }

    public String getCode() {
        return code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getFoodCode() {
        return foodCode;
    }

    public String getFoodDesp3() {
        return foodDesp3;
    }

    public String getGoodsLabelName() {
        return goodsLabelName;
    }

    public String getGoodsLabelType() {
        return goodsLabelType;
    }

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }

    public void setFoodDesp3(String foodDesp3) {
        this.foodDesp3 = foodDesp3;
    }

    public void setGoodsLabelName(String goodsLabelName) {
        this.goodsLabelName = goodsLabelName;
    }

    public void setGoodsLabelType(String goodsLabelType) {
        this.goodsLabelType = goodsLabelType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }


    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors, which fits because every field
        // is a string or a long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.code);
        dest.writeLong(this.createdDate);
        dest.writeString(this.updatedBy);
        dest.writeString(this.createdBy);
        dest.writeString(this.goodsLabelName);
        dest.writeString(this.goodsLabelType);
        dest.writeString(this.foodDesp3);
        dest.writeString(this.id);
        dest.writeLong(this.updatedDate);
        dest.writeString(this.foodCode);
    }

    /**
     * Must read the same types in the same order that writeToParcel wrote them. If a field were
     * added to one side only, every later read would be shifted; for example, createdDate would
     * then be read from the bytes of a string.
     */
    protected Picture(Parcel in) {
        this.picUrl = in.readString();
        this.code = in.readString();
        this.createdDate = in.readLong();
        this.updatedBy = in.readString();
        this.createdBy = in.readString();
        this.goodsLabelName = in.readString();
        this.goodsLabelType = in.readString();
        this.foodDesp3 = in.readString();
        this.id = in.readString();
        this.updatedDate = in.readLong();
        this.foodCode = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a Picture, and newArray allocates
     * arrays of Picture when an array of them is unparcelled.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
