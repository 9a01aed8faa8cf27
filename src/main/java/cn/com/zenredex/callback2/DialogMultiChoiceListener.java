/*
 * Callback for a multi-choice dialog, receiving the dialog and a sparse array of checked item
 * indexes.
 */
package cn.com.zenredex.callback2;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

/**
 * 对话框多选事件
 */
public interface DialogMultiChoiceListener {
    void onDialogMultiChoice(DialogInterface dialog, SparseBooleanArray selectIndexs);
}
