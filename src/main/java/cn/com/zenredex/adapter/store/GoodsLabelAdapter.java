/*
 * Binds plain label strings into single-text rows; SearchGoodsAdapter uses it to list a goods
 * item's activity names in a flexbox list.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品的标签
 */
public class GoodsLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsLabelAdapter(@Nullable List<String> data) {
        super(R.layout.goods_label_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.plan_label_tv,item);
    }
}
