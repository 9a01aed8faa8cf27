/*
 * Shows one order, looked up by the order number passed in the intent. loadOrderDetails posts an
 * "order.orderDetail" request, and bindOrderDetails parses the reply into orderDetails and fills
 * the page, picking the status text, hint and function button from the order status code. The
 * function button, cancel link and status link all act on the same orderSn and orderDetails, and
 * each state change that succeeds reloads the details. Reordering chains two requests, one for the
 * store id and one for store detail, before opening the confirm-order page. isFromOrdering decides
 * whether leaving the page reopens OrderActivity.
 */
package cn.com.zenredex.activity.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.adapter.OrderDetailsListAdapter;
import cn.com.zenredex.activity.store.ConfirmOrderActivity;
import cn.com.zenredex.activity.store.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.OrderStatusAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.OrderDetailsRequestBean;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.StoreDetailRequestData;
import cn.com.zenredex.model.response.OrderDetailsResponseData;
import cn.com.zenredex.model.response.OrderStatusListResponseData;
import cn.com.zenredex.model.response.StoreDetailResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GsonUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.log.FrameLogger;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_goods_counts)
    TextView tvGoodsCounts;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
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
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.tv_order_pay_way)
    TextView tvOrderPayWay;
    @BindView(R.id.tv_order_function)
    TextView tvOrderFunction;
    @BindView(R.id.layout_function)
    LinearLayout layoutFunction;
    @BindView(R.id.iv_show_order_status)
    ImageView ivShowOrderStatus;
    @BindView(R.id.tv_order_status_hint)
    TextView tvOrderStatusHint;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.layout_remark)
    LinearLayout layoutRemark;
    @BindView(R.id.layout_pay_way)
    LinearLayout layoutPayWay;
    @BindView(R.id.view_pay_way)
    View viewPayWay;
    @BindView(R.id.view_remark)
    View viewRemark;
    @BindView(R.id.tv_eating_code)
    TextView tvEatingCode;
    @BindView(R.id.layout_eating_code)
    LinearLayout layoutEatingCode;
    @BindView(R.id.view_divider_eating_code)
    View viewDividerEatingCode;
    /**
     * Order number read from the "order_sn" extra. It is the key sent in every request this page
     * makes, and it is null when the intent has no such extra.
     */
    String orderSn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the "is_from_ordering" extra, defaulting to false. When true, both the back key
     * and the left toolbar icon start OrderActivity with the same flag set.
     */
    boolean isFromOrdering;//是否是点餐页面过来的

    /**
     * Replaced by a new adapter each time showStatusDialog builds a dialog.
     */
    OrderStatusAdapter orderStatusAdapter;
    OrderDetailsListAdapter goodsListAdapter;
    /**
     * The last reply that parsed. It stays null until the first successful bind, and the
     * store-name and function-button clicks read it. If a later parse throws, the previous value
     * is kept and bound again.
     */
    OrderDetailsResponseData orderDetails;
    CountDownTimer countDownTimer;

    /**
     * The ButterKnife binding must come before initRecyclerView and initListeners, because both
     * use bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        setTitle(R.string.mine_order_details);

        initRecyclerView();
        initListeners();

        // The extras are read before the first load, because the request body carries orderSn.
        if (getIntent() != null) {
            orderSn = getIntent().getStringExtra("order_sn");
            isFromOrdering = getIntent().getBooleanExtra("is_from_ordering", false);
            LogUtils.i("isFromOrdering orderdetails-----------"+isFromOrdering);
        }

        // Passing true makes the first load hand the activity, not null, to postJson.
        loadOrderDetails(true);
    }

    @Override
    public void onBackPressed() {
        // super runs first, and only then, when isFromOrdering is set, is OrderActivity started
        // with the flag forced to true.
        super.onBackPressed();
        if(isFromOrdering){
            Intent toOrderingIntent = new Intent(this, OrderActivity.class);
            toOrderingIntent.putExtra("is_from_ordering", true);
            startActivity(toOrderingIntent);
        }
    }

    private void initListeners() {

        refreshLayout.a(false);

        // The callback body reloads the details with false, so a reload from here passes null as
        // the first argument to postJson.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshlayout) {
                loadOrderDetails(false);
            }
        });

        // Mirrors onBackPressed: it opens OrderActivity only when isFromOrdering is set, and
        // finish() then closes this page in every case.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromOrdering){
                    Intent toOrderingIntent = new Intent(OrderDetailsActivity.this, OrderActivity.class);
                    toOrderingIntent.putExtra("is_from_ordering", isFromOrdering);
                    startActivity(toOrderingIntent);
                }
                finish();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list, and bindOrderDetails later replaces its items
        // through setNewData.
        List<OrderDetailsResponseData.GoodsListBean> data = new ArrayList<>();
        goodsListAdapter = new OrderDetailsListAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(layoutManager);
        rcvGoods.setAdapter(goodsListAdapter);
        // Nested scrolling is turned off so the goods list does not run nested scrolling of its
        // own inside the page layout.
        rcvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetails(boolean isShowLoading) {

        // When checkNetwork() reports false, the method returns before any request is made and
        // before the refresh layout is touched.
        if (!checkNetwork()) {
            return;
        }

        OrderDetailsRequestBean requestBean = new OrderDetailsRequestBean(
                "order.orderDetail", orderSn
        );

        // isShowLoading decides whether the activity or null goes in as postJson's first argument.
        // onCreate and the retry link pass true, while the refresh callback and the reloads after
        // an action pass false.
        PCCHttpUtils.postJson(isShowLoading ? this : null, requestBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String extra) {
                LogUtils.i(data);
                // The content view is shown before binding, so the bound fields fill a page that
                // is already visible.
                showContentView();

                bindOrderDetails(data);

                if (refreshLayout != null) {
                    // The success and error paths both call g() after their own work, so the same
                    // closing step runs whatever the outcome.
                    refreshLayout.g();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                // The error view replaces the content. Its retry link calls loadOrderDetails(true)
                // again.
                showErrorView();

                if (refreshLayout != null) {
                    refreshLayout.g();
                }
            }

        });

    }

    /**
     * Parses the reply into orderDetails and writes every field of the page. Each status branch
     * sets visibility, text and colour for the status area, so a reload moves the page cleanly
     * from one status to the next.
     */
    private void bindOrderDetails(String data) {
        // An empty reply returns before anything changes, leaving the page as it was.
        if(TextUtils.isEmpty(data)){
            return;
        }
        // Strips one pair of outer brackets so that a reply wrapped as a one-element array parses
        // as the object. For example, [{"orderStatus":"1"}] becomes {"orderStatus":"1"}. The
        // length check keeps the two indexes apart.
        if (data.length() >= 2 && data.charAt(0) == '[' && data.charAt(data.length() - 1) == ']') {
            data = data.substring(1, data.length() - 1);
        }
        try {
            orderDetails = GsonUtils.parseJSON(data, OrderDetailsResponseData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This return only happens when no reply has ever parsed, because a failed parse leaves
        // the previous orderDetails in place.
        if (orderDetails == null) {
            return;
        }

        // The pickup code row is shown only when the code is non-empty. Status "5" hides it again
        // further down, so a completed order never shows the code.
        if (!TextUtils.isEmpty(orderDetails.getFetchMealCode())) {
            tvEatingCode.setText(orderDetails.getFetchMealCode());

            layoutEatingCode.setVisibility(View.VISIBLE);
            viewDividerEatingCode.setVisibility(View.VISIBLE);
        } else {
            layoutEatingCode.setVisibility(View.GONE);
            viewDividerEatingCode.setVisibility(View.GONE);
        }

        switch (orderDetails.getOrderStatus()) {
            // Cancelled. The cancel link is hidden, and the function button becomes a grey
            // order-again button, which onOrderFunctionClick maps to reorder(). The hint says the
            // order was cancelled after 15 minutes without payment.
            case "0":
                tvOrderStatus.setText("已取消");

                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setText(getString(R.string.OrderAdapter_tv_order_again));
                tvOrderStatusHint.setText("订单已被取消（超过15分钟未支付）");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvOrderFunction.setVisibility(View.VISIBLE);
                layoutFunction.setVisibility(View.VISIBLE);
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
            // Awaiting payment. This is the only status that shows the cancel link. The function
            // button is a red go-to-pay button, and the hint fills the remaining-time string with
            // a fixed 15-minute text.
            case "1":
                tvOrderStatus.setText("待付款");

                tvCancelOrder.setVisibility(View.VISIBLE);
                tvOrderFunction.setText(getString(R.string.OrderAdapter_tv_go_to_pay));
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText(String.format(getString(R.string.OrderDetailsActivity_tv_remaining_time), "15分钟"));
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                layoutFunction.setVisibility(View.VISIBLE);
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.color_b2282f));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_red_with_15dp);
                break;
            // Paid. The function button is cleared and hidden, and the hint asks the user to wait
            // for the merchant to accept. The button's red styling is still set, even though it is
            // not shown.
            case "2":
                tvOrderStatus.setText("已付款");

                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setText("");
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderStatusHint.setText("您已付款，请等待商家接单");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvOrderFunction.setVisibility(View.GONE);
                layoutFunction.setVisibility(View.VISIBLE);
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.color_b2282f));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_red_with_15dp);
                break;
            // The button text and hint set here are kept only in the getOrderIsBook "1" branch.
            // The other branch hides the button and rewrites the hint to say the meal is being
            // prepared.
            case "3":
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setText(getString(R.string.OrderAdapter_tv_prepare_meals));
                tvOrderStatusHint.setText("如您已到店，可立刻通知商家备餐");
                // Example: orderIsBook "1" shows the status as paid, with a prepare-meals button
                // that opens showPrepareDialog. Any other value shows the status as awaiting
                // pickup, with no button.
                if(orderDetails != null && orderDetails.getOrderIsBook().equals("1")){//不立即备餐
                    tvOrderFunction.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("已付款");
                    layoutFunction.setVisibility(View.VISIBLE);
                }else{
                    layoutFunction.setVisibility(View.VISIBLE);
                    tvOrderFunction.setVisibility(View.GONE);
                    tvOrderStatusHint.setText("正在备餐中，请稍后...");
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("待取餐");
                }
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
            // Awaiting pickup, with a button for confirming the meal was collected, which leads to
            // showFinishDialog. This branch does not set layoutFunction's visibility, so it keeps
            // whatever the layout or an earlier bind left.
            case "4":
                tvOrderStatus.setText("待取餐");

                tvCancelOrder.setVisibility(View.GONE);
                tvOrderStatusHint.setText("正在备餐中，请稍后...");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderFunction.setText("我已取餐");
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
            // Completed. The pickup code row and divider set above are hidden again, and the
            // button offers to order again.
            case "5":
                tvOrderStatus.setText("已完成");

                layoutEatingCode.setVisibility(View.GONE);
                viewDividerEatingCode.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setText(getString(R.string.OrderAdapter_tv_order_again));
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("感谢您的惠顾，欢迎再次光临");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                layoutFunction.setVisibility(View.VISIBLE);
                ivShowOrderStatus.setVisibility(View.VISIBLE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
            // Any other status code clears the status text and hint and hides the whole function
            // area.
            default:
                tvOrderStatus.setText("");

                tvCancelOrder.setVisibility(View.GONE);
                tvOrderStatusHint.setText("");
                tvOrderStatusHint.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                layoutFunction.setVisibility(View.GONE);
                ivShowOrderStatus.setVisibility(View.GONE);

                tvOrderFunction.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
                tvOrderFunction.setBackgroundResource(R.drawable.corners_whitesolid_stroke_gray_with_15dp);
                break;
        }

        tvStoreName.setText(orderDetails.getStoreCname());

        // Adds up the count strings of all goods. For example, counts "2" and "3" give 5, which
        // fills the total-count string. A null goods list skips the loop and shows 0.
        int counts = 0;
        for (int i = 0; null != orderDetails.getGoodsList() && i < orderDetails.getGoodsList().size(); i++) {
            OrderDetailsResponseData.GoodsListBean goodsBean = orderDetails.getGoodsList().get(i);
            int count = Integer.parseInt(goodsBean.getCount());
            counts += count;
        }
        tvGoodsCounts.setText(String.format(getString(R.string.OrderDetailsActivity_tv_total_counts), String.valueOf(counts)));
        tvGoodsPrice.setText(String.format(getString(R.string.common_price), orderDetails.getTotalFee()));

        // The arrival time is parsed with a seconds pattern and shown again without seconds. An
        // empty value shows the common empty-data string.
        if (!TextUtils.isEmpty(orderDetails.getArriveTime())) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long millisTime = TimeUtils.string2Millis(orderDetails.getArriveTime(), sdf1);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String orderArriveDate = TimeUtils.millis2String(millisTime, sdf2);

            tvArrivalTime.setText(orderArriveDate);
        }else{
            tvArrivalTime.setText(getString(R.string.common_empty_data));
        }

        // Code "0" means dine-in and "1" means takeaway. Any other code leaves the text the view
        // already had.
        if ("0".equals(orderDetails.getDineWayCode())) {
            tvOrderType.setText("堂食");
        } else if ("1".equals(orderDetails.getDineWayCode())) {
            tvOrderType.setText("外带");
        }

        // The phone number comes first, and the contact person is appended through the format
        // string only when there is a phone. A person with no phone gives an empty line.
        String contactInfo = "";
        if (!TextUtils.isEmpty(orderDetails.getContactPhone())) {
            contactInfo += orderDetails.getContactPhone();

            if (!TextUtils.isEmpty(orderDetails.getContactPerson())) {
                contactInfo += String.format(getString(R.string.OrderAdapter_tv_contact_info), orderDetails.getContactPerson());
            }
        }

        // copyOrderSn copies this view's text, so the empty-data placeholder is what gets copied
        // when the reply has no order number.
        if (!TextUtils.isEmpty(orderDetails.getOrderNo())) {
            tvOrderSn.setText(orderDetails.getOrderNo());
        }else{
            tvOrderSn.setText(getString(R.string.common_empty_data));
        }
        tvOrderContactInfo.setText(contactInfo);

        // The remark row and its divider end up visible in both branches. Only the text differs,
        // with the placeholder used when there are no remarks.
        if (!TextUtils.isEmpty(orderDetails.getRemarks())) {
            tvOrderRemark.setText(orderDetails.getRemarks());
            layoutRemark.setVisibility(View.VISIBLE);
            viewRemark.setVisibility(View.VISIBLE);
        } else {
            tvOrderRemark.setText(getString(R.string.common_empty_data));
            layoutRemark.setVisibility(View.VISIBLE);
            viewRemark.setVisibility(View.VISIBLE);
        }

        // The creation time is shown as received, and it is left unchanged when empty.
        if (!TextUtils.isEmpty(orderDetails.getCreatedDate())) {
            tvOrderCreateTime.setText(orderDetails.getCreatedDate());
        }

        // Pay type "0" and "1" each get their own label. Any other value, or an empty one, shows
        // the unpaid label. The row is visible in every case.
        if (!TextUtils.isEmpty(orderDetails.getPayType())) {
            //0：会员卡支付   1：微信支付  其他：未支付
            if ("0".equals(orderDetails.getPayType())) {
                tvOrderPayWay.setText("会员卡支付");
                layoutPayWay.setVisibility(View.VISIBLE);
                viewPayWay.setVisibility(View.VISIBLE);
            } else if ("1".equals(orderDetails.getPayType())) {
                tvOrderPayWay.setText("微信支付");
                layoutPayWay.setVisibility(View.VISIBLE);
                viewPayWay.setVisibility(View.VISIBLE);
            } else {
                tvOrderPayWay.setText("未支付");
                layoutPayWay.setVisibility(View.VISIBLE);
                viewPayWay.setVisibility(View.VISIBLE);
            }
        } else {
            tvOrderPayWay.setText("未支付");
            layoutPayWay.setVisibility(View.VISIBLE);
            viewPayWay.setVisibility(View.VISIBLE);
        }

        // A null goods list leaves the items from the previous bind in the adapter.
        if (orderDetails.getGoodsList() != null && goodsListAdapter != null) {
            goodsListAdapter.setNewData(orderDetails.getGoodsList());
        }

        // The content container is made visible only after every field has been written.
        layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only when it has been set. Cancelling stops any pending callbacks
        // after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_order_status, R.id.tv_store_name, R.id.tv_order_function, R.id.tv_click_retry, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_status:
                loadOrderStatus();
                break;
            case R.id.tv_cancel_order://取消订单
                // Cancelling is confirmed first, and cancelOrder runs only from the confirm
                // button.
                DialogHelper.showAlertDialog(this, "温馨提示", "确定取消当前订单吗?", new AlertConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
                break;
            case R.id.tv_store_name:
                Intent intent = new Intent(this, StoreDetailActivity.class);
                // This reads orderDetails, so it relies on at least one successful bind having
                // run.
                intent.putExtra("store_id", orderDetails.getStoreId());
                startActivity(intent);
                break;
            case R.id.tv_order_function://订单功能按钮
                onOrderFunctionClick();
                break;
            case R.id.tv_click_retry:
                loadOrderDetails(true);
                break;
            case R.id.tv_copy://复制订单号
                copyOrderSn();
                break;
        }
    }

    /**
     * 复制订单号
     */
    private void copyOrderSn() {
        //API11在android.content包下；API11之前在android.text包下
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(tvOrderSn.getText().toString());
            Toast.makeText(this, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT <= 11) {
            android.text.ClipboardManager cm = (android.text.ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(tvOrderSn.getText().toString());
            Toast.makeText(this, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the status switch of bindOrderDetails, so each code maps to the action its button
     * label names. It reads orderDetails, so it needs a loaded order.
     */
    private void onOrderFunctionClick() {
//        0：已取消 1：待付款 2：已付款 4：待取餐 5：已完成
        switch (orderDetails.getOrderStatus()) {
            case "0":
                reorder();
                break;
            case "1":
                //goto_pay
                Intent payIntent = new Intent(this, PayOnlineOrderActivity.class);
                // The payment page gets orderSn and the total fee. finish() then removes this
                // page, so going back from payment does not return here.
                payIntent.putExtra("order_sn", orderSn);
                payIntent.putExtra("order_price", orderDetails.getTotalFee());
                startActivity(payIntent);
                finish();
                break;
            case "2":
                // No action here, matching the hidden button for this status.
                break;
            case "3":
                // In this status the button is only visible when orderIsBook is "1", so this
                // dialog is reachable only then.
                showPrepareDialog();
                break;
            case "4"://我已取餐
                showFinishDialog();
                break;
            case "5":
                reorder();
                break;
        }
    }

    private void showFinishDialog() {
        // Shows a confirmation dialog, and finishOrder runs only on confirm.
        DialogHelper.showAlertDialog(this,"温馨提示", "请确认您已完成取餐?", new AlertConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                finishOrder();
            }
        });
    }

    private void finishOrder() {
        // Asks the server to move the order to status "5", the code that bindOrderDetails shows as
        // completed.
        PCCHttpUtils.postJson(this, new OrderFinishRequestBean("order.changeOrderState",
                orderSn, "5"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String extra) {
                // Shows the server's message, then reloads so the page reflects the new status.
                // The empty error callback leaves the page unchanged on failure.
                ToastUtils.showShort(message);
                loadOrderDetails(false);//刷新页面
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
            }
        });
    }

    private void showPrepareDialog() {
        // Asks, with an empty title, whether to prepare the meal now, and calls prepareOrder only
        // on confirm.
        DialogHelper.showAlertDialog(this, "", "是否立即备餐?", new AlertConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                prepareOrder();
            }
        });
    }

    private void prepareOrder() {
        // Uses the same request shape as the detail load, with a different method name. On success
        // it shows the message and reloads, and a failure changes nothing.
        PCCHttpUtils.postJson(this, new OrderDetailsRequestBean("order.orderPrepare", orderSn), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String extra) {
                        ToastUtils.showShort(message);
                        loadOrderDetails(false);//刷新页面
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                    }
                });
    }

    private void cancelOrder() {
        // On success the reload moves the page to whatever status the server now reports. The
        // error callback is empty.
        PCCHttpUtils.postJson(this, new OrderDetailsRequestBean("order.canel", orderSn), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String extra) {
                        LogUtils.i(data);
                        ToastUtils.showShort(message);
                        loadOrderDetails(false);//刷新页面
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                    }
                });
    }

    /**
     * 重新下单，已完成或已取消的订单点击
     * 获取门店后进入确认订单页
     */
    private void reorder() {
        // The first of two chained requests. Its reply must be a JSON object with a storeId, which
        // then drives the store-detail request in goToConfirmOrder.
        PCCHttpUtils.postJson(this, new OrderDetailsRequestBean(
                        "order.oneMoreOrder", orderSn), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String extra) {
                        LogUtils.i(data);
                        try {
                            // A reply without storeId, or one that is not an object, throws
                            // JSONException. The error is logged under tag and no navigation
                            // happens.
                            JSONObject jsonObject = new JSONObject(data);
                            String storeId = jsonObject.getString("storeId");
                            // The store name comes from the currently bound order, not from this
                            // reply.
                            goToConfirmOrder(storeId, orderDetails.getStoreCname());
                        } catch (JSONException e) {
                            FrameLogger.error(tag,e.getLocalizedMessage());
                        }

                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                    }
                });
    }

    /**
     * 加载订单状态
     */
    private void loadOrderStatus() {
        // Fetches the status history for orderSn and chooses a step layout from the current
        // status.
        PCCHttpUtils.postJson(this, new OrderDetailsRequestBean("orderStatus.orderStatusList", orderSn), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String extra) {
                        LogUtils.i(data);
                        if (!TextUtils.isEmpty(data)) {
                            List<OrderStatusListResponseData> statusList = GsonUtils.jsonToArrayList(data, OrderStatusListResponseData.class);
                            // An empty or unparsable history list shows no dialog at all.
                            if (statusList ==null || statusList.size()<=0) {
                                return;
                            }
                            // The cancelled layout is also used when orderDetails is null, because
                            // only a non-null order with a status other than "0" takes the paid
                            // path.
                            if(orderDetails!=null && !orderDetails.getOrderStatus().equals("0")){//未取消
                                showPaidStatusList(statusList);
                            }else{
                                showCancelledStatusList(statusList);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                    }
                });
    }

    /**
     * Fills a fixed two-step timeline, submitted then cancelled, from the first two history
     * entries by position, reformatting each time to minutes. Example: one entry gives a time only
     * to submitted and marks it chosen, and two entries time both and mark cancelled. With three
     * or more entries the loop stops at index 1, so no step is chosen.
     */
    private void showCancelledStatusList(List<OrderStatusListResponseData> statusList) {
        List<OrderStatusListResponseData> cancelledOrderStatusList = new ArrayList<>();
        cancelledOrderStatusList.add(new OrderStatusListResponseData("","订单已提交","",false));
        cancelledOrderStatusList.add(new OrderStatusListResponseData("","订单已取消","",false));
        for (int i = 0; i < statusList.size() && i < 2; i++) {
            Date date = TimeUtils.string2Date(statusList.get(i).getCreatedDate());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateTime = TimeUtils.date2String(date, simpleDateFormat);
            cancelledOrderStatusList.get(i).setCreatedDate(dateTime);

            if (i == statusList.size() - 1) {
                cancelledOrderStatusList.get(i).setChoose(true);
            } else {
                cancelledOrderStatusList.get(i).setChoose(false);
            }
        }
        showStatusDialog(cancelledOrderStatusList);
    }

    /**
     * Fills the five fixed steps (submitted, paid, accepted, preparing, completed) from the first
     * five entries by position. Example: three entries time the first three steps and mark the
     * third as chosen, and the last two keep empty times. More than five entries leave every step
     * unchosen.
     */
    private void showPaidStatusList(List<OrderStatusListResponseData> statusList) {
        List<OrderStatusListResponseData> paidOrderStatusList = new ArrayList<>();
        paidOrderStatusList.add(new OrderStatusListResponseData("","订单已提交","",false));
        paidOrderStatusList.add(new OrderStatusListResponseData("","订单已支付","",false));
        paidOrderStatusList.add(new OrderStatusListResponseData("","商家已接单","",false));
        paidOrderStatusList.add(new OrderStatusListResponseData("","商家备餐中","",false));
        paidOrderStatusList.add(new OrderStatusListResponseData("","订单已完成","",false));
        for (int i = 0; i < statusList.size() && i < 5; i++) {
            Date date = TimeUtils.string2Date(statusList.get(i).getCreatedDate());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateTime = TimeUtils.date2String(date, simpleDateFormat);
            paidOrderStatusList.get(i).setCreatedDate(dateTime);

            if (i == statusList.size() - 1) {
                paidOrderStatusList.get(i).setChoose(true);
            } else {
                paidOrderStatusList.get(i).setChoose(false);
            }
        }
        showStatusDialog(paidOrderStatusList);
    }

    public void showStatusDialog(List<OrderStatusListResponseData> list) {

        // Each call builds a new dialog, with the dialog_evaluate style and the order-status
        // layout, and a new adapter over the given list.
        final AlertDialog evaluateDialog = new AlertDialog.Builder(this, R.style.dialog_evaluate).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_status, null);

        RecyclerView rcvOrderStatus = (RecyclerView) dialogView.findViewById(R.id.rcv_order_status);

        orderStatusAdapter = new OrderStatusAdapter(list);
        rcvOrderStatus.setLayoutManager(new LinearLayoutManager(this));
        rcvOrderStatus.setAdapter(orderStatusAdapter);
        rcvOrderStatus.setNestedScrollingEnabled(false);

        ImageView ivClosePop = (ImageView) dialogView.findViewById(R.id.iv_close_pop);
        // The close icon is wired to this dialog instance only, so it dismisses just this dialog.
        ivClosePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateDialog.dismiss();
            }
        });

        evaluateDialog.setView(dialogView);
        evaluateDialog.show();

        // The width is set after show(), once the dialog's window is on screen.
        setDialogWidth(evaluateDialog);
    }

    private void setDialogWidth(AlertDialog dailog) {
        //设置dialog宽度
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dailog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a display 1080 pixels wide gives a dialog 972 pixels wide. The cast truncates
        // any fraction.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        dailog.getWindow().setAttributes(p);
    }

    private void goToConfirmOrder(final String storeId, final String name) {

        // The location and city come from the "pcc" preferences and go into the store-detail
        // request with latitude before longitude.
        String longitude = SPUtils.getInstance("pcc").getString("longitude");
        String latitude = SPUtils.getInstance("pcc").getString("latitude");
        String cityName = SPUtils.getInstance("pcc").getString("city_name");

        PCCHttpUtils.postJson(this, new StoreDetailRequestData("store.detail", latitude,
                        longitude, storeId, cityName), "", null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String extra) {
                        LogUtils.i(data);
                        // Only a reply code of "0" opens the confirm page. Any other code does
                        // nothing visible.
                        if(!TextUtils.isEmpty(code) && "0".equals(code)) {
                            StoreDetailResponseData storeDetail = GsonUtils.parseJSON(data, StoreDetailResponseData.class);
                            Intent intent = new Intent(OrderDetailsActivity.this, ConfirmOrderActivity.class);
                            intent.putExtra("store_id", storeId);
                            intent.putExtra("store_name", name);
                            // The confirm page receives the store id and name from reorder,
                            // together with the store's business start and end times from this
                            // reply.
                            intent.putExtra("businessEndTime", storeDetail.getBusinessEndTime());
                            intent.putExtra("businessStartTime", storeDetail.getBusinessStartTime());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                        // A failure here shows this page's error view over the order details. Its
                        // retry link reloads the details, not the reorder.
                        showErrorView();
                    }
                }
        );
    }
}
