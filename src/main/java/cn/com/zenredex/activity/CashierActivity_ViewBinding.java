/*
 * Binds CashierActivity's view fields and its click handler to views found under a layout root,
 * and releases them in unbind. The constructor looks up every id, casting each view to the field's
 * type. The back icon and the confirm button each also get a listener that calls onViewClicked,
 * and their views are kept so unbind can detach those listeners. unbind nulls every field it set,
 * and it may run only once.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CashierActivity_ViewBinding implements Unbinder {
    private CashierActivity target;

    /**
     * Held only so unbind can remove the click listeners it attached.
     */
    private View ivLeftView;
    private View tvConfirmView;

    @UiThread
    public CashierActivity_ViewBinding(final CashierActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails at bind time if the id is absent from the layout, rather than
        // leaving a null field.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Butter Knife's debouncing listener drops a click that arrives right after another bound
        // click, before the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCashTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_type_title, "field 'tvCashTypeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.ivLeft = null;
        target.tvBarTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.tvConfirm = null;
        target.tvPrice = null;
        target.tvCashTypeTitle = null;

        // Detaches the listeners so the views no longer call back into the released activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
