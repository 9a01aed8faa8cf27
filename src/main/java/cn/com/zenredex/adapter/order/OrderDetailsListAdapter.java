/*
 * Binds one product row of an order detail: name, count, price and picture, then branches on the
 * product type. Type 1 shows the single-item marker and a spec line built from its unit and option
 * names. Any other type shows the package marker and fills a nested list through an
 * OrderDetailSecAdapter built from the package's component items.
 */
package cn.com.zenredex.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;
import cn.com.zenredex.api.response.CartListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDetailsListAdapter extends BaseQuickAdapter<CartListResponse, BaseViewHolder> {
    public OrderDetailsListAdapter(@Nullable List<CartListResponse> data) {
        super(R.layout.order_item_order_details_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListResponse item) {
        String name = item.getCustomName();
        // The custom name is shown when it is non-empty, otherwise the plain name.
        helper.setText(R.id.order_name, TextUtils.isEmpty(name) ? item.getName() : name);
        helper.setText(R.id.order_count, String.format(mContext.getString(R.string.product_count), String.valueOf(item.getNum())));
        helper.setText(R.id.order_total_price, String.format(mContext.getString(R.string.product_total_price), String.valueOf(item.getPrice())));
        // 设置图片
        ImageView imageView = (ImageView) helper.getView(R.id.iv_new_news);
        com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.icon_brand_placeholder).error(R.mipmap.icon_brand_placeholder).into(imageView);

        int type = item.getType();

        /* 这些都是控件 */
        RecyclerView recyclerViewTc = (RecyclerView) helper.getView(R.id.recycler_view_sec);  //套餐圈
        View viewTypeMo = helper.getView(R.id.view_type_mo);  // 单品类型标识
        View viewTypeTc = helper.getView(R.id.fl_type_tc);    // 套餐类型标识

        // The marker not in use is set INVISIBLE rather than GONE, so it keeps its layout space
        // whichever type is shown.
        if (1 == type) {
            recyclerViewTc.setVisibility(View.GONE);
            viewTypeMo.setVisibility(View.VISIBLE);
            viewTypeTc.setVisibility(View.INVISIBLE);

            List<CartMo> cartMosList = item.getCartMosList();
            // Builds the same slash-joined spec as OrderDetailSecAdapter, for example unit
            // "Regular" with option "Hot" gives "Regular/Hot". A null getUnName makes the
            // constructor throw.
            StringBuilder sb = new StringBuilder(item.getUnName());
            if (cartMosList != null && cartMosList.size() > 0) {
                for (CartMo unit : cartMosList) {
                    sb.append("/" + unit.getName());
                }
            }
            helper.setText(R.id.order_attr, sb.toString());
        } else {
            viewTypeTc.setVisibility(View.VISIBLE);
            viewTypeMo.setVisibility(View.INVISIBLE);

            // Package rows clear the spec text so that a recycled single-item row does not keep
            // its old spec.
            helper.setText(R.id.order_attr, "");
            recyclerViewTc.setVisibility(View.VISIBLE);
            // 套餐内单品
            List<CartTcItem> cartTcItemList = item.getCartTcItemList();

            // A null or empty component list hides the nested list and returns before any adapter
            // is attached.
            if (cartTcItemList == null || cartTcItemList.size() <= 0) {
                recyclerViewTc.setVisibility(View.GONE);
                return;
            }
            // A new adapter and layout manager are attached on every bind, replacing the ones left
            // by the item previously bound to this recycled row.
            OrderDetailSecAdapter secAdapter = new OrderDetailSecAdapter(cartTcItemList);
            recyclerViewTc.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewTc.setAdapter(secAdapter);
        }

    }
}
