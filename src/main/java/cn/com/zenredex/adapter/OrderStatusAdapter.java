/*
 * Draws a vertical order-status timeline from OrderStatusListResponseData rows. It hides the
 * connector above the first row and below the last, and it marks the chosen status with a filled
 * dot and red text, while the others are gray.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.OrderStatusListResponseData;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderStatusAdapter extends BaseRecyclerAdapter<OrderStatusListResponseData, BaseViewHolder> {

    public OrderStatusAdapter(@Nullable List<OrderStatusListResponseData> data) {
        super(R.layout.item_order_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatusListResponseData item) {

        View view_divider_top = helper.a(R.id.view_divider_top);
        View view_divider_bottom = helper.a(R.id.view_divider_bottom);
        View view_oval_normal = helper.a(R.id.view_oval_normal);
        View view_oval_large = helper.a(R.id.view_oval_large);

        getItemCount();

        // The first row hides its top line and the last row hides its bottom line. With a single
        // item, position 0 takes the first branch, so its bottom line stays visible. With three
        // items, position 2 satisfies 2 + 1 == 3 and hides the bottom line.
        if (helper.getLayoutPosition() == 0) {
            view_divider_top.setVisibility(View.GONE);
            view_divider_bottom.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() + 1 == getItemCount()) {
            view_divider_top.setVisibility(View.VISIBLE);
            view_divider_bottom.setVisibility(View.GONE);
        }else{
            view_divider_top.setVisibility(View.VISIBLE);
            view_divider_bottom.setVisibility(View.VISIBLE);
        }

        // A chosen status gets the pink oval background with the inner dot visible. Otherwise the
        // inner dot is GONE and the oval is gray.
        if(item.isChoose()){
            view_oval_large.setBackgroundResource(R.drawable.corners_f5dddd_with_oval_radius);
            view_oval_normal.setVisibility(View.VISIBLE);
        }else{
            view_oval_normal.setVisibility(View.GONE);
            view_oval_large.setBackgroundResource(R.drawable.corners_ebebeb_with_oval_radius);
        }

        helper.a(R.id.tv_order_status,item.getOrderStatus())
                .a(R.id.tv_order_status_time,item.getCreatedDate());

        // Both the status text and its time take the same color for isChoose: red for the chosen
        // row and gray for the rest.
        helper.e(R.id.tv_order_status, item.isChoose() ? ContextCompat.getColor(mContext, R.color.bg_red_c1272d) : ContextCompat.getColor(mContext, R.color.font_gray_999999));
        helper.e(R.id.tv_order_status_time, item.isChoose() ? ContextCompat.getColor(mContext, R.color.bg_red_c1272d) : ContextCompat.getColor(mContext, R.color.font_gray_999999));
    }
}
