/*
 * Shows one card's details and lets the user pick a recharge option, then creates a recharge order
 * and opens the cashier screen. onCreate reads the card from the intent, sets up the views and
 * starts the "cardDiscount" request. Its success callback, bindRechargeList, splits the result
 * into one coupon entry and a list of value entries and preselects the first value entry. Tab
 * clicks, item clicks and that binding all write the shared selectedId, denomination, cardType and
 * introList fields. createRechargeOrder then reads those fields to build the order.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.adapter.pay.RechargeDescAdapter;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CardWechatPayRequestBean;
import cn.com.zenredex.model.request.RequestRechargeListBean;
import cn.com.zenredex.model.response.CardWechatPayResponseBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.ResponseRechargeListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.util.ViewUtils;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CardRechargeActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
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
    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.tv_coupons_card)
    TextView tvCouponsCard;
    @BindView(R.id.tv_value_card)
    TextView tvValueCard;
    @BindView(R.id.iv_main_card)
    ImageView ivMainCard;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.rv_card)
    RecyclerView rv_card;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_interests1)
    TextView tv_interests1;
    @BindView(R.id.linear_interests2)
    TextView linear_interests2;

    /**
     * Comes from the "card_bean" intent extra in onCreate and may be null; showCardInfo skips its
     * work when it is, but createRechargeOrder calls card.getCardNo() without a check.
     */
    private ResponseCardListBean.CardlistBean card;//当前要显示和充值的卡
    /**
     * URL opened by the members-rules link; it stays null when the cache holds no parsable link.
     */
    private String clause;
    private List<ResponseRechargeListBean.ContentBean> rechargeList;
    /**
     * Gets only the first entry of the recharge list; selectCoupons reads index 0 of it.
     */
    private List<ResponseRechargeListBean.ContentBean> couponList = new ArrayList<>();
    /**
     * Gets every entry after the first. It is also the list handed to the denomination adapter, so
     * an adapter position is an index into this list.
     */
    private List<ResponseRechargeListBean.ContentBean> valueList = new ArrayList<>();
    private CardDenominationAdapter denominationAdapter;

    /**
     * Current selection, written by selectCoupons, selectValueCard, bindRechargeList and the item
     * click handler. createRechargeOrder sends selectedId and cardType, and the cashier gets
     * denomination.
     */
    private String selectedId, denomination, cardType;
    /**
     * Never assigned in this class, so it keeps its default 0 and selectValueCard reads the first
     * value entry.
     */
    private int selectedIndex;
    /**
     * Lines of the selected option's intro, shown by the rights dialog; may be null after an intro
     * fails to parse to a list.
     */
    List<String> introList = new ArrayList<>();


    private RechargeDescAdapter descAdapter;

    /**
     * Position 1 shows the value-card rights text and 2 shows the coupon rights text; any other
     * value hides both. INVISIBLE keeps the hidden view's space in the layout.
     */
    private void selectInterestsTab(int position) {
        tv_interests1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        linear_interests2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does nothing until the coupon list has been filled by bindRechargeList.
     */
    private void selectCoupons() {
        if (couponList.isEmpty()) {
            return;
        }
        selectInterestsTab(2);

        // Clears every denomination highlight, because the coupon is not one of the adapter's
        // items.
        for (ResponseRechargeListBean.ContentBean bean : denominationAdapter.getData()) {
            bean.setSelect(false);
        }
        denominationAdapter.notifyDataSetChanged();

        // These are the same resource pairs the adapter uses for a selected item and an unselected
        // item, here applied to the coupon tab as selected.
        tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
        tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
        tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main));
        tvValueCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main_text));

        tvCouponsCard.setText(couponList.get(0).getName());

        selectedId = couponList.get(0).getId();
        denomination = couponList.get(0).getDenomination();
        tvSum.setText("¥" + denomination);
        cardType = couponList.get(0).getCardType();

        String intro = couponList.get(0).getIntro();
        // intro is a JSON array of strings, e.g. ["a","b"] becomes a two-item list that fills the
        // rules list and later the dialog.
        List<String> strList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        introList = strList;

        descAdapter.setNewData(strList);
    }

    /**
     * Guards against calling before the list loads: with an empty valueList, 0 >= 0 returns early.
     */
    private void selectValueCard() {
        if (selectedIndex >= valueList.size()) {
            return;
        }
        selectInterestsTab(1);

        // Highlights are cleared even for the value tab, so no denomination item shows as selected
        // until one is tapped.
        for (ResponseRechargeListBean.ContentBean bean : denominationAdapter.getData()) {
            bean.setSelect(false);
        }
        denominationAdapter.notifyDataSetChanged();

        tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
        tvValueCard.setBackgroundResource(R.drawable.shape_card_buy_type_select);
        tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main_text));
        tvValueCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main));

        selectedId = valueList.get(selectedIndex).getId();
        denomination = valueList.get(selectedIndex).getDenomination();
        tvSum.setText("¥" + denomination);
        cardType = valueList.get(selectedIndex).getCardType();

        String intro = valueList.get(selectedIndex).getIntro();
        List<String> strList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
        introList = strList;
        descAdapter.setNewData(strList);
    }

    /**
     * 生成充值订单，并跳转到收银台支付
     */
    private void createRechargeOrder() {
        // The third argument is an empty string; the user ID comes from CommonUtils.
        CardWechatPayRequestBean bean = new CardWechatPayRequestBean(card.getCardNo(),
                CommonUtils.getUserID(), "", selectedId, cardType);
        PCCHttpUtils.postJson("createRechargeOrder", getActivityRef(), bean, "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String data, String extra) {
                        AppLog.json(data);
                        // Code "0" means success; any other code shows msg as a failure toast. A
                        // success whose body has no order number opens nothing.
                        if ("0".equals(code)) {
                            Gson gson = new Gson();
                            CardWechatPayResponseBean responseBean = gson.fromJson(data, CardWechatPayResponseBean.class);

                            if (responseBean != null) {
                                String orderNo = responseBean.getOrderNo();
                                if (!TextUtils.isEmpty(orderNo)) {
                                    // Sets the default pay choice to 1 before the cashier opens.
                                    CommonUtils.setDefaultPay(1);

                                    Intent intent = new Intent(getActivityRef(), CashierActivity.class);
                                    intent.putExtra("order_number", orderNo);
                                    // The price shown by the cashier is the denomination string of
                                    // the current selection, not an amount returned by the server.
                                    intent.putExtra("price", denomination);
                                    intent.putExtra("cash_type", getString(R.string.cashier_recharge));
                                    // The discount extras are added only when the response has a
                                    // discounts object; otherwise the cashier gets no such extras.
                                    if (responseBean.getPayDiscounts() != null) {
                                        intent.putExtra("union_pay_discounts", responseBean.getPayDiscounts().getUnionpay_discounts()); //银联
                                        intent.putExtra("android_pay_discounts", responseBean.getPayDiscounts().getAndroid_pay_discounts());
                                    }
                                    startActivity(intent);
                                }
                            }

                        } else {
                            PCCToastUtils.showFail(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE errorBean, String data) {

                    }
                });
    }

    private void loadRechargeList() {
        // Asks for the recharge options with request value "2". Only a code "0" response reaches
        // bindRechargeList; other codes and errors leave the lists empty.
        PCCHttpUtils.postJson("cardDiscount", new RequestRechargeListBean("2"), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String msg, String data, String extra) {
                        AppLog.info(data);
                        if ("0".equals(code)) {
                            Gson gson = new Gson();
                            ResponseRechargeListBean responseBean = gson.fromJson(data, ResponseRechargeListBean.class);
                            bindRechargeList(responseBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE errorBean, String data) {

                    }
                });
    }

    private void initDescriptionList() {
        ArrayList<String> list = new ArrayList<>();
        descAdapter = new RechargeDescAdapter(list);
        // The header is added once here, so it stays above the rows when later calls replace the
        // data.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_rules_header_view, null);
        descAdapter.addHeaderView(headerView);
        rvDescription.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        rvDescription.setAdapter(descAdapter);
    }

    private void loadClauseFromCache() {
        // Reads the cached link JSON from the "h5_link" preferences file under the key of the same
        // name. If nothing is stored or it parses to null, clause keeps its earlier value.
        String data = SPUtils.getInstance("h5_link").getString("h5_link");
        Gson gson = new Gson();
        ResponseH5LinkBean bean = gson.fromJson(data, ResponseH5LinkBean.class);
        if (bean != null) {
            clause = bean.getCluase();
        }
    }

    private void initTitleBar() {
        tvBarTitle.setText(R.string.recharge);
        ivLeft.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        initTitleBar();

        loadClauseFromCache();

        initDescriptionList();
        // The box starts checked, so confirm starts enabled. From then on, confirm is enabled
        // exactly while the box is checked.
        cbAgree.setChecked(true);
        tvConfirm.setEnabled(true);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setEnabled(isChecked);
            }
        });

        // Sizes the card image before showCardInfo loads a picture into it.
        ViewUtils.resizeCardView(ivCardBg);
    }

    /**
     * 设置Dialog的宽度
     */
    private void setDialogWidth(AlertDialog dialog) {
        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 90% of the display width, e.g. 1080 px gives 972 px; the dialog is already
            // shown when this runs.
            lp.width = (int) (display.getWidth() * 0.9);
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * 显示当前卡面的信息
     */
    private void showCardInfo() {
        if (card != null) {
            tvCardNumber.setText(card.getCardNo());
            switch (card.getCardType()) {
                case "GL":
                    break;
                case "GO":
                    break;
            }
            // An empty balance shows "¥ 0"; otherwise the amount follows "¥ " as received, e.g.
            // "120.5" gives "¥ 120.5".
            tvCardValue.setText(TextUtils.isEmpty(card.getBalanceAmount()) ? "¥ 0" : "¥ " + card.getBalanceAmount());
            // Glide shows the default card image while loading and when the load fails. It caches
            // both source and transformed images on disk.
            com.bumptech.glide.Glide.with(getActivityRef())
                    .load(card.getPicUrl())
                    .placeholder(R.mipmap.card_default)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .error(R.mipmap.card_default)
                    .into(ivCardBg);
            // The primary-card badge appears only when isPrimary is exactly "Y".
            ivMainCard.setVisibility("Y".equals(card.getIsPrimary()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Splits the list by position: with 4 entries, entry 0 goes to couponList and entries 1 to 3
     * go to valueList. It appends to both lists without clearing them, and it uses
     * denominationAdapter, which onCreate has assigned by then.
     */
    private void bindRechargeList(ResponseRechargeListBean bean) {
        if (bean != null) {
            List<ResponseRechargeListBean.ContentBean> list = bean.getContent();
            if (list != null) {
                this.rechargeList = list;
                if (rechargeList != null && rechargeList.size() > 0) {
                    for (int i = 0; i < rechargeList.size(); i++) {
                        if (i == 0) {
                            couponList.add(rechargeList.get(i));
                        } else {
                            valueList.add(rechargeList.get(i));
                        }
                    }

                    if (!valueList.isEmpty()) {
                        valueList.get(0).setSelect(true);
                    }
                    // Shows only the first two value entries at first, matching the collapsed
                    // state of the "更多面额" toggle. With 3 value entries, the third is hidden.
                    for (int i = 0; i < valueList.size(); i++) {
                        if (i < 2) {
                            valueList.get(i).setHideView(false);
                        } else {
                            valueList.get(i).setHideView(true);
                        }
                    }

                    // valueList is the list the adapter was built with, so the adapter's data and
                    // valueList stay the same object.
                    denominationAdapter.setNewData(valueList);

                    // The first value entry becomes the default selection, matching the highlight
                    // set on it above.
                    selectInterestsTab(1);
                    if (!valueList.isEmpty()) {
                        selectedId = valueList.get(0).getId();
                        denomination = valueList.get(0).getDenomination();
                        tvSum.setText("¥" + denomination);
                        cardType = valueList.get(0).getCardType();
                        String intro = valueList.get(0).getIntro();
                        List<String> strList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
                        }.getType());
                        introList = strList;
                        descAdapter.setNewData(strList);
                    }

                    tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
                    tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main_text));
                    // The coupon tab shows the coupon's name but starts unselected.
                    tvCouponsCard.setText(couponList.get(0).getName());
                }
            }
        }
    }

    /**
     * 显示权益明细的对话框
     */
    private void showDescriptionDialog() {
        toolbarHelper = new AlertDialog.Builder(this, R.style.dialog_evaluate).create();
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_rights_description, null);
        ImageView ivClose = dialogLayout.findViewById(R.id.iv_close);
        TextView todoTv = dialogLayout.findViewById(R.id.tv_content);
        StringBuilder stringBuilder = new StringBuilder();
        // Puts each intro line on its own line with a trailing newline, e.g. ["a","b"] gives
        // "a\nb\n"; a null introList gives an empty text.
        for (int i = 0; introList != null && i < introList.size(); i++) {
            stringBuilder.append(introList.get(i)).append("\n");
        }
        todoTv.setText("" + stringBuilder);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarHelper.dismiss();
            }
        });
        toolbarHelper.setView(dialogLayout);
        toolbarHelper.show();
        // Runs after show(), once the dialog has a window to resize.
        setDialogWidth(toolbarHelper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge);
        ButterKnife.bind(this);

        // Read before initViews and showCardInfo, which both need the card or the views it fills.
        card = (ResponseCardListBean.CardlistBean) getIntent().getSerializableExtra("card_bean");

        initViews();
        showCardInfo();
        // The request starts before the adapter below is created; bindRechargeList uses that
        // adapter when the result arrives.
        loadRechargeList();

        rv_card.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        if (denominationAdapter == null) {
            denominationAdapter = new CardDenominationAdapter(valueList);
        }
        rv_card.setAdapter(denominationAdapter);
        // position indexes valueList directly, because the adapter's data is that same list.
        denominationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectInterestsTab(1);
                selectedId = valueList.get(position).getId();
                denomination = valueList.get(position).getDenomination();
                tvSum.setText("¥" + denomination);
                cardType = valueList.get(position).getCardType();
                String intro = valueList.get(position).getIntro();
                List<String> strList = new Gson().fromJson(intro, new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getType());
                introList = strList;
                descAdapter.setNewData(strList);
                tvCouponsCard.setBackgroundResource(R.drawable.shape_card_buy_type_unselect);
                tvCouponsCard.setTextColor(ContextCompat.getColor(getActivityRef(), R.color.main_text));

                for (ResponseRechargeListBean.ContentBean bean : denominationAdapter.getData()) {
                    bean.setSelect(false);
                }
                // After clearing all highlights, only the tapped item is marked selected.
                denominationAdapter.getData().get(position).setSelect(true);
                denominationAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.ll_recharge, R.id.tv_confirm, R.id.tv_members_rules, R.id.tv_value_card,
            R.id.tv_coupons_card, R.id.linear_interests1, R.id.linear_interests2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.linear_interests1:
            case R.id.linear_interests2:
                showDescriptionDialog();
                break;
            case R.id.ll_recharge:
                // The toggle state is held only in tvZk's text. "更多面额" expands every item and
                // changes the text to "收起"; any other text collapses back to the first two items.
                if ("更多面额".equals(tvZk.getText().toString())) {
                    tvZk.setText("收起");
                    for (int i = 0; i < denominationAdapter.getData().size(); i++) {
                        denominationAdapter.getData().get(i).setHideView(false);
                        denominationAdapter.notifyDataSetChanged();
                    }

                } else {
                    tvZk.setText("更多面额");
                    for (int i = 0; i < denominationAdapter.getData().size(); i++) {
                        if (i < 2) {
                            denominationAdapter.getData().get(i).setHideView(false);
                        } else {
                            denominationAdapter.getData().get(i).setHideView(true);
                        }
                    }
                    denominationAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_confirm:
                createRechargeOrder();
                break;
            case R.id.tv_coupons_card:
                selectCoupons();
                break;
            case R.id.tv_value_card:
                selectValueCard();
                break;
            case R.id.tv_members_rules:
                Intent intent = new Intent(getActivityRef(), WebViewActivity.class);
                intent.putExtra("url", clause);
                startActivity(intent);
                break;
        }
    }


    /**
     * Draws each value entry as a text label. Its selected flag picks the background and text
     * colour, and its hide flag removes the row with GONE so it takes no space.
     */
    class CardDenominationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ResponseRechargeListBean.ContentBean, BaseViewHolder> {

        public CardDenominationAdapter(@Nullable List<ResponseRechargeListBean.ContentBean> data) {
            super(R.layout.item_card_value, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseRechargeListBean.ContentBean item) {
            if (item != null) {
                TextView tv_value_item = helper.getView(R.id.tv_value_card);
                tv_value_item.setText(item.getName());

                tv_value_item.setBackgroundResource(item.isSelect() ? R.drawable.shape_card_buy_type_select : R.drawable.shape_card_buy_type_unselect);
                tv_value_item.setVisibility(item.isHideView() ? View.GONE : View.VISIBLE);
                tv_value_item.setTextColor(ContextCompat.getColor(getActivityRef(),
                        item.isSelect() ? R.color.main : R.color.main_text));
            }
        }
    }
}
