/*
 * Drives the store ordering screen: it loads the store's categories and goods, the user's cart for
 * that store, and staff-plan and full-reduction banners, then keeps them in step as the user edits
 * the cart. `onCreate` reads the store from the intent, builds adapters in `initViews`, attaches
 * listeners, and then fires three independent loads whose callbacks all run on the main thread.
 * `storeId` keys every request, and `cartCount` holds the total cart quantity, which enforces the
 * limit of 15 and is handed to the detail panel and meal screen. EventBus subscribers switch the
 * store, reload the cart, or open details.
 */
package cn.com.zenredex.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.order.ConfirmOrderActivity;
import cn.com.zenredex.adapter.store.CartAdapter;
import cn.com.zenredex.adapter.store.shopping.GoodsAdapterConfig;
import cn.com.zenredex.adapter.store.shopping.ShoppingGroupedItem;
import cn.com.zenredex.adapter.store.shopping.TypeAdapterConfig;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CartAddRequest;
import cn.com.zenredex.api.request.CartDelRequest;
import cn.com.zenredex.api.request.CartEditRequest;
import cn.com.zenredex.api.request.CartListRequest;
import cn.com.zenredex.api.request.CartPastDelRequest;
import cn.com.zenredex.api.request.CartRemoveRequest;
import cn.com.zenredex.api.request.CommditiesListRequest;
import cn.com.zenredex.api.request.FullReduceRequest;
import cn.com.zenredex.api.request.GetGoodsByIdRequest;
import cn.com.zenredex.api.request.GoodsGetRequest;
import cn.com.zenredex.api.request.GoodsListRequest;
import cn.com.zenredex.api.request.ShopListRequest;
import cn.com.zenredex.api.request.StaffDiscountRequest;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.CommditiesListResponse;
import cn.com.zenredex.api.response.CommditiesListResponse.Content;
import cn.com.zenredex.api.response.FullReduceResponse;
import cn.com.zenredex.api.response.GoodsGetResponse;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.GoodsListResponse;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.api.response.StaffDiscountResponse;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.api.response.goods.MoGroup;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.Price;
import cn.com.zenredex.api.response.goods.UnLst;
import cn.com.zenredex.api.response.goods_list.CustomName;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.event.LabelCount;
import cn.com.zenredex.event.PriceWrapper;
import cn.com.zenredex.event.ShopListHolder;
import cn.com.zenredex.model.TabEntity;
import cn.com.zenredex.util.AddCartHelper;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GoodsUtil;
import cn.com.zenredex.util.LayoutUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.LinkageView;
import cn.com.zenredex.views.dialog.NearbyStoreDialog;
import cn.com.zenredex.views.dialog.StaffRuleDialog;
import cn.com.zenredex.views.layout.GoodsDetailLayout;
import cn.com.zenredex.views.layout.SearchLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店商品选购与购物车页面
 */
public class ShoppingActivity extends BaseActivity {

    /**
     * Views are injected by `ButterKnife.bind` in `onCreate`, so none of these fields may be
     * touched before that call.
     */
    @BindView(R.id.layout_appBar)
    AppBarLayout layoutAppBar;
    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;
    @BindView(R.id.tv_shopping_distance)
    TextView tvShoppingDistance;
    @BindView(R.id.tv_shopping_address)
    TextView tvShoppingAddress;
    @BindView(R.id.vip_user_layout)
    RelativeLayout vipUserLayout;
    @BindView(R.id.tab_menu_store)
    CommonTabLayout tabMenuStore;
    /**
     * Receives the flat header-plus-goods list from `loadGoodsList` through `init`, and reports
     * goods clicks back through `GoodsAdapterConfig`.
     */
    @BindView(R.id.lrv_shopping_goods)
    LinkageView lrv_shopping_goods;
    @BindView(R.id.layout_empty_goods_list)
    FrameLayout layoutEmptyGoodsList;
    @BindView(R.id.tv_shopping_distance_small)
    TextView tvShoppingDistanceSmall;
    @BindView(R.id.tv_shopping_name_small)
    TextView tvShoppingNameSmall;
    @BindView(R.id.fl_shopping_cart_content)
    FrameLayout flShoppingCartContent;
    @BindView(R.id.tv_shopping_cart_continue)
    TextView tvShoppingCartContinue;
    @BindView(R.id.tv_shopping_cart_num)
    TextView tvShoppingCartNum;
    @BindView(R.id.tv_shopping_cart_sum)
    TextView tvShoppingCartSum;
    /**
     * Shown whenever the cart holds any quantity, and hidden by `clearCart`, by
     * `refreshCartSummary` when the total drops to zero, and by `loadCart` on an empty response.
     */
    @BindView(R.id.group_shopping_cart_bottom)
    Group group_shopping_cart_bottom;
    @BindView(R.id.cl_goods_detail_content)
    ConstraintLayout clGoodsDetailContent;

