/*
 * Runs a store ordering screen with a store header that shrinks as the app bar collapses, a
 * category list on the left, a paged goods list on the right, and a cart bar with a slide-up cart
 * panel. Startup loads the categories, selects the first one and loads its first goods page, and
 * first pages are cached per category id. While logged in, the cart is loaded again on every
 * resume. Tapping a goods row fetches its details and opens a dialog where each attribute group is
 * optional, required or multi choice; the picks live in parallel lists indexed by group and in
 * multiChooseMap, and addToCart turns them into the submitted sku map and quantity. Every cart
 * response goes through handleShoppingCart, which rebuilds each item's id maps, the badge count
 * and the bar styling, and finishes any action deferred by a login round trip through
 * pendingCartAction.
 */
package cn.com.zenredex.activity.store;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.LoginActivity;
import cn.com.zenredex.adapter.store.OrderingGoodsAdapter;
import cn.com.zenredex.adapter.store.OrderingSpecificationAdapter;
import cn.com.zenredex.adapter.store.PopupShoppingCartAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.OrderingAddGoodsRequestData;
import cn.com.zenredex.model.request.OrderingClearShoppingCartRequestData;
import cn.com.zenredex.model.request.OrderingGoodsDetailsRequestData;
import cn.com.zenredex.model.request.OrderingGoodsListRequestData;
import cn.com.zenredex.model.request.OrderingGoodsSpecListRequestData;
import cn.com.zenredex.model.request.OrderingShoppingCartListRequestData;
import cn.com.zenredex.model.response.MultiGoodsBean;
import cn.com.zenredex.model.response.OrderingGoodsDetailsResponseData;
import cn.com.zenredex.model.response.OrderingGoodsListResponseData;
import cn.com.zenredex.model.response.OrderingGoodsSpecListResponseData;
import cn.com.zenredex.model.response.OrderingShoppingCartListResponseData;
import cn.com.zenredex.model.store.GoodsSpecDetailsBean;
import cn.com.zenredex.model.store.GoodsSpecPositionBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.AnimationUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.CornerTransform;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.PointFTypeEvaluator;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.CustomLoadMordView;
import cn.com.zenredex.views.FakeAddImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.d;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.a.b;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.e;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.a_2;

