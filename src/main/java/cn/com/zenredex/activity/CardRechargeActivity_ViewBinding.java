/*
 * Connects CardRechargeActivity's view fields and its click handler to a root view, and
 * disconnects them again. The constructor looks up each view by id and casts it to the field's
 * type. Each of the six clickable views gets a listener that forwards the click to onViewClicked,
 * and each is also kept in a field of its own so that unbind can detach its listener. unbind
 * clears the activity's fields and those listeners; calling it a second time throws.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CardRechargeActivity target;

  /**
   * This and the five view fields below are held only so unbind can remove their click listeners.
   */
  private View ivLeftView;

  private View llRechargeView;

  private View tvConfirmView;

  private View tvMembersRulesView;

  private View tvCouponsCardView;

  private View tvValueCardView;

  /**
   * Every lookup must succeed; a missing or wrongly typed view fails with the message naming the
   * field.
   */
  @UiThread
  public CardRechargeActivity_ViewBinding(final CardRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The view is found first and cast afterwards, so the uncast view can be stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, then forwards the click to the activity's onViewClicked switch.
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
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDescription = Utils.findRequiredViewAsType(source, R.id.rv_description, "field 'rvDescription'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardValue = Utils.findRequiredViewAsType(source, R.id.tv_card_value, "field 'tvCardValue'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    // This root is the anchor the value popup is shown against.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_members_rules, "field 'tvMembersRules' and method 'onViewClicked'");
    target.tvMembersRules = Utils.castView(view, R.id.tv_members_rules, "field 'tvMembersRules'", TextView.class);
    tvMembersRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    // Only the tab views get listeners here; the description list and the agree box get none.
    view = Utils.findRequiredView(source, R.id.tv_coupons_card, "field 'tvCouponsCard' and method 'onViewClicked'");
    target.tvCouponsCard = Utils.castView(view, R.id.tv_coupons_card, "field 'tvCouponsCard'", TextView.class);
    tvCouponsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value_card, "field 'tvValueCard' and method 'onViewClicked'");
    target.tvValueCard = Utils.castView(view, R.id.tv_value_card, "field 'tvValueCard'", TextView.class);
    tvValueCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMainCard = Utils.findRequiredViewAsType(source, R.id.iv_main_card, "field 'ivMainCard'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardRechargeActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.llRecharge = null;
    target.rvDescription = null;
    target.cbAgree = null;
    target.tvConfirm = null;
    target.tvCardValue = null;
    target.tvCardNumber = null;
    target.rootView = null;
    target.tvMembersRules = null;
    target.ivCardBg = null;
    target.tvCouponsCard = null;
    target.tvValueCard = null;
    target.ivMainCard = null;

    // Removing the listeners drops the anonymous listeners that still hold the activity, and
    // clearing the fields drops the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvMembersRulesView.setOnClickListener(null);
    tvMembersRulesView = null;
    tvCouponsCardView.setOnClickListener(null);
    tvCouponsCardView = null;
    tvValueCardView.setOnClickListener(null);
    tvValueCardView = null;
  }
}
