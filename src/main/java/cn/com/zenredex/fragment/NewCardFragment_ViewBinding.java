/*
 * Wires NewCardFragment's annotated fields to views in its layout and sends clicks on the
 * title-bar right text and the recharge icon to onViewClicked. The constructor looks up each view
 * by ID, and unbind clears the fields and click listeners so the fragment keeps no views after its
 * own view is gone.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCardFragment_ViewBinding implements Unbinder {
  private NewCardFragment target;

  private View tvRightView;
  private View ivRechargeView;

  @UiThread
  public NewCardFragment_ViewBinding(final NewCardFragment target, View source) {
    this.target = target;

    // Required lookups throw when the ID isn't in the inflated layout, so a layout missing any of
    // these views fails at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Debouncing listener that drops extra taps arriving in quick succession before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRcvCard = Utils.findRequiredViewAsType(source, R.id.rcv_card, "field 'mRcvCard'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
    target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    ivRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCardFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.mRcvCard = null;
    target.refreshLayout = null;
    target.ivRecharge = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivRechargeView.setOnClickListener(null);
    ivRechargeView = null;
  }
}
