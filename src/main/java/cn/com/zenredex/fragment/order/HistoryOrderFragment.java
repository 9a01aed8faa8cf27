/*
 * Shows one paged list of orders, filtered by the status string passed to newInstance, and lets
 * the user act on each order. onCreateView binds the views, builds the adapter and listeners, then
 * calls loadOrders, which resets to page 1 and replaces the list through handleOrderListResponse.
 * Scrolling near the end calls loadMoreOrders, which advances pageIndex and appends through
 * appendOrders until totalPages is reached. Tapping an item's action view maps its server status
 * to a local code and picks payment, invoice, prepare or finish; finish and prepare reload page 1
 * on success. A LocationEvent whose type equals this list's status code also reloads it while the
 * fragment is started.
 */
package cn.com.zenredex.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.order.HistoryOrderDetailsActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.order.HistoryOrderAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.LocationEvent;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.OrderInvoiceRequestBean;
import cn.com.zenredex.model.request.OrderListRequestBean;
import cn.com.zenredex.model.request.OrderPrepareRequestBean;
import cn.com.zenredex.model.response.OrderListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.CustomLoadMordView;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//订单历史记录
public class HistoryOrderFragment extends BaseFragment implements BaseLazyFragmentPagerAdapter.Laziable {
    /**
     * Set in onCreateView and released in onDestroyView; outside that span the bound views below
     * are null, which is why the network callbacks null-check them.
     */
    Unbinder unbinder;
    @BindView(R.id.rcvOrderList)
    RecyclerView rcvOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the displayed orders; a page-1 load replaces its data and later pages are appended to
     * it.
     */
    HistoryOrderAdapter adapter;

    /**
     * One-based number of the page last requested; loadOrders resets it to 1, loadMoreOrders
     * increments it and steps it back on failure.
     */
    int pageIndex = 1;

    /**
     * Status filter read from the arguments and sent unchanged in every list request; stays null
     * when no arguments were given.
     */
    String orderStatus;
    /**
     * Numeric form of orderStatus, 0 when it is empty, compared with event types in
     * onRefreshEvent.
     */
    int orderStatusCode;

    @BindView(R.id.ivLoadingGif)
    ImageView ivLoadingGif;
    @BindView(R.id.flLoadingGif)
    FrameLayout flLoadingGif;


    /**
     * Views of the most recently inflated retry page; each showRetryEmptyView call replaces all
     * three.
     */
    TextView emptyTextView;
    FrameLayout emptyFrameLayout;
    ImageView emptyImageView;

    /**
     * Page count from the last page-1 response; load-more stops once pageIndex reaches it.
     */
    int totalPages = 1;

    /**
     * Items per page, used by both the first-page and the later-page requests.
     */
    int pageSize = 10;

