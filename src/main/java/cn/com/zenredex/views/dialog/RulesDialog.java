/*
 * Shows a rules notice whose text embeds a clickable terms title and reports the user's answer
 * through OnRulesListener.onRules. The cancel button reports 0 and the go button reports 1. Only
 * the go button dismisses the dialog; after cancel, closing it is up to the listener.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.util.MyClickableSpan;

public class RulesDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnRulesListener mListener;
    private TextView tv;

    public RulesDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets the listener, and onClick calls it without a null check.
     */
    public RulesDialog(Context context, OnRulesListener l, int themeResId) {

        super(context, themeResId);
        this.context = context;
        this.mListener = l;
    }

    public void init() {
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_go).setOnClickListener(this);
        tv = findViewById(R.id.tv_rules_content);
        tv.setLongClickable(false);
        // 禁止长按
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no text selection or context menu
                // appears.
                return true;
            }
        });
        // The span covers indices 0 to 11, the whole 11-character bracketed title, so all of it is
        // tappable.
        SpannableString ss = new SpannableString("《示例饮品店服务条款》");
        ss.setSpan(new MyClickableSpan("《示例饮品店服务条款》", context), 0, 11, 0x11);
        tv.setText("我们非常重视您的个人信息和隐私保护。在您使用“示例饮品店”服务之前，请仔细阅读");
        // The text is built by appending pieces, so the span stays on the middle piece only.
        tv.append(ss);
        tv.append("，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // Needed for the MyClickableSpan to receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                mListener.onRules(0);
                break;
            case R.id.btn_go:
                mListener.onRules(1);
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rules);
        this.init();
    }

    public interface OnRulesListener {
        void onRules(int i);
    }

}
