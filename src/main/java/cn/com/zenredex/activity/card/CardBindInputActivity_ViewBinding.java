/*
 * Connects CardBindInputActivity's annotated fields to views in the inflated layout. It routes
 * taps on the back icon, the password-visibility icon and the confirm text to onViewClicked
 * through debouncing listeners, which ignore repeated taps made in quick succession. The
 * constructor assigns fields and keeps each clickable view, and unbind clears all of them once.
 * Any required view missing from the layout makes the matching Utils lookup throw, naming the
 * field or method in the message.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardBindInputActivity_ViewBinding implements Unbinder {
    private CardBindInputActivity target;

    private View ivLeftView;
    private View ivPasswordVisibleView;
    private View confirmView;

    @UiThread
    public CardBindInputActivity_ViewBinding(final CardBindInputActivity activity, View source) {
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
        activity.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        activity.etCardPassword = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'etCardPassword'", EditText.class);
        activity.ivClearMobile = Utils.findRequiredViewAsType(source, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
        activity.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);

        // The same view variable is reused for the password-visibility icon, which is likewise a
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
        activity.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
        ivPasswordVisibleView = view;
        ivPasswordVisibleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        // tv_confirm is only a click target, so it gets no activity field. Debouncing reduces
        // duplicate checkCard requests from rapid taps.
        confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBindInputActivity activity = this.target;
        // Calling unbind a second time throws. The target is cleared first so the teardown below
        // runs only once.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references into the view tree.
        activity.ivLeft = null;

        activity.tvBarTitle = null;
        activity.etCardNumber = null;
        activity.etCardPassword = null;
        activity.ivClearMobile = null;
        activity.ivClearPassword = null;
        activity.ivPasswordVisible = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        ivPasswordVisibleView.setOnClickListener(null);
        ivPasswordVisibleView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
