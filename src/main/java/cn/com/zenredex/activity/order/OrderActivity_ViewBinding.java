/*
 * Fills the order list screen's view fields from its layout and forwards clicks on the back icon
 * to the screen's onViewClicked through a debounced listener. The back icon is kept in viewLeft,
 * because the screen has no field for it, so unbind can remove its listener. unbind clears the
 * target first and throws if it is called a second time.
 */
package cn.com.zenredex.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Only reference to the back icon; unbind needs it to remove the listener, which captures the
   * target.
   */
  private View viewLeft;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong class throws here.
    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcvOrderList, "field 'rcvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoadingGif = Utils.findRequiredViewAsType(source, R.id.ivLoadingGif, "field 'ivLoadingGif'", ImageView.class);
    target.flLoadingGif = Utils.findRequiredViewAsType(source, R.id.flLoadingGif, "field 'flLoadingGif'", FrameLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrderList = null;
    target.refreshLayout = null;
    target.ivLoadingGif = null;
    target.flLoadingGif = null;
    target.tvRight = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
