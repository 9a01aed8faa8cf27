/*
 * Shows a paged list of consumption records for the card number taken from the host activity's
 * "card_number" extra. The records are filtered by a record type and, unless all members are
 * included, by the current member id. onCreateView binds the views, builds the refresh layout and
 * adapter, and requests the first page of 20. Pull-to-refresh reloads page 1, the adapter's
 * load-more callback appends pages until a response reports the last one, and the banner retries.
 * Tapping a record passes it to ConsumptionDetailsActivity.
 */
package cn.com.zenredex.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.ConsumptionDetailsActivity;
import cn.com.zenredex.adapter.pay.ConsumptionAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.request.RequestExpenseRecordBean;
import cn.com.zenredex.model.response.ResponseExpenseRecordBean;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpenseRecordFragment extends BaseFragment implements BaseLazyFragmentPagerAdapter.Laziable {
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;
    @BindView(R.id.ivLoadingGif)
    ImageView ivLoading;
    @BindView(R.id.flLoadingGif)
    FrameLayout flLoading;
    private ConsumptionAdapter adapter;
    /**
     * Sent as-is in every request; it stays null unless setRecordType is called.
     */
    private String recordType;
    /**
     * When true, the member id sent is empty; when false, it is the id from
     * CommonUtils.getMemberId().
     */
    private boolean includeAllMembers;
    /**
     * Number of the last page shown, starting at 1. A load-more request asks for page + 1 and adds
     * 1 only on success.
     */
    private int page = 1;
    /**
     * Starts true, so load-more ends at once until a response reports otherwise.
     */
    private boolean lastPage = true;
    /**
     * Read on each onCreateView; it is null when the host intent has no "card_number" extra.
     */
    private String cardNumber;

    public ExpenseRecordFragment() {
        // Required empty public constructor
    }

    public static ExpenseRecordFragment newInstance() {
        return new ExpenseRecordFragment();
    }


    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    /**
     * A card's own record covers every member who paid with that card.
     */
    public void setCardRecord(boolean cardRecord) {
        setIncludeAllMembers(cardRecord);
    }

    /**
     * The flag is read when each request is built, so a change takes effect on the next load.
     */
    public void setIncludeAllMembers(boolean includeAllMembers) {
        this.includeAllMembers = includeAllMembers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        cardNumber = getActivity().getIntent().getStringExtra("card_number");
        initViews();
        // Both flags false requests page 1 at first creation, since page starts at 1.
        loadRecords(false, false);
        return view;
    }

    private void initViews() {
        initRefreshLayout();
        initRecyclerView();
        Glide.with(this).load(R.mipmap.loading).into(ivLoading);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords(true, false);
            }
        });

        // Paging is done by the adapter's load-more footer, not by the refresh layout's pull-up
        // gesture.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Unlike a cached flow, going offline here only shows the banner; the request is still sent.
     * With both flags false, the current page number is reloaded and replaces the list.
     */
    private void loadRecords(boolean refresh, boolean loadingMore) {

        if (!NetworkUtils.isConnected()) {

            llNetworkDisconnect.setVisibility(View.VISIBLE);

        } else {
            llNetworkDisconnect.setVisibility(View.GONE);
        }

        // Example: with page at 3, a refresh sends "1", a load-more sends "4", and a banner retry
        // sends "3".
        if (refresh) {
            page = 1;
        }
        RequestExpenseRecordBean bean = new RequestExpenseRecordBean(cardNumber, recordType,
                includeAllMembers ? "" : CommonUtils.getMemberId(), loadingMore ? String.valueOf(page + 1) : String.valueOf(page),
                "20");

        PCCHttpUtilsNew.postJson("consumeRecordList", bean, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String body, String s) {
                LogUtils.i(body);
                // A null body or unparsable JSON leaves the list unchanged, but the indicators
                // below are still reset.
                if (null != body) {

                    ResponseExpenseRecordBean responseBean = null;
                    try {
                        Gson gson = new Gson();
                        responseBean = gson.fromJson(body, ResponseExpenseRecordBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (null != responseBean) {
                        // The content is copied into a new list, so a null or empty content field
                        // becomes an empty list. On a reload, that empty list replaces the shown
                        // rows, and the empty view appears.
                        List<ResponseExpenseRecordBean.ContentBean> contentBeanList = new ArrayList<>();
                        List<ResponseExpenseRecordBean.ContentBean> content = responseBean.getContent();
                        if (null != content && content.size() > 0) {
                            for (int i = 0; i < content.size(); i++) {
                                contentBeanList.add(content.get(i));
                            }
                        }

                        if (loadingMore) {
                            // page advances even when the appended page is empty.
                            page++;
                            adapter.addData(contentBeanList);
                        } else if (null != contentBeanList) {
                            adapter.setNewData(contentBeanList);
                        }
                        // lastPage decides whether the next end-of-list scroll sends a request or
                        // shows the end footer.
                        lastPage = responseBean.isLast();
                    }
                }

                // After a first page or reload, BaseQuickAdapter turns load-more off when the
                // items do not fill the RecyclerView.
                if (!loadingMore) {
                    adapter.disableLoadMoreIfNotFullPage();
                }
                if (refresh && null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                // The load-more state must end on every outcome; an error code reaches onError.
                if (loadingMore && null != adapter) {
                    adapter.loadMoreComplete();
                }

                if (null != flLoading) {
                    flLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE resData, String errormessage) {
                if (refresh && null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                if (loadingMore && null != adapter) {
                    adapter.loadMoreFail();
                }
                if (null != flLoading) {
                    flLoading.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initRecyclerView() {
        List<ResponseExpenseRecordBean.ContentBean> data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new ConsumptionAdapter(data);
        recyclerView.setLayoutManager(layoutManager);

        // Inflated without a parent; the adapter shows this view whenever it holds no records.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_consume_list, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent intent = new Intent(getContext(), ConsumptionDetailsActivity.class);
                    // The detail screen receives the record itself as a Parcelable extra. A
                    // failing cast or stale position is caught, so the tap does nothing.
                    intent.putExtra("record_bean", (Parcelable) ExpenseRecordFragment.this.adapter.getData().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called when the list is scrolled to its end; once lastPage is true it shows the
                // end footer instead of sending a request.
                if (!lastPage) {
                    loadRecords(false, true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // The list starts empty here, so load-more stays off until a loaded page fills the screen.
        adapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the network callbacks check refreshLayout
        // and flLoading for null.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_network_disconnect)
    public void onViewClicked() {

        // Retrying from the banner reloads the current page number without resetting it to 1.
        loadRecords(false, false);

    }
}
