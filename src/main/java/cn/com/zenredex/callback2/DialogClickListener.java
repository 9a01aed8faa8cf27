/*
 * Callback for a dialog's button press, receiving the dialog and which button was chosen.
 */
package cn.com.zenredex.callback2;

import android.content.DialogInterface;

/**
 * 对话框确定或取消点击事件
 */
public interface DialogClickListener {
    void onDialogClick(DialogInterface dialog, int which);
}
