/*
 * Binds the goods inside a set-meal cart line, with picture, name and a specification string built
 * from the unit name and options. The layout id passed by the caller selects the variant, and
 * convert reads mLayoutResId to decide which extra views to adjust.
 */
package cn.com.zenredex.adapter.store;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartSecAdapter extends BaseQuickAdapter<CartTcItem, BaseViewHolder> {
    public ShoppingCartSecAdapter(int layoutResId, @Nullable List<CartTcItem> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartTcItem item) {
        ImageView imageView = helper.getView(R.id.iv_goods_image_01);
        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.icon_def_cake).error(R.drawable.icon_def_cake).into(imageView);
        List<CartMo> specList = item.getCartMosList();
        String name = item.getUnName();
        // Uses unName, or unitName when unName is empty, then adds "/" plus each option name; for
        // example, "Large" with "Less ice" gives "Large/Less ice".
        StringBuilder specBuffer = new StringBuilder(TextUtils.isEmpty(name) ? item.getUnitName() : name);
        if (specList != null && specList.size() > 0){
            for (CartMo cartMo : specList) {
                specBuffer.append("/" + cartMo.getName());
            }
        }
        helper.setText(R.id.tv_goods_name_02,item.getName());
        helper.setText(R.id.tv_specification_01, specBuffer.toString());
        //是否可删除  不可删除 已选
        if (mLayoutResId == R.layout.item_meal_can_not_delete) {
            helper.setGone(R.id.view_line_2_last_up_02, false);
        }
        // In this layout the last row swaps the bottom line for a shadow; other layouts leave
        // those views as inflated.
        if (mLayoutResId == R.layout.item_sec_shopping_cart) {
            // 最后一项显示底部阴影
            if (helper.getLayoutPosition() == mData.size() - 1) {
                helper.setGone(R.id.view_bottom_line, false);
                helper.setGone(R.id.view_bottom_shadow, true);
            }else{
                helper.setGone(R.id.view_bottom_line, true);
                helper.setGone(R.id.view_bottom_shadow, false);
            }
        }
    }
}
