/*
 * Connects OrderRemarkActivity's views to its fields and routes clicks on iv_left and tv_confirm
 * to its onViewClicked. iv_left is both a field and a click target, so it is found once and cast,
 * while tv_confirm only gets a listener. Both views are held here until unbind detaches their
 * listeners and nulls the activity's fields; a second unbind throws.
 */
package cn.com.zenredex.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
  private OrderRemarkActivity target;

  private View ivLeftView;

  private View tvConfirmView;

  /**
   * UI thread only. A missing id throws during binding, and the quoted description names the
   * missing field or method.
   */
  @UiThread
  public OrderRemarkActivity_ViewBinding(final OrderRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debounced listener ignores a click that arrives before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvInputSize = Utils.findRequiredViewAsType(source, R.id.tv_input_size, "field 'tvInputSize'", TextView.class);
    // tv_confirm has no activity field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    OrderRemarkActivity target = this.target;
    // target is nulled right after this check, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvBarTitle = null;
    target.etRemark = null;
    target.tvInputSize = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
