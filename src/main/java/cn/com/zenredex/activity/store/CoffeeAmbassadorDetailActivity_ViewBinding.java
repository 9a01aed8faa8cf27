/*
 * Connects CoffeeAmbassadorDetailActivity's view fields and click handling to its layout, and
 * later disconnects them. The constructor looks up each view by id in source and assigns it to the
 * matching field of target; findRequiredView and findRequiredViewAsType throw when an id is
 * missing or the view has the wrong type, naming the field in the message. The four clickable
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked, and they are
 * kept in this object's own fields. unbind clears the target fields, removes those listeners and
 * can succeed only once.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CoffeeAmbassadorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CoffeeAmbassadorDetailActivity target;

  /**
   * The four clickable views are kept apart from target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvWriteEvaluateView;

  private View tvReserveView;

  private View tvClickRetryView;

  private View ivLeftView;

  @UiThread
  public CoffeeAmbassadorDetailActivity_ViewBinding(final CoffeeAmbassadorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Views that also take a click are found with findRequiredView and then cast with castView, so
    // a failure message can name both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores a repeat click that arrives too soon after one it has passed
    // on. All four clickable views forward to the same onViewClicked, which tells them apart by
    // id.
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
    target.ivCoffeeAmbassadorBg = Utils.findRequiredViewAsType(source, R.id.iv_coffee_ambassador_bg, "field 'ivCoffeeAmbassadorBg'", ImageView.class);
    target.rcvShift = Utils.findRequiredViewAsType(source, R.id.rcv_shift, "field 'rcvShift'", RecyclerView.class);
    target.rbTexture = Utils.findRequiredViewAsType(source, R.id.rb_texture, "field 'rbTexture'", RatingBar.class);
    target.rbExperience = Utils.findRequiredViewAsType(source, R.id.rb_experience, "field 'rbExperience'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_write_evaluate, "field 'tvWriteEvaluate' and method 'onViewClicked'");
    target.tvWriteEvaluate = Utils.castView(view, R.id.tv_write_evaluate, "field 'tvWriteEvaluate'", TextView.class);
    tvWriteEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalWorkingTime = Utils.findRequiredViewAsType(source, R.id.tv_total_working_time, "field 'tvTotalWorkingTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCoffeeMakerScore = Utils.findRequiredViewAsType(source, R.id.tv_coffee_maker_score, "field 'tvCoffeeMakerScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onViewClicked'");
    target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    tvReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAmbassador = Utils.findRequiredViewAsType(source, R.id.iv_ambassador, "field 'ivAmbassador'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.tvServiceTimes = Utils.findRequiredViewAsType(source, R.id.tv_service_times, "field 'tvServiceTimes'", TextView.class);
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
    // Copies target to a local before nulling the field, so a second unbind call throws
    // IllegalStateException instead of touching the views again.
    CoffeeAmbassadorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the activity is reset to null here.
    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.ivCoffeeAmbassadorBg = null;
    target.rcvShift = null;
    target.rbTexture = null;
    target.rbExperience = null;
    target.tvWriteEvaluate = null;
    target.tvName = null;
    target.tvTotalWorkingTime = null;
    target.tvDesc = null;
    target.tvCoffeeMakerScore = null;
    target.tvReserve = null;
    target.ivAmbassador = null;
    target.layoutMain = null;
    target.tvServiceTimes = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvClickRetry = null;
    target.layoutErrorView = null;

    // The stored views still hold their listeners even though target's fields are now null, so
    // each listener is removed before the stored reference is dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvWriteEvaluateView.setOnClickListener(null);
    tvWriteEvaluateView = null;
    tvReserveView.setOnClickListener(null);
    tvReserveView = null;
    tvClickRetryView.setOnClickListener(null);
    tvClickRetryView = null;
  }
}
