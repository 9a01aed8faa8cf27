/*
 * Binds the store map screen's views into the fields of a StoreMapDetailActivity and sends taps on
 * the left toolbar icon to its onViewClicked method. The constructor looks up each view by id
 * inside the given source view, casts it and stores it in the activity. unbind reverses this: it
 * clears every field and detaches the click listener, and it may run only once per binding.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.tencent.tencentmap.mapsdk.maps.MapView;

public class StoreMapDetailActivity_ViewBinding implements Unbinder {
  private StoreMapDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's own ivLeft field has
   * been cleared.
   */
  private View ivLeftView;

  @UiThread
  public StoreMapDetailActivity_ViewBinding(final StoreMapDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout; the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mpStoreDetail = Utils.findRequiredViewAsType(source, R.id.mp_store_detail, "field 'mpStoreDetail'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMapDetailActivity target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvBarTitle = null;
    target.toolbar = null;
    target.mpStoreDetail = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
