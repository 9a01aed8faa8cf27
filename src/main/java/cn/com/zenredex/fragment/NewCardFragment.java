/*
 * Shows the signed-in user's member cards and gift cards in a pull-to-refresh list, and routes
 * taps to card detail, add-card, list, payment and member-benefit screens. On view creation it
 * registers for events, sizes the card views, builds a placeholder list, fetches the card list
 * when logged in, and binds any cached response. Every card source ends in bindCardList, which
 * flattens the response into typed MultipleItem rows for NewCardAdapter and sets the recharge
 * button. cardListBean and primaryCardNo carry the last bound response between binding and the
 * click handlers that look up cards and start payment.
 */
package cn.com.zenredex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.CardBindActivity;
import cn.com.zenredex.activity.CardBindInputActivity;
import cn.com.zenredex.activity.CardBuyActivity;
import cn.com.zenredex.activity.CardListActivity;
import cn.com.zenredex.activity.CardManagementActivity;
import cn.com.zenredex.activity.PaymentActivity;
import cn.com.zenredex.activity.WebViewActivity;
import cn.com.zenredex.adapter.NewCardAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.CardChangeEvent;
import cn.com.zenredex.event.LoginStateEvent;
import cn.com.zenredex.event.UserStateEvent;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.card.CardBean;
import cn.com.zenredex.model.card.MultipleItem;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.NetworkCacheUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCardFragment extends BaseFragment {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcv_card)
    RecyclerView mRcvCard;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NewCardAdapter adapter;
    BottomSheetDialog bottomSheetDialog;
    List<MultipleItem> items;
    /**
     * Last response bound into the list; findCardByNo searches it, so taps resolve only against
     * the most recently bound data.
     */
    ResponseCardListBean cardListBean;
    String memberPowerUrl;
    /**
     * Card number the recharge button pays into; reset on every bind and left empty when no
     * qualifying card exists.
     */
    String primaryCardNo;

    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    Unbinder unbinder;
    /**
     * Pixel heights computed once per view creation and pushed into the adapter before every
     * setNewData call.
     */
    int bigCardHeight;
    int smallCardHeight;
    /**
     * EventBus rejects registering the same subscriber twice; the view can be created again while
     * the fragment lives on, so this flag limits registration to once per fragment instance.
     */
    private boolean eventRegistered;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both card-state subscribers are sticky, so register can deliver a stored event straight
        // away and run initCardAdapter before the sizes below exist; the later initRefresh call
        // then passes the computed heights to the adapter.
        if (!eventRegistered) {
            EventBus.getDefault().register(this);
            eventRegistered = true;
        }
        // Heights must exist before initRefresh builds the adapter, which reads them.
        computeCardSizes();
        initRefresh();
        loadH5Link();
        // Runs after initRefresh so the adapter already exists and the cached data can be shown at
        // once.
        loadCachedCards();
        return view;
    }

    private void loadCachedCards() {
        // Cached data is shown only for a logged-in user, so a logged-out user never sees a
        // previous account's cards.
        if (CommonUtils.isLogin() && NetworkCacheUtils.getCache("api.card.cardAndGiftList") != null) {
            NetworkCache cache = NetworkCacheUtils.getCache("api.card.cardAndGiftList");
            if (cache != null) {
                String data = cache.getApiData();
                if (!TextUtils.isEmpty(data)) {
                    cardListBean = new Gson().fromJson(data, ResponseCardListBean.class);
                    if (cardListBean != null) {
                        bindCardList(cardListBean);
                    }
                }
            }
        }
    }

    private void computeCardSizes() {
        //卡片比例为1.5825688
        int cardSpace = 15;
        // Width is the screen width minus two 15dp margins, divided by the card ratio; e.g. 1080px
        // at density 3 gives (1080 - 90) / 1.5825688 = 625.56, truncated to 625.
        bigCardHeight = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(cardSpace) * 2) / 1.5825688f);
        // Two cards share a row with three 15dp gaps. The int result is halved with integer
        // division before the float divide; e.g. (1080 - 135) / 2 = 472, and 472 / 1.53 = 308.5,
        // truncated to 308.
        smallCardHeight = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(cardSpace) * 3) / 2 / 1.53f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here and not in onDestroyView, matching the once-per-instance
        // registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(getActivity()).a(statusBarView).b();
    }

    private void initRefresh() {
        initCardAdapter();
        if (CommonUtils.isLogin()) {
            loadCardList();
        }
        refreshLayout.a(false);
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull RefreshLayout refreshLayout) {
                // A logged-out pull resets the list to the empty placeholder instead of calling
                // the server.
                if (!CommonUtils.isLogin()) {
                    initCardAdapter();
                    refreshLayout.j();
                } else {
                    loadCardList();
                }
            }
        });
    }

    private void loadCardList() {
        if (!NetworkUtils.isConnected()) {
            // Offline with a cached response: the cached cards already bound in onCreateView stay
            // on screen, so only the refresh state is updated.
            if (NetworkCacheUtils.getCache("api.card.cardAndGiftList") != null) {
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
                return;
            }
            // Offline with nothing cached: the list is cleared and replaced by an error view whose
            // tap retries this method.
            if (ivRecharge != null) {
                ivRecharge.setVisibility(View.GONE);
            }
            if (adapter != null) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_network_error, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_error_view);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCardList();
                    }
                });
                adapter.setNewData(null);
                adapter.setEmptyView(view);
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
            }
            return;
        }
        // The request carries the mobile number, member ID and a literal "0"; the callbacks
        // null-check views because onDestroyView may have cleared them before the response
        // arrives.
        RequestCardListBean bean = new RequestCardListBean(CommonUtils.getMobile(),
                CommonUtils.getMemberId(), "0");
        PCCHttpUtilsNew.postJson("cardAndGiftList", bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String data, String traceId) {
                LogUtils.i(data);
                // Only code "0" is cached and bound; any other code leaves the current list in
                // place but still updates the refresh state.
                if ("0".equals(code)) {
                    NetworkCacheUtils.setCache("api.card.cardAndGiftList", data);
                    cardListBean = new Gson().fromJson(data, ResponseCardListBean.class);
                    if (cardListBean != null) {
                        bindCardList(cardListBean);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
            }

            @Override
            public void onError(Response<String> errorResponse, OpenAPIRESPONSE response, String traceId) {
                if (refreshLayout != null) {
                    refreshLayout.g();
                }
            }
        });
    }

    private void bindCardList(ResponseCardListBean bean) {
        // Cleared first so a card missing from the new response can't be paid into.
        primaryCardNo = "";
        int memberCardCount = 0;    //会员卡数量
        int giftCardCount = 0;      //礼品卡数量
        List<CardBean> cdList = new ArrayList<>();
        List<CardBean> lgList = new ArrayList<>();
        List<CardBean> rgList = new ArrayList<>();
        if (bean.getCardlist() != null && bean.getCardlist().size() > 0) {
            for (int i = 0; i < bean.getCardlist().size(); i++) {
                ResponseCardListBean.CardlistBean cardBean = bean.getCardlist().get(i);
                // Only "GL" and "GO" types become rows; cards of any other type are skipped, and
                // only GL cards with status "Y" count as member cards.
                switch (cardBean.getCardType()) {
                    case "GL"://--GL VIP会员卡
                        if (cardBean.getStatus().equals("Y")) {
                            memberCardCount = memberCardCount + 1;
                            // Only primary member cards are displayed. The first qualifying card
                            // in list order becomes primaryCardNo, so a GO card listed before the
                            // primary GL card takes that place.
                            if ("Y".equals(cardBean.getIsPrimary())) {
                                if (!TextUtils.isEmpty(cardBean.getStatus())) {
                                    cdList.add(new CardBean(cardBean.getBalanceAmount(), cardBean.getCardNo(),
                                            cardBean.getPicUrl(), true, true));
                                    if (TextUtils.isEmpty(primaryCardNo)) {
                                        primaryCardNo = cardBean.getCardNo();
                                    }
                                }
                            }
                        }
                        break;
                    case "GO"://礼品卡
                        // Every GO card adds to the count, but at most four are displayed: the
                        // first two go to lgList and the next two to rgList. For five gift cards,
                        // cards 1-2 go left, cards 3-4 go right and card 5 shows only in the
                        // count.
                        giftCardCount = giftCardCount + 1;
                        if (TextUtils.isEmpty(primaryCardNo)) {
                            primaryCardNo = cardBean.getCardNo();
                        }
                        if (lgList.size() >= 2 && rgList.size() < 2) {
                            rgList.add(new CardBean(cardBean.getBalanceAmount(), cardBean.getCardNo(),
                                    cardBean.getPicUrl(), false));
                        } else if (lgList.size() >= 0 && lgList.size() < 2) {
                            lgList.add(new CardBean(cardBean.getBalanceAmount(), cardBean.getCardNo(),
                                    cardBean.getPicUrl(), false));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Rows are rebuilt from scratch. Type 7 rows bracket each section, type 1 carries a
        // section title and a flag set when that section has no cards, and types 5 and 6 carry a
        // card count that opens the full list.
        items = new ArrayList<>();
        //添加会员卡标题
        items.add(new MultipleItem(7));
        if (memberCardCount == 0) {
            items.add(new MultipleItem(1, "会员卡", true));
        } else if (memberCardCount >= 1) {
            items.add(new MultipleItem(1, "会员卡", false));
        }
        //添加会员卡布局
        items.add(new MultipleItem(2, cdList));
        //会员卡数量不少于2张时显示数量和查看更多
        if (memberCardCount >= 2) {
            items.add(new MultipleItem(5, String.valueOf(memberCardCount)));
        }
        items.add(new MultipleItem(7));
        //添加礼品卡标题
        if (giftCardCount == 0) {
            items.add(new MultipleItem(1, "礼品卡", true));
            //添加空卡布局
            items.add(new MultipleItem(3, lgList));
        } else if (giftCardCount == 1) {
            items.add(new MultipleItem(1, "礼品卡", false));
            items.add(new MultipleItem(3, lgList));
        } else if (giftCardCount >= 2) {
            items.add(new MultipleItem(1, "礼品卡", false));
            items.add(new MultipleItem(4, lgList));
        }
        // The second gift row appears only beyond two cards; with exactly three, rgList holds one
        // card.
        if (giftCardCount > 2 && rgList.size() > 0) {//添加其它礼品卡
            items.add(new MultipleItem(4, rgList));
        }
        //礼品卡总数量大于4张布置数量和查看更多布局
        if (giftCardCount > 4) {
            items.add(new MultipleItem(6, String.valueOf(giftCardCount)));
        }
        items.add(new MultipleItem(7));
        if (adapter != null) {
            adapter.setBigCardHeight(bigCardHeight);
            adapter.setSmallCardHeight(smallCardHeight);
            adapter.setNewData(items);
        }
        // With a qualifying card the recharge button shows. Without one it stays hidden when
        // isBuUserNoEmpty is true; otherwise it shows only when hasMasterCard is true.
        if (TextUtils.isEmpty(primaryCardNo)) {
            if (CommonUtils.isBuUserNoEmpty()) {
                if (ivRecharge != null) {
                    ivRecharge.setVisibility(View.GONE);
                }
            } else {
                if (CommonUtils.hasMasterCard()) {
                    if (ivRecharge != null) {
                        ivRecharge.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivRecharge != null) {
                        ivRecharge.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (ivRecharge != null) {
                ivRecharge.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initCardAdapter() {
        // Builds the empty placeholder layout used when logged out or before data arrives; both
        // card rows share one empty list instance.
        items = new ArrayList<>();
        //添加会员卡标题
        items.add(new MultipleItem(7));
        items.add(new MultipleItem(1, "会员卡", true));
        List<CardBean> cdList = new ArrayList<>();
        items.add(new MultipleItem(2, cdList));
        //添加礼品卡标题和布局
        items.add(new MultipleItem(7));
        items.add(new MultipleItem(1, "礼品卡", true));
        items.add(new MultipleItem(3, cdList));
        items.add(new MultipleItem(7));
        // The adapter and its click listener are created only once; later calls just swap in the
        // placeholder rows.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            adapter = new NewCardAdapter(items, bigCardHeight, smallCardHeight);
            if (mRcvCard != null) {
                mRcvCard.setLayoutManager(layoutManager);
                mRcvCard.setAdapter(adapter);
            }
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The fragment's own adapter is used rather than the callback parameter so
                    // getItem returns the typed MultipleItem.
                    MultipleItem item = NewCardFragment.this.adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.cv_gift_card:
                        case R.id.cv_member_card:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                // Member and gift card rows open the first card in the row;
                                // findCardByNo maps the number back to the full response entry.
                                openCardManagement(findCardByNo(item.getCardList().get(0).getCardNumber()));
                            }
                            break;
                        case R.id.iv_add_card:
                            // The add icon acts on the section title: member cards open the
                            // buy/bind sheet, gift cards open the bind-input screen after a login
                            // check.
                            if(!TextUtils.isEmpty(item.getTitle())){
                                if(item.getTitle().equals("会员卡")){
                                    showAddCardDialog();
                                }else if(item.getTitle().equals("礼品卡")){
                                    if(CommonUtils.isLogin(mContext)){
                                        Intent intent = new Intent(getContext(), CardBindInputActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                            break;
                        case R.id.iv_add_member_card:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                if(CommonUtils.isLogin(mContext)){
                                    showAddCardDialog();
                                }
                            }
                            break;
                        case R.id.iv_add_gift_card:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                if(CommonUtils.isLogin(mContext)) {
                                    Intent intent = new Intent(getContext(), CardBindInputActivity.class);
                                    startActivity(intent);
                                }
                            }
                            break;
                        case R.id.layout_left_gift_card:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                openCardManagement(findCardByNo(item.getCardList().get(0).getCardNumber()));
                            }
                            break;
                        case R.id.layout_right_gift_card:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                // The right slot opens the second card, which a two-card gift row
                                // holds.
                                openCardManagement(findCardByNo(item.getCardList().get(1).getCardNumber()));
                            }
                            break;
                        case R.id.layout_card_count:
                            if (!ClickTimeUtils.isFastDoubleClick()) {
                                // Type 6 (gift count) opens the list with type 2; type 5 (member
                                // count) opens it with type 1.
                                if (item.getItemType() == 6) {
                                    Intent intent = new Intent(mContext, CardListActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                } else if (item.getItemType() == 5) {
                                    Intent intent = new Intent(mContext, CardListActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // A recreated view brings a new RecyclerView while the adapter field survives, so the
            // adapter is reattached whenever the view's adapter differs.
            if (mRcvCard != null && mRcvCard.getAdapter() != adapter) {
                mRcvCard.setLayoutManager(new LinearLayoutManager(getContext()));
                mRcvCard.setAdapter(adapter);
            }
            adapter.setBigCardHeight(bigCardHeight);
            adapter.setSmallCardHeight(smallCardHeight);
            adapter.setNewData(items);
        }
        // Placeholder recharge rule: hidden when logged out; when logged in, shown if
        // isBuUserNoEmpty is true, otherwise shown only with a master card.
        if (CommonUtils.isLogin()) {
            if (CommonUtils.isBuUserNoEmpty()) {
                if (ivRecharge != null) {
                    ivRecharge.setVisibility(View.VISIBLE);
                }
            } else {
                if (CommonUtils.hasMasterCard()) {
                    if (ivRecharge != null) {
                        ivRecharge.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivRecharge != null) {
                        ivRecharge.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (ivRecharge != null) {
                ivRecharge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据卡号查找卡
     */
    public ResponseCardListBean.CardlistBean findCardByNo(String cardNo) {
        // Linear scan for an exact card number match; returns null when nothing is bound or the
        // card isn't in the latest response.
        if (cardListBean != null) {
            if (cardListBean.getCardlist() != null) {
                for (int i = 0; i < cardListBean.getCardlist().size(); i++) {
                    if (cardListBean.getCardlist().get(i).getCardNo().equals(cardNo)) {
                        return cardListBean.getCardlist().get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null card means the number wasn't found in the bound response, so the user is asked to
     * refresh instead of opening an empty screen.
     */
    public void openCardManagement(ResponseCardListBean.CardlistBean cardBean) {
        if (cardBean != null) {
            if (!ClickTimeUtils.isFastDoubleClick()) {
                Intent intent = new Intent(mContext, CardManagementActivity.class);
                intent.putExtra("card_bean", cardBean);
                startActivity(intent);
            }
        } else {
            ToastUtils.showShort("未找到此卡,请刷新重试");
        }
    }

    public void showAddCardDialog() {
        // A new sheet is built on every call and stored in the field so the button listeners can
        // dismiss it.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_add_card, null);
        TextView tvCardVip = (TextView) dialogView.findViewById(R.id.tv_card_vip);
        TextView tvBindCard = (TextView) dialogView.findViewById(R.id.tv_bind_card);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCardVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy and bind close the sheet only after the login check passes; otherwise the
                // sheet stays open.
                if (CommonUtils.isLogin(getContext())) {
                    bottomSheetDialog.dismiss();
                    Intent intent = new Intent(getContext(), CardBuyActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin(getContext())) {
                    bottomSheetDialog.dismiss();
                    Intent intent = new Intent(getContext(), CardBindActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is why the async callbacks and bind methods check the
        // views for null.
        unbinder.unbind();
    }

    /**
     * Sticky, so a change posted while this fragment wasn't registered still rebuilds the
     * placeholder on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CardChangeEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                initCardAdapter();
            }
        }
    }

    /**
     * Same login split as pull-to-refresh: logged out shows the placeholder, logged in reloads
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UserStateEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                if (!CommonUtils.isLogin()) {
                    initCardAdapter();
                } else {
                    loadCardList();
                }
            }
        }
    }

    /**
     * Not sticky, so only login changes posted while registered reload the list, and only when
     * isBuUserNoEmpty is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                if (CommonUtils.isBuUserNoEmpty()) {
                    loadCardList();
                }
            }
        }
    }

    /**
     * 加载H5链接
     */
    private void loadH5Link() {
        // The link JSON is read from preferences; an empty or missing value makes Gson return
        // null, leaving memberPowerUrl null.
        String linkStr = SPUtils.getInstance("h5_link")
                .getString("h5_link");
        ResponseH5LinkBean linkBean = new Gson().fromJson(linkStr, ResponseH5LinkBean.class);
        if (linkBean != null) {
            memberPowerUrl = linkBean.getMemberPower();
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right://会员权益
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", memberPowerUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_recharge://充值
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    // Logs an analytics event before opening payment.
                    com.umeng.analytics.MobclickAgent.onEvent(getContext(), "index_card_pay2");
                    openPayment();
                }
                break;

        }
    }

    private void openPayment() {
        // With no card number, payment opens with empty extras only when isBuUserNoEmpty is false
        // and the user has a master card; otherwise the tap does nothing.
        if (TextUtils.isEmpty(primaryCardNo)) {
            if (!CommonUtils.isBuUserNoEmpty()) {
                if (CommonUtils.hasMasterCard()) {
                    Intent intent = new Intent(getContext(), PaymentActivity.class);
                    intent.putExtra("card_number", "");
                    intent.putExtra("card_balance", "");
                    intent.putExtra("card_type", "");
                    intent.putExtra("is_primary", "");
                    intent.putExtra("card_pic", "");
                    startActivity(intent);
                }
            }
        } else {
            // The card is looked up again in the bound response so the balance, type and picture
            // sent match the latest data; a missing card opens nothing.
            ResponseCardListBean.CardlistBean cardBean = findCardByNo(primaryCardNo);
            if (cardBean != null) {
                try {
                    Intent intent = new Intent(getContext(), PaymentActivity.class);
                    String strAmount = cardBean.getBalanceAmount();
                    intent.putExtra("card_number", cardBean.getCardNo());
                    intent.putExtra("card_balance", strAmount);
                    intent.putExtra("card_type", cardBean.getCardType());
                    intent.putExtra("is_primary", "Y");
                    intent.putExtra("card_pic", cardBean.getPicUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
