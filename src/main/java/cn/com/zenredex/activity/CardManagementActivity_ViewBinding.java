/*
 * Connects CardManagementActivity's fields to the views in its layout and sends clicks from seven
 * of those views to the activity's single onViewClicked method. The constructor finds every view
 * in the given source view, stores it on the target and attaches click listeners. It also keeps
 * its own references to the clickable views so that unbind can remove their listeners later. The
 * two methods must run in order: construct once, then unbind once. A second unbind throws, because
 * the target reference is cleared on the first call.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardManagementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; after that it is null, and unbind uses that null
   * to detect a repeated call.
   */
  private CardManagementActivity target;

  /**
   * This field and the six view fields below hold the raw clickable views, so unbind can detach
   * their listeners after the activity's own fields have been nulled.
   */
  private View ivLeftView;

  private View llExpenseRecordView;

  private View llRemoveBindingView;

  private View llRechargeNowView;

  private View swMainCardView;

  private View llSetMainCardView;

  private View tvPayCodeView;

  @UiThread
  public CardManagementActivity_ViewBinding(final CardManagementActivity target, View source) {
    this.target = target;

    View view;
    // Views bound with no click handler are looked up and cast in one call; if the id is missing
    // or the view has the wrong type, ButterKnife throws with a message built from the quoted
    // description.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Each clickable view is fetched first as a plain View, then cast for the activity field, and
    // the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every clickable view forwards to the same target.onViewClicked(v), which has to tell the
    // sources apart by v.getId(); the debouncing listener drops rapid repeated clicks.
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
    view = Utils.findRequiredView(source, R.id.ll_expense_record, "field 'llExpenseRecord' and method 'onViewClicked'");
    target.llExpenseRecord = Utils.castView(view, R.id.ll_expense_record, "field 'llExpenseRecord'", LinearLayout.class);
    llExpenseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_binding, "field 'llRemoveBinding' and method 'onViewClicked'");
    target.llRemoveBinding = Utils.castView(view, R.id.ll_remove_binding, "field 'llRemoveBinding'", LinearLayout.class);
    llRemoveBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_now, "field 'llRechargeNow' and method 'onViewClicked'");
    target.llRechargeNow = Utils.castView(view, R.id.ll_recharge_now, "field 'llRechargeNow'", LinearLayout.class);
    llRechargeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch gets a click listener rather than a checked-change listener, so the activity
    // hears about taps but is not told the new checked state.
    view = Utils.findRequiredView(source, R.id.sw_main_card, "field 'swMainCard' and method 'onViewClicked'");
    target.swMainCard = Utils.castView(view, R.id.sw_main_card, "field 'swMainCard'", Switch.class);
    swMainCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_main_card, "field 'llSetMainCard' and method 'onViewClicked'");
    target.llSetMainCard = Utils.castView(view, R.id.ll_set_main_card, "field 'llSetMainCard'", LinearLayout.class);
    llSetMainCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_code, "field 'tvPayCode' and method 'onViewClicked'");
    target.tvPayCode = Utils.castView(view, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
    tvPayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tvCardBalance'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.layoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_card_info, "field 'layoutCardInfo'", LinearLayout.class);
    target.ivMainCard = Utils.findRequiredViewAsType(source, R.id.iv_main_card, "field 'ivMainCard'", ImageView.class);
  }

  /**
   * Clears the activity's view fields, then detaches and forgets the seven listeners; call it only
   * after the constructor has finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a second call hits the null check above and
    // throws instead of clearing things twice.
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.llExpenseRecord = null;
    target.llRemoveBinding = null;
    target.llRechargeNow = null;
    target.swMainCard = null;
    target.llSetMainCard = null;
    target.ivCardBg = null;
    target.tvPayCode = null;
    target.tvCardBalance = null;
    target.tvCardNo = null;
    target.layoutCardInfo = null;
    target.ivMainCard = null;

    // Removing each listener stops the view from keeping the anonymous listener alive, along with
    // the activity that the listener captured.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llExpenseRecordView.setOnClickListener(null);
    llExpenseRecordView = null;
    llRemoveBindingView.setOnClickListener(null);
    llRemoveBindingView = null;
    llRechargeNowView.setOnClickListener(null);
    llRechargeNowView = null;
    swMainCardView.setOnClickListener(null);
    swMainCardView = null;
    llSetMainCardView.setOnClickListener(null);
    llSetMainCardView = null;
    tvPayCodeView.setOnClickListener(null);
    tvPayCodeView = null;
  }
}
