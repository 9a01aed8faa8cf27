/*
 * Shows a store list screen with an ad banner on top and store-category tabs below, each tab
 * backed by a StoreListFragment in a ViewPager and fed a location or a picked city. On create it
 * loads the ads and, if location permission is granted, requests a single Tencent location fix. A
 * fix that arrives before any tabs exist loads the shop_tag dictionary and builds the tabs. A
 * later fix posts a LocationEvent tagged with the current tab index. The fields latitude,
 * longitude, city and cityName are shared by the tab builder, the location callback and the city
 * picker, and pull-to-refresh reruns the ad load and the location check.
 */
package cn.com.zenredex.activity.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.StoreFragmentAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.DicFindChildRequest;
import cn.com.zenredex.api.response.DicFindChildResponse;
import cn.com.zenredex.banner.AdBannerViewHolder;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.LocationEvent;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.event.Position;
import cn.com.zenredex.fragment.store.StoreListFragment;
import cn.com.zenredex.model.request.StoreAdListRequestData;
import cn.com.zenredex.model.response.StoreAdListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PermissionPageManagement;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jbh.lib.listener.OnPickListener;
import com.jbh.lib.model.HotCity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhouwei.mzbanner.MZBannerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店列表页
 */
public class StoreActivity extends BaseActivity {


