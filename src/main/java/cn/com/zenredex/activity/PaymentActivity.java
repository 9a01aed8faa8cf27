/*
 * Shows a payment QR code for the card chosen by the user, or for the member when no card number
 * is passed in, and refreshes it every 30 seconds. onCreate reads the card fields from the Intent,
 * fills the card labels, starts the card-list request and schedules refreshTask. refreshTask runs
 * on the Timer thread, so it posts a message to refreshHandler, which calls requestPaymentQrCode
 * on the main thread; showQrCode then draws the code. The card chooser dialog changes the shared
 * card fields and requests a new code, and onDestroy stops the timer.
 */
package cn.com.zenredex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.request.RequestPaymentQRCodeBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseCardListBean.CardlistBean;
import cn.com.zenredex.model.response.ResponsePaymentQRCodeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.ScreenBrightnessUtils;
import cn.com.zenredex.views.dialog.ChooseCardDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends AppCompatActivity{
    private String cardPic;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R.id.layout_main)
    FrameLayout layoutMain;

    /**
     * Daemon timer that runs refreshTask. onDestroy cancels it and sets it to null, so nothing may
     * schedule on it after that.
     */
    private Timer refreshTimer=new Timer(true);
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_balance)
    TextView tvCardBalance;
    @BindView(R.id.tv_member_id)
    TextView tvMemberId;
    //卡号
    private String cardNumber;
    //卡余额
    private String cardBalance;
    /**
     * Card type code from the Intent or the chooser; only "GL" and "GO" give a label prefix in
     * buildCardNoText.
     */
    private String cardType;
    private String isPrimary;
    @BindView(R.id.layout_card_info)
    LinearLayout layoutCardInfo;

    // 卡列表数据
    List<CardlistBean> cardList;
    // 原屏幕亮度
    private int originalBrightness;
    // 二维码大小
    int qrCodeSize;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * When true, onDestroy skips going back to MainActivity, restoring brightness and posting
     * UserStateEvent.
     */
    boolean isFromCardManage;

    // 为true时卡列表尚未获取完成
    boolean cardListLoaded = true;
    /**
     * Starts true for each new instance, so the timer is scheduled once per activity instance.
     */
    private boolean firstRun=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Has to run after ButterKnife.bind, because scrollView is null until the bindings are
        // made.
        ImmersionBar.with(this)
                .b(scrollView)
                .b();
        PCCApplication.addActivity(this);
        // A missing extra gives null; later code treats null like an empty string through
        // TextUtils.isEmpty.
        cardNumber = getIntent().getStringExtra("card_number");
        cardBalance = getIntent().getStringExtra("card_balance");
        cardType = getIntent().getStringExtra("card_type");
        isPrimary = getIntent().getStringExtra("is_primary");
        cardPic = getIntent().getStringExtra("card_pic");
        isFromCardManage = getIntent().getBooleanExtra("is_from_card_manage", false);
        initData();

        updateCardNoAndBalance();

        // Sets qrCodeSize, which showQrCode needs. The first refresh only arrives as a posted
        // main-thread message, so it runs after onCreate has returned.
        updateCardInfoViews();
        // 每30秒刷新一次二维码
        if (firstRun) {
            firstRun = false;
            // Delay 0 and period 30,000 ms: one request right away, then one every 30 seconds,
            // until onDestroy cancels the timer.
            refreshTimer.schedule(refreshTask, 0, 30 * 1000);
        }

    }

    /**
     * With no card number, the card row is hidden and a bare member-id label is shown, which
     * showQrCode fills in later. With a card number, the card list is loaded for the chooser. Both
     * cases set the title and the QR image size.
     */
    private void updateCardInfoViews() {
        if (TextUtils.isEmpty(cardNumber)) {
            // Replaces null with "", so requests and the equals checks in handleCardList get a
            // non-null card number.
            cardNumber = "";
            layoutCardInfo.setVisibility(View.GONE);
            tvMemberId.setText("会员号：");
            tvMemberId.setVisibility(View.VISIBLE);
        } else {
            layoutCardInfo.setVisibility(View.VISIBLE);
            loadCardList();
        }
        tvBarTitle.setText("我的二维码");
        layoutMain.setVisibility(View.VISIBLE);

        // Square side of 40% of the screen width, using integer arithmetic. For example, a 1080 px
        // wide screen gives 1080 * 40 / 100 = 432 px.
        qrCodeSize = ScreenUtils.getScreenWidth() * 40 / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(qrCodeSize, qrCodeSize);
        ivQrcode.setLayoutParams(params);

    }

    /**
     * 更新卡号和余额
     */
    public void updateCardNoAndBalance() {
        tvCardNo.setText(buildCardNoText());
        // An empty or missing balance is shown as "0.00" in the same price format as a real
        // balance.
        tvCardBalance.setText(TextUtils.isEmpty(cardBalance) ?
                String.format(getString(R.string.common_price_with_one_space_other), "0.00") :
                String.format(getString(R.string.common_price_with_one_space_other), cardBalance));
    }

    /**
     * Builds the label as a type prefix plus the last four digits. For example, type "GL" and
     * number "6222001234" give "会员卡 | 尾号 1234". Numbers shorter than four characters are shown
     * whole, an unknown type gets no prefix, and an empty number shows "****".
     */
    private String buildCardNoText() {
        String text = "";
        if ("GL".equals(cardType)) { // 会员卡
            text = "会员卡 | 尾号 ";
        } else if ("GO".equals(cardType)) {// 礼品卡
            text = "礼品卡 | 尾号 ";
        }
        if (TextUtils.isEmpty(cardNumber)) {
            text += "****";
        } else {
            if (cardNumber.length() >= 4) {
                text += cardNumber.substring(cardNumber.length() - 4);
            } else {
                text += cardNumber;
            }
        }
        return text;
    }

    /**
     * Saves the current brightness before forcing it to full (255). onDestroy only puts the saved
     * value back when its conditions hold.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前屏幕亮度
        originalBrightness = ScreenBrightnessUtils.getScreenBrightness(this);
        // 最大化屏幕亮度
        ScreenBrightnessUtils.setScreenBrightness(this, 255);
    }

    /**
     * Posts the current cardNumber to "payQrcode". Only a result code of "0" updates the image.
     * Errors are ignored, so the code shown before stays on screen until the next 30-second tick.
     */
    private void requestPaymentQrCode() {
        RequestPaymentQRCodeBean requestPaymentQRCodeBean = new RequestPaymentQRCodeBean(cardNumber);
        PCCHttpUtilsNew.postJson("payQrcode", requestPaymentQRCodeBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String data, String arg) {
                if("0".equals(code)){
                    ResponsePaymentQRCodeBean responsePaymentQRCodeBean = new Gson().fromJson(data, ResponsePaymentQRCodeBean.class);
                    showQrCode(responsePaymentQRCodeBean);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE body, String msg) {

            }
        });
    }

    /**
     * Encodes the returned QR data as a qrCodeSize square bitmap and swaps the loading hint for
     * the show-to-clerk text. With no card number, the member label shows the returned custom id.
     */
    private void showQrCode(ResponsePaymentQRCodeBean responsePaymentQRCodeBean){
        if(responsePaymentQRCodeBean!=null){
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(responsePaymentQRCodeBean.getQrcodedata(), qrCodeSize);
            ivQrcode.setImageBitmap(bitmap);
            tvCodeHint.setText(getString(R.string.show_code_to_clerk));
            LogUtils.i("mCardNo------" + cardNumber);
            if (TextUtils.isEmpty(cardNumber)) {//没有卡号显示用户ID
                tvMemberId.setText("会员号：" + responsePaymentQRCodeBean.getCustomid());
                tvMemberId.setVisibility(View.VISIBLE);
                layoutCardInfo.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        initCustomViews();
    }

    private void initCustomViews() {
    }

    /**
     * Debounced clicks from the back arrow and the card row both arrive here through the generated
     * view binding.
     */
    @OnClick({R.id.iv_left, R.id.layout_card_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.layout_card_info:
                // The flag reads true while the card list has not loaded yet. It only becomes
                // false after a successful card-list response, so with no network every tap shows
                // this toast.
                if (cardListLoaded) {
                    ToastUtils.showShort("请稍等，正在获取卡列表...");
                } else {
                    showCardChooser();
                }
                break;
        }
    }

    /**
     * Requests cards and gift cards for the current mobile and member id. The request is skipped
     * when offline, which leaves cardList null and the chooser blocked.
     */
    private void loadCardList() {
        if (!NetworkUtils.isConnected()) return;
        RequestCardListBean requestCardListBean = new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), "0");
        PCCHttpUtilsNew.postJson("cardAndGiftList", requestCardListBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String data, String arg) {
                LogUtils.i(data);
                if("0".equals(code)){
                    ResponseCardListBean responseCardListBean = new Gson().fromJson(data, ResponseCardListBean.class);
                    if(responseCardListBean!=null){
                        // The flag is cleared before handleCardList runs, and both run on the
                        // callback, so the chooser only opens once the list is filled.
                        cardListLoaded = false;
                        handleCardList(responseCardListBean);
                    }
                }

            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE body, String msg) {

            }
        });

    }

    /**
     * Rebuilds cardList from the response. "GL" cards are kept only when their status is "Y", and
     * "GO" cards are kept whatever their status. Entries with no type are dropped, and the entry
     * that matches cardNumber is marked selected. An empty response leaves an empty list and shows
     * the member-id label instead of the card row.
     */
    private void handleCardList(ResponseCardListBean responseCardListBean){
        cardList = new ArrayList<>();
        if(responseCardListBean.getCardlist()!=null&&responseCardListBean.getCardlist().size()>0){//有卡
            for (int i = 0; i < responseCardListBean.getCardlist().size(); i++) {
                CardlistBean cardlistBean = responseCardListBean.getCardlist().get(i);
                if (!TextUtils.isEmpty(cardlistBean.getCardType())) {
                    if (cardlistBean.getCardType().equals("GL")) {//会员卡
                        // A "GL" card with no status is skipped, so the equals check below never
                        // sees a null status.
                        if(TextUtils.isEmpty(cardlistBean.getStatus()))continue;
                        if (cardlistBean.getStatus().equals("Y")) {
                            cardList.add(cardlistBean);
                            if (cardlistBean.getCardNo().equals(cardNumber)) {
                                cardList.get(cardList.size() - 1).setSelect(true);
                            }
                        } else {
                            continue;
                        }

                    } else if (cardlistBean.getCardType().equals("GO")) {//礼品卡
                        // Gift cards skip the status check that member cards go through.
                        cardList.add(cardlistBean);
                        if (cardlistBean.getCardNo().equals(cardNumber)) {
                            cardList.get(cardList.size() - 1).setSelect(true);
                        }
                    }
                }
            }
        } else{//没卡显示会员号
            tvMemberId.setText("会员号：" + "");
            layoutCardInfo.setVisibility(View.GONE);
            tvMemberId.setVisibility(View.VISIBLE);
        }

        // 只有一张卡时补一个空占位项
        if(cardList!=null&&cardList.size()==1){
            // Pads a one-card list with an extra entry. The chooser ignores taps on it through the
            // isEmpty check in getCard.
            cardList.add(new CardlistBean(true));
        }
    }

    /**
     * When a card is picked, the selection flags and card fields are updated, a loading image is
     * shown, and a new code is requested. The 30-second timer keeps its own schedule regardless.
     */
    public void showCardChooser() {
        showChooseCardDialog(new ChooseCardDialog.ChooseCardListener() {
            @Override
            public void getCard(String cardNum, String cardBalance, String type, String priFlag, String pic, int position) {
                // Tapping an entry whose isEmpty() is true returns early and leaves the selection
                // and the current card unchanged.
                if (cardList.get(position).isEmpty()) return;
                for (int i = 0; i < cardList.size(); i++) {
                    cardList.get(i).setSelect(false);
                }
                cardList.get(position).setSelect(true);
                // These fields are shared with the periodic refresh, so later timer ticks also
                // request codes for the newly chosen card.
                cardNumber = cardNum;
                PaymentActivity.this.cardBalance = cardBalance;
                cardType = type;
                isPrimary = priFlag;
                cardPic = pic;
                ivQrcode.setImageResource(R.mipmap.ic_code_loading);
                tvCodeHint.setText(getString(R.string.qr_code_loading_text));
                updateCardNoAndBalance();
                // The new code request is posted on the main thread 200 ms after the choice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPaymentQrCode();
                    }
                }, 200L);
            }
        });
    }

    //底部选择弹框
    private void showChooseCardDialog(ChooseCardDialog.ChooseCardListener chooseCardListener) {
        // Passes the live cardList, so the selection flags set in getCard are the same objects the
        // dialog reads.
        final Dialog selectDialog = new ChooseCardDialog(this, chooseCardListener, cardList, R.style.auth_dialog);
        selectDialog.setCancelable(true);
        selectDialog.show();
        styleDialog(selectDialog);
    }

    /**
     * Puts the dialog at the bottom at full screen width. From six entries up, its height is fixed
     * at 0.49 of the screen height plus 32 px; for example, a 2000 px screen gives 2000 * 0.07 * 7
     * + 32 = 1012 px. Fewer entries keep the dialog's own height.
     */
    public void styleDialog(Dialog selectDialog) {

        Window window = selectDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.bottomDialog);

        selectDialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = selectDialog.getWindow().getAttributes();
        p.width = dm.widthPixels;
        if (cardList.size() >= 6) {
            p.height = (int) (dm.heightPixels * 0.07 * 7 + 32);// 高度设置为屏幕的0.49倍加32像素
        }
        // The attributes are applied after show(), once the dialog window exists.
        selectDialog.getWindow().setAttributes(p);
    }

    /**
     * Only when CommonUtils.isBuUserNoEmpty() is true and the screen was not opened from card
     * management does it return to MainActivity, restore brightness and post UserStateEvent(true).
     * The timer and task are cancelled in every case.
     */
    @Override
    protected void onDestroy() {
        if (CommonUtils.isBuUserNoEmpty()) {
            if(!isFromCardManage){
                Intent intent = new Intent(this, MainActivity.class);
                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward and closes the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ScreenBrightnessUtils.setScreenBrightness(this, originalBrightness);
                EventBus.getDefault().post(new UserStateEvent(true));
            }
        }
        // Cancelling here stops later ticks from requesting codes for a destroyed activity.
        refreshTimer.cancel();
        refreshTimer = null;
        refreshTask.cancel();
        refreshTask = null;
        super.onDestroy();
    }

    /**
     * Runs on the Timer's background thread. It does no UI or network work itself and only hands
     * message 1 to refreshHandler.
     */
    private TimerTask refreshTask = new TimerTask() {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            refreshHandler.sendMessage(message);
        }
    };
    /**
     * Created while the activity is being constructed, so it is tied to that thread's looper and
     * runs requestPaymentQrCode there.
     */
    private Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestPaymentQrCode();
            }
        }
    };
}
