/*
 * Shows each toast centered through a fresh ToastUtils builder, with an optional system drawable
 * as the top icon; the four public methods differ only in that icon.
 */
package cn.com.zenredex.util;

import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Centered toasts with an icon over the text: fail, success, warning, or plain. ToastUtils posts
 * to the main thread, so these may be called from any thread. A null or empty message (such as
 * a throwable's missing message) shows nothing.
 */
public class PCCToastUtils {

    public static void showFail(String msg) {
        show(msg, android.R.drawable.ic_delete);
    }

    public static void showSuccess(String msg) {
        show(msg, android.R.drawable.checkbox_on_background);
    }

    public static void showWarning(String msg) {
        show(msg, android.R.drawable.ic_dialog_alert);
    }

    public static void showToast(String msg) {
        show(msg, 0);
    }

    private static void show(String msg, int icon) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils toast = ToastUtils.make().setGravity(Gravity.CENTER, 0, 0);
        // 0 means no icon, since 0 is never a valid resource id; showToast relies on this.
        if (icon != 0) {
            toast.setTopIcon(icon);
        }
        toast.show(msg);
    }
}
