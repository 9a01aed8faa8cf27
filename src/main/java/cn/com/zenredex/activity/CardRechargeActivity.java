/*
 * Shows a recharge screen for the card passed in through the "card_bean" intent extra and creates
 * a recharge order for it. onCreate binds the views, sets up the title, rules link, description
 * list and agree box, fills in the card details, then requests the recharge options. When the
 * options arrive, the first becomes the coupon option and the rest become value-card options, and
 * the coupon option is selected. Selecting an option through the coupon tab, the value tab or a
 * popup row stores cardId, denomination and cardType and replaces the description rows with that
 * option's intro. Confirm sends the stored cardId and cardType to create an order, then opens
 * CashierActivity with the order number and the stored denomination as the price.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cn.com.zenredex.adapter.RechargeDescAdapter;
import cn.com.zenredex.adapter.RechargeValuesAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CardWechatPayRequestBean;
import cn.com.zenredex.model.request.RequestRechargeListBean;
import cn.com.zenredex.model.response.CardWechatPayResponseBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.ResponseRechargeListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DimUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.QNCacheGlideUrl;
import cn.com.zenredex.util.ViewUtils;
import cn.com.zenredex.views.DividerItemDecoration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CardRechargeActivity extends BaseActivity {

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
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.rv_description)
    RecyclerView rvDescription;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_card_value)
    TextView tvCardValue;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_members_rules)
    TextView tvMembersRules;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.tv_coupons_card)
    TextView tvCouponsCard;
    @BindView(R.id.tv_value_card)
    TextView tvValueCard;
    @BindView(R.id.iv_main_card)
    ImageView ivMainCard;

    /**
     * Card taken from the intent; when it is null the card number, balance, image and badge are
     * left as the layout defines them, and submitRechargeOrder reads its card number.
     */
    private ResponseCardListBean.CardlistBean cardBean;
    private PopupWindow popupWindow;
    /**
     * Full option list from the server; it stays null until a response with return code "0" is
     * parsed, so showValuePopup does nothing before then.
     */
    private List<ResponseRechargeListBean.ContentBean> rechargeList;
    private RechargeDescAdapter descAdapter;
    /**
     * Stays null when the cached link JSON is absent, and is then passed as a null "url" extra to
     * WebViewActivity.
     */
    private String clauseUrl;
    /**
     * Receives at most the first server option, and valueItems receives all the others; both are
     * filled only by handleRechargeList.
     */
    private List<ResponseRechargeListBean.ContentBean> couponsItems = new ArrayList<>();
    private List<ResponseRechargeListBean.ContentBean> valueItems = new ArrayList<>();
    /**
     * Created on the first popup and reused on later popups, so its selected position carries over
     * even though each popup builds a new RecyclerView.
     */
    private RechargeValuesAdapter valuesAdapter;
    /**
     * cardId, denomination and cardType below describe the option selected most recently; they
     * stay null until selectCouponsType or selectValueType passes its guard.
     */
    private String cardId;
    /**
     * Index into valueItems; it starts at 0, so tapping the value tab before choosing from the
     * popup selects the first value option.
     */
    private int selectedValueIndex;
    private String denomination;
    private String cardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);

        // getSerializableExtra returns null when the extra is absent.
        cardBean = (ResponseCardListBean.CardlistBean) getIntent().getSerializableExtra("card_bean");

        // setupViews runs first because it creates descAdapter, which selectCouponsType fills once
        // the list response is handled.
        setupViews();
        bindCardInfo();
        fetchRechargeList();
    }

    /**
     * 从缓存中取出Clause的Url
     */
    private void loadClauseLink() {
        // Reads the cached link JSON from the "h5_link" preferences file; Gson returns null for
        // null or empty input, so a missing entry leaves clauseUrl unset.
        SPUtils spUtils = SPUtils.getInstance("h5_link");
        String h5Links = spUtils.getString("h5_link");
        Gson gson = new Gson();
        ResponseH5LinkBean h5LinkBean = gson.fromJson(h5Links, ResponseH5LinkBean.class);
        if (h5LinkBean != null) {
            clauseUrl = h5LinkBean.getCluase();
        }
    }

    private void bindCardInfo() {
        if (cardBean != null) {
            tvCardNumber.setText(cardBean.getCardNo());
            // 所有卡类型都显示余额和卡面
            switch (cardBean.getCardType()) {
                case "GL":
                case "GO":
                default:
                    // An empty balance shows "¥ 0"; a balance of "120.50" shows "¥ 120.50".
                    tvCardValue.setText(TextUtils.isEmpty(cardBean.getBalanceAmount()) ? "¥ 0" : "¥ " + cardBean.getBalanceAmount());
                    // An empty picture URL loads the default card image, which also serves as the
                    // placeholder and the error image.
                    Glide.with(getContext())
                            .load(TextUtils.isEmpty(cardBean.getPicUrl()) ? R.mipmap.card_default : new QNCacheGlideUrl(cardBean.getPicUrl()))
                            .placeholder(R.mipmap.card_default).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.card_default)
                            .into(ivCardBg);
                    // The main-card badge shows only when isPrimary is exactly "Y".
                    ivMainCard.setVisibility("Y".equals(cardBean.getIsPrimary()) ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }

    //////////////////////////////////////////////////    充值列表接口       //////////////////////////////////////////////////

    private void fetchRechargeList() {
        RequestRechargeListBean bean = new RequestRechargeListBean("2", "api.card.discount");
        PCCHttpUtils.postJson(bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String returnCode, String returnDescription, String content, String signature) {
                LogUtils.i(content);
                // Only return code "0" is parsed; for any other code, or an error, no option is
                // stored and no selection is made.
                if ("0".equals(returnCode)) {
                    Gson gson = new Gson();
                    ResponseRechargeListBean rechargeListBean = gson.fromJson(content, ResponseRechargeListBean.class);
                    handleRechargeList(rechargeListBean);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String requestUrl) {

            }
        });
    }

    /**
     * Splits the options by position: for [A, B, C], couponsItems becomes [A], valueItems becomes
     * [B, C], the coupon tab shows A's name and the value tab shows B's name.
     */
    private void handleRechargeList(ResponseRechargeListBean rechargeListBean) {
        if (rechargeListBean != null) {
            List<ResponseRechargeListBean.ContentBean> content = rechargeListBean.getContent();
            if (content != null) {
                rechargeList = content;
                if (rechargeList != null && rechargeList.size() > 0) {
                    // 第一项为金额券，其余为储值卡
                    for (int i = 0; i < rechargeList.size(); i++) {
                        if (i == 0) {
                            couponsItems.add(rechargeList.get(i));
                        } else {
                            valueItems.add(rechargeList.get(i));
                        }
                    }
                    // Selects the coupon option by default, which also sets cardId, denomination,
                    // cardType and the description rows.
                    selectCouponsType();   // 默认选择的是金额券
                    if (!valueItems.isEmpty()) {
                        tvValueCard.setText(valueItems.get(0).getName());
                    }
                }
            }
        }
    }

    private void setupViews() {
        setupTitle();
        loadClauseLink();
        setupDescList();
        // The box starts checked so confirm is enabled at once; unchecking it disables confirm
        // until it is checked again.
        cbAgree.setChecked(true);
        tvConfirm.setEnabled(true);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setEnabled(isChecked);
            }
        });
        ViewUtils.resizeCardView(ivCardBg);
    }

    private void setupTitle() {
        tvBarTitle.setText(R.string.recharge);
        ivLeft.setVisibility(View.VISIBLE);
    }

    private void showValuePopup() {
        // Nothing is shown until the option list has loaded with at least one entry.
        if (rechargeList != null && rechargeList.size() > 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_choose_recharge_value, null);
            // Width -1 is MATCH_PARENT, height -2 is WRAP_CONTENT, and true makes the popup
            // focusable; the height is then fixed at 285 dp.
            popupWindow = new PopupWindow(contentView, -1, -2, true);
            popupWindow.setHeight(ConvertUtils.dp2px(285));
            popupWindow.update();

            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (valuesAdapter == null) {
                valuesAdapter = new RechargeValuesAdapter(valueItems);
            }
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            recyclerView.setAdapter(valuesAdapter);
            // Picking a row updates the value tab text, the adapter highlight and
            // selectedValueIndex, then calls selectValueType so the value tab becomes the active
            // choice before the popup closes.
            valuesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        if (popupWindow != null) {
                            String value = valueItems.get(position).getName();
                            tvValueCard.setText(value);
                            valuesAdapter.setSelectPosition(position);
                            selectedValueIndex = position;
                            selectValueType();
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A touch outside closes the popup; the screen is dimmed after it is shown and
            // undimmed in the dismiss listener.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setAnimationStyle(R.style.PopAnimFromTop2Bottom);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            DimUtils.applyDim(CardRechargeActivity.this);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DimUtils.clearDim(CardRechargeActivity.this);
                }
            });
        }
    }

    /**
     * The list starts empty below a rules header; each selection replaces its rows through
     * setNewData.
     */
    private void setupDescList() {
        List<String> descriptions = new ArrayList<>();
        descAdapter = new RechargeDescAdapter(descriptions);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_rules_header_view, null);
        descAdapter.addHeaderView(headerView);

        rvDescription.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDescription.setAdapter(descAdapter);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 金额券 储值卡 选择
    ///////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.iv_left, R.id.ll_recharge, R.id.tv_confirm, R.id.tv_members_rules, R.id.tv_coupons_card, R.id.tv_value_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_recharge:
                showValuePopup();
                break;
            // Confirm is reachable only while the agree box is checked, because unchecking it
            // disables the view.
            case R.id.tv_confirm:
                submitRechargeOrder();
                break;
            case R.id.tv_members_rules:
                // Opens the rules page using the link read from the cache in loadClauseLink.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", clauseUrl);
                startActivity(intent);
                break;
            case R.id.tv_coupons_card:// 金额券
                selectCouponsType();
                break;
            case R.id.tv_value_card: // 储值卡
                selectValueType();
                break;
            default:
                break;
        }
    }

    /**
     * 选择金额券
     */
    private void selectCouponsType() {
        // Nothing changes until a coupon option has loaded.
        if (couponsItems.isEmpty()) {
            return;
        }
        tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
        tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
        tvCouponsCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        tvValueCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text));
        tvCouponsCard.setText(couponsItems.get(0).getName());
        cardId = couponsItems.get(0).getId();
        denomination = couponsItems.get(0).getDenomination();
        cardType = couponsItems.get(0).getCardType();
        // 内容格式转换
        String intro = couponsItems.get(0).getIntro();
        Gson gson = new Gson();
        List<String> list = gson.fromJson(intro, new TypeToken<List<String>>() {
        }.getType());
        descAdapter.setNewData(list);
    }

    /**
     * 选择 储值卡
     */
    private void selectValueType() {
        // With no value options, index 0 fails this check, so the value tab leaves the current
        // selection unchanged.
        if (selectedValueIndex >= valueItems.size()) {
            return;
        }
        tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
        tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
        tvCouponsCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text));
        tvValueCard.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        // The value tab's text is not set here; handleRechargeList and the popup row click set it.
        cardId = valueItems.get(selectedValueIndex).getId();
        denomination = valueItems.get(selectedValueIndex).getDenomination();
        cardType = valueItems.get(selectedValueIndex).getCardType();
        // 内容格式转换
        String intro = valueItems.get(selectedValueIndex).getIntro();
        Gson gson = new Gson();
        List<String> list = gson.fromJson(intro, new TypeToken<List<String>>() {
        }.getType());
        descAdapter.setNewData(list);
    }

