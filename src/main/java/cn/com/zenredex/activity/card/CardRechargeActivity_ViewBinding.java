/*
 * Binds CardRechargeActivity's views by id into its fields and attaches click listeners that
 * forward to its onViewClicked. The constructor needs a source view that already holds the layout,
 * so it has to run after the content view is set. It keeps the clickable views in fields so that
 * unbind can detach their listeners. unbind then clears every bound field, and it can run only
 * once.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private CardRechargeActivity target;

  /**
   * Each of these fields holds a view that has a click listener, so unbind can remove that
   * listener later.
   */
  private View viewIvLeft;

  private View viewTvConfirm;

  private View viewTvCouponsCard;

  private View viewTvValueCard;

  private View viewLinearInterests2;

  private View viewToggleMore;

  private View viewClause;

  private View viewInterests1;

  @UiThread
  public CardRechargeActivity_ViewBinding(final CardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the view's type and fails with the given description if it does not match.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The ButterKnife debouncing listener drops a click that arrives too soon after another one,
    // then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only found and cast; no reference is kept here for unbind.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rvDescription = Utils.findRequiredViewAsType(source, R.id.rv_description, "field 'rvDescription'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardValue = Utils.findRequiredViewAsType(source, R.id.tv_card_value, "field 'tvCardValue'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupons_card, "field 'tvCouponsCard' and method 'onViewClicked'");
    target.tvCouponsCard = Utils.castView(view, R.id.tv_coupons_card, "field 'tvCouponsCard'", TextView.class);
    viewTvCouponsCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value_card, "field 'tvValueCard' and method 'onViewClicked'");
    target.tvValueCard = Utils.castView(view, R.id.tv_value_card, "field 'tvValueCard'", TextView.class);
    viewTvValueCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainCard = Utils.findRequiredViewAsType(source, R.id.iv_main_card, "field 'ivMainCard'", ImageView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tv_interests1 = Utils.findRequiredViewAsType(source, R.id.tv_interests1, "field 'tv_interests1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_interests2, "field 'linear_interests2' and method 'onViewClicked'");
    // linear_interests2 is bound as a TextView, the same type as its field in the activity.
    target.linear_interests2 = Utils.castView(view, R.id.linear_interests2, "field 'linear_interests2'", TextView.class);
    viewLinearInterests2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_recharge, tv_members_rules and linear_interests1 have no field. Each one is bound only to reach its
    // case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    viewToggleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members_rules, "method 'onViewClicked'");
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_interests1, "method 'onViewClicked'");
    viewInterests1 = view;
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
    CardRechargeActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind reaches the throw above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.rvDescription = null;
    target.cbAgree = null;
    target.tvConfirm = null;
    target.tvCardValue = null;
    target.tvCardNumber = null;
    target.rootView = null;
    target.ivCardBg = null;
    target.tvCouponsCard = null;
    target.tvValueCard = null;
    target.ivMainCard = null;
    target.tvZk = null;
    target.rv_card = null;
    target.tvSum = null;
    target.tv_interests1 = null;
    target.linear_interests2 = null;

    // Each listener is removed before its reference is dropped, so no view keeps a listener that
    // calls back into the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvCouponsCard.setOnClickListener(null);
    viewTvCouponsCard = null;
    viewTvValueCard.setOnClickListener(null);
    viewTvValueCard = null;
    viewLinearInterests2.setOnClickListener(null);
    viewLinearInterests2 = null;
    viewToggleMore.setOnClickListener(null);
    viewToggleMore = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewInterests1.setOnClickListener(null);
    viewInterests1 = null;
  }
}
