/*
 * Binds an ExpenseRecordFragment's list, refresh layout, loading image, loading frame and
 * network-disconnect row from its inflated view, and later releases them. The constructor looks up
 * each view by id, and the required lookups throw if a view is missing or of the wrong type.
 * unbind is then called once to drop every reference and the click listener.
 */
package cn.com.zenredex.fragment.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpenseRecordFragment_ViewBinding implements Unbinder {
  private ExpenseRecordFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View networkDisconnectView;

  @UiThread
  public ExpenseRecordFragment_ViewBinding(final ExpenseRecordFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoadingGif, "field 'ivLoading'", ImageView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.flLoadingGif, "field 'flLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
    target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
    networkDisconnectView = view;
    // Taps on the disconnect row go through ButterKnife's debouncing listener, so quick repeated
    // taps are ignored, and then reach the fragment's onViewClicked.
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
    // The target is nulled on the first call, so a second unbind throws instead of clearing a
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.llNetworkDisconnect = null;

    networkDisconnectView.setOnClickListener(null);
    networkDisconnectView = null;
  }
}
