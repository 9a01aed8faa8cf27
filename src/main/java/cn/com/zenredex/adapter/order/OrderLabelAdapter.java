/*
 * Shows each coupon of a list as one label row inflated from order_item_label, putting the
 * coupon's getQuanname text into order_dialog_label.
 */
package cn.com.zenredex.adapter.order;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderLabelAdapter extends BaseQuickAdapter<CouponListResponseData.CouponListBean, BaseViewHolder> {
    public OrderLabelAdapter(@Nullable List<CouponListResponseData.CouponListBean> data) {
        super(R.layout.order_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponListBean item) {
        helper.setText(R.id.order_dialog_label, item.getQuanname());
    }
}
