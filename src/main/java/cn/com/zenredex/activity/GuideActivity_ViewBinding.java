/*
 * Binds GuideActivity's pager, dot images and go-main button to views under a layout root, and
 * releases them in unbind. The constructor looks up each id and casts it to its field type. The
 * button also gets a listener that calls onViewClicked, and its view is kept so unbind can detach
 * that listener. unbind nulls every field and works only once.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Kept so unbind can remove the listener attached in the constructor.
     */
    private View tvGoMainView;

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // The description string names both the field and the method, so a missing view reports
        // what depended on it.
        view = Utils.findRequiredView(source, R.id.tv_gomain, "field 'tvGoMain' and method 'onViewClicked'");
        target.tvGoMain = Utils.castView(view, R.id.tv_gomain, "field 'tvGoMain'", TextView.class);
        tvGoMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDot1 = Utils.findRequiredViewAsType(source, R.id.ll_dot1, "field 'llDot1'", ImageView.class);
        target.llDot2 = Utils.findRequiredViewAsType(source, R.id.ll_dot2, "field 'llDot2'", ImageView.class);
        target.llDot3 = Utils.findRequiredViewAsType(source, R.id.ll_dot3, "field 'llDot3'", ImageView.class);
        target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvGoMain = null;
        target.llDot1 = null;
        target.llDot2 = null;
        target.llDot3 = null;
        target.llDots = null;

        // Removes the listener so the button no longer calls into the released activity.
        tvGoMainView.setOnClickListener(null);
        tvGoMainView = null;
    }
}
