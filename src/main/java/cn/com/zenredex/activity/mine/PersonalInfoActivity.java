/*
 * Lets the signed-in member edit their profile: nickname, avatar, gender, birthday and its
 * constellation, city, drink preference and hobby. On creation it fetches the user from the
 * server, caches it as JSON under "user_info" in the "pcc" preferences, and fills the views. Each
 * row click opens a picker (a dictionary-backed dialog, a date picker, a city picker, or an
 * album-then-crop flow for the avatar) that writes into the activity's string fields. Tapping done
 * validates the views and builds an update request from those fields. It then chains updateUser,
 * optionally uploadHeadPortrait, and refreshUserInfo, which re-caches the user, may post an Amount
 * event and closes the screen; canSubmit stays false while the chain runs and is reset on each
 * terminal callback.
 */
package cn.com.zenredex.activity.mine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.request.QueryDictsRequest;
import cn.com.zenredex.api.request.UpdateHeadPortraitRequest;
import cn.com.zenredex.api.request.UpdateUserRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.Amount;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.ConstellationUtil;
import cn.com.zenredex.util.DialogUtils;
import cn.com.zenredex.util.FilterEmojiTextWatcher;
import cn.com.zenredex.util.GlideEngine;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.util.TransUtils;
import cn.com.zenredex.util.UCropUtils;
import cn.com.zenredex.util.WatcherText;
import cn.com.zenredex.views.dialog.FillInfoDialog;
import cn.com.zenredex.views.dialog.PermissionExplainDialog;
import cn.com.zenredex.views.dialog.SexDialog;
import cn.com.zenredex.views.dialog.UserinfoBottomPreferenceDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.AppLog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.a.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jbh.lib.CityPicker;
import com.jbh.lib.listener.OnPickListener;
import com.jbh.lib.model.City;
import com.jbh.lib.model.HistoryCity;
import com.jbh.lib.model.HotCity;
import com.jbh.lib.model.LocatedCity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.yalantis.ucrop.UCrop;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The string fields below, not the views, are what submitUserInfo sends. The views only display
 * them, except the nickname, which is read straight from the EditText.
 */
public class PersonalInfoActivity extends BaseActivity {

    // 定位来源：加载用户信息时自动填充城市
    private static final int LOCATION_UPDATE = 1;
    // 定位来源：城市选择器中的重新定位
    private static final int LOCATION_PICKER = 2;

