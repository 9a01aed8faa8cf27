/*
 * Binds history order items into item_history_order rows. Each bind first builds the goods summary
 * and thumbnail from the order's detail lines. A switch on the order status string then sets the
 * status badge, the bottom action button and which secondary views show (bill, pickup number,
 * arrival time, desk number). A shared section runs last and fills the store, total price, arrival
 * time, pickup code and desk number, overriding some of the visibility the switch chose. Taps on
 * the store name and on the bottom button go to the adapter's child click listener.
 */
package cn.com.zenredex.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.OrderListResponseData;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryOrderAdapter extends BaseQuickAdapter<OrderListResponseData.ContentBean, BaseViewHolder> {
    static final String PAY_TYPE_WECHAT = "1";
    /**
     * Holds the measured width of the thumbnail bound most recently; it is reassigned on every
     * bind before use.
     */
    private int imageSize;

    public HistoryOrderAdapter(@Nullable List<OrderListResponseData.ContentBean> data) {
        super(R.layout.item_history_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponseData.ContentBean item) {
        List<OrderListResponseData.ContentBean.OrderDetailDoListBean> orderDetailDoList = item.getOrderDetailDoList();
        // The summary and image are set only when the order has at least one detail line.
        // Otherwise the row keeps the text and image it showed before.
        if (item != null && orderDetailDoList != null && orderDetailDoList.size() > 0) {

            String goodsNames = orderDetailDoList.get(0).getGoodsCname();
            // With one line, the summary is the first goods name plus his_good_num formatted with
            // "1". With more, the first two names are joined by "、" and the count comes from the
            // order's own count, not the list size: lines A, B, C with count 3 give "A、B" followed
            // by his_good_num formatted with "3".
            if (orderDetailDoList.size() == 1) {
                String lastName = goodsNames + String.format(mContext.getString(R.string.his_good_num),
                        "1");
                helper.setText(R.id.item_time_good_name_tv, lastName);
            } else {
                goodsNames = goodsNames + "、" + orderDetailDoList.get(1).getGoodsCname();
                String lastName = goodsNames + String.format(mContext.getString(R.string.his_good_num),
                        "" + item.getCount());
                helper.setText(R.id.item_time_good_name_tv, lastName);
            }
            ImageView imageView = helper.getView(R.id.item_good_img_iv);
            String url = orderDetailDoList.get(0).getPicUrl();
            // Measured width is 0 until the view has been laid out, so early binds load the URL
            // unresized. With a width of 200, "?image&action=resize:w_200,h_200,m_2" is appended.
            imageSize = imageView.getMeasuredWidth();
            if (imageSize > 0) {
                url = url + String.format("?image&action=resize:w_%s,h_%s,m_2", imageSize, imageSize);
            }

            Glide.with(mContext).load(url)
                    .placeholder(R.mipmap.bitmap_big)
                    .error(R.mipmap.bitmap_big)
                    .into(imageView);
        }
        String orderStatus = item.getOrderStatus();
        // setGone(id, false) makes a view GONE so it takes no space, while setVisible(id, false)
        // makes it INVISIBLE and keeps its space. The branches mix the two, so the choice affects
        // the row's layout.
        switch (orderStatus) {
            // Status "0" shows the "已取消" badge in B9 on the b2 border. It styles the bottom button
            // but leaves it GONE, along with the bill, pickup and time views, and makes the desk
            // views INVISIBLE.
            case "0":
                helper.setText(R.id.item_time_bottom_tv, mContext.getString(R.string.his_unpaid));
                helper.setGone(R.id.item_time_bottom_tv, false);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B4));
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_b5_border);

                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);
                helper.setText(R.id.item_time_top_tv, "已取消");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);

                helper.setGone(R.id.item_order_bill_tv, false);

                helper.setVisible(R.id.item_order_zlh_tv, false);
                helper.setVisible(R.id.tv_desk_num, false);
                break;
            // Status "1" shows the bottom button with tip_order_pay text and the "待付款" badge. The
            // pickup, time and bill views are removed, and the desk views stay visible.
            case "1":
                helper.setText(R.id.item_time_bottom_tv, mContext.getString(R.string.tip_order_pay));
                helper.setGone(R.id.item_time_bottom_tv, true);
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_border);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B6));

                helper.setText(R.id.item_time_top_tv, "待付款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);

                helper.setGone(R.id.item_order_bill_tv, false);
                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);
                helper.setVisible(R.id.item_order_zlh_tv, true);
                helper.setVisible(R.id.tv_desk_num, true);
                break;
            // Status "2" shows the paid badge with no bottom button, and the same secondary views
            // as status "1".
            case "2":
                helper.setText(R.id.item_time_bottom_tv, "");
                helper.setGone(R.id.item_time_bottom_tv, false);
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_border);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B6));

                //已支付
                helper.setText(R.id.item_time_top_tv, "已付款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);

                helper.setGone(R.id.item_order_bill_tv, false);
                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);
                helper.setVisible(R.id.item_order_zlh_tv, true);
                helper.setVisible(R.id.tv_desk_num, true);
                break;
            // Status "3" depends on orderIsBook. With "1", the bottom button and bill view appear,
            // the badge reads "已付款", and the arrival time and pickup_code_3 are visible. With any
            // other value, the badge reads "待取餐", the button and bill are GONE, and the two time
            // views end INVISIBLE, so they keep their space.
            case "3":

                helper.setGone(R.id.item_time_bottom_tv, "1".equals(item.getOrderIsBook()));
                helper.setText(R.id.item_time_bottom_tv, mContext.getString(R.string.tip_order_prepare_to_eat));
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_border);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B6));

                helper.setGone(R.id.item_order_bill_tv, "1".equals(item.getOrderIsBook()));
                helper.setText(R.id.item_time_top_tv, "1".equals(item.getOrderIsBook()) ? "已付款" : "待取餐");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);

                helper.setGone(R.id.item_order_time_tv, true);
                helper.setGone(R.id.tv_pickup_code_3, true);
                // The pickup views are shown only when a fetch meal code exists; the shared
                // section below applies the same test again.
                helper.setGone(R.id.item_order_klsh_tv, !TextUtils.isEmpty(item.getFetchMealCode()));
                helper.setGone(R.id.tv_pickup_code, !TextUtils.isEmpty(item.getFetchMealCode()));

                helper.setVisible(R.id.item_order_zlh_tv, true);
                helper.setVisible(R.id.tv_desk_num, true);

                if ("1".equals(item.getOrderIsBook())) {
                    helper.setVisible(R.id.item_order_time_tv, true);
                    helper.setVisible(R.id.tv_pickup_code_3, true);
                } else {
                    helper.setVisible(R.id.item_order_time_tv, false);
                    helper.setVisible(R.id.tv_pickup_code_3, false);
                }
                break;
            case "4":
                // Status "4" shows the "确认取餐" button along with the bill and pickup views. The
                // arrival time and pickup_code_3 are INVISIBLE when dineWayCode is "0" and visible
                // otherwise.
                helper.setText(R.id.item_time_bottom_tv, "确认取餐");
                helper.setGone(R.id.item_time_bottom_tv, true);
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_border);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B6));

                //待取餐
                helper.setText(R.id.item_time_top_tv, "待取餐");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B8));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_brde1_fa6530);

                helper.setGone(R.id.item_order_bill_tv, true);
                helper.setGone(R.id.item_order_klsh_tv, true);
                helper.setGone(R.id.tv_pickup_code, true);

                helper.setVisible(R.id.item_order_zlh_tv, true);
                helper.setVisible(R.id.tv_desk_num, true);

                if ("0".equals(item.getDineWayCode())) {
                    helper.setVisible(R.id.item_order_time_tv, false);
                    helper.setVisible(R.id.tv_pickup_code_3, false);
                } else {
                    helper.setVisible(R.id.item_order_time_tv, true);
                    helper.setVisible(R.id.tv_pickup_code_3, true);
                }
                break;
            // Status "5" shows the bottom button only when payType is "1". It uses setVisible, so
            // a hidden button still holds its space.
            case "5":
                helper.setText(R.id.item_time_bottom_tv, "开具发票");

                helper.setVisible(R.id.item_time_bottom_tv, "1".equals(item.getPayType()));
                // The setGone call further down replaces this, so in this status the bill view
                // always ends GONE.
                helper.setGone(R.id.item_order_bill_tv, "1".equals(item.getPayType()));
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_border);
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B6));
                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);

                //已完成
                helper.setText(R.id.item_time_top_tv, "已完成");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);
                helper.setGone(R.id.item_order_bill_tv, false);

                helper.setVisible(R.id.item_order_zlh_tv, false);
                helper.setVisible(R.id.tv_desk_num, false);
                break;
            // Status "6" matches status "0", except that the bottom button text is cleared and the
            // bill view is INVISIBLE rather than GONE.
            case "6":
                //已退款
                helper.setGone(R.id.item_time_bottom_tv, false);
                helper.setText(R.id.item_time_bottom_tv, "");
                helper.setTextColor(R.id.item_time_bottom_tv, ColorUtils.getColor(R.color.B4));
                helper.setBackgroundRes(R.id.item_time_bottom_tv, R.drawable.shape_btn_b5_border);

                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);

                helper.setText(R.id.item_time_top_tv, "已退款");
                helper.setTextColor(R.id.item_time_top_tv, ColorUtils.getColor(R.color.B9));
                helper.setBackgroundRes(R.id.item_time_top_tv, R.drawable.shape_btn_b2_border);
                helper.setVisible(R.id.item_order_bill_tv, false);

                helper.setVisible(R.id.item_order_zlh_tv, false);
                helper.setVisible(R.id.tv_desk_num, false);

                break;
            // Unknown statuses hide the secondary views but leave the badge text and colours from
            // this holder's previous bind.
            default:
                helper.setGone(R.id.item_time_bottom_tv, false);
                helper.setText(R.id.item_time_bottom_tv, "");

                helper.setGone(R.id.item_order_bill_tv, false);

                helper.setGone(R.id.item_order_klsh_tv, false);
                helper.setGone(R.id.tv_pickup_code, false);
                helper.setGone(R.id.item_order_time_tv, false);
                helper.setGone(R.id.tv_pickup_code_3, false);

                helper.setVisible(R.id.item_order_zlh_tv, false);
                helper.setVisible(R.id.tv_desk_num, false);
                break;
        }
        /*通用配置 开始*/
        if (item != null) {
            //门店
            helper.setText(R.id.item_store_name_tv, item.getStoreCname());
            //数量与价格
            helper.setText(R.id.item_order_price_tv,
                    String.format(mContext.getString(R.string.pcc_text_allprice),
                            item.getTotalFee() + ""));

            // The arrival time text is set for every status, even where the switch made the view
            // GONE or INVISIBLE.
            helper.setText(R.id.item_order_time_tv, item.getArriveTime());

            // These calls run after the switch and replace its choice for both pickup views. A
            // non-empty code makes them VISIBLE even where the switch made them GONE; an empty
            // code makes them INVISIBLE.
            helper.setVisible(R.id.item_order_klsh_tv, !TextUtils.isEmpty(item.getFetchMealCode()));
            helper.setVisible(R.id.tv_pickup_code, !TextUtils.isEmpty(item.getFetchMealCode()));
            // Completed orders ("5") get empty code text and, further down, an empty label, so the
            // pickup views show nothing even when visible.
            helper.setText(R.id.tv_pickup_code, "5".equals(item.getOrderStatus()) ? "" : item.getFetchMealCode());

            /*条目点击事件处理*/
            helper.addOnClickListener(R.id.item_store_name_tv);
            // Clicks on these two children reach the adapter's child click listener along with the
            // row position.
            helper.addOnClickListener(R.id.item_time_bottom_tv);

            //取餐号码
            helper.setText(R.id.item_order_klsh_tv, !"5".equals(item.getOrderStatus()) ? "取餐号码" : "");
            //桌号
            if (TextUtils.isEmpty(item.getDeskNum())) {
                // An empty desk number overrides the switch and makes both desk views INVISIBLE. A
                // non-empty one only sets the text and keeps the visibility the status chose.
                helper.setVisible(R.id.item_order_zlh_tv, false);
                helper.setVisible(R.id.tv_desk_num, false);
            } else {
                helper.setText(R.id.tv_desk_num, item.getDeskNum());
            }
        }
    }
}
