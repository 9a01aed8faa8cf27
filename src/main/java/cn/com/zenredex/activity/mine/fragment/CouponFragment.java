/*
 * Shows a member's coupons of one search type as a lazily loaded pager page, with pull-to-refresh,
 * paged load-more and a detail dialog per coupon. onCreateView binds views, builds the adapter,
 * wires the refresh listener and fires the first request. requestCoupons posts to couponList with
 * a page derived from pageNumber, and its callbacks hand the JSON to showCoupons and then settle
 * the refresh, load-more and overlay state. pageNumber and lastPage are shared by the load-more
 * listener, the request and showCoupons, so together they decide which page is asked for next and
 * when loading stops.
 */
package cn.com.zenredex.activity.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.adapter.CouponAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.request.CouponListRequestData;
import cn.com.zenredex.model.response.CouponListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.NetUtils;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 优惠券
 *
 */
public class CouponFragment extends BaseFragment implements BaseLazyFragmentPagerAdapter.Laziable {
    @BindView(R.id.rcv_store_list)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // 网络断开连接界面
    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;
    /**
     * Built in initRecyclerView; showCoupons builds it again if it is null when rows arrive.
     */
    private CouponAdapter adapter;
    //用于记录当前的页数
    private int pageNumber = 1;
    //用于记录优惠券数据是否请求完
    private boolean lastPage = true;
    //用于记录优惠券类型
    private String searchType;

    /**
     * Last parsed response; only showCoupons writes and reads it.
     */
    private CouponListResponseData couponList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;

