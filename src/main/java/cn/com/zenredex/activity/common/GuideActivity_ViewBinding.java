/*
 * Wires GuideActivity's annotated fields and its click handler to the inflated views. The
 * constructor finds each required view by id under source, casts it to the field's type and stores
 * it in the target, failing with the quoted field name if a view is missing or has the wrong type.
 * The go-main view is also kept here, so unbind can detach its debounced click listener, which
 * forwards to onViewClicked. unbind clears the target fields and the listener and may run only
 * once.
 */
package cn.com.zenredex.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvGoMainView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_go_main, "field 'tvGoMain' and method 'onViewClicked'");
    target.tvGoMain = Utils.castView(view, R.id.tv_go_main, "field 'tvGoMain'", TextView.class);
    // Kept so that unbind can still reach the view and remove its listener after the target's
    // fields are cleared.
    tvGoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDot1 = Utils.findRequiredViewAsType(source, R.id.ll_dot_1, "field 'llDot1'", ImageView.class);
    target.llDot2 = Utils.findRequiredViewAsType(source, R.id.ll_dot_2, "field 'llDot2'", ImageView.class);
    target.llDot3 = Utils.findRequiredViewAsType(source, R.id.ll_dot_3, "field 'llDot3'", ImageView.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvGoMain = null;
    target.llDot1 = null;
    target.llDot2 = null;
    target.llDot3 = null;
    target.llDots = null;

    tvGoMainView.setOnClickListener(null);
    tvGoMainView = null;
  }
}
