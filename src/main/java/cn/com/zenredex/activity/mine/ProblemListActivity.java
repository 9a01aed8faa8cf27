/*
 * Shows a paged list of common problems fetched from the server, and opens each entry's URL in
 * WebViewActivity when tapped. onCreate binds the views, builds the adapter and the refresh
 * listener, then runs a first load. Pull-to-refresh, the adapter's load-more callback and a tap on
 * the offline banner all go through loadProblems, which posts a request for a page of 20. On a "0"
 * error code the JSON goes to handleResponse, which replaces or appends the adapter rows.
 * pageIndex and lastPage are shared by all these paths: pageIndex tracks the last page shown, and
 * lastPage decides whether load-more asks the server at all.
 */
package cn.com.zenredex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.adapter.mine.ProblemAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.ProblemListRequestData;
import cn.com.zenredex.model.response.ProblemListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsOld;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ProblemListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.flLoading)
    FrameLayout flLoading;
    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;


    private ProblemAdapter adapter;
    /**
     * Page number of the data last shown; starts at 1, is reset to 1 on refresh and goes up by one
     * only after a non-empty load-more page is appended.
     */
    private int pageIndex = 1;
    private ProblemListResponseData responseData;

    /**
     * Starts true, so a load-more request before any response has set it from isLast ends loading
     * instead of asking the server.
     */
    private boolean lastPage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        setTitle(R.string.mine_problem);
        setupRecyclerView();

        setupRefreshLayout();
        loadProblems(false, false);
    }

    /**
     * Starts the adapter on an empty list; rows arrive later through setNewData or addData in
     * handleResponse, which also calls this if adapter is null.
     */
    private void setupRecyclerView() {
        ArrayList<ProblemListResponseData.ContentBean> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ProblemAdapter(list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field rather than the callback
                // argument; its URL goes to WebViewActivity under the "url" extra.
                String url = ProblemListActivity.this.adapter.getData().get(position).getUrl();
                // 进入webview
                Intent intent = new Intent(ProblemListActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page only while the last response said more pages remain;
                // otherwise the adapter shows its end-of-list state.
                if (!ProblemListActivity.this.lastPage) {
                    loadProblems(false, true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        // Keeps load-more off while the rows don't fill the screen, so an empty or short list
        // doesn't fire it at once.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 设置RefreshLayout某些属性
     */
    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadProblems(true, false);
            }
        });
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more footer is turned off.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * refresh marks a pull-to-refresh and loadMore a next-page request; with both false it is a
     * plain load of the current pageIndex, as on first open or a banner tap.
     */
    private void loadProblems(final boolean refresh, final boolean loadMore) {
        if (!NetworkUtils.isConnected()) {
            llNetworkDisconnect.setVisibility(View.VISIBLE);
        } else {
            llNetworkDisconnect.setVisibility(View.GONE);
        }

        if (refresh) {
            pageIndex = 1;
        }
        // Offline: close whichever spinner started this call and stop without a request; a failed
        // load-more lets the user retry.
        if (!NetworkUtils.isConnected()) {
            if (refresh) {
                refreshLayout.finishRefresh();
            }
            if (loadMore) {
                adapter.loadMoreFail();
            }
            return;
        }
        // Load-more asks for pageIndex + 1 without changing pageIndex yet. After a refresh
        // pageIndex is 1, so page 2 is requested, and pageIndex becomes 2 only once handleResponse
        // appends that page.
        ProblemListRequestData requestData = new ProblemListRequestData(String.valueOf(loadMore ? pageIndex + 1 : pageIndex), "20", "commonProblem.commonProblemList");
        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.api", requestData, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String errorCode, String errorMessage, String data, String msgId) {
                LogUtils.i(data);
                // Only a "0" error code updates the list; the steps below run for any code, so the
                // spinners close either way.
                if ("0".equals(errorCode)) {
                    handleResponse(data, loadMore);
                }
                // After a first load or refresh the row count has changed, so the full-page check
                // runs again.
                if (!loadMore) {
                    adapter.disableLoadMoreIfNotFullPage();
                }
                // The null checks skip a UI update if these fields are null by the time the
                // callback runs.
                if (refresh && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (loadMore && adapter != null) {
                    adapter.loadMoreComplete();
                }
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errorMsg) {
                if (refresh && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (loadMore && adapter != null) {
                    adapter.loadMoreFail();
                }
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Empty data, unparsable data or an empty content list leaves the rows, pageIndex and lastPage
     * unchanged.
     */
    private void handleResponse(String data, boolean loadMore) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        responseData = GsonUtils.fromJson(data, ProblemListResponseData.class);
        if (responseData != null) {
            if (responseData.getContent() != null && responseData.getContent().size() > 0) {
                if (adapter != null) {
                    // A first load or refresh replaces all rows; a load-more appends them and then
                    // advances pageIndex to the page just added.
                    if (!loadMore) {
                        // 下拉刷新
                        adapter.setNewData(responseData.getContent());
                    } else {
                        // 上拉加载更多
                        adapter.addData(responseData.getContent());
                        pageIndex++;
                    }
                    // Set only after a non-empty page; an empty page keeps the old value.
                    lastPage = responseData.isLast();
                } else {
                    // With no adapter yet, one is built and filled; lastPage and pageIndex are not
                    // updated on this path.
                    this.setupRecyclerView();
                    adapter.setNewData(responseData.getContent());
                }

            }
        }
    }

    /**
     * A tap on the offline banner retries a plain load with the current pageIndex.
     */
    @OnClick(R.id.ll_network_disconnect)
    public void onViewClicked() {
        // 无网络情况下, 点击页面, 重新加载接口
        loadProblems(false, false);
    }
}
