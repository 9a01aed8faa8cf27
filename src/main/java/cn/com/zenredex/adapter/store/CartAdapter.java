/*
 * Binds each shopping-cart entry: picture, name, price, quantity, and either a spec line or a
 * nested list of bundled sub-items depending on the entry type. Quantity controls are hidden for
 * sale items and otherwise registered as child clicks together with the picture, while the specs
 * button is always a child click target. Type 1 builds a slash-joined spec string; type 2 creates
 * a new ShoppingCartSecAdapter for the nested RecyclerView on each bind.
 */
package cn.com.zenredex.adapter.store;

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

public class CartAdapter extends BaseQuickAdapter<CartListResponse, BaseViewHolder> {

    public CartAdapter(@Nullable List<CartListResponse> data) {
        super(R.layout.item_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListResponse item) {
        ImageView ivShopcart = helper.getView(R.id.iv_shopcart);
        com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl())
                .placeholder(R.mipmap.bg_default_goods)
                .error(R.mipmap.bg_default_goods)
                .into(ivShopcart);
        helper.setText(R.id.txt_shopcart_goods_name, item.getCustomName());
        // The price is appended as is after a yen sign and a space, so its formatting is whatever
        // getPrice returns.
        helper.setText(R.id.txt_goods_price, "¥ " + item.getPrice());
        helper.setText(R.id.txt_quantity, String.valueOf(item.getNum()));
        helper.addOnClickListener(R.id.ib_goods_specs);
        //最底部item不显示分割线
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.sv_divider, false);
        } else {
            helper.setVisible(R.id.sv_divider, true);
        }

        // Only the image depends on quantity: 14 shows ic_count_add and 15 or more shows
        // ic_count_add_disable; the click registration below does not look at the quantity.
        if (item.getNum() >= 15) {
            helper.setImageResource(R.id.ib_quantity_add, R.mipmap.ic_count_add_disable);
        } else {
            helper.setImageResource(R.id.ib_quantity_add, R.mipmap.ic_count_add);
        }
        //显示活动商品
        if (item.isSale() == 1) {
            // In BaseViewHolder setGone(id, true) makes the view VISIBLE and false makes it GONE,
            // so sale items show the label and hide the whole quantity stepper.
            helper.setGone(R.id.txt_activity_goods, true);
            helper.setImageResource(R.id.txt_activity_goods, R.mipmap.shape_label_red_radius6);
            helper.setGone(R.id.ib_quantity_add, false);
            helper.setGone(R.id.ib_quantity_sub, false);
            helper.setGone(R.id.txt_quantity, false);
        } else {
            helper.setGone(R.id.txt_activity_goods, false);
            helper.setGone(R.id.ib_quantity_add, true);
            helper.setGone(R.id.ib_quantity_sub, true);
            helper.setGone(R.id.txt_quantity, true);
            // Stepper and picture clicks are registered only in this non-sale branch, so a sale
            // row being bound for the first time gets none of them.
            helper.addOnClickListener(R.id.ib_quantity_sub);
            helper.addOnClickListener(R.id.ib_quantity_add);
            helper.addOnClickListener(R.id.iv_shopcart);
        }

        RecyclerView rvSubGoodsList = helper.getView(R.id.rv_sub_goods_list);
        View viewDivider = helper.getView(R.id.sv_divider);
        View viewEtraSpace = helper.getView(R.id.extra_space);
        // Types other than 1 and 2 match no case and leave the nested list, spacing views and spec
        // text as an earlier bind left them.
        switch (item.getType()) {
            case 1:
                rvSubGoodsList.setVisibility(View.GONE);
                viewDivider.setVisibility(View.VISIBLE);
                viewEtraSpace.setVisibility(View.INVISIBLE);
                List<CartMo> cartMoList = item.getCartMosList();

                String unName = item.getUnName();
                // The line starts from unName, or from unitName when unName is null or empty, then
                // adds "/name" per spec; e.g. unit "Large" with specs "Hot" and "Less sugar" gives
                // "Large/Hot/Less sugar".
                StringBuilder sbSpecs = new StringBuilder(TextUtils.isEmpty(unName) ? item.getUnitName() : unName);
                if (cartMoList != null && cartMoList.size() > 0) {
                    for (CartMo cartSpec : cartMoList) {
                        sbSpecs.append("/" + cartSpec.getName());
                    }
                }
                helper.setText(R.id.txt_goods_specs_value, sbSpecs.toString());
                break;
            case 2:
                // Bundles hide the divider and show the extra space so the nested list sits under
                // the parent row.
                viewEtraSpace.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.INVISIBLE);
                helper.setText(R.id.txt_goods_specs_value, "");
                rvSubGoodsList.setVisibility(View.VISIBLE);
                List<CartTcItem> cartTcItemList = item.getCartTcItemList();
                if (cartTcItemList != null) {
                    // A new adapter and layout manager are made on every bind, so the nested list
                    // shows this entry's sub-items and not those of the row that used this view
                    // before.
                    ShoppingCartSecAdapter adapter = new ShoppingCartSecAdapter(R.layout.item_sub_goods, cartTcItemList);
                    rvSubGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
                    rvSubGoodsList.setAdapter(adapter);
                }
                break;
        }
    }
}
