/*
 * Assigns OrderFragment's four bound view fields from the inflated layout and sets them back to
 * null on unbind.
 */
package cn.com.zenredex.activity.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'rcvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoadingGif = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoadingGif'", ImageView.class);
    target.flLoadingGif = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoadingGif'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets OrderFragment's null checks skip view work after onDestroyView.
    target.rcvOrderList = null;
    target.refreshLayout = null;
    target.ivLoadingGif = null;
    target.flLoadingGif = null;
  }
}