public class OrderingActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_store_title_white)
    TextView tvStoreTitleWhite;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.iv_ordering_bg)
    ImageView ivOrderingBg;
    @BindView(R.id.iv_store_avatar)
    ImageView ivStoreAvatar;
    @BindView(R.id.fl_store_avatar)
    FrameLayout flStoreAvatar;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.layout_header_view)
    RelativeLayout layoutHeaderView;
    @BindView(R.id.rcv_specification)
    RecyclerView rcvSpecification;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.layout_scroll_view)
    LinearLayout layoutScrollView;
    @BindView(R.id.fl_header_bg)
    FrameLayout flHeaderBg;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_empty_goods_list)
    LinearLayout layoutEmptyGoodsList;
    @BindView(R.id.tv_clear_shopping_cart)
    TextView tvClearShoppingCart;
    @BindView(R.id.rcv_shopping_cart)
    RecyclerView rcvShoppingCart;
    @BindView(R.id.layout_shopping_cart)
    LinearLayout layoutShoppingCart;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.view_gray_bg)
    View viewGrayBg;

    /**
     * Holds the last parsed goods page; both first-page loads and load-more appends overwrite it.
     */
    OrderingGoodsListResponseData goodsListResponse;
    OrderingGoodsAdapter goodsAdapter;
    OrderingSpecificationAdapter specAdapter;
    ArrayList<OrderingGoodsListResponseData.ContentBean> goodsData = new ArrayList<>();
    ArrayList<OrderingGoodsSpecListResponseData> specList = new ArrayList<>();
    /**
     * 1-based page index for the current category. loadGoodsList resets it to 1, and
     * loadNextGoodsPage raises it before sending and lowers it again on error.
     */
    int currentPage = 1;
    /**
     * Taken from the latest goods response. Load more continues only while currentPage is below
     * it; with 3 pages, the trigger after page 3 ends loading.
     */
    int totalPages = 1;
    /**
     * Page size sent as a string with every goods list request, first page and load more alike.
     */
    int pageSize = 10;
    String storeId;
    String storeName;
    String storeAddress;
    String storeBgImgUrl;
    String businessEndTime;
    String businessStartTime;

    String selectedSpecId; // 左侧选中的商品分类ID

    LinearLayoutManager goodsLayoutManager;
    LinearLayoutManager specLayoutManager;
    int avatarPaddingBase;
    int bgExpandedHeight;
    int bgMinHeight;
    int bgMaxHeight;
    int headerHeight;
    int statusBarHeight;
    /**
     * Stays true until a cart response with at least one item is handled. It gates the cart panel
     * and the confirm button, and showEmptyCart and clearShoppingCart set it back to true.
     */
    boolean cartEmpty = true;
    /**
     * Stays true until handleShoppingCart parses a non-empty response body, so tapping the cart
     * before the first load only shows the empty-cart toast.
     */
    boolean cartNotLoaded = true;
    /**
     * Set once in initLayoutSizes to 80% of the screen height in pixels.
     */
    double maxContentHeight;
    PopupShoppingCartAdapter cartAdapter;
    QBadgeView cartBadge;

    /**
     * Created in initHeader, which runs before any dialog or tag can format a price.
     */
    DecimalFormat priceFormat;
    /**
     * selectedPrices, selectedAttrIds, selectedSpecIds, selectedPositions and selectedNames are
     * parallel lists with one slot per attribute group of the open dialog. buildSpecTags or
     * buildSingleSpec resets them, and slot i always describes goodsList.get(i).
     */
    ArrayList<Float> selectedPrices;
    ArrayList<String> selectedAttrIds; // 商品属性ID
    ArrayList<String> selectedSpecIds; // SKU商品规格ID

    /**
     * Flexbox child index of each group's selected tag, or -1 when the group has nothing selected;
     * onSpecClick compares a tapped tag's index against it.
     */
    ArrayList<Integer> selectedPositions;
    ArrayList<String> selectedNames;
    /**
     * Sum of the item quantities in the last cart response, recomputed from zero each time a
     * response is handled, and passed to the badge.
     */
    int cartCount = 0;

    /**
     * Read in initLayoutSizes and read again after a successful login in onActivityResult.
     * loadShoppingCart, addToCart and updateCartQuantity send this value, while clearShoppingCart
     * reads the id fresh.
     */
    String userId;
    /**
     * Cleared only after the first successful cart list response, so onResume calls
     * loadShoppingCart(false) until then and passes true afterwards.
     */
    boolean cartFirstLoad = true;
    /**
     * Work to run after the next cart response: 1 opens the cart panel, 2 adds the open dialog's
     * selection to the cart, and 0 or -1 does nothing. onActivityResult sets it after a login, and
     * handleShoppingCart or showEmptyCart puts it back to -1.
     */
    public int pendingCartAction = 0;
    /**
     * Add button of the last tapped goods row. After a successful addToCart it is the start point
     * of showAddAnimation.
     */
    View addGoodsView;
    /**
     * Goods id of the last tapped row. addToCart submits it, so it must still refer to the goods
     * shown in the open dialog.
     */
    String selectedGoodsId;

    /**
     * Details of the last tapped goods. showSpecDialog reads its group count from here, not from
     * its own parameter.
     */
    OrderingGoodsDetailsResponseData goodsDetails;

    /**
     * Request codes for LoginActivity: the cart button uses the first and the dialog's add button
     * the second. onActivityResult maps them to pendingCartAction 1 and 2.
     */
    public static int REQUEST_CODE_LOGIN_CART = 10001;
    public static int REQUEST_CODE_LOGIN_DIALOG = 10002;
    /**
     * Copy of the open dialog's attribute groups. Index i here matches slot i of the selection
     * lists and the key String.valueOf(i) in multiChooseMap.
     */
    List<OrderingGoodsDetailsResponseData.GoodsListBean> goodsList;
    /**
     * One entry per group, holding the first and last flexbox index of that group's option tags.
     */
    ArrayList<GoodsSpecPositionBean> specPositions;
    Dialog specDialog;
    TextView tvPrice;
    TextView tvGoodsSpec;
    FlexboxLayout flexTagLayout;
    /**
     * Used only for multi-choice groups (sign "2"). The outer key is the group index as a string,
     * the inner key is the option's flexbox index as a string, and each value holds the option and
     * its chosen flag. The map is created lazily and never cleared; a group's inner map is
     * replaced whenever that group is rebuilt.
     */
    Map<String, Map<String, MultiGoodsBean>> multiChooseMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordering);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);

        // Store data comes only from the launching intent. A missing extra leaves its field null,
        // and storeId is sent unchanged in the category and cart requests.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("store_id");
            storeName = getIntent().getStringExtra("store_name");
            storeAddress = getIntent().getStringExtra("store_address");
            storeBgImgUrl = getIntent().getStringExtra("store_bg_img_url");
            businessEndTime = getIntent().getStringExtra("businessEndTime");
            businessStartTime = getIntent().getStringExtra("businessStartTime");
        }

        isSetStatusBar = false;

        e.a(OrderingActivity.this).b();

        // The order matters: initHeader creates priceFormat and the badge, initLayoutSizes reads
        // userId, initAdapters creates the adapters that setListeners attaches to, and only after
        // that is the first request sent.
        initHeader();
        initLayoutSizes();
        initAdapters();
        setListeners();

        // Starts the chain of categories, then the first category's goods. The cart is loaded
        // separately by onResume.
        loadSpecCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including right after onActivityResult, so a login's
        // pending action is carried out by this load once the response arrives.
        if (CommonUtils.isLogin()) {
            loadShoppingCart(!cartFirstLoad);
        }
    }

    private void initHeader() {
        // Prices are shown with at most two decimals and no trailing zeros: 12.50 becomes "12.5",
        // 10.0 becomes "10" and 3.456 becomes "3.46".
        priceFormat = new DecimalFormat("##.##");

        g_2.a(OrderingActivity.this)
                .a(storeBgImgUrl)
                .c()
                .a(new g[]{new BlurTransformation(OrderingActivity.this, 23, 4)})
                .a(new d<String, b>() {
                    // When the store image fails to load, the fallback mipmap is requested with
                    // the same BlurTransformation arguments. Both callbacks return false, so the
                    // library's normal target handling still runs.
                    @Override
                    public boolean onException(Exception e, String model, j<b> target, boolean isFirstResource) {
                        g_2.a(OrderingActivity.this)
                                .a(R.mipmap.ic_store_ad_empty_bg)
                                .c()
                                .a(new g[]{new BlurTransformation(OrderingActivity.this, 23, 4)})
                                .a(ivOrderingBg);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(b resource, String model, j<b> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(ivOrderingBg);

        // 门店icon;
        g_2.a(OrderingActivity.this)
                .a(storeBgImgUrl)
                .b(R.mipmap.ic_store_ad_empty_bg)
                .a(ivStoreAvatar);

        tvStoreTitleWhite.setText(storeName);
        tvStoreTitle.setText(storeName);
        tvStoreAddress.setText(storeAddress);

        // 初始化角标布局
        if (cartBadge == null) {
            // The badge is created only once, when the field is still null, and is anchored to the
            // cart icon.
            cartBadge = new QBadgeView(OrderingActivity.this);
            cartBadge.a(ivShoppingCart);
            cartBadge.a(0); // 初始数量为0;
            cartBadge.b(ContextCompat.getColor(OrderingActivity.this,
                    R.color.font_red_cb383d)); // 徽章背景颜色;
            cartBadge.c(ContextCompat.getColor(OrderingActivity.this,
                    R.color.white)); // 徽章文本颜色
            cartBadge.d(Gravity.END | Gravity.TOP); // 徽章水平和垂直的对齐方式
            cartBadge.a(new a_2.a_3() {
                @Override
                public void a(int which, a_2 badgeView, View targetView) {
                    if (which == 5) // 拖拽状态为5时清空购物车;
                        clearShoppingCart();
                }
            });
        }
    }

    @OnClick({R.id.iv_go_back, R.id.iv_shopping_cart, R.id.tv_confirm_order,
            R.id.view_gray_bg, R.id.tv_total_price, R.id.tv_clear_shopping_cart, R.id.tv_click_retry})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;

            case R.id.tv_total_price:
            case R.id.iv_shopping_cart:
                // The cart icon and the total price both toggle the cart panel. When the panel is
                // open, either one closes it with the slide-down animation.
                if (layoutShoppingCart.getVisibility() == View.VISIBLE) {
                    layoutShoppingCart.setVisibility(View.GONE);
                    viewGrayBg.setVisibility(View.GONE);
                    layoutShoppingCart.setAnimation(AnimationUtils.moveToViewBottom());
                } else {
                    // Opening the panel needs a login, a handled cart response and a non-empty
                    // cart. Without a login, LoginActivity is started, and the panel opens later
                    // through pendingCartAction 1.
                    if (CommonUtils.isLogin()) {
                        if (cartNotLoaded) {
                            ToastUtils.showShort(getString
                                    (R.string.OrderingActivity_tv_shopping_cart_is_empty));
                            return;
                        }

                        if (cartEmpty) {
                            ToastUtils.showShort(getString
                                    (R.string.OrderingActivity_tv_shopping_cart_is_empty));
                            return;
                        }

                        showCartPanel();
                    } else {
                        Intent intent = new Intent(OrderingActivity.this, LoginActivity.class);
                        intent.putExtra("go_back", true);
                        intent.putExtra("login_back_to_origin", true);
                        startActivityForResult(intent, REQUEST_CODE_LOGIN_CART);
                    }
                }
                break;

            // Retry reloads the categories and, when logged in, loads the cart with needToken
            // false.
            case R.id.tv_click_retry:
                loadSpecCategories();
                if (CommonUtils.isLogin())
                    loadShoppingCart(false);
                break;

            case R.id.tv_confirm_order:
                // Confirm needs a non-empty cart and a login. Without a login the tap does
                // nothing.
                if (cartEmpty) {
                    ToastUtils.showShort(getString(R.string.OrderingActivity_tv_shopping_cart_is_empty));
                    return;
                }

                if (CommonUtils.isLogin()) {
                    Intent i = new Intent(OrderingActivity.this, ConfirmOrderActivity.class);
                    i.putExtra("store_id", storeId);
                    i.putExtra("store_name", storeName);
                    i.putExtra("businessEndTime", businessEndTime);
                    i.putExtra("businessStartTime", businessStartTime);

                    // The panel is closed before ConfirmOrderActivity starts, so it is not left
                    // open when the user comes back.
                    if (layoutShoppingCart.getVisibility() == View.VISIBLE) {
                        layoutShoppingCart.setVisibility(View.GONE);
                        viewGrayBg.setVisibility(View.GONE);
                        layoutShoppingCart.setAnimation(AnimationUtils.moveToViewBottom());
                    }

                    startActivity(i);
                }
                break;

            case R.id.tv_clear_shopping_cart:
                if (CommonUtils.isLogin())
                    clearShoppingCart();
                break;

            // Tapping the dimmed background closes the panel without sending any request.
            case R.id.view_gray_bg:
                layoutShoppingCart.setVisibility(View.GONE);
                viewGrayBg.setVisibility(View.GONE);
                layoutShoppingCart.setAnimation(AnimationUtils.moveToViewBottom());
                break;

            default:
                break;
        }
    }

    private void initLayoutSizes() {
        // userId is read once here. If no user is logged in yet, onActivityResult replaces it
        // after a login.
        userId = CommonUtils.getUserID();
        // 状态栏的高度, 用于适配不同的手机
        statusBarHeight = e.b(OrderingActivity.this);
        // 头像区域的基础内边距
        avatarPaddingBase = (int) ConvertUtils.dp2px(32.5f);
        // 背景图的最大高度
        bgMaxHeight = (int) ConvertUtils.dp2px(111.0f);
        headerHeight = (int) ConvertUtils.dp2px(80.0f); // 头部高度
        bgExpandedHeight = (int) ConvertUtils.dp2px(111.0f);
        bgMinHeight = (int) ConvertUtils.dp2px(80.5f); // 背景图的最小高度

        // The bar view takes the status bar height, and the header row takes the rest of
        // headerHeight. For example, a 240 px header with a 72 px status bar leaves 168 px for the
        // row.
        barView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight));
        layoutHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headerHeight - statusBarHeight));

        // 内容的最大高度为屏幕高度的80%
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // A 1920 px tall screen gives 1536.0.
        maxContentHeight = outMetrics.heightPixels * 0.8;

        // 调整左上角返回按钮位置
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                headerHeight - statusBarHeight);
        // A top margin equal to the status bar height keeps the back button below the status bar,
        // and its height matches the header row.
        ivParams.setMargins((int)(ConvertUtils.dp2px(15.0f)), statusBarHeight, (int)(ConvertUtils.dp2px(15.0f)), 0);

        ivGoBack.setLayoutParams(ivParams);
    }

    @Override
    public void onPause() {
        // Each goods tap builds a new dialog, so the open one is dismissed when the screen pauses,
        // for example when LoginActivity starts from its add button. The selection fields stay
        // set, so pendingCartAction 2 can still use them.
        if (specDialog != null && specDialog.isShowing()) {
            specDialog.dismiss();
        }

        super.onPause();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // The two lists lock each other out: while one list has seen DOWN or MOVE without a
        // following UP, every touch on the other list is consumed and ignored.
        rcvSpecification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true swallows the event, so the category list can neither scroll nor
                // take taps while the goods list is being touched.
                if (goodsTouching) {
                    return true;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                            || motionEvent.getAction() == MotionEvent.ACTION_MOVE) { // 0 or 2
                        specTouching = true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) { // 1
                        specTouching = false;
                    }
                    return false;
                }

            }
        });

        rcvGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (specTouching) {
                    return true;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                            || motionEvent.getAction() == MotionEvent.ACTION_MOVE) { // 0 or 2
                        goodsTouching = true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) { // 1
                        goodsTouching = false;
                    }
                    return false;
                }
            }
        });

        // Both header effects are driven by the same offset, which is 0 when the app bar is fully
        // expanded and becomes more negative as it collapses.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateBgOnScroll(verticalOffset);
                updateTitleOnScroll(verticalOffset);
            }
        });

        rcvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        rcvSpecification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Selecting a category clears every selected flag, marks the tapped one and loads its
        // goods. loadGoodsList may answer from goodsCache without sending a request.
        specAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 记住左边选中的id
                for (int j = 0; j < specAdapter.getData().size(); j++) {
                    specAdapter.getData().get(j).setSelected(false);
                }

                selectedSpecId = specAdapter.getData().get(position).getId();
                specAdapter.getData().get(position).setSelected(true);
                specAdapter.notifyDataSetChanged();

                loadGoodsList();
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick filters repeated taps so that only one details request starts. The
                // goods id and the row's add button are stored for addToCart and for the
                // animation.
                if (!CommonUtils.isFastClick()) {
                    selectedGoodsId = goodsAdapter.getItem(position).getId();
                    addGoodsView = goodsAdapter.getViewByPosition(rcvGoods, position, R.id.iv_add_goods);

                    loadGoodsDetails(selectedGoodsId);
                }
            }
        });

        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderingShoppingCartListResponseData.GDetailVoListBean detailVoList =
                        cartAdapter.getItem(position);

                // Items without a quantity are ignored. quantity is this item's own count, while
                // the badge number counts the whole cart.
                if (detailVoList == null || StringUtils.isEmpty(detailVoList.getQuantity())) {
                    return;
                }

                // 解析商品的数量
                int quantity = Integer.parseInt(detailVoList.getQuantity());

                // 判断购物车的总数量
                int totalQuantity = cartBadge.getBadgeNumber();

                if (view.getId() == R.id.iv_add_goods) {
                    if (cartOpsReady) {
                        cartOpsReady = false;

                        // The add goes ahead only while both the item and the whole cart are below
                        // 15. An item at 3 in a cart of 15 is refused, and the flag is released at
                        // once.
                        try {
                            // 最多只能添加15件商品
                            if (quantity < 15 && totalQuantity < 15) {
                                // The sku sent is the item's mapSubmit from handleShoppingCart,
                                // serialised as a JSON object keyed "0", "1" and so on in
                                // attribute order. The new absolute quantity is sent, not a delta.
                                final String str = new Gson().toJson(detailVoList.getMapSubmit());

                                updateCartQuantity(
                                        detailVoList.getGoodsId(),
                                        str,
                                        String.valueOf(quantity + 1)
                                );
                            } else {
                                ToastUtils.showShort(OrderingActivity.this.getString
                                        (R.string.OrderingActivity_tv_at_most_ninety_nine));
                                cartOpsReady = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (view.getId() == R.id.iv_reduce_goods) {
                    if (cartOpsReady) {
                        cartOpsReady = false;

                        // Decrement sends quantity - 1, so an item at 1 is sent with quantity 0.
                        if (quantity != 0) {
                            final String str = new Gson().toJson(detailVoList.getMapSubmit());

                            updateCartQuantity(
                                    detailVoList.getGoodsId(),
                                    str,
                                    String.valueOf(quantity - 1)
                            );
                        }
                    }
                }
            }
        });
    }

    private void updateBgOnScroll(int verticalOffset) {
        // offset is the collapsed distance in pixels, and it is positive while the bar is scrolled
        // up.
        int offset = -verticalOffset;

        // 图标逐渐显示, 内边距逐渐变为0;
        if (offset <= 100) {
            // The expression reduces to avatarPaddingBase * offset / 100, so the padding grows
            // from 0 at offset 0 to the full base at offset 100. With a 98 px base, offset 50
            // gives 49 px at the sides and 98 px on top.
            int tem = (int) (avatarPaddingBase * (1f - (100f + (float) verticalOffset) / 100f));

            flStoreAvatar.setPadding(tem, tem * 2, tem, 0);

            ivStoreAvatar.setVisibility(View.VISIBLE);
        } else if (offset > 100 && offset <= 328) {
            // Between offsets 101 and 328 the avatar is hidden. Beyond 328 its visibility is left
            // as it already was.
            ivStoreAvatar.setVisibility(View.GONE);
        }

        // The height shrinks one pixel per pixel scrolled and is clamped to [bgMinHeight,
        // bgMaxHeight]. With 333 px and 242 px, offset 50 gives 283 px, and offset 150 gives 183
        // px, which is raised to 242.
        int num = bgMaxHeight + verticalOffset;

        // 背景高度随滚动变化
        if (num < bgMinHeight) // 不能低于最小值
            num = bgMinHeight;
        else if (num >= bgMaxHeight) // 不能超过最大值
            num = bgMaxHeight;

        FrameLayout.LayoutParams ivBgParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, num);

        // 设置背景图高度
        ivOrderingBg.setLayoutParams(ivBgParams);
    }

    private void updateTitleOnScroll(int verticalOffset) {
        // There are four offset bands. Up to 180, the dark title and the address show. From 181 to
        // 292 the dark title fades, and the address is hidden from 270 on. From 293 on, only the
        // white title shows.
        int offset = -verticalOffset;

        // 0-180, 显示黑色的店名
        if (offset <= 180) {
            tvStoreTitle.setVisibility(View.VISIBLE);
            tvStoreTitleWhite.setVisibility(View.INVISIBLE);

            tvStoreTitle.setTextColor(Color.rgb(0x00, 0x00, 0x00));
            tvStoreAddress.setVisibility(View.VISIBLE);

        } else if (offset > 180 && offset < 270) { // 180-270, 店名颜色逐渐变化
            // The grey level is 255 * (1 - (293 + verticalOffset) / 113) and rises with the
            // offset: offset 181 gives 2, offset 200 gives 45 and offset 270 gives 203.
            int tem = (int) (255f * (1.0f - (119.0f + (float) verticalOffset + 174.0f) / (269.0f - 156.0f)));
            tvStoreTitle.setTextColor(Color.rgb(tem, tem, tem));

            tvStoreTitle.setVisibility(View.VISIBLE);
            tvStoreTitleWhite.setVisibility(View.INVISIBLE);

            tvStoreAddress.setVisibility(View.VISIBLE);
        } else if (offset >= 270 && offset < 293) {
            // Same formula as the band above, continuing toward white; offset 292 gives 252.
            int tem = (int) (255f * (1.0f - (119.0f + (float) verticalOffset + 174.0f) / (269.0f - 156.0f)));
            tvStoreTitle.setTextColor(Color.rgb(tem, tem, tem));

            tvStoreTitle.setVisibility(View.VISIBLE);
            tvStoreTitleWhite.setVisibility(View.INVISIBLE);

            tvStoreAddress.setVisibility(View.INVISIBLE);
            tvStoreAddress.setVisibility(View.INVISIBLE);
        } else { // 底部
            // Past 292 the dark title is hidden, and the white copy in the collapsed bar takes its
            // place.
            tvStoreTitle.setVisibility(View.INVISIBLE);

            tvStoreTitleWhite.setVisibility(View.VISIBLE);

            tvStoreAddress.setVisibility(View.INVISIBLE);
        }
    }

    private void initAdapters() {
        // Both lists use vertical LinearLayoutManagers. The goods adapter gets paging through the
        // load-more listener below.
        goodsAdapter = new OrderingGoodsAdapter(goodsData);
        specAdapter = new OrderingSpecificationAdapter(specList);

        specLayoutManager = new LinearLayoutManager(OrderingActivity.this);
        rcvSpecification.setLayoutManager(specLayoutManager);
        goodsLayoutManager = new LinearLayoutManager(OrderingActivity.this);
        rcvGoods.setLayoutManager(goodsLayoutManager);

        rcvSpecification.setAdapter(specAdapter);
        rcvGoods.setAdapter(goodsAdapter);

        goodsAdapter.setLoadMoreView(new CustomLoadMordView());

        // 初始化购物车数据
        ArrayList<OrderingShoppingCartListResponseData.GDetailVoListBean> detailVoLists = new ArrayList<>();
        // The cart panel list starts empty and is filled by handleShoppingCart.
        cartAdapter = new PopupShoppingCartAdapter(detailVoLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderingActivity.this);
        rcvShoppingCart.setLayoutManager(layoutManager);
        rcvShoppingCart.setAdapter(cartAdapter);

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With totalPages 3, triggers fetch pages 2 and then 3. The next trigger finds
                // currentPage at 3 and ends loading.
                if (currentPage < totalPages) {
                    loadNextGoodsPage();
                } else {
                    goodsAdapter.loadMoreEnd();
                }
            }
        }, rcvGoods);
        goodsAdapter.setPreLoadNumber(5);
    }

    /**
     * 加载左侧的商品分类信息
     */
    public void loadSpecCategories() {
        // When isNetworkAvailable() returns false, both lists are hidden and nothing is requested.
        // Unlike a request error, this path shows no error view.
        if (!isNetworkAvailable()) {
            rcvGoods.setVisibility(View.GONE);
            rcvSpecification.setVisibility(View.GONE);
            return;
        }

        OrderingGoodsSpecListRequestData requestData = new OrderingGoodsSpecListRequestData
                (
                        "api.goods.category.goodsCategoryList",
                        storeId
                );

        // The result of this request starts the whole goods chain. tv_click_retry calls it again.
        PCCHttpUtils.postJson(this, requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i(result);
                        showSpecPanel();
                        handleSpecList(result);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {
                        // On a request error both lists are hidden, and the error view offers a
                        // retry.
                        rcvGoods.setVisibility(View.GONE);
                        rcvSpecification.setVisibility(View.GONE);
                        showErrorView();
                    }
                });
    }

    private void handleSpecList(String result) {
        // An empty body is treated the same as an empty category list.
        if (TextUtils.isEmpty(result)) {
            rcvGoods.setVisibility(View.GONE);
            rcvSpecification.setVisibility(View.GONE);
            layoutEmptyGoodsList.setVisibility(View.VISIBLE);
            return;
        }

        try {
            List<OrderingGoodsSpecListResponseData> response = (List<OrderingGoodsSpecListResponseData>)
                    GsonUtils.parseJSON(result,
                    new TypeToken<ArrayList<OrderingGoodsSpecListResponseData>>() {
                    }.getType());
            if (response != null && response.size() > 0) {
                // 显示列表, 隐藏空白提示
                rcvGoods.setVisibility(View.VISIBLE);
                rcvSpecification.setVisibility(View.VISIBLE);
                layoutEmptyGoodsList.setVisibility(View.GONE);

                // 填充分类信息(左侧数据)
                response.get(0).setSelected(true); // 左边第一个, 默认选中

                // 为每个分类初始化缓存
                for (int i = 0; i < response.size(); i++) {
                    // Every returned category gets an empty cache slot. This also discards any
                    // page cached for that id by an earlier load.
                    goodsCache.put(response.get(i).getId(), "");
                }

                // 显示左侧列表(分类标签)
                rcvGoods.setVisibility(View.VISIBLE);
                rcvSpecification.setVisibility(View.VISIBLE);
                // 刷新左侧列表
                specAdapter.setNewData(response);

                // 保存ID, 加载右侧内容
                selectedSpecId = response.get(0).getId();

                // 加载右侧门店商品
                loadGoodsList();
            } else {
                rcvGoods.setVisibility(View.GONE);
                rcvSpecification.setVisibility(View.GONE);
                layoutEmptyGoodsList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure is shown as an empty store, not as an error.
            e.printStackTrace();
            rcvGoods.setVisibility(View.GONE);
            rcvSpecification.setVisibility(View.GONE);
            layoutEmptyGoodsList.setVisibility(View.VISIBLE);
        }
    }

    // 每个分类的商品列表缓存
    Map<String, String> goodsCache = new LinkedHashMap<>();

    /**
     * 加载门店的商品信息, 右侧内容
     */
    public void loadGoodsList() {
        // This check uses NetworkUtils.isConnected and shows the retry view inside the goods list,
        // unlike the category load.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
            return;
        }

        // A category whose cached string is non-empty is shown from cache without a request, and
        // currentPage is reset to 1 on that path too. The cache holds only the first page. Pages
        // appended by load-more are never stored.
        if (goodsCache != null && goodsCache.size() > 0) {
            String response = goodsCache.get(selectedSpecId);

            if (!TextUtils.isEmpty(response)) {
                currentPage = 1;
                handleGoodsList(response);
                return;
            }
        }

        currentPage = 1;
        // The category is captured here so that a late response for an earlier category, for
        // example after the user tapped another one, is dropped in onSuccess.
        final String requestSpecId = selectedSpecId;
        OrderingGoodsListRequestData requestData = new OrderingGoodsListRequestData
                (
                        "api.goods.goodsList",
                        selectedSpecId,
                        String.valueOf(currentPage),
                        String.valueOf(pageSize)
                );

        PCCHttpUtils.postJson(requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i(result);

                        if (!TextUtils.equals(requestSpecId, selectedSpecId))
                            return;

                        // Only code "0" counts as success. Any other code shows the server message
                        // and leaves the list as it was.
                        if (!TextUtils.isEmpty(code) && "0".equals(code))
                            handleGoodsList(result);
                        else
                            ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {
                        // A request failure also replaces the list with the retry view.
                        showNetworkError();
                    }
                });
    }

    private void showNetworkError() {
        // The error layout becomes the adapter's empty view and the data is cleared, so only the
        // retry prompt shows. Its retry reloads the current category, not the category list.
        if (goodsAdapter != null) {
            View errorView = LayoutInflater.from(OrderingActivity.this).inflate(
                    R.layout.layout_network_error, null);
            TextView tvClickRetry = errorView.findViewById(R.id.tv_click_retry);
            tvClickRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadGoodsList();
                }
            });

            goodsAdapter.setEmptyView(errorView);

            goodsAdapter.setNewData(null);
        }
    }

    private void handleGoodsList(String goodsInfo) {
        // An empty body clears the list.
        if (TextUtils.isEmpty(goodsInfo)) {
            if (goodsAdapter != null)
                goodsAdapter.setNewData(null);

            return;
        }

        try {
            goodsListResponse = GsonUtils.parseJSON(
                    goodsInfo,
                    OrderingGoodsListResponseData.class
            );

            // totalPages comes from the parsed response and drives the load-more listener.
            totalPages = goodsListResponse.getTotalPages();

            if (goodsListResponse != null && goodsListResponse.getContent() != null &&
                    goodsListResponse.getContent().size() > 0) {
                goodsAdapter.setNewData(goodsListResponse.getContent());

                // 缓存数据
                if (goodsCache != null && goodsCache.size() > 0) {
                    // Only a non-empty first page is cached, and only into an empty slot, so a
                    // cached page stays until handleSpecList resets that slot.
                    if (TextUtils.isEmpty(goodsCache.get(selectedSpecId))) {
                        goodsCache.put(selectedSpecId, goodsInfo);
                    }
                }
            } else {
                // An empty page clears the list, so the adapter's empty view shows.
                goodsAdapter.setNewData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 两个列表的触摸状态, 同一时间只允许一个列表响应
    boolean specTouching = false;
    /**
     * Each list's touch listener sets its own flag on DOWN or MOVE and clears it on UP.
     */
    boolean goodsTouching = false;

    public void loadNextGoodsPage() {
        // currentPage is advanced before sending and rolled back on error, so a failed page is
        // requested again on the next load-more trigger.
        currentPage += 1;

        // The request uses whatever selectedSpecId holds when it is sent.
        OrderingGoodsListRequestData requestData = new OrderingGoodsListRequestData
                (
                        "api.goods.goodsList",
                        selectedSpecId,
                        String.valueOf(currentPage),
                        String.valueOf(pageSize)
                );

        PCCHttpUtils.postJson(requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i(result);

                        appendGoodsPage(result);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {
                        currentPage -= 1;
                        if (goodsAdapter != null) {
                            goodsAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void appendGoodsPage(String goodsInfo) {
        // An empty body returns before loadMoreComplete is called.
        if (TextUtils.isEmpty(goodsInfo)) {
            return;
        }

        try {
            goodsListResponse = GsonUtils.parseJSON(
                    goodsInfo,
                    OrderingGoodsListResponseData.class
            );

            totalPages = goodsListResponse.getTotalPages();

            if (goodsListResponse != null && goodsListResponse.getContent() != null &&
                    goodsListResponse.getContent().size() > 0) {
                // Appended pages never reach goodsCache, so a category served from the cache
                // starts again at page 1.
                goodsAdapter.addData(goodsListResponse.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loadMoreComplete is also reached after a parse failure, so load more can trigger again.
        goodsAdapter.loadMoreComplete();
    }

    /**
     * 展示属性选择弹窗
     *
     * @param goodsInfo 商品详情
     */
    private void showSpecDialog(final OrderingGoodsDetailsResponseData goodsInfo) {
        // Details can arrive after the screen has started finishing; in that case no dialog is
        // built.
        if (isFinishing()) {
            return;
        }

        // Each call builds a new Dialog and replaces the field. tvGoodsSpec and tvPrice are
        // pointed at its views before buildSpecTags or buildSingleSpec writes to them.
        specDialog = new Dialog(OrderingActivity.this);
        View contentView = LayoutInflater.from(OrderingActivity.this)
                .inflate(R.layout.pop_goods_spec, null);
        TextView tvGoodsName = contentView.findViewById(R.id.tv_goods_name);
        tvGoodsSpec = contentView.findViewById(R.id.tv_goods_spec);
        ImageView ivCloseDialog = contentView.findViewById(R.id.iv_close_dialog);
        ImageView ivGoodsImg = contentView.findViewById(R.id.iv_goods_img);
        ImageView ivGoodsJpg = contentView.findViewById(R.id.iv_goods_jpg);
        ImageView ivGoodsImg2 = contentView.findViewById(R.id.iv_goods_img2);
        tvPrice = contentView.findViewById(R.id.tv_price);
        TextView tvInShoppingcar = contentView.findViewById(R.id.tv_in_shoppingcar);

        // 确认按钮;
        tvInShoppingcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding needs a login. Without one, LoginActivity is started, and
                // pendingCartAction 2 later repeats the add with the selection still held in the
                // fields.
                if (CommonUtils.isLogin()) {
                    if (specDialog != null) {
                        // The dialog closes before the limit check, so an add refused because the
                        // badge shows 15 or more still closes it.
                        specDialog.dismiss();

                        // 加入之前判断数量上限
                        if (cartBadge != null && cartBadge.getBadgeNumber() >= 15) {
                            ToastUtils.showShort(OrderingActivity.this.getString
                                    (R.string.OrderingActivity_tv_at_most_ninety_nine));
                            return;
                        }

                        addToCart();
                    }
                } else {
                    Intent intent = new Intent(OrderingActivity.this, LoginActivity.class);
                    intent.putExtra("go_back", true);
                    intent.putExtra("login_back_to_origin", true);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN_DIALOG);
                }
            }
        });

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specDialog.dismiss();
            }
        });

        tvGoodsName.setText(goodsInfo.getGoodsName());

        // A URL containing ".png" is first loaded as a Bitmap so that its shape picks the view:
        // wider than tall goes to ivGoodsImg, anything else to ivGoodsImg2. All other URLs go to
        // ivGoodsJpg.
        if (goodsInfo.getPicUrl().contains(".png")) {
            g_2
                    .b(getApplicationContext())
                    .a(goodsInfo.getPicUrl())
                    .j()
                    .a(new com.bumptech.glide.g.b.g<Bitmap>() {
                        @Override
                        public void a(Bitmap resource, c_2<? super Bitmap> glideAnimation) {
                            if (resource.getWidth() > resource.getHeight()) {
                                g_2.a(OrderingActivity.this)
                                        .a(goodsInfo.getPicUrl())
                                        .b(R.mipmap.ic_default_coffee)
                                        .a(ivGoodsImg);

                                ivGoodsImg.setVisibility(View.VISIBLE);
                            } else {
                                g_2.a(OrderingActivity.this)
                                        .a(goodsInfo.getPicUrl())
                                        .b(R.mipmap.ic_default_coffee)
                                        .a(ivGoodsImg2);

                                ivGoodsImg2.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            CornerTransform transformation = new CornerTransform(OrderingActivity.this, dp2px(OrderingActivity.this, 4));
            transformation.setExceptCorner(true, true, false, false);

            g_2
                    .a(OrderingActivity.this)
                    .a(goodsInfo.getPicUrl())
                    .j()
                    .a(true)
                    .a(R.mipmap.ic_default_coffee)
                    .b(R.mipmap.ic_default_coffee)
                    .a(ivGoodsJpg);

            ivGoodsJpg.setVisibility(View.VISIBLE);
        }

        // A single group uses buildSingleSpec, which records selections without creating tag
        // views. Two or more groups get one tag per option in the flexbox.
        if (goodsDetails.getGoodsList().size() == 1) {
            // 单项选择
            buildSingleSpec(goodsInfo.getGoodsList());
        } else { // > 1

            // 多规格
            flexTagLayout = contentView.findViewById(R.id.fbl_tag);
            // Existing children are removed first, because buildSpecTags counts child indices from
            // 0 and those counts must match the child positions.
            flexTagLayout.removeAllViewsInLayout();
            buildSpecTags(goodsInfo.getGoodsList());
        }

        // 设置contentView
        specDialog.setContentView(contentView);

        // 获取Dialog布局的参数对象
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = specDialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is set to 85% of the display width, for example 918 px on a 1080 px
        // display. The height is left to the layout.
        lp.width = (int) (display.getWidth() * 0.85); //设置宽度
        dialogWindow.setAttributes(lp);

        specDialog.show();
    }

    private void buildSpecTags(List<OrderingGoodsDetailsResponseData.GoodsListBean> goodsList) {
        // An empty group list returns before any selection state is reset.
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }

        // 更新绑定的数据源
        this.goodsList = new ArrayList<>();
        // A copy of the group list is kept so that later clicks can read each group's sign and
        // choose flag by group index.
        this.goodsList.addAll(goodsList);

        // 初始化选择项(初始化长度)
        selectedPositions = new ArrayList<>();
        selectedNames = new ArrayList<>();
        selectedPrices = new ArrayList<>();
        selectedSpecIds = new ArrayList<>(); // 提交购物车用的SKU id
        selectedAttrIds = new ArrayList<>();

        // Every slot starts empty, so a group with no pick contributes -1, an empty name, price 0
        // and empty ids.
        for (int i = 0; i < this.goodsList.size(); i++) { // 按规格组数量初始化
            selectedPositions.add(-1); // 选中的标签, 初始化为-1
            selectedNames.add("");
            selectedPrices.add(0.0f);
            selectedSpecIds.add("");
            selectedAttrIds.add("");
        }

        // 获取选择项的位置
        specPositions = new ArrayList<>();
        // 表格视图索引
        int flbTagIndex = 0;

        // 遍历商品的大分类
        for (int i = 0; i < this.goodsList.size(); i++) {
            // 规格组标题
            TextView tvTitle = new TextView(OrderingActivity.this);
            // Each group starts with a title TextView in the flexbox, and the title takes one
            // child index before the group's option tags.
            tvTitle.setText(String.format(getString(R.string.common_colon2), this.goodsList.get(i).getName()));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_11));
            tvTitle.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color.font_gray_686868));
            tvTitle.setBackgroundColor(Color.WHITE);
            tvTitle.setGravity(Gravity.LEFT);
            FlexboxLayout.LayoutParams titleParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, 0, 0, (int) ConvertUtils.dp2px(2.0f));
            tvTitle.setLayoutParams(titleParams);
            if (flexTagLayout != null) {
                flexTagLayout.addView(tvTitle);
            }

            // firstValid is the index of the group's first option, one past its title. With groups
            // of 2 and 3 options, the titles sit at 0 and 3 and the options at 1-2 and 4-6, giving
            // ranges (1,2) and (4,6).
            int firstValid = flbTagIndex + 1;
            boolean isChoose = false;
            boolean isDouble = false;

            // Sign "0" means an optional single choice, "1" a required single choice and "2" multi
            // choice with a fresh option map for this group. Any other value is handled like "1".
            if (this.goodsList.get(i).getSign().equals("0")) {
            } else {
                if (this.goodsList.get(i).getSign().equals("1")) {
                    isChoose = true;
                } else {
                    if (this.goodsList.get(i).getSign().equals("2")) {
                        isDouble = true;

                        // 多选
                        if (multiChooseMap == null) {
                            multiChooseMap = new HashMap<>();
                        }

                        Map<String, MultiGoodsBean> isDoubleChooseHashMap = new HashMap<>();
                        multiChooseMap.put(String.valueOf(i), isDoubleChooseHashMap);
                    } else {
                        isChoose = true;
                    }
                }
            }

            // 当前记录的坐标是多少
            flbTagIndex += 1;

            int size = this.goodsList.get(i).getGoodsAttrList().size();

            for (int j = 0; j < size; j++) {
                addSpecTextView(
                        this.goodsList.get(i).getGoodsAttrList().get(j),
                        i, // 规格组下标
                        flbTagIndex, // 在FlexboxLayout中的下标
                        j,
                        isChoose,
                        isDouble
                );

                // 每添加一个标签, 下标加1
                flbTagIndex += 1;
            }

            // 记录有效的位置, 只需要记录坐标
            GoodsSpecPositionBean goodsSpecPositionBean = new GoodsSpecPositionBean(firstValid, flbTagIndex - 1);
            specPositions.add(goodsSpecPositionBean);
        }

        // 初始化规格分类提示信息
        refreshSpecSummary();

        // 刷新合计
        updateTotalPrice();
    }

    private void buildSingleSpec(List<OrderingGoodsDetailsResponseData.GoodsListBean> goodsList) {
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }

        // 更新绑定的数据源
        this.goodsList = new ArrayList<>();
        // The same fields as in buildSpecTags are reset here, so refreshSpecSummary and
        // updateTotalPrice work for both kinds of dialog.
        this.goodsList.addAll(goodsList);

        // 初始化选择项(初始化长度)
        selectedPositions = new ArrayList<>();
        selectedNames = new ArrayList<>();
        selectedPrices = new ArrayList<>();
        selectedSpecIds = new ArrayList<>(); // 提交购物车用的SKU id
        selectedAttrIds = new ArrayList<>();

        for (int i = 0; i < this.goodsList.size(); i++) { // 按规格组数量初始化
            selectedPositions.add(-1); // 选中的标签, 初始化为-1
            selectedNames.add("");
            selectedPrices.add(0.0f);
            selectedSpecIds.add("");
            selectedAttrIds.add("");
        }

        // 获取选择项的位置
        specPositions = new ArrayList<>();
        // 表格视图索引
        int flbTagIndex = 0;

        // 遍历商品的大分类
        for (int i = 0; i < this.goodsList.size(); i++) {
            // Indices are counted as if a title and tags existed, so selectedPositions and
            // specPositions hold the same numbers that buildSpecTags would produce.
            int firstValid = flbTagIndex + 1;
            boolean isChoose = false;
            boolean isDouble = false;

            if (this.goodsList.get(i).getSign().equals("0")) {

            } else {
                if (this.goodsList.get(i).getSign().equals("1")) {
                    isChoose = true;
                } else {
                    if (this.goodsList.get(i).getSign().equals("2")) {
                        isDouble = true;

                        // 多选
                        if (multiChooseMap == null) {
                            multiChooseMap = new HashMap<>();
                        }

                        Map<String, MultiGoodsBean> isDoubleChooseHashMap = new HashMap<>();
                        multiChooseMap.put(String.valueOf(i), isDoubleChooseHashMap);
                    } else {
                        isChoose = true;
                    }
                }
            }

            // 当前记录的坐标是多少
            flbTagIndex += 1;

            int size = this.goodsList.get(i).getGoodsAttrList().size();

            for (int j = 0; j < size; j++) {
                // Each option is recorded without a view. In a required group the first usable
                // option becomes the selection, and that selection is what gets added to the cart.
                registerSingleSpecItem(
                        this.goodsList.get(i).getGoodsAttrList().get(j),
                        i, // 规格组下标
                        flbTagIndex, // 在FlexboxLayout中的下标
                        j,
                        isChoose,
                        isDouble
                );

                // 每添加一个选项, 下标加1
                flbTagIndex += 1;
            }

            // 记录有效的位置, 只需要记录坐标
            GoodsSpecPositionBean goodsSpecPositionBean = new GoodsSpecPositionBean(firstValid, flbTagIndex - 1);
            specPositions.add(goodsSpecPositionBean);
        }

        // 初始化规格分类提示信息
        refreshSpecSummary();

        // 刷新合计
        updateTotalPrice();
    }

    private void addSpecTextView(
            OrderingGoodsDetailsResponseData.GoodsListBean.GoodsAttrListBean goodsAttrListBean,
            int firstPosition,
            int endPosition, // 表格视图索引, 全局++
            int attrIndex, // 在范围内的位置++
            boolean isChoose,
            boolean isDounle
    ) {
        final TextView tv = new TextView(OrderingActivity.this);

        try {
            // The label is the option name, followed by the formatted price when the price is
            // non-zero. A price of 2.5 is formatted as "2.5" and inserted into
            // common_price_with_one_space; a price of 0 shows the name alone, and any formatting
            // error also falls back to the name.
            tv.setText(goodsAttrListBean.getName() + (goodsAttrListBean.getPrice() != 0.0f ? String.format(getString
                    (R.string.common_price_with_one_space), priceFormat.format(goodsAttrListBean.getPrice())) : ""));
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText(goodsAttrListBean.getName());
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.font_13));
        tv.setGravity(Gravity.CENTER);

        // The tag holds the group index, flexbox index, price, ids and group kind, which is
        // everything onSpecClick needs.
        GoodsSpecDetailsBean bean = new GoodsSpecDetailsBean(
                firstPosition,
                endPosition,
                goodsAttrListBean.getPrice(),
                goodsAttrListBean.getSkuId(),
                goodsAttrListBean.getGoodsAttrId(),
                isChoose,
                isDounle,
                goodsAttrListBean.getName()
        );
        tv.setTag(bean);

        // Options flagged as failed get no click listener and a grey style. They are never
        // preselected and never entered into multiChooseMap.
        if (!goodsAttrListBean.isFailed()) {
            // 默认都加上选择的点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSpecClick((TextView) tv);
                }
            });

            // In a multi-choice group, each usable option is entered under its flexbox index,
            // starting unselected.
            if (isDounle && multiChooseMap != null) {
                Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                        get(String.valueOf(firstPosition));

                if (isDoubleChooseHashMap != null) {
                    isDoubleChooseHashMap.put(String.valueOf(endPosition), new MultiGoodsBean(
                            endPosition,
                            goodsAttrListBean.getName(),
                            goodsAttrListBean.getPrice(),
                            goodsAttrListBean.getGoodsAttrId(),
                            goodsAttrListBean.getSkuId(),
                            false
                    ));

                    multiChooseMap.put(String.valueOf(firstPosition), isDoubleChooseHashMap);
                }
            }

            // 预选必须, 单选, 多选没有预选;
            if (!goodsList.get(firstPosition).isChoose()) {
                // The group's choose flag records that a default has already been taken. In a
                // required group only the first usable option is preselected and drawn red; later
                // options, and every option of an optional group, are drawn unselected.
                if (isChoose) {
                    selectedPositions.set(firstPosition, endPosition);
                    selectedNames.set(firstPosition, goodsAttrListBean.getName()); // 默认选中文字
                    selectedPrices.set(firstPosition, goodsAttrListBean.getPrice());
                    selectedSpecIds.set(firstPosition, goodsAttrListBean.getSkuId());
                    selectedAttrIds.set(firstPosition, goodsAttrListBean.getGoodsAttrId());

                    tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                            .bg_red_c1272d));
                    tv.setBackgroundResource(R.drawable.corners_f7e9e9_with_4dp_radius);

                    goodsList.get(firstPosition).setChoose(true);
                } else {
                    tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                            .font_gray_333333));
                    tv.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);
                }
            } else {
                tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                        .font_gray_333333));
                tv.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);
            }
        } else {
            tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                    .font_gray_999999));
            tv.setBackgroundResource(R.drawable.corners_dfdfdf_with_4dp_radius);
        }

        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setMargins(0, 0, (int) ConvertUtils.dp2px(10f), (int) ConvertUtils.dp2px(10f));
        tv.setLayoutParams(flp);

        tv.setMinWidth(200);
        tv.setMinimumWidth(200); // 强制最小宽度

        // 添加进布局
        flexTagLayout.addView(tv);
    }

    private void registerSingleSpecItem(
            OrderingGoodsDetailsResponseData.GoodsListBean.GoodsAttrListBean goodsAttrListBean,
            int firstPosition,
            int endPosition, // 表格视图索引, 全局++
            int attrIndex, //范围的某个选项++
            boolean isChoose,
            boolean isDounle
    ) {
        // The TextView is never added to a layout. It only carries the same GoodsSpecDetailsBean
        // tag that addSpecTextView sets.
        final TextView tv = new TextView(OrderingActivity.this);

        GoodsSpecDetailsBean bean = new GoodsSpecDetailsBean(
                firstPosition,
                endPosition,
                goodsAttrListBean.getPrice(),
                goodsAttrListBean.getSkuId(),
                goodsAttrListBean.getGoodsAttrId(),
                isChoose,
                isDounle,
                goodsAttrListBean.getName()
        );
        tv.setTag(bean);

        // Failed options are skipped entirely, so a required group whose options all failed keeps
        // position -1 and empty ids.
        if (!goodsAttrListBean.isFailed()) {
            if (isDounle && multiChooseMap != null) {
                Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                        get(String.valueOf(firstPosition));

                if (isDoubleChooseHashMap != null) {
                    isDoubleChooseHashMap.put(String.valueOf(endPosition), new MultiGoodsBean(
                            endPosition,
                            goodsAttrListBean.getName(),
                            goodsAttrListBean.getPrice(),
                            goodsAttrListBean.getGoodsAttrId(),
                            goodsAttrListBean.getSkuId(),
                            false
                    ));

                    multiChooseMap.put(String.valueOf(firstPosition), isDoubleChooseHashMap);
                }
            }

            // 预选必须, 单选, 多选没有预选;
            if (!goodsList.get(firstPosition).isChoose()) {
                if (isChoose) {
                    selectedPositions.set(firstPosition, endPosition);
                    selectedNames.set(firstPosition, goodsAttrListBean.getName()); // 默认选中文字
                    selectedPrices.set(firstPosition, goodsAttrListBean.getPrice());
                    selectedSpecIds.set(firstPosition, goodsAttrListBean.getSkuId());
                    selectedAttrIds.set(firstPosition, goodsAttrListBean.getGoodsAttrId());

                    goodsList.get(firstPosition).setChoose(true);
                }
            }
        }
    }

    private void onSpecClick(TextView tv) {
        GoodsSpecDetailsBean bean = (GoodsSpecDetailsBean) tv.getTag();
        int firstPosition = bean.getFirstPosition();
        int endPosition = bean.getEndPosition();
        boolean isChoose = bean.isMustChoose();
        boolean isDounle = bean.isMultiChoose();

        // Multi-choice options toggle independently. The flag in multiChooseMap is their only
        // record, and the parallel lists stay empty for that group.
        if (isDounle) {
            Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                    get(String.valueOf(firstPosition));
            MultiGoodsBean multiGoodsBean = isDoubleChooseHashMap.get(String.valueOf(endPosition));

            boolean multiSelect = multiGoodsBean.isChoose(); // 保存原本的选中状态

            // A selected option is drawn back to grey and an unselected one to red, and then the
            // flag is flipped.
            if (multiSelect) {
                tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                        .font_gray_333333));
                tv.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);
            } else {
                tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                        .bg_red_c1272d));
                tv.setBackgroundResource(R.drawable.corners_f7e9e9_with_4dp_radius);
            }

            multiGoodsBean.setChoose(!multiSelect);
            isDoubleChooseHashMap.put(String.valueOf(endPosition), multiGoodsBean);
            multiChooseMap.put(String.valueOf(firstPosition), isDoubleChooseHashMap);

            refreshSpecSummary();
            // 刷新合计
            updateTotalPrice();

        } else {
            // 点击已选中项目: 非必选时取消选中
            if (endPosition == (int) selectedPositions.get(firstPosition)) {
                // Tapping the current choice clears it only in an optional group. In a required
                // group the tap is ignored, so one option always stays selected.
                if (!isChoose) {
                    tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                            .font_gray_333333));
                    tv.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);

                    selectedPositions.set(firstPosition, -1);
                    selectedNames.set(firstPosition, "");
                    selectedPrices.set(firstPosition, 0.0f);
                    selectedSpecIds.set(firstPosition, "");
                    selectedAttrIds.set(firstPosition, "");

                    refreshSpecSummary();
                    // 刷新合计
                    updateTotalPrice();
                    return;
                }
                return;
            }

            // For a different option in a single-choice group, the new tag turns red, the
            // previously selected tag is restyled grey, and the slot takes the new option's
            // values.
            tv.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color.bg_red_c1272d));
            tv.setBackgroundResource(R.drawable.corners_f7e9e9_with_4dp_radius);

            // 多选不需要改变之前的状态
            if (!isDounle) {
                // The previous index is looked up in flexTagLayout, and the result is restyled
                // only when a view comes back.
                TextView tvPrevious = (TextView) flexTagLayout.a(selectedPositions.get(firstPosition));
                if (tvPrevious != null) {
                    tvPrevious.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                            .font_gray_333333));
                    tvPrevious.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);
                }
            }

            selectedPositions.set(firstPosition, endPosition);
            selectedNames.set(firstPosition, bean.getSpecName());
            selectedPrices.set(firstPosition, bean.getPrice());
            selectedSpecIds.set(firstPosition, bean.getSpecId());
            selectedAttrIds.set(firstPosition, bean.getAttrId());

            refreshSpecSummary();
            // 刷新合计
            updateTotalPrice();
        }

    }

    // 刷新规格分类提示信息
    private void refreshSpecSummary() {
        // The summary is built group by group in order. The names Large and Hot with no multi
        // choices give "Large/Hot" once the trailing slash is cut. For multi groups, every chosen
        // option string is added in the inner HashMap's iteration order.
        String summary = "";

        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getSign().equals("2")) {
                Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                        get(String.valueOf(i));

                for (String key : isDoubleChooseHashMap.keySet()) {
                    MultiGoodsBean multiGoodsBean = isDoubleChooseHashMap.get(key);
                    if (multiGoodsBean != null && multiGoodsBean.isChoose() && !TextUtils.isEmpty(multiGoodsBean.getmChooseListStr()))
                        summary += multiGoodsBean.getmChooseListStr() + "/";
                }
            } else {
                if (!TextUtils.isEmpty(selectedNames.get(i)))
                    summary += selectedNames.get(i) + "/";
            }
        }

        // An empty summary clears the text instead of formatting an empty string into the
        // resource.
        if (summary.length() > 0) {
            tvGoodsSpec.setText(String.format(
                    getString(R.string.OrderingActivity_tv_choose_goods_spec),
                    summary.substring(0, summary.length() - 1))); // 去掉末尾的"/"
        } else {
            tvGoodsSpec.setText("");
        }
    }

    /**
     * 刷新商品总价
     */
    public void updateTotalPrice() {
        // Prices are summed as BigDecimal values built from Float.toString, so 0.1f plus 0.2f
        // gives exactly 0.3 before formatting, and 12.5 plus 3 shows as "15.5".
        BigDecimal decimal = new BigDecimal(Float.toString(0.0f));

        for (int k = 0; k < selectedPrices.size(); k++) {
            // A multi group adds only chosen options with a positive price. Every other group adds
            // its slot price, which is 0 when nothing is chosen.
            if (goodsList.get(k).getSign().equals("2")) {
                Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                        get(String.valueOf(k));

                for (String key : isDoubleChooseHashMap.keySet()) {
                    MultiGoodsBean multiGoodsBean = isDoubleChooseHashMap.get(key);
                    if (multiGoodsBean != null && multiGoodsBean.isChoose()) {
                        if (multiGoodsBean.getmChoosePrice() > 0)
                            decimal = decimal.add(new BigDecimal(Float.toString(multiGoodsBean.getmChoosePrice())));
                    }
                }
            } else {
                decimal = decimal.add(new BigDecimal(Float.toString(selectedPrices.get(k))));
            }
        }

        // The sum is converted back to float only for priceFormat, which shows at most two
        // decimals.
        tvPrice.setText(String.format(
                getString(R.string.common_price_with_one_space_other),
                priceFormat.format(decimal.floatValue())
        ));
    }

    public void loadGoodsDetails(String goodsId) {
        OrderingGoodsDetailsRequestData requestData = new OrderingGoodsDetailsRequestData(
                "api.goods.goodsInfo",
                goodsId
        );

        // On code "0", handleGoodsDetails opens the dialog. Other codes show the server message,
        // and request errors are silent.
        PCCHttpUtils.postJson(this, requestData, goodsId,
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i(result);

                        if (!TextUtils.isEmpty(code) && "0".equals(code))
                            handleGoodsDetails(result);
                        else
                            ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {

                    }
                });
    }

    private void handleGoodsDetails(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        // The parsed result replaces goodsDetails, which showSpecDialog reads.
        goodsDetails = GsonUtils.parseJSON(result, OrderingGoodsDetailsResponseData.class);

        if (goodsDetails != null &&
                goodsDetails.getGoodsList() != null &&
                goodsDetails.getGoodsList().size() > 0) {
            // 商品规格列表
            if (goodsDetails.getGoodsList().size() == 1) {
                // A single group opens the dialog only when it has options; otherwise nothing is
                // shown and no toast appears. Two or more groups always open it.
                if (goodsDetails.getGoodsList().get(0).getGoodsAttrList() != null &&
                        goodsDetails.getGoodsList().get(0).getGoodsAttrList().size() > 0) {
                    showSpecDialog(goodsDetails);
                }
            } else if (goodsDetails.getGoodsList().size() > 1) {
                showSpecDialog(goodsDetails);
            }
        } else {
            // Missing or empty groups produce a toast instead of a dialog.
            ToastUtils.showShort(getString(R.string.OrderingActivity_tv_goods_details_is_empty));
        }
    }

    // 购物车
    OrderingShoppingCartListResponseData shoppingCartResponse;

    private void loadShoppingCart(boolean needToken) {
        // The request carries storeId and the userId field, so userId must be refreshed after a
        // login before this runs.
        OrderingShoppingCartListRequestData requestData = new OrderingShoppingCartListRequestData(
                "shoppingCart.list",
                storeId,
                userId
        );

        // needToken decides whether the activity or null is passed as the first postJson argument.
        // cartFirstLoad is cleared only on a successful response, so onResume keeps passing false
        // until one succeeds.
        PCCHttpUtils.postJson(needToken ? this : null, requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        if (!TextUtils.isEmpty(code) && "0".equals(code)) {
                            LogUtils.i("data--------" + result);

                            handleShoppingCart(result);

                            cartFirstLoad = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {

                    }
                });
    }

    private void handleShoppingCart(String goodsList) {
        // An empty body, including the null passed from clearShoppingCart, only resets the UI and
        // returns. The cartNotLoaded and cartOpsReady updates at the end are skipped on this path.
        if (TextUtils.isEmpty(goodsList)) {
            showEmptyCart();
            return;
        }

        shoppingCartResponse = GsonUtils.parseJSON(
                goodsList,
                OrderingShoppingCartListResponseData.class
        );

        if (shoppingCartResponse == null || shoppingCartResponse.getGDetailVoList() == null ||
                shoppingCartResponse.getGDetailVoList().size() <= 0) {
            // An empty item list also resets the UI, but then still reaches the flag updates at
            // the end.
            showEmptyCart();
        } else {
            cartEmpty = false;
            // cartCount is recomputed from zero, and an unparsable quantity counts as 0.
            cartCount = 0;

            // 遍历
            for (int i = 0;
                 i < shoppingCartResponse.getGDetailVoList().size();
                 i++) {
                List<OrderingShoppingCartListResponseData.GDetailVoListBean.GAttrListBean> gAttrListBeanList = shoppingCartResponse.getGDetailVoList().get(i).getGAttrList();

                // 商品项优先生成键值对, 用于赋值到未来的post参数
                Map<String, String> mChooseIds = new HashMap<>();
                // Each item gets two maps built from its attribute ids. mapSpec uses each id as
                // both key and value, acting as a set that findNextQuantity compares with the
                // dialog's picks. mapSubmit keys the ids "0", "1" and so on in order for quantity
                // edits.
                Map<String, String> mSubmitIds = new LinkedHashMap<>();

                int quantity = 0;

                try {
                    quantity = Integer.parseInt(shoppingCartResponse.getGDetailVoList().get(i).getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                cartCount += quantity;

                String spec = "";

                // spec joins the attribute names with "/", so Large and Hot give "Large/Hot", with
                // no slash after the last name.
                for (int j = 0; j < gAttrListBeanList.size(); j++) {
                    if (j == gAttrListBeanList.size() - 1) {
                        spec += gAttrListBeanList.get(j).getName();
                    } else {
                        spec += gAttrListBeanList.get(j).getName() + "/";
                    }

                    mChooseIds.put(gAttrListBeanList.get(j).getId(),
                            gAttrListBeanList.get(j).getId());
                    mSubmitIds.put(String.valueOf(j),
                            gAttrListBeanList.get(j).getId());
                }

                shoppingCartResponse.getGDetailVoList().get(i).setSpec(spec);

                shoppingCartResponse.getGDetailVoList().get(i).setMapSpec(mChooseIds);

                // 用于更新购物车数量时提交的数据
                shoppingCartResponse.getGDetailVoList().get(i).setMapSubmit(mSubmitIds);
            }

            // The rebuilt items replace the cart panel list.
            cartAdapter.setNewData(shoppingCartResponse.getGDetailVoList());

            // The server's total price string is shown as sent. An empty value leaves the previous
            // text in place.
            if (!TextUtils.isEmpty(shoppingCartResponse.getTotalPrice())) {
                tvTotalPrice.setText(String.format(
                        getString(R.string.common_price_with_one_space_other),
                        shoppingCartResponse.getTotalPrice()
                ));
            }

            // Items of 2 and 3 give a cartCount of 5, which is passed to the badge. The 15-item
            // checks read getBadgeNumber.
            if (cartBadge != null)
                cartBadge.a(cartCount);

            // Sets the active styles for the confirm button and the total bar; showEmptyCart sets
            // the inactive ones.
            if (tvConfirmOrder != null) {
                tvConfirmOrder.setTextColor(ContextCompat.getColor(OrderingActivity.this,
                        R.color.white));
                tvConfirmOrder.setBackgroundResource(R.drawable.selector_common_button);
            }

            if (tvTotalPrice != null) {
                tvTotalPrice.setTypeface(Typeface.DEFAULT_BOLD);
                tvTotalPrice.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                        .white));
                tvTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.font_19));
            }

            if (ivShoppingCart != null)
                ivShoppingCart.setImageResource(R.mipmap.pic_cart_normal);

            // 登录状态购物车显示完毕
            if (pendingCartAction == 1) {
                // Deferred login actions run now that the cart is known. 1 opens the panel; 2 adds
                // the dialog's selection unless the badge is at 15 or more. Both are then set to
                // -1.
                showCartPanel();
                pendingCartAction = -1;
            } else if (pendingCartAction == 2) {
                if (specDialog != null) {
                    specDialog.dismiss();

                    // 限制加入之前判断
                    if (cartBadge != null && cartBadge.getBadgeNumber() >= 15) {
                        ToastUtils.showShort(OrderingActivity.this.getString
                                (R.string.OrderingActivity_tv_at_most_ninety_nine));
                    } else {
                        addToCart();
                    }
                }
                pendingCartAction = -1;
            }
        }

        // These updates run after any parsed response, empty or not, which lets the panel open and
        // the +/- buttons work.
        cartNotLoaded = false;
        cartOpsReady = true;
    }

    private void showEmptyCart() {
        // 重置角标
        if (cartBadge != null)
            cartBadge.a(0); // 数量置为0;

        // Sets the inactive styling for the bar; handleShoppingCart reverses it when items arrive.
        tvTotalPrice.setTypeface(Typeface.DEFAULT);
        tvTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.font_15));
        tvConfirmOrder.setTextColor(ContextCompat.getColor(OrderingActivity.this,
                R.color.font_white_bdbdbd));
        tvConfirmOrder.setBackgroundResource(R.drawable.selector_unselected_button);
        tvTotalPrice.setText(getString(R.string.OrderingActivity_tv_empty_shopping_cart));
        tvTotalPrice.setTextColor(ContextCompat.getColor(OrderingActivity.this, R.color
                .font_white_bdbdbd));

        cartEmpty = true;

        if (cartAdapter != null) {
            cartAdapter.setNewData(null);

            // The panel is closed only when both it and the dimmed background are visible.
            if (layoutShoppingCart.getVisibility() == View.VISIBLE &&
                    viewGrayBg.getVisibility() == View.VISIBLE) {
                layoutShoppingCart.setVisibility(View.GONE);
                viewGrayBg.setVisibility(View.GONE);
                layoutShoppingCart.setAnimation(AnimationUtils.moveToViewBottom());
            }
        }

        if (ivShoppingCart != null)
            ivShoppingCart.setImageResource(R.mipmap.pic_cart_select);

        // 登录状态购物车已经为空
        if (pendingCartAction == 2) {
            // pendingCartAction 2 still adds the selection to an empty cart. Action 1 is dropped
            // because an empty cart has no panel to open.
            if (specDialog != null) {
                specDialog.dismiss();

                // 限制加入之前判断
                if (cartBadge != null && cartBadge.getBadgeNumber() >= 15) {
                    ToastUtils.showShort(OrderingActivity.this.getString
                            (R.string.OrderingActivity_tv_at_most_ninety_nine));
                    return;
                }

                addToCart();
            }
            pendingCartAction = -1;
        } else if (pendingCartAction == 1) {
            pendingCartAction = -1;
        }
    }

    private void clearShoppingCart() {
        // Reads CommonUtils.getUserID() at call time instead of using the userId field.
        OrderingClearShoppingCartRequestData requestData = new OrderingClearShoppingCartRequestData(
                "shoppingCart.remove",
                CommonUtils.getUserID(),
                storeId
        );

        PCCHttpUtils.postJson(this, requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        // On code "0", the server message is shown and the cart UI is emptied
                        // locally through handleShoppingCart(null). Other codes and request errors
                        // change nothing.
                        if ("0".equals(code)) {
                            ToastUtils.showShort(msg);
                            cartEmpty = true;
                            handleShoppingCart(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {

                    }
                });
    }

    private int findNextQuantity() {
        // Returns the quantity to submit for the current dialog selection: the existing count plus
        // one when a cart item's mapSpec equals the chosen id set, otherwise 1.
        if (shoppingCartResponse != null &&
                shoppingCartResponse.getGDetailVoList() != null &&
                shoppingCartResponse.getGDetailVoList().size() > 0) {
            List<OrderingShoppingCartListResponseData.GDetailVoListBean> detailVos = cartAdapter.getData();

            if (detailVos != null && detailVos.size() > 0) {
                // mChooseId is used as a set, with each chosen id mapped to itself, matching how
                // handleShoppingCart fills mapSpec.
                Map<String, String> mChooseId = new HashMap<>();

                for (int i = 0; i < selectedSpecIds.size(); i++) {
                    LogUtils.i("aaa chooseid.size--------" + selectedSpecIds.size() + "  sign-----" + goodsList.get(i).getSign());

                    if (goodsList.get(i).getSign().equals("2")) {
                        Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                                get(String.valueOf(i));

                        for (String key : isDoubleChooseHashMap.keySet()) {
                            MultiGoodsBean multiGoodsBean = isDoubleChooseHashMap.get(key);
                            if (multiGoodsBean != null && multiGoodsBean.isChoose()) {
                                // A multi option counts only when both its attr id and its id are
                                // non-empty.
                                if (!TextUtils.isEmpty(multiGoodsBean.getmChooseAttrId()) &&
                                        !TextUtils.isEmpty(multiGoodsBean.getmChooseId())) {
                                    mChooseId.put(multiGoodsBean.getmChooseId(),
                                            multiGoodsBean.getmChooseId());
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(selectedSpecIds.get(i))) {
                            mChooseId.put(selectedSpecIds.get(i), selectedSpecIds.get(i));
                        }
                    }
                }

                // 查找
                boolean foundMap = false;
                int pos = 0;

                for (int i = 0; i < detailVos.size(); i++) {
                    if (detailVos.get(i).getMapSpec() != null) {
                        // Map equality ignores order, so picking ids A then B matches an item
                        // whose mapSpec holds B and A.
                        if (detailVos.get(i).getMapSpec().equals(mChooseId)) {
                            foundMap = true;
                            pos = i;
                            break;
                        }
                    }
                }

                if (foundMap) {
                    int quantity = 0;

                    try {
                        quantity = Integer.parseInt(detailVos.get(pos).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // An item whose quantity cannot be parsed is treated as if it were absent.
                        return 1;
                    }

                    quantity += 1;
                    return quantity;
                } else {
                    return 1;
                }
            } else {
                // is empty or null
                return 1;
            }
        } else {
            // is empty or null
            return 1;
        }
    }

    private void addToCart() {
        // The quantity is absolute: an identical item already at 2 is sent as 3.
        int quantity = findNextQuantity();

        // 保存本次添加的规格
        int itemLength = selectedSpecIds.size();
        Map<String, String> mChooseId = new LinkedHashMap<>(); // 这个是post的时候提交的参数, 需要注意是SKU id 这里做处理
        int index = 0;

        // Keys run "0", "1" and so on across all groups in order. A multi group adds one key per
        // chosen option that has an id; every other group adds one key even when its id is empty.
        // A size id followed by two chosen toppings gives keys 0, 1 and 2.
        for (int i = 0; i < itemLength; i++) {
            if (goodsList.get(i).getSign().equals("2")) {
                Map<String, MultiGoodsBean> isDoubleChooseHashMap = multiChooseMap.
                        get(String.valueOf(i));

                for (String key : isDoubleChooseHashMap.keySet()) {
                    MultiGoodsBean multiGoodsBean = isDoubleChooseHashMap.get(key);
                    if (multiGoodsBean != null && multiGoodsBean.isChoose()) {
                        if (!TextUtils.isEmpty(multiGoodsBean.getmChooseId())) {
                            mChooseId.put(String.valueOf(index), multiGoodsBean.getmChooseId());

                            index += 1;
                        }
                    }
                }
            } else {
                mChooseId.put(String.valueOf(index), selectedSpecIds.get(i));

                index += 1;
            }
        }

        String value = "";

        // With no groups, the sku value stays an empty string.
        if (mChooseId != null && mChooseId.size() > 0) {
            value = new Gson().toJson(mChooseId);
        }

        OrderingAddGoodsRequestData requestData = new OrderingAddGoodsRequestData(
                "shoppingCart.edit",
                userId,
                storeId,
                selectedGoodsId,
                value,
                String.valueOf(quantity)
        );

        PCCHttpUtils.postJson(requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i("添加购物车---------");

                        // On code "0", the response is handled as the new cart, and the red dot
                        // flies from the tapped row's add button to the cart icon. Other codes
                        // show the server message, and request errors are silent.
                        if (!TextUtils.isEmpty(code) && "0".equals(code)) {
                            // 刷新购物车
                            handleShoppingCart(result);

                            // 效果
                            showAddAnimation(addGoodsView);
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {

                    }
                });
    }

    /**
     * This lets one quantity change run at a time from the cart panel's +/- buttons. It starts
     * false, so those buttons do nothing until the first cart response has been handled. It
     * becomes true again at the end of handleShoppingCart, when the limit toast is shown, or when
     * an edit request is rejected or fails.
     */
    private boolean cartOpsReady = false;

    private void updateCartQuantity(String goodsId, String sku, String quantity) {
        // Uses the same edit action as addToCart, but the sku JSON and the absolute quantity come
        // from the cart item.
        OrderingAddGoodsRequestData requestData = new OrderingAddGoodsRequestData(
                "shoppingCart.edit",
                userId,
                storeId,
                goodsId,
                sku,
                quantity
        );

        PCCHttpUtils.postJson(this, requestData, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String result, String extra) {
                        LogUtils.i(result);

                        if (!TextUtils.isEmpty(code) && "0".equals(code)) {
                            // The successful response is handled as the new cart through
                            // refreshCart and handleShoppingCart.
                            refreshCart(result);
                        } else {
                            ToastUtils.showShort(msg);
                            cartOpsReady = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String e) {
                        cartOpsReady = true;
                    }
                });
    }

    private void refreshCart(String goodsList) {
        handleShoppingCart(goodsList);
    }

    private void showCartPanel() {
        // Opens the panel with the slide-up animation. The dimmed background lets a tap close it
        // again.
        layoutShoppingCart.setVisibility(View.VISIBLE);
        viewGrayBg.setVisibility(View.VISIBLE);
        layoutShoppingCart.setAnimation(AnimationUtils.moveToViewLocation());
    }

    /**
     * 加入购物车动画
     * @param tv 动画起点的视图
     */
    public void showAddAnimation(final View tv)
    {
        int[] start_location = new int[2];
        int[] cart_location = new int[2];
        int[] slide_location = new int[2];
        // The start and end points are the window positions of the tapped view and the cart icon.
        tv.getLocationInWindow(start_location);

        ivShoppingCart.getLocationInWindow(cart_location);
        rcvGoods.getLocationInWindow(slide_location);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();
        startP.x = start_location[0];
        startP.y = start_location[1];
        endP.x = cart_location[0];
        endP.y = cart_location[1];
        // The control point takes the cart's x and the start's y, and it is passed to
        // PointFTypeEvaluator along with the two end points.
        controlP.x = endP.x;
        controlP.y = startP.y;

        final FakeAddImageView addImg = new FakeAddImageView(this);
        // A temporary FakeAddImageView is added for each add and removed when its flight ends.
        layoutContent.addView(addImg);

        addImg.setImageResource(R.mipmap.ic_red_point);

        // 设置红点大小
        addImg.getLayoutParams().width = getResources().getDimensionPixelSize(
                R.dimen.item_small_dish_circle_size);
        addImg.getLayoutParams().height = getResources().getDimensionPixelSize(
                R.dimen.item_small_dish_circle_size);
        addImg.setVisibility(View.VISIBLE);

        // ObjectAnimator drives a property named "mPointF", so FakeAddImageView needs a matching
        // setter for the dot to move.
        ObjectAnimator oa = ObjectAnimator.ofObject(addImg, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
        oa.setInterpolator(new AccelerateInterpolator());
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                addImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addImg.setVisibility(View.GONE);
                layoutContent.removeView(addImg);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator object_scaleX = new ObjectAnimator();
        object_scaleX = ObjectAnimator.ofFloat(ivShoppingCart, "scaleX", 0.6f, 1.0f);

        ObjectAnimator object_scaleY = new ObjectAnimator();
        object_scaleY = ObjectAnimator.ofFloat(ivShoppingCart, "scaleY", 0.6f, 1.0f);

        object_scaleX.setInterpolator(new AccelerateInterpolator());
        object_scaleY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();

        // The cart icon's scale from 0.6 to 1.0 starts only after the flight ends. setDuration on
        // the set gives each animator 500 ms, so the whole effect takes about one second.
        set.play(object_scaleX).with(object_scaleY).after(oa);
        set.setDuration(500);

        set.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 购物车登录
        if (requestCode == REQUEST_CODE_LOGIN_CART && resultCode == RESULT_OK) {
            // 刷新购物车数据
            pendingCartAction = 1;
            // userId is refreshed here, before onResume calls loadShoppingCart, and that load then
            // carries out the pending action.
            userId = CommonUtils.getUserID();
        } else if (requestCode == REQUEST_CODE_LOGIN_DIALOG && resultCode == RESULT_OK) {
            // After a login from the dialog, the cart load adds the dialog's current selection
            // without another tap. Other result codes leave pendingCartAction unchanged.
            pendingCartAction = 2;
            userId = CommonUtils.getUserID();
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 instead of 4.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open cart panel first, and only a second press leaves the screen.
        if (layoutShoppingCart != null &&
                layoutShoppingCart.getVisibility() == View.VISIBLE) {
            layoutShoppingCart.setVisibility(View.GONE);
            viewGrayBg.setVisibility(View.GONE);
            layoutShoppingCart.setAnimation(AnimationUtils.moveToViewBottom());
        } else {
            finish();
        }
    }
}
