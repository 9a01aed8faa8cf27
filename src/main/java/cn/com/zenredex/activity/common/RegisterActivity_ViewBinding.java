/*
 * Connects RegisterActivity's view fields to views found by id in source. Clicks on the step
 * button, rules row and close icon go to onViewClicked through DebouncingOnClickListener, which
 * drops repeat clicks that arrive too close together. The activity relies on this constructor
 * having run before any bound field is used, and unbind reverses it once.
 */
package cn.com.zenredex.activity.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewStep;

  private View viewRules;

  private View viewClose;

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		View view;
		// The findRequiredView calls throw when the id is absent from source; the description
		// string names the field or method in that error.
		target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_step, "field 'tvStep' and method 'onViewClicked'");
		target.tvStep = Utils.castView(view, R.id.tv_step, "field 'tvStep'", TextView.class);
		viewStep = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_rules, "field 'llRules' and method 'onViewClicked'");
		target.llRules = Utils.castView(view, R.id.ll_rules, "field 'llRules'", RelativeLayout.class);
		viewRules = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
		target.agreeBox = Utils.findRequiredViewAsType(source, R.id.cb_argeements, "field 'agreeBox'", CheckBox.class);
		target.agreeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreeTitleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
		viewClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * A second call throws IllegalStateException because target is nulled on the first call. The
	 * activity's fields are nulled and the click listeners removed, so the views no longer call
	 * back into it.
	 */
	@Override
	@CallSuper
	public void unbind() {
		RegisterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etMobile = null;
		target.tvStep = null;
		target.tvTitle = null;
		target.llRules = null;
		target.ivClearMobile = null;
		target.agreeBox = null;
		target.agreeTitleTv = null;

		viewStep.setOnClickListener(null);
		viewStep = null;
		viewRules.setOnClickListener(null);
		viewRules = null;
		viewClose.setOnClickListener(null);
		viewClose = null;
	}
}
