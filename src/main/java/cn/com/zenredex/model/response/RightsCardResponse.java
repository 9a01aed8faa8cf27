/*
 * Models one rights card or coupon offer and lets Android pass it between components through a
 * Parcel. writeToParcel writes the twenty-one fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order with matching types. CREATOR is the hook the
 * framework uses to call that constructor. Adding, removing or reordering a field means changing
 * both methods together, or every later value is read from the wrong position.
 */
package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RightsCardResponse implements Parcelable {

    private String cardName;
    private String cardNo;
    private String cardTitle;
    private String cardType;
    private String couponNo;
    private String couponType;
    /**
     * createdDate, startTime and endTime are longs and travel through writeLong/readLong, so their
     * full 64-bit values round-trip.
     */
    private long createdDate;
    private String description;
    private long endTime;
    private String id;
    /**
     * limitNmu is spelled this way in the field, its accessors and the parcel code alike.
     */
    private int limitNmu;
    private String picUrl;
    private double price;
    private String rule;
    private String ruleContent;
    private int saleNum;
    private int sort;
    private long startTime;
    private String state;
    private String subName;
    private String subType;

    /**
     * The public no-argument constructor leaves every field at its Java default (null, 0 or 0.0)
     * until a setter runs.
     */
    public RightsCardResponse() {

    }

    /**
     * Getters and setters store and return fields unchanged; a copy rebuilt from a Parcel is a
     * separate object, so setting a field afterwards does not change that copy.
     */
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLimitNmu() {
        return limitNmu;
    }

    public void setLimitNmu(int limitNmu) {
        this.limitNmu = limitNmu;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: each write must line up with the read at the same position in the Parcel
        // constructor, e.g. the seventh value is the long createdDate on both sides.
        dest.writeString(this.cardName);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardTitle);
        dest.writeString(this.cardType);
        dest.writeString(this.couponNo);
        dest.writeString(this.couponType);
        // Each primitive uses its own typed call; writeString also accepts null, and readString
        // then returns null, so unset strings survive the round trip.
        dest.writeLong(this.createdDate);
        dest.writeString(this.description);
        dest.writeLong(this.endTime);
        dest.writeString(this.id);
        dest.writeInt(this.limitNmu);
        dest.writeString(this.picUrl);
        dest.writeDouble(this.price);
        dest.writeString(this.rule);
        dest.writeString(this.ruleContent);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.sort);
        dest.writeLong(this.startTime);
        dest.writeString(this.state);
        dest.writeString(this.subName);
        dest.writeString(this.subType);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; reading with a
     * different type than was written, such as readInt where writeLong was used, shifts every
     * later field.
     */
    protected RightsCardResponse(Parcel in) {
        this.cardName = in.readString();
        this.cardNo = in.readString();
        this.cardTitle = in.readString();
        this.cardType = in.readString();
        this.couponNo = in.readString();
        this.couponType = in.readString();
        this.createdDate = in.readLong();
        this.description = in.readString();
        this.endTime = in.readLong();
        this.id = in.readString();
        this.limitNmu = in.readInt();
        this.picUrl = in.readString();
        this.price = in.readDouble();
        this.rule = in.readString();
        this.ruleContent = in.readString();
        this.saleNum = in.readInt();
        this.sort = in.readInt();
        this.startTime = in.readLong();
        this.state = in.readString();
        this.subName = in.readString();
        this.subType = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; createFromParcel
     * delegates to the protected constructor, and newArray allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<RightsCardResponse> CREATOR = new Parcelable.Creator<RightsCardResponse>() {
        @Override
        public RightsCardResponse createFromParcel(Parcel source) {
            return new RightsCardResponse(source);
        }

        @Override
        public RightsCardResponse[] newArray(int size) {
            return new RightsCardResponse[size];
        }
    };
}
