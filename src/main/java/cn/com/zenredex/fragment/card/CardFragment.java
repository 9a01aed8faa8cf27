/*
 * Shows the signed-in user's member cards and gift cards in two RecyclerViews, each filled by
 * posting "cardAndGiftList" with type "1" or "2", parsing the reply with Gson and handing the card
 * list to MemberCardAdapter or GiftCardAdapter. Each list starts stacked through an item
 * decoration. Tapping a card after the first switches that list into select mode, and the rebind
 * that follows makes convert slide the rows while the decoration lays them flat; the collapse
 * controls put the stack back. memberState and giftState, the animation offsets and the shared
 * Handler are state that the decorations, adapters and click handlers all read and write.
 * Pull-to-refresh and EventBus events reload or clear both lists, and a separate request with type
 * "0" builds a typed section list for cardAdapter.
 */
package cn.com.zenredex.fragment.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardBindInputActivity;
import cn.com.zenredex.activity.card.CardBuyActivity;
import cn.com.zenredex.activity.card.CardManagementActivity;
import cn.com.zenredex.activity.card.CardRechargeActivity;
import cn.com.zenredex.activity.pay.PaymentActivity;
import cn.com.zenredex.adapter.card.CardAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.card.CardBean;
import cn.com.zenredex.model.card.MultipleItem;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 卡管理
 */

