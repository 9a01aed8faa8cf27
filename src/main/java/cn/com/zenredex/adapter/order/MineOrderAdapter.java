/*
 * Binds order items from the order list response into item_mine_order rows. Each bind sets the
 * goods summary from the order's line list. A shared section then fills the store, the arrival and
 * creation times, the pickup code and the desk number. A switch on the order status string comes
 * after it, sets the status badge and overrides the shared section's time and pickup visibility.
 * An orderIsBook of "0" finally replaces the arrival time text with "立即取餐".
 */
package cn.com.zenredex.adapter.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.OrderListResponse;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineOrderAdapter extends BaseQuickAdapter<OrderListResponse.OrderBean, BaseViewHolder> {
    public MineOrderAdapter(@Nullable List<OrderListResponse.OrderBean> data) {
        super(R.layout.item_mine_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrderBean item) {
        List<CartListResponse> orderDetailDoList = item.getMosList();
        // One line shows just its custom name. Several lines show the first name plus his_good_num
        // formatted with the list size, so three lines give the first name followed by
        // his_good_num with "3". With no lines, the summary keeps its previous text.
        if (item != null && orderDetailDoList != null && orderDetailDoList.size() > 0) {

            String goodsNames = orderDetailDoList.get(0).getCustomName();
            if (orderDetailDoList.size() == 1) {
                helper.setText(R.id.item_time_good_name_tv, goodsNames);
            } else {
                String lastName = goodsNames + String.format(mContext.getString(R.string.his_good_num),
                        "" + item.getMosList().size());
                helper.setText(R.id.item_time_good_name_tv, lastName);
            }
        }

        /*通用配置 开始*/

        long arriveTimeMs = TimeUtils.string2Millis(item.getArriveTime(), "yyyy-MM-dd HH:mm");
        helper.setText(R.id.item_store_name_tv, item.getStoreCname());
        // arriveTime is parsed with the pattern yyyy-MM-dd HH:mm and shown again as MM-dd HH:mm,
        // which drops the year.
        helper.setText(R.id.item_order_time_tv, TimeUtils.millis2String(arriveTimeMs, "MM-dd HH:mm"));

        // The pickup views are shown, or made INVISIBLE, based on whether a code exists; several
        // status branches below change this again.
        helper.setVisible(R.id.item_order_klsh_tv, !TextUtils.isEmpty(item.getFetchMealCode()));
        helper.setVisible(R.id.tv_pickup_code, !TextUtils.isEmpty(item.getFetchMealCode()));
        helper.setText(R.id.tv_pickup_code, item.getFetchMealCode());

        // getCreatedDate is taken as epoch milliseconds and formatted directly.
        helper.setText(R.id.item_order_rstime_tv, TimeUtils.millis2String(item.getCreatedDate(),"yyyy-MM-dd HH:mm"));

        /*条目点击事件处理*/
        helper.addOnClickListener(R.id.item_store_name_tv);
        helper.addOnClickListener(R.id.item_time_bottom_tv);

        //桌号
        if (TextUtils.isEmpty(item.getDeskNum())) {
            helper.setVisible(R.id.item_order_zlh_tv, false);
            helper.setVisible(R.id.tv_desk_num, false);
        } else {
            helper.setVisible(R.id.item_order_zlh_tv, true);
            helper.setVisible(R.id.tv_desk_num, true);
            helper.setText(R.id.tv_desk_num, item.getDeskNum());
        }
        String orderStatus = item.getOrderStatus();
        // Statuses "0" to "6" each set the badge text and colours. Any other value leaves the
        // badge from the previous bind, makes the pickup views INVISIBLE and makes the time views
        // GONE.
        switch (orderStatus) {
            case "0":
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setText(R.id.item_time_top_tv, "已取消");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);
                break;
            case "1":
                helper.setText(R.id.item_time_top_tv, "待付款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);
                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, true);
                helper.setGone(R.id.tv_pickup_code_3, true);
                break;
            case "2":
                //已支付
                helper.setText(R.id.item_time_top_tv, "已付款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);
                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, true);
                helper.setGone(R.id.tv_pickup_code_3, true);
                break;
            // Status "3" shows the same "已付款" badge as "2" but also shows the pickup label and
            // code. The code view becomes VISIBLE even when the code is empty.
            case "3":
                helper.setText(R.id.item_time_top_tv, "已付款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);
                //取餐号码
                helper.setGone(R.id.item_order_time_tv, true);
                helper.setGone(R.id.tv_pickup_code_3, true);
                helper.setGone(R.id.item_order_klsh_tv, true);
                helper.setText(R.id.tv_pickup_code, item.getFetchMealCode());
                helper.setGone(R.id.tv_pickup_code, true);
                break;
            case "4":
                helper.setText(R.id.item_time_top_tv, "待取餐");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);

                //待取餐
                helper.setGone(R.id.item_order_time_tv, true);
                helper.setGone(R.id.tv_pickup_code_3, true);
                helper.setGone(R.id.item_order_klsh_tv, true);
                helper.setGone(R.id.tv_pickup_code, true);
                break;
            // Status "5" leaves the arrival time GONE but pickup_code_3 visible, and makes the
            // pickup code INVISIBLE.
            case "5":
                //已完成
                helper.setText(R.id.item_time_top_tv, "已完成");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);
                helper.setVisible(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, true);
                break;
            // Status "6" leaves the pickup label and pickup_code_3 as the earlier calls set them.
            case "6":
                //已退款
                helper.setVisible(R.id.tv_pickup_code, false);
                helper.setVisible(R.id.item_order_time_tv, false);
                helper.setText(R.id.item_time_top_tv, "已退款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);
                break;
            default:
                helper.setVisible(R.id.item_order_klsh_tv, false);
                helper.setVisible(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);
                break;
        }
        // Runs after every status branch, so this text replaces the formatted arrival time
        // whatever the status; visibility is not changed.
        if ("0".equals(item.getOrderIsBook())) {
            helper.setText(R.id.item_order_time_tv, "立即取餐");
        }

    }
}
