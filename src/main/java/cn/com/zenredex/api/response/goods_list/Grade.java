/*
 * Implements Parcelable with no state. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so the two sides stay in step at zero bytes, and a list of Grades comes back from
 * an Intent as empty objects.
 */
package cn.com.zenredex.api.response.goods_list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One grade setting of a goods (ItemGradeSetInfo in gradeLst). The app reads none of its values;
 * it only carries the list along when a goods travels in an Intent.
 */
public class Grade implements Parcelable {

    public Grade() {
    }

    protected Grade(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds CREATOR by name to rebuild Grades, so it must stay public static final.
     */
    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel in) {
            return new Grade(in);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };
}