    /**
     * The type is copied into the adapter only in initRecyclerView but is sent with every request,
     * so it must be set before onCreateView runs. A later call changes the requests but not the
     * adapter.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The loading overlay stays up until a success or error callback arrives, whatever its
        // code.
        Glide.with(this).load(Integer.valueOf(R.mipmap.loading)).into(ivLoading);

        // The adapter must exist before requestCoupons, whose callbacks use it. The first load is
        // neither a refresh nor a load-more, so it asks for the current pageNumber, 1, and
        // replaces the list.
        initRecyclerView();
        initRefreshLayout();
        requestCoupons(false, false);

        return view;
    }

    /**
     * 初始化优惠券列表
     */
    private void initRecyclerView() {
        List<CouponListResponseData.CouponlistBean> list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The list starts empty; rows arrive later through setNewData or addData in showCoupons.
        adapter = new CouponAdapter(list);

        adapter.setSearchType(searchType);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the coupon up in the adapter's current data; any exception from the lookup
                // or the dialog is printed and the tap is ignored.
                try {
                    String content = CouponFragment.this.adapter.getData().get(position).getClausechinese();
                    showCouponDetail(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // lastPage starts true and is only updated from a response that has rows. So a
                // load-more before the first successful page, or after the server reports the last
                // page, just ends the footer.
                if (lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    requestCoupons(false, true);
                }
            }
        }, recyclerView);
        // Turns load-more off while the loaded rows do not fill the list, so a short page does not
        // at once trigger another request.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestCoupons(true, false);
            }
        });

        refreshLayout.a(false);
    }

    /**
     * 展示优惠券详情
     */
    private void showCouponDetail(String content) {
        // A new dialog is built for each tap; the close icon dismisses it and the coupon's clause
        // text fills the content view.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog_evaluate).create();
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_coupon_detail, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvContent.setText(content);

        dialog.setView(view);
        dialog.show();
        // Width is set once the dialog is shown, on its window's attributes.
        setDialogWidth(dialog);
    }

    /**
     * 设置对话框宽度
     */
    private void setDialogWidth(AlertDialog dialog) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the window to 90% of the display width: on a 1080-pixel-wide display, (int)(1080 *
        // 0.9) gives 972; the height is left as it is.
        params.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 优惠券列表
     */
    private void requestCoupons(final boolean refresh, final boolean loadMore) {
        // The disconnect banner follows NetworkUtils, but the request is gated separately by
        // NetUtils.netState. When that check fails, nothing is sent and the refresh or load-more
        // indicator is completed.
        if (!NetworkUtils.isConnected()) {
            llNetworkDisconnect.setVisibility(View.VISIBLE);
        } else {
            llNetworkDisconnect.setVisibility(View.GONE);
        }

        // A refresh resets to page 1 before the request is built, so the refreshed response
        // replaces the list with the first page.
        if (refresh) {
            pageNumber = 1;
        }
        // Page and size are sent as strings. A plain or refresh request asks for pageNumber, and a
        // load-more asks for pageNumber + 1, with 20 rows per page; with pageNumber 2, a load-more
        // asks for page 3.
        if (NetUtils.netState(getActivity())) {
            // 优惠券列表
            PCCHttpUtilsNew.postJson("couponList",
                    new CouponListRequestData(CommonUtils.getMemberId(), searchType, String.valueOf(loadMore ? (pageNumber + 1) : pageNumber), "20"),
                    "", null, new PCCCallback() {
                        @Override
                        public void onSuccess(String code, String msg, String dataContent, String extras) {
                            // Only code "0" touches the list; any other code still finishes the
                            // indicators and hides the overlay, and the shown rows stay as they
                            // were.
                            if ("0".equals(code)) {
                                showCoupons(dataContent, loadMore);
                            }
                            // 当非滑动到底部加载更多功能时，当前页数据不足一页时禁用加载更多功能
                            if (!loadMore) {
                                // After a first load or a refresh, checks again whether the new
                                // rows fill the list before load-more is allowed.
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                            //下拉刷新请求完毕
                            if (refresh && refreshLayout != null) {
                                refreshLayout.g();
                            }

                            // 加载更多
                            if (loadMore && adapter != null) {
                                adapter.loadMoreComplete();
                            }

                            // The views may already be unbound by onDestroyView when the callback
                            // arrives, hence the null checks here and in showCoupons.
                            if (null != flLoading) {
                                flLoading.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(Response<String> response,
                                               OpenAPIRESPONSE openapiresponse, String errCode) {
                            // On error the list is left unchanged and pageNumber does not advance,
                            // so a retried load-more asks for the same page.
                            if (refresh && refreshLayout != null) {
                                refreshLayout.g();
                            }
                            if (loadMore && adapter != null) {
                                adapter.loadMoreFail();
                            }
                            if (null != flLoading) {
                                flLoading.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            if (refresh && refreshLayout != null) {
                refreshLayout.g();
            }
            if (loadMore && adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * 优惠券列表显示
     */
    private void showCoupons(String dataContent, boolean loadMore) {
        // Does nothing once the views are unbound.
        if (null != recyclerView) {
            // An empty body, an unparsable body or an empty list each show the empty layout
            // instead of the list, and each keeps the previous lastPage.
            if (TextUtils.isEmpty(dataContent)) {
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            couponList = GsonUtils.parseJSON(dataContent, CouponListResponseData.class);

            if (null != couponList) {
                if (couponList.getCouponlist() != null && couponList.getCouponlist().size() > 0) {
                    if (null != adapter) {
                        if (!loadMore) {
                            // A first load or refresh replaces the rows, while a load-more appends
                            // them and only then advances pageNumber. With page 1 shown, a
                            // successful load-more of page 2 sets pageNumber to 2.
                            adapter.setNewData(couponList.getCouponlist());
                        } else {
                            adapter.addData(couponList.getCouponlist());
                            pageNumber = pageNumber + 1;
                        }
                    } else {
                        initRecyclerView();

                        adapter.setNewData(couponList.getCouponlist());
                    }

                    // Taken only from a response with rows, so it tells the load-more listener
                    // whether another page exists.
                    lastPage = couponList.isLast();

                    if (null != layoutEmpty) {
                        layoutEmpty.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (null != layoutEmpty) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks still in flight then meet null fields, which their
        // null checks skip.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_network_disconnect)
    public void onViewClicked() {
        // Tapping the disconnect banner retries as a plain request: it asks for the current
        // pageNumber and replaces the list. After two pages were shown, it reloads page 2 alone.
        requestCoupons(false, false);
    }
}
