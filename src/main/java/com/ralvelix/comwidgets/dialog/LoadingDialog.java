/*
 * Configured once in the constructor. The no-title request comes before show, as Android needs
 * window features requested before the content is set. showWithMessage sets the text and then
 * shows the dialog.
 */
package com.ralvelix.comwidgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * A spinner with a message, shown over the page while it waits; a touch outside does not close
 * it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void showWithMessage(String msg) {
        setMessage(msg);
        show();
    }
}
