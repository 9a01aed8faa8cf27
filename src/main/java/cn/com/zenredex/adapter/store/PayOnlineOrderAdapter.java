/*
 * Lists the payment choices for an online order, each either WeChat or a card, with a checkbox
 * image that follows the item's choose flag. WeChat rows show the card number field as their text.
 * Card rows build their text from the balance and the tail of the card number, using nested format
 * strings. The divider is hidden on the last row.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.CardListResponseBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 在线支付选择支付方式适配器
 */

public class PayOnlineOrderAdapter extends BaseRecyclerAdapter<CardListResponseBean.CardlistBean, BaseViewHolder> {

    public PayOnlineOrderAdapter(@Nullable List<CardListResponseBean.CardlistBean> data) {
        super(R.layout.item_pay_online_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListResponseBean.CardlistBean item) {
        View divider = helper.getView(R.id.view_divider);
        // Positions start at 0, so the last row is at position itemCount - 1.
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        if (item.isChoose()) {
            helper.setImageResource(R.id.iv_pay_type, R.mipmap.ic_cbx_selected);
        } else {
            helper.setImageResource(R.id.iv_pay_type, R.mipmap.ic_cbx_unselected);
        }
        // This is computed before the branch, so the card number must be non-null for WeChat rows
        // too.
        int length = item.getCardNo().length();
        if (item.isWeChat()) {
            helper.setText(R.id.tv_pay_type, item.getCardNo());
            helper.setImageResource(R.id.iv_arrival_time, R.mipmap.ic_wechat_pay);
        } else {
            helper.setImageResource(R.id.iv_arrival_time, R.mipmap.ic_pcc_card_pay);
            // For an 8-character number such as 12345678, substring(4) gives 5678. Numbers shorter
            // than 4 characters are shown whole.
            if (length >= 4) {
                // The balance text and the card-number text are formatted separately, joined, and
                // then placed into the outer card template.
                helper.setText(R.id.tv_pay_type, String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card), String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card_balance), item.getBalanceAmount()) + String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card_no), item.getCardNo().substring(length - 4))));
            } else {
                helper.setText(R.id.tv_pay_type, String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card), String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card_balance), item.getBalanceAmount()) + String.format(mContext.getString(R.string.PayOnlineOrderAdapter_tv_card_no), item.getCardNo())));
            }
        }
    }
}
