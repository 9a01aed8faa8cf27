/*
 * Collects a card number and password and binds the card to the current user in two server calls
 * made in order. The number can arrive prefilled through the "card_number" extra from the scanner
 * screen. Confirm validates the input, then checkCard runs; only when that returns code "0" with a
 * body that parses does bindCard run. A successful bind posts a sticky ToggleState(true) and
 * brings MainActivity to the front. A non-zero code at either step shows the server message as a
 * failure toast. The cardNumber and cardPassword fields are refreshed from the text boxes before
 * each request.
 */
package cn.com.zenredex.activity.card;

import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestBindCardBean;
import cn.com.zenredex.model.request.RequestCardCheckBean;
import cn.com.zenredex.model.response.ResponseCardTypeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.util.ViewUtils;

import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;

public class CardBindInputActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_card_password)
    EditText etCardPassword;
    @BindView(R.id.iv_clear_mobile)
    ImageView ivClearMobile;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;

    /**
     * Starts as false to match the masked transformation that initViews sets.
     */
    private boolean passwordVisible = false;
    private String cardNumber;
    private String cardPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_input);
        ButterKnife.bind(this);

        // When the screen is opened without the extra, this is null, and TextUtils.isEmpty treats
        // null as empty, so the field is left untouched.
        cardNumber = getIntent().getStringExtra("card_number");
        if (!TextUtils.isEmpty(cardNumber)) {
            etCardNumber.setText(cardNumber);
        }
        initViews();
    }

    @OnClick({R.id.iv_left, R.id.tv_confirm, R.id.iv_password_visible})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            finish();
        } else if (i == R.id.tv_confirm) {
            // validateInput also stores the trimmed values in the fields checkCard reads, so it
            // must run first.
            if (validateInput()) {
                checkCard();
            }
        } else if (i == R.id.iv_password_visible) {
            togglePasswordVisible();
        }
    }

    private void checkCard() {
        // This check request carries the stored password as returned by CommonUtils.getPassword.
        // The bind request carries a 3DES/Base64-encoded form.
        RequestCardCheckBean requestCheckCardBean = new RequestCardCheckBean(
                CommonUtils.getMobile(),
                "TEST",
                cardNumber,
                cardPassword,
                CommonUtils.getMobile(),
                CommonUtils.getPassword(), "false");
        PCCHttpUtils.postJson("checkCard", getActivityRef(), requestCheckCardBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String body, String extObject) {
                AppLog.json(body);
                if ("0".equals(code)) {
                    Gson jsonParser = new Gson();
                    // Gson returns null for an empty body, and in that case nothing further
                    // happens.
                    ResponseCardTypeBean cardTypeBean = jsonParser.fromJson(body,
                            ResponseCardTypeBean.class);
                    if (cardTypeBean != null) {
                        cardTypeBean.getCardType();
                        bindCard();
                    }

                } else {
                    PCCToastUtils.showFail(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE errorResponse, String msg) {

            }
        });
    }

    private boolean validateInput() {
        // Values are trimmed before checking, so "  123 " is sent as "123" and a field of only
        // spaces counts as empty.
        cardNumber = etCardNumber.getText().toString().trim();
        cardPassword = etCardPassword.getText().toString().trim();

        if (TextUtils.isEmpty(cardNumber)) {
            PCCToastUtils.showWarning("请输入卡号");
            return false;
        }

        // The order of checks is emptiness, then StringUtils.isNumeric on the number, then
        // emptiness of the password. Only the first failure is shown.
        if (!StringUtils.isNumeric(cardNumber)) {
            PCCToastUtils.showWarning("卡号格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(cardPassword)) {
            PCCToastUtils.showWarning("请填写卡密码");
            return false;
        }
        return true;
    }

    private void bindCard() {
        RequestBindCardBean requestBindCardBean = buildBindCardBean();
        PCCHttpUtils.postJson("bindCard", getActivityRef(), requestBindCardBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String body, String extObject) {
                AppLog.info(body);
                if ("0".equals(code)) {
                    PCCToastUtils.showSuccess(msg);
                    // The event is sticky, so a subscriber that registers after this post, such as
                    // the screen being brought forward, still receives it.
                    EventBus.getDefault().postSticky(new ToggleState(true));
                    Intent intent = new Intent(getActivityRef(), MainActivity.class);
                    // If MainActivity is already in the task, CLEAR_TOP finishes every activity
                    // above it, including this screen and the scanner. SINGLE_TOP hands the intent
                    // to the existing instance instead of creating a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    PCCToastUtils.showFail(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE errorResponse, String msg) {
            }
        });
    }

    @NonNull
    private RequestBindCardBean buildBindCardBean() {
        // The text boxes are read again without validation. This relies on being reached only
        // after validateInput and a successful checkCard.
        cardNumber = etCardNumber.getText().toString().trim();
        cardPassword = etCardPassword.getText().toString().trim();
        return new RequestBindCardBean(
                CommonUtils.getMobile(),
                "TEST",
                cardNumber,
                cardPassword,
                CommonUtils.getMobile(),
                Des3Util.encode3DesBase64(CommonUtils.getPassword().getBytes()), "false",
                CommonUtils.getGender(),
                CommonUtils.getYear(),
                CommonUtils.getMonth(),
                CommonUtils.getDay());
    }

    private void initViews() {
        // Each tap starts a new scanner activity on top of this one, and this screen stays on the
        // back stack.
        findViewById(R.id.tv_use_card_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardBindInputActivity.this, CardBindActivity.class);
                startActivity(intent);
            }
        });
        initTitleBar();
        ViewUtils.initEditClear(etCardNumber, ivClearMobile);
        ViewUtils.initEditClear(etCardPassword, ivClearPassword);
        ViewUtils.setInputFilter(etCardNumber, 32);
        ViewUtils.setInputFilter(etCardPassword, 16);
        // The password starts masked, consistent with passwordVisible being false.
        etCardPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Editable etable = etCardPassword.getText();
        // The cursor is placed at the end of any existing password text.
        if (etable != null && etable instanceof Spannable) {
            Selection.setSelection(etable, etable.length());
        }
    }

    public void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // HideReturnsTransformationMethod shows the password in plain text, and the icon is
            // switched to match the state.
            etCardPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.ic_password_visible_on);
        } else {
            etCardPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.drawable.ic_password_visible_off);
        }
        Editable etable = etCardPassword.getText();
        // The cursor is put back at the end after switching the transformation.
        if (etable != null && etable instanceof Spannable) {
            Selection.setSelection(etable, etable.length());
        }
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.title_bind_card);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Keyboard handling is reapplied on every resume, before init.
        immersionBar.keyboardEnable(true, 21);
        immersionBar.init();
    }
}
