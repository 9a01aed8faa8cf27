/*
 * Binds coupon rows in one of three styles chosen by the adapter-wide searchType: valid, used or
 * expired. Every row gets its name, end date, count and a use button that sends taps to the
 * item-child click listener. The valid style adds an optional give-away button and a status mark.
 * The used and expired styles gray the texts, switch to disabled backgrounds and show a fixed
 * mark. Any other searchType, null included, binds only the common texts.
 */
package cn.com.zenredex.adapter.card;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponBagAdapter extends BaseQuickAdapter<CouponListResponseData.CouponListBean, BaseViewHolder> {
    /**
     * Applies to every row, so it should be set before rows are bound; the setter does not refresh
     * the list.
     */
    private String searchType;

    public CouponBagAdapter(@Nullable List<CouponListResponseData.CouponListBean> data) {
        super(R.layout.item_coupon, data);
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponListBean item) {
        helper.setText(R.id.tv_coupon_describe, item.getQuanname());
        // The end date is shown as given, after a fixed label.
        helper.setText(R.id.tv_coupon_time, "有效期  " + item.getEnddate());
        helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());

        helper.addOnClickListener(R.id.tv_to_use);
        ImageView iv_mark = helper.getView(R.id.iv_mark);

        // The constant is on the left of equals, so a null searchType skips every branch instead
        // of throwing.
        if ("VALID".equals(searchType)) {
            helper.setVisible(R.id.tv_coupon_amount, true);
            helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());
            helper.setTextColor(R.id.tv_coupon_describe, ContextCompat.getColor(mContext, R.color.item_coupon_describe));

            // The give-away button shows and takes taps only when the coupon allows gifting with
            // the value "Y".
            if ("Y".equals(item.getAllowgift())) {
                helper.setVisible(R.id.tv_coupon_delive, true);
                helper.addOnClickListener(R.id.tv_coupon_delive);
            } else {
                helper.setVisible(R.id.tv_coupon_delive, false);
            }

            // Only status "2" shows the valid mark; other statuses hide it while keeping its
            // space.
            if ("2".equals(item.getStatus())) {
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.mipmap.icon_coupon_valid);
            } else {
                iv_mark.setVisibility(View.INVISIBLE);
            }

            // Backgrounds are reset in each style because rows are recycled across styles.
            helper.setBackgroundRes(R.id.tv_coupon_amount, R.mipmap.bg_coupon_detail);
            helper.setBackgroundRes(R.id.tv_coupon_describe, R.mipmap.bg_coupon_describe);

        } else if ("USED".equals(searchType)) {
            // The count is hidden here and shown again below, so the used row ends with its count
            // visible.
            helper.setVisible(R.id.tv_coupon_amount, false);
            helper.setTextColor(R.id.tv_coupon_describe, ContextCompat.getColor(mContext, R.color.item_coupon_disable));
            helper.setTextColor(R.id.tv_coupon_time, ContextCompat.getColor(mContext, R.color.item_coupon_disable_light));
            helper.setTextColor(R.id.tv_to_use, ContextCompat.getColor(mContext, R.color.item_coupon_disable_light));
            helper.setVisible(R.id.tv_coupon_delive, false);

            helper.setVisible(R.id.tv_coupon_amount, true);
            helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());

            // The used mark is shown whatever the item's own status is.
            iv_mark.setVisibility(View.VISIBLE);
            iv_mark.setImageResource(R.mipmap.icon_coupon_used);

            helper.setBackgroundRes(R.id.tv_coupon_amount, R.mipmap.bg_coupon_disable);
            helper.setBackgroundRes(R.id.tv_coupon_describe, R.mipmap.bg_coupon_disable_describe);

        } else if ("EXPIRED".equals(searchType)) {//已过期
            helper.setVisible(R.id.tv_coupon_amount, false);
            helper.setTextColor(R.id.tv_coupon_describe, ContextCompat.getColor(mContext, R.color.item_coupon_disable));
            helper.setTextColor(R.id.tv_coupon_time, ContextCompat.getColor(mContext, R.color.item_coupon_disable_light));
            helper.setTextColor(R.id.tv_to_use, ContextCompat.getColor(mContext, R.color.item_coupon_disable_light));
            helper.setVisible(R.id.tv_coupon_delive, false);

            // As in the used style, the count ends up visible with its text set.
            helper.setVisible(R.id.tv_coupon_amount, true);
            helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());

            iv_mark.setVisibility(View.VISIBLE);
            iv_mark.setImageResource(R.mipmap.icon_coupon_is_expired);

            helper.setBackgroundRes(R.id.tv_coupon_amount, R.mipmap.bg_coupon_disable);
            helper.setBackgroundRes(R.id.tv_coupon_describe, R.mipmap.bg_coupon_disable_describe);

        }

    }
}
