/*
 * Supplies layouts and binding for a grouped goods list, with header, item and empty footer rows,
 * and implements the linkage library's config type. Item rows work out a display price, load the
 * picture, and show sales, title, introduction, promotion labels and an optional tag badge. Taps
 * on the row, a label or the cart icon go to OnItemClickListener with the goods data, whether the
 * cart was tapped, and the group's type code. setContext must run before binding, since Glide and
 * the label layout manager use mContext.
 */
package cn.com.zenredex.adapter.store.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.GoodsLabelAdapter;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.Price;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kunminx.linkage.a.c.c;
import com.kunminx.linkage.a.c.d_2;
import com.kunminx.linkage.a.c.e_2;
import com.kunminx.linkage.b.b;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.List;

public class GoodsAdapterConfig implements b<ShoppingGroupedItem.ItemInfo> {
    private static final int SPAN_COUNT_FOR_GRID_MODE = 2;
    private OnItemClickListener listener;
    private Context mContext;

    /**
     * Goods label type codes compared with the picture's label type; only ZHAO_PAI and XIN_PIN
     * pick their own badge background, all other codes use the hot one.
     */
    static final String TUI_JIAN = "001";
    static final String ZHAO_PAI = "002";
    static final String XIN_PIN = "003";
    static final String RE_XIAO = "004";



    public GoodsAdapterConfig(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.item_shop_group_linear;
    }

    @Override
    public int getGridLayoutId() {
        // Returns 0 for the grid layout; only the linear layout id is supplied.
        return 0;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_shop_group_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_shop_group_footer;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.tv_type_group;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    @Override
    public void onBindHeaderViewHolder(d_2 holder, BaseGroupedItem<ShoppingGroupedItem.ItemInfo> item) {
        TextView tv_title = (TextView) holder.a(R.id.tv_type_group);
        tv_title.setText(item.header);
    }

    @Override
    public void onBindViewHolder(e_2 holder, BaseGroupedItem<ShoppingGroupedItem.ItemInfo> item) {
        ShoppingGroupedItem.ItemInfo itemInfo = item.info;
        GoodsListData data = itemInfo.getData();
        // Picks the shown price: type 2 uses the set price from getTcPr; other types use the mini
        // price when above 0, else the standard price. Standard 20 with mini 15 shows 15; with
        // mini 0 it shows 20.
        double price = data.getStdPr();

        if (data.getType() == 2) {
            price = data.getTcPr();
        } else {

            if (data.getMiniPrice() > 0) {
                price =  data.getMiniPrice();
            }
         }

        // INVISIBLE keeps the divider's space, so hiding the line does not shift the row's layout.
        holder.a(R.id.view12).setVisibility(itemInfo.isNeedHideLine()?View.INVISIBLE:View.VISIBLE);

        Picture picture = data.getPicture();
        String defalutImgUrl = "";
        String goodsLabelName = "";
        String goodsLabelType = "";
        // Without a picture, the URL, label name and label type all stay empty strings, so the
        // placeholder image loads and the tag badge is hidden.
        if (picture != null) {
            defalutImgUrl = picture.getPicUrl();
            goodsLabelName = picture.getGoodsLabelName();
            goodsLabelType = picture.getGoodsLabelType();
        }

        ImageView iv_pic = (ImageView) holder.a(R.id.iv_goods_pic);
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(defalutImgUrl)
                .placeholder(R.mipmap.image_placeholder))
                .error(R.mipmap.image_placeholder))
                .into(iv_pic);
        ((TextView) holder.a(R.id.tv_auxiliary)).setText("销量 " + data.getMonthlySales());

        TextView tv_stdPr = (TextView) holder.a(R.id.tv_stdPr);

        TextView tv_title_mallPr = (TextView) holder.a(R.id.tv_title_mallPr);

        List<Price> pricList = data.getPriceList();
        // The price list and the plan names list are read without a null check, so both must be
        // non-null. With a list entry, its first price is the main price and the computed price
        // shows in the second view; otherwise only the computed price is shown.
        if (pricList.size() > 0) {
            tv_stdPr.setText("¥ " + pricList.get(0).getPrice());
            tv_title_mallPr.setText("¥" + price);
            tv_title_mallPr.setVisibility(View.VISIBLE);
        } else {
            tv_stdPr.setText("¥ " + price);
            tv_title_mallPr.setVisibility(View.GONE);
        }
        TextView tv_title = (TextView) holder.a(R.id.tv_goods_title);
        // A non-empty custom name takes the place of the goods name.
        String customName = data.getCustomName();
        if (!TextUtils.isEmpty(customName)) {
            tv_title.setText(customName);
        } else {
            tv_title.setText(data.getName());
        }
        TextView tv_context = (TextView) holder.a(R.id.tv_contents);
        String goodsCategoryIntroduction = data.getGoodsCategoryIntroduction();
        if (!TextUtils.isEmpty(goodsCategoryIntroduction)) {
            tv_context.setText(goodsCategoryIntroduction);
            tv_context.setVisibility(View.VISIBLE);
        } else {
            tv_context.setVisibility(View.GONE);
        }

        RecyclerView rv_labels = (RecyclerView) holder.a(R.id.rv_labels);
        List<String> planNames = data.getPlanNames();
        if (planNames.size() > 0) {
            rv_labels.setVisibility(View.VISIBLE);
            // A new layout manager and label adapter are set on every bind, so a recycled row
            // shows this item's plan names only.
            rv_labels.setLayoutManager(new FlexboxLayoutManager(mContext));
            BaseQuickAdapter labelAdapter = new GoodsLabelAdapter(planNames);
            rv_labels.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a label works like tapping the row: it reports the item with isCar
                    // false.
                    listener.onclick(data,false, itemInfo.getTypeCode());
                }
            });
        } else {
            rv_labels.setVisibility(View.GONE);
        }

        ImageView iv_shoppingcar = (ImageView) holder.a(R.id.iv_shoppingcar);
        TextView tv_tag = (TextView) holder.a(R.id.tv_tag);
        if (!TextUtils.isEmpty(goodsLabelName)) {
            int backgroundResId = R.drawable.shape_store_label_hot;
            // The label type must be non-null once a label name is present, because switching on a
            // null String throws NullPointerException.
            switch (goodsLabelType) {
                case ZHAO_PAI:
                    backgroundResId = R.drawable.shape_store_label_bestsell;
                    break;
                case XIN_PIN:
                    backgroundResId = R.drawable.shape_store_label_new;
                    break;
            }
            tv_tag.setBackgroundResource(backgroundResId);
            tv_tag.setText(goodsLabelName);
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }

        ((ViewGroup) holder.a(R.id.rl_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onclick(data,false, itemInfo.getTypeCode());
                }
            }
        });
        // The cart icon reports isCar true, which the receiver uses to tell an add-to-cart tap
        // from opening the item.
        iv_shoppingcar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onclick(data,true, itemInfo.getTypeCode());
                }
            }
        });


    }

    @Override
    public void onBindFooterViewHolder(c holder, BaseGroupedItem<ShoppingGroupedItem.ItemInfo> item) {

    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row, label and cart taps; the third argument is the ItemInfo type code.
     */
    public interface OnItemClickListener {
        void onclick(GoodsListData data,boolean isCar ,String token);
    }


}
