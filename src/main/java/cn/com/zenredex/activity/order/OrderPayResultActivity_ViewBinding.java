/*
 * Connects the pay-result layout's views to OrderPayResultActivity's fields and routes clicks on
 * tv_pay_retry and tv_bar_back to its onViewClicked. Both click-target views are kept here until
 * unbind removes their listeners and nulls the activity's fields. unbind may run only once.
 */
package cn.com.zenredex.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
  private OrderPayResultActivity target;

  private View tvPayRetryView;

  private View tvBarBackView;

  /**
   * UI thread only. A missing id makes the lookup throw, with the quoted description naming the
   * field or method.
   */
  @UiThread
  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_reason, "field 'tvPayReason'", TextView.class);
    // tv_pay_retry is found once, cast for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_retry, "field 'tvPayRetry' and method 'onViewClicked'");
    target.tvPayRetry = Utils.castView(view, R.id.tv_pay_retry, "field 'tvPayRetry'", TextView.class);
    tvPayRetryView = view;
    // Clicks are debounced: a click arriving before the posted re-enable has run on the main
    // thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // tv_bar_back has no field, so only its listener is attached and the view is held for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bar_back, "method 'onViewClicked'");
    tvBarBackView = view;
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
    OrderPayResultActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvPayReason = null;
    target.tvPayRetry = null;
    target.refreshLayout = null;
    target.tvBarTitle = null;

    tvPayRetryView.setOnClickListener(null);
    tvPayRetryView = null;
    tvBarBackView.setOnClickListener(null);
    tvBarBackView = null;
  }
}
