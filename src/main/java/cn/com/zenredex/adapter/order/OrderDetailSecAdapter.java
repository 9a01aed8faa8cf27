/*
 * Binds one component of a package item in an order detail: its name, a spec line and its picture,
 * with the shared brand placeholder shown while loading and on failure.
 */
package cn.com.zenredex.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDetailSecAdapter extends BaseQuickAdapter<CartTcItem, BaseViewHolder> {
    public OrderDetailSecAdapter(@Nullable List<CartTcItem> data) {
        super(R.layout.order_item_tc_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartTcItem item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_shop_product);
        helper.setText(R.id.tv_sec_title, item.getName());

        List<CartMo> cartMosList = item.getCartMosList();
        // The spec line starts with the unit name and appends each option name after a slash, so
        // unit "Large" with options "Ice" and "Less" gives "Large/Ice/Less". With no options it is
        // the unit name alone. A null unit name makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(item.getUnitName());

        if (cartMosList != null && cartMosList.size() > 0) {
            for (CartMo unit : cartMosList) {
                sb.append("/" + unit.getName());
            }
        }
        helper.setText(R.id.tv_sec_key, sb.toString());

        com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.icon_brand_placeholder).error(R.mipmap.icon_brand_placeholder).into(imageView);
    }
}
