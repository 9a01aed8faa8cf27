/*
 * Connects RightsCardListActivity to its layout. The constructor finds each bound view by id,
 * checks its type and assigns it to the activity. It gives the back and retry views debouncing
 * click listeners that forward taps to onViewClicked. unbind, which may run only once, clears the
 * target, nulls the view fields and detaches both listeners.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RightsCardListActivity_ViewBinding implements Unbinder {
  private RightsCardListActivity target;

  /**
   * Kept only so unbind can remove its listener; clickRetryView is kept for the same reason.
   */
  private View goBackView;

  private View clickRetryView;

  @UiThread
  public RightsCardListActivity_ViewBinding(final RightsCardListActivity target, View source) {
    this.target = target;

    View view;
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // Back and retry are fetched as plain views first, so the same instance both fills the field
    // and hosts the listener; the text names the field and the method for the error raised if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreTitleWhite = Utils.findRequiredViewAsType(source, R.id.tv_store_title_white, "field 'tvStoreTitleWhite'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
    target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
    clickRetryView = view;
    // Debouncing stops a fast double tap on retry from starting two connectivity checks and two
    // loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
    target.cvNetworkError = Utils.findRequiredViewAsType(source, R.id.cv_network_error, "field 'cvNetworkError'", CardView.class);
    target.rcvCreditBuy = Utils.findRequiredViewAsType(source, R.id.rcv_credit_buy, "field 'rcvCreditBuy'", RecyclerView.class);
    // Each lookup throws when the id is missing or the view's class differs, so layout changes
    // must keep these ids and types.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCardListActivity target = this.target;
    // The target field doubles as the bound flag: it is null after the first unbind, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.ivGoBack = null;
    target.tvStoreTitleWhite = null;
    target.rlTitle = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvClickRetry = null;
    target.layoutErrorView = null;
    target.cvNetworkError = null;
    target.rcvCreditBuy = null;
    target.refreshLayout = null;

    // Removing the listeners lets go of the anonymous callbacks, which capture the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    clickRetryView.setOnClickListener(null);
    clickRetryView = null;
  }
}
