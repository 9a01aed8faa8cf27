/*
 * Lists plain description strings, one per item_recharge_desc row, writing each into a view that
 * reuses the item_cashier_tv_title id.
 */
package cn.com.zenredex.adapter.pay;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RechargeDescAdapter(@Nullable List<String> data) {
        super(R.layout.item_recharge_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null string is skipped, leaving the recycled row's previous text in place.
        if (item!=null){
            helper.setText(R.id.item_cashier_tv_title,item);

        }
    }
}
