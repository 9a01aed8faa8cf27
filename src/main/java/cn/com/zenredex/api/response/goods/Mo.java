/*
 * Plain data holder for one option entry of a goods response, with numeric, ID, code, name,
 * ordering, shop and timestamp fields, each read and written through getters and setters that do
 * no checks. MoGroup gathers these entries in its itemMoList. Besides these fields it keeps an
 * isSelect flag that starts false and is changed only through setSelect.
 */
package cn.com.zenredex.api.response.goods;

import com.google.gson.annotations.Expose;

/**
 * @ Description: 规格选项
 */
public class Mo {
    private double addPr;
    private int addPrType;
    private long createdDate;
    private int groupID;
    private String id;
    private int mcID;
    private int moID;
    private String mocode;
    private String name;
    private int orderNo;
    private String shopCode;
    private long updatedDate;

    @Expose(deserialize = false, serialize = false)
    private boolean isSelect = false;

    public double getAddPr() {
        return addPr;
    }

    public int getAddPrType() {
        return addPrType;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getId() {
        return id;
    }

    public int getMcID() {
        return mcID;
    }

    public int getMoID() {
        return moID;
    }

    public String getMocode() {
        return mocode;
    }

    public String getName() {
        return name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddPr(double addPr) {
        this.addPr = addPr;
    }

    public void setAddPrType(int addPrType) {
        this.addPrType = addPrType;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setMoID(int moID) {
        this.moID = moID;
    }

    public void setMocode(String mocode) {
        this.mocode = mocode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The accessor pair is named isSelect/setSelect rather than after the field, so bean
     * introspection sees a boolean property called select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