    /**
     * Kept as a field so the callback can pass this same instance to removeUpdates after its first
     * fix. Each requestLocation call replaces it with a new listener.
     */
    private TencentLocationListener locationListener;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_icon)
    QMUIRadiusImageView ivIcon;
    @BindView(R.id.tv_fillInfo)
    TextView tvFillInfo;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.tv_preference)
    TextView tvPreference;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    private String nickName = "";
    /**
     * Holds the gender dictionary id. fillUserInfo maps "0", "1" and "2" to female, male and
     * undisclosed text.
     */
    private String gender = "";
    /**
     * The three birth parts are built with "" + value, so a null server value becomes the text
     * "null". submitUserInfo treats that text as empty.
     */
    private String birthYear = "";
    private String birthMonth = "";
    private String birthDay = "";
    private String hobby = "";
    private String personalizedDrink = "";
    /**
     * Single-letter sex code, "M" or "F", sent alongside the gender id.
     */
    private String sex = "";
    private String birthday = "";
    private String constellation = "";
    /**
     * Hex text of the compressed avatar image, set in handleCropResult and sent by
     * uploadHeadPortrait.
     */
    private String avatarHex;
    private String city = "";
    /**
     * Set only after a cropped image compresses successfully. It makes a successful updateUser go
     * on to uploadHeadPortrait instead of straight to refreshUserInfo.
     */
    private boolean avatarUpdated;
    /**
     * Decides whether tapping the birthday row opens the picker or shows the once-only toast.
     */
    private boolean birthdayEditable;
    /**
     * Cleared by updateUser and restored by every success or failure callback in the submit chain.
     * onViewClicked submits only while it is true, so a second tap during a request does nothing.
     */
    private boolean canSubmit = true;
    // 修改偏好、兴趣
    UserinfoBottomPreferenceDialog.ChooseListener chooseListener = new UserinfoBottomPreferenceDialog.ChooseListener() {

        // Stores the chosen dictionary id in hobby when type is "兴趣", and in personalizedDrink for
        // any other type. Empty content or the "请选择" placeholder is shown in grey; real text is
        // shown darker.
        @Override
        public void setData(String content, String id, String type, TextView tv) {
            if (!TextUtils.isEmpty(content) && !"请选择".equals(content)) {
                tv.setTextColor(ColorUtils.getColor(R.color.color_666666));
            } else {
                tv.setTextColor(ColorUtils.getColor(R.color.color_c7c7c7));
            }
            tv.setText(content);
            if ("兴趣".equals(type)) {
                hobby = id;
            } else {
                personalizedDrink = id;
            }
        }
    };
    // 修改性别
    SexDialog.chooseSexListener sexListener = new SexDialog.chooseSexListener() {

        // The sex code is derived from the displayed text: text containing "男" gives "M", and
        // everything else gives "F", including the undisclosed option. The id goes to gender.
        @Override
        public void setData(String content, String id, String type, TextView tv) {
            tv.setText(content);
            if (content.contains("男")) {
                sex = "M";
            } else if (content.contains("女")) {
                sex = "F";
            } else {
                sex = "F";
            }
            // Re-applies the text through setSelectedText so that tvGender also gets the matching
            // color. Empty content therefore turns back into the "请选择" placeholder.
            setSelectedText(tvGender, content);
            gender = id;
        }
    };

    /**
     * 设置偏好的对话框
     *
     * @param userInfoItemResponseBeans 数据
     * @param type                      类型
     * @param content                   当前选中的内容
     */
    private void showPreferenceDialog(List<UserInfoItemResponseBean> userInfoItemResponseBeans, String type, String content, TextView textView) {
        // The dialog is not shown here: setupDialogWindow shows it, docked at the bottom, at full
        // screen width.
        UserinfoBottomPreferenceDialog dialog = new UserinfoBottomPreferenceDialog(this, chooseListener, userInfoItemResponseBeans, type, content, textView, R.style.auth_dialog);
        dialog.setCancelable(true);
        setupDialogWindow(dialog, userInfoItemResponseBeans);
    }

    /**
     * 设置性别的对话框
     *
     * @param userInfoItemResponseBeans 数据
     * @param tag                       类型
     * @param content                   当前选中的内容
     * @param textView                  设置给哪个TextView
     */
    private void showSexDialog(List<UserInfoItemResponseBean> userInfoItemResponseBeans, String tag, String content, TextView textView) {
        SexDialog dialog = new SexDialog(this, sexListener, userInfoItemResponseBeans, tag, content, textView, R.style.auth_dialog);
        dialog.setCancelable(true);
        // The dialog is shown before its window attributes are changed, so the width set below is
        // applied to a window that already exists.
        dialog.show();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Centers the dialog at four fifths of the screen width, for example 864 px on a 1080
            // px wide display.
            lp.width = width * 4 / 5;
            // 设置window属性
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Empty text becomes the grey "请选择" placeholder. validateInput relies on this exact
     * placeholder to detect that gender or birthday has not been chosen.
     */
    private void setSelectedText(TextView tv, String str) {
        if (!StringUtils.isEmpty(str)) {
            tv.setText(str);
            tv.setTextColor(ColorUtils.getColor(R.color.color_666666));
        } else {
            tv.setText("请选择");
            tv.setTextColor(ColorUtils.getColor(R.color.color_c7c7c7));
        }
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo(UserLoginResponse userResponse) {
        // A null response leaves every view and field unchanged.
        if (userResponse == null) return;
        // The avatar arrives as a hex string and is decoded to raw bytes for Glide. If the load
        // fails, the male placeholder icon is shown.
        byte[] bytes = ConvertUtils.hexString2Bytes(userResponse.getAvatar());
        Glide.with(getActivityRef()).load(bytes).placeholder(R.mipmap.ic_user_icon_male).error(R.mipmap.ic_user_icon_male).centerCrop().into(ivIcon);
        // Both watchers are attached before setText, so the loaded nickname also passes through
        // them. They are added once per call, and only loadUserInfo calls this method.
        etNickName.addTextChangedListener(new WatcherText(20, etNickName));
        etNickName.addTextChangedListener(new FilterEmojiTextWatcher(this));
        nickName = userResponse.getNickName();
        if (!StringUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
        }
        gender = userResponse.getGender();
        // Any gender code other than "0", "1" or "2", including null, shows the placeholder. The
        // raw code is still kept in gender.
        if ("0".equals(gender)) {
            setSelectedText(tvGender, "女性");
        } else if ("1".equals(gender)) {
            setSelectedText(tvGender, "男性");
        } else if ("2".equals(gender)) {
            setSelectedText(tvGender, "保密");
        } else {
            setSelectedText(tvGender, "");
        }
        sex = userResponse.getSex();
        birthday = userResponse.getBirthday();
        setSelectedText(tvBirthday, birthday);
        birthYear = "" + userResponse.getBirthYear();
        birthMonth = "" + userResponse.getBirthMonth();
        birthDay = "" + userResponse.getBirthDay();
        // The constellation is only computed when the birthday string parses as yyyy-MM-dd. On a
        // parse failure the stack trace is printed and the constellation view keeps its previous
        // text.
        if (!StringUtils.isEmpty(birthday)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date;
            try {
                date = sdf.parse(birthday);
                constellation = ConstellationUtil.get(date.getTime());
                tvConstellation.setText(constellation);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        city = userResponse.getCity();
        // With no stored city, a location request is started with LOCATION_UPDATE. Its callback
        // fills city only if the field is still empty when the fix arrives.
        if (TextUtils.isEmpty(city)) {
            requestLocation(LOCATION_UPDATE);
        } else {
            setSelectedText(tvAddressHint, city);
        }
        // 生日是否还允许修改
        birthdayEditable = CommonUtils.birthUpdateNumber();
        personalizedDrink = userResponse.getPersonalizedDrink();
        setSelectedText(tvPreference, userResponse.getPersonalizedDrinkText());
        hobby = userResponse.getHobby();
        setSelectedText(tvHobby, userResponse.getHobbyText());
        // The fill-info hint is visible for every coupons type except "2", including a null type.
        if (!"2".equals(userResponse.getCouponsType())) {
            tvFillInfo.setVisibility(View.VISIBLE);
        } else {
            tvFillInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 显示生日日期选择器
     */
    private void showBirthdayPicker() {
        // The picker opens on today's date, not on the stored birthday.
        Calendar calendar2 = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(getActivityRef(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                AppLog.debug("year:" + view.getYear());
                AppLog.debug("month:" + (view.getMonth() + 1));
                AppLog.debug("dayOfMonth:" + view.getDayOfMonth());
                // Reads the values from the DatePicker, whose month is zero-based, hence the +1.
                // Month and day are padded to two digits: picking 5 March 1990 gives "1990", "03",
                // "05".
                birthYear = view.getYear() + "";
                birthMonth = view.getMonth() + 1 + "";
                birthDay = view.getDayOfMonth() + "";
                if (birthMonth.length() == 1) {
                    birthMonth = "0" + birthMonth;
                }
                if (birthDay.length() == 1) {
                    birthDay = "0" + birthDay;
                }
                try {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    // The unpadded text "1990-3-5" still parses with the MM and dd patterns, and
                    // format turns it into "1990-03-05" for display.
                    Date date = sdf2.parse(view.getYear() + "-" + (view.getMonth() + 1) + "-" + view.getDayOfMonth());
                    String str = sdf2.format(date);
                    setSelectedText(tvBirthday, str);
                    constellation = ConstellationUtil.get(date.getTime());
                    tvConstellation.setText(constellation);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = picker.getDatePicker();
        Calendar minCalendar = Calendar.getInstance();
        // Dates can be picked from 1 January 1900 up to the current moment.
        minCalendar.set(1900, Calendar.JANUARY, 1);
        datePicker.setMinDate(TimeUtils.date2Millis(minCalendar.getTime()));
        datePicker.setMaxDate(TimeUtils.date2Millis(Calendar.getInstance().getTime()));
        picker.show();
    }

    private void submitUserInfo() {
        AppLog.info("昵称----" + etNickName.getText().toString());
        AppLog.info("性别----" + gender);
        AppLog.info("年----" + birthYear);
        AppLog.info("月----" + birthMonth);
        AppLog.info("日----" + birthDay);
        AppLog.info("兴趣----" + hobby);
        AppLog.info("爱好----" + personalizedDrink);
        // Empty or "null" parts are normalised to "" before the date text is assembled, so the
        // length checks below see an empty string rather than the four letters of "null".
        if (StringUtils.isEmpty(birthYear) || "null".equals(birthYear)) {
            birthYear = "";
            birthday = birthYear;
        }
        if (StringUtils.isEmpty(birthMonth) || "null".equals(birthMonth)) {
            birthMonth = "";
            birthday = birthMonth;
        }
        if (StringUtils.isEmpty(birthDay) || "null".equals(birthDay)) {
            birthDay = "";
            birthday = birthDay;

        }
        // The year is added only when it has exactly four characters; month and day are padded to
        // two digits. "1990", "3", "5" gives "1990-03-05", while three empty parts give just "-".
        StringBuilder birthdayBuffer = new StringBuilder();
        if (birthYear.length() == 4) {
            birthdayBuffer.append(birthYear);
            birthdayBuffer.append("-");
        }
        if (birthMonth.length() == 1) {
            birthdayBuffer.append("0");
            birthdayBuffer.append(birthMonth);
            birthdayBuffer.append("-");
        } else {
            birthdayBuffer.append(birthMonth);
            birthdayBuffer.append("-");
        }
        if (birthDay.length() == 1) {
            birthdayBuffer.append("0");
            birthdayBuffer.append(birthDay);
        } else {
            birthdayBuffer.append(birthDay);
        }
        String birthdayText = birthdayBuffer.toString();
        UpdateUserRequest request = new UpdateUserRequest(etNickName.getText().toString(), gender, sex, birthdayText, birthYear,
                birthMonth, birthDay, constellation, city, personalizedDrink, hobby, CommonUtils.getMobile());
        // The cached user, written by loadUserInfo, supplies the current coupons type that decides
        // whether the fill-info dialog appears.
        SPUtils memberPreferences = SPUtils.getInstance("pcc");
        String userInfo = memberPreferences.getString("user_info");
        Gson gson = new Gson();
        UserLoginResponse userResponse = gson.fromJson(userInfo, UserLoginResponse.class);
        // If city, drink preference or hobby is missing, the request is sent with coupons type
        // "1". When the cached user has no coupons type yet, FillInfoDialog must be confirmed
        // before sending. With all three filled, the request carries "2" and is sent at once.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(personalizedDrink) || TextUtils.isEmpty(hobby)) {
            request.setCouponsType("1");
            if (TextUtils.isEmpty(userResponse.getCouponsType())) {
                FillInfoDialog fillInfoDialog = new FillInfoDialog(getActivityRef(), 2);
                fillInfoDialog.setListener(new FillInfoDialog.OnSubmitListener() {
                    @Override
                    public void submit() {
                        updateUser(request, 0);
                        fillInfoDialog.dismiss();
                    }
                });
                fillInfoDialog.show();
            } else {
                updateUser(request, 0);
            }
        } else {
            request.setCouponsType("2");
            updateUser(request, 0);
        }
    }

    /**
     * 上传头像
     */
    private void uploadHeadPortrait() {
        // Sends avatarHex. On success refreshUserInfo(0) re-caches the user and closes the screen;
        // on failure canSubmit is restored and the error message is shown.
        UpdateHeadPortraitRequest request1 = new UpdateHeadPortraitRequest(avatarHex);
        PCCAPI.getObjObservable(request1, UserLoginResponse.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserLoginResponse>() {
            @Override
            public void accept(UserLoginResponse user) throws Exception {
                refreshUserInfo(0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                canSubmit = true;
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });
        // Cleared as soon as the upload is subscribed, not when it succeeds. A later submit
        // therefore uploads an avatar again only after a new crop.
        avatarUpdated = false;
    }


    /**
     * Step one of the submit chain. Success hands off to the avatar upload when there is a new
     * avatar, otherwise to refreshUserInfo with the same flag; failure restores canSubmit and
     * shows a retry toast.
     */
    private void updateUser(final UpdateUserRequest request, final int flag) {
        canSubmit = false;
        PCCAPI.getObjObservable(request, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (avatarUpdated) {
                    uploadHeadPortrait();
                } else {
                    refreshUserInfo(flag);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                canSubmit = true;
                PCCToastUtils.showFail("修改信息失败，请重试");
            }
        });
    }

    /**
     * 显示Picker
     */
    private void showCityPicker() {
        // Six fixed hot cities with empty codes are offered on every open.
        final List<HotCity> provinceList = new ArrayList<>();
        provinceList.add(new HotCity("北京市", "", ""));
        provinceList.add(new HotCity("上海市", "", ""));
        provinceList.add(new HotCity("广州市", "", ""));
        provinceList.add(new HotCity("深圳市", "", ""));
        provinceList.add(new HotCity("成都市", "", ""));
        provinceList.add(new HotCity("西安市", "", ""));

        final List<HistoryCity> historyList = new ArrayList<>();
        // The history is stored as comma-separated city names, and at most the first nine are
        // shown. A twelve-entry history lists its first nine.
        String history = CommonUtils.getHistory();
        if (!TextUtils.isEmpty(history)) {
            String[] strings = history.split(",");
            int num = 9;
            if (strings.length <= 9) {
                num = strings.length;
            }
            for (int i = 0; i < num; i++) {
                historyList.add(new HistoryCity(strings[i], "", ""));
            }
        }
        // 城市选择器
        CityPicker cityPicker = CityPicker.getInstance();
        cityPicker.setFragmentManager(getSupportFragmentManager());
        cityPicker.enableAnimation(true);
        cityPicker.setHotCities(provinceList);
        cityPicker.setOnPickListener(new OnPickListener() {

            @Override
            public void onLocate() {
                // A relocation from the picker uses LOCATION_PICKER. It updates only the picker's
                // located entry and never the city field.
                requestLocation(LOCATION_PICKER);
            }

            @Override
            public void onPick(int position, City selected) {
                // A null selection or a city without a name leaves the current city unchanged.
                if (selected != null && !TextUtils.isEmpty(selected.getName())) {
                    try {
                        city = selected.getName();
                        setSelectedText(tvAddressHint, city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (historyList.size() > 0) {
            cityPicker.setHistoryCities(historyList);
        }
        cityPicker.show();
    }

    /**
     * 处理剪裁之后的结果
     *
     * @param output 剪裁后图片的Uri
     */
    private void handleCropResult(Uri output) {
        AppLog.info("uri--------" + output);
        // A null or empty crop Uri ends the flow with no change. A Uri that is not valid URI
        // syntax leaves file null, so nothing is compressed.
        if (output == null) return;
        File file = null;
        try {
            if (TextUtils.isEmpty(output.toString())) return;
            URI uri = new URI(output.toString());
            file = new File(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (file != null) {
            final File finalFile = file;
            // Compresses the cropped file. On success the compressed file is read into bytes,
            // hex-encoded into avatarHex and previewed in the avatar view. Nothing is sent until
            // done is tapped.
            Luban.with(getActivityRef()).load(finalFile).h(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    byte[] bytes;
                    try {
                        bytes = TransUtils.File2Byte(file.getAbsolutePath());
                        avatarHex = ConvertUtils.bytes2HexString(bytes);
                        Glide.with(PersonalInfoActivity.this)
                                .load(bytes)
                                .into(ivIcon);
                        AppLog.info(avatarHex);
                        // Set last, after encoding and preview have succeeded, so a read failure
                        // leaves the previous avatar state in place.
                        avatarUpdated = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A compression error only shows a toast; avatarHex and avatarUpdated keep
                    // their earlier values.
                    ToastUtils.showShort("图片上传失败");
                }
            }).i();
        }
    }

    /**
     * 校验
     *
     * @return 可否修改
     */
    private boolean validateInput() {
        // The checks run in order, and the first failure shows a warning and returns false:
        // non-blank nickname, chosen gender, chosen birthday, then no emoji in the nickname. City,
        // preference and hobby are optional here and only affect the coupons type in
        // submitUserInfo.
        if (StringUtils.isEmpty(etNickName.getText().toString().trim())) {
            PCCToastUtils.showWarning("请输入昵称");
            return false;
        } else if ("请选择".equals(tvGender.getText().toString().trim()) ||
                StringUtils.isEmpty(tvGender.getText().toString().trim())) {
            PCCToastUtils.showWarning("请选择性别");
            return false;
        } else if ("生日仅限修改一次".equals(tvBirthday.getText().toString().trim()) ||
                "请选择".equals(tvBirthday.getText().toString().trim()) ||
                StringUtils.isEmpty(tvBirthday.getText().toString().trim())) {
            PCCToastUtils.showWarning("请选择生日");
            return false;
        } else if (StringUtils.containsEmoji(etNickName.getText().toString())) {
            PCCToastUtils.showWarning("昵称请勿输入特殊表情");
            return false;
        }
        return true;
    }

    /**
     * 成功修改信息之后，放用户信息重新存储到本地
     */
    private void refreshUserInfo(final int flag) {
        // 获取用户信息修改成功之后 信息放入到本地中
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserLoginResponse>() {
            @Override
            public void accept(UserLoginResponse user) throws Exception {
                canSubmit = true;
                // The old cache must be read before the put below overwrites it; otherwise the new
                // coupons type would be compared with itself.
                UserLoginResponse responseBean = GsonUtils.fromJson(SPUtils.getInstance("pcc").getString("user_info"), UserLoginResponse.class);
                String oldCouponsType = responseBean.getCouponsType();
                String newCouponsType = user.getCouponsType();
                SPUtils.getInstance("pcc").put("user_info", GsonUtils.toJson(user));
                // Coupons type changes "1" to "2" and "0" to "1" post Amount(3), "0" to "2" posts
                // Amount(4), and any other pair posts nothing.
                if ("1".equals(oldCouponsType) && "2".equals(newCouponsType)) {
                    EventBus.getDefault().post(new Amount(3));
                } else if ("0".equals(oldCouponsType) && "2".equals(newCouponsType)) {
                    EventBus.getDefault().post(new Amount(4));
                } else if ("0".equals(oldCouponsType) && "1".equals(newCouponsType)) {
                    EventBus.getDefault().post(new Amount(3));
                }
                // Only flag 0 closes the screen. Every call in this activity passes 0.
                if (flag == 0) {
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                canSubmit = true;
            }
        });
    }

    /**
     * The dictionary is fetched again on every row click. title decides which dialog opens, and
     * the view's current text is passed as the pre-selected value.
     */
    private void loadDictAndShowDialog(final String dictType, final String title, final TextView targetTextView) {
        PCCAPI.getObjListObservable(new QueryDictsRequest(dictType),
                UserInfoItemResponseBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfoItemResponseBean>>() {
            @Override
            public void accept(List<UserInfoItemResponseBean> userInfoItemResponseBeans) {
                // Preference and hobby share the same dialog; the title passed on becomes the type
                // that chooseListener uses to pick its target field.
                if ("性别".equals(title)) {
                    showSexDialog(userInfoItemResponseBeans, title, targetTextView.getText().toString().trim(), targetTextView);
                } else if ("偏好".equals(title)) {
                    showPreferenceDialog(userInfoItemResponseBeans, title, targetTextView.getText().toString().trim(), targetTextView);
                } else if ("兴趣".equals(title)) {
                    showPreferenceDialog(userInfoItemResponseBeans, title, targetTextView.getText().toString().trim(), targetTextView);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });
    }

    /**
     * Asks for a fix at administrative-area level, which includes the city name. source decides
     * whether the result may fill the city field.
     */
    private void requestLocation(final int source) {
        Context context = getActivityRef();
        // 创建定位实例
        final TencentLocationManager locationManager = TencentLocationManager.getInstance(context);
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    String newCity = location.getCity();
                    // The city field is filled only for LOCATION_UPDATE and only while it is still
                    // empty, so a city picked by the user before the fix arrives is kept.
                    if (source == LOCATION_UPDATE && TextUtils.isEmpty(city)) {
                        city = newCity;
                        setSelectedText(tvAddressHint, city);
                    }
                    if (!TextUtils.isEmpty(newCity)) {
                        CityPicker.getInstance().setLocatedCity(new LocatedCity(newCity, "", ""));
                    }
                }
                // The listener unregisters after its first callback, whether or not the fix
                // succeeded, so each request yields at most one update.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };

        locationManager.requestLocationUpdates(request, locationListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initViews and loadUserInfo, since both write to the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initViews();
        loadUserInfo();
    }

    private void initViews() {
        setupTitleBar();
    }

    @OnClick({R.id.rl_avatar, R.id.rl_gender, R.id.rl_birthday, R.id.tv_done, R.id.iv_left,
            R.id.rl_address, R.id.rl_hobby, R.id.rl_preference})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar://修改头像
                showPermissionExplain();
                break;
            case R.id.rl_address://城市来源
                showCityPicker();
                break;
            case R.id.rl_gender://性别
                loadDictAndShowDialog("sys_data_mbr_gender_type",
                        "性别", tvGender);
                break;
            case R.id.rl_birthday://生日
                try {
                    // The exception guard around this branch means a failure while building the
                    // picker prints a stack trace and leaves the screen as it was.
                    if (birthdayEditable) {
                        showBirthdayPicker();
                    } else {
                        ToastUtils.showShort("生日仅限修改一次，如有问题请联系客服");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_preference://偏好
                loadDictAndShowDialog("member_personalized_drink",
                        "偏好", tvPreference);
                break;
            case R.id.rl_hobby://兴趣：
                loadDictAndShowDialog("member_hobby",
                        "兴趣", tvHobby);
                break;
            case R.id.tv_done://修改提交信息
                // Fast repeated taps are ignored. The keyboard is hidden first, then submission
                // goes ahead only when the input is valid and no earlier submit is still running.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    KeyboardUtils.hideSoftInput(this);
                    if (validateInput() && canSubmit) {
                        submitUserInfo();
                    }
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the same number passed in openPhotoPicker. Only the first selected photo is used,
        // and it is handed to UCropUtils.startCrop.
        if (requestCode == 102 && data != null) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() > 0) {
                Photo photo = resultPhotos.get(0);
                File resultFile = new File(photo.path);
                Uri uri = Uri.fromFile(resultFile);
                UCropUtils.startCrop(this, uri, 1.0F, 1.0F, 800, 800);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                final Uri resultUri = UCrop.getOutput(data);
                handleCropResult(resultUri);
            }
        }
    }

    public void loadUserInfo() {
        // The loading dialog appears on subscribe. On success the user is cached before
        // fillUserInfo runs, so submitUserInfo later reads this response back from the cache.
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                showLoadingDialog();
            }
        }).subscribe(new Consumer<UserLoginResponse>() {
            @Override
            public void accept(UserLoginResponse user) {
                dismissProgressDialog();
                SPUtils.getInstance("pcc").put("user_info", GsonUtils.toJson(user));
                fillUserInfo(user);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissProgressDialog();
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });
    }

    private void setupTitleBar() {
        tvBarTitle.setText(R.string.personal_info);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when a permission is denied. One button opens the app's system settings page, and the
     * other just closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityRef());
        builder.setTitle("提示");
        builder.setMessage("需要获取相机权限以继续");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionUtils.launchAppDetailsSettings();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void requestCameraPermission() {
        // Requests the camera and storage groups. The rationale step always asks again, a grant
        // opens the album, and any denial shows the settings dialog.
        PermissionUtils.permission("CAMERA", "STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                openPhotoPicker();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                showPermissionDeniedDialog();
            }
        }).request();
    }

    private void openPhotoPicker() {
        // 102 here is the request code that onActivityResult checks for the album result.
        AlbumBuilder photoPicker = EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance());
        photoPicker.f(AppUtils.getAppPackageName() + ".file.provider");
        photoPicker.i(102);
    }

    /**
     * The window is made bottom-docked and animated, then shown, before its width is set to the
     * full display width in pixels.
     */
    public void setupDialogWindow(Dialog dialog, List<UserInfoItemResponseBean> userInfoItemResponseBeans) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.bottomDialog); // 添加动画
            dialog.show();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 设置window属性
        layoutParams.width = dm.widthPixels;  // 设置dialog的宽度
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void showPermissionExplain() {
        // Records in MMKV that the prompt flow was entered, on every avatar tap.
        MMKVUtils.old.encode("showed_permission_prompt", true);
        boolean granted = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
        // If any of the three permissions is missing, an explanation dialog runs first and its
        // confirm button starts the request. Otherwise the request starts directly.
        if (!granted)
            DialogUtils.showPermissionCameraDialog(this, "权限申请说明", "下一步", "示例应用需要申请您的照相和外部存储权限，以便于拍摄和读取照片", new PermissionExplainDialog.DialogSureCallback() {
                @Override
                public void submit() {
                    requestCameraPermission();
                }
            });
        else
            requestCameraPermission();
    }
}
