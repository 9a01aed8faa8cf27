/*
 * Binds the goods inside one set-meal group, showing image, name, price, the chosen cup size with
 * its options, and hint or edit markers. Whether an item can be picked comes from isSel. Whether
 * it is picked comes from its select flag, which is set outside this adapter. MealGroupAdapter
 * creates and refreshes one of these adapters per group.
 */
package cn.com.zenredex.adapter.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.response.GoodsGetTcResponse;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 套餐Goods
 */
public class MealGoodsAdapter extends BaseQuickAdapter<GoodsGetTcResponse.TcGrpItem, BaseViewHolder> {


    public MealGoodsAdapter(@Nullable List<GoodsGetTcResponse.TcGrpItem> data) {
        super(R.layout.item_meal_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsGetTcResponse.TcGrpItem item) {

        // 0 可选择 1 不可选择
        boolean isSel = item.getIsSel() == 0;
        ImageView imgIsHaveNew = helper.getView(R.id.imgIsHaveNew);
        if (isSel) {
            imgIsHaveNew.setVisibility(View.GONE);
        } else {
            imgIsHaveNew.setVisibility(View.VISIBLE);
            imgIsHaveNew.setImageResource(R.drawable.ic_select_gray);
        }

        ImageView imageView = helper.getView(R.id.iv_goods_image);
        Picture picture = item.getPicture();
        String picUrl = picture != null ? picture.getPicUrl() : "";
        Glide.with(mContext).load(picUrl).placeholder(R.drawable.icon_def_cake).error(R.drawable.icon_def_cake).into(imageView);

        // When the item is selected, the hint is hidden and edit shows only if the item is
        // selectable. When it is not selected, edit is hidden and the hint shows only if
        // selectable. An unselectable item therefore shows neither.
        if (item.isSelect()) {
            helper.setVisible(R.id.tv_hint, false);
            helper.setVisible(R.id.tv_edit, isSel);
        } else {
            helper.setVisible(R.id.tv_hint, isSel);
            helper.setVisible(R.id.tv_edit, false);
        }

        List<UnLst> unitList = item.getUnLst();

        long realUnID = item.getRealUnID(); // 杯型id  0 表示说没有杯型选项
        // With a cup id, the text is the matching unit's name followed by each cart option. For
        // example, unit "Large" with options "Less ice" and "No sugar" gives "Large/Less ice/No
        // sugar". If no unit matches, the text starts with "/".
        if (realUnID != 0) {
            StringBuilder sb = new StringBuilder();
            for (UnLst unit : unitList) {
                if (unit.getRealUnID() == realUnID) {
                    sb.append(unit.getUnName());
                    break;
                }
            }
            List<CartMo> moList = item.getCartMoList();
            for (CartMo mo : moList) {
                sb.append("/" + mo.getName());
            }
            helper.setText(R.id.tv_goods_cup_mo, sb.toString());
        } else {
            // Without a cup id, unitName is written once per default unit. If no unit is default,
            // tv_goods_cup_mo is left empty.
            helper.setText(R.id.tv_goods_cup_mo, "");
            for (UnLst unit : unitList) {
                if (unit.getIsDefult() == 1) {
                    helper.setText(R.id.tv_goods_cup_mo, item.getUnitName());
                }
            }
        }
        // The price is printed as stored, without GoodsUtil formatting.
        helper.setText(R.id.tv_goods_price, "¥ " + item.getItemPr());

        helper.setText(R.id.tv_goods_name, item.getName());


    }

}
