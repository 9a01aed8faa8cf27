/*
 * Shows a payment QR code for a chosen card, or for the member number when the user has no card,
 * and keeps that code fresh. onCreate reads the card from the intent, then starts separate
 * requests for the card list, the coupons and the QR code, and their callbacks fill the card
 * carousel, the coupon strip and the code image. cardNumber, selectedCard and memberNumber are
 * shared state: showCardList and the carousel callback overwrite cardNumber, and each scheduled
 * tick reloads the code from whichever value is current. Screen brightness is raised on resume,
 * and the scheduler is shut down on destroy.
 */
package cn.com.zenredex.activity.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardBuyActivity;
import cn.com.zenredex.activity.card.CardRechargeActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.adapter.card.CouponsAdapter;
import cn.com.zenredex.adapter.pay.PaymentCardAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.CouponListRequestData;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.request.RequestPaymentQRCodeBean;
import cn.com.zenredex.model.response.CouponListResponseData;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponsePaymentQRCodeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.ScreenBrightnessUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PaymentActivity extends AppCompatActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R.id.tv_member_id)
    TextView tvMemberId;
    @BindView(R.id.tv_coupons_card)
    TextView tvCouponsCard;
    @BindView(R.id.rv_coupons_card)
    RecyclerView rvCouponsCard;
    @BindView(R.id.rv_card_list)
    DiscreteScrollView rvCardList;
    @BindView(R.id.tv_card_balance_title)
    TextView tvCardBalanceTitle;
    @BindView(R.id.tv_card_balance)
    TextView tvCardBalance;

    @BindView(R.id.tv_card_tail_title)
    TextView tvCardTailTitle;

    @BindView(R.id.tv_card_tail)
    TextView tvCardTail;

    @BindView(R.id.tv_card_recharge)
    TextView tvCardRecharge;

    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.view_line2)
    View view_line2;

    @BindView(R.id.group_card)
    Group group_card;

    /**
     * Starts as the intent extra and is replaced by the card picked in the carousel or by the
     * first listed card; while it is null or empty, the member number is used for the code.
     */
    private String cardNumber;
    private String cardBalance;
    private String cardType;
    private CouponsAdapter couponsAdapter;
    private PaymentCardAdapter cardAdapter;
    /**
     * Only refreshTask is scheduled on this pool, and shutdownNow in onDestroy is the only place
     * its ticks stop.
     */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
    /**
     * showCardList replaces this list with a new object rather than clearing it, then hands the
     * new list to the adapter.
     */
    List<ResponseCardListBean.CardlistBean> cardList=new ArrayList<>();
    /**
     * Set by showCardList or the carousel callback, and read by the recharge button.
     */
    ResponseCardListBean.CardlistBean selectedCard = null;
    /**
     * Stays empty until initMemberInfo reads the cached user; it is the QR request input whenever
     * no card number is set.
     */
    private String memberNumber = "";
    /**
     * Side length in pixels of the square QR bitmap.
     */
    int qrCodeSize;
    private boolean firstRun = true;

    /**
     * Captured in onResume before brightness is forced up, so onDestroy can put it back.
     */
    private int originalBrightness;

    /**
     * When true, onDestroy does not route back to MainActivity.
     */
    boolean fromCardManage;
    boolean loadingCardList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true, (float) 0.2);
        immersionBar.init();
        // FLAG_SECURE blocks screenshots and screen recording of this window, which keeps the
        // payment code from being captured.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        cardNumber = getIntent().getStringExtra("card_number");
        cardBalance = getIntent().getStringExtra("card_balance");
        cardType = getIntent().getStringExtra("card_type");
        getIntent().getStringExtra("is_primary");
        getIntent().getStringExtra("card_pic");
        fromCardManage = getIntent().getBooleanExtra("is_from_card_manage",false);
        // setupViews must run before the loaders, because it creates cardAdapter, which
        // showCardList later fills.
        setupViews();
        updateBalance();
        initMemberInfo();
        initCouponList();
        loadCoupons();
        // With a delay of 0 the first tick runs at once. Every tick reloads the code for the card
        // shown: the intent's card, the first listed card when none was passed, or the card
        // picked later in the carousel.
        if (firstRun) {
            firstRun = false;
            // refresh the payment QR code every 30 seconds
            scheduler.scheduleWithFixedDelay(refreshTask, 0, 30, TimeUnit.SECONDS);
        }
        // This direct request runs alongside the scheduler's first tick, so two code requests go
        // out at start; cardNumber is still null here if the intent had no card_number.
        loadPaymentQrCode(cardNumber);
    }
    private void setupPlaceholder(){
    }
    /**
     * Requests coupons with the "VALID" filter. Only retCode "0" reaches showCoupons; other codes
     * are dropped and errors are only logged.
     */
    private void loadCoupons() {
        PCCHttpUtils.postJson("couponList", new CouponListRequestData("VALID"),"",null,new PCCCallback() {

            @Override
            public void onSuccess(String retCode, String retDesc, String data, String other) {
                if ("0".equals(retCode)) {
                    showCoupons(data);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE rbs, String info) {
                AppLog.error(response.message());
            }
        });
    }

    /**
     * Posts the card or member number to "payQrcode" and draws the parsed result on retCode "0".
     * Responses can arrive out of order, and the last success to arrive is what stays on screen.
     */
    private void loadPaymentQrCode(String cardNumber) {
        PCCHttpUtils.postJson("payQrcode", new RequestPaymentQRCodeBean(cardNumber),"",null,new PCCCallback() {
            @Override
            public void onSuccess(String retCode, String retDesc, String data, String other) {
                if ("0".equals(retCode)) {
                    ResponsePaymentQRCodeBean responsePaymentQRCodeBean = new Gson().fromJson(data, ResponsePaymentQRCodeBean.class);
                    showQrCode(responsePaymentQRCodeBean);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE rbs, String info) {
                AppLog.error(response.message());
            }
        });
    }

    /**
     * Only the back view is wired, through the binding class, and it closes the screen with the
     * exit animation set in finish.
     */
    @OnClick({R.id.view_content_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_content_back:
                finish();
                break;
        }
    }

    /**
     * Runs only when the card list comes back empty. It caches the user's toString under
     * "user_info" in the "pcc" preferences and shows the member number when getIsReadProtocol
     * returns "0". Results are observed on the main thread because they touch tvMemberId.
     */
    private void loadUserInfo() {
        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse userLoginResponse) {
                        SPUtils.getInstance("pcc").put(
                                "user_info",
                                userLoginResponse.toString()
                        );
                        String isRead = CommonUtils.getIsReadProtocol();
                        if ("0".equals(isRead)) {
                            tvMemberId.setText(CommonUtils.getBuUserNo());
                            tvMemberId.setVisibility(View.VISIBLE);
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.error(String.valueOf(throwable));
                    }
                });
    }

    /**
     * Builds a horizontal coupon strip, where LinearSnapHelper settles a fling on the nearest
     * item; showCoupons calls this again if couponsAdapter is null.
     */
    private void initCouponList() {
        LinearLayoutManager containerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        couponsAdapter = new CouponsAdapter(new ArrayList<>());
        rvCouponsCard.setLayoutManager(containerLayoutManager);
        rvCouponsCard.setAdapter(couponsAdapter);
        rvCouponsCard.setAdapter(couponsAdapter);
        new LinearSnapHelper().attachToRecyclerView(rvCouponsCard);
    }

    /**
     * Cached user parsing, member number formatting and the card tail share one try block, so any
     * failure, such as no cached user or a member number too short to split, silently skips the
     * rest of that block. loadCardList and the QR size still run afterwards.
     */
    private void initMemberInfo() {
        try {
            String userinfo = SPUtils.getInstance("pcc").getString("user_info");
            UserLoginResponse userLoginResponse = new Gson().fromJson(userinfo, UserLoginResponse.class);
            memberNumber = userLoginResponse.getBuUserNo();
            if(!TextUtils.isEmpty(memberNumber)) {
                StringBuffer buffer = new StringBuffer(memberNumber);
                // Splits the number into groups of five: "123456789012" becomes "12345 6789012"
                // and then "12345 67890 12". A number shorter than 10 characters makes the second
                // insert throw.
                buffer.insert(5, " ").insert(11, " ");
                tvMemberId.setText(buffer.toString());
                tvMemberId.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(cardNumber)){
                // Takes the last four characters, so "12345678" gives "5678"; a number of fewer
                // than four characters throws.
                String cardid =  cardNumber.substring(cardNumber.length() - 4);
                tvCardTail.setText(cardid);
            }else{
                tvCardTail.setText("");
            }
        } catch (Exception e) {

        }
        loadCardList();
        // On a 1080-pixel-wide screen, 1080 * 48 / 100 = 518 pixels, since integer division rounds
        // down.
        qrCodeSize = ScreenUtils.getScreenWidth() * 48 / 100;
    }

    private void setupViews() {
        // Both labels start INVISIBLE, which keeps their space in the layout until card or coupon
        // data decides whether they show.
        tvCardRecharge.setVisibility(View.INVISIBLE);
        tvCouponsCard.setVisibility(View.INVISIBLE);
        tvCardRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 16-character card number leads to the buy-a-new-card dialog, whose confirm
                // opens CardBuyActivity and closes this screen. Any other length opens the
                // recharge screen with selectedCard as the extra. The button is only made visible
                // right after selectedCard is assigned.
                if (16 == selectedCard.getCardNo().length()) {
                    DialogHelper.showAlertDialog(PaymentActivity.this, "提示", "此旧卡不可充值，您可以在线购买新卡", "购卡", "取消", new DialogClickListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int index) {
                            startActivity(new Intent(PaymentActivity.this, CardBuyActivity.class));
                            finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(PaymentActivity.this, CardRechargeActivity.class);
                    intent.putExtra("card_bean", selectedCard);
                    startActivity(intent);
                    tvCardRecharge.setVisibility("GL".equals(cardType)?View.VISIBLE:View.INVISIBLE);
                }
            }
        });
        setupPlaceholder();
        List<ResponseCardListBean.CardlistBean> mBannerList = new ArrayList<>();
        cardAdapter = new PaymentCardAdapter(cardList);
        // Snaps the carousel so that each fling lands on one card.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCardList);
        rvCardList.setAdapter(cardAdapter);
        com.yarolegovich.discretescrollview.transform.b.a transformerBuilder =
                new com.yarolegovich.discretescrollview.transform.b.a();
        transformerBuilder.c((float) 1.0);
        transformerBuilder.d((float) 0.6);
        transformerBuilder.e(Pivot.b.CENTER);
        transformerBuilder.g(Pivot.c.BOTTOM);
        rvCardList.setItemTransformer(transformerBuilder.b());
        rvCardList.Q1(new DiscreteScrollView.c<RecyclerView.ViewHolder>() {
            @Override
            public void a(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void b(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Makes the card at this position the current one. cardNumber is overwritten so
                // that later ticks request this card's code, a fresh code is requested now, and
                // the recharge button, balance and tail follow the card. An empty balance shows
                // "0.00" through card_price, and exceptions leave the remaining views as they
                // were.
                selectedCard = cardAdapter.getData().get(position);
                try {
                    cardNumber = selectedCard.getCardNo();
                    loadPaymentQrCode(selectedCard.getCardNo());
                    tvCardRecharge.setVisibility(selectedCard.getCardType().equals("GL")?View.VISIBLE:View.INVISIBLE);
                    tvCardBalance.setText( TextUtils.isEmpty(selectedCard.getBalanceAmount())?
                    String.format(getString(R.string.card_price), "0.00"):
                    String.format(getString(R.string.card_price), selectedCard.getBalanceAmount()));
                    tvCardTail.setText(cardNumber.substring(cardNumber.length() - 4));
                }catch (Exception e){

                }
            }

            @Override
            public void c(float currentItemOffset, int offsetPixels, int adapterOffset, @Nullable RecyclerView.ViewHolder currentItemHolder, @Nullable RecyclerView.ViewHolder nextItemHolder) {

            }
        });
    }

    /**
     * When offline it returns without sending a request, so the code keeps following the intent
     * card or the member number. Otherwise it sends mobile, member id and "0", and ignores errors.
     */
    private void loadCardList() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        PCCHttpUtils.postJson("cardAndGiftList", new RequestCardListBean(
                CommonUtils.getMobile(), CommonUtils.getMemberId(), "0"),"",null,new PCCCallback() {

            @Override
            public void onSuccess(String retCode, String retDesc, String data, String other) {
                AppLog.info(data);
                if ("0".equals(retCode)) {
                    final ResponseCardListBean cardListSelect =new Gson().fromJson(data,ResponseCardListBean.class);
                    // Only a non-null parsed body reaches showCardList; any other retCode leaves
                    // the screen unchanged.
                    if (cardListSelect != null) {
                        loadingCardList = false;
                        showCardList(cardListSelect);
                    }
                }
            }
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE rbs, String info) {
            }
        });
    }

    /**
     * Keeps only cards with a non-empty type: "GL" cards only when their status is "Y", "GO" cards
     * always, and any other type is dropped. For example, GL with status N, then GO, then GL with
     * status Y yields [GO, GL/Y]. The card matching cardNumber is flagged as selected. A null or
     * empty list calls loadUserInfo instead.
     */
    private void showCardList(ResponseCardListBean cardListBean) {
        cardList = new ArrayList<>();
        if(cardListBean.getCardlist() == null || cardListBean.getCardlist().size() <= 0){
            loadUserInfo();
        }else{
            if (cardListBean.getCardlist() != null && cardListBean.getCardlist().size() > 0) {
                for(int i = 0;i<cardListBean.getCardlist().size();i++){
                    ResponseCardListBean.CardlistBean bean = cardListBean.getCardlist().get(i);
                    if(!TextUtils.isEmpty(bean.getCardType())){
                        if (bean.getCardType().equals("GL")) {
                            if(!TextUtils.isEmpty(bean.getStatus())
                            && bean.getStatus().equals("Y")){
                                if (bean.getCardNo().equals(cardNumber)) {
                                    bean.setSelect(true);
                                }
                                cardList.add(bean);
                            }

                        }else if (bean.getCardType().equals("GO")) {
                            if (bean.getCardNo().equals(cardNumber)) {
                                bean.setSelect(true);
                            }
                            cardList.add(bean);
                        }
                    }
                }
            }
        }

        String couponsChars = "可用优惠券（" + cardListBean.getCouponTotal() + "张）";
        // Only the text is set here; whether the label shows is decided by showCoupons.
        tvCouponsCard.setText(couponsChars);
        cardAdapter.setNewData(cardList);
        // Hides the whole card group when no card passed the filter.
        group_card.setVisibility(cardList.size()>0?View.VISIBLE:View.GONE);
        if("GO".equals(cardType)){
            tvCardRecharge.setVisibility(View.INVISIBLE);
        }
        // With a cardNumber set, the loop keeps the last index whose number matches; if none
        // matches, p stays 0 and selectedCard keeps its earlier value.
        int p = 0;
        try {
            if(!TextUtils.isEmpty(cardNumber)){
                if (cardList.size() > 0) {
                    for(int i = 0;i<cardList.size();i++){
                        if(cardList.get(i).getCardNo().equals(cardNumber)){
                            p = i;
                            selectedCard = cardList.get(p);
                        }
                    }
                    rvCardList.r1(p);
                }
            }else{
                // no card passed in: use the first card, or the member number if there is none
                if (cardList.size() > 0) {
                    selectedCard = cardList.get(p);
                    tvCardBalance.setText(cardList.get(p).getBalanceAmount());
                    tvCardTail.setText(cardList.get(p).getCardNo().substring(cardList.get(p).getCardNo().length() - 4));
                    tvCardRecharge.setVisibility(cardList.get(p).getCardType().equals("GL")?View.VISIBLE:View.INVISIBLE);
                    // cardNumber is set before the request so that scheduled ticks keep asking for
                    // this card's code rather than the member number.
                    cardNumber = cardList.get(p).getCardNo();
                    loadPaymentQrCode(cardNumber);

                }else{
                    loadPaymentQrCode(memberNumber);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Encodes qrcodedata into a square bitmap of qrCodeSize pixels and sets the hint text, and
     * with no card number it also shows the member number row. A null response leaves the previous
     * code on screen.
     */
    private void showQrCode(ResponsePaymentQRCodeBean data) {
        if(data!=null){
            Bitmap generateBitmap = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(data.getQrcodedata(), qrCodeSize);
            ivQrcode.setImageBitmap(generateBitmap);
            tvCodeHint.setText(getString(R.string.payment_code_hint));
            AppLog.info("mCardNo------" + cardNumber);
            if(TextUtils.isEmpty(cardNumber)){
                String buUserNo = CommonUtils.getBuUserNo();
                if (!TextUtils.isEmpty(buUserNo)) {
                    StringBuffer buffer = new StringBuffer(buUserNo);
                    buffer.insert(5, " ").insert(11, " ");
                }
                tvMemberId.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showCoupons(String data) {
        // The null check covers a response arriving after the views were unbound. Empty data hides
        // only the list, while a null parse or an empty coupon list hides both the list and the
        // label.
        if (rvCouponsCard != null) {
            if (TextUtils.isEmpty(data)) {
                rvCouponsCard.setVisibility(View.GONE);
                return;
            }
            CouponListResponseData couponListResponseData = GsonUtils.fromJson(data, CouponListResponseData.class);
            if (couponListResponseData != null) {
                if (couponListResponseData.getCouponlist() != null
                        && couponListResponseData.getCouponlist().size() > 0) {
                    List<CouponListResponseData.CouponListBean> couponListBeanList = couponListResponseData.getCouponlist();
                    List<CouponListResponseData.CouponListBean> mList = new ArrayList<>();

                    for (CouponListResponseData.CouponListBean bean : couponListBeanList) {
                        // Drops entries with status "2" and repeated entries, keeping the order of
                        // first appearance; contains depends on the bean's equals.
                        if (!mList.contains(bean) && !"2".equals(bean.getStatus())) {
                            mList.add(bean);
                        }
                    }
                    if (couponsAdapter == null) {
                        initCouponList();
                    }
                    couponsAdapter.setNewData(mList);
                    tvCouponsCard.setVisibility(View.VISIBLE);
                    rvCouponsCard.setVisibility(View.VISIBLE);
                } else {
                    rvCouponsCard.setVisibility(View.GONE);
                    tvCouponsCard.setVisibility(View.GONE);
                }
            } else {
                rvCouponsCard.setVisibility(View.GONE);
                tvCouponsCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats the intent balance with card_price, falling back to "0.00" when it is null or empty.
     */
    public void updateBalance() {
        tvCardBalance.setText(TextUtils.isEmpty(cardBalance)?
        String.format(getString(R.string.card_price), "0.00"):
                String.format(getString(R.string.card_price), cardBalance));
    }

    /**
     * This Thread object is used only as a Runnable. The scheduler calls run on a pool thread, and
     * run just posts message 1 so that the reload happens on the main thread.
     */
    private Runnable refreshTask = new Thread() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Built during construction on the main thread, so the no-argument Handler uses the main
     * looper. Each message 1 reloads the code for the current card, or for the member number when
     * no card is set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadPaymentQrCode(TextUtils.isEmpty(cardNumber) ? memberNumber : cardNumber);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Gives the next screen no enter animation and plays view_right_out as this one leaves.
        overridePendingTransition(0,R.anim.view_right_out);
    }

    @Override
    protected void onDestroy() {
        // When the stored member number is empty and the screen was not opened from card
        // management, this brings MainActivity to the top, clearing screens above it, restores the
        // saved brightness and posts a sticky ToggleState(true). In every case the scheduler is
        // then stopped.
        if(CommonUtils.isBuUserNoEmpty() && !fromCardManage){
            Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ScreenBrightnessUtils.setScreenBrightness(this, originalBrightness);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ToggleState(true));
        }
        scheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves the current brightness before forcing it to 255, so that the code is bright enough
        // to scan.
        originalBrightness = ScreenBrightnessUtils.getScreenBrightness(this);
        ScreenBrightnessUtils.setScreenBrightness(this, 255);

    }
}
