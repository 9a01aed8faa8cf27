/*
 * Shows a store screen with an ad banner above a tab strip, where each tab page is a
 * StoreListFragment: one leading all-stores tab plus one page per server tag. On creation it
 * restores the last city, ads and tag list from NetworkCache and then fetches ads. Stores are
 * built only once a location arrives, from the location SDK through locate, from a city picked in
 * the picker, or from a sticky AreaSelectEvent; requestTagList then rebuilds the tabs through
 * showTabs. The fields city, chosenCity, longitude, latitude and tagListJson are shared by all
 * these paths, and showTabs reads them when it builds the pages, so they must be set before the
 * tags are shown. Pull-to-refresh, the retry button and the city picker all lead into locate with
 * a mode argument, which either rebuilds the tabs or posts a LocationRequestEvent for an existing
 * tab.
 */
package cn.com.zenredex.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.StoreFragmentAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.AreaSelectEvent;
import cn.com.zenredex.event.LocationRequestEvent;
import cn.com.zenredex.event.RefreshResultEvent;
import cn.com.zenredex.holder.BannerViewHolder;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.request.StoreAdListRequestData;
import cn.com.zenredex.model.request.StoreTagListRequestData;
import cn.com.zenredex.model.response.StoreAdListResponseData;
import cn.com.zenredex.model.response.StoreTagListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.NetworkCacheUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.Logger;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jbh.lib.CityPicker;
import com.jbh.lib.listener.OnPickListener;
import com.jbh.lib.model.City;
import com.jbh.lib.model.HistoryCity;
import com.jbh.lib.model.HotCity;
import com.jbh.lib.model.LocatedCity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseFragment {
    @BindView(R.id.vp_store_list)
    ViewPager vpStoreList;
    @BindView(R.id.tl_menu)
    SlidingTabLayout tlMenu;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.bv_advertisement)
    MZBannerView bvAdvertisement;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.layout_no_location_store_list)
    RelativeLayout layoutNoLocationStoreList;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_view)
    View barView;

    /**
     * Holds the single active location listener; locate removes the previous one before replacing
     * it, and onDestroyView unregisters it.
     */
    private TencentLocationListener locationListener;

    /**
     * Checked as a group through PermissionUtils.isGranted before anything that needs a location
     * is shown or requested.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    Unbinder unbinder;
    StoreFragmentAdapter storeAdapter;

    /**
     * Rebuilt together with tagNames in showTabs, so index i in this list is the page for tab i.
     */
    ArrayList<StoreListFragment> storeListFragments;

    String[] tagNames;
    /**
     * The located or cached city, while chosenCity stays empty until the user picks one; wherever
     * both exist, chosenCity wins when pages and events are built.
     */
    String city;
    String longitude;
    String latitude;
    String tagListJson;
    /**
     * Starts empty rather than null so the equals check in the picker callback can run before any
     * pick.
     */
    String chosenCity = "";
    /**
     * Fallback coordinates handed to every StoreListFragment while longitude or latitude is still
     * empty.
     */
    String defaultLongitude = "116.46606";

    String defaultLatitude = "39.884450";

    /**
     * Stays true until the permission dialog has been shown; it is saved across recreation so a
     * restored fragment does not show the dialog again on its next unhide.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            // Restores isFirst from onSaveInstanceState so a recreated fragment keeps its
            // dialog-shown state.
            isFirst = savedInstanceState.getBoolean("is_first");
        }
        LogUtils.i("hhh storefragment---------");
        // Registering delivers any sticky AreaSelectEvent at once, so the views must already be
        // bound here; onDestroyView undoes this registration.
        EventBus.getDefault().register(this);
        loadCachedData();
        initTitleBar();
        // false makes loadAds show the loading overlay before the request.
        loadAds(false);
        initListeners();
        return view;
    }

    /**
     * Restores state only when location permission is granted; without it no cached city, ads or
     * tabs are shown at all.
     */
    private void loadCachedData() {
        //权限拿不到直接返回
        if (!PermissionUtils.isGranted(locationPermissions)) {
            return;
        }
        // The cached city is restored before the tag list, so showTabs below can already pass it
        // to every store page before a fresh location arrives.
        if (NetworkCacheUtils.getCache("last_choose_city_name") != null) {
            NetworkCache cache = NetworkCacheUtils.getCache("last_choose_city_name");
            if (cache != null && !TextUtils.isEmpty(cache.getApiData())) {
                tvLeft.setText(cache.getApiData());
                city = cache.getApiData();
            }
        }
        if (NetworkCacheUtils.getCache("ad.list") != null) {
            NetworkCache cache = NetworkCacheUtils.getCache("ad.list");
            if (cache != null) {
                showAds(new Gson().fromJson(cache.getApiData(), StoreAdListResponseData.class));
            }
        }
        if (NetworkCacheUtils.getCache("tag.list") != null) {
            NetworkCache cache = NetworkCacheUtils.getCache("tag.list");
            if (cache != null) {
                // Kept in memory so a later city pick can rebuild the tabs without a network call.
                tagListJson = cache.getApiData();
                showTabs(cache.getApiData());
            }
        }
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ads are reloaded on every pull, whether or not location permission is granted.
                loadAds(true);
                if (!PermissionUtils.isGranted(locationPermissions)) {
                    // Without permission there is nothing to locate, so only the refresh layout is
                    // handled.
                    refreshlayout.d(1000);
                } else {
                    layoutNoLocationStoreList.setVisibility(View.GONE);
                    // With tabs present, the current tab index makes locate post a
                    // LocationRequestEvent for that page; with no tabs, -1 makes it fetch the tag
                    // list and build them. The outer branches differ only by the extra call with
                    // 2000 when coordinates and city are already known.
                    if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) &&
                            !TextUtils.isEmpty(city)) {
                        if (tlMenu != null && tlMenu.getTabCount() > 0) {
                            int position = tlMenu.getCurrentTab();
                            locate(position);
                            refreshlayout.d(2000);
                        } else {
                            locate(-1);
                            refreshlayout.d(2000);
                        }
                    } else {
                        if (tlMenu != null && tlMenu.getTabCount() > 0) {
                            int position = tlMenu.getCurrentTab();
                            locate(position);
                        } else {
                            locate(-1);
                        }
                    }
                }
            }
        });
        refreshLayout.a(false);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only while the app bar is fully expanded, so refresh is allowed
                // only then and a drag inside a partly collapsed bar moves the bar instead.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);     // 启用刷新的时候滑动效果
                } else {
                    refreshLayout.setEnabled(false);    // 禁用刷新的时候滑动效果
                }
            }
        });
        // Setting a listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        layoutErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });
    }

    /**
     * Builds the picker from six fixed hot cities and up to nine history entries, and wires its
     * pick and locate callbacks back into this fragment's state.
     */
    private void showCityPicker() {
        List<HotCity> list = new ArrayList<>();
        list.add(new HotCity("北京市", "", ""));
        list.add(new HotCity("上海市", "", ""));
        list.add(new HotCity("广州市", "", ""));
        list.add(new HotCity("深圳市", "", ""));
        list.add(new HotCity("成都市", "", ""));
        list.add(new HotCity("西安市", "", ""));

        List<HistoryCity> historyList = new ArrayList<>();

        String history = CommonUtils.getHistory();
        if (!TextUtils.isEmpty(history)) {
            // History is one comma-separated string; for example, twelve stored names give 12
            // entries, and only the first 9 become HistoryCity items.
            String[] historys = history.split(",");
            int size = historys.length > 9 ? 9 : historys.length;
            for (int j = 0; j < size; j++) {
                historyList.add(new HistoryCity(historys[j], "", ""));
            }
        }
        CityPicker cityPicker = CityPicker.getInstance().setFragmentManager(getChildFragmentManager())
                .enableAnimation(true)
                .setHotCities(list)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        // Picks with no city or an empty name are ignored, and chosenCity is left
                        // unchanged.
                        if (city == null || TextUtils.isEmpty(city.getName())) {
                            return;
                        }
                        try {
                            //如果重复返回，不做任何处理
                            if (chosenCity.equals(city.getName())) {
                                return;
                            }
                            // A new pick updates the label, the history and the cached city, then
                            // recreates every page so each receives chosenCity.
                            chosenCity = city.getName();
                            tvLeft.setText(chosenCity);

                            if (!TextUtils.isEmpty(chosenCity)) {
                                CommonUtils.setHistory(chosenCity);
                                NetworkCacheUtils.setCache("last_choose_city_name", chosenCity);
                            }
                            if (tlMenu != null && tlMenu.getTabCount() > 0) {
                                // Selection returns to the first tab, the all-stores tab, before
                                // the pages are replaced from the JSON kept in tagListJson.
                                tlMenu.setCurrentTab(0);
                                showTabs(tagListJson);
                            } else {
                                // With no tabs yet there is no JSON to reuse, so the tags come
                                // from the server and showTabs runs when they arrive.
                                requestTagList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLocate() {
                        // Mode -2 reports the located city back to the picker only and does not
                        // rebuild any tabs.
                        locate(-2);
                    }

                });

        // The current city, if any, appears as the picker's located entry.
        if (!TextUtils.isEmpty(city)) {
            cityPicker.setLocatedCity(new LocatedCity(city, "", ""));
        }
        if (historyList != null && historyList.size() > 0) {
            cityPicker.setHistoryCities(historyList);
        }
        cityPicker.show();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While isFirst is true, every unhide checks permission again. Once the dialog has shown,
        // isFirst is false and this check stops.
        if (!hidden) {
            if (isFirst) {
                checkLocationPermission();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_first", isFirst);
    }

    /**
     * Returns false after showing the dialog and the no-location layout when permission is
     * missing. Otherwise it hides that layout and locates only when no longitude is known yet, so
     * repeat calls do not locate again.
     */
    public boolean checkLocationPermission() {
        if (!PermissionUtils.isGranted(locationPermissions)) {
            showLocationPermissionDialog();
            layoutNoLocationStoreList.setVisibility(View.VISIBLE);
            return false;
        } else {
            layoutNoLocationStoreList.setVisibility(View.GONE);
            if (TextUtils.isEmpty(longitude)) {
                locate(-1);
            }
        }
        return true;
    }

    private void showLocationPermissionDialog() {
        // Clears the cached city code, shows a dialog that leads to the system settings, hides the
        // store pager and clears isFirst.
        NetworkCacheUtils.setCache("last_city_code", null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog_evaluate).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_request_location, null);
        view.findViewById(R.id.tv_request_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the general settings screen, not the app's own permission page.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
        // Runs after show so the width change applies to the dialog window that show has set up.
        adjustDialogWidth(dialog);
        vpStoreList.setVisibility(View.GONE);
        isFirst = false;
    }

    private void adjustDialogWidth(AlertDialog dialog) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog takes 90% of the display width; for example, a 1080-pixel-wide display gives
        // 972.
        layoutParams.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void initTitleBar() {
        tvBarTitle.setText(context.getString(R.string.common_store));
        // The status-bar spacer gets the height returned here, at full width.
        int barHeight = com.gyf.barlibrary.e.b(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight);
        barView.setLayoutParams(layoutParams);
    }

    /**
     * isNeedRefresh is true for pull-to-refresh, which skips the loading overlay. When offline no
     * request is made: the overlay is hidden if cached ads exist, which loadCachedData has already
     * shown, or the error view is shown otherwise.
     */
    private void loadAds(boolean isNeedRefresh) {
        if (!isNeedRefresh) {
            showLoading();
        }
        if (!NetworkUtils.isConnected()) {
            if (NetworkCacheUtils.getCache("ad.list") != null) {
                hideErrorView();
            } else {
                showErrorView();
            }
            return;
        }
        PCCHttpUtils.postJson(new StoreAdListRequestData("ad.list", "3"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String reason, String errorCode, String response, String cacheKey) {
                LogUtils.i(response);
                // Only a reason of "0" counts as success. Other responses neither cache nor update
                // anything, and are shown as a failed request.
                if (!TextUtils.isEmpty(reason) && reason.equals("0")) {
                    NetworkCacheUtils.setCache("ad.list", response);
                    StoreAdListResponseData storeAdListResponseData = new Gson().fromJson(response, StoreAdListResponseData.class);
                    showAds(storeAdListResponseData);
                    hideErrorView();
                } else {
                    // Failure goes through onError so both paths share the same overlay rule;
                    // onError ignores its arguments.
                    onError(null, null, errorCode);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE data, String message) {
                // With cached ads the screen stays usable after a failed request, so the error
                // view appears only when nothing is cached.
                if (NetworkCacheUtils.getCache("ad.list") == null) {
                    showErrorView();
                } else {
                    hideErrorView();
                }
            }
        });
    }

    private void showAds(StoreAdListResponseData data) {
        // A null response or empty list hides the banner completely.
        if (data == null || data.getAdList() == null || data.getAdList().size() <= 0) {
            if (bvAdvertisement != null) {
                bvAdvertisement.setVisibility(View.GONE);
            }
        } else {
            if (bvAdvertisement != null) {
                bvAdvertisement.setVisibility(View.VISIBLE);
                int duration = 5000;
                try {
                    // The server's duration sets the delay between pages; a null or non-numeric
                    // value throws NumberFormatException and leaves the default 5000.
                    duration = Integer.parseInt(data.getDuration());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                bvAdvertisement.setDelayedTime(duration);
                bvAdvertisement.setDuration(500);
                bvAdvertisement.setIndicatorVisible(true);
                bvAdvertisement.setIndicatorRes(R.mipmap.ico_bannertab_n, R.mipmap.ico_bannertab_s);
                bvAdvertisement.setPages(data.getAdList(), new MZHolderCreator() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder(true);
                    }
                });
                if (bvAdvertisement != null) {
                    bvAdvertisement.a();
                }
            }
        }
    }

    /**
     * Only a reason of "0" stores the JSON, both in memory and in the cache, and rebuilds the
     * tabs. Any other reason or a network error only logs and leaves the current tabs as they are.
     */
    private void requestTagList() {
        PCCHttpUtils.postJson(new StoreTagListRequestData("tag.list"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String reason, String errorCode, String response, String cacheKey) {
                LogUtils.i(response);
                if (!TextUtils.isEmpty(reason) && reason.equals("0")) {
                    tagListJson = response;
                    NetworkCacheUtils.setCache("tag.list", response);
                    showTabs(response);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String message) {
                Logger.error("sdf", "error");
            }
        });
    }

    /**
     * An empty or null string leaves the current tabs unchanged. A parsed list that is null or
     * empty still yields a single all-stores tab.
     */
    private void showTabs(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            Type type = new TypeToken<ArrayList<StoreTagListResponseData>>() {
            }.getType();
            ArrayList<StoreTagListResponseData> tags = (ArrayList<StoreTagListResponseData>) GsonUtils.parseJSON(response, type);

            if (tags == null || tags.size() <= 0) {
                tags = new ArrayList<>();
            }
            if (layoutNoLocationStoreList != null) {
                layoutNoLocationStoreList.setVisibility(View.GONE);
            }
            // Async callbacks can arrive after onDestroyView has unbound the views, which sets
            // these fields to null.
            if (tlMenu == null || vpStoreList == null) {
                return;
            }
            tlMenu.setVisibility(View.VISIBLE);
            vpStoreList.setVisibility(View.VISIBLE);
            StoreTagListResponseData storeTagListResponseData = new StoreTagListResponseData();
            storeTagListResponseData.setTagName(getString(R.string.StoreFragment_tv_all_store));
            // A tag built locally with only a resource name is put first, so index 0 is always the
            // all-stores page.
            tags.add(0, storeTagListResponseData);

            tagNames = new String[tags.size()];
            storeListFragments = new ArrayList<>();
            // Starts at 2 and adds each tab name's length. For example, names of lengths 4, 2, 3
            // and 3 give 14, so the tabs stay equally spaced; one more two-character tag gives 16,
            // which is over 15, so tabs size to their text with padding 15.
            int allLength = 2;
            for (int i = 0; i < tagNames.length; i++) {
                storeListFragments.add(StoreListFragment.newInstance(i, tags.get(i).getId(),
                        TextUtils.isEmpty(longitude) ? defaultLongitude : longitude,
                        TextUtils.isEmpty(latitude) ? defaultLatitude : latitude,
                        TextUtils.isEmpty(chosenCity) ? city : chosenCity));
                tagNames[i] = tags.get(i).getTagName();
                allLength += tagNames[i].length();
            }
            if (allLength > 15) {
                tlMenu.setTabSpaceEqual(false);
                tlMenu.setTabPadding(15);
            } else {
                tlMenu.setTabSpaceEqual(true);
            }
            storeAdapter = new StoreFragmentAdapter(getChildFragmentManager(), storeListFragments);
            vpStoreList.setAdapter(storeAdapter);
            // Keeps up to three pages on each side alive, so switching tabs does not recreate
            // nearby store lists.
            vpStoreList.setOffscreenPageLimit(3);
            tlMenu.setViewPager(vpStoreList, tagNames);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates are stopped before the views are unbound, so no location callback can
        // reach the views after unbind.
        if (locationListener != null) {
            TencentLocationManager.getInstance(getActivity()).removeUpdates(locationListener);
        }
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bvAdvertisement != null) {
            bvAdvertisement.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bvAdvertisement != null) {
            bvAdvertisement.b();
        }
    }

    /**
     * 启动定位
     *
     * @param position -1启动 -2同步更新
     */
    private void locate(final int position) {
        // Offline, nothing is requested; only the refresh layout call is made.
        if (!NetworkUtils.isConnected()) {
            refreshLayout.g();
            return;
        }
        TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivity());
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        // Each call replaces the previous listener, so only the latest request's mode is acted on.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String reason) {
                if (errorNo == TencentLocation.ERROR_OK) {
                    latitude = String.valueOf(tencentLocation.getLatitude());
                    longitude = String.valueOf(tencentLocation.getLongitude());
                    city = tencentLocation.getCity();
                    // Mode -1 rebuilds every tab from fresh tags using the new coordinates, and it
                    // updates the label and cached city only when the user has not picked one.
                    if (position == -1) {
                        requestTagList();
                        refreshLayout.b(1000);
                        if (TextUtils.isEmpty(chosenCity)) {
                            tvLeft.setText(city);
                            NetworkCacheUtils.setCache("last_choose_city_name", city);
                        }
                    } else if (position == -2) {
                        if (!TextUtils.isEmpty(city)) {
                            CityPicker.getInstance().locateComplete(new LocatedCity(city, "", ""), 132);
                        }
                    } else {
                        // A tab index refreshes only that page through LocationRequestEvent,
                        // carrying chosenCity when present and the located city otherwise.
                        if (TextUtils.isEmpty(chosenCity)) {
                            tvLeft.setText(city);
                            NetworkCacheUtils.setCache("last_choose_city_name", city);
                        }
                        refreshLayout.b(5000);
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            EventBus.getDefault().post(new LocationRequestEvent(position, false, latitude, longitude,
                                    TextUtils.isEmpty(chosenCity) ? city : chosenCity));
                        } else {
                            EventBus.getDefault().post(new LocationRequestEvent(position, false, defaultLatitude, defaultLongitude,
                                    chosenCity));
                        }
                    }

                } else {
                    refreshLayout.g();
                    // When the picker asked, it is told that locating failed only if no non-empty
                    // city name is cached.
                    if (position == -2) {
                        if (NetworkCacheUtils.getCache("last_choose_city_name") != null) {
                            NetworkCache cache = NetworkCacheUtils.getCache("last_choose_city_name");
                            if (cache == null || TextUtils.isEmpty(cache.getApiData())) {
                                CityPicker.getInstance().locateComplete(new LocatedCity("定位失败", "", ""), 321);
                            }
                        } else {
                            CityPicker.getInstance().locateComplete(new LocatedCity("定位失败", "", ""), 321);
                        }
                    }
                }
                // The listener removes itself after its first result, so each locate call acts on
                // one location only.
                locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        locationManager.requestLocationUpdates(request, locationListener);
    }

    /**
     * Sticky, so the last posted area is also delivered on registration. It adopts the event's
     * coordinates and city, updates the label unless the user picked a city, and refetches tags so
     * every page is rebuilt for that area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AreaSelectEvent event) {
        if (event == null) {
            return;
        }
        latitude = event.getLatitude();
        longitude = event.getLongitude();
        city = event.getCity();
        if (TextUtils.isEmpty(chosenCity)) {
            tvLeft.setText(city);
            NetworkCacheUtils.setCache("last_choose_city_name", city);
        }
        requestTagList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshResultEvent(RefreshResultEvent refreshResultEvent) {
        if (refreshResultEvent == null) {
            return;
        }
        // Only type 1 is handled, with the same refresh-layout call made when locating fails;
        // other types are ignored.
        if (refreshResultEvent.getType() == 1) {
            if (refreshLayout != null) {
                refreshLayout.g();
            }
        }
    }

    public void hideErrorView() {
        try {
            // Null-checked because network callbacks can run after the views are unbound.
            if (layoutErrorView != null) {
                layoutErrorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("StoreFragment", e.getLocalizedMessage());
        }
    }

    /**
     * Shows the overlay with the loading frame hidden, leaving its retry text visible.
     */
    public void showErrorView() {
        try {
            layoutErrorView.setVisibility(View.VISIBLE);
            flLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the error overlay container, shows the loading frame inside it, and loads the loading
     * image through Glide.
     */
    public void showLoading() {
        try {
            layoutErrorView.setVisibility(View.VISIBLE);
            flLoading.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(Integer.valueOf(R.mipmap.loading))
                    .into(ivLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_click_retry)
    public void onViewClicked() {
        // Retry reloads ads with the loading overlay, then locates with the same tab-or-rebuild
        // choice as pull-to-refresh.
        loadAds(false);
        if (tlMenu != null && tlMenu.getTabCount() > 0) {
            int position = tlMenu.getCurrentTab();
            locate(position);
        } else {
            locate(-1);
        }
    }

}
