/*
 * Lists the goods of an order being confirmed, reusing the cart response type: name, formatted
 * count and price, picture, a sale label, and either a spec line or a nested list of bundled
 * sub-items. It registers no click targets, and every type other than 1 is treated as a bundle.
 */
package cn.com.zenredex.adapter.store;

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

public class ConfirmOrderGoodsListAdapter extends BaseQuickAdapter<CartListResponse, BaseViewHolder> {

    public ConfirmOrderGoodsListAdapter(@Nullable List<CartListResponse> data) {
        super(R.layout.item_confirm_order_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListResponse item) {
        helper.setText(R.id.item_cogl_tv_goods_name, item.getCustomName());
        // Count and price are turned into strings before going into the localized format strings,
        // so those resources must use %s placeholders; a %d would make String.format throw.
        helper.setText(R.id.item_cogl_tv_goods_count, String.format(mContext.getString(R.string.goods_goodsNum_value), String.valueOf(item.getNum())));
        helper.setText(R.id.item_cogl_tv_goods_price, String.format(mContext.getString(R.string.goods_goodsPrice_value), String.valueOf(item.getPrice())));
        ImageView ivShopcart = helper.getView(R.id.item_cogl_iv_pictures);
        com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl())
                .placeholder(R.mipmap.bg_default_goods)
                .error(R.mipmap.bg_default_goods)
                .into(ivShopcart);

        int goodsType = item.getType();

        RecyclerView rvSubGoodsList = helper.getView(R.id.rv_sub_goods_list);
        View viewDivider = helper.getView(R.id.sv_divider);
        View viewEtraSpace = helper.getView(R.id.extra_space);

        // setGone(true) shows the sale label and setGone(false) hides it.
        if (item.isSale() == 1) {
            helper.setGone(R.id.txt_activity_goods, true);
            helper.setImageResource(R.id.txt_activity_goods, R.mipmap.shape_label_red_radius6);
        }else {
            helper.setGone(R.id.txt_activity_goods, false);
        }
        // Type 1 shows the divider and a spec line; any other type hides the divider, shows the
        // extra space and the nested sub-goods list.
        if (1 == goodsType) {
            rvSubGoodsList.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            viewEtraSpace.setVisibility(View.INVISIBLE);
            List<CartMo> cartMoList = item.getCartMosList();
            // unName must not be null here because the StringBuilder(String) constructor throws on
            // null, and there is no fallback to the unit name; each spec then adds "/name", e.g.
            // "Cup" with "Iced" gives "Cup/Iced".
            StringBuilder sbSpecs = new StringBuilder(item.getUnName());
            if (cartMoList != null && cartMoList.size() > 0) {
                for (CartMo cartSpec : cartMoList) {
                    sbSpecs.append("/" + cartSpec.getName());
                }
            }
            helper.setText(R.id.item_cogl_tv_goods_specs, sbSpecs.toString());
        }else {
            viewEtraSpace.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.INVISIBLE);
            helper.setText(R.id.item_cogl_tv_goods_specs, "");
            rvSubGoodsList.setVisibility(View.VISIBLE);
            List<CartTcItem> cartTcItemList = item.getCartTcItemList();
            // A null or empty sub-item list clears the nested list's adapter.
            if (cartTcItemList != null&&cartTcItemList.size()>0) {
                // Each bind builds a new ShoppingCartSecAdapter with the item_cogl_sub_goods
                // layout and a fresh vertical LinearLayoutManager.
                ShoppingCartSecAdapter adapter = new ShoppingCartSecAdapter(R.layout.item_cogl_sub_goods, cartTcItemList);
                rvSubGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
                rvSubGoodsList.setAdapter(adapter);
            } else {
                rvSubGoodsList.setAdapter(null);
            }

        }
    }
}
