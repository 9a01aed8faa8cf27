/*
 * Runs the main screen: a five-slot bottom bar whose tabs show fragments in one content area, a
 * middle pay button, a welcome overlay the user taps through, and startup work (version check,
 * card-list lookup, location fix). Other screens steer it by posting MainTabRoute events on
 * EventBus. switchTabs turns those events into a tab change plus an optional sub-tab on the
 * fragments built in initTabs. Deep links arrive as a "PAGE_PATH" extra read in onResume or a
 * "PAGE_PATH_FROM_RESULT" extra read in onNewIntent, and both become the same route events. The
 * update flow runs checkVersion, then showUpdateDialog, then confirmDownload, then downloadApk,
 * and downloadState and updateButton are shared between the dialog's button and the download
 * callbacks.
 */
package cn.com.zenredex.activity.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.activity.store.StoreActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.MainTabRoute;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.event.VisibleFlag;
import cn.com.zenredex.factory.PageFactory;
import cn.com.zenredex.fragment.card.CardAndCouponFragment;
import cn.com.zenredex.fragment.home.HomeFragment;
import cn.com.zenredex.fragment.mine.MineFragment;
import cn.com.zenredex.fragment.msg.EventAndMsgFragment;
import cn.com.zenredex.model.TabEntity;
import cn.com.zenredex.model.request.CheckVersionRequestBean;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.response.CheckVersionResponseBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.DialogUtils;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.NotificationManager;
import cn.com.zenredex.util.SafeHostnameVerifier;
import cn.com.zenredex.util.VersionUtils;
import cn.com.zenredex.views.dialog.PermissionExplainDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {

    /**
     * Page fragments in tab order. setTabData receives this list and tabEntities in the same
     * order, so fragment i is the page for tab i.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Kept as fields so routing code can call into these pages. They are null until initTabs runs
     * from onCreate, and switchTabs, handlePagePath and the pay button dereference them.
     */
    private HomeFragment homeFragment;
    private CardAndCouponFragment cardAndCouponFragment;
    private EventAndMsgFragment eventAndMsgFragment;

    /**
     * Filled by initTabs with one entity per entry of tabTitleIds.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Parallel to the two icon arrays: initTabs reads index i of all three for each i below
     * tabTitleIds.length, so all must hold five entries in the same order. Position 2 uses the
     * empty-icon image in both states, and the tab listener ignores selecting it.
     */
    private int[] tabTitleIds = {R.string.tab_home, R.string.tab_card, R.string.tab_pay, R.string.tab_msg, R.string.mine};
    private int[] tabIconSelectedIds = {R.mipmap.icon_navbar_home_s, R.mipmap.icon_navbar_cards_s, R.mipmap.nav_ico_empty, R.mipmap.icon_navbar_message_s, R.mipmap.icon_navbar_user_s};
    private int[] tabIconUnselectedIds = {R.mipmap.icon_navbar_home_n, R.mipmap.icon_navbar_cards_n, R.mipmap.nav_ico_empty, R.mipmap.icon_navbar_message_n, R.mipmap.icon_navbar_user_n};
    /**
     * When false, applyTabBackgrounds returns at once and the tabs keep the layout's default
     * backgrounds.
     */
    private boolean tabBackgroundEnabled = true;

    /**
     * Last selected tab position. It is saved under "tab_position" in onSaveInstanceState and
     * restored in onCreate before initTabs applies it with setCurrentTab.
     */
    private int currentTab = 0;
    /**
     * Time of the last notification progress update, used to limit updates to one per 500 ms;
     * starting at 0 lets the first progress callback through.
     */
    private long lastProgressTime = 0;
    /**
     * Read by the update button's click handler and written by the download callbacks: 1 in
     * onStart, 2 in onSuccess, back to 0 in onError. The install branch also sets it back to 0
     * when the downloaded file is gone.
     */
    private int downloadState = 0; // 0 未下载 1 正在下载 2 下载完成（可安装）
    /**
     * Index of the next welcome image. Values 0 to 2 pick an image; at 3 or more the overlay is
     * closed and the first-open flags are written.
     */
    private int welcomeStep = 0;

    /**
     * Both arrays need three entries, since welcomeStep indexes them up to 2. showNextWelcomeImage
     * picks one array by screen aspect ratio.
     */
    private int[] welcomeImagesNormal = {R.mipmap.bg_welcome_first_short, R.mipmap.bg_welcome_sec_short, R.mipmap.bg_welcome_thr_short};
    private int[] welcomeImagesTall = {R.mipmap.bg_welcome_first, R.mipmap.bg_welcome_sec, R.mipmap.bg_welcome_thr};
    /**
     * hasCards is set to true by loadCardList when the account has at least one card; nothing here
     * sets it back to false. showCardPrompt makes only the first selection of tab 1 jump to a card
     * sub-tab.
     */
    private boolean hasCards = false, showCardPrompt = true;
    /**
     * Set only after a successful location fix. Until then every onResume with fine location
     * permission starts a new request.
     */
    private boolean locationObtained = false;
    /**
     * Deep-link target copied from the launch intent in onResume and read by handlePagePath.
     */
    private String pagePath;

    @BindView(R.id.tl_bottom)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.ll_middle_btn)
    LinearLayout llMiddleBtn;
    @BindView(R.id.tv_middle_btn)
    TextView tvMiddleBtn;
    @BindView(R.id.iv_middle_btn)
    ImageView ivMiddleBtn;
    @BindView(R.id.fl_welcome)
    ImageView flWelcome;
    /**
     * Button of the most recent update dialog, assigned in showUpdateDialog. downloadApk's
     * callbacks restyle it, so a download needs that dialog to have been built first.
     */
    TextView updateButton;
    /**
     * Created anew by each downloadApk call and used for download start, progress, finish and
     * failure.
     */
    NotificationManager notificationManager;
    /**
     * Held in a field so the listener can unregister itself after its first callback.
     */
    private TencentLocationListener locationListener;


    /**
     * Sticky subscription on the main thread: the last posted VisibleFlag is delivered as soon as
     * register runs in onCreate. Tab 3 is the message tab. A true flag shows a red dot on it, and
     * a false flag hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibleFlag flag) {
        if (flag != null && commonTabLayout != null) {
            if (flag.getVisible()) {
                commonTabLayout.showDot(3);
                MsgView msgView = commonTabLayout.getMsgView(3);
                if (commonTabLayout != null) {
                    commonTabLayout.setMsgMargin(3, -6, 6);
                    // Logged in gives dp2px(6); logged out gives a size of 0, so the dot is shown
                    // but has no visible area.
                    UnreadMsgUtils.setSize(msgView, SizeUtils.dp2px(CommonUtils.isLogin() ? 6 : 0));
                    msgView.setBackgroundColor(Color.parseColor("#FFC1272D"));
                }
            } else {
                commonTabLayout.hideMsg(3);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(OrderAmounts event) {

    }

    /**
     * Maps the route's tab to a bar position (HOME 0, CARD_COUPON_BAG 1, MSG 3, MINE 4), then acts
     * on the section. Sections that do not belong to the chosen tab fall through with no effect,
     * and no route leads to position 2. Runs on the main thread because it changes views and
     * fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTabs(MainTabRoute routing) {
        switch (routing.getTab()) {
            case CARD_COUPON_BAG:
                // The tab is switched before selectTab, so the card fragment is the one on screen
                // when its inner tab changes. The sub-tab indexes are BUY_CARD 0, CARD 1, COUPON
                // 2.
                switchTab(1);
                switch (routing.getSection()) {
                    case BUY_CARD:
                        cardAndCouponFragment.selectTab(0);
                        break;
                    case CARD:
                        cardAndCouponFragment.selectTab(1);
                        break;
                    case COUPON:
                        cardAndCouponFragment.selectTab(2);
                        break;
                }
                break;
            case HOME:
                switchTab(0);
                switch (routing.getSection()) {
                    case NEARBY_STORE:
                        // Home is selected first, then the store list opens as a separate activity
                        // on top of it.
                        StoreActivity.start(this);
                        break;
                    case SHOPPING:
                        homeFragment.openShopping();
                        break;
                }
                break;
            case MINE:
                switchTab(4);
                break;
            case MSG:
                switchTab(3);
                switch (routing.getSection()) {
                    case EVENT:
                        eventAndMsgFragment.selectTab(0);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Restores the tab before initMainView, so initTabs' setCurrentTab reopens the saved tab
        // rather than tab 0.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("tab_position");
        }

        // White status bar with dark icons and text, and a darkened navigation bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true, 0.2F);
        immersionBar.init();

        // Registered before initMainView, so the sticky VisibleFlag handler can run now.
        // commonTabLayout is already bound by ButterKnife, and that handler checks it for null.
        EventBus.getDefault().register(this);

        initMainView();

        // The prompt appears at most once per install, because showPermissionPrompt stores this
        // flag as true before doing anything else.
        if (!MMKVUtils.old.decodeBool("showed_permission_prompt",
                false)) {
            showPermissionPrompt();
        }
        // Version check runs on every creation of this activity.
        checkVersion();

        llMiddleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        flWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextWelcomeImage();
            }
        });

        // The overlay appears on first open or when the stored version is older than the installed
        // one. The first image is loaded here, and each tap advances one step.
        if (CommonUtils.isFirstOpen() || (CommonUtils.getOldVersion() < AppUtils.getAppVersionCode())) {
            showNextWelcomeImage();
            flWelcome.setVisibility(View.VISIBLE);
        } else {
            flWelcome.setVisibility(View.GONE);
        }

        // hasCards can only become true for a logged-in user, because the request needs the stored
        // mobile number and member id.
        if (CommonUtils.isLogin()) {
            loadCardList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate. Without it the bus would keep delivering events to
        // the destroyed activity and holding a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its fragments keep their state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableFlag flag) {
        // A selectable flag re-fetches the card list, which can change hasCards from false to
        // true.
        if (flag != null && flag.getSelectable()) {
            loadCardList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only "COUPON" and "CARD" become routes; any other value or a missing extra does nothing.
        // setIntent is not called, so onResume keeps reading the original launch intent.
        if (intent != null) {
            final String pagePath = intent.getStringExtra("PAGE_PATH_FROM_RESULT");

            if ("COUPON".equals(pagePath)) {
                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG,
                        MainTabRoute.Section.COUPON));
            } else if ("CARD".equals(pagePath)) {
                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG,
                        MainTabRoute.Section.CARD));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both branches set the same label and icon and differ only in the click action. The
        // action is rebuilt on every resume, so returning from login switches it without
        // recreating the activity.
        if (CommonUtils.isLogin()) {
            tvMiddleBtn.setText(getText(R.string.middle_btn_pay));
            ivMiddleBtn.setBackgroundResource(R.mipmap.btn_middle_qr_code);
            ivMiddleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The double-click guard keeps a fast second tap from opening the payment page
                    // twice.
                    if (!ClickTimeUtils.isFastDoubleClick()) {
                        MobclickAgent.onEvent(MainActivity.this, "index_card_pay2");
                        homeFragment.openPaymentPage();
                    }
                }
            });
        } else {
            tvMiddleBtn.setText(getText(R.string.middle_btn_pay));
            ivMiddleBtn.setBackgroundResource(R.mipmap.btn_middle_qr_code);
            ivMiddleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    // Tells the login screen that the caller wants to come back to where it
                    // started after login.
                    intent.putExtra("login_back_to_origin", true);
                    startActivity(intent);
                }
            });
        }

        //PATH handling
        Intent intent = getIntent();

        if (intent != null) {
            pagePath = intent.getStringExtra("PAGE_PATH");

            // A logged-in user gets the extra removed before handling, so later resumes do not
            // repeat the jump. A logged-out user has the path passed on to LoginActivity, and this
            // activity finishes.
            if (!TextUtils.isEmpty(pagePath)) {
                if (CommonUtils.isLogin()) {
                    intent.removeExtra("PAGE_PATH");
                    handlePagePath();
                } else {
                    Intent i2Other = new Intent(MainActivity.this, LoginActivity.class);
                    i2Other.putExtra("PAGE_PATH", pagePath);
                    startActivity(i2Other);
                    finish();
                }
            }
        }

        // Logs the raw check results, where 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        Log.d("pcc", "ACCESS_FINE_LOCATION   " + ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION));
        Log.d("pcc", "ACCESS_COARSE_LOCATION   " + ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION));
        // Only fine location is checked here. Coarse-only grants get a fix through the permission
        // callbacks in requestLocationPermission.
        if (!locationObtained) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }

    private void handlePagePath() {
        if (TextUtils.isEmpty(pagePath)) {
            return;
        }

        // Recognises three values and ignores the rest. "QR_Code" only sets a pending flag on the
        // home fragment. "Store_list" routes even without a login check, unlike the other two.
        // Posting from the main thread to main-thread subscribers runs switchTabs before post
        // returns.
        switch (pagePath) {
            case "QR_Code":
                if (CommonUtils.isLogin()) {
                    homeFragment.setPendingCardPayment(true);
                }
                break;

            case "Coupon_list":
                if (CommonUtils.isLogin()) {
                    EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
                }
                break;

            case "Store_list":
                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.HOME, MainTabRoute.Section.NEARBY_STORE));
                break;
        }
    }

    /**
     * set up the bottom navigation bar
     */
    private void initTabs() {
        // clean all fragments when recreate
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // After a restore the fragment manager re-attaches the old pages. Removing them first
        // keeps two copies of a page out of fl_content. commitAllowingStateLoss does not throw if
        // state has already been saved.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        // The order here must match tabTitleIds. Position 2 gets whatever PageFactory.create()
        // returns.
        this.fragments = new ArrayList<>();
        // home page
        homeFragment = HomeFragment.newInstance();
        this.fragments.add(homeFragment);

        // my card and coupon
        cardAndCouponFragment = CardAndCouponFragment.newInstance();
        this.fragments.add(cardAndCouponFragment);
        this.fragments.add(PageFactory.create());
        // event and notification
        eventAndMsgFragment = EventAndMsgFragment.newInstance();
        this.fragments.add(eventAndMsgFragment);
        // my settings
        this.fragments.add(MineFragment.newInstance());

        for (int i = 0; i < tabTitleIds.length; i++) {
            // create a tab entity for each tab item
            this.tabEntities.add(new TabEntity(getString(tabTitleIds[i]), tabIconSelectedIds[i], tabIconUnselectedIds[i]));
        }

        // Ties each tab to the fragment at the same index and to the fl_content container, so
        // selecting tab i shows fragment i.
        commonTabLayout.setTabData(this.tabEntities, this, R.id.fl_content, this.fragments);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Returns before tracking and before currentTab is updated, so the saved position
                // never becomes 2.
                if (position == 2) {
                    return;
                }
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(MainActivity.this, "menu_index");
                        SnowplowTrackerUtils.snowClickBottomMenu(0);
                        break;
                    case 1:
                        MobclickAgent.onEvent(MainActivity.this, "menu_card");
                        SnowplowTrackerUtils.snowClickBottomMenu(1);
                        // First selection only. Cards present leads to the CARD sub-tab, otherwise
                        // BUY_CARD. If loadCardList has not answered yet, hasCards is still false,
                        // so the buy page opens. The posted route calls switchTab(1) again and
                        // then selectTab.
                        if (showCardPrompt) {
                            if (hasCards) {
                                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.CARD));
                            } else {
                                EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.BUY_CARD));
                            }
                            showCardPrompt = false;
                        }
                        break;
                    case 2:
                        MobclickAgent.onEvent(MainActivity.this, "menu_hd");
                        SnowplowTrackerUtils.snowClickBottomMenu(2);
                        break;
                    case 3:
                        MobclickAgent.onEvent(MainActivity.this, "menu_store");
                        SnowplowTrackerUtils.snowClickBottomMenu(3);
                        break;
                    case 4:
                        // Same test as onCreate. The overlay comes back on this tab until
                        // showNextWelcomeImage has stored the first-open flag and the version.
                        if (CommonUtils.isFirstOpen() || CommonUtils.getOldVersion() < AppUtils.getAppVersionCode()) {
                            showNextWelcomeImage();
                            flWelcome.setVisibility(View.VISIBLE);
                        }
                        MobclickAgent.onEvent(MainActivity.this, "menu_my");
                        SnowplowTrackerUtils.snowClickBottomMenu(4);
                        break;
                }
                currentTab = position;

                // The bar colour changes only while the home fragment reports its top zone
                // visible: white on home, transparent on the other tabs.
                if (homeFragment.isTopZoneVisible()) {
                    if (position == 0) {
                        BarUtils.setStatusBarColor(MainActivity.this, ColorUtils.getColor(R.color.white));
                    } else {
                        BarUtils.setStatusBarColor(MainActivity.this, ColorUtils.getColor(R.color.transparent));
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Applies the restored or default position after the listener is attached.
        commonTabLayout.setCurrentTab(currentTab);
    }

    private void applyTabBackgrounds() {
        if (!tabBackgroundEnabled) {
            return;
        }
        // A missing or renamed field, or a container that is not a LinearLayout, throws here. The
        // exception is logged and the tabs keep their default backgrounds.
        try {
            // the tab container is private in CommonTabLayout, so it is read by reflection
            Field field = commonTabLayout.getClass().getDeclaredField("mTabsContainer");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(commonTabLayout);
            for (int j = 0; j < tabTitleIds.length; j++) {
                View tabView = linearLayout.getChildAt(j);
                // The ripple drawable is applied only on API 21 and above, and missing child views
                // are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tabView != null) {
                    tabView.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_tab));
                }
            }
        } catch (Exception e) {
            AppLog.errorTag("MainActivity", e.getLocalizedMessage());
        }
    }

    private void initMainView() {
        initTabs();
        applyTabBackgrounds();
    }

    private void showNextWelcomeImage() {
        // At step 3 the overlay is closed, "first_open" in "base_info" is stored as false, and the
        // current version is recorded. This makes the conditions in onCreate and the tab-4 handler
        // false from then on. The early return also keeps welcomeStep below 3 when the arrays are
        // indexed.
        if (welcomeStep >= 3) {
            flWelcome.setVisibility(View.GONE);
            // mark "first open"
            SPUtils.getInstance("base_info")
                    .put("first_open", false);
            // set version number
            CommonUtils.putVersion();
            return;
        }
        if (welcomeStep == 2) {
            flWelcome.setVisibility(View.GONE);
        }

        // check if screen is too tall
        double width = ScreenUtils.getAppScreenWidth();
        double height = ScreenUtils.getAppScreenHeight();
        // Example: 1080x2340 gives a ratio of about 2.17, above 1.8, so the tall set is used;
        // 1080x1920 gives about 1.78, so the normal set is used.
        double ratio = height / width;

        if (ratio > 1.8) {
            flWelcome.setImageResource(welcomeImagesTall[welcomeStep]);
        } else {
            flWelcome.setImageResource(welcomeImagesNormal[welcomeStep]);
        }

        // Advances only after an image is set, so each call consumes one image index.
        welcomeStep++;
    }

    private void loadCardList() {
        // get user card list to check if there are cards in the account
        RequestCardListBean beanReq = new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(),
                "1");
        // Sends the stored mobile number, member id and "1". Only code "0" with a non-empty card
        // list sets hasCards. Other codes, an empty or null list, and errors leave it unchanged.
        PCCHttpUtils.postJson("cardAndGiftList", beanReq, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String apiID, String body, String respTime) {
                AppLog.info(body);
                if ("0".equals(code)) {
                    Gson gsonTemp = new Gson();
                    ResponseCardListBean card = gsonTemp.fromJson(body, ResponseCardListBean.class);
                    // check if there are cards in the account
                    if (card != null && card.getCardlist() != null && card.getCardlist().size() > 0) {
                        hasCards = true;
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {

            }
        });
    }

    // show the dialog of update version
    public void showUpdateDialog(CheckVersionResponseBean body) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_evaluate).create();
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.pop_update_version, null);
        TextView tvDescButton = viewDialog.findViewById(R.id.tv_desc_btn);
        // Stored in a field, not a local, because downloadApk's callbacks restyle this button
        // while the dialog is open.
        updateButton = viewDialog.findViewById(R.id.update_btn);
        TextView cancel_btn = viewDialog.findViewById(R.id.cancel_btn);
        // An empty description falls back to a built-in promotional text.
        if (!TextUtils.isEmpty(body.getVersionDesc())) {
            tvDescButton.setText(body.getVersionDesc());
        } else {
            tvDescButton.setText("欢迎下载使用最新版的太平洋咖啡APP！\n\n全新的视觉将给您带来耳目一新的感觉，在此您可以更便捷的管理会员卡、" +
                    "享受门店服务、参与促销活动等等，快来加入我们吧！");
        }

        // "1" means a forced update: the dialog cannot be cancelled, and its second button exits
        // the app. "0", any other value, or an empty value gives a cancellable dialog whose second
        // button just dismisses it.
        if (!TextUtils.isEmpty(body.getIsForcedUpdating())) {
            if ("1".equals(body.getIsForcedUpdating())) {
                dialog.setCancelable(false);
                cancel_btn.setText("退出应用");
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.exitApp();
                    }
                });

            } else if ("0".equals(body.getIsForcedUpdating())) {
                dialog.setCancelable(true);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            } else {
                dialog.setCancelable(true);
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            dialog.setCancelable(true);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Acts on downloadState. 0 starts a download when a URL is present; 1 ignores
                    // taps while downloading; 2 installs the finished file.
                    if (downloadState == 0) {
                        if (!TextUtils.isEmpty(body.getAppUpdateUrl())) {
                            confirmDownload(body.getAppUpdateUrl());
                        }
                    } else if (downloadState == 1) {
                        return;
                    } else if (downloadState == 2) {
                        // The path must match the folder and file name given to FileCallback in
                        // downloadApk.
                        File file = new File(getFilesDir().getPath() + "/download/cn.com.zenredex/cn.com.zenredex.apk");
                        if (file.exists()) {
                            AppUtils.installApp(file);
                        } else {
                            // The file is gone, so the state and styling go back to "upgrade", and
                            // the next tap downloads again.
                            downloadState = 0;
                            updateButton.setText("立即升级");
                            updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                            updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
                        }
                    }
                    // Only non-forced dialogs close after a tap. A forced dialog stays open, and
                    // its button keeps following downloadState.
                    if ("0".equals(body.getIsForcedUpdating())) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    AppLog.errorTag("MainActivity", e.getLocalizedMessage());
                }
            }
        });

        dialog.setView(viewDialog);
        dialog.show();
        // Called after show() so the width applies to the window that is on screen.
        setDialogWidth(dialog);
    }

    // check the version
    private void checkVersion() {
        // Sends "version.check", "Android" and this app's version name through the older HTTP
        // helper.
        CheckVersionRequestBean reqBean = new CheckVersionRequestBean("version.check",
                "Android", VersionUtils.getVerName(this));
        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.versionCheck", reqBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String text, String body, String respTime) {

                AppLog.info(body);
                // A missing or non-"0" code, or empty text, counts as a failure: text is shown as
                // a toast and nothing else happens.
                if (TextUtils.isEmpty(code) || !code.equals("0") || TextUtils.isEmpty(text)) {
                    // error response
                    ToastUtils.showShort(text);
                    return;
                }

                CheckVersionResponseBean checkVersionResponseBean = GsonUtils.fromJson(body, CheckVersionResponseBean.class);
                // Nothing is shown without a parsed bean and a version, or when the activity is
                // finishing, since a dialog cannot be shown on a finishing activity.
                if (checkVersionResponseBean == null || TextUtils.isEmpty(checkVersionResponseBean.getAppVersion())
                        || isFinishing()) {
                    return;
                }
                String status = checkVersionResponseBean.getStatus();
                if (TextUtils.isEmpty(status)) {
                    return;
                }
                // Only status "0" opens the update dialog; "1" and any other value do nothing.
                if ("0".equals(status)) {
                    // have a new version needed to be updated
                    showUpdateDialog(checkVersionResponseBean);
                } else if ("1".equals(status)) {
                    // latest version already
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {

            }
        });
    }

    private void setDialogWidth(AlertDialog dialog) {
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 90% of the display width, for example 1080 px gives 972 px, with height fitted to the
        // content.
        params.width = (int) (display.getWidth() * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);
    }

    private void switchTab(int pos) {
        // Guards against route events arriving after the view binding is gone or before it exists.
        if (commonTabLayout != null) {
            commonTabLayout.setCurrentTab(pos);
        }
    }

    public void confirmDownload(final String url) {
        // check the download permission
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // check the networkstatus is not wifi network
            if (!NetworkUtils.isWifiConnected()) {
                DialogHelper.showAlertDialog(MainActivity.this, "", "当前为非WiFi环境，是否用流量更新应用", new DialogClickListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int id) {
                        downloadApk(url);
                    }
                });
            } else {
                downloadApk(url);
            }
        } else {
            // Without the permission, the positive button opens this app's details page in system
            // settings, where the user can grant it.
            DialogHelper.showAlertDialog(MainActivity.this, "", "授权失败，无法下载应用,请检查权限", "去设置",
                    "取消", new DialogClickListener() {

                        @Override
                        public void onDialogClick(DialogInterface dialog, int id) {
                            // 跳转到系统设置
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        }
    }

    public void downloadApk(String url) {
        // Replaced on every call, so only the latest download's notification is driven.
        notificationManager = new NotificationManager(MainActivity.this);

        // download apk file
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // set read time, write time, connection time
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        builder.hostnameVerifier(new SafeHostnameVerifier());

        // Saves to download/cn.com.zenredex/cn.com.zenredex.apk under getFilesDir(), the same path
        // the install branch of the dialog checks.
        OkGo.<File>get(url).client(builder.build()).tag(MainActivity.this).execute(new FileCallback(getFilesDir().getPath() + "/download/cn.com.zenredex/", "cn.com.zenredex.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                if (notificationManager != null) {
                    notificationManager.showNotification();
                }
                // Moving to state 1 makes the dialog button ignore taps. The gray styling shows
                // that to the user.
                downloadState = 1;
                updateButton.setText("正在下载");
                updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.font_gray_686868));
                updateButton.setBackgroundResource(R.drawable.corners_686868_with_30dp);
            }

            @Override
            public void downloadProgress(Progress progress) {
                long currentTime = System.currentTimeMillis();
                // At most one notification update per 500 ms. For example, a fraction of 0.374
                // becomes 37 percent.
                if (currentTime - lastProgressTime > 500) {
                    if (notificationManager != null) {
                        notificationManager.updateProgress((int) (progress.fraction * 100));
                    }
                    lastProgressTime = currentTime;
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                // State 2 is set before the install attempt, so if installApp throws, a later
                // button tap tries the install again from the saved file.
                downloadState = 2;
                ToastUtils.showShort("下载成功");
                try {
                    if (notificationManager != null) {
                        notificationManager.hideNotification();
                    }
                    AppUtils.installApp(response.body());
                    updateButton.setText("立即安装");
                    updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                    updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
                } catch (Exception e) {
                    AppLog.errorTag("MainActivity", e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Back to state 0 with the "upgrade" styling, so the next tap retries the
                // download.
                downloadState = 0;
                ToastUtils.showShort("下载失败");
                if (notificationManager != null) {
                    notificationManager.showDownloadFailed();
                }
                updateButton.setText("立即升级");
                updateButton.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                updateButton.setBackgroundResource(R.drawable.corners_c1272d_bg_with_30dp);
            }
        });
    }

    public void requestLocation() {
        final TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        // Request level 3 is passed as given to the location SDK.
        request.setRequestLevel(3);

        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // Error 0 stores latitude, longitude, city, city code, province and nation in the
                // "pcc" preferences. It then posts a sticky OrderAmounts with the coordinates, so
                // subscribers registering later still receive it.
                if (error == 0) {
                    String lat = String.valueOf(tencentLocation.getLatitude());
                    String lng = String.valueOf(tencentLocation.getLongitude());
                    String city = tencentLocation.getCity();
                    String cityCode = tencentLocation.getCityCode();
                    SPUtils.getInstance("pcc").put("SP_LAT", lat);
                    SPUtils.getInstance("pcc").put("SP_LNG", lng);
                    SPUtils.getInstance("pcc").put("SP_CITY", city);
                    SPUtils.getInstance("pcc").put("SP_CITY_CODE", cityCode);
                    SPUtils.getInstance("pcc").put("province", tencentLocation.getProvince());
                    SPUtils.getInstance("pcc").put("nation", tencentLocation.getNation());
                    EventBus.getDefault().postSticky(new OrderAmounts(lat, lng, city, cityCode));
                    locationObtained = true;
                } else {
                    AppLog.info("定位失败");
                    // A failure still posts an empty sticky OrderAmounts, so subscribers get a
                    // result either way. locationObtained stays false, so the next onResume tries
                    // again.
                    EventBus.getDefault().postSticky(new OrderAmounts());
                }
                // Unregisters after the first callback, success or failure, so each call produces
                // at most one fix.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        locationManager.requestLocationUpdates(request, locationListener);
    }

    public void requestLocationPermission() {
        // The flag is written as true before the request, whatever the user then answers.
        MMKVUtils.old.encode("permissionsDenied", true);
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        // again(false) declines to show the request again after a rationale.
                        shouldRequest.again(false);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Either location permission is enough to ask for a fix.
                        if (permissionsGranted.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                                || permissionsGranted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            requestLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // A fix is requested unless both location permissions are in the denied
                        // list. Example: coarse granted and fine denied puts only fine in the
                        // list, so the condition holds and requestLocation runs.
                        if (!(permissionsDenied.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                                && permissionsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION))) {
                            requestLocation();
                        }
                    }
                })
                .request();
    }

    /* Prompt the user the importance of each permission shown later */
    public void showPermissionPrompt() {
        // Stored before the check, so the prompt is never offered again even if the dialog is
        // dismissed or both permissions are already granted.
        MMKVUtils.old.encode("showed_permission_prompt", true);
        // isGranted with two permissions is true only if both are granted, so the explanation
        // dialog appears when either is missing. Its confirm button leads to the system request.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            DialogUtils.showPermissionDialog(MainActivity.this, "权限申请说明", "下一步",
                    "我们将在需要时申请您授予一下权限", new PermissionExplainDialog.DialogSureCallback() {
                        @Override
                        public void submit() {
                            requestLocationPermission();
                        }
                    });
        }
    }

    public void showSettingsDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog_evaluate).create();
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.pop_request_location, null);

        ImageView iv_close = viewDialog.findViewById(R.id.iv_close);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        TextView to_settings_btn = viewDialog.findViewById(R.id.to_settings_btn);
        to_settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general system settings screen, not this app's details page.
                dialog.dismiss();
                // 跳转到系统设置
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // CLEAR_TOP with SINGLE_TOP reuses the existing MainActivity when it is on top,
                // delivering onNewIntent. That intent has no path extra, so nothing is routed.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        dialog.setView(viewDialog);
        dialog.show();
        setDialogWidth(dialog);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Written before super so the "tab_position" key read in onCreate is in the saved
            // bundle.
            outState.putInt("tab_position", currentTab);
        }

        super.onSaveInstanceState(outState);
    }
}
