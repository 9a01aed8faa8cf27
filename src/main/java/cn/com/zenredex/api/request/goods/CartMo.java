/*
 * Parcelable value object for one selected option of a cart item; CartTcItem keeps a list of these
 * and compares them through equals. Identity rests on mcID, groupID and moID only. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package cn.com.zenredex.api.request.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * description: 选择商品MO
 */
public class CartMo implements Parcelable {
    private int mcID;
    private String name;
    private int orderNo;
    private double addPr;
    private int addPrType;
    private String shopCode;
    private long createdDate;
    private int groupID;
    private String id;
    private long updatedDate;
    private int type;
    private int moID;

    /**
     * Sets every field except id, which stays null until setId is called.
     */
    public CartMo(int mcID, String name, int orderNo, double addPr, int addPrType, String shopCode, long createdDate, int groupID, long updatedDate, int type, int moID) {
        this.mcID = mcID;
        this.name = name;
        this.orderNo = orderNo;
        this.addPr = addPr;
        this.addPrType = addPrType;
        this.shopCode = shopCode;
        this.createdDate = createdDate;
        this.groupID = groupID;
        this.updatedDate = updatedDate;
        this.type = type;
        this.moID = moID;
    }


    /**
     * Two options with the same mcID, groupID and moID are equal even if name, price or dates
     * differ. For example, (mcID 1, groupID 2, moID 3, addPr 0.5) equals (1, 2, 3, addPr 2.0).
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CartMo.class != obj.getClass()) {
            return false;
        }
        CartMo mo = (CartMo) obj;

        return this.mcID == mo.mcID && this.groupID == mo.groupID && this.moID == mo.moID;
    }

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

    public String getName() {
        return name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal options share a hash. Changing them
        // with setMcID, setGroupID or setMoID while the object sits in a hashed collection leaves
        // it under its old hash.
        return Objects.hash(mcID, groupID, moID);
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values in a fixed order. Adding, removing or reordering a field here needs the
     * same change in the Parcel constructor, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mcID);
        dest.writeString(this.name);
        dest.writeInt(this.orderNo);
        dest.writeDouble(this.addPr);
        dest.writeInt(this.addPrType);
        dest.writeString(this.shopCode);
        dest.writeLong(this.createdDate);
        dest.writeInt(this.groupID);
        dest.writeString(this.id);
        dest.writeLong(this.updatedDate);
        dest.writeInt(this.type);
        dest.writeInt(this.moID);
    }

    /**
     * Mirrors writeToParcel field by field; a Parcel carries no field names, so reading out of
     * order silently yields wrong values.
     */
    protected CartMo(Parcel in) {
        this.mcID = in.readInt();
        this.name = in.readString();
        this.orderNo = in.readInt();

        this.addPr = in.readDouble();
        this.addPrType = in.readInt();

        this.shopCode = in.readString();
        this.createdDate = in.readLong();
        this.groupID = in.readInt();
        this.id = in.readString();
        this.updatedDate = in.readLong();
        this.type = in.readInt();
        this.moID = in.readInt();
    }

    /**
     * Used by CartTcItem to rebuild its option list from a Parcel.
     */
    public static final Creator<CartMo> CREATOR = new Creator<CartMo>() {
        @Override
        public CartMo createFromParcel(Parcel source) {
            return new CartMo(source);
        }

        @Override
        public CartMo[] newArray(int size) {
            return new CartMo[size];
        }
    };
}
