/*
 * Carries one meal item's details and lets Android pass it between components as a Parcelable.
 * Plain getters and setters read and write single fields. writeToParcel flattens every field into
 * a Parcel, and the protected Parcel constructor, reached through CREATOR, reads them back to
 * rebuild an object with the same values. A Parcel holds no field names, so the write sequence and
 * the read sequence must list the fields in the same order with matching types.
 */
package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 餐食详情
 */

public class OrderingMealDetailsResponseData implements Parcelable {

    private String departMent;
    private String desp1a3;
    private String desp2a3;
    private String desp3a3;
    private String desp4a3;
    private String desp5a3;
    private String foodCode;
    private String foodDesp3;
    private String fulldisc;
    /**
     * A Parcel has no boolean write here, so this field travels as a single byte; see
     * writeToParcel and the Parcel constructor.
     */
    private boolean isPage;
    private String itemType;
    private int orderby;
    private int page;
    private String picUrl;
    /**
     * Each of the five price fields is a separate double that is written and read on its own.
     */
    private double price1a;
    private double price2a;
    private double price3a;
    private double price4a;
    private double price5a;
    private int seqNo;
    private int size;
    private int sort;
    private String sortDirection;
    private String sortField;
    private String staffdisc;
    private String typeCode;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for plain creation. It leaves the Strings null, isPage false and the numbers 0.
     */
    public OrderingMealDetailsResponseData () {
    }

    public String getDepartMent () {
        return departMent;
    }

    public String getDesp1a3 () {
        return desp1a3;
    }

    public String getDesp2a3 () {
        return desp2a3;
    }

    public String getDesp3a3 () {
        return desp3a3;
    }

    public String getDesp4a3 () {
        return desp4a3;
    }

    public String getDesp5a3 () {
        return desp5a3;
    }

    public String getFoodCode () {
        return foodCode;
    }

    public String getFoodDesp3 () {
        return foodDesp3;
    }

    public String getFulldisc () {
        return fulldisc;
    }

    public String getItemType () {
        return itemType;
    }

    public int getOrderby () {
        return orderby;
    }

    public int getPage () {
        return page;
    }

    public String getPicUrl () {
        return picUrl;
    }

    public double getPrice1a () {
        return price1a;
    }

    public double getPrice2a () {
        return price2a;
    }

    public double getPrice3a () {
        return price3a;
    }

    public double getPrice4a () {
        return price4a;
    }

    public double getPrice5a () {
        return price5a;
    }

    public int getSeqNo () {
        return seqNo;
    }

    public int getSize () {
        return size;
    }

    public int getSort () {
        return sort;
    }

    public String getSortDirection () {
        return sortDirection;
    }

    public String getSortField () {
        return sortField;
    }

    public String getStaffdisc () {
        return staffdisc;
    }

    public String getTypeCode () {
        return typeCode;
    }

    /**
     * Getter for isPage under this name.
     */
    public boolean isIsPage () {
        return isPage;
    }

    public void setDepartMent ( String departMent ) {
        this.departMent = departMent;
    }

    public void setDesp1a3 ( String desp1a3 ) {
        this.desp1a3 = desp1a3;
    }

    public void setDesp2a3 ( String desp2a3 ) {
        this.desp2a3 = desp2a3;
    }

    public void setDesp3a3 ( String desp3a3 ) {
        this.desp3a3 = desp3a3;
    }

    public void setDesp4a3 ( String desp4a3 ) {
        this.desp4a3 = desp4a3;
    }

    public void setDesp5a3 ( String desp5a3 ) {
        this.desp5a3 = desp5a3;
    }

    public void setFoodCode ( String foodCode ) {
        this.foodCode = foodCode;
    }

    public void setFoodDesp3 ( String foodDesp3 ) {
        this.foodDesp3 = foodDesp3;
    }

    public void setFulldisc ( String fulldisc ) {
        this.fulldisc = fulldisc;
    }

    public void setIsPage ( boolean isPage ) {
        this.isPage = isPage;
    }

    public void setItemType ( String itemType ) {
        this.itemType = itemType;
    }

    public void setOrderby ( int orderby ) {
        this.orderby = orderby;
    }

    public void setPage ( int page ) {
        this.page = page;
    }

    public void setPicUrl ( String picUrl ) {
        this.picUrl = picUrl;
    }

