/*
 * Drives the member home tab: it fills balances, card and coupon counts, points, member tier
 * progress and in-progress orders, and lets the user redeem an exchange code. Data arrives through
 * a chain of requests: loadPropertyAll leads to loadOrderList and loadUserInfo, and loadOrderList
 * in turn leads to loadIntegral and loadMainCardCoupon. loadUserInfo stores the user record in the
 * "pcc" preferences, and refreshLoginState redraws the header and tier views from that stored
 * record rather than from the network. ButterKnife binding and EventBus registration start in
 * onCreateView and end in onDestroyView. Because of this, the asynchronous callbacks check that a
 * bound view is still non-null before they touch the UI.
 */
package cn.com.zenredex.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardManagementActivity;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.activity.mine.ConsumptionActivity;
import cn.com.zenredex.activity.mine.MembershipInterestsActivity;
import cn.com.zenredex.activity.mine.PersonalInfoActivity;
import cn.com.zenredex.activity.mine.ProblemListActivity;
import cn.com.zenredex.activity.mine.SetActivity;
import cn.com.zenredex.activity.order.OrderActivity;
import cn.com.zenredex.activity.order.OrderDetailsActivity;
import cn.com.zenredex.adapter.order.MineOrderAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.request.OrderListRequest;
import cn.com.zenredex.api.response.OrderListResponse;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.event.Amount;
import cn.com.zenredex.event.MainTabRoute;
import cn.com.zenredex.event.OrderRefreshEvent;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.request.RequestExchangeCouponBean;
import cn.com.zenredex.model.request.RequestGetIntegralBean;
import cn.com.zenredex.model.request.RequestHomePageMainCardBean;
import cn.com.zenredex.model.request.RequestPropertyAllBean;
import cn.com.zenredex.model.response.ResponseHomePageMainCardBean;
import cn.com.zenredex.model.response.ResponsePropertyAllBean;
import cn.com.zenredex.model.response.UserInfoResponse;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.NumberUtil;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.dialog.FillInfoDialog;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *  desc  : 我的
 * </pre>
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView. After onDestroyView calls unbind() they are null
     * again, so the network callbacks test one of them before they write to the screen.
     */
    @BindView(R.id.tv_main_card_balance)
    TextView tvMainCardBalance;
    @BindView(R.id.tv_cards_count)
    TextView tvCardsCount;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_logo_cre_count)
    TextView tvLogoCreCount;
    @BindView(R.id.rcv_order_list_mine)
    RecyclerView rcvOrderListMine;
    @BindView(R.id.tv_order_num_mine)
    TextView tvOrderNumMine;
    @BindView(R.id.pb_member_progress_1)
    ProgressBar pbMemberProgress1;
    @BindView(R.id.pb_member_progress_2)
    ProgressBar pbMemberProgress2;
    @BindView(R.id.iv_icon)
    QMUIRadiusImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_member_point)
    TextView tvMemberPoint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_name_hint)
    TextView tvMemberNameHint;
    @BindView(R.id.view_progress_point_1)
    View viewProgressPoint1;
    @BindView(R.id.view_member_bg_top)
    View viewMemberBgTop;
    @BindView(R.id.view_progress_point_2)
    View viewProgressPoint2;
    @BindView(R.id.view_progress_point_3)
    View viewProgressPoint3;
    @BindView(R.id.tv_member_name_1)
    TextView tvMemberName1;
    @BindView(R.id.tv_member_name_2)
    TextView tvMemberName2;
    @BindView(R.id.tv_member_name_3)
    TextView tvMemberName3;
    @BindView(R.id.tv_member_content)
    TextView tvMemberContent;
    @BindView(R.id.view_bg_member)
    View viewBgMember;
    @BindView(R.id.group_member_zone)
    Group groupMemberZone;
    @BindView(R.id.group_login_zone)
    Group groupLoginZone;
    @BindView(R.id.tv_problem)
    ImageView tvProblem;
    @BindView(R.id.tv_set)
    ImageView tvSet;
    @BindView(R.id.tv_fill_info)
    TextView tvFillInfo;

    /**
     * Adapter of the in-progress order list. It is created empty in initOrderList, refilled by
     * bindOrderList and emptied by the logged-out branch of refreshLoginState.
     */
    private MineOrderAdapter orderAdapter;
    /**
     * Handle returned by ButterKnife.bind. It is released in onDestroyView so the views of a
     * destroyed layout are not kept.
     */
    Unbinder unbinder;
    /**
     * Last main-card result from loadMainCardCoupon. While it is null, or has no card number,
     * tapping the balance routes to the buy-card section instead of card management.
     */
    private ResponseHomePageMainCardBean mainCardBean;
    /**
     * Exchange-code dialog currently shown. exchangeCoupon dismisses it once the server accepts a
     * code.
     */
    private AlertDialog exchangeDialog;
    /**
     * Amount received from an event and held until the next logged-in refreshLoginState, which
     * shows the fill-info dialog once and then clears it.
     */
    private Amount pendingFillInfo;

    /**
     * Membership figures copied from the stored user record by refreshLoginState.
     * openMembershipInterests forwards them as intent extras, so they are null until a user record
     * has been read.
     */
    private String levelId;
    private String couponPoints;
    private String diffCouponPoints;
    private String nextLevelName;
    private String nowPoints;
    private String nowCouponPoints;
    private String diffLevelPoints;
    private String levelPoints;
    /**
     * Points total set by loadIntegral and forwarded to the membership screen together with the
     * fields above.
     */
    private String integral;
    private String pointClearTime;
    private String perCouponPoints;

    public MineFragment() {
    }

    /**
     * Factory with no arguments, so there is no bundle to restore.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * When the tab becomes visible again for a logged-in user, the whole request chain is reloaded
     * without the pull-to-refresh indicator; hiding the tab loads nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (CommonUtils.isLogin()) {
                loadPropertyAll(false);
            }
        }
    }

    /**
     * Delivered on the main thread. It reloads the orders, and through loadOrderList's callbacks
     * also the points and main card, but not the balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefreshEvent event) {
        loadOrderList();
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread. It only stores the
     * amount and leaves the dialog to refreshLoginState on the main thread.
     */
    @Subscribe
    public void showDialog(Amount fill) {
        pendingFillInfo = fill;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initOrderList and initRefresh, because both use the bound
        // RecyclerView and refresh layout.
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        initOrderList();
        initRefresh();
        return view;
    }

    @OnClick({R.id.view_bg_member, R.id.iv_logo_main_card_balance, R.id.tv_main_card_balance, R.id.iv_logo_main_coupon, R.id.tv_coupon_count,
            R.id.iv_logo_cre_count, R.id.tv_logo_cre_count, R.id.iv_logo_card, R.id.tv_cards_count, R.id.iv_icon, R.id.tv_user_name,
            R.id.tv_fill_info, R.id.view_bg_login, R.id.tv_order, R.id.tv_consumption, R.id.tv_exchange,
            R.id.tv_set, R.id.tv_problem})
    @Override
    public void onClick(View view) {
        // Tapping the card/coupon shortcuts switches the main tab by posting a MainTabRoute event.
        // The profile, order, points and exchange entries each check login first.
        switch (view.getId()) {
            case R.id.iv_logo_main_card_balance:
            case R.id.tv_main_card_balance:
                if (CommonUtils.isLogin()) {
                    // Without a loaded main card, or with one lacking a card number, the balance
                    // tap falls back to the same buy-card route used for guests.
                    if (mainCardBean == null || TextUtils.isEmpty(mainCardBean.getCardNo())) {
                        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.BUY_CARD));
                    } else {
                        Intent intent = new Intent(getContext(), CardManagementActivity.class);
                        intent.putExtra("card_bean", mainCardBean.toCardListBean());
                        startActivity(intent);
                    }
                } else {
                    EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.BUY_CARD));
                }
                break;
            // Guests start login with request code 1001, which onActivityResult handles by
            // reloading the account data.
            case R.id.iv_icon:
            case R.id.tv_user_name:
            case R.id.tv_fill_info:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("login_back_to_origin", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            // Unlike the points icons below, the member card background opens the interests screen
            // without a login check. It forwards whatever membership fields are cached, possibly
            // nulls.
            case R.id.view_bg_member:
                openMembershipInterests();
                break;
            case R.id.iv_logo_cre_count:
                if (CommonUtils.isLogin(getContext())) {
                    openMembershipInterests();
                }
                break;
            case R.id.tv_exchange:
                if (CommonUtils.isLogin(getContext())) {
                    // The dialog is kept in a field so that a successful exchangeCoupon call can
                    // dismiss it.
                    exchangeDialog = showExchangeDialog();
                }
                break;
            case R.id.tv_consumption:
                if (CommonUtils.isLogin(getContext())) {
                    Intent intent = new Intent(getContext(), ConsumptionActivity.class);
                    intent.putExtra("totalRecord", true);
                    startActivity(intent);
                }
                break;
            // The route event is posted only while the fragment is attached to an activity.
            case R.id.iv_logo_main_coupon:
            case R.id.tv_coupon_count:
                if (getActivity() != null)
                    EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
                break;
            case R.id.tv_logo_cre_count:
                if (CommonUtils.isLogin(getContext())) {
                    openMembershipInterests();
                }
                break;
            case R.id.iv_logo_card:
            case R.id.tv_cards_count:
                if (getActivity() != null)
                    EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.CARD));
                break;
            case R.id.tv_order:
                if (CommonUtils.isLogin(getContext())) {
                    navigateTo(OrderActivity.class);
                }
                break;
            // Help and settings open for logged-in users and guests alike.
            case R.id.tv_problem:
                navigateTo(ProblemListActivity.class);
                break;
            case R.id.tv_set:
                navigateTo(SetActivity.class);
                break;
            // Started without a request code, so onActivityResult is not called for this login.
            // The screen is updated instead by refreshLoginState in onResume.
            case R.id.view_bg_login:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("login_back_to_origin", true);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, and the fragment then stops receiving events until onCreateView
        // registers it again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header and tier from the cached user record only. Fresh data comes from the
        // request chain, which onHiddenChanged, pull-to-refresh and the login result start.
        refreshLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the login started from the avatar or name. After a successful login the
        // full data chain runs.
        if (requestCode == 1001) {
            if (CommonUtils.isLogin()) {
                loadPropertyAll(false);
            }
        } else if (requestCode == 1) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("success"))) {
                "1".equals(data.getStringExtra("success"));
            }
        }
    }

    private void loadPropertyAll(boolean refresh) {
        // With no network nothing is requested. On a pull-to-refresh the indicator is finished
        // here so it does not spin forever.
        if (!NetworkUtils.isConnected()) {
            if (refresh && refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        // Asks for the member's property summary (card balance, card package count and coupon
        // count) using the member id, user id and mobile number.
        PCCHttpUtilsNew.postJson("findMyPropertyAll", new RequestPropertyAllBean(CommonUtils.getMemberId(), CommonUtils.getUserID(), CommonUtils.getMobile()), "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String response, String msg) {
                AppLog.json(response);
                if (!TextUtils.isEmpty(response)) {
                    ResponsePropertyAllBean bean = new com.google.gson.Gson().fromJson(response, ResponsePropertyAllBean.class);
                    // The tvMainCardBalance check stands in for every bound view. If it fails, the
                    // view was destroyed and the follow-up loads are skipped as well.
                    if (bean != null && tvMainCardBalance != null) {

                        // An empty balance is shown as "0.00元" rather than just the unit.
                        if (!TextUtils.isEmpty(bean.getCardBalance())) {
                            tvMainCardBalance.setText(String.format("%s元", bean.getCardBalance()));
                        } else {
                            tvMainCardBalance.setText("0.00元");
                        }
                        tvCardsCount.setText(String.format("%s张", bean.getCardPackageNum()));
                        tvCouponCount.setText(String.format("%s张", bean.getCouponNum()));

                        // Orders and the user record are loaded only after the summary.
                        // loadOrderList ends the refresh indicator and starts the remaining two
                        // requests.
                        loadOrderList();
                        loadUserInfo();
                    }
                }
            }

            // A failed summary still loads orders and the user record, so the other sections and
            // the refresh indicator are not left waiting.
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                loadOrderList();
                loadUserInfo();
            }
        });
    }

    private void loadIntegral() {
        // Reads the "integral" field from the response JSON into the field and the points count
        // view. Result code "0" is treated as success.
        PCCHttpUtils.postJson("getIntegral", new RequestGetIntegralBean(CommonUtils.getMemberId()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String resultCode, String msg, String response, String obj) {
                if ("0".equals(resultCode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        integral = jsonObject.getString("integral");
                        if (tvLogoCreCount != null) {
                            tvLogoCreCount.setText(integral);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                AppLog.error(openAPIRESPONSE.toString());
            }
        });
    }

    private void loadMainCardCoupon() {
        // Fetches the main card for the member. The result is only cached for onClick and is not
        // drawn.
        PCCHttpUtils.postJson("masterCardCoupon", new RequestHomePageMainCardBean(CommonUtils.getMemberId()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String resultCode, String msg, String response, String obj) {
                if ("0".equals(resultCode)) {
                    ResponseHomePageMainCardBean cardBean = new com.google.gson.Gson().fromJson(response, ResponseHomePageMainCardBean.class);
                    // A null parse keeps the previous card. Errors are ignored, so a stale card
                    // can stay cached.
                    if (cardBean != null) {
                        mainCardBean = cardBean;
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String msg) {

            }
        });
    }

    private void loadUserInfo() {
        // Guests have no user record to fetch. refreshLoginState's guest branch covers them.
        if (!CommonUtils.isLogin()) {
            return;
        }
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<UserLoginResponse>() {
            @Override
            public void accept(UserLoginResponse userLoginResponse) {
                // The record's string form goes into the "pcc" preferences under "user_info".
                // refreshLoginState reads it back there, so this write must come before the
                // redraw.
                SPUtils.getInstance("pcc").put("user_info", userLoginResponse.toString());
                if (tvUserName != null) {
                    refreshLoginState();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void initRefresh() {
        // A guest's pull only finishes the indicator. A logged-in pull runs the full chain, and
        // loadOrderList or the offline check ends the indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (CommonUtils.isLogin()) {
                    loadPropertyAll(true);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Everything is fetched in one call, so paging by load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ImmersionBar.getStatusBarHeight(activity);
        }
    }

    private void initOrderList() {
        initStatusBar();
        rcvOrderListMine.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new MineOrderAdapter(new ArrayList<>());
        rcvOrderListMine.setAdapter(orderAdapter);
        // The clicked position indexes the adapter's current data. The order number goes to the
        // details screen as "order_sn".
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) orderAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), OrderDetailsActivity.class).putExtra("order_sn", orderBean.getOrderNo());
                startActivity(intent);
            }
        });
    }

    /**
     * A logged-in user's view is drawn from the stored "user_info" string. A guest's view is reset
     * to placeholders and the order list is cleared.
     */
    private void refreshLoginState() {
        if (CommonUtils.isLogin()) {
            String userJson = SPUtils.getInstance("pcc").getString("user_info");
            AppLog.info("minejson-------" + userJson);
            // An empty or missing stored string leaves userinfo null, and then only the pending
            // fill-info dialog step runs.
            UserLoginResponse userinfo = new com.google.gson.Gson().fromJson(userJson, UserLoginResponse.class);
            if (userinfo != null) {

                //获取头像
                byte[] data = ConvertUtils.hexString2Bytes(userinfo.getAvatar());
                com.bumptech.glide.Glide.with(getContext())
                        .load(data)
                        .placeholder(R.drawable.avatar1)
                        .error(R.drawable.avatar1)
                        .centerCrop()
                        .into(ivIcon);

                String mobile = userinfo.getMobile();
                // Masks the middle four digits of the mobile number: 12345678901 becomes
                // 123****8901. A string of at least seven characters is needed.
                String newMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);

                if (StringUtils.isEmpty(userinfo.getNickName())) {
                    tvUserName.setText(newMobile);
                } else {
                    tvUserName.setText(userinfo.getNickName());
                }

                // The same stored string is parsed a second time, as UserInfoResponse, to read the
                // level and points fields.
                UserInfoResponse userInfoResponse = new com.google.gson.Gson().fromJson(userJson, UserInfoResponse.class);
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

                    // Empty points become "0" so Double.parseDouble in updateMemberProgress gets a
                    // number.
                    if (TextUtils.isEmpty(nowPoints)) {
                        nowPoints = "0";
                    }
                    if (TextUtils.isEmpty(nowCouponPoints)) {
                        nowCouponPoints = "0";
                    }

                    //等级
                    if (!StringUtils.isEmpty(userInfoResponse.getMemberLevelId())) {
                        // The level id is parsed as a double and truncated to an int, so "26.0"
                        // and "26" both match. Only 0, 26 and 29 get a card style; any other id
                        // changes only the points text and the zone groups.
                        if ((int) Double.valueOf(userInfoResponse.getMemberLevelId()).doubleValue() == 0) {//咖啡新秀
                            viewBgMember.setBackgroundResource(R.drawable.bg_member_card1);
                            viewMemberBgTop.setBackgroundResource(R.drawable.shape_bg_member_top1);
                            tvMemberName.setText("咖啡新秀");
                            tvMemberNameHint.setBackgroundResource(R.drawable.tv_member_hint_1);
                            tvMemberContent.setText("再积" + diffLevelPoints + "颗豆可升级为咖啡达人");
                            updateMemberProgress(nowPoints, levelPoints, R.drawable.red_progress);
                        } else if (26 == (int) Double.valueOf(userInfoResponse.getMemberLevelId()).doubleValue()) {//咖啡达人
                            viewBgMember.setBackgroundResource(R.drawable.bg_member_card2);
                            viewMemberBgTop.setBackgroundResource(R.drawable.shape_bg_member_top2);
                            tvMemberName.setText("咖啡达人");
                            tvMemberNameHint.setBackgroundResource(R.drawable.tv_member_hint_2);
                            tvMemberContent.setText("再积" + diffLevelPoints + "颗豆可升级为资深大咖");
                            updateMemberProgress(nowPoints, levelPoints, R.drawable.yellow_progress);
                        } else if (29 == (int) Double.valueOf(userInfoResponse.getMemberLevelId()).doubleValue()) {//资深大咖
                            viewBgMember.setBackgroundResource(R.drawable.bg_member_card3);
                            viewMemberBgTop.setBackgroundResource(R.drawable.shape_bg_member_top3);
                            tvMemberName.setText("资深大咖");
                            tvMemberNameHint.setBackgroundResource(R.drawable.tv_member_hint_3);
                            tvMemberContent.setText("每积" + perCouponPoints + "颗豆可获赠1张咖啡券");
                            // This tier measures coupon points instead of level points;
                            // updateMemberProgress draws full bars for the white drawable.
                            updateMemberProgress(nowCouponPoints, couponPoints, R.drawable.white_progress);
                            tvMemberName.setTextColor(ColorUtils.getColor(R.color.color_text_v2));
                            tvMemberPoint.setTextColor(ColorUtils.getColor(R.color.color_text_v2));
                            tvUserName.setTextColor(ColorUtils.getColor(R.color.white));
                            tvProblem.setImageResource(R.drawable.problem_white);
                            tvSet.setImageResource(R.drawable.set_white);
                        }
                        // The shown point total is nowPoints for every level, including the
                        // coupon-based tier.
                        tvMemberPoint.setText(nowPoints);

                        //更改为等级视图
                        groupMemberZone.setVisibility(View.VISIBLE);
                        groupLoginZone.setVisibility(View.GONE);
                    }
                }
                //判断账号类型
                if (!"2".equals(userinfo.getCouponsType())) {
                    tvFillInfo.setVisibility(View.VISIBLE);
                } else {
                    tvFillInfo.setVisibility(View.GONE);
                }
            }
            // This is checked for every logged-in refresh, even without a stored user record.
            if (pendingFillInfo != null) {
                final FillInfoDialog.OnSubmitListener submitListener = new FillInfoDialog.OnSubmitListener() {
                    @Override
                    public void submit() {
                        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
                        EventBus.getDefault().postSticky(new ToggleState(true));
                    }
                };

                FillInfoDialog dialog = new FillInfoDialog(getContext(), pendingFillInfo.getAmount());
                dialog.setListener(submitListener);
                dialog.show();

                // Cleared after showing so later resumes do not open the dialog again.
                pendingFillInfo = null;
            }
        } else {
            // Guest state: counts show "-", the top background returns to the first tier style,
            // and the name color and icons return to their default look.
            tvUserName.setText(getString(R.string.login_register));
            com.bumptech.glide.Glide.with(this)
                    .load(R.drawable.avatar_default)
                    .into(ivIcon);
            groupMemberZone.setVisibility(View.GONE);
            groupLoginZone.setVisibility(View.VISIBLE);
            tvMainCardBalance.setText("-");
            tvCardsCount.setText("-");
            tvCouponCount.setText("-");
            tvLogoCreCount.setText("-");
            viewMemberBgTop.setBackgroundResource(R.drawable.shape_bg_member_top1);
            //退出后清空订单记录
            orderAdapter.getData().clear();
            orderAdapter.notifyDataSetChanged();
            tvOrderNumMine.setVisibility(View.GONE);
            tvUserName.setTextColor(ColorUtils.getColor(R.color.color_text_v3));
            tvProblem.setImageResource(R.drawable.problem);
            tvSet.setImageResource(R.drawable.set);
            tvFillInfo.setVisibility(View.GONE);
        }
    }

    private void loadOrderList() {
        // Requests page 1 with up to 100 orders, filtered by the status list "1,2,3,4" as given.
        PCCAPI.getObjObservable(new OrderListRequest(String.valueOf(1), String.valueOf(100), "1,2,3,4"), OrderListResponse.class).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderListResponse>() {
            @Override
            public void accept(OrderListResponse intValueObject) {
                // A null refresh layout means the view was destroyed, so the result is dropped and
                // the follow-up loads are not started.
                if (refreshLayout == null) {
                    return;
                }
                bindOrderList(intValueObject);
                refreshLayout.finishRefresh();

                // The points and main card requests follow the order list on success and on
                // failure alike, so one chain keeps every section updated.
                loadIntegral();
                loadMainCardCoupon();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();

                loadIntegral();
                loadMainCardCoupon();
            }
        });
    }

    /**
     * Colors both progress bars with the given drawable and computes two percentages from num. The
     * drawable then selects which points and tier labels are shown as reached.
     */
    private void updateMemberProgress(String num, String orderLevelPoints, @DrawableRes int drawable) {
        pbMemberProgress1.setProgressDrawable(getResources().getDrawable(drawable));
        pbMemberProgress2.setProgressDrawable(getResources().getDrawable(drawable));

        int i = 0;
        int j = 0;
        // Above 6 points the first bar is full, and the second bar takes (num − 6) / 20. For
        // example, 16 points gives 0.5 before NumberUtil.saveOneBitTwo, and is then scaled by 100
        // and formatted to a whole number.
        if (Double.parseDouble(num) > 6) {
            i = 100;

            Double div = NumberUtil.saveOneBitTwo((Double.parseDouble(num) - 6) / 20);
            String result = new DecimalFormat("0").format(div * 100);
            int aftXiao = Integer.parseInt(result);
            j = aftXiao;
        } else {
            // At 6 points or fewer only the first bar moves, by num / 6. For example, 3 points
            // gives 0.5 before the helper, about 50 after scaling; the second bar stays at 0.
            Double div = NumberUtil.saveOneBitTwo(Double.parseDouble(num) / 6);
            String result = new DecimalFormat("0").format(div * 100);
            int aftXiao = Integer.parseInt(result);
            //进度
            i = aftXiao;

            j = 0;
        }

        // The branch is chosen by the drawable id passed by the caller, which is the same id that
        // picked the member level in refreshLoginState.
        switch (drawable) {
            case R.drawable.red_progress:
                pbMemberProgress1.setProgress(i);
                pbMemberProgress2.setProgress(j);
                // Points light up as the bars fill: the first point above 0 on bar one, the second
                // point above 0 on bar two, and the third point once bar two reaches 100.
                viewProgressPoint1.setBackgroundResource(i > 0 ? R.drawable.selector_bg_progress_point_red : R.drawable.selector_bg_progress_point1);
                viewProgressPoint2.setBackgroundResource(j > 0 ? R.drawable.selector_bg_progress_point_red : R.drawable.selector_bg_progress_point1);
                viewProgressPoint3.setBackgroundResource(j < 100 ? R.drawable.selector_bg_progress_point1 : R.drawable.selector_bg_progress_point_red);
                //等级1 等级2
                tvMemberName1.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));


                // color_text_v7 goes to the label of the segment currently being filled: label 1
                // until bar one is full, then label 2 until bar two reaches 100, then label 3.
                if (i < 100) {
                    tvMemberName1.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                    tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                    tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                } else {//大于100 等级2

                    tvMemberName1.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                    if (j < 100) {
                        tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                        tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                    } else {//超过100 显示等级3
                        tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                        tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                    }
                }
                break;
            case R.drawable.yellow_progress:
                // At this tier the first point is always lit and label 1 is never the current one;
                // only bar two decides between labels 2 and 3.
                pbMemberProgress1.setProgress(i);
                pbMemberProgress2.setProgress(j);
                viewProgressPoint1.setBackgroundResource(R.drawable.selector_bg_progress_point_yellow);
                viewProgressPoint2.setBackgroundResource(j > 0 ? R.drawable.selector_bg_progress_point_yellow : R.drawable.selector_bg_progress_point_yellow_un);
                viewProgressPoint3.setBackgroundResource(j < 100 ? R.drawable.selector_bg_progress_point_yellow_un : R.drawable.selector_bg_progress_point_yellow);
                //等级1 等级2
                tvMemberName1.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));

                if (j < 100) {
                    tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                    tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                } else {//超过100 显示等级3
                    tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                    tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                }
                break;
            case R.drawable.white_progress:
                // The coupon-based tier ignores i and j and shows full bars, all points lit and
                // label 3 as current.
                pbMemberProgress1.setProgress(100);
                pbMemberProgress2.setProgress(100);
                viewProgressPoint1.setBackgroundResource(R.drawable.selector_bg_progress_point_white);
                viewProgressPoint2.setBackgroundResource(R.drawable.selector_bg_progress_point_white);
                viewProgressPoint3.setBackgroundResource(R.drawable.selector_bg_progress_point_white);
                //等级1 等级2
                tvMemberName1.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                tvMemberName2.setTextColor(ColorUtils.getColor(R.color.color_text_v7_on));
                tvMemberName3.setTextColor(ColorUtils.getColor(R.color.color_text_v7));
                break;
            default:
                break;
        }
    }

    private void bindOrderList(OrderListResponse orderListResponse) {
        try {
            // The header count uses the server's total, which can exceed the up to 100 orders in
            // the list.
            int totalElements = orderListResponse.getTotalElements();
            if (totalElements > 0) {
                tvOrderNumMine.setVisibility(View.VISIBLE);
                tvOrderNumMine.setText(String.format("%s个订单进行中", totalElements));
            } else {
                tvOrderNumMine.setVisibility(View.GONE);
            }
            if (orderListResponse == null || orderAdapter == null) {
                return;
            }

            //商品数量
            for (int i = 0; i < orderListResponse.getContent().size(); i++) {
                for (int j = 0; j < orderListResponse.getContent().get(i).getMosList().size(); j++) {
                    orderListResponse.getContent().get(i).getMosList().get(j).getNum();
                }
                //到达时间格式化
                String format1 = "yyyy-MM-dd HH:mm:ss";
                // Reformats the arrival time from seconds to minutes, e.g. a time of 10:30:45
                // becomes 10:30. Any exception aborts the rest of the binding and is only printed.
                String string2Millis = TimeUtils.millis2String(TimeUtils.string2Millis(orderListResponse.getContent().get(i).getArriveTime(), new SimpleDateFormat(format1)), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                orderListResponse.getContent().get(i).setArriveTime(string2Millis);
            }
            if (orderAdapter != null) {
                // Replaces the adapter's data with the content list of this response.
                orderAdapter.setNewData(orderListResponse.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AlertDialog showExchangeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialog);
        // The dialog is created from the builder before its content view is attached, so the click
        // handlers can capture and dismiss it.
        final AlertDialog builder1 = builder.create();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alert_dialog_exchange, null);
        final EditText codeInput = view.findViewById(R.id.et_exchange_code);

        final TextView cancelView = view.findViewById(R.id.tv_cancel);
        final TextView confirmView = view.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(codeInput);
                builder1.dismiss();  // 关闭dialog
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a prompt instead of sending a request. The dialog stays open
                // until the server accepts a code.
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    String code = codeInput.getText().toString();
                    exchangeCoupon(code);
                } else {
                    PCCToastUtils.showFail("请输入兑换码");
                }
            }
        });
        builder1.setView(view);
        builder1.show();
        // The keyboard is requested after show(), once the dialog window exists.
        KeyboardUtils.showSoftInput(codeInput);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button's background reflects whether any text has been entered,
                // switching at a length of 0.
                if (s.length() > 0) {
                    confirmView.setBackgroundResource(R.drawable.radius_round_normal_2);
                } else {
                    confirmView.setBackgroundResource(R.drawable.radius_round_v1);
                }
            }
        });

        // The caller keeps this dialog in exchangeDialog for exchangeCoupon to dismiss.
        return builder1;
    }

    private void showExchangeSuccessDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialog);
        final AlertDialog dialog = builder.create();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alert_dialog_exchange_success, null);

        Button cancelButton = view.findViewById(R.id.btn_cancel);
        Button confirmButton = view.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  // 关闭dialog
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky, so the coupon-section route is still delivered to a subscriber that
                // registers after the post.
                EventBus.getDefault().postSticky(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    private void exchangeCoupon(final String code) {
        // Sends the entered code with the user id. Result code "0" means the code was redeemed.
        PCCHttpUtils.postJson("doUseExchangeCode", new RequestExchangeCouponBean(code, CommonUtils.getUserID()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String resultCode, String msg, String response, String obj) {
                AppLog.info(response);
                if ("0".equals(resultCode)) {
                    // The input dialog is closed first; the success dialog follows only while the
                    // fragment is attached.
                    exchangeDialog.dismiss();
                    // A screen already left shows no dialog.
                    if (isAdded()) {
                        showExchangeSuccessDialog();
                    }
                } else {
                    // A rejected code shows the server's message. A transport error shows the
                    // fixed invalid-code text instead.
                    PCCToastUtils.showFail(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String msg) {
                PCCToastUtils.showFail("兑换码无效");
            }
        });
    }

    /**
     * Forwards the cached membership fields and the points total as string extras under their own
     * names; fields never loaded arrive as null.
     */
    private void openMembershipInterests() {
        Intent intent = new Intent(getContext(), MembershipInterestsActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("couponPoints", couponPoints);
        intent.putExtra("diffCouponPoints", diffCouponPoints);
        intent.putExtra("nextLevelName", nextLevelName);
        intent.putExtra("nowPoints", nowPoints);
        intent.putExtra("nowCouponPoints", nowCouponPoints);
        intent.putExtra("diffLevelPoints", diffLevelPoints);
        intent.putExtra("levelPoints", levelPoints);
        intent.putExtra("integral", integral);
        intent.putExtra("pointClearTime", pointClearTime);
        intent.putExtra("perCouponPoints", perCouponPoints);

        startActivity(intent);
    }
}
