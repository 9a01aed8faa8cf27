/*
 * Shows the details of one order, found by the order number passed in the intent, and offers
 * actions that depend on the order's status. loadOrderDetails posts that number, and on success
 * bindOrderDetails parses the reply into orderDetails, fills the views and picks which buttons
 * show for the status code. A tap on the function button goes through handleOrderAction, which
 * maps the same status code to paying, requesting an invoice, confirming preparation or confirming
 * pickup, and each server action then reloads the details. The status timeline is fetched
 * separately, and buildFullStatusList or buildSimpleStatusList turns it into a fixed list of steps
 * that showStatusDialog shows in a bottom dialog.
 */
package cn.com.zenredex.activity.order;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.order.HistoryOrderDetailsListAdapter;
import cn.com.zenredex.adapter.order.OrderLabelAdapter;
import cn.com.zenredex.adapter.order.OrderStatusAdapter;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.model.request.OrderCancelRequestBean;
import cn.com.zenredex.model.request.OrderDetailsRequestBean;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.OrderInvoiceRequestBean;
import cn.com.zenredex.model.request.OrderOrderStatusListRequestBean;
import cn.com.zenredex.model.request.OrderPrepareRequestBean;
import cn.com.zenredex.model.response.CouponListResponseData;
import cn.com.zenredex.model.response.OrderDetailsResponseData;
import cn.com.zenredex.model.response.OrderStatusListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orderSn must be set from the intent before any request is made, because every request bean is
 * built from it. orderDetails stays null until the first successful load.
 */
