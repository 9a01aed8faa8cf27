/*
 * Binds StoreListActivity's views and sends four clickable views to its single onViewClicked(View)
 * handler, which switches on the view id. The constructor fills the activity's fields and keeps a
 * private reference to each clickable view. unbind, allowed once, nulls the fields and detaches
 * the four listeners.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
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

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; nulled by unbind so a repeated call can be detected.
   */
  private StoreListActivity target;

  private View ivLeftView;

  private View tvStoreListCityView;

  private View tvFindNearbyStoreView;

  private View tvRightView;

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown if this id is absent or not castable,
    // so it names both the field and the handler that rely on the view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each listener passes the clicked view through, so the activity's switch decides the action
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_list_city, "field 'tvStoreListCity' and method 'onViewClicked'");
    target.tvStoreListCity = Utils.castView(view, R.id.tv_store_list_city, "field 'tvStoreListCity'", TextView.class);
    tvStoreListCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvStoreList = Utils.findRequiredViewAsType(source, R.id.rcv_store_list, "field 'rcvStoreList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_nearby_store, "field 'tv_find_nearby_store' and method 'onViewClicked'");
    target.tv_find_nearby_store = Utils.castView(view, R.id.tv_find_nearby_store, "field 'tv_find_nearby_store'", TextView.class);
    tvFindNearbyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_right has no matching field in the activity and is bound only for clicks, yet it is still
    // required: a layout without it makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    StoreListActivity target = this.target;
    // A null target means unbind already ran; the check comes before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvStoreListCity = null;
    target.rcvStoreList = null;
    target.refreshLayout = null;
    target.tv_find_nearby_store = null;

    // Detaching the listeners releases the closures over the final target parameter, which would
    // otherwise keep the activity reachable from its views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvStoreListCityView.setOnClickListener(null);
    tvStoreListCityView = null;
    tvFindNearbyStoreView.setOnClickListener(null);
    tvFindNearbyStoreView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
