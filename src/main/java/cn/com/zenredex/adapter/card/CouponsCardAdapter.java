/*
 * Binds coupon rows in the plain coupon layout with a shortened name, an end date and a count. A
 * bottom spacer shows under the last row only.
 */
package cn.com.zenredex.adapter.card;

import android.view.View;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponsCardAdapter extends BaseQuickAdapter<CouponListResponseData.CouponListBean, BaseViewHolder> {

    public CouponsCardAdapter(@Nullable List<CouponListResponseData.CouponListBean> data) {
        super(R.layout.item_coupon_conp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponListBean item) {

        //券名
        String quanname = item.getQuanname();
        // Names longer than 10 characters keep their first 9 and gain "...", so an 11-character
        // name shows 9 plus the dots.
        if (quanname.length() > 10) {
            quanname = quanname.substring(0, 9) + "...";
        }
        helper.setText(R.id.tv_coupon_describe, quanname);
        //有效期
        helper.setText(R.id.tv_time, "有效期至"+item.getEnddate());

        helper.getLayoutPosition();
        helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());

        // The spacer is VISIBLE only when this row's adapter position is the final index of the
        // data.
        helper.getView(R.id.view_bottom).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.VISIBLE : View.GONE);

    }



}
