/*
 * Parcelable cart line for a selected product, with its chosen options held as a list of CartMo.
 * Two lines count as the same when itemID and uncode match and both option lists hold the same
 * options in any order. hashCode uses only itemID and uncode, so lines that differ only in options
 * share a hash but are not equal. writeToParcel and the Parcel constructor must keep the same
 * field order, with the option list last.
 */
package cn.com.zenredex.api.request.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description: 选择商品
 */
public class CartTcItem implements Parcelable {
    private int grpID;
    private String shopCode;
    private int mcID;
    private int unid;
    private String code;
    private String unitName;
    private double addPr;
    private long realItemID;
    private long realUnID;
    private double itemPr;
    private long updatedDate;
    private int isSel;
    private int xsdFlg;
    private int itemID;
    private long createdDate;
    private int xdCount;
    private String name;
    private int tcID;
    private int mrCount;
    private String picUrl;
    private int type;
    private String uncode;
    private double unPr;
    private int unID;
    /**
     * Starts as an empty string for objects made by the public constructor, which never sets it;
     * setUnName or a Parcel can still make it null.
     */
    private String unName = "";
    private String groupName;
    private String skuId;
    private String grpName;
    /**
     * Starts empty and is filled through addCartMos or replaced by setCartMosList; the public
     * constructor takes no options.
     */
    private List<CartMo> cartMosList = new ArrayList<>();

    /**
     * Leaves uncode, unPr, unID and unName at their defaults (null, 0.0, 0, empty string). unID is
     * a separate field from unid, which this constructor does set.
     */
    public CartTcItem(int grpID, String shopCode, int mcID, int unid, String code, String unitName, double addPr, long realItemID, long realUnID, double itemPr, long updatedDate, int isSel, int xsdFlg, int itemID, long createdDate, int xdCount, String name, int tcID, int mrCount, String picUrl, int type, String groupName, String skuId, String grpName) {
        this.grpID = grpID;
        this.shopCode = shopCode;
        this.mcID = mcID;
        this.unid = unid;
        this.code = code;
        this.unitName = unitName;
        this.addPr = addPr;
        this.realItemID = realItemID;
        this.realUnID = realUnID;
        this.itemPr = itemPr;
        this.updatedDate = updatedDate;
        this.isSel = isSel;
        this.xsdFlg = xsdFlg;
        this.itemID = itemID;
        this.createdDate = createdDate;
        this.xdCount = xdCount;
        this.name = name;
        this.tcID = tcID;
        this.mrCount = mrCount;
        this.picUrl = picUrl;
        this.type = type;
        this.groupName = groupName;
        this.skuId = skuId;
        this.grpName = grpName;
    }

