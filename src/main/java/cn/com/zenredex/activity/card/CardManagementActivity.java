/*
 * Shows one card received through the launching Intent and lets the user act on it: set it as main
 * card, put it to sleep or wake it, open its records, recharge, open a payment code, or unbind it.
 * onCreate binds the views, reads the card bean and fills the screen through bindCardInfo.
 * onViewClicked then routes each click to a helper that posts a JSON request with PCCHttpUtils and
 * updates switches and visibility from the reply. The fields isMainCard, isSleepCard and cardNo
 * are first set by bindCardInfo and later flipped only when a request returns code "0". Each such
 * change posts a sticky ToggleState(true) on the default EventBus.
 */
package cn.com.zenredex.activity.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.ConsumptionActivity;
import cn.com.zenredex.activity.pay.PaymentActivity;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.RequestCardRemoveBindingBean;
import cn.com.zenredex.model.request.RequestMainCardBean;
import cn.com.zenredex.model.request.RequestSleepAndWakeUpCardBean;
import cn.com.zenredex.model.request.RequestUnbindCardBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

public class CardManagementActivity extends BaseActivity {

    /**
     * True when the card's isPrimary is "Y". It is flipped only by a successful setMainCard reply.
     */
    private boolean isMainCard;
    private String cardNo;
    /**
     * Read from the card's status only for a non-main card, so it stays false for a main card. It
     * decides whether toggleSleepCard sends "W" or "D".
     */
    private boolean isSleepCard;
    /**
     * Stays null when the Intent has no "card_bean" extra. openPayment checks it for null before
     * using it.
     */
    private ResponseCardListBean.CardlistBean cardBean; //卡信息

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_balance)
    TextView tvCardBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.group_set_main_card)
    Group llSetMainCard;
    @BindView(R.id.sw_main_card)
    Switch swMainCard;
    @BindView(R.id.group_sleep_card)
    Group llSleepCard;
    @BindView(R.id.group_gift_detail)
    Group llGiftDetail;
    @BindView(R.id.group_remove_binding)
    Group llRemoveBinding;
    @BindView(R.id.sw_sleep_card)
    Switch swSleepCard;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.iv_main_card)
    ImageView ivMainCard;
    @BindView(R.id.tv_pay_code)
    TextView tvPayCode;
    @BindView(R.id.tv_pay_code2)
    TextView tv_pay_code2;
    @BindView(R.id.rv_content)
    RelativeLayout rv_content;
    @BindView(R.id.linear_qscan)
    LinearLayout linear_qscan;

    /**
     * One handler covers all listed ids and branches on view.getId().
     */
    @OnClick({R.id.iv_left, R.id.tv_sleep_card,
            R.id.tv_remove_binding, R.id.sw_main_card, R.id.tv_pay_code,
            R.id.sw_sleep_card, R.id.tv_main_card_tip, R.id.tv_record, R.id.tv_recharge,
            R.id.linear_qscan, R.id.tv_pay_code2
    })
    public void onViewClicked(View view) {
        // Several ids share one case each, so a label and its switch trigger the same action.
        switch (view.getId()) {
            case R.id.iv_left: //关闭当前页
                finish();
                break;

            case R.id.tv_main_card_tip: //切换主卡
            case R.id.sw_main_card:
                // isFastDoubleClick filters repeated taps. A card that is already main never
                // reaches the server: its switch is forced back on and made unclickable, so it
                // stays main until another card is chosen.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    if (!isMainCard) {
                        setMainCard();
                    } else {
                        swMainCard.setChecked(true);
                        swMainCard.setClickable(false);
                        PCCToastUtils.showWarning("请先选择其他卡为主卡");
                    }
                }
                break;

            case R.id.sw_sleep_card: //暂时休眠此卡
            case R.id.tv_sleep_card:
                // Sleep and wake requests go through the same toggle, which picks the direction
                // from isSleepCard.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    toggleSleepCard();
                }
                break;

            case R.id.tv_record: //消费记录
                if (!ClickTimeUtils.isFastDoubleClick()) {

                    Intent intent = new Intent(getActivityRef(), ConsumptionActivity.class);

                    intent.putExtra("card_number", cardNo);
                    intent.putExtra("cardRecord", true);

                    startActivity(intent);
                }
                break;

            // Only a card of type "GL" reacts here. A 16-character card number gets a dialog
            // offering to buy a new card; any other length opens CardRechargeActivity with the
            // whole bean. Other card types do nothing.
            case R.id.tv_recharge://充值
            case R.id.tv_pay_code2: //充值
                //先判断旧卡
                if(cardBean.getCardType().equals("GL")){
                    if(cardNo != null && 16==cardNo.length()){
                        DialogHelper.showAlertDialog(getActivityRef(), "提示", "此旧卡不可充值，您可以在线购买新卡", "购卡", "取消", new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                navigateTo(CardBuyActivity.class);
                            }
                        });
                    }else{
                        Intent intent = new Intent(getActivityRef(), CardRechargeActivity.class);

                        intent.putExtra("card_bean", cardBean);

                        startActivity(intent);
                    }
                }
                break;

            case R.id.tv_pay_code: //支付码
            case R.id.linear_qscan:
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    openPayment();
                }
                break;

            case R.id.tv_remove_binding: //删除卡相关
                // A primary card is refused before any dialog is shown, and return leaves the
                // handler.
                if ("Y".equals(cardBean.getIsPrimary())) {
                    PCCToastUtils.showFail("主卡不能解绑，请先更换主卡");
                    return;
                }

                // After confirmation, "GL" cards go through unbindCardIfZeroBalance, which checks
                // the balance and calls "unbindCard". All other types call "untieCard" through
                // removeBinding with no balance check.
                if ("GL".equals(cardBean.getCardType())) {
                    DialogHelper.showAlertDialog(getActivityRef(), "解除绑定", "确定解除绑定这张卡？", "确定", "取消", new DialogClickListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which) {
                            unbindCardIfZeroBalance();
                        }
                    });
                } else {
                    DialogHelper.showAlertDialog(getActivityRef(), "解除绑定", "确定解除绑定这张卡？", "确定", "取消", new DialogClickListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which) {
                            removeBinding();
                        }
                    });
                }
                break;
        }
    }

    /*切换暂时休眠此卡*/
    private void toggleSleepCard() {
        // The switch stays unclickable while the request is in flight and is re-enabled in both
        // callbacks, so a second toggle cannot be sent meanwhile. Example: isSleepCard true sends
        // "W", false sends "D".
        swSleepCard.setClickable(false);
        PCCHttpUtils.postJson("cardSleepAndWakeUpSetting", new RequestSleepAndWakeUpCardBean(cardNo, isSleepCard ? "W" : "D"), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String body, String errorCode) {
                AppLog.info(body);
                swSleepCard.setClickable(true);
                if ("0".equals(code)) {
                    // The sleep flag is flipped only on code "0". The main-card group, recharge
                    // button and pay code are then hidden while the card sleeps.
                    isSleepCard = !isSleepCard;

                    llSetMainCard.setVisibility(isSleepCard ? View.GONE : View.VISIBLE);
                    tvRecharge.setVisibility(isSleepCard ? View.GONE : View.VISIBLE);

                    tvPayCode.setVisibility(isSleepCard? View.GONE : View.VISIBLE);
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));

                } else {

                    PCCToastUtils.showFail(message);
                }

                // This runs on both success and failure. A tap already toggled the Switch
                // visually, so on failure it snaps back to the unchanged, last confirmed state.
                swSleepCard.setChecked(isSleepCard);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorCode) {
                // On a transport error the switch is re-enabled and reset to the confirmed state,
                // with no message shown.
                swSleepCard.setClickable(true);
                swSleepCard.setChecked(isSleepCard);
            }
        });
    }

    /*展示左上角按钮*/
    private void showLeftButton() {
        ivLeft.setVisibility(View.VISIBLE);
    }

    /*解绑卡片*/
    private void removeBinding() {
        // On code "0" the screen shows the server's message and closes. The error callback does
        // nothing.
        PCCHttpUtils.postJson("untieCard", new RequestCardRemoveBindingBean(cardNo), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String body, String errorCode) {
                AppLog.info(body);
                if ("0".equals(code)) {
                    PCCToastUtils.showSuccess(message);

                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));
                    finish();

                } else {
                    PCCToastUtils.showFail(message);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorCode) {

            }
        });
    }

    /*加载卡片信息*/
    private void bindCardInfo() {
        // The whole body is in a try block. Any exception, such as a null card type reaching the
        // switch below, is only logged, and the remaining steps are skipped.
        try {
            //主卡
            isMainCard = "Y".equals(cardBean.getIsPrimary());
            cardNo = cardBean.getCardNo();
            swMainCard.setChecked(isMainCard);
            //休眠卡
            if (!isMainCard) {
                // Status "S" marks a sleeping card. A main card never reads this, so a bean with
                // isPrimary "Y" leaves the sleep switch as laid out.
                isSleepCard = "S".equals(cardBean.getStatus());
                swSleepCard.setChecked(isSleepCard);
            }

            // Loads the card picture with full disk caching. card_bg2 shows while loading and if
            // the load fails.
            Glide.with(getActivityRef())
                    .load(cardBean.getPicUrl())
                    .placeholder(R.mipmap.card_bg2)
                    .error(R.mipmap.card_bg2)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(ivCardBg);

            if ("GL".equals(cardBean.getCardType())) {
                llRemoveBinding.setVisibility(View.GONE);
            } else {
                llRemoveBinding.setVisibility(View.VISIBLE);
            }


            //卡号
            if(!TextUtils.isEmpty(cardNo)){
                tvCardNo.setText(formatCardNo(cardNo));
            }

            // Only "GL" and "GO" change the layout here; any other type keeps the defaults set
            // above.
            switch (cardBean.getCardType()) {
                case "GL":
                    tvBarTitle.setText("卡片详情");
                    llSetMainCard.setVisibility(isSleepCard ? View.GONE : View.VISIBLE);
                    tvRecharge.setVisibility(isSleepCard ? View.GONE : View.VISIBLE);

                    llGiftDetail.setVisibility(View.GONE);
                    // For "GL" this sets the removal group back to visible after the check above
                    // hid it, so it ends visible for every card type.
                    llRemoveBinding.setVisibility(View.VISIBLE);
                    // For a sleeping "GL" card, both pay-code views are hidden.
                    if (isSleepCard){
                        tvPayCode.setVisibility(View.GONE);
                        tv_pay_code2.setVisibility(isSleepCard? View.GONE : View.VISIBLE);
                    }
                    break;

                // "GO" cards lose the main-card, recharge and sleep controls and the pay code
                // text. The scan area linear_qscan is shown instead.
                case "GO":
                    llGiftDetail.setVisibility(View.GONE);
                    tvBarTitle.setText("卡片详情");
                    llSetMainCard.setVisibility(View.GONE);
                    tvRecharge.setText("赠送");
                    tvRecharge.setVisibility(View.GONE);

                    llSleepCard.setVisibility(View.GONE);
                    tvPayCode.setVisibility(View.GONE);
                    linear_qscan.setVisibility(View.VISIBLE);
                    break;
            }

            // An empty or null balance shows "¥ 0"; any other value is shown as received, for
            // example "12.50" becomes "¥ 12.50".
            tvCardBalance.setText(TextUtils.isEmpty(cardBean.getBalanceAmount()) ? "¥ 0" : ("¥ " + cardBean.getBalanceAmount()));

            ivMainCard.setVisibility("Y".equals(cardBean.getIsPrimary()) ? View.VISIBLE : View.GONE);
            // This runs after the type switch, so it sets tvPayCode's final visibility for every
            // type: visible unless the card sleeps.
            tvPayCode.setVisibility(isSleepCard ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            AppLog.errorTag(tag, e.getLocalizedMessage());
        }
    }

    /*设置主卡*/
    private void setMainCard() {
        // The request only ever makes this card main. On success, isMainCard flips and the
        // main-card badge is shown if the card became main; the badge is never hidden here.
        PCCHttpUtils.postJson("setMaster", new RequestMainCardBean(cardNo), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String body, String errorCode) {
                AppLog.info(body);

                if ("0".equals(code)) {
                    isMainCard = !isMainCard;

                    swMainCard.setChecked(isMainCard);
                    if (isMainCard) {
                        ivMainCard.setVisibility(View.VISIBLE);
                    }

                    PCCToastUtils.showSuccess("设置成功");
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));

                } else {
                    PCCToastUtils.showFail(message);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorCode) {
                // Inverts whatever the switch currently shows, undoing the visual toggle from the
                // tap.
                swMainCard.setChecked(!swMainCard.isChecked());
            }
        });
    }

    //调用支付码
    private void openPayment(){
        // Sends the card's number, balance, type and picture to PaymentActivity. "is_primary" is
        // always sent as "Y", whatever the card's own flag.
        if (null!=cardBean){
            try {
                Intent intent = new Intent(getActivityRef(),PaymentActivity.class);
                String cardBalance = cardBean.getBalanceAmount();
                intent.putExtra("card_number",cardBean.getCardNo());
                intent.putExtra("card_balance", cardBalance);
                intent.putExtra("card_type", cardBean.getCardType());
                intent.putExtra("is_primary", "Y");
                intent.putExtra("card_pic",cardBean.getPicUrl());
                intent.putExtra("is_from_card_manage", true);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /*如果余额为0,解绑此卡*/
    private void unbindCardIfZeroBalance() {
        // Only the exact strings "0" or "0.00" count as zero. Values like "0.0", null or "" fall
        // through to the refusal toast. The mobile number is read from the "pcc" preferences file
        // under key "mobile" and sent with the card number.
        String balance = cardBean.getBalanceAmount();
        if(("0").equals(balance) || ("0.00").equals(balance)){
            String mobile= SPUtils.getInstance("pcc").getString("mobile");
            PCCHttpUtils.postJson("unbindCard", new RequestUnbindCardBean(cardNo, mobile), "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String body, String errorCode) {
                    AppLog.info(body);
                    if ("0".equals(code)) {
                        PCCToastUtils.showSuccess(message);

                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));
                        finish();

                    } else {
                        PCCToastUtils.showFail(message);
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorCode) {

                }
            });
        }else{
            PCCToastUtils.showFail("余额大于0元不能操作解绑");
            return;
        }
    }

    /*进行卡号格式化操作*/
    public String formatCardNo(String cardNo){
        // Inserts a space after every four characters. Example: "1234567890123456" gets spaces at
        // 4, 9 and 14, giving "1234 5678 9012 3456". A 4-character number stays unchanged, and
        // "12345" becomes "1234 5".
        StringBuffer sb = new StringBuffer(cardNo);
        // The index steps by 5 because each inserted space pushes the following characters one
        // place right. The length is re-read on each pass, so the loop bound grows with the
        // insertions.
        for (int i=4; i< sb.length(); i+=5){
            sb.insert(i, ' ');
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_management);

        // Binding must come before bindCardInfo, which writes into the bound views.
        ButterKnife.bind(this);
        // EventBus throws when an object that is already registered registers again, so
        // registration is checked first.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        //卡片信息
        cardBean = (ResponseCardListBean.CardlistBean) getIntent().getSerializableExtra("card_bean");
        // Without a bean, the screen keeps its layout defaults; only the back button and card
        // image resizing are applied.
        if (cardBean != null) {
            bindCardInfo();
        }
        setupCardLayout();
    }

    private void setupCardLayout() {
        showLeftButton();
        ViewUtils.resizeCardView(ivCardBg);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Status and navigation bar colours are reapplied each time the screen returns to the
        // foreground.
        ImmersionBar.with(this).statusBarColor(R.color.pcc_bg_white).statusBarDarkFont(true).navigationBarColor(R.color.pcc_bg_gray).navigationBarDarkIcon(true, 1.0f).navigationBarEnable(true).init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.pcc_bg_gray));
        rv_content.setBackgroundColor(getResources().getColor(R.color.pcc_bg_gray));
    }
}
