/*
 * Wires the views of a StoreActivity layout into that activity's fields, and routes clicks on four
 * of them to its onViewClicked method. The constructor does all the binding up front: it looks up
 * each view by resource id under the given root, checks its type, and stores it in the activity.
 * For the four clickable views it also keeps its own reference, so unbind can detach their
 * listeners later. unbind must run at most once per binding, and it undoes both the field
 * assignments and the listeners.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private StoreActivity target;

  /**
   * This field and the next three are kept only for the views that get click listeners, so unbind
   * can remove those listeners without looking the views up again.
   */
  private View ivLeftView;

  private View tvCityNameView;

  private View layoutNoLocationStoreListView;

  private View tvClickRetryView;

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent under source. The description string names the
    // field and method so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // Casting with the expected class makes a type mismatch between the layout and the field fail
    // here, during binding.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeat clicks. All four listeners call the same
    // onViewClicked, so that method has to tell the views apart using the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onViewClicked'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    tvCityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in one call, and no extra reference is
    // kept for them.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bvAdvertisement = Utils.findRequiredViewAsType(source, R.id.bv_advertisement, "field 'bvAdvertisement'", MZBannerView.class);
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", SlidingTabLayout.class);
    // Like the other clickable views, this container is cast only after its generic lookup,
    // because the uncast view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.layout_no_location_store_list, "field 'layoutNoLocationStoreList' and method 'onViewClicked'");
    target.layoutNoLocationStoreList = Utils.castView(view, R.id.layout_no_location_store_list, "field 'layoutNoLocationStoreList'", RelativeLayout.class);
    layoutNoLocationStoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vpStoreList = Utils.findRequiredViewAsType(source, R.id.vp_store_list, "field 'vpStoreList'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
    target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
    tvClickRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before being cleared, so the check and the field resets use
    // the same reference.
    StoreActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCityName = null;
    target.tvBarTitle = null;
    target.toolbar = null;
    target.bvAdvertisement = null;
    target.tlMenu = null;
    target.layoutNoLocationStoreList = null;
    target.appbar = null;
    target.vpStoreList = null;
    target.mainContent = null;
    target.refreshLayout = null;
    target.ivLoading = null;
    target.flLoading = null;
    target.tvClickRetry = null;
    target.layoutErrorView = null;

    // Each anonymous listener captures the activity. Setting it to null breaks that
    // view-to-activity link, and dropping the stored view ends this binding's hold on the view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    layoutNoLocationStoreListView.setOnClickListener(null);
    layoutNoLocationStoreListView = null;
    tvClickRetryView.setOnClickListener(null);
    tvClickRetryView = null;
  }
}
