/*
 * Represents one cart entry: product ids, names and unit, several prices, quantity, shop and user
 * ids, timestamps, a tcID and two nested lists of CartMo and CartTcItem. It is Parcelable so it
 * can be passed between Android components. writeToParcel flattens every field into a Parcel, and
 * the protected Parcel constructor, reached through CREATOR, restores the fields in the same
 * sequence. Equality and hashing use only id, so two entries with the same id count as one in
 * lists and hash-based collections, whatever their quantity or price.
 */
package cn.com.zenredex.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CartListResponse implements Parcelable {

    private int mcID;
    private int itemID;
    private String name;
    private String customName;
    private String unitName;
    private double stdPr;
    private double boxprice;
    private int boxnum;
    private int weight;
    private String code;
    private String picUrl;
    private int type;
    private int num;
    private double price;
    private int isSale;
    private String shopCode;
    private int unID;
    /**
     * Starts as an empty string rather than null, but only for objects built with the no-arg
     * constructor. setUncode(null), or a null read back from a Parcel, still leaves it null.
     */
    private String uncode = "";
    private long updatedDate;
    private double unPr;
    private String userId;
    private long createdDate;
    private String id;
    private String unName;
    private int tcID;
    private int goodsId;

    /**
     * Unlike cartTcItemList, this list has no initial value and stays null until set.
     * writeTypedList writes a null marker and createTypedArrayList turns it back into null, so a
     * null list survives a round trip.
     */
    private List<CartMo> cartMosList;


    /**
     * 套餐内容
     */
    private List<CartTcItem> cartTcItemList = new ArrayList<>();


    public List<CartMo> getCartMosList() {
        return cartMosList;
    }

    public void setCartMosList(List<CartMo> cartMosList) {
        this.cartMosList = cartMosList;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getUncode() {
        return uncode;
    }

    public void setUncode(String uncode) {
        this.uncode = uncode;
    }

    /**
     * Returns the same int as getIsSale. Despite the "is" prefix, it gives the raw value, not a
     * boolean.
     */
    public int isSale() {
        return isSale;
    }


    /**
     * Declared explicitly because the class also has a Parcel constructor; without this
     * declaration the class would have no no-argument constructor.
     */
    public CartListResponse() {
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the wire format. The Parcel constructor must read the same
        // types in exactly this sequence. A field added, removed or moved here must change there
        // at the same position, or every later field is read from the wrong bytes.
        dest.writeInt(this.mcID);
        dest.writeInt(this.itemID);
        dest.writeString(this.name);
        dest.writeString(this.customName);
        dest.writeString(this.unitName);
        dest.writeDouble(this.stdPr);
        dest.writeDouble(this.boxprice);
        dest.writeInt(this.boxnum);
        dest.writeInt(this.weight);
        dest.writeString(this.code);
        dest.writeString(this.picUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.num);
        dest.writeDouble(this.price);
        dest.writeInt(this.isSale);
        dest.writeString(this.shopCode);
        dest.writeInt(this.unID);
        dest.writeString(this.uncode);
        dest.writeLong(this.updatedDate);
        dest.writeDouble(this.unPr);
        dest.writeString(this.userId);
        dest.writeLong(this.createdDate);
        dest.writeString(this.id);
        dest.writeString(this.unName);
        dest.writeInt(this.tcID);
        dest.writeInt(this.goodsId);
        // Both element types must be Parcelable with a CREATOR, which the reading side passes to
        // createTypedArrayList.
        dest.writeTypedList(this.cartMosList);
        dest.writeTypedList(this.cartTcItemList);
    }

    protected CartListResponse(Parcel in) {
        // Each read mirrors a write in writeToParcel. For example, swapping the name and
        // customName reads would silently exchange those two strings on every restored object.
        this.mcID = in.readInt();
        this.itemID = in.readInt();
        this.name = in.readString();
        this.customName = in.readString();
        this.unitName = in.readString();
        this.stdPr = in.readDouble();
        this.boxprice = in.readDouble();
        this.boxnum = in.readInt();
        this.weight = in.readInt();
        this.code = in.readString();
        this.picUrl = in.readString();
        this.type = in.readInt();
        this.num = in.readInt();
        this.price = in.readDouble();
        this.isSale = in.readInt();
        this.shopCode = in.readString();
        this.unID = in.readInt();
        this.uncode = in.readString();
        this.updatedDate = in.readLong();
        this.unPr = in.readDouble();
        this.userId = in.readString();
        this.createdDate = in.readLong();
        this.id = in.readString();
        this.unName = in.readString();
        this.tcID = in.readInt();
        this.goodsId = in.readInt();
        this.cartMosList = in.createTypedArrayList(CartMo.CREATOR);
        // This assignment overwrites the field's empty-list initializer, so an object written with
        // a null cartTcItemList comes back with null, not an empty list.
        this.cartTcItemList = in.createTypedArrayList(CartTcItem.CREATOR);
    }

    /**
     * Android looks up this public static field by name to rebuild instances, including arrays of
     * them through newArray.
     */
    public static final Creator<CartListResponse> CREATOR = new Creator<CartListResponse>() {
        @Override
        public CartListResponse createFromParcel(Parcel source) {
            return new CartListResponse(source);
        }

        @Override
        public CartListResponse[] newArray(int size) {
            return new CartListResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only id is compared. Two objects with null ids are equal, and objects with the same id
        // match even when their quantities or prices differ. Changing id after adding an object to
        // a hash-based collection leaves it filed under its old hash.
        if (this == o) return true;
        if (o == null || CartListResponse.class != o.getClass()) return false;
        CartListResponse that = (CartListResponse) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public List<CartTcItem> getCartTcItemList() {
        return cartTcItemList;
    }

    public void setCartTcItemList(List<CartTcItem> cartTcItemList) {
        this.cartTcItemList = cartTcItemList;
    }

    public int getMcID() {
        return mcID;
    }

    public void setMcID(int mcID) {
        this.mcID = mcID;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getStdPr() {
        return stdPr;
    }

    public void setStdPr(double stdPr) {
        this.stdPr = stdPr;
    }

    public double getBoxprice() {
        return boxprice;
    }

    public void setBoxprice(double boxprice) {
        this.boxprice = boxprice;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getUnID() {
        return unID;
    }

    public void setUnID(int unID) {
        this.unID = unID;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public double getUnPr() {
        return unPr;
    }

    public void setUnPr(double unPr) {
        this.unPr = unPr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnName() {
        return unName;
    }

    public void setUnName(String unName) {
        this.unName = unName;
    }

    public int getTcID() {
        return tcID;
    }

    public void setTcID(int tcID) {
        this.tcID = tcID;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
