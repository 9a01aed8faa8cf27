/*
 * Fills each expense-record row with store name, type name, placed time and a cost figure, where
 * the amount field shown depends on the record's trade type code.
 */
package cn.com.zenredex.adapter.pay;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseExpenseRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsumptionAdapter extends BaseQuickAdapter<ResponseExpenseRecordBean.ContentBean, BaseViewHolder> {

    public ConsumptionAdapter(@Nullable List<ResponseExpenseRecordBean.ContentBean> data) {
        super(R.layout.item_consumption, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseExpenseRecordBean.ContentBean item) {
        if (item != null) {
            helper.setText(R.id.item_consumption_tv_store, item.getStorename());
            helper.setText(R.id.item_consumption_tv_type, item.getTypename());
            helper.setText(R.id.ica_tv_time, item.getPlacedtime());
            // A switch on a String calls hashCode on the value, so a null trade type throws
            // NullPointerException; codes not listed, and "02", fall to the default branch and
            // show the trade amount.
            switch (item.getTradetype()) {
                case "00":
                    String realamount = item.getRealamount();
                    // The real amount is preferred and the trade amount used when it is null,
                    // empty or exactly "0.00"; e.g. realamount "0.00" with tradeamount "12.50"
                    // shows "12.50", while "0.0" would still be shown as is.
                    if (!TextUtils.isEmpty(realamount)&&!"0.00".equals(realamount)) {
                        helper.setText(R.id.item_consumption_tv_cost, realamount);
                    } else {
                        helper.setText(R.id.item_consumption_tv_cost, item.getTradeamount());
                    }
                    break;
                // This code always shows the real amount, even when it is empty.
                case "0C":
                    helper.setText(R.id.item_consumption_tv_cost, item.getRealamount());

                    break;
                case "02":
                default:
                    helper.setText(R.id.item_consumption_tv_cost, item.getTradeamount());
                    break;
            }
        }
    }
}
