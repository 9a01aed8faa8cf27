/*
 * Renders stored cards in the item_pay_card row: masked card number, formatted balance, selection
 * marker, a primary badge and a warning link shown for one card type. Items flagged empty hide the
 * whole card container instead of being bound. The warning view is registered as a child click
 * target, so its taps reach the adapter's child click listener.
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

public class PayCardListAdapter extends BaseQuickAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

    public PayCardListAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
        super(R.layout.item_pay_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
        // An empty item hides only the container; the inner views keep what an earlier binding
        // set, and the container is made visible again further down when a real card is bound.
        if (item.isEmpty()){
            helper.getView(R.id.item_cvs_cl_card).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.item_cvs_tv_cardNum, getCardInfo(item.getCardType(), item.getCardNo()));
            // A null or empty balance is formatted as "0.00" through the current_balance string,
            // so the row never shows a blank amount.
            helper.setText(R.id.item_cvs_tv_balance, TextUtils.isEmpty(item.getBalanceAmount()) ?
                    String.format(mContext.getString(R.string.current_balance), "0.00") :
                    String.format(mContext.getString(R.string.current_balance), item.getBalanceAmount()));
            View cardView = helper.getView(R.id.sv_divider);
            if ((helper.getLayoutPosition() + 1) == getItemCount()) {
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
            }
            if (item.isSelect()) {
                helper.setImageResource(R.id.item_cvs_iv_select, R.mipmap.img_select);
            } else {
                helper.setImageResource(R.id.item_cvs_iv_select, R.mipmap.input_selection_controls_off);
            }
            if ("Y".equals(item.getIsPrimary())){
                helper.getView(R.id.item_cvs_tv_is_primary).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.item_cvs_tv_is_primary).setVisibility(View.GONE);
            }
            // Restores the container that an earlier empty item may have hidden on this recycled
            // view.
            helper.getView(R.id.item_cvs_cl_card).setVisibility(View.VISIBLE);
            // getCardType must not be null. Only "GL" cards show the recharge link.
            if (item.getCardType().equals("GL")){
                helper.getView(R.id.item_cvs_tv_warn).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.item_cvs_tv_warn).setVisibility(View.GONE);
            }
            // Taps on the warning link are delivered to the adapter's OnItemChildClickListener
            // with this row's position.
            helper.addOnClickListener(R.id.item_cvs_tv_warn);
        }
    }

    /**
     * Keeps only the last four characters of the card number: "6222021234567890" becomes "7890", a
     * number shorter than four characters is returned whole, and null or empty becomes "****".
     */
    private String getCardInfo(String cardType, String cardno) {

        String tempCardNo = "";
        if (TextUtils.isEmpty(cardno)) {
            tempCardNo += "****";
        } else if (cardno.length() >= 4) {
            tempCardNo += cardno.substring(cardno.length() - 4);
        } else {
            tempCardNo += cardno;
        }
        return tempCardNo;
    }
}
