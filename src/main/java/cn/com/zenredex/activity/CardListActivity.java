/*
 * Shows the user's member cards or gift cards in a pull-to-refresh list, chosen by the integer
 * "type" intent extra: 1 selects member cards and any other value selects gift cards. onCreate
 * binds the views and builds an empty adapter. onResume calls loadCardList each time the screen
 * comes to the front, so the list is fetched again after returning from the management or add-card
 * screens. loadCardList posts the mobile number, member id and type to the "cardAndGiftList"
 * endpoint; on code "0" it parses the JSON into ResponseCardListBean and replaces the adapter
 * data. Failures and lost connectivity put a retry view in as the adapter's empty view. Tapping a
 * card opens CardManagementActivity, and the right toolbar action adds a card.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.CardListAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员卡、礼品卡页面
 */
public class CardListActivity extends BaseActivity {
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
    @BindView(R.id.rcv_card)
    RecyclerView rcvCard;

    /**
     * Card kind from the "type" extra: 1 means member cards, other values mean gift cards. It is
     * also sent to the server and decides what the add action does.
     */
    int type;

    CardListAdapter adapter;

    /**
     * Initial empty list given to the adapter; later loads hand the adapter new lists through
     * setNewData instead of filling this one.
     */
    List<ResponseCardListBean.CardlistBean> cardList;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Last parsed server response, reassigned on each successful load.
     */
    ResponseCardListBean cardListBean;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Most recent add-card bottom sheet; its own buttons dismiss it through this field.
     */
    BottomSheetDialog addCardDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // A missing extra yields 0, which falls into the gift-card branch below.
        type = getIntent().getIntExtra("type", 0);
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        if(type == 1){
            tvBarTitle.setText("我的会员卡");
        }else {
            tvBarTitle.setText("我的礼品卡");
        }
        tvRight.setVisibility(View.VISIBLE);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means both the first display and every return to
        // this screen fetch fresh data.
        loadCardList();
    }

    private void initViews() {
        cardList = new ArrayList<>();
        adapter = new CardListAdapter(cardList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvCard.setLayoutManager(linearLayoutManager);

        rcvCard.setAdapter(adapter);

        // Only taps on the layout_content child open a card; BaseQuickAdapter.getItem returns null
        // for a position outside the data, hence the null check.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.layout_content) {
                    ResponseCardListBean.CardlistBean cardBean = CardListActivity.this.adapter.getItem(position);
                    if(cardBean != null){
                        Intent intent = new Intent(CardListActivity.this, CardManagementActivity.class);
                        // The bean travels as a Serializable extra, and CardManagementActivity
                        // reads it back under the same "card_bean" key.
                        intent.putExtra("card_bean", CardListActivity.this.adapter.getItem(position));
                        startActivity(intent);
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCardList();
            }
        });
        // The animated loading image stays visible until a load succeeds, fails or finds no
        // connection.
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.loading).into(ivLoading);
    }

    private void loadCardList() {
        // When offline, the request is skipped and the retry view is shown at once.
        if(!NetworkUtils.isConnected()){
            showNetworkError();
            return;
        }
        // The type is sent as its decimal string, so 1 becomes "1".
        RequestCardListBean requestCardListBean = new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), String.valueOf(type));
        PCCHttpUtilsNew.postJson("cardAndGiftList", requestCardListBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String error) {
                LogUtils.i(data);
                // Only code "0" updates the list; any other code leaves the current items in place
                // and just ends the refresh spinner and hides the loading image.
                if("0".equals(code)) {
                    cardListBean = new Gson().fromJson(data, ResponseCardListBean.class);
                    if(cardListBean != null) showCardList(cardListBean);
                }
                // The null check is needed because the view binding's unbind sets refreshLayout to
                // null.
                if(refreshLayout != null){
                    refreshLayout.setRefreshing(false);
                }
                ivLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response<String> error, OpenAPIRESPONSE openapiresponse, String data) {
                if(refreshLayout != null){
                    refreshLayout.setRefreshing(false);
                }
                showNetworkError();
                ivLoading.setVisibility(View.GONE);
            }
        });
    }



    private void showCardList(ResponseCardListBean cardListBean) {
        // A non-empty card list replaces the data; a null or empty list clears it, so the adapter
        // falls back to its empty view if one was set.
        if((cardListBean.getCardlist() != null)&&(cardListBean.getCardlist().size() > 0)){
            adapter.setNewData(cardListBean.getCardlist());
        }else {
            adapter.setNewData(null);
        }
    }

    @OnClick({R.id.iv_left,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // Member cards get a choice between buying and binding. Gift cards go straight to the
            // bind-input screen, and only when CommonUtils.isLogin returns true.
            case R.id.tv_right:

                if (type == 1) {
                    showAddCardDialog();
                } else {//跳转追加礼品卡页面

                    if (CommonUtils.isLogin(this)) {
                        startActivity(new Intent(getContext(), CardBindInputActivity.class));
                    }
                }
                break;
        }

    }

    //网络错误，重新加载
    public void showNetworkError() {
        // Does nothing until initViews has created the adapter.
        if(adapter != null){
            View view = LayoutInflater.from(this).inflate(R.layout.layout_network_error, null);
            LinearLayout itemView = view.findViewById(R.id.layout_error_view);
            // Retry clears the shown items and runs loadCardList again, which comes back here if
            // it fails again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardList = new ArrayList<>();
                    adapter.setNewData(cardList);
                    loadCardList();
                }
            });
            // Clearing the data makes the adapter display the error view set on the next line.
            adapter.setNewData(null);
            adapter.setEmptyView(view);
            ivLoading.setVisibility(View.GONE);
            if(refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
        }

    }

    //添加会员卡弹窗
    public void showAddCardDialog() {
        // A new dialog is built on every tap, and the field is overwritten so that the button
        // listeners dismiss this instance.
        this.addCardDialog = new BottomSheetDialog(CardListActivity.this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_add_card, null);
        TextView tvCardVip = inflate.findViewById(R.id.tv_card_vip);
        TextView tvBindCard = inflate.findViewById(R.id.tv_bind_card);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCardVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy and bind close the sheet and open their screen only when CommonUtils.isLogin
                // is true; otherwise the sheet stays open.
                if (CommonUtils.isLogin(getContext())) {
                    addCardDialog.dismiss();
                    Intent cardBuyIntent = new Intent(getContext(), CardBuyActivity.class);
                    startActivity(cardBuyIntent);
                }
            }
        });
        tvBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin(getContext())) {
                    addCardDialog.dismiss();
                    Intent cardBindIntent = new Intent(getContext(), CardBindActivity.class);
                    startActivity(cardBindIntent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCardDialog != null)
                    addCardDialog.dismiss();
            }
        });
        addCardDialog.setContentView(inflate);
        addCardDialog.show();
    }
}
