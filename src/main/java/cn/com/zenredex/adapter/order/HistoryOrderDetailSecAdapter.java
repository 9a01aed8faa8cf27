/*
 * Binds each component of a package item into item_history_details_sec rows, the nested list
 * inside a history order detail row. Each bind sets the goods name, removes the spec view, and
 * loads the picture with Glide, adding a square resize suffix once the image view has a measured
 * width.
 */
package cn.com.zenredex.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ShoppingCartSecBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 历史订单详情页，包装商品列表
 */

public class HistoryOrderDetailSecAdapter extends BaseQuickAdapter<ShoppingCartSecBean.GoodsListBean, BaseViewHolder> {
    private int imageSize;

    public HistoryOrderDetailSecAdapter(@Nullable List<ShoppingCartSecBean.GoodsListBean> data) {
        super(R.layout.item_history_details_sec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartSecBean.GoodsListBean item) {
        ImageView imageView = helper.getView(R.id.item_new_fragment_goods_icon_iv);
        helper.setText(R.id.item_name_tv, item.getGoodsName());
        helper.setGone(R.id.item_spec_tv, false);

        String url = item.getPicUrl();
        // Before the first layout the width is 0, so the URL is loaded unresized.
        imageSize = imageView.getMeasuredWidth();
        if (imageSize > 0) {
            url = url + String.format("?image&action=resize:w_%s,h_%s,m_2", imageSize, imageSize);
        }

        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.bitmap_big)
                .error(R.mipmap.bitmap_big)
                .into(imageView);
    }
}
