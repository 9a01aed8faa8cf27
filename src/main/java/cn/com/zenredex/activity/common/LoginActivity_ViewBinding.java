/*
 * Connects a LoginActivity to the views of its inflated layout and sends nine clickable views to
 * the activity's single onViewClicked handler. The constructor looks up each id in the source view
 * and casts it to the field's declared type. For each clickable view it keeps a private reference
 * so that unbind can detach the listener later. ButterKnife's required-view lookup fails at bind
 * time if an id is absent, and the description string is used in that error. unbind reverses
 * everything and may run only once, because a second call throws.
 */
package cn.com.zenredex.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is the marker that bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each view that has a click listener is kept here only so unbind can remove that listener,
   * because five of them (iv_back, tv_register, tv_login_by_code, tv_forget_password,
   * tv_register_2) have no field on the activity.
   */
  private View tvLoginView;
  private View ivPasswordVisibleView;
  private View tvLoginCodeView;
  private View tvGetCodeView;
  private View backView;
  private View tvClearCodeView;
  private View tvSwitchCodeLoginLoginView;
  private View tvLoginForgotView;
  private View tvSwitchCodeLoginMobileView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, so each view's reference is stored in its
    // own field before the next lookup overwrites it.
    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The view is looked up once and then cast, so the same instance serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset from the previous
    // click has been posted, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    target.llByPwd = Utils.findRequiredViewAsType(source, R.id.ll_by_pwd, "field 'llByPwd'", LinearLayout.class);
    target.llByCode = Utils.findRequiredViewAsType(source, R.id.ll_by_code, "field 'llByCode'", LinearLayout.class);
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'etMobileCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onViewClicked'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", Button.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agreeBox = Utils.findRequiredViewAsType(source, R.id.agree_box, "field 'agreeBox'", CheckBox.class);
    target.agreeTitleTv = Utils.findRequiredViewAsType(source, R.id.agree_title_tv, "field 'agreeTitleTv'", TextView.class);
    // iv_back is bound only to the handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    // tvClearCodeView holds the tv_register view; unbind detaches it by this name.
    tvClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_code, "method 'onViewClicked'");
    // tvSwitchCodeLoginLoginView holds tv_login_by_code.
    tvSwitchCodeLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    // tvLoginForgotView holds tv_forget_password.
    tvLoginForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_2, "method 'onViewClicked'");
    // tvSwitchCodeLoginMobileView holds tv_register_2.
    tvSwitchCodeLoginMobileView = view;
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
    // The target is copied and then nulled before any work is done, so a repeated call hits the
    // throw instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etMobile = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.ivPasswordVisible = null;
    target.ivClearMobile = null;
    target.ivClearPassword = null;
    target.llByPwd = null;
    target.llByCode = null;
    target.etMobileCode = null;
    target.etCode = null;
    target.tvLoginCode = null;
    target.tvGetCode = null;
    target.agreeBox = null;
    target.agreeTitleTv = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvClearCodeView.setOnClickListener(null);
    tvClearCodeView = null;
    tvSwitchCodeLoginLoginView.setOnClickListener(null);
    tvSwitchCodeLoginLoginView = null;
    tvLoginForgotView.setOnClickListener(null);
    tvLoginForgotView = null;
    tvSwitchCodeLoginMobileView.setOnClickListener(null);
    tvSwitchCodeLoginMobileView = null;
  }
}
