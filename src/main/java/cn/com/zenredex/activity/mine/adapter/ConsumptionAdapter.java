/*
 * Adapter for the expense record list. convert fills one row per record with the store name, type
 * and time, chooses which amount to show from the trade type, and hides the divider on the final
 * row.
 */
package cn.com.zenredex.activity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseExpenseRecordBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：消费记录列表
 */

public class ConsumptionAdapter extends BaseRecyclerAdapter<ResponseExpenseRecordBean.ContentBean, BaseViewHolder> {

    public ConsumptionAdapter(@Nullable List<ResponseExpenseRecordBean.ContentBean> data) {
        super(R.layout.item_rcv_consumption, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseExpenseRecordBean.ContentBean item) {
        View viewDivider = helper.getView(R.id.view_divider);
        //最后一项隐藏分割线
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            helper.setText(R.id.tv_store_name, item.getStorename());
            helper.setText(R.id.tv_type, item.getTypename());
            helper.setText(R.id.tv_time, item.getPlacedtime());
            // "02" shows the trade amount and "0C" shows the should-amount. Any other trade type
            // leaves tv_money unchanged.
            if ("02".equals(item.getTradetype())) {
                helper.setText(R.id.tv_money, item.getTradeamount());
            } else if ("0C".equals(item.getTradetype())) {
                helper.setText(R.id.tv_money, item.getShouldamount());
            } else if ("00".equals(item.getTradetype())) {
                // For "00", the should-amount is shown only when it is exactly "0". Otherwise the
                // trade amount is shown.
                if ("0".equals(item.getShouldamount())) {
                    helper.setText(R.id.tv_money, item.getShouldamount());
                } else {
                    helper.setText(R.id.tv_money, item.getTradeamount());
                }
            }
        }
    }
}
