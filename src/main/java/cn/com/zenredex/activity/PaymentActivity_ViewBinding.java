/*
 * Connects PaymentActivity's annotated fields to the views in a given root, and sends clicks on
 * the back arrow and the card row to onViewClicked. Lookups go through ButterKnife's required-view
 * helpers, which throw when an id is missing or has the wrong type. unbind reverses the work once:
 * it clears the fields, detaches both listeners, and throws if it is called again.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View ivLeftView;

  private View layoutCardInfoView;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // Its description names both a field and a method, so an error message covers either use of
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
    // Stored as a plain View, so no type cast or check is done.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tvCardBalance'", TextView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'tvMemberId'", TextView.class);
    // The card row is looked up once, then stored as a typed field and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.layout_card_info, "field 'layoutCardInfo' and method 'onViewClicked'");
    target.layoutCardInfo = Utils.castView(view, R.id.layout_card_info, "field 'layoutCardInfo'", LinearLayout.class);
    layoutCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check, which stops the views from
    // being nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.scrollView = null;
    target.tvCodeHint = null;
    target.divider = null;
    target.tvCardNo = null;
    target.tvCardBalance = null;
    target.tvMemberId = null;
    target.layoutCardInfo = null;
    target.layoutMain = null;

    // Detaching the listeners drops the inner classes' reference to the activity that is being
    // released.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    layoutCardInfoView.setOnClickListener(null);
    layoutCardInfoView = null;
  }
}
