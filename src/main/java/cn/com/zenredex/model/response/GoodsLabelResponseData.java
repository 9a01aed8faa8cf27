/*
 * Read-only model of one goods label as decoded by Gson. Each field is bound to a JSON key through
 * @SerializedName, and the class has getters but no setters or declared constructor, so values
 * only arrive through deserialization. Because the annotation names the key, a Java field can be
 * renamed without breaking parsing, while editing an annotation string changes which key is read.
 */
package cn.com.zenredex.model.response;

import com.google.gson.annotations.SerializedName;

public class GoodsLabelResponseData {

    @SerializedName("activityRemarks")
    private String activityRemarks;

    /**
     * The three date fields are plain longs, so a key missing from the JSON leaves 0 rather than
     * null, and callers cannot tell a missing date from a zero value.
     */
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("goodsLabelName")
    private String goodsLabelName;
    @SerializedName("goodsLabelType")
    private String goodsLabelType;
    @SerializedName("id")
    private String id;
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("labelBottomColor")
    private String labelBottomColor;
    @SerializedName("optCounter")
    private int optCounter;
    @SerializedName("seq")
    private int seq;
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("updatedBy")
    private String updatedBy;
    @SerializedName("updatedDate")
    private long updatedDate;

    public String getActivityRemarks() {
        return activityRemarks;
    }

    public long getEndDate() {
        return endDate;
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

    public int getIsShow() {
        return isShow;
    }

    public String getLabelBottomColor() {
        return labelBottomColor;
    }

    public int getOptCounter() {
        return optCounter;
    }

    public int getSeq() {
        return seq;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

}
