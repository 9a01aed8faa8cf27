/*
 * Wires CardBindInputActivity's views and click handlers. The constructor looks up each id in the
 * source view and stores the typed view in the activity's field. It routes the back icon, the
 * confirm button and the password eye icon to onViewClicked, and unbind undoes all of it. tvRight
 * is bound as a field but gets no listener here.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardBindInputActivity_ViewBinding implements Unbinder {
  private CardBindInputActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View viewIvLeft;

  private View viewIvPasswordVisible;

  private View viewTvConfirm;

  /**
   * Every lookup is required, so a layout missing any of these ids throws with the field name from
   * the description string. castView also fails if the view has a different type.
   */
  @UiThread
  public CardBindInputActivity_ViewBinding(final CardBindInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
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
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap on confirm does not
    // start two card checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCardPassword = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'etCardPassword'", EditText.class);
    target.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    viewIvPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and the three
   * listeners releases the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardBindInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.tvConfirm = null;
    target.etCardNumber = null;
    target.etCardPassword = null;
    target.ivClearMobile = null;
    target.ivClearPassword = null;
    target.ivPasswordVisible = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvPasswordVisible.setOnClickListener(null);
    viewIvPasswordVisible = null;
  }
}
