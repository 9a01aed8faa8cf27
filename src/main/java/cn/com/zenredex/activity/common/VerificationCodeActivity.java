/*
 * Takes the SMS code for a mobile number, checks it with the server and then opens
 * PasswordActivity. The three intent extras read in onCreate set the title, the SMS type that both
 * requests send, and what is passed on. One SmsCountDownTimer owned by the screen locks the resend
 * link for 120 seconds from creation and again after each successful resend, and onDestroy cancels
 * it. Both network calls show the loading dialog first and hide it on success or failure, and they
 * handle replies on the main thread.
 */
package cn.com.zenredex.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CheckCodeRequest;
import cn.com.zenredex.api.request.GeneratingVerificationCodeRequest;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Second step of registration and of password recovery. RegisterActivity has just sent the SMS
 * code, so the resend countdown starts at once. A code the server accepts leads to
 * PasswordActivity with the same three extras.
 */
public class VerificationCodeActivity extends BaseActivity {

    private EditText etCode;
    private TextView tvGetCode;
    private TextView tvConfirm;
    /**
     * Created once in onCreate and reused. resendCode restarts this same timer rather than making
     * a new one, so only one countdown drives tvGetCode.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * These three are read once from the intent and passed on unchanged to PasswordActivity.
     */
    private String mobile;
    private boolean forgotPassword;
    private boolean loginBackToOrigin;

    /**
     * The SMS type both requests carry: "4" for password recovery, "3" for registration, as
     * RegisterActivity sends it.
     */
    private String smsType() {
        return forgotPassword ? "4" : "3";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Both flags default to false, so an intent that carries only "mobile" is treated as
        // registration.
        mobile = getIntent().getStringExtra("mobile");
        forgotPassword = getIntent().getBooleanExtra("forgot_password", false);
        loginBackToOrigin = getIntent().getBooleanExtra("login_back_to_origin", false);

        titleView = findViewById(R.id.tvTitle);
        titleView.setText(forgotPassword ? "找回密码" : "注册");
        ((TextView) findViewById(R.id.tv_code_hint)).setText("验证码已发送至 " + mobile);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvConfirm = findViewById(R.id.tv_confirm);

        // One listener serves the back icon, the resend link and the confirm button, and
        // onViewClicked tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.ivBack).setOnClickListener(listener);
        tvGetCode.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);

        // Confirm starts disabled, and the watcher below turns it on only while the trimmed input
        // is non-empty. For example "  " keeps it off and " 12" turns it on, so a tap cannot send
        // checkCode an empty code.
        tvConfirm.setEnabled(false);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvConfirm.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A 120 * 1000 ms run with a 1000 ms tick means the label counts down from about 120
        // seconds before onFinish frees the link.
        countDownTimer = new SmsCountDownTimer(120 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Taps are routed by view id, and an id outside these three does nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_get_code:
                resendCode();
                break;
            case R.id.tv_confirm:
                // Taps that CommonUtils.isFastClick reports as too quick are dropped. This keeps a
                // double tap from sending two checks and opening PasswordActivity twice.
                if (!CommonUtils.isFastClick()) {
                    checkCode(etCode.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Asks for a new code of the same type; the countdown restarts only once it is sent.
     */
    private void resendCode() {
        showLoadingDialog();
        // The reply body is not used, and any successful emission counts as sent. The reply
        // arrives on OkHttp's thread (see ObservableCallEnqueue), hence observeOn(mainThread)
        // before any view is touched. After a failure the link stays clickable, because onFinish
        // already freed it and nothing locks it again.
        PCCAPI.getObjObservable(new GeneratingVerificationCodeRequest(mobile, smsType()), String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        dismissProgressDialog();
                        countDownTimer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgressDialog();
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * The server remembers an accepted code for this number and type, which the add-user or
     * retrieve-password request of the next step needs.
     */
    private void checkCode(String code) {
        showLoadingDialog();
        // Any successful emission counts as acceptance, whatever its text. On error the message is
        // toasted and the screen stays, so the user can correct the code and tap again.
        PCCAPI.getObjObservable(new CheckCodeRequest(mobile, code, smsType()), String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        dismissProgressDialog();
                        Intent intent = new Intent(getActivityRef(), PasswordActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("forgot_password", forgotPassword);
                        intent.putExtra("login_back_to_origin", loginBackToOrigin);
                        // This screen is not finished, so backing out of PasswordActivity returns
                        // here with the countdown state unchanged.
                        startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgressDialog();
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls. Without it they would keep updating
        // tvGetCode and looking up colours through getActivityRef() after the screen is gone.
        countDownTimer.cancel();
    }

    /**
     * Locks the resend button with the seconds left, then frees it, as LoginActivity's does.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows 59.
            tvGetCode.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
            tvGetCode.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_text_btn_disable));
            // Clickable is set false on every tick, so the link stays locked for the whole run
            // until onFinish.
            tvGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_main));
            tvGetCode.setClickable(true);
        }
    }
}
