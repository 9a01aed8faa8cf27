/*
 * Shows a title and body text passed to the constructor in a full-width sheet anchored to the
 * bottom of the screen. It closes by the back key, by a touch outside or by the close icon.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.zenredex.R;

public class StaffRuleDialog extends Dialog {
    private String title;
    private String content;
    private ImageView closeImg;
    private TextView titleTv, contentTv;

    public StaffRuleDialog(@NonNull Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.content = content;
        this.title = title;
    }


    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // init runs after setContentView in onCreate, so these attributes apply to the window that
        // now holds the layout: full screen width, with the height sized to the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Anchors the window to the bottom edge so it appears as a bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        closeImg = findViewById(R.id.img_close);
        contentTv = findViewById(R.id.tv_staff_content);
        titleTv = findViewById(R.id.tv_tilte);
        titleTv.setText(title);
        contentTv.setText(content);
        // The close icon is a third way to dismiss, besides the back key and an outside touch.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_staff_rule);
        this.init();
    }
}