public class CardFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.sc_content)
    NestedScrollView sc_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    @BindView(R.id.iv_zk_card)
    ImageView iv_zk_card;
    @BindView(R.id.tv_zk_card)
    TextView tv_zk_card;
    @BindView(R.id.iv_zk_gift)
    ImageView iv_zk_gift;
    @BindView(R.id.tv_zk_gift)
    TextView tv_zk_gift;
    @BindView(R.id.rcv_member_main_card)
    RecyclerView rcv_member_main_card;
    @BindView(R.id.rcv_gift_main_card)
    RecyclerView rcv_gift_main_card;
    @BindView(R.id.tv_member_card_num)
    TextView tv_member_card_num;
    @BindView(R.id.tv_gift_card_num)
    TextView tv_gift_card_num;

    @BindView(R.id.viewLine01)
    View viewLine01;
    @BindView(R.id.viewLine02)
    View viewLine02;

    /**
     * Receives the section list from buildCardItems. Every use is behind a null check, so when no
     * adapter has been set, a type "0" reply is parsed but not displayed.
     */
    CardAdapter cardAdapter;
    MemberCardAdapter memberAdapter;
    GiftCardAdapter giftAdapter;

    @BindView(R.id.fl_member_card)
    CardView fl_member_card;
    @BindView(R.id.fl_gift_card)
    CardView fl_gift_card;


    /**
     * Pixel heights from computeCardSizes, passed to cardAdapter in buildCardItems before the new
     * items.
     */
    int smallCardHeight;//小卡的高度
    int bigCardHeight;//大卡的高度
    /**
     * Rebuilt from scratch on each type "0" reply, so no entries carry over between loads.
     */
    List<MultipleItem> items;

    /**
     * Holds whichever of the type "0", "1" or "2" replies was parsed last, since all three loaders
     * write this one field.
     */
    ResponseCardListBean cardListResponse;
    /**
     * Reset to empty at the start of buildCardItems, then set to the first card in list order that
     * is either an active primary "GL" card or any "GO" card.
     */
    String defaultCardNo;

    public CardFragment() {
        // Required empty public constructor
    }

    public static CardFragment newInstance() {
        CardFragment fragment = new CardFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card, container, false);
        // Binds the @BindView fields and the @OnClick handler. Every step below touches those
        // views, so binding must come first.
        unbinder = ButterKnife.bind(this, rootView);

        // Heights are computed before any load can start, so buildCardItems always finds them set.
        computeCardSizes();
        initRefreshAndClicks();

        loadH5Config();
        setClickListeners();

        // Both adapters start with an empty list. Rows appear only after loadCards delivers data.
        memberAdapter = new MemberCardAdapter(new ArrayList<>());
        rcv_member_main_card.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_member_main_card.setAdapter(memberAdapter);

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The state flips to 1 on every tap, including taps on row 0 that only open
                // CardManagementActivity, so such a tap also leaves the list open for its next
                // rebind.
                if (memberState == 0) {

                    memberState = 1;
                }

                // Row 0, the card shown in full, always opens CardManagementActivity with that
                // row's card as "card_bean". Other rows do so only once the list is already in
                // select mode.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), CardManagementActivity.class);
                    intent.putExtra("card_bean", memberAdapter.getItem(position));
                    startActivity(intent);
                } else {
                    if (memberAdapter.selectMode) {
                        Intent intent = new Intent(getActivity(), CardManagementActivity.class);
                        intent.putExtra("card_bean", memberAdapter.getItem(position));
                        startActivity(intent);
                    } else {
                        // First tap on a stacked card: every card is marked selected so that each
                        // row shows its selection control, and the list is scrolled to the top and
                        // put into select mode.
                        for (int iPos = 0; iPos < memberAdapter.getData().size(); iPos++) {
                            memberAdapter.getData().get(iPos).setSelect(true);
                        }

                        sc_content.scrollTo(0, 0);
                        memberAdapter.setSelectMode(true);
                        // convert in state 1 hides ll_card again when it binds row 0 and shows it
                        // when it binds the last row (cardCount - 1). showMemberCards hides it 600
                        // ms after new data arrives.
                        ll_card.setVisibility(View.VISIBLE);
                        // Rebinds every row, which runs convert with memberState 1 and makes the
                        // decoration recompute zero offsets, so the stack opens.
                        memberAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        tv_member_card_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Stacks the member cards while memberState is 0. From position 1 on, each card gets a
        // bottom offset of -167 dp (500 px on a 3x screen), so the next card is laid that far up
        // over it and each covered card keeps its top in view. Position 0 keeps its full height.
        // In any other state every offset is 0 and the cards lie one below another. Offsets are
        // read only when rows are laid out, so a state change shows only after the list is
        // rebound.
        rcv_member_main_card.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                AppLog.debug("rcv_member_main_card" + parent.getChildAdapterPosition(view));

                if (memberState == 0) {

                    outRect.bottom = -SizeUtils.dp2px(167);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.bottom = 0;
                    }
                } else {
                    outRect.bottom = 0;
                }


            }
        });

        //礼品卡列表
        giftAdapter = new GiftCardAdapter(new ArrayList<>());
        rcv_gift_main_card.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_gift_main_card.setAdapter(giftAdapter);

        // Same stacking as the member list, driven by giftState. Rows after the first get a bottom
        // offset of -167 dp, and row 0, as well as every row in any other state, gets 0.
        rcv_gift_main_card.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                AppLog.debug("rcv_member_main_card" + parent.getChildAdapterPosition(view));
                if (giftState == 0) {
                    outRect.bottom = -SizeUtils.dp2px(167);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.bottom = 0;
                    }
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        // Same flow as the member list click, using giftState and ll_gift. Unlike the member list,
        // it does not scroll the content back to the top.
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (giftState == 0) {
                    giftState = 1;
                }
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), CardManagementActivity.class);
                    intent.putExtra("card_bean", giftAdapter.getItem(position));
                    startActivity(intent);
                } else {
                    if (giftAdapter.selectMode) {
                        Intent intent = new Intent(getActivity(), CardManagementActivity.class);
                        intent.putExtra("card_bean", giftAdapter.getItem(position));
                        startActivity(intent);
                    } else {
                        for (int iPos = 0; iPos < giftAdapter.getData().size(); iPos++) {
                            giftAdapter.getData().get(iPos).setSelect(true);
                        }
                        giftAdapter.setSelectMode(true);
                        ll_gift.setVisibility(View.VISIBLE);
                        giftAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Sticky subscribers receive their last event during this call. The matching unregister is
        // in onDestroyView.
        EventBus.getDefault().register(this);//使用注解需要注册
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind so that no event handler reaches a view field after it has
        // been cleared. Each view created in onCreateView registers once and is unregistered here.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Sticky, so a pending CheckedFlag is applied as soon as onCreateView registers, which needs
     * both adapters already built. A true flag hides both counters, resets their text to 共0张,
     * empties both lists and shows the two placeholder cards. A false or null flag leaves the
     * screen unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag event) {
        if (event != null) {
            if (event.getChecked() == true) {
                tv_member_card_num.setVisibility(View.GONE);
                tv_gift_card_num.setVisibility(View.GONE);

                tv_member_card_num.setText("共0张");
                tv_gift_card_num.setText("共0张");


                // Passing null to setNewData gives the adapter an empty list, so no rows remain.
                memberAdapter.setNewData(null);
                fl_member_card.setVisibility(View.VISIBLE);

                giftAdapter.setNewData(null);
                fl_gift_card.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity();
    }

    @OnClick({R.id.item_small_card_bg, R.id.tv_recharge_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_small_card_bg:
            case R.id.tv_recharge_card:

                if (CommonUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getContext(), CardBuyActivity.class);
                    intent.putExtra("currentSelectCardPos", 0);//默认购卡页选中第一个
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Runs after onCreateView, so for a signed-in user the type "0" request from
     * initRefreshAndClicks is already in flight when these two loads start. When no user is signed
     * in, the counters stay hidden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (CommonUtils.isLogin()) {
            loadCards(1);
            loadCards(2);
        }
        tv_member_card_num.setVisibility(CommonUtils.isLogin() ? View.VISIBLE : View.GONE);
        tv_gift_card_num.setVisibility(CommonUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sticky like CheckedFlag. When enabled, both counters read 共0张 until the replies arrive. A
     * signed-out user gets empty lists with placeholders, while a signed-in user gets all three
     * loads again. The counters' visibility is left to loadCards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState toggleState) {
        if (toggleState != null) {
            if (toggleState.getEnabled()) {
                tv_member_card_num.setText("共0张");
                tv_gift_card_num.setText("共0张");
                if (!CommonUtils.isLogin()) {
                    memberAdapter.setNewData(null);
                    fl_member_card.setVisibility(View.VISIBLE);

                    giftAdapter.setNewData(null);
                    fl_gift_card.setVisibility(View.VISIBLE);
                } else {
                    loadMemberCards();
                    loadCards(1);
                    loadCards(2);
                }
            }
        }
    }

    /**
     * Not sticky, so only flags posted while this view is registered arrive. A true flag shows
     * both counters and, when CommonUtils.isBuUserNoEmpty() returns true, reloads all three lists.
     * loadCards then sets the counters' visibility again from the login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableFlag selectableFlag) {
        if (selectableFlag != null) {
            if (selectableFlag.getSelectable() == true) {
                tv_member_card_num.setVisibility(View.VISIBLE);
                tv_gift_card_num.setVisibility(View.VISIBLE);
                if (CommonUtils.isBuUserNoEmpty()) {
                    loadMemberCards();
                    loadCards(1);
                    loadCards(2);
                }
            }
        }
    }


    public void onLoadFailed() {
    }

    /**
     * Requests the combined list with type "0" and turns a reply with code "0" into cardAdapter's
     * section list through buildCardItems. Offline with cardAdapter set, it empties that adapter
     * and shows an empty view whose reload area calls this method again. Offline with no
     * cardAdapter, it returns without ending the refresh.
     */
    private void loadMemberCards() {
        if (!NetworkUtils.isConnected()) {
            if (cardAdapter != null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_empty_view_layout, null);
                LinearLayout llReload = view.findViewById(R.id.ll_reload);
                llReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMemberCards();
                    }
                });
                cardAdapter.setNewData(null);
                cardAdapter.setEmptyView(view);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            return;
        }
        PCCHttpUtils.postJson("cardAndGiftList", new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), "0"), "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE o, String errorMessage) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String bodyMsgCode, String bodyMsg, String bodyValue, String retultJson) {
                AppLog.info(bodyValue);
                // Only message code "0" is parsed. Any other code, like onError, just ends the
                // refresh and leaves the list as it was.
                if ("0".equals(bodyMsgCode)) {
                    Gson jsonParser = new Gson();
                    cardListResponse = jsonParser.fromJson(bodyValue, ResponseCardListBean.class);
                    if (cardListResponse != null) {
                        buildCardItems(cardListResponse);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Loads one list. Type 1 feeds the member list and any other value feeds the gift list, and
     * the type is sent as a string. Both memberState and giftState are reset to 0 first, so either
     * call restacks both lists at their next layout.
     */
    private void loadCards(int type) {
        memberState = 0;
        giftState = 0;
        tv_member_card_num.setVisibility(CommonUtils.isLogin() ? View.VISIBLE : View.GONE);
        tv_gift_card_num.setVisibility(CommonUtils.isLogin() ? View.VISIBLE : View.GONE);
        // Offline, the lists on screen are left unchanged and the refresh ends.
        if (!NetworkUtils.isConnected()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            onLoadFailed();
            return;
        }
        // The fragment's separator lines are hidden while a request is under way. showMemberCards
        // and showGiftCards show them again when a list has more than one card.
        viewLine01.setVisibility(View.GONE);
        viewLine02.setVisibility(View.GONE);
        PCCHttpUtils.postJson("cardAndGiftList", new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), String.valueOf(type)), "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE o, String errorMessage) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                onLoadFailed();
            }

            @Override
            public void onSuccess(String bodyMsgCode, String bodyMsg, String bodyValue, String retultJson) {
                AppLog.info(bodyValue);
                if ("0".equals(bodyMsgCode)) {
                    Gson jsonParser = new Gson();
                    cardListResponse = jsonParser.fromJson(bodyValue, ResponseCardListBean.class);
                    if (cardListResponse != null) {
                        // The type captured by the callback, not anything in the reply, decides
                        // which adapter receives the cards.
                        if (type == 1)
                            showMemberCards(cardListResponse);
                        else
                            showGiftCards(cardListResponse);

                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Puts a non-empty list into memberAdapter in stacked, non-select form. The first card is
     * marked selected, cardCount is set for convert, the placeholder is hidden and the counter
     * reads 共N张, so 3 cards give 共3张. An empty or missing list clears the adapter and shows the
     * placeholder instead.
     */
    private void showMemberCards(ResponseCardListBean responseCardListBean) {
        //放入新数据

        if ((responseCardListBean.getCardlist() != null && responseCardListBean.getCardlist().size() > 0)) {
            memberAdapter.setSelectMode(false);

            List<ResponseCardListBean.CardlistBean> cardlistBeanList = responseCardListBean.getCardlist();
            // Marking card 0 selected matches convert, which always shows the selection control on
            // row 0.
            cardlistBeanList.get(0).setSelect(true);
            // The count is set before the new data so that any binding of these rows reads the
            // matching count.
            memberAdapter.setCardCount(cardlistBeanList.size());
            memberAdapter.setNewData(cardlistBeanList);

            if (fl_member_card != null && tv_member_card_num != null) {
                fl_member_card.setVisibility(View.GONE);
                tv_member_card_num.setText("共" + responseCardListBean.getCardlist().size() + "张");
                getActivity();
            }


            // Shown only for more than one card. convert may hide it again when it binds row 1.
            if (responseCardListBean.getCardlist().size() > 1 && viewLine01 != null) {
                viewLine01.setVisibility(View.VISIBLE);
            }
            // Hides ll_card after 600 ms instead of at once. Any exception here, such as from a
            // view that unbind has cleared in the meantime, is swallowed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ll_card.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            }, 600);

        } else {
            // Kept inside a try so that a failure here does not stop onSuccess from going on to
            // end the refresh.
            try {
                memberAdapter.setCardCount(0);
                memberAdapter.setNewData(null);
                fl_member_card.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Works like showMemberCards for giftAdapter, except that ll_gift is hidden at once rather
     * than after a delay. The counter reads 共N张, and viewLine02 appears for two or more cards.
     */
    private void showGiftCards(ResponseCardListBean responseCardListBean) {
        //放入新数据
        if (ll_gift != null) {
            ll_gift.setVisibility(View.GONE);
        }
        if (responseCardListBean.getCardlist() != null && responseCardListBean.getCardlist().size() > 0) {


            giftAdapter.setSelectMode(false);

            List<ResponseCardListBean.CardlistBean> cardlistBeanList = responseCardListBean.getCardlist();
            cardlistBeanList.get(0).setSelect(true);
            giftAdapter.setCardCount(cardlistBeanList.size());
            giftAdapter.setNewData(cardlistBeanList);

            if (fl_gift_card != null && tv_gift_card_num != null) {
                fl_gift_card.setVisibility(View.GONE);
                tv_gift_card_num.setText("共" + responseCardListBean.getCardlist().size() + "张");
                getActivity();
            }
            if (responseCardListBean.getCardlist().size() > 1 && viewLine02 != null) {
                viewLine02.setVisibility(View.VISIBLE);
            }
        } else {

            giftAdapter.setCardCount(0);
            giftAdapter.setNewData(null);

            if (fl_gift_card != null) {
                fl_gift_card.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Walks the combined list once, counting and sampling cards by type, then builds the section
     * list. The member part is a type 7 entry, then a type 1 "会员卡" header flagged true only when
     * there are no active member cards, then a type 2 entry with the listed cards, then a type 5
     * count when there are at least 2. The gift part and a closing type 7 follow.
     */
    private void buildCardItems(ResponseCardListBean responseCardListBean) {
        defaultCardNo = "";
        List<CardBean> allMemberCards = new ArrayList<>();
        List<CardBean> allGiftCards = new ArrayList<>();
        List<CardBean> giftCards = new ArrayList<>();

        int totalMemberCardNum = 0;
        int totalGiftCardsNum = 0;

        if (responseCardListBean.getCardlist() != null && responseCardListBean.getCardlist().size() > 0) {
            for (int iPos = 0; iPos < responseCardListBean.getCardlist().size(); iPos++) {
                ResponseCardListBean.CardlistBean iPosCardlistBean = responseCardListBean.getCardlist().get(iPos);
                // Only "GL" and "GO" are handled. Cards of any other type are neither counted nor
                // listed.
                switch (iPosCardlistBean.getCardType()) {
                    case "GL": //会员卡
                        // A "GL" card counts only when its status is "Y", and is listed only when
                        // it is also primary, so allMemberCards can be shorter than the count. For
                        // example, three active cards with one primary give a count of 3 and one
                        // listed card.
                        if (iPosCardlistBean.getStatus().equals("Y")) {
                            totalMemberCardNum++;
                            if ("Y".equals(iPosCardlistBean.getIsPrimary()) && !TextUtils.isEmpty(iPosCardlistBean.getStatus())) {
                                allMemberCards.add(new CardBean(iPosCardlistBean.getBalanceAmount(), iPosCardlistBean.getCardNo(), iPosCardlistBean.getPicUrl(), true, true));
                                if (TextUtils.isEmpty(defaultCardNo)) {
                                    defaultCardNo = iPosCardlistBean.getCardNo();
                                }
                            }
                        }
                        break;
                    // Every "GO" card is counted whatever its status. The first two go to
                    // allGiftCards, the next two to giftCards, and any after the fourth are only
                    // counted. With 5 gift cards: allGiftCards 2, giftCards 2, count 5.
                    case "GO": //礼品卡
                        totalGiftCardsNum++;
                        if (TextUtils.isEmpty(defaultCardNo)) {
                            defaultCardNo = iPosCardlistBean.getCardNo();
                        }

                        if (allGiftCards.size() >= 2 && giftCards.size() < 2) {
                            giftCards.add(new CardBean(iPosCardlistBean.getBalanceAmount(), iPosCardlistBean.getCardNo(), iPosCardlistBean.getPicUrl(), false));
                        } else if (allGiftCards.size() >= 0 && allGiftCards.size() < 2) {
                            allGiftCards.add(new CardBean(iPosCardlistBean.getBalanceAmount(), iPosCardlistBean.getCardNo(), iPosCardlistBean.getPicUrl(), false));
                        }
                        break;
                }
            }
        }

        // Example for 3 active member cards (one primary) and 5 gift cards: 7, header 会员卡 false, 2
        // with one card, 5 with "3", 7, header 礼品卡 false, 4 with the first two gift cards, 4 with
        // the next two, 6 with "5", 7.
        items = new ArrayList<>();
        //设置会员卡部分
        items.add(new MultipleItem(7));
        if (totalMemberCardNum == 0) {
            items.add(new MultipleItem(1, "会员卡", true));
        } else if (totalMemberCardNum >= 1) {
            items.add(new MultipleItem(1, "会员卡", false));
        }
        items.add(new MultipleItem(2, allMemberCards));
        if (totalMemberCardNum >= 2) {
            items.add(new MultipleItem(5, String.valueOf(totalMemberCardNum)));
        }

        //设置礼品卡部分
        items.add(new MultipleItem(7));
        // With 0 or 1 gift cards the section uses a type 3 entry, and with 2 or more a type 4
        // entry. The header is flagged true only for 0.
        if (totalGiftCardsNum == 0) {
            items.add(new MultipleItem(1, "礼品卡", true));
            items.add(new MultipleItem(3, allGiftCards));
        } else if (totalGiftCardsNum == 1) {
            items.add(new MultipleItem(1, "礼品卡", false));
            items.add(new MultipleItem(3, allGiftCards));
        } else if (totalGiftCardsNum >= 2) {
            items.add(new MultipleItem(1, "礼品卡", false));
            items.add(new MultipleItem(4, allGiftCards));
        }
        // A second type 4 entry appears from the third gift card on. The type 6 count appears only
        // above 4 cards.
        if (totalGiftCardsNum > 2 && giftCards.size() > 0) {
            items.add(new MultipleItem(4, giftCards));
        }
        if (totalGiftCardsNum > 4) {//显示共几张卡
            items.add(new MultipleItem(6, String.valueOf(totalGiftCardsNum)));
        }
        items.add(new MultipleItem(7));

        if (cardAdapter != null) {
            cardAdapter.setBigCardHeight(bigCardHeight);
            cardAdapter.setSmallCardHeight(smallCardHeight);
            cardAdapter.setNewData(items);
        }
    }

    /**
     * Big card: screen width less 15 dp on each side, height = width / 1.5825688. Small card: two
     * per row with three 15 dp gaps, height = width / 1.53. On a 1080 px screen at 3x, 15 dp is 45
     * px, so a width of 990 gives a big height of 625, and (1080 - 135) / 2 = 472 gives a small
     * height of 308, both truncated to int.
     */
    private void computeCardSizes() {
        int spaceWidth = SizeUtils.dp2px(15) * 2;
        int cardWidth = ScreenUtils.getScreenWidth() - spaceWidth;
        bigCardHeight = (int) (cardWidth / 1.5825688f);

        int bigSpaceWidth = SizeUtils.dp2px(15) * 3;
        int smallCardWidth = (ScreenUtils.getScreenWidth() - bigSpaceWidth) / 2;
        smallCardHeight = (int) (smallCardWidth / 1.53f);
    }


    /**
     * Starts the type "0" load when a user is signed in and wires both collapse controls (text and
     * icon) for each list. Pull-to-refresh reloads only the two card lists, and load-more is off.
     */
    private void initRefreshAndClicks() {
        if (CommonUtils.isLogin()) {
            loadMemberCards();
        }

        tv_zk_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMemberSelection();
            }
        });
        iv_zk_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMemberSelection();
            }
        });

        tv_zk_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetGiftSelection();
            }
        });
        iv_zk_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetGiftSelection();
            }
        });
        refreshLayout.setEnableLoadMore(false); //关闭上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener's parameter shadows the field of the same name, so finishRefresh
                // here acts on the layout that was passed in.
                if (!CommonUtils.isLogin()) {
                    ToastUtils.showShort("你没有登录");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    loadCards(1);
                    loadCards(2);
                }
            }
        });
    }


    /**
     * Parses the JSON stored under key "h5_link" in the "h5_link" preferences file into
     * ResponseH5LinkBean. The null check keeps a null result from reaching getMemberPower.
     */
    private void loadH5Config() {
        SPUtils h5LinkSpUtils = SPUtils.getInstance("h5_link");
        String h5LinkBean = h5LinkSpUtils.getString("h5_link");
        Gson jsonParser = new Gson();
        ResponseH5LinkBean responseH5LinkBean = jsonParser.fromJson(h5LinkBean, ResponseH5LinkBean.class);
        if (responseH5LinkBean != null) {
            responseH5LinkBean.getMemberPower();
        }
    }

    /**
     * For placeholder taps, the member placeholder posts
     * CardAndCouponFragment.TabSwitchEvent(true) when CommonUtils.isLogin() passes. The gift
     * placeholder opens CardBindInputActivity when CommonUtils.isLogin(getActivity()) passes.
     */
    private void setClickListeners() {
        fl_member_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    EventBus.getDefault().post(new CardAndCouponFragment.TabSwitchEvent(true));
                }
                return;
            }
        });

        fl_gift_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getContext(), CardBindInputActivity.class);
                    startActivity(intent);
                }
                return;
            }
        });
    }

    /**
     * Collapse action for the member list. It clears every selection flag, returns memberState to
     * 0 and leaves select mode, then rebinds so the decoration stacks the rows again and convert
     * resets the offsets. Row 0 still shows its selection control, because convert always shows it
     * there.
     */
    private void resetMemberSelection() {
        for (int iPos = 0; iPos < memberAdapter.getData().size(); iPos++) {
            memberAdapter.getData().get(iPos).setSelect(false);
        }
        memberState = 0;
        ll_card.setVisibility(View.GONE);
        memberAdapter.setSelectMode(false);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Same as resetMemberSelection for the gift list. Afterwards convert hides the selection
     * control on every row, row 0 included, since gift rows follow isSelect alone.
     */
    private void resetGiftSelection() {
        for (int iPos = 0; iPos < giftAdapter.getData().size(); iPos++) {
            giftAdapter.getData().get(iPos).setSelect(false);
        }
        giftState = 0;
        ll_gift.setVisibility(View.GONE);
        giftAdapter.setSelectMode(false);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Created with the Looper of the thread that constructs the fragment. The delayed animation
     * returns and the delayed ll_card hide in showMemberCards all run through it.
     */
    private Handler handler = new Handler();
    /**
     * 0 means stacked, with rows overlapped by the decoration. 1 is set by a row tap and lays the
     * rows flat while convert slides them. convert also handles 2, which moves rows back to rest.
     * loadCards and resetMemberSelection reset it to 0.
     */
    private int memberState = 0;
    /**
     * Upward slide, in px, for the next member row bound in state 1. It starts at 400 and grows by
     * 600 per row, so rows 1, 2 and 3 move up 400, 1000 and 1600 px. Only a binding in state 0
     * resets it.
     */
    int memberOffset = 400;
    /**
     * Horizontal scale applied during the slide. GiftCardAdapter uses this same value for its
     * rows.
     */
    float memberScale = 1.03f;

    /**
     * Binds member cards to the row layout. Besides filling each row, convert drives the
     * unstacking animation and changes fragment views (ll_card and the fragment's viewLine01), so
     * the order in which rows are bound matters.
     */
    class MemberCardAdapter extends BaseQuickAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {
        private int cardCount = 0;


        public MemberCardAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
            super(R.layout.item_card, data);
        }


        /**
         * Set by showMemberCards. convert uses cardCount - 1 to recognise the last row and
         * cardCount > 1 for the separator.
         */
        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        /**
         * Read by the fragment's item click listener, and by GiftCardAdapter to choose its
         * animation pace.
         */
        private boolean selectMode = false;

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
            if (memberState == 0) {
                memberOffset = 400;
                memberScale = 1.03f;
            }
            if (memberState == 1) {
                if (helper.getLayoutPosition() == 0) {
                    ll_card.setVisibility(View.GONE);
                }
                if (helper.getLayoutPosition() != 0) {
                    // Each non-first row slides up by the current offset while widening to
                    // memberScale over 700 ms. 800 ms later, a posted task slides it back to 0 and
                    // scale 1 over 900 ms. The offset then grows, so rows further down travel
                    // farther.
                    ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(-memberOffset).scaleX(memberScale).setDuration(700).setInterpolator(new AccelerateInterpolator());
                    memberOffset += 600;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(0).scaleX(1f).setDuration(900).setInterpolator(new AccelerateInterpolator());
                        }
                    }, 800);

                    // Binding the last row shows the select bar ll_card again, after row 0, bound
                    // earlier in a full rebind, hid it.
                    if (helper.getLayoutPosition() == cardCount - 1) {
                        ll_card.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (memberState == 2) {
                // State 2 returns each row to translation 0 and scale 1 over 500 ms and shows
                // ll_card.
                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(0).scaleX(1f).setDuration(500).setInterpolator(new AccelerateInterpolator());
                ll_card.setVisibility(View.VISIBLE);
            }
            if (item != null) {
                FrameLayout fl_pcc_card_rl = helper.getView(R.id.fl_member_card);
                ImageView item_small_card_bg = helper.getView(R.id.item_small_card_bg);
                ImageView item_big_card_bg = helper.getView(R.id.item_big_card_bg);
                ImageView item_card_selected = helper.getView(R.id.item_card_selected);
                TextView item_big_card_money = helper.getView(R.id.item_big_card_money);
                TextView item_big_card_no = helper.getView(R.id.item_big_card_no);
                TextView item_sleep = helper.getView(R.id.tv_recharge_card);
                View item_big_card_top_blank = helper.getView(R.id.item_big_card_top_blank);
                View viewLine01 = helper.getView(R.id.viewLine01);
                item_card_selected.setVisibility(View.GONE);
                // Row 0 always shows its selection control. Other rows show it only when marked
                // selected.
                if (helper.getLayoutPosition() == 0) {
                    item_card_selected.setVisibility(View.VISIBLE);
                } else {
                    if (item.isSelect()) {
                        item_card_selected.setVisibility(View.VISIBLE);
                    } else {
                        item_card_selected.setVisibility(View.GONE);
                    }
                }
                // The row's own line shows only outside select mode. With more than one card, the
                // fragment's viewLine01 follows the same rule, and binding row 1 hides both, so
                // the final state depends on which row was bound last.
                if (selectMode) {
                    viewLine01.setVisibility(View.GONE);
                } else {
                    viewLine01.setVisibility(View.VISIBLE);
                }
                if (cardCount > 1) {
                    CardFragment.this.viewLine01.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                }
                if (helper.getLayoutPosition() == 1) {
                    viewLine01.setVisibility(View.GONE);
                    CardFragment.this.viewLine01.setVisibility(View.GONE);
                }

                View item_card_tip_container = helper.getView(R.id.item_card_tip_container);
                // The tip area is hidden on row 0 and shown on all other rows. Only row 0 shows
                // the big background.
                item_card_tip_container.setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);

                item_big_card_bg.setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
                item_small_card_bg.setVisibility(View.VISIBLE);
                item_big_card_top_blank.setVisibility(View.GONE);
                item_big_card_money.setText("¥" + item.getBalanceAmount());
                // Shows the last four characters of the card number after "尾号". For example,
                // "6200123456789012" shows "9012".
                item_big_card_no.setText("尾号" + item.getCardNo().substring(item.getCardNo().length() - 4));
                Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(item_small_card_bg);

                // Status "S" marks a sleeping card. Its button reads 休眠 with the white style, the
                // mask is shown at alpha 130, and taps on the button do nothing. Other cards read
                // 充值 with the yellow style, and their mask is hidden.
                boolean isSleepCard = "S".equals(item.getStatus());

                item_sleep.setText((isSleepCard ? "休眠" : "充值"));
                item_sleep.setBackgroundResource(isSleepCard ? R.drawable.bg_btn_gradient_card_white : R.drawable.bg_btn_gradient_card_yellow);
                item_sleep.setTextColor(getResources().getColor(isSleepCard ? R.color.white_6522F8 : R.color.yellow_DEBD71));

                item_sleep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isSleepCard) {
                            // A card number of exactly 16 characters gets a dialog whose listener
                            // opens CardBuyActivity. Any other length opens CardRechargeActivity
                            // with the card as "card_bean".
                            if (item.getCardNo().length() == 16) {
                                DialogHelper.showAlertDialog(getContext(), "提示", "此旧卡不可充值，您可以在线购买新卡", "购卡", "取消", new DialogClickListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        navigateTo(CardBuyActivity.class);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(getContext(), CardRechargeActivity.class);
                                intent.putExtra("card_bean", item);
                                startActivity(intent);
                            }
                        }
                    }
                });

                View item_sleep_mask = helper.getView(R.id.item_sleep_mask);
                item_sleep_mask.setVisibility(isSleepCard ? View.VISIBLE : View.GONE);
                item_sleep_mask.getBackground().setAlpha(isSleepCard ? 130 : 254);//透明度

                // The selection control opens PaymentActivity with this card's number, balance,
                // type and picture, plus is_from_card_manage true. is_primary is always sent as
                // "Y". Exceptions are printed and swallowed.
                item_card_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String cardNum = item.getCardNo();
                            String cardBalance = item.getBalanceAmount();

                            Intent intent = new Intent(getContext(), PaymentActivity.class);
                            intent.putExtra("card_number", cardNum);
                            intent.putExtra("card_balance", cardBalance);
                            intent.putExtra("card_type", item.getCardType());
                            intent.putExtra("is_primary", "Y");
                            intent.putExtra("card_pic", item.getPicUrl());
                            intent.putExtra("is_from_card_manage", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    /**
     * Same meaning as memberState, for the gift list. loadCards and resetGiftSelection reset it to
     * 0.
     */
    private int giftState = 0;
    /**
     * giftUnselectedOffset starts at 400 and grows by 500 per row. It is used while the member
     * list is not in select mode. giftSelectedOffset starts at 250 and grows by 300, and is used
     * while the member list is in select mode.
     */
    int giftUnselectedOffset = 400;
    int giftSelectedOffset = 250;
    float giftScale;

    /**
     * Binds gift cards to the same row layout as MemberCardAdapter, with the button hidden. Its
     * state 1 animation depends on whether the member list is in select mode.
     */
    class GiftCardAdapter extends BaseQuickAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {
        private int cardCount = 0;

        public GiftCardAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
            super(R.layout.item_card, data);
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        private boolean selectMode = false;

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
            if (giftState == 0) {
                giftUnselectedOffset = 400;
                giftSelectedOffset = 250;
                giftScale = 1.03f;
            }
            if (giftState == 1) {
                // With more than one card, binding row 0 hides ll_gift. With exactly one card,
                // ll_gift is left as it is.
                if (helper.getLayoutPosition() == 0) {
                    if (cardCount != 1) {
                        ll_gift.setVisibility(View.GONE);
                    }
                }
                if (helper.getLayoutPosition() != 0) {
                    // Two paces. When the member list is not in select mode, the offset runs from
                    // 400 with +500 per row, 700 ms up, then back after 800 ms over 900 ms; with
                    // three cards, rows 1 and 2 move up 400 and 900 px. Otherwise the offset runs
                    // from 250 with +300 per row, 600 ms up, then back after 1300 ms over 1000 ms.
                    if (!memberAdapter.selectMode) {
                        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(-giftUnselectedOffset).scaleX(memberScale).setDuration(700).setInterpolator(new AccelerateInterpolator());
                        giftUnselectedOffset += 500;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(0).scaleX(1f).setDuration(900).setInterpolator(new AccelerateInterpolator());
                            }
                        }, 800);
                    } else {
                        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(-giftSelectedOffset).scaleX(memberScale).setDuration(600).setInterpolator(new AccelerateInterpolator());
                        giftSelectedOffset += 300;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(0).scaleX(1f).setDuration(1000).setInterpolator(new AccelerateInterpolator());
                            }
                        }, 1300);
                    }

                    if (helper.getLayoutPosition() == cardCount - 1) {
                        ll_gift.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (giftState == 2) {
                ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(helper.getConvertView()).translationY(0).scaleX(1f).setDuration(500).setInterpolator(new AccelerateInterpolator());
                ll_gift.setVisibility(View.VISIBLE);
            }
            if (item != null) {

                FrameLayout fl_pcc_card_rl = helper.getView(R.id.fl_member_card);
                ImageView item_small_card_bg = helper.getView(R.id.item_small_card_bg);
                ImageView item_big_card_bg = helper.getView(R.id.item_big_card_bg);
                ImageView item_card_selected = helper.getView(R.id.item_card_selected);
                TextView item_big_card_money = helper.getView(R.id.item_big_card_money);
                TextView item_big_card_no = helper.getView(R.id.item_big_card_no);
                TextView item_sleep = helper.getView(R.id.tv_recharge_card);
                View item_big_card_top_blank = helper.getView(R.id.item_big_card_top_blank);
                View viewLine01 = helper.getView(R.id.viewLine01);
                if (selectMode) {
                    viewLine01.setVisibility(View.GONE);
                } else {
                    viewLine01.setVisibility(View.VISIBLE);
                }
                if (helper.getLayoutPosition() == 1) {
                    viewLine01.setVisibility(View.GONE);
                }
                // viewLine02 is the fragment's gift separator. With more than one card it shows
                // only outside select mode.
                if (cardCount > 1) {
                    viewLine02.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                }
                View item_card_tip_container = helper.getView(R.id.item_card_tip_container);
                item_card_tip_container.setVisibility(helper.getLayoutPosition() != 0 ? View.VISIBLE : View.GONE);

                // Unlike the member list, row 0 here also follows isSelect.
                item_card_selected.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                item_big_card_top_blank.setVisibility(View.GONE);
                item_big_card_bg.setVisibility(View.GONE);
                // The button is hidden for gift cards, and its listener below does nothing.
                item_sleep.setVisibility(View.GONE);
                item_small_card_bg.setVisibility(View.VISIBLE);
                item_big_card_money.setText("¥" + item.getBalanceAmount());
                item_big_card_no.setText("尾号" + item.getCardNo().substring(item.getCardNo().length() - 4));//只显示后4位
                Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(item_small_card_bg);

                item_sleep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Same payment launch as the member list, with is_primary also sent as "Y".
                item_card_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String cardNum = item.getCardNo();
                            String cardBalance = item.getBalanceAmount();

                            Intent intent = new Intent(getContext(), PaymentActivity.class);
                            intent.putExtra("card_number", cardNum);
                            intent.putExtra("card_balance", cardBalance);
                            intent.putExtra("card_type", item.getCardType());
                            intent.putExtra("is_primary", "Y");
                            intent.putExtra("card_pic", item.getPicUrl());
                            intent.putExtra("is_from_card_manage", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