    /**
     * ivLoading and flLoading form the spinner part of the overlay: showLoading makes flLoading
     * visible and plays the GIF into ivLoading, and showLoadingView hides it again.
     */
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Convenience launcher that needs only a Context to open this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreActivity.class));
    }

    @OnClick({R.id.tv_click_retry, R.id.tv_city_name, R.id.iv_left, R.id.layout_no_location_store_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_click_retry:
                // Retry reloads the ads with the spinner shown, because false means this is not a
                // pull-to-refresh.
                loadAds(false);
                //加载门店列表

                if (tlMenu != null && tlMenu.getTabCount() > 0) {
                    // When tabs exist, the current tab index is passed so the fix is posted to
                    // that tab. When none exist yet, FROM_INITIALIZE_LOADSHOPLIST makes the fix
                    // build the tabs.
                    requestLocation(tlMenu.getCurrentTab());
                } else {
                    requestLocation(FROM_INITIALIZE_LOADSHOPLIST);
                }


                break;
            case R.id.tv_city_name:
                showCityPicker();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.layout_no_location_store_list:
                //跳转到系统设置
                isFirst = true;
                PermissionPageManagement.goToSetting(StoreActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingView() {
        try {
            // Shows the error overlay with the spinner frame hidden, so the retry content is what
            // the user sees. Callers use it for offline, failed or non-"0" ad responses.
            layoutErrorView.setVisibility(View.VISIBLE);
            flLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoadingView() {
        try {
            // Hiding layoutErrorView removes both the retry content and the spinner, since
            // showLoading and showLoadingView both reveal this layout.
            if (layoutErrorView != null) {
                layoutErrorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.errorTag("StoreActivity", e.getLocalizedMessage());
        }
    }

    public void showLoading() {
        try {
            // The spinner appears over the same layoutErrorView that showLoadingView uses, and
            // flLoading decides which of the two states shows.
            layoutErrorView.setVisibility(View.VISIBLE);
            flLoading.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.gif_loading)
                    .into(ivLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both request sources are negative so they cannot clash with tab indices, which are passed
     * through the same requestFrom parameter and start at zero.
     */
    private final static int FROM_INITIALIZE_LOADSHOPLIST = -1;
    private final static int FROM_CITYPICKER_LOADSHOPLIST = -2;
    private String locationPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;

    @BindView(R.id.mainContent)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bv_advertisement)
    MZBannerView bvAdvertisement;
    @BindView(R.id.rl_bottom_store_list)
    SlidingTabLayout tlMenu;
    @BindView(R.id.vp_storeList)
    ViewPager vpStoreList;

    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.layout_no_location_store_list)
    RelativeLayout layoutNoLocationStoreList;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    /**
     * Rebuilt by setupTabs on each tag load. The list position of each fragment equals the index
     * it is given and its tab position.
     */
    ArrayList<StoreListFragment> fragments;

    Unbinder unbinder;
    /**
     * latitude and longitude stay null until a fix or an OrderAmounts event sets them, which
     * TextUtils.isEmpty treats as missing.
     */
    String city = "", latitude, longitude;
    /**
     * cityName is set only by the city picker. Wherever it is non-empty it takes priority over the
     * located city.
     */
    String cityName = "";
    /**
     * Fallback coordinates, used when no fix has filled latitude or longitude.
     */
    String defaultLongitude = "116.46606", defaultLatitude = "39.884450";
    StoreFragmentAdapter fragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_store_root_layout);
        // Binding must come before initTitle, loadAds and the listeners, because each of them
        // touches bound views.
        unbinder = ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores isFirst written by onSaveInstanceState, so a recreated activity keeps the
            // same resume behaviour.
            isFirst = savedInstanceState.getBoolean(IS_FIRST);
        }

        AppLog.info("hhh storefragment---------");
        initViews();
        initTitle();
        // false makes loadAds show the spinner overlay for the first load.
        loadAds(false);
        checkLocationAndRefresh();
        initListeners();


    }


    @Override
    protected void onDestroy() {
        // Removing the pending listener stops a late fix from calling back into views that unbind
        // has already released.
        if (locationListener != null) {
            TencentLocationManager.getInstance(this).removeUpdates(locationListener);
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != bvAdvertisement) {
            bvAdvertisement.t();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != bvAdvertisement) {
            bvAdvertisement.z();
        }
        // isFirst starts true and is set again before opening settings, so each qualifying resume
        // rechecks permission and may start a location request.
        if (isFirst) {
            checkLocationPermission();
        }
    }

    public boolean checkLocationPermission() {
        // Without the permission, the no-location layout is shown. Tapping it leads to the system
        // settings through onViewClicked.
        if (ContextCompat.checkSelfPermission(this, locationPermission) != PackageManager.PERMISSION_GRANTED) {
            layoutNoLocationStoreList.setVisibility(View.VISIBLE);
            return false;
        }
        layoutNoLocationStoreList.setVisibility(View.GONE);
        // A location is requested only when no longitude is known yet, so resuming after a
        // successful fix does not trigger a new request.
        if (TextUtils.isEmpty(longitude)) {
            requestLocation(FROM_INITIALIZE_LOADSHOPLIST);
        }
        return true;
    }

    private void initViews() {
    }

    private void initTitle() {
        tvBarTitle.setText(getActivityRef().getString(R.string.title_store));
    }


    private void initListeners() {
        // A pull reloads the ads without the spinner overlay, because true means refresh, and then
        // reruns the permission and location flow.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新的功能，需要重新加载广告和门店列表
                loadAds(true);
                checkLocationAndRefresh();
            }
        });
        refreshLayout.setEnableLoadMore(false);//是否启用加载更多功能
        appbar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded, at offset
                // 0. For example, at offset -40 the bar is partly collapsed, refresh is disabled,
                // and the gesture scrolls the bar instead.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        // Setting a click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the list underneath.
        layoutErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //空的点击事件，不随便删除！！！
            }
        });
    }

    /**
     * FROM_INITIALIZE_LOADSHOPLIST 如果是第一次进入这个模块，则先初始化位置数据，调AIP，然后根据接口返回值进行UI渲染
     * 用户在界面操作动作，城市选择器，会调用这里的GPS定位
     *
     * @param requestFrom 请求来源：城市选择器、初始化、MENU切换、下拉刷新
     */
    private void requestLocation(final int requestFrom) {
        // Offline, the pull-to-refresh spinner is stopped at once and no fix is requested.
        if (!NetworkUtils.isConnected()) {
            refreshLayout.finishRefresh();
            return;
        }

        TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivityRef());
        TencentLocationRequest request = TencentLocationRequest.create();
        // Request level 3 is passed to the Tencent SDK as is.
        request.setRequestLevel(3);
        // Any earlier listener is removed first, so only the newest request can deliver a fix. The
        // new listener is also stored in locationListener for onDestroy.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager.requestLocationUpdates(request, locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    // 定位成功
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());

                    city = location.getCity();
                    if (requestFrom == FROM_INITIALIZE_LOADSHOPLIST) {
                        // Source -1 builds the tabs from the shop_tag dictionary using the
                        // coordinates just stored. The located city is shown only when no city has
                        // been picked.
                        loadShopTags();//根据获取的到位置信息，然后加载门店列表信息
                        refreshLayout.finishRefresh(1000);
                        if (TextUtils.isEmpty(cityName)) {
                            tvCityName.setText(city);
                        }
                    } else if (requestFrom == FROM_CITYPICKER_LOADSHOPLIST) {
                        if (!TextUtils.isEmpty(city)) {
                            // For the picker, the located city is handed back together with the
                            // constant 132, and the tabs are not touched.
                            com.jbh.lib.CityPicker.getInstance().locateComplete(new com.jbh.lib.model.LocatedCity(city, "", ""), 132);
                        }
                    } else {
                        // Every other requestFrom is a tab index. The fix is posted as a
                        // LocationEvent for that tab, carrying the picked cityName when one exists
                        // and the located city otherwise.
                        if (TextUtils.isEmpty(cityName)) {
                            tvCityName.setText(city);
                        }
                        refreshLayout.finishRefresh(5000);
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            EventBus.getDefault().post(new LocationEvent(requestFrom, false, latitude, longitude, TextUtils.isEmpty(cityName) ? city : cityName));
                        } else {
                            EventBus.getDefault().post(new LocationEvent(requestFrom, false, defaultLatitude, defaultLongitude, cityName));
                        }
                    }
                } else {
                    // 定位失败
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (requestFrom == FROM_CITYPICKER_LOADSHOPLIST) {
                        // On a failed fix from the picker, the picker receives the literal 定位失败
                        // with the constant 321.
                        com.jbh.lib.CityPicker.getInstance().locateComplete(new com.jbh.lib.model.LocatedCity("定位失败", "", ""), 321);
                    }
                }
                // Removing the listener after the first callback, success or failure, makes each
                // request deliver at most one fix.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
    }


    private void checkLocationAndRefresh() {
        // Without permission, any running refresh is stopped after 1000 ms and no location is
        // requested.
        if (!PermissionUtils.isGranted(locationPermission)) {
            refreshLayout.finishRefresh(1000);
            return;
        } else {
            layoutNoLocationStoreList.setVisibility(View.GONE);
            // With coordinates and a city already known, the refresh indicator is also scheduled
            // to close after 2000 ms. Otherwise it is left to the location callback to finish.
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(city)) {
                //更新门店Tab的位置信息
                if (tlMenu != null && tlMenu.getTabCount() > 0) {
                    requestLocation(tlMenu.getCurrentTab());
                    refreshLayout.finishRefresh(2000);
                } else {
                    requestLocation(FROM_INITIALIZE_LOADSHOPLIST);
                    refreshLayout.finishRefresh(2000);
                }
            } else {
                if (tlMenu != null && tlMenu.getTabCount() > 0) {
                    requestLocation(tlMenu.getCurrentTab());

                } else {
                    requestLocation(FROM_INITIALIZE_LOADSHOPLIST);

                }
            }
        }

    }

    //加载广告轮播图
    private void loadAds(final boolean isRefresh) {
        // On pull-to-refresh the overlay is not shown, because the refresh header already signals
        // loading.
        if (!isRefresh) {
            showLoading();
        }
        if (!NetworkUtils.isConnected()) {
            this.showLoadingView();
            return;
        }
        // Requests ads with the literal parameter "3". In onSuccess, s carries the result code and
        // s2 the JSON body that is parsed below.
        PCCHttpUtils.postJson("adList", new StoreAdListRequestData("3"), "", null, new PCCCallback() {

            @Override
            public void onSuccess(String s, String s1, String s2, String s3) {


                AppLog.info(s2);

                // Only result code "0" parses and shows the banner. Any other code shows the
                // error view.
                if (!TextUtils.isEmpty(s) && s.equals("0")) {
                    StoreAdListResponseData entity = new Gson().fromJson(s2, StoreAdListResponseData.class);
                    showAdBanner(entity);
                    StoreActivity.this.hideLoadingView();
                } else {
                    StoreActivity.this.showLoadingView();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String s) {

                // A network or API error shows the error overlay with the retry content.
                StoreActivity.this.showLoadingView();
            }
        });

    }

    /**
     * A Position event with value 1 stops the pull-to-refresh animation. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshResultEvent(Position position) {

        if (position != null) {

            switch (position.getPosition()) {

                case 1: {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                default:
                    break;
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FIRST, isFirst);
    }

    /**
     * Sticky subscription, so an OrderAmounts event posted before this screen subscribed is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderAmounts orderAmounts) {
        if (null != orderAmounts) {
            // Copies the three getter values into latitude, longitude and city, then rebuilds the
            // tabs from those values.
            latitude = orderAmounts.getTotalPrice();
            longitude = orderAmounts.getDiscountPrice();
            city = orderAmounts.getCouponName();
            loadShopTags();
        }
    }

    /**
     * Holds the current location listener so that a new request or onDestroy can remove it.
     */
    private TencentLocationListener locationListener;


    private void loadShopTags() {
        // Fetches the children of the shop_tag dictionary and handles the result on the main
        // thread, because setupTabs changes views.
        PCCAPI.getListObservable(new DicFindChildRequest("shop_tag"), DicFindChildResponse.class)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<List<DicFindChildResponse>>() {
                               @Override
                               public void accept(List<DicFindChildResponse> dicFindChildResponses) {
                                   setupTabs(dicFindChildResponses);
                               }
                           },
                        new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // When the request fails, a built-in list of four shop_tag entries
                                // is parsed instead, so the tabs are still built.
                                String data = "[{\"dataStatus\":1,\"dictDataName\":\"外卖点餐\",\"dictDataValue\":\"101\",\"id\":264,\"needChild\":0,\"parentValue\":\"shop_tag\"},{\"dataStatus\":1,\"dictDataName\":\"手冲门店\",\"dictDataValue\":\"102\",\"id\":267,\"needChild\":0,\"parentValue\":\"shop_tag\"},{\"dataStatus\":1,\"dictDataName\":\"自提点餐\",\"dictDataValue\":\"103\",\"id\":270,\"needChild\":0,\"parentValue\":\"shop_tag\"},{\"dataStatus\":1,\"dictDataName\":\"预定会议室\",\"dictDataValue\":\"104\",\"id\":273,\"needChild\":0,\"parentValue\":\"shop_tag\"}]";
                                List<DicFindChildResponse> fc = GsonUtils.fromJson(data, new com.google.gson.reflect.TypeToken<List<DicFindChildResponse>>() {
                                }.getType());

                                setupTabs(fc);
                            }
                        });

    }

    private void showAdBanner(StoreAdListResponseData entity) {

        if (null != entity && null != entity.getAdList()
                && entity.getAdList().size() > 0) {
            if (null != bvAdvertisement) {
                bvAdvertisement.setVisibility(View.VISIBLE);
                // Delay defaults to 5000 ms and is replaced by the parsed duration. For example,
                // "3000" gives 3000, while "abc" or null throws NumberFormatException and leaves
                // 5000.
                int delayedTime = 5000;
                try {
                    delayedTime = Integer.parseInt(entity.getDuration());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                bvAdvertisement.setDelayedTime(delayedTime);
                bvAdvertisement.setDuration(500);
                bvAdvertisement.setIndicatorVisible(true);

                bvAdvertisement.w(R.drawable.circle_icon_unselect,
                        R.drawable.circle_icon_select);

                bvAdvertisement.y(entity.getAdList(), new com.zhouwei.mzbanner.a.a<AdBannerViewHolder>() {
                    @Override
                    public AdBannerViewHolder a() {
                        // Each banner page gets a new AdBannerViewHolder built with true.
                        return new AdBannerViewHolder(true);
                    }

                });
                if (null != bvAdvertisement) {
                    bvAdvertisement.z();
                }
            }
        } else {
            if (null != bvAdvertisement) {
                bvAdvertisement.setVisibility(View.GONE);
            }
        }
    }

    private void setupTabs(List<DicFindChildResponse> list) {

        try {

            // A null or empty list becomes a new list, so the screen still gets one all-stores
            // tab.
            if (list == null || list.size() <= 0) {
                list = new ArrayList<>();
            }
            if (layoutNoLocationStoreList != null) {
                layoutNoLocationStoreList.setVisibility(View.GONE);
            }
            // If the tab bar or pager is not bound, no tabs are built.
            if (tlMenu == null || vpStoreList == null) {
                return;
            }
            tlMenu.setVisibility(View.VISIBLE);
            vpStoreList.setVisibility(View.VISIBLE);
            //默认显示所有门店信息
            DicFindChildResponse defaultTag = new DicFindChildResponse();
            defaultTag.setDictDataName(getString(R.string.store_tag_ALL));
            // The all-stores tag is inserted first. It has no dictionary value, and because it
            // sits at index 0 it is the tab the city picker selects.
            list.add(0, defaultTag);
            //将外卖点餐tab删除
            for (int i = 0; i < list.size(); i++) {
                if ("外卖点餐".equals(list.get(i).getDictDataName())) {
                    list.remove(i);
                    break;
                }
            }

            // Starts at 2 and adds each tab title's length to judge how wide the tab bar gets. For
            // example, titles of lengths 2, 4, 4 and 5 give 2+15=17, which is over 15, so tabs get
            // natural widths with padding 15 instead of equal widths.
            int strLength = 2;
            fragments = new ArrayList<StoreListFragment>();
            String[] titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getDictDataName();
                // Each fragment receives its index, its tag value, the known or fallback
                // coordinates, and the picked or located city at build time. Later changes reach
                // it only through LocationEvent.
                fragments.add(StoreListFragment.newInstance(
                        i, list.get(i).getDictDataValue(),
                        TextUtils.isEmpty(longitude) ? defaultLongitude : longitude,
                        TextUtils.isEmpty(latitude) ? defaultLatitude : latitude,
                        TextUtils.isEmpty(cityName) ? city : cityName));
                strLength = strLength + name.length();
                titles[i] = list.get(i).getDictDataName();
            }

            if (strLength > 15) {
                tlMenu.setTabSpaceEqual(false);
                tlMenu.setTabPadding(15);
            } else {
                tlMenu.setTabSpaceEqual(true);
            }

            fragmentAdapter = new StoreFragmentAdapter(getSupportFragmentManager(), fragments);
            vpStoreList.setAdapter(fragmentAdapter);
            // Keeps 3 pages on each side of the current one alive, so switching among the few tabs
            // does not recreate their fragments.
            vpStoreList.setOffscreenPageLimit(3);
            tlMenu.setViewPager(vpStoreList, titles);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


    }

    /**
     * Saved across recreation under IS_FIRST and read in onResume to decide whether to recheck
     * permission.
     */
    boolean isFirst = true;


    private final static String IS_FIRST = "is_first";

    private void showCityPicker() {
        List<HotCity> cities = new ArrayList<>();
        // Six fixed hot cities shown by the picker.
        cities.add(new HotCity("北京市", "", ""));
        cities.add(new HotCity("上海市", "", ""));
        cities.add(new HotCity("广州市", "", ""));
        cities.add(new HotCity("深圳市", "", ""));
        cities.add(new HotCity("成都市", "", ""));
        cities.add(new HotCity("西安市", "", ""));
        List<com.jbh.lib.model.HistoryCity> histories = new ArrayList<>();
        String history = CommonUtils.getHistory();
        if (!TextUtils.isEmpty(history)) {
            String[] temps = history.split(",");
            // History is stored as comma-separated names. Only the first 9 are shown, so a history
            // of 12 names lists the first 9.
            for (String item : temps.length <= 9 ? temps : Arrays.copyOf(temps, 9)) {
                histories.add(new com.jbh.lib.model.HistoryCity(item, "", ""));
            }
        }
        com.jbh.lib.CityPicker cityPicker = com.jbh.lib.CityPicker.getInstance();
        cityPicker.setFragmentManager(getSupportFragmentManager());
        cityPicker.enableAnimation(true);
        cityPicker.setHotCities(cities);
        cityPicker.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onLocate() {


                        // The picker's locate action runs a fresh fix with source -2, and the
                        // result is passed back through locateComplete.
                        requestLocation(FROM_CITYPICKER_LOADSHOPLIST);
                    }

                    @Override
                    public void onPick(int position, com.jbh.lib.model.City data) {
                        if (null != data && !TextUtils.isEmpty(data.getName())) {
                            try {

                                // Picking the city already chosen does nothing, which avoids a
                                // reload.
                                if (cityName.equals(data.getName())) {
                                    return;
                                }
                                cityName = data.getName();
                                tvCityName.setText(cityName);
                                if (!TextUtils.isEmpty(cityName)) {
                                    CommonUtils.setHistory(cityName);
                                }
                                if (tlMenu != null && tlMenu.getTabCount() > 0) {
                                    // When tabs exist, the first tab is selected and a sticky
                                    // LocationEvent with the picked city is posted, using the
                                    // fallback coordinates if no fix is known.
                                    tlMenu.setCurrentTab(0);
                                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                                        EventBus.getDefault().postSticky(new LocationEvent(FROM_CITYPICKER_LOADSHOPLIST, false, latitude, longitude, cityName));
                                    } else {
                                        EventBus.getDefault().postSticky(new LocationEvent(FROM_CITYPICKER_LOADSHOPLIST, false, defaultLatitude, defaultLongitude, cityName));

                                    }
                                } else {
                                    // With no tabs yet, the tabs are built directly, and they read
                                    // the new cityName.
                                    loadShopTags();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
        // The last located city is shown in the picker only when a fix has filled city.
        if (!TextUtils.isEmpty(city)) {
            cityPicker.setLocatedCity(new com.jbh.lib.model.LocatedCity(city, "", ""));
        }
        if (histories.size() > 0) {
            cityPicker.setHistoryCities(histories);
        }
        cityPicker.show();
    }


}
