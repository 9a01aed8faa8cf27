/*
 * Renders each cart line in the cart popup with its name, spec, formatted price and quantity,
 * hiding the divider on the last row. The minus and plus icons are registered as child clicks, so
 * a child-click listener on the adapter receives their taps.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderingShoppingCartListResponseData;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 购物车列表
 */

public class PopupShoppingCartAdapter extends BaseRecyclerAdapter<OrderingShoppingCartListResponseData.GDetailVoListBean, BaseViewHolder> {

    public PopupShoppingCartAdapter(@Nullable List<OrderingShoppingCartListResponseData.GDetailVoListBean> data) {
        super(R.layout.item_popup_shopping_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderingShoppingCartListResponseData.GDetailVoListBean item) {
        // With 3 lines, position 2 plus 1 equals the count, so only that row hides its divider.
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }
        // The price goes through the same common_price format string that the goods list uses.
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_spec, item.getSpec())
                .setText(R.id.tv_goods_price, String.format(mContext.getString(R.string.common_price), item.getPrice()))
                .setText(R.id.tv_goods_counts, item.getQuantity())
                .addOnClickListener(new int[]{R.id.iv_reduce_goods})
                .addOnClickListener(new int[]{R.id.iv_add_goods});
    }
}
