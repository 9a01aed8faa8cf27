/*
 * Collects a nickname, gender, birthday and optional email to finish either a card purchase or a
 * card binding, starting from the cached login JSON stored under "pcc"/"user_info". The intent
 * supplies a purchase bean, a bind bean, or both. Tapping Done validates the form, copies the
 * values into the purchase bean if it is present and otherwise into the bind bean, and posts the
 * result to the server. A successful purchase opens CashierActivity with the new order number. A
 * successful bind posts CardChangedEvent, may refresh the cached user, and returns to
 * MainActivity. Gender options come from the server's dictionary query and are shown in SexDialog,
 * whose listener stores the chosen code.
 */
package cn.com.zenredex.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.CardChangedEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestBindCardBean;
import cn.com.zenredex.model.request.RequestCardBuyBean;
import cn.com.zenredex.model.request.RequestUserInfoBean;
import cn.com.zenredex.model.request.UserInfoItemDataRequest;
import cn.com.zenredex.model.response.ResponseCardBuyBean;
import cn.com.zenredex.model.response.ResponseLoginBean;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.dialog.SexDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardOptimizeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday_arrow)
    ImageView ivBirthdayArrow;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.et_email)
    EditText etEmail;

    /**
     * The picker fills these with a zero-padded month and day, but neither submit path reads them;
     * both reparse the birthday label text instead.
     */
    private String birthYear = "", birthMonth = "", birthDay = "";
    /**
     * Passed through unchanged to CashierActivity as its "price" extra.
     */
    private String price;
    /**
     * nickName, birthday and email are assigned only in validateInput, so validateInput must run
     * before either submit method reads them.
     */
    private String nickName;
    /**
     * Holds the gender code that gets sent, such as "0", "1" or "2" from the cache or a dialog
     * categoryCode. It does not hold the label shown in tvGender.
     */
    private String gender;
    private String birthday;
    private String email;
    /**
     * Either bean may be null when its extra is absent; if both are present, Done submits only the
     * purchase.
     */
    private RequestCardBuyBean cardBuyBean;
    private RequestBindCardBean bindCardBean;
    private List<UserInfoItemResponseBean> dictItems;
    /**
     * Both flags are set only inside fillUserInfo, so with no cached user they stay false and taps
     * on the gender and birthday rows are ignored.
     */
    private boolean canChangeGender;
    private boolean canChangeBirthday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_optimize);
        // Binding must come before initViews and fillUserInfo, because both write to the bound
        // views.
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // The isRegistered guard stops the same subscriber from being registered twice, which
        // EventBus rejects with an exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        price = getIntent().getStringExtra("price");
        cardBuyBean = (RequestCardBuyBean) getIntent().getSerializableExtra("card_buy_bean");
        bindCardBean = (RequestBindCardBean) getIntent().getSerializableExtra("card_bind_bean");
        initViews();
        fillUserInfo();
    }

    private void fillUserInfo() {
        String userInfo = SPUtils.getInstance("pcc").getString("user_info");
        // Gson returns null for a missing or empty JSON string, and then the whole prefill block
        // is skipped.
        ResponseLoginBean responseLoginBean = new Gson().fromJson(userInfo, ResponseLoginBean.class);
        if (responseLoginBean != null) {
            etNickName.setText(responseLoginBean.getNickName());
            etEmail.setText(responseLoginBean.getEmail());

            gender = responseLoginBean.getGender();
            if (!StringUtils.isEmpty(gender)) {
                // Maps the cached code to its label. A non-empty code outside "0" to "2" leaves
                // the label blank, so validateInput blocks Done until a gender is picked.
                if ("0".equals(gender)) {
                    tvGender.setText("女性");
                } else if ("1".equals(gender)) {
                    tvGender.setText("男性");
                } else if ("2".equals(gender)) {
                    tvGender.setText("保密");
                }
            }
            birthYear = responseLoginBean.getBirthYear();
            birthMonth = responseLoginBean.getBirthMonth();
            birthDay = responseLoginBean.getBirthDay();
            // A stored combined birthday, checked below, replaces this text.
            if (!StringUtils.isEmpty(birthYear) && !StringUtils.isEmpty(birthMonth) && !StringUtils.isEmpty(birthDay)) {
                tvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
            }
            // For example, a cached birthday of "1990-05-03" replaces any "year-month-day" text
            // built from the separate parts above.
            if (!TextUtils.isEmpty(responseLoginBean.getBirthday())) {
                tvBirthday.setText(responseLoginBean.getBirthday());
            } else if (StringUtils.isEmpty(birthYear) || StringUtils.isEmpty(birthMonth) || StringUtils.isEmpty(birthDay)) {
                // With no stored birthday or birth date parts, the label shows today's date. That passes the empty
                // check in validateInput, so today is submitted unless the user picks another
                // date.
                Date today = TimeUtils.getNowDate();
                SimpleDateFormat simpleDateFormat123 = new SimpleDateFormat("yyyy-MM-dd");
                String todayString = simpleDateFormat123.format(today);
                tvBirthday.setText(todayString);
            }

            // The arrows are shown or hidden to match the edit flags set here, which onViewClicked
            // checks before opening a picker.
            if (!CommonUtils.hasMasterCard()) {
                canChangeGender = false;
                canChangeBirthday = false;
                ivGenderArrow.setVisibility(View.GONE);
                ivBirthdayArrow.setVisibility(View.GONE);
            } else {
                canChangeGender = true;
                canChangeBirthday = true;
                ivGenderArrow.setVisibility(View.VISIBLE);
                ivBirthdayArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        tvBarTitle.setText(R.string.optimize_member_card_info);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_right, R.id.iv_left, R.id.ll_gender, R.id.ll_birthday, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The right-hand text and the back icon both simply close the screen.
            case R.id.tv_right:
                finish();
                break;
            case R.id.ll_gender:
                if (canChangeGender) {
                    loadDicts("sys_data_mbr_gender_type", "性别", tvGender);
                }
                break;
            case R.id.ll_birthday:
                if (canChangeBirthday) {
                    showBirthdayPicker();
                }
                break;
            case R.id.tv_done:
                if (validateInput()) {
                    // The purchase bean is checked first, so the bind path runs only when no
                    // purchase bean was passed.
                    if (cardBuyBean != null) {
                        submitCreateCardOrder();
                    } else if (bindCardBean != null) {
                        submitBindCard();
                    }
                }
                break;
        }
    }

    /**
     * Picking the placeholder "请选择" clears the gender label, so validateInput rejects the form,
     * but gender still takes that entry's categoryCode. The result always goes to tvGender,
     * whatever TextView is passed in.
     */
    SexDialog.chooseSexListener sexListener = new SexDialog.chooseSexListener() {
        @Override
        public void setData(String categoryName, String categoryCode, String keyword, TextView textView) {
            LogUtils.i("name--------" + categoryName);
            if ("请选择".equals(categoryName)) {
                tvGender.setText("");
            } else {
                tvGender.setText(categoryName);
            }
            gender = categoryCode;
        }
    };

    /**
     * The dialog width is four fifths of the display width, computed in integer math with the
     * multiply first: a width of 1080 gives 4320 / 5 = 864.
     */
    private void showSexDialog(List<UserInfoItemResponseBean> list, String type, String gender, TextView textView) {
        Dialog mCameraDialog = new SexDialog(this, sexListener, list, type, gender, textView, R.style.auth_dialog);
        mCameraDialog.setCancelable(true);
        mCameraDialog.show();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams layoutParams = mCameraDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = width * 4 / 5;
        mCameraDialog.getWindow().setAttributes(layoutParams);
    }

    private void showBirthdayPicker() {

        // The picker always opens on today's date, not on the date already shown in the label.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.d("year:" + datePicker.getYear());
                LogUtils.d("month:" + datePicker.getMonth() + "1");
                LogUtils.d("dayOfMonth:" + datePicker.getDayOfMonth());
                birthYear = datePicker.getYear() + "";
                // DatePicker months count from zero, so May arrives as 4, becomes "5", and is then
                // padded to "05".
                birthMonth = (datePicker.getMonth() + 1) + "";
                birthDay = datePicker.getDayOfMonth() + "";
                if (birthMonth.length() == 1) {
                    birthMonth = "0" + birthMonth;
                }
                if (birthDay.length() == 1) {
                    birthDay = "0" + birthDay;
                }
                try {
                    SimpleDateFormat originDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Parsing the unpadded text and formatting it again normalises it, so 1990,
                    // month 5, day 3 is shown as "1990-05-03", the form both submit methods parse.
                    Date birthdayDate = originDateFormat.parse(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                    String birthday = originDateFormat.format(birthdayDate);
                    tvBirthday.setText(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, year, month, day);
        DatePicker picker = datePickerDialog.getDatePicker();
        Calendar calendar1 = Calendar.getInstance();
        // Dates are limited to the range from 1 January 1900 up to the moment the picker is built.
        calendar1.set(1900, 0, 1);
        picker.setMinDate(TimeUtils.date2Millis(calendar1.getTime()));
        picker.setMaxDate(TimeUtils.date2Millis(Calendar.getInstance().getTime()));
        datePickerDialog.show();
    }

    /**
     * Gender and birthday are required. The email is optional, but if given it must match an email
     * pattern and contain no Chinese characters. The nickname is not checked. The trimmed form
     * values are also stored in fields for the submit methods.
     */
    private boolean validateInput() {
        nickName = etNickName.getText().toString().trim();
        String genderText = tvGender.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        email = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(genderText)) {
            PCCToastUtils.showWarning("请选择您的性别");
            return false;
        } else if (TextUtils.isEmpty(birthday)) {
            PCCToastUtils.showWarning("请选择您的生日");
            return false;
        } else if (!TextUtils.isEmpty(email)) {
            if (!RegexUtils.isEmail(email) || CommonUtils.isContainsChinese(email)) {
                PCCToastUtils.showWarning("邮箱格式不正确");
                return false;
            }
        }
        return true;
    }

    private void submitCreateCardOrder() {
        try {
            // The "yyyy-MM-dd" birthday is split into three strings, so "1990-05-03" becomes
            // "1990", "05" and "03". If the label cannot be parsed, the exception is caught and
            // nothing is sent.
            SimpleDateFormat originDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date birthdayDate = originDateFormat.parse(birthday);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
            String year = sdf.format(birthdayDate);
            String month = sdf2.format(birthdayDate);
            String day = sdf3.format(birthdayDate);
            cardBuyBean.setYear(year);
            cardBuyBean.setMonth(month);
            cardBuyBean.setDay(day);
            cardBuyBean.setEmail(email);
            cardBuyBean.setNickName(nickName);
            cardBuyBean.setGender(gender);
            // Sex is sent empty, and the gender code travels in the gender field instead.
            cardBuyBean.setSex("");

            PCCHttpUtilsNew.postJson("createBuyCardOrder", getContext(), cardBuyBean, "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String data, String ext) {
                    LogUtils.json(data);
                    // Only code "0" counts as success. A success that has no order number, or
                    // whose body does not parse, does nothing visible, and onError does nothing.
                    if ("0".equals(code)) {
                        ResponseCardBuyBean responseCardBuyBean = new Gson().fromJson(data, ResponseCardBuyBean.class);
                        if (responseCardBuyBean != null) {
                            String orderNo = responseCardBuyBean.getOrderNo();
                            if (!TextUtils.isEmpty(orderNo)) {
                                CommonUtils.setDefaultPay(1);
                                Intent includeintent = new Intent(getContext(), CashierActivity.class);
                                includeintent.putExtra("order_number", orderNo);
                                includeintent.putExtra("cash_type", getString(R.string.cashier_buy_card));
                                includeintent.putExtra("price", price);
                                // The two discount extras are added only when the response
                                // includes a discounts object.
                                if (responseCardBuyBean.getPayDiscounts() != null) {
                                    includeintent.putExtra("union_pay_discounts", responseCardBuyBean.getPayDiscounts().getUnionpay_discounts());
                                    includeintent.putExtra("android_pay_discounts", responseCardBuyBean.getPayDiscounts().getAndroid_pay_discounts());
                                }
                                startActivity(includeintent);
                            }
                        }

                    } else {
                        PCCToastUtils.showFail(message);
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String data) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void submitBindCard() {
        try {
            // Fills the bind bean the same way as the purchase path. Only ParseException is caught
            // here, so other exceptions propagate.
            bindCardBean.setGender(gender);
            SimpleDateFormat originDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date birthdayDate = originDateFormat.parse(birthday);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
            String year = sdf.format(birthdayDate);
            String month = sdf2.format(birthdayDate);
            String day = sdf3.format(birthdayDate);
            bindCardBean.setYear(year);
            bindCardBean.setMonth(month);
            bindCardBean.setDay(day);
            bindCardBean.setEmail(email);
            bindCardBean.setNickName(nickName);
            bindCardBean.setSex("");

            //开始绑卡
            PCCHttpUtilsNew.postJson("bindCard", getContext(), bindCardBean, "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String data, String ext) {
                    LogUtils.i(data);
                    if ("0".equals(code)) {
                        PCCToastUtils.showSuccess(message);
                        // The card-change event is posted before the branch, so listeners are told
                        // on both paths.
                        EventBus.getDefault().post(new CardChangedEvent(true));
                        // hasMasterCard is read after the bind succeeds. Without a master card,
                        // the cached user is refreshed first and navigation happens inside that
                        // callback.
                        if (!CommonUtils.hasMasterCard()) {
                            refreshUserInfo();
                        } else {
                            goToMain();
                        }
                    } else {
                        PCCToastUtils.showFail(message);
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String data) {

                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void refreshUserInfo() {
        // goToMain runs on any non-error response, but the cache is overwritten only when the code
        // is "0"; on a transport error nothing happens and the screen stays open.
        PCCHttpUtilsNew.postJson("getUser", new RequestUserInfoBean(), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String ext) {
                LogUtils.json(data);
                if ("0".equals(code)) {
                    SPUtils.getInstance("pcc").put("user_info", data);
                }
                goToMain();
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String data) {

            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and finishes the
     * activities above it in the task, this one included, instead of creating a second copy.
     */
    private void goToMain() {
        EventBus.getDefault().post(new UserStateEvent(true));
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The key picks which server dictionary is fetched; only the name "性别" opens a dialog, with
     * the current label passed in as the selection. For any other name the items are just stored
     * in dictItems.
     */
    private void loadDicts(String key, String dictName, TextView textView) {
        UserInfoItemDataRequest dataRequest = new UserInfoItemDataRequest(key);
        PCCHttpUtilsNew.postJson("queryDicts", dataRequest, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String ext) {
                LogUtils.i(data);
                if ("0".equals(code)) {
                    dictItems = GsonUtils.jsonToArrayList(data, UserInfoItemResponseBean.class);
                    if ("性别".equals(dictName)) {
                        showSexDialog(dictItems, dictName, textView.getText().toString().trim(), textView);
                    }
                } else {
                    PCCToastUtils.showFail(message);
                }
            }
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String data) {

            }
        });
    }

}
