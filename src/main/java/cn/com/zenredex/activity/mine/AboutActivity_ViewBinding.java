/*
 * Binds AboutActivity's version label and sends clicks on the story, privacy and service buttons
 * to its onViewClicked. Each button is kept in a field so that unbind can detach its listener
 * later. All lookups are required, so a missing id fails while the object is being built. Clicks
 * pass through DebouncingOnClickListener, which filters rapid repeat clicks.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class AboutActivity_ViewBinding implements Unbinder {
	private AboutActivity target;
	private View storyView;
	private View privacyView;
	private View serviceView;

	@UiThread
	public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
		this.target = activity;

		// One local is reused for each button. It is copied into that button's own field before it
		// is reassigned.
		View view;
		activity.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_story, "method 'onViewClicked'");
		storyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
		privacyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_service, "method 'onViewClicked'");
		serviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AboutActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the cleanup makes any later unbind throw, so the listeners are
		// detached exactly once.
		this.target = null;

		target.tvVersionName = null;

		// Each anonymous listener holds the activity. Removing it drops that reference from the
		// button, and then the button reference itself is dropped.
		storyView.setOnClickListener(null);
		storyView = null;
		privacyView.setOnClickListener(null);
		privacyView = null;
		serviceView.setOnClickListener(null);
		serviceView = null;
	}
}
