/*
 * Carries three strings, a plan flag and two descriptions, and makes them Parcelable so they can
 * be passed between Android components. writeToParcel and the Parcel constructor handle the fields
 * in the same order, and Android rebuilds instances through CREATOR.
 */
package cn.com.zenredex.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FullReduceResponse implements Parcelable {

    private String flagPlan;
    private String fullDesc;
    private String ruleDesc;

    /**
     * The only constructor is protected and takes a Parcel. Code outside the package that is not a
     * subclass gets instances through CREATOR or reflection.
     */
    protected FullReduceResponse(Parcel in) {
        flagPlan = in.readString();
        fullDesc = in.readString();
        ruleDesc = in.readString();
    }

    public String getFlagPlan() {
        return flagPlan;
    }

    public String getFullDesc() {
        return fullDesc;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setFlagPlan(String flagPlan) {
        this.flagPlan = flagPlan;
    }

    public void setFullDesc(String fullDesc) {
        this.fullDesc = fullDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public static final Creator<FullReduceResponse> CREATOR = new Creator<FullReduceResponse>() {
        @Override
        public FullReduceResponse createFromParcel(Parcel in) {
            return new FullReduceResponse(in);
        }

        @Override
        public FullReduceResponse[] newArray(int size) {
            return new FullReduceResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay flagPlan, fullDesc, ruleDesc to match the reads in the constructor.
        dest.writeString(flagPlan);
        dest.writeString(fullDesc);
        dest.writeString(ruleDesc);
    }
}
