/*
 * Binds the payment screen's views to its fields and routes their clicks to onViewClicked. The
 * constructor looks up each view by id in source, casts it to the field's type, and for six
 * clickable ids installs a DebouncingOnClickListener that forwards to target.onViewClicked;
 * tv_retry and layout_pay_mode_wechat get a listener but no field. The clickable views are kept
 * privately so unbind can detach their listeners, and unbind nulls every bound field.
 */
package cn.com.zenredex.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class PayOnlineOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PayOnlineOrderActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewIvLeft;

  private View viewTvGoToPay;

  private View viewTvPayModeMemberMore;

  private View viewLayoutPayMember;

  private View viewTvRetry;

  private View viewLayoutPayModeWechat;

  @UiThread
  public PayOnlineOrderActivity_ViewBinding(final PayOnlineOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onViewClicked'");
    target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    viewTvGoToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
    target.tvPayModeMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_card, "field 'tvPayModeMemberCard'", TextView.class);
    target.tvPayModeMemberBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_balance, "field 'tvPayModeMemberBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_mode_member_more, "field 'tvPayModeMemberMore' and method 'onViewClicked'");
    target.tvPayModeMemberMore = Utils.castView(view, R.id.tv_pay_mode_member_more, "field 'tvPayModeMemberMore'", TextView.class);
    viewTvPayModeMemberMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayModeMemberCheck = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_member_check, "field 'tvPayModeMemberCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_member, "field 'layoutPayMember' and method 'onViewClicked'");
    target.layoutPayMember = Utils.castView(view, R.id.layout_pay_member, "field 'layoutPayMember'", ConstraintLayout.class);
    viewLayoutPayMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayModeWechatCheck = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_wechat_check, "field 'tvPayModeWechatCheck'", ImageView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // Needed only for its click handler, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClicked'");
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_mode_wechat, "method 'onViewClicked'");
    viewLayoutPayModeWechat = view;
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
    PayOnlineOrderActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvGoToPay = null;
    target.layoutErrorView = null;
    target.tvPayModeMemberCard = null;
    target.tvPayModeMemberBalance = null;
    target.tvPayModeMemberMore = null;
    target.tvPayModeMemberCheck = null;
    target.layoutPayMember = null;
    target.tvPayModeWechatCheck = null;
    target.tvOrderPrice = null;

    // Removing listeners drops the views' references back to the activity through the anonymous
    // listeners.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvGoToPay.setOnClickListener(null);
    viewTvGoToPay = null;
    viewTvPayModeMemberMore.setOnClickListener(null);
    viewTvPayModeMemberMore = null;
    viewLayoutPayMember.setOnClickListener(null);
    viewLayoutPayMember = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewLayoutPayModeWechat.setOnClickListener(null);
    viewLayoutPayModeWechat = null;
  }
}
