/*
 * Shows one tab of the user's order list, filtered by the status string given to newInstance, and
 * lets the user open, pay, prepare, confirm pickup of or reorder each order. loadOrders always
 * asks for page one and replaces the adapter's data through handleOrderList. The adapter's
 * load-more callback calls loadNextPage, which appends pages through appendOrderList while
 * pageIndex is below totalPages. Both paths replace each order's arrival time with hours and
 * minutes and store its summed item count before giving the list to OrderAdapter. The list reloads
 * on every onResume, after a successful prepare or pickup action, and when a LocationRequestEvent
 * matching this tab arrives between onStart and onStop.
 */
package cn.com.zenredex.activity.mine.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.activity.OrderDetailsActivity;
import cn.com.zenredex.activity.mine.adapter.OrderAdapter;
import cn.com.zenredex.activity.store.ConfirmOrderActivity;
import cn.com.zenredex.activity.store.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.event.LocationRequestEvent;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.OrderDetailsRequestBean;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.OrderListRequestBean;
import cn.com.zenredex.model.request.StoreDetailRequestData;
import cn.com.zenredex.model.response.OrderListResponseData;
import cn.com.zenredex.model.response.StoreDetailResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.views.CustomLoadMordView;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements BaseLazyFragmentPagerAdapter.Laziable {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder binding;

    /**
     * Page last requested. loadOrders resets it to 1, and loadNextPage increments it before
     * sending and decrements it again on error.
     */
    int pageIndex = 1;

    /**
     * Page count from the latest first-page response. Load-more stops once pageIndex is no longer
     * below it.
     */
    int totalPages = 1;

    /**
     * Rows asked for per page, sent as a string in every list request.
     */
    int pageSize = 10;

    /**
     * Raw status filter from the arguments, sent with each list request. It may be empty.
     */
    String orderStatus;

    /**
     * Numeric form of orderStatus, 0 when that string is empty. It is compared with the status of
     * incoming LocationRequestEvents.
     */
    int orderStatusCode;

    /**
     * Initial list handed to OrderAdapter. Later loads change the adapter's data through
     * setNewData and addData.
     */
    List<OrderListResponseData.ContentBean> orderList;

    OrderAdapter adapter;

    /**
     * Views of the network-error empty view. They are reassigned each time showNetworkError
     * inflates a new one.
     */
    TextView errorRetryText;

    /**
     * Loading frame inside the error view. Either outcome of loadOrders hides it again.
     */
    FrameLayout errorLoadingLayout;

    ImageView errorLoadingImage;

    @BindView(R.id.rcv_order_list)
    RecyclerView rcvOrderList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_loading)
    ImageView ivLoadingGif;

    @BindView(R.id.fl_loading)
    FrameLayout flLoadingGif;


    /**
     * Stores the status filter in the fragment arguments, where onCreateView reads it back.
     */
    public static OrderFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one quietly on every resume, so coming back from the detail or payment
        // screens refetches the list.
        loadOrders(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        orderStatus = getArguments().getString("orderStatus");
        if (TextUtils.isEmpty(orderStatus)) {
            orderStatusCode = 0;
        } else {
            // Example: "3" gives 3. A non-numeric status makes parseInt throw here.
            orderStatusCode = Integer.parseInt(orderStatus);
        }
        // Binding must come before initRecyclerView and setListeners, which both use the bound
        // views.
        binding = ButterKnife.bind(this, view);
        // initRecyclerView creates the adapter that setListeners depends on. Calling them in the
        // other order would make setListeners return without wiring anything.
        initRecyclerView();
        setListeners();
        //设置loadingGif
        Glide.with(getActivity())
                .load(R.mipmap.loading)
                .into(ivLoadingGif);
        return view;
    }

    /**
     * 设置各种监听器
     */
    private void setListeners() {

        // With no adapter yet, no refresh, click or load-more listener is attached.
        if (adapter == null) {
            return;
        }
        //下拉刷新
        refreshLayout.a(false);
        // The callback given here reloads page one without a dialog.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                loadOrders(false);
            }
        });
        //点击item进入订单详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order number is read through the fragment's adapter field, not the callback
                // parameter, and passed as order_sn.
                startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("order_sn", OrderFragment.this.adapter.getItem(position).getOrderNo()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListResponseData.ContentBean bean = OrderFragment.this.adapter.getItem(position);
                if (view.getId() == R.id.tv_order_function) {
                    // The row's status string picks the function button's action. "0" and "5"
                    // reorder, "1" opens payment, "3" asks to prepare and "4" asks to confirm
                    // pickup. "2" and any other value do nothing.
                    switch (bean.getOrderStatus()) {
                        case "0":
                            // 再来一单
                            OrderFragment.this.oneMoreOrder(bean.getOrderNo(), bean.getStoreCname(), bean.getStoreId());
                            break;
                        case "1":
                            // 付款
                            OrderFragment.this.payOrder(bean.getOrderNo(), bean.getTotalFee());
                            break;
                        case "2":
                            break;
                        case "3":
                            // 立即备餐
                            OrderFragment.this.confirmPrepare(bean.getOrderNo());
                            break;
                        case "4":
                            // 确认取餐
                            OrderFragment.this.confirmFinish(bean.getOrderNo());
                            break;
                        case "5":
                            // 再来一单
                            OrderFragment.this.oneMoreOrder(bean.getOrderNo(), bean.getStoreCname(), bean.getStoreId());
                            break;
                    }
                } else if (view.getId() == R.id.tv_store_name) {
                    Intent intent = new Intent(OrderFragment.this.getActivity(), StoreDetailActivity.class);
                    intent.putExtra("store_id", bean.getStoreId());
                    OrderFragment.this.startActivity(intent);
                }
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPages 3, pageIndex 1 fetches page 2 and then page 3. Once
                // pageIndex reaches 3, the adapter is told the list has ended.
                if (pageIndex < totalPages) {
                    loadNextPage();
                } else {
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        }, rcvOrderList);

        adapter.setLoadMoreView(new CustomLoadMordView());
        // Load-more fires while five items are still left before the end of the list.
        adapter.setPreLoadNumber(5);
    }

    private void initRecyclerView() {
        // A fresh list and adapter are created on every onCreateView. Earlier rows are not carried
        // over to a recreated view.
        orderList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        adapter = new OrderAdapter(orderList);
        rcvOrderList.setLayoutManager(manager);
        rcvOrderList.setAdapter(adapter);
    }


    /**
     * 加载订单列表 showDialog 需要传入活动
     */
    private void loadOrders(boolean showDialog) {
        // When offline, the first-load gif is hidden and the error view is swapped in. There is no
        // return, so the request below is still attempted.
        if (!NetworkUtils.isConnected()) {
            if (flLoadingGif != null) {
                flLoadingGif.setVisibility(View.GONE);
            }
            showNetworkError();
            if (refreshLayout != null) {
                refreshLayout.g();
            }
        }

        // The page resets to 1 so that the response replaces the list rather than extending it.
        pageIndex = 1;
        OrderListRequestBean bean = new OrderListRequestBean("order.orderList", String.valueOf(pageIndex), "" + pageSize, orderStatus);
        // The activity is passed only when showDialog is true. Every caller in this class passes
        // false.
        PCCHttpUtils.postJson(showDialog ? getActivity() : null, bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                LogUtils.i(body);
                //停止刷新
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
                //去除第一次加载的loadingGif
                if (flLoadingGif != null) {
                    flLoadingGif.setVisibility(View.GONE);
                }
                // Hides the retry spinner of an error view shown earlier, so a retry that succeeds
                // leaves no spinner behind.
                if (errorLoadingLayout != null) {
                    errorLoadingLayout.setVisibility(View.GONE);
                }
                handleOrderList(body);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {
                //停止刷新
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
                //去除第一次加载的loadingGif
                if (flLoadingGif != null) {
                    flLoadingGif.setVisibility(View.GONE);
                }
                if (errorLoadingLayout != null) {
                    errorLoadingLayout.setVisibility(View.GONE);
                }
                // A failed reload clears the list and shows a new error view with its retry
                // prompt.
                showNetworkError();
            }
        });
    }

    /**
     * Replaces the list contents with a newly inflated error view. Tapping its retry text shows
     * the spinner, hides the text and calls loadOrders again. Any exception during this is printed
     * and ignored.
     */
    private void showNetworkError() {
        try {
            if (adapter != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_error, null);
                errorRetryText = (TextView) emptyView.findViewById(R.id.tv_click_retry);
                errorLoadingLayout = (FrameLayout) emptyView.findViewById(R.id.fl_loading);
                errorLoadingImage = (ImageView) emptyView.findViewById(R.id.iv_loading);
                Glide.with(getActivity())
                        .load(R.mipmap.loading)
                        .into(errorLoadingImage);
                errorLoadingLayout.setVisibility(View.GONE);
                errorRetryText.setVisibility(View.VISIBLE);
                errorRetryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorLoadingImage.setVisibility(View.VISIBLE);
                        errorLoadingLayout.setVisibility(View.VISIBLE);
                        errorRetryText.setVisibility(View.GONE);
                        loadOrders(false);
                    }
                });
                // Clearing the data makes the adapter display the error view as its empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 处理订单列表数据并刷新界面
     *
     * @param body 订单列表json
     */
    private void handleOrderList(String body) {
        // An empty body leaves the current list and empty view unchanged.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            // The empty-order layout is installed first, so a response with no orders shows it
            // instead of a leftover error view.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_order_list, null);
            adapter.setEmptyView(emptyView);
            OrderListResponseData responseData = GsonUtils.parseJSON(body, OrderListResponseData.class);
            if (responseData == null || adapter == null) {
                adapter.setNewData(null);
                return;
            }
            // totalPages is updated only here from first-page responses. appendOrderList does not
            // change it.
            totalPages = responseData.getTotalPages();
            for (int i = 0; i < responseData.getContent().size(); i++) {
                int count = 0;
                for (int j = 0; j < responseData.getContent().get(i).getGoodsList().size(); j++) {
                    // Sums the count strings of the order's goods lines. Example: counts "2" and
                    // "1" give item count "3".
                    count += Integer.parseInt(responseData.getContent().get(i).getGoodsList().get(j).getCount());
                }
                //到达时间只保留时分
                SimpleDateFormat sdf_all = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf_hour = new SimpleDateFormat("HH:mm");
                // Keeps only hours and minutes of the arrival time. Example: 12:30:05 becomes
                // 12:30.
                String arriveTimes = TimeUtils.millis2String(TimeUtils.string2Millis(responseData.getContent().get(i).getArriveTime(), sdf_all), sdf_hour);
                responseData.getContent().get(i).setArriveTime(arriveTimes);
                responseData.getContent().get(i).setCount(String.valueOf(count));
            }
            // Replaces all rows with the rewritten page, so earlier pages are dropped.
            adapter.setNewData(responseData.getContent());

        } catch (Exception e1) {
            // Parse or number errors are printed, and the adapter keeps its previous data.
            e1.printStackTrace();
        }
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // The page is advanced before the request is sent; the error path steps it back.
        pageIndex++;
        OrderListRequestBean bean = new OrderListRequestBean("order.orderList", String.valueOf(pageIndex), "" + pageSize, orderStatus);
        // Unlike loadOrders, no activity argument is passed here.
        PCCHttpUtils.postJson(bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                LogUtils.e(body);
                appendOrderList(body);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {
                // Stepping back means the next load-more asks for the same page again.
                // loadMoreFail lets the adapter offer that retry.
                pageIndex--;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 处理并追加订单列表数据
     *
     * @param body 追加的订单列表json
     */
    private void appendOrderList(String body) {
        // An empty body returns before loadMoreComplete is called.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        OrderListResponseData responseData = GsonUtils.parseJSON(body, OrderListResponseData.class);
        if (responseData == null || adapter == null) {
            adapter.loadMoreComplete();
            return;
        }
        // Applies the same count summing and HH:mm rewrite as handleOrderList, but only to the
        // newly fetched page.
        for (int i = 0; i < responseData.getContent().size(); i++) {
            int count = 0;
            for (int j = 0; j < responseData.getContent().get(i).getGoodsList().size(); j++) {
                count += Integer.parseInt(responseData.getContent().get(i).getGoodsList().get(j).getCount());
            }
            //到达时间只保留时分
            SimpleDateFormat sdf_all = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf_hour = new SimpleDateFormat("HH:mm");
            String arriveTimes = TimeUtils.millis2String(TimeUtils.string2Millis(responseData.getContent().get(i).getArriveTime(), sdf_all), sdf_hour);
            responseData.getContent().get(i).setArriveTime(arriveTimes);

            responseData.getContent().get(i).setCount(String.valueOf(count));
        }
        // New rows are added after the existing ones.
        adapter.addData(responseData.getContent());

        // Ends this load-more cycle, so scrolling near the end can trigger the next page.
        adapter.loadMoreComplete();
    }

    /**
     * 弹窗确认是否立即备餐
     *
     * @param orderSn 订单号
     */
    private void confirmPrepare(final String orderSn) {
        // Sends the prepare request only when the user confirms the dialog.
        DialogHelper.showAlertDialog(getActivity(), "", "是否立即备餐?", new AlertConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                prepareOrder(orderSn);
            }
        });
    }

    /**
     * 弹窗确认是否已取餐
     *
     * @param orderSn 订单号
     */
    private void confirmFinish(final String orderSn) {
        // Marks the order finished only after the user confirms.
        DialogHelper.showAlertDialog(getActivity(), "温馨提示", "请确认您已完成取餐?", new AlertConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                finishOrder(orderSn);
            }
        });
    }

    /**
     * 确认已取餐
     *
     * @param orderSn 订单号
     */
    private void finishOrder(String orderSn) {
        // Asks the server to move the order to state "5", the same status the list treats as
        // reorderable.
        OrderFinishRequestBean bean = new OrderFinishRequestBean("order.changeOrderState", orderSn, "5");
        PCCHttpUtils.postJson(getActivity(), bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                ToastUtils.showShort(result_msg);
                // On success, the server message is toasted and page one is reloaded to show the
                // new state. Errors produce no feedback.
                loadOrders(false);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {

            }
        });
    }

    /**
     * 立即备餐
     *
     * @param orderSn 订单号
     */
    private void prepareOrder(String orderSn) {
        // Prepare request keyed by the order number alone.
        OrderDetailsRequestBean bean = new OrderDetailsRequestBean("order.orderPrepare", orderSn);
        PCCHttpUtils.postJson(getActivity(), bean, "", null, new PCCCallback() {

            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                ToastUtils.showShort(result_msg);
                // Reloads so the row's status and button follow the server's new state.
                loadOrders(false);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {

            }
        });
    }

    /**
     * 前往订单付款界面
     *
     * @param orderSn    订单号
     * @param orderPrice 订单实付金额
     */
    private void payOrder(String orderSn, String orderPrice) {
        Intent intent = new Intent(getActivity(), PayOnlineOrderActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_price", orderPrice);
        intent.putExtra("is_from_order_list", true);
        startActivity(intent);
    }


    /**
     * 再来一单，重新购买订单的商品
     *
     * @param orderSn       订单号
     * @param storeName     店铺名字
     * @param storeNameName 店铺ID
     */
    private void oneMoreOrder(String orderSn, final String storeName, final String storeNameName) {
        // The server's reply to this request supplies the store id. That id, not the row's, is
        // what openConfirmOrder receives together with the store name.
        OrderDetailsRequestBean bean = new OrderDetailsRequestBean("order.oneMoreOrder", orderSn);
        PCCHttpUtils.postJson(getActivity(), bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                // An empty reply stops here with a toast instead of opening the order screen.
                if (TextUtils.isEmpty(body)) {
                    ToastUtils.showShort("缺少店铺id");
                    return;
                }
                try {
                    // A body without storeId throws JSONException, which is printed, and nothing
                    // opens.
                    String storeId = new JSONObject(body).getString("storeId");
                    openConfirmOrder(storeId, storeName);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {

            }
        });
    }

    /**
     * 跳转到创建订单的界面
     */
    private void openConfirmOrder(final String storeId, final String storeName) {
        // Location and city saved in the "pcc" preferences are sent with the store detail request.
        String longitude = SPUtils.getInstance("pcc").getString("longitude");
        String latitude = SPUtils.getInstance("pcc").getString("latitude");
        String cityName = SPUtils.getInstance("pcc").getString("city_name");
        StoreDetailRequestData bean = new StoreDetailRequestData("store.detail", latitude, longitude, storeId, cityName);
        PCCHttpUtils.postJson(getActivity(), bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String result_code, String result_msg, String body, String extra) {
                LogUtils.i(body);
                // Only result code "0" opens the order screen. The store's business start and end
                // times from the response go with it.
                if (!TextUtils.isEmpty(result_code) && "0".equals(result_code)) {
                    StoreDetailResponseData storeDetailResponseData = GsonUtils.parseJSON(body, StoreDetailResponseData.class);
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("store_id", storeId);
                    intent.putExtra("store_name", storeName);
                    intent.putExtra("businessEndTime", storeDetailResponseData.getBusinessEndTime());
                    intent.putExtra("businessStartTime", storeDetailResponseData.getBusinessStartTime());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE result_code, String result_msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Callbacks that arrive later see them as null and skip their view
        // updates.
        binding.unbind();
    }

    @Subscribe
    public void onRefreshEvent(LocationRequestEvent event) {

        // Reloads only for a matching status. Example: an event with status 3 refreshes only the
        // tab built with "3", and a tab with an empty status matches 0.
        if (event != null && event.getStatus() == orderStatusCode) {
            loadOrders(false);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop mean events reach this tab only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
