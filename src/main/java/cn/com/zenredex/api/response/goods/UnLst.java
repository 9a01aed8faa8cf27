/*
 * Holds one entry of a goods response: IDs, codes, a name, a double unPr, a default flag,
 * timestamps and the list of MoGroup option groups that apply to it. Most accessors simply read or
 * write a field, but getUncode never returns null and getOrderValue turns uncode into a sort
 * value.
 */
package cn.com.zenredex.api.response.goods;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 商品的杯型
 * <p>
 * @ Notes       ： 一个杯型包含不同规格选项
 */

public class UnLst {
    private long createdDate;
    private String id;
    /**
     * Kept as an int rather than a boolean; the class attaches no meaning to its values.
     */
    private int isDefult; // 是否默认
    private int itemID;// 对应商品ID
    /**
     * Starts as an empty list, so getItemMoGroupList returns non-null unless setItemMoGroupList is
     * given null; the getter hands out this list itself, not a copy.
     */
    private List<MoGroup> itemMoGroupList = new ArrayList<>();
    private int mcID;
    private long realUnID;
    private String realUnID_String;
    private String shopCode;
    /**
     * Reads -1 until setUnID or input assigns it, so -1 rather than 0 marks an entry whose unID
     * was never assigned.
     */
    private int unID = -1;
    private String unName;
    private double unPr;
    private String uncode;
    private long updatedDate;

    public long getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public int getIsDefult() {
        return isDefult;
    }

    public int getItemID() {
        return itemID;
    }

    public List<MoGroup> getItemMoGroupList() {
        return itemMoGroupList;
    }

    public int getMcID() {
        return mcID;
    }

    // 按uncode取排序值，未知或为空时为0
    public int getOrderValue() {
        // Checked first because switching on a null String throws NullPointerException; null and
        // empty both yield 0.
        if (TextUtils.isEmpty(uncode)) {
            return 0;
        }
        int orderValue = 0;
        // The mapping does not follow code order: "5" gives 1, "2" gives 2, "3" gives 3 and "4"
        // gives 5, so "4" gets a higher value than "3"; "1" or any other code falls through to 0.
        switch (uncode) {
            case "3":
                orderValue = 3;
                break;
            case "2":
                orderValue = 2;
                break;
            case "4":
                orderValue = 5;
                break;
            case "5":
                orderValue = 1;
                break;
        }
        return orderValue;
    }

    public long getRealUnID() {
        return realUnID;
    }

    public String getRealUnID_String() {
        return realUnID_String;
    }

    public String getShopCode() {
        return shopCode;
    }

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
        // Turns a null uncode into an empty string, so callers never get null, while an empty
        // value passes through unchanged.
        return TextUtils.isEmpty(uncode) ? "" : uncode;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefult(int isDefult) {
        this.isDefult = isDefult;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setItemMoGroupList(List<MoGroup> itemMoGroupList) {
        this.itemMoGroupList = itemMoGroupList;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setRealUnID(long realUnID) {
        this.realUnID = realUnID;
    }

    public void setRealUnID_String(String realUnID_String) {
        this.realUnID_String = realUnID_String;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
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

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
