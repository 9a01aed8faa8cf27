/*
 * Connects CardBindActivity's annotated fields to views in the inflated layout. It routes taps on
 * the back icon and the bind-card text to onViewClicked through debouncing listeners. unbind
 * reverses all of this once and keeps a reference to each clickable view so its listener can be
 * removed later.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.zenredex.R;

public class CardBindActivity_ViewBinding implements Unbinder {
    private CardBindActivity target;

    private View ivLeftView;
    private View bindCardView;

    @UiThread
    public CardBindActivity_ViewBinding(final CardBindActivity activity, View source) {
        target = activity;

        // iv_left is both a field and a click target, so it is looked up once, cast for the field,
        // and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        activity.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        activity.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        activity.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);

        // tv_bind_card is only a click target, so it gets no field in the activity.
        bindCardView = Utils.findRequiredView(source, R.id.tv_bind_card, "method 'onViewClicked'");
        bindCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBindActivity activity = this.target;
        // Calling unbind a second time throws. The target is cleared first so the teardown below
        // runs only once.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.ivLeft = null;

        activity.tvBarTitle = null;
        activity.zxingview = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        bindCardView.setOnClickListener(null);
        bindCardView = null;
    }
}
