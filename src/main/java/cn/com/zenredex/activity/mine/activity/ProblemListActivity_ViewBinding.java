/*
 * Connects a ProblemListActivity to the views under a root view. The constructor looks up eleven
 * ids, stores each view on the activity, and makes the offline banner forward debounced clicks to
 * onViewClicked(). unbind nulls those fields, detaches the banner's listener and clears the
 * target, so a second call throws.
 */
package cn.com.zenredex.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemListActivity_ViewBinding implements Unbinder {
    private ProblemListActivity target;


    /**
     * The banner view is kept here so unbind can remove its listener after the activity's field is
     * nulled.
     */
    private View llNetworkDisconnectView;

    @UiThread
    public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        View view;
        // The banner is both a field and a click target, so it is found untyped first and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
        target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
        llNetworkDisconnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, since the banner is the only view bound to it.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ProblemListActivity target = this.target;
        // Unbinding twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvLeft = null;
        target.ivLeft = null;
        target.tvBarTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.llNetworkDisconnect = null;

        // Removing the listener drops its hold on the activity it captured as target.
        llNetworkDisconnectView.setOnClickListener(null);
        llNetworkDisconnectView = null;
    }
}
