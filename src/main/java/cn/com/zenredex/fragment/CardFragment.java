/*
 * Shows the user's card wallet. On view creation it sets up the toolbar, pull-to-refresh and card
 * list. If a user number is present, it then posts a card-and-gift list request whose reply fills
 * the adapter, sets the coupon count and switches between a member panel (cards present) and a
 * visitor panel (no cards). Handlers for card, user and login events rerun the same visibility
 * check or reload. The banner, toolbar button and panel links open the bind, buy, pay, coupon,
 * card management and web pages. Views are bound in onCreateView and unbound in onDestroyView, so
 * late network replies must null-check bound fields.
 */
package cn.com.zenredex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.CardBindActivity;
import cn.com.zenredex.activity.CardBuyActivity;
import cn.com.zenredex.activity.CardManagementActivity;
import cn.com.zenredex.activity.PaymentActivity;
import cn.com.zenredex.activity.WebViewActivity;
import cn.com.zenredex.activity.mine.activity.CouponActivity;
import cn.com.zenredex.adapter.store.CardAdapter;
import cn.com.zenredex.event.CardChangeEvent;
import cn.com.zenredex.event.CardChangedEvent;
import cn.com.zenredex.event.LoginStateEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡包
 */
public class CardFragment extends BaseFragment {
    /**
     * 卡列表Adapter
     */
    private CardAdapter adapter;
    /**
     * 会员权益URL
     */
    private String memberRightsUrl;
    Unbinder unbinder;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.ll_member_content)
    LinearLayout llMemberContent;
    @BindView(R.id.tv_go_buy_card)
    TextView tvGoBuyCard;
    @BindView(R.id.tv_go_bind_card)
    TextView tvGoBindCard;
    @BindView(R.id.tv_member_rights)
    TextView tvMemberRights;
    @BindView(R.id.ll_visitor_content)
    LinearLayout llVisitorContent;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;
    @BindView(R.id.tv_members_rights)
    TextView tvMembersRights;
    @BindView(R.id.iv_card_default)
    ImageView ivCardDefault;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must run before any load, because it creates the adapter that showCardList and
        // updateContentVisibility read.
        initViews();
        EventBus.a().a(this);

        // Without a user number no request is sent; the disconnect banner is only matched to
        // current connectivity and the loading overlay is hidden. The banner click handler repeats
        // this same branch.
        if (CommonUtils.isBuUserNoEmpty()) {
            loadCards(false);
        } else {
            if (!NetworkUtils.isConnected()) {
                llNetworkDisconnect.setVisibility(View.VISIBLE);
            } else {
                llNetworkDisconnect.setVisibility(View.GONE);
            }
            if (flLoading != null) {
                flLoading.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * 加载卡包
     */
    private void loadCards(final boolean isPullToRefresh) {
        // When offline, no request is sent; the loading overlay is hidden and any running
        // pull-refresh is finished.
        if (!NetworkUtils.isConnected()) {
            llNetworkDisconnect.setVisibility(View.VISIBLE);
            if (refreshLayout != null && isPullToRefresh) {
                refreshLayout.g();
            }
            if (flLoading != null) {
                flLoading.setVisibility(View.GONE);
            }
            return;
        }
        llNetworkDisconnect.setVisibility(View.GONE);
        // Asks for the card and gift list by the stored mobile number and member id, with a fixed
        // "0" as the third request field.
        PCCHttpUtilsNew.postJson("cardAndGiftList", new RequestCardListBean(CommonUtils.getMobile(),
                CommonUtils.getMemberId(), "0"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String data, String msg, String decryptBody, String otherInfo) {
                LogUtils.i(decryptBody);
                // Only a data value of "0" leads to parsing the decrypted body. Any other value
                // skips the list update but still runs the cleanup below, so the cards already
                // shown stay on screen.
                if ("0".equals(data)) {
                    ResponseCardListBean responseBean = new Gson().fromJson(decryptBody, ResponseCardListBean.class);
                    if (responseBean != null) {
                        showCardList(responseBean);
                    }
                }

                // Null checks are needed because the reply can arrive after onDestroyView, when
                // unbind has set these fields to null. isPullToRefresh limits the refresh-layout
                // call to loads started by a pull.
                if (refreshLayout != null && isPullToRefresh) {
                    refreshLayout.g();
                }
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE error, String errorMessage) {
                // A failure changes no content; it only ends the loading state, just as success
                // does.
                if (refreshLayout != null && isPullToRefresh) {
                    refreshLayout.g();
                }
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示卡列表
     *
     * @param responseBean 卡列表参数
     */
    private void showCardList(ResponseCardListBean responseBean) {
        if (responseBean != null) {
            // Exceptions from the bean getters or the views are caught and printed, which stops
            // the update at the failing step.
            try {
                List<ResponseCardListBean.CardlistBean> cardList = responseBean.getCardlist();
                // A missing or blank couponTotal is shown as "0".
                tvCouponCount.setText(TextUtils.isEmpty(responseBean.getCouponTotal()) ? "0" :
                        responseBean.getCouponTotal());
                // A null or empty list shows the visitor panel and hides the add button, and
                // leaves the adapter untouched. A non-empty list replaces the adapter data and
                // shows the member panel and the add button.
                if (cardList == null || cardList.size() <= 0) {
                    if (llVisitorContent != null) {
                        llVisitorContent.setVisibility(View.VISIBLE);
                    }
                    if (llMemberContent != null) {
                        llMemberContent.setVisibility(View.GONE);
                    }
                    tvRight.setVisibility(View.GONE);
                } else {
                    if (adapter != null) {
                        adapter.setNewData(cardList);
                    }
                    if (llMemberContent != null) {
                        llMemberContent.setVisibility(View.VISIBLE);
                    }
                    if (llVisitorContent != null) {
                        llVisitorContent.setVisibility(View.GONE);
                    }
                    tvRight.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置状态栏
        ImmersionBar.a(getActivity())
                .a(statusBarView)
                .b();
    }

    private void initViews() {
        // initToolbar makes the add button visible, but updateContentVisibility below sets its
        // final state.
        initToolbar();
        loadH5Link();
        initRefresh();
        initRecyclerView();
        // Runs after initRecyclerView because it reads adapter.getData(). Run earlier, it would
        // meet a null adapter and fall into its catch.
        updateContentVisibility();
        // 加载圈
        Glide.with(this)
                .load(Integer.valueOf(R.mipmap.loading))
                .into(ivLoading);

        // 会员卡宽高比为1.58
        double cardWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(86f)) / 1.58;
        // Example: a 1080 px wide screen at 3x density gives dp2px(86) = 258, so (1080 - 258) /
        // 1.58 ≈ 520.3, and the int cast makes the placeholder 520 px tall. The cast of the params
        // assumes the image sits inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCardDefault.getLayoutParams();
        params.height = (int) cardWidth;
        ivCardDefault.setLayoutParams(params);
    }

    /**
     * 加载H5链接
     */
    private void loadH5Link() {
        // Reads a JSON string stored under key "h5_link" in the preference file of the same name.
        // If nothing is stored, Gson returns null and memberRightsUrl stays null, and the
        // member-rights click then passes that null on as the url extra.
        String h5Link = SPUtils.getInstance("h5_link").getString("h5_link");
        ResponseH5LinkBean h5LinkBean = new Gson().fromJson(h5Link, ResponseH5LinkBean.class);
        if (h5LinkBean != null) {
            memberRightsUrl = h5LinkBean.getMemberPower();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        refreshLayout.a(false);
        refreshLayout.a(new d() {
            @Override
            public void a_(final @NonNull j refreshLayout) {
                // A pull reloads only for a logged-in user, passing true so the reply handlers
                // make their pull-only refresh-layout call; for a logged-out user no request is
                // sent.
                if (CommonUtils.isLogin()) {
                    loadCards(true);
                } else {
                    refreshLayout.j();
                }
            }
        });
    }

    /**
     * 更新内容显示
     */
    private void updateContentVisibility() {
        try {
            // The member panel and add button show only when a user number exists and the adapter
            // already holds cards; otherwise the visitor panel shows. Any exception, such as a
            // null adapter or view, is caught and printed, and the views not yet set are left as
            // they were.
            if (CommonUtils.isBuUserNoEmpty() && adapter.getData().size() > 0) {
                llMemberContent.setVisibility(View.VISIBLE);
                llVisitorContent.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
            } else {
                llMemberContent.setVisibility(View.GONE);
                llVisitorContent.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvCards.setLayoutManager(layoutManager);

        // The list starts empty; showCardList later swaps the data in place through setNewData.
        List<ResponseCardListBean.CardlistBean> dots = new ArrayList<>();
        adapter = new CardAdapter(dots);
        rvCards.setAdapter(adapter);
        rvCards.setLayoutManager(layoutManager);
        rvCards.setHasFixedSize(true);
        rvCards.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An out-of-range position throws inside the try and is only printed, so no page
                // opens.
                try {
                    Intent intent = new Intent(getContext(), CardManagementActivity.class);
                    // Uses the fragment's adapter field rather than the callback parameter, and
                    // passes the whole bean under "card_bean".
                    intent.putExtra("card_bean",
                            (ResponseCardListBean.CardlistBean) CardFragment.this.adapter.getData().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_pay child is handled. It copies five card fields into separate
                // extras for PaymentActivity instead of passing the bean.
                switch (view.getId()) {
                    case R.id.tv_pay:
                        try {
                            ResponseCardListBean.CardlistBean cardEntity = (ResponseCardListBean.CardlistBean)
                                    CardFragment.this.adapter.getData().get(position);
                            String cardBalance = cardEntity.getBalanceAmount();
                            String cardNo = cardEntity.getCardNo();
                            String cardType = cardEntity.getCardType();
                            String isPrimary = cardEntity.getIsPrimary();
                            String cardPic = cardEntity.getPicUrl();
                            Intent payIntent = new Intent(getContext(),
                                    PaymentActivity.class);
                            payIntent.putExtra("card_number", cardNo);
                            payIntent.putExtra("card_balance", cardBalance);
                            payIntent.putExtra("card_type", cardType);
                            payIntent.putExtra("is_primary", isPrimary);
                            payIntent.putExtra("card_pic", cardPic);
                            startActivity(payIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        tvRight.setText(getString(R.string.add));
        tvRight.setVisibility(View.VISIBLE);
        tvBarTitle.setText(getString(R.string.tab_card));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.a().c(this);
        // After this every bound view field is null, which is why the network callbacks check
        // fields such as refreshLayout and flLoading before use.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_right, R.id.tv_go_buy_card, R.id.tv_go_bind_card, R.id.ll_coupons, R.id.ll_network_disconnect,
            R.id.tv_member_rights, R.id.tv_members_rights})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // 添加会员卡
                if (!ClickTimeUtils.isFastDoubleClick() && CommonUtils.isLogin(getContext())) {
                    Intent intent = new Intent(getContext(), CardBindActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_go_buy_card:
                // 去购卡
                if (CommonUtils.isLogin(getContext())) {
                    Intent intent = new Intent(getContext(), CardBuyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_go_bind_card:
                // 去绑卡
                if (CommonUtils.isLogin(getContext())) {
                    Intent intent = new Intent(getContext(), CardBindActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_member_rights:
            case R.id.tv_members_rights:
                // 会员权益
                Intent memberRightsIntent = new Intent(getContext(), WebViewActivity.class);
                memberRightsIntent.putExtra("url", memberRightsUrl);
                startActivity(memberRightsIntent);
                break;
            case R.id.ll_coupons:
                // 优惠券列表
                Intent intent = new Intent(getContext(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_network_disconnect:
                // 点击重连
                if (CommonUtils.isBuUserNoEmpty()) {
                    loadCards(false);
                } else {
                    if (!NetworkUtils.isConnected()) {
                        llNetworkDisconnect.setVisibility(View.VISIBLE);
                    } else {
                        llNetworkDisconnect.setVisibility(View.GONE);
                    }
                    if (flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置内容显示并清空卡列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CardChangeEvent event) {
        // Visibility is computed before the list is emptied, so it reflects the cards held at that
        // moment. Because the subscription is sticky, the last posted CardChangeEvent is also
        // delivered when this fragment subscribes.
        if (event != null && event.isChanged()) {
            updateContentVisibility();
            adapter.setNewData(null);
        }
    }

    /**
     * 有会员编号时重新加载卡包
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UserStateEvent event) {
        // Reloads only for a changed state while a user number is present. As a sticky subscriber,
        // it also receives the last UserStateEvent on subscription, which can start a load right
        // at view creation.
        if (event != null && event.isChanged()) {
            if (CommonUtils.isBuUserNoEmpty()) {
                loadCards(false);
            }
        }
    }

    /**
     * Subscribed with an empty body, so a CardChangedEvent is received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CardChangedEvent event) {
    }

    /**
     * 更新内容显示并刷新卡包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        // Not sticky, so only events posted while subscribed arrive. It passes true, so the reply
        // handlers also make their pull-only refresh-layout call.
        if (event != null && event.isChanged()) {
            updateContentVisibility();
            loadCards(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.a().c(this);
    }

}
