/*
 * Lets the user pick a card cover from a carousel and either the coupon entry or one of the
 * stored-value entries, then starts a purchase. onCreate sets up the carousel and description
 * list, then sends two independent requests: one fills the carousel, the other splits the recharge
 * list into a single coupon entry (the first element) and the value entries. The selection methods
 * write the shared cardId, price and cardType fields. buildCardBuyRequest later reads those fields
 * together with the carousel's current item. On confirm, isOrderValid gates the flow, which then
 * either hands the request to CardOptimizeActivity or posts it here and opens CashierActivity with
 * the returned order number.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.CardBuyAdapter;
import cn.com.zenredex.adapter.RechargeDescAdapter;
import cn.com.zenredex.adapter.RechargeValuesAdapter;
import cn.com.zenredex.application.PCCApplication;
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
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.Des3Util;
import cn.com.zenredex.util.DimUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.DividerItemDecoration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @Describe 购卡
 */
public class CardBuyActivity extends BaseActivity {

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
    @BindView(R.id.card_scroll_view)
    DiscreteScrollView mCardScrollView;
    @BindView(R.id.rv_description)
    RecyclerView rvDescription;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_members_rules)
    TextView tvMembersRules;
    @BindView(R.id.tv_coupons_card)
    TextView tvCouponsCard;
    @BindView(R.id.tv_value_card)
    TextView tvValueCard;
    @BindView(R.id.tv_current_card)
    TextView tvCurrentCard;
    @BindView(R.id.tv_card_position)
    TextView tvCardPosition;
    @BindView(R.id.tv_card_size)
    TextView tvCardSize;
    private CardBuyAdapter cardAdapter;
    private RechargeDescAdapter descAdapter;
    /**
     * Whole server list from the recharge request; stays null until a successful response, and
     * showRechargePopup refuses to open while it is null or empty.
     */
    private List<ResponseRechargeListBean.ContentBean> contentList;
    /**
     * Only ever receives the first element of the server list; selectCouponCard always reads index
     * 0.
     */
    private List<ResponseRechargeListBean.ContentBean> couponList = new ArrayList<>();
    /**
     * Every element after the first; the popup adapter is built from this list, and popup click
     * positions and valuePosition index into it.
     */
    private List<ResponseRechargeListBean.ContentBean> valueList = new ArrayList<>();
    /**
     * Replaced by a new window each time the popup opens; the item click listener reads this field
     * to dismiss the current window.
     */
    private PopupWindow popupWindow;
    private RechargeValuesAdapter valuesAdapter;
    // 会员规则链接
    private String clauseUrl;
    /**
     * Card type of whichever entry was selected last, coupon or value.
     */
    private String cardType;
    /**
     * Index into valueList of the chosen value entry; it survives toggling to the coupon entry and
     * back, so selectValueCard restores the last popup choice, starting from the first value
     * entry.
     */
    private int valuePosition = 0;
    // 卡价格
    private String price;
    /**
     * Id of the selected coupon or value entry, not of the cover; the cover id is read separately
     * in buildCardBuyRequest.
     */
    private String cardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_buy);
        // Binding must come before initViews, which touches bound views; initViews in turn creates
        // cardAdapter and descAdapter, which the two request callbacks below use.
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        initViews();
        loadCardCovers();
        loadRechargeList();
    }

    /**
     * Reads the cached JSON stored under "h5_link"; when nothing is cached Gson yields null, so
     * clauseUrl stays null and the rules page is opened with a null url extra.
     */
    private void loadClause() {
        String hLink = SPUtils.getInstance("h5_link").getString("h5_link");
        Gson gson = new Gson();
        ResponseH5LinkBean h5Bean = gson.fromJson(hLink, ResponseH5LinkBean.class);
        if (h5Bean != null) {
            clauseUrl = h5Bean.getCluase();
        }
    }

    /**
     * Only a "0" code is acted on; errors are ignored, so the coupon and value lists stay empty
     * and the popup never opens.
     */
    private void loadRechargeList() {
        try {
            RequestRechargeListBean requestBean = new RequestRechargeListBean(
                    "1", "api.card.discount");
            PCCHttpUtils.postJson(requestBean, "", null,
                    new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String msg, String data, String sign) {
                            LogUtils.i(data);
                            if ("0".equals(code)) {
                                Gson gson = new Gson();
                                ResponseRechargeListBean dataBean = gson.fromJson(data, ResponseRechargeListBean.class);
                                try {
                                    handleRechargeList(dataBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response, OpenAPIRESPONSE result, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a three-entry list gives couponList [e0] and valueList [e1, e2]; the coupon is then
     * selected and the value button is labelled with e1's name. With a one-entry list valueList
     * stays empty, get(0) throws, and the catch swallows it after the coupon has already been
     * selected.
     */
    private void handleRechargeList(ResponseRechargeListBean dataBean) throws JSONException {
        if (dataBean != null) {
            try {
                List<ResponseRechargeListBean.ContentBean> contentBeans = dataBean.getContent();
                if (contentBeans != null) {
                    contentList = contentBeans;
                    if (contentList != null && contentList.size() > 0) {
                        for (int i = 0; i < contentList.size(); i++) {
                            // 第一个数据是优惠券
                            if (i == 0) {
                                couponList.add(contentList.get(i));
                            } else {
                                valueList.add(contentList.get(i));
                            }
                        }

                        // 默认选中优惠券
                        selectCouponCard();
                        tvValueCard.setText(valueList.get(0).getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the cover list; setNewData replaces the carousel's data.
     */
    private void loadCardCovers() {
        try {
            RequestCardCoverBean requestBean = new RequestCardCoverBean("api.card.coverList");
            PCCHttpUtils.postJson(requestBean, "", null,
                    new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String msg, String data, String sign) {
                            try {
                                LogUtils.i(data);
                                if ("0".equals(code)) {
                                    Gson gson = new Gson();
                                    List<ResponseCardCoverBean> dataBean = gson.fromJson(data, new TypeToken<List<ResponseCardCoverBean>>() {
                                    }.getType());
                                    if (dataBean != null && dataBean.size() > 0) {
                                        cardAdapter.setNewData(dataBean);
                                        // The position label, count label and name label are only
                                        // written when there is more than one cover, e.g. four
                                        // covers give "1", "/4" and the first cover's name; with a
                                        // single cover those labels keep their layout defaults.
                                        if (dataBean.size() > 1) {
                                            tvCardPosition.setText("1");
                                            tvCardSize.setText("/" + dataBean.size());
                                            tvCurrentCard.setText(dataBean.get(0).getName());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response, OpenAPIRESPONSE result, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The agreement box starts checked, so confirm starts enabled; the listener keeps confirm's
     * enabled state equal to the box.
     */
    private void initViews() {
        initTitle();
        loadClause();
        initCardScroll();
        initDescList();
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
     * 引导描述
     */
    private void initDescList() {
        // Starts with an empty list; the two selection methods later replace its data with the
        // chosen entry's intro lines, shown below the inflated header.
        List<String> descList = new ArrayList<>();
        descAdapter = new RechargeDescAdapter(descList);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_rules_header_view, null);
        descAdapter.addHeaderView(headView);
        rvDescription.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDescription.setAdapter(descAdapter);
    }

    /**
     * The adapter is empty until loadCardCovers fills it; the carousel position is also what
     * isOrderValid and buildCardBuyRequest read as the chosen cover.
     */
    private void initCardScroll() {
        List<ResponseCardCoverBean> cardBeans = new ArrayList<>();
        cardAdapter = new CardBuyAdapter(cardBeans);
        mCardScrollView.setAdapter(cardAdapter);
        mCardScrollView.setSlideOnFling(true);
        mCardScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .a(0.8f)
                .build());
        // Shows the current cover's name and its 1-based position, e.g. index 2 shows "3"; the
        // size check skips callbacks whose position lies past the loaded data.
        mCardScrollView.a(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder currentHolder, int currentPosition) {
                try {
                    if (cardAdapter.getData() != null && cardAdapter.getData().size() > currentPosition) {
                        tvCurrentCard.setText(cardAdapter.getData().get(currentPosition).getName());
                        tvCardPosition.setText(currentPosition + 1 + "");
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtils.i("IndexOutOfBoundsException");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTitle() {
        tvBarTitle.setText("购会员卡");
        tvRight.setText(getString(R.string.bind_card));
        tvRight.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_recharge, R.id.tv_confirm, R.id.tv_members_rules,
            R.id.iv_left, R.id.tv_right, R.id.tv_coupons_card, R.id.tv_value_card})
    public void onViewClicked(View view) {
        // Every bound click lands here and is dispatched on the view id.
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_recharge:
                showRechargePopup();
                break;
            case R.id.tv_confirm:
                // Users with a master card get the built request and price forwarded to
                // CardOptimizeActivity; everyone else has the order created here directly.
                if (isOrderValid()) {

                    if (CommonUtils.hasMasterCard()) {
                        RequestCardBuyBean cardBuyBean = buildCardBuyRequest();
                        intent = new Intent(getContext(), CardOptimizeActivity.class);
                        intent.putExtra("card_buy_bean", cardBuyBean);
                        intent.putExtra("price", price);
                        startActivity(intent);
                    } else {
                        createOrder();
                    }
                }
                break;
            case R.id.tv_members_rules:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", clauseUrl);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
            // Finishing after starting the bind screen means back navigation does not return to
            // this purchase screen.
            case R.id.tv_right:
                startActivity(new Intent(getContext(), CardBindActivity.class));
                finish();
                break;
            case R.id.tv_coupons_card:
                selectCouponCard();
                break;
            case R.id.tv_value_card:
                selectValueCard();

                break;
        }
    }

    /**
     * 选择优惠券
     */
    private void selectCouponCard() {
        try {
            tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
            tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
            tvCouponsCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            tvValueCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text));
            tvCouponsCard.setText(couponList.get(0).getName());
            cardId = couponList.get(0).getId();
            price = couponList.get(0).getDenomination();
            cardType = couponList.get(0).getCardType();
            String descJsonStr = couponList.get(0).getIntro();
            Gson gson = new Gson();
            List<String> strings = gson.fromJson(descJsonStr, new TypeToken<List<String>>() {
            }.getType());
            descAdapter.setNewData(strings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as selectCouponCard but reads valueList at valuePosition; it does not set the value
     * button's label, which handleRechargeList and the popup click set instead.
     */
    private void selectValueCard() {
        try {
            tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
            tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
            tvCouponsCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text));
            tvValueCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
            cardId = valueList.get(valuePosition).getId();
            price = valueList.get(valuePosition).getDenomination();
            cardType = valueList.get(valuePosition).getCardType();
            String descJsonStr = valueList.get(valuePosition).getIntro();
            Gson gson = new Gson();
            List<String> strings = gson.fromJson(descJsonStr, new TypeToken<List<String>>() {
            }.getType());
            descAdapter.setNewData(strings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认订单准备
     */
    private boolean isOrderValid() {
        if (TextUtils.isEmpty(price)) {
            return false;
        }

        if (TextUtils.isEmpty(cardId)) {
            return false;
        }

        int position = mCardScrollView.getCurrentItem();
        if (position < 0 || position >= cardAdapter.getData().size()) {
            return false;
        }

        return true;
    }

    /**
     * Posts the built request. On code "0" the third callback argument is parsed as the order
     * response, and the cashier opens only when it carries a non-empty order number; on any other
     * code the second argument is shown as a failure toast.
     */
    private void createOrder() {
        try {
            RequestCardBuyBean cardBuyBean = buildCardBuyRequest();
            PCCHttpUtilsNew.postJson("createBuyCardOrder", getContext(), cardBuyBean, "", null,
                    new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String data, String extras, String sign) {
                            if ("0".equals(code)) {
                                LogUtils.json(extras);
                                if ("0".equals(code)) {
                                    Gson gson = new Gson();
                                    ResponseCardBuyBean dataBean = gson.fromJson(extras, ResponseCardBuyBean.class);
                                    if (dataBean != null) {
                                        String orderNumber = dataBean.getOrderNo();
                                        if (!TextUtils.isEmpty(orderNumber)) {
                                            // The default payment choice is set before the cashier
                                            // opens, and the pay discount extras are added only
                                            // when the response contains them.
                                            CommonUtils.setDefaultPay(1);
                                            Intent intent = new Intent(CardBuyActivity.this.getContext(), CashierActivity.class);
                                            intent.putExtra("order_number", orderNumber);
                                            intent.putExtra("cash_type", getString(R.string.cashier_buy_card));
                                            intent.putExtra("price", price);
                                            if (dataBean.getPayDiscounts() != null) {
                                                intent.putExtra("union_pay_discounts", dataBean.getPayDiscounts().getUnionpay_discounts());
                                                intent.putExtra("android_pay_discounts", dataBean.getPayDiscounts().getAndroid_pay_discounts());
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                }

                            } else {
                                PCCToastUtils.showFail(data);
                            }
                        }

                        @Override
                        public void onError(Response<String> response, OpenAPIRESPONSE result, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private RequestCardBuyBean buildCardBuyRequest() {
        int position = mCardScrollView.getCurrentItem();
        // 当前选中卡面的id
        String cCardId = cardAdapter.getData().get(position).getId();
        String gender = CommonUtils.getGender();
        return new RequestCardBuyBean(CommonUtils.getMobile(), "TEST", cardType, price, cCardId, cardId,
                CommonUtils.getMobile(), Des3Util.encode3DesBase64(CommonUtils.getPassword().getBytes()),
                gender, CommonUtils.getYear(),
                CommonUtils.getMonth(), CommonUtils.getDay(),
                CommonUtils.getNickName(), CommonUtils.getGender2());
    }

    /**
     * 储值额选择
     */
    private void showRechargePopup() {
        try {
            if (contentList == null || contentList.size() <= 0) {
                return;
            }
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_choose_recharge_value, null);
            // A new focusable window is built on each open, while the adapter is created once and
            // reused, so its selected position persists between openings.
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            /* 设置弹出框的高度 */
            popupWindow.setHeight(ConvertUtils.dp2px(285));
            // The fixed 285dp height overrides the WRAP_CONTENT passed to the constructor.
            popupWindow.update();

            RecyclerView popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            popRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (valuesAdapter == null) {
                valuesAdapter = new RechargeValuesAdapter(valueList);
            }
            popRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            popRecyclerView.setAdapter(valuesAdapter);
            // Set anew on the reused adapter each time the popup opens. A click updates the value
            // button label, the adapter's highlight and valuePosition, then reapplies the value
            // selection so cardId and price follow the pick before dismissing.
            valuesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (popupWindow != null) {
                        try {
                            String title = valueList.get(position).getName();
                            tvValueCard.setText(title);
                            valuesAdapter.setSelectPosition(position);
                            valuePosition = position;
                            selectValueCard();
                            popupWindow.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setAnimationStyle(R.style.PopAnimFromTop2Bottom);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // The dim is applied after the window is shown, and the dismiss listener clears it
            // whether the window closes by an item pick or an outside touch.
            DimUtils.applyDim(this);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DimUtils.clearDim(CardBuyActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
