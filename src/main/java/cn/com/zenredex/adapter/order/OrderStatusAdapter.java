/*
 * Draws a vertical status timeline. Each row's connector lines depend on its position, and its
 * circle, check mark and text colours depend on whether its status is marked as chosen. The
 * position is read from the holder at bind time, so the first and last rows are judged against the
 * item count at that moment.
 */
package cn.com.zenredex.adapter.order;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.OrderStatusListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderStatusListResponseData, BaseViewHolder> {

    public OrderStatusAdapter(@Nullable List<OrderStatusListResponseData> data) {
        super(R.layout.item_order_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatusListResponseData item) {

        View topLine = helper.getView(R.id.topLine);
        View bottomLine = helper.getView(R.id.bottomLine);
        View check_layout = helper.getView(R.id.check_layout);
        View  statusCircle = helper.getView(R.id.status_circle);

        getItemCount();
        // Example with three rows: position 0 hides the top line, position 2 hides the bottom line
        // because 2 + 1 == 3, and position 1 shows both. A single row takes the first branch, so
        // its bottom line stays visible.
        if (helper.getLayoutPosition() == 0) {// 第一个
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);

        }else if (helper.getLayoutPosition() + 1 == getItemCount()) {// 最后一个
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }else {//其他
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }

        // Chosen rows get a black circle, a visible check layout and dark text (set below). Other
        // rows get a grey circle, a GONE check layout and light grey text.
        if (item.isChoose()) {
            statusCircle.setBackgroundResource(R.drawable.bg_circle_black);
            check_layout.setVisibility(View.VISIBLE);
        } else {
            check_layout.setVisibility(View.GONE);
            statusCircle.setBackgroundResource(R.drawable.bg_circle_grey);
        }

        helper.setText(R.id.order_status, item.getOrderStatus());
        helper.setText(R.id.date_tv, item.getCreatedDate());
        helper.setTextColor(R.id.order_status, item.isChoose() ? ContextCompat.getColor(mContext, R.color.black_333333) : ContextCompat.getColor(mContext,R.color.grey_cccccc));
        helper.setTextColor(R.id.date_tv, item.isChoose() ? ContextCompat.getColor(mContext, R.color.black_333333) : ContextCompat.getColor(mContext,R.color.grey_cccccc));
    }
}
