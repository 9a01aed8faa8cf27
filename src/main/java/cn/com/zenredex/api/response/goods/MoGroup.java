/*
 * Plain data holder for one group of option entries: its own IDs, name, ordering, shop code,
 * timestamps and integer settings, plus itemMoList holding the Mo entries that belong to it. UnLst
 * keeps a list of these groups, so a full tree runs from UnLst to MoGroup to Mo. Every accessor
 * just reads or writes a field, with no checks or defaults.
 */
package cn.com.zenredex.api.response.goods;

import java.util.List;

/**
 * @ Description: 规格选项组，一个组包含多个规格选项
 */

public class MoGroup {

    private long createdDate;
    private int groupID;
    private String groupName;
    private String id;
    private int itemID;
    /**
     * Has no initializer, so it stays null until setItemMoList runs or input fills it; callers
     * that iterate it need a null check, unlike UnLst's pre-built group list.
     */
    private List<Mo> itemMoList;
    private int mcID;
    private int orderNo;
    private int selectModel;
    private int selfselect;
    private String shopCode;
    private int unID;
    private long updatedDate;

    public long getCreatedDate() {
        return createdDate;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public int getItemID() {
        return itemID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this group.
     */
    public List<Mo> getItemMoList() {
        return itemMoList;
    }

    public int getMcID() {
        return mcID;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public int getSelectModel() {
        return selectModel;
    }

    public int getSelfselect() {
        return selfselect;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getUnID() {
        return unID;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setItemMoList(List<Mo> itemMoList) {
        this.itemMoList = itemMoList;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }

    public void setSelfselect(int selfselect) {
        this.selfselect = selfselect;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setUnID(int unID) {
        this.unID = unID;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
