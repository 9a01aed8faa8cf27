/*
 * Renders the app's home tab: a header whose member card area shows balance, coupons and level, a
 * nearest-store row, a mall banner and an event list. onCreateView binds views, builds them in
 * initViews, paints the cached "home.list" response and then requests a fresh one, and fetches the
 * master card when logged in. Network responses, pull-to-refresh and EventBus events all lead back
 * to applyHomeData, updateMasterCard, updateMemberVisibility and refreshMemberInfo, which share
 * the fields below. Member state is read from CommonUtils and the "pcc" SharedPreferences rather
 * than held here, so each refresh re-reads it.
 */
package cn.com.zenredex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.CardBuyActivity;
import cn.com.zenredex.activity.CardManagementActivity;
import cn.com.zenredex.activity.LoginActivity;
import cn.com.zenredex.activity.MainActivity;
import cn.com.zenredex.activity.MembershipInterestsActivity;
import cn.com.zenredex.activity.NotificationActivity;
import cn.com.zenredex.activity.PaymentActivity;
import cn.com.zenredex.activity.WebViewActivity;
import cn.com.zenredex.activity.mine.activity.CouponActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.HomepageEventsAdapter;
import cn.com.zenredex.event.AreaSelectEvent;
import cn.com.zenredex.event.CardChangeEvent;
import cn.com.zenredex.event.CardChangedEvent;
import cn.com.zenredex.event.LoginStateEvent;
import cn.com.zenredex.event.RedDotEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.request.RequestHomePageBean;
import cn.com.zenredex.model.request.RequestHomePageMainCardBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.ResponseHomePageBean;
import cn.com.zenredex.model.response.ResponseHomePageMainCardBean;
import cn.com.zenredex.model.response.ResponseLoginBean;
import cn.com.zenredex.model.response.UserInfoResponse;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.presenter.MinePresenter;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.NetworkCacheUtils;
import cn.com.zenredex.util.NumberUtil;
import cn.com.zenredex.util.QNCacheGlideUrl;
import cn.com.zenredex.util.ShopUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.RoundImageView;
import cn.com.zenredex.views.StoreTagView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements TencentLocationListener {

    /**
     * Views below are injected by ButterKnife in onCreateView and reset by unbinder.unbind() in
     * onDestroyView, so code reached from async callbacks must tolerate them being null.
     */
    @BindView(R.id.status_bar_view)
    View       statusBarView;
    @BindView(R.id.tv_title_text)
    TextView   tvTitleText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.divider)
    View       divider;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView   scrollView;
    @BindView(R.id.tv_hello)
    TextView           tvHello;
    @BindView(R.id.banner)
    MZBannerView       banner;
    @BindView(R.id.iv_location)
    ImageView          ivLocation;
    @BindView(R.id.ll_store)
    LinearLayout   llStore;
    @BindView(R.id.ll_locations)
    LinearLayout   llLocations;
    @BindView(R.id.tv_store_title)
    TextView       tvStoreTitle;
    @BindView(R.id.rv_events)
    RecyclerView   rvEvents;
    @BindView(R.id.tv_more_event)
    TextView       tvMoreEvent;
    @BindView(R.id.iv_header_bg)
    ImageView      ivHeaderBg;
    @BindView(R.id.flex_box)
    FlexboxLayout  flexBox;
    @BindView(R.id.tv_store_distance)
    TextView       tvStoreDistance;
    @BindView(R.id.iv_right)
    ImageView      ivRight;
    @BindView(R.id.iv_member_bg)
    ImageView      ivMemberBg;
    @BindView(R.id.tv_know_more)
    TextView       tvKnowMore;
    @BindView(R.id.tv_become_member)
    TextView       tvBecomeMember;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.progesss)
    ProgressBar    progressBar;
    @BindView(R.id.fl_member)
    FrameLayout    flMember;
    @BindView(R.id.fl_visitor)
    FrameLayout    flVisitor;
    @BindView(R.id.ll_memberLevel)
    LinearLayout llMemberLevel;
    @BindView(R.id.ll_coupon)
    LinearLayout   llCoupon;
    @BindView(R.id.tv_coupon_count)
    TextView       tvCouponCount;
    @BindView(R.id.tv_balance)
    TextView              tvBalance;
    @BindView(R.id.fab_recharge)
    ImageView             fabRecharge;
    @BindView(R.id.ll_top_recharge)
    LinearLayout          llTopRecharge;
    @BindView(R.id.tv_desc)
    TextView              tvDesc;
    @BindView(R.id.ll_main_card)
    LinearLayout          llMainCard;
    @BindView(R.id.iv_memberLevel)
    ImageView             ivMemberLevel;
    @BindView(R.id.tv_level)
    TextView              tvLevel;
    @BindView(R.id.tv_consumePoints)
    TextView              tvNowPoints;
    @BindView(R.id.tv_goalPoints)
    TextView              tvGoalPoints;
    @BindView(R.id.ll_memberLevel_bg)
    LinearLayout          llMemberLevelBg;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it must
     * not be replaced in between.
     */
    Unbinder unbinder;
    private HomepageEventsAdapter eventsAdapter;
    /**
     * Cached result of CommonUtils.isBuUserNoEmpty(); set in onCreateView and again in
     * refreshMemberInfo, and read by setupScrollListener to pick the initial badge color, so
     * onResume runs refreshMemberInfo before setupScrollListener.
     */
    private boolean     isBuUser;
    /**
     * Badge attached to the message icon ivRight; created in initViews before setupScrollListener
     * and the sticky RedDotEvent handler use it, which is why that handler still checks it for
     * null.
     */
    private Badge       badgeView;
    /**
     * Id of the nearest store, set only when applyHomeData gets a store with both a name and an
     * id; passed as "store_id" when the store row is tapped, and stays null until then.
     */
    private String      storeId;
    /**
     * Last parsed master-card response; null until loadMasterCard succeeds and reset to null by a
     * changed CardChangeEvent. openRecharge and the main-card click both branch on it being null.
     */
    private ResponseHomePageMainCardBean masterCard;

    /**
     * No-argument constructor, used when the fragment is created without a presenter; tabSwitcher
     * then stays null and onActivityResult skips the tab switch.
     */
    public HomeFragment() {
    }

    /**
     * Level and points values copied from the stored user_info JSON by refreshMemberInfo; they
     * drive the level progress bar and are forwarded unchanged as extras when the level area is
     * tapped.
     */
    private String diffCouponPoints;
    private String nextLevelName;
    private String couponPoints;
    private String levelId;
    private String nowPoints;
    private String nowCouponPoints;
    private String diffLevelPoints;
    private String levelPoints;
    private String perCouponPoints;
    //后台返回的积分清零时间
    private String pointClearTime;
    //后台返回的积分
    private String integral;

    /**
     * M4咖啡时光跳转H5活动详情
     */
    private String memberPowerLink;

    /**
     * Order matters here: views must be bound and initViews run before loadCachedHome and
     * loadHomeData touch them, and the cached page is applied first so the screen has content
     * while the network request is pending.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.a().a(this);
        // Captured before initViews so the first setupScrollListener call sees the current BU
        // status.
        isBuUser = CommonUtils.isBuUserNoEmpty();
        initViews();
        loadCachedHome();
        loadHomeData(false);
        if (CommonUtils.isLogin()) {
            // The master card needs a member id, so it is only requested for a logged-in user;
            // otherwise the balance and coupon views keep their layout defaults.
            loadMasterCard();
        }
        return rootView;
    }

    /**
     * Paints the last successful "home.list" response saved by loadHomeData. Nothing happens when
     * there is no cache entry or its api data is empty.
     */
    private void loadCachedHome() {
        if (NetworkCacheUtils.getCache("home.list") != null) {
            NetworkCache homeCache = NetworkCacheUtils.getCache("home.list");
            if (homeCache != null && !TextUtils.isEmpty(homeCache.getApiData())) {
                ResponseHomePageBean cache = new Gson().fromJson(homeCache.getApiData(), ResponseHomePageBean.class);
                applyHomeData(cache);
            }
        }
    }

    /**
     * Posts the member id to "masterCardCoupon". Only code "0" counts as success: that raw
     * response is cached under "api.card.masterCardCoupon" and applied through updateMasterCard.
     * Errors are ignored, so masterCard keeps its previous value.
     */
    private void loadMasterCard() {
        PCCHttpUtilsNew.postJson("masterCardCoupon", new RequestHomePageMainCardBean(CommonUtils.getMemberId()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String response, String code_ext) {
                if ("0".equals(code)) {
                    NetworkCacheUtils.setCache("api.card.masterCardCoupon", response);
                    updateMasterCard(response);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {
            }
        });
    }

    /**
     * Parses the master-card JSON, saves its integral to the "pcc" preferences, keeps the bean for
     * recharge and card clicks, and shows balance and coupon count. Empty values show as "0.00"
     * and "0". The view null checks cover callbacks that arrive after onDestroyView has unbound
     * the views.
     */
    public void updateMasterCard(String s) {
        ResponseHomePageMainCardBean bean = new Gson().fromJson(s, ResponseHomePageMainCardBean.class);
        if (bean != null) {
            //记录积分
            integral = bean.getIntegral();
            SPUtils.getInstance("pcc").put("integral", integral);
            masterCard = bean;
            if (tvBalance != null) {
                tvBalance.setText(TextUtils.isEmpty(bean.getBalanceAmount()) ? "0.00" : bean.getBalanceAmount());
            }
            if (tvCouponCount != null) {
                tvCouponCount.setText(TextUtils.isEmpty(bean.getCouponTotal()) ? "0" : bean.getCouponTotal());
            }
        }
    }

    /**
     * Rebuilds the greeting and level block from the "user_info" JSON in the "pcc" preferences,
     * parsing the same string once as ResponseLoginBean for avatar and name and once as
     * UserInfoResponse for level data. It runs on every onResume and after login and card events,
     * so changes saved elsewhere appear without a restart.
     */
    private void refreshMemberInfo() {
        isBuUser = CommonUtils.isBuUserNoEmpty();
        if (CommonUtils.isLogin()) {
            String str = SPUtils.getInstance("pcc").getString("user_info");
            LogUtils.i("str--------" + str);
            ResponseLoginBean loginBean = new Gson().fromJson(str, ResponseLoginBean.class);
            if (loginBean != null) {
                // The avatar is stored as a hex string; it is converted to bytes and handed to
                // Glide, with the male user icon as fallback.
                byte[] content = ConvertUtils.hexString2Bytes(loginBean.getAvatar());
                Glide.b(getContext()).a((content)).b(R.mipmap.ic_user_icon_male).d().a(ivIcon);
                if (StringUtils.isEmpty(loginBean.getNickName())) {
                    // With no nickname the mobile number is shown with its 4th to 7th characters
                    // masked, e.g. "12345678901" becomes "123****8901"; the substring calls need
                    // at least seven characters.
                    String userName = CommonUtils.getMobile();
                    userName = userName.substring(0, 3) + "****" + userName.substring(7, userName.length());
                    tvHello.setText("您好，" + userName);
                } else {
                    tvHello.setText("您好，" + loginBean.getNickName());
                }

                // 解析会员等级信息
                UserInfoResponse userInfoResponse = new Gson().fromJson(str, UserInfoResponse.class);
                if (userInfoResponse != null) {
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

                    // An empty or non-numeric level id returns here, before the level row's
                    // visibility is set, so the row keeps its previous state.
                    if (StringUtils.isEmpty(levelId) || !StringUtils.isNumeric(levelId)) {
                        return;
                    }
                    // Three level ids are mapped: 0 and 26 show progress toward the next level
                    // using nowPoints over levelPoints, and 29 shows progress toward the next
                    // coffee coupon using nowCouponPoints over couponPoints. Any other numeric id
                    // leaves the level views unchanged. For level 0 with levelPoints "500" and
                    // diffLevelPoints "350", the goal text reads "/500 颗豆，再积350颗可升为咖啡达人".
                    if (Integer.parseInt(levelId) == 0) {
                        updateMemberLevel(R.mipmap.ic_xinxiu, "咖啡新秀", R.color.color_b3282d, nowPoints, levelPoints, "/" + levelPoints + " 颗豆，再积" + diffLevelPoints + "颗可升为咖啡达人", R.drawable.progressbar_b3282d);
                    } else if (26 == Integer.parseInt(levelId)) {
                        updateMemberLevel(R.mipmap.ic_daren, "咖啡达人", R.color.color_ae6f28, nowPoints, levelPoints, "/" + levelPoints + " 颗豆，再积" + diffLevelPoints + "颗可升为资深大咖", R.drawable.progressbar_c89c61);
                    } else if (29 == Integer.parseInt(levelId)) {
                        updateMemberLevel(R.mipmap.ic_daka, "资深大咖", R.color.color_3b3633, nowCouponPoints, couponPoints, "/" + couponPoints + " 颗豆，每积" + perCouponPoints + "颗可获赠一张咖啡券", R.drawable.progressbar_7c6852);
                    }
                }
            }
            // Reached for a logged-in user even if user_info did not parse, so the level row
            // becomes visible in that case too.
            llMemberLevel.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setText(getString(R.string.MainActivity_slogan));
            llMemberLevel.setVisibility(View.GONE);
        }
    }

    /**
     * 更新会员等级显示
     */
    private void updateMemberLevel(int ic, String level, int color, String now, String goal, String text, int drawableId) {
        ivMemberLevel.setImageResource(ic);
        tvLevel.setText(level);
        tvLevel.setTextColor(ContextCompat.getColor(getActivity(),color));
        tvNowPoints.setText(now);
        tvGoalPoints.setText(text);
        // The same drawable is used both as progress drawable and as background so the track
        // matches the level color.
        progressBar.setProgressDrawable(getResources().getDrawable(drawableId));
        progressBar.setBackgroundResource(drawableId);
        if (!StringUtils.isEmpty(now) && !StringUtils.isEmpty(goal)) {
            LogUtils.i("double now------" + Double.parseDouble(now));
            if (0 == Double.parseDouble(now)) {
                progressBar.setProgress(0);
            } else {
                if (Double.parseDouble(now) > Double.parseDouble(goal)) {
                    progressBar.setProgress(100);
                } else {
                    // The "0" pattern formats with no decimal places, so Integer.parseInt always
                    // receives a whole-number string.
                    Double one = NumberUtil.saveOneBitTwo(Double.parseDouble(now) / Double.parseDouble(goal));
                    DecimalFormat df = new DecimalFormat("0");
                    int progress = Integer.parseInt(df.format(100 * one));
                    progressBar.setProgress(progress);
                }
            }
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * Resumes the banner and reapplies the immersive bar, then refreshes member info before
     * setupScrollListener so the badge color uses the updated isBuUser.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.a();
        ImmersionBar.a(getActivity()).b();
        refreshMemberInfo();
        setupScrollListener();
    }

    /**
     * Area codes sent with every "home.list" request. They start as "0","0","","" and are replaced
     * only by AreaSelectEvent. While district or street is empty, pull-to-refresh asks
     * MainActivity for permissions.
     */
    private String provinceCode = "0";
    private String cityCode     = "0";
    private String districtCode = "";
    private String streetCode   = "";

    /**
     * Requests "home.list" for the current area codes, caches a successful ("0") response and
     * applies it. isRefresh is true only for pull-to-refresh; the refresh layout's g() is then
     * called on every outcome, offline included.
     */
    private void loadHomeData(final boolean isRefresh) {
        // The store row is hidden first and shown again only when applyHomeData receives a store
        // with both name and id.
        llLocations.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected()) {
            if (isRefresh && null != refreshLayout) {
                refreshLayout.g();
            }

            return;
        }
        // The request bean carries the four area codes plus the method name "home.list", which is
        // also the cache key read by loadCachedHome.
        PCCHttpUtils.postJson(new RequestHomePageBean(provinceCode, cityCode, districtCode, streetCode, "home.list"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String response, String code_ext) {
                LogUtils.json(response);
                if ("0".equals(code)) {
                    NetworkCacheUtils.setCache("home.list", response);
                    ResponseHomePageBean homePageBean = new Gson().fromJson(response, ResponseHomePageBean.class);
                    applyHomeData(homePageBean);
                }
                if (isRefresh && null != refreshLayout) {
                    refreshLayout.g();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {
                if (isRefresh && null != refreshLayout) {
                    refreshLayout.g();
                }
            }
        });
    }

    /**
     * Spreads one home response over the store row, tag chips, mall banner and event list, then
     * posts a RedDotEvent. The whole body is inside one try block, so an exception in one step is
     * printed and the later steps are skipped for that response.
     */
    private void applyHomeData(ResponseHomePageBean homePageBean) {
        if (homePageBean != null) {
            try {
                if (homePageBean.getStore() != null) {
                    ResponseHomePageBean.StoreBean store = homePageBean.getStore();
                    // The store name and distance are handled separately: a distance can be
                    // written even when the name or id is missing and the row stays hidden.
                    if (!TextUtils.isEmpty(store.getStoreCname()) && !TextUtils.isEmpty(store.getId())) {
                        llLocations.setVisibility(View.VISIBLE);
                        tvStoreTitle.setText(store.getStoreCname());
                        storeId = store.getId();
                    }
                    String distances = store.getDistances();
                    if (!TextUtils.isEmpty(distances)) {
                        distances = CommonUtils.convertDistance(distances);
                        tvStoreDistance.setText("离你最近 " + distances);
                    }
                    //处理标签信息
                    flexBox.removeAllViewsInLayout();
                    List<ResponseHomePageBean.TagListBean> tagList = store.getTagList();
                    if (tagList != null && tagList.size() > 0) {
                        flexBox.setVisibility(View.VISIBLE);
                        // With tags the row gets 20dp vertical padding, without them 15dp all
                        // round.
                        llLocations.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(20), ConvertUtils.dp2px(15), ConvertUtils.dp2px(20));
                        for (ResponseHomePageBean.TagListBean tag : tagList) {
                            flexBox.addView(new StoreTagView(getContext(), tag.getTagName()));
                        }
                    } else {
                        flexBox.setVisibility(View.GONE);
                        llLocations.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15));
                    }
                } else {
                    llLocations.setVisibility(View.GONE);
                }

                if (homePageBean.getMallList() != null) {
                    List<ResponseHomePageBean.MallListBean> malls = homePageBean.getMallList();
                    // Only a non-empty mall list replaces the banner pages; a null or empty list
                    // leaves the current pages, including the placeholder from initBanner.
                    if (homePageBean.getMallList() != null && homePageBean.getMallList().size() > 0) {
                        banner.a(malls, new MZHolderCreator<MallBannerHolder>() {
                            @Override
                            public MallBannerHolder createViewHolder() {
                                return new MallBannerHolder();
                            }
                        });
                    }
                }

                if (homePageBean.getAcList() != null) {
                    List<ResponseHomePageBean.AcListBean> eventsListData = homePageBean.getAcList();
                    // Replaces the three placeholder rows from initEvents with the real events; a
                    // null list leaves the previous rows.
                    eventsAdapter.setNewData(eventsListData);
                }

                // The response's msg value is compared with the millis saved when the message icon
                // was last tapped. A smaller msg hides the dot, and anything else or no saved
                // value shows it. With a saved value of 1000 and msg 900 the dot is hidden; with
                // msg 1000 it is shown. A saved value that is not a number throws inside
                // Long.valueOf and ends up in the catch below.
                long msg = homePageBean.getMsg();
                String redDotTime = SPUtils.getInstance("red_dot_time_mills").getString("red_dot_time_mills");
                if (!TextUtils.isEmpty(redDotTime)) {
                    if (msg < Long.valueOf(redDotTime)) {
                        //设置小红点
                        EventBus.a().e(new RedDotEvent(false));
                    } else {
                        EventBus.a().e(new RedDotEvent(true));
                    }
                } else {
                    EventBus.a().e(new RedDotEvent(true));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the static parts once per view: status-bar spacer, placeholder banner, message badge,
     * refresh handler, event list, scroll listener, member/visitor switch and the saved H5 link.
     * The badge must exist before setupScrollListener runs, since that method colors it.
     */
    private void initViews() {
        initStatusBar();
        initBanner();
        badgeView = new QBadgeView(getContext())
                .a(ivRight)
                .a(0)
                .a(3, true)
                .a(15, 13, true)
                .b(ContextCompat.getColor(getContext(), R.color.white));
        setupRefresh();
        initEvents();
        //监听滚动视图变化，计算颜色变化
        setupScrollListener();

        updateMemberVisibility();

        loadH5Link();
    }

    /**
     * On pull-to-refresh, it asks MainActivity for permissions while any area code is empty,
     * reloads the home page, re-evaluates the member/visitor layout and reloads the master card
     * for a logged-in user. The cast assumes the host activity is MainActivity.
     */
    private void setupRefresh() {
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(districtCode) || TextUtils.isEmpty(streetCode)) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.requestPermissions();
                }
                loadHomeData(true);

                updateMemberVisibility();

                if (CommonUtils.isLogin()) {
                    loadMasterCard();
                }
            }
        });
        refreshLayout.a(false);
    }

    /**
     * Chooses the member header when the user is a BU user or has a master card, and the visitor
     * header otherwise. For visitors, the second button reads "成为会员" when logged in and "立即登录"
     * when not, and the floating recharge button is hidden.
     */
    private void updateMemberVisibility() {
        if (CommonUtils.isBuUserNoEmpty()) {
            // 非空，处理BU卡会员
            flMember.setVisibility(View.VISIBLE);
            flVisitor.setVisibility(View.GONE);
            ivRight.setImageResource(R.mipmap.nav_ico_message_w);
        } else if (CommonUtils.hasMasterCard()) {
            // 已经登录，且data中有会员卡信息，显示会员界面
            flMember.setVisibility(View.VISIBLE);
            flVisitor.setVisibility(View.GONE);
            ivRight.setImageResource(R.mipmap.nav_ico_message_w);
        } else {
            // 没有登录或者登录了，但是没有数据，显示游客界面
            flMember.setVisibility(View.GONE);
            flVisitor.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.nav_ico_message_g);
            if (CommonUtils.isLogin()) {
                tvKnowMore.setText("了解更多");
                tvBecomeMember.setText("成为会员");
            } else {
                tvKnowMore.setText("了解更多");
                tvBecomeMember.setText("立即登录");
            }
            if (fabRecharge != null) {
                fabRecharge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the placeholder view to the status bar height so content starts below it under the
     * immersive bar.
     */
    private void initStatusBar() {
        int statusHeight = ImmersionBar.b(getActivity());
        statusBarView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
    }

    /**
     * Scratch arrays reused by the scroll listener for getLocationInWindow results, so no arrays
     * are allocated per scroll event.
     */
    int[] topRechargeLocation = new int[2];
    int[] titleLocation       = new int[2];
    private int   titleY;
    private int   topRechargeY;

    /**
     * Sets the badge color for the current state and installs the scroll listener. It runs from
     * initViews and again from every onResume, and each call replaces the previous listener.
     */
    private void setupScrollListener() {
        if (isBuUser) {
            if (scrollView.getY() > 0) {
                badgeView.b(getResources()
                                            .getColor(R.color.main));
            } else {
                badgeView.b(getResources()
                                            .getColor(R.color.white));
            }
        } else {
            badgeView.b(getResources()
                                        .getColor(R.color.main));
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Members get a transparent title bar over the header image with a white message
                // icon at the top; visitors get the grey icon even at scroll 0. The membership
                // checks run on every scroll event, so a change in member state applies without
                // reinstalling the listener.
                if (CommonUtils.isBuUserNoEmpty() || CommonUtils.hasMasterCard()) {
                    if (scrollY <= 0) {
                        llTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitleText.setTextColor(Color.argb(0, 0, 0, 0));
                        divider.setBackgroundColor(Color.argb(0, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_w);
                        badgeView.b(getResources()
                                                    .getColor(R.color.white));
                    } else if (scrollY > 0 && scrollY <= 120) {
                        // The title fades in over the first 120 px. At scrollY 60 the alpha is
                        // 60/120*255 = 127.5, truncated to 127; from 121 px on it is fully opaque.
                        int currAlphaInt = (int) (scrollY / 120f * 255f);
                        tvTitleText.setTextColor(Color.argb(currAlphaInt, 0, 0, 0));
                        llTitle.setBackgroundColor(Color.argb(currAlphaInt, 255, 255, 255));
                        divider.setBackgroundColor(Color.argb(currAlphaInt, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_g);
                        badgeView.b(getResources()
                                                    .getColor(R.color.main));
                    } else {
                        llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitleText.setTextColor(Color.argb(255, 0, 0, 0));
                        divider.setBackgroundColor(Color.argb(255, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_g);
                        badgeView.b(getResources()
                                                    .getColor(R.color.main));
                    }

                    // 顶部充值入口滚出标题栏后显示悬浮充值按钮
                    llTopRecharge.getLocationInWindow(topRechargeLocation);
                    llTitle.getLocationInWindow(titleLocation);
                    titleY = titleLocation[1];
                    topRechargeY = topRechargeLocation[1];

                    // Window y coordinates are compared: once the top recharge row's top edge is
                    // above the title bar's, the floating recharge button is shown, and it hides
                    // again when the row scrolls back below.
                    if (topRechargeY < titleY) {
                        fabRecharge.setVisibility(View.VISIBLE);
                    } else {
                        fabRecharge.setVisibility(View.GONE);
                    }

                } else {
                    if (scrollY <= 0) {
                        llTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tvTitleText.setTextColor(Color.argb(0, 0, 0, 0));
                        divider.setBackgroundColor(Color.argb(0, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_g);
                        badgeView.b(getResources()
                                                    .getColor(R.color.main));
                    } else if (scrollY > 0 && scrollY <= 120) {
                        int currAlphaInt = (int) (scrollY / 120f * 255f);
                        tvTitleText.setTextColor(Color.argb(currAlphaInt, 0, 0, 0));
                        llTitle.setBackgroundColor(Color.argb(currAlphaInt, 255, 255, 255));
                        divider.setBackgroundColor(Color.argb(currAlphaInt, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_g);
                        badgeView.b(getResources()
                                                    .getColor(R.color.main));
                    } else {
                        llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tvTitleText.setTextColor(Color.argb(255, 0, 0, 0));
                        divider.setBackgroundColor(Color.argb(255, 235, 235, 235));
                        ivRight.setImageResource(R.mipmap.nav_ico_message_g);
                        badgeView.b(getResources()
                                                    .getColor(R.color.main));
                    }
                }
            }
        });
    }

    /**
     * Seeds the adapter with three empty events so the list has rows before data arrives. Clicks
     * are debounced, logged as "index_hd" plus the zero-based position, and open the event's
     * content URL in WebViewActivity.
     */
    private void initEvents() {
        List<ResponseHomePageBean.AcListBean> eventsListData = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            eventsListData.add(new ResponseHomePageBean.AcListBean());
        }

        eventsAdapter = new HomepageEventsAdapter(eventsListData);
        rvEvents.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size and disabled nested scrolling let the list scroll as part of the outer
        // NestedScrollView.
        rvEvents.setHasFixedSize(true);
        rvEvents.setNestedScrollingEnabled(false);
        rvEvents.setAdapter(eventsAdapter);

        eventsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_hd" + position);
                    String url = eventsAdapter.getData()
                                              .get(position)
                                              .getContentUrl();
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets a 4000 ms banner delay and shows one empty MallListBean so the banner has a page before
     * data arrives; the two mipmaps passed at the end are the banner's indicator images.
     */
    private void initBanner() {
        banner.setDelayedTime(4000);
        List values = new ArrayList();
        values.add(new ResponseHomePageBean.MallListBean());

        banner.a(values, new MZHolderCreator<MallBannerHolder>() {
            @Override
            public MallBannerHolder createViewHolder() {
                return new MallBannerHolder();
            }
        });

        banner.a(R.mipmap.ico_bannertab_n, R.mipmap.ic_banner_red_dot);
    }

    /**
     * Reads the H5 links saved in the "h5_link" preferences and keeps the member-power link for
     * the visitor "了解更多" button; with nothing saved, memberPowerLink stays null.
     */
    private void loadH5Link() {
        String link = SPUtils.getInstance("h5_link").getString("h5_link");
        ResponseH5LinkBean bean = new Gson().fromJson(link, ResponseH5LinkBean.class);
        if (bean != null) {
            memberPowerLink = bean.getMemberPower();
        }
    }

    /**
     * One handler for all header clicks. Most branches skip fast repeat taps through
     * ClickTimeUtils and log a named analytics event before navigating.
     */
    @OnClick({R.id.iv_location, R.id.iv_right, R.id.ll_store, R.id.tv_more_event,
            R.id.ll_top_recharge, R.id.fab_recharge, R.id.tv_know_more, R.id.tv_become_member, R.id
            .ll_coupon, R.id.ll_main_card, R.id.ll_memberLevel_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location://门店列表
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_store_list");
                    ((MainActivity)getActivity()).selectTab(2);
                }
                break;
            case R.id.iv_right://跳转到消息中心
                // Tapping the message icon saves the current millis as the new red-dot reference,
                // which applyHomeData compares against, hides the dot at once, and opens the
                // message center with request code 1, handled in onActivityResult.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    //点击后关小红点
                    SPUtils.getInstance("red_dot_time_mills").put("red_dot_time_mills", String.valueOf(TimeUtils.getNowMills()));
                    EventBus.a().e(new RedDotEvent(false));
                    startActivityForResult(new Intent(getContext(), NotificationActivity.class), 1);
                }
                break;
            case R.id.ll_store: //门店详情
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_store_detail");
                    Intent intent = new Intent(getContext(), StoreDetailActivity.class);
                    intent.putExtra("store_id", storeId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_more_event://更多活动
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    ((MainActivity)getActivity()).selectTab(3);
                }
                break;
            case R.id.ll_top_recharge://马上充值
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_card_pay1");
                    openRecharge();
                }
                break;
            case R.id.fab_recharge://悬浮充值按钮
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_card_pay2");
                    openRecharge();
                }
                break;
            // Logged-in members go to card purchase, logged-in non-members switch MainActivity to
            // tab 1, and logged-out users go to login with login_back_to_origin set.
            case R.id.tv_become_member://BU成为会员或者立即登录
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getContext(), "index_cwhy");
                    if(CommonUtils.isLogin()){
                        if (CommonUtils.isBuUserNoEmpty() || CommonUtils.hasMasterCard()) {
                            startActivity(new Intent(getContext(), CardBuyActivity.class));
                        }else {
                            ((MainActivity)getActivity()).selectTab(1);
                        }
                    }else {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("login_back_to_origin", true);
                        startActivity(intent);
                    }
                }
                break;
            // Members open the payment screen; visitors open memberPowerLink in the web view.
            case R.id.tv_know_more://BU了解更多
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    if (CommonUtils.isBuUserNoEmpty() || CommonUtils.hasMasterCard()) {
                        startActivity(new Intent(getContext(), PaymentActivity.class));
                    } else {
                        MobclickAgent.onEvent(getContext(), "index_ljgd");
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("url", memberPowerLink);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_coupon:
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(), CouponActivity.class);
                    startActivity(intent);
                }
                break;
            // A loaded card with an empty card number opens card purchase. A loaded card with a
            // number opens card management with a CardlistBean marked primary "Y", type "GL".
            // Nothing happens while masterCard is null.
            case R.id.ll_main_card://主卡管理页或者购卡页
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    if (masterCard != null && TextUtils.isEmpty(masterCard.getCardNo())) {
                        Intent i2 = new Intent(getContext(), CardBuyActivity.class);
                        startActivity(i2);
                    } else {
                        if (masterCard != null) {
                            Intent intent = new Intent(getContext(), CardManagementActivity.class);
                            ResponseCardListBean.CardlistBean bean = new ResponseCardListBean.CardlistBean();
                            bean.setPicUrl(TextUtils.isEmpty(masterCard.getPicUrl()) ? "" : masterCard.getPicUrl());
                            bean.setIsPrimary("Y");
                            bean.setCardType("GL");
                            bean.setCardNo(masterCard.getCardNo());
                            bean.setBalanceAmount(masterCard.getBalanceAmount());
                            intent.putExtra("card_bean", bean);
                            startActivity(intent);
                        }
                    }
                }
                break;
            // Unlike the other branches this one has no fast-click check. It forwards the level
            // fields from refreshMemberInfo and the integral from updateMasterCard, any of which
            // may still be null.
            case R.id.ll_memberLevel_bg://会员权益页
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
                break;
        }
    }

    /**
     * Opens payment for the master card as primary "GL" card with its number, balance and picture.
     * Before loadMasterCard has succeeded, or after a CardChangeEvent cleared masterCard, it only
     * shows a "loading" toast.
     */
    private void openRecharge() {
        if (masterCard != null) {
            Intent i = new Intent(getContext(), PaymentActivity.class);
            String balanceAmount = masterCard.getBalanceAmount();
            i.putExtra("card_number", masterCard.getCardNo());
            i.putExtra("card_balance", balanceAmount);
            i.putExtra("card_type", "GL");
            i.putExtra("is_primary", "Y");
            i.putExtra("card_pic", masterCard.getPicUrl());
            startActivity(i);
        } else {
            ToastUtils.showShort("数据加载中，请稍后再试");
        }
    }

    /**
     * Calls the banner's b() when the fragment leaves the foreground, paired with its a() call in
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.b();
    }

    /**
     * After unbind the bound view fields are null, which async callbacks such as updateMasterCard
     * check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.a().c(this);
    }

    /**
     * Clears any existing items before inflating homepage_menu so repeated calls do not duplicate
     * the menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.homepage_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the message center without a request code and without resetting the red-dot time,
     * unlike the iv_right click.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_message) {
            startActivity(new Intent(getContext(), NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Location callbacks change nothing here; area codes reach this fragment through
     * AreaSelectEvent.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Sticky, so the most recent area selection is delivered on registration too. It stores all
     * four codes and reloads the home page for that area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AreaSelectEvent event) {
        if (event != null) {
            provinceCode = event.getProvinceCode();
            cityCode = event.getCityCode();
            districtCode = event.getDistrictCode();
            streetCode = event.getStreetCode();
            loadHomeData(false);
        }
    }

    /**
     * Sticky card-change event: re-evaluates layout and level info and drops masterCard, so
     * recharge and card clicks wait for the next loadMasterCard, which this handler does not
     * start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CardChangeEvent event) {
        if (event != null && event.isChanged()) {
            updateMemberVisibility();
            refreshMemberInfo();
            masterCard = null;
        }
    }

    /**
     * Non-sticky counterpart that refreshes the layout and level info but keeps masterCard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CardChangedEvent event) {
        if (event != null && event.isChanged()) {
            updateMemberVisibility();
            refreshMemberInfo();
        }
    }

    /**
     * After login, reloads the home page, switches to the member or visitor layout, refreshes
     * level info and fetches the master card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        if (event != null && event.isLoggedIn()) {
            loadHomeData(false);

            updateMemberVisibility();
            refreshMemberInfo();
            if (CommonUtils.isLogin()) {
                loadMasterCard();
            }
        }
    }

    /**
     * Sticky, so the latest dot state from applyHomeData or the message click is applied as well.
     * The visible state passes -1 to the badge and the hidden state passes 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RedDotEvent event) {
        if (event != null) {
            boolean isVisible = event.isVisible();
            if (badgeView != null) {
                if (isVisible) {
                    badgeView.a(-1);
                } else {
                    badgeView.a(0);
                }
            }
        }
    }

    /**
     * Reloads the master card when a logged-in user state is announced; isLogin is checked again
     * because the event flag alone is not relied on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UserStateEvent event) {
        if (event != null && event.isLoggedIn()) {
            if (CommonUtils.isLogin()) {
                loadMasterCard();
            }
        }
    }

    /**
     * Presenter used only to switch tabs after returning from the message center; null when the
     * no-argument constructor was used.
     */
    private MinePresenter tabSwitcher;

    public HomeFragment(MinePresenter tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    /**
     * Handles the result of the message center started with request code 1: a "success" extra of
     * "1" switches to tab 3 through tabSwitcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从消息中心返回且 success 为 1 时切换页面
        if (requestCode == 1 && data != null && !StringUtils.isEmpty(data.getStringExtra("success"))) {
            if ("1".equals(data.getStringExtra("success")) && tabSwitcher != null) {
                tabSwitcher.switchTab(3);
            }
        }
    }

    /**
     * Banner page for one mall entry. createView inflates banner_item and keeps its image and tag
     * views, then onBind fills them for each position.
     */
    public static class MallBannerHolder implements MZViewHolder<ResponseHomePageBean.MallListBean> {
        private RoundImageView bannerImage;
        private TextView       tagText;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.banner_item, null);
            bannerImage = (RoundImageView) view.findViewById(R.id.iv_banner);
            tagText = view.findViewById(R.id.tv_mall_item_tag);
            // Rounds the banner image corners by 4dp.
            bannerImage.setRadius(ConvertUtils.dp2px(4));
            return view;
        }

        /**
         * Loads the item image through QNCacheGlideUrl, falling back to the bundled pic_home_store
         * image when the URL is empty, and shows the ad title as the tag.
         */
        @Override
        public void onBind(Context context, final int position, final ResponseHomePageBean.MallListBean item) {
            if (item != null) {
                String url = item.getImgUrl();
                String adTitle = item.getAdTitle();
                Glide.b(context)
                                    .a((TextUtils.isEmpty(url)) ? R.mipmap.pic_home_store : new QNCacheGlideUrl(url))
                                    .a(R.mipmap.ic_default_wide)
                                    .b(R.mipmap.ic_default_wide)
                                    .d()
                                    .a(bannerImage);

                tagText.setText(adTitle);
                // Clicks are debounced and logged as "index_mall" plus the one-based position. An
                // item with a specific ad title first tries two store apps by package name in
                // order and opens a shop link in the first one installed. Every other case,
                // including neither app installed, opens the item's content URL in
                // WebViewActivity.
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickTimeUtils.isFastDoubleClick()) {
                            MobclickAgent.onEvent(bannerImage.getContext(), "index_mall" + (position + 1));

                            if ("天猫".equals(item.getAdTitle())) {
                                if (ShopUtils.isPkgInstalled(context, "com.tmall.wireless")) {
                                    String url = "tmall://page.tm/shop?shopId=123456789";
                                    ShopUtils.gotoShop(context, url);
                                    return;
                                } else {
                                    if (ShopUtils.isPkgInstalled(context, "com.taobao.taobao")) {
                                        String url = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=123456789";
                                        ShopUtils.gotoShop(context, url);
                                        return;
                                    }
                                }
                            }
                            Intent intent = new Intent(bannerImage.getContext(), WebViewActivity.class);
                            intent.putExtra("url", item.getContentUrl());
                            bannerImage.getContext()
                                       .startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
