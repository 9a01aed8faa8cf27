/*
 * Binds each goods line of an order's details into the confirm-order goods row layout of a
 * RecyclerView list. convert runs once per row. It hides the divider under the last row, fills
 * name, spec, count and price through format strings, and loads the picture with Glide. The
 * default coffee image is the fallback, and it is also the picture itself when no URL is given.
 */
package cn.com.zenredex.activity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderDetailsResponseData;
import cn.com.zenredex.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  个人中心-订单详情-订单详情列表适配器
 *
 */

public class OrderDetailsListAdapter extends BaseRecyclerAdapter<OrderDetailsResponseData.GoodsListBean, BaseViewHolder> {

    public OrderDetailsListAdapter(@Nullable List<OrderDetailsResponseData.GoodsListBean> data) {
        super(R.layout.item_confirm_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsResponseData.GoodsListBean item) {
        // 分割线
        final View viewDivider = helper.getView(R.id.view_divider);
        // Only the last row hides its divider: with 3 items, position 2 gives 2 + 1 == 3 and goes
        // GONE, while positions 0 and 1 show it. The else branch is needed because recycled rows
        // keep their old visibility.
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_goods_name, item.getGoodsCname()) // 商品名称
                .setText(R.id.tv_goods_spec, item.getSpec()) // 商品规格
                .setText(R.id.tv_goods_counts, String.format(mContext.getString(R.string.common_x), item.getCount())) // 商品数量
                .setText(R.id.tv_goods_price, String.format(mContext.getString(R.string.common_price), item.getPrice())); // 商品价格

        // 商品图片
        ImageView imgGoods = (ImageView) helper.getView(R.id.iv_goods_img);
        if (!StringUtils.isEmpty(item.getPicUrl())) {
            // Keeps the URL up to and including its last '?' and appends the fixed size query, so
            // 'a.jpg?v=1' loads as 'a.jpg?w_150,h_150,m_2'; any query parameters the URL already
            // had are dropped.
            if (item.getPicUrl().contains("?")) {
                Glide.with(mContext)
                        .load(item.getPicUrl().substring(0, item.getPicUrl().lastIndexOf("?") + 1) + "w_150,h_150,m_2")
                        .a(R.mipmap.ic_default_coffee)
                        .b(R.mipmap.ic_default_coffee)
                        .into(imgGoods);
            } else {
                Glide.with(mContext)
                        .load(item.getPicUrl())
                        .a(R.mipmap.ic_default_coffee)
                        .b(R.mipmap.ic_default_coffee)
                        .into(imgGoods);
            }
        } else {
            Glide.with(mContext)
                    .load(Integer.valueOf(R.mipmap.ic_default_coffee))
                    .a(R.mipmap.ic_default_coffee)
                    .b(R.mipmap.ic_default_coffee)
                    .into(imgGoods);
        }
    }

}
