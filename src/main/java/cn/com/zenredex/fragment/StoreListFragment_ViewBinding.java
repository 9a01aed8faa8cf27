/*
 * Binds the store list fragment's RecyclerView field from its inflated layout and clears it again
 * in unbind, which throws if called a second time.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class StoreListFragment_ViewBinding implements Unbinder {
    private StoreListFragment target;

    @UiThread
    public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.rcvStoreList = Utils.findRequiredViewAsType(source, R.id.rcv_store_list, "field 'rcvStoreList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvStoreList = null;
    }
}
