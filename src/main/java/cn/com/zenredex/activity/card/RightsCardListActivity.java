/*
 * Shows a paged list of rights cards with pull-to-refresh and load-more, and opens
 * RightsCardBuyActivity for a tapped card. onCreate creates the adapter, then wires listeners onto
 * it, then checks connectivity. With no connection it shows the network error card and hides the
 * list; otherwise it loads page 1. loadCards shares the request's page number and totalPages with
 * the load-more listener: a refresh resets the page to 1 and replaces the data, a load-more
 * advances it and appends, and a failed load-more steps it back. The retry text reruns the
 * connectivity check.
 */
package cn.com.zenredex.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.card.RightsCardBuyAdapter;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.RequestRightsCardBean;
import cn.com.zenredex.model.response.RightsCardResponse;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtilsNew;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightsCardListActivity extends BaseActivity {

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_store_title_white)
    TextView tvStoreTitleWhite;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.cv_network_error)
    CardView cvNetworkError;
    @BindView(R.id.rcv_credit_buy)
    RecyclerView rcvCreditBuy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Carries the page number that loadCards changes before each call.
     */
    private RequestRightsCardBean request = new RequestRightsCardBean(20);

    /**
     * Page count from the latest successful response; it stays 0 until one arrives.
     */
    private int totalPages;

    private RightsCardBuyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionEnabled = false;
        setContentView(R.layout.activity_rights_card_list);
        ButterKnife.bind(this);
        // initRecyclerView must run before initListeners, which dereferences the adapter it
        // creates.
        initRecyclerView();
        initListeners();
        checkNetworkAndLoad();
    }

    private void initListeners(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCards(true);
            }
        });
        // Paging is left to the adapter, and the refresh layout only handles pull-down refresh.
        refreshLayout.setEnableLoadMore(false);
        adapter.setEnableLoadMore(true);
        // Asks for the next page when five items remain below the visible end of the list.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging ends only when the last requested page number exceeds the totalPages from
                // the latest response; otherwise the next page is fetched.
                if (request.getPage() > totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    loadCards(false);
                }
            }
        }, rcvCreditBuy);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivityRef(), RightsCardBuyActivity.class);
                // Hands the tapped card to the buy screen under CARD_CREDIT, and the cast requires
                // the adapter's items to be Parcelable. The outer adapter field is named
                // explicitly because the callback parameter shadows it.
                intent.putExtra("CARD_CREDIT", (Parcelable) RightsCardListActivity.this.adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView(){
        barView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));
        rcvCreditBuy.setLayoutManager(new LinearLayoutManager(this.getActivityRef()));
        adapter = new RightsCardBuyAdapter(new ArrayList<>());
        rcvCreditBuy.setAdapter(adapter);
    }

    private void loadCards(final boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 1, while a load-more increments first, so the request
            // always carries the page being fetched: after page 2 it asks for page 3.
            request.setPage(1);
        }else{
            request.setPage(request.getPage() + 1);
        }
        PCCHttpUtilsNew.postJson("apiCardRightsList", request, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String content, String message) {
                AppLog.info(content);
                try {
                    // Expects an object with a content array of cards and an integer totalPages. A
                    // missing key throws JSONException, which is logged and leaves both the list
                    // and totalPages as they were.
                    JSONObject object = new JSONObject(content);
                    JSONArray array = object.getJSONArray("content");
                    totalPages = object.getInt("totalPages");
                    Type type = new TypeToken<List<RightsCardResponse>>() {
                    }.getType();
                    List<RightsCardResponse> cardList = GsonUtils.fromJson(array.toString(), type);
                    if (refresh) {
                        // A refresh replaces the adapter data; a load-more appends to it.
                        adapter.setNewData(cardList);
                    } else {
                        adapter.addData(cardList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both spinners are stopped after a success or a parse failure, so neither one
                // stays running.
                adapter.loadMoreComplete();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Response<String> rawResponse, OpenAPIRESPONSE openAPIRESPONSE, String msg) {
                AppLog.info(msg);
                if (!refresh) {
                    // Rolls back the increment from a failed load-more so the next attempt asks
                    // for the same page: if page 3 fails, the stored page returns to 2.
                    request.setPage(request.getPage() - 1);
                }
                adapter.loadMoreComplete();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void checkNetworkAndLoad(){
        // When offline, shows the network error card and hides the list without sending a request;
        // the retry text brings the user back here.
        if (!NetworkUtils.isConnected()) {
            cvNetworkError.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            cvNetworkError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            loadCards(true);
        }
    }

    @OnClick({R.id.iv_go_back, R.id.tv_click_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_click_retry:
                checkNetworkAndLoad();
                break;
        }
    }
}
