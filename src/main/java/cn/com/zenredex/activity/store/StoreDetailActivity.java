/*
 * Shows one store's details and its list of coffee ambassadors in a single RecyclerView. The
 * list's header holds the store banner, name, address, hours, phone and distance. onCreate builds
 * the list and header and reads the "store_id" extra. It then fetches the store once without
 * distance, loads the first ambassador page and asks for location permission. When permission is
 * granted, a single Tencent location fix fills the coordinate fields and triggers a second store
 * fetch that only refreshes the distance. The paging state in currentPage and totalPages is shared
 * by the first load, the load-more callback and the append step.
 */
package cn.com.zenredex.activity.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.adapter.store.StoreCoffeeAmbassadorAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.ShopGetRequest;
import cn.com.zenredex.api.response.ShopGetResponse;
import cn.com.zenredex.banner.ShopBannerViewHolder;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CoffeeAmbassadorListRequestData;
import cn.com.zenredex.model.response.CoffeeAmbassadorResponseData;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.ResponseHomePageBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.LocationUtils;
import cn.com.zenredex.views.CustomNoTitleLoadMoreView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zhouwei.mzbanner.MZBannerView;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */
public class StoreDetailActivity extends BaseActivity {

	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.tv_bar_title)
	TextView tvBarTitle;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;
	@BindView(R.id.iv_loading)
	ImageView ivLoading;
	@BindView(R.id.layout_error_view)
	LinearLayout layoutErrorView;
	@BindView(R.id.tv_click_retry)
	TextView tvClickRetry;
	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Holds the ambassador rows plus the store header; it is created in initAmbassadorList before
	 * any network call so the callbacks can add data to it.
	 */
	StoreCoffeeAmbassadorAdapter ambassadorAdapter;
	/**
	 * Set in onCreate from the "store_id" extra; load-more reuses it for every later page request.
	 */
	String storeId;
	/**
	 * Last store response with a non-empty id; the map, phone and ordering handlers return early
	 * or show a toast while it is still null.
	 */
	ShopGetResponse shopDetail;
	@BindView(R.id.tv_start_ordering)
	TextView tvStartOrdering;
	@BindView(R.id.rcv_coffee_ambassador)
	RecyclerView rcvCoffeeAmbassador;

	// 当前经纬度与城市
	String longitude = "";
	/**
	 * Filled as strings from a successful location fix and sent with each store request; empty
	 * strings mean there is no fix yet, which the retry handler checks.
	 */
	String latitude = "";
	String cityName = "";

	// 定位权限
	private String[] locationPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};


	/**
	 * Must run before any loading, because it inflates the header and assigns the header view
	 * fields that bindShopDetail and the permission callbacks later use.
	 */
	private void initAmbassadorList() {
		List<CoffeeAmbassadorResponseData.ContentBean> list = new ArrayList<>(); // 初始空列表
		// Inflated without a parent; the adapter's header container becomes its parent when it is
		// added below.
		View headerView = LayoutInflater.from(this).inflate(R.layout.header_store_detail, null);
		bindHeaderViews(headerView);
		ambassadorAdapter = new StoreCoffeeAmbassadorAdapter(list);
		// 添加顶部 header
		ambassadorAdapter.addHeaderView(headerView);

		// 线性布局
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rcvCoffeeAmbassador.setLayoutManager(layoutManager);
		rcvCoffeeAmbassador.setAdapter(ambassadorAdapter);
		// Tapping a row opens the ambassador detail screen with the row's id as "barista_id"; a
		// null item opens nothing.
		ambassadorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				Intent intent = new Intent(StoreDetailActivity.this, CoffeeAmbassadorDetailActivity.class);
				CoffeeAmbassadorResponseData.ContentBean contentBean = ambassadorAdapter.getItem(i);
				if (contentBean != null) {
					intent.putExtra("barista_id", contentBean.getId());
					StoreDetailActivity.this.startActivity(intent);
				}
			}
		});
		ambassadorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Three child views are handled: the phone text dials the ambassador's number or
				// shows a toast when it is empty, while the ordering button and the avatar both
				// open the same detail screen as a row tap.
				if(view.getId() == R.id.tv_ambassa_tel){
					CoffeeAmbassadorResponseData.ContentBean contentBean = ambassadorAdapter.getItem(position);
					if (contentBean != null ) {
						if(!TextUtils.isEmpty(contentBean.getBaristaTel())){
							// ACTION_DIAL only opens the dialer with the number filled in, so no
							// call permission is required.
							Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + contentBean.getBaristaTel()));
							startActivity(callIntent);
						}else{
							ToastUtils.showShort(getString(R.string.no_call_phone));
						}
					}
				}else if(view.getId() == R.id.btn_start_ordering){
					Intent intent = new Intent(StoreDetailActivity.this, CoffeeAmbassadorDetailActivity.class);
					CoffeeAmbassadorResponseData.ContentBean contentBean = ambassadorAdapter.getItem(position);
					if (contentBean != null) {
						intent.putExtra("barista_id", contentBean.getId());
						StoreDetailActivity.this.startActivity(intent);
					}
				}else if(view.getId() == R.id.iv_ambassador_avatar){
					AppLog.infoTag("main","111111111111");
					Intent intent = new Intent(StoreDetailActivity.this, CoffeeAmbassadorDetailActivity.class);
					CoffeeAmbassadorResponseData.ContentBean contentBean = ambassadorAdapter.getItem(position);
					if (contentBean != null) {
						intent.putExtra("barista_id", contentBean.getId());
						StoreDetailActivity.this.startActivity(intent);
					}
				}
			}
		});
		// 上拉加载更多
		ambassadorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Stops paging once the page counter reaches the total reported by the last
				// response; with totalPages 3, load-more fires for pages 2 and 3, then the footer
				// switches to its end state.
				if (currentPage < totalPages) {
					loadMoreAmbassadors();
				} else {
					ambassadorAdapter.loadMoreEnd();
				}
			}
		}, rcvCoffeeAmbassador);
		// 使用自定义尾部加载视图类
		ambassadorAdapter.setLoadMoreView(new CustomNoTitleLoadMoreView());
		// Asks for the next page while five items still remain below the visible area, so
		// scrolling rarely reaches the footer first.
		ambassadorAdapter.setPreLoadNumber(5);
	}

	MZBannerView bannerView;
	ImageView ivPlaceholder;
	TextView tvPageIndicator, tvShopName, tvAddress, tvDistance;
	ImageView ivPhone;
	RecyclerView rcvStoreInfo;
	View layoutDistance;
	TextView tvOpeningHours;
	View layoutContact;

	private void bindHeaderViews(View headerView) {
		bannerView = headerView.findViewById(R.id.banner_view);
		ivPlaceholder = headerView.findViewById(R.id.iv_placeholder);
		tvPageIndicator = headerView.findViewById(R.id.tv_page_indicator);
		tvShopName = headerView.findViewById(R.id.tv_shop_name);
		tvAddress = headerView.findViewById(R.id.tv_address);
		tvDistance = headerView.findViewById(R.id.tv_distance);
		ivPhone = headerView.findViewById(R.id.iv_phone);
		rcvStoreInfo = headerView.findViewById(R.id.rcv_store_info);
		layoutDistance = headerView.findViewById(R.id.layout_distance);
		tvOpeningHours=headerView.findViewById(R.id.tv_opening_hours);
		layoutContact = headerView.findViewById(R.id.layout_contact);
		layoutInfo = headerView.findViewById(R.id.layout_store_info_layout);
		layoutAmbassadors = headerView.findViewById(R.id.layout_store_amb_layout);
		tvNotice = headerView.findViewById(R.id.tv_notice);
		// Opens the map screen only when both coordinates are present and parse as numbers;
		// yCoordinate is passed as latitude and xCoordinate as longitude, and a malformed value is
		// caught so that nothing opens.
		tvDistance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Ignores a second tap in quick succession so the map screen is not started
					// twice.
					if (ClickTimeUtils.isFastDoubleClick()) {
						return;
					}
					if (shopDetail == null) {
						return;
					}
					Intent intent = new Intent(StoreDetailActivity.this, StoreMapDetailActivity.class);
					intent.putExtra("store_name", shopDetail.getShopName());

					if (!TextUtils.isEmpty(shopDetail.getyCoordinate()) && !TextUtils.isEmpty(shopDetail.getxCoordinate())) {
						double lat = Double.parseDouble(shopDetail.getyCoordinate());
						double lng = Double.parseDouble(shopDetail.getxCoordinate());
						intent.putExtra("lat", lat);
						intent.putExtra("lng", lng);
						StoreDetailActivity.this.startActivity(intent);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
		ivPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials the store's contact number, or shows a no-phone toast when the store is
				// not loaded yet or has no number.
				if (shopDetail != null && !TextUtils.isEmpty(shopDetail.getContactTel())) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + shopDetail.getContactTel()));
					startActivity(callIntent);
				} else {
					ToastUtils.showShort(getString(R.string.StoreDetailActivity_tv_no_phone));
				}
			}
		});
	}

	private void loadH5LinkConfig() {

		// Reads a JSON string saved under the "h5_link" key in the "h5_link" preference file; an
		// empty string ends the method before any parsing.
		SPUtils instance = SPUtils.getInstance("h5_link");

		String string = instance.getString("h5_link");

		if (TextUtils.isEmpty(string)) return;

		Gson paser = new Gson();

		ResponseH5LinkBean responseH5LinkBean = paser.fromJson(string, ResponseH5LinkBean.class);

		if (responseH5LinkBean != null) {
			responseH5LinkBean.getCoffee();
		}
	}
	/**
	 * Kept as a field so the listener can pass itself to removeUpdates from inside its own
	 * callback.
	 */
	TencentLocationListener locationListener;
	/**
	 * 启动定位
	 */
	private void startLocationUpdates() {
		// 1. 获取定位管理器
		final TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivityRef());
		// 2. 构建定位请求
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setRequestLevel(3);
		locationListener = new TencentLocationListener() {
			@Override
			public void onLocationChanged(TencentLocation location, int error, String reason) {
				// Only a successful fix updates the three location fields and re-requests the
				// store with isToSetDistance true; on any error the fields keep their earlier
				// values.
				if (error == TencentLocation.ERROR_OK) {
					// 定位成功
					latitude = String.valueOf(location.getLatitude());
					longitude = String.valueOf(location.getLongitude());
					cityName = String.valueOf(location.getCity());
					loadShopDetail(true);
				}
				// 定位结束，移除更新
				locationManager.removeUpdates(locationListener);
			}

			@Override
			public void onStatusUpdate(String name, int status, String desc) {

			}
		};
		// 3. 监听定位结果
		// 4. 启动定位
		locationManager.requestLocationUpdates(request, locationListener);
	}
	/**
	 * 请求定位权限，被拒绝时隐藏距离
	 */
	private void disableRatingTouchPlaceholder() {
		// Requests coarse and fine location together; the rationale listener never calls
		// shouldRequest, so nothing happens at that step.
		PermissionUtils.permission(locationPermissions).rationale(new PermissionUtils.OnRationaleListener() {
			@Override
			public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
				// 不做处理
			}
		}).callback(new PermissionUtils.FullCallback() {
			@Override
			public void onGranted(List<String> granted) {

				// Location starts only from here or from the retry handler when permission is
				// already held.
				startLocationUpdates();


			}

			// Any denial, temporary or permanent, hides both the distance row and its text; the
			// null checks cover header views that were not found.
			@Override
			public void onDenied(List<String> deniedForever, List<String> denied) {
				// 拒绝定位权限时隐藏距离
				if (layoutDistance != null) {
					layoutDistance.setVisibility(View.GONE);
				}
				if(tvDistance != null) {
					tvDistance.setVisibility(View.GONE);
				}

			}
		}).request();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	LinearLayout layoutInfo;
	LinearLayout layoutAmbassadors;
	/**
	 * Page numbers start at 1; loadAmbassadors sends currentPage as it is, and loadMoreAmbassadors
	 * increments it before sending.
	 */
	int currentPage = 1;
	int totalPages = 1;
	final int pageSize = 10;
	private void loadMoreAmbassadors() {
		// Incremented before the request so that it carries the next page number; onError rolls it
		// back so the next attempt asks for the same page.
		currentPage++;
		PCCHttpUtilsOld.postJson(
				"pcc.pccsys.PCCAPP.baristaList",
				new CoffeeAmbassadorListRequestData("barista.list", storeId, String.valueOf(currentPage), String.valueOf(pageSize)),
				"",
				null,
				new PCCCallback() {
					@Override
					public void onSuccess(String code, String message, String result, String hisId) {
						AppLog.info(result);
						appendAmbassadors(result);

					}

					@Override
					public void onError(Response<String> response, OpenAPIRESPONSE error, String errorMsg) {
						currentPage--;
						if (ambassadorAdapter != null) {
							// Switches the footer to its failed state; because the counter was
							// already rolled back, a later load-more re-requests that page.
							ambassadorAdapter.loadMoreFail();
						}
					}
				}
		);
	}
	/**
	 * Requests the store with the current coordinates. With isToSetDistance false it binds the
	 * whole header and hides the loading view; with true it only refreshes the distance. Any error
	 * shows the loading view.
	 */
	private void loadShopDetail(boolean isToSetDistance) {
		if (!checkNetworkConnected()) return;

		// Values come from the "pcc" preference file. A saved value replaces a field only when
		// both the field and the saved value are non-empty, so before any fix the request goes out
		// with empty coordinates.
		final String longitudeSp = SPUtils.getInstance("pcc").getString("longitude");
		final String latitudeSp = SPUtils.getInstance("pcc").getString("latitude");
		final String cityNameSp = SPUtils.getInstance("pcc").getString("city_name");


		if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(longitudeSp)){
			longitude = longitudeSp;
		}
		if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(latitudeSp)){
			latitude = latitudeSp;
		}

		if(!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityNameSp)){
			cityName = cityNameSp;
		}


		// observeOn switches to the main thread so the binding below can touch views.
		PCCAPI.getObjObservable(new ShopGetRequest(storeId,longitude,latitude), ShopGetResponse.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					bindShopDetail((ShopGetResponse) response,isToSetDistance);

					if(!isToSetDistance){
						hideLoadingView();
					}


				}, throwable -> {
					showLoadingView();
				});
	}

	private void setupBanner() {
		// A non-empty image list shows the banner and a page counter text and hides the
		// placeholder; a null or empty list does the reverse.
		if (shopDetail.getShopImgList() != null && shopDetail.getShopImgList().size() > 0) {
			bannerView.setVisibility(View.VISIBLE);
			tvPageIndicator.setVisibility(View.VISIBLE);
			ivPlaceholder.setVisibility(View.GONE);

			// The counter always starts at the first page, e.g. "1/4" for four images.
			tvPageIndicator.setText("1/" + shopDetail.getShopImgList().size());

			// 设置指示器是否显示
			if (shopDetail.getShopImgList().size() == 1) {
				// 只有一张图，隐藏指示器
				bannerView.setIndicatorVisible(false);
			} else {
				// 多张图，显示自定义指示器
				bannerView.w(R.drawable.page_turning_point_bg, R.drawable.page_turning_point_selected_bg);
				bannerView.setIndicatorVisible(true);
			}

			// 设置图片数据
			bannerView.y(shopDetail.getShopImgList(), new com.zhouwei.mzbanner.a.a<ShopBannerViewHolder>() {
				@Override
				public ShopBannerViewHolder a() {
					return new ShopBannerViewHolder(false);
				}
			});

			// 配置Banner参数
			bannerView.setDelayedTime(3000);
			bannerView.setDuration(500);
			if (bannerView != null) {
				bannerView.z();
			}
			// 设置页面切换监听，更新页码指示器
			if (bannerView != null) {
				bannerView.n(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Converts the zero-based page to one-based text, e.g. position 2 of four
						// images shows "3/4".
						tvPageIndicator.setText((position + 1) + "/" + shopDetail.getShopImgList().size());
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						// 不处理
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						// 不处理
					}
				});
			}

		} else {
			bannerView.setVisibility(View.GONE);
			tvPageIndicator.setVisibility(View.GONE);
			ivPlaceholder.setVisibility(View.VISIBLE);
		}

	}

	@OnClick({R.id.iv_left, R.id.tv_start_ordering})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left:
				finish();
				break;

			case R.id.tv_start_ordering:
				// A logged-in user with a loaded store goes to the shopping screen with the store
				// code, distance, address and name; a tap before the store loads does nothing.
				if (CommonUtils.isLogin()) {
					if (shopDetail != null) {
						ResponseHomePageBean.StoreBean storeBean = new ResponseHomePageBean.StoreBean();
						storeBean.setId(shopDetail.getShopCode());
						storeBean.setStoreAddress(shopDetail.getAddress());
						storeBean.setStoreCname(shopDetail.getShopName());
						// The distance is passed as its String.valueOf text, not as the formatted
						// string shown in the header.
						storeBean.setDistances(String.valueOf(shopDetail.getDistance()));

						ShoppingActivity.startWithStore(getActivityRef(), false, storeBean.getId(), storeBean.getDistances(), storeBean.getStoreAddress(), storeBean.getStoreCname());
					}
				} else {
					// A user who is not logged in is sent to login with request code 1001;
					// onActivityResult only calls super, so returning from login reloads nothing
					// here.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("go_back", true);
					intent.putExtra("login_back_to_origin", true);
					startActivityForResult(intent, 1001);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail_new);
		ButterKnife.bind(this);
		ivLeft.setVisibility(View.VISIBLE);
		tvBarTitle.setText(getString(R.string.store_title));
		initAmbassadorList();
		// storeId is assigned inside the condition; without a non-empty "store_id" neither the
		// store nor the ambassadors are requested, yet the permission request and the H5 link read
		// still run.
		if (getIntent() != null && !TextUtils.isEmpty(storeId = getIntent().getStringExtra("store_id"))) {
			loadShopDetail(false);
			loadAmbassadors(storeId);
		}
		disableRatingTouchPlaceholder();
		loadH5LinkConfig();
	}

	TextView tvNotice;
	/**
	 * Loads the page held in currentPage (1 on first use) and replaces the list with it; a code
	 * other than "0" shows the server message instead.
	 */
	public void loadAmbassadors(String storeCode) {
		if (!checkNetworkConnected()) return;
		PCCHttpUtilsOld.postJson(
				"pcc.pccsys.PCCAPP.baristaList",
				new CoffeeAmbassadorListRequestData("barista.list", storeCode, String.valueOf(currentPage), String.valueOf(pageSize)),
				"",
				null,
				new PCCCallback() {
					@Override
					public void onSuccess(String code, String message, String result, String hisId) {
						AppLog.info(result);
						if (!TextUtils.isEmpty(code) && "0".equals(code)) {
							showAmbassadors(result);
							// The loading view is hidden here as well as after the full store
							// bind, so either successful response clears it.
							hideLoadingView();
						} else {
							ToastUtils.showShort(message);
						}
					}

					@Override
					public void onError(Response<String> response, OpenAPIRESPONSE error, String errorMsg) {

					}
				}
		);
	}

	/**
	 * An empty or missing content list hides the ambassador section in the header; otherwise the
	 * method records totalPages, replaces the adapter data and shows the section.
	 */
	private void showAmbassadors(String json) {
		if (!TextUtils.isEmpty(json)) {
			CoffeeAmbassadorResponseData dataBean = GsonUtils.fromJson(json, CoffeeAmbassadorResponseData.class);
			if (dataBean == null || dataBean.getContent() == null || dataBean.getContent().size() <= 0) {
				if (layoutAmbassadors != null) {
					layoutAmbassadors.setVisibility(View.GONE);
				}
			} else {
				totalPages = dataBean.getTotalPages();
				if (ambassadorAdapter != null && dataBean != null && dataBean.getContent() != null)
					ambassadorAdapter.setNewData(dataBean.getContent());
				if (layoutAmbassadors != null) {
					layoutAmbassadors.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Adds one page to the end of the list and updates totalPages from the response;
	 * loadMoreComplete runs even when the JSON is empty or unparseable, so the footer leaves its
	 * loading state.
	 */
	private void appendAmbassadors(String json) {
		if (!TextUtils.isEmpty(json)) {
			CoffeeAmbassadorResponseData dataBean = GsonUtils.fromJson(json, CoffeeAmbassadorResponseData.class);
			if (dataBean != null) {
				totalPages = dataBean.getTotalPages();
				if (ambassadorAdapter != null && dataBean != null && dataBean.getContent() != null)
					ambassadorAdapter.addData(dataBean.getContent());
			}
		}
		if (ambassadorAdapter != null) {
			ambassadorAdapter.loadMoreComplete();
		}

	}

	private void hideListViews() {
		rcvStoreInfo.setVisibility(View.GONE);
		layoutInfo.setVisibility(View.GONE);
	}
	/**
	 * The banner is paused and resumed together with the activity lifecycle.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (bannerView != null) {
			bannerView.t(); // 停止自动轮播
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (bannerView != null) {
			bannerView.z(); // 恢复自动轮播
		}
	}
	/**
	 * A response with a null or empty id does not replace shopDetail, so the previous store stays
	 * bound; if no store was ever loaded, the ambassador list and ordering button are hidden.
	 */
	private void bindShopDetail(ShopGetResponse shopGetResponse, boolean isToSetDistance) {
		if (shopGetResponse != null && !TextUtils.isEmpty(shopGetResponse.getId())) {
			shopDetail = shopGetResponse;
		}

		if (shopDetail != null) {
			// The distance pass returns right after showing the formatted distance, leaving the
			// name, address, banner and other header fields from the first bind untouched.
			if (isToSetDistance) {
				tvDistance.setText(LocationUtils.formatDistance(shopDetail.getDistance()));
				tvDistance.setVisibility(View.VISIBLE);
				if(layoutDistance != null){
					layoutDistance.setVisibility(View.VISIBLE);
				}
				return;
			}
			if (!TextUtils.isEmpty(shopDetail.getShopName())) {
				tvShopName.setText(shopDetail.getShopName());

			}
			if (!TextUtils.isEmpty(shopDetail.getAddress())) {
				tvAddress.setText(shopDetail.getAddress());

			}

			if (!TextUtils.isEmpty(shopDetail.getOnOffTime())) {
				tvOpeningHours.setText(shopDetail.getOnOffTime());

			}else{
				tvOpeningHours.setText("暂无营业时间");
			}

			// Without a contact number the contact row and phone icon are hidden; nothing in this
			// method makes them visible again.
			if(TextUtils.isEmpty(shopDetail.getContactTel())){

				if(layoutContact != null){
					layoutContact.setVisibility(View.GONE);
				}

				if(ivPhone != null){
					ivPhone.setVisibility(View.GONE);
				}
			}

			setupBanner();
			hideListViews();

			rcvCoffeeAmbassador.setVisibility(View.VISIBLE);



			// Ordering is offered only when the tag string contains "103" as a substring, e.g.
			// "101,103" shows the button; an empty tag hides it.
			if (!TextUtils.isEmpty(shopDetail.getTagValue())) {
				if (shopDetail.getTagValue().contains("103")) {
					tvStartOrdering.setVisibility(View.VISIBLE);
				} else {
					tvStartOrdering.setVisibility(View.GONE);
				}
			} else {
				tvStartOrdering.setVisibility(View.GONE);
			}
			String val = "";

			if (!TextUtils.isEmpty(val)) {
				tvNotice.setVisibility(View.VISIBLE);
			} else {
				tvNotice.setVisibility(View.GONE);

			}
		} else {
			rcvCoffeeAmbassador.setVisibility(View.GONE);
			tvStartOrdering.setVisibility(View.GONE);
		}
	}
	/**
	 * Retry reloads the full store. If latitude, longitude or city is still empty and location
	 * permission is already held, it also starts a new fix; it never asks for permission again.
	 */
	@OnClick(R.id.tv_click_retry)
	public void onViewClicked() {
		loadShopDetail(false);
		if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(cityName)){
			if (PermissionUtils.isGranted(locationPermissions)) {
				startLocationUpdates();   // 已授权 → 立即定位
			}
		}

	}
}
