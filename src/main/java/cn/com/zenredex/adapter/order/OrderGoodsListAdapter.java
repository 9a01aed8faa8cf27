/*
 * Binds one goods row of an order detail: name, count, a price that GoodsUtil computes from the
 * unit price and count, and a picture. Once the image view has a measured width, a resize query is
 * added to the picture URL. Rows whose isPackage is "0" hide the nested package list.
 */
package cn.com.zenredex.adapter.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.OrderDetailsResponseData;
import cn.com.zenredex.util.GoodsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderDetailsResponseData.GoodsListBean, BaseViewHolder> {
    private int imageSize;
    public OrderGoodsListAdapter(@Nullable List<OrderDetailsResponseData.GoodsListBean> data) {
        super(R.layout.order_item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsResponseData.GoodsListBean item) {
        // The count must be whole-number text. Integer.parseInt throws NumberFormatException when
        // the count is null or not numeric.
        String price = GoodsUtil.formatPrice(GoodsUtil.getUnitPrice(item.getUnitPrice(), Integer.parseInt(item.getCount())));
        helper.setText(R.id.order_name, item.getGoodsCname());
        helper.setText(R.id.order_count, String.format(mContext.getString(R.string.product_count), item.getCount()));
        helper.setText(R.id.order_total_price, String.format(mContext.getString(R.string.product_total_price), price));
        // 设置图片
        ImageView imageView = (ImageView) helper.getView(R.id.iv_new_news);
        String imageUrl = item.getPicUrl();
        // The measured width is 0 until the view has been laid out, so early binds load the plain
        // URL. For example, a width of 180 appends "?image&action=resize:w_180,h_180,m_2", which
        // requests a square image.
        imageSize = imageView.getMeasuredWidth();
        if (imageSize > 0) {
            imageUrl += String.format("?image&action=resize:w_%s,h_%s,m_2", imageSize, imageSize);
        }
        com.bumptech.glide.Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.icon_brand_placeholder).error(R.mipmap.icon_brand_placeholder).into(imageView);

        String isPackage = item.getIsPackage();
        RecyclerView recyclerViewTc = (RecyclerView) helper.getView(R.id.recycler_view_sec);  // 套餐圈
        // Only the value "0" hides the list; any other value, including null, leaves its
        // visibility as it was.
        if ("0".equals(isPackage)) recyclerViewTc.setVisibility(View.GONE);
    }
}
