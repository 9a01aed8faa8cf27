/*
 * Holds one shared spinner ProgressDialog with no title, which touches outside the dialog cannot
 * close, and shows or dismisses it from any caller. Whether to rebuild is decided by comparing the
 * Context with the one stored from the previous build.
 */
package cn.com.zenredex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * PackegeName : cn.com.zenredex.util
 */


public class LoadingDialogUtils {

    /**
     * One dialog shared across the app. It is recreated when shown from a different Context.
     */
    private volatile static ProgressDialog progressDialog;

    private static Context dialogContext;


    private LoadingDialogUtils() {
    }

    public static void dismiss() {
        // Dismissing keeps the instance, so the next show with the same Context reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void show(Context mContext) {
        show(mContext, "加载中");
    }


    public static void show(Context mContext, String message) {
        // The message is applied only when the dialog is built. For example, show(ctx, "A") then
        // show(ctx, "B") still displays "A".
        if (progressDialog == null || dialogContext != mContext) {
            progressDialog = new ProgressDialog(mContext);
            dialogContext = mContext;
            // requestWindowFeature has to run before the dialog's content is created, which is why
            // it is called here, ahead of show.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);//点击外部不可消失

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
            progressDialog.setMessage(message);

        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
