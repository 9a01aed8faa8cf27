/*
 * Fills MsgFragment's seven view fields from the inflated layout and wires four clickable views to
 * its onViewClicked, then reverses all of it in unbind. Each lookup throws if its id is absent
 * from the layout or has the wrong view type, so the layout must contain every one of these ids.
 * The four View fields hold the clicked views so unbind can detach their listeners after the
 * target is cleared.
 */
package cn.com.zenredex.fragment.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    private View viewClickRetry;
    private View viewNetworkDisconnect;
    private View viewCloseNotification;
    private View viewNotificationSettings;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_notification, "field 'layoutNotification'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        target.layoutNoMsg = Utils.findRequiredViewAsType(source, R.id.layout_no_msg, "field 'layoutNoMsg'", LinearLayout.class);
        // The retry text is looked up once and used both as the tvClickRetry field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
        target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
        viewClickRetry = view;
        // Each debouncing listener drops clicks arriving in quick succession and passes the view
        // to onViewClicked, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The disconnect row, close button and settings button are bound only for clicks, so the
        // View fields here are their sole references in this class.
        view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "method 'onViewClicked'");
        viewNetworkDisconnect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_notification, "method 'onViewClicked'");
        viewCloseNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_settings, "method 'onViewClicked'");
        viewNotificationSettings = view;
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
        MsgFragment target = this.target;
        // Clearing target before the work makes a second unbind throw IllegalStateException rather
        // than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNotification = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.layoutNoMsg = null;
        target.tvClickRetry = null;

        // Each listener is removed so the released views no longer reach the fragment through the
        // anonymous listeners.
        viewClickRetry.setOnClickListener(null);
        viewClickRetry = null;
        viewNetworkDisconnect.setOnClickListener(null);
        viewNetworkDisconnect = null;
        viewCloseNotification.setOnClickListener(null);
        viewCloseNotification = null;
        viewNotificationSettings.setOnClickListener(null);
        viewNotificationSettings = null;
    }
}