public class HistoryOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.tv_deskNum)
    TextView tvDeskNum;

    @BindView(R.id.tv_eating_code)
    TextView tvEatingCode;

    @BindView(R.id.tv_goods_counts)
    TextView tvGoodsCounts;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_goods_sale_price)
    TextView tvGoodsSalePrice;

    @BindView(R.id.tv_goods_all_price)
    TextView tvGoodsAllPrice;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.tv_order_status_hint)
    TextView tvOrderStatusHint;

    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;

    @BindView(R.id.tv_order_function)
    TextView tvOrderFunction;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.tv_order_contact_info)
    TextView tvOrderContactInfo;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;

    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;

    @BindView(R.id.tv_order_pay_way)
    TextView tvOrderPayWay;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_arrival_text)
    TextView tvArrivalText;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    /**
     * Despite its name, this is a RecyclerView. It shows one label per coupon through
     * couponLabelAdapter.
     */
    @BindView(R.id.tv_goods_coupon_name)
    RecyclerView tvGoodsCouponName;
    @BindView(R.id.group_sale)
    Group groupSale;
    /**
     * Created with an empty list in initAdapters. bindOrderDetails replaces its contents with the
     * order's goods lines.
     */
    HistoryOrderDetailsListAdapter goodsAdapter;
    private OrderLabelAdapter couponLabelAdapter;

    /**
     * Last parsed reply. It is read by the click handlers and the status-list request, so those
     * handlers depend on at least one load having succeeded.
     */
    OrderDetailsResponseData orderDetails;
    String orderSn;
    /**
     * Accumulated with += inside bindOrderDetails, so it has to be zeroed before every bind or
     * each reload would add onto the previous total.
     */
    double goodsTotalPrice = 0;
    @BindView(R.id.view_line_middle)
    View viewLineMiddle;
    @BindView(R.id.group_deskNum)
    Group groupDeskNum;
    @BindView(R.id.group_top_left)
    Group groupTopLeft;
    @BindView(R.id.group_top_right)
    Group groupTopRight;

    /**
     * Recreated every time a status dialog is built. It only ever holds the list of the dialog
     * shown most recently.
     */
    OrderStatusAdapter orderStatusAdapter;
    /**
     * Read from the intent. When true, onBackPressed reopens the order history list after this
     * screen finishes.
     */
    boolean isFromOrdering;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_order_details);
        ButterKnife.bind(this);
        setTitle(R.string.order_details_title);

        // Adapters and listeners are set up before the first load, because bindOrderDetails writes
        // into the adapters as soon as a reply arrives.
        initAdapters();
        initListeners();

        if (getIntent() != null) {
            // Read before loadOrderDetails is called, since the details request is built from this
            // value.
            orderSn = getIntent().getStringExtra("order_sn");
            isFromOrdering = getIntent().getBooleanExtra("is_from_ordering",false);

            AppLog.info("isFromOrdering orderdetails-----------"+isFromOrdering);

        }

        // The first load passes true, so the activity reference goes to the HTTP helper. Later
        // pull-to-refresh loads pass false.
        loadOrderDetails(true);

        toolbar.setBackgroundResource(R.color.app_white);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.app_white);
        immersionBar.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the white navigation bar again each time the screen resumes, not only at
        // creation.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.app_white);
        immersionBar.init();
    }

    /**
     * Only the IDs listed here reach this handler. The back arrow and pull-to-refresh are wired
     * separately in initListeners.
     */
    @OnClick({R.id.tvCancelOrder, R.id.tvOrderFunction, R.id.tvOrderStatus,
            R.id.tvStoreName, R.id.tv_copy, R.id.tv_click_retry})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_click_retry:
                loadOrderDetails(true);
                break;
            case R.id.tvStoreName:
                // Relies on orderDetails being non-null. The store id comes from the last
                // successful load.
                Intent intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("store_id", orderDetails.getStoreId());
                startActivity(intent);
                break;
            case R.id.tvOrderStatus:
                loadOrderStatusList();
                break;
            case R.id.tvOrderFunction:
                handleOrderAction();
                break;
            case R.id.tvCancelOrder:
                // Cancelling happens only after the user confirms in the dialog, and a successful
                // cancel reloads the details.
                DialogHelper.showAlertDialog(this, "温馨提示", "确定取消当前订单吗?", new DialogClickListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
                break;
            case R.id.tv_copy:
                copyOrderSn();
                break;
        }
    }

    /**
     * Copies whatever tvOrderSn currently shows. That is the server's order number, or the no-data
     * placeholder when it is empty. The toast appears only when the SDK check passes.
     */
    private void copyOrderSn() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(
                    Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, tvOrderSn.getText().toString()));
            Toast.makeText(this, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }

    private void initAdapters() {
        List<OrderDetailsResponseData.GoodsListBean> goodsData = new ArrayList<>();
        goodsAdapter = new HistoryOrderDetailsListAdapter(goodsData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(layoutManager);
        rcvGoods.setAdapter(goodsAdapter);
        // Nested scrolling is turned off, so the goods list moves with the surrounding scroll
        // content rather than scrolling on its own.
        rcvGoods.setNestedScrollingEnabled(false);


        //券标签
        couponLabelAdapter = new OrderLabelAdapter(new ArrayList<>());
        tvGoodsCouponName.setAdapter(couponLabelAdapter);
    }

    private void initListeners() {

        // Only pull-to-refresh is used, because the details load as a single page.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Zeroed here as well as in the success callback, so a refresh starts from an
                // empty goods total.
                goodsTotalPrice = 0;
                loadOrderDetails(false);
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void cancelOrder() {
        // Builds the cancel request from the order number and an empty second argument.
        OrderCancelRequestBean orderCancelRequestBean = new OrderCancelRequestBean(orderSn, "");
        PCCHttpUtilsNew.postJson("cancelOrder", getActivityRef(), orderCancelRequestBean,
                "", null, new PCCCallbackNew() {
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                        PCCToastUtils.showFail(response.getRETURN_DESC());
                    }

                    @Override
                    public void onSuccess(String bizResponse, String response) {
                        AppLog.info(bizResponse);
                        ToastUtils.showShort("取消成功");
                        // Reloads with false, so the activity reference is not passed to the
                        // helper for this refresh.
                        loadOrderDetails(false);
                    }
                });
    }

    private void finishOrder() {
        // Requests the move to status "5", the same code that bindOrderDetails shows as completed.
        OrderFinishRequestBean orderFinishRequestBean = new OrderFinishRequestBean(orderSn, "5");
        PCCHttpUtilsNew.postJson("changeOrderStateNew", getActivityRef(), orderFinishRequestBean,
                "", null, new PCCCallbackNew() {
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                        PCCToastUtils.showFail(response.getRETURN_DESC());
                    }

                    @Override
                    public void onSuccess(String bizResponse, String response) {
                        // Reloads with the activity reference passed, unlike the reloads after
                        // cancel and prepare.
                        loadOrderDetails(true);
                    }
                });
    }

    /**
     * Maps the current status code to an action number, then runs that action. "2" maps to 3, and
     * unlisted codes such as "6" leave -1; neither number matches a case below, so the tap does
     * nothing for those statuses. Needs orderDetails to be non-null.
     */
    private void handleOrderAction() {
        int actionType = -1;
        switch (orderDetails.getOrderStatus()) {
            case "1": //待付款
                actionType = 2;
                break;
            case "2": //已付款（待接单）
                actionType = 3;
                break;
            case "3": //已付款（待备餐）
                actionType = 4;
                break;
            case "4": //商家已备餐（待取餐）
                actionType = 5;
                break;
            case "5": //已完成
                actionType = 1;
                break;
            case "0":  //已取消
                actionType = 0;
                break;
        }

        // Both 0 (cancelled) and 1 (completed) lead to the invoice request. In bindOrderDetails,
        // however, the function button is hidden for cancelled orders.
        switch (actionType) {
            case 0:
            case 1: //申请发票
            {
                requestInvoice();
            }
            break;

            case 2: { // 去支付
                Intent intent = new Intent(this, PayOnlineOrderActivity.class);
                intent.putExtra("order_sn", orderSn);
                // The total is turned into a string by concatenation, and this screen finishes, so
                // it is not left under the payment screen.
                intent.putExtra("order_price", "" + orderDetails.getTotalFee());
                startActivity(intent);
                finish();
            }
            break;

            case 4: { //确认备餐
                confirmPrepare();
            }
            break;

            case 5: //确认取餐
                confirmPickUp();
                break;
        }
    }

    private void requestInvoice() {
        OrderInvoiceRequestBean orderInvoiceRequestBean = new OrderInvoiceRequestBean(orderSn);
        // Uses the older HTTP helper, whose success callback takes four arguments, unlike the
        // PCCHttpUtilsNew calls elsewhere.
        PCCHttpUtils.postJson("saveInvoice", getActivityRef(), orderInvoiceRequestBean,
                "", null, new PCCCallback() {
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                        PCCToastUtils.showFail(response.getRETURN_DESC());
                    }

                    @Override
                    public void onSuccess(String msg, String bizNo, String bizResponse, String response) {
                        try {
                            // The business reply must be a JSON object with an "invoiceUrl"
                            // string. If the field is missing or the JSON is malformed, a
                            // JSONException is thrown and turned into the failure toast, and no
                            // web page opens.
                            JSONObject responseJO = new JSONObject(bizResponse);
                            String invoiceUrl = responseJO.getString("invoiceUrl");

                            Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                            intent.putExtra("url", invoiceUrl);
                            startActivity(intent);
                        } catch (JSONException e) {
                            PCCToastUtils.showFail("获取发票信息失败");
                        }
                    }
                });
    }

    private void loadOrderDetails(boolean isShowLoading) {

        // With no network the method returns at once, without sending a request or touching the
        // refresh layout.
        boolean isNetWorkOK = checkNetworkConnected();
        if (!isNetWorkOK) return;

        OrderDetailsRequestBean historyOrderDetailsRequestBean = new OrderDetailsRequestBean(orderSn);
        // The activity reference is passed only when isShowLoading is true. Otherwise the helper
        // receives null in that position.
        PCCHttpUtilsNew.postJson("orderDetailNew", isShowLoading ? getActivityRef() : null,
                historyOrderDetailsRequestBean, "", null, new PCCCallbackNew() {
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                        PCCToastUtils.showFail(response.getRETURN_DESC());
                        // On failure the loading view is shown rather than the content, and the
                        // tv_click_retry button in onViewClicked reloads with the indicator.
                        showLoadingView();
                        // Null-checked because the callback can arrive after the views are gone.
                        // Finishing the refresh stops the pull-to-refresh animation on both paths.
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(String bizResponse, String response) {

                        AppLog.info(bizResponse);
                        hideLoadingView();
                        // Reset immediately before binding, because bindOrderDetails adds each
                        // goods line onto this field.
                        goodsTotalPrice = 0;
                        bindOrderDetails(bizResponse);

                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                });
    }

    private void loadOrderStatusList() {

        // The old helper takes a method name and a fully qualified service name, unlike the single
        // short names used with the newer helper.
        OrderOrderStatusListRequestBean orderOrderStatusListRequestBean = new OrderOrderStatusListRequestBean(
                "orderStatus.orderStatusList", orderSn);
        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.orderStatusList", getActivityRef(),
                orderOrderStatusListRequestBean, "", null, new PCCCallback() {
                    // Errors are ignored here, so a failed status request shows no dialog and no
                    // message.
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                    }

                    @Override
                    public void onSuccess(String msg, String bizNo, String bizResponse, String response) {

                        AppLog.info(bizResponse);

                        if (!TextUtils.isEmpty(bizResponse)) {
                            // The reply is parsed as a JSON array of status entries, oldest first,
                            // which is the order the builders rely on.
                            List<OrderStatusListResponseData> responseData = GsonUtils.fromJson(bizResponse,
                                    new TypeToken<List<OrderStatusListResponseData>>() {
                                    }.getType());

                            if (responseData != null && responseData.size() > 0) {
                                // The full five-step timeline is used unless the order is known to
                                // be cancelled ("0"). When orderDetails is still null, the
                                // two-step cancelled timeline is used.
                                if (orderDetails != null && !"0".equals(orderDetails.getOrderStatus())) {
                                    buildFullStatusList(responseData);
                                } else {
                                    buildSimpleStatusList(responseData);
                                }
                            }
                        }
                    }
                });
    }

    private void prepareOrder() {
        OrderPrepareRequestBean orderPrepareRequestBean = new OrderPrepareRequestBean(orderSn);
        PCCHttpUtilsNew.postJson("orderPrepareNew", getActivityRef(), orderPrepareRequestBean,
                "", null, new PCCCallbackNew() {
                    @Override
                    public void onError(Response<String> rawResponse, OpenAPIRESPONSE response, String msg) {
                        PCCToastUtils.showFail(response.getRETURN_DESC());
                    }

                    @Override
                    public void onSuccess(String bizResponse, String response) {

                        ToastUtils.showShort("已备餐");
                        // Reloads without passing the activity reference, so the status change
                        // appears on the same screen.
                        loadOrderDetails(false);
                    }
                });
    }

    /**
     * Fills every view from one reply. Parse failures end in a toast with the views unchanged. The
     * status switch decides which buttons and groups show, and later checks such as an empty desk
     * number can hide groups again.
     */
    private void bindOrderDetails(String bizResponse) {
        try {
            // The whole reply is stored in orderDetails, which the click handlers and the
            // status-list request read later.
            orderDetails = GsonUtils.fromJson(bizResponse, OrderDetailsResponseData.class);
        } catch (Exception e) {
            PCCToastUtils.showFail(getString(R.string.errorMsg_api));
            return;
        }

        //取餐码
        if (!TextUtils.isEmpty(orderDetails.getFetchMealCode())) {
            tvEatingCode.setText(orderDetails.getFetchMealCode());
        }

        //优惠券和已优惠
        boolean isShowSale = (orderDetails.getIsQuan() == 1 || orderDetails.getDisPrice() > 0) ? true : false;
        groupSale.setVisibility(isShowSale ? View.VISIBLE : View.GONE);
        if (isShowSale) {
            String couponNmae = orderDetails.getEcouponName();
            if (TextUtils.isEmpty(couponNmae)) {
                tvGoodsCouponName.setVisibility(View.GONE);
            } else {
                // The name field holds the coupons used as a JSON list, one label each.
                couponLabelAdapter.setNewData(GsonUtils.fromJson(couponNmae,
                        new TypeToken<List<CouponListResponseData.CouponListBean>>() {
                        }.getType()));
                tvGoodsCouponName.setVisibility(View.VISIBLE);
            }
        }

        //到店时间
        if (!TextUtils.isEmpty(orderDetails.getArriveTime())) {
            // The server time is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern and
            // redisplayed as month, day, hour and minute only.
            String timeString = TimeUtils.millis2String(
                    TimeUtils.string2Millis(orderDetails.getArriveTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                    new SimpleDateFormat("MM-dd HH:mm"));
            tvArrivalTime.setText(timeString);
            tvArrivalText.setText("预约时间");
        }else{
            // When there is no arrival time, only the time text changes to the placeholder and the
            // label keeps its layout text.
            tvArrivalTime.setText(getString(R.string.tip_no_date));
        }

        //订单状态      1-待付款   2-已付款（待接单）  3-已付款（待备餐）  4-商家已备餐（待取餐）  5-已完成  6-已退款  0-已取消
        switch (orderDetails.getOrderStatus()) {
            case "0":  //已取消
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setVisibility(View.VISIBLE);
                String cancelReason = orderDetails.getCancelReason();
                tvOrderStatusHint.setText(TextUtils.isEmpty(cancelReason) ?
                        "订单已被取消（您已手动取消订单）" : String.format("订单已被取消（%s）", cancelReason));
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setText(getString(R.string.tip_order_reBuy));
                // For a cancelled order the re-buy text and styling are applied, but the function
                // button is hidden.
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.tv_content));
                tvOrderFunction.setBackgroundResource(R.drawable.shape_pcc_stroke_bg);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;
            case "1":  //待支付
                tvOrderStatus.setText("待付款");
                tvOrderStatus.setVisibility(View.VISIBLE);
                // Inserts the fixed "15分钟" into the auto-cancel template. The text does not count
                // down.
                tvOrderStatusHint.setText(String.format(getString(R.string.tip_order_autoCancel), "15分钟"));
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvOrderFunction.setText(getString(R.string.tip_order_pay));
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.common_blue));
                tvOrderFunction.setBackgroundResource(R.drawable.shape_common_blue_stroke_bg);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;
            case "2":  //待商家接单
                tvOrderStatus.setText("已付款");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("您已付款，请等待商家接单");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;
            case "3":  //待商家备餐
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.VISIBLE);
                groupTopRight.setVisibility(View.VISIBLE);
                // For a booked order ("1") the function button offers preparation, which
                // handleOrderAction turns into confirmPrepare. Otherwise the order is shown as
                // being prepared, with no action and the right group hidden.
                if (orderDetails != null && "1".equals(orderDetails.getOrderIsBook())) {
                    tvOrderFunction.setText(getString(R.string.tip_order_prepare_to_eat));
                    tvOrderFunction.setVisibility(View.VISIBLE);
                    tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.common_blue));
                    tvOrderFunction.setBackgroundResource(R.drawable.shape_common_blue_stroke_bg);
                    tvOrderStatusHint.setText("如您已到店，可立刻通知商家备餐");
                    tvOrderStatusHint.setVisibility(View.GONE);
                    tvOrderStatus.setText("已付款");
                } else {
                    tvOrderFunction.setVisibility(View.GONE);
                    tvOrderStatusHint.setText("正在备餐中，请稍后...");
                    tvOrderStatus.setText("待取餐");
                    groupTopRight.setVisibility(View.GONE);
                }
                groupDeskNum.setVisibility(View.VISIBLE);
                break;
            case "4":  //商家已备餐（待取餐）
                tvOrderStatus.setText("待取餐");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.VISIBLE);
                groupTopRight.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("正在备餐中，请稍后...");
                tvOrderFunction.setText("确认取餐");
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.common_blue));
                tvOrderFunction.setBackgroundResource(R.drawable.shape_common_blue_stroke_bg);
                // The right group is shown again only for booked orders, after being hidden a few
                // lines above.
                if (orderDetails != null && "1".equals(orderDetails.getOrderIsBook())) groupTopRight.setVisibility(View.VISIBLE);
                groupDeskNum.setVisibility(View.VISIBLE);
                break;
            case "5":  //已完成
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                tvOrderStatus.setText("订单已完成");
                tvCancelOrder.setText(getString(R.string.tip_order_reBuy));
                // The invoice button shows only when the pay type is "1", which is the WeChat code
                // in the pay-type mapping below.
                if ("1".equals(orderDetails.getPayType()))
                    tvOrderFunction.setVisibility(View.VISIBLE);
                else tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setText("开具发票");
                tvOrderStatusHint.setText("感谢您的惠顾，欢迎再次光临");
                groupDeskNum.setVisibility(View.GONE);
                break;
            case "6":  //已退款
                tvOrderStatus.setText("已退款");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("感谢您的惠顾，欢迎再次光临");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;

            // Unknown codes blank the status texts and hide the buttons and the middle divider.
            default:
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.tv_content));
                tvOrderFunction.setBackgroundResource(R.drawable.shape_pcc_stroke_bg);
                tvOrderStatus.setText("");
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderStatusHint.setText("");
                tvOrderStatusHint.setVisibility(View.GONE);
                viewLineMiddle.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;
        }


        tvStoreName.setText(orderDetails.getStoreCname());

        String deskNum = orderDetails.getDeskNum();
        // An empty desk number hides the desk group even in states 3 and 4, which showed it above.
        if (!TextUtils.isEmpty(deskNum)) tvDeskNum.setText(deskNum);
        else groupDeskNum.setVisibility(View.GONE);

        int goodsTotalCounts = 0;

        // The null check is part of the loop condition, so a missing goods list gives a count of
        // zero and leaves the total unchanged.
        for (int i = 0; null != orderDetails.getOrderDetailDoList() && i < orderDetails.getOrderDetailDoList().size(); i++) {

            OrderDetailsResponseData.GoodsListBean goodsBean = orderDetails.getOrderDetailDoList().get(i);
            // Adds the line's count to the item total. goodsTotalPrice receives the line's unit
            // price as returned, so lines at 10 and 5 add 15 to it.
            goodsTotalCounts += Integer.valueOf(goodsBean.getCount());
            goodsTotalPrice += goodsBean.getUnitPrice();
        }

        tvGoodsCounts.setText(String.format(getString(R.string.tip_order_goodsCountSum), goodsTotalCounts + ""));
        // tvGoodsPrice shows the server total fee, while tvGoodsAllPrice further down shows the
        // locally summed goodsTotalPrice.
        tvGoodsPrice.setText(String.format(getString(R.string.common_price), orderDetails.getTotalFee() + ""));
        tvGoodsSalePrice.setText(String.format(getString(R.string.common_sale), orderDetails.getDisPrice() + ""));
        tvGoodsAllPrice.setText(String.format(getString(R.string.common_price), goodsTotalPrice + ""));

        //送货方式（0-堂食  1-外带）
        if ("0".equals(orderDetails.getDineWayCode())) tvOrderType.setText("堂食");
        else if ("1".equals(orderDetails.getDineWayCode())) tvOrderType.setText("外带");

        String phoneInfo = "";

        // The contact person is appended only when a phone is present, so a person with no phone
        // gives an empty contact line.
        if (!TextUtils.isEmpty(orderDetails.getContactPhone())) {
            phoneInfo += orderDetails.getContactPhone();

            if (!TextUtils.isEmpty(orderDetails.getContactPerson())) {
                phoneInfo += String.format(getString(R.string.tip_order_contactPerson), orderDetails.getContactPerson());
            }
        }

        if (!TextUtils.isEmpty(orderDetails.getOrderNo())) tvOrderSn.setText(orderDetails.getOrderNo());
        else tvOrderSn.setText(getString(R.string.tip_no_date));
        tvOrderContactInfo.setText(phoneInfo);
        if (!TextUtils.isEmpty(orderDetails.getRemarks())) tvOrderRemark.setText(orderDetails.getRemarks());
        else tvOrderRemark.setText(getString(R.string.tip_no_date));

        // The creation date is epoch milliseconds. A zero or negative value leaves the previous
        // text.
        if (orderDetails.getCreatedDate() > 0) {
            String date = TimeUtils.date2String(new Date(orderDetails.getCreatedDate()),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            tvOrderCreateTime.setText(date);
        }

        //付款方式     0-会员卡，1-微信支付
        if (!TextUtils.isEmpty(orderDetails.getPayType())) {
            if ("0".equals(orderDetails.getPayType())) tvOrderPayWay.setText("会员卡");
            else if ("1".equals(orderDetails.getPayType())) tvOrderPayWay.setText("微信");
            else tvOrderPayWay.setText("未支付");
        } else tvOrderPayWay.setText("未支付");

        if (orderDetails.getOrderDetailDoList() != null && goodsAdapter != null)
            goodsAdapter.setNewData(orderDetails.getOrderDetailDoList());

        // The content is revealed only at the end of a successful bind.
        layoutContent.setVisibility(View.VISIBLE);
    }

    /**
     * Timeline for a cancelled order, or for one whose details have not loaded: submitted, then
     * cancelled. Dates fill at most two slots. The slot at data.size() - 1 is marked, so one entry
     * marks submitted and two entries mark cancelled. With three or more entries no slot is
     * marked, and showStatusDialog then keeps only the first.
     */
    private void buildSimpleStatusList(List<OrderStatusListResponseData> data) {
        List<OrderStatusListResponseData> obtainedList = new ArrayList<>();
        obtainedList.add(new OrderStatusListResponseData("", "订单已提交", "", false));
        obtainedList.add(new OrderStatusListResponseData("", "订单已取消", "", false));

        for (int i = 0; i < data.size() && i < 2; i++) {
            obtainedList.get(i).setCreatedDate(
                    TimeUtils.date2String(TimeUtils.string2Date(data.get(i).getCreatedDate()),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm")));

            // Marks the slot matching the newest server entry, which showStatusDialog uses as the
            // cut-off point.
            if (i == data.size() - 1) obtainedList.get(i).setChoose(true);
            else obtainedList.get(i).setChoose(false);
        }

        showStatusDialog(obtainedList);
    }

    /**
     * Builds the normal five-step timeline and fills slot i from server entry i, in order. A sixth
     * or later entry adds a refunded slot. For example, three entries date the first three slots
     * and mark slot 2. If entry 2 has code "6", slot 2 is renamed to refunded and marked, and
     * slots 3 and 4 are removed.
     */
    private void buildFullStatusList(List<OrderStatusListResponseData> data) {
        List<OrderStatusListResponseData> obtainedList = new ArrayList<>();
        obtainedList.add(new OrderStatusListResponseData("", "订单已提交", "", false));
        obtainedList.add(new OrderStatusListResponseData("", "订单已支付", "", false));
        obtainedList.add(new OrderStatusListResponseData("", "商家已接单", "", false));
        obtainedList.add(new OrderStatusListResponseData("", "商家备餐中", "", false));
        obtainedList.add(new OrderStatusListResponseData("", "订单已完成", "", false));

        for (int i = 0; i < data.size(); i++) {
            // Extends the list by one slot per extra entry, so index i always exists for the
            // setCreatedDate call below.
            if (i >= 5) {
                obtainedList.add(new OrderStatusListResponseData("", "商家已退款", "", false));
            }

            obtainedList.get(i).setCreatedDate(
                    TimeUtils.date2String(TimeUtils.string2Date(data.get(i).getCreatedDate()),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm")));

            if ("6".equals(data.get(i).getOrderStatusCode())) {
                obtainedList.get(i).setOrderStatus("商家已退款");
                obtainedList.get(i).setChoose(true);

                // Removes every slot after the refund from the end backwards, so removals do not
                // shift the indexes still to be visited.
                int deleteSize = obtainedList.size() - 1;
                for (int j = deleteSize; j > i; j--) {
                    obtainedList.remove(j);
                }
                // Stops at the refund, so later entries can neither re-mark nor refill the trimmed
                // list.
                break;
            }

            if (i == data.size() - 1) {
                obtainedList.get(i).setChoose(true);
            } else {
                obtainedList.get(i).setChoose(false);
            }
        }

        showStatusDialog(obtainedList);
    }

    private void confirmPickUp() {
        // Pickup is confirmed only after the user agrees, and finishOrder then moves the order to
        // "5".
        DialogHelper.showAlertDialog(this, "温馨提示", "请确认您已完成取餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                finishOrder();
            }
        });
    }

    private void confirmPrepare() {
        DialogHelper.showAlertDialog(this, "", "是否立即备餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                prepareOrder();
            }
        });
    }

    /**
     * Places the dialog at the bottom with a slide animation. The width is set after show(), so
     * the window attributes are written once the dialog is showing, and it matches the screen
     * width in pixels.
     */
    public void showFullWidthDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimationStyle);
        }
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dm.widthPixels;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Trims the list in place to the last marked entry, defaulting to index 0 when none is marked,
     * then reverses it so the newest step is on top. The caller's list is modified.
     */
    public void showStatusDialog(List<OrderStatusListResponseData> responseData) {
        int positionInList = 0;

        for (int i = 0; i < responseData.size(); i++) {
            if (responseData.get(i).isChoose()) positionInList = i;
        }

        // For example, with five steps and index 2 marked, steps 4 and 3 are removed, leaving
        // three, which are reversed to show 2, 1, 0.
        if (positionInList != responseData.size() - 1) {
            for (int i = responseData.size() - 1; i > positionInList; i--) {
                responseData.remove(i);
            }
        }

        Collections.reverse(responseData);

        // Built with the bottom dialog style. The close icon in the inflated layout is its only
        // explicit dismiss control here.
        final AlertDialog dialog =
                new AlertDialog.Builder(this, R.style.BottomDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_order_status, null);

        RecyclerView rcvStatusList = dialogView.findViewById(R.id.rcv_status_list);

        orderStatusAdapter = new OrderStatusAdapter(responseData);
        rcvStatusList.setLayoutManager(new LinearLayoutManager(this));
        rcvStatusList.setAdapter(orderStatusAdapter);
        rcvStatusList.setNestedScrollingEnabled(false);

        ImageView close = dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        showFullWidthDialog(dialog);
    }

    /**
     * super finishes this screen first. When it was opened from ordering, the history list is then
     * started with the same flag.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromOrdering) {
            Intent intent = new Intent(this, HistoryOrderActivity.class);
            intent.putExtra("is_from_ordering",true);
            startActivity(intent);
        }
    }
}
