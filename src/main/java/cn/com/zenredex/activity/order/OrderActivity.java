/*
 * Shows the user's current orders in a paged, pull-to-refresh list and turns taps on each order
 * into follow-up actions. refreshOrders loads page 1 and replaces the list, and loadMoreOrders
 * appends the next page as the user nears the end. Both share pageIndex, so a refresh restarts
 * paging. The status button on a row picks an action from the order's status string: open an
 * invoice page, start payment, or confirm preparing or finishing the order, with the last two
 * posting to the server and then reloading. On a failed load the list is emptied and a retry view
 * takes its place.
 */
package cn.com.zenredex.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.order.OrderAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.OrderListRequest;
import cn.com.zenredex.api.response.OrderListResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.OrderRefreshEvent;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.OrderInvoiceRequestBean;
import cn.com.zenredex.model.request.OrderPrepareRequestBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理
 */
public class OrderActivity extends BaseActivity {

    /**
     * The annotated views are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.rcvOrderList)
    RecyclerView rcvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivLoadingGif)
    ImageView ivLoadingGif;
    @BindView(R.id.flLoadingGif)
    FrameLayout flLoadingGif;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Created in initRecyclerView; setListeners and several callbacks check it for null before
     * use.
     */
    OrderAdapter adapter;

    //分页信息
    int pageIndex = 1;
    /**
     * Page number and size sent with each list request. refreshOrders resets pageIndex to 1 and
     * loadMoreOrders increments it before asking, so the first load-more after a refresh requests
     * page 2 with 10 orders.
     */
    int pageSize = 10;

    /**
     * Views of the retry layout, replaced by a fresh inflation each time showEmptyRetryView runs;
     * the load callbacks hide emptyLoadingLayout so its spinner stops when a reload ends.
     */
    FrameLayout emptyLoadingLayout;
    ImageView emptyLoadingGif;
    TextView reloadButton;

