/*
 * Connects the order-detail screen's layout to its fields and its click handler. The constructor
 * looks up each view by id inside the given root view and stores it on the target activity. For
 * six clickable views it installs a debounced listener that forwards to the target's
 * onViewClicked. It keeps those clickable views in its own fields so that unbind can later detach
 * their listeners, and unbind clears the target reference first and refuses a second call. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may follow at
 * most once.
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

public class HistoryOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private HistoryOrderDetailsActivity target;

  /**
   * Each clickable view is kept here because unbind needs it to remove its listener;
   * tv_click_retry and tv_copy have no field on the target at all.
   */
  private View viewOrderStatus;

  private View viewCancelOrder;

  private View viewOrderFunction;

  private View viewStoreName;

  private View viewReload;

  private View viewActionButton;

  /**
   * Every lookup is required: if an id is missing from source, or the view is not of the requested
   * class, the library throws, binding stops partway, and the later fields stay unset.
   */
  @UiThread
  public HistoryOrderDetailsActivity_ViewBinding(final HistoryOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up once as a plain View so the same instance can be cast into the field
    // and also given the click listener; the description string only appears in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus' and method 'onViewClicked'");
    target.tvOrderStatus = Utils.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    viewOrderStatus = view;
    // Debounced, so a second click that arrives before the first has been handled is dropped, and
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share one handler, and the target tells them apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no cast or type check is made.
    target.viewLineMiddle = Utils.findRequiredView(source, R.id.viewLineMiddle, "field 'viewLineMiddle'");
    target.tvEatingCode = Utils.findRequiredViewAsType(source, R.id.tvEatingCode, "field 'tvEatingCode'", TextView.class);
    target.tvArrivalText = Utils.findRequiredViewAsType(source, R.id.tvArrivalText, "field 'tvArrivalText'", TextView.class);
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tvArrivalTime, "field 'tvArrivalTime'", TextView.class);
    target.tvOrderStatusHint = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusHint, "field 'tvOrderStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderFunction, "field 'tvOrderFunction' and method 'onViewClicked'");
    target.tvOrderFunction = Utils.castView(view, R.id.tvOrderFunction, "field 'tvOrderFunction'", TextView.class);
    viewOrderFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName' and method 'onViewClicked'");
    target.tvStoreName = Utils.castView(view, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    viewStoreName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcvGoods, "field 'rcvGoods'", RecyclerView.class);
    target.tvGoodsCounts = Utils.findRequiredViewAsType(source, R.id.tvGoodsCounts, "field 'tvGoodsCounts'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderContactInfo = Utils.findRequiredViewAsType(source, R.id.tvOrderContactInfo, "field 'tvOrderContactInfo'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tvOrderPayWay, "field 'tvOrderPayWay'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.groupTopLeft = Utils.findRequiredViewAsType(source, R.id.groupTopLeft, "field 'groupTopLeft'", Group.class);
    target.groupTopRight = Utils.findRequiredViewAsType(source, R.id.groupTopRight, "field 'groupTopRight'", Group.class);
    target.tvGoodsAllPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsAllPrice, "field 'tvGoodsAllPrice'", TextView.class);
    target.groupSale = Utils.findRequiredViewAsType(source, R.id.groupSale, "field 'groupSale'", Group.class);
    target.tvGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsSalePrice, "field 'tvGoodsSalePrice'", TextView.class);
    target.groupDeskNum = Utils.findRequiredViewAsType(source, R.id.groupDeskNum, "field 'groupDeskNum'", Group.class);
    target.tvDeskNum = Utils.findRequiredViewAsType(source, R.id.tvDeskNum, "field 'tvDeskNum'", TextView.class);
    target.tvGoodsCouponName = Utils.findRequiredViewAsType(source, R.id.tvGoodsCouponName, "field 'tvGoodsCouponName'", RecyclerView.class);
    // The target has no field for this view; it is bound only for its click, and viewReload is the
    // only reference to it here.
    view = Utils.findRequiredView(source, R.id.tv_click_retry, "method 'onViewClicked'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the retry view, this view is bound only for its click and is reached later only through
    // viewActionButton.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second unbind hits the
    // exception rather than touching views that were already released.
    HistoryOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity that reads a view field sees null instead of a
    // view from the released layout.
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

    // Each listener is an inner class that captures the target, so removing it keeps a view that
    // outlives the binding from still reaching the activity.
    viewOrderStatus.setOnClickListener(null);
    viewOrderStatus = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewOrderFunction.setOnClickListener(null);
    viewOrderFunction = null;
    viewStoreName.setOnClickListener(null);
    viewStoreName = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
  }
}
