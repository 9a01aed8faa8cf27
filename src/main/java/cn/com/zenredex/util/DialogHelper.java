/*
 * Builds and shows AlertDialogs for three call shapes. All of them end in one private show method,
 * which supplies defaults, checks the context and wires the positive button to the caller's
 * listener.
 */
package cn.com.zenredex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.com.zenredex.callback2.DialogClickListener;

/**
 * Alert dialogs whose listener runs only for the positive button; the negative button just closes
 * the dialog. An empty title shows none, and an empty negative text shows no negative button.
 * Nothing is shown for a missing or finishing activity.
 */
public class DialogHelper {

    public static void showAlertDialog(Context ctx, String title, String message,
                                       DialogClickListener listener) {
        // Passes the default confirm and cancel captions, so both buttons appear and the dialog
        // can be cancelled.
        showAlertDialog(ctx, title, message, "确定", "取消", listener);
    }

    public static void showAlertDialog(Context ctx, String title, String message,
                                       String positiveText, String negativeText,
                                       DialogClickListener listener) {
        show(ctx, title, message, positiveText, negativeText, true, listener);
    }

    /**
     * One button, and the dialog cannot be dismissed any other way.
     */
    public static void showForceAlertDialog(Context ctx, String title, String message,
                                            DialogClickListener listener) {
        // The empty negative text is what leaves out the second button here.
        show(ctx, title, message, "确定", "", false, listener);
    }

    private static void show(Context ctx, String title, String message, String positiveText,
                             String negativeText, boolean cancelable,
                             final DialogClickListener listener) {
        // Android throws a BadTokenException when a dialog is shown on a finishing activity's
        // window, so nothing is shown in that case.
        if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing())) {
            return;
        }
        // An empty positive text falls back to the default caption, so a positive button is always
        // present.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    // which is DialogInterface.BUTTON_POSITIVE here; AlertDialog
                                    // closes itself after the click, so the listener does not need
                                    // to dismiss it.
                                    listener.onDialogClick(dialog, which);
                                }
                            }
                        });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, null);
        }
        builder.show();
    }
}
