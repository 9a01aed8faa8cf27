/*
 * Holds one page of card transactions from the server, and lets each row travel between screens in
 * an Intent through Android's Parcel mechanism. ResponseExpenseRecordBean wraps the rows and a
 * last-page flag. Its nested ContentBean carries one transaction entirely as strings and writes
 * and reads them in one fixed order. Nothing here parses amounts, times or codes; the getters only
 * hand back what is stored.
 */
package cn.com.zenredex.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a card's transactions ("consumeRecordList").
 */
public class ResponseExpenseRecordBean {
    /**
     * Returned as held, so it is null when it was never set, and a reader must guard before
     * iterating.
     */
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * One transaction: tradetype "00" a purchase, "0C" a recharge, "04" a refund; traceno is the
     * order number. Amounts are text. Parcelable, because the detail screen gets it in its Intent.
     */
    public static class ContentBean implements Parcelable {
        private String tradeid;
        private String traceno;
        private String tradetype;
        private String typename;
        private String tradeamount;
        private String realamount;
        private String placedtime;
        private String storeid;
        private String storename;
        private String state;
        private String channelid;

        /**
         * Creates a row without a parcel; every field then starts as null.
         */
        public ContentBean() {
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel carries
         * no field names, so moving, adding or dropping a field on only one side shifts every
         * later value into the wrong field. A null written by writeString comes back as null.
         */
        protected ContentBean(Parcel in) {
            tradeid = in.readString();
            traceno = in.readString();
            tradetype = in.readString();
            typename = in.readString();
            tradeamount = in.readString();
            realamount = in.readString();
            placedtime = in.readString();
            storeid = in.readString();
            storename = in.readString();
            state = in.readString();
            channelid = in.readString();
        }

        public String getTradeid() {
            return tradeid;
        }

        public String getTraceno() {
            return traceno;
        }

        public String getTradetype() {
            return tradetype;
        }

        public String getTypename() {
            return typename;
        }

        public String getTradeamount() {
            return tradeamount;
        }

        public String getRealamount() {
            return realamount;
        }

        public String getPlacedtime() {
            return placedtime;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }

        public String getState() {
            return state;
        }

        public String getChannelid() {
            return channelid;
        }

        @Override
        public int describeContents() {
            // Zero, because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tradeid);
            dest.writeString(traceno);
            dest.writeString(tradetype);
            dest.writeString(typename);
            dest.writeString(tradeamount);
            dest.writeString(realamount);
            dest.writeString(placedtime);
            dest.writeString(storeid);
            dest.writeString(storename);
            dest.writeString(state);
            dest.writeString(channelid);
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild a ContentBean on the
         * receiving side, so it must stay public, static and final.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                // Used when an array of rows is unparcelled; it only sizes the array, and every
                // slot starts null.
                return new ContentBean[size];
            }
        };
    }
}
