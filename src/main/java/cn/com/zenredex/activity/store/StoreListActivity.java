/*
 * Lets the user pick a store from a list fetched near their location or in a chosen city, then
 * either opens its detail page or hands it back as the selected store. onCreate binds views,
 * installs pull-to-refresh and the list adapter, and starts a one-shot location request whose
 * result fills latitude, longitude and city and triggers loadStores. The city picker and the
 * find-nearby button feed the same fields, so each reload sends whatever city and coordinates were
 * set last. loadStores keeps only stores whose tag value contains "103" and shows an empty view
 * otherwise.
 */
package cn.com.zenredex.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.StoreListSelectAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.ShopListRequest;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.ShopListHolder;
import cn.com.zenredex.model.response.ResponseHomePageBean;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jbh.lib.listener.OnPickListener;
import com.jbh.lib.model.HotCity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {

  @BindView(R.id.iv_left) ImageView ivLeft;
  @BindView(R.id.tv_bar_title) TextView tvBarTitle;
  @BindView(R.id.tv_store_list_city) TextView tvStoreListCity;
  @BindView(R.id.rcv_store_list) RecyclerView rcvStoreList;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_find_nearby_store) TextView tv_find_nearby_store;

  /**
   * Coordinates and city are kept as strings because they go straight into ShopListRequest; they
   * stay empty until a location fix or a city pick sets them.
   */
  String longitude = "";
  String latitude = "";
  String city = "";
  StoreListSelectAdapter adapter;
  private TencentLocationListener locationListener;

  /**
   * Fixed coordinates compared as text against each location fix; a match sets atDefaultLocation.
   */
  String defaultLongitude = "116.46606";
  String defaultLatitude = "39.884450";
  boolean atDefaultLocation = false;
  /**
   * Read from the isFromHomePage extra in onCreate; decides what tapping a store address does.
   */
  private boolean fromHomePage;
  /**
   * Passed to the shop request and used by showEmptyView to choose which empty layout to inflate.
   */
  String keyword;

  /**
   * Builds the picker from six fixed hot cities plus saved history, then shows it; picking a
   * different city reloads the list, and the locate action reruns the location request.
   */
  private void showCityPicker() {
    List<HotCity> options1Items =
        new ArrayList<HotCity>() {
          {
            add(new HotCity("北京市", "", ""));
            add(new HotCity("上海市", "", ""));
            add(new HotCity("广州市", "", ""));
            add(new HotCity("深圳市", "", ""));
            add(new HotCity("成都市", "", ""));
            add(new HotCity("西安市", "", ""));
          }
        };
    List<com.jbh.lib.model.HistoryCity> options2Items = new ArrayList<>();
    // History is one comma-separated string; at most the first nine entries are shown, e.g. twelve
    // saved cities give maxCount 9 and nine history items.
    String history = CommonUtils.getHistory();
    if (!TextUtils.isEmpty(history)) {
      String[] split = history.split(",");
      int maxCount = split.length > 9 ? 9 : split.length;
      for (int i = 0; i < maxCount; i++) {
        options2Items.add(new com.jbh.lib.model.HistoryCity(split[i], "", ""));
      }
    }
    com.jbh.lib.CityPicker ui = com.jbh.lib.CityPicker.getInstance();
    ui.setFragmentManager(getSupportFragmentManager());
    ui.enableAnimation(true);
    ui.setHotCities(options1Items);
    ui.setOnPickListener(
        new OnPickListener() {
          @Override
          public void onPick(int position, com.jbh.lib.model.City area) {
            if (area != null && !TextUtils.isEmpty(area.getName())) {
              try {
                // Picking the city already shown in the label does nothing, which avoids a
                // redundant reload.
                if (tvStoreListCity.getText().toString().equals(area.getName())) {

                } else {
                  city = area.getName();
                  tvStoreListCity.setText(city);
                  if (!TextUtils.isEmpty(city)) {
                    loadStores();
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }

          @Override
          public void onLocate() {
            requestLocation();
          }
        });

    // The picker's located city is set only once a city is known from a fix or an earlier pick.
    if (!TextUtils.isEmpty(city)) {
      ui.setLocatedCity(new com.jbh.lib.model.LocatedCity(city, "", ""));
    }
    if (options2Items.size() > 0) {
      ui.setHistoryCities(options2Items);
    }
    ui.show();
  }

  /**
   * Creates an empty adapter; rows arrive later through setNewData in loadStores. Child clicks are
   * split by the clicked view's id.
   */
  private void setupAdapter() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityRef());
    adapter = new StoreListSelectAdapter(new ArrayList<>(), atDefaultLocation);
    rcvStoreList.setLayoutManager(linearLayoutManager);
    rcvStoreList.setAdapter(adapter);
    adapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
              case R.id.tv_shop_name:
                Intent intent = new Intent(getActivityRef(), StoreDetailActivity.class);
                // The null check skips starting the detail page when no item exists at that
                // position; otherwise the shop code travels as the store_id extra.
                ShopListResponse shop = StoreListActivity.this.adapter.getItem(position);
                if (shop != null) {
                  intent.putExtra("store_id", shop.getShopCode());
                  startActivity(intent);
                }
                break;
              case R.id.tv_shop_address:
                // From the home page, the tapped shop is copied into a StoreBean and sent straight
                // to ShoppingActivity; otherwise it is posted on the default EventBus as a
                // ShopListHolder for whichever screen subscribes. Either way this screen then
                // finishes.
                if (fromHomePage) {
                  ShopListResponse item = StoreListActivity.this.adapter.getData().get(position);
                  ResponseHomePageBean.StoreBean storeBean =
                      new ResponseHomePageBean.StoreBean();
                  storeBean.setDistances(String.valueOf(item.getDistance()));
                  storeBean.setId(item.getShopCode());
                  storeBean.setStoreCname(item.getShopName());
                  storeBean.setStoreAddress(item.getAddress());
                  ShoppingActivity.startWithStore(getActivityRef(), false, storeBean.getId(), storeBean.getDistances(), storeBean.getStoreAddress(), storeBean.getStoreCname());
                } else {
                  org.greenrobot.eventbus.EventBus.getDefault()
                      .post(new ShopListHolder(StoreListActivity.this.adapter.getData().get(position)));
                }
                finish();
                break;
            }
          }
        });
  }

  private void setupRefresh() {
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            loadStores();
          }
        });
    // Only pull-to-refresh is used; every refresh reloads the whole list, so load-more is off.
    refreshLayout.setEnableLoadMore(false);
  }

  /**
   * Each call creates a fresh listener and stores it in the field so the callback can unregister
   * it.
   */
  private void requestLocation() {
    TencentLocationManager locationManager =
        TencentLocationManager.getInstance(getActivityRef());
    TencentLocationRequest request = TencentLocationRequest.create();
    request.setRequestLevel(3);
    locationListener =
        new TencentLocationListener() {
          @Override
          public void onLocationChanged(
              TencentLocation tencentLocation, int i, String s) {
            // A status of 0 is treated as success; any other value shows a failure toast and puts
            // the failure text in the city label without loading stores.
            if (i == 0) {
              latitude = String.valueOf(tencentLocation.getLatitude());
              longitude = String.valueOf(tencentLocation.getLongitude());
              city = tencentLocation.getCity();
              if (!TextUtils.isEmpty(city)) {
              }
              // The flag holds when both values, as produced by String.valueOf, equal the default
              // strings exactly.
              atDefaultLocation =
                  longitude.equals(defaultLongitude) && latitude.equals(defaultLatitude);
              tvStoreListCity.setText(city);
              loadStores();
            } else {
              PCCToastUtils.showFail("定位失败");
              tvStoreListCity.setText("定位失败");
            }
            // Unregistering after the first callback, success or not, makes each request a single
            // fix rather than continuous updates.
            locationManager.removeUpdates(locationListener);
          }

          @Override
          public void onStatusUpdate(String s, int i, String s1) {}
        };

    // 注册位置监听器
    locationManager.requestLocationUpdates(request, locationListener);
  }

  /**
   * Sends keyword, city and coordinates as they currently stand and handles the result on the main
   * thread so the views can be updated from the callbacks.
   */
  private void loadStores() {
    PCCAPI.getObjListObservable(
            new cn.com.zenredex.api.request.ShopListRequest(keyword, city, latitude, longitude),
            ShopListResponse.class)
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<List<ShopListResponse>>() {
              @Override
              public void accept(List<ShopListResponse> list) {
                List<ShopListResponse> list1 = new ArrayList<>();
                // finishRefresh runs on both the success and the error path so the pull-to-refresh
                // indicator stops either way.
                refreshLayout.finishRefresh();
                if (list != null && list.size() > 0) {
                  for (ShopListResponse shopListResponse : list) {
                    String tagValue = shopListResponse.getTagValue();
                    // A store is kept only when its tag value is non-empty and contains "103"; for
                    // example "101,103" is kept, while null or "101" is dropped.
                    if (!TextUtils.isEmpty(tagValue) && tagValue.contains("103")) {
                      list1.add(shopListResponse);
                    }
                  }
                }
                // If filtering leaves nothing, including after a null or empty response, the empty
                // view is shown instead; the adapter is created here if it does not exist yet.
                if (list1.size() > 0) {
                  if (adapter == null) setupAdapter();
                  adapter.setNewData(list1);
                } else {
                  showEmptyView();
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                refreshLayout.finishRefresh();
                showEmptyView();
              }
            });
  }

  /**
   * Starts the list without the isFromHomePage extra, so fromHomePage is false and an address tap
   * posts the EventBus event.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, StoreListActivity.class);
    context.startActivity(intent);
  }

  /**
   * Chooses the keyword-specific empty layout when a keyword is set, then clears the data so the
   * adapter displays that empty view.
   */
  public void showEmptyView() {
    if (!TextUtils.isEmpty(keyword)) {
      View emptyView =
          LayoutInflater.from(getActivityRef()).inflate(R.layout.layout_list_empty_keyword, null);
      adapter.setEmptyView(emptyView);
    } else {
      View emptyView =
          LayoutInflater.from(getActivityRef()).inflate(R.layout.layout_list_empty, null);
      adapter.setEmptyView(emptyView);
    }

    if (adapter != null) {
      adapter.setNewData(null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_list);
    ButterKnife.bind(this);
    ivLeft.setVisibility(View.VISIBLE);
    tvBarTitle.setText("选择门店");
    fromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
    // The refresh listener and adapter are installed before requestLocation starts the fetch whose
    // results fill them.
    setupRefresh();
    setupAdapter();
    initExtra();
    requestLocation();
  }

  /**
   * One handler for the four bound click views, dispatched by id; the city label and find-nearby
   * button reach the same reload paths as the picker.
   */
  @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_find_nearby_store, R.id.tv_store_list_city})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_right:
        break;
      case R.id.tv_store_list_city:
        showCityPicker();
        break;
      case R.id.tv_find_nearby_store:
        requestLocation();
        break;
    }
  }

  private void initExtra() {
  }
}
