/*
 * Shows the user's profile tab: avatar, masked mobile or nickname, points, membership grade, and
 * coupon and order counts, and opens related screens when their views are tapped. On every resume
 * the header is rebuilt from the user_info JSON in the "pcc" SPUtils store. The coupon and order
 * counts come from the findMyProperty request instead, which runs on pull-to-refresh, when the
 * fragment is unhidden, and after a return from login. Level and point fields filled in
 * refreshUserInfo are read later by openMembership, so they hold the values from the last resume.
 */
package cn.com.zenredex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.presenter.MinePresenter;
import cn.com.zenredex.activity.LoginActivity;
import cn.com.zenredex.activity.MembershipInterestsActivity;
import cn.com.zenredex.activity.NotificationActivity;
import cn.com.zenredex.activity.PersonalInfoActivity;
import cn.com.zenredex.activity.mine.activity.ConsumptionActivity;
import cn.com.zenredex.activity.mine.activity.CouponActivity;
import cn.com.zenredex.activity.mine.activity.OrderActivity;
import cn.com.zenredex.activity.mine.activity.ProblemListActivity;
import cn.com.zenredex.activity.mine.activity.SetActivity;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.RedDotEvent;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.request.RequestPropertyBean;
import cn.com.zenredex.model.response.ResponseHomePageMainCardBean;
import cn.com.zenredex.model.response.ResponseLoginBean;
import cn.com.zenredex.model.response.ResponsePropertyBean;
import cn.com.zenredex.model.response.UserInfoResponse;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.NetworkCacheUtils;
import cn.com.zenredex.util.StringUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The lint suppression covers the extra presenter constructor; when the framework recreates the
 * fragment through the no-argument constructor, presenter stays null and onActivityResult skips
 * selectTab.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_coffee_number)
    TextView tvCoffeeNumber;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_orders_number)
    TextView tvOrdersNumber;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_personal_info)
    TextView tvPersonalInfo;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.bar_view)
    View barView;

    /**
     * Level and point values copied from the stored user info on each resume of a logged-in user;
     * they stay null until then and are only read by openMembership.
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
     * Badge on the message icon, created in initViews and updated by onMessageEvent.
     */
    private Badge badgeView;
    /**
     * Filled from the cached card response inside openMembership; it keeps its previous value when
     * that cache is missing or empty.
     */
    private String integral;
    private String pointClearTime;
    private String perCouponPoints;

    /**
     * Only set through the one-argument constructor, so it may be null.
     */
    private MinePresenter presenter;

    public MineFragment() {
    }

    public MineFragment(MinePresenter presenter) {
        this.presenter = presenter;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initViews and initRefresh, because both use bound views
        // (ivMessage, barView, refreshLayout).
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.a().b(this)) {
            EventBus.a().a(this);
        }
        initViews();
        initRefresh();
        return view;
    }

    private void initViews() {
        initBarHeight();
        badgeView = new QBadgeView(getContext()).bindTarget(ivMessage)
                .a(-1)
                .a(3.0F, true)
                .a(15.0F, 13.0F, true)
                .b(ContextCompat.getColor(getContext(), R.color.main));
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh passes true, so the offline, error and non-zero errCode paths of
                // requestProperty call refreshLayout.g(), as does a successful parse.
                requestProperty(true);
            }
        });
        refreshLayout.a(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view refetches counts only for a logged-in user; needRefresh is false
        // because no pull gesture is in progress.
        if (!hidden && CommonUtils.isLogin()) requestProperty(false);
    }

    /**
     * Posts the user's mobile and user ID to findMyProperty and writes the returned coupon and
     * order counts into the two counters. needRefresh marks calls started by pull-to-refresh, and
     * only those touch refreshLayout. When there is no network it returns without sending a
     * request.
     */
    private void requestProperty(boolean needRefresh) {
        if (!NetworkUtils.isConnected()) {
            if (needRefresh && refreshLayout != null) refreshLayout.g();
            return;
        }
        RequestPropertyBean requestPropertyBean = new RequestPropertyBean("",
                CommonUtils.getMobile(), CommonUtils.getUserID());
        PCCHttpUtilsNew.postJson("findMyProperty", requestPropertyBean, "",
                null, new PCCCallback() {
                    @Override
                    public void onSuccess(String errCode, String message,
                                          String result, String extra) {
                        LogUtils.json(result);
                        if ("0".equals(errCode)) {
                            ResponsePropertyBean responsePropertyBean =
                                    new Gson().fromJson(result, ResponsePropertyBean.class);
                            // A null tvCouponCount means onDestroyView unbound the views before
                            // the response arrived, so the update is dropped.
                            if (responsePropertyBean != null && tvCouponCount != null) {
                                // The cast drops any fractional part, so a count of 3.0 shows as 3
                                // and not as 3.0.
                                tvCouponCount.setText(String.valueOf((int) responsePropertyBean.getCoupons()));
                                tvOrdersNumber.setText(String.valueOf((int) responsePropertyBean.getOrder()));
                                if (needRefresh && refreshLayout != null) refreshLayout.g();
                            }
                        } else {
                            if (needRefresh && refreshLayout != null) refreshLayout.g();
                        }
                    }

                    @Override
                    public void onError(Response<String> response,
                                        OpenAPIRESPONSE openAPIRESPONSE, String result) {
                        if (needRefresh && refreshLayout != null) refreshLayout.g();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the header on every resume picks up user_info that was written while another
        // screen was in front.
        refreshUserInfo();
    }

    /**
     * When logged in, parses the stored user_info JSON twice: as ResponseLoginBean for the avatar,
     * name and mobile, and as UserInfoResponse for level and points, which it also copies into
     * fields for openMembership. When logged out, it resets the header to the login prompt, shows
     * zero counts and hides the grade icon.
     */
    private void refreshUserInfo() {
        if (CommonUtils.isLogin()) {
            String stringByCrc = SPUtils.getInstance("pcc").getString("user_info");
            LogUtils.i("minejson-------" + stringByCrc);
            ResponseLoginBean responseLoginBean = new Gson().fromJson(stringByCrc, ResponseLoginBean.class);
            if (responseLoginBean != null) {
                // The avatar is kept as a hex string in user_info and is turned back into image
                // bytes before it is loaded.
                byte[] bytes = ConvertUtils.hexString2Bytes(responseLoginBean.getAvatar());
                Glide.b(getContext()).a(bytes).a(R.mipmap.ic_user_icon_male)
                        .b(R.mipmap.ic_user_icon_male).d().a(ivIcon);
                tvLoginHint.setText("");
                String mobile = responseLoginBean.getMobile();
                // Keeps the first three characters and everything from index 7 on, so an
                // 11-character "12345678901" becomes "123****8901".
                String mobileStr = mobile.substring(0, 3) + "****" +
                        mobile.substring(7, mobile.length());
                // Without a nickname, the masked mobile takes the name slot and the hint asks the
                // user to set personal info; otherwise the nickname is the name and the masked
                // mobile becomes the hint.
                if (StringUtils.isEmpty(responseLoginBean.getNickName())) {
                    tvUserName.setText(mobileStr);
                    tvLoginHint.setText("设置个人信息");
                } else {
                    tvUserName.setText(responseLoginBean.getNickName());
                    tvLoginHint.setText(mobileStr);
                }

                UserInfoResponse userInfoResponse = new Gson().fromJson(stringByCrc, UserInfoResponse.class);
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
                    tvCoffeeNumber.setText("" + nowPoints);
                    // A stored "0.0" is shown as "0"; any other value, such as "12.5", is shown as
                    // stored.
                    if ("0.0".equals(nowPoints)) {
                        tvCoffeeNumber.setText("0");
                    }
                    if (!StringUtils.isEmpty(userInfoResponse.getMemberLevelId())) {
                        // The id is parsed as a double and truncated, so "26.0" matches 26. Ids
                        // other than 0, 26 and 29 leave ivGrade's background unchanged but still
                        // make it visible.
                        if (0 == Double.valueOf(userInfoResponse.getMemberLevelId()).intValue()) {
                            ivGrade.setBackgroundResource(R.mipmap.ic_mine_coffee_xinxiu);
                        } else if (26 == Double.valueOf(userInfoResponse.getMemberLevelId()).intValue()) {
                            ivGrade.setBackgroundResource(R.mipmap.ic_mine_coffee_daren);
                        } else if (29 == Double.valueOf(userInfoResponse.getMemberLevelId()).intValue()) {
                            ivGrade.setBackgroundResource(R.mipmap.ic_mine_coffee_daka);
                        }
                        ivGrade.setVisibility(View.VISIBLE);
                    }
                }

            }

        } else {
            tvUserName.setText(getString(R.string.MineFragment_tv_login_or_register));
            tvLoginHint.setText(getString(R.string.MineFragment_tv_hint));
            tvLoginHint.setVisibility(View.VISIBLE);
            Glide.with(this).a(Integer.valueOf(R.mipmap.ic_user_icon_male)).a(ivIcon);
            tvCoffeeNumber.setText("0");
            tvCouponCount.setText("0");
            tvOrdersNumber.setText("0");
            ivGrade.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces barView's layout params with full width and a height taken from ImmersionBar.b for
     * the hosting activity.
     */
    private void initBarHeight() {
        int statusBarHeight = ImmersionBar.b(getActivity());
        barView.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and requestProperty's callback relies on
        // that through its tvCouponCount null check.
        unbinder.unbind();
        EventBus.a().c(this);
    }

    /**
     * Handles taps from every view bound to onClick. Entries guarded by
     * CommonUtils.isLogin(getContext()) open nothing here when that check returns false; the
     * message icon, grade icon, problem list and settings open without a login check.
     */
    @Override
    @OnClick({R.id.iv_message, R.id.ll_coffee,
            R.id.ll_coupon, R.id.ll_order, R.id.tv_personal_info,
            R.id.tv_consumption, R.id.tv_problem, R.id.tv_set,
            R.id.rl_user_info, R.id.iv_grade})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_message:
                // Stores the current time in milliseconds under red_dot_time_mills and builds a
                // RedDotEvent(false) for EventBus; request code 1 is checked in onActivityResult.
                SPUtils.getInstance("red_dot_time_mills")
                        .put("red_dot_time_mills", String.valueOf(TimeUtils.getNowMills()));
                EventBus.a().e(new RedDotEvent(false));
                startActivityForResult(new Intent(getContext(),
                        NotificationActivity.class), 1);
                break;
            case R.id.rl_user_info:
                if (CommonUtils.isLogin()) {
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                    // Request code 1001 lets onActivityResult refetch the counts when the login
                    // screen returns.
                    intent.putExtra("login_back_to_origin", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.iv_grade:
                openMembership();
                break;
            case R.id.ll_coffee:
                if (CommonUtils.isLogin(getContext())) {
                    openMembership();
                }
                break;
            case R.id.ll_coupon:
                if (CommonUtils.isLogin(getContext())) {
                    openActivity(CouponActivity.class);
                }
                break;
            case R.id.ll_order:
                if (CommonUtils.isLogin(getContext())) {
                    openActivity(OrderActivity.class);
                }
                break;
            case R.id.tv_personal_info:
                if (CommonUtils.isLogin(getContext())) {
                    openActivity(PersonalInfoActivity.class);
                }
                break;
            case R.id.tv_consumption:
                if (CommonUtils.isLogin(getContext())) {
                    intent = new Intent(getContext(), ConsumptionActivity.class);
                    intent.putExtra("totalRecord", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_problem:
                openActivity(ProblemListActivity.class);
                break;
            case R.id.tv_set:
                openActivity(SetActivity.class);
                break;
        }
    }

    /**
     * Reads integral from the cached api.card.masterCardCoupon response, if one is present, and
     * passes it with the level and point fields from the last refreshUserInfo as string extras.
     * Fields that were never filled are sent as null.
     */
    private void openMembership() {
        NetworkCache cache = cn.com.zenredex.util.NetworkCacheUtils.getCache("api.card.masterCardCoupon");
        if (cache != null && !TextUtils.isEmpty(cache.getApiData())) {
            if (cache != null && !TextUtils.isEmpty(cache.getApiData())) {
                ResponseHomePageMainCardBean responseHomePageMainCardBean = new Gson().fromJson(cache.getApiData(), ResponseHomePageMainCardBean.class);
                integral = responseHomePageMainCardBean.getIntegral();
            }
        }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the login request started from rl_user_info; counts are fetched only if the user
        // is now logged in.
        if (requestCode == 1001) {
            if (CommonUtils.isLogin()) requestProperty(false);
        } else if (requestCode == 1) {
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("success")) &&
                    "1".equals(data.getStringExtra("success")) && presenter != null) presenter.selectTab(3);
        }
    }

    /**
     * Sticky subscription delivered on the main thread, so a RedDotEvent posted before this
     * fragment subscribes still reaches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RedDotEvent event) {
        if (event != null) {
            boolean showRedDot = event.isShowRedDot();
            if (badgeView != null) {
                if (showRedDot) {
                    badgeView.a(-1);
                } else {
                    badgeView.a(0);
                }
            }
        }
    }
}
