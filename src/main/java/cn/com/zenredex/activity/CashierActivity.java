/*
 * Runs the checkout screen for one order. It reads the order number, price and labels from the
 * launching intent. It lists a WeChat entry, a UnionPay card entry and any device wallet the
 * UnionPay SDK reports, then starts payment for the selected entry. Confirm posts a request
 * through PCCHttpUtils, and a successful reply hands either a UnionPay transaction number or
 * WeChat signing fields to the matching SDK. The chosen method is stored as the default pay (1
 * WeChat, 2 UnionPay card, 3 wallet) so it is preselected next time. On return from either SDK,
 * the original intent is forwarded to CardPayResultActivity and this screen finishes.
 */
package cn.com.zenredex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.CashierAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.MessageEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestUnionPayBean;
import cn.com.zenredex.model.request.RequestWechatPayBean;
import cn.com.zenredex.model.response.CardUnionPayResponseBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseWechatPayBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.FrameLogger;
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

public class CashierActivity extends BaseActivity {

    @BindView(R.id.tv_cash_type_title)
    TextView tvCashTypeTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Owns the list of payment entries; the selected entry is the bean whose select flag is true,
     * not a separate index.
     */
    private CashierAdapter adapter;

    private ProgressDialog progressDialog;

    /**
     * Order number sent to the backend in both payment requests.
     */
    private String orderNumber;
    private String price;
    private String cashType;
    /**
     * Discount label shown on wallet entries added in addSEPayMethods.
     */
    private String unionPayDiscounts;
    /**
     * Discount label shown on the UnionPay card entry built in initCardList.
     */
    private String unionPayDiscountsAlt;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        orderNumber = getIntent().getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
        cashType = getIntent().getStringExtra("cash_type");
        unionPayDiscounts = getIntent().getStringExtra("union_pay_discounts");
        unionPayDiscountsAlt = getIntent().getStringExtra("union_pay_discounts");
        // Without a cash_type extra, the title keeps whatever the layout defines.
        if (!TextUtils.isEmpty(cashType)) {
            tvCashTypeTitle.setText(cashType);
        }
        initViews();
    }

    private void initViews() {
        initTitleBar();
        tvPrice.setText(price);
        initCardList();
        initProgressDialog();
    }

    /**
     * Builds the entries in a fixed order: index 0 is WeChat, index 1 is the UnionPay card, and
     * wallet entries are appended later by the SDK callback. Each entry's initial selection comes
     * from the stored default, so a default of 2 preselects the card entry. A default outside 1 to
     * 3 preselects nothing, and confirm then starts no payment.
     */
    private void initCardList() {
        List<ResponseCardListBean.CardlistBean> cardlistBeans = new ArrayList<>();
        int defaultPay = CommonUtils.getDefaultPay();
        // The loop runs once, so exactly one WeChat entry is added.
        for (int i = 0; i < 1; i++) {
            ResponseCardListBean.CardlistBean bean =
                    new ResponseCardListBean.CardlistBean(R.mipmap.ic_wechat_pay, getString(R.string.wechat_pay), defaultPay == 1);
            cardlistBeans.add(bean);
        }
        // A missing discount becomes an empty string, so the bean never receives null.
        ResponseCardListBean.CardlistBean unionBean = new ResponseCardListBean.CardlistBean(R.mipmap.ic_union_pay, getString(R.string.union_pay), defaultPay == 2, TextUtils.isEmpty(unionPayDiscountsAlt) ? "" : unionPayDiscountsAlt);
        cardlistBeans.add(unionBean);
        adapter = new CashierAdapter(cardlistBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectCard(position);
            }
        });
        // Called after the adapter is attached because the SDK callback appends to that adapter.
        addSEPayMethods(defaultPay);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中");

    }

    /**
     * Asks the UnionPay SDK which secure-element wallet the device supports. Each recognised
     * seType code appends one entry that stores that code as its card type, which payWithUnionPay
     * later passes to startSEPay. An unrecognised code or an error adds nothing. A stored default
     * of 3 preselects the wallet entry.
     */
    public void addSEPayMethods(final int defaultPay) {
        UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String tsmProvider, String seType, int status, Bundle extraInfo) {
                switch (seType){
                    case "04":   // HuaWei Pay
                        adapter.addData(new ResponseCardListBean.CardlistBean(R.mipmap.ic_huawei_pay, "华为 Pay",
                                defaultPay == 3, TextUtils.isEmpty(unionPayDiscounts) ? "" : unionPayDiscounts, seType));
                        break;
                    case "25":  //XiaoMi Pay
                        adapter.addData(new ResponseCardListBean.CardlistBean(R.mipmap.ic_xiaomi_pay, "小米 Pay",
                                defaultPay == 3, TextUtils.isEmpty(unionPayDiscounts) ? "" : unionPayDiscounts, seType));
                        break;
                    case "02":  //Samsung Pay
                        adapter.addData(new ResponseCardListBean.CardlistBean(R.mipmap.ic_samsun_pay, "三星 Pay",
                                defaultPay == 3, TextUtils.isEmpty(unionPayDiscounts) ? "" : unionPayDiscounts, seType));
                        break;
                }
            }

            @Override
            public void onError(String tsmProvider, String seType, String errorCode, String errorDesc) {

            }
        });
    }

    /**
     * Clears every flag and then sets the tapped one, so after a tap exactly one entry is
     * selected; setNewData redraws the list.
     */
    public void selectCard(int position) {
        List<ResponseCardListBean.CardlistBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
        data.get(position).setSelect(true);
        adapter.setNewData(data);
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.cashier);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * The back icon finishes the screen. Confirm returns early when CommonUtils.isFastClick()
     * reports true; otherwise it dispatches on the selected entry. An entry whose title equals the
     * WeChat string goes to WeChat, and any other selected entry goes to UnionPay with its card
     * type. Exceptions are only logged, so the user stays on this screen.
     */
    @OnClick({ R.id.iv_left, R.id.tv_confirm }) public void onViewClicked(View view) {
        int id1 = view.getId();
        if (id1 == R.id.iv_left) {
            finish();
        } else {
            try {
                if (id1 != R.id.tv_confirm || CommonUtils.isFastClick()) {
                    return;
                }
                List<ResponseCardListBean.CardlistBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        if (data.get(i).getTitle().equals(getString(R.string.wechat_pay))) {
                            payWithWechat();
                        } else {
                            // An empty card type means the plain card entry; a non-empty one is
                            // the wallet's seType code.
                            payWithUnionPay(data.get(i).getCardType());
                        }
                    }
                }
            } catch (Exception ex) {
                FrameLogger.error(TAG, ex.getLocalizedMessage());
            }

        }
    }

    /**
     * Posts the order for a UnionPay transaction number. When resultState is "0" and the JSON data
     * holds a non-empty tn, an empty card type starts a regular card payment and stores default 2.
     * A wallet card type starts an SE payment with that type and stores default 3. Any other
     * resultState shows the server message; an empty data or missing tn does nothing.
     */
    private void payWithUnionPay(final String cardType) {
        RequestUnionPayBean bean = new RequestUnionPayBean(orderNumber, "acp.consume", "2");
        PCCHttpUtils.postJson(getContext(), bean, "", null, new PCCCallback() {
            @Override public void onSuccess(String resultState, String message, String data,
                    String nextPage) {
                LogUtils.json(data);
                if ("0".equals(resultState)) {
                    if (!TextUtils.isEmpty(data)) {
                        CardUnionPayResponseBean unionPayResponseBean =
                                new Gson().fromJson(data, CardUnionPayResponseBean.class);
                        if (unionPayResponseBean != null && !TextUtils.isEmpty(
                                unionPayResponseBean.getTn())) {
                            String tn = unionPayResponseBean.getTn();
                            // Skips launching the SDK if the screen is already closing by the time
                            // the reply arrives.
                            if (!isFinishing()) {
                                if (TextUtils.isEmpty(cardType)) {
                                    CommonUtils.setDefaultPay(2);
                                    UPPayAssistEx.startPay(CashierActivity.this, null, null, tn, "00");
                                } else {
                                    UPPayAssistEx.startSEPay(CashierActivity.this, null, null, tn, "00", cardType);
                                    CommonUtils.setDefaultPay(3);
                                }
                            }
                        }
                    }
                } else {
                    PCCToastUtils.showFail(message);
                }
            }

            @Override public void onError(Response<String> fromCache, OpenAPIRESPONSE response,
                    String errorMessage) {

            }
        });
    }

    /**
     * Requests WeChat prepay fields for the order; on resultState "0" the parsed reply goes to
     * startWechatPay, otherwise the server message is shown.
     */
    private void payWithWechat() {
        RequestWechatPayBean payBean = new RequestWechatPayBean(orderNumber, "wxPay.wxPay");
        PCCHttpUtils.postJson(getContext(), payBean, "", null, new PCCCallback() {
            @Override public void onSuccess(String resultState, String message, String data,
                    String nextPage) {
                LogUtils.json(data);
                if ("0".equals(resultState)) {
                    ResponseWechatPayBean wechatPayBean =
                            new Gson().fromJson(data, ResponseWechatPayBean.class);
                    if (wechatPayBean != null) {
                        startWechatPay(wechatPayBean);
                    }
                } else {
                    PCCToastUtils.showFail(message);
                }
            }

            @Override public void onError(Response<String> fromCache, OpenAPIRESPONSE response,
                    String errorMessage) {

            }
        });
    }

    /**
     * Stops with a warning, leaving the stored default unchanged, when WeChat is not installed.
     * Otherwise it records WeChat as the default and fills a PayReq from the server's partner,
     * prepay, nonce and sign fields. The numeric timestamp is converted to a string. It then sends
     * the request and marks a payment as pending.
     */
    private void startWechatPay(ResponseWechatPayBean wechatPayBean) {
        if (!PCCApplication.getWxApi().isWXAppInstalled()) {
            PCCToastUtils.showWarning("没有安装微信,请先安装微信!");
            return;
        }
        CommonUtils.setDefaultPay(1);
        IWXAPI wxApi = PCCApplication.getWxApi();
        if (wechatPayBean != null) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wechatPayBean.getPartnerid();
            request.prepayId = wechatPayBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wechatPayBean.getNoncestr();
            request.timeStamp = String.valueOf(wechatPayBean.getTimestamp());
            request.sign = wechatPayBean.getSign();
            wxApi.sendReq(request);
            // Set only after sendReq, so the redirect in onResume happens only once WeChat has
            // actually been launched.
            payPending = true;
        }
    }

    /**
     * True once a WeChat request has been sent; read in onResume.
     */
    private boolean payPending;

    /**
     * onResume also runs on the first display, when payPending is still false, so no redirect
     * happens then. Reusing getIntent() passes the same extras, such as order_number and price, on
     * to CardPayResultActivity.
     */
    @Override protected void onResume() {
        super.onResume();
        if (payPending) {
            Intent intent = getIntent();
            intent.setClass(CashierActivity.this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onMessageEvent(
            MessageEvent event) {

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * UnionPay SDK pay callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves the user on this screen to pick again.
        if (data == null) {
            return;
        }
        try {
            // Whatever pay_result holds, the user is forwarded to CardPayResultActivity. If the
            // extras are missing, the resulting exception lands in the catch block, which forwards
            // the same way.
            String msg = data.getExtras().getString("pay_result") ;
            if(msg.equalsIgnoreCase("cancel")) {
            }
            Intent intent = getIntent();
            intent.setClass(CashierActivity.this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = getIntent();
            intent.setClass(CashierActivity.this, CardPayResultActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
