/*
 * Binds the four view fields of ContactInfoActivity, and routes clicks on iv_left and btn_confirm
 * to onViewClicked through DebouncingOnClickListener, which drops rapid repeat clicks. unbind
 * clears the fields and detaches both listeners.
 */
package cn.com.zenredex.activity.mine;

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

public class ContactInfoActivity_ViewBinding implements Unbinder {
    private ContactInfoActivity target;

    /**
     * Kept only so unbind can detach the listeners; the confirm button has no field in the
     * activity.
     */
    private View ivLeftView;
    private View confirmView;

    @UiThread
    public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivLeft field and its click listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoActivity target = this.target;
        // A second unbind throws instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvBarTitle = null;
        target.etName = null;
        target.etPhoneNumber = null;

        // Detaching the listeners stops later clicks from reaching the activity once its fields
        // are null.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
