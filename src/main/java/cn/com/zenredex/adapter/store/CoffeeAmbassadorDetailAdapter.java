/*
 * Shows one schedule entry per row as a single time string assembled from date, start time and end
 * time, leaving out any part that is null or empty.
 */
package cn.com.zenredex.adapter.store;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CoffeeAmbassadorDetailResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoffeeAmbassadorDetailAdapter extends BaseQuickAdapter<CoffeeAmbassadorDetailResponseData.ScListBean, BaseViewHolder> {

    public CoffeeAmbassadorDetailAdapter(@Nullable List<CoffeeAmbassadorDetailResponseData.ScListBean> data) {
        super(R.layout.coffee_ambassador_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoffeeAmbassadorDetailResponseData.ScListBean bean) {
        String schDate = bean.getSchDate();
        String schEndTime = bean.getSchEndTime();
        String schStartTime = bean.getSchStartTime();

        // Parts are joined with a space before the start and a dash before the end: date D, start
        // "09:00" and end "11:00" give "D 09:00-11:00"; with no date the text starts with a space.
        String time ="";
        if (!TextUtils.isEmpty(schDate))
            time += schDate;
        if (!TextUtils.isEmpty(schStartTime))
            time += " "+schStartTime;
        if (!TextUtils.isEmpty(schEndTime))
            time +="-"+schEndTime;
        // When all three parts are empty the text is not set at all, so a recycled row keeps its
        // previous time.
        if (!TextUtils.isEmpty(time))
            helper.setText(R.id.tv_ca_detail_time,time);
    }
}
