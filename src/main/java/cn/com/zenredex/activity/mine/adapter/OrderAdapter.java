/*
 * Adapter for the order list. convert first sets the divider, the first goods item's name and
 * image, and the fields shared by all orders. It then switches on the order status string to set
 * the status text, the function button's text and styling, and the arrival-time and meal-number
 * views. The status branch runs last, so its calls on a view replace the shared settings made
 * before it for that row.
 */
package cn.com.zenredex.activity.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderListResponseData;
import cn.com.zenredex.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：订单列表
 */

public class OrderAdapter extends BaseRecyclerAdapter<OrderListResponseData.ContentBean, BaseViewHolder> {
    public OrderAdapter(@Nullable List<OrderListResponseData.ContentBean> data) {
        super(R.layout.item_rcv_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListResponseData.ContentBean item) {
        View viewDivider = helper.getView(R.id.view_divider);
        //显示最后一个分割线
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
        }

        if (item != null) {
            // Only the first goods entry is used for the name and the picture. The formatted
            // suffix carries the order's count.
            if (item.getGoodsList() != null && item.getGoodsList().size() > 0) {
                helper.setText(R.id.tv_goods_name, item.getGoodsList().get(0).getGoodsCname()
                        + String.format(mContext.getString(R.string.OrderAdapter_tv_goods_name), String.valueOf(item.getCount())));

                ImageView imageView = helper.getView(R.id.iv_goods_img);
                // An empty picture URL loads the default coffee image directly. A non-empty URL
                // goes to Glide with the same default resource passed twice.
                if (StringUtils.isEmpty(item.getGoodsList().get(0).getPicUrl())) {
                    Glide.with(mContext)
                            .load(R.mipmap.ic_default_coffee)
                            .a(R.mipmap.ic_default_coffee)
                            .b(R.mipmap.ic_default_coffee)
                            .into(imageView);
                } else {
                    // The URL is cut just after its last "?" and a fixed parameter string is
                    // appended, so "a.jpg?x=1" becomes "a.jpg?w_150,h_150,m_2". A URL without "?"
                    // is loaded unchanged.
                    if (item.getGoodsList().get(0).getPicUrl().contains("?")) {
                        String url = item.getGoodsList().get(0).getPicUrl().
                                substring(0, item.getGoodsList().get(0).getPicUrl().lastIndexOf("?") + 1);
                        Glide.with(mContext)
                                .load(url + "w_150,h_150,m_2")
                                .a(R.mipmap.ic_default_coffee)
                                .b(R.mipmap.ic_default_coffee)
                                .into(imageView);
                    } else {
                        Glide.with(mContext)
                                .load(item.getGoodsList().get(0).getPicUrl())
                                .a(R.mipmap.ic_default_coffee)
                                .b(R.mipmap.ic_default_coffee)
                                .into(imageView);
                    }
                }
            }
        }

        // The fields shared by every order. The meal-number calls here depend on whether a
        // fetch-meal code exists, and the status branches below may overwrite them.
        helper
                .setText(R.id.tv_store_name, item.getStoreCname())
                .setText(R.id.tv_total_price, String.format(mContext.getString(R.string.OrderAdapter_tv_total_price), item.getTotalFee()))
                .setText(R.id.tv_arrival_time, item.getArriveTime())
                .b(R.id.tv_meal_number, !TextUtils.isEmpty(item.getFetchMealCode()))
                .b(R.id.tv_meal_number_msg, !TextUtils.isEmpty(item.getFetchMealCode()))
                .setText(R.id.tv_meal_number_msg, item.getFetchMealCode())//取餐单号
                .a(new int[]{R.id.tv_store_name})
                .a(new int[]{R.id.tv_order_function});//子view点击监听


        // Each case sets the status label and the function text together. Only "3" lets the value
        // of getOrderIsBook change what is shown.
        switch (item.getOrderStatus()) {
            // "0" and "5" both offer the reorder text in grey with the grey-outlined background,
            // and both hide the meal-number and arrival-time views.
            case "0"://已取消  显示重新下单
                helper.b(R.id.tv_meal_number, false)
                        .b(R.id.tv_meal_number_msg, false)
                        .b(R.id.tv_arrival_time, false)
                        .b(R.id.tv_arrival_time_hint, false);

                helper.setText(R.id.tv_order_function, mContext.getString(R.string.OrderAdapter_tv_order_again));
                helper.setText(R.id.tv_order_status, "已取消");
                helper.b(R.id.tv_order_function, true);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.font_gray_686868));
                helper.d(R.id.tv_order_function, R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
            case "1"://待付款   显示马上支付
                helper.setText(R.id.tv_order_function, mContext.getString(R.string.OrderAdapter_tv_go_to_pay));
                helper.setText(R.id.tv_order_status, "待付款");
                helper.b(R.id.tv_order_function, true);
                helper.d(R.id.tv_order_function, R.drawable.corners_red_click_with_15dp);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.white));

                helper.b(R.id.tv_meal_number, false)
                        .b(R.id.tv_meal_number_msg, false)
                        .b(R.id.tv_arrival_time, true)
                        .b(R.id.tv_arrival_time_hint, true);
                break;
            // The function text is emptied and that view is still styled the same way as in the
            // unpaid case.
            case "2":// 已付款:不显示任何功能
                helper.setText(R.id.tv_order_function, "");
                helper.setText(R.id.tv_order_status, "已付款");
                helper.b(R.id.tv_order_function, false);
                helper.d(R.id.tv_order_function, R.drawable.corners_red_click_with_15dp);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.white));

                helper.b(R.id.tv_meal_number, false)
                        .b(R.id.tv_meal_number_msg, false)
                        .b(R.id.tv_arrival_time, false)
                        .b(R.id.tv_arrival_time_hint, false);
                break;
            case "3":
                // For "3" the function text is the prepare-meals string. The status reads "已付款"
                // when getOrderIsBook is "1" and "待取餐" otherwise. Whether the meal number is shown
                // depends on whether a fetch-meal code exists.
                helper.b(R.id.tv_order_function, "1".equals(item.getOrderIsBook()));
                helper.setText(R.id.tv_order_function, mContext.getString(R.string.OrderAdapter_tv_prepare_meals));
                helper.setText(R.id.tv_order_status, "1".equals(item.getOrderIsBook()) ? "已付款" : "待取餐");
                helper.d(R.id.tv_order_function, R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.font_gray_686868));

                helper.b(R.id.tv_arrival_time, true);
                helper.b(R.id.tv_arrival_time_hint, true);

                helper.b(R.id.tv_meal_number, !TextUtils.isEmpty(item.getFetchMealCode()))
                        .b(R.id.tv_meal_number_msg, !TextUtils.isEmpty(item.getFetchMealCode()));

                break;
            case "4"://已出餐
                // For "4" the meal-number views are passed true whether or not a fetch-meal code
                // exists.
                helper.setText(R.id.tv_order_function, "我已取餐");
                helper.setText(R.id.tv_order_status, "待取餐");
                helper.b(R.id.tv_order_function, true);
                helper.d(R.id.tv_order_function, R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.font_gray_686868));

                helper.b(R.id.tv_arrival_time, true);
                helper.b(R.id.tv_arrival_time_hint, true);

                helper.b(R.id.tv_meal_number, true)
                        .b(R.id.tv_meal_number_msg, true);
                break;
            case "5"://已完成   显示重新下单
                helper.setText(R.id.tv_order_function, mContext.getString(R.string.OrderAdapter_tv_order_again));
                helper.setText(R.id.tv_order_status, "已完成");
                helper.b(R.id.tv_order_function, true);
                helper.e(R.id.tv_order_function, ContextCompat.getColor(mContext, R.color.font_gray_686868));
                helper.d(R.id.tv_order_function, R.drawable.corners_whitesolid_stroke_gray_with_15dp);

                helper.b(R.id.tv_meal_number, false)
                        .b(R.id.tv_meal_number_msg, false)
                        .b(R.id.tv_arrival_time, false)
                        .b(R.id.tv_arrival_time_hint, false);
                break;
            // Any status outside "0" to "5" clears the function text and leaves tv_order_status
            // unchanged for this row.
            default://未知
                helper.b(R.id.tv_order_function, false);
                helper.setText(R.id.tv_order_function, "");
                helper.b(R.id.tv_meal_number, false)
                        .b(R.id.tv_meal_number_msg, false)
                        .b(R.id.tv_arrival_time, false)
                        .b(R.id.tv_arrival_time_hint, false);
                break;
        }

    }
}
