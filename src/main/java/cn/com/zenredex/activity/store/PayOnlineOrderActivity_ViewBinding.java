/*
 * Binds the pay-online-order screen's views from a source view tree into the activity's fields,
 * and routes taps on three of them (the left icon, the go-to-pay text and the retry text) to the
 * activity's single onViewClicked handler. The constructor does every lookup and listener hookup
 * in one pass. unbind reverses that work: it clears the held activity, nulls each bound field on
 * it, then detaches the three click listeners. unbind works once per binding, because the held
 * activity is cleared at its start and a second call finds it null and throws.
 */
package cn.com.zenredex.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class PayOnlineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private PayOnlineOrderActivity target;

  /**
   * The clickable views are kept in this class as well as on the activity, so unbind can still
   * reach them to remove listeners after it has nulled the activity's fields.
   */
  private View ivLeftView;

  private View tvGoToPayView;

  private View tvClickRetryView;

  @UiThread
  public PayOnlineOrderActivity_ViewBinding(final PayOnlineOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time with the quoted field description if the id is absent
    // from the layout, rather than leaving a null field.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the typed field and
    // also be given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A debouncing listener drops a repeat tap that arrives too soon after the last one, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcvPayType = Utils.findRequiredViewAsType(source, R.id.rcv_pay_type, "field 'rcvPayType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onViewClicked'");
    target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    tvGoToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, so onViewClicked must tell the views apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
    target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
    tvClickRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnlineOrderActivity target = this.target;
    // A second unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the held reference is already gone even while the
    // rest of unbind runs.
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rcvPayType = null;
    target.tvGoToPay = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvClickRetry = null;
    target.layoutErrorView = null;

    // Removing each listener drops its anonymous class, which holds a reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGoToPayView.setOnClickListener(null);
    tvGoToPayView = null;
    tvClickRetryView.setOnClickListener(null);
    tvClickRetryView = null;
  }
}
