/*
 * Builds its views in code: a vertical column of title, message, input field and a row of two
 * equal-width buttons. Setters act on those views directly, and the singleButton flag decides
 * which listener the confirm button calls. Several setters are plain aliases of others, so either
 * name can be used.
 */
package com.ralvelix.comwidgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with an optional title, an optional input field and either two buttons
 * (cancel, confirm) or one. The views are built in the constructor, so every setter works before
 * show(). A button first dismisses the dialog, then calls its listener.
 */
public class CommonDialog2 extends Dialog {

    /**
     * Called by confirm in single-button mode.
     */
    public interface SubmitListener {
        void submit();
    }

    /**
     * Receives cancel from the cancel button. It receives submit from confirm outside
     * single-button mode, or in that mode when no SubmitListener is set.
     */
    public interface DialogButtonListener {
        void cancel();

        void submit();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final EditText editText;
    private final Button cancelButton;
    private final Button confirmButton;
    /**
     * False by default, so a new dialog shows both buttons.
     */
    private boolean singleButton;
    private SubmitListener submitListener;
    private DialogButtonListener buttonListener;

    public CommonDialog2(Context ctx, int themeResId) {
        super(ctx, themeResId);
        // 16 dp in pixels, e.g. 32 at density 2; used around the column and above and below the
        // message.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(ctx);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(ctx);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        editText = new EditText(ctx);
        editText.setVisibility(View.GONE);
        cancelButton = new Button(ctx);
        confirmButton = new Button(ctx);
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row evenly. When cancel is GONE it takes no share, so
        // confirm fills the row.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, half);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(half));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(editText);
        root.addView(buttons);
        setContentView(root);
        // Default labels come from the platform's cancel and OK strings until a setter replaces
        // them.
        cancelButton.setText(android.R.string.cancel);
        confirmButton.setText(android.R.string.ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the listener runs, so the dialog is already closing when the
                // listener is called.
                dismiss();
                if (buttonListener != null) {
                    buttonListener.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Single-button mode prefers submitListener. If that is null it falls back to
                // buttonListener.submit, and in two-button mode submitListener is never called.
                if (singleButton && submitListener != null) {
                    submitListener.submit();
                } else if (buttonListener != null) {
                    buttonListener.submit();
                }
            }
        });
    }

    private int dp(int v) {
        // Adds 0.5 before the int cast to round to nearest: 10 dp at density 1.75 is 17.5, plus
        // 0.5 is 18.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Shows the title line, which is hidden until a non-empty title is set.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * One confirm button instead of cancel and confirm; it calls the SubmitListener.
     */
    public void setSingleButton(boolean single) {
        singleButton = single;
        // Only hides or shows cancel; the confirm label stays, so change it with
        // setSingleButtonText.
        cancelButton.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setSingleButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setSubmitListener(SubmitListener listener) {
        submitListener = listener;
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelButtonText(String text) {
        // Alias of setCancelText; setConfirmButtonText and setDialogButtonListener forward the
        // same way.
        setCancelText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmButtonText(String text) {
        setConfirmText(text);
    }

    public void setButtonListener(DialogButtonListener listener) {
        buttonListener = listener;
    }

    public void setDialogButtonListener(DialogButtonListener listener) {
        setButtonListener(listener);
    }

    /**
     * The input field of a prompt; asking for it makes it visible.
     */
    public EditText getEditText() {
        // Sets VISIBLE on every call and nothing hides it again, so even a read just to check the
        // text shows the field.
        editText.setVisibility(View.VISIBLE);
        return editText;
    }
}