    /**
     * Compares option lists ignoring order: the sizes must match, then every option of the other
     * list must be contained in this one, using CartMo.equals. Duplicates are not counted. For
     * example, [A, A, B] and [A, B, B] are judged equal, because both have size 3 and every
     * element of the second appears in the first.
     */
    private boolean isMoListEquals(CartTcItem obj) {

        List<CartMo> list = obj.getCartMosList();
        if (list.size() == this.cartMosList.size()) {
            for (CartMo mo : list) {
                if(!this.cartMosList.contains(mo)){
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Appends without checking for an equal option already present, so duplicates are kept and
     * count toward the size comparison in equals.
     */
    public void addCartMos(CartMo mo) {
        cartMosList.add(mo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CartTcItem.class != obj.getClass()) {
            return false;
        }

        CartTcItem item = (CartTcItem) obj;

        // Compares the raw uncode field, not getUncode. A null uncode and an empty one are
        // therefore not equal here, even though getUncode returns an empty string for both.
        return this.itemID == item.itemID && Objects.equals(this.uncode, item.uncode) && isMoListEquals(item);
    }

    public double getAddPr() {
        return addPr;
    }

    /**
     * Returns the live list, so callers that modify it change this item's equality.
     */
    public List<CartMo> getCartMosList() {
        return cartMosList;
    }

    public int getCartMosSize() {
        return cartMosList.size();
    }

    public String getCode() {
        return code;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGrpID() {
        return grpID;
    }

    public String getGrpName() {
        return grpName;
    }

    public int getIsSel() {
        return isSel;
    }

    public int getItemID() {
        return itemID;
    }

    public double getItemPr() {
        return itemPr;
    }

    public int getMcID() {
        return mcID;
    }

    public int getMrCount() {
        return mrCount;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getRealItemID() {
        return realItemID;
    }

    public long getRealUnID() {
        return realUnID;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getTcID() {
        return tcID;
    }

    public int getType() {
        return type;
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

    /**
     * Maps null and empty to an empty string; equals and hashCode read the field directly.
     */
    public String getUncode() {
        return TextUtils.isEmpty(uncode) ? "" : uncode;
    }

    public int getUnid() {
        return unid;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public int getXdCount() {
        return xdCount;
    }

    public int getXsdFlg() {
        return xsdFlg;
    }

    /**
     * Leaves out the option list, so equal items always share a hash, while items that differ only
     * in options collide but stay unequal. Changing itemID or uncode after insertion into a hashed
     * collection leaves the item under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemID, uncode);
    }


    public void setAddPr(double addPr) {
        this.addPr = addPr;
    }

    /**
     * Replaces the list reference instead of copying it; passing null makes getCartMosSize and
     * equals throw NullPointerException.
     */
    public void setCartMosList(List<CartMo> cartMosList) {
        this.cartMosList = cartMosList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGrpID(int grpID) {
        this.grpID = grpID;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public void setIsSel(int isSel) {
        this.isSel = isSel;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setItemPr(double itemPr) {
        this.itemPr = itemPr;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public void setMrCount(int mrCount) {
        this.mrCount = mrCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRealItemID(long realItemID) {
        this.realItemID = realItemID;
    }

    public void setRealUnID(long realUnID) {
        this.realUnID = realUnID;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTcID(int tcID) {
        this.tcID = tcID;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setUnid(int unid) {
        this.unid = unid;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setXdCount(int xdCount) {
        this.xdCount = xdCount;
    }

    public void setXsdFlg(int xsdFlg) {
        this.xsdFlg = xsdFlg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes scalar and string fields first and the option list last; the order must match the
     * Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.grpID);
        dest.writeString(this.shopCode);
        dest.writeInt(this.mcID);
        dest.writeInt(this.unid);
        dest.writeString(this.code);
        dest.writeString(this.unitName);
        dest.writeDouble(this.addPr);
        dest.writeLong(this.realItemID);
        dest.writeLong(this.realUnID);
        dest.writeDouble(this.itemPr);
        dest.writeLong(this.updatedDate);
        dest.writeInt(this.isSel);
        dest.writeInt(this.xsdFlg);
        dest.writeInt(this.itemID);
        dest.writeLong(this.createdDate);
        dest.writeInt(this.xdCount);
        dest.writeString(this.name);
        dest.writeInt(this.tcID);
        dest.writeInt(this.mrCount);
        dest.writeString(this.picUrl);
        dest.writeInt(this.type);
        dest.writeString(this.uncode);
        dest.writeDouble(this.unPr);
        dest.writeInt(this.unID);
        dest.writeString(this.unName);
        dest.writeString(this.groupName);
        dest.writeString(this.skuId);
        dest.writeString(this.grpName);
        // writeTypedList writes the size and then each CartMo through its own writeToParcel, or -1
        // for a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.cartMosList);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any mismatch shifts every following
     * value.
     */
    protected CartTcItem(Parcel in) {
        this.grpID = in.readInt();
        this.shopCode = in.readString();
        this.mcID = in.readInt();
        this.unid = in.readInt();
        this.code = in.readString();
        this.unitName = in.readString();
        this.addPr = in.readDouble();
        this.realItemID = in.readLong();
        this.realUnID = in.readLong();
        this.itemPr = in.readDouble();
        this.updatedDate = in.readLong();
        this.isSel = in.readInt();
        this.xsdFlg = in.readInt();
        this.itemID = in.readInt();
        this.createdDate = in.readLong();
        this.xdCount = in.readInt();
        this.name = in.readString();
        this.tcID = in.readInt();
        this.mrCount = in.readInt();
        this.picUrl = in.readString();
        this.type = in.readInt();
        this.uncode = in.readString();
        this.unPr = in.readDouble();
        this.unID = in.readInt();
        this.unName = in.readString();
        this.groupName = in.readString();
        this.skuId = in.readString();
        this.grpName = in.readString();
        // Rebuilds each option with CartMo.CREATOR, giving a new list rather than the one that was
        // written.
        this.cartMosList = in.createTypedArrayList(CartMo.CREATOR);
    }

    /**
     * Required by Parcelable so the platform can recreate items through the protected constructor;
     * newArray backs typed array reads.
     */
    public static final Creator<CartTcItem> CREATOR = new Creator<CartTcItem>() {
        @Override
        public CartTcItem createFromParcel(Parcel source) {
            return new CartTcItem(source);
        }

        @Override
        public CartTcItem[] newArray(int size) {
            return new CartTcItem[size];
        }
    };
}
