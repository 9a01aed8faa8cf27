/*
 * Binds the fragment's rcvStoreList from its root view and clears it on unbind; after the first
 * unbind, any further call throws IllegalStateException.
 */
package cn.com.zenredex.fragment.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    // Throws if the view with that id is missing or is not a RecyclerView.
    target.rcvStoreList = Utils.findRequiredViewAsType(source, R.id.rcvStoreList, "field 'rcvStoreList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a repeated unbind be detected by the check above.
    this.target = null;

    target.rcvStoreList = null;
  }
}
