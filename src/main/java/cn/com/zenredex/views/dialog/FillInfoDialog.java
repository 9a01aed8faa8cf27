/*
 * A dialog that prompts the user about filling in their personal info and shows a coupon reward.
 * The tag given at construction picks one of four arrangements: a message with one continue
 * button, a coupon amount with a view-coupon button, or message plus coupon with a two-button row.
 * All clicks go through a single onClick. Depending on the tapped view, it opens the personal-info
 * screen, notifies an optional submit listener, posts a tab-routing event on the default EventBus,
 * or only closes the dialog.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.PersonalInfoActivity;
import cn.com.zenredex.event.MainTabRoute;

import org.greenrobot.eventbus.EventBus;

public class FillInfoDialog extends Dialog implements View.OnClickListener {

    //1.回到首页的
    //2.表示再填写个人资料达到标准即可获得10元饮品代金券
    //3.表示完成填写后，即可获得5元饮品代金券
    //4.表示完成填写获得5元+5元优惠券共计10元饮品代金券
    public static final int TAG_HOME = 0x01;
    /**
     * The four tag values are compared only in init's switch; any other tag matches no case, so
     * the layout keeps its default visibility.
     */
    public static final int TAG_CONTINUE = 0x02;
    public static final int TAG_CHECK_5 = 0x03;
    public static final int TAG_CHECK_10 = 0x04;

    private TextView tv_info;
    private TextView tv_amount;
    private ConstraintLayout layout_coupon;
    private Button btn_continue;
    private Button btn_check_coupon;
    private LinearLayout ll_btn_double;
    private Button btn_commit_info;
    private Button btn_continue_edit;
    private ImageView iv_close;

    /**
     * Set in the constructor and read once in init when the dialog is first created, so changing
     * it later has no effect.
     */
    private int tag;
    /**
     * Optional; it is called only on the view-coupon and commit-info taps, and always before the
     * dialog dismisses.
     */
    private OnSubmitListener listener;

    public FillInfoDialog(@NonNull Context context, int tag) {
        super(context, R.style.Theme_dialog);
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fill_info);
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void init() {
        tv_info = findViewById(R.id.tv_info);
        layout_coupon = findViewById(R.id.layout_coupon);
        btn_continue = findViewById(R.id.btn_continue);
        btn_check_coupon = findViewById(R.id.btn_check_coupon);
        ll_btn_double = findViewById(R.id.ll_btn_double);
        btn_commit_info = findViewById(R.id.btn_commit_info);
        btn_continue_edit = findViewById(R.id.btn_continue_edit);

        iv_close = findViewById(R.id.iv_close);

        tv_amount = findViewById(R.id.tv_amount);
        // Each case sets the visibility of all five content areas it covers. For example,
        // TAG_CHECK_10 hides the message and shows the coupon block reading "10" with only the
        // view-coupon button.
        switch (tag) {
            case TAG_HOME:
                tv_info.setText("完善您的咖啡喜好\n即可领取 10 元优惠券哦！");
                tv_info.setVisibility(View.VISIBLE);
                layout_coupon.setVisibility(View.GONE);
                btn_continue.setVisibility(View.VISIBLE);
                btn_check_coupon.setVisibility(View.GONE);
                ll_btn_double.setVisibility(View.GONE);
                break;
            case TAG_CHECK_5:
                tv_amount.setText("5");
                tv_info.setVisibility(View.GONE);
                layout_coupon.setVisibility(View.VISIBLE);
                btn_continue.setVisibility(View.GONE);
                btn_check_coupon.setVisibility(View.VISIBLE);
                ll_btn_double.setVisibility(View.GONE);
                break;
            case TAG_CHECK_10:
                tv_amount.setText("10");
                tv_info.setVisibility(View.GONE);
                layout_coupon.setVisibility(View.VISIBLE);
                btn_continue.setVisibility(View.GONE);
                btn_check_coupon.setVisibility(View.VISIBLE);
                ll_btn_double.setVisibility(View.GONE);
                break;
            // The only arrangement that shows both the message and the coupon, along with the
            // two-button row, whose buttons are commit-info and continue-edit.
            case TAG_CONTINUE:
                tv_info.setText("确认提交您将获得5元饮品代金券\n继续完善可赢取10元饮品代金券奖励！");
                tv_amount.setText("5");
                tv_info.setVisibility(View.VISIBLE);
                layout_coupon.setVisibility(View.VISIBLE);
                btn_continue.setVisibility(View.GONE);
                btn_check_coupon.setVisibility(View.GONE);
                ll_btn_double.setVisibility(View.VISIBLE);
                break;
        }
        // Every clickable view shares this dialog as its listener, and onClick tells them apart by
        // id.
        btn_continue.setOnClickListener(this);
        btn_commit_info.setOnClickListener(this);
        btn_continue_edit.setOnClickListener(this);
        btn_check_coupon.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                // Starts the personal-info screen from the dialog's context and then closes the
                // dialog.
                getContext().startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                dismiss();
                break;
            case R.id.btn_check_coupon:
            {
                if (listener != null) {
                    listener.submit();
                }
                // Posted after the listener runs, so a listener's work happens before subscribers
                // switch to the coupon section of the card-coupon tab.
                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
                dismiss();
                break;
            }
            case R.id.btn_commit_info:
            {
                if (listener != null) {
                    listener.submit();
                }
                dismiss();
                break;
            }
            // Reached by the continue-edit button and the close icon, which only dismiss.
            default:
            {
                dismiss();
                break;
            }
        }
    }

    public interface OnSubmitListener {
        void submit();
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

}
