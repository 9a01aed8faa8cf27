/*
 * Collects a member's nickname, gender, birthday and email before a card purchase or a card
 * binding, then submits them. onCreate reads a price and the two request beans from the Intent and
 * prefills the form from the user JSON cached with SPUtils under "user_info". Whether a master
 * card exists decides which rows can be edited. Tapping complete runs validateForm, which also
 * copies the trimmed inputs into fields, and only then submits. A purchase opens CashierActivity
 * with the new order number, while a binding posts events and returns to MainActivity, reloading
 * the cached user first when no master card exists.
 */
package cn.com.zenredex.activity.card;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.request.QueryDictsRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.ExpandedFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.RequestBindCardBean;
import cn.com.zenredex.model.request.RequestCardBuyBean;
import cn.com.zenredex.model.response.ResponseCardBuyBean;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.dialog.SexDialog;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardOptimizeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_email)
    EditText etEmail;

    /**
     * Filled by validateForm from the trimmed inputs and read by both submit methods, so these
     * values are current only after a validation pass.
     */
    private String nickName;
    /**
     * Holds the gender code such as "0", "1" or "2", not the label shown in tvGender. It is set
     * from the cached user and from the code picked in the dialog, and it is the value sent to the
     * server.
     */
    private String gender;
    private String birthday;
    private String email;

    /**
     * Birth date parts as text. The picker stores them zero-padded, e.g. month "03", but both
     * submit paths re-derive year, month and day from tvBirthday instead.
     */
    private String birthYear = "";
    private String birthMonth = "";
    private String birthDay = "";

    /**
     * Passed unchanged from the launching Intent to CashierActivity.
     */
    private String price;
    /**
     * If both beans arrive, complete submits only the purchase; a missing extra leaves its bean
     * null and skips that path.
     */
    private RequestCardBuyBean buyCardBean;
    private RequestBindCardBean bindCardBean;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.iv_birthday_arrow)
    ImageView ivBirthdayArrow;

    // 性别
    SexDialog.chooseSexListener sexListener = new SexDialog.chooseSexListener() {
        // Called by SexDialog with the picked item: the label goes to tvGender and the code to
        // gender. Picking the "请选择" item blanks the label, so validateForm rejects the form, yet
        // gender still takes that item's code.
        @Override
        public void setData(String beanName, String beanCode, String sex, TextView sexTV) {
            AppLog.info("name--------" + beanName);
            if ("请选择".equals(beanName)) {
                tvGender.setText("");
            } else {
                tvGender.setText(beanName);
            }

            CardOptimizeActivity.this.gender = beanCode;
        }
    };
    /**
     * Both stay false unless fillUserInfo reaches its master-card check. Without a master card,
     * birthday stays locked, and gender too unless its label is empty.
     */
    private boolean genderEditable;
    private boolean birthdayEditable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_optimize);
        ButterKnife.bind(this);
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps registration to one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each extra may be absent, in which case price or a bean is simply null.
        price = getIntent().getStringExtra("price");
        buyCardBean = (RequestCardBuyBean) getIntent().getSerializableExtra("card_buy_bean");
        bindCardBean = (RequestBindCardBean) getIntent().getSerializableExtra("card_bind_bean");


        initViews();
        // Runs after ButterKnife.bind, since it writes to the bound views and the arrow icons.
        fillUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the guarded register in onCreate, so unregister is only attempted for a
        // registered instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViews() {
        setupTitleBar();
    }

    private void fillUserInfo() {
        // Gson returns null for a missing or empty string. A user without cached info therefore
        // gets a blank form with both editable flags left false, and complete then stops at the
        // gender warning.
        String userInfo = SPUtils.getInstance("pcc").getString("user_info");
        UserLoginResponse userInfoLoginResponse = new Gson().fromJson(userInfo, UserLoginResponse.class);
        if (userInfoLoginResponse == null)
            return;

        etNickName.setText(userInfoLoginResponse.getNickName());
        etEmail.setText(userInfoLoginResponse.getEmail());

        // The code is kept even when it is none of the three known values. In that case the label
        // stays blank and validation asks for a gender.
        gender = userInfoLoginResponse.getGender();
        if (!StringUtils.isEmpty(gender)) {
            if ("0".equals(gender)) {
                tvGender.setText("女性");
            } else if ("1".equals(gender)) {
                tvGender.setText("男性");
            } else if ("2".equals(gender)) {
                tvGender.setText("保密");
            }
        }

        // A stored combined birthday, checked below, replaces this text.
        birthYear = userInfoLoginResponse.getBirthYear() + "";
        birthMonth = userInfoLoginResponse.getBirthMonth() + "";
        birthDay = userInfoLoginResponse.getBirthDay() + "";
        // Appending "" to the numeric parts never gives an empty string, so this always writes an
        // unpadded date such as "1990-5-3", or "0-0-0" when the parts are unset. The branch below
        // then replaces it if a combined birthday exists or any part is 0.
        if (!StringUtils.isEmpty(birthYear) && !StringUtils.isEmpty(birthMonth) && !StringUtils.isEmpty(birthDay)) {
            tvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
        }

        if (!TextUtils.isEmpty(userInfoLoginResponse.getBirthday())) {
            tvBirthday.setText(userInfoLoginResponse.getBirthday());
        } else if (userInfoLoginResponse.getBirthYear() == 0 || userInfoLoginResponse.getBirthMonth() == 0 || userInfoLoginResponse.getBirthDay() == 0) {
            // With no stored birthday or birth date parts, today's date is shown, so the birthday check in
            // validateForm does not fail here.
            Date nowDate = TimeUtils.getNowDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tvBirthday.setText(sdf.format(nowDate));
        }

        // 判断是否有主卡
        if (!CommonUtils.hasMasterCard()) {
            genderEditable = TextUtils.isEmpty(tvGender.getText().toString().trim());
            birthdayEditable = false;
            // The arrows mirror the flags, showing which rows respond to taps in onViewClicked.
            ivGenderArrow.setVisibility(genderEditable ? View.VISIBLE : View.GONE);
            ivBirthdayArrow.setVisibility(View.GONE);
        } else {
            // With a master card both rows can be changed, even when values were prefilled.
            genderEditable = true;
            birthdayEditable = true;
            ivGenderArrow.setVisibility(View.VISIBLE);
            ivBirthdayArrow.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitleBar() {
        tvBarTitle.setText(R.string.personal_info);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * iv_left and tv_finish both close the screen without saving. The gender and birthday rows do
     * nothing unless fillUserInfo enabled them.
     */
    @OnClick({R.id.iv_left, R.id.tv_finish, R.id.ll_gender, R.id.ll_birthday, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_gender:
                if (genderEditable) {
                    // "性别" is both the dialog title and the key that loadDictAndShowDialog checks
                    // before opening the dialog, so the two strings must match.
                    loadDictAndShowDialog("sys_data_mbr_gender_type", "性别", tvGender);
                }
                break;
            case R.id.ll_birthday:
                if (birthdayEditable) {
                    showDatePicker();
                }
                break;
            case R.id.tv_complete:
                // If neither bean came in the Intent, a valid form is accepted but nothing is
                // sent.
                if (validateForm()) {
                    if (buyCardBean != null) {
                        submitBuyCardOrder();
                    } else if (bindCardBean != null) {
                        submitBindCard();
                    }
                }
                break;
        }
    }

    /**
     * Copies the form into the fields the submit methods use, then checks the gender label, the
     * birthday and the email in that order. The first failure shows a warning and returns false.
     * Email is optional: an empty one passes, while a non-empty one must match RegexUtils.isEmail
     * and contain no Chinese characters.
     */
    private boolean validateForm() {
        nickName = etNickName.getText().toString().trim();
        // Shadows the field: the check uses the visible label, while the field keeps the code that
        // gets submitted.
        String gender = tvGender.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        email = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(gender)) {
            PCCToastUtils.showWarning("请选择您的性别");
            return false;
        } else if (TextUtils.isEmpty(birthday)) {
            PCCToastUtils.showWarning("请选择您的生日");
            return false;
        } else if (!TextUtils.isEmpty(email) && (!RegexUtils.isEmail(email) || CommonUtils.isContainsChinese(email))) {
            PCCToastUtils.showWarning("邮箱格式不正确");
            return false;
        }
        return true;
    }

    // 加载数据字典选项
    private void loadDictAndShowDialog(String code, String title, TextView view) {
        // The dictionary items are observed on the main thread because the dialog touches views.
        // Only the title "性别" opens a dialog; for other titles the fetched list is discarded. A
        // failed request only toasts its message.
        QueryDictsRequest request = new QueryDictsRequest(code);
        PCCAPI.getObjListObservable(request, UserInfoItemResponseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if ("性别".equals(title)) {
                        showSexDialog(data, title, view.getText().toString().trim(), view);
                    }
                }, error -> {
                    PCCToastUtils.showFail(error.getMessage());
                });
    }

    /*显示性别对话框*/
    private void showSexDialog(List<UserInfoItemResponseBean> dictBean, String SpinnerType, String name, TextView sexTV) {
        // The current label and the target TextView go to SexDialog; the picked item comes back
        // through sexListener.
        SexDialog sexDialog = new SexDialog(CardOptimizeActivity.this, sexListener, dictBean, SpinnerType, name, sexTV, R.style.DialogStyle);
        sexDialog.setCancelable(true);
        sexDialog.show();
        // The width is set after show(), once the dialog has a window, and the dialog is centred.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        Window dialogWindow = sexDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.gravity = Gravity.CENTER;
            // E.g. a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
            lp.width = (int) (d.getWidth() * 4 / 5); // 宽度设置为屏幕的五分之四
            sexDialog.getWindow().setAttributes(lp);
        }
    }

    private void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivityRef(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                AppLog.debug("year:" + view.getYear());
                AppLog.debug("month:" + view.getMonth() + "1");
                AppLog.debug("dayOfMonth:" + view.getDayOfMonth());

                birthYear = view.getYear() + "";
                // DatePicker months are 0-based, so July arrives as 6 and is stored as "7" before
                // padding.
                birthMonth = view.getMonth() + 1 + "";
                birthDay = view.getDayOfMonth() + "";

                // Pads single digits, e.g. "7" becomes "07" and day "5" becomes "05".
                if (birthMonth.length() == 1) {
                    birthMonth = 0 + birthMonth;
                }
                if (birthDay.length() == 1) {
                    birthDay = 0 + birthDay;
                }

                // Parsing and reformatting pads the shown text as well: year 2001, month index 2
                // and day 5 give "2001-3-5", which becomes "2001-03-05", the pattern the submit
                // methods parse.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date nowDate = sdf.parse(view.getYear() + "-" + (view.getMonth() + 1) + "-" + view.getDayOfMonth());

                    String nowDateStr = sdf.format(nowDate);
                    tvBirthday.setText(nowDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = datePickerDialog.getDatePicker();
        Calendar minCalendar = Calendar.getInstance();
        // Calendar months are 0-based, so (1900, 0, 1) is 1 January 1900. With the max set to now,
        // the range runs from then to today and future birthdays cannot be picked.
        minCalendar.set(1900, 0, 1);
        datePicker.setMinDate(TimeUtils.date2Millis(minCalendar.getTime()));
        datePicker.setMaxDate(TimeUtils.date2Millis(Calendar.getInstance().getTime()));

        datePickerDialog.show();
    }


    /**
     * Splits the validated birthday text into zero-padded parts, e.g. "1990-5-3" gives "1990",
     * "05" and "03", and sends them with the form fields. If the text cannot be parsed, the
     * exception is printed and no request is made.
     */
    private void submitBuyCardOrder() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = sdf.parse(birthday);
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            String year = sdfYear.format(nowDate);
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
            String month = sdfMonth.format(nowDate);
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
            String day = sdfDay.format(nowDate);

            buyCardBean.setYear(year);
            buyCardBean.setMonth(month);
            buyCardBean.setDay(day);

            buyCardBean.setEmail(email);
            buyCardBean.setNickName(nickName);
            // Sends the code from the cached user or the dialog, not the displayed label; sex is
            // sent empty.
            buyCardBean.setGender(gender);
            buyCardBean.setSex("");

            PCCHttpUtils.postJson("createBuyCardOrder",
                    getActivityRef(),
                    buyCardBean,
                    "",
                    null,
                    new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String message, String t, String initParams) {
                            AppLog.json(t);

                            // Only code "0" counts as success; any other code toasts the server
                            // message.
                            if ("0".equals(code)) {
                                ResponseCardBuyBean responseCardBuyBean =
                                        new Gson().fromJson(t, ResponseCardBuyBean.class);

                                if (responseCardBuyBean == null)
                                    return;

                                String orderNo = responseCardBuyBean.getOrderNo();
                                // An empty order number ends here with no message, leaving the
                                // user on this screen.
                                if (!TextUtils.isEmpty(orderNo)) {
                                    CommonUtils.setDefaultPay(1);
                                    Intent intent = new Intent(getActivityRef(), CashierActivity.class);
                                    intent.putExtra("order_number", orderNo);
                                    intent.putExtra("cash_type", getString(R.string.buy_card));
                                    intent.putExtra("price", price);
                                    // Discounts are optional in the response. When they are
                                    // absent, CashierActivity gets no discount extras.
                                    if (responseCardBuyBean.getPayDiscounts() != null) {
                                        intent.putExtra("union_pay_discounts", responseCardBuyBean.getPayDiscounts().getUnionpay_discounts());
                                        intent.putExtra("android_pay_discounts", responseCardBuyBean.getPayDiscounts().getAndroid_pay_discounts());
                                    }
                                    startActivity(intent);
                                }

                            } else {
                                PCCToastUtils.showFail(message);
                            }
                        }

                        @Override
                        public void onError(Response<String> response,
                                            OpenAPIRESPONSE openAPIRESPONSE, String error) {
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same birthday split and field copy as the purchase path, but catches only
     * ParseException.
     */
    private void submitBindCard() {
        try {
            bindCardBean.setGender(gender);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = sdf.parse(birthday);
            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
            String year = sdfYear.format(nowDate);
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
            String month = sdfMonth.format(nowDate);
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
            String day = sdfDay.format(nowDate);
            bindCardBean.setYear(year);
            bindCardBean.setMonth(month);
            bindCardBean.setDay(day);

            bindCardBean.setEmail(email);
            bindCardBean.setNickName(nickName);
            bindCardBean.setSex("");

            PCCHttpUtils.postJson("bindCard",
                    getActivityRef(),
                    bindCardBean,
                    "",
                    null,
                    new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String message, String t, String initParams) {
                            AppLog.info(t);

                            if ("0".equals(code)) {
                                PCCToastUtils.showSuccess(message);

                                // The ExpandedFlag event goes to subscribers before this screen is
                                // left on either path below.
                                EventBus.getDefault().post(new ExpandedFlag(true));
                                // Without a master card the cached user is reloaded before
                                // leaving; with one, the app returns straight to MainActivity.
                                if (!CommonUtils.hasMasterCard()) {
                                    fetchUserInfo();
                                } else {
                                    navigateToMain();
                                }
                            } else {
                                PCCToastUtils.showFail(message);
                            }
                        }

                        @Override
                        public void onError(Response<String> response,
                                            OpenAPIRESPONSE openAPIRESPONSE, String error) {

                        }
                    }
            );


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a checked ToggleState, then brings MainActivity forward. CLEAR_TOP with SINGLE_TOP
     * finishes the activities above an existing MainActivity, this one included, and reuses that
     * instance instead of creating another.
     */
    private void navigateToMain() {
        ToggleState toggleState = new ToggleState(true);
        toggleState.setChecked(true);
        EventBus.getDefault().post(toggleState);
        Intent intentMain = new Intent(getActivityRef(), MainActivity.class);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentMain);
    }

    /**
     * The user ends up on MainActivity whether the request succeeds or fails. On failure the old
     * cached user stays in place.
     */
    private void fetchUserInfo() {
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newUserResponse -> {
                    // fillUserInfo later reads this key with Gson, so the stored text has to be
                    // the JSON form of the response for the next prefill to work.
                    SPUtils.getInstance("pcc").put("user_info", newUserResponse.toString());
                    navigateToMain();
                }, error -> {
                    PCCToastUtils.showFail(error.getMessage());
                    navigateToMain();
                });
    }
}
