/*
 * Binds each goods entry into an item_ordering_goods row: a thumbnail, the name, monthly sales,
 * the price, a divider that is hidden on the last row, and a label image chosen from the label
 * type code. Every one of these views is set on each bind, with defaults for empty fields, so a
 * recycled row does not show stale values.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderingGoodsListResponseData;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品列表adapter
 */

public class OrderingGoodsAdapter extends BaseRecyclerAdapter<OrderingGoodsListResponseData.ContentBean, BaseViewHolder> {

    public OrderingGoodsAdapter(@Nullable List<OrderingGoodsListResponseData.ContentBean> data) {
        super(R.layout.item_ordering_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderingGoodsListResponseData.ContentBean item) {
        ImageView goodsLogo = (ImageView) helper.getView(R.id.iv_goods_logo);
        ImageView goodsType = (ImageView) helper.getView(R.id.iv_goods_type);
        // An empty or null URL loads the bundled coffee image instead.
        if (StringUtils.isEmpty(item.getPicUrl())) {
            Glide.with(mContext).load(R.mipmap.ic_default_coffee).placeholder(R.mipmap.ic_default_coffee).error(R.mipmap.ic_default_coffee).into(goodsLogo);
        } else {

            // Everything after the last ? is replaced with a fixed query. The substring keeps the
            // ? itself, so a.jpg?v=1 becomes a.jpg?w_150,h_150,m_2.
            if (item.getPicUrl().contains("?")) {
                Glide.with(mContext).load(item.getPicUrl().substring(0, item.getPicUrl().lastIndexOf("?") + 1) + "w_150,h_150,m_2").placeholder(R.mipmap.ic_default_coffee).error(R.mipmap.ic_default_coffee).into(goodsLogo);

            } else {
                // A URL without a query is loaded unchanged.
                Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.ic_default_coffee).error(R.mipmap.ic_default_coffee).into(goodsLogo);
            }
        }
        // Missing monthly sales show as 0. A missing price shows the literal 暂无价格 text rather than
        // a formatted price.
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_sale_counts, String.format(mContext.getString(R.string.OrderingGoodsAdapter_tv_goods_sale_counts), TextUtils.isEmpty(item.getMonthlySales()) ? "0" : item.getMonthlySales()))
                .setText(R.id.tv_goods_price, TextUtils.isEmpty(item.getPrice()) ? "暂无价格" : String.format(mContext.getString(R.string.common_price), item.getPrice()));
        View divider = helper.getView(R.id.view_divider);
        // Layout positions start at 0, so with 5 items the row at position 4 is the last one and
        // loses its divider.
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Each of the three known codes maps to one label image.
        if ("001".equals(item.getGoodsLabelType())) {
            Glide.with(mContext).load(R.mipmap.ic_pic_lable_recommend).into(goodsType);
        } else if ("002".equals(item.getGoodsLabelType())) {
            Glide.with(mContext).load(R.mipmap.ic_pic_lable_signboard).into(goodsType);
        } else if ("003".equals(item.getGoodsLabelType())) {
            Glide.with(mContext).load(R.mipmap.ic_pic_lable_new).into(goodsType);
        } else {
            // Any other code loads a null model, which clears the label image, so a recycled row
            // does not keep an old label.
            Glide.with(mContext).load((String) null).into(goodsType);
        }
    }
}
