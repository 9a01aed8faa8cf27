/*
 * Shows the outcome of a card or coupon payment for an order number passed in the launching
 * intent. After the layout is bound, a spinner appears, and two seconds later queryOrderStatus
 * posts the order number to the server. Its callback decodes the reply, calls showPaySuccess or
 * showPayFailure, and dismisses the spinner and the pull-to-refresh indicator; pulling to refresh
 * repeats the query. A success while CommonUtils.hasMasterCard is false also posts an ExpandedFlag
 * event and caches fresh user info. The buttons either reopen the cashier with the same intent
 * extras or return to MainActivity, and buyType picks the page MainActivity is asked to open.
 */
package cn.com.zenredex.activity.card;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.ExpandedFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.OrderStatusRequestBean;
import cn.com.zenredex.model.response.ResponseOrderStatusBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;

import com.blankj.utilcode.util.SPUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class CardPayResultActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_pay_reason)
    TextView tvPayReason;
    @BindView(R.id.tv_pay_retry)
    TextView tvPayRetry;

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_back_card_list)
    TextView tvBackCardList;

    /**
     * Read from the "order_number" extra. When it is null or empty, onCreate returns early, so no
     * query runs and no refresh listener is set.
     */
    private String orderNumber;

    private ProgressDialog loadingDialog;

    /**
     * Read from the "buy_type" extra, with a default of 0. The value 1 changes the back button's
     * label and makes jumpToMainActivity pass "COUPON" instead of "CARD".
     */
    private int buyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay_result);
        // Must run before any view field is used, because the fields stay null until
        // CardPayResultActivity_ViewBinding fills them.
        ButterKnife.bind(this);

        tvBarTitle.setText("支付结果");

        if (getIntent() != null) {
            orderNumber = getIntent().getStringExtra("order_number");
            getIntent().getStringExtra("price");
            getIntent().getStringExtra("cash_type");
            getIntent().getStringExtra("union_pay_discounts");
            getIntent().getStringExtra("union_pay_discounts");
            buyType = getIntent().getIntExtra("buy_type", 0);
        }
        // This early return also skips the refresh listener and the label change below. For
        // example, a launch with no "order_number" extra shows only the title.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }

        // loadingDialog starts out null, so it has to be created here before show is called.
        initLoadingDialog();
        loadingDialog.show();
        // A Handler built with no arguments posts to the current (main) thread's looper, so the
        // first query runs on the main thread 2000 ms later. The spinner stays up until one of the
        // callbacks dismisses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryOrderStatus();
            }
        }, 2000);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the onCreate check, because the listener reads the field each time it
                // fires.
                if (TextUtils.isEmpty(orderNumber)) {
                    return;
                }
                queryOrderStatus();
            }
        });

        // buy type 1: coupon purchase
        if (buyType == 1) {
            tvBackCardList.setText("返回券包");
        }
    }

    private void queryOrderStatus() {
        try {
            //查询支付订单状态
            OrderStatusRequestBean bean = new OrderStatusRequestBean(orderNumber);
            PCCHttpUtils.postJson("findOrderStatus", bean, "",
                    null, new PCCCallback() {
                        @Override
                        public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE,
                                            String message) {
                            // On error only the indicators are cleared. The result views are not
                            // updated, so an error on the first query leaves them as the layout
                            // defines them.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onSuccess(String code, String message, String data,
                                              String extra) {
                            AppLog.info(data);
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            // A success needs code "0" and also both payStatus and cardSysStatus
                            // equal to "1". For example, code "0" with payStatus "1" and
                            // cardSysStatus "0" shows a failure with the server message. A null
                            // decoded bean also shows a failure, and Gson returns null for empty
                            // input.
                            if ("0".equals(code)) {
                                Gson json = new Gson();
                                ResponseOrderStatusBean resBean = json.fromJson(data,
                                        ResponseOrderStatusBean.class);
                                if (resBean != null) {
                                    String status = resBean.getPayStatus();
                                    String cardSysStatus = resBean.getCardSysStatus();
                                    if ("1".equals(status) && "1".equals(cardSysStatus)) {
                                        showPaySuccess();
                                        if (!CommonUtils.hasMasterCard()) {
                                            EventBus.getDefault().post(new ExpandedFlag(true));
                                            fetchUserInfo();
                                        }
                                    } else {
                                        showPayFailure(message);
                                    }
                                } else {
                                    showPayFailure(message);
                                }
                            } else {
                                showPayFailure(message);
                            }

                            // On the success path the spinner closes only after the result views
                            // have been filled in.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current user, switches to the main thread, and stores the response's toString
     * text under "user_info" in the "pcc" preferences. Failures are only printed, so the earlier
     * value stays in place.
     */
    private void fetchUserInfo() {
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse userInfoResponse) {
                        SPUtils.getInstance("pcc").put("user_info", userInfoResponse.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds a titleless spinner dialog that a touch outside it does not dismiss.
     */
    private void initLoadingDialog() {
        loadingDialog = new ProgressDialog(getActivityRef());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中");
    }

    /**
     * Called through the listeners that CardPayResultActivity_ViewBinding installs on the two
     * views.
     */
    @OnClick({R.id.tv_pay_retry, R.id.tv_back_card_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_retry: {
                //重新支付
                Intent intent = getIntent();
                intent.setClass(this, CashierActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_back_card_list: {
                //返回卡列表
                jumpToMainActivity();
                break;
            }
        }
    }

    /**
     * msg is the message from the server reply. The retry view becomes visible only on failure.
     */
    public void showPayFailure(String msg) {
        ivPayResult.setImageResource(R.mipmap.pay_failure);
        tvPayResult.setText("付款失败");
        tvPayReason.setText(msg);
        tvPayRetry.setVisibility(View.VISIBLE);
        layoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * Hides retry, so onViewClicked can receive tv_pay_retry only after a failure has been shown.
     */
    public void showPaySuccess() {
        ivPayResult.setImageResource(R.mipmap.pay_success);
        tvPayResult.setText("付款成功");
        tvPayReason.setText("预计10分钟内到账");
        tvPayRetry.setVisibility(View.GONE);
        layoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * super is not called, so back does not finish this activity by itself. If MainActivity is
     * already in the task, CLEAR_TOP finishes the activities above it, this one included, and
     * SINGLE_TOP delivers the intent to the existing instance.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ToggleState(true));
        Intent intent = new Intent(getActivityRef(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Unlike onBackPressed, this posts ToggleState with checked set to true and passes
     * PAGE_PATH_FROM_RESULT, so MainActivity can open the coupon page when buyType is 1 and the
     * card page otherwise.
     */
    private void jumpToMainActivity() {
        ToggleState state = new ToggleState(true);
        state.setChecked(true);
        EventBus.getDefault().post(state);
        Intent intent = new Intent(getActivityRef(), MainActivity.class);
        if (buyType == 1) {
            intent.putExtra("PAGE_PATH_FROM_RESULT", "COUPON");
        } else {
            intent.putExtra("PAGE_PATH_FROM_RESULT", "CARD");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
