/*
 * Displays coupons that cannot be used, in the same item_coupons_active row as the usable coupons
 * but with gray text, no selection marker and the invalid background. Every view it styles is set
 * on each bind, so recycled rows never carry another coupon's values.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.GetGoodsAvailableActivityResponse;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 无效优惠券适配器
 */
public class CouponsInvalidAdapter extends BaseQuickAdapter<GetGoodsAvailableActivityResponse.InvalidCoupon, BaseViewHolder> {

    public CouponsInvalidAdapter(@Nullable List<GetGoodsAvailableActivityResponse.InvalidCoupon> data) {
        super(R.layout.item_coupons_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsAvailableActivityResponse.InvalidCoupon item) {
        helper.setText(R.id.ica_tv_name, item.getQuanname());
        helper.setTextColor(R.id.ica_tv_name, ColorUtils.getColor(R.color.gray_b5b6c0));
        // The validity label is a literal prefix followed directly by the period string, with no
        // separator added.
        helper.setText(R.id.ica_tv_time, "有效期至" + item.getCouponPeriodValidity());
        // GONE removes the selection marker instead of leaving an empty gap.
        helper.setGone(R.id.ica_iv_select, false);
        helper.setText(R.id.ica_tv_count, "x" + item.getNum());
        helper.setTextColor(R.id.ica_tv_count, ColorUtils.getColor(R.color.gray_d0d0d6));
        // The invalid background replaces the row background on every bind.
        helper.setBackgroundRes(R.id.ica_bg, R.mipmap.shape_coupons_bg_invalid);
    }
}
