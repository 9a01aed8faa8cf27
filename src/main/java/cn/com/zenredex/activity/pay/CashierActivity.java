/*
 * Runs the checkout screen for one order. onCreate reads the order number, price and cash type
 * from the launching intent, shows one WeChat payment row and binds the confirm button. Confirm
 * posts the order to the server and hands the returned data to the WeChat or UnionPay SDK. Every
 * outcome goes to CardPayResultActivity by reusing the launching intent with buy_type added, then
 * finishes this screen: WeChat does it through the wxPayStarted flag checked in onResume, and
 * UnionPay through onActivityResult. The payment code stored through CommonUtils.setDefaultPay is
 * read back by initRecyclerView on the next visit to preselect the row.
 */
package cn.com.zenredex.activity.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardPayResultActivity;
import cn.com.zenredex.adapter.pay.CashierAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.Marker;
import cn.com.zenredex.model.request.RequestUnionPayBean;
import cn.com.zenredex.model.request.WxPayRequestData;
import cn.com.zenredex.model.response.CardUnionPayResponseBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.WxPayResponseData;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 收银台
*/
public class CashierActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields in CashierActivity_ViewBinding, so they must stay non-private
     * and are usable only after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    /**
     * Order number from the intent, sent as the only order key in both the WeChat and the UnionPay
     * request.
     */
    private String orderNumber;
    private String price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * When non-empty, this replaces the layout's default payment section title.
     */
    private String cashType;
    @BindView(R.id.tv_cash_type_title)
    TextView tvCashTypeTitle;

    /**
     * Holds the payment rows whose select flags decide, on confirm, which payment request is sent.
     */
    private CashierAdapter adapter;

    /**
     * 是否已调起微信支付
     */
    private boolean wxPayStarted;
    /**
     * 购买类型
     */
    private int buyType;

    /**
     * 开始吊取微信支付
     */
    private void startWxPay(WxPayResponseData data) {
        // The check runs before anything is stored, so the default-pay code stays unchanged when
        // WeChat is missing.
        if (!PCCApplication.getWxApi().isWXAppInstalled()) {
            PCCToastUtils.showWarning("没有安装微信,请先安装微信!");
            return;
        }

        // Stored before the null check on data, so the default becomes WeChat even if no request
        // is sent.
        CommonUtils.setDefaultPay(1);
        IWXAPI api = PCCApplication.getWxApi();

        if (data != null) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = data.getNoncestr();
            // PayReq takes the timestamp as a string, while the server response holds it as a
            // number.
            req.timeStamp = String.valueOf(data.getTimestamp());
            req.sign = data.getSign();
            api.sendReq(req);
            // Set only after sendReq, so the next onResume, on return from WeChat, forwards to the
            // result screen whatever the payment outcome.
            wxPayStarted = true;
        }
    }

    private void initProgressDialog() {
        progressDialog2 = new ProgressDialog(getActivityRef());
        progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setMessage("加载中");
    }


    private void initRecyclerView() {
        List<ResponseCardListBean.CardlistBean> list = new ArrayList<>();

        //上次使用的是微信支付时默认选中
        int payType = CommonUtils.getDefaultPay();

        // The loop runs once, so the list has exactly one WeChat row. It is selected only when the
        // stored default is 1, for example after a previous WeChat payment; otherwise nothing is
        // selected until the user taps the row.
        for (int i = 0; i < 1; i++) {
            list.add(new ResponseCardListBean.CardlistBean(R.drawable.icon_cashier_wechat_pay, getString(R.string.wechat_pay), true ? payType == 1 : false));
        }


        adapter = new CashierAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        recyclerView.setAdapter(adapter);

        // A tap goes through selectItem so that at most one row is ever selected.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        // Queries the UnionPay SDK for phone-pay channels; its callback changes no state.
        querySePayInfo(payType);
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.cashier);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after ButterKnife.bind in onCreate, so every bound view is non-null here.
     */
    private void initViews() {
        initTitleBar();
        tvPrice.setText(price);

        initRecyclerView();

        initProgressDialog();
    }


    /**
     * 使用银联支付
     */
    private void payByUnionPay(String cardType) {
        RequestUnionPayBean bean = new RequestUnionPayBean(orderNumber, "2");

        // The server response must carry a transaction number (tn) for the UnionPay SDK; an empty
        // body, a null bean or an empty tn ends the flow silently.
        PCCHttpUtilsNew.postJson("consume", getActivityRef(), bean, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String responseBody, String errorMsg) {
                AppLog.json(responseBody);

                if (!TextUtils.isEmpty(responseBody)) {
                    CardUnionPayResponseBean bean = new Gson().fromJson(responseBody, CardUnionPayResponseBean.class);

                    if (bean != null) {

                        if (!TextUtils.isEmpty(bean.getTn())) {
                            String tn = bean.getTn();

                            // Stops the SDK from being started on top of an activity that is
                            // already closing.
                            if (!isFinishing()) {
                                // With no card type, the generic UnionPay flow starts and the
                                // default is stored as 2. With a card type, the phone-pay flow
                                // starts with that type and the default is stored as 3.
                                if (TextUtils.isEmpty(cardType)) {
                                    CommonUtils.setDefaultPay(2);
                                    UPPayAssistEx.startPay(CashierActivity.this, null, null, tn, "00");
                                } else {
                                    //指定了卡类型时走手机Pay支付
                                    UPPayAssistEx.startSEPay(getActivityRef(), null, null, tn, "00", cardType);
                                    CommonUtils.setDefaultPay(3);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errorMsg) {

            }
        });

    }


    /**
     * The UnionPay SDK returns its result here. Any non-null result forwards to the result screen,
     * whatever pay_result says; a null result leaves the user on the cashier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        try {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String payResult = bundle.getString("pay_result");
                if (!TextUtils.isEmpty(payResult)) {
                    "cancel".equalsIgnoreCase(payResult);
                }
            }
            // Reusing the launching intent carries order_number, price and the other extras over
            // to the result screen; setClass only changes its target.
            Intent intent = getIntent();
            intent.putExtra("buy_type", buyType);
            intent.setClass(this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = getIntent();
            intent.putExtra("buy_type", buyType);
            intent.setClass(this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private ProgressDialog progressDialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        orderNumber = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
        cashType = getIntent().getStringExtra("cash_type");
        getIntent().getStringExtra("union_pay_discounts");
        getIntent().getStringExtra("union_pay_discounts");
        // Defaults to 0 when the launcher sent no buy_type. The value is passed on to the result
        // screen on every forwarding path.
        buyType = getIntent().getIntExtra("buy_type", 0);
        if(!TextUtils.isEmpty(cashType)){
            tvCashTypeTitle.setText(cashType);
        }
        initViews();
    }




    /**
     * Sticky subscriber: it would receive the last posted Marker when registered, but does nothing
     * with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Marker marker) {

    }

    /**
     * 银联查询
     */
    public void querySePayInfo(int payType){
        UPPayAssistEx.getSEPayInfo(CashierActivity.this, new UPQuerySEPayInfoCallback() {

            @Override
            public void onError(String tn, String errcode, String errDesc, String errExt) {

            }

            @Override
            public void onResult(String tn, String payChannelType, int payChannel, Bundle extraBundle) {
                //各渠道类型暂不做处理
                switch (payChannelType) {
                    case "02":
                    case "04":
                    case "21":
                    case "25":
                    case "27":
                    case "30":
                    case "32":
                    case "33":
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 点选支付方式
     */
    public void selectItem(int position){
        // Clears every flag, then sets the tapped position, so exactly one row is selected
        // afterwards.
        List<ResponseCardListBean.CardlistBean> data = adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }

        data.get(position).setSelect(true);

        // The same list is set again so that the adapter redraws the changed selection marks.
        adapter.setNewData(data);
    }

    /**
     * 微信支付
     */
    private void payByWeChat() {
        WxPayRequestData data = new WxPayRequestData(orderNumber);

        // The response is parsed into WeChat prepay fields and passed to startWxPay, which checks
        // again that WeChat is installed.
        PCCHttpUtilsNew.postJson("wxPayNew", getActivityRef(), data, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String responseBody, String msg) {

                if (!TextUtils.isEmpty(responseBody)) {
                    WxPayResponseData data = new Gson().fromJson(responseBody, WxPayResponseData.class);
                    if (data != null) {
                        startWxPay(data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                // Shows the server's return description as the failure message.
                PCCToastUtils.showFail(openAPIRESPONSE.getRETURN_DESC());
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.confirm:

                try {
                    // A rapid second tap returns early, so a double tap does not send two payment
                    // requests.
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    List<ResponseCardListBean.CardlistBean> data = adapter.getData();
                    // Every selected row sends a request, but selectItem keeps that to at most
                    // one; with nothing selected, confirm does nothing.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelect()) {
                            // The path is chosen by comparing the row title with the WeChat string
                            // resource; any other title goes to UnionPay with that row's card
                            // type.
                            if (data.get(i).getTitle().equals(getString(R.string.wechat_pay))) {
                                payByWeChat();
                            } else {
                                payByUnionPay(data.get(i).getCardType());
                            }
                        }
                    }

                } catch (Exception e) {
                    AppLog.errorTag(tag, e.getLocalizedMessage());

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded by isRegistered, so it unregisters only when this activity is subscribed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false on the first resume, so forwarding happens only on returning after a
        // WeChat request was sent.
        if (wxPayStarted) {
            Intent intent = getIntent();
            intent.putExtra("buy_type", buyType);
            intent.setClass(this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
