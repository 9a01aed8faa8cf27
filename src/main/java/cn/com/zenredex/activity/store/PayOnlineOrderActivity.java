/*
 * Lets the user pay for one order with a stored card or through WeChat. onCreate reads the order
 * number, price and origin flag from the intent, requests the member's cards and builds a list:
 * the fetched cards first, then a WeChat row, with selectedIndex tracking the chosen row. The pay
 * button goes through submitPayment to either a confirmed card-payment request or a WeChat prepay
 * request whose reply is handed to the WeChat app. That outcome comes back as a WxPayEvent. Every
 * exit either just finishes or opens the order details first, depending on whether the screen was
 * entered from the order list.
 */
package cn.com.zenredex.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.activity.OrderDetailsActivity;
import cn.com.zenredex.adapter.store.PayOnlineOrderAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.WxPayEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.OrderingPayOrderRequestData;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.request.WxPayRequestData;
import cn.com.zenredex.model.response.CardListResponseBean;
import cn.com.zenredex.model.response.WxPayResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：在线下单支付订单
 */
public class PayOnlineOrderActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Shows a header with the order price, followed by one row per payment option.
     */
    @BindView(R.id.rcv_pay_type)
    RecyclerView rcvPayType;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Retry button inside layoutErrorView; a click on it runs loadCardList again.
     */
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;


    /**
     * adapter displays cardList itself. Both are created in setupPayTypeList, and cardList is
     * filled later by showCardList.
     */
    PayOnlineOrderAdapter adapter;
    List<CardListResponseBean.CardlistBean> cardList;
    /**
     * Read from the intent extras; null when the extra is absent.
     */
    String orderSn;
    String orderPrice;
    /**
     * True when opened from the order list. Leaving then just finishes; otherwise order details
     * for orderSn are opened before finishing.
     */
    boolean fromOrderList;
    /**
     * Index into cardList of the chosen row. It starts at 0 to match showCardList, which marks row
     * 0 as chosen.
     */
    int selectedIndex = 0; // 默认选择的支付方式对应的position


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_pay_online_order);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        tvBarTitle.setText(getString(R.string.PayOnlineOrderActivity_tv_title));
        ivLeft.setVisibility(View.VISIBLE);
        // 获取传递过来的参数
        if (getIntent() != null) {
            // orderSn identifies the order in both payment requests and in the details screen
            // opened on exit; orderPrice is only displayed.
            orderSn = getIntent().getStringExtra("order_sn");
            orderPrice = getIntent().getStringExtra("order_price");
            fromOrderList = getIntent().getBooleanExtra("is_from_order_list", false);
        }

        // Starts the card-list request. setupPayTypeList then creates the empty cardList and
        // adapter that showCardList appends to when the reply arrives.
        loadCardList();
        setupPayTypeList();
    }


    /**
     * 创建支付方式列表
     */
    private void setupPayTypeList() {
        // The adapter is given this same list object, so later additions appear once setNewData is
        // called.
        cardList = new ArrayList<>();
        adapter = new PayOnlineOrderAdapter(cardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvPayType.setLayoutManager(layoutManager);
        rcvPayType.setAdapter(adapter);
        // 设置item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                selectPayType(position);
            }
        });
        // 设置头部View
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_header_pay_online_order, null);
        TextView tvOrderPrice = (TextView) headerView.findViewById(R.id.tv_order_price);
        tvOrderPrice.setText(String.format(getString(R.string.common_price), orderPrice));
        adapter.setHeaderView(headerView);
    }

    /**
     * 选择支付方式
     *
     * @param position 支付方式 在list中的位置
     */
    private void selectPayType(int position) {
        // 如果所选的payType就是当前选择的payType 此方法不进行任何处理
        if (position == selectedIndex) {
            // Example: with row 0 chosen, tapping row 2 clears row 0's flag, sets row 2's, stores
            // 2 in selectedIndex and refreshes. Tapping row 2 again stops here.
            return;
        }
        // 先将原来选择的设置为未选中
        cardList.get(selectedIndex).setChoose(false);
        // 设置当前选择的
        cardList.get(position).setChoose(true);
        // 更新所选的position
        selectedIndex = position;
        // 刷新数据
        if (adapter != null) {
            // setNewData receives the same list, so every row is rebound with its updated choose
            // flag.
            adapter.setNewData(cardList);
        }
    }


    /**
     * 加载在线支付的卡的列表
     */
    private void loadCardList() {
        // Connectivity only decides which views are shown. The request below is sent either way,
        // and a failed request shows the error view through onError.
        if (!NetworkUtils.isConnected()) {
            layoutErrorView.setVisibility(View.VISIBLE);
            rcvPayType.setVisibility(View.GONE);
            tvGoToPay.setVisibility(View.GONE);
        } else {
            layoutErrorView.setVisibility(View.GONE);
            rcvPayType.setVisibility(View.VISIBLE);
            tvGoToPay.setVisibility(View.VISIBLE);
        }

        // Asks for the member's cards using the stored mobile number and member id.
        RequestCardListBean requestCardListBean = new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), "1");
        PCCHttpUtilsNew.postJson("cardAndGiftList", this, requestCardListBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String response, String tips) {
                LogUtils.i(response);
                // A parse exception and a null parse result both go to showCardList(null), which
                // still adds the WeChat row.
                try {
                    CardListResponseBean cardListResponseBean = new Gson().fromJson(response, CardListResponseBean.class);
                    if (cardListResponseBean != null) {
                        showCardList(cardListResponseBean);
                    } else {
                        showCardList((CardListResponseBean) null);
                    }
                } catch (Exception e) {
                    showCardList((CardListResponseBean) null);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE responseP, String tips) {
                // On request failure the list and pay button are hidden, leaving the error view
                // with its retry button.
                layoutErrorView.setVisibility(View.VISIBLE);
                rcvPayType.setVisibility(View.GONE);
                tvGoToPay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求到了卡的列表 加载到UI上
     */
    private void showCardList(CardListResponseBean bean) {
        // Fetched cards are appended first, so the WeChat row is always last. With no cards it is
        // row 0 and the only row.
        if (bean != null) {
            if (bean.getCardlist() != null) {
                if (bean.getCardlist().size() > 0) {
                    cardList.addAll(bean.getCardlist());
                }
            }
        }

        // 添加微信在线支付方式
        CardListResponseBean.CardlistBean weChatBean = new CardListResponseBean.CardlistBean();
        // The WeChat row is a CardlistBean whose card number holds the display label. Its WeChat
        // flag makes submitPayment call payWithWeChat.
        weChatBean.setCardNo(getString(R.string.PayOnlineOrderActivity_tv_wechat_pay));
        weChatBean.setWeChat(true);
        cardList.add(weChatBean);


        // 默认选中第一个
        cardList.get(0).setChoose(true);
        // Row 0, marked chosen just above, always exists because the WeChat row was just added.
        if (adapter != null) {
            adapter.setNewData(cardList);
        }
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
        // Taps made before the list has any rows do nothing.
        if (cardList == null || cardList.size() == 0) {
            return;
        }
        // 判断所选择的是否是微信支付
        if (cardList.get(selectedIndex).isWeChat()) {
            // WeChat payment needs the WeChat app; without it, only a toast is shown.
            if (PCCApplication.getWxApi().isWXAppInstalled()) {
                payWithWeChat();
            } else {
                ToastUtils.showShort(getString(R.string.PayOnlineOrderActivity_tv_please_install_wechat));
            }
        } else { // 选择的是卡支付
            // Declared final so the dialog callback can use it. A row with an empty card number is
            // refused before any dialog appears.
            final String cardNo = cardList.get(selectedIndex).getCardNo();
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.showShort(getString(R.string.PayOnlineOrderActivity_tv_choose_one_card_at_least));
                return;
            }
            // Payment starts only when the user confirms the dialog showing the order price. From
            // here payWithCard is always called with pay type "0".
            DialogHelper.showAlertDialog(this, "提示", String.format(getString(R.string.PayOnlineOrderActivity_total_price), orderPrice), new AlertConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialog, int which) {
                    payWithCard("0", cardNo);
                }
            });
        }
    }


    @OnClick({R.id.iv_left, R.id.tv_go_to_pay, R.id.tv_click_retry})
    public void onViewClicked(View view) {
        // iv_left leaves the same way onBackPressed does; tv_go_to_pay and tv_click_retry call
        // submitPayment and loadCardList.
        switch (view.getId()) {

            case R.id.iv_left:
                if (fromOrderList) {
                    finish();
                } else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering", true);
                    intent.putExtra("order_sn", orderSn);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_go_to_pay:
                submitPayment();
                break;
            case R.id.tv_click_retry:
                loadCardList();
                break;
        }
    }

    /**
     * 在线支付
     */
    public void payWithCard(final String payType, final String cardNo) {
        // Sends the order.pay request with the user id, orderSn, pay type and card number.
        OrderingPayOrderRequestData requestBean = new OrderingPayOrderRequestData("order.pay", CommonUtils.getUserID(), orderSn, payType, cardNo);
        PCCHttpUtils.postJson(this, requestBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String response, String tips) {
                // Only code "0" counts as success. Any other code, including null or empty, shows
                // the server message as a failure.
                if (!TextUtils.isEmpty(code) && code.equals("0")) {
                    // eventbus通知 更新数据
                    EventBus.getDefault().post(new UserStateEvent(true));
                    PCCToastUtils.showSuccess(msg);
                    // After a successful card payment the exit matches onBackPressed.
                    if (fromOrderList) {
                        PayOnlineOrderActivity.this.finish();
                    } else {
                        Intent intent = new Intent(PayOnlineOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("is_from_ordering", true);
                        intent.putExtra("order_sn", orderSn);
                        startActivity(intent);
                        PayOnlineOrderActivity.this.finish();
                    }
                } else {
                    PCCToastUtils.showFail(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE responseP, String tips) {
                PCCToastUtils.showFail("网络异常");
            }
        });
    }


    /**
     * 调用微信支付
     */
    public void payWithWeChat() {
        // Requests WeChat prepay data for orderSn. On code "0" with a non-empty body, the parsed
        // reply goes to launchWeChatPay; a null parse result does nothing.
        WxPayRequestData wxPayRequestData = new WxPayRequestData("wxPay.wxPay", orderSn);
        PCCHttpUtils.postJson(this, wxPayRequestData, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String response, String tips) {
                if (!TextUtils.isEmpty(code) && code.equals("0") && !TextUtils.isEmpty(response)) {
                    WxPayResponseData wxPayResponseData = GsonUtils.parseJSON(response, WxPayResponseData.class);
                    if (wxPayResponseData != null) {
                        launchWeChatPay(wxPayResponseData);
                    }
                } else {
                    PCCToastUtils.showFail(msg);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE responseP, String tips) {

            }

        });
    }


    /**
     * 启动微信支付
     */
    public void launchWeChatPay(WxPayResponseData data) {

        // Every PayReq field except appId is copied from the server reply. sendReq hands the
        // request to the WeChat app, and the payment result is not returned from this call.
        PayReq req = new PayReq();
        //获得的 APP_ID
        req.appId = "YOUR_WECHAT_APP_ID";
        //获得data 中的 partnerId 配置
        req.partnerId = data.getPartnerid();
        //获得data 中的 prepayId 配置
        req.prepayId = data.getPrepayid();
        //获得data 中的 nonceStr 配置
        req.nonceStr = data.getNoncestr();
        //获得data 中的 timeStamp 配置
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackages();
        req.sign = data.getSign();
        PCCApplication.getWxApi().sendReq(req);

    }


    /**
     * 微信支付回调接收的消息
     *
     * @param event eventBus 消息实体类  ，errCode==0成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WxPayEvent event) {
        // Codes 0 and -1 show a success or failure toast before leaving; -2 leaves without a
        // toast. Any other code keeps the screen open.
        if (event == null) {
            return;
        }
        switch (event.getErrCode()) {
            case 0:
                PCCToastUtils.showSuccess("支付成功");
                if (fromOrderList) {
                    finish();
                } else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering", true);
                    intent.putExtra("order_sn", orderSn);
                    startActivity(intent);
                    finish();
                }

                break;
            case -1:
                PCCToastUtils.showFail("支付失败");
                if (fromOrderList) {
                    finish();
                } else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering", true);
                    intent.putExtra("order_sn", orderSn);
                    startActivity(intent);
                    finish();
                }
                break;
            case -2:
                if (fromOrderList) {
                    finish();
                } else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering", true);
                    intent.putExtra("order_sn", orderSn);
                    startActivity(intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leaves this screen. When it was not opened from the order list, the details
        // of orderSn are opened first.
        if (fromOrderList) {
            finish();
        } else {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("order_sn", orderSn);
            intent.putExtra("is_from_ordering", true);
            startActivity(intent);
            finish();
        }
    }

}
