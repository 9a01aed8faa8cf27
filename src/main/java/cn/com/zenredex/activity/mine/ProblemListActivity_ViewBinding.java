/*
 * Binds ProblemListActivity's recycler list, refresh layout, loading frame and network panel.
 * Clicks on the network panel go through a debounced listener to the activity's no-argument
 * onViewClicked. unbind clears those four fields and that listener, and may run only once.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemListActivity_ViewBinding implements Unbinder {
  private ProblemListActivity target;

  private View viewLlNetworkDisconnect;

  @UiThread
  public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.flLoading, "field 'flLoading'", FrameLayout.class);
    // The panel is both a field and a click target, so it is found once, cast, and also kept in
    // viewLlNetworkDisconnect for unbind.
    view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
    target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
    viewLlNetworkDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Here onViewClicked takes no argument, so the clicked view is not passed on. This
        // listener is the only route into it from this binder.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemListActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.flLoading = null;
    target.llNetworkDisconnect = null;

    // Dropping the listener and the view reference leaves nothing here that points back at the
    // activity.
    viewLlNetworkDisconnect.setOnClickListener(null);
    viewLlNetworkDisconnect = null;
  }
}
