/*
 * Shows each non-null string of the list as the title of one item_recharge_desc row.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeDescAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {

    public RechargeDescAdapter(@Nullable List<String> data) {
        super(R.layout.item_recharge_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null entries bind nothing and keep the row's previous text.
        if(item!=null){
            helper.a(R.id.tv_title,item);
        }
    }
}
