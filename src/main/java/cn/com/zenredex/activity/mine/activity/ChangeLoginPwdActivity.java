/*
 * Changes the login password through three input fields. Each field has a clear button, a
 * 16-character input filter and an eye icon that toggles it between masked and plain text. On
 * submit, the code checks that all fields are filled, that the two new entries match, and that the
 * new password is 6 to 16 characters from letters, digits and !@#$%^&*(). It then encodes both
 * passwords with Des3Util and posts them to "updatePassword". A "0" code shows the server message
 * and closes the screen; any other code shows the message as a failure.
 */
package cn.com.zenredex.activity.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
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
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestChangePwdBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.tencent.map.lib.util.StringUtil;

/**
 * 修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {
    //各密码输入框当前是否以明文显示，点击小眼睛切换
    private boolean oldPwdVisible = false;
    /**
     * Each flag starts false to match the masked fields. The toggle methods flip it before
     * choosing the transformation, so flag and icon stay in step as long as only those methods
     * change the field.
     */
    private boolean newPwdVisible = false;
    private boolean againPwdVisible = false;

    /**
     * Filled by the generated binding during onCreate; the toolbar and left/right views are bound
     * here but not used by this class.
     */
    @BindView(R.id.et_newpwd) EditText etNewpwd;
    @BindView(R.id.et_newpwd_again) EditText etNewpwdAgain;
    @BindView(R.id.et_oldpwd) EditText etOldpwd;
    @BindView(R.id.iv_clear_again) ImageView ivClearAgain;
    @BindView(R.id.iv_clear_new) ImageView ivClearNew;
    @BindView(R.id.iv_clear_now) ImageView ivClearNow;
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.iv_password_again) ImageView ivPasswordAgain;
    @BindView(R.id.iv_password_new) ImageView ivPasswordNew;
    @BindView(R.id.iv_password_now) ImageView ivPasswordNow;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_bar_title) TextView tvBarTitle;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);
        PCCApplication.a(this);
        initViews();
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so these bar settings are applied again when
        // the user returns from another screen.
        ImmersionBar.with(this).a(true, 21).b();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        setTitle(R.string.mine_change_login_pwd);

        // Each clear icon is paired with its own field, so clearing one never touches the others.
        ViewUtils.initEditClear(etOldpwd, ivClearNow);
        ViewUtils.initEditClear(etNewpwd, ivClearNew);
        ViewUtils.initEditClear(etNewpwdAgain, ivClearAgain);
        // The 16 passed here is the same upper bound that the submit check enforces.
        ViewUtils.setInputFilter(etOldpwd, 16);  //密码长度限制
        ViewUtils.setInputFilter(etNewpwd, 16);
        ViewUtils.setInputFilter(etNewpwdAgain, 16);
    }

    /**
     * 当前密码
     */
    public void toggleOldPwdVisibility(EditText editText, ImageView imageView) {
        // The flag flips first, so the first tap on a masked field switches it to plain text.
        oldPwdVisible = !oldPwdVisible;

        //密码可见，显示明文
        if (oldPwdVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_visible);
        } else {
            //不显示密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_invisible);
        }

        //将光标移到文本末尾
        CharSequence text = editText.getText();
        // The instanceof check guards the cast; when the text is not Spannable, the cursor is
        // simply left where it is.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 新密码
     */
    public void toggleNewPwdVisibility(EditText editText, ImageView imageView) {
        // Same flow as the current-password toggle, but with its own flag, so each field's
        // visibility is independent.
        newPwdVisible = !newPwdVisible;

        if (newPwdVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_visible);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_invisible);
        }

        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 再次输入新密码
     */
    public void toggleAgainPwdVisibility(EditText editText, ImageView imageView) {
        // Same flow again for the confirmation field, driven by againPwdVisible.
        againPwdVisible = !againPwdVisible;

        if (againPwdVisible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_visible);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_password_invisible);
        }

        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 小眼睛，用来设置明文密文显示;提交按钮
     */
    @OnClick({R.id.iv_password_again, R.id.iv_password_new, R.id.iv_password_now, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The eye icons and the submit button share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_password_again:
                toggleAgainPwdVisibility(etNewpwdAgain, ivPasswordAgain);
                break;
            case R.id.iv_password_new:
                toggleNewPwdVisibility(etNewpwd, ivPasswordNew);
                break;
            case R.id.iv_password_now:
                toggleOldPwdVisibility(etOldpwd, ivPasswordNow);
                break;
            case R.id.tv_submit:
                //提交
                String now = etOldpwd.getText().toString();
                String newPass = etNewpwd.getText().toString();
                String againPass = etNewpwdAgain.getText().toString();
                //判断是否为空
                if (StringUtil.isEmpty(now)) {
                    ToastUtils.showShort("请输入当前密码");
                    return;
                } else if (StringUtil.isEmpty(newPass)) {
                    ToastUtils.showShort("请输入新密码");
                    return;
                } else if (StringUtil.isEmpty(againPass)) {
                    ToastUtils.showShort("请确认密码");
                    return;
                } else if (!newPass.equals(againPass)) {
                    ToastUtils.showShort("新密码输入不一致");
                    return;
                }
                //密码长度为6至16位
                if (newPass.length() < 6 || newPass.length() > 16) {
                    PCCToastUtils.showWarning("密码长度为6~16位");
                    return;
                }
                //只能输入数字字母特殊字符组合
                if (!RegexUtils.isMatch("^[A-Za-z0-9!@#$%^&*()]+$", newPass)) {
                    PCCToastUtils.showWarning("请输入正确密码格式");
                    return;
                }
                // Reached only after every check passes, immediately before the request goes out.
                f();
                submitNewPassword(now, newPass);
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword(String now, String newPass) {
        // Each password is turned into bytes with the platform default charset (UTF-8 on Android)
        // before encoding, so the server receives encoded values, not plain text.
        RequestChangePwdBean requestBean = new RequestChangePwdBean(
                Des3Util.encode3DesBase64(now.getBytes()), Des3Util.encode3DesBase64(newPass.getBytes()));
        // The outcome is decided by the returned code alone, not by whether the request itself
        // completed.
        PCCHttpUtilsNew.postJson("updatePassword", requestBean, "", null, new PCCCallback() {
            @Override public void onSuccess(String code, String message, String obj, String extra) {
                // "0" is the only success code; finish closes the screen so the user returns to
                // the previous one.
                if ("0".equals(code)) {
                    PCCToastUtils.showSuccess(message); //修改成功
                    finish();
                } else {
                    PCCToastUtils.showFail(message);
                }
            }
            @Override public void onError(Response<String> error, OpenAPIRESPONSE response, String msg) {
            }
        });
    }
}
