/*
 * A reusable Android dialog with a message, optional title and tips, and either one button or a
 * left/right pair of buttons. The constructor inflates the content view, so the text setters can
 * fill it before the dialog is shown. On the first show, onCreate installs that view and init
 * looks up the buttons and wires their click handlers to whichever callbacks are set at that
 * moment. Each click runs the callbacks and then dismisses. show re-enables the pair buttons,
 * because each click handler disables its own button.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenredex.R;

public class CommonDialog extends Dialog {
    /**
     * Inflated in the constructor, so setters that search it work before the dialog has ever been
     * shown.
     */
    private View view;
    private Context mContext;
    /**
     * The button and layout fields are assigned only in init, which runs from onCreate, so they
     * stay null until the first show.
     */
    private Button btnleft;
    private Button btnRigth;
    private Button btnOne;
    /**
     * Serves both pair buttons; isRightConfirm decides which button calls submit and which calls
     * cancel.
     */
    private DialogCallback callback;
    private DialogCancelCallback leftCallback;
    private LinearLayout mOneBtnLayout; //单按钮
    private LinearLayout mTwoBtnLayout; //双按钮
    private View mTextContent;
    private View mEditContent;
    /**
     * Read only inside init, so setOneBtn(boolean) must be called before the first show to take
     * effect.
     */
    private boolean isOneBtn = false;   //默认是双按钮
    private boolean canBack = true;     //按返回键能否关闭
    /**
     * Checked when init runs and on each click: if it is set at init, the right button is hidden,
     * and both the single button and the left button call it.
     */
    private DialogSureCallback sureCallback;
    private boolean isRightConfirm = true; //右边是否为确认

    public CommonDialog(Context context, int defStyle) {
        super(context, defStyle);
        mContext = context;
        // Outside taps are ignored, so only a button or the back key (see canBack) closes the
        // dialog.
        view = View.inflate(context, R.layout.dialog_common, null);
        setCanceledOnTouchOutside(false);
    }

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
        view = View.inflate(context, R.layout.dialog_common, null);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the text area, shows the edit area and returns its input field; this works before show
     * because it searches the inflated view.
     */
    public EditText getEditDialog() {
        mTextContent = view.findViewById(R.id.text_content);
        mEditContent = view.findViewById(R.id.edit_content);
        mEditContent.setVisibility(View.VISIBLE);
        mTextContent.setVisibility(View.GONE);
        return  view.findViewById(R.id.content_edit_text);

    }


    /**
     * The custom layout must use the same button and layout ids, because init looks them up
     * unconditionally when the dialog is created.
     */
    public CommonDialog(Context context, int defStyle, int layout) {
        super(context, defStyle);
        mContext = context;
        view = View.inflate(context, layout, null);
    }

    public View getView() {
        return view;
    }

    /**
     * Must run after setContentView; findViewById searches the dialog's installed content, and the
     * parameter is not read.
     */
    public void init(View view) {
        btnleft = findViewById(R.id.dialog_btn_left);
        btnRigth = findViewById(R.id.dialog_btn_right);
        mOneBtnLayout = findViewById(R.id.dialog_ll_btn_one);
        mTwoBtnLayout = findViewById(R.id.dialog_ll_btn_two);
        // Switches layouts only for single-button mode; otherwise the visibility defined in the
        // layout stays as it is.
        if (isOneBtn) {
            mOneBtnLayout.setVisibility(View.VISIBLE);
            mTwoBtnLayout.setVisibility(View.GONE);
        }
        btnOne = findViewById(R.id.dialog_btn_one);
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureCallback != null) {
                    sureCallback.submit();
                }
                if (isShowing()) {
                    dismiss();
                }
            }

        });
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that repeated taps during the dismiss do nothing; show turns it back
                // on for the next showing.
                btnleft.setClickable(false);
                // With the default isRightConfirm true, the left button means cancel; set to
                // false, the roles swap and the left button submits.
                if (callback != null) {
                    if (isRightConfirm) {
                        callback.cancel();
                    } else {
                        callback.submit();
                    }
                }
                // Order on a left tap: the pair callback, then sureCallback.submit, then
                // leftCallback.cancel, then dismiss.
                if (sureCallback != null) {
                    sureCallback.submit();
                }
                if(leftCallback != null) {
                    leftCallback.cancel();
                }
                if (isShowing()) {
                    dismiss();
                }
            }

        });
        btnRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the left button; when isRightConfirm is true the right tap calls
                // submit.
                btnRigth.setClickable(false);
                if (callback != null) {
                    if (isRightConfirm) {
                        callback.submit();
                    } else {
                        callback.cancel();
                    }

                }
                if (isShowing()) {
                    dismiss();
                }
            }

        });
        // Once a sureCallback is set before the first show, the right button is gone and the left
        // button is the only remaining choice in the pair.
        if (sureCallback != null) {
            btnRigth.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wrap-content sizing lets the window fit the inflated content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        setContentView(view, params);
        // Called after setContentView so the button lookups find the inflated views.
        init(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When canBack is false the back key is consumed by returning true, so the dialog stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBack) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An index of 0 targets the right button and any other value the left; this does nothing
     * before the first show, because both fields are still null then.
     */
    public void setButtonShow(int index, int state) {
        if (index == 0) {
            if (btnRigth != null)
                btnRigth.setVisibility(state);
        } else {
            if (btnleft != null)
                btnleft.setVisibility(state);
        }
    }


    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public void setLeftBtn(String text) {
        Button btn_left = view.findViewById(R.id.dialog_btn_left);
        btn_left.setText(text);
    }

    public void setLeftCallback(DialogCancelCallback callback) {
        leftCallback = callback;
    }

    public void setOneBtn(String text) {
        Button btn_one = view.findViewById(R.id.dialog_btn_one);
        btn_one.setText(text);
    }

    public void setRightConfirm(boolean flag) {
        isRightConfirm = flag;
    }

    public void setRigthBtn(String text) {
        Button btn_right = view.findViewById(R.id.dialog_btn_right);
        btn_right.setText(text);
    }

    public void setSureCallback(DialogSureCallback callback) {
        sureCallback = callback;
    }

    public void setText(String text) {
        TextView text_content = view.findViewById(R.id.content_text);
        text_content.setText(text);
    }

    public void setTextGravity(int gravity) {
        TextView text_content = view.findViewById(R.id.content_text);
        text_content.setGravity(gravity);
    }

    /**
     * The id is a dimension resource; it is converted to pixels and applied in px units, so it is
     * not scaled a second time.
     */
    public void setTextSize(int id) {
        TextView text_content = view.findViewById(R.id.content_text);
        text_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(id));
    }

    public void setTips(String txt) {
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(txt);
        tips.setVisibility(View.VISIBLE);
    }

    /**
     * The color parameter is a color resource id and is resolved through the context's resources.
     */
    public void setTipsInstall(String txt, int color) {
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(txt);
        tips.setTextColor(mContext.getResources().getColor(color));
        tips.setVisibility(View.VISIBLE);
    }

    public void setTipsPath(String txt) {
        TextView tips_path = view.findViewById(R.id.tips_path);
        tips_path.setText(txt);
        tips_path.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        TextView text_title = view.findViewById(R.id.title);
        text_title.setText(title);
        text_title.setVisibility(View.VISIBLE);
    }

    public void setTitleDividerVisible() {
    }

    public void setTitleVisible() {
        TextView text_title = view.findViewById(R.id.title);
        text_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // On the first call, super.show runs onCreate, so the button fields exist before the next
        // two lines use them.
        super.show();
        btnleft.setClickable(true);
        btnRigth.setClickable(true);
    }

    /**
     * Extends DialogSureCallback, so one object supplies both submit and cancel for the button
     * pair.
     */
    public interface DialogCallback extends DialogSureCallback{
        void cancel();
    }

    public interface DialogSureCallback {
        void submit();
    }

    public interface DialogCancelCallback {
        void cancel();
    }

    public void setOneBtn(boolean flag) {
        isOneBtn = flag;
    }

    /**
     * The size here uses TextView's default sp unit and the color is a ready color value, unlike
     * setTips(String, int, float), which takes a resource color and pixel size.
     */
    public void setText(String msg, float size, int color) {
        TextView text = view.findViewById(R.id.content_text);
        text.setText(msg);
        text.setTextSize(size);
        text.setTextColor(color);
    }

    /**
     * The color is a resource id, and the size is applied as raw pixels.
     */
    public void setTips(String txt, int color, float size) {
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(txt);
        tips.setTextColor(mContext.getResources().getColor(color));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tips.setVisibility(View.VISIBLE);
    }
}
