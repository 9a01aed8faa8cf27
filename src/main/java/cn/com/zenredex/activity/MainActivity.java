/*
 * Hosts the five bottom tabs and runs startup work: onCreate restores the selected tab, registers
 * with EventBus, builds the tabs, asks for runtime permissions and checks for a newer version. The
 * permission outcome decides whether a one-shot location fix is requested and posted as an
 * AreaSelectEvent, or whether a dialog explains the refusal. A version response can open an update
 * dialog. Its button and the download callbacks share downloadState (0 idle, 1 downloading, 2
 * downloaded), and a downloaded APK is installed only if its package name and signatures match the
 * running app. On each resume, a logged-in user's data is fetched again, and when
 * CommonUtils.getIsReadProtocol() returns "0" a non-cancelable rules dialog is shown.
 */
package cn.com.zenredex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.presenter.MinePresenter;
import cn.com.zenredex.event.AreaSelectEvent;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.fragment.EventFragment;
import cn.com.zenredex.fragment.HomeFragment;
import cn.com.zenredex.fragment.MineFragment;
import cn.com.zenredex.fragment.NewCardFragment;
import cn.com.zenredex.fragment.StoreFragment;
import cn.com.zenredex.model.TabEntity;
import cn.com.zenredex.model.request.CheckVersionRequestBean;
import cn.com.zenredex.model.request.RequestUserInfoBean;
import cn.com.zenredex.model.response.CheckVersionResponseBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.InstallApkUtil;
import cn.com.zenredex.util.NetworkCacheUtils;
import cn.com.zenredex.util.NotificationManager;
import cn.com.zenredex.util.SafeHostnameVerifier;
import cn.com.zenredex.views.dialog.RulesDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.log.Logger;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends FragmentActivity {

    /**
     * ButterKnife.bind in onCreate fills this field, so it is null before that call; setupTabs,
     * applyTabRipple and selectTab all depend on it.
     */
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * The container the tab layout swaps fragments into; setTabData receives its id
     * R.id.fl_content, not this field.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Set while the rules dialog is up and cleared only when the user accepts (code 1); onResume
     * skips fetchUserInfo while it is non-null, so returning to the app cannot stack a second
     * rules dialog.
     */
    private Dialog rulesDialog;

    /**
     * 腾讯地图定位监听
     */
    private TencentLocationListener locationListener;
    /**
     * setupTabs fills this once per activity instance, one entry per title, in tab order.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * The fragments for tabs 0 to 4, in the same index order as the title and icon arrays, so
     * position i shows fragments.get(i).
     */
    private ArrayList<Fragment> fragments;

    /**
     * tabTitles, selectedIcons and normalIcons are parallel arrays indexed by tab position; they
     * must keep the same length and order as the fragments list, because the loops run to
     * tabTitles.length and index the other arrays with the same i.
     */
    private int[] tabTitles = {R.string.tab_home,R.string.tab_card, R.string.store, R.string.event, R.string.mine};
    private int[] selectedIcons = {R.mipmap.nav_ico_home_select,R.mipmap.nav_ico_card_select,R.mipmap.nav_ico_store_select,R.mipmap.nav_ico_event_select, R.mipmap.nav_ico_user_select};
    private int[] normalIcons = {R.mipmap.nav_ico_home_normal,R.mipmap.nav_ico_card_normal,R.mipmap.nav_ico_store_normal, R.mipmap.nav_ico_event_normal, R.mipmap.nav_ico_user_normal};
    /**
     * When false, applyTabRipple does nothing and the tabs keep the library's default background.
     */
    private boolean rippleEnabled = true;
    /**
     * The selected tab index. Every selection updates it, onSaveInstanceState saves it under
     * "tab_position", and onCreate reads it back so a recreated activity reopens the same tab.
     */
    private int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //统一设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // After a configuration change or a process restore, the saved tab is read before
        // initTabs, which selects currentTab at its end; a fresh start stays on tab 0.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("tab_position");
        }
        PCCApplication.addActivity(this);
        // Must come after setContentView, so the bound views exist, and before initTabs, which
        // uses commonTabLayout.
        ButterKnife.bind(this);

        //沉浸式状态栏
        ImmersionBar.with(this).a(true, 0.2f).b();
        // Paired with unregister in onDestroy; EventBus needs at least one @Subscribe method on
        // the registered object, which onMessageEvent supplies.
        EventBus.getDefault().register(this);
        initTabs();
        // The permission request and the version check are both asynchronous, so their dialogs can
        // appear in either order.
        requestPermissions();
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a logged-in user's data is fetched on every return to
        // the foreground unless the rules dialog is still pending.
        if (CommonUtils.isLogin() && rulesDialog == null) {
            fetchUserInfo();
        }
    }

    /**
     * 初始化bottom tab
     */
    private void initTabs() {
        // The tab views must exist before the ripple pass looks them up, so the tab data is set
        // first.
        setupTabs();
        applyTabRipple();
    }

    private void applyTabRipple() {
        if (rippleEnabled) {
            try {
                // CommonTabLayout gives no public access to its tab views, so the private
                // mTabsContainer field is read by reflection. If the field is missing, the
                // exception is logged and the tabs keep their default background.
                Field mTabsField = commonTabLayout.getClass().getDeclaredField("mTabsContainer");
                mTabsField.setAccessible(true);
                LinearLayout mTabsContainer = (LinearLayout) mTabsField.get(commonTabLayout);
                for (int i = 0; i < tabTitles.length; i++) {
                    View tabView = mTabsContainer.getChildAt(i);
                    // Ripple drawables need API 21 or later; a missing child view (fewer tabs than
                    // titles) is skipped instead of failing.
                    if (Build.VERSION.SDK_INT >= 21 && tabView != null) {
                        tabView.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_tab));
                    }
                }
            } catch (Exception e) {
                Logger.error("MainActivity", e.getLocalizedMessage());
            }
        }
    }

    private void setupTabs() {
        // 清空fragment中的内容
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }
        this.fragments = new ArrayList<>();
        // Home and Mine get a callback so they can switch the bottom tab themselves; for example,
        // onTabChange(2) selects the store tab.
        this.fragments.add(new HomeFragment(new MinePresenter() {
            @Override
            public void onTabChange(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        }));
        this.fragments.add(new NewCardFragment());
        this.fragments.add(new StoreFragment());
        this.fragments.add(new EventFragment());
        this.fragments.add(new MineFragment(new MinePresenter() {
            @Override
            public void onTabChange(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        }));

        // Builds one TabEntity per position; for i = 1 it pairs R.string.tab_card with
        // nav_ico_card_select and nav_ico_card_normal.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(getString(tabTitles[i]), selectedIcons[i], normalIcons[i]));
        }
        // From here on the tab layout does the fragment switching inside R.id.fl_content; this
        // activity only keeps track of the index.
        commonTabLayout.setTabData(tabEntities, this, R.id.fl_content, this.fragments);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each position 0 to 4 sends its own analytics event id to MobclickAgent; any
                // other position sends nothing but still updates currentTab.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(MainActivity.this, "menu_index");
                        break;
                    case 1:
                        MobclickAgent.onEvent(MainActivity.this, "menu_card");
                        break;
                    case 2:
                        MobclickAgent.onEvent(MainActivity.this, "menu_store");
                        break;
                    case 3:
                        MobclickAgent.onEvent(MainActivity.this, "menu_hd");
                        break;
                    case 4:
                        MobclickAgent.onEvent(MainActivity.this, "menu_my");
                        break;
                }
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        commonTabLayout.setCurrentTab(currentTab);
    }

    /**
     * Lets callers switch tabs from outside; a call made before ButterKnife has bound the layout
     * is ignored.
     */
    public void selectTab(int position) {
        if (commonTabLayout != null) {
            commonTabLayout.setCurrentTab(position);
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Asks for storage, location, Wi-Fi state and phone state in one batch; only the
        // coarse-location result changes what happens next.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
                "android.permission.READ_PHONE_STATE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // When the system asks for a rationale, the request continues without any
                // explanation being shown.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // Location starts only when coarse location is among the granted permissions; fine
                // location alone does not start it.
                for (String p : permissionsGranted) {
                    if ("android.permission.ACCESS_COARSE_LOCATION".equals(p)) {
                        requestLocation();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // If coarse location is among the refused permissions, the explanation dialog is
                // shown and no fix is requested. If only other permissions were refused (for
                // example storage), requestLocation still runs.
                boolean needRequest = true;
                for (String p : permissionsDenied) {
                    if ("android.permission.ACCESS_COARSE_LOCATION".equals(p)) {
                        showLocationPermissionDialog();
                        needRequest = false;
                    }
                }
                if (needRequest) {
                    requestLocation();
                }
            }
        }).request();
    }

    /***
     * 权限申请的结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Registers a listener that removes itself after its first callback, success or failure, so
     * each call yields at most one location result. Each call replaces the locationListener field.
     */
    public void requestLocation() {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        //获取定位
        request.setRequestLevel(3);
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Only result code 0 is treated as a fix: the city code is cached under
                // "last_city_code", and latitude, longitude, city name and code are posted as an
                // AreaSelectEvent for any subscriber.
                if (i == 0) {
                    String lat = String.valueOf(tencentLocation.getLatitude());
                    String lon = String.valueOf(tencentLocation.getLongitude());
                    String cityName = tencentLocation.getCity();
                    String cityCode = tencentLocation.getCityCode();
                    NetworkCacheUtils.setCache("last_city_code", cityCode);
                    EventBus.getDefault().post(new AreaSelectEvent(lat, lon, cityName, cityCode));
                } else {
                    LogUtils.i("定位失败");
                }
                // Removing the listener inside its own callback is what makes the request
                // one-shot; without this line, location updates would keep arriving.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        locationManager.requestLocationUpdates(request, locationListener);
    }


    /**
     * 直接获取登录用户信息
     */
    private void fetchUserInfo() {
        // Posts to "getUser" with an empty request bean. On code "0", the raw data string replaces
        // "user_info" in the "pcc" SharedPreferences. Errors are ignored, so the stored copy stays
        // as it was.
        RequestUserInfoBean userInfoReq = new RequestUserInfoBean();
        PCCHttpUtilsNew.postJson("getUser", userInfoReq, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String authorization) {
                LogUtils.i("user-----" + data);
                if ("0".equals(code)) {
                    SPUtils.getInstance("pcc").put("user_info", data);
                    // Only the value "0" opens the rules dialog; any other value, including null,
                    // does nothing.
                    if ("0".equals(CommonUtils.getIsReadProtocol())) {
                        showRulesDialog(MainActivity.this);
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE statusCode, String responseBody) {
            }
        });
    }

    private void checkVersion() {
        // Sends the platform name and a version string written into the code; the server's reply
        // decides whether an update is offered.
        CheckVersionRequestBean bean = new CheckVersionRequestBean("version.check",
                "Android", "2.9.0");
        PCCHttpUtils.postJson(bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String data, String authorization) {
                LogUtils.i(data);
                // Needs code "0" and a non-empty msg. Any other result, including code "0" with an
                // empty msg, goes to the else branch and toasts msg.
                if (!TextUtils.isEmpty(code) && code.equals("0") && !TextUtils.isEmpty(msg)) {
                    CheckVersionResponseBean responseBean = GsonUtils.parseJSON(data, CheckVersionResponseBean.class);
                    // A reply without appVersion is ignored, and status "0" is the only value that
                    // opens the update dialog.
                    if (responseBean != null && !TextUtils.isEmpty(responseBean.getAppVersion())) {
                        // The reply can arrive after the activity has begun finishing; showing a
                        // dialog then would target a window that is going away.
                        if (isFinishing()) {
                            return;
                        }
                        String status = responseBean.getStatus();
                        if (!TextUtils.isEmpty(status)) {
                            if ("0".equals(status)) {
                                showUpdateDialog(responseBean);
                            } else if ("1".equals(status)) {
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE statusCode, String responseBody) {

            }
        });
    }

    /**
     * A field, so the download callbacks, which outlive showUpdateDialog, can relabel the button;
     * it always points at the button of the most recently built update dialog.
     */
    TextView updateButton;

    /**
     * A forced-update flag of "1" makes the dialog non-cancelable and turns the second button into
     * an exit from the app. "0", any other value, or an empty flag gives a cancelable dialog whose
     * second button only dismisses it.
     */
    public void showUpdateDialog(CheckVersionResponseBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog_evaluate).create();
        View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_update_version, null);
        TextView updateDesc = (TextView) inflate.findViewById(R.id.tv_update_desc);
        updateButton = (TextView) inflate.findViewById(R.id.tv_update_now);
        TextView tv_cancel_update = (TextView) inflate.findViewById(R.id.tv_cancel_update);

        // The server's description wins; the built-in text appears only when versionDesc is empty
        // or null.
        if (!TextUtils.isEmpty(bean.getVersionDesc())) {
            updateDesc.setText(bean.getVersionDesc());
        } else {
            updateDesc.setText("欢迎下载使用最新版的太平洋咖啡APP！\n\n" +
                    "全新的视觉将给您带来耳目一新的感觉，在此您可以更便捷的管理会员卡、享受门店服务、参与促销活动等等，快来加入我们吧！");
        }

        if (!TextUtils.isEmpty(bean.getIsForcedUpdating())) {
            if (bean.getIsForcedUpdating().equals("1")) {
                dialog.setCancelable(false);
                tv_cancel_update.setText("退出应用");
                tv_cancel_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PCCApplication.exitApp();
                    }
                });
            } else if (bean.getIsForcedUpdating().equals("0")) {
                dialog.setCancelable(true);
                tv_cancel_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {//默认展示
                dialog.setCancelable(true);
                tv_cancel_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {//默认展示
            dialog.setCancelable(true);
            tv_cancel_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // downloadState decides what a tap does. 0 goes to confirmAndDownload, 1
                    // ignores the tap, and 2 installs the file that downloadApk saved. The path
                    // built below must match the folder and file name passed to FileCallback.
                    if (downloadState == 0) {
                        if (!TextUtils.isEmpty(bean.getAppUpdateUrl())) {
                            confirmAndDownload(bean.getAppUpdateUrl());
                        }
                    } else if (downloadState == 1) {
                        //正在下载，点击无效
                        return;
                    } else if (downloadState == 2) {
                        //下载成功，点击直接安装
                        String apkFile = getFilesDir().getPath() + "/download/cn.com.zenredex/cn.com.zenredex.apk";
                        File file = new File(apkFile);
                        // The APK may have been changed or removed since it was downloaded, so it
                        // is checked again here. If the check fails, the state goes back to 0 and
                        // the button returns to the "立即升级" look, so the next tap downloads again.
                        if (file.exists() && isSignedAsThisApp(file)) {
                            InstallApkUtil.installApk(file, MainActivity.this);
                        } else {
                            downloadState = 0;
                            updateButton.setText("立即升级");
                            updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                            updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
                        }
                    }
                    // Only a non-forced update closes the dialog on tap; a forced one stays open
                    // during and after the download, so the user cannot get past it.
                    if (bean.getIsForcedUpdating().equals("0")) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger.error("MainActivity", e.getLocalizedMessage());
                }
            }
        });
        // setDialogWidth runs after show(), when the dialog's window and its layout params are in
        // use.
        dialog.setView(inflate);
        dialog.show();
        setDialogWidth(dialog);
    }

    public void confirmAndDownload(final String downloadUrl) {
        // The download asks for this permission first. Without it, the user is offered this
        // app's details screen in Settings.
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            //检测是否为WiFi环境
            if (!NetworkUtils.isWifiConnected()) {
                // On mobile data, the download waits for the user to confirm in an alert; on Wi-Fi
                // it starts at once.
                DialogHelper.showAlertDialog(MainActivity.this,
                        "", "当前为非WiFi环境，是否用流量更新应用", new AlertConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog, int which) {
                                downloadApk(downloadUrl);
                            }
                        });
            } else {
                downloadApk(downloadUrl);
            }
        } else {
            DialogHelper.showAlertDialog(MainActivity.this, "",
                    "授权失败，无法下载应用,请检查权限",
                    "去设置", "取消", new AlertConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog, int which) {
                            // Opens this app's page in system Settings; after granting there, the
                            // user has to tap the update button again.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * A new notification is created for each download; the callbacks check it for null before
     * using it.
     */
    NotificationManager downloadNotification;
    boolean pendingFlag = false;

    /**
     * Uses a dedicated client with 60-second read, write and connect timeouts and a
     * SafeHostnameVerifier. The request is tagged with this activity, so OkGo can find it by that
     * tag.
     */
    public void downloadApk(String url) {
        downloadNotification = new NotificationManager(MainActivity.this);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //读取时长
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //写入时长
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //连接时长
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        builder.hostnameVerifier(new SafeHostnameVerifier());
        GetRequest<File> request = OkGo.<File>get(url).client(builder.build());
        // Saves to <files dir>/download/cn.com.zenredex/cn.com.zenredex.apk, the same path the
        // install branch of the update button reads.
        request.tag(this).execute(new FileCallback(getFilesDir().getPath() + "/download/cn.com.zenredex/", "cn.com.zenredex.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                File apk = response.body();
                // A missing file, or one whose package name or signatures differ from the running
                // app, is deleted and handled like a network failure: the state goes back to 0 and
                // the button is reset so the next tap downloads again.
                if (apk == null || !isSignedAsThisApp(apk)) {
                    if (apk != null) {
                        apk.delete();
                    }
                    downloadState = 0;
                    ToastUtils.showShort("下载失败");
                    if (downloadNotification != null) {
                        downloadNotification.showDownloadFailed();
                    }
                    updateButton.setText("立即升级");
                    updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                    updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
                    return;
                }
                // State 2 is set before the installer opens, so if the user leaves the installer,
                // the next tap on the button checks the saved file again and reinstalls it without
                // downloading.
                downloadState = 2;
                ToastUtils.showShort("下载成功");
                try {
                    if (downloadNotification != null) {
                        downloadNotification.hideNotification();
                    }
                    InstallApkUtil.installApk(response.body(), MainActivity.this);
                    updateButton.setText("立即安装");
                    updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                    updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
                } catch (Exception e) {
                    Logger.error("MainActivity", e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Any transport failure returns to state 0, so the next tap starts a fresh
                // download instead of being ignored.
                downloadState = 0;
                ToastUtils.showShort("下载失败");
                if (downloadNotification != null) {
                    downloadNotification.showDownloadFailed();
                }
                updateButton.setText("立即升级");
                updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                if (downloadNotification != null) {
                    downloadNotification.showNotification();
                }
                // State 1 makes the button ignore taps until onSuccess or onError; the gray text
                // and background show this.
                downloadState = 1;
                updateButton.setText("正在下载");
                updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.font_gray_686868));
                updateButton.setBackgroundResource(R.drawable.corners_686868_with_30dp);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Sends at most one notification update per 500 ms; for example, progress.fraction
                // 0.37 becomes 37. The last update can fall inside the window, but success hides
                // the notification anyway.
                long current = System.currentTimeMillis();
                if ((current - lastProgressTime) > 500) {
                    lastProgressTime = current;
                    if (downloadNotification != null) {
                        downloadNotification.updateProgress((int) (progress.fraction * 100));
                    }
                }
            }
        });
    }

    /**
     * Time of the last progress update that reached the notification; it is not reset between
     * downloads.
     */
    private long lastProgressTime = 0;
    /**
     * 0 means idle or failed, 1 downloading, 2 downloaded and verified. The download callbacks and
     * the install check in the update button write it.
     */
    private int downloadState = 0;

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The archive's package name must equal this app's, and its signature array must be
            // non-empty and equal the installed one element by element, in order. An unreadable
            // archive (null info) or any exception gives false.
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Logger.error("MainActivity", e.getLocalizedMessage());
            return false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background instead of finishing, so this
                // activity and its tabs survive; with false, the move happens only when this is
                // the task's root activity. Returning true stops the default back handling.
                moveTaskToBack(false);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收传递过来的事件
     *
     * @param messageEvent 传递的消息实例
     */
    @Subscribe
    public void onMessageEvent(AreaSelectEvent messageEvent) {

    }

    public void showLocationPermissionDialog() {
        // Clears the "last_city_code" that requestLocation stores, since no new fix will replace
        // it while location is refused.
        NetworkCacheUtils.setCache("last_city_code", null);
        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog_evaluate).create();
        View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_request_location, null);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        TextView request_permission = (TextView) inflate.findViewById(R.id.tv_request_permission);
        request_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the general system settings screen, not this app's details page.
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // CLEAR_TOP plus SINGLE_TOP target this running instance, which is already on top,
                // so the intent is delivered to it and no second MainActivity is created.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        dialog.setView(inflate);
        dialog.show();
        setDialogWidth(dialog);
    }

    /**
     * 设置dialog的宽度
     *
     * @param dialog
     */
    private void setDialogWidth(AlertDialog dialog) {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 90% of the display width with wrapped height; a 1080 px wide display gives a 972 px
        // dialog.
        p.width = (int) (display.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Written before calling super, so the index is in the bundle that onCreate reads back
            // under "tab_position".
            outState.putInt("tab_position", currentTab);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Code 0 from the dialog exits the app. Code 1 clears rulesDialog, letting onResume fetch the
     * user again, and reports acceptance. Other codes leave the dialog state unchanged.
     */
    public void showRulesDialog(Context context) {
        /**接口回调*/
        RulesDialog.OnRulesListener onRulesListener = new RulesDialog.OnRulesListener() {
            @Override
            public void onRules(int code) {
                if (code == 0) {
                    /*退出应用*/
                    PCCApplication.exitApp();
                } else if (1 == code) {
                    rulesDialog = null;
                    sendReadProtocolUpdate();
                }
            }

        };
        rulesDialog = new RulesDialog(this, onRulesListener, R.style.auth_dialog);
        // Back and outside taps cannot close it; only the dialog's own buttons, through onRules,
        // end it.
        rulesDialog.setCancelable(false);
        rulesDialog.show();
        /*获取屏幕尺寸*/
        int windowWith = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        WindowManager.LayoutParams params = rulesDialog.getWindow().getAttributes();
        /*设置dialog的位置在窗口正中*/
        params.gravity = Gravity.CENTER;
        /*设置dialog的宽度为屏幕宽度的4/5*/
        params.width = windowWith * 4 / 5;
        rulesDialog.getWindow().setAttributes(params);
    }

    /**
     * 更新用户是否阅读规则协议
     */
    private void sendReadProtocolUpdate() {
        // Sends the current token to "updateReadProtocol"; both success and error are ignored, so
        // nothing on this screen changes whatever the server answers.
        PCCHttpUtilsNew.postJson("updateReadProtocol", new RequestUserInfoBean(CommonUtils.getToken()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String authorization) {
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE statusCode, String responseBody) {
            }
        });
    }
}
