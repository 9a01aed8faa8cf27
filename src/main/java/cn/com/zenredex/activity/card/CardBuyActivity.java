/*
 * Lets the user pick a membership card cover and a card denomination, then starts a purchase.
 * onCreate reads the preselected cover from the intent, builds the views and sends two requests.
 * One fills the horizontal cover list and moves selectedCoverIndex to the cover whose picUrl
 * matches currentCardId. The other fills the denomination lists: the first returned item goes to
 * the coupon tab and the rest to rv_card, with the second item preselected. Each selection
 * rewrites the shared fields selectedCardId, selectedPrice, selectedCardType and introList.
 * Confirm reads those fields and either posts the order and opens CashierActivity, or hands the
 * request bean to CardOptimizeActivity.
 */
package cn.com.zenredex.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.adapter.card.CardBuyAdapter;
import cn.com.zenredex.adapter.pay.RechargeDescAdapter;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestCardBuyBean;
import cn.com.zenredex.model.request.RequestCardCoverBean;
import cn.com.zenredex.model.request.RequestRechargeListBean;
import cn.com.zenredex.model.response.ResponseCardBuyBean;
import cn.com.zenredex.model.response.ResponseCardCoverBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.ResponseRechargeListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * PCC会员卡-购买卡片
 */

public class CardBuyActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_description)
    RecyclerView rvDescription;
    @BindView(R.id.cardScrollView)
    RecyclerView mCardScrollView;
    @BindView(R.id.rv_card)
    RecyclerView rv_card;
    @BindView(R.id.tv_coupons_card)
    TextView tvCouponsCard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RelativeLayout rv_content;
    /**
     * Shown when a regular card item is the current selection (setInterestVisibility(1)); tapping
     * it opens the intro dialog.
     */
    @BindView(R.id.tv_interests1)
    TextView tv_interests1;
    /**
     * Shown instead of tv_interests1 when the coupon tab is selected (setInterestVisibility(2));
     * also a click target for the intro dialog.
     */
    @BindView(R.id.linear_interests2)
    TextView linear_interests2;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.iv_zk)
    ImageView ivZk;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.iv_card)
    ImageView iv_card;
    /**
     * Adapter for the horizontal cover strip; its item at selectedCoverIndex supplies the cover id
     * sent with the order.
     */
    private CardBuyAdapter  coverAdapter;
    private RechargeDescAdapter descAdapter;
    /**
     * Created in onCreate over the same cardItems list that showDiscountList fills, so both refer
     * to one list instance.
     */
    private CardListAdapter cardAdapter;
    /**
     * Holds the full content list of the last discount response, before it is split into
     * firstTabCards and cardItems.
     */
    private List<ResponseRechargeListBean.ContentBean> contentList;//卡数据集合
    private String selectedCardId; //选择某个卡后的Id
    private String selectedPrice; //选择某个卡的价格
    private String selectedCardType;//选择某个卡的类型
    private String clauseUrl; 
    /**
     * Receives only the first item of the discount response; selectFirstTab reads element 0 and
     * the coupon tab shows its name.
     */
    private List<ResponseRechargeListBean.ContentBean> firstTabCards = new ArrayList<>();
    /**
     * Every item after the first in the discount response, in response order; the three tab
     * buttons index into it with 0, 1 and 2.
     */
    private List<ResponseRechargeListBean.ContentBean> cardItems = new ArrayList<>();
    /**
     * Set only by selectCardTab; adapter clicks and the default selection in showDiscountList
     * leave it unchanged.
     */
    private int selectedCardIndex = -1; 
    /**
     * Index into coverAdapter's data, with -1 meaning no cover chosen. It starts from the
     * currentSelectCardPos extra and changes on a cover click or a picUrl match. The confirm path
     * through CardOptimizeActivity refuses to continue while it is negative.
     */
    int selectedCoverIndex = -1;

    /**
     * type 1 shows the first interest view and 2 the second; any other value hides both.
     * INVISIBLE, not GONE, so the layout keeps their space.
     */
    private void setInterestVisibility(int type) {
        tv_interests1.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        linear_interests2.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Selects the coupon tab, the first item of the discount response, in place of a regular card
     * item.
     */
    private void selectFirstTab() {
        try {
            // Clears every list highlight, because the coupon tab and the list items are mutually
            // exclusive selections.
            for (ResponseRechargeListBean.ContentBean bean : cardAdapter.getData()) {
                bean.setSelect(false);
            }
            cardAdapter.notifyDataSetChanged();

            // The coupon tab takes the same _10 background and color_8 text that CardListAdapter
            // gives a selected list item.
            tvCouponsCard.setBackgroundResource(R.drawable.shape_round_6fe0be_10);
            tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_8));
            setInterestVisibility(2);
            // If the discount response has not filled firstTabCards yet, get(0) throws. The catch
            // then ends the method after the list highlights have already been cleared.
            tvCouponsCard.setText(firstTabCards.get(0).getName());
            selectedCardId = firstTabCards.get(0).getId();
            selectedPrice = firstTabCards.get(0).getDenomination();
            tvSum.setText("¥" + selectedPrice);
            selectedCardType = firstTabCards.get(0).getCardType();

            // intro holds a JSON array of strings. For example, ["a","b"] becomes a two-element
            // list that feeds the description adapter and, later, the coupon dialog text.
            String intro = firstTabCards.get(0).getIntro();
            introList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            descAdapter.setNewData(introList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is a position in cardItems, passed as 0, 1 or 2 by the three tab buttons. It mirrors
     * the rv_card item click, but also records selectedCardIndex.
     */
    private void selectCardTab(int type) {
        try {
            // The lookup runs before any state changes, so an index past the end of cardItems
            // throws into the catch and leaves the previous selection intact.
            ResponseRechargeListBean.ContentBean selectedBean = cardItems.get(type);
            selectedCardIndex = type;
            for (ResponseRechargeListBean.ContentBean bean : cardAdapter.getData()) {
                bean.setSelect(false);
            }
            selectedBean.setSelect(true);
            cardAdapter.notifyDataSetChanged();

            // Gives the coupon tab the unselected style, the reverse of selectFirstTab, because a
            // list item now holds the selection.
            tvCouponsCard.setBackgroundResource(R.drawable.shape_round_6fe0be);

            tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_c));

            setInterestVisibility(1);
            selectedCardId = cardItems.get(selectedCardIndex).getId();
            selectedPrice = cardItems.get(selectedCardIndex).getDenomination();
            tvSum.setText("¥" + selectedPrice);
            selectedCardType = cardItems.get(selectedCardIndex).getCardType();
            String intro = cardItems.get(selectedCardIndex).getIntro();
            introList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
            descAdapter.setNewData(introList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the purchase request and opens the cashier once the server returns an order number.
     */
    private void submitCardOrder() {
        try {
            RequestCardBuyBean bean = buildCardBuyRequest();
            PCCHttpUtils.postJson("createBuyCardOrder", getActivityRef(), bean, "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String data, String flowNo) {
                    // The request counts as accepted only when code is the string "0"; any other
                    // code shows the server message as a failure toast.
                    if ("0".equals(code)) {
                        AppLog.json(data);
                        ResponseCardBuyBean responseCardBuyBean = new Gson().fromJson(data, ResponseCardBuyBean.class);
                        if (responseCardBuyBean != null) {
                            String mOrderNo = responseCardBuyBean.getOrderNo();
                            // An empty or missing order number ends the flow silently, with no
                            // toast and no navigation.
                            if (!TextUtils.isEmpty(mOrderNo)) {
                                // Sets the default payment choice to 1 before the cashier opens,
                                // so CashierActivity can read it as the preset.
                                CommonUtils.setDefaultPay(1);
                                Intent intent = new Intent(getActivityRef(), CashierActivity.class);
                                intent.putExtra("order_number", mOrderNo);
                                intent.putExtra("cash_type", getString(R.string.str_love_card_recharge));
                                // The price extra is the denomination string selected at submit
                                // time, for example "100", not a value returned by the server.
                                intent.putExtra("price", selectedPrice);
                                // The discount extras are added only when the response carries a
                                // payDiscounts object; otherwise CashierActivity receives no such
                                // keys.
                                if (responseCardBuyBean.getPayDiscounts() != null) {
                                    intent.putExtra("union_pay_discounts", responseCardBuyBean.getPayDiscounts().getUnionpay_discounts());
                                    intent.putExtra("android_pay_discounts", responseCardBuyBean.getPayDiscounts().getAndroid_pay_discounts());
                                }
                                startActivity(intent);
                            }
                        }
                    } else {
                        PCCToastUtils.showFail(message);
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Fetches the available card covers and preselects the one that matches the intent extras.
     */
    private void loadCardCovers() {
        try {
            PCCHttpUtils.postJson("cardCoverList", new RequestCardCoverBean(), "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String data, String flowNo) {
                    try {
                        AppLog.info(data);
                        if ("0".equals(code)) {
                            List<ResponseCardCoverBean> list = new Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<ResponseCardCoverBean>>() {}.getType());
                            if (list != null && list.size() > 0) {
                                coverAdapter.setNewData(list);
                                // The matching and highlighting run only when there are at least
                                // two covers. With exactly one, the list is shown but
                                // selectedCoverIndex keeps the value from the intent.
                                if (list.size() > 1) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // Compares each cover's picUrl with the
                                        // currentSelectCardId extra. When several match, the last
                                        // one wins; with no match, the index from the
                                        // currentSelectCardPos extra stays.
                                        if (list.get(i).getPicUrl().equals(currentCardId)) {
                                            selectedCoverIndex = i;
                                        }
                                    }
                                    // The cover title, large image and shadow all come from
                                    // selectedCoverIndex, so they stay consistent with the cover
                                    // id that buildCardBuyRequest will send.
                                    tvBarTitle.setText(list.get(selectedCoverIndex).getName());

                                    loadCoverImage(coverAdapter.getData().get(selectedCoverIndex).getPicUrl());

                                    coverAdapter.getData().get(selectedCoverIndex).setShadow(true);
                                    coverAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing. Both stay null until a discount item
     * has been selected, so confirm does nothing before the list loads.
     */
    private boolean isBuyInfoValid() {
        if (TextUtils.isEmpty(selectedPrice)) {
            return false;
        } else if (TextUtils.isEmpty(selectedCardId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests the denomination list and hands a parsed response with code "0" to
     * showDiscountList; responses with other codes are dropped without feedback.
     */
    private void loadCardDiscounts() {
        try {
            PCCHttpUtils.postJson("cardDiscount", new RequestRechargeListBean("1"), "", null, new PCCCallback() {
                @Override
                public void onSuccess(String code, String message, String data, String flowNo) {
                    AppLog.info(data);
                    if ("0".equals(code)) {
                        ResponseRechargeListBean result = new Gson().fromJson(data, ResponseRechargeListBean.class);
                        try {
                            // showDiscountList declares JSONException, so the call needs this
                            // catch even though the method handles its own exceptions internally.
                            showDiscountList(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE openAPIResponse, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the purchase payload from the selected cover, the current selection fields and the
     * user profile cached under "pcc"/"user_info". It requires selectedCoverIndex to be a valid
     * cover position and a stored user_info entry; both lookups happen before the bean is created.
     * The argument order must match the RequestCardBuyBean constructor: the mobile number fills
     * two slots, and the stored password bytes pass through Des3Util.encode3DesBase64. Year, month
     * and day come from CommonUtils at call time.
     */
    @NonNull
    private RequestCardBuyBean buildCardBuyRequest() {
        int memberCardPicPos = selectedCoverIndex;
        String memberCardPicId = coverAdapter.getData().get(memberCardPicPos).getId(); //会员卡图片id
        String jsonData = SPUtils.getInstance("pcc").getString("user_info");
        UserLoginResponse response = new Gson().fromJson(jsonData, UserLoginResponse.class);

        return new RequestCardBuyBean(
                response.getMobile(),//电话
                selectedCardType,//卡类型
                selectedPrice,//面值
                memberCardPicId,//会员卡图片id
                selectedCardId,//卡面值id
                response.getMobile(),//电话
                Des3Util.encode3DesBase64(CommonUtils.getPassword().getBytes()),//密码
                response.getSex(),
                CommonUtils.getYear(),
                CommonUtils.getMonth(),
                CommonUtils.getDay(),
                response.getNickName(),
                response.getGender(),
                response.getGivenName(),
                response.getFamilyName(),
                response.getEmail());

    }

    /**
     * Sets up the horizontal cover strip with an empty list; loadCardCovers fills it later through
     * setNewData.
     */
    private void initCoverList() {
        ArrayList<ResponseCardCoverBean> list = new ArrayList<>();
        coverAdapter = new CardBuyAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mCardScrollView.setLayoutManager(layoutManager);
        mCardScrollView.setAdapter(coverAdapter);
        coverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap moves the selection and the shadow together. All shadows are cleared
                // first, so only the tapped cover ends up highlighted.
                selectedCoverIndex = position;
                List<ResponseCardCoverBean> data = coverAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setShadow(false);
                }
                coverAdapter.getData().get(position).setShadow(true);
                coverAdapter.notifyDataSetChanged();
                tvBarTitle.setText(coverAdapter.getData().get(position).getName());
                // The large preview and the toolbar title follow the tapped cover immediately,
                // without a network call.
                loadCoverImage(coverAdapter.getData().get(position).getPicUrl());
            }
        });
    }

    /**
     * The description list starts empty and gets a header view above the intro lines. Each
     * selection replaces its data with the parsed intro.
     */
    private void initDescList() {
        ArrayList<String> list = new ArrayList<>();
        descAdapter = new RechargeDescAdapter(list);
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_card_list, null);
        descAdapter.addHeaderView(headerView);
        rvDescription.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        rvDescription.setAdapter(descAdapter);
    }

    /**
     * Reads the terms link from the H5 link JSON cached in SPUtils. If nothing is cached,
     * clauseUrl stays null and des_more opens WebViewActivity with a null url extra.
     */
    private void loadClause() {
        String linkJson = SPUtils.getInstance("h5_link").getString("h5_link");
        ResponseH5LinkBean responseH5LinkBean = new Gson().fromJson(linkJson, ResponseH5LinkBean.class);
        if (responseH5LinkBean != null) {
            clauseUrl = responseH5LinkBean.getCluase();
        }
    }

    private void initTitleBar() {
        tvBarTitle.setText("购会员卡");
        tvRight.setText(getString(R.string.str_binding_exist_member_card));
        tvRight.setVisibility(View.INVISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: loadClause and the adapters must be ready before the network callbacks and
     * click handlers use clauseUrl, coverAdapter or descAdapter.
     */
    private void initViews() {
        initTitleBar();
        loadClause();
        initCoverList();
        initDescList();

        // The agreement box starts checked, so confirm is enabled from the start. Unchecking it
        // disables confirm until it is checked again.
        cbAgree.setChecked(true);
        tvConfirm.setEnabled(true);

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setEnabled(isChecked);
            }
        });
    }

    /**
     * Widens the dialog to 90% of the display width, for example 1080 px gives 972. It is called
     * after show(), when the dialog window exists.
     */
    private void resizeDialog(AlertDialog dlg) {
        Display display = getWindowManager().getDefaultDisplay();
        Window window = dlg.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);
            dlg.getWindow().setAttributes(lp);
        }
    }

    /**
     * Splits the response list by position: index 0 goes to firstTabCards and every later item to
     * cardItems. Both lists are appended to and never cleared. For items [A,B,C,D], the coupon tab
     * gets A, and B, C and D fill the list with B preselected.
     */
    private void showDiscountList(ResponseRechargeListBean responseRechargeListBean) throws JSONException {
        if (responseRechargeListBean != null) {
            try {
                List<ResponseRechargeListBean.ContentBean> list = responseRechargeListBean.getContent();
                if (list != null) {
                    contentList = list;
                    if (contentList != null && contentList.size() > 0) {
                        for (int i = 0; i < contentList.size(); i++) {
                            if (i == 0) {
                                firstTabCards.add(contentList.get(i));
                            } else {
                                cardItems.add(contentList.get(i));
                            }
                        }
                        // With only one item in the response, cardItems is empty, so this get(0)
                        // throws and the catch skips the rest of the setup.
                        cardItems.get(0).setSelect(true);
                        // Only the first two list items stay visible by default; the rest are
                        // hidden until the ll_zk toggle expands the list. With B, C and D, D
                        // starts hidden.
                        for (int i = 0; i < cardItems.size(); i++) {
                            if (i < 2) {
                                cardItems.get(i).setHideView(false);
                            } else {
                                cardItems.get(i).setHideView(true);
                            }
                        }
                        // Passes the same cardItems instance the adapter was built with, so later
                        // setSelect and setHideView calls on cardItems show up after
                        // notifyDataSetChanged.
                        cardAdapter.setNewData(cardItems);
                        
                        setInterestVisibility(1);
                        selectedCardId = cardItems.get(0).getId();
                        selectedPrice = cardItems.get(0).getDenomination();
                        tvSum.setText("¥" + selectedPrice);
                        selectedCardType = cardItems.get(0).getCardType();
                        String intro = cardItems.get(0).getIntro();
                        introList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
                        }.getType());
                        descAdapter.setNewData(introList);
                        // The coupon tab shows the first item's name in the unselected style,
                        // because the default selection is the first element of cardItems.
                        tvCouponsCard.setBackgroundResource(R.drawable.shape_round_6fe0be);
                        tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_c));
                        tvCouponsCard.setText(firstTabCards.get(0).getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same mipmap serves as placeholder and error image, so a failed load looks like one still
     * pending. DiskCacheStrategy.ALL caches both source and transformed images.
     */
    private void loadCoverImage(String picUrl) {
        com.bumptech.glide.Glide.with(this).load(picUrl)
                .placeholder(R.mipmap.spalsh_default)
                .error(R.mipmap.spalsh_default)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(iv_card);
    }

    /** The coupon share dialog; its close button dismisses it. */
    private AlertDialog dialog;

    /**
     * Opens a bottom-styled dialog that lists the current introList. The dialog is rebuilt on
     * every call and stored in the dialog field, so its close button dismisses the instance just
     * shown.
     */
    private void showCouponDialog() {
        dialog = new AlertDialog.Builder(this, R.style.BottomDialog)
                .create();

        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_share_dialog, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView descTv = contentView.findViewById(R.id.tv_share);
        String content = "";
        // Each intro line is followed by a newline, so ["a","b"] shows as "a\nb\n". A null
        // introList, for example from a null intro string, gives empty text.
        for (int i = 0; introList != null && i < introList.size(); i++) {
            content += introList.get(i) + "\n";
        }
        descTv.setText("" + content);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(contentView);
        dialog.show();
        resizeDialog(dialog);
    }

    /**
     * Filled from the currentSelectCardId extra; loadCardCovers compares it with each cover's
     * picUrl.
     */
    String currentCardId = "";
    /**
     * The intro lines of the current selection. Every selection path replaces it, and
     * showCouponDialog reads it.
     */
    List<String> introList = new ArrayList<>();

    /**
     * Order matters here: ButterKnife.bind must run after setContentView and before any bound view
     * is touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getIntExtra("currentSelectType", -1);
        setContentView(R.layout.activity_card_buy);
        ButterKnife.bind(this);
        tvRight.setVisibility(View.INVISIBLE);
        // -1 when the extra is absent, meaning no cover is chosen until a match or a tap sets one.
        selectedCoverIndex = getIntent().getIntExtra("currentSelectCardPos", -1);
        currentCardId = getIntent().getStringExtra("currentSelectCardId");
        initViews();
        loadCardCovers();
        loadCardDiscounts();

        //卡
        rv_card.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        // The adapter wraps cardItems directly, so the lists filled by showDiscountList appear
        // here without rebuilding the adapter.
        if (cardAdapter == null) {
            cardAdapter = new CardListAdapter(cardItems);
        }
        rv_card.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setInterestVisibility(1);
                selectedCardId = cardItems.get(position).getId();
                selectedPrice = cardItems.get(position).getDenomination();
                tvSum.setText("¥" + selectedPrice);
                selectedCardType = cardItems.get(position).getCardType();
                String intro = cardItems.get(position).getIntro();
                introList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getType());
                descAdapter.setNewData(introList);
                tvCouponsCard.setBackgroundResource(R.drawable.shape_round_6fe0be);
                tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.color_c));
                for (ResponseRechargeListBean.ContentBean bean : cardAdapter.getData()) {
                    bean.setSelect(false);
                }
                cardAdapter.getData().get(position).setSelect(true);
                cardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColor(R.color.color_9);
        immersionBar.navigationBarDarkIcon(true, 1.0F);
        immersionBar.navigationBarEnable(true);
        immersionBar.init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_9));
        rv_content.setBackgroundColor(getResources().getColor(R.color.color_9));
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ll_zk, R.id.tv_confirm, R.id.des_more, R.id.tv_coupons_card, R.id.iv_card_mine, R.id.iv_card_reChange, R.id.iv_card_trade, R.id.linear_interests1, R.id.linear_interests2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // tv_right is set invisible in onCreate and initTitleBar. When visible and clicked, it
            // opens CardBindActivity and closes this screen.
            case R.id.tv_right:
                intent = new Intent(getActivityRef(), CardBindActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.linear_interests1:
            case R.id.linear_interests2:
                showCouponDialog();
                break;
            // Toggles on the caption text. If tvZk shows the collapsed caption, every item is
            // shown and the arrow turns 180 degrees. Otherwise only the first two items stay
            // visible and the arrow turns back.
            case R.id.ll_zk:
                if ("更多面额".equals(tvZk.getText().toString())) {
                    tvZk.setText("收起");
                    ivZk.setRotation(180);

                    for (int i = 0; i < cardAdapter.getData().size(); i++) {
                        cardAdapter.getData().get(i).setHideView(false);
                        cardAdapter.notifyDataSetChanged();
                    }
                } else {
                    ivZk.setRotation(0);
                    tvZk.setText("更多面额");
                    for (int i = 0; i < cardAdapter.getData().size(); i++) {
                        if (i < 2) {
                            cardAdapter.getData().get(i).setHideView(false);
                        } else {
                            cardAdapter.getData().get(i).setHideView(true);
                        }
                    }
                    cardAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_confirm:
                // Without a master card, the order is posted right away and the cashier follows.
                // With one, a cover must be selected before the request bean goes to
                // CardOptimizeActivity along with the price.
                if (isBuyInfoValid()) {
                    boolean hasCard = CommonUtils.hasMasterCard();
                    if (!hasCard) {
                        submitCardOrder();
                        return;
                    }
                    if (selectedCoverIndex < 0) {
                        return;
                    }
                    RequestCardBuyBean bean = buildCardBuyRequest();
                    intent = new Intent(getActivityRef(), CardOptimizeActivity.class);
                    // putExtra accepts the bean directly, so RequestCardBuyBean must be
                    // Serializable or Parcelable for this call to compile.
                    intent.putExtra("card_buy_bean", bean);
                    intent.putExtra("price", selectedPrice);
                    startActivity(intent);
                }
                break;
            case R.id.des_more:
                intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", clauseUrl);
                startActivity(intent);
                break;
            // The coupon tab and the three card tab buttons share the selection fields with the
            // list click, so each click overwrites the last selection.
            case R.id.tv_coupons_card:
                selectFirstTab();
                break;
            case R.id.iv_card_mine:
                selectCardTab(0);
                break;
            case R.id.iv_card_reChange:
                selectCardTab(1);
                break;
            case R.id.iv_card_trade:
                selectCardTab(2);
                break;
        }
    }

    
    /**
     * Inner, non-static class, so convert can call the activity's getActivityRef for colours. Each
     * row's look follows the item flags that the activity sets before calling
     * notifyDataSetChanged.
     */
    class CardListAdapter extends BaseQuickAdapter<ResponseRechargeListBean.ContentBean, BaseViewHolder> {
        public CardListAdapter(@Nullable List<ResponseRechargeListBean.ContentBean> data) {
            super(R.layout.adapter_card_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseRechargeListBean.ContentBean item) {
            if (item != null) {
                TextView tvCard = (TextView) helper.getView(R.id.iv_card_mine);
                tvCard.setText(item.getName());
                // A selected row gets the _10 background and color_8 text and an unselected row
                // the plain background and color_c. Rows with hideView set are GONE, which
                // collapses them out of the list.
                tvCard.setBackgroundResource(item.isSelect() ? R.drawable.shape_round_6fe0be_10 : R.drawable.shape_round_6fe0be);
                tvCard.setVisibility(item.isHideView() ? View.GONE : View.VISIBLE);
                tvCard.setTextColor(ContextCompat.getColor(getActivityRef(),item.isSelect()?  R.color.color_8 : R.color.color_c));
            }
        }
    }
}