///////////////////////////////////////////////////////////////////////////
// 网络请求
///////////////////////////////////////////////////////////////////////////

    /**
     * 创建充值订单
     */
    private void submitRechargeOrder() {
        // Sends the card number and user ID with the cardId and cardType stored by the last
        // selection.
        CardWechatPayRequestBean bean = new CardWechatPayRequestBean(cardBean.getCardNo(), CommonUtils.getUserID(), "", cardId, cardType);
        PCCHttpUtilsNew.postJson("createRechargeOrder", getContext(), bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String returnCode, String returnDescription, String content, String signature) {
                LogUtils.json(content);
                // Return code "0" leads to the cashier screen only when the parsed response has a
                // non-empty order number; otherwise nothing happens.
                if ("0".equals(returnCode)) {
                    Gson gson = new Gson();
                    CardWechatPayResponseBean bean = gson.fromJson(content, CardWechatPayResponseBean.class);
                    if (bean != null) {
                        String number = bean.getOrderNo();
                        if (!TextUtils.isEmpty(number)) {
                            CommonUtils.setDefaultPay(1);
                            Intent intent = new Intent(getContext(), CashierActivity.class);
                            intent.putExtra("order_number", number);
                            // The price passed on is the selected option's denomination, not a
                            // value from the order response.
                            intent.putExtra("price", denomination);
                            intent.putExtra("cash_type", getString(R.string.cashier_recharge));
                            // The discount extras are added only when the response carries pay
                            // discounts.
                            if (bean.getPayDiscounts() != null) {
                                intent.putExtra("union_pay_discounts", bean.getPayDiscounts().getUnionpay_discounts());
                                intent.putExtra("android_pay_discounts", bean.getPayDiscounts().getAndroid_pay_discounts());
                            }
                            startActivity(intent);
                        }
                    }
                } else {
                    // Any return code other than "0" shows the server's description as a failure
                    // toast.
                    PCCToastUtils.showFail(returnDescription);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String requestUrl) {

            }
        });
    }
}
