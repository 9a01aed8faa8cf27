/*
 * Lets the user edit a contact name and phone number and returns them to the caller. Initial
 * values come from the "name" and "phone_number" intent extras, and the phone falls back to
 * CommonUtils.getMobile(). Confirm validates the input, stores the name through
 * CommonUtils.setContactName, and returns both values with RESULT_OK. The back icon finishes
 * without setting a result.
 */
package cn.com.zenredex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.StringUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ContactInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Values from the intent; either may be null when the extra is absent.
     */
    String initialName;
    String initialPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        tvBarTitle.setText(getString(R.string.contact_info));
        if (getIntent() != null) {
            initialName = getIntent().getStringExtra("name");
            initialPhoneNumber = getIntent().getStringExtra("phone_number");
        }
        fillInitialValues();
        showKeyboardDelayed(etName);
    }

    private boolean validateInput() {
        // Requires a non-empty phone of exactly 11 characters, without checking for digits. For
        // example, "1380013800" has 10 characters and shows the phone-error toast.
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.warn_input_phone_number));
            return false;
        } else {
            String inputText = etPhoneNumber.getText().toString();
            if (inputText.length() == 11) {
                // The name is optional; only a non-empty name must pass StringUtils.userInfo.
                if (!StringUtils.isEmpty(etName.getText().toString())) {
                    if (!StringUtils.userInfo(etName.getText().toString())) {
                        ToastUtils.showShort("姓名含有非法字符");
                        return false;
                    }
                }
                return true;
            } else {
                ToastUtils.showShort("手机号输入错误");
                return false;
            }
        }
    }

    private void fillInitialValues() {
        etName.setText(initialName);
        Editable editable = etName.getText();
        if (editable != null) {
            //获得CharSequence对应的Spannable对象
            if (editable instanceof Spannable) {
                Spannable spanText = (Spannable) editable;
                //获得Spannable对应的Selection对象
                Selection.setSelection(spanText, editable.length());
            }
        }
        if (!TextUtils.isEmpty(initialPhoneNumber)) {
            etPhoneNumber.setText(initialPhoneNumber);
        } else {
            // With no phone passed in, the stored mobile number is used.
            etPhoneNumber.setText(CommonUtils.getMobile());
        }
    }

    @OnClick({R.id.iv_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_confirm:
                if (validateInput()) {
                    CommonUtils.setContactName(etName.getText().toString());
                    // Reuses the launching intent, so its other extras go back along with the
                    // updated name and phone.
                    Intent intent = getIntent();
                    intent.putExtra("name", etName.getText().toString());
                    intent.putExtra("phone_number", etPhoneNumber.getText().toString());
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                }
                break;
        }
    }
}
