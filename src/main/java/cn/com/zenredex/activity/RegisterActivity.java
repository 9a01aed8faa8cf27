/*
 * Drives the first screen of both sign-up and password recovery. The user enters a mobile number,
 * and in sign-up mode must also tick the rules checkbox before the next-step button is enabled.
 * Pressing next step posts the number to the checkUser endpoint, and the server's inner code
 * decides whether a verification code is requested through generatingVerificationCode. After that
 * request succeeds, VerificationCodeActivity opens with the number and both mode flags. The
 * forgot_password intent extra fixes the mode for the activity's whole lifetime, and rulesAccepted
 * together with the text length decides whether the button is enabled.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestCheckMobileBean;
import cn.com.zenredex.model.request.RequestVerificationCodeBean;
import cn.com.zenredex.model.response.ResponseCheckMobileBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.iv_rules_status)
    ImageView ivRulesStatus;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_rules)
    LinearLayout llRules;
    /**
     * Clause page address read from cached JSON in loadH5Link; it stays null when nothing parses
     * and is then passed as is to WebViewActivity.
     */
    private String clauseUrl;
    /**
     * Sign-up mode only: the next-step button can become enabled only while this is true; it flips
     * each time the rules row is tapped.
     */
    private boolean rulesAccepted = false;
    /**
     * Read once from the intent; true hides the rules row, lets text alone enable next step, and
     * makes sendVerificationCode request type 4.
     */
    private boolean isForgotPassword;
    /**
     * Forwarded unchanged to VerificationCodeActivity; when true this activity is also added to
     * PCCApplication's list.
     */
    private boolean loginBackToOrigin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        isForgotPassword = getIntent().getBooleanExtra("forgot_password", false);
        loginBackToOrigin = getIntent().getBooleanExtra("login_back_to_origin", false);
        // Only instances opened with login_back_to_origin set are added to the application's
        // activity list.
        if (loginBackToOrigin) {
            PCCApplication.addActivity(this);
        }
        loadH5Link();
        setupMobileInput();
        // The rules row is hidden in recovery mode, so rulesAccepted never gates the button there.
        if (isForgotPassword) {
            llRules.setVisibility(View.GONE);
            tvTitle.setText("找回密码");
        } else {
            llRules.setVisibility(View.VISIBLE);
        }

        ViewUtils.initEditClear(etMobile, ivClearMobile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置沉浸式布局，浸入状态栏
        ImmersionBar.with(this).a(true, 21).b();
    }

    private void loadH5Link() {
        // Reads the JSON string stored under key h5_link in the h5_link preferences; Gson returns
        // null for missing input, which leaves clauseUrl unset.
        String s = SPUtils.getInstance("h5_link").getString("h5_link");
        ResponseH5LinkBean responseH5LinkBean = new Gson().fromJson(s, ResponseH5LinkBean.class);
        if (responseH5LinkBean != null) {
            clauseUrl = responseH5LinkBean.getCluase();
        }
    }

    private void setupMobileInput() {
        ViewUtils.setInputFilter(etMobile, 20);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In sign-up mode the length only matters once the rules are accepted; before that
                // the button is left as it is, and the rules toggle keeps it disabled.
                if (!isForgotPassword) {
                    if (rulesAccepted) {
                        // The length here is untrimmed, so spaces alone enable the button; the
                        // click handler trims the text and ignores such input.
                        if (s.length() > 0) {
                            tvStep.setEnabled(true);
                        } else {
                            tvStep.setEnabled(false);
                        }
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

    @OnClick({R.id.iv_left, R.id.tv_step, R.id.tv_rules, R.id.ll_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_step:
                // Returns early when CommonUtils.isFastClick reports true, so no checkUser request
                // is posted for that tap.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                String mobile = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                checkMobile(mobile);
                break;
            case R.id.tv_rules:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // clauseUrl may still be null here if no H5 link JSON was cached.
                intent.putExtra("url", clauseUrl);
                startActivity(intent);
                break;
            case R.id.ll_rules:
                // Unticking always disables next step. Ticking enables it only if the trimmed
                // number is non-empty, so input of only spaces stays disabled.
                if (rulesAccepted) {
                    rulesAccepted = false;
                    tvStep.setEnabled(false);
                    ivRulesStatus.setImageResource(R.mipmap.ic_cbx_unselected);
                } else {
                    rulesAccepted = true;
                    String currentMobile = etMobile.getText().toString().trim();
                    if (currentMobile.length() > 0) {
                        tvStep.setEnabled(true);
                    } else {
                        tvStep.setEnabled(false);
                    }
                    ivRulesStatus.setImageResource(R.mipmap.ic_cbx_selected);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses two levels of result codes: openApiCode must be "0" for the call itself, then the
     * body's code picks the branch. Recovery mode proceeds only on body code "0". Sign-up mode
     * proceeds only on "20" and shows the server message as a warning for "0" or any other code.
     * For example, a sign-up check returning body code "0" shows a warning and sends no
     * verification code.
     */
    public void checkMobile(String mobile) {
        RequestCheckMobileBean requestCheckMobileBean = new RequestCheckMobileBean(mobile);
        PCCHttpUtilsNew.postJson("checkUser", requestCheckMobileBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String openApiCode, String message, String jsonData, String rspTm) {
                LogUtils.json(jsonData);
                if ("0".equals(openApiCode)) {
                    ResponseCheckMobileBean responseCheckMobileBean = new Gson().fromJson(jsonData, ResponseCheckMobileBean.class);
                    // A body that parses to null gives no feedback at all.
                    if (responseCheckMobileBean != null) {
                        String code = responseCheckMobileBean.getCode();
                        if (isForgotPassword) {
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
                } else {
                    // A non-zero openApiCode shows the message as a failure toast rather than a
                    // warning.
                    PCCToastUtils.showFail(message);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String throwableMsg) {

            }
        });
    }

    /**
     * Called only from checkMobile, after the number passes the current mode's check.
     */
    private void sendVerificationCode(String mobile) {
        /*
        3 注册
        4 忘记密码
         */
        String type = isForgotPassword ? "4" : "3";
        RequestVerificationCodeBean requestVerificationCodeBean = new RequestVerificationCodeBean(mobile, type);

        // Unlike the checkUser call, this call also passes the activity context to postJson.
        PCCHttpUtilsNew.postJson("generatingVerificationCode", getContext(), requestVerificationCodeBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String openApiCode, String messge, String jsonData, String rspTm) {
                LogUtils.i(jsonData);
                LogUtils.i("msg------" + messge);
                if ("0".equals(openApiCode)) {
                    PCCToastUtils.showSuccess(messge);
                    // The next screen gets the number and both flags so it continues in the same
                    // mode; this activity is not finished and stays beneath it.
                    Intent intent = new Intent(getContext(), VerificationCodeActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("forgot_password", isForgotPassword);
                    intent.putExtra("login_back_to_origin", loginBackToOrigin);
                    startActivity(intent);
                } else {
                    LogUtils.i("msg2------" + messge);
                    PCCToastUtils.showFail(messge);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String throwableMsg) {

            }
        });
    }
}
