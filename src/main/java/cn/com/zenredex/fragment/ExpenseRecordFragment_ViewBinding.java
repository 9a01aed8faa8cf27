/*
 * Connects the expense-record fragment's layout views to its fields, and clears those links when
 * the fragment is done with them. The constructor looks up each required view by id inside source,
 * type-checks it and stores it on the target. It also wires the network-disconnect row so that
 * clicks call the fragment's no-argument onViewClicked. unbind must run once, after the
 * constructor, and undoes both the field assignments and the click listener.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpenseRecordFragment_ViewBinding implements Unbinder {
  private ExpenseRecordFragment target;

  /**
   * Kept only so unbind can remove the click listener. The target's field is nulled first, so the
   * view is still reachable here.
   */
  private View llNetworkDisconnectView;

  @UiThread
  public ExpenseRecordFragment_ViewBinding(final ExpenseRecordFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    // The description names both the field and the handler, so a missing view produces an error
    // that mentions both. castView then checks the found view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
    target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
    llNetworkDisconnectView = view;
    // The anonymous listener captures the final target. Until it is removed, the view keeps the
    // fragment reachable. DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseRecordFragment target = this.target;
    // A second call throws rather than silently repeating, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.llNetworkDisconnect = null;

    // Detaching the listener breaks the view-to-fragment reference made in the constructor.
    llNetworkDisconnectView.setOnClickListener(null);
    llNetworkDisconnectView = null;
  }
}
