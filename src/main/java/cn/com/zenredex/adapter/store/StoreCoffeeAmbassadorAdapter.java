/*
 * Binds one barista card per entry: photo, name, years of work, a five-star rating grid and the
 * first schedule slot. convert reduces the evaluation score to a whole number of stars and hands a
 * five-entry list to a fresh StoreCoffeeAmbassadorStarAdapter for the card's GridView. Tapping any
 * star opens CoffeeAmbassadorDetailActivity for that barista. The schedule text decides which of
 * the two clickable views, view11 or tv_none, is visible; clicks on both are reported through the
 * adapter's child-click listener.
 */
package cn.com.zenredex.adapter.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.store.CoffeeAmbassadorDetailActivity;
import cn.com.zenredex.adapter.common.BaseListItemAdapter;
import cn.com.zenredex.model.response.CoffeeAmbassadorResponseData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevel.cre.frame.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreCoffeeAmbassadorAdapter extends BaseQuickAdapter<CoffeeAmbassadorResponseData.ContentBean, BaseViewHolder> {
    
    
    

    /**
     * Each row inflates item_frag_coffee_ambassador; the given list is handed to BaseQuickAdapter
     * as the row data.
     */
    public StoreCoffeeAmbassadorAdapter(@Nullable List<CoffeeAmbassadorResponseData.ContentBean> data) {
        super(R.layout.item_frag_coffee_ambassador, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, CoffeeAmbassadorResponseData.ContentBean item) {
        // The same placeholder image covers both loading and a failed load, so a missing barista
        // image URL still leaves a picture in the slot.
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(item.getBaristaImgUrl())
                .placeholder(R.mipmap.image_placeholder))
                .error(R.mipmap.image_placeholder))
                .into(iv_pic);
        AppLog.info("score---------" + item.getEvaluateScore());
        // An empty score counts as 0; a non-numeric string makes Double.parseDouble throw
        // NumberFormatException, which is not caught here.
        Double score = StringUtils.isEmpty(item.getEvaluateScore()) ?0:Double.parseDouble(item.getEvaluateScore());
        // Scores are floored into whole stars: 3.7 falls in the 3 to 4 branch and gives 3, and
        // exactly 5 gives 5. Values above 5 or below 0 match no branch and keep 0.
        int gradeNum = 0;
        if (score == 5) {
            gradeNum = 5;
        } else if (4 <= score && score < 5) {
            gradeNum = 4;
        } else if (3 <= score && score < 4) {
            gradeNum = 3;
        } else if (2 <= score && score < 3) {
            gradeNum = 2;
        } else if (1 <= score && score < 2) {
            gradeNum = 1;
        } else if (0 <= score && score < 1) {
            gradeNum = 0;
        }
        // Every one of the five entries holds the same star count; the star adapter compares each
        // position against it to decide filled or empty. An empty score puts 0 in all five, which
        // draws five empty stars.
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if(StringUtils.isEmpty(item.getEvaluateScore())){
                integers.add(0);
            }else{
                integers.add(gradeNum);
            }

        }

        GridView gv_grade = (GridView) helper.getView(R.id.gv_grade);

        // A new star adapter is created on every bind, so a recycled row never keeps the stars of
        // the barista it showed before.
        BaseListItemAdapter starAdapter = new StoreCoffeeAmbassadorStarAdapter(mContext);

        gv_grade.setAdapter(starAdapter);

        starAdapter.setList(integers);

        // The listener captures this row's item, so a tap on any star opens the detail screen with
        // this barista's id under the "barista_id" extra.
        gv_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent coffeeAmbassadorDetailIntent = new Intent(mContext, CoffeeAmbassadorDetailActivity.class);
                coffeeAmbassadorDetailIntent.putExtra("barista_id", item.getId());
                mContext.startActivity(coffeeAmbassadorDetailIntent);
            }
        });

        helper.setText(R.id.tv_name,item.getBaristaCname());
        helper.setText(R.id.tv_workYear,item.getJobYears());
        // These two ids are only registered here; the screen that owns the adapter reacts to them
        // through BaseQuickAdapter's item-child-click listener.
        helper.addOnClickListener(R.id.view11);
        helper.addOnClickListener(R.id.tv_none);

        // Only the first schedule entry is shown; a null or empty list skips the text and goes
        // straight to the no-schedule view state.
        List<CoffeeAmbassadorResponseData.ContentBean.ScListBean> scList = item.getScList();
        if(scList!=null && scList.size()>0){
            CoffeeAmbassadorResponseData.ContentBean.ScListBean scListBeanModel = scList.get(0);
            if(scListBeanModel!=null) {
                String date = "";
                String endTime = "";
                String startTime = "";
                String schDate = scListBeanModel.getSchDate();
                endTime = scListBeanModel.getSchEndTime();
                startTime = scListBeanModel.getSchStartTime();
                if(!TextUtils.isEmpty(schDate)) {
                    try {
                        // Reformats the date from yyyy-MM-dd to MM-dd. Any exception is printed
                        // and schDate keeps its original text, which is then appended unchanged.
                        schDate = TimeUtils.millis2String(TimeUtils.string2Millis(schDate, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("MM-dd"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    date = date + schDate;
                }
                // The pieces are joined as date, a space, the start time, a dash, then the end
                // time: with start "09:00" and end "18:00" the text reads "<MM-dd> 09:00-18:00".
                // Any missing piece is left out together with its separator.
                if (!TextUtils.isEmpty(startTime)) {
                    date = date + " " + startTime;
                }
                if (!TextUtils.isEmpty(endTime)) {
                    date = date + "-" + endTime;
                }

                // With schedule text, tv_none is hidden and view11 is shown. With none, the fixed
                // placeholder text is shown, tv_none is visible and view11 is hidden.
                if (!TextUtils.isEmpty(date)) {
                    helper.setText(R.id.tv_ambassador_time_one, date);
                    helper.setGone(R.id.tv_none, false);
                    helper.setGone(R.id.view11, true);
                }else{
                    helper.setText(R.id.tv_ambassador_time_one, "暂无排班");
                    helper.setGone(R.id.tv_none, true);
                    helper.setGone(R.id.view11, false);
                }
            }else{
                helper.setText(R.id.tv_ambassador_time_one, "暂无排班");
            }

        }else{
            // With no schedule list the same no-schedule visibility is applied, but
            // tv_ambassador_time_one is not written.
            helper.setGone(R.id.tv_none, true);
            helper.setGone(R.id.view11, false);
        }

    }

}
