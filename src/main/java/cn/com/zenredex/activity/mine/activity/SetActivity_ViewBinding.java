/*
 * ButterKnife binding for SetActivity. The constructor looks up each annotated view in the
 * inflated layout, assigns the activity's fields and attaches debouncing click listeners that all
 * call onViewClicked. The views that carry listeners are kept in fields so that unbind can later
 * detach the listeners and drop every reference. unbind may run only once per binding.
 */
package cn.com.zenredex.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * One field per clickable view, used only by unbind to remove its listener.
     */
    private View view2131296770;
    private View view2131296761;
    private View view2131296756;
    private View view2131296762;
    private View view2131296970;

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its variants throw if the id is absent from the layout. The quoted
        // description is the text that appears in that error.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        view2131296970 = view;
        // Each of the five listeners forwards the clicked view to onViewClicked, which tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_login_pwd, "field 'rlChangeLoginPwd' and method 'onViewClicked'");
        target.rlChangeLoginPwd = Utils.castView(view, R.id.rl_change_login_pwd, "field 'rlChangeLoginPwd'", RelativeLayout.class);
        view2131296770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider and the switch are only assigned to fields, with no listener, so unbind
        // releases them without detaching anything.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", Switch.class);
        view = Utils.findRequiredView(source, R.id.rl_notification, "method 'onViewClicked'");
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onViewClicked'");
        view2131296761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // target is cleared on the first call, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCache = null;
        target.tvLogout = null;
        target.rlChangeLoginPwd = null;
        target.viewDivider = null;
        target.switchNotification = null;

        // Listeners are detached before the fields are nulled, so the views no longer hold a
        // reference back to the activity.
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
    }
}
