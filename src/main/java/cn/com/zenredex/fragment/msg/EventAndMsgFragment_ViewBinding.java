/*
 * Binds the fragment's tab layout to R.id.tv_menu_msg_bag and sets it back to null on unbind,
 * which is the null that the fragment's selectTab checks before switching tabs.
 */
package cn.com.zenredex.fragment.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.flyco.tablayout.CommonTabLayout;

public class EventAndMsgFragment_ViewBinding implements Unbinder {
    private EventAndMsgFragment target;

    @UiThread
    public EventAndMsgFragment_ViewBinding(EventAndMsgFragment target, View source) {
        this.target = target;

        target.tvMenuMsgBag = Utils.findRequiredViewAsType(source, R.id.tv_menu_msg_bag, "field 'tvMenuMsgBag'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventAndMsgFragment target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMenuMsgBag = null;
    }
}
