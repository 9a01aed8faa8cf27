/*
 * Changes the login password through three masked fields, each with a clear icon and an eye icon
 * that toggles plain text. Submit checks the input locally in a fixed order. Only then are the old
 * and new passwords passed through Des3Util and sent with PCCAPI. The reply is handled on the main
 * thread: a true result shows a success toast, any result closes the screen, and an error keeps
 * the screen open and shows its message.
 */
package cn.com.zenredex.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.UpdatePasswordRequest;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * description: 修改登录密码
 */

public class ChangeLoginPwdActivity extends BaseActivity {

	@BindView(R.id.et_oldpwd)
	EditText etOldpwd;
	@BindView(R.id.iv_clear_now)
	ImageView ivClearNow;
	@BindView(R.id.iv_password_now)
	ImageView ivPasswordNow;
	@BindView(R.id.et_newpwd)
	EditText etNewpwd;
	@BindView(R.id.iv_clear_new)
	ImageView ivClearNew;
	@BindView(R.id.iv_password_new)
	ImageView ivPasswordNew;
	@BindView(R.id.et_newpwd_again)
	EditText etNewpwdAgain;
	@BindView(R.id.iv_clear_again)
	ImageView ivClearAgain;
	@BindView(R.id.iv_password_again)
	ImageView ivPasswordAgain;

	/**
	 * Each flag says whether its field currently shows plain text. All start false to match the
	 * masked fields.
	 */
	private boolean isOldPwdVisible = false;
	private boolean isNewPwdVisible = false;
	private boolean isConfirmPwdVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		ButterKnife.bind(this);
		initTitle();
	}

	/**
	 * 标题设置
	 */
	private void initTitle() {
		setTitle(R.string.setup_changepwd);
		// Field setup is chained from the title setup, so it runs once in onCreate, after
		// ButterKnife.bind has filled the view fields.
		initEditEdit();
	}

	private void initEditEdit() {
		//set edittext clear enable
		ViewUtils.initEditClear(etOldpwd, ivClearNow);
		ViewUtils.initEditClear(etNewpwd, ivClearNew);
		ViewUtils.initEditClear(etNewpwdAgain, ivClearAgain);

		//限制输入长度
		ViewUtils.setInputFilter(etOldpwd, 16);
		// All three fields are capped at 16 characters, the same bound that is checked on submit.
		ViewUtils.setInputFilter(etNewpwd, 16);
		ViewUtils.setInputFilter(etNewpwdAgain, 16);
	}

	/**
	 * 修改密码
	 */
	private void updatePassword(String oldPwd, String newPwd) {

		// Both passwords are turned into bytes and encoded with Des3Util.encode3DesBase64 before
		// the request is built. The reply is read as a Boolean.
		PCCAPI.getObjObservable(new UpdatePasswordRequest(Des3Util.encode3DesBase64(oldPwd.getBytes()), Des3Util.encode3DesBase64(newPwd.getBytes())), Boolean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						// A false result shows no toast, but the screen still closes below.
						if (aBoolean) {
							PCCToastUtils.showSuccess("修改密码成功");
						}
						finish();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						// On error the screen stays open with its input, so the user can submit
						// again.
						PCCToastUtils.showFail(throwable.getMessage());
					}
				});

	}

	@OnClick({R.id.iv_password_now, R.id.iv_password_new, R.id.iv_password_again, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_password_now:
				toggleOldPwdVisibility(etOldpwd, ivPasswordNow);
				break;
			case R.id.iv_password_new:
				toggleNewPwdVisibility(etNewpwd, ivPasswordNew);
				break;
			case R.id.iv_password_again:
				toggleConfirmPwdVisibility(etNewpwdAgain, ivPasswordAgain);
				break;
			case R.id.btn_submit:

				// The text is not trimmed, so spaces count toward the length and then fail the
				// pattern check.
				String nowString = etOldpwd.getText().toString();
				String newpwdString = etNewpwd.getText().toString();
				// The checks stop at the first failure: current empty, new empty, confirmation
				// empty, then mismatch. Only the new password is checked for length and
				// characters.
				String newpwdAgainString = etNewpwdAgain.getText().toString();
				//input verify
				if (TextUtils.isEmpty(nowString)) {
					ToastUtils.showShort("请输入当前密码");
				} else if (TextUtils.isEmpty(newpwdString)) {
					ToastUtils.showShort("请输入新密码");
				} else if (TextUtils.isEmpty(newpwdAgainString)) {
					ToastUtils.showShort("请确认密码");
				} else if (!newpwdString.equals(newpwdAgainString)) {
					ToastUtils.showShort("新密码输入不一致");
				} else {
					// 验证密码
					if (newpwdString.length() < 6 || newpwdString.length() > 16) {
						// For example, "abc12" has 5 characters and stops here.
						PCCToastUtils.showWarning("密码长度为6~16位");
						return;
					}
					// Allows only ASCII letters, digits and !@#$%^&*(). For example, "abc123"
					// passes, while "abc 123" fails because of the space.
					String regEx = "^[A-Za-z0-9!@#$%^&*()]+$";
					if (!RegexUtils.isMatch(regEx, newpwdString)) {
						PCCToastUtils.showWarning("请输入正确密码格式");
						return;
					}
					//start change pwd
					hideKeyboard();
					// The current password is sent exactly as typed. The confirmation was already
					// proven equal to the new password.
					updatePassword(nowString, newpwdString);
				}
				break;
		}
	}

	/**
	 * 老密码是否明文
	 */
	public void toggleOldPwdVisibility(EditText editText, ImageView imageView) {
		// The flag is flipped first, so the branch applies the new state: plain text with the open
		// eye, or masked with the closed eye.
		isOldPwdVisible = !isOldPwdVisible;
		if (isOldPwdVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_open_eye_icon);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_close_eye_icon);
		}
		// Changing the transformation method can move the cursor, so the cursor is put back after
		// the last character.
		Editable etable = editText.getText();
		if (etable != null) {
			if (etable instanceof Spannable) {
				Selection.setSelection(etable, etable.length());
			}
		}
	}

	/**
	 * 新密码是否明文
	 */
	public void toggleNewPwdVisibility(EditText editText, ImageView imageView) {
		// Same steps as the old-password toggle, but isNewPwdVisible keeps this field's state
		// apart.
		isNewPwdVisible = !isNewPwdVisible;
		if (isNewPwdVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_open_eye_icon);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_close_eye_icon);
		}
		Editable etable = editText.getText();
		if (etable != null) {
			if (etable instanceof Spannable) {
				Selection.setSelection(etable, etable.length());
			}
		}
	}

	/**
	 * 确认密码是否明文
	 */
	public void toggleConfirmPwdVisibility(EditText editText, ImageView imageView) {
		// Same steps again, tracked by isConfirmPwdVisible.
		isConfirmPwdVisible = !isConfirmPwdVisible;
		if (isConfirmPwdVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_open_eye_icon);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.bp_close_eye_icon);
		}
		Editable etable = editText.getText();
		if (etable != null) {
			if (etable instanceof Spannable) {
				Selection.setSelection(etable, etable.length());
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		//初始化沉浸式
		ImmersionBar immersionBar = (ImmersionBar.with(this));
		// The bar settings, including keyboard handling, are applied again on every resume.
		immersionBar.keyboardEnable(true, 21);
		immersionBar.init();
	}
}
