/*
 * Binds HistoryOrderFragment's order list, refresh layout, loading image and loading frame from
 * its inflated view. Each view is found by id through a required, type-checked lookup that throws
 * if the view is missing. unbind clears all four fields and the target and must be called only
 * once.
 */
package cn.com.zenredex.fragment.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  @UiThread
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcvOrderList, "field 'rcvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoadingGif = Utils.findRequiredViewAsType(source, R.id.ivLoadingGif, "field 'ivLoadingGif'", ImageView.class);
    target.flLoadingGif = Utils.findRequiredViewAsType(source, R.id.flLoadingGif, "field 'flLoadingGif'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFragment target = this.target;
    // The target is nulled on the first call, so a repeat unbind throws instead of clearing the
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrderList = null;
    target.refreshLayout = null;
    target.ivLoadingGif = null;
    target.flLoadingGif = null;
  }
}
