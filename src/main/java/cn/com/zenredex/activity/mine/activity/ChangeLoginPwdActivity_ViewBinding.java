/*
 * Binds ChangeLoginPwdActivity's toolbar views, three password rows and submit button for
 * ButterKnife. The constructor looks up every annotated field in the root view. For the three eye
 * icons and the submit button, it also stores the view and attaches a debouncing click listener
 * that forwards to onViewClicked. unbind nulls all the fields and detaches those four listeners.
 * Binding must finish before any click, and unbind must be called at most once.
 */
package cn.com.zenredex.activity.mine.activity;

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

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null there to mark the binding as
   * released.
   */
  private ChangeLoginPwdActivity target;

  /**
   * The four clickable views are kept in this class because unbind still needs them after it has
   * nulled the target's fields.
   */
  private View passwordNowView;

  private View passwordNewView;

  private View passwordAgainView;

  private View submitView;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    target.ivClearNow = Utils.findRequiredViewAsType(source, R.id.iv_clear_now, "field 'ivClearNow'", ImageView.class);
    // A view that is both a field and a click source is looked up once. castView then checks that
    // the same view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_password_now, "field 'ivPasswordNow' and method 'onViewClicked'");
    target.ivPasswordNow = Utils.castView(view, R.id.iv_password_now, "field 'ivPasswordNow'", ImageView.class);
    passwordNowView = view;
    // The tapped view is passed through, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.ivClearNew = Utils.findRequiredViewAsType(source, R.id.iv_clear_new, "field 'ivClearNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_new, "field 'ivPasswordNew' and method 'onViewClicked'");
    target.ivPasswordNew = Utils.castView(view, R.id.iv_password_new, "field 'ivPasswordNew'", ImageView.class);
    passwordNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newpwd_again, "field 'etNewpwdAgain'", EditText.class);
    target.ivClearAgain = Utils.findRequiredViewAsType(source, R.id.iv_clear_again, "field 'ivClearAgain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_again, "field 'ivPasswordAgain' and method 'onViewClicked'");
    target.ivPasswordAgain = Utils.castView(view, R.id.iv_password_again, "field 'ivPasswordAgain'", ImageView.class);
    passwordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit uses the same handler as the eye icons; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its references to the view tree once unbound.
    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.etOldpwd = null;
    target.ivClearNow = null;
    target.ivPasswordNow = null;
    target.etNewpwd = null;
    target.ivClearNew = null;
    target.ivPasswordNew = null;
    target.etNewpwdAgain = null;
    target.ivClearAgain = null;
    target.ivPasswordAgain = null;
    target.tvSubmit = null;

    // Listeners are detached through this class's own copies, since the matching target fields
    // were already nulled above.
    passwordNowView.setOnClickListener(null);
    passwordNowView = null;
    passwordNewView.setOnClickListener(null);
    passwordNewView = null;
    passwordAgainView.setOnClickListener(null);
    passwordAgainView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
