/*
 * Binds the views of the store fragment's inflated layout to that fragment's fields by resource id
 * and routes taps on the retry text to the fragment's onViewClicked. The constructor does all
 * lookups at once and must run after the layout exists, since each lookup throws if its id is not
 * found. unbind reverses the work: it nulls every bound field, detaches the retry listener and
 * drops the fragment reference. A second unbind call throws instead of repeating this.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;

    /**
     * Kept separately from the fragment's tvClickRetry field so that unbind can still detach the
     * click listener after that field has been nulled.
     */
    private View viewClickRetry;

    @UiThread
    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View with no cast, so any view type carrying this id is accepted; the
        // other required lookups also check the view's class.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bvAdvertisement = Utils.findRequiredViewAsType(source, R.id.bv_advertisement, "field 'bvAdvertisement'", MZBannerView.class);
        target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", SlidingTabLayout.class);
        target.vpStoreList = Utils.findRequiredViewAsType(source, R.id.vp_store_list, "field 'vpStoreList'", ViewPager.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        // The description names both the field and the click method, so a missing retry view
        // reports both in the thrown error; the same view is then cast for the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
        target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
        viewClickRetry = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps on retry do not start several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.layoutNoLocationStoreList = Utils.findRequiredViewAsType(source, R.id.layout_no_location_store_list, "field 'layoutNoLocationStoreList'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // Clearing the target before the fields are nulled makes a repeated unbind fail
        // immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barView = null;
        target.tvLeft = null;
        target.tvBarTitle = null;
        target.toolbar = null;
        target.bvAdvertisement = null;
        target.tlMenu = null;
        target.vpStoreList = null;
        target.appbar = null;
        target.mainContent = null;
        target.refreshLayout = null;
        target.layoutErrorView = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.tvClickRetry = null;
        target.layoutNoLocationStoreList = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the detached
        // view no longer keeps it reachable.
        viewClickRetry.setOnClickListener(null);
        viewClickRetry = null;
    }
}
