/*
 * Builds and shows a PermissionExplainDialog in single-button mode that cannot be cancelled, with
 * the given title, content, button text and confirm callback. Both methods run the same setup
 * steps in the same order. They differ only in whether a layout resource is passed to the dialog's
 * constructor.
 */
package cn.com.zenredex.util;

import android.content.Context;

import cn.com.zenredex.R;
import cn.com.zenredex.views.dialog.PermissionExplainDialog;

/**
 * PackegeName : cn.com.zenredex.util
 */


public class DialogUtils {

    public static void showPermissionCameraDialog(Context context, String title, String content, String btnText,
                                        PermissionExplainDialog.DialogSureCallback callback){
        PermissionExplainDialog permissionExplainDialog;
        // Passes custom_dialog_permission as the layout, unlike showPermissionDialog, which uses
        // the two-argument constructor and leaves the layout to the dialog class.
        permissionExplainDialog = new PermissionExplainDialog(context, R.style.MyDialog,R.layout.custom_dialog_permission);
        permissionExplainDialog.setOneBtn(true);
        permissionExplainDialog.setOneBtn(content);
        permissionExplainDialog.setText(btnText);
        permissionExplainDialog.setSureCallback(callback);
        // With setCancelable(false) the back key does not close the dialog, so it stays up until
        // the dialog's own code dismisses it.
        permissionExplainDialog.setCancelable(false);
        permissionExplainDialog.setTitle(title);

        permissionExplainDialog.show();

    }

    public static void showPermissionDialog(Context context, String title, String content, String btnText,
                                        PermissionExplainDialog.DialogSureCallback callback){
        PermissionExplainDialog permissionExplainDialog;
        permissionExplainDialog = new PermissionExplainDialog(context, R.style.MyDialog);
        permissionExplainDialog.setOneBtn(true);
        permissionExplainDialog.setOneBtn(content);
        permissionExplainDialog.setText(btnText);
        permissionExplainDialog.setSureCallback(callback);
        permissionExplainDialog.setCancelable(false);
        permissionExplainDialog.setTitle(title);

        permissionExplainDialog.show();

    }


}
