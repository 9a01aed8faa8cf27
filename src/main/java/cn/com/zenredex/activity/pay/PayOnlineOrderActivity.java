/*
 * Payment screen for one order: it reads the order number and price from the launching Intent,
 * fetches the member's cards and lets the user pay by card or through WeChat. loadCardList sets
 * the starting pay mode (0 card, 1 WeChat) and the default card. payMode and selectedCard are the
 * shared state that the click handlers, updatePayModeCheck and the two pay methods read. Card
 * payment completes inside one HTTP callback, while WeChat payment hands a request to the WeChat
 * app and the outcome returns later as a Quantity event. Every exit path either just finishes,
 * when opened from the order list, or opens the order details screen first.
 */
package cn.com.zenredex.activity.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.order.OrderDetailsActivity;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.Quantity;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CardPayRequestData;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.request.WxPayRequestData;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.WxPayResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.dialog.ChooseCardDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChooseCardListener so the card chooser dialog can report the picked card back through
 * getCard.
 */
public class PayOnlineOrderActivity extends BaseActivity implements ChooseCardDialog.ChooseCardListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.tv_pay_mode_member_card)
    TextView tvPayModeMemberCard;
    @BindView(R.id.tv_pay_mode_member_balance)
    TextView tvPayModeMemberBalance;
    @BindView(R.id.tv_pay_mode_member_more)
    TextView tvPayModeMemberMore;
    @BindView(R.id.tv_pay_mode_member_check)
    ImageView tvPayModeMemberCheck;
    @BindView(R.id.layout_pay_member)
    ConstraintLayout layoutPayMember;
    @BindView(R.id.tv_pay_mode_wechat_check)
    ImageView tvPayModeWechatCheck;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    // 从订单列表过来
    boolean fromOrderList;
    /***
     * 支付方式 0 -会员卡，1-微信
     */
    int payMode = -1;

    /**
     * Order number from the "order_sn" extra; it is sent with both pay requests and passed to
     * OrderDetailsActivity on every exit that opens it.
     */
    String orderSn;

    /**
     * Price string from the "order_price" extra, shown as-is in the price label and in the card
     * payment confirmation text; it is never parsed as a number.
     */
    String orderPrice;

    /**
     * Card used for card payment; null until loadCardList picks a default or the chooser reports
     * one, and payByCard does nothing while it is null.
     */
    private ResponseCardListBean.CardlistBean selectedCard;

    /**
     * Built lazily on the first card list fetch made after a card is already selected, then reused
     * with the list it was built from.
     */
    private ChooseCardDialog cardDialog;

    /**
     * Shows the selected card's last four digits, balance and kind; a card type other than "GL" or
     * "GO" leaves the kind label unchanged. Needs selectedCard to be non-null.
     */
    private void updateMemberCardView() {
        String maskCardNo = maskCardNo(selectedCard.getCardNo());
        tvPayModeMemberMore.setText("尾号 "+maskCardNo);
        tvPayModeMemberBalance.setText("¥"+selectedCard.getBalanceAmount());
        String cardType = selectedCard.getCardType();
        // 卡类型：
        // GL-会员卡
        // GO-礼品卡
        if(cardType.equals("GL")){
            tvPayModeMemberCard.setText("会员卡");
        }else if(cardType.equals("GO")){
            tvPayModeMemberCard.setText("礼品卡");
        }
    }

    /**
     * 掩码处理
     */
    private String maskCardNo(String cardNo){
        // Keeps at most the last four characters, e.g. "6222001234" gives "1234" and "123" stays
        // "123"; a null or empty number gives "****".
        String result = "";
        if(TextUtils.isEmpty(cardNo)){
            result += "****";
            return result;
        }
        if(cardNo.length() >= 4){
            result+=cardNo.substring(cardNo.length()-4);
        }else{
            result+=cardNo;
        }
        return result;
    }

    /**
     * 获取卡列表
     */
    private void loadCardList() {
        // Fetches the member's cards. With no card selected yet, a successful fetch picks the card
        // marked primary, or else the first one, and switches to card payment; once a card is
        // selected, a fetch opens the chooser dialog instead. A network error, a code other than
        // "0" or an empty list all fall back to WeChat and hide the card row.
        RequestCardListBean cardRequestData = new RequestCardListBean(CommonUtils.getMobile(),
                CommonUtils.getMemberId(),
                 "1");
        PCCHttpUtils.postJson("cardAndGiftList", getActivityRef(), cardRequestData, "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String e) {
                // Failure to load cards leaves WeChat as the only offered pay mode.
                payMode = 1;
                updatePayModeCheck();
                layoutPayMember.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String errorcode, String retmsg, String retobj, String signInfo) {
                AppLog.info(retobj);
                if ("0".equals(errorcode)) {
                    ResponseCardListBean cardListBean = new Gson().fromJson(retobj, ResponseCardListBean.class);
                    // Null response, null list and empty list are all treated as no cards and
                    // handled in the else branch below.
                    if (cardListBean != null && cardListBean.getCardlist() != null && cardListBean.getCardlist().size() > 0) {
                        if (selectedCard == null) {
                            //设置默认选中的卡
                            List<ResponseCardListBean.CardlistBean> cardList = cardListBean.getCardlist();
                            for (ResponseCardListBean.CardlistBean cardInfoListEntity : cardList) {
                                // The first card whose isPrimary is "Y" wins; later primary cards
                                // are ignored because of the break.
                                if ("Y".equals(cardInfoListEntity.getIsPrimary())) {
                                    layoutPayMember.setVisibility(View.VISIBLE);
                                    selectedCard = cardInfoListEntity;
                                    break;
                                }
                            }
                            if(selectedCard == null){
                                // Fallback when no card is primary; get(0) stays in range because
                                // size() > 0 was checked above.
                                selectedCard = cardList.get(0);
                            }
                            updateMemberCardView();
                            payMode = 0;
                            updatePayModeCheck();
                        } else {
                            // Only the list from this first chooser fetch goes into the dialog;
                            // later fetches show the same dialog instance.
                            if (cardDialog == null) {
                                cardDialog = new ChooseCardDialog(getActivityRef(), PayOnlineOrderActivity.this, cardListBean.getCardlist(), R.style.theme_full_screen_dialog);
                            }
                            showBottomDialog(cardDialog);
                        }
                    } else {
                        // 会员卡列表为空，支付方式默认使用微信
                        payMode = 1;
                        updatePayModeCheck();
                        layoutPayMember.setVisibility(View.GONE);
                    }
                }else{
                    payMode = 1;
                    updatePayModeCheck();
                    layoutPayMember.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * payMode 1 pays by WeChat after checking the app is installed. Any other value, including -1
     * before the card list has loaded, goes through a confirmation dialog to payByCard, which
     * returns early when no card is selected.
     */
    private void onPayClick() {
        if(payMode==1){
            // 检查是否安装了微信
            if (!PCCApplication.getWxApi().isWXAppInstalled()) {
                ToastUtils.showShort(getString(R.string.tip_wechat_not_installed));
            }else{
                payByWechat();
            }
        }else{
            //先默认使用会员卡
            DialogHelper.showAlertDialog(this,"提示",String.format(getString(R.string.tip_pay_confirm_message),orderPrice), new DialogClickListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    payByCard();
                }
            });
        }
    }

    /**
     * Mirrors payMode onto the two check icons; -1 or any value other than 0 or 1 leaves both
     * icons as they are.
     */
    private void updatePayModeCheck() {
        switch (payMode){
            case 0:
                tvPayModeWechatCheck.setImageResource(R.drawable.ic_pay_uncheck);
                tvPayModeMemberCheck.setImageResource(R.drawable.ic_pay_checked);
                break;
            case 1:
                tvPayModeWechatCheck.setImageResource(R.drawable.ic_pay_checked);
                tvPayModeMemberCheck.setImageResource(R.drawable.ic_pay_uncheck);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_online_order);
        // Must run before any bound view field is used; the fields are null until then.
        ButterKnife.bind(this);

        tvBarTitle.setText(getString(R.string.title_pay_center));
        ivLeft.setVisibility(View.VISIBLE);

        // Missing extras leave orderSn and orderPrice null and fromOrderList false.
        if(getIntent()!=null){
            orderSn = getIntent().getStringExtra("order_sn");
            orderPrice = getIntent().getStringExtra("order_price");
            fromOrderList = getIntent().getBooleanExtra("is_from_order_list",false);
        }

        // Offline at start, the card list is not fetched and the pay button stays hidden until
        // tv_retry finds a connection.
        if(!NetworkUtils.isConnected()){
            layoutErrorView.setVisibility(View.VISIBLE);
            tvGoToPay.setVisibility(View.GONE);
        }else{
            layoutErrorView.setVisibility(View.GONE);
            tvGoToPay.setVisibility(View.VISIBLE);
            loadCardList();
        }

        tvOrderPrice.setText(String.format(getString(R.string.format_order_price),orderPrice));

    }

    /**
     * Tapping the card row only switches payMode to 0 without checking that a card exists; "more"
     * refetches the list, which opens the chooser once a card is selected.
     */
    @OnClick({R.id.tv_retry, R.id.iv_left,R.id.layout_pay_mode_wechat,R.id.layout_pay_member,R.id.tv_pay_mode_member_more,R.id.tv_go_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Same exit rule as onBackPressed, so both ways out land on the same screen.
                if(fromOrderList){
                    finish();
                }else{
                    Intent intent = new Intent(this,OrderDetailsActivity.class);
                    intent.putExtra("is_from_ordering",true);
                    intent.putExtra("order_sn",orderSn);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.layout_pay_member:
                payMode = 0;
                updatePayModeCheck();
                break;
            case R.id.layout_pay_mode_wechat:
                payMode = 1;
                updatePayModeCheck();
                break;
            case R.id.tv_pay_mode_member_more:
                loadCardList();
                break;
            case R.id.tv_go_to_pay:
                onPayClick();
                break;
            // Repeats onCreate's connectivity check, fetching cards only when online.
            case R.id.tv_retry:
                if(!NetworkUtils.isConnected()){
                    layoutErrorView.setVisibility(View.VISIBLE);
                    tvGoToPay.setVisibility(View.GONE);
                }else{
                    layoutErrorView.setVisibility(View.GONE);
                    tvGoToPay.setVisibility(View.VISIBLE);
                    loadCardList();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen always finishes itself, first opening
        // order details with is_from_ordering set when not launched from the order list.
        if(fromOrderList){
           finish();
        }else{
            Intent intent = new Intent(this,OrderDetailsActivity.class);
            intent.putExtra("order_sn",orderSn);
            intent.putExtra("is_from_ordering",true);
            startActivity(intent);
            finish();
        }
    }


    public void startWxPay(WxPayResponseData wechatPaySign) {
        // Fills the request from the server-signed fields; the result does not come back here but
        // as a Quantity event to onWXPayResultEvent.
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = wechatPaySign.getPartnerid();
        payReq.prepayId = wechatPaySign.getPrepayid();
        payReq.nonceStr = wechatPaySign.getNoncestr();
        payReq.timeStamp = wechatPaySign.getTimestamp();
        payReq.packageValue = "Sign=WXPay"; //默认值
        payReq.sign = wechatPaySign.getSign();//参数签名
        PCCApplication.getWxApi().sendReq(payReq);
    }


    /**
     * Delivered on the main thread. Codes -2, -1 and 0 all leave the screen the same way,
     * differing only in the toast (none, failure, success); null and any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(Quantity quantity) {
        if (quantity!=null) {
            switch (quantity.getQuantity()){
                case -2:
                    if(fromOrderList){
                        finish();
                    }else{
                        Intent intent = new Intent(this,OrderDetailsActivity.class);
                        intent.putExtra("is_from_ordering",true);
                        intent.putExtra("order_sn",orderSn);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case -1:
                    PCCToastUtils.showFail("支付失败");

                    if(fromOrderList){
                        finish();
                    }else{
                        Intent intent = new Intent(this,OrderDetailsActivity.class);
                        intent.putExtra("is_from_ordering",true);
                        intent.putExtra("order_sn",orderSn);
                        startActivity(intent);
                        finish();
                    }

                    break;

                case 0:
                    PCCToastUtils.showSuccess("支付成功");

                    if(fromOrderList){
                        finish();
                    }else{
                        Intent intent = new Intent(this,OrderDetailsActivity.class);
                        intent.putExtra("is_from_ordering",true);
                        intent.putExtra("order_sn",orderSn);
                        startActivity(intent);
                        finish();
                    }

                    break;
            }
        }

    }

    /**
     * Sends String.valueOf(payMode), which is "0" here: selectedCard only becomes non-null
     * together with payMode 0, later changes switch only between 0 and 1, and this path is reached
     * only when payMode is not 1.
     */
    public void payByCard(){
        if (selectedCard == null) {
            return;
        }

        CardPayRequestData cardPayRequestData = new CardPayRequestData(String.valueOf(payMode), orderSn, selectedCard.getCardNo(),CommonUtils.getUserID());
        // 会员卡支付
        PCCHttpUtilsNew.postJson("orderCardPay", getActivityRef(), cardPayRequestData, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response,OpenAPIRESPONSE openapiresponse,String msg) {
                ToastUtils.showShort(openapiresponse.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String obj,String msg) {
                // An empty result body counts as a failed payment even though the request itself
                // succeeded.
                if (!TextUtils.isEmpty(obj)) {

                    // Sticky, so subscribers that register after this screen closes still receive
                    // the state.
                    EventBus.getDefault().postSticky(new ToggleState(true));

                    PCCToastUtils.showSuccess("支付成功");
                    if(fromOrderList){
                        finish();
                    }else{
                        Intent intent = new Intent(PayOnlineOrderActivity.this,OrderDetailsActivity.class);
                        intent.putExtra("is_from_ordering",true);
                        intent.putExtra("order_sn",orderSn);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    PCCToastUtils.showFail("支付失败");
                }
            }
        });
    }

    public void payByWechat() {
        // Asks the server for signed prepay parameters; an empty reply shows a failure toast and
        // an unparseable one does nothing.
        WxPayRequestData submitOrderData = new WxPayRequestData(orderSn);
        //微信支付
        PCCHttpUtilsNew.postJson("wxPayNew", getActivityRef(), submitOrderData, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response,OpenAPIRESPONSE openapiresponse,String msg) {
                ToastUtils.showShort(openapiresponse.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String obj,String msg) {
                if (!TextUtils.isEmpty(obj)) {
                    WxPayResponseData responseData = GsonUtils.fromJson(obj, WxPayResponseData.class);
                    if (responseData != null) {
                        startWxPay(responseData);
                    }
                } else {
                    PCCToastUtils.showFail("支付失败");
                }
            }
        });
    }

    /**
     * 显示Dialog
     *
     */
    public void showBottomDialog(Dialog dialog) {
        // Bottom gravity and animation are set before show so the first appearance already uses
        // them.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_in);
        }
        dialog.show();
        //设置弹出框的宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width is taken from the activity's display and applied after show, stretching the dialog
        // to the full screen width in pixels.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = displayMetrics.widthPixels;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void getCard(ResponseCardListBean.CardlistBean cardBean, int position) {
        // position is unused; the card display updates but payMode is not changed.
        this.selectedCard = cardBean;
        updateMemberCardView();
    }

}