    /**
     * Replaces the list with a tap-to-retry page: setNewData(null) clears the items so the adapter
     * shows this empty view. The page's spinner stays hidden until the text is tapped. Does
     * nothing while the adapter does not exist, and any inflation or image-loading error is only
     * printed.
     */
    private void showRetryEmptyView() {
        try {
            if (adapter != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
                emptyTextView = emptyView.findViewById(R.id.tvEmptyView);
                emptyFrameLayout = emptyView.findViewById(R.id.flLoadingGif);
                emptyImageView = emptyView.findViewById(R.id.ivLoadingGif);

                // The loading animation is attached now so it is already playing when a retry tap
                // reveals it.
                Glide.with(getActivity()).load(R.drawable.pcc_loading).into(emptyImageView);
                //设置空页面的样式
                emptyFrameLayout.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry tap swaps the text for this page's own spinner; a successful
                        // loadOrders later hides it again through emptyFrameLayout.
                        emptyImageView.setVisibility(View.VISIBLE);
                        emptyFrameLayout.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        loadOrders(false);
                    }
                });
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the list from a page-1 response. The plain-text empty view is installed first, so an
     * empty result shows it instead of a retry page left from an earlier failure. A null parse
     * result clears the list; otherwise totalPages is updated and each order is reshaped before
     * replacing the adapter data. Any exception, such as a non-numeric item count, is printed and
     * leaves the list as it was.
     */
    private void handleOrderListResponse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view_text, null);
            adapter.setEmptyView(emptyView);

            OrderListResponseData bean = GsonUtils.fromJson(jsonString, OrderListResponseData.class);

            if (bean == null || adapter == null) {
                if (adapter != null)
                    adapter.setNewData(null);
                return;
            }

            totalPages = bean.getTotalPages();

            //将时间转换为显示格式，同时获取各订单的数量
            for (int i = 0; i < bean.getContent().size(); i++) {
                int count = 0;
                for (int j = 0; j < bean.getContent().get(i).getOrderDetailDoList().size(); j++) {
                    count += Integer.parseInt(bean.getContent().get(i).getOrderDetailDoList().get(j).getCount());
                }
                long stamp = TimeUtils.string2Millis(bean.getContent().get(i).getArriveTime(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                String time = TimeUtils.millis2String(stamp, new SimpleDateFormat("MM-dd HH:mm"));

                bean.getContent().get(i).setArriveTime(time);
                bean.getContent().get(i).setCount(String.valueOf(count));
            }
            //数据显示
            if (adapter != null)
                adapter.setNewData(bean.getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty list handed to the adapter at creation; later loads go through setNewData and addData,
     * not through this field.
     */
    List<OrderListResponseData.ContentBean> orderList;

    /**
     * Uses rcvOrderList, so it must run after ButterKnife.bind in onCreateView.
     */
    private void initAdapter() {
        orderList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new HistoryOrderAdapter(orderList);
        rcvOrderList.setLayoutManager(linearLayoutManager);
        rcvOrderList.setAdapter(adapter);
    }

    /**
     * Wires pull-to-refresh, item taps, action taps and paging; returns early if initAdapter has
     * not created the adapter.
     */
    private void initListeners() {
        if (adapter == null) {
            return;
        }
        // Paging is driven by the adapter's load-more footer, so the refresh layout only handles
        // pull-to-refresh, which reloads page 1.
        refreshLayout.setEnableLoadMore(false);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadOrders(false);
            }
        });

        //选中内容
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进订单详情
                OrderListResponseData.ContentBean bean = HistoryOrderFragment.this.adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(getContext(), HistoryOrderDetailsActivity.class);
                    // The detail screen receives the order number under order_sn, the same key the
                    // payment screen gets.
                    intent.putExtra("order_sn", bean.getOrderNo());
                    startActivity(intent);
                }
            }
        });
        //子View点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
                //确定
                OrderListResponseData.ContentBean bean = HistoryOrderFragment.this.adapter.getItem(index);
                if (view.getId() == R.id.item_time_bottom_tv) {
                    if (bean != null) {
                        int orderStatusCode = -1;
                        // Server status text is mapped to a local code: "0" to 0, "1" to 2, "2" to
                        // 3, "3" to 4, "4" to 5, "5" to 1; any other text stays -1. For example, a
                        // server status of "3" becomes 4, which opens the prepare dialog below.
                        switch (bean.getOrderStatus()) {
                            case "0":
                                orderStatusCode = 0;
                                break;
                            case "1":
                                orderStatusCode = 2;
                                break;
                            case "2":
                                orderStatusCode = 3;
                                break;
                            case "3":
                                orderStatusCode = 4;
                                break;
                            case "4":
                                orderStatusCode = 5;
                                break;
                            case "5":
                                orderStatusCode = 1;
                                break;
                        }
                        // Codes 0 and 1 fetch an invoice, 2 resumes payment, 4 asks to prepare and
                        // 5 asks to confirm pickup; 3 and -1 do nothing.
                        switch (orderStatusCode) {
                            case 5:
                                //弹窗，加参数
                                showFinishConfirm(bean.getOrderNo());
                                break;
                            case 1:
                            case 0:
                                //开发票
                                fetchInvoice(bean.getOrderNo());
                                break;

                            case 2:
                                //继续付款
                                startPayment(bean.getOrderNo(), "" + bean.getTotalFee());
                                break;
                            case 4:
                                showPrepareConfirm(bean.getOrderNo());
                                break;
                            default:
                                break;
                        }
                    }
                } else if (view.getId() == R.id.item_store_name_tv) {
                    //进门店详情
                    if (bean != null) {
                        // Tapping the store name opens that store's detail screen, keyed by
                        // store_id.
                        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                        intent.putExtra("store_id", bean.getStoreId());
                        startActivity(intent);
                    }
                }

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages are requested only while pageIndex is below the reported total: with
                // totalPages 3, pages 2 and 3 are loaded and the next request ends the footer.
                if (pageIndex < totalPages) {
                    loadMoreOrders();
                } else {
                    if (adapter != null)
                        adapter.loadMoreEnd();
                }
            }
        }, rcvOrderList);

        adapter.setLoadMoreView(new CustomLoadMordView());
        // Load-more is requested once scrolling comes within five items of the end, before the
        // user reaches the bottom.
        adapter.setPreLoadNumber(5);
    }

    /**
     * 继续付款
     */
    private void startPayment(String orderSn, String totalFee) {
        // Opens the online payment screen for the order; the fee arrives there as text built from
        // getTotalFee.
        Intent intent = new Intent(getActivity(), PayOnlineOrderActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_price", totalFee);
        //用来标志进入支付界面的来源
        intent.putExtra("is_from_order_list", true);
        startActivity(intent);
    }

    /**
     * 弹框确认准备
     */
    private void showPrepareConfirm(final String orderNo) {
        // The prepare request is sent only from the dialog's click callback, using the captured
        // order number.
        DialogHelper.showAlertDialog(getActivity(), "", "是否立即备餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                prepareOrder(orderNo);
            }
        });
    }

    //加载更多订单
    private void loadMoreOrders() {
        //加载更多
        pageIndex++;
        // pageIndex was advanced before this request so the new value is sent: from pageIndex 1 it
        // asks for page 2 with size 10.
        OrderListRequestBean orderListRequestBean = new OrderListRequestBean(
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                orderStatus);
        PCCHttpUtilsNew.postJson("orderListNew",
                orderListRequestBean,
                "",
                null,
                new PCCCallbackNew() {
                    @Override
                    public void onSuccess(String content, String desc) {
                        AppLog.error(content);
                        appendOrders(content);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE bean, String img) {
                        // Stepping back makes the next load-more ask for the same page again; the
                        // guard keeps pageIndex from dropping below 1.
                        if (pageIndex > 1)
                            pageIndex--;
                        if (adapter != null)
                            adapter.loadMoreFail();
                        ToastUtils.showShort(bean.getRETURN_DESC());
                    }
                });
    }

    /**
     * 根据订单状态创建实例
     */
    public static HistoryOrderFragment newInstance(String orderStatus) {
        // The status is stored in the arguments under orderStatus, which onCreateView reads back,
        // so it survives the system recreating the fragment.
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_history_order, container, false);
        //获取最开始的状态
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getString("orderStatus");
        }
        // orderStatus must be empty or numeric text here: empty gives code 0 and "2" gives 2,
        // while other text makes parseInt throw.
        if (TextUtils.isEmpty(orderStatus)) {
            orderStatusCode = 0;
        } else {
            orderStatusCode = Integer.parseInt(orderStatus);
        }

        // Binding must come before initAdapter, which uses rcvOrderList, and before the Glide
        // call, which uses ivLoadingGif.
        unbinder = ButterKnife.bind(this, view);

        initAdapter();
        initListeners();

        Glide.with(getActivity()).load(R.drawable.pcc_loading).into(ivLoadingGif);

        //为每个列表加载自己的数据
        loadOrders(false);
        return view;
    }

    /**
     * 完成订单
     */
    private void finishOrder(String orderNo) {
        // Asks the server to move the order to state "5" and reloads page 1 on success so the row
        // shows its new status; on failure only the server message is shown.
        OrderFinishRequestBean orderFinishRequestBean = new OrderFinishRequestBean(orderNo, "5");
        PCCHttpUtilsNew.postJson("changeOrderStateNew",
                getContext(),
                orderFinishRequestBean,
                "",
                null,
                new PCCCallbackNew() {
                    @Override
                    public void onSuccess(String content, String desc) {
                        loadOrders(false);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE bean, String img) {
                        ToastUtils.showShort(bean.getRETURN_DESC());
                    }
                });
    }

    private void prepareOrder(String orderNo) {
        OrderPrepareRequestBean orderPrepareRequestBean = new OrderPrepareRequestBean(orderNo);
        // Same flow as finishOrder through a separate endpoint, with a confirmation toast before
        // the reload.
        PCCHttpUtilsNew.postJson("orderPrepareNew",
                getContext(),
                orderPrepareRequestBean,
                "",
                null,
                new PCCCallbackNew() {
                    @Override
                    public void onSuccess(String content, String desc) {
                        ToastUtils.showShort("已备餐");
                        loadOrders(false);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE bean, String img) {
                        ToastUtils.showShort(bean.getRETURN_DESC());

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; callbacks that arrive later find them null, which the null
        // checks in loadOrders skip.
        unbinder.unbind();
    }

    private void showFinishConfirm(final String orderNo) {
        DialogHelper.showAlertDialog(getActivity(), "温馨提示", "请确认您已完成取餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                finishOrder(orderNo);
            }
        });
    }

    private void fetchInvoice(String orderSn) {
        // Uses the older HTTP helper, whose success callback carries the payload as content. The
        // payload must be a JSON object with an invoiceUrl string, which is opened in
        // WebViewActivity; a missing key or non-object payload ends in the failure toast instead.
        OrderInvoiceRequestBean orderInvoiceRequestBean = new OrderInvoiceRequestBean(orderSn);
        PCCHttpUtils.postJson("saveInvoice",
                getContext(),
                orderInvoiceRequestBean,
                "",
                null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String retCode, String retMsg, String content, String retTrxID) {
                        try {
                            JSONObject obj = new JSONObject(content);
                            String invoiceUrl = obj.getString("invoiceUrl");

                            Intent i = new Intent(getContext(), WebViewActivity.class);
                            i.putExtra("url", invoiceUrl);
                            startActivity(i);
                        } catch (JSONException e) {
                            PCCToastUtils.showFail("获取发票信息失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE bean, String img) {
                        PCCToastUtils.showFail(bean.getRETURN_DESC());
                    }
                });
    }

    /**
     * Reloads from page 1, replacing all pages shown. A context is passed to the request only when
     * showLoading is true, and every caller here passes false. Both callbacks end the
     * pull-to-refresh and hide the loading frame; success hands the body to
     * handleOrderListResponse, while failure shows the retry page and the server message.
     */
    private void loadOrders(boolean showLoading) {
        //无网络→显示重试页面
        if (!NetworkUtils.isConnected()) {
            //由于失败，隐藏loading图，
            if (flLoadingGif != null)
                flLoadingGif.setVisibility(View.GONE);
            //显示空页面
            showRetryEmptyView();
            //隐藏下拉刷新的标志，取消加载
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }

        // Reset before sending, so a load-more after this reload continues from page 2.
        pageIndex = 1;
        OrderListRequestBean orderListRequestBean = new OrderListRequestBean(
                String.valueOf(1),
                String.valueOf(pageSize),
                orderStatus);
        PCCHttpUtilsNew.postJson("orderListNew",
                showLoading ? getContext() : null,
                orderListRequestBean,
                "",
                null,
                new PCCCallbackNew() {
                    @Override
                    public void onSuccess(String content, String desc) {
                        AppLog.info(content);
                        //隐藏下拉刷新的标志，取消加载
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        //隐藏loading图和空页面
                        if (flLoadingGif != null)
                            flLoadingGif.setVisibility(View.GONE);
                        // Hides the spinner of a retry page shown earlier, if one was inflated.
                        if (emptyFrameLayout != null)
                            emptyFrameLayout.setVisibility(View.GONE);
                        //处理
                        handleOrderListResponse(content);
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE bean, String img) {
                        //隐藏下拉刷新的标志，取消加载
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                        //接口失败，隐藏loading图
                        if (flLoadingGif != null)
                            flLoadingGif.setVisibility(View.GONE);

                        //隐藏空页面图+显示未加载出来
                        if (emptyFrameLayout != null)
                            emptyFrameLayout.setVisibility(View.GONE);
                        showRetryEmptyView();

                        //失败提示
                        ToastUtils.showShort(bean.getRETURN_DESC());
                    }
                });
    }

    /**
     * Adds a later page below the current items, reshaping each order as handleOrderListResponse
     * does, except that the arrive time keeps only hours and minutes. loadMoreComplete runs even
     * when the body parses to null, so the footer returns to idle.
     */
    private void appendOrders(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        OrderListResponseData bean = GsonUtils.fromJson(jsonString, OrderListResponseData.class);

        if (bean != null && adapter != null) {
            //将时间转换为显示格式，同时获取各订单的数量
            for (int i = 0; i < bean.getContent().size(); i++) {
                int count = 0;
                for (int j = 0; j < bean.getContent().get(i).getOrderDetailDoList().size(); j++) {
                    count += Integer.parseInt(bean.getContent().get(i).getOrderDetailDoList().get(j).getCount());
                }
                long stamp = TimeUtils.string2Millis(bean.getContent().get(i).getArriveTime(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                String time = TimeUtils.millis2String(stamp, new SimpleDateFormat("HH:mm"));

                bean.getContent().get(i).setArriveTime(time);
                bean.getContent().get(i).setCount(String.valueOf(count));
            }
            //数据显示
            adapter.addData(bean.getContent());
        }
        if (adapter != null)
            adapter.loadMoreComplete();
    }


    /**
     * 刷新订单
     */
    @Subscribe
    public void onRefreshEvent(LocationEvent event) {
        // Only events whose type equals this list's numeric status reload it, so each list reacts
        // to its own status; a list with an empty status matches type 0.
        if (event != null && event.getType() == orderStatusCode) {
            loadOrders(false);
        }
    }


    /**
     * The subscription lasts only from onStart to onStop, so events posted while the fragment is
     * stopped do not reach it and trigger no reload.
     */
    @Override
    public void onStart() {
        super.onStart();
        /**注册eventBus**/
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        /**注销eventBus**/
        EventBus.getDefault().unregister(this);
    }
}
