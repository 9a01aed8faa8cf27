/*
 * Binds PaymentActivity's annotated view fields to views looked up by id under the given root, and
 * routes clicks on the back view to onViewClicked. The constructor does all the lookups at once
 * and must run before the activity touches those fields. unbind reverses it by nulling each field
 * and detaching the click listener, and it may be called only once.
 */
package cn.com.zenredex.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and null marks the binding as already released.
   */
  private PaymentActivity target;

  private View view_content_back;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View view) {
    this.target = target;
    // Each required lookup throws if the id is missing or the view has another type, and its
    // message names the field.
    target.ivQrcode = Utils.findRequiredViewAsType(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(view, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(view, R.id.tv_member_id, "field 'tvMemberId'", TextView.class);
    target.tvCouponsCard = Utils.findRequiredViewAsType(view, R.id.tv_coupons_card, "field 'tvCouponsCard'", TextView.class);
    target.rvCouponsCard = Utils.findRequiredViewAsType(view, R.id.rv_coupons_card, "field 'rvCouponsCard'", RecyclerView.class);
    target.rvCardList = Utils.findRequiredViewAsType(view, R.id.rv_card_list, "field 'rvCardList'", DiscreteScrollView.class);
    target.tvCardBalanceTitle = Utils.findRequiredViewAsType(view, R.id.tv_card_balance_title, "field 'tvCardBalanceTitle'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(view, R.id.tv_card_balance, "field 'tvCardBalance'", TextView.class);
    target.tvCardTailTitle = Utils.findRequiredViewAsType(view, R.id.tv_card_tail_title, "field 'tvCardTailTitle'", TextView.class);
    target.tvCardTail = Utils.findRequiredViewAsType(view, R.id.tv_card_tail, "field 'tvCardTail'", TextView.class);
    target.tvCardRecharge = Utils.findRequiredViewAsType(view, R.id.tv_card_recharge, "field 'tvCardRecharge'", TextView.class);
    target.view_line = Utils.findRequiredView(view, R.id.view_line, "field 'view_line'");
    target.view_line2 = Utils.findRequiredView(view, R.id.view_line2, "field 'view_line2'");
    target.group_card = Utils.findRequiredViewAsType(view, R.id.group_card, "field 'group_card'", Group.class);
    view_content_back = Utils.findRequiredView(view, R.id.view_content_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so one tap closes the screen once.
    view_content_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvCodeHint = null;
    target.tvMemberId = null;
    target.tvCouponsCard = null;
    target.rvCouponsCard = null;
    target.rvCardList = null;
    target.tvCardBalanceTitle = null;
    target.tvCardBalance = null;
    target.tvCardTailTitle = null;
    target.tvCardTail = null;
    target.tvCardRecharge = null;
    target.view_line = null;
    target.view_line2 = null;
    target.group_card = null;

    // Removing the listener releases the anonymous class that holds a reference to the activity.
    view_content_back.setOnClickListener(null);
    view_content_back = null;
  }
}
