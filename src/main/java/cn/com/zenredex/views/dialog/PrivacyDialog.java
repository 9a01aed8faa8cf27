/*
 * Shows a privacy consent dialog. The body text gets two coloured, tappable agreement titles, and
 * each one opens WebViewActivity with a page address passed as the "url" extra. The layout is
 * inflated in the constructor, attached in onCreate and wired up by init, which Dialog runs on the
 * first show. The left button dismisses and exits the app, and the right button calls the
 * registered DialogCallback's submit and dismisses. Each button makes itself unclickable when
 * tapped, and show makes both clickable again.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;

import com.blankj.utilcode.util.AppUtils;

public class PrivacyDialog extends Dialog {
    private Context mContext;
    /**
     * Root inflated from activity_privacy_dialog at construction, so getView can return it before
     * the dialog has ever been shown.
     */
    private View view;
    private DialogCancelCallback leftCallback;
    private DialogSureCallback sureCallback;
    private Button btnleft, btnRigth;
    private TextView contentTv;

    private DialogCallback callback;

    /**
     * Combined callback passed to setCallback; the right button calls its submit.
     */
    public interface DialogCallback extends DialogSureCallback {
        void cancel();
    }

    public interface DialogCancelCallback {
        void cancel();
    }

    public interface DialogSureCallback {
        void submit();
    }


    public View getView() {
        return view;
    }

    public PrivacyDialog(Context context) {
        super(context);
        this.mContext = context;
        view = View.inflate(mContext, R.layout.activity_privacy_dialog, null);
        // Touches outside the window do not dismiss the dialog, so the user has to choose a
        // button; the back key still follows Dialog's default cancelable setting.
        setCanceledOnTouchOutside(false);
    }

    public PrivacyDialog(Context context, int style) {
        super(context, style);
        this.mContext = context;
        view = View.inflate(mContext, R.layout.activity_privacy_dialog, null);
        setCanceledOnTouchOutside(false);
    }

    public void init(View view) {
        btnleft = findViewById(R.id.btn_bottom_left);
        btnRigth = findViewById(R.id.btn_bottom_right);
        contentTv = findViewById(R.id.tv_content);
        // The span offsets below are fixed character positions in the layout's text, so they only
        // mark the agreement titles while that string keeps its current wording; setSpan throws if
        // an offset runs past the text length.
        String text = contentTv.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The colour spans paint characters 8 to 18 and 20 to 31 (end exclusive) in
        // color_mainBlue; EXCLUSIVE_EXCLUSIVE keeps them from growing over text inserted at their
        // edges.
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_mainBlue)),
                8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_mainBlue)),
                20, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //《用户服务协议》点击事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击触发的事件
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://h5.coffee-app.example/h5/service.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // super applies ClickableSpan's default link styling first, and the lines below
                // then turn the underline off.
                super.updateDrawState(textPaint);
                textPaint.linkColor = Color.TRANSPARENT;
                textPaint.drawableState = new int[]{Color.TRANSPARENT};
                textPaint.setUnderlineText(false);//将下划线设置为false
            }
        }, 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //协议链接点击事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://h5.coffee-app.example/h5/agreement.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Without a super call this span leaves the text colour from the colour span and
                // only removes the underline.
                textPaint.setUnderlineText(false);//将下划线设置为false
            }
        }, 21, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setText(style);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick never runs.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured background from flashing over a tapped link.
        contentTv.setHighlightColor(Color.TRANSPARENT);// 设置点击后的颜色
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before dismissing so that a second tap during dismissal cannot exit
                // twice; show makes it clickable again.
                btnleft.setClickable(false);
                if (isShowing()) {
                    dismiss();
                }
                // Exits the whole app after the dialog closes, so declining ends the session.
                AppUtils.exitApp();
            }
        });

        btnRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRigth.setClickable(false);
                // The callback is optional; without one the button only dismisses.
                if (callback != null) {
                    callback.submit();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // A non-null sureCallback hides the right button. init runs once from onCreate, so
        // setSureCallback must be called before the first show to have an effect.
        if (sureCallback != null) {
            btnRigth.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and content height for the inflated root.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setContentView(view, layoutParams);
        init(view);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setLeftCallback(DialogCancelCallback callback) {
        this.leftCallback = callback;
    }

    public void setSureCallback(DialogSureCallback callback) {
        this.sureCallback = callback;
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, running onCreate and init, so the
        // buttons are non-null by the next line. Re-enabling them undoes the setClickable(false)
        // from an earlier tap when the same instance is shown again.
        super.show();
        btnleft.setClickable(true);
        btnRigth.setClickable(true);
    }

}
