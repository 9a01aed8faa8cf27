/*
 * Shows the outcome of paying for an order and offers the next step. Callers launch it through
 * startForOnlinePay or startForCardPay, which put the order number, price and pay mode into the
 * intent, and onCreate reads them back. A card payment arrives with its result already known and
 * is shown at once. An online payment is looked up on the server after a two-second delay and
 * again on each pull-to-refresh. showPaySuccess and showPayFailure set the paySuccess flag, which
 * decides whether tapping tv_pay_retry opens the order details or returns to online payment.
 */
package cn.com.zenredex.activity.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.OrderStatusRequestBean;
import cn.com.zenredex.model.response.ResponseOrderStatusBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.SPUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class OrderPayResultActivity extends BaseActivity {
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_pay_reason)
    TextView tvPayReason;
    @BindView(R.id.tv_pay_retry)
    TextView tvPayRetry;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    /**
     * Created only on the online path by showLoadingDialog2 and null otherwise, hence the null
     * checks before each dismiss.
     */
    private ProgressDialog loadingDialog;
    /**
     * payMsg starts as "", but onCreate overwrites it with getStringExtra, which yields null when
     * the extra is absent, as with startForOnlinePay.
     */
    private String orderNumber, payMsg = "";
    private boolean isCardPay, paySuccess;
    private double payPrice;

    /**
     * Leaves out isPaySuccess and payMsg, so onCreate sees paySuccess false, and the shown result
     * comes only from requestOrderStatus.
     */
    public static void startForOnlinePay(Context context, String orderNo, double price) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("order_number", orderNo);
        intent.putExtra("payPrice", price);
        intent.putExtra("isCardPay", false);
        context.startActivity(intent);
    }

    /**
     * The card result is passed in ready-made; no server query is made for this mode.
     */
    public static void startForCardPay(Context context, String orderNo, boolean paySuccess, String payMsg, double price) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("order_number", orderNo);
        intent.putExtra("isCardPay", true);
        intent.putExtra("isPaySuccess", paySuccess);
        intent.putExtra("payMsg", payMsg);
        intent.putExtra("payPrice", price);
        context.startActivity(intent);
    }

    /**
     * Besides the visuals, this sets the state that makes tv_pay_retry lead back to payment; msg
     * becomes the reason line.
     */
    public void showPayFailure(String msg) {
        ivPayResult.setImageResource(R.drawable.pay_fail);
        tvPayResult.setText("付款失败");
        tvPayReason.setText(msg);
        tvPayRetry.setText("重新支付");
        // The result area is made visible here, in showPaySuccess and in the query error path.
        refreshLayout.setVisibility(View.VISIBLE);
        paySuccess = false;
    }

    public void showPaySuccess() {
        ivPayResult.setImageResource(R.drawable.pay_success);
        tvPayResult.setText("付款成功");
        tvPayReason.setText("");
        tvPayRetry.setText("查看订单");
        refreshLayout.setVisibility(View.VISIBLE);
        paySuccess = true;
    }

    /**
     * Posts the order number to findOrderStatus and updates the screen from the reply. Both
     * callbacks stop the pull-to-refresh spinner and dismiss the loading dialog if it is showing.
     * Exceptions thrown while sending are only printed.
     */
    private void requestOrderStatus() {
        try {
            OrderStatusRequestBean bean = new OrderStatusRequestBean(orderNumber);
            PCCHttpUtils.postJson("findOrderStatus", bean, "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String msg, String content, String rspTime) {
                    AppLog.info(content);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Only code "0" means the query itself worked. Any other code shows a toast
                    // and leaves the current result view and paySuccess unchanged.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        ResponseOrderStatusBean statusBean = gson.fromJson(content, ResponseOrderStatusBean.class);
                        // 根据status来判断支付状态
                        if (statusBean != null) {
                            String status = statusBean.getPayStatus();
                            String cardsysStatus = statusBean.getCardSysStatus();
                            // Both flags must equal "1". For example, payStatus "1" with
                            // cardSysStatus "0" is shown as a failure, with the server's msg as
                            // the reason.
                            if ("1".equals(status) && "1".equals(cardsysStatus)) {
                                // 付款成功
                                showPaySuccess();
                            } else {
                                showPayFailure(msg);
                            }
                        } else {
                            showPayFailure(msg);
                        }
                    } else {
                        PCCToastUtils.showFail(msg);
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE res, String s) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    PCCToastUtils.showFail(TextUtils.isEmpty(s) ? "查询失败" : s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a successful card payment. It fetches the user, then on the main thread
     * stores userLoginResponse.toString() under "user_info" in the "pcc" preferences. A failure
     * only prints its stack trace.
     */
    private void saveUserInfo() {
        // 更新用户信息
        GetUserRequest request = new GetUserRequest();
        PCCAPI.getObjObservable(request, UserLoginResponse.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new io.reactivex.rxjava3.functions.Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse userLoginResponse) {
                        SPUtils.getInstance("pcc").put("user_info", userLoginResponse.toString());
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        tvBarTitle.setText("支付结果");

        if (getIntent() != null) {
            orderNumber = getIntent().getStringExtra("order_number");
            payMsg = getIntent().getStringExtra("payMsg");
            // isCardPay defaults to true, so an intent missing this extra is treated as a card
            // payment. If isPaySuccess is also missing, that shows a failure.
            isCardPay = getIntent().getBooleanExtra("isCardPay", true);
            paySuccess = getIntent().getBooleanExtra("isPaySuccess", false);
            payPrice = getIntent().getDoubleExtra("payPrice", 0.00);
        }

        // Without an order number, nothing is shown and no refresh listener is attached.
        if (TextUtils.isEmpty(orderNumber)) return;

        if (isCardPay) {
            if (paySuccess) {
                showPaySuccess();
                saveUserInfo();
            } else {
                showPayFailure(payMsg);
            }
        } else {
            // showLoadingDialog2 creates the dialog that the next line shows, so these two calls
            // cannot be swapped.
            showLoadingDialog2();
            loadingDialog.show();

            /* 延时查询支付状态 */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestOrderStatus();
                }
            }, 2000);
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only online payments have a server query to repeat.
                if (TextUtils.isEmpty(orderNumber)) return;
                // Online Pay
                if (!isCardPay)
                    requestOrderStatus();
            }
        });
    }

    /**
     * Builds the spinner dialog but does not show it. The no-title feature is requested here,
     * before the dialog is first shown.
     */
    private void showLoadingDialog2() {
        loadingDialog = new ProgressDialog(getActivityRef());
        // Hide Title
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.tv_pay_retry, R.id.tv_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_retry:
                // 支付失败或者查看订单界面
                Intent intent;
                // On success this posts a sticky ToggleState(true) for subscribers that register
                // later, targets the details of this order, and broadcasts EventMessage CLOSE
                // before starting it.
                if (paySuccess) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));
                    intent = new Intent(OrderPayResultActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering", true);
                    intent.putExtra("order_sn", orderNumber);

                    // 关闭该Activity
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(EventMessage.Action.CLOSE));
                } else {
                    // On failure the launching intent is reused, so its extras travel along; only
                    // the target class changes and the payment extras are added.
                    intent = getIntent();
                    intent.setClass(OrderPayResultActivity.this, PayOnlineOrderActivity.class);
                    intent.putExtra("order_sn", orderNumber);
                    // The price is passed as text: 12.5 becomes "12.5", and a missing price (0.0)
                    // becomes "0.0".
                    intent.putExtra("order_price", Double.toString(payPrice));
                    intent.putExtra("is_from_order_list", false);
                }
                startActivity(intent);
                // This screen closes on both paths after the next one is started.
                finish();
                break;
            case R.id.tv_bar_back:
                finish();
                break;
        }
    }
}
