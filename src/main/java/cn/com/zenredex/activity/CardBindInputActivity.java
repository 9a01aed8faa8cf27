/*
 * Lets the user type a card number and password, checks the card with the server, and then binds
 * it to the logged-in account. The number may arrive prefilled from the scanner through the
 * "card_number" extra. Confirm runs validateInput, which fills cardNumber and cardPassword;
 * checkCard then posts "checkCard", and only a result code "0" with a parseable body leads on to
 * bindCard. bindCard posts "bindCard" and, on code "0", posts a UserStateEvent through EventBus
 * and returns to MainActivity. Any other code shows the server message as a failure toast.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestBindCardBean;
import cn.com.zenredex.model.request.RequestCardCheckBean;
import cn.com.zenredex.model.response.ResponseCardTypeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.LogUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定会员卡-手动输入
 */
public class CardBindInputActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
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
     * Starts false to match the masked transformation set in initView; each tap on the eye icon
     * flips it.
     */
    private boolean passwordVisible=false;
    /**
     * Holds the scanned extra at first and is then overwritten by validateInput; checkCard reads
     * these two fields, so it must only run after validation succeeds.
     */
    private String cardNumber;
    private String cardPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bind_input);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // The extra is null when this screen is opened from the skip link; TextUtils.isEmpty
        // treats null and "" alike, so the field is then left blank.
        cardNumber=getIntent().getStringExtra("card_number");
        if(!TextUtils.isEmpty(cardNumber)){
            etCardNumber.setText(cardNumber);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .a(true,21)
                .b();
    }

    private void initView() {
        initTitleBar();
        //输入框右侧清除图标
        ViewUtils.initEditClear(etCardNumber,ivClearMobile);
        ViewUtils.initEditClear(etCardPassword,ivClearPassword);
        ViewUtils.setInputFilter(etCardNumber,32);
        ViewUtils.setInputFilter(etCardPassword,16);

        // Changing the transformation method can move the cursor, so the selection is put back at
        // the end of any existing text.
        etCardPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CharSequence text=etCardPassword.getText();
        if(text instanceof Spannable){
            Selection.setSelection((Spannable)text,text.length());
        }
    }

    /**
     * First tap: passwordVisible becomes true, the text shows in plain form and the icon switches
     * to the visible image; the next tap masks it again. The cursor is restored to the end after
     * each switch.
     */
    public void togglePasswordVisibility(){
        passwordVisible=!passwordVisible;
        if (passwordVisible) {
            etCardPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.mipmap.ic_password_visible);
        } else {
            etCardPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisible.setImageResource(R.mipmap.ic_password_invisible);
        }
        CharSequence text = etCardPassword.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.card_infomation);
        ivLeft.setVisibility(View.VISIBLE);
    }
    /**
     * Confirm sends nothing to the server unless validateInput returns true.
     */
    @OnClick({R.id.iv_left, R.id.tv_confirm,R.id.iv_password_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_password_visible:
                togglePasswordVisibility();
                break;
            case R.id.ll_set_main_card:
                break;
            case R.id.tv_confirm:
                if(validateInput()){
                    checkCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trims both inputs and stores them in the fields before checking. Example: " 8800 " becomes
     * "8800". Checks run in order (empty number, non-numeric number, empty password) and stop at
     * the first failure with a warning toast. The password only has to be non-empty.
     */
    private boolean validateInput(){
        cardNumber = etCardNumber.getText().toString().trim();
        cardPassword= etCardPassword.getText().toString().trim();
        if(TextUtils.isEmpty(cardNumber)){
            PCCToastUtils.showWarning("请输入卡号");
            return false;
        }

        if(!StringUtils.isNumeric(cardNumber)){
            PCCToastUtils.showWarning("卡号格式不正确");
            return false;
        }

        if(TextUtils.isEmpty(cardPassword)){
            PCCToastUtils.showWarning("请填写卡密码");
            return false;
        }
        return true;
    }

    /**
     * Only reached from checkCard's success path, so the card has already been accepted by
     * "checkCard".
     */
    private void bindCard() {
        RequestBindCardBean requestBindCardBean = buildBindCardBean();
        PCCHttpUtilsNew.postJson("bindCard", getContext(), requestBindCardBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String resultCode, String resultMsg, String data, String ts) {
                LogUtils.i(data);
                if ("0".equals(resultCode)) {
                    PCCToastUtils.showSuccess(resultMsg);
                    // Posted before navigating so that EventBus subscribers learn the user's state
                    // changed.
                    EventBus.getDefault().post(new UserStateEvent(true));
                    Intent i=new Intent(getContext(),MainActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is
                    // brought forward and receives the intent, and the activities above it,
                    // including both card screens, are finished.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }else{
                    PCCToastUtils.showFail(resultMsg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String ts) {

            }
        });
    }

    /**
     * Re-reads and trims both inputs instead of reusing the validated fields. The account mobile
     * is sent twice, and the stored password is sent as Des3Util.encode3DesBase64 of its bytes in
     * the platform default charset. Gender and the year, month and day values come from
     * CommonUtils.
     */
    @NonNull
    private RequestBindCardBean buildBindCardBean() {
        cardNumber = etCardNumber.getText().toString().trim();
        cardPassword= etCardPassword.getText().toString().trim();
        RequestBindCardBean requestBindCardBean = new RequestBindCardBean(
                CommonUtils.getMobile(),
                "TEST",
                cardNumber,
                cardPassword,
                CommonUtils.getMobile(),
                Des3Util.encode3DesBase64(CommonUtils.getPassword().getBytes()),
                "false",
                CommonUtils.getGender(),
                CommonUtils.getYear(),
                CommonUtils.getMonth(),
                CommonUtils.getDay()
        );
        return requestBindCardBean;
    }

    /**
     * 卡信息校验
     */
    private void checkCard() {
        // Unlike bindCard, this request sends the stored password from CommonUtils as is, without
        // the Des3Util encoding.
        RequestCardCheckBean requestCardCheckBean = new RequestCardCheckBean(
                CommonUtils.getMobile(),
                "TEST",
                cardNumber,
                cardPassword,
                CommonUtils.getMobile(),
                CommonUtils.getPassword(),
                "false"
        );
        PCCHttpUtilsNew.postJson("checkCard", getContext(), requestCardCheckBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String resultCode, String resultMsg, String data, String ts) {
                LogUtils.json(data);
                // Gson returns null for a null or empty body, so a "0" result with no data neither
                // binds the card nor shows a toast.
                if ("0".equals(resultCode)) {
                    Gson gson = new Gson();
                    ResponseCardTypeBean reponse = gson.fromJson(data, ResponseCardTypeBean.class);
                    if(reponse!=null){
                        reponse.getCardType();
                        bindCard();
                    }
                }else{
                    PCCToastUtils.showFail(resultMsg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String ts) {
            }
        });
    }
}
