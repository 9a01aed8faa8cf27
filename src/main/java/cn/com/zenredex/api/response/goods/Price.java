/*
 * Holds one price entry, made up of two int IDs and a double price, and makes it Parcelable so
 * Android can pass it between components. writeToParcel and the protected Parcel constructor both
 * use an int, double, int sequence that CREATOR relies on to rebuild it.
 */
package cn.com.zenredex.api.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {

    private int unId;
    private double price;
    private int planId;

    /**
     * Starts with both IDs and the price at 0.
     */
    public Price() {
    }

    public int getPlanId() {
        return planId;
    }

    public double getPrice() {
        return price;
    }

    public int getUnId() {
        return unId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUnId(int unId) {
        this.unId = unId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unId);
        dest.writeDouble(this.price);
        dest.writeInt(this.planId);
    }

    /**
     * Reads must mirror the write order; reading price before unId would mix up the int and double
     * bytes and shift planId.
     */
    protected Price(Parcel in) {
        this.unId = in.readInt();
        this.price = in.readDouble();
        this.planId = in.readInt();
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
