/*
 * Fills EventFragment's view fields from the inflated layout and routes clicks on the
 * network-disconnect row to its onViewClicked, then undoes both on unbind. The constructor throws
 * if any of the five ids is absent from the layout or has the wrong view type, so the layout must
 * provide all of them.
 */
package cn.com.zenredex.fragment.msg;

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

public class EventFragment_ViewBinding implements Unbinder {
    private EventFragment target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after the
     * target reference is cleared.
     */
    private View viewNetworkDisconnect;

    @UiThread
    public EventFragment_ViewBinding(final EventFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
        target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
        viewNetworkDisconnect = view;
        // The debouncing listener drops clicks arriving in quick succession before forwarding one
        // to the fragment.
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
        EventFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.llNetworkDisconnect = null;

        // Removing the listener stops the released view from reaching the fragment through the
        // anonymous listener.
        viewNetworkDisconnect.setOnClickListener(null);
        viewNetworkDisconnect = null;
    }
}
