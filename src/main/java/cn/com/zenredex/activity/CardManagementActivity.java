/*
 * Shows one member or gift card, passed in as the "card_bean" serializable extra, and offers
 * actions on it: unbinding, viewing spending records, recharging, making it the main card and
 * opening a payment code. onCreate registers with the default EventBus, reads the bean and fills
 * the views through bindCardInfo. The cardNo and isPrimary fields set there are read later by the
 * unbind, record, recharge and main-card actions. Unbinding and main-card changes post to the
 * "untieCard" and "setMaster" endpoints, and on code "0" they publish a UserStateEvent(true) on
 * EventBus. Navigation goes to ConsumptionActivity, CardRechargeActivity, CardBuyActivity or
 * PaymentActivity, with card details as extras.
 */
package cn.com.zenredex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.activity.ConsumptionActivity;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.RequestCardRemoveBindingBean;
import cn.com.zenredex.model.request.RequestMainCardBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.QNCacheGlideUrl;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.britevel.cre.frame.log.FrameLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理会员卡、礼品卡页面
 */
public class CardManagementActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.iv_main_card)
    ImageView ivMainCard;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;

    @BindView(R.id.tv_card_balance)
    TextView tvCardBalance;


    @BindView(R.id.layout_card_info)
    LinearLayout layoutCardInfo;
    @BindView(R.id.tv_pay_code)
    TextView tvPayCode;
    @BindView(R.id.ll_set_main_card)
    LinearLayout llSetMainCard;
    @BindView(R.id.ll_recharge_now)
    LinearLayout llRechargeNow;

    /**
     * Whether this card is the main card. It starts from the bean's isPrimary flag, where "Y"
     * means true, and flips after a successful setMaster call.
     */
    private boolean isPrimary;

    @BindView(R.id.sw_main_card)
    Switch swMainCard;
    @BindView(R.id.ll_remove_binding)
    LinearLayout llRemoveBinding;
    @BindView(R.id.ll_expense_record)
    LinearLayout llExpenseRecord;

    /**
     * Card received from CardListActivity. It is null if the extra is absent; bindCardInfo is then
     * skipped and cardNo stays null.
     */
    private ResponseCardListBean.CardlistBean cardBean;
    private String cardNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_management);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cardBean = (ResponseCardListBean.CardlistBean) getIntent().getSerializableExtra("card_bean");
        if (cardBean != null)
            bindCardInfo();

        initViews();
    }

    private void bindCardInfo() {
        try {
            // Any exception in the steps below is logged and the remaining steps are skipped, so a
            // failure partway leaves the later views at their layout defaults.
            isPrimary = "Y".equals(cardBean.getIsPrimary());
            cardNo = cardBean.getCardNo();
            swMainCard.setChecked(isPrimary);
            // An empty picUrl loads the default card image; otherwise the URL is wrapped in
            // QNCacheGlideUrl. The result is disk-cached with DiskCacheStrategy.ALL.
            Glide.with(getContext()).load(TextUtils.isEmpty(cardBean.getPicUrl()) ? R.mipmap.card_default : new QNCacheGlideUrl(cardBean.getPicUrl())).a(R.mipmap.card_default).b(R.mipmap.card_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCardBg);
            // The unbind row is hidden for "GL" cards and shown for every other type.
            if ("GL".equals(cardBean.getCardType())) {
                llRemoveBinding.setVisibility(View.GONE);
            } else {
                llRemoveBinding.setVisibility(View.VISIBLE);
            }

            // For example, "1234567890123456" is shown as "1234 5678 9012 3456".
            if (!TextUtils.isEmpty(cardNo))
                tvCardNo.setText(formatCardNo(cardNo));
            // "GL" gets the member-card title and shows the main-card and recharge rows. "GO" gets
            // the gift-card title with both rows hidden. Any other type leaves the title and rows
            // unchanged.
            switch (cardBean.getCardType()) {
                case "GL":
                    tvBarTitle.setText("管理会员卡");
                    llSetMainCard.setVisibility(View.VISIBLE);
                    llRechargeNow.setVisibility(View.VISIBLE);
                    break;

                case "GO":
                    tvBarTitle.setText("管理礼品卡");
                    llSetMainCard.setVisibility(View.GONE);
                    llRechargeNow.setVisibility(View.GONE);
                    break;
            }
            // An empty balance shows "¥ 0"; otherwise the server string is shown as is after "¥ ",
            // so "50.00" becomes "¥ 50.00".
            tvCardBalance.setText(TextUtils.isEmpty(cardBean.getBalanceAmount()) ? "\u00a5 0" : "\u00a5 " + cardBean.getBalanceAmount());
            ivMainCard.setVisibility("Y".equals(cardBean.getIsPrimary()) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            FrameLog.error(TAG, e.getLocalizedMessage());
        }

    }

    private void initViews() {
        showBackButton();
        ViewUtils.resizeCardView(ivCardBg);
    }

    private void showBackButton() {
        ivLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left, R.id.ll_remove_binding, R.id.ll_expense_record, R.id.ll_recharge_now, R.id.tv_pay_code, R.id.ll_set_main_card, R.id.sw_main_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ll_remove_binding:

                // Unbinding runs only after the user confirms the dialog.
                DialogHelper.showAlertDialog(getContext(), "解除绑定", "确定解除绑定这张卡？", "确定", "取消", new AlertConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface innerDialog, int which) {
                        removeBinding();
                    }
                });
                break;

            case R.id.ll_expense_record://消费记录
                // Each action from here on runs only when ClickTimeUtils.isFastDoubleClick returns
                // false.
                if(!ClickTimeUtils.isFastDoubleClick()){
                    Intent intent = new Intent(getContext(), ConsumptionActivity.class);
                    intent.putExtra("card_number", cardNo);
                    intent.putExtra("cardRecord", true);
                    startActivity(intent);
                }

                break;

            case R.id.ll_recharge_now:
                if(!ClickTimeUtils.isFastDoubleClick()){
                    // A card number of exactly 16 characters cannot be recharged. The user is
                    // offered CardBuyActivity instead, and the return skips the recharge screen.
                    if (cardNo != null && 16 == cardNo.length()) {
                        DialogHelper.showAlertDialog(getContext(), "提示", "此旧卡不可充值，您可以在线购买新卡", "购卡", "取消", new AlertConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface innerDialog, int which) {
                                openActivity(CardBuyActivity.class);
                            }
                        });
                        return;
                    }
                    Intent intent = new Intent(getContext(), CardRechargeActivity.class);
                    intent.putExtra("card_bean", cardBean);
                    startActivity(intent);
                }
                break;


            case R.id.ll_set_main_card:
            case R.id.sw_main_card:
                if(!ClickTimeUtils.isFastDoubleClick()){
                    // Only a card that is not the main card can be promoted. For the main card,
                    // the switch is forced back on and made non-clickable, because the main status
                    // moves only by promoting another card.
                    if (!isPrimary)
                        setAsMainCard();
                    else {
                        swMainCard.setChecked(true);
                        swMainCard.setClickable(false);
                        PCCToastUtils.showWarning("请先选择其他卡为主卡");
                    }
                }
                break;
            case R.id.tv_pay_code:
                if(!ClickTimeUtils.isFastDoubleClick())
                    openPayCode();
                break;

        }

    }

    /**
     * On code "0" the server message is shown, listeners learn of the change through
     * UserStateEvent, and this screen closes. Other codes show the message and keep the screen
     * open.
     */
    private void removeBinding() {
        RequestCardRemoveBindingBean removeBindingBean = new RequestCardRemoveBindingBean(cardNo);
        PCCHttpUtilsNew.postJson("untieCard", removeBindingBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String error) {
                LogUtils.i(data);
                if ("0".equals(code)) {
                    PCCToastUtils.showSuccess(message);
                    EventBus.getDefault().post(new UserStateEvent(true));
                    finish();
                }else {
                    PCCToastUtils.showFail(message);
                }

            }

            @Override
            public void onError(Response<String> error, OpenAPIRESPONSE openapiresponse, String data) {

            }
        });
    }

    private void setAsMainCard() {
        RequestMainCardBean requestMainCardBean = new RequestMainCardBean(cardNo);
        PCCHttpUtilsNew.postJson("setMaster", requestMainCardBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String error) {
                LogUtils.i(data);
                if ("0".equals(code)) {
                    // setAsMainCard is called only while isPrimary is false, so this flip sets it
                    // to true and shows the main-card badge.
                    isPrimary = !isPrimary;
                    swMainCard.setChecked(isPrimary);
                    if(isPrimary)
                        ivMainCard.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new UserStateEvent(true));
                }else {
                    PCCToastUtils.showFail(message);
                }

            }

            @Override
            public void onError(Response<String> error, OpenAPIRESPONSE openapiresponse, String data) {
                // Reverts the switch when the request fails, because tapping the switch has
                // already toggled it.
                swMainCard.setChecked(!swMainCard.isChecked());
            }
        });
    }

    /**
     * Does nothing if no card was passed in. The is_primary extra is always sent as "Y", and
     * is_from_card_manage as true.
     */
    private void openPayCode() {//跳转到付款码页面

        if (cardBean != null) {
            try {
                Intent intent = new Intent(getContext(), PaymentActivity.class);
                String balanceAmount = cardBean.getBalanceAmount();
                intent.putExtra("card_number", cardBean.getCardNo());
                intent.putExtra("card_balance", balanceAmount);
                intent.putExtra("card_type", cardBean.getCardType());
                intent.putExtra("is_primary", "Y");
                intent.putExtra("card_pic", cardBean.getPicUrl());
                intent.putExtra("is_from_card_manage", true);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Inserts a space before every fourth character; index moves by 5 because each insert
     * lengthens the buffer by one. For "12345678", the space at 4 gives "1234 5678", length 9, and
     * index 9 then ends the loop, so there is no trailing space. Strings of four or fewer
     * characters come back unchanged.
     */
    public String formatCardNo(String cardNo) {
        StringBuffer sb = new StringBuffer(cardNo);
        int index = 4;
        while (index < sb.length()) {
            sb.insert(index, ' ');
            index += 5;
        }
        return sb.toString();
    }

}
