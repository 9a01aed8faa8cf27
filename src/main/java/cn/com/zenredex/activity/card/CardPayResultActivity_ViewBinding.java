/*
 * Binds CardPayResultActivity's eight view fields from its layout and sends clicks on the retry
 * and back-to-list views to onViewClicked; unbind reverses both. A missing or mistyped view fails
 * inside the constructor, and unbind throws if the bindings were already cleared.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardPayResultActivity_ViewBinding implements Unbinder {
  private CardPayResultActivity target;

  /**
   * The raw views for the two clickable ids are kept only so unbind can detach their listeners.
   */
  private View viewPayRetry;

  private View viewBackCardList;

  @UiThread
  public CardPayResultActivity_ViewBinding(final CardPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_reason, "field 'tvPayReason'", TextView.class);
    // Views that are both a field and a click target are looked up once and then cast. The
    // listener therefore sits on the same instance that is stored in the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_pay_retry, "field 'tvPayRetry' and method 'onViewClicked'");
    target.tvPayRetry = Utils.castView(view, R.id.tv_pay_retry, "field 'tvPayRetry'", TextView.class);
    viewPayRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_card_list, "field 'tvBackCardList' and method 'onViewClicked'");
    target.tvBackCardList = Utils.castView(view, R.id.tv_back_card_list, "field 'tvBackCardList'", TextView.class);
    viewBackCardList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayResultActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvPayReason = null;
    target.tvPayRetry = null;
    target.layoutMain = null;
    target.refreshLayout = null;
    target.tvBackCardList = null;

    // Removing the listeners drops their reference to the activity, and the stored views are then
    // released.
    viewPayRetry.setOnClickListener(null);
    viewPayRetry = null;
    viewBackCardList.setOnClickListener(null);
    viewBackCardList = null;
  }
}