    public void setPrice1a ( double price1a ) {
        this.price1a = price1a;
    }

    public void setPrice2a ( double price2a ) {
        this.price2a = price2a;
    }

    public void setPrice3a ( double price3a ) {
        this.price3a = price3a;
    }

    public void setPrice4a ( double price4a ) {
        this.price4a = price4a;
    }

    public void setPrice5a ( double price5a ) {
        this.price5a = price5a;
    }

    public void setSeqNo ( int seqNo ) {
        this.seqNo = seqNo;
    }

    public void setSize ( int size ) {
        this.size = size;
    }

    public void setSort ( int sort ) {
        this.sort = sort;
    }

    public void setSortDirection ( String sortDirection ) {
        this.sortDirection = sortDirection;
    }

    public void setSortField ( String sortField ) {
        this.sortField = sortField;
    }

    public void setStaffdisc ( String staffdisc ) {
        this.staffdisc = staffdisc;
    }

    public void setTypeCode ( String typeCode ) {
        this.typeCode = typeCode;
    }

    /**
     * Returns 0, the flag value meaning the parcel holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {
        // Parcel.writeString accepts null, and readString returns it as null, so unset String
        // fields survive the round trip.
        dest.writeString ( this.departMent );
        dest.writeString ( this.desp1a3 );
        dest.writeString ( this.desp2a3 );
        dest.writeString ( this.desp3a3 );
        dest.writeString ( this.desp4a3 );
        dest.writeString ( this.desp5a3 );
        dest.writeString ( this.foodCode );
        dest.writeString ( this.foodDesp3 );
        dest.writeString ( this.fulldisc );
        // Encodes isPage as 1 or 0. For example, true writes byte 1, and the constructor reads 1
        // != 0 back as true.
        dest.writeByte ( this.isPage ? ( byte ) 1 : ( byte ) 0 );
        dest.writeString ( this.itemType );
        dest.writeInt ( this.orderby );
        dest.writeInt ( this.page );
        dest.writeString ( this.picUrl );
        dest.writeDouble ( this.price1a );
        dest.writeDouble ( this.price2a );
        dest.writeDouble ( this.price3a );
        dest.writeDouble ( this.price4a );
        dest.writeDouble ( this.price5a );
        dest.writeInt ( this.seqNo );
        dest.writeInt ( this.size );
        dest.writeInt ( this.sort );
        dest.writeString ( this.sortDirection );
        dest.writeString ( this.sortField );
        dest.writeString ( this.staffdisc );
        dest.writeString ( this.typeCode );
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: nine Strings, one byte, one String,
     * two ints, one String, five doubles, three ints, then four Strings. A mismatch in count or
     * type here corrupts every value after it.
     */
    protected OrderingMealDetailsResponseData ( Parcel in ) {
        this.departMent = in.readString ();
        this.desp1a3 = in.readString ();
        this.desp2a3 = in.readString ();
        this.desp3a3 = in.readString ();
        this.desp4a3 = in.readString ();
        this.desp5a3 = in.readString ();
        this.foodCode = in.readString ();
        this.foodDesp3 = in.readString ();
        this.fulldisc = in.readString ();
        // Any nonzero byte reads as true, not only 1.
        this.isPage = in.readByte () != 0;
        this.itemType = in.readString ();
        this.orderby = in.readInt ();
        this.page = in.readInt ();
        this.picUrl = in.readString ();
        this.price1a = in.readDouble ();
        this.price2a = in.readDouble ();
        this.price3a = in.readDouble ();
        this.price4a = in.readDouble ();
        this.price5a = in.readDouble ();
        this.seqNo = in.readInt ();
        this.size = in.readInt ();
        this.sort = in.readInt ();
        this.sortDirection = in.readString ();
        this.sortField = in.readString ();
        this.staffdisc = in.readString ();
        this.typeCode = in.readString ();
    }

    /**
     * Android's Parcelable contract finds this public static field by its name to rebuild
     * instances. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OrderingMealDetailsResponseData> CREATOR = new Parcelable.Creator<OrderingMealDetailsResponseData> () {
        @Override
        public OrderingMealDetailsResponseData createFromParcel ( Parcel source ) {
            return new OrderingMealDetailsResponseData ( source );
        }

        @Override
        public OrderingMealDetailsResponseData[] newArray ( int size ) {
            return new OrderingMealDetailsResponseData[ size ];
        }
    };
}
