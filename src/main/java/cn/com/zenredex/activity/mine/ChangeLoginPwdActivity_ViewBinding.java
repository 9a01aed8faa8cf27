/*
 * Binds ChangeLoginPwdActivity's three password fields, their clear icons and their eye icons.
 * Clicks on the eye icons and the submit button go to onViewClicked. Each eye icon both fills a
 * field and gets a listener, so it is looked up once, cast, and also kept here for unbinding. The
 * submit button is kept only for its listener. Lookups are required and run in order, so the first
 * missing or mistyped id aborts construction.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
	private ChangeLoginPwdActivity target;
	private View passwordNowView;
	private View passwordNewView;
	private View passwordAgainView;
	private View submitView;

	@UiThread
	public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity activity, View source) {
		this.target = activity;

		View view;
		activity.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
		activity.ivClearNow = Utils.findRequiredViewAsType(source, R.id.iv_clear_now, "field 'ivClearNow'", ImageView.class);
		// The view is fetched as a plain View because it serves both a field and a click method.
		// castView then checks that it is an ImageView.
		view = Utils.findRequiredView(source, R.id.iv_password_now, "field 'ivPasswordNow' and method 'onViewClicked'");
		activity.ivPasswordNow = Utils.castView(view, R.id.iv_password_now, "field 'ivPasswordNow'", ImageView.class);
		passwordNowView = view;
		// All four listeners forward to the same method, which uses the clicked view's id to pick
		// the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		activity.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
		activity.ivClearNew = Utils.findRequiredViewAsType(source, R.id.iv_clear_new, "field 'ivClearNew'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_password_new, "field 'ivPasswordNew' and method 'onViewClicked'");
		activity.ivPasswordNew = Utils.castView(view, R.id.iv_password_new, "field 'ivPasswordNew'", ImageView.class);
		passwordNewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		activity.etNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newpwd_again, "field 'etNewpwdAgain'", EditText.class);
		activity.ivClearAgain = Utils.findRequiredViewAsType(source, R.id.iv_clear_again, "field 'ivClearAgain'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_password_again, "field 'ivPasswordAgain' and method 'onViewClicked'");
		activity.ivPasswordAgain = Utils.castView(view, R.id.iv_password_again, "field 'ivPasswordAgain'", ImageView.class);
		passwordAgainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
		// Submit has no field in the activity, so the view is kept only here.
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
		submitView = view;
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
		ChangeLoginPwdActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target first means a second unbind throws instead of repeating the cleanup.
		this.target = null;

		target.etOldpwd = null;
		target.ivClearNow = null;
		target.ivPasswordNow = null;
		target.etNewpwd = null;
		target.ivClearNew = null;
		target.ivPasswordNew = null;
		target.etNewpwdAgain = null;
		target.ivClearAgain = null;
		target.ivPasswordAgain = null;

		// Each kept view loses its listener, which held the activity, and then the reference to
		// the view is dropped.
		passwordNowView.setOnClickListener(null);
		passwordNowView = null;
		passwordNewView.setOnClickListener(null);
		passwordNewView = null;
		passwordAgainView.setOnClickListener(null);
		passwordAgainView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
