/*
 * Wires the store detail screen's views into StoreDetailActivity and routes three of them to its
 * click handler. The constructor looks up each required view in the source hierarchy and stores it
 * in the activity's fields. It also keeps its own references to the three clickable views so
 * unbind can detach their listeners. unbind may run at most once, after the constructor; it nulls
 * the activity's fields and clears those listeners so the views stop holding the activity.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private StoreDetailActivity target;

  private View ivLeftView;

  private View tvStartOrderingView;

  private View tvClickRetryView;

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type, so the layout and these fields must stay in step.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Clickable views are first found as a plain View so the same object can be cast into the
    // field and also kept here for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener guards against rapid repeated clicks before forwarding the click to
    // the activity.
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
    target.rcvCoffeeAmbassador = Utils.findRequiredViewAsType(source, R.id.rcv_coffee_ambassador, "field 'rcvCoffeeAmbassador'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_ordering, "field 'tvStartOrdering' and method 'onViewClicked'");
    target.tvStartOrdering = Utils.castView(view, R.id.tv_start_ordering, "field 'tvStartOrdering'", TextView.class);
    tvStartOrderingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
        // Unlike the other two handlers, this one calls the no-argument onViewClicked overload, so
        // StoreDetailActivity must declare both forms.
        target.onViewClicked();
      }
    });
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Clearing target before resetting the fields makes any second call throw here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rcvCoffeeAmbassador = null;
    target.tvStartOrdering = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvClickRetry = null;
    target.layoutErrorView = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity through the
    // final target parameter.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvStartOrderingView.setOnClickListener(null);
    tvStartOrderingView = null;
    tvClickRetryView.setOnClickListener(null);
    tvClickRetryView = null;
  }
}
