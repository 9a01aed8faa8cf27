/*
 * Binds goods search results: picture, activity labels, description, a typed badge, current and
 * old price, name, and a trailing view on the last row. The picture supplies the image URL and the
 * badge text and type. When the picture is null all three stay empty, which hides the badge. Only
 * the first entry of the price list is used.
 */
package cn.com.zenredex.adapter.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.Price;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 商品列表adapter
 */
public class SearchGoodsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    /**
     * "商品标签类型，001 推荐 ，002 招牌，003 新品 ，004 热销"
     */
    static final String TUI_JIAN = "001";
    /**
     * These codes are matched against goodsLabelType in convert to choose the badge background.
     */
    static final String ZHAO_PAI = "002";
    static final String XIN_PIN = "003";
    static final String RE_XIAO = "004";

    public SearchGoodsAdapter(@Nullable List<GoodsListData> data) {
        super(R.layout.item_menu_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {

        Picture picture = item.getPicture();
        String picUrl = "";
        String goodsLabelName = "";
        String goodsLabelType = "";
        if (picture != null) {
            picUrl = picture.getPicUrl();
            goodsLabelName = picture.getGoodsLabelName();
            goodsLabelType = picture.getGoodsLabelType();
        }

        ImageView imageView = helper.getView(R.id.iv_goods_image);
        Glide.with(mContext).load(picUrl).placeholder(R.drawable.icon_def_cake).error(R.drawable.icon_def_cake).into(imageView);

        //商品所属的活动类型标签(有可能多个)
        RecyclerView labelRecyclerView = helper.getView(R.id.plan_label_recycler);
        List<String> planNames = item.getPlanNames();
        // Whenever there are labels, a new FlexboxLayoutManager and GoodsLabelAdapter are created
        // on every bind, replacing whatever a recycled view held.
        if (planNames.size()>0){
            labelRecyclerView.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            labelRecyclerView.setLayoutManager(layoutManager);
            labelRecyclerView.setAdapter(new GoodsLabelAdapter(planNames));
        }else {
            labelRecyclerView.setVisibility(View.GONE);
        }

        TextView tv_description = helper.getView(R.id.tv_description);
        String intro = item.getGoodsCategoryIntroduction();
        if (!TextUtils.isEmpty(intro)) {
            tv_description.setText(intro);
            tv_description.setVisibility(View.VISIBLE);
        } else {
            tv_description.setVisibility(View.GONE);
        }

        TextView tv_label = helper.getView(R.id.tv_label);
        // Badges appear only for type 1 goods with a non-empty label name. An unknown type code
        // keeps the default background, and the recommend and hot-sell codes share the same
        // drawable.
        if (!TextUtils.isEmpty(goodsLabelName) && item.getType() == 1){
            int selectBg = R.drawable.ic_goods_label_01;  //默认推荐图标
            switch (goodsLabelType) {
                //"商品标签类型，001 推荐 ，002 招牌，003 新品 ，004 热销"
                case TUI_JIAN:
                    selectBg = R.drawable.ic_goods_label_01;
                    break;
                case ZHAO_PAI:
                    selectBg = R.drawable.ic_goods_label_04;
                    break;
                case XIN_PIN:
                    selectBg = R.drawable.ic_goods_label_03;
                    break;
                case RE_XIAO:
                    selectBg = R.drawable.ic_goods_label_01;
                    break;
            }
            tv_label.setBackgroundResource(selectBg);
            tv_label.setText(goodsLabelName);
            tv_label.setVisibility(View.VISIBLE);
        }else {
            tv_label.setVisibility(View.GONE);
        }
        // The base price depends on the goods type. Set-meal goods (type 2) use tcPr; other goods
        // use miniPrice when it is above zero, and stdPr otherwise. Example: type 1 with stdPr 18
        // and miniPrice 15 gives 15.
        double stdPr = item.getStdPr();
        if (item.getType() == 2) stdPr = item.getTcPr();
        else if (item.getMiniPrice() > 0) stdPr = item.getMiniPrice();
        List<Price> priceList = item.getPriceList();
        // With a price-list entry, that price is shown as current and the base price goes in the
        // old-price view. Otherwise the base price is the current price, and the old-price view is
        // made invisible but keeps its space.
        if (priceList.size() > 0){
            helper.setText(R.id.tv_goods_price, "¥ " + priceList.get(0).getPrice());
            helper.setText(R.id.tv_old_price, "¥" + stdPr);
            helper.setVisible(R.id.tv_old_price, true);
        }else{
            helper.setText(R.id.tv_goods_price, "¥ " + stdPr);
            helper.setVisible(R.id.tv_old_price, false);
        }



        helper.setText(R.id.tv_goods_name, item.getCustomName());

        // setGone shows view_last only on the final row. The layout position equals the last data
        // index only while no header views are added.
        if (helper.getLayoutPosition() == mData.size()-1){
            helper.setGone(R.id.view_last, true);
        }else {
            helper.setGone(R.id.view_last, false);
        }

    }
}
