/*
 * Renders each specification as a row whose look follows the item's selected flag. The selected
 * row shows an indicator, a white background and red text; the others hide the indicator and use a
 * grey background with dark text.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderingGoodsSpecListResponseData;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品规格列表适配器
 */
public class OrderingSpecificationAdapter extends BaseRecyclerAdapter<OrderingGoodsSpecListResponseData, BaseViewHolder> {

    public OrderingSpecificationAdapter(@Nullable List<OrderingGoodsSpecListResponseData> data) {
        super(R.layout.item_ordering_specification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderingGoodsSpecListResponseData item) {
        // Both branches set all three properties, so a recycled row never mixes the two states.
        if (item.isSelected()) {
            helper.getView(R.id.view_indicators).setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.layout_content, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_specification, ContextCompat.getColor(mContext,R.color.bg_red_c1272d));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            helper.getView(R.id.view_indicators).setVisibility(View.INVISIBLE);
            helper.setBackgroundColor(R.id.layout_content, ContextCompat.getColor(mContext, R.color.bg_gray_f9f9f9));
            helper.setTextColor(R.id.tv_specification, ContextCompat.getColor(mContext, R.color.font_black_2c2c2c));
        }
        helper.setText(R.id.tv_specification, item.getName());
    }
}
