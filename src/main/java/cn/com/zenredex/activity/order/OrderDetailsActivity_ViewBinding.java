/*
 * Connects the order-details layout's views to an OrderDetailsActivity's fields and sends clicks
 * from six of those views to its onViewClicked. The constructor finds each view by id inside the
 * given source view, casts it to the field's type and assigns it. It also keeps every click-target
 * view in a private field here, so that unbind can later remove the listeners. unbind may run only
 * once, and after it the activity's view fields are all null.
 */
package cn.com.zenredex.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OrderDetailsActivity target;

  /**
   * This and the next five fields hold the click-target views only so unbind can clear their
   * listeners.
   */
  private View tvOrderStatusView;

  private View tvCancelOrderView;

  private View tvOrderFunctionView;

  private View tvStoreNameView;

  private View footerView;

  private View secondFooterView;

  /**
   * Must run on the UI thread. When an id is absent from source, findRequiredView throws, and the
   * quoted description names the missing field or method in that error. So a layout that drops one
   * of these ids fails here at bind time, not later as a null field.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once without a type and then cast
    // for the field. The same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClicked'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusView = view;
    // Every listener forwards to the one onViewClicked, which tells the sources apart by view id.
    // The debouncing base class ignores a click on any debounced view that arrives before its
    // posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLineMiddle is kept as a plain View, so no typed lookup is needed.
    target.viewLineMiddle = Utils.findRequiredView(source, R.id.view_line_middle, "field 'viewLineMiddle'");
    target.tvEatingCode = Utils.findRequiredViewAsType(source, R.id.tv_eating_code, "field 'tvEatingCode'", TextView.class);
    target.tvArrivalText = Utils.findRequiredViewAsType(source, R.id.tv_arrival_text, "field 'tvArrivalText'", TextView.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvOrderStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_order_status_hint, "field 'tvOrderStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_function, "field 'tvOrderFunction' and method 'onViewClicked'");
    target.tvOrderFunction = Utils.castView(view, R.id.tv_order_function, "field 'tvOrderFunction'", TextView.class);
    tvOrderFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onViewClicked'");
    target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    tvStoreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvGoodsCounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_counts, "field 'tvGoodsCounts'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_contact_info, "field 'tvOrderContactInfo'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'tvOrderPayWay'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.groupTopLeft = Utils.findRequiredViewAsType(source, R.id.group_top_left, "field 'groupTopLeft'", Group.class);
    target.groupTopRight = Utils.findRequiredViewAsType(source, R.id.group_top_right, "field 'groupTopRight'", Group.class);
    target.tvGoodsAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_price, "field 'tvGoodsAllPrice'", TextView.class);
    target.groupSale = Utils.findRequiredViewAsType(source, R.id.group_sale, "field 'groupSale'", Group.class);
    target.tvGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale_price, "field 'tvGoodsSalePrice'", TextView.class);
    target.groupDeskNum = Utils.findRequiredViewAsType(source, R.id.group_desk_num, "field 'groupDeskNum'", Group.class);
    target.tvDeskNum = Utils.findRequiredViewAsType(source, R.id.tv_desk_num, "field 'tvDeskNum'", TextView.class);
    // The id is looked up and cast with RecyclerView as the requested type; the cast fails at bind
    // time if the layout's view is not of that type.
    target.tvGoodsCouponName = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon_name, "field 'tvGoodsCouponName'", RecyclerView.class);
    // iv_refresh and tv_copy_order have no field in the activity. Only a listener is attached, and
    // the views are held in footerView and secondFooterView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    footerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "method 'onViewClicked'");
    secondFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and then detaches the six listeners, so the views no longer
   * hold the anonymous listeners that reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // target is nulled before anything else, so any later call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.toolbar = null;
    target.tvOrderStatus = null;
    target.viewLineMiddle = null;
    target.tvEatingCode = null;
    target.tvArrivalText = null;
    target.tvArrivalTime = null;
    target.tvOrderStatusHint = null;
    target.tvCancelOrder = null;
    target.tvOrderFunction = null;
    target.tvStoreName = null;
    target.rcvGoods = null;
    target.tvGoodsCounts = null;
    target.tvGoodsPrice = null;
    target.tvOrderType = null;
    target.tvOrderContactInfo = null;
    target.tvOrderRemark = null;
    target.tvOrderSn = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayWay = null;
    target.layoutContent = null;
    target.refreshLayout = null;
    target.groupTopLeft = null;
    target.groupTopRight = null;
    target.tvGoodsAllPrice = null;
    target.groupSale = null;
    target.tvGoodsSalePrice = null;
    target.groupDeskNum = null;
    target.tvDeskNum = null;
    target.tvGoodsCouponName = null;

    // Each of these views was set by the constructor, which either assigns all six or throws, so
    // they are non-null on the first unbind.
    tvOrderStatusView.setOnClickListener(null);
    tvOrderStatusView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvOrderFunctionView.setOnClickListener(null);
    tvOrderFunctionView = null;
    tvStoreNameView.setOnClickListener(null);
    tvStoreNameView = null;
    footerView.setOnClickListener(null);
    footerView = null;
    secondFooterView.setOnClickListener(null);
    secondFooterView = null;
  }
}
