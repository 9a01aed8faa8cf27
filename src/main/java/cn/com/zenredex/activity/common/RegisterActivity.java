/*
 * Collects a mobile number for either sign-up or password recovery, chosen by the
 * "forgot_password" intent extra, and moves on to VerificationCodeActivity once the server accepts
 * it. A tap on the step button runs onViewClicked, which checks the agreement box in sign-up mode.
 * It then calls checkUser, which asks the server about the number; when the reply code fits the
 * mode, sendVerificationCode requests a code and opens the next screen. The forgotPassword and
 * loginBackToOrigin flags are read once in onCreate and forwarded to that screen. onCreate binds
 * the views before setupMobileInput and the agreement spans use them, since the bound fields are
 * null until then.
 */
package cn.com.zenredex.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CheckUserRequest;
import cn.com.zenredex.api.request.GeneratingVerificationCodeRequest;
import cn.com.zenredex.api.response.CheckUserResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * desc   : 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.register_rel_user_agreement)
    RelativeLayout llRules;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    /**
     * Selects recovery mode. It changes the request type in sendVerificationCode and the accepted
     * server code in checkUser, hides the agreement row, and skips the agreement check.
     */
    private boolean forgotPassword;
    /**
     * Only read from the intent here and passed on unchanged to VerificationCodeActivity.
     */
    private boolean loginBackToOrigin;
    @BindView(R.id.register_agree_checkbox)
    CheckBox agreeBox;
    @BindView(R.id.register_agree_title)
    TextView agreeTitleTv;

    /**
     * Sends the number with type "4" in recovery mode and "3" otherwise. The loading dialog opens
     * on subscribe and is closed either on completion or in the error handler.
     */
    private void sendVerificationCode(String mobile) {
        GeneratingVerificationCodeRequest request = new GeneratingVerificationCodeRequest(mobile, forgotPassword ? "4" : "3");
        PCCAPI.<String>getObjObservable(request, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<io.reactivex.rxjava3.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.rxjava3.disposables.Disposable disposable) {
                        showLoadingDialog();
                    }
                })
                .doOnComplete(new io.reactivex.rxjava3.functions.Action() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Each emitted value opens the code entry screen with the number and both mode
                // flags, and the value itself is ignored. This runs before the completion hook, so
                // the next screen starts while the dialog is still showing.
                Intent intent = new Intent(getActivityRef(), VerificationCodeActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("forgot_password", forgotPassword);
                intent.putExtra("login_back_to_origin", loginBackToOrigin);
                startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                PCCToastUtils.showFail(throwable.getMessage());
                dismissProgressDialog();
            }
        });
    }

    /**
     * Caps the field through ViewUtils.setInputFilter with 20. The step button stays enabled only
     * while the field holds at least one character; both mode branches apply the same rule, so an
     * empty field disables it in either mode.
     */
    private void setupMobileInput() {
        ViewUtils.setInputFilter(etMobile, 20);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!forgotPassword) {
                    if (s.length() > 0) {
                        tvStep.setEnabled(true);
                    } else {
                        tvStep.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0) {
                        tvStep.setEnabled(true);
                    } else {
                        tvStep.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses the JSON that SplashActivity.fetchH5Link stored under the "h5_link" key into
     * ResponseH5LinkBean, and returns early when parsing yields null.
     */
    private void loadH5Links() {
        String serialized = SPUtils.getInstance("h5_link").getString("h5_link");
        ResponseH5LinkBean bean = new com.google.gson.Gson().fromJson(serialized, ResponseH5LinkBean.class);
        if (bean == null) return;
        String cluase = bean.getCluase();
        String privacyAgreement = bean.getPrivacyAgreement();
    }

    /**
     * 校验手机号是否已注册
     */
    public void checkUser(final String mobile) {
        // In recovery mode, code "0" sends the verification code and any other code shows the
        // server message. In sign-up mode only "20" sends it, and "0" or any other code shows the
        // message; for example, sign-up with code "0" gives a warning toast and no code is sent.
        // Request failures show the throwable's message, and no loading dialog is shown for this
        // call.
        PCCAPI.<CheckUserResponse>getObjObservable(new CheckUserRequest(mobile), CheckUserResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckUserResponse>() {
                    @Override
                    public void accept(CheckUserResponse checkUserResponse) {
                        String code = checkUserResponse.getCode();
                        String message = checkUserResponse.getMessage();
                        if (forgotPassword) {
                            if ("0".equals(code)) {
                                sendVerificationCode(mobile);
                            } else {
                                PCCToastUtils.showWarning(message);
                            }
                        } else {
                            if ("0".equals(code)) {
                                PCCToastUtils.showWarning(message);
                            } else if ("20".equals(code)) {
                                sendVerificationCode(mobile);
                            } else {
                                PCCToastUtils.showWarning(message);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Both flags default to false, so a launch without extras opens sign-up mode.
        forgotPassword = getIntent().getBooleanExtra("forgot_password", false);
        loginBackToOrigin = getIntent().getBooleanExtra("login_back_to_origin", false);


        loadH5Links();
        setupMobileInput();

        // Recovery mode hides the agreement row and retitles the screen; onViewClicked also skips
        // the agreement check in that mode.
        if (forgotPassword) {
            llRules.setVisibility(View.GONE);
            tvTitle.setText("找回密码");
        } else {
            llRules.setVisibility(View.VISIBLE);
        }
        ViewUtils.initEditClear(etMobile, ivClearMobile);


        // The agreement text is split at fixed offsets: 0–10 and 21–22 are black, while 10–21 and
        // 22 to the end are red and clickable. The text must be at least 22 characters long, or
        // setSpan throws IndexOutOfBoundsException. For example, a 30-character text makes the
        // second link cover characters 22 to 29.
        String content = agreeTitleTv.getText().toString();
        int len = content.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff000000)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c1272d)), 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff000000)), 21, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c1272d)), 22, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first link opens the service page in WebViewActivity, and updateDrawState drops the
        // underline after the default link styling.
        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", "https://app-h5.example/h5/service.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 不设置下划线
            }
        };
        // The second link shows a short toast and then opens the agreement page in
        // WebViewActivity.
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ToastUtils.showShort("clicked ");
                Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", "https://app-h5.example/h5/agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);// 不设置下划线
            }
        };
        ssb.setSpan(c1, 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(c2, 22, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTitleTv.setText(ssb);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the two
        // links do not respond.
        agreeTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTitleTv.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ImmersionBar is configured again on each resume, with keyboard handling turned on and
        // the mode value 21.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true, 21);
        immersionBar.init();
    }


    /**
     * The close icon finishes the activity, and the rules row toggles the checkbox.
     */
    @OnClick({R.id.iv_close, R.id.tv_step, R.id.ll_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_step:
                // In sign-up mode, a visible but unchecked box shows a warning and stops before
                // any request.
                if (!forgotPassword) {
                    if (agreeBox.getVisibility() == View.VISIBLE && !agreeBox.isChecked()) {
                        PCCToastUtils.showWarning("请勾选协议");
                        break;
                    }
                }
                // CommonUtils.isFastClick must return false. The number is trimmed, so input made
                // only of spaces becomes empty and checkUser is not called.
                if (!CommonUtils.isFastClick()) {
                    String mobile = etMobile.getText().toString().trim();
                    if (!TextUtils.isEmpty(mobile))
                        checkUser(mobile);
                }
                break;
            case R.id.ll_rules:
                agreeBox.setChecked(!agreeBox.isChecked());
                break;
        }
    }


}
