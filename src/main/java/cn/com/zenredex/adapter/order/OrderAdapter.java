/*
 * Binds one order row of a list. The first one or two products in the order give a summary title
 * and a thumbnail. A switch on the order status string then decides which status badge, action
 * label, check icon, pickup code, arrival time and table-number views show, and how they are
 * coloured. A final block fills in the store name, total, arrival time and pickup code text. The
 * switch runs before that block, so the table-number check at the end can hide views that a status
 * branch has just shown.
 */
package cn.com.zenredex.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.OrderListResponse;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListResponse.OrderBean, BaseViewHolder> {
    /**
     * Compared with the order's pay type in status "5" to decide whether the invoice label is
     * offered.
     */
    static final String PAY_TYPE_WECHAT = "1";
    public OrderAdapter(@Nullable List<OrderListResponse.OrderBean> data) {
        super(R.layout.item_order_list, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound position with a recycled row, so every visibility
     * or text written here replaces what the previously bound order left on that row.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrderBean item) {
        List<CartListResponse> mosList = item.getMosList();
        // The summary title and image are written only when the order has at least one product.
        if (item != null && mosList != null && mosList.size() > 0) {
            CartListResponse cartListResponse = mosList.get(0);
            String customName = cartListResponse.getCustomName();
            // Falls back to the plain product name when the first product has no custom name.
            if (TextUtils.isEmpty(customName)) customName = cartListResponse.getName();
            // Example: one product "Latte" gives "Latte" followed by order_product_list formatted
            // with "1". Three products "Latte", "Tea" and "Cake" give "Latte、Tea" followed by the
            // format filled with "3", so the title names at most two products but counts all of
            // them.
            if (mosList.size() == 1) {
                helper.setText(R.id.order_name, customName + String.format(mContext.getString(R.string.order_product_list), "1"));
            } else {
                String tempList = customName + "、" + mosList.get(1).getCustomName();
                helper.setText(R.id.order_name, tempList + String.format(mContext.getString(R.string.order_product_list), "" + mosList.size()));
            }
            // 设置图片
            ImageView imageView = (ImageView) helper.getView(R.id.iv_new_news);
            // Glide loads the first product's picture into the thumbnail, showing
            // icon_brand_placeholder while it loads and again if the load fails.
            com.bumptech.glide.Glide.with(mContext).load(cartListResponse.getPicUrl()).placeholder(R.mipmap.icon_brand_placeholder).error(R.mipmap.icon_brand_placeholder).into(imageView);
        }

        // setGone(id, true) makes a view VISIBLE and setGone(id, false) makes it GONE, which frees
        // its space. setVisible switches between VISIBLE and INVISIBLE, so the hidden view keeps
        // its space. Each case sets the status badge and some or all of the action label, check
        // icon, pickup code, arrival and take-way views.
        switch (item.getOrderStatus()) {
            case "0":  // 已取消
                // Cancelled orders get the grey badge style, hide the action label, pickup code
                // and arrival views, and make the take-way views INVISIBLE rather than GONE.
                helper.setText(R.id.order_status_text, mContext.getString(R.string.order_completed));
                helper.setGone(R.id.order_status_text, false);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_normal));
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_comment_grey);
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);

                helper.setText(R.id.order_status, "已取消");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_cancel));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_order_cancel);
                helper.setGone(R.id.iv_order_check, false);
                helper.setVisible(R.id.view_order_take_way, false);
                helper.setVisible(R.id.tv_order_take_way, false);

                break;

            case "1":    // 待付款
                // Unpaid orders show the action label with the tip_order_pay text and a yellow
                // badge, while the check icon, pickup code and arrival views are hidden.
                helper.setText(R.id.order_status_text, mContext.getString(R.string.tip_order_pay));
                helper.setGone(R.id.order_status_text, true);
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_news_arrow_cancel);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_cancel));
                helper.setText(R.id.order_status, "待付款");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_normal));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_status_yellow);
                helper.setGone(R.id.iv_order_check, false);
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);

                helper.setVisible(R.id.view_order_take_way, true);
                helper.setVisible(R.id.tv_order_take_way, true);
                break;

            case "2":  // 已付款
                // Status "2" clears and hides the action label and hides the check icon and pickup
                // code, but keeps the take-way views visible.
                helper.setText(R.id.order_status_text, "");
                helper.setGone(R.id.order_status_text, false);
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_news_arrow_cancel);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_cancel));
                helper.setText(R.id.order_status, "已付款");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_normal));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_status_yellow);
                helper.setGone(R.id.iv_order_check, false);
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);

                helper.setVisible(R.id.view_order_take_way, true);
                helper.setVisible(R.id.tv_order_take_way, true);
                break;

            case "3": // 已付款
                // Status "3" shows the pickup code and its label. It shows the arrival time only
                // for booked orders, where getOrderIsBook equals "1"; the early break there skips
                // the two lines below that would hide those views again.
                helper.setGone(R.id.order_status_text, false);
                helper.setText(R.id.order_status_text, mContext.getString(R.string.order_confirming));
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_news_arrow_cancel);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_cancel));
                helper.setGone(R.id.iv_order_check, false);
                helper.setText(R.id.order_status, "已付款");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_normal));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_status_yellow);
                helper.setGone(R.id.order_fetch_code, true);
                helper.setGone(R.id.order_code, true);

                helper.setVisible(R.id.view_order_take_way, true);
                helper.setVisible(R.id.tv_order_take_way, true);

                // 预约单显示到店时间
                if ("1".equals(item.getOrderIsBook())) {
                    helper.setGone(R.id.order_arriving_time, true);
                    helper.setGone(R.id.order_arriving_title, true);
                    break;
                }
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);
                break;

            case "4":  //待取餐
                // Status "4" shows the check icon together with the pickup code. The action label
                // text is set, but setGone(false) keeps the label hidden.
                helper.setText(R.id.order_status_text, "确认取餐");
                helper.setGone(R.id.order_status_text, false);
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_news_arrow_cancel);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_cancel));
                helper.setText(R.id.order_status, "待取餐");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_normal));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_status_yellow);
                helper.setGone(R.id.iv_order_check, true);
                helper.setGone(R.id.order_fetch_code, true);
                helper.setGone(R.id.order_code, true);

                helper.setVisible(R.id.view_order_take_way, true);
                helper.setVisible(R.id.tv_order_take_way, true);

                // 就餐方式为 0 时隐藏到店时间
                if ("0".equals(item.getDineWayCode())) {
                    helper.setVisible(R.id.order_arriving_time, false);
                    helper.setVisible(R.id.order_arriving_title, false);
                } else {
                    helper.setVisible(R.id.order_arriving_time, true);
                    helper.setVisible(R.id.order_arriving_title, true);
                }
                break;

            case "5": // 已完成，微信支付可开具发票
                // The invoice label is shown only when the pay type equals PAY_TYPE_WECHAT.
                // Because setVisible is used, it is INVISIBLE rather than GONE otherwise and still
                // keeps its space.
                helper.setText(R.id.order_status_text, "开具发票");
                helper.setVisible(R.id.order_status_text, PAY_TYPE_WECHAT.equals(item.getPayType()));
                helper.setGone(R.id.iv_order_check, PAY_TYPE_WECHAT.equals(item.getPayType()));
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_news_arrow_cancel);
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_cancel));
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);

                helper.setText(R.id.order_status, "已完成");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_cancel));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_order_cancel);
                helper.setGone(R.id.iv_order_check, false);
                helper.setVisible(R.id.view_order_take_way, false);
                helper.setVisible(R.id.tv_order_take_way, false);
                break;

            case "6":  // 已退款
                // Refunded orders use the same grey badge style as cancelled ones, with the action
                // label, pickup code and arrival views hidden and the check icon and take-way
                // views INVISIBLE.
                helper.setGone(R.id.order_status_text, false);
                helper.setText(R.id.order_status_text, "");
                helper.setTextColor(R.id.order_status_text, ColorUtils.getColor(R.color.order_title_normal));
                helper.setBackgroundRes(R.id.order_status_text, R.drawable.icon_comment_grey);
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);

                helper.setText(R.id.order_status, "已退款");
                helper.setTextColor(R.id.order_status, ColorUtils.getColor(R.color.order_status_cancel));
                helper.setBackgroundRes(R.id.order_status, R.drawable.icon_order_cancel);
                helper.setVisible(R.id.iv_order_check, false);
                helper.setVisible(R.id.view_order_take_way, false);
                helper.setVisible(R.id.tv_order_take_way, false);
                break;

            default:
                // Any status string other than "0" through "6" hides the action label, check icon,
                // pickup code, arrival and take-way views.
                helper.setGone(R.id.order_status_text, false);
                helper.setText(R.id.order_status_text, "");
                helper.setGone(R.id.iv_order_check, false);
                helper.setGone(R.id.order_fetch_code, false);
                helper.setGone(R.id.order_code, false);
                helper.setGone(R.id.order_arriving_time, false);
                helper.setGone(R.id.order_arriving_title, false);

                helper.setVisible(R.id.view_order_take_way, false);
                helper.setVisible(R.id.tv_order_take_way, false);
                break;
        }

        // This text is filled for every status once the switch has set visibility.
        if (item != null) {
            helper.setText(R.id.order_store_name, item.getStoreCname());
            // The total fee is turned into text by string concatenation before it fills
            // total_price_sum, so it appears in its own string form, for example 28.5 as "28.5".
            helper.setText(R.id.order_sum, String.format(mContext.getString(R.string.total_price_sum), "" + item.getTotalFee()));
            helper.setText(R.id.order_arriving_time, item.getArriveTime());
            // For status "5" the pickup code and its "取餐号码" label are blanked. Every other status
            // writes getFetchMealCode, even where its branch has hidden those views.
            helper.setText(R.id.order_code, "5".equals(item.getOrderStatus()) ? "" : item.getFetchMealCode());
            // Registers the store name and action label as child-click targets, so taps on them go
            // to the adapter's item-child click listener instead of the row click.
            helper.addOnClickListener(R.id.order_store_name);
            helper.addOnClickListener(R.id.order_status_text);
            helper.setText(R.id.order_fetch_code, "5".equals(item.getOrderStatus()) ? "" : "取餐号码");

            // A null or whitespace-only desk number hides both take-way views, whatever the status
            // branch chose; " " trims to empty and is hidden. Otherwise the number, such as "12",
            // becomes the take-way text and the branch's visibility stands.
            if (item.getDeskNum() == null || TextUtils.isEmpty(item.getDeskNum().trim())) {
                helper.setVisible(R.id.view_order_take_way, false);
                helper.setVisible(R.id.tv_order_take_way, false);
            } else {
                helper.setText(R.id.tv_order_take_way,item.getDeskNum());
            }
        }
    }
}
