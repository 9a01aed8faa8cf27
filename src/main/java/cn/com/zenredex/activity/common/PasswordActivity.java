/*
 * Screen where the user sets a password for a mobile number, either to create an account or to
 * reset a forgotten password, and is then logged in or returned to the login screen. onCreate
 * reads the mobile, forgot_password and login_back_to_origin extras. Tapping confirm runs
 * validatePassword, then resetPassword when forgotPassword is set, or registerUser otherwise. A
 * successful reset always continues into loginByPassword, while a successful registration does so
 * only when loginBackToOrigin is set. The password field carries the validated text from
 * validation into the network calls.
 */
package cn.com.zenredex.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.AddUserRequest;
import cn.com.zenredex.api.request.RetrievePasswordRequest;
import cn.com.zenredex.api.request.UserLoginRequest;
import cn.com.zenredex.api.response.AddUserResponse;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;
import cn.com.zenredex.util.encrypt.SPEncryptUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PasswordActivity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;

    /**
     * Starts false, and each tap on the eye icon flips it.
     */
    private boolean passwordVisible;
    private String mobile; // 手机号
    private boolean forgotPassword; // 忘记密码
    /**
     * Written by validatePassword and again, trimmed, by resetPassword; read by registerUser and
     * loginByPassword, which also saves it in the encrypted preferences.
     */
    private String password;
    // 确认后回到登录页并自动登录
    private boolean loginBackToOrigin;

    /**
     * Builds a login request from the mobile, the GeTui client id and the Android ID, and stores
     * the session on success. Errors from the request reach the throwable consumer and show a
     * toast. An exception thrown while building the request or subscribing is only printed.
     */
    private void loginByPassword(){
        try {
            UserLoginRequest request = new UserLoginRequest(mobile, CommonUtils.getGeTuiClientId(getActivityRef()), DeviceUtils.getAndroidID());
            // 密码要加密
            request.setPassword(Des3Util.encode3DesBase64(password.getBytes()));
            PCCAPI.getObjObservable(request, UserLoginResponse.class).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<UserLoginResponse>() {
                        @Override
                        public void accept(UserLoginResponse response) {
                            // 友盟统计绑定手机号
                            MobclickAgent.onProfileSignIn(mobile);
                            // 登录成功
                            String accessToken = response.getAccessToken();
                            // Session state goes to several stores: the mobile in plain "pcc"
                            // prefs, the token in both MMKV and encrypted prefs, the whole
                            // response as JSON in user_info, and the raw password in encrypted
                            // prefs.
                            SPUtils.getInstance("pcc").put("mobile", mobile);
                            MMKVUtils.mmkv.putString("User_Access_Token",response.getAccessToken());
                            MMKVUtils.mmkv.commit();
                            SPEncryptUtils.getInstance("pcc").put("access_token",accessToken);
                            SPUtils.getInstance("pcc").put("user_info", GsonUtils.toJson(response));
                            SPEncryptUtils.getInstance("pcc").put("password",password);
                            Intent intent = new Intent(getActivityRef(), LoginActivity.class);
                            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                            // LoginActivity, including this one, and hands the intent to that
                            // instance instead of creating a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("login_back_to_origin", true);
                            // 发送登录成功事件
                            EventBus.getDefault().post(new SelectableFlag(true));
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            PCCToastUtils.showFail(throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts 6 to 16 characters, each a letter, a digit or one of !@#$%^&*(). For example,
     * "abc12" (5 characters) fails the length check, and "abc 123" fails the pattern because of
     * the space. The password field is assigned even when validation fails.
     */
    private boolean validatePassword() {
        password = etPassword.getText().toString();
        if (password.length() < 6 || password.length() > 16) {
            PCCToastUtils.showWarning("密码长度为6~16位");
            return false;
        } else {
            if (!RegexUtils.isMatch("^[A-Za-z0-9!@#$%^&*()]+$", password)) {
                PCCToastUtils.showWarning("请输入正确密码格式");
                return false;
            }
        }

        return true;
    }

    private void setupPasswordInput() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked while typing; length and character rules are applied
                // later, on the confirm tap.
                if (s.length() > 0) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cap passed here is the same 16 as the upper bound in validatePassword.
        ViewUtils.setInputFilter(etPassword, 16);
    }

    /**
     * 调用注册用户接口
     */
    private void registerUser() {
        // Uses the password set by validatePassword, which onViewClicked always runs first.
        AddUserRequest request = new AddUserRequest(mobile, Des3Util.encode3DesBase64(password.getBytes()));
        PCCAPI.getObjObservable(request, AddUserResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddUserResponse>() {
                    @Override
                    public void accept(AddUserResponse response) {
                        // 跳转登录页面
                        if (loginBackToOrigin) {
                            loginByPassword();
                        } else {
                            Intent intent = new Intent(getActivityRef(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        //注册成功行为
                        SnowplowTrackerUtils.snowUserRegist();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 重新设置密码接口
     */
    private void resetPassword() {
        // The field is re-read with trim, but validatePassword's pattern already rejects spaces,
        // so the trimmed text equals the validated text.
        password = etPassword.getText().toString().trim();
        RetrievePasswordRequest request = new RetrievePasswordRequest(mobile, Des3Util.encode3DesBase64(password.getBytes()));
        PCCAPI.getObjObservable(request, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        // The Boolean value is not inspected, so any emitted result leads straight
                        // to login.
                        loginByPassword();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 密码可见
     */
    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.mipmap.ic_password_visible);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.mipmap.ic_password_invisible);
        }
        // 设置光标在文字末尾
        Editable editable = etPassword.getText();
        // The instanceof test already rules out null.
        if (editable != null && editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects; onDestroy unregisters
        // without a check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Absent extras leave mobile null and both flags false, so the default path is
        // registration.
        mobile = getIntent().getStringExtra("mobile");
        forgotPassword = getIntent().getBooleanExtra("forgot_password", false);
        loginBackToOrigin = getIntent().getBooleanExtra("login_back_to_origin", false);

        setupPasswordInput();
        // The clear icon is paired with the password field here, not with a mobile field.
        ViewUtils.initEditClear(etPassword, ivClearMobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersion settings are applied on every resume, not once in onCreate.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true, 21);
        immersionBar.init();
    }

    @OnClick({R.id.back, R.id.iv_password_visible, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_password_visible:
                togglePasswordVisibility();
                break;
            case R.id.tv_confirm:
                // Taps that CommonUtils.isFastClick flags are ignored, on top of ButterKnife's
                // debouncing.
                if (!CommonUtils.isFastClick()) {
                    if (validatePassword()) {
                        if (forgotPassword) {
                            resetPassword();
                        } else {
                            // 注册用户来这里
                            registerUser();
                        }
                    }
                }
                break;
        }
    }
}