    /**
     * Order matters here: views must be bound before tvRight is used, and the adapter must exist
     * before setListeners, which returns early without it. The first load starts last, with the
     * loading animation already playing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_orders);
        ButterKnife.bind(this);
        showTitle(R.string.order);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史订单");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(HistoryOrderActivity.class);
            }
        });
        initRecyclerView();
        setListeners();
        Glide.with(getActivityRef()).load(R.mipmap.loading).into(ivLoadingGif);
        refreshOrders();
    }

    /**
     * Reloads the first page whenever an OrderRefreshEvent is received; delivery on the main
     * thread lets it touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(OrderRefreshEvent event) {
        refreshOrders();
    }

    /**
     * The list starts empty; rows arrive later through setNewData and addData.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityRef());
        adapter = new OrderAdapter(new ArrayList<OrderListResponse.OrderBean>());
        rcvOrderList.setLayoutManager(layoutManager);
        rcvOrderList.setAdapter(adapter);
    }

    private void setListeners() {
        if (adapter == null) {
            return;
        }
        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more further down.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
        //item 点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the item through the activity's adapter field to get a typed OrderBean,
                // and a null item is skipped.
                OrderListResponse.OrderBean orderBean = OrderActivity.this.adapter.getItem(position);
                if (orderBean != null) {
                    // The detail screen receives the order number under the key order_sn.
                    startActivity(new Intent(getActivityRef(), OrderDetailsActivity.class).putExtra("order_sn", orderBean.getOrderNo()));
                }

            }

        });
        //按钮事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListResponse.OrderBean orderBean = OrderActivity.this.adapter.getItem(position);

                // Only two child views react: the status button and the store name.
                if (view.getId() == R.id.order_status_text) {
                    if (orderBean != null) {
                        // Status strings map to actions: "0" and "5" open the invoice page, "1"
                        // starts payment with the total fee turned into a string, and "3" and "4"
                        // ask for confirmation first. "2", or any value not listed, does nothing.
                        switch (orderBean.getOrderStatus()) {
                            case "0":
                            case "5":
                                requestInvoice(orderBean.getOrderNo());
                                break;
                            case "1":
                                startPayOnline(orderBean.getOrderNo(), orderBean.getTotalFee() + "");
                                break;
                            case "2":
                                break;
                            case "3":
                                confirmPrepareDialog(orderBean.getOrderNo());
                                break;
                            case "4":
                                confirmFinishDialog(orderBean.getOrderNo());
                                break;
                        }
                    }

                } else if (view.getId() == R.id.order_store_name) {
                    if (orderBean != null) {
                        Intent intent = new Intent(getActivityRef(), StoreDetailActivity.class);
                        intent.putExtra("store_id", orderBean.getStoreId());
                        startActivity(intent);
                    }
                }
            }
        });

        // Load-more fires once the list is scrolled to within three items of its end; rcvOrderList
        // is passed so the adapter can watch its scrolling.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(3);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreOrders();
            }
        }, rcvOrderList);

    }

    private void loadMoreOrders() {
        // The counter moves forward before the request, so it has already advanced even when the
        // request fails.
        pageIndex++;
        OrderListRequest orderListRequest = new OrderListRequest(String.valueOf(pageIndex), String.valueOf(pageSize), "");
        // Results are observed on the main thread because both callbacks change the adapter.
        PCCAPI.getObjObservable(orderListRequest, OrderListResponse.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderListResponse>() {
                    @Override
                    public void accept(OrderListResponse orderListResponse) {
                        if (orderListResponse != null) {
                            if (adapter != null) {
                                // The page is appended after the rows already shown.
                                adapter.addData(orderListResponse.getContent());
                            }
                        }
                        if (adapter != null) {
                            // loadMoreComplete readies the adapter for the next page, and when the
                            // server marks this page as the last one, loadMoreEnd stops further
                            // requests.
                            adapter.loadMoreComplete();
                        }

                        //已是最后一页
                        if (orderListResponse.isLast()) {
                            adapter.loadMoreEnd();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On an error the message is shown and loadMoreEnd stops further load-more
                        // requests.
                        ToastUtils.showShort(throwable.getMessage());
                        adapter.loadMoreEnd();
                    }
                });
    }

    /**
     * 完成订单
     *
     * @param orderSn 订单号
     */
    private void finishOrder(String orderSn) {

        // Posts status "5" for the order, and on success the whole list is reloaded so that the
        // row shows its new state.
        OrderFinishRequestBean finishRequestBean = new OrderFinishRequestBean(orderSn, "5");
        PCCHttpUtilsNew.postJson("changeOrderStateNew", getActivityRef(), finishRequestBean, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                // Shows the server's description of the failure.
                ToastUtils.showShort(openAPIRESPONSE.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String data, String msg) {
                refreshOrders();
            }
        });

    }

    /**
     * 获取开票链接并打开
     *
     * @param orderId 订单号
     */
    private void requestInvoice(String orderId) {
        OrderInvoiceRequestBean invoiceRequestBean = new OrderInvoiceRequestBean(orderId);
        PCCHttpUtils.postJson("saveInvoice", getActivityRef(), invoiceRequestBean, "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                PCCToastUtils.showFail("获取开票信息失败");
            }

            @Override
            public void onSuccess(String code, String msg, String data, String resTm) {
                try {
                    // data must be a JSON object with an invoiceUrl string. Malformed JSON or a
                    // missing key both raise JSONException, which ends in the same failure toast
                    // as a request error.
                    JSONObject jsonObject = new JSONObject(data);
                    String invoiceUrl = jsonObject.getString("invoiceUrl");
                    // The link opens in the in-app web view, passed under the key url.
                    Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                    intent.putExtra("url", invoiceUrl);
                    startActivity(intent);
                } catch (JSONException e) {
                    PCCToastUtils.showFail("获取开票信息失败");
                }
            }
        });
    }

    private void refreshOrders() {
        // Without a connection, the spinner is hidden, the retry view is shown and any
        // pull-to-refresh animation is stopped before the request below is made.
        if (!NetworkUtils.isConnected()) {
            if (flLoadingGif != null) {
                flLoadingGif.setVisibility(View.GONE);
            }
            showEmptyRetryView();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }

        // Restarting at page 1 means that a later load-more continues from page 2, whatever was
        // loaded before.
        pageIndex = 1;
        OrderListRequest orderListRequest = new OrderListRequest(String.valueOf(pageIndex), String.valueOf(pageSize), "");
        PCCAPI.getObjObservable(orderListRequest, OrderListResponse.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderListResponse>() {
                    @Override
                    public void accept(OrderListResponse orderListResponse) {
                        // Both outcomes stop the refresh animation and hide the first-load spinner
                        // and the retry view's spinner. The null checks cover the case where the
                        // retry view was never created.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (flLoadingGif != null) {
                            flLoadingGif.setVisibility(View.GONE);
                        }

                        if (emptyLoadingLayout != null) {
                            emptyLoadingLayout.setVisibility(View.GONE);
                        }
                        // The first page replaces all rows.
                        showOrderList(orderListResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (flLoadingGif != null) {
                            flLoadingGif.setVisibility(View.GONE);
                        }

                        if (emptyLoadingLayout != null) {
                            emptyLoadingLayout.setVisibility(View.GONE);
                        }
                        // The failure path empties the list and shows the retry button.
                        showEmptyRetryView();
                    }
                });
    }

    /**
     * 支付订单
     */
    private void startPayOnline(String orderNo, String orderAmount) {
        // The payment screen gets the order number, the amount as a string, and a flag that marks
        // the order list as the caller.
        Intent intent = new Intent(getActivityRef(), PayOnlineOrderActivity.class);

        intent.putExtra("order_sn", orderNo);
        intent.putExtra("order_price", orderAmount);
        intent.putExtra("is_from_order_list", true);
        startActivity(intent);
    }

    /**
     * 设置订单为备餐状态
     *
     * @param orderSn 订单号
     */
    private void prepareOrder(String orderSn) {
        // On success, a short confirmation is shown and page 1 is reloaded so the row reflects its
        // new state.
        OrderPrepareRequestBean orderPrepareRequestBean = new OrderPrepareRequestBean(orderSn);
        PCCHttpUtilsNew.postJson("orderPrepareNew", getActivityRef(), orderPrepareRequestBean, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                ToastUtils.showShort(openAPIRESPONSE.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showShort("已备餐");
                refreshOrders();
            }
        });
    }

    /**
     * 显示没有数据 的view和网络错误时点击重试的view
     */
    private void showEmptyRetryView() {
        try {
            if (adapter != null) {
                // A fresh retry layout is inflated on every call, and its views replace the
                // earlier ones in the fields.
                View retryView = LayoutInflater.from(getActivityRef()).inflate(R.layout.emptry_view_reload, null);
                reloadButton = retryView.findViewById(R.id.tv_click_retry);
                emptyLoadingLayout = retryView.findViewById(R.id.flLoadingGif);
                emptyLoadingGif = retryView.findViewById(R.id.ivLoadingGif);
                Glide.with(getActivityRef()).load(R.mipmap.loading).into(emptyLoadingGif);

                // The spinner starts hidden and the retry button visible. A tap swaps them and
                // reloads, and the refreshOrders callbacks hide the spinner again.
                emptyLoadingLayout.setVisibility(View.GONE);
                reloadButton.setVisibility(View.VISIBLE);
                reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emptyLoadingGif.setVisibility(View.VISIBLE);
                        emptyLoadingLayout.setVisibility(View.VISIBLE);
                        reloadButton.setVisibility(View.GONE);
                        refreshOrders();
                    }
                });

                // Clearing the data is what makes the adapter display the empty view set on the
                // next line.
                adapter.setNewData(null);
                adapter.setEmptyView(retryView);
            }

        } catch (Exception e) {
            // An exception while building the retry view is printed rather than passed on.
            e.printStackTrace();
        }
    }

    /**
     * 显示订单列表
     */
    private void showOrderList(final OrderListResponse orderListResponse) {
        try {
            // This plain empty view replaces any retry view, so an empty first page shows the
            // no-data layout instead of the retry button.
            View emptyView = LayoutInflater.from(getActivityRef()).inflate(R.layout.emptry_view_layout, null);
            adapter.setEmptyView(emptyView);

            // A null response clears the list; otherwise the page's content becomes the whole
            // list.
            if (orderListResponse == null || adapter == null) {
                if (adapter != null) {
                    adapter.setNewData(null);
                }
            } else {
                orderListResponse.getTotalPages();
                if (adapter != null) {
                    adapter.setNewData(orderListResponse.getContent());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void confirmFinishDialog(final String orderSn) {

        // finishOrder runs from the dialog's click callback, which ignores which button was
        // pressed.
        DialogHelper.showAlertDialog(getActivityRef(), "温馨提示", "请确认您已完成取餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {

                finishOrder(orderSn);
            }
        });
    }

    private void confirmPrepareDialog(final String orderSn) {

        // prepareOrder runs from the dialog's click callback, and which is not checked.
        DialogHelper.showAlertDialog(getActivityRef(), "", "是否立即备餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {


                prepareOrder(orderSn);
            }
        });
    }

    /**
     * Only the back icon is routed here, and tapping it closes the activity.
     */
    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
