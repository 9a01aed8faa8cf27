/*
 * Shows the outcome of a card payment for the order number passed in the launching intent.
 * onCreate reads the extras, shows a spinner and, 2000 ms later, calls queryOrderStatus. That
 * method posts the order number to the findOrderStatus endpoint and switches the screen to the
 * success or failure view, and pull-to-refresh repeats the same query. On success without a master
 * card it also broadcasts a card change and recaches the user info. The back key and the
 * back-to-list button both return to MainActivity, while retry forwards the same intent to
 * CashierActivity.
 */
package cn.com.zenredex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.CardChangedEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.OrderStatusRequestBean;
import cn.com.zenredex.model.request.RequestUserInfoBean;
import cn.com.zenredex.model.response.ResponseOrderStatusBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class CardPayResultActivity extends BaseActivity {

  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_bar_title)
  TextView tvBarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_pay_result)
  TextView tvPayResult;
  @BindView(R.id.tv_pay_reason)
  TextView tvPayReason;
  @BindView(R.id.tv_pay_retry)
  TextView tvPayRetry;
  @BindView(R.id.tv_back_card_list)
  TextView tvBackCardList;
  @BindView(R.id.iv_pay_result)
  ImageView ivPayResult;
  @BindView(R.id.layout_main)
  LinearLayout layoutMain;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  /**
   * Filled from the launching intent's extras in onCreate; the whole intent, with these extras, is
   * forwarded unchanged on retry.
   */
  private String orderNumber;
  private String price;
  private String cashType;
  private String unionPayDiscounts;
  private String unionPayDiscountsBackup;

  private ProgressDialog progressDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_card_pay_result);

    ButterKnife.bind(this);

    PCCApplication.addActivity(this);


    tvBarTitle.setText("支付结果");

    if (getIntent() != null) {
      orderNumber = getIntent().getStringExtra("order_number");
      price = getIntent().getStringExtra("price");
      cashType = getIntent().getStringExtra("cash_type");
      unionPayDiscounts = getIntent().getStringExtra("union_pay_discounts");
      unionPayDiscountsBackup = getIntent().getStringExtra("union_pay_discounts");
    }

    // Without an order number nothing is queried: the spinner is never shown and the refresh
    // listener below is never attached.
    if (TextUtils.isEmpty(orderNumber)) {
      return;
    }

    initProgressDialog();

    progressDialog.show();

    // The Handler is created on the main thread, so the delayed query starts there too; the
    // spinner stays up through the 2000 ms wait until a query callback dismisses it.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        queryOrderStatus();
      }
    }, 2000);


    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {

        // Repeats the onCreate check, so a refresh never posts a query with an empty order number.
        if (TextUtils.isEmpty(orderNumber)) {
          return;
        }

        queryOrderStatus();
      }
    });
  }

  /**
   * Must run before show(); setCanceledOnTouchOutside(false) keeps a tap outside the dialog from
   * closing it while the query is pending.
   */
  private void initProgressDialog() {
    progressDialog = new ProgressDialog(getContext());
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage("加载中");
  }


  private void queryOrderStatus() {
    // An exception reaching this catch is only printed.
    try {
      PCCHttpUtilsNew.postJson("findOrderStatus", new OrderStatusRequestBean(orderNumber), "", null, new PCCCallback() {
        @Override
        public void onSuccess(String ret, String msg, String result, String responseTime) {
          LogUtils.i(result);

          if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
          }

          // Only ret "0" carries a status to display; any other ret just toasts msg and leaves the
          // result views untouched. A payment counts as successful only when payStatus and
          // cardSysStatus are both "1". For example, payStatus "1" with cardSysStatus "0" shows
          // the failure view with the server's msg.
          if ("0".equals(ret)) {
            ResponseOrderStatusBean responseOrderStatusBean = new Gson().fromJson(result, ResponseOrderStatusBean.class);

            if (responseOrderStatusBean != null) {
              String payStatus = responseOrderStatusBean.getPayStatus();
              String cardSysStatus = responseOrderStatusBean.getCardSysStatus();

              if ("1".equals(payStatus) && "1".equals(cardSysStatus)) {
                showPaySuccess();

                //没有主卡时，通知卡片变更并刷新本地用户信息
                if (!CommonUtils.hasMasterCard()) {
                  EventBus.getDefault().post(new CardChangedEvent(true));
                  fetchUserInfo();
                }

              } else {
                showPayFailed(msg);
              }
            } else {
              showPayFailed(msg);
            }
          } else {
            PCCToastUtils.showFail(msg);
          }

          // Runs after every branch above, so the spinner closes whether the order succeeded,
          // failed or ret was not "0".
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        }

        @Override
        public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String msg) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }

          if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
          }
        }
      });


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * CLEAR_TOP together with SINGLE_TOP finishes every activity above an existing MainActivity,
   * this one included, and hands the intent to that instance instead of creating a new one.
   */
  private void goToMainActivity() {
    EventBus.getDefault().post(new UserStateEvent(true));

    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  @OnClick({R.id.tv_back_card_list, R.id.tv_pay_retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back_card_list:
        goToMainActivity();
        break;
      case R.id.tv_pay_retry:
        // Reuses the incoming intent, so order_number, price, cash_type and union_pay_discounts
        // reach CashierActivity unchanged; finish() then removes this screen from the stack.
        Intent intent = getIntent();
        intent.setClass(CardPayResultActivity.this, CashierActivity.class);
        startActivity(intent);
        finish();
        break;
    }
  }

  /**
   * 成功后，再次发起查询用户信息接口，保持本地数据与cloud数据一致
   */
  private void fetchUserInfo() {
    // The response JSON is cached verbatim under "user_info" in the "pcc" preferences, and only
    // when ret is "0"; errors leave the cached copy as it was.
    PCCHttpUtilsNew.postJson("getUser", new RequestUserInfoBean(), "", null, new PCCCallback() {
      @Override
      public void onSuccess(String ret, String msg, String result, String responseTime) {
        LogUtils.json(result);
        if ("0".equals(ret)) {
          SPUtils.getInstance("pcc").put("user_info", result);
        }
      }

      @Override
      public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String msg) {

      }
    });
  }

  @Override
  public void onBackPressed() {
    EventBus.getDefault().post(new UserStateEvent(true));

    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  /**
   * Both result methods make layoutMain visible; they differ only in icon, texts and whether the
   * retry button is shown.
   */
  public void showPaySuccess() {
    ivPayResult.setImageResource(R.mipmap.ic_pay_success);
    tvPayResult.setText("付款成功");
    tvPayReason.setText("预计10分钟内到账");
    tvPayRetry.setVisibility(View.GONE);
    layoutMain.setVisibility(View.VISIBLE);
  }

  /**
   * msg is the server message from the status query, shown here as the failure reason.
   */
  public void showPayFailed(String msg) {
    ivPayResult.setImageResource(R.mipmap.ic_pay_failed);
    tvPayResult.setText("付款失败");
    tvPayReason.setText(msg);
    tvPayRetry.setVisibility(View.VISIBLE);
    layoutMain.setVisibility(View.VISIBLE);
  }
}
