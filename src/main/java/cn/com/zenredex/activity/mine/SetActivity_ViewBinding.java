/*
 * Wires SetActivity's views in one constructor call and undoes that wiring in unbind. Five views
 * are looked up and stored straight into the activity's fields. Then each id in CLICK_IDS gets a
 * debounced listener that hands the tapped view to onViewClicked. unbind clears the same fields
 * and listeners and may run only once per binding.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

/**
 * The ButterKnife binding of SetActivity (ButterKnife.bind finds it by name): the views its
 * @BindView fields name, and its @OnClick rows, which all go to onViewClicked.
 */
public class SetActivity_ViewBinding implements Unbinder {
    /**
     * clickViews runs parallel to this array, so entry i holds the view found for CLICK_IDS[i].
     * rl_change_login_pwd is both bound to a field and clickable.
     */
    private static final int[] CLICK_IDS = {R.id.rl_notification, R.id.rl_change_login_pwd,
            R.id.rl_about_query, R.id.rl_clear_cache, R.id.tv_logout, R.id.rl_feedback};

    private SetActivity target;
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;
        // ButterKnife's findRequired* throws IllegalStateException, naming the field, when the id
        // is missing from the layout or the view has another class. A layout change therefore
        // fails here at bind time.
        target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switchNotification'", Switch.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.rlChangeLoginPwd = Utils.findRequiredViewAsType(source, R.id.rl_change_login_pwd, "field 'rlChangeLoginPwd'", RelativeLayout.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", Button.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
            // listeners. A click that comes before the previous one's re-enable post has run is
            // dropped.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.switchNotification = null;
        target.tvCache = null;
        target.rlChangeLoginPwd = null;
        target.viewDivider = null;
        target.tvLogout = null;
        // The listeners are removed so these views no longer call into the activity after unbind.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
