/*
 * Binds each cart line with picture, name, specification text, unit price, quantity, and plus,
 * minus and delete buttons. The button clicks are registered as child clicks, so the owner handles
 * them through the adapter's item-child click listener. Package lines show their nested goods
 * list, which this adapter only makes visible and does not fill.
 */
package cn.com.zenredex.adapter.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ShoppingCartListBean;
import cn.com.zenredex.util.GoodsUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 购物车内主数据填充Goods 数据
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartListBean.ShoppingCartDetail, BaseViewHolder> {

    /**
     * Measured width of the picture view from the latest bind, used to request a resized image.
     */
    private int imageSize;

    public ShoppingCartAdapter( @Nullable List<ShoppingCartListBean.ShoppingCartDetail> data) {
        super(R.layout.item_list_shopping_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListBean.ShoppingCartDetail item) {
        ImageView imageView = helper.getView(R.id.iv_cart_goods_image);
        helper.setText(R.id.tv_cart_goods_name,item.getGoodsName());
        String specName = item.getSpecName();
        if (!TextUtils.isEmpty(specName)){
            //      , replace 成 /
            specName= specName.replace(",","/");
            String separate = "/";
            // A cup name of "无" is left out. Example: cup "Large" with spec "Less ice,No sugar"
            // shows "Large/Less ice/No sugar".
            helper.setText(R.id.tv_specification, "无".equals(item.getCupName())?specName:item.getCupName()+separate+specName);
        }else{
            helper.setText(R.id.tv_specification,"无".equals(item.getCupName())?"":item.getCupName());
        }
        String subQuantity = item.getQuantity();
        // quantity must be a decimal integer string, or Integer.parseInt throws. The line price
        // and that count go to GoodsUtil.getUnitPrice before formatting.
        helper.setText(R.id.tv_cart_goods_price,"¥ "+ GoodsUtil.formatPrice(GoodsUtil.getUnitPrice(item.getPrice(),Integer.parseInt(subQuantity))));
        helper.setText(R.id.tv_quantity,subQuantity);
        //  图片地址
        String picUrl = item.getPicUrl();
        // 按图片控件宽度请求缩放后的图片
        imageSize = imageView.getMeasuredWidth();
        // The width is 0 until the view has been measured, so a first bind loads the URL
        // unchanged. A width of 200 appends "?image&action=resize:w_200,h_200,m_2".
        if (imageSize > 0) {
            picUrl = picUrl + String.format("?image&action=resize:w_%s,h_%s,m_2", imageSize, imageSize);
        }
        Glide.with(mContext).load(picUrl).placeholder(R.drawable.icon_def_cake).error(R.drawable.icon_def_cake).into(imageView);

        // 减号
        helper.addOnClickListener(R.id.iv_reduce);
        // 加号
        helper.addOnClickListener(R.id.iv_add);
        //  删除
        helper.addOnClickListener(R.id.iv_delete);

        if (helper.getLayoutPosition() == mData.size() -1){
            helper.setVisible(R.id.view_bottom_line,false);
        }else {
            helper.setVisible(R.id.view_bottom_line,true);
        }
//        加号 按钮
        int subNum = Integer.parseInt(subQuantity);
        // From a quantity of 15 upwards, the plus button uses the fixed icon_red_add instead of
        // the selector.
        if (subNum >= 15){
            helper.setImageResource(R.id.iv_add,R.drawable.icon_red_add);
        }else{
            helper.setImageResource(R.id.iv_add,R.drawable.red_add_selector);
        }

        //不是套餐
        String isPackage = item.getIsPackage();
        RecyclerView goodsRecyclerView = helper.getView(R.id.recycler_goods);
        View viewBottomLine = helper.getView(R.id.view_bottom_line);
        View viewLine2LastUp = helper.getView(R.id.view_line_2_last_up);
        // isPackage "0" hides the goods list. Other values show the goods list and the upper line.
        if ("0".equals(isPackage)){
            goodsRecyclerView.setVisibility(View.GONE);
            // This later call decides the bottom line for non-package rows, so it is shown even on
            // the last row, whatever the earlier last-row check set.
            viewBottomLine.setVisibility(View.VISIBLE);
            viewLine2LastUp.setVisibility(View.INVISIBLE);
        }else{
            goodsRecyclerView.setVisibility(View.VISIBLE);
            viewLine2LastUp.setVisibility(View.VISIBLE);
        }

    }




}