    @BindView(R.id.layout_error_title)
    LinearLayout layoutErrorTitle;
    @BindView(R.id.group_cart_top)
    Group groupCartTop;
    @BindView(R.id.cl_shopping_cart_content)
    ConstraintLayout clShoppingCartContent;
    @BindView(R.id.rv_shopping_cart_content)
    RecyclerView rvShoppingCartContent;
    @BindView(R.id.rv_shopping_cart_error)
    RecyclerView rvShoppingCartError;
    @BindView(R.id.fl_shopping_cart_search)
    SearchLayout flShoppingSearch;
    /**
     * Detail panel for single goods: `requestGoodsDetail` opens it for a new item, and
     * `openCartGoodsDetail` opens it to change an existing cart row.
     */
    @BindView(R.id.fl_goods_detail_content)
    GoodsDetailLayout flGoodsDetailContent;
    @BindView(R.id.cart_fullReduce_layout)
    RelativeLayout cartFullReduceLayout;
    @BindView(R.id.cart_fullReduceTitle_tv)
    TextView cartFullReduceTitleTv;
    @BindView(R.id.staff_content_tv)
    TextView staffContentTv;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.layout_store_big)
    ConstraintLayout layoutStoreBig;
    @BindView(R.id.layout_store_small)
    LinearLayout layoutStoreSmall;
    @BindView(R.id.staff_bgView)
    View staffBgView;

    /**
     * Comes from the intent and is replaced by `changeStore`. Cart, goods, discount and detail
     * requests are all built with it. When it is empty, `onCreate` starts location, and
     * `showNearbyStores` accepts a single candidate.
     */
    private String storeId;

    private String storeName;
    private String storeAddress;
    /**
     * Holds the raw distance string from the intent, or the numeric distance of a picked store
     * turned into text. `refreshStoreInfo` overwrites it with the `CommonUtils.convertDistance`
     * result.
     */
    private String distance;
    /**
     * Goods handed in by `startWithGoods`. `openGoodsFromIntent` opens it after each successful
     * goods load while it is non-null, and switching store sets it to null.
     */
    private GoodsListData outGoods;
    private boolean fromHome;

    /**
     * Filled only by a successful `loadStaffDiscount` with an active plan, and shown in
     * `StaffRuleDialog` when the VIP bar is tapped. It is null until then.
     */
    private String planProtocol;
    private String planProtocolTitle;

    /**
     * Holds cart rows whose `isSale()` is 0. `cartAdapter` is the list sent for full-reduction
     * checks and handed to `AddCartHelper`.
     */
    private CartAdapter cartAdapter;
    /**
     * Holds cart rows whose `isSale()` is non-zero. These rows block checkout, but they still
     * count toward `cartCount` and the total price.
     */
    private CartAdapter invalidCartAdapter;
    /**
     * Set each time `refreshFullReduce` sees an active plan. A later inactive response hides the
     * banner but leaves the previous rule text in place.
     */
    private String fullReduceRule = "";
    /**
     * Header height in pixels, compared against the app bar offset in `bindListeners`.
     * `loadStaffDiscount` adds the VIP bar height when a plan is active and resets it to 245
     * otherwise. For example, a VIP bar 120 px tall gives 365.
     */
    private int headerHeight = 245;

    /**
     * `tabTitles`, `tabSelectedIcons` and `tabUnselectedIcons` are parallel arrays read by the
     * same index in `initViews`, so they must keep equal lengths.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = {"咖自提"};
    private int[] tabSelectedIcons = {R.drawable.home_combo_tab_icon_active};
    private int[] tabUnselectedIcons = {R.drawable.home_combo_tab_icon_inactive};

    /**
     * Detail responses keyed by item ID. Both detail requests write into it on success.
     */
    Map<Integer, GoodsGetResponse> goodsDetailCache = new HashMap<>();

    /**
     * Flat list of group headers followed by their goods, rebuilt from scratch on each successful
     * `loadGoodsList`.
     */
    List<ShoppingGroupedItem> groupedGoodsItems = new ArrayList<>();
    /**
     * Checked in `onCreate` with `PermissionUtils.isGranted` before deciding whether to start
     * location updates.
     */
    final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Kept in a field so the listener can unregister itself from inside its own callback.
     */
    private TencentLocationListener locationListener;

    /**
     * Sum of `getNum()` over valid and invalid cart rows, recomputed by `refreshCartSummary` and
     * reset by `clearCart`. For example, rows with quantities 2 and 1 give 3.
     */
    private int cartCount = 0;


    String cityCode;
    /**
     * Coordinates and city start empty, are filled by the first successful location callback, and
     * are then sent with `cityCode` in the nearby-shop request.
     */
    String longitude = "";
    String latitude = "";
    String city = "";

    /**
     * Deletes one row on the server, then removes it locally at `position` instead of reloading.
     * `position` must therefore still index the same row in `cartAdapter` when the response
     * arrives. After removal, totals and the full-reduction banner are recomputed.
     */
    private void deleteCartItem(String cartId, int position) {

        // The loading dialog opens on subscribe and is closed in both the success and error
        // handlers, so a failed delete leaves the list untouched.
        PCCAPI.getObjObservable(new CartDelRequest(storeId, CommonUtils.getUserID(), cartId), String.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        dismissProgressDialog();

                        // Local removal must come before `refreshCartSummary`, because the summary
                        // sums whatever the adapters hold at that moment.
                        cartAdapter.remove(position);
                        refreshCartSummary();
                        refreshFullReduce();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Sets a cart row to an absolute quantity (`goodsNum` is the new count, not a delta). `isAdd`
     * is true only for the `LabelCount` event. In that case a success toast is shown and the
     * detail panel is closed.
     */
    private void editCartItem(String cartId, String goodsNum, boolean isAdd) {
        PCCAPI.getObjObservable(new CartEditRequest(cartId, goodsNum), String.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        if (isAdd) {
                            PCCToastUtils.showSuccess("添加购物车成功");
                            flGoodsDetailContent.close();
                        }
                        // Reloads the whole cart instead of patching one row, so counts, the
                        // partition into valid and invalid rows, totals and the full-reduction
                        // banner all come from the server.
                        loadCart();
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 跳转到页面的时候，就打开商品详情
     */
    private void openGoodsFromIntent() {
        // Runs only for goods passed in from the home flow. Type 1 opens the single-goods detail
        // panel, type 2 opens the meal screen with the current `cartCount`, and any other type
        // does nothing.
        if (outGoods != null && fromHome) {
            if (outGoods.getType() == 1) {
                openGoodsDetail(outGoods, outGoods.getCategoryType());
            } else if (outGoods.getType() == 2) {
                ShoppingMealActivity.start(getActivityRef(), outGoods.getId(), outGoods.getTcID(), outGoods.getCategoryType(), cartCount);
            }
        }
    }

    /**
     * Reads the saved mobile number from the "pcc" preferences (empty if absent) and asks whether
     * the user has a staff plan at this store.
     */
    private void loadStaffDiscount() {
        SPUtils spUtils = SPUtils.getInstance("pcc");
        String mobile = spUtils.getString("mobile", "");
        PCCAPI.getObjObservable(new StaffDiscountRequest(mobile, storeId), StaffDiscountResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StaffDiscountResponse>() {
                    @Override
                    public void accept(StaffDiscountResponse response) throws Exception {
                        // With a plan, the VIP bar is shown and its texts are stored for the rule
                        // dialog. Without one, the bar is hidden and the header height returns to
                        // its base value.
                        if (response.isCrtPlan()) {
                            vipUserLayout.setVisibility(View.VISIBLE);
                            //更新Header的高度，加上vip背景高度
                            headerHeight = headerHeight + vipUserLayout.getHeight();

                            staffContentTv.setText(response.getPlanDes());
                            planProtocolTitle = response.getPlanProtocolTitle();
                            planProtocol = response.getPlanProtocol();

                        } else {
                            vipUserLayout.setVisibility(View.GONE);
                            headerHeight = 245;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, so the VIP bar keeps whatever visibility it had
                    // before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Must run after `initViews`, because it attaches a listener to `cartAdapter`, which is
     * created there.
     */
    private void bindListeners() {

        layoutAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The app bar reports zero or negative offsets as it collapses, so the absolute
                // value is the distance scrolled.
                offset = Math.abs(offset);
                // Within 22dp of the top, the full store header is shown. For example, at a
                // density of 3, 22dp is 66 px, so offsets from 0 to 65 show the large layout.
                if (offset < SizeUtils.dp2px(22)) {
                    layoutStoreSmall.setVisibility(View.GONE);
                    layoutStoreBig.setVisibility(View.VISIBLE);
                    staffBgView.setVisibility(View.GONE);
                }

                // When less than 22dp of the header remains, the compact header is shown. With
                // `headerHeight` at 245 and 22dp equal to 66 px, this happens for offsets above
                // 179.
                if ((headerHeight - offset) < SizeUtils.dp2px(22)) {
                    layoutStoreSmall.setVisibility(View.VISIBLE);
                    layoutStoreBig.setVisibility(View.INVISIBLE);
                    staffBgView.setVisibility(View.GONE);
                }

                // Only when the VIP bar is visible does a fully collapsed bar also show the staff
                // background view.
                if (vipUserLayout.getVisibility() == View.VISIBLE) {
                    if (offset >= appBarLayout.getTotalScrollRange()) {
                        layoutStoreSmall.setVisibility(View.VISIBLE);
                        layoutStoreBig.setVisibility(View.INVISIBLE);
                        staffBgView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // `position` is the adapter index of the tapped row, and its current quantity is
                // the starting point for the add and subtract buttons.
                CartListResponse cartListResponse = cartAdapter.getData().get(position);
                int goodNumber = cartListResponse.getNum();

                switch (view.getId()) {
                    // Subtracting from a quantity of 1 gives 0, so the row is deleted instead of
                    // being edited to zero.
                    case R.id.ib_quantity_sub:
                        goodNumber--;
                        if (goodNumber <= 0) {
                            deleteCartItem(cartListResponse.getId(), position);
                            return;
                        }

                        break;
                    // The limit uses `cartCount`, the total quantity including invalid rows, so
                    // with 15 items already in the cart the warning is shown and no request is
                    // sent.
                    case R.id.ib_quantity_add:
                        goodNumber++;
                        if (cartCount >= 15) {
                            PCCToastUtils.showWarning("购物车商品数量不能超过15");
                            return;
                        }
                        break;
                    case R.id.text_delete_cart_item:
                        deleteCartItem(cartListResponse.getId(), position);
                        return;

                    // Type 1 rows reopen the detail panel in edit mode. Type 2 rows open the meal
                    // screen for this cart row. Both cases return without editing the quantity.
                    case R.id.ib_goods_specs:
                        if (cartListResponse.getType() == 1) {
                            openCartGoodsDetail(cartListResponse);
                        } else if (cartListResponse.getType() == 2) {
                            ShoppingMealActivity.startFromCart(getActivityRef(), cartCount, cartListResponse);
                        }
                        return;
                }

                // Reached by add, by subtract when the result stays above zero, and by any
                // unmatched view ID, in which case the unchanged quantity is sent.
                editCartItem(cartListResponse.getId(), String.valueOf(goodNumber), false);

            }
        });


        // Shows the plan title and protocol saved by `loadStaffDiscount`.
        vipUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaffRuleDialog dialog = new StaffRuleDialog(ShoppingActivity.this, R.style.requirement_dialog,
                        planProtocolTitle, planProtocol);
                dialog.show();
            }
        });
    }


    /**
     * Requests updates with request level 3 and treats the listener as one-shot: the first
     * callback, successful or not, unregisters it. Only an error code of 0 stores coordinates and
     * city and queries nearby shops.
     */
    private void startLocationUpdates() {

        TencentLocationManager locationManager = TencentLocationManager.getInstance(getActivityRef());
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);

        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error == 0) {
                    latitude = String.valueOf(tencentLocation.getLatitude());
                    longitude = String.valueOf(tencentLocation.getLongitude());
                    city = tencentLocation.getCity();
                    requestNearbyShops();
                }

                // Removed after the first callback, so one location fix produces at most one
                // nearby-shop request.
                locationManager.removeUpdates(locationListener);
            }


            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };

        locationManager.requestLocationUpdates(request, locationListener);
    }

    /**
     * 刷新店铺数据
     */
    private void refreshStoreInfo() {
        // Writes store name, distance and address into both the large and compact headers. The
        // distance is first converted by `CommonUtils.convertDistance`, and a converted value
        // starting with "0" hides both distance labels.
        tvShoppingName.setText(this.storeName);
        tvShoppingNameSmall.setText(this.storeName);

        if (!TextUtils.isEmpty(this.distance)) {
            distance = CommonUtils.convertDistance(this.distance);
        }

        if (this.distance.startsWith("0")) {
            tvShoppingDistance.setVisibility(View.INVISIBLE);
            tvShoppingDistanceSmall.setVisibility(View.INVISIBLE);
        } else {
            // The "| " prefix separates distance from name. The large label gets an empty string
            // when there is no distance.
            tvShoppingDistance.setText(TextUtils.isEmpty(this.distance) ? "" : "| " + this.distance);
            tvShoppingDistanceSmall.setText("| " + this.distance);
        }

        // An empty address leaves the label showing its previous text.
        if (!TextUtils.isEmpty(this.storeAddress)) {
            tvShoppingAddress.setText(this.storeAddress);
        }
    }

    /**
     * Creates the tab row from the parallel arrays, shows the store header, and gives each cart
     * list its own `CartAdapter` over an empty list. The later loads fill these lists in place and
     * then notify the adapters.
     */
    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));

        }
        tabMenuStore.setTabData(tabEntities);

        refreshStoreInfo();
        flGoodsDetailContent.initView();

        rvShoppingCartContent.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        cartAdapter = new CartAdapter(new ArrayList<>());
        rvShoppingCartContent.setAdapter(cartAdapter);

        rvShoppingCartError.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        invalidCartAdapter = new CartAdapter(new ArrayList<>());
        rvShoppingCartError.setAdapter(invalidCartAdapter);

        flShoppingSearch.initView();

        // Disables smooth scrolling on the linked goods view.
        lrv_shopping_goods.setScrollSmoothly(false);
    }

    /**
     * 加载商品，购物车
     */
    private void loadStoreData() {
        // Starts the three requests without chaining them, so their callbacks may arrive in any
        // order. Each one updates only its own views. Called from `onCreate` and from
        // `changeStore`.
        loadGoodsList();
        loadCart();
        loadStaffDiscount();
    }

    /*请求门店附近*/
    private void requestNearbyShops() {
        // An empty or null shop list, or any error, shows nothing.
        PCCAPI.getObjListObservable(new ShopListRequest(cityCode, city, latitude, longitude), ShopListResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ShopListResponse>>() {
                    @Override
                    public void accept(List<ShopListResponse> shopListResponses) throws Exception {
                        if (shopListResponses != null && shopListResponses.size() > 0) {
                            showNearbyStores(shopListResponses);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    // 弹出附近店铺弹出框
    private void showNearbyStores(List<ShopListResponse> shopListResponses) {
        // Keeps shops whose distance is below 2000, in the response's own unit, and whose tag text
        // contains "103". It stops once 3 have been collected, so the dialog lists at most three
        // stores.
        List<ShopListResponse> validResponse = new ArrayList<>();
        for (ShopListResponse response : shopListResponses) {
            if (response.getDistance() < 2000) {
                // Concatenating with "" turns a null tag into the text "null", which never
                // contains "103", so untagged shops are skipped without a null check.
                String device = response.getTagValue() + "";
                if (device.contains("103")) {
                    validResponse.add(response);
                }
            }
            if (validResponse.size() >= 3) {
                break;
            }
        }

        // With two or three candidates the dialog always appears. With exactly one, it appears
        // only when no store is selected yet. For example, a chosen store plus one nearby
        // candidate shows nothing.
        if (validResponse.size() > 1 || (validResponse.size() == 1 && TextUtils.isEmpty(storeId))) {
            new NearbyStoreDialog(getActivityRef(), "", storeId, validResponse).show();
        }
    }

    private void showGoodsList() {
        lrv_shopping_goods.setVisibility(View.VISIBLE);
        layoutEmptyGoodsList.setVisibility(View.GONE);
    }

    private void showEmptyGoodsList() {
        lrv_shopping_goods.setVisibility(View.GONE);
        layoutEmptyGoodsList.setVisibility(View.VISIBLE);
    }

    /**
     * Extra keys must match those read in `onCreate`: note "distances" for the distance and
     * "out_goods" for the parcelable goods that trigger `openGoodsFromIntent`.
     */
    public static void startWithGoods(Context context, boolean fromHome, GoodsListData outGoods, String storeId, String distance,
                                      String storeAddress, String storeCname) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("distances", distance);
        intent.putExtra("storeAddress", storeAddress);
        intent.putExtra("storeCname", storeCname);
        intent.putExtra("isFromHome", fromHome);
        intent.putExtra("out_goods", outGoods);
        context.startActivity(intent);
    }

    /**
     * Same extras as `startWithGoods` but without goods, so `openGoodsFromIntent` stays idle.
     */
    public static void startWithStore(Context context, boolean fromHome, String storeId, String distance,
                                      String storeAddress, String storeCname) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("distances", distance);
        intent.putExtra("storeAddress", storeAddress);
        intent.putExtra("storeCname", storeCname);
        intent.putExtra("isFromHome", fromHome);
        context.startActivity(intent);
    }


    /**
     * 清空购物车
     */
    private void clearCart() {
        // Empties the store's cart on the server. On success it clears both local lists directly,
        // closes the cart panel, hides its bottom bar and invalid section, and sets `cartCount` to
        // 0 without reloading from the server.
        PCCAPI.getObjObservable(new CartRemoveRequest(storeId, CommonUtils.getUserID()), String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        PCCToastUtils.showSuccess("购物车已清空");
                        cartAdapter.getData().clear();
                        cartAdapter.notifyDataSetChanged();
                        //清空失效商品
                        invalidCartAdapter.getData().clear();
                        invalidCartAdapter.notifyDataSetChanged();
                        rvShoppingCartError.setVisibility(View.GONE);
                        layoutErrorTitle.setVisibility(View.GONE);
                        LayoutUtils.close(clShoppingCartContent);
                        tvShoppingCartContinue.setVisibility(View.GONE);
                        group_shopping_cart_bottom.setVisibility(View.GONE);
                        cartCount = 0;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 失效购物车商品删除
     */
    private void deleteInvalidGoods() {
        // Sends the IDs of every invalid row in one request. If the invalid list is empty, the
        // request still goes out, with no IDs added.
        List<CartListResponse> cartListResponses = invalidCartAdapter.getData();
        CartPastDelRequest cartPastDelRequest = new CartPastDelRequest(storeId, CommonUtils.getUserID());
        for (CartListResponse invalidGoods:cartListResponses) {
            cartPastDelRequest.addPastId(invalidGoods.getId());
        }

        PCCAPI.getObjObservable(cartPastDelRequest, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // On success only the invalid list and its title are cleared. Valid rows and
                    // `cartCount` are not recomputed here.
                    @Override
                    public void accept(String result) throws Exception {
                        PCCToastUtils.showSuccess("删除成功");
                        invalidCartAdapter.getData().clear();
                        invalidCartAdapter.notifyDataSetChanged();
                        rvShoppingCartError.setVisibility(View.GONE);
                        layoutErrorTitle.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the valid cart rows to the server to ask whether a full-reduction plan applies. The
     * flag is compared as the string "true", so any other value, including null, hides the banner.
     * Errors leave the banner as it was.
     */
    public void refreshFullReduce() {
        List<CartListResponse> cartListResponses = cartAdapter.getData();
        /*判断是否参加满减活动*/
        PCCAPI.getObjObservable(new FullReduceRequest(cartListResponses), FullReduceResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FullReduceResponse>() {
                    @Override
                    public void accept(FullReduceResponse fullReduceResponse) throws Exception {
                        if ("true".equals(fullReduceResponse.getFlagPlan())) {
                            cartFullReduceLayout.setVisibility(View.VISIBLE);
                            cartFullReduceTitleTv.setText(fullReduceResponse.getFullDesc());
                            fullReduceRule = fullReduceResponse.getRuleDesc();

                        } else {
                            cartFullReduceLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Adds one unit of a goods item straight to the cart, used by the fast-add path in
     * `requestGoodsDetail`. The quantity limit is checked first. Then, if `AddCartHelper` reports
     * that the built request is already in its cart list, the method returns without a request or
     * a message.
     */
    public void addGoodsToCart(GoodsGetResponse goodsDetail) {
        if (cartCount >= 15) {
            PCCToastUtils.showWarning("购物车商品数量不能超过15");
            return;
        }

        CartAddRequest request = buildCartAddRequest(goodsDetail);
        if (AddCartHelper.getInstance().contains(request)) {
            return;
        }

        PCCAPI.getObjObservable(request, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        dismissProgressDialog();
                        PCCToastUtils.showSuccess("添加购物车成功");
                        // Posts `REFRESH_CART` instead of calling `loadCart` directly. This
                        // activity's own `EventMessage` subscriber handles it by reloading the
                        // cart.
                        EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }


    /**
     * Replaces both local lists with the server cart, splitting rows by `isSale()`: 0 goes to the
     * valid list, anything else to the invalid list. For example, rows with `isSale` 0, 1 and 0
     * give two valid rows and one invalid row.
     */
    public void loadCart() {
        PCCAPI.getObjListObservable(new CartListRequest(storeId, CommonUtils.getUserID()), CartListResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CartListResponse>>() {
                    @Override
                    public void accept(List<CartListResponse> cartHistoryResponseList) throws Exception {
                        // Both lists are cleared before the response is inspected, so an empty
                        // response leaves both lists empty.
                        cartAdapter.getData().clear();
                        invalidCartAdapter.getData().clear();
                        if (cartHistoryResponseList.size() > 0) {
                            //分组，正常与失效   非0失效，0正常
                            for (CartListResponse response : cartHistoryResponseList
                            ) {
                                if (response.isSale() == 0) {
                                    cartAdapter.getData().add(response);
                                } else {
                                    invalidCartAdapter.getData().add(response);
                                }
                            }
                            group_shopping_cart_bottom.setVisibility(View.VISIBLE);
                            cartAdapter.notifyDataSetChanged();
                            //若失效集合不为空显示
                            if (invalidCartAdapter.getData().size() > 0) {
                                invalidCartAdapter.notifyDataSetChanged();
                                layoutErrorTitle.setVisibility(View.VISIBLE);
                                rvShoppingCartError.setVisibility(View.VISIBLE);
                            } else {
                                layoutErrorTitle.setVisibility(View.GONE);
                                rvShoppingCartError.setVisibility(View.GONE);
                            }
                            // Gives `AddCartHelper` the current valid rows, which `addGoodsToCart`
                            // uses to skip requests for goods already in the cart.
                            AddCartHelper.getInstance().setCartList(cartAdapter.getData());
                            refreshCartSummary();
                            refreshFullReduce();
                        } else {
                            // An empty cart hides the bottom bar, and `refreshCartSummary` then
                            // resets count, total and the cart panel.
                            group_shopping_cart_bottom.setVisibility(View.GONE);
                            cartAdapter.notifyDataSetChanged();
                            invalidCartAdapter.notifyDataSetChanged();
                            refreshCartSummary();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so the lists keep their previous rows.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }


    /**
     * Fetches categories and goods together with `Observable.zip`, which waits for both responses
     * and fails if either fails. It then buckets goods into categories and hands a flat grouped
     * list to the linkage view. The loading dialog is closed on every outcome.
     */
    public void loadGoodsList() {
        Observable.zip(PCCAPI.getObjObservable(new CommditiesListRequest(storeId), CommditiesListResponse.class),
                PCCAPI.getObjListObservable(new GoodsListRequest(storeId), GoodsListResponse.class),
                new BiFunction<CommditiesListResponse, List<GoodsListResponse>, Map<Content, List<GoodsListData>>>() {

                    @Override
                    public Map<Content, List<GoodsListData>> apply(CommditiesListResponse commditiesListResponse, List<GoodsListResponse> goodsListResponses) {
                        // A `LinkedHashMap` keeps categories in the order the server sent them,
                        // and that order becomes the group order on screen.
                        Map<Content, List<GoodsListData>> contentListMap = new LinkedHashMap<>();

                        List<Content> contentList = commditiesListResponse.getContent();
                        Set<GoodsListData> allGoodsList = new HashSet();
                        // A null category list yields an empty map, which shows the empty-goods
                        // view.
                        if (contentList == null) {
                            return contentListMap;
                        }

                        for (Content content : contentList) {
                            // Categories whose `isShow` is 1 get no bucket, so their goods find no
                            // list below and are dropped.
                            if (content.getIsShow() == 1) {
                                continue;
                            }
                            contentListMap.put(content, new ArrayList<>());
                        }

                        for (GoodsListResponse glr : goodsListResponses) {
                            // Removes an empty-string entry from the plan names before those names
                            // are passed on to the detail panel.
                            glr.getPlanNames().remove("");
                            List<CustomName> customNameList = glr.getCustomNames();
                            if (customNameList != null && customNameList.size() > 0) {
                                for (CustomName customName :
                                        customNameList) {
                                    // The lookup finds a bucket only if `Content`'s `equals` and
                                    // `hashCode` match a `Content` built from just the type code.
                                    // Goods naming a hidden or unknown category are skipped.
                                    List<GoodsListData> contentGoodsList = contentListMap.get(new Content(customName.getTypeCode()));

                                    if (contentGoodsList == null) {
                                        continue;
                                    }

                                    // One entry is created per goods per custom name, so goods
                                    // listed under two categories appear in both. The `HashSet`
                                    // for search collapses entries only as far as `GoodsListData`
                                    // equality allows.
                                    GoodsListData goodsListData = new GoodsListData(glr, customName);
                                    contentGoodsList.add(goodsListData);
                                    allGoodsList.add(goodsListData);
                                }
                            }

                            List<Price> priceList = glr.getPriceList();
                            // Sorts each goods item's price list in ascending order, using the
                            // price difference cast to int as the comparison.
                            Collections.sort(priceList, new Comparator<Price>() {

                                @Override
                                public int compare(Price price1, Price price2) {
                                    return (int) (price1.getPrice() - price2.getPrice());
                                }
                            });
                        }

                        Set<Content> keys = contentListMap.keySet();
                        for (Content k : keys) {
                            // Within a category, goods with a label name come first, then higher
                            // monthly sales. For example, a labelled item with 5 sales against an
                            // unlabelled item with 100 gives 0 - 1 = -1, so the labelled one is
                            // placed first.
                            Collections.sort(contentListMap.get(k), new Comparator<GoodsListData>() {

                                @Override
                                public int compare(GoodsListData goodsListData, GoodsListData t1) {
                                    int flag = 0;
                                    int hasIcon = 0, t1HasIcon = 0;
                                    Picture pic = goodsListData.getPicture();
                                    Picture t1Pic = t1.getPicture();

                                    hasIcon = (pic != null && !TextUtils.isEmpty(pic.getGoodsLabelName())) ? 1 : 0;
                                    t1HasIcon = (t1Pic != null && !TextUtils.isEmpty(t1Pic.getGoodsLabelName())) ? 1 : 0;

                                    int sale = goodsListData.getMonthlySales();
                                    int t1Sale = t1.getMonthlySales();

                                    if (hasIcon == t1HasIcon) {
                                        flag = t1Sale - sale;
                                    } else {
                                        flag = t1HasIcon - hasIcon;
                                    }

                                    return flag;
                                }
                            });

                        }

                        // The search layout receives every bucketed goods item across all
                        // categories, before any `isSale` filtering.
                        flShoppingSearch.setAllData(new ArrayList<>(allGoodsList));

                        return contentListMap;
                    }

                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<Content, List<GoodsListData>>>() {
                    @Override
                    public void accept(Map<Content, List<GoodsListData>> contentListMap) throws Exception {

                        // An empty map means no visible categories, which shows the empty view.
                        if (!contentListMap.isEmpty()) {
                            groupedGoodsItems.clear();
                            int groupSize = 0;
                            Set<Content> moduleSet = contentListMap.keySet();
                            TypeAdapterConfig typeAdapterConfig = new TypeAdapterConfig();


                            List<ShoppingGroupedItem> list = new ArrayList<>();
                            for (Content key : moduleSet) {
                                List<GoodsListData> goodsList = contentListMap.get(new Content(key.getTypeCode()));
                                if (goodsList.size() == 0) {
                                    continue;
                                }
                                // This specific category gets a different small icon. The icon is
                                // keyed by `groupSize`, the index the next added group will take.
                                if ("8a74c0867a05f63e017a0a43966c000f".equals(key.getId())) {
                                    /**
                                     * 该分类用不同的小Icon
                                     */
                                    typeAdapterConfig.getIconMap().put(groupSize, R.drawable.home_goods_preferential_icon_02);
                                }
                                // `list` is reused for each category. `addAll` copies its items
                                // into `groupedGoodsItems`, so clearing it for the next category
                                // does not affect groups already added.
                                list.clear();
                                for (GoodsListData goodsListData : goodsList) {
                                    /*判断商品是否失效*/
                                    if (goodsListData.getIsSale() == 0) {
                                        list.add(new ShoppingGroupedItem(new ShoppingGroupedItem.ItemInfo(key.getTypeName3(), key.getTypeCode(), goodsListData)));
                                    }
                                }

                                if (list.size() > 0) {
                                    // `groupSize` counts only the groups actually added, and each
                                    // group is a header item followed by its goods.
                                    groupSize++;
                                    groupedGoodsItems.add(new ShoppingGroupedItem(true, key.getTypeName3()));
                                    groupedGoodsItems.addAll(list);
                                }

                                // Runs after each category, so the last goods item of every added
                                // group is marked to hide its divider line.
                                if (groupedGoodsItems.size() > 0) {
                                    groupedGoodsItems.get(groupedGoodsItems.size() - 1).info.setNeedHideLine(true);
                                }
                            }

                            if (groupedGoodsItems.size() > 0) {
                                showGoodsList();

                                // The type list is sized to the number of added groups, which must
                                // match the headers in `groupedGoodsItems`.
                                typeAdapterConfig.setSize(groupSize);
                                lrv_shopping_goods.init(groupedGoodsItems, typeAdapterConfig,
                                        new GoodsAdapterConfig(new GoodsAdapterConfig.OnItemClickListener() {
                                            @Override
                                            public void onclick(GoodsListData goods, boolean hasAmount, String categoryType) {
                                                if (goods.getType() == 1) {
                                                    openGoodsDetailWithFlag(goods, categoryType, hasAmount);
                                                } else if (goods.getType() == 2) {
                                                    ShoppingMealActivity.start(getActivityRef(), goods.getId(), goods.getTcID(), categoryType, cartCount);
                                                }
                                            }
                                        }));
                                // Called only after the list is initialised, so goods passed in by
                                // the caller open over a populated screen.
                                openGoodsFromIntent();

                            } else {
                                showEmptyGoodsList();
                            }

                        } else {
                            showEmptyGoodsList();
                        }
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of either zipped request shows the empty view.
                        showEmptyGoodsList();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads full details for a cart row's goods so the detail panel can edit it. `doOnSubscribe`
     * and the `map` step sit after `observeOn`, so the loading dialog and the sorting both run on
     * the main thread.
     */
    public void openCartGoodsDetail(CartListResponse cartItem) {
        PCCAPI.getObjObservable(new GetGoodsByIdRequest(storeId, cartItem.getGoodsId()), GoodsGetResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .map(new Function<GoodsGetResponse, GoodsGetResponse>() {
                    @Override
                    public GoodsGetResponse apply(GoodsGetResponse goodsGetResponse) throws Exception {
                        // Sorts units by `orderValue`, then modifier groups by `orderNo`. Groups
                        // with no options are dropped from each unit, and each group's options are
                        // sorted by `orderNo`.
                        List<UnLst> unitGroups = goodsGetResponse.getUnLst();
                        if (unitGroups != null) {
                            Collections.sort(unitGroups, new Comparator<UnLst>() {
                                @Override
                                public int compare(UnLst unit, UnLst t1) {
                                    return unit.getOrderValue() - t1.getOrderValue();
                                }
                            });
                            List<MoGroup> moGroups;
                            List<Mo> specs;
                            for (UnLst unit :
                                    unitGroups) {
                                moGroups = unit.getItemMoGroupList();
                                if (moGroups == null) {
                                    continue;
                                }
                                Collections.sort(moGroups, new Comparator<MoGroup>() {
                                    @Override
                                    public int compare(MoGroup moGroup, MoGroup t1) {
                                        return moGroup.getOrderNo() - t1.getOrderNo();
                                    }
                                });

                                List<MoGroup> tempMoGroups = new ArrayList<>();
                                for (MoGroup moGroup :
                                        moGroups) {
                                    specs = moGroup.getItemMoList();
                                    if (specs == null || specs.size() == 0) {
                                        continue;
                                    }
                                    tempMoGroups.add(moGroup);
                                }

                                // The unit keeps only the non-empty groups. The next loop still
                                // walks the original list, but the kept groups are the same
                                // objects, so their options end up sorted.
                                unit.setItemMoGroupList(tempMoGroups);

                                for (MoGroup moGroup :
                                        moGroups) {
                                    specs = moGroup.getItemMoList();
                                    if (specs == null) {
                                        continue;
                                    }
                                    Collections.sort(specs, new Comparator<Mo>() {
                                        @Override
                                        public int compare(Mo spec, Mo t1) {
                                            return spec.getOrderNo() - t1.getOrderNo();
                                        }
                                    });
                                }

                            }
                        }


                        return goodsGetResponse;
                    }
                })
                .subscribe(new Consumer<GoodsGetResponse>() {
                    @Override
                    public void accept(GoodsGetResponse goodsDetail) throws Exception {
                        // A response with no units is treated as goods no longer on sale, and only
                        // a warning is shown.
                        if (goodsDetail.getUnLst() != null && goodsDetail.getUnLst().size() > 0) {
                            goodsDetailCache.put(goodsDetail.getItemID(), goodsDetail);
                            flGoodsDetailContent.changeCartDetail(goodsDetail, cartItem, cartCount);
                        } else {
                            PCCToastUtils.showWarning(getActivityRef().getString(R.string.good_has_been_removed));
                        }

                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the error's message and closes the loading dialog.
                        PCCToastUtils.showSuccess(throwable.getMessage());

                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads one goods item's details and normalises them like `openCartGoodsDetail` does. It then
     * either adds the item straight to the cart or opens the detail panel with the plan names and
     * current `cartCount`.
     */
    public void requestGoodsDetail(int itemId, String goodsId, List<String> planNames, String categoryType, boolean hasAmount) {
        PCCAPI.getObjObservable(new GoodsGetRequest(itemId, goodsId, categoryType), GoodsGetResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .map(new Function<GoodsGetResponse, GoodsGetResponse>() {
                    @Override
                    public GoodsGetResponse apply(GoodsGetResponse goodsGetResponse) throws Exception {
                        // Same ordering rules as the cart-detail request: units by `orderValue`,
                        // groups by `orderNo` with empty groups removed, and options by `orderNo`.
                        List<UnLst> unitGroups = goodsGetResponse.getUnLst();
                        if (unitGroups != null) {
                            Collections.sort(unitGroups, new Comparator<UnLst>() {
                                @Override
                                public int compare(UnLst unit, UnLst t1) {
                                    return unit.getOrderValue() - t1.getOrderValue();
                                }
                            });
                            List<MoGroup> moGroups;
                            List<Mo> specs;
                            for (UnLst unit :
                                    unitGroups) {
                                moGroups = unit.getItemMoGroupList();
                                if (moGroups == null) {
                                    continue;
                                }
                                Collections.sort(moGroups, new Comparator<MoGroup>() {
                                    @Override
                                    public int compare(MoGroup moGroup, MoGroup t1) {
                                        return moGroup.getOrderNo() - t1.getOrderNo();
                                    }
                                });

                                List<MoGroup> tempMoGroups = new ArrayList<>();
                                for (MoGroup moGroup :
                                        moGroups) {
                                    specs = moGroup.getItemMoList();
                                    if (specs == null || specs.size() == 0) {
                                        continue;
                                    }
                                    tempMoGroups.add(moGroup);
                                }

                                // Only groups that have options remain on the unit shown in the
                                // panel.
                                unit.setItemMoGroupList(tempMoGroups);

                                for (MoGroup moGroup :
                                        moGroups) {
                                    specs = moGroup.getItemMoList();
                                    if (specs == null) {
                                        continue;
                                    }
                                    Collections.sort(specs, new Comparator<Mo>() {
                                        @Override
                                        public int compare(Mo spec, Mo t1) {
                                            return spec.getOrderNo() - t1.getOrderNo();
                                        }
                                    });
                                }

                            }
                        }


                        return goodsGetResponse;
                    }
                })
                .subscribe(new Consumer<GoodsGetResponse>() {
                    @Override
                    public void accept(GoodsGetResponse goodsDetail) throws Exception {
                        // Cached before the branch, so both the fast-add and the panel paths
                        // record the response.
                        goodsDetailCache.put(goodsDetail.getItemID(), goodsDetail);
                        // Fast add happens only when `hasAmount` is set, there is exactly one
                        // unit, and that unit has no modifier groups. For example, one unit with
                        // an empty group list is added directly, while two units, or one unit with
                        // a group, open the panel.
                        if (hasAmount) {
                            List<UnLst> unLst = goodsDetail.getUnLst();
                            if (unLst != null && unLst.size() == 1) {
                                List<MoGroup> moGroup = unLst.get(0).getItemMoGroupList();
                                if (moGroup == null || moGroup.size() == 0) {
                                    addGoodsToCart(goodsDetail);
                                    dismissProgressDialog();
                                    return;
                                }
                            }
                        }

                        dismissProgressDialog();
                        // Plan names from the list item are attached only on the panel path,
                        // because the fast-add path returns earlier.
                        goodsDetail.setPlanNames(planNames);
                        flGoodsDetailContent.openGoodsDetail(goodsDetail, cartCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PCCToastUtils.showSuccess(throwable.getMessage());
                        dismissProgressDialog();
                    }
                });
    }

    public void openGoodsDetail(GoodsListData goods, String categoryType) {
        // Always passes false for `hasAmount`, so this entry point always opens the panel.
        requestGoodsDetail(goods.getItemID(), goods.getId(), goods.getPlanNames(), categoryType, false);
    }

    /**
     * Used by list clicks, where `fastCart` may allow `requestGoodsDetail` to add simple goods
     * without the panel.
     */
    public void openGoodsDetailWithFlag(GoodsListData goods, String categoryType, boolean fastCart) {
        requestGoodsDetail(goods.getItemID(), goods.getId(), goods.getPlanNames(), categoryType, fastCart);
    }


    /**
     * ButterKnife routes clicks on the listed views here. The switch decides the action from the
     * clicked view's ID.
     */
    @OnClick({R.id.iv_left, R.id.iv_menu_search, R.id.view_shopping_bg, R.id.layout_store_small, R.id.iv_shopping_cart_confirm, R.id.view_shopping_cart_bg,
            R.id.fl_shopping_cart_content, R.id.tv_shopping_cart_clear, R.id.layout_error_title, R.id.full_reduce_question_img, R.id.tv_shopping_cart_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_goods_detail_cancel:
            case R.id.fl_goods_detail_content:
                LayoutUtils.close(clGoodsDetailContent);
                break;
            case R.id.fl_shopping_cart_content:
            case R.id.tv_shopping_cart_continue:
            case R.id.view_shopping_cart_bg:
                // Toggles the cart panel based on `flShoppingCartContent`'s visibility. Opening it
                // reloads the cart first so the rows are current.
                if (flShoppingCartContent.getVisibility() == View.GONE) {
                    loadCart();
                    LayoutUtils.open(clShoppingCartContent);
                    tvShoppingCartContinue.setVisibility(View.VISIBLE);
                } else {
                    LayoutUtils.close(clShoppingCartContent);
                    tvShoppingCartContinue.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_shopping_cart_confirm:
                /*如果端购物车有失效商品*/
                if(invalidCartAdapter.getData().size() > 0){
                    PCCToastUtils.showFail("您的购物车内有失效商品，请移除后再操作");
                    return;
                }
                //如果未登录不发起请求
                if (!CommonUtils.isLogin(getActivityRef())) return;
                if (clShoppingCartContent != null) {
                    LayoutUtils.close(clShoppingCartContent);
                }
                // Order confirmation receives the store ID, name and address under their own keys.
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("store_id", storeId);
                intent.putExtra("store_name", storeName);
                intent.putExtra("store_address", this.storeAddress);
                startActivity(intent);
                break;

            case R.id.view_shopping_bg:
            case R.id.layout_store_small:
                /*切换门店*/
                this.outGoods = null;
                StoreListActivity.launch(getActivityRef());
                break;
            case R.id.iv_menu_search:
                flShoppingSearch.open();
                break;
            case R.id.iv_left:
                finish();
                break;

            case R.id.layout_error_title:
                //清空失效商品信息操作，点击提示
                DialogHelper.showAlertDialog(ShoppingActivity.this, "", "确认清空购物车失效商品?",
                        new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                deleteInvalidGoods();
                            }
                        });
                break;

            case R.id.full_reduce_question_img:
                // Shows the rule text saved by the most recent active `refreshFullReduce`
                // response, or an empty string if none has arrived.
                new StaffRuleDialog(this, R.style.requirement_dialog, getString(R.string.text_manjian_title), fullReduceRule).show();

                break;

            case R.id.tv_shopping_cart_clear:
                /*清空购物车*/
                DialogHelper.showAlertDialog(this, "", "确认清空购物车?",
                        new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                clearCart();

                            }
                        });
                break;

            default:
                break;
        }
    }

    /**
     * Builds an add-to-cart request for one unit of the goods, using the first unit entry.
     * `getUnLst()` must therefore be non-empty, or `get(0)` throws. The unit price fills both
     * price slots. The SKU is the real item ID joined to the unit ID, for example "1001" and unit
     * 3 give "1001_3".
     */
    public CartAddRequest buildCartAddRequest(GoodsGetResponse goodsDetail) {
        Picture picture = goodsDetail.getPicture();
        UnLst unLst = goodsDetail.getUnLst().get(0);
        CartAddRequest request = new CartAddRequest(
                CommonUtils.getUserID(),
                goodsDetail.getShopCode(),
                goodsDetail.getCode(),
                goodsDetail.getMcID(),
                goodsDetail.getType(),
                goodsDetail.getName(),
                goodsDetail.getCustomName(),
                picture == null ? "" : picture.getPicUrl(),
                goodsDetail.getSaleType(),
                unLst.getUnPr(),
                goodsDetail.getBoxprice(),
                goodsDetail.getUnitName(),
                goodsDetail.getXsdFlg(),
                1,
                goodsDetail.getBoxnum(),
                goodsDetail.getItemID(),
                goodsDetail.getRvFlg(),
                goodsDetail.getItemClassIDs(),
                goodsDetail.getStdPr(),
                goodsDetail.getOrderMode(),
                goodsDetail.getSaleLimitQty(),
                goodsDetail.getMinordercount(),
                goodsDetail.getMaxordercount(),
                unLst.getUnPr(),
                unLst.getUncode(),
                unLst.getUnName()
        );

        request.setClassIDs(goodsDetail.getClassIDs());
        request.setGoodsId(goodsDetail.getGoodsId());
        request.setTafilename(goodsDetail.getTafilename());
        request.setGuqingFlg(goodsDetail.getGuqingFlg());
        request.setIsSale(goodsDetail.getIsSale());
        request.setUnID(unLst.getUnID());
        request.setSkuId(goodsDetail.getRealItemID_String() + "_" + unLst.getUnID());

        return request;
    }

    /**
     * Rebuilds the bottom bar from both lists. Each row adds `num × price` to the total and `num`
     * to the count. For example, a valid row 2 × 12.0 plus an invalid row 1 × 8.0 gives a count of
     * 3 and a total of 32.0, shown after "¥ " via `GoodsUtil.formatPrice`.
     */
    public void refreshCartSummary() {
        List<CartListResponse> allItems = new ArrayList<>();
        allItems.addAll(cartAdapter.getData());
        allItems.addAll(invalidCartAdapter.getData());


        // `cartCount` is reset before summing, so it always reflects only the rows currently in
        // the adapters.
        cartCount = 0;
        double cartTotal = 0;
        int cartNum = 0;
        for (CartListResponse cartListResponse : allItems) {
            cartTotal += cartListResponse.getNum() * cartListResponse.getPrice();
            cartNum += cartListResponse.getNum();
            cartCount += cartListResponse.getNum();
        }

        if (cartCount > 0) {
            group_shopping_cart_bottom.setVisibility(View.VISIBLE);
            tvShoppingCartNum.setText(String.valueOf(cartNum));
            tvShoppingCartNum.setVisibility(View.VISIBLE);
            tvShoppingCartSum.setText("¥ " + GoodsUtil.formatPrice(cartTotal));
            // The continue button follows the cart panel, shown only while that panel is visible.
            tvShoppingCartContinue.setVisibility(flShoppingCartContent.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            // Keeps `AddCartHelper` in step after local edits such as deletions, not only after
            // full reloads.
            AddCartHelper.getInstance().setCartList(cartAdapter.getData());

            groupCartTop.setVisibility(View.VISIBLE);
        } else {
            // With a total quantity of zero, the cart panel is closed and all count and price
            // widgets are hidden, and the sum shows "¥ 0".
            LayoutUtils.close(clShoppingCartContent);
            tvShoppingCartContinue.setVisibility(View.GONE);
            group_shopping_cart_bottom.setVisibility(View.GONE);
            tvShoppingCartNum.setVisibility(View.GONE);
            groupCartTop.setVisibility(View.GONE);
            tvShoppingCartSum.setText("¥ 0");
        }

    }

    /**
     * Switches to a store picked elsewhere: it takes code, distance, address and name from the
     * event, redraws the header, and reloads goods, cart and discount for the new store. EventBus
     * delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStore(ShopListHolder holder) {
        ShopListResponse shopListResponse = holder.getShopList();
        this.storeId = shopListResponse.getShopCode();
        this.distance = String.valueOf(shopListResponse.getDistance());
        this.storeAddress = shopListResponse.getAddress();
        this.storeName = shopListResponse.getShopName();

        refreshStoreInfo();
        loadStoreData();
    }

    /**
     * The event's label is used as the cart row ID and its count as the new absolute quantity.
     * `isAdd` true closes the detail panel on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartAddEvent(LabelCount labelCount) {
        editCartItem(labelCount.getLabel(), String.valueOf(labelCount.getCount()), true);
    }

    /**
     * `immersionEnabled` is set before `setContentView`, and `ButterKnife.bind` comes before any
     * view access. The intent extras must be read before `initViews`, because `refreshStoreInfo`
     * uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.immersionEnabled = false;
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
            this.distance = intent.getStringExtra("distances");
            this.storeAddress = intent.getStringExtra("storeAddress");
            this.storeName = intent.getStringExtra("storeCname");
            this.fromHome = intent.getBooleanExtra("isFromHome", false);
            this.outGoods = intent.getParcelableExtra("out_goods");
        }

        // Order matters: `initViews` creates the adapters that `bindListeners` and the load
        // callbacks use.
        initViews();
        bindListeners();
        loadStoreData();

        if (CommonUtils.isLogin(getActivityRef())) {
            boolean isLocationGranted = PermissionUtils.isGranted(locationPermissions);
            // Location starts only for logged-in users coming from home, and then only when
            // permission is granted and the agreed flag is set, or when no store is chosen. For
            // example, with an empty `storeId` it starts even without permission. The flag is then
            // cleared, so the permission route does not fire again until it is set.
            if (fromHome && ((isLocationGranted && PCCApplication.isAgreed()) || TextUtils.isEmpty(storeId))) {
                startLocationUpdates();
                PCCApplication.setAgreed(false);
            }
        }
    }


    /**
     * Recomputes the detail panel's price. As a sticky subscriber, it also receives the last
     * `PriceWrapper` posted sticky before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExtraPriceChange(PriceWrapper price) {
        flGoodsDetailContent.calculateGoodsPrice();
    }


    /**
     * Overloads the price handler's name but receives `EventMessage`, since EventBus dispatches by
     * event type. Because it is sticky, a message posted sticky before registration is replayed
     * once this activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExtraPriceChange(EventMessage eventMessage) {
        switch (eventMessage.getAction()) {
            case OPEN_MEAL_DETAIL:
                // A null payload is ignored, otherwise the meal screen opens with the current cart
                // quantity.
                GoodsListData goodsListData = (GoodsListData) eventMessage.getPayload();
                if (goodsListData != null) {
                    ShoppingMealActivity.start(getActivityRef(), goodsListData.getId(), goodsListData.getTcID(), goodsListData.getCategoryType(), cartCount);
                }

                break;

            case OPEN_GOODS_DETAIL:
                GoodsListData goodsListDetail = (GoodsListData) eventMessage.getPayload();
                // Rapid repeat taps are dropped by `ClickTimeUtils` before anything opens.
                if (goodsListDetail != null && !ClickTimeUtils.isFastDoubleClick()) {
                    if (goodsListDetail.getType() == 1) {
                        openGoodsDetail(goodsListDetail, goodsListDetail.getCategoryType());
                    } else if (goodsListDetail.getType() == 2) {
                        ShoppingMealActivity.start(getActivityRef(), goodsListDetail.getId(), goodsListDetail.getTcID(), goodsListDetail.getCategoryType(), cartCount);
                    }
                }

                break;

            case REMOVE_CART_GOODS:
                CartListResponse cartListResponse = (CartListResponse) eventMessage.getPayload();
                // Removes the row by object equality and recomputes totals locally, with no server
                // request.
                cartAdapter.getData().remove(cartListResponse);
                cartAdapter.notifyDataSetChanged();
                refreshCartSummary();
                break;

            case REFRESH_CART:
                // Reloads the cart from the server, for example after `addGoodsToCart` posts this
                // action.
                loadCart();
                break;

            case CLOSE:
                // Closes this screen when another part of the app posts `CLOSE`.
                finish();
                break;
        }
    }

}
