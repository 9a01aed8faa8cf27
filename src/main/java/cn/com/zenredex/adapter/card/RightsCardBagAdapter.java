/*
 * Lists rights card coupons with their validity text, a count, a name, an in-use mark and a cover
 * image. The expiry type decides the count. Type "7" counts the days from today through the end
 * date, parsed with a pattern given by the item. Type "8" uses the item's amount. Other types
 * leave the time and count texts unset. The formatter and both calendars are fields reused for
 * every row.
 */
package cn.com.zenredex.adapter.card;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RightsCardBagAdapter extends BaseQuickAdapter<CouponListResponseData.CouponListBean, BaseViewHolder> {

    /**
     * One formatter is shared by all rows; its pattern is replaced with each item's own format
     * before parsing.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Reference day for the day count, taken once when the adapter is built; it does not move on
     * to later days.
     */
    Calendar calBegin = Calendar.getInstance();
    /**
     * Reused for each row's parsed end date.
     */
    Calendar calEnd = Calendar.getInstance();

    public RightsCardBagAdapter(@Nullable List<CouponListResponseData.CouponListBean> data) {
        super(R.layout.item_rights_card_coupon_suit, data);
        // Midnight is set but the milliseconds are not cleared; localDay drops the time of day, so
        // this does not change the count.
        calBegin.set(calBegin.get(Calendar.YEAR),calBegin.get(Calendar.MONTH), calBegin.get(Calendar.DAY_OF_MONTH),0, 0, 0);
    }

    /** The calendar's local date as a count of days since 1970-01-01. */
    private static int localDay(Calendar cal) {
        // Adding the zone and daylight offsets turns the UTC instant into local wall-clock time
        // before dividing into days.
        long local = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        // floorDiv rounds toward negative infinity, so a local time before 1970 falls on the right
        // day.
        return (int) Math.floorDiv(local, 86400000L);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponListBean item) {

        //有效期/有效期至
        String validUntil;

        if ("7".equals(item.getExptype())) {

            int days = 0;
            // Changing the pattern here affects the shared formatter for every later parse.
            sdf.applyPattern(item.getFormat());
            try {
                String begindate = item.getBegindate();
                String enddate = item.getEnddate();
                // When begin and end dates are equal, the remark is parsed as the end date
                // instead.
                String dateText = begindate.equals(enddate)?item.getRemark():enddate;
                calEnd.setTime(sdf.parse(dateText));
                int day1 = localDay(calEnd);
                int day2 = localDay(calBegin);
                // Both ends are counted, across a new year too: an end on 2027-01-01 with today on
                // 2026-12-30 gives 3.
                days = day1 - day2 + 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Type "7" shows the remark as its validity text, not the end date.
            validUntil = "有效期  " + item.getRemark();
            helper.setText(R.id.tv_coupon_time, validUntil);
            helper.setText(R.id.tv_coupon_amount, "×" + days);

        } else if ("8".equals(item.getExptype())) {
            validUntil = "有效期  " + item.getEnddate();
            helper.setText(R.id.tv_coupon_time, validUntil);
            helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());
        }

        helper.setText(R.id.tv_coupon_describe, item.getQuanname());
        // The in-use mark shows for any status other than "0" and is GONE for "0".
        helper.setGone(R.id.iv_using, !"0".equals(item.getStatus()));

        // Taps on the use button go to the item-child click listener.
        helper.addOnClickListener(R.id.tv_to_use);//去使用

        ImageView iv_image = helper.getView(R.id.iv_coupon_bg);

        Glide.with(mContext)
                .load(item.getPicUrl())
                .placeholder(R.mipmap.icon_card_default)
                .error(R.mipmap.icon_card_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_image);
    }
}
