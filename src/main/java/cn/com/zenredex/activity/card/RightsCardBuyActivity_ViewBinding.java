/*
 * Connects RightsCardBuyActivity to its layout. The constructor finds every bound view in the
 * source view by id, checks its type and stores it in the activity's fields. It also attaches
 * debouncing click listeners to the back, rules and confirm views, which forward taps to
 * onViewClicked. Those three views are kept here so unbind can detach their listeners, and unbind
 * clears the target reference and every view field and may run only once per binding.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;
import cn.com.zenredex.views.DottedLineView;

public class RightsCardBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and uses that to detect a second
   * call.
   */
  private RightsCardBuyActivity target;

  /**
   * Held only so unbind can remove its click listener; the two view fields below serve the same
   * purpose.
   */
  private View goBackView;

  private View membersRulesView;

  private View confirmView;

  @UiThread
  public RightsCardBuyActivity_ViewBinding(final RightsCardBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so the layout and the field types must match.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // Clickable views are looked up once, cast for the field and then reused as the listener host;
    // the description names both the field and the method so the error message covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    goBackView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreTitleWhite = Utils.findRequiredViewAsType(source, R.id.tv_store_title_white, "field 'tvStoreTitleWhite'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewGuideLine = Utils.findRequiredView(source, R.id.view_guide_line, "field 'viewGuideLine'");
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cvCard'", CardView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvCreditDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_credit_des_title, "field 'tvCreditDesTitle'", TextView.class);
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", DottedLineView.class);
    target.tvCreditDes = Utils.findRequiredViewAsType(source, R.id.tv_credit_des, "field 'tvCreditDes'", TextView.class);
    target.tvCreditRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_credit_rule_title, "field 'tvCreditRuleTitle'", TextView.class);
    target.viewDivider1 = Utils.findRequiredViewAsType(source, R.id.view_divider1, "field 'viewDivider1'", DottedLineView.class);
    target.tvCreditRule = Utils.findRequiredViewAsType(source, R.id.tv_credit_rule, "field 'tvCreditRule'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_members_rules, "field 'tvMembersRules' and method 'onViewClicked'");
    target.tvMembersRules = Utils.castView(view, R.id.tv_members_rules, "field 'tvMembersRules'", TextView.class);
    membersRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Confirm taps pass through the same debounce, so a quick double tap on confirm calls
    // createOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCardBuyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity no longer holds its views after unbind; any
    // later access to these fields sees null.
    target.ivTopBg = null;
    target.barView = null;
    target.ivGoBack = null;
    target.tvStoreTitleWhite = null;
    target.rlTitle = null;
    target.viewGuideLine = null;
    target.ivCardBg = null;
    target.cvCard = null;
    target.tvCardName = null;
    target.tvCardDes = null;
    target.viewLine = null;
    target.tvCreditDesTitle = null;
    target.viewDivider = null;
    target.tvCreditDes = null;
    target.tvCreditRuleTitle = null;
    target.viewDivider1 = null;
    target.tvCreditRule = null;
    target.tvSum = null;
    target.cbAgree = null;
    target.tvMembersRules = null;
    target.tvConfirm = null;
    target.layoutBottom = null;

    // Detaching the listeners also lets go of the anonymous callbacks, which hold the final target
    // captured in the constructor.
    goBackView.setOnClickListener(null);
    goBackView = null;
    membersRulesView.setOnClickListener(null);
    membersRulesView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
