/*
 * Binds each payment-method entry of a card list into the item_cashier row: title, icon resource,
 * discount text, a trailing divider, a union icon and a selected or unselected marker. All state
 * comes from the item itself, so a changed select flag shows only after the row is rebound.
 */
package cn.com.zenredex.adapter.pay;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashierAdapter extends BaseQuickAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

    public CashierAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
        super(R.layout.item_cashier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {

        if (item != null) {
            helper.setText(R.id.item_cashier_tv_title, item.getTitle());
            helper.setImageResource(R.id.item_cashier_iv_picture, item.getImgResource());
            // A null or empty discount is shown as an empty string instead of being passed
            // through.
            helper.setText(R.id.item_cashier_tv_discount, TextUtils.isEmpty(item.getDiscount()) ? "" : item.getDiscount());
            View cashierView = helper.getView(R.id.sv_divider);
            // Layout position is zero-based, so with 3 rows in total the row at position 2 gives 2
            // + 1 == 3 and hides its divider, while rows 0 and 1 show it.
            if ((helper.getLayoutPosition() + 1) == getItemCount()) {
                cashierView.setVisibility(View.GONE);
            } else {
                cashierView.setVisibility(View.VISIBLE);
            }
            // The union icon is shown for every title except the exact, case-sensitive pay_wechat
            // string.
            if (!item.getTitle().equals(mContext.getString(R.string.pay_wechat))) {
                helper.setVisible(R.id.iv_union_icon, true);
            } else {
                helper.setVisible(R.id.iv_union_icon, false);
            }

            // Both branches set the image explicitly because a recycled view otherwise keeps the
            // previous item's marker.
            if (item.isSelect()) {
                helper.setImageResource(R.id.item_cashier_iv_select, R.mipmap.img_select);
            } else {
                helper.setImageResource(R.id.item_cashier_iv_select, R.mipmap.input_selection_controls_off);
            }
        }
    }
}
