/*
 * Lets a user sign in with a mobile number plus either a password or an SMS code, on two panels of
 * one screen that are swapped by showing one and hiding the other. Getting a code first checks the
 * user, then requests the code and starts a two-minute countdown that locks the resend label. A
 * successful login saves the number, the token and the user JSON to local stores and posts a
 * SelectableFlag event. It then returns a result, finishes, or restarts MainActivity in a fresh
 * task, depending on flags read from the launching intent in onCreate. Text watchers enable each
 * login button only while both of its fields hold text, and both login paths also require the
 * agreement box to be ticked.
 */
package cn.com.zenredex.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CheckUserRequest;
import cn.com.zenredex.api.request.GeneratingVerificationCodeRequest;
import cn.com.zenredex.api.request.UserLoginRequest;
import cn.com.zenredex.api.response.CheckUserResponse;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.util.ViewUtils;
import cn.com.zenredex.util.encrypt.SPEncryptUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.tv_login_code)
    Button tvLoginCode;
    @BindView(R.id.et_mobile_code)
    EditText etMobileCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_by_pwd)
    LinearLayout llByPwd;
    @BindView(R.id.ll_by_code)
    LinearLayout llByCode;
    @BindView(R.id.agree_title_tv)
    TextView agreeTitleTv;
    @BindView(R.id.agree_box)
    CheckBox agreeBox;

    /**
     * Set from the "go_back" extra; when true, a successful login returns RESULT_OK to the caller
     * and finishes instead of opening MainActivity.
     */
    private boolean goBack;

    /**
     * Created in onCreate before any click can start it, and cancelled in onDestroy so that ticks
     * stop touching views once the screen is gone.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * From the "login_back_to_origin" extra. When set, a login just finishes this screen, the flag
     * is forwarded to RegisterActivity, and onNewIntent finishes with RESULT_OK.
     */
    private boolean loginBackToOrigin;
    /**
     * Optional "PAGE_PATH" extra, forwarded to MainActivity when a login opens it; a null or empty
     * value is not forwarded.
     */
    private String pagePath;
    /**
     * Starts false, matching a masked password field; flipped only by togglePasswordVisibility.
     */
    private boolean passwordVisible;
    /**
     * From the "kick_out" extra; when true, Back opens MainActivity in a cleared task instead of
     * finishing.
     */
    private boolean kickOut;

    /**
     * The loading dialog spans the whole request: it is shown on subscribe and dismissed in
     * doFinally on both success and error. The countdown starts only on success, so a failed
     * request leaves the resend label clickable.
     */
    private void requestVerificationCode(String mobile) {
        PCCAPI.getObjObservable(new GeneratingVerificationCodeRequest(mobile, "3"), String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissProgressDialog();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        countDownTimer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        PCCToastUtils.showFail(e.getMessage());
                    }
                });
    }

    private void hideTopBar() {
        findViewById(R.id.top_bar).setVisibility(View.GONE);
    }

    private void loginWithPassword() {
        // The agreement check runs before the field checks, so an unticked box is reported even
        // when the fields are empty.
        if (!agreeBox.isChecked()) {
            PCCToastUtils.showWarning("请勾选协议");
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        // Unlike the mobile number, the password is not trimmed here, so surrounding spaces are
        // sent as typed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        UserLoginRequest request = new UserLoginRequest(mobile, CommonUtils.getGeTuiClientId(getActivityRef()), DeviceUtils.getAndroidID());
        // The request carries the Des3Util encoding of the password bytes; the plain value is what
        // is stored locally after success.
        request.setPassword(Des3Util.encode3DesBase64(password.getBytes()));
        PCCAPI.getObjObservable(request, UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse response) throws Exception {

                        MobclickAgent.onProfileSignIn(mobile);

                        // The token is written both to MMKV, with an explicit commit, and to the
                        // encrypted prefs under a different key. Keep both in step if either key
                        // changes.
                        SPUtils.getInstance("pcc").put("mobile", mobile);
                        MMKVUtils.userStore.encode("User_Access_Token", response.getAccessToken());
                        MMKVUtils.userStore.commit();
                        SPEncryptUtils.getInstance("pcc").put("access_token", response.getAccessToken());
                        SPUtils.getInstance("pcc").put("user_info", GsonUtils.toJson(response));
                        SPEncryptUtils.getInstance("pcc").put("password", password);
                        // Posted only after every store is written, so a subscriber that reads
                        // them sees the new login.
                        EventBus.getDefault().post(new SelectableFlag(true));

                        // Exactly one exit is taken: goBack returns a result, loginBackToOrigin
                        // just finishes, and otherwise MainActivity starts in a fresh task that
                        // clears this screen with it.
                        if (goBack) {
                            setResult(RESULT_OK);
                            finish();
                            // Because of this return, the goBack branch skips the
                            // SP_APP_TOKEN_SNOW reset below; the other two branches reach it.
                            return;
                        } else if (loginBackToOrigin) {
                            finish();
                        } else {
                            Intent intent = new Intent(getActivityRef(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            if (!TextUtils.isEmpty(pagePath)) {
                                intent.putExtra("PAGE_PATH", pagePath);
                            }
                            startActivity(intent);
                        }
                        SPUtils.getInstance("pcc").put("SP_APP_TOKEN_SNOW", "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        PCCToastUtils.showFail(e.getMessage());
                    }
                });
    }

    /**
     * Handles success the same way as the password path, except that no password is stored and
     * SP_APP_TOKEN_SNOW is not reset. Every error, network failures included, is shown as the
     * wrong-code toast.
     */
    private void loginWithSmsCode(final String mobile, String smsCode) {
        if (!agreeBox.isChecked()) {
            PCCToastUtils.showWarning("请勾选协议");
            return;
        }
        // Here the mobile number comes from the code panel's field, already trimmed by the caller.
        UserLoginRequest request = new UserLoginRequest(mobile, CommonUtils.getGeTuiClientId(getActivityRef()), DeviceUtils.getAndroidID());
        request.setSmsCode(smsCode);
        PCCAPI.getObjObservable(request, UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse response) throws Exception {

                        MobclickAgent.onProfileSignIn(mobile);

                        SPUtils.getInstance("pcc").put("mobile", mobile);
                        MMKVUtils.userStore.encode("User_Access_Token", response.getAccessToken());
                        MMKVUtils.userStore.commit();
                        SPEncryptUtils.getInstance("pcc").put("access_token", response.getAccessToken());
                        SPUtils.getInstance("pcc").put("user_info", GsonUtils.toJson(response));
                        EventBus.getDefault().post(new SelectableFlag(true));

                        if (goBack) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (loginBackToOrigin) {
                            finish();
                        } else {
                            Intent intent = new Intent(getActivityRef(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            if (!TextUtils.isEmpty(pagePath)) {
                                intent.putExtra("PAGE_PATH", pagePath);
                            }
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        PCCToastUtils.showFail("验证码错误");
                    }
                });
    }

    /**
     * The dialog only dismisses itself, and the login screen stays open for a new sign-in. Any
     * exception from showing it becomes a toast instead of escaping onCreate.
     */
    private void showForceLogoutDialog(){
        try {
            DialogHelper.showForceAlertDialog(getActivityRef(), "警告", "请重新登录", new DialogClickListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            PCCToastUtils.showFail(e.getLocalizedMessage());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_register, R.id.tv_register_2, R.id.iv_password_visible, R.id.tv_login_by_code,
              R.id.tv_forget_password, R.id.tv_get_code, R.id.tv_login_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The top-bar Back first leaves the password panel for the code panel; only from
                // the code panel does it leave the screen.
                if (llByPwd.getVisibility() == View.VISIBLE) {
                    llByPwd.setVisibility(View.GONE);
                    llByCode.setVisibility(View.VISIBLE);
                } else {
                    if (kickOut) {
                        // There is no finish call here: NEW_TASK with CLEAR_TASK removes this
                        // activity along with the rest of its task.
                        Intent intent = new Intent(getActivityRef(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_login:
                KeyboardUtils.hideSoftInput(this);
                loginWithPassword();
                break;
            case R.id.iv_password_visible:
                togglePasswordVisibility();
                break;
            case R.id.tv_register_2:
            case R.id.tv_register:
                // Both register links share this branch; the back-to-origin flag is forwarded only
                // when it is set.
                Intent intent = new Intent(getActivityRef(), RegisterActivity.class);
                if (loginBackToOrigin) {
                    intent.putExtra("login_back_to_origin", true);
                }
                startActivity(intent);
                break;
            case R.id.tv_login_by_code:
                // 需要带上手机号
                llByPwd.setVisibility(View.VISIBLE);
                llByCode.setVisibility(View.GONE);
                String mobile = etMobileCode.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    etMobile.setText(mobile);
                }
                break;
            case R.id.tv_forget_password:
                Intent intent2 = new Intent(getActivityRef(), RegisterActivity.class);
                intent2.putExtra("forgot_password", true);
                startActivity(intent2);
                break;
            case R.id.tv_get_code:
                // Only emptiness and an exact length of 11 after trimming are checked, not the
                // characters themselves; a 10- or 12-character entry is rejected.
                if (StringUtils.isEmpty(etMobileCode.getText().toString().trim())) {
                    PCCToastUtils.showFail("手机号不能为空");
                    return;
                } else if (etMobileCode.getText().toString().trim().length() != 11) {
                    PCCToastUtils.showFail("手机号错误");
                    return;
                }
                checkUserAndSendCode(etMobileCode.getText().toString().trim());
                break;
            case R.id.tv_login_code:
                // Repeats the watcher's emptiness rule, so a click that gets through with an empty
                // field shows a toast rather than sending a request.
                if (StringUtils.isEmpty(etMobileCode.getText().toString().trim())) {
                    PCCToastUtils.showFail("手机号不能为空");
                } else if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    PCCToastUtils.showFail("验证码不能为空");
                } else {
                    loginWithSmsCode(etMobileCode.getText().toString().trim(),
                                     etCode.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Attached to both code-panel fields, so editing either one re-evaluates the pair; the button
     * stays disabled until both hold non-blank text.
     */
    class SmsCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String mobile = etMobileCode.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
                tvLoginCode.setEnabled(true);
            } else {
                tvLoginCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same rule for the password panel; because of the trim, a password made only of spaces keeps
     * the button disabled.
     */
    class PasswordLoginWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String mobile = etMobile.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                tvLogin.setEnabled(true);
            } else {
                tvLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 119400 ms left shows 119. The label
            // is also made unclickable on every tick, which blocks repeat requests until onFinish.
            tvGetCode.setText("重新获取 (" + millisUntilFinished / 1000 + ")");
            tvGetCode.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_text_btn_disable));
            tvGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // After the full 120 seconds, the label text, color and clickability are restored.
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_main));
            tvGetCode.setClickable(true);
        }
    }

    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.icon_password_visible);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.icon_password_hidden);
        }
        // Switching the transformation method can move the caret, so it is put back at the end of
        // the text.
        Editable etable = etPassword.getText();
        if (etable == null) {
            return;
        }
        if (etable instanceof Spannable) {
            Selection.setSelection((Spannable) etable, etable.length());
        }
    }

    /**
     * The check proceeds only when the server code is "0"; any other code shows the server's
     * message, and no SMS is requested. The number is read again from the field rather than passed
     * on, so an edit made while the check was in flight is the one that receives the code.
     */
    public void checkUserAndSendCode(String mobile) {
        PCCAPI.getObjObservable(new CheckUserRequest(mobile), CheckUserResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckUserResponse>() {
                    @Override
                    public void accept(CheckUserResponse response) throws Exception {
                        if ("0".equals(response.getCode())){
                            requestVerificationCode(etMobileCode.getText().toString().trim());
                        } else {
                            PCCToastUtils.showWarning(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        PCCToastUtils.showFail(e.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top-bar Back on the code panel, but the hardware Back never switches
        // panels.
        if (kickOut) {
            Intent intent = new Intent(getActivityRef(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        hideTopBar();

        // When the intent lacks them, all flags default to false and pagePath to null.
        Intent intent = getIntent();
        if (intent != null) {
            goBack = intent.getBooleanExtra("go_back", false);
            kickOut = intent.getBooleanExtra("kick_out", false);
            loginBackToOrigin = intent.getBooleanExtra("login_back_to_origin", false);
            boolean tokenInvalid = intent.getBooleanExtra("token_invalid", false);
            if (tokenInvalid){
                // A token_invalid launch shows the re-login alert over the form, and the rest of
                // the setup still runs.
                showForceLogoutDialog();
            }
            pagePath = intent.getStringExtra("PAGE_PATH");
        }

        // 120 seconds, counted in one-second ticks.
        countDownTimer = new SmsCountDownTimer(120 * 1000, 1000);

        ViewUtils.initEditClear(etMobile, ivClearMobile);
        ViewUtils.initEditClear(etPassword, ivClearPassword);
        // Length caps: 20 characters for the mobile field and 16 for the password.
        ViewUtils.setInputFilter(etMobile, 20);
        ViewUtils.setInputFilter(etPassword, 16);

        // Each field gets its own watcher instance, but every watcher reads both fields, so the
        // order of edits does not matter.
        etMobile.addTextChangedListener(new PasswordLoginWatcher());
        etPassword.addTextChangedListener(new PasswordLoginWatcher());

        etMobileCode.addTextChangedListener(new SmsCodeWatcher());
        etCode.addTextChangedListener(new SmsCodeWatcher());

        String messageContent = agreeTitleTv.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(messageContent);

        ForegroundColorSpan normalSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_blue));
        // The span offsets are fixed: ranges 0–10 and 21–22 get one color, while 10–21 and 22–end
        // get the other and are made clickable. The layout text must be at least 22 characters
        // long or setSpan throws, and changing the wording means recomputing these offsets.
        builder.setSpan(normalSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_grey));
        builder.setSpan(blueSpan, 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan normalSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.login_blue));
        builder.setSpan(normalSpan2, 21, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.login_grey));
        builder.setSpan(blueSpan2, 22, messageContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens WebViewActivity for the first linked range; the underline is turned off, so the
        // link shows only by color.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", "https://h5.app.example/h5/service.html");
                getActivityRef().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span, 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same for the second range, which runs to the end of the text.
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", "https://h5.app.example/h5/agreement.html");
                getActivityRef().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span2, 22, messageContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeTitleTv.setText(builder);
        // LinkMovementMethod is required for the ClickableSpans to receive taps; the transparent
        // highlight hides the press background.
        agreeTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTitleTv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent reaches this existing instance in back-to-origin mode, the screen
        // closes with RESULT_OK. Otherwise the new intent is ignored and the original extras stay
        // in effect.
        if (loginBackToOrigin) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive bar setup runs again on every resume, with keyboard handling enabled.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true, 21);
        mImmersionBar.init();
    }
}
