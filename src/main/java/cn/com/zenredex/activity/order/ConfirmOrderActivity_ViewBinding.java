/*
 * Fills ConfirmOrderActivity's view fields from the inflated layout and routes fourteen tappable
 * ids to its onViewClicked, then clears both in unbind. The constructor runs every field lookup
 * before it sets any listener. A missing view therefore aborts binding before any tap can reach
 * the activity. clickViews keeps the views that got listeners, so unbind can detach exactly those.
 */
package cn.com.zenredex.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

/**
 * Binds the confirm-order screen's fields and sends the taps its @OnClick names (back, contact,
 * remark, WeChat and card rows, dine-in / take-out, arrival times, coupons, retry, pay) to
 * onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The order only matters for pairing with clickViews. Several of these ids are also bound to
   * fields below: tv_select_coupons, tv_select_coupons_num, both arrival times, tv_choose_dine,
   * tv_take_out, layout_pay_member, tv_pay_order and tv_pay_mode_member_more. The same view object
   * is thus both a field and a click source.
   */
  private static final int[] CLICKS = {
      R.id.tv_select_coupons, R.id.tv_select_coupons_num, R.id.iv_go_back, R.id.layout_remark,
      R.id.tv_arrival_time_dine, R.id.tv_arrival_time_out, R.id.tv_choose_dine, R.id.tv_take_out,
      R.id.tv_click_retry, R.id.layout_contact_info, R.id.layout_pay_wechat, R.id.layout_pay_member,
      R.id.tv_pay_order, R.id.tv_pay_mode_member_more};

  /**
   * This is non-null from construction until unbind, and its null state is what makes a second
   * unbind throw.
   */
  private ConfirmOrderActivity target;

  /**
   * It is sized from CLICKS, so the loops in the constructor and in unbind stay in step with the
   * id list.
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // cannot be cast to the given class. Binding then stops at that field.
    target.cvNetworkError = Utils.findRequiredViewAsType(source, R.id.cv_network_error, "field 'cvNetworkError'", CardView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutGoToPay = Utils.findRequiredViewAsType(source, R.id.layout_go_to_pay, "field 'layoutGoToPay'", ConstraintLayout.class);
    target.viewGrayBg = Utils.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg'");
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_contact_info, "field 'tvContactInfo'", TextView.class);
    target.tvChooseDine = Utils.findRequiredViewAsType(source, R.id.tv_choose_dine, "field 'tvChooseDine'", TextView.class);
    target.tvTakeOut = Utils.findRequiredViewAsType(source, R.id.tv_take_out, "field 'tvTakeOut'", TextView.class);
    target.ivChooseDine = Utils.findRequiredViewAsType(source, R.id.iv_choose_dine, "field 'ivChooseDine'", ImageView.class);
    target.ivTakeOut = Utils.findRequiredViewAsType(source, R.id.iv_take_out, "field 'ivTakeOut'", ImageView.class);
    target.tvArrivalTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_out, "field 'tvArrivalTimeOut'", TextView.class);
    target.tvArrivalTimeDine = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_dine, "field 'tvArrivalTimeDine'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvGoodsCounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_counts, "field 'tvGoodsCounts'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_value, "field 'tvDiscountValue'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layoutCouponsInfo = Utils.findRequiredViewAsType(source, R.id.layout_coupons_info, "field 'layoutCouponsInfo'", ConstraintLayout.class);
    target.layoutCouponsEmpty = Utils.findRequiredViewAsType(source, R.id.layout_coupons_empty, "field 'layoutCouponsEmpty'", LinearLayout.class);
    target.tvSelectCoupons = Utils.findRequiredViewAsType(source, R.id.tv_select_coupons, "field 'tvSelectCoupons'", TextView.class);
    // The class argument is what the view is cast to, so the layout's view at this id must be an
    // ImageView, like the one at tv_pay_mode_member_check.
    target.tvPayModeWechatCheck = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_wechat_check, "field 'tvPayModeWechatCheck'", ImageView.class);
    target.layoutPayMember = Utils.findRequiredViewAsType(source, R.id.layout_pay_member, "field 'layoutPayMember'", ConstraintLayout.class);
    target.tvPayModeMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_card, "field 'tvPayModeMemberCard'", TextView.class);
    target.tvPayModeMemberMore = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_more, "field 'tvPayModeMemberMore'", TextView.class);
    target.tvPayModeMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_balance, "field 'tvPayModeMemberBalance'", TextView.class);
    target.tvPayModeMemberCheck = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_check, "field 'tvPayModeMemberCheck'", ImageView.class);
    // barView, like viewGrayBg, uses findRequiredView with no class, so any View type at that id
    // is accepted.
    target.barView = Utils.findRequiredView(source, R.id.bar, "field 'barView'");
    target.tvTotalPriceDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_total_price_discounts, "field 'tvTotalPriceDiscounts'", TextView.class);
    target.tvSelectCouponsNum = Utils.findRequiredViewAsType(source, R.id.tv_select_coupons_num, "field 'tvSelectCouponsNum'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayOrderCoffeeBean = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_coffee_bean, "field 'tvPayOrderCoffeeBean'", TextView.class);
    // Listeners are attached only after every field is set, so onViewClicked can rely on any bound
    // field.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The tapped view itself is passed on, and onViewClicked tells the fourteen sources
          // apart by its id.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // The guard makes unbind single-use. Clearing this.target at once means a repeated call fails
    // before touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity drops its view
    // references. Activity code that reads them after unbind sees null.
    target.cvNetworkError = null;
    target.layoutContent = null;
    target.layoutGoToPay = null;
    target.viewGrayBg = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvContactInfo = null;
    target.tvChooseDine = null;
    target.tvTakeOut = null;
    target.ivChooseDine = null;
    target.ivTakeOut = null;
    target.tvArrivalTimeOut = null;
    target.tvArrivalTimeDine = null;
    target.tvRemark = null;
    target.rcvGoods = null;
    target.tvGoodsCounts = null;
    target.tvGoodsPrice = null;
    target.tvDiscountValue = null;
    target.tvTotalPrice = null;
    target.layoutCouponsInfo = null;
    target.layoutCouponsEmpty = null;
    target.tvSelectCoupons = null;
    target.tvPayModeWechatCheck = null;
    target.layoutPayMember = null;
    target.tvPayModeMemberCard = null;
    target.tvPayModeMemberMore = null;
    target.tvPayModeMemberBalance = null;
    target.tvPayModeMemberCheck = null;
    target.barView = null;
    target.tvTotalPriceDiscounts = null;
    target.tvSelectCouponsNum = null;
    target.tvPayOrder = null;
    target.tvPayOrderCoffeeBean = null;
    // Detaching the listeners stops late taps from reaching an activity whose fields are already
    // null.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
