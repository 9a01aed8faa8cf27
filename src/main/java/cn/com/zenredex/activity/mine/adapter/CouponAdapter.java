/*
 * Adapter for the coupon list. Each row shows the coupon name and its end date. The icons and text
 * colours are chosen from a search type that the caller sets on the adapter, and only the last row
 * keeps its divider.
 */
package cn.com.zenredex.activity.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponListResponseData.CouponlistBean, BaseViewHolder> {
    /**
     * Read on every convert call, so changing it affects only rows bound afterwards.
     */
    private String mSearchType;

    public void setSearchType(String searchType) {
        mSearchType = searchType;
    }

    public CouponAdapter(@Nullable List<CouponListResponseData.CouponlistBean> data) {
        super(R.layout.item_rcv_coupon, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponlistBean item) {
        View viewDivider = helper.getView(R.id.view_divider);
        helper.setText(R.id.tv_coupon_name, item.getQuanname())
                .setText(R.id.tv_time, "有效期至" + item.getEnddate());

        // Only the empty string, "USED" and "EXPIRED" choose a styling branch. A null or any other
        // value leaves the tag, logo and colours as they were.
        if ("".equals(mSearchType)){
            helper.b(R.id.iv_coupon_tag, false);
            helper.b(R.id.iv_logo, R.mipmap.ic_coffee);
        } else if ("USED".equals(mSearchType)){
            helper.b(R.id.iv_coupon_tag, R.mipmap.ico_coupon_used);
            helper.b(R.id.iv_coupon_tag, true);
            helper.b(R.id.iv_logo, R.mipmap.ic_coffee_gray);
            helper.e(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color.color_999999));
            helper.e(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_999999));
            helper.e(R.id.tv_details, ContextCompat.getColor(mContext, R.color.color_999999));
        } else if ("EXPIRED".equals(mSearchType)) {
            helper.b(R.id.iv_coupon_tag, R.mipmap.ico_coupon_expired);
            helper.b(R.id.iv_coupon_tag, true);
            helper.b(R.id.iv_logo, R.mipmap.ic_coffee_gray);
            helper.e(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color.color_999999));
            helper.e(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_999999));
            helper.e(R.id.tv_details, ContextCompat.getColor(mContext, R.color.color_999999));
        }

        //显示最后一个分割线
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
        }
    }

}
