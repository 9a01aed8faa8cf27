/*
 * Lists cards for payment selection in item_pay_card. Each row shows a type label, the last four
 * digits, the balance and a selected or unselected checkbox image. A divider appears under every
 * row but the last. Rows marked empty are kept as invisible placeholders.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayCardListAdapter extends BaseRecyclerAdapter<ResponseCardListBean.CardlistBean,BaseViewHolder>{

    public PayCardListAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
        super(R.layout.item_pay_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {

        // An empty entry hides the whole row with INVISIBLE, so its height still counts in the
        // list.
        if(item.isEmpty()){
            helper.a(R.id.layout_main).setVisibility(View.INVISIBLE);
        }else{
            helper.a(R.id.tv_card_no,getCardInfo(item.getCardType(),item.getCardNo()))
                    .a(R.id.tv_card_balance, TextUtils.isEmpty(item.getBalanceAmount()) ? String.format(mContext.getString(R.string.common_price_with_one_space_other),"0.00") : String.format(mContext.getString(R.string.common_price_with_one_space_other), item.getBalanceAmount()));

            View view_divider = helper.a(R.id.view_divider);
            // The divider is hidden only on the last row: with 4 items, position 3 gives 3 + 1 ==
            // 4.
            if (helper.getLayoutPosition() + 1 == getItemCount()){
                view_divider.setVisibility(View.GONE);
            }else{
                view_divider.setVisibility(View.VISIBLE);
            }

            // Each bind picks one of the two checkbox images from isSelect, so a reused row cannot
            // keep an old state.
            if (item.isSelect()) {
                helper.b(R.id.iv_arrival_time, R.mipmap.ic_cbx_selected);
            } else {
                helper.b(R.id.iv_arrival_time, R.mipmap.ic_cbx_unselected);
            }
            helper.a(R.id.layout_main).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds the card label: type "GL" gets the member card prefix and "GO" the gift card prefix,
     * while any other type gets no prefix. The number "6225001234" becomes "1234" after the
     * prefix. An empty number becomes "****". The type must be non-null, since equals is called on
     * it.
     */
    private String getCardInfo(String type,String no){
        StringBuilder sb = new StringBuilder();
        if(type.equals("GL")){
            sb.append("会员卡 | 尾号 ");
        }else if(type.equals("GO")){
            sb.append("礼品卡 | 尾号 ");
        }
        if(TextUtils.isEmpty(no)){
            sb.append("****");
        }else{
            sb.append(no.length()>=4 ? no.substring(no.length()-4) : no);
        }
        return sb.toString();
    }
}
