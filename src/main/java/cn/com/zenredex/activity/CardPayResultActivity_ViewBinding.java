/*
 * Binds CardPayResultActivity's layout views into its fields and routes clicks on the retry and
 * back-to-card-list buttons to onViewClicked. Toolbar views such as iv_left and tv_right are bound
 * as fields only and get no listener here. unbind undoes this once, nulling the thirteen fields
 * and removing both listeners.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CardPayResultActivity target;

  /**
   * The two clickable views are kept separately so their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View viewTvPayRetry;

  private View viewTvBackCardList;

  /**
   * Every lookup is required: a missing id or a view of another class throws during construction,
   * and the message string passed alongside names the field.
   */
  @UiThread
  public CardPayResultActivity_ViewBinding(final CardPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_reason, "field 'tvPayReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_retry, "field 'tvPayRetry' and method 'onViewClicked'");
    target.tvPayRetry = Utils.castView(view, R.id.tv_pay_retry, "field 'tvPayRetry'", TextView.class);
    viewTvPayRetry = view;
    // Each debounced listener passes the clicked view to onViewClicked, which switches on its id
    // to choose between retrying the payment and returning to the main screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_card_list, "field 'tvBackCardList' and method 'onViewClicked'");
    target.tvBackCardList = Utils.castView(view, R.id.tv_back_card_list, "field 'tvBackCardList'", TextView.class);
    viewTvBackCardList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second unbind throw IllegalStateException instead
    // of touching cleared fields.
    CardPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvPayReason = null;
    target.tvPayRetry = null;
    target.tvBackCardList = null;
    target.layoutMain = null;
    target.refreshLayout = null;

    // Removing the listeners breaks the reference from each view back to the activity, which the
    // anonymous listener holds through target.
    viewTvPayRetry.setOnClickListener(null);
    viewTvPayRetry = null;
    viewTvBackCardList.setOnClickListener(null);
    viewTvBackCardList = null;
  }
}
