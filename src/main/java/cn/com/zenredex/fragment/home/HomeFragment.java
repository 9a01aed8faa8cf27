/*
 * Runs the home tab of the app: it binds its views with ButterKnife, then fetches the home page
 * content (banners, activity list and two ordering entries) through PCCHttpUtils and, after each
 * successful response, the nearby shop list and that shop's best-selling goods. For a logged-in
 * user it also loads the main card, the points total and fresh user info, and builds the
 * membership card from the user_info JSON cached in SharedPreferences. The region codes and
 * keyword sent with the home and shop requests come from a sticky OrderAmounts EventBus event, and
 * other events trigger partial or full reloads. A scroll listener swaps in a pinned header once
 * the user scrolls past the banner area, and click handlers route to store, shopping, payment and
 * membership screens using the beans kept in fields by the loaders.
 */
package cn.com.zenredex.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.mine.MembershipInterestsActivity;
import cn.com.zenredex.activity.pay.PaymentActivity;
import cn.com.zenredex.activity.store.ShoppingActivity;
import cn.com.zenredex.activity.store.StoreActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.home.HomeBannerHolder;
import cn.com.zenredex.adapter.home.HomepageEventsAdapter;
import cn.com.zenredex.adapter.home.HomepageGoodsAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.request.GoodsListRequest;
import cn.com.zenredex.api.request.ShopListRequest;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.GoodsListResponse;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.api.response.goods_list.CustomName;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.callback.MainTabController;
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.event.ExpandedFlag;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.event.VisibleFlag;
import cn.com.zenredex.model.request.RequestGetIntegralBean;
import cn.com.zenredex.model.request.RequestHomePageBean;
import cn.com.zenredex.model.request.RequestHomePageMainCardBean;
import cn.com.zenredex.model.response.ResponseHomePageBean;
import cn.com.zenredex.model.response.ResponseHomePageMainCardBean;
import cn.com.zenredex.model.response.UserInfoResponse;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.LocationUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.PageUtil;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.dialog.FillInfoDialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both TencentLocationListener callbacks have empty bodies. Nearby shops are found only through
 * the region fields filled from OrderAmounts and the location permission and service checks made
 * at each use.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements TencentLocationListener {

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, so it covers
     * exactly one view lifetime of the fragment.
     */
    Unbinder unbinder;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;

    @BindView(R.id.rv_list_event_bottom)
    RecyclerView rvListEventBottom;

    @BindView(R.id.iv_title_zt_top)
    ImageView ivTitleZTTop;
    @BindView(R.id.tv_content_zt_top)
    TextView tvContentZTTop;
    @BindView(R.id.tv_tag_zt_top)
    TextView tvTagZTTop;
    @BindView(R.id.iv_title_ps_top)
    ImageView ivTitlePSTop;
    @BindView(R.id.tv_content_ps_top)
    TextView tvContentPSTop;
    @BindView(R.id.tv_tag_ps_top)
    TextView tvTagPSTop;
    /**
     * Pinned header that mirrors the two ordering entries. It is hidden until the scroll offset
     * passes the banner threshold, and its top padding is the status bar height so its content
     * sits below the status bar.
     */
    @BindView(R.id.group_top_zone)
    ConstraintLayout groupTopZone;
    @BindView(R.id.view_background_zt)
    ConstraintLayout viewBackgroundZT;
    @BindView(R.id.view_background_ps)
    ConstraintLayout viewBackgroundPS;
    @BindView(R.id.tv_home_zt_content)
    TextView tvHomeZTContent;
    @BindView(R.id.tv_home_ps_content)
    TextView tvHomePSContent;
    @BindView(R.id.tv_home_zt_tag)
    TextView tvHomeZTTag;
    @BindView(R.id.tv_home_ps_tag)
    TextView tvHomePSTag;
    /**
     * Shown together with groupLogin hidden when a user is logged in, and the reverse when not;
     * refreshMembership is the only place that switches both.
     */
    @BindView(R.id.group_coffee_member)
    Group groupCoffeeMember;
    @BindView(R.id.iv_coffee_icon)
    ImageView ivCoffeeIcon;
    @BindView(R.id.iv_coffee_title)
    TextView ivCoffeeTitle;
    @BindView(R.id.iv_coffee_total)
    TextView ivCoffeeTotal;
    @BindView(R.id.iv_coffee_content)
    TextView ivCoffeeContent;
    @BindView(R.id.iv_logo_zt)
    ImageView ivLogoZT;
    @BindView(R.id.iv_logo_ps)
    ImageView ivLogoPS;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;
    
    @BindView(R.id.rv_content_like)
    RecyclerView rvContentLike;
    /**
     * Row of recommended goods. It is hidden whenever no shop or location is available and shown
     * by loadNearbyGoods once it adds items.
     */
    @BindView(R.id.group_like)
    Group groupLike;
    @BindView(R.id.group_login)
    Group groupLogin;
    
    /**
     * Banner height in pixels, 0 until the global layout listener in initAdapters measures it.
     */
    private int bannerHeight;
    /**
     * Stays false until bindHomeData has processed a response. Until then the scroll listener
     * ignores every scroll, so the pinned header cannot appear over an empty page.
     */
    private boolean bannerLoaded;
    /**
     * Fallback of 120 px used only until initStatusBarPadding stores the real status bar height,
     * which also moves the header threshold in the scroll listener.
     */
    private int statusBarHeight = 120;
    /**
     * The four region and search values below are sent with the homeListNew request, and all but
     * keyword with the shop list request. They keep these defaults until an OrderAmounts event
     * with a non-empty remark overwrites them.
     */
    private String provinceCode = "0";
    private String cityCode = "0";
    private String areaId = "";
    private String keyword = "";
    
    /**
     * Kept so the activity list click listener can map a clicked position back to its bean. It is
     * replaced only when a response carries a non-null list.
     */
    private List<ResponseHomePageBean.AcListBean> acList;
    /**
     * The same list that is handed to the banner. It is read by the banner click listener, and its
     * size in onResume decides whether the banner loops.
     */
    private List<ResponseHomePageBean.HomeBanner> homeBannerList;
    /**
     * Null until masterCardCoupon succeeds, and reset to null when a checked CheckedFlag arrives.
     * While it is null, openPaymentPage sends an empty card number and a "0.0" balance.
     */
    private ResponseHomePageMainCardBean mainCardBean;
    
    private HomepageEventsAdapter eventsAdapter;
    private HomepageGoodsAdapter goodsAdapter;
    
    private MainTabController tabController;
    /**
     * The first and second entries of a two-item orderIndex list. They stay null when the response
     * has any other count, and both click branches then do nothing.
     */
    private ResponseHomePageBean.OrderIndex orderIndexZT;
    private ResponseHomePageBean.OrderIndex orderIndexPS;
    /**
     * First shop of the most recent successful shop list loaded while location was available. It
     * stays null until then, which blocks the ZT entry, the store detail screen and both shopping
     * entry points.
     */
    private ShopListResponse shopResponse;
    /**
     * Member values copied from the cached user_info JSON by refreshMembership, and forwarded
     * unchanged as extras when the membership screen opens.
     */
    private String levelId,couponPoints,diffCouponPoints,nextLevelName,nowPoints,nowCouponPoints,diffLevelPoints;
    private String levelPoints,pointClearTime,perCouponPoints;
    /**
     * Points total parsed from the getIntegral response, and also saved under "integral" in the
     * "pcc" preferences.
     */
    private String integral;

    /**
     * Lets a caller request the payment page before the main card has arrived: onMainCardLoaded
     * opens the page and clears the flag. Setting it after the card is already loaded opens
     * nothing until the next successful card load.
     */
    private boolean pendingCardPayment;

    /**
     * Parses the same cached user_info string twice, once as UserLoginResponse and once as
     * UserInfoResponse, copies the member fields and picks the card by level. For example levelId
     * "26" parses to 26 and selects the second card. Logged-out users see the login group instead
     * and get no timer.
     */
    private void refreshMembership() {
        if(CommonUtils.isLogin()){
            String str = SPUtils.getInstance("pcc").getString("user_info");
            AppLog.info("str--------" + str);
            UserLoginResponse userLoginResponse = new Gson().fromJson(str, UserLoginResponse.class);
            if(userLoginResponse != null) {
                ConvertUtils.hexString2Bytes(userLoginResponse.getAvatar());
                UserInfoResponse userInfoResponse = new Gson().fromJson(str, UserInfoResponse.class);
                if(userInfoResponse != null) {
                    levelId = userInfoResponse.getLevelId();
                    couponPoints = userInfoResponse.getCouponPoints();
                    diffCouponPoints = userInfoResponse.getDiffCouponPoints();
                    nextLevelName = userInfoResponse.getNextLevelName();
                    nowPoints = userInfoResponse.getNowPoints();
                    nowCouponPoints = userInfoResponse.getNowCouponPoints();
                    diffLevelPoints = userInfoResponse.getDiffLevelPoints();
                    levelPoints = userInfoResponse.getLevelPoints();
                    pointClearTime = userInfoResponse.getPointClearTime();
                    perCouponPoints = userInfoResponse.getPerCouponPoints();
                    // An empty or non-numeric levelId such as "abc" returns here, before the
                    // member and login groups are switched and before the fill-info timer is
                    // scheduled.
                    if (StringUtils.isEmpty(levelId) || !StringUtils.isNumeric(levelId)) {
                        return;
                    }
                    int level = Integer.parseInt(levelId);
                    if (level == 0) {
                        // Levels 0 and 26 show progress toward the next level from levelPoints.
                        // Level 29 uses couponPoints and the beans-per-coupon text instead. Any
                        // other number leaves the card as it was but still switches the groups
                        // below.
                        showMembershipCard(R.mipmap.ic_xinxiu, "咖啡新秀", R.color.color_ebddda, nowPoints, levelPoints, "再积" + diffLevelPoints + "颗豆可升级为咖啡达人", R.drawable.progressbar_b3282d);
                    } else if (26 == level) {
                        showMembershipCard(R.mipmap.ic_daren, "咖啡达人", R.color.color_ECE2D5, nowPoints, levelPoints, "再积" + diffLevelPoints + "颗豆可升级为资深大咖", R.drawable.progressbar_c89c61);
                    } else if (29 == level) {
                        showMembershipCard(R.mipmap.ic_daka, "资深大咖", R.color.color_dbccbb, nowPoints, couponPoints, "每积" + perCouponPoints + "颗豆可获赠1张咖啡券", R.drawable.progressbar_7c6852);
                    }
                }
            }
            
            try{
                groupCoffeeMember.setVisibility(View.VISIBLE);
                groupLogin.setVisibility(View.GONE);
            }catch (Exception e){
            }
            
            // Emits a single tick after 3 s. Login is re-checked at that point because the user
            // may have logged out in between, and so is the fragment, which may have been left.
            // Each call (every resume, every user-info refresh) schedules its own tick.
            Observable.intervalRange(0, 1, 3, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if(CommonUtils.isLogin() && isAdded()){
                            showFillInfoDialogIfNeeded();
                        }
                    }
                });
        }else{
            try{
                groupCoffeeMember.setVisibility(View.GONE);
                groupLogin.setVisibility(View.VISIBLE);
            }catch (Exception e){
            }
        }
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


            }
        });
        // Only pull-down is enabled. Each refresh animation is ended by finishRefresh in
        // loadHomeData or in the OrderAmounts handler.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initScrollListener() {
        // View.setOnScrollChangeListener requires API 23, so on older devices no listener is set
        // and the pinned header never shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View
                .OnScrollChangeListener() {
                @Override
                public void onScrollChange(View scrollView, int x, int y,
                                           int oldx, int oldy) {
                    if (bannerLoaded) {
                        // 根据滚动位置切换顶部栏的显示状态和状态栏颜色
                        if (y <= SizeUtils.dp2px(365) - statusBarHeight) {
                            if (groupTopZone.getVisibility() == View.VISIBLE) {
                                BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.transparent));
                                groupTopZone.setVisibility(View.GONE);
                            }
                        }
                        
                        if (y > SizeUtils.dp2px(365) - statusBarHeight) {
                            if (groupTopZone.getVisibility() == View.GONE) {
                                BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.white));
                                groupTopZone.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化状态栏边距适配
     */
    private void initStatusBarPadding() {
        // Replaces the 120 px fallback. Because it runs before initScrollListener, every threshold
        // check uses the real height.
        statusBarHeight = BarUtils.getStatusBarHeight();
        
        // 动态调整 groupTopZone 的顶部内边距
        groupTopZone.setPadding(0, statusBarHeight, 0, 0);
    }

    private void initExtras() {
    }

    private void initPlaceholders() {
    }

    /**
     * Must run after ButterKnife.bind, because every step touches bound views. initAdapters must
     * also finish before any response arrives, because bindHomeData and loadNearbyGoods write into
     * the adapters it creates.
     */
    private void initViews() {
        // 初始化状态栏边距适配
        initStatusBarPadding();
        initRefreshLayout();
        initScrollListener();
        initPlaceholders();
        initAdapters();
    }
    
    /**
     * Shown only on a first login and only when the cached couponsType is not "2". Once the dialog
     * is shown, first_login_device in the "base_info" preferences is set to false.
     */
    private void showFillInfoDialogIfNeeded() {
        if (!CommonUtils.isFirstLogin()) {
            return;
        }
        String str = SPUtils.getInstance("pcc").getString("user_info");
        UserLoginResponse userLoginResponse = new Gson().fromJson(str, UserLoginResponse.class);
        String coupons_type = userLoginResponse.getCouponsType();
        if ("2".equals(coupons_type)) {
            return;
        }
        FillInfoDialog fillInfoDialog = new FillInfoDialog(getContext(), 1);
        fillInfoDialog.show();
        SPUtils.getInstance("base_info").put("first_login_device", false);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Binding comes before EventBus registration because registering immediately delivers any
     * stored sticky OrderAmounts, CheckedFlag or ToggleState event, and those handlers touch
     * views. The home data request then goes out with whatever region values that delivery left in
     * the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initViews();
        initExtras();
        loadHomeData(false);

        if(CommonUtils.isLogin()){
            loadMainCard();
            loadIntegral();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, so code reached later through async callbacks sees null
        // views. The try blocks in refreshMembership and the null checks in showMembershipCard,
        // isTopZoneVisible and the nearby shop and goods callbacks rely on this.
        unbinder.unbind();
        // Unregistering together with unbinding means no event handler runs against the nulled
        // view fields.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order-amount getters are reused as region values: totalPrice becomes provinceCode,
     * discountPrice cityCode, couponName areaId and remark keyword. A null event or an empty
     * remark only stops the refresh animation and hides the goods row, so requests keep the
     * previous region.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderAmounts orderAmounts) {
        if(orderAmounts != null && !TextUtils.isEmpty(orderAmounts.getRemark())){
            provinceCode = orderAmounts.getTotalPrice();
            cityCode = orderAmounts.getDiscountPrice();
            areaId = orderAmounts.getCouponName();
            keyword = orderAmounts.getRemark();
            loadHomeData(true);
            if(CommonUtils.isLogin()){
                loadMainCard();
                loadIntegral();
            }
        }else{
            refreshLayout.finishRefresh();
            groupLike.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // 如果Banner是在循环播放，务必在onPause()中停止循环.
        homeBanner.t();
    }
    
    /**
     * On the first resume homeBannerList is still null, so the banner starts with looping and the
     * indicator off. Only two or more pages loop, with a 4000 ms delay. A single page neither
     * loops nor shows dots.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeBannerList != null && homeBannerList.size() > 1) {
            homeBanner.setCanLoop(true);
            homeBanner.z();
            homeBanner.setDelayedTime(4000);
            homeBanner.setIndicatorVisible(true);
            homeBanner.w(R.drawable.icon_dot_unselected, R.drawable.icon_dot_selected);
        } else {
            homeBanner.setCanLoop(false);
            homeBanner.t();
            homeBanner.setIndicatorVisible(false);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ImmersionBar.with(activity).init(); // 重新应用沉浸式状态栏配置
        }
        
        // Rebuilt on every resume, so a login or logout made on another screen shows on return;
        // each call also schedules its own fill-info timer.
        refreshMembership();
    }

    /**
     * Each clicked id routes to a target page, using the bean the loaders stored: the two ordering
     * entries from home data, the shop from the shop list, and the member fields from
     * refreshMembership.
     */
    @OnClick({R.id.view_login_member_background, R.id.tv_more_shop, R.id.tv_store_title, R.id.view_background_ZT, R.id.view_background_ZT_top, R.id.view_background_PS, R.id.view_background_PS_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_background_PS:
            case R.id.view_background_PS_top:
                if(orderIndexPS != null){
                    ResponseHomePageBean.OrderIndex orderIndex = orderIndexPS;
                    PageUtil.getInstance().go2Page(getActivity(), orderIndex.getStationHref(), orderIndex.getSmallProgramHref(), orderIndex.getContentUrl());
                    
                    // snowplow
                    SnowplowTrackerUtils.snowClickCoffee(2);
                }
                break;
            case R.id.view_background_ZT:
            case R.id.view_background_ZT_top:
                // 未获取到附近门店时提示
                if (shopResponse == null) {
                    PCCToastUtils.showWarning("未定位到附近门店");
                    return;
                }

                if(orderIndexZT != null){
                    ResponseHomePageBean.OrderIndex orderIndex = orderIndexZT;
                    PageUtil.getInstance().go2Page(getActivity(), orderIndex.getStationHref(), orderIndex.getSmallProgramHref(), orderIndex.getContentUrl());
                    
                    // snowplow
                    SnowplowTrackerUtils.snowClickCoffee(1);
                }
                break;
            case R.id.tv_more_shop:
                StoreActivity.start(getContext());

                SnowplowTrackerUtils.snowClickStore();
                break;
            case R.id.tv_store_title:
                // 判断位置信息是否可用，不可用则无法定位附近门店
                boolean permissionGranted = PermissionUtils.isGranted(locationPermissions);
                boolean enable = LocationUtils.isLocServiceEnable(PCCApplication.getApplication());

                // 已经获取到授权和开启系统定位
                if (permissionGranted && enable) {
                    if (shopResponse != null) {
                        
                        // snowplow
                        SnowplowTrackerUtils.snowClickStore(shopResponse.getShopName(), shopResponse.getAddress());
                        
                        // 门店详情
                        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                        intent.putExtra("store_id", shopResponse.getShopCode());
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                    if (shopResponse != null) {
                        // snowplow
                        SnowplowTrackerUtils.snowClickStore(shopResponse.getShopName(), shopResponse.getAddress());
                    }
                }
                
                break;
            case R.id.view_login_member_background:
                // The double-click guard covers the whole branch, so a rapid second tap neither
                // opens the screen again nor sends a second tracking event.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    // 会员权益
                    if (CommonUtils.isLogin(getContext())) {
                        Intent intent = new Intent(getContext(), MembershipInterestsActivity.class);
                        intent.putExtra("levelId", levelId);
                        intent.putExtra("couponPoints", couponPoints);
                        intent.putExtra("diffCouponPoints", diffCouponPoints);
                        intent.putExtra("nextLevelName", nextLevelName);
                        intent.putExtra("nowPoints", nowPoints);
                        intent.putExtra("nowCouponPoints", nowCouponPoints);
                        intent.putExtra("diffLevelPoints", diffLevelPoints);
                        intent.putExtra("levelPoints", levelPoints);
                        intent.putExtra("perCouponPoints", perCouponPoints);
                        intent.putExtra("integral", integral);
                        intent.putExtra("pointClearTime", pointClearTime);
                        startActivity(intent);
                    }

                    // snowplow
                    SnowplowTrackerUtils.snowClickTopNew();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A checked flag rebuilds the membership card and drops the cached main card. Until
     * loadMainCard runs again, openPaymentPage falls back to the empty card values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag checkedFlag) {
        if (checkedFlag == null) {
            return;
        }

        if(checkedFlag.getChecked()){
            refreshMembership();

            mainCardBean = null;
        }
    }

    /**
     * Not sticky, so an ExpandedFlag posted while this fragment is unregistered is lost rather
     * than replayed on the next registration.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExpandedFlag expandedFlag) {
        if (expandedFlag == null) {
            return;
        }

        if(expandedFlag.getExpanded()){
            refreshMembership();
        }
    }

    /**
     * Runs the same full reload as onCreateView, plus an immediate membership rebuild.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableFlag selectableFlag) {
        if (selectableFlag == null) {
            return;
        }

        if(selectableFlag.getSelectable()){
            loadHomeData(false);
            refreshMembership();
            if(CommonUtils.isLogin()){
                loadMainCard();
                loadIntegral();
            }
        }
    }

    /**
     * Sticky, so an enabled ToggleState posted before registration still reloads the card and
     * points when the fragment subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState toggleState) {
        if (toggleState == null) {
            return;
        }

        if(toggleState.getEnabled()){
            if(CommonUtils.isLogin()){
                loadMainCard();
                loadIntegral();
            }
        }
    }

    public void setPendingCardPayment(boolean pendingCardPayment) {
        this.pendingCardPayment = pendingCardPayment;
    }

    /**
     * Both branches send the same card_type "GL" and is_primary "Y". Only the card number, balance
     * and picture differ: with no card loaded they are "", "0.0" and "". The slide-in transition
     * is applied right after startActivity for either branch.
     */
    public void openPaymentPage() {
        Intent intent;
        if (mainCardBean != null) {
            intent = new Intent(getContext(), PaymentActivity.class);
            String balanceAmount = mainCardBean.getBalanceAmount();
            intent.putExtra("card_number", mainCardBean.getCardNo());
            intent.putExtra("card_balance", balanceAmount);
            intent.putExtra("card_type", "GL");
            intent.putExtra("is_primary", "Y");
            intent.putExtra("card_pic", mainCardBean.getPicUrl());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.view_right_in, R.anim.stay);
        } else {
            intent = new Intent(getContext(), PaymentActivity.class);
            intent.putExtra("card_number", "");
            intent.putExtra("card_balance", "0.0");
            intent.putExtra("card_type", "GL");
            intent.putExtra("is_primary", "Y");
            intent.putExtra("card_pic", "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.view_right_in, R.anim.stay);
        }

        //snowplow
        SnowplowTrackerUtils.snowClickBottomMenu(2);
    }

    /**
     * Shared by openShopping, the store title click and loadNearbyShops; a check passes only when
     * both coarse and fine location are granted.
     */
    final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Does nothing for a logged-out user, or with permission granted but no shop loaded yet.
     * Unlike the store title click, the location service is not checked here. Without permission
     * the host activity is cast to MainActivity, so the fragment must be hosted there.
     */
    public void openShopping() {
        if (!CommonUtils.isLogin(getContext())) {
            return;
        }

        // 判断位置信息是否可用，不可用则无法定位附近门店
        boolean permissionGranted = PermissionUtils.isGranted(locationPermissions);
        if (permissionGranted) {
            if (shopResponse != null) {
                ShoppingActivity.startWithStore(getContext(), true,
                    shopResponse.getShopCode(),
                    shopResponse.getDistance() + "", shopResponse.getAddress(), shopResponse.getShopName());
            }
        } else {
            ((MainActivity) getActivity()).showSettingsDialog();
        }
    }
    
    /**
     * Called only after each successful home data response. The permission and location service
     * checks run when the response arrives, so turning location off during the request still shows
     * the disabled message.
     */
    private void loadNearbyShops() {
        ShopListRequest request = new ShopListRequest(null, areaId, provinceCode, cityCode);
        PCCAPI.getObjListObservable(request, ShopListResponse.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<ShopListResponse>>() {
                @Override
                public void accept(List<ShopListResponse> shopList) {
                    // The views are gone once onDestroyView has unbound them.
                    if (tvStoreTitle == null) {
                        return;
                    }
                    // 判断位置信息是否可用，不可用则无法定位附近门店
                    boolean permissionGranted = PermissionUtils.isGranted(locationPermissions);
                    boolean enable = LocationUtils.isLocServiceEnable(PCCApplication.getApplication());

                    if (permissionGranted && enable) {
                        if (shopList != null && shopList.size() > 0) {
                            // 选取第一个门店信息，作为附近门店
                            shopResponse = shopList.get(0);

                            // 更新界面
                            tvStoreTitle.setText(shopResponse.getShopName());
                            loadNearbyGoods(shopResponse.getShopCode());

                            // The numeric distance is turned into text by convertDistance and
                            // shown after a "| " separator.
                            String s = "" + shopResponse.getDistance();
                            String s2 = CommonUtils.convertDistance(s);
                            tvStoreDistance.setText("| " + s2);
                            tvStoreDistance.setVisibility(View.VISIBLE);
                        } else {
                            tvStoreTitle.setText("未获取到附近门店");
                            tvStoreDistance.setVisibility(View.GONE);
                            groupLike.setVisibility(View.GONE);
                        }
                    } else if (permissionGranted && !enable) {
                        tvStoreTitle.setText("未开启定位服务");
                        tvStoreDistance.setVisibility(View.GONE);
                        groupLike.setVisibility(View.GONE);
                    } else {
                        tvStoreTitle.setText("未开启定位权限");
                        tvStoreDistance.setVisibility(View.GONE);
                        groupLike.setVisibility(View.GONE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    if (tvStoreTitle == null) {
                        return;
                    }
                    // Only the title changes on failure. The distance text, the goods row and any
                    // previously stored shop stay as they were.
                    tvStoreTitle.setText("未获取到附近门店");
                }
            });
    }
    
    /**
     * Sorts the shop's goods by monthly sales and fills the recommendation row with at most four
     * of them. Goods with no custom names are skipped, but the row is still made visible.
     */
    private void loadNearbyGoods(String shopCode) {
        GoodsListRequest request = new GoodsListRequest(shopCode);
        PCCAPI.getObjListObservable(request, GoodsListResponse.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<GoodsListResponse>>() {
                @Override
                public void accept(List<GoodsListResponse> goodsList) {
                    if (groupLike == null) {
                        return;
                    }
                    // 按月销量降序排序
                    Collections.sort(goodsList, new Comparator<GoodsListResponse>() {
                        @Override
                        public int compare(GoodsListResponse o1, GoodsListResponse o2) {
                            // Subtracting o1's sales from o2's gives a descending order. For
                            // example, sales of 80 and 120 compare to 120 - 80 = 40, which is
                            // positive, so the 120 item comes first.
                            return o2.getMonthlySales() - o1.getMonthlySales();
                        }
                    });
                    
                    // Goods without custom names are skipped, and the first custom name is used.
                    // Each load replaces the row, which holds at most four items.
                    goodsAdapter.setNewData(new ArrayList<>());
                    for (GoodsListResponse goods : goodsList) {
                        List<CustomName> customNames = goods.getCustomNames();
                        if (customNames != null && customNames.size() > 0) {
                            GoodsListData data = new GoodsListData(goods, customNames.get(0));
                            goodsAdapter.addData(data);
                        }
                        
                        // With five named goods selling 50, 30, 20, 10 and 5, the fourth add
                        // reaches size 4 and breaks, and the row was made visible on the first
                        // three passes. An empty list never enters the loop, so the row keeps its
                        // previous visibility.
                        if (goodsAdapter.getData().size() >= 4) {
                            break;
                        } else {
                            groupLike.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if (groupLike == null) {
                        return;
                    }
                	// A failed request hides the row but leaves the adapter's previous items in
                	// place.
                	groupLike.setVisibility(View.GONE);
                }
            });
    }
    
    private void showMembershipCard(int imageResId, String cartLv, int textColor, String totalPoints, String availablePoints, String upgradeRequirement,
                                    int backgroundResId) {
        // Returns quietly when the views were unbound by onDestroyView before a deferred caller
        // reached here.
        if (ivCoffeeIcon == null) {
            return;
        }

        // 显示等级图标、等级名称、总积分
        ivCoffeeIcon.setImageResource(imageResId);
        ivCoffeeTitle.setText(cartLv);
        ivCoffeeTotal.setText(totalPoints);

        // 显示升级或获赠说明
        ivCoffeeContent.setText(upgradeRequirement);
    }

    /**
     * The whole body runs inside one try block: an exception at any step is logged, and the later
     * steps are skipped, including the red-dot event. The banner and activity lists are replaced
     * only when the response carries them.
     */
    private void bindHomeData(ResponseHomePageBean bean) {
        if (bean != null) {
            try {
                if (bean.getHomeBanner() != null) {
                    homeBannerList = bean.getHomeBanner();
                    homeBanner.setPages(homeBannerList, new MZHolderCreator<HomeBannerHolder>() {
                        @Override
                        public HomeBannerHolder createViewHolder() {
                            return new HomeBannerHolder();
                        }
                    });
                }

                if (bean.getAcList() != null) {
                    acList = bean.getAcList();
                    eventsAdapter.setNewData(acList);
                }

                // Exactly two entries are required: the first fills the ZT views in both the page
                // and the pinned header, the second the PS views. Any other count hides both
                // entries. bannerLoaded becomes true in either case, which enables the scroll
                // header.
                if (bean.getOrderIndex() != null && bean.getOrderIndex().size() == 2) {
                    viewBackgroundZT.setVisibility(View.VISIBLE);
                    viewBackgroundPS.setVisibility(View.VISIBLE);
                    bannerLoaded = true;

                    List<ResponseHomePageBean.OrderIndex> list = bean.getOrderIndex();
                    orderIndexZT = list.get(0);
                    tvHomeZTContent.setText(orderIndexZT.getSubhead());
                    tvContentZTTop.setText(orderIndexZT.getSubhead());
                    String tag = orderIndexZT.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        tvHomeZTTag.setText(tag);
                        tvTagZTTop.setText(tag);
                        tvHomeZTTag.setVisibility(View.VISIBLE);
                        tvTagZTTop.setVisibility(View.VISIBLE);
                    } else {
                        tvHomeZTTag.setVisibility(View.GONE);
                        tvTagZTTop.setVisibility(View.GONE);
                    }
                    // Each entry image is loaded twice, into the page logo and the header logo,
                    // with its own local icon as both placeholder and error image.
                    Glide.with(getContext()).load(orderIndexZT.getImgUrl()).placeholder(R.mipmap.icon_home_ziti).error(R.mipmap.icon_home_ziti).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLogoZT);
                    Glide.with(getContext()).load(orderIndexZT.getImgUrl()).placeholder(R.mipmap.icon_home_ziti).error(R.mipmap.icon_home_ziti).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivTitleZTTop);
                    
                    orderIndexPS = list.get(1);
                    tvHomePSContent.setText(orderIndexPS.getSubhead());
                    tvContentPSTop.setText(orderIndexPS.getSubhead());
                    String tagPS = orderIndexPS.getTag();
                    if (!TextUtils.isEmpty(tagPS)) {
                        tvHomePSTag.setText(tagPS);
                        tvTagPSTop.setText(tagPS);
                        
                        tvHomePSTag.setVisibility(View.VISIBLE);
                        tvTagPSTop.setVisibility(View.VISIBLE);
                    } else {
                        tvHomePSTag.setVisibility(View.GONE);
                        tvTagPSTop.setVisibility(View.GONE);
                    }
                    Glide.with(getContext()).load(orderIndexPS.getImgUrl()).placeholder(R.mipmap.icon_home_waimai).error(R.mipmap.icon_home_waimai).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLogoPS);
                    Glide.with(getContext()).load(orderIndexPS.getImgUrl()).placeholder(R.mipmap.icon_home_waimai).error(R.mipmap.icon_home_waimai).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivTitlePSTop);
                } else {
                    viewBackgroundZT.setVisibility(View.GONE);
                    viewBackgroundPS.setVisibility(View.GONE);
                    bannerLoaded = true;
                }

                // The response's msg value is compared with the time saved under
                // red_dot_time_mills. For example, msg 1000 against "2000" posts
                // VisibleFlag(false), while msg 3000 posts true. A missing saved value or a
                // logged-out user always posts true. A non-numeric saved value throws, and the
                // exception is caught below, so no flag is posted.
                long msg = bean.getMsg();

                String red_dot_time_mills = SPUtils.getInstance("red_dot_time_mills").getString("red_dot_time_mills");

                if (!TextUtils.isEmpty(red_dot_time_mills) && CommonUtils.isLogin()) {
                    if (msg < Long.valueOf(red_dot_time_mills)) {
                        EventBus.getDefault().postSticky(new VisibleFlag(false));
                    } else {
                        EventBus.getDefault().postSticky(new VisibleFlag(true));
                    }
                } else {
                    EventBus.getDefault().postSticky(new VisibleFlag(true));
                }
            } catch (Exception e) {
                AppLog.errorTag("HomeNewEditionFragment", e.getLocalizedMessage());
            }
        }
    }

    /**
     * A response that parses to null keeps the previous card. The pending flag is cleared only
     * after openPaymentPage has been called with the new card.
     */
    private void onMainCardLoaded(String respDate) {
        ResponseHomePageMainCardBean cardBean = new Gson().fromJson(respDate,ResponseHomePageMainCardBean.class);
        if (cardBean != null) {
            mainCardBean = cardBean;
            if (pendingCardPayment) {
                openPaymentPage();
                pendingCardPayment = false;
            }
        }
    }

    /**
     * Without a connection no request is sent, not even the user-info refresh. The refresh flag
     * only decides whether refreshLayout.finishRefresh() is called.
     */
    private void loadHomeData(boolean refresh) {
        if (!NetworkUtils.isConnected()) {
            if (refresh && refreshLayout != null)
                refreshLayout.finishRefresh();
            return;
        }
        // The home request and the user-info request below run in parallel, and neither waits for
        // the other.
        PCCHttpUtils.postJson("homeListNew", new RequestHomePageBean(provinceCode, cityCode, areaId, keyword), "", null, new PCCCallback(){

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errMsg) {
                if (refresh && refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String responseCode, String message, String respDate, String requestId) {
                AppLog.json(respDate);
                // A non-"0" response code skips binding, but the refresh animation is still
                // stopped and the nearby shop lookup still runs.
                if ("0".equals(responseCode)) {
                    ResponseHomePageBean responseHomePageBean = new Gson().fromJson(respDate, ResponseHomePageBean.class);

                    bindHomeData(responseHomePageBean);
                }
                
                if (refresh && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // 获取附近门店
                loadNearbyShops();
            }
        });

        // Logged-in users also refresh user_info on each home load. This refresh triggers another
        // refreshMembership, so one reload can schedule more than one fill-info timer.
        if (CommonUtils.isLogin()) {
            PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse userLoginResponse) {
                        // 更新保存的用户信息
                        SPUtils.getInstance("pcc").put("user_info", userLoginResponse.toString());
                        refreshMembership();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure keeps the saved user info.
                    }
                });
        }
    }

    /**
     * Fetches the member's points total with the current member id. A successful response
     * overwrites the integral field and its saved copy; a missing "integral" key throws
     * JSONException, which leaves both as they were.
     */
    private void loadIntegral() { //获取我的积分
        PCCHttpUtils.postJson("getIntegral", new RequestGetIntegralBean(CommonUtils.getMemberId()), "", null, new PCCCallback(){

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiResponse, String msg) {
                AppLog.error(apiResponse.toString());
            }

            @Override
            public void onSuccess(String responseCode, String message, String respDate, String requestId) {
                if ("0".equals(responseCode)) {
                    try {
                        JSONObject jsonObj = new JSONObject(respDate);
                        integral = jsonObj.getString("integral");
                        SPUtils.getInstance("pcc").put("integral", integral);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only response code "0" is parsed. Errors are ignored, which keeps the previous mainCardBean
     * and leaves pendingCardPayment set until a later load succeeds.
     */
    private void loadMainCard() {
        PCCHttpUtils.postJson("masterCardCoupon", new RequestHomePageMainCardBean(CommonUtils.getMemberId()), "", null, new PCCCallback(){

            @Override
            public void onSuccess(String responseCode, String message, String respDate, String requestId) {
                if ("0".equals(responseCode)) {

                    onMainCardLoaded(respDate);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errMsg) {

            }
        });
    }
    
    /**
     * Sets up the vertical activity list, the banner's layout and click handling, and the
     * horizontal goods row. The adapters start with empty lists and are refilled by bindHomeData
     * and loadNearbyGoods.
     */
    private void initAdapters() {
        // Managers
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // 创建适配器并设置，监听器
        eventsAdapter = new HomepageEventsAdapter(new ArrayList<>());
        rvListEventBottom.setLayoutManager(layoutManager);
        rvListEventBottom.setAdapter(eventsAdapter);
        rvListEventBottom.setAdapter(eventsAdapter);
        
        eventsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    // umeng
                    MobclickAgent.onEvent(getContext(), "index_hd" + position);

                    // Indexing acList works because bindHomeData hands this same list to the
                    // adapter, so positions line up.
                    ResponseHomePageBean.AcListBean acListBean = acList.get(position);
                    String smallProgramHref = acListBean.getSmallProgramHref();
                    String stationHref = acListBean.getStationHref();
                    String contentUrl = acListBean.getContentUrl();
                    
                    PageUtil.getInstance().go2Page(getActivity(), stationHref, smallProgramHref, contentUrl);

                    //snowplow
                    SnowplowTrackerUtils.snowClickHotActivity(position, acListBean.getAcTitle());
                }
            }
        });
        
        // The listener removes itself only when a previous pass already stored a positive height,
        // so it runs at least twice. For an 800 px banner, 800 / 8 = 100 px, which px2dp turns
        // into 50 at density 2, and that value is passed as the fourth argument to v.
        homeBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Banner 已销毁则不处理
                if (homeBanner == null) {
                    return;
                }

                // 获取到 Banner 的高度
                if (bannerHeight > 0) {
                    homeBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                bannerHeight = homeBanner.getHeight();
                homeBanner.v(0, 0, 0, SizeUtils.px2dp(bannerHeight / 8));
            }
        });
        
        homeBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    // umeng
                    MobclickAgent.onEvent(getContext(), "index_hd" + position);
                    
                    // Positions refer to homeBannerList, the same list given to setPages in
                    // bindHomeData.
                    ResponseHomePageBean.HomeBanner stationListBean = homeBannerList.get(position);
                    String stationHref = stationListBean.getStationHref();
                    String smallProgramHref = stationListBean.getSmallProgramHref();
                    String contentUrl = stationListBean.getContentUrl();

                    PageUtil.getInstance().go2Page(getActivity(), stationHref, smallProgramHref, contentUrl);

                    //snowplow
                    SnowplowTrackerUtils.snowClickTopNew(stationListBean.getAdTitle(), position);
                }
            }
        });
        
        // 创建适配器并设置，监听器
        goodsAdapter = new HomepageGoodsAdapter(new ArrayList<>());
        rvContentLike.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvContentLike.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isLogin(getContext())) {
                    return;
                }

                // The tapped item is read from the adapter's own data, which holds only the named
                // goods kept by loadNearbyGoods. The agreed flag is reset even when no shop is
                // stored and nothing opens.
                GoodsListData item = goodsAdapter.getData().get(position);
                PCCApplication.setAgreed(false);
                if (shopResponse != null) {
                    ShoppingActivity.startWithGoods(getContext(), true,
                        item, shopResponse.getShopCode(),
                        shopResponse.getDistance() + "", shopResponse.getAddress(), shopResponse.getShopName());
                    
                    // snowplow
                    SnowplowTrackerUtils.snowClickYouLike(position, item.getCustomName());
                }
            }
        });
    }

    /**
     * Reports the header state that the scroll listener toggles, and returns false once the views
     * have been unbound.
     */
    public boolean isTopZoneVisible() {
        if (groupTopZone == null) {
            return false;
        }

        return groupTopZone.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a "success" extra of "1" switches tabs, and only when a tab
        // controller has been set.
        if (requestCode == 1) {
            if (data == null || StringUtils.isEmpty(data.getStringExtra("success"))) {
                return;
            }

            if ("1".equals(data.getStringExtra("success")) && tabController != null) {
                tabController.switchTab(3);
            }
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
