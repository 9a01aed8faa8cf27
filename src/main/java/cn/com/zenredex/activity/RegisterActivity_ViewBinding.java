/*
 * Connects RegisterActivity's bound fields to the views of its layout, and routes clicks on the
 * back icon, next-step button, rules link and rules row to onViewClicked. The constructor looks up
 * each view by id, failing if one is absent or of the wrong type. It keeps the four clickable
 * views so unbind can detach their listeners. unbind nulls the target's fields and the kept views,
 * and a second call throws IllegalStateException.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private RegisterActivity target;

    /**
     * These four views are kept only so unbind can remove the click listeners that capture target.
     */
    private View viewIvLeft;
    private View viewTvStep;
    private View viewTvRules;
    private View viewLlRules;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
        // clickable view funnels into the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that need no click handling are found and cast in one step.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_step, "field 'tvStep' and method 'onViewClicked'");
        target.tvStep = Utils.castView(view, R.id.tv_step, "field 'tvStep'", TextView.class);
        viewTvStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onViewClicked'");
        target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
        viewTvRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rules, "field 'llRules' and method 'onViewClicked'");
        target.llRules = Utils.castView(view, R.id.ll_rules, "field 'llRules'", LinearLayout.class);
        viewLlRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
        target.ivRulesStatus = Utils.findRequiredViewAsType(source, R.id.iv_rules_status, "field 'ivRulesStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A repeated unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.etMobile = null;
        target.tvStep = null;
        target.tvRules = null;
        target.tvTitle = null;
        target.llRules = null;
        target.ivClearMobile = null;
        target.ivRulesStatus = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvStep.setOnClickListener(null);
        viewTvStep = null;
        viewTvRules.setOnClickListener(null);
        viewTvRules = null;
        viewLlRules.setOnClickListener(null);
        viewLlRules = null;
    }
}
