/*
 * Connects CardBuyActivity's view fields to views found under a given root, and routes clicks of
 * seven of them to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For the clickable views it also keeps the view and installs a debouncing listener.
 * unbind reverses all of this, nulling the activity's fields and detaching the listeners. It may
 * succeed only once, since the cleared target marks the binding as spent.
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

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class CardBuyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private CardBuyActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; the non-clickable views
   * need no such field.
   */
  private View ivLeftView;

  private View tvRightView;

  private View llRechargeView;

  private View tvConfirmView;

  private View tvMembersRulesView;

  private View tvCouponsCardView;

  private View tvValueCardView;

  @UiThread
  public CardBuyActivity_ViewBinding(final CardBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Views needing both a field and a click handler are looked up once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat clicks; all seven handlers forward to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The carousel is cast to DiscreteScrollView so the activity can set its adapter, transformer
    // and item listener.
    target.mCardScrollView = Utils.findRequiredViewAsType(source, R.id.card_scroll_view, "field 'mCardScrollView'", DiscreteScrollView.class);
    target.rvDescription = Utils.findRequiredViewAsType(source, R.id.rv_description, "field 'rvDescription'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members_rules, "field 'tvMembersRules' and method 'onViewClicked'");
    target.tvMembersRules = Utils.castView(view, R.id.tv_members_rules, "field 'tvMembersRules'", TextView.class);
    tvMembersRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.tvCurrentCard = Utils.findRequiredViewAsType(source, R.id.tv_current_card, "field 'tvCurrentCard'", TextView.class);
    target.tvCardPosition = Utils.findRequiredViewAsType(source, R.id.tv_card_position, "field 'tvCardPosition'", TextView.class);
    target.tvCardSize = Utils.findRequiredViewAsType(source, R.id.tv_card_size, "field 'tvCardSize'", TextView.class);
  }

  /**
   * The target is copied to a local and the field nulled before anything else, so any later call
   * fails at the check above instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; touching one after unbind
    // will fail.
    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.mCardScrollView = null;
    target.rvDescription = null;
    target.llRecharge = null;
    target.cbAgree = null;
    target.rootView = null;
    target.tvConfirm = null;
    target.tvMembersRules = null;
    target.tvCouponsCard = null;
    target.tvValueCard = null;
    target.tvCurrentCard = null;
    target.tvCardPosition = null;
    target.tvCardSize = null;

    // Detaching each listener removes the views' reference to the anonymous handler, which holds
    // the activity as target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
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
