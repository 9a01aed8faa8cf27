/*
 * Draws one option chip inside a group from GoodsDetailSpecAdapter, coloring it from the option's
 * own isSelect flag, which that adapter toggles on click.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.util.GoodsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品详情规格内容
 */
public class GoodsDetailSpecContentAdapter extends BaseQuickAdapter<Mo, BaseViewHolder> {
    public GoodsDetailSpecContentAdapter(@Nullable List<Mo> data) {
        super(R.layout.item_goods_detail_spec_content, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Mo item) {

        // The price suffix appears only when addPr is above zero, formatted by
        // GoodsUtil.formatPrice; options at zero or below show just the name.
        helper.setText(R.id.tv_spec_content,item.getAddPr() >0 ?item.getName()+ " ¥"+ GoodsUtil.formatPrice(item.getAddPr()):
                item.getName());
        //  当前下标为被选中的下标时 颜色变化
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_spec_content, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_spec_content,R.drawable.item_spec_color_bg_01);
        } else {
            helper.setTextColor(R.id.tv_spec_content,mContext.getResources().getColor(R.color.color_333333));
            helper.setBackgroundRes(R.id.tv_spec_content,R.drawable.item_spec_color_bg);
        }
    }


}
