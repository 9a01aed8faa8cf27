/*
 * Binds SplashActivity's background image, countdown label and skip row by id, and sends skip
 * clicks to onViewClicked through a debouncing listener. unbind nulls the three fields and removes
 * the listener, and it throws IllegalStateException if called a second time.
 */
package cn.com.zenredex.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so that unbind can detach the skip row's click listener.
   */
  private View viewSkip;

	@UiThread
	public SplashActivity_ViewBinding(final SplashActivity target, View source) {
		this.target = target;

		View view;
		target.ivSplashBg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'ivSplashBg'", ImageView.class);
		target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
		target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
		viewSkip = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

  @Override
  @CallSuper

  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashBg = null;
    target.tvSecond = null;
    target.llSkip = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
