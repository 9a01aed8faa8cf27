/*
 * Wires MainActivity's tab bar, middle button parts and welcome image to views found by id under
 * the given root, and clears them again on unbind. Every lookup is required and typed, so a layout
 * lacking one of these ids, or holding a view of another class there, fails in the constructor.
 * unbind runs once: it nulls target first, so a second call throws.
 */
package cn.com.zenredex.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
		target.ivMiddleBtn = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'ivMiddleBtn'", ImageView.class);
		target.tvMiddleBtn = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddleBtn'", TextView.class);
		target.llMiddleBtn = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddleBtn'", LinearLayout.class);
		// flWelcome is looked up as an ImageView, so the view with id fl_welcome must be an
		// ImageView.
		target.flWelcome = Utils.findRequiredViewAsType(source, R.id.fl_welcome, "field 'flWelcome'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.commonTabLayout = null;
		target.ivMiddleBtn = null;
		target.tvMiddleBtn = null;
		target.llMiddleBtn = null;
		target.flWelcome = null;
	}
}
