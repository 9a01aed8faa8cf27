/*
 * Lets the signed-in user view and edit their profile. On create, the cached user JSON in the
 * "pcc" SharedPreferences under "user_info" fills the fields. Gender, job, education, income,
 * hobby and drink preference are picked from server dictionaries loaded by queryDicts. The
 * birthday comes from a date picker, and the avatar goes through picker, crop, Luban compression
 * and hex encoding. Saving validates the form, posts updateUser, then updateHeadPortrait if a new
 * avatar was chosen, and finally getUser to refresh the cache and close. The canSubmit flag spans
 * these async calls so that a second save cannot start while one is running.
 */
package cn.com.zenredex.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.RequestPersonalInfoUploadInfo;
import cn.com.zenredex.model.request.RequestUserIconBean;
import cn.com.zenredex.model.request.RequestUserInfoBean;
import cn.com.zenredex.model.request.UserInfoItemDataRequest;
import cn.com.zenredex.model.response.ResponseLoginBean;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.FilterEmojiTextWatcher;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.util.TransUtils;
import cn.com.zenredex.util.UCropUtils;
import cn.com.zenredex.util.WatcherText;
import cn.com.zenredex.views.dialog.SexDialog;
import cn.com.zenredex.views.dialog.UserinfoBottomDialog;
import cn.com.zenredex.views.dialog.UserinfoBottomPreferenceDialog;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Request code for the image picker, matched in onActivityResult; it must differ from
     * UCrop.REQUEST_CROP because both results arrive in the same switch.
     */
    private static final int REQUEST_CODE_CHOOSE = 102;

    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.et_nickname)
    EditText etNickName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_preference)
    TextView tvPreference;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Trimmed email text captured by validateInput; it is only filled once the user taps save.
     */
    private String emailText;
    private String mobile = "";     //手机号,无法修改
    /**
     * Uppercase-or-lowercase hex string of the compressed avatar bytes, set after compression
     * succeeds and sent as-is by uploadAvatar.
     */
    private String avatarHex;       //头像
    private boolean moreExpanded = false;        //更多信息是否显示
    /**
     * Loaded from the cache for display only; submitUserInfo reads the nickname straight from the
     * EditText, so edits never need to be copied back here.
     */
    private String nickName = "";
    private String gender = "";
    private String birthYear = "";
    private String birthMonth = "";
    private String birthDay = "";
    private String email;           //邮箱
    private String address = "";          //地址
    private String jobTitle = "";         //职位
    private String education = "";        //学历
    private String income = "";           //月收入
    private String hobby = "";            //兴趣
    private String drinkPreference = "";  //饮品偏好
    private String familyName = "";
    private String givenName = "";

    /**
     * Set true only after a picked image has been compressed and encoded; submitUserInfo uses it
     * to decide whether the avatar upload follows the profile update.
     */
    private boolean avatarChanged;
    private boolean birthdayModifiable;   //生日是否能编辑
    /**
     * Holds the most recent dictionary list from queryDicts; each query replaces it, so it always
     * matches the dialog opened last.
     */
    private List<UserInfoItemResponseBean> userInfoItems;
    /**
     * gender keeps the dictionary code ("0", "1" or "2" as mapped in loadUserInfo) while sex keeps
     * the letter form; both are sent in the update request.
     */
    private String sex = "";     //接口调用用性别，M--男，F--女；
    private String birthday ="";
    /**
     * Cleared when a save request starts and set back on any failure or once getUser answers, so
     * tapping save again cannot post a second update in parallel.
     */
    private boolean canSubmit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);

        // Title bar setup must run before loadUserInfo, which only touches the form fields.
        initView();
        loadUserInfo();//加载用户信息
    }

    //从SP中获取用户信息并显示
    private void loadUserInfo() {

        // If nothing is cached or the JSON parses to null, the whole block below is skipped, and
        // every field keeps its empty default with no text watchers attached.
        String jsonUser = SPUtils.getInstance("pcc").getString("user_info");
        Gson gson = new Gson();
        ResponseLoginBean mResponseLoginBean = gson.fromJson(jsonUser, ResponseLoginBean.class);
        if (null != mResponseLoginBean) {
            // The cached avatar is stored as a hex string; it is turned back into raw image bytes
            // so Glide can decode them, with the default male icon on missing or bad data.
            byte[] bytes = ConvertUtils.hexString2Bytes(mResponseLoginBean.getAvatar());
            Glide.with(getContext()).load(bytes)
                    .placeholder(R.mipmap.ic_user_icon_male)
                    .error(R.mipmap.ic_user_icon_male)
                    .d()
                    .into(ivIcon);
            // The watchers are attached before setText so the loaded nickname and address pass
            // through the same filters as typed text.
            etNickName.addTextChangedListener(new WatcherText(20, etNickName));
            etNickName.addTextChangedListener(new FilterEmojiTextWatcher(this));
            etAddress.addTextChangedListener(new FilterEmojiTextWatcher(this));
            familyName = mResponseLoginBean.getFamilyName();
            givenName = mResponseLoginBean.getGivenName();
            nickName = mResponseLoginBean.getNickName();
            if (!StringUtils.isEmpty(nickName))
                etNickName.setText(nickName);
            gender = mResponseLoginBean.getGender();
            if (!StringUtils.isEmpty(gender)) {
                // Maps the stored gender code to its label; any code other than "0", "1" or "2"
                // leaves the label as the layout set it.
                if ("0".equals(gender)) {
                    tvGender.setText("女性");
                } else if ("1".equals(gender)) {
                    tvGender.setText("男性");
                } else if ("2".equals(gender)) {
                    tvGender.setText("保密");
                }
            }
            sex = mResponseLoginBean.getSex();
            birthday = mResponseLoginBean.getBirthday();
            birthYear = mResponseLoginBean.getBirthYear();
            birthMonth = mResponseLoginBean.getBirthMonth();
            birthDay = mResponseLoginBean.getBirthDay();
            // The birthday label is shown only when year, month and day are all present, e.g.
            // "1990", "03", "05" gives "1990-03-05"; otherwise it stays unset and validateInput
            // will ask for a birthday.
            if (!StringUtils.isEmpty(birthYear) && !StringUtils.isEmpty(birthMonth) && !StringUtils.isEmpty(birthDay)) {
                tvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
            }
            email = mResponseLoginBean.getEmail();
            if (!StringUtils.isEmpty(email))
                etEmail.setText(email);
            if (!StringUtils.isEmpty(mResponseLoginBean.getMobile())) {
                tvMobile.setText(mResponseLoginBean.getMobile());
            }

            //判断生日是否可以编辑
            if (CommonUtils.birthUpdateNumber()) {
                // Decided once at load time; the birthday row checks this flag on every tap and
                // shows a toast instead of the picker when it is false.
                birthdayModifiable = true;
            } else
                birthdayModifiable = false;

            address = mResponseLoginBean.getAddress();
            etAddress.setText(address);

            jobTitle = mResponseLoginBean.getTitle();
            // The code (title) is kept for submission while the readable text is what the user
            // sees; the same split applies to education, income, hobby and drink preference below.
            setTextOrPlaceholder(tvJob, mResponseLoginBean.getTitleText());

            education = mResponseLoginBean.getEduLevel();
            setTextOrPlaceholder(tvEducation, mResponseLoginBean.getEduLevelText());

            income = mResponseLoginBean.getIncomeLevel();
            setTextOrPlaceholder(tvIncome, mResponseLoginBean.getIncomeLevelText());

            hobby = mResponseLoginBean.getHobby();
            setTextOrPlaceholder(tvHobby, mResponseLoginBean.getHobbyText());

            drinkPreference = mResponseLoginBean.getPersonalizedDrink();
            // An empty drink text is replaced by a longer hint rather than the generic "请选择",
            // because setTextOrPlaceholder only falls back when the text it gets is empty.
            if (!StringUtils.isEmpty(mResponseLoginBean.getPersonalizedDrinkText()))
                setTextOrPlaceholder(tvPreference, mResponseLoginBean.getPersonalizedDrinkText());
            else
                setTextOrPlaceholder(tvPreference, "选择偏好,到店点单享更贴心服务");
        }
    }

    //设置显示文本或占位符
    private void setTextOrPlaceholder(TextView textView, String text) {
        // Null or empty text shows "请选择"; validateInput treats that exact label as "nothing
        // chosen" for gender and birthday.
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("请选择");
        }
    }

    //初始化控件
    private void initView() {
        initTitleBar();
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.personal_info);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_done, R.id.rl_preference, R.id.rl_avatar, R.id.rl_gender, R.id.tv_more,
            R.id.rl_education, R.id.iv_left, R.id.rl_job, R.id.rl_income, R.id.rl_hobby,
            R.id.rl_birthday, R.id.rl_mobile})
    public void onViewClicked(View view) {
        // Each dictionary row passes its category code, a title and the label to update; the title
        // string later decides which dialog opens and which field the pick is stored in.
        switch (view.getId()) {
            case R.id.rl_preference://偏好
                queryDictAndShow("member_personalized_drink", "偏好", tvPreference);
                break;
            case R.id.tv_done://保存
                // isFastDoubleClick debounces repeated taps before any validation or network work.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    KeyboardUtils.hideSoftInput(this);//隐藏键盘
                        // validateInput runs first, so its warnings still appear while a save is
                        // in flight; only the request itself is blocked by canSubmit.
                        if (validateInput() && canSubmit) submitUserInfo();
                }
                break;

            case R.id.rl_mobile://更换手机号
                // Confirming the dialog opens the dialer with the number pre-filled; the mobile
                // number itself is never editable here.
                DialogHelper.showAlertDialog(getContext(), "更新手机号", "请致电示例品牌客服为您修改：\n400-000-0000", new AlertConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        Intent intent = IntentUtils.getDialIntent("400-000-0000");
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_avatar://选择头像
                //请求相机权限
                requestCameraPermission();
                break;

            case R.id.rl_gender://选择性别
                queryDictAndShow("sys_data_mbr_gender_type", "性别", tvGender);
                break;

            case R.id.rl_birthday://生日
                try {
                    // Any exception from building the picker is caught and printed so a failed tap
                    // cannot crash the screen.
                    if (birthdayModifiable) {
                        showBirthdayPicker();
                    } else {
                        ToastUtils.showShort("生日仅限修改一次，如有问题请联系客服");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.rl_job://职位
                queryDictAndShow("sys_data_mbr_position_type", "职位", tvJob);
                break;

            case R.id.rl_education://学历
                queryDictAndShow("sys_mem_eduLevel_type", "学历", tvEducation);
                break;

            case R.id.rl_income://收入
                queryDictAndShow("sys_data_mbr_income_type", "月收入", tvIncome);
                break;

            case R.id.rl_hobby://爱好
                queryDictAndShow("member_hobby", "兴趣", tvHobby);
                break;

            case R.id.tv_more://更多
                // Toggles the extra-info section and flips the button label between expand and
                // collapse text.
                if (!moreExpanded) {
                    moreExpanded = true;
                    llMore.setVisibility(View.VISIBLE);
                    tvMore.setText("收起更多信息");
                } else {
                    moreExpanded = false;
                    llMore.setVisibility(View.GONE);
                    tvMore.setText("显示更多信息");
                }
                break;

            case R.id.iv_left:
                finish();
                break;
        }
    }

    //提交数据的时候,对一些信息全进行非空验证
    private boolean validateInput() {
        //邮箱
        emailText = etEmail.getText().toString().trim();

        // Checks run in this order: gender, birthday, email, nickname, address; the first failure
        // shows a warning and returns false. Labels are read instead of the fields, so a value
        // counts as chosen once it is displayed.
        String gender = tvGender.getText().toString().trim();
        if ("请选择".equals(gender) || StringUtils.isEmpty(gender)) {
            PCCToastUtils.showWarning("请选择性别");
            return false;
        }

        // This local shadows the birthday field; only the label's text is checked here.
        String birthday = tvBirthday.getText().toString().trim();
        if ("请选择".equals(birthday) || StringUtils.isEmpty(birthday)) {
            PCCToastUtils.showWarning("请选择生日");
            return false;
        }

        // Email is optional: an empty box passes, a non-empty one must match the email pattern and
        // contain no Chinese characters.
        if (!TextUtils.isEmpty(emailText)) {
            if (!RegexUtils.isEmail(emailText) || CommonUtils.isContainsChinese(emailText)) {
                PCCToastUtils.showWarning("邮箱格式不正确");
                return false;
            }
        }

        //是否包含特殊表情,并给出反馈
        if (StringUtils.containsEmoji(etNickName.getText().toString())) {
            // Emoji are also filtered while typing, but pasted or restored text is checked again
            // here before submission.
            PCCToastUtils.showWarning("昵称请勿输入特殊表情");
            return false;
        }

        if (StringUtils.containsEmoji(etAddress.getText().toString())) {
            PCCToastUtils.showWarning("地址请勿输入特殊表情");
            return false;
        }

        return true;
    }

    //生日选择器
    private void showBirthdayPicker() {
        // The picker starts on today's date, not on the saved birthday.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.d("year:" + view.getYear());
                LogUtils.d("month:" + (view.getMonth() + 1));
                LogUtils.d("dayOfMonth:" + view.getDayOfMonth());

                // Values are read from the DatePicker view; its month is zero-based, so picking
                // March gives 2 and is stored as "3".
                birthYear = view.getYear() + "";
                birthMonth = (view.getMonth() + 1) + "";
                birthDay = view.getDayOfMonth() + "";

                // Pads to two digits so the submitted parts match yyyy-MM-dd: "3" becomes "03" and
                // day "5" becomes "05".
                if (birthMonth.length() == 1)
                    birthMonth = "0" + birthMonth;

                if (birthDay.length() == 1)
                    birthDay = "0" + birthDay;

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The unpadded string, e.g. "1990-3-5", is parsed and reformatted to
                    // "1990-03-05" so the label uses the same padded form as the stored fields.
                    Date date = sdf.parse(view.getYear() + "-" + (view.getMonth() + 1) + "-" + view.getDayOfMonth());
                    String individualBirth = sdf.format(date);

                    tvBirthday.setText(individualBirth);//设置日期
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //设置日期最大最小
        DatePicker datePicker = dialog.getDatePicker();
        Calendar minCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; together with the max
        // below the user can pick only dates from then up to now.
        minCalendar.set(1900, 0, 1);
        datePicker.setMinDate(TimeUtils.date2Millis(minCalendar.getTime()));
        datePicker.setMaxDate(TimeUtils.date2Millis(Calendar.getInstance().getTime()));

        dialog.show();
    }

    //调用接口保存用户信息
    private void submitUserInfo() {
        LogUtils.i("昵称----" + etNickName.getText().toString());
        LogUtils.i("性别----" + gender);
        LogUtils.i("年----" + birthYear);
        LogUtils.i("月----" + birthMonth);
        LogUtils.i("日----" + birthDay);
        LogUtils.i("邮箱----" + etEmail.getText().toString());
        LogUtils.i("手机----" + mobile);
        LogUtils.i("地址----" + etAddress.getText().toString());
        LogUtils.i("职位----" + jobTitle);
        LogUtils.i("学历----" + education);
        LogUtils.i("月收入----" + income);
        LogUtils.i("兴趣----" + hobby);
        LogUtils.i("爱好----" + drinkPreference);

        // Cleared before posting; reset by onError, by a non-zero result code, or when the
        // follow-up getUser responds.
        canSubmit = false;
        // Built from the parts, e.g. "1990", "03", "05" gives "1990-03-05"; if any part is empty
        // or the literal "null", that part and the whole birth string are sent empty.
        String birth = birthYear + "-" + birthMonth + "-" + birthDay;
        if (StringUtils.isEmpty(birthYear) || "null".equals(birthYear)) {
            birthYear = "";
            birth = "";
        }
        if (StringUtils.isEmpty(birthMonth) || "null".equals(birthMonth)) {
            birthMonth = "";
            birth = "";
        }
        if (StringUtils.isEmpty(birthDay) || "null".equals(birthDay)) {
            birthDay = "";
            birth = "";
        }
        // Sends the nickname, email and address from the EditTexts and every other value from the
        // fields set by the loader and the pick dialogs.
        PCCHttpUtilsNew.postJson("updateUser"
                , new RequestPersonalInfoUploadInfo(etNickName.getText().toString()
                        , gender, birthYear, birthMonth, birthDay
                        , etEmail.getText().toString(),
                        mobile, etAddress.getText().toString()
                        , jobTitle, education, income, hobby, drinkPreference
                        , sex, givenName, familyName
                        , birth)
                , ""
                , null
                , new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String desc, String data, String extra) {
                        LogUtils.i(data);
                        // "0" is the success code in every callback here; any other code shows the
                        // server's description.
                        if ("0".equals(code)) {
                            PCCToastUtils.showSuccess(desc);
                            // With a new avatar the chain is updateUser, updateHeadPortrait,
                            // getUser; without one it goes straight to getUser. In both cases
                            // canSubmit stays false until the last step answers.
                            if (avatarChanged) uploadAvatar();
                            else
                                fetchUserInfo(0);
                        } else {
                            canSubmit = true;
                            PCCToastUtils.showFail(desc);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPITESTResponse, String desc) {
                        // Only the flag is reset on transport errors; no message is shown from
                        // this callback.
                        canSubmit = true;
                    }
                });
    }

    //获取用户信息并保存到sp，type=0直接finish，否则不调用finish
    private void fetchUserInfo(int type) {
        // Refreshes the cached profile so loadUserInfo shows the saved values next time; a
        // non-zero code leaves the old cache in place and keeps the screen open.
        PCCHttpUtilsNew.postJson("getUser"
                , new RequestUserInfoBean()
                , ""
                , null
                , new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String desc, String data, String extra) {
                        LogUtils.i("user-----" + data);
                        // Set back before the code check, so the user can save again whether or
                        // not the refresh succeeded.
                        canSubmit = true;
                        if ("0".equals(code)) {
                            SPUtils.getInstance("pcc").put("user_info", data);//保存用户信息
                            // Every caller in this class passes 0, so a successful refresh always
                            // closes the screen; any other value would refresh the cache and leave
                            // it open.
                            if (type == 0) finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPITESTResponse, String desc) {
                        canSubmit = true;
                    }
                });
    }

    //上传头像
    private void uploadAvatar() {
        // Sends the hex string built in compressAndSetAvatar.
        RequestUserIconBean data = new RequestUserIconBean(avatarHex);
        PCCHttpUtilsNew.postJson("updateHeadPortrait", getContext(), data, "", null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String desc, String data, String extra) {
                        LogUtils.i(data);
                        if ("0".equals(code)) {
                            //更新用户完资料后，更新sp中的用户头像
                            SPUtils spUtils = SPUtils.getInstance("pcc");
                            String jsonUser = spUtils.getString("user_info");
                            // The refreshed user data from getUser replaces the cache, which is
                            // how the new avatar reaches it.
                            fetchUserInfo(0);
                        } else {
                            canSubmit = true;
                            PCCToastUtils.showFail(desc);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPITESTResponse, String desc) {
                        canSubmit = true;
                    }
                });
        // Reset as soon as the request is posted, whatever its outcome, so a later save sends the
        // avatar again only after a new image is picked.
        avatarChanged = false;
    }

    /**
     * 检测相机权限
     */
    private void requestCameraPermission() {
        // Asks for the camera permission, since the picker offers a camera tile; the picker opens
        // only once the permission is granted.
        PermissionUtils.permission(Manifest.permission.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // After the user has refused once, the request is made again straight away
                        // without a custom explanation.
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                openImagePicker();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Both refusal kinds, once and forever, lead to the same dialog offering the app
                // settings screen.
                showPermissionDeniedDialog();
            }
        }).request();
    }

    /**
     * 请求权限弹框提示
     */
    private void showPermissionDeniedDialog() {
        AlertDialog dialog = null;
        dialog = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("需要获取相机权限以继续")
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page; the user must tap the avatar
                        // again after granting the permission there.
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    //相册选择头像
    private void openImagePicker() {
        // Single-image mode, with the camera tile added to the grid using the given icon.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        config.needCamera(R.mipmap.ic_camera);//设置默认摄像图标
        Boxing.of(config)
                .withIntent(getContext(), BoxingActivity.class)
                .start(this, REQUEST_CODE_CHOOSE);
    }

    //压缩图片并设置为头像
    private void compressAndSetAvatar(Uri uri) {
        LogUtils.i("uri--------" + uri);
        // A null crop result is ignored; nothing changes and avatarChanged stays as it was.
        if (uri != null) {
            File file = null;
            try {
                String uriString = uri.toString();
                // The crop output is a file URI, so it is turned into a java.io.File for Luban.
                if (TextUtils.isEmpty(uriString)) {
                    return;
                }
                file = new File(new URI(uri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Luban skips compression for files under 100 KB and compresses off the main thread,
            // reporting back through the listener.
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                // The compressed file is read into bytes, stored as hex for upload
                                // and shown at once from the same bytes.
                                byte[] bytes = TransUtils.File2Byte(file.getAbsolutePath());
                                avatarHex = ConvertUtils.bytes2HexString(bytes);
                                //设置圆角头像
                                Glide.with(PersonalInfoActivity.this).load(bytes).into(ivIcon);
                                LogUtils.i(avatarHex);
                                // Set only after encoding and display succeed; if reading the file
                                // throws, the previous avatar state is kept.
                                avatarChanged = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failed, so no upload will be made and avatarChanged
                            // keeps its previous value.
                            ToastUtils.showShort("图片上传失败");
                        }
                    }).launch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking an image and cropping it are two separate round trips through this method, told
        // apart by their request codes.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                if (data != null) {
                    List<BaseMedia> medias = Boxing.getResult(data);
                    if (medias != null) {
                        // Only the first item is used, matching the single-image mode set in
                        // openImagePicker.
                        String path = medias.get(0).getPath();
                        // Hands the picked file to the crop screen with these size arguments;
                        // results delivered under UCrop.REQUEST_CROP are handled by the next case.
                        UCropUtils.startCrop(PersonalInfoActivity.this, Uri.fromFile(new File(path)), 1, 1, 800, 800);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    // A cancelled crop that returns no data skips this step.
                    Uri resultUri = UCrop.getOutput(data);
                    compressAndSetAvatar(resultUri);
                }
                break;
        }
    }

    //更多信息
    UserinfoBottomDialog.chooseListener userinfoListener = new UserinfoBottomDialog.chooseListener() {
        @Override
        public void setData(String show, String code, String title, TextView v) {
            // Shows the chosen label on the tapped row, then stores the code in the field matching
            // the dialog's title.
            v.setText(show);
            // Only these three titles are opened through UserinfoBottomDialog; any other title
            // would update the label without storing a code.
            if ("学历".equals(title)) {
                education = code;
            } else if ("职位".equals(title)) {
                jobTitle = code;
            } else if ("月收入".equals(title)) {
                income = code;
            }
        }
    };

    //饮品偏好和兴趣
    UserinfoBottomPreferenceDialog.chooseListener preferenceListener = new UserinfoBottomPreferenceDialog.chooseListener() {
        @Override
        public void setData(String show, String code, String title, TextView v) {
            v.setText(show);
            // Only the hobby and drink preference dialogs use this listener, so any title other
            // than "兴趣" stores the drink preference.
            if ("兴趣".equals(title)) {
                hobby = code;
            } else {
                drinkPreference = code;
            }

        }
    };

    //性别
    SexDialog.chooseSexListener sexListener = new SexDialog.chooseSexListener() {
        @Override
        public void setData(String show, String code, String title, TextView v) {
            v.setText(show);
            // Labels containing "男" give "M"; every other label gives "F". The dictionary code
            // goes to gender either way.
            if (show.contains("男")) {
                sex = "M";
            } else if (show.contains("女")) {
                sex = "F";
            } else {
                sex = "F";
            }
            // The label is set both through v and here; v is tvGender, since the gender dialog is
            // opened only with that view.
            tvGender.setText(show);
            gender = code;
        }
    };

    //显示个人信息对话框
    private void showUserinfoBottomDialog(List<UserInfoItemResponseBean> list, String title, String valueCode, TextView v) {
        // The current label is passed as valueCode so the dialog receives what is on screen now.
        UserinfoBottomDialog dialogMore = new UserinfoBottomDialog(this, userinfoListener, list, title, valueCode, v, R.style.auth_dialog);
        dialogMore.setCancelable(true);
        setupBottomDialog(dialogMore, list);
    }

    //显示性别
    private void showSexDialog(List<UserInfoItemResponseBean> list, String title, String valueCode, TextView v) {
        SexDialog sexDialog = new SexDialog(this, sexListener, list, title, valueCode, v, R.style.auth_dialog);
        sexDialog.setCancelable(true);
        sexDialog.show();

        // The gender dialog is centered and made four fifths of the screen width, e.g. 1080 px
        // gives 864 px. The window is changed after show().
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        //获取当前设置的高宽
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = sexDialog.getWindow().getAttributes();
        //设置宽度
        p.gravity = Gravity.CENTER;
        // Integer maths: the width is multiplied before dividing, so no fraction is lost early.
        p.width = d.getWidth() * 4 / 5;
        sexDialog.getWindow().setAttributes(p);
    }

    //显示兴趣或饮品偏好
    private void showPreferenceDialog(List<UserInfoItemResponseBean> list, String title, String valueCode, TextView v) {
        UserinfoBottomPreferenceDialog preferenceDialog = new UserinfoBottomPreferenceDialog(this, preferenceListener, list, title, valueCode, v, R.style.auth_dialog);
        preferenceDialog.setCancelable(true);
        setupBottomDialog(preferenceDialog, list);
    }

    //设置底部Dialog的属性
    public void setupBottomDialog(Dialog dialog, List<UserInfoItemResponseBean> list) {
        Window window = dialog.getWindow();
        // Gravity and animation are set before show(); size is set after it.
        window.setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.bottomDialog);  //添加动画
        dialog.show();
        //获取当前Activity所在的窗体
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        //获取手机屏幕的属性
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        //获取对话框的属性
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //设置对话框的宽度为全屏
        p.width = dm.widthPixels;
        // More than six items caps the height at three fifths of the screen, e.g. 1920 px gives
        // 1152 px. Six or fewer wraps the content.
        if (list.size() > 6)
            p.height = (dm.heightPixels * 3 / 5);    //高度设置为屏幕的3/5
        //设置对话框的高度为实际大小
        if (list.size() <= 6)
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    private void queryDictAndShow(String categeoryCode, final String title, final TextView textView) {
        // Fetches the options for one dictionary category and opens the dialog picked by title; on
        // a transport error nothing is shown.
        PCCHttpUtilsNew.postJson("queryDicts"
                , new UserInfoItemDataRequest(categeoryCode)
                , ""
                , null
                , new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String desc, String data, String extra) {
                        LogUtils.i(data);
                        if ("0".equals(code)) {
                            // The list is parsed each time, so the options always come from the
                            // latest server response.
                            userInfoItems = GsonUtils.jsonToArrayList(data, UserInfoItemResponseBean.class);
                            // "性别" opens the centered gender dialog; "偏好" and "兴趣" open the
                            // preference dialog; education, job and income use the general bottom
                            // dialog.
                            if ("性别".equals(title)) {
                                showSexDialog(userInfoItems, title, textView.getText().toString().trim(), textView);
                            } else if ("偏好".equals(title) || "兴趣".equals(title)) {
                                showPreferenceDialog(userInfoItems, title, textView.getText().toString().trim(), textView);
                            } else {
                                showUserinfoBottomDialog(userInfoItems, title, textView.getText().toString().trim(), textView);
                            }
                        } else {
                            PCCToastUtils.showFail(desc);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPITESTResponse, String desc) {
                    }
                });
    }
}
