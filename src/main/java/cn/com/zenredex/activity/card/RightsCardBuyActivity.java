/*
 * Shows one rights card passed in through the intent and lets the user buy it. onCreate binds the
 * views and reads the card stored under the CARD_CREDIT key. initViews then sizes the status-bar
 * spacer, reads the clause link from shared preferences and ties the confirm button's enabled
 * state to the agreement checkbox, and showCardInfo fills in the texts and the image. A tap on
 * confirm posts an order request, and a returned order number opens CashierActivity with that
 * order and the card's price. A tap on the rules text opens the stored clause link in
 * WebViewActivity, and both showCardInfo and createOrder rely on the card field already being set.
 */
package cn.com.zenredex.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestCreateRightsCardOrderBean;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.model.response.RightsCardResponse;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.DottedLineView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RightsCardBuyActivity extends BaseActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_store_title_white)
    TextView tvStoreTitleWhite;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_guide_line)
    View viewGuideLine;
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.cv_card)
    CardView cvCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_des)
    TextView tvCardDes;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_credit_des_title)
    TextView tvCreditDesTitle;
    @BindView(R.id.view_divider)
    DottedLineView viewDivider;
    @BindView(R.id.tv_credit_des)
    TextView tvCreditDes;
    @BindView(R.id.tv_credit_rule_title)
    TextView tvCreditRuleTitle;
    @BindView(R.id.view_divider1)
    DottedLineView viewDivider1;
    @BindView(R.id.tv_credit_rule)
    TextView tvCreditRule;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_members_rules)
    TextView tvMembersRules;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    /**
     * Card chosen on the list screen, read from the CARD_CREDIT extra; showCardInfo and
     * createOrder both dereference it.
     */
    private RightsCardResponse card;

    /**
     * Clause page address taken from the stored H5 link JSON; it stays null when nothing parses,
     * and it is passed as is to the web view.
     */
    private String clauseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionEnabled = false;
        setContentView(R.layout.activity_rights_card_buy);
        // Binding has to happen before initViews and showCardInfo, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        // This is the same key the list screen writes its Parcelable item under, so both sides
        // must agree on it.
        card = getIntent().getParcelableExtra("CARD_CREDIT");
        initViews();
        showCardInfo();
    }

    private void createOrder() {
        // Builds the request from the logged-in user's mobile number and ID, the literal "APP",
        // the value 1 and the card number; the reply carries the new order number.
        RequestCreateRightsCardOrderBean bean = new RequestCreateRightsCardOrderBean(CommonUtils.getMobile(), CommonUtils.getUserID(), "APP", 1, card.getCardNo());
        PCCHttpUtilsNew.postJson("createCardrightsOrder", getActivityRef(), bean, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String content, String message) {
                // An empty body is ignored silently, so no cashier screen opens and no message is
                // shown.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject object = new JSONObject(content);
                        // getString throws JSONException when orderNo is absent; the catch below
                        // only logs it, which leaves the user on this screen.
                        String orderNo = object.getString("orderNo");
                        if (!TextUtils.isEmpty(orderNo)) {
                            CommonUtils.setDefaultPay(1);
                            Intent intent = new Intent(getActivityRef(), CashierActivity.class);
                            intent.putExtra("order_number", orderNo);
                            // The cashier receives the order number, buy type 1, the card title
                            // and the price turned into text with String.valueOf.
                            intent.putExtra("buy_type", 1);
                            intent.putExtra("cash_type", card.getCardTitle());
                            intent.putExtra("price", String.valueOf(card.getPrice()));
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> rawResponse, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                // A failure reaches the user only as a toast of the server's return description.
                PCCToastUtils.showFail(openAPIRESPONSE.getRETURN_DESC());
            }
        });
    }

    private void loadClauseLink() {
        // Reads the JSON saved under key h5_link in the preference file of the same name and maps
        // it to ResponseH5LinkBean.
        String link = SPUtils.getInstance("h5_link").getString("h5_link");
        Gson parser = new Gson();
        ResponseH5LinkBean bean = parser.fromJson(link, ResponseH5LinkBean.class);
        if (bean != null) {
            clauseUrl = bean.getCluase();
        }
    }

    private void initViews() {
        barView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));
        loadClauseLink();
        // The agreement box starts ticked, so confirm starts enabled. The listener then keeps
        // enabled equal to checked, and a disabled view does not fire its click handler, so
        // createOrder can only be reached while the box is ticked.
        cbAgree.setChecked(true);
        tvConfirm.setEnabled(true);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setEnabled(isChecked);
            }
        });
    }

    private void showCardInfo() {
        // Loads the card image, showing card_default while loading and on failure, cropped to fill
        // the view and cached on disk in both source and resized forms.
        Glide.with(this)
                .load(card.getPicUrl())
                .placeholder(R.mipmap.card_default)
                .error(R.mipmap.card_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCardBg);
        tvCardName.setText(card.getCardTitle());
        tvCardDes.setText(card.getDescription());
        tvCreditDes.setText(card.getRule());
        tvCreditRule.setText(card.getRuleContent());
        // Prefixes the price with the ¥ sign, so a price of 99 shows as ¥99.
        tvSum.setText("\u00A5" + card.getPrice());
    }

    @OnClick({R.id.iv_go_back, R.id.tv_members_rules, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Handles the three views bound to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_members_rules:
                Intent intent1 = new Intent(getActivityRef(), WebViewActivity.class);
                intent1.putExtra("url", clauseUrl);
                startActivity(intent1);
                break;
            case R.id.tv_confirm:
                createOrder();
                break;
        }
    }
}
