/*
 * Shows the user's paged notification list fetched from the user.userNewsList service, with
 * pull-to-refresh, adapter-driven load-more, an empty-state view, a loading overlay and a banner
 * asking to enable system notifications. loadNotifications is the single entry for first load,
 * refresh, load-more, retry and sticky OrderAmounts events, and pageIndex and lastPage are shared
 * between it, its callbacks and the load-more listener. Tapping an item routes by newsType to the
 * coupon tab via EventBus, a web page, order details or the membership screen. Registering on
 * EventBus in onCreateView and unregistering in onDestroyView ties the subscription to the view's
 * lifetime.
 */
package cn.com.zenredex.fragment.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.mine.MembershipInterestsActivity;
import cn.com.zenredex.activity.order.OrderDetailsActivity;
import cn.com.zenredex.adapter.msg.NotificationAdapter;
import cn.com.zenredex.event.MainTabRoute;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.model.request.RequestNotificationListBean;
import cn.com.zenredex.model.response.ResponseNotificationListBean;
import cn.com.zenredex.model.response.UserInfoResponse;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.DividerItemDecoration;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.layout_notification)
    LinearLayout layoutNotification;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.layout_no_msg)
    LinearLayout layoutNoMsg;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    private NotificationAdapter adapter;

    /**
     * Number of the last page appended to the list; it starts at 1, is reset to 1 by a refresh and
     * grows only when a load-more request succeeds.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Starts true, so a load-more request before any response has set it ends paging instead of
     * fetching; a refresh sets it false and every successful response replaces it with the
     * server's isLast flag.
     */
    private boolean lastPage = true;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        AppLog.info("hhh eventfragment---------");
        // EventBus throws when a subscriber that is already registered registers again, so
        // registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // initViews must run before any load because the response callbacks read the adapter it
        // creates.
        initViews();
        loadNotifications(false, false);
        return view;
    }

    /**
     * isRefresh marks a pull-to-refresh and isLoadMore a next-page request; with both false, as on
     * first load and retry, page 1 is fetched and replaces the list without touching pageIndex.
     */
    private void loadNotifications(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            lastPage = false;
            pageIndex = 1;
            // Re-enables paging that loadMoreEnd may have switched off after an earlier last page.
            adapter.setEnableLoadMore(true);
        }

        // Example: after a refresh pageIndex is 1, so the next load-more asks for page 2 and
        // success raises pageIndex to 2; a failed load-more leaves it at 1, so the retry asks for
        // page 2 again.
        RequestNotificationListBean requestBean = new RequestNotificationListBean(isLoadMore ? pageIndex + 1 : 1, pageSize, "user.userNewsList");

        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.api",
                requestBean, "", null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String body, String extra) {
                        AppLog.json(body);
                        // Any code other than "0" leaves the list unchanged and falls through to
                        // the empty-state and indicator updates below.
                        if ("0".equals(code)) {
                            ResponseNotificationListBean responseNotificationListBean = new Gson().fromJson(body, ResponseNotificationListBean.class);
                            if (responseNotificationListBean != null) {
                                List<ResponseNotificationListBean.ContentBean> content = responseNotificationListBean.getContent();

                                if (isLoadMore) {
                                    pageIndex++;
                                    adapter.addData(content);
                                } else {
                                    adapter.setNewData(content);
                                }

                                // This flag decides in the load-more listener whether the next
                                // scroll fetches or ends paging.
                                lastPage = responseNotificationListBean.isLast();
                            }
                        }
                        // unbind in onDestroyView nulls the view fields and a response may arrive
                        // after that, so each view is null-checked.
                        if (layoutNoMsg != null) {
                            // The empty-state view follows the adapter's item count, so it is also
                            // shown when a non-"0" code arrives before any data was loaded.
                            if (adapter.getData().size() > 0) {
                                layoutNoMsg.setVisibility(View.GONE);
                            } else {
                                layoutNoMsg.setVisibility(View.VISIBLE);
                            }
                        }

                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        if (isLoadMore && adapter != null) {
                            adapter.loadMoreComplete();
                        }

                        // Both the success path and onError hide the loading overlay.
                        if(flLoading != null){
                            flLoading.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String error) {
                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        if (isLoadMore && adapter != null) {
                            // Marks this attempt as failed in the adapter; pageIndex is not
                            // advanced, so the next load-more asks for the same page.
                            adapter.loadMoreFail();
                        }

                        if (flLoading != null) {
                            flLoading.setVisibility(View.GONE);
                        }

                        // The empty state is set from the items already held, so a failed refresh
                        // keeps showing earlier data.
                        if (layoutNoMsg != null) {
                            if (adapter.getData().size() > 0) {
                                layoutNoMsg.setVisibility(View.GONE);
                            } else {
                                layoutNoMsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void initViews() {
        initRefresh();
        initAdapter();

        Glide.with(getContext()).load(R.drawable.loading_gray).into(ivLoading);
    }

    private void initAdapter() {
        List<ResponseNotificationListBean.ContentBean> initData = new ArrayList<>();
        adapter = new NotificationAdapter(initData);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Inflated without a parent and attached as the adapter's footer, so it sits below the
        // list items.
        View noNetView = LayoutInflater.from(getContext()).inflate(R.layout.network_error_view_layout, null);
        adapter.setFooterView(noNetView);

        recyclerView.setAdapter(adapter);

        // The adapter requests more once scrolling comes within one item of the end.
        adapter.setPreLoadNumber(1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last page is loaded, loadMoreEnd stops further requests until a refresh
                // calls setEnableLoadMore(true) again.
                if (!lastPage) {
                    loadNotifications(false, true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item's newsType selects the destination; values other than "1" to "4" do
                // nothing.
                String newsType = ((ResponseNotificationListBean.ContentBean) MsgFragment.this.adapter.getData().get(position)).getNewsType();

                switch (newsType) {
                    // Coupon items start no screen here; they post a MainTabRoute asking for the
                    // coupon section of the card and coupon tab.
                    case "1":
                        //1-优惠券
                        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));

                        break;
                    case "2":
                        // With no url the item only sets RESULT_FIRST_USER with success=1 on the
                        // host activity, without finishing it; otherwise the url opens in
                        // WebViewActivity.
                        if (StringUtils.isEmpty(MsgFragment.this.adapter.getData().get(position).getUrl())) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("success", "1");
                            getActivity().setResult(Activity.RESULT_FIRST_USER, intent2);
                        } else {
                            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", MsgFragment.this.adapter.getData().get(position).getUrl()));
                        }

                        break;
                    // For order items the url field carries the order number, passed on as
                    // order_sn.
                    case "3":
                        //3-订单
                        startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtra("order_sn", MsgFragment.this.adapter.getData().get(position).getUrl()));

                        break;
                    case "4":
                        //4-积分
                        String userInfo = SPUtils.getInstance("pcc").getString("user_info");
                        // Point details come from the user-info JSON cached under user_info in the
                        // pcc preferences, not from the clicked item; couponLevel is sent as
                        // goalPoints and diffCouponPoints as levelPoints.
                        UserInfoResponse userInfoResponse = new Gson().fromJson(userInfo, UserInfoResponse.class);
                        String nowPoints = userInfoResponse.getNowPoints();
                        String nowCouponPoints = userInfoResponse.getNowCouponPoints();
                        String memberLevelId = userInfoResponse.getMemberLevelId();
                        String pointClearTime = userInfoResponse.getPointClearTime();
                        String diffCouponPoints = userInfoResponse.getDiffCouponPoints();
                        String couponLevel = userInfoResponse.getCouponLevel();
                        String diffLevelPoints = userInfoResponse.getDiffLevelPoints();
                        Intent intent4 = new Intent(getContext(), MembershipInterestsActivity.class);
                        intent4.putExtra("nowPoints", nowPoints);
                        intent4.putExtra("nowCouponPoints", nowCouponPoints);
                        intent4.putExtra("goalPoints", couponLevel);
                        intent4.putExtra("memberLevelId", memberLevelId);
                        intent4.putExtra("pointClearTime", pointClearTime);
                        intent4.putExtra("levelPoints", diffCouponPoints);
                        intent4.putExtra("integral", "");
                        intent4.putExtra("diffLevelPoints", diffLevelPoints);
                        startActivity(intent4);

                        break;
                }
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNotifications(true, false);
            }
        });

        // The refresh layout's own load-more is off because paging is driven by the adapter's
        // load-more listener.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the response callbacks check, and unregistering
        // pairs with the registration in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Being sticky, the most recent OrderAmounts posted before registration is delivered as well;
     * it is handled on the main thread because the refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(OrderAmounts events) {
        if (events != null) {
            //刷新数据
            loadNotifications(true, false);
        }
    }


    /**
     * The disconnect row and the retry text both reload page 1 as a fresh list, the close button
     * hides the notification banner, and the settings button opens the system details screen for
     * this app.
     */
    @OnClick({R.id.ll_network_disconnect, R.id.close_notification, R.id.notification_settings, R.id.tv_click_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_network_disconnect:
                loadNotifications(false, false);
                break;
            case R.id.close_notification:
                // The banner stays hidden only until the next onResume checks the notification
                // setting again.
                layoutNotification.setVisibility(View.GONE);
                break;
            case R.id.notification_settings:
                AppUtils.launchAppDetailsSettings();
                break;
            case R.id.tv_click_retry:
                loadNotifications(false, false);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so returning from the settings screen hides the banner once
        // notifications are enabled.
        if (NotificationUtils.areNotificationsEnabled()) {
            layoutNotification.setVisibility(View.GONE);
        } else {
            layoutNotification.setVisibility(View.VISIBLE);
        }
    }


}
