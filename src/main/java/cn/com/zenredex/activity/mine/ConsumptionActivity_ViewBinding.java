/*
 * Fills ConsumptionActivity's back icon, tab strip and pager fields from the given root view. It
 * fails at once if an id is absent or holds another view class. unbind clears these fields and
 * nulls target first, so a second call throws.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;
import cn.com.zenredex.views.lazyviewpager.LazyViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public class ConsumptionActivity_ViewBinding implements Unbinder {
	private ConsumptionActivity target;

	@UiThread
	public ConsumptionActivity_ViewBinding(ConsumptionActivity target, View source) {
		this.target = target;

		// The lookups are required, so each id must be present in the layout that the activity
		// inflates.
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConsumptionActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivLeft = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
