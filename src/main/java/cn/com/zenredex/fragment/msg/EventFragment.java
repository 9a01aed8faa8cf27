/*
 * Shows a paged list of activities for the city code cached under "last_city_code". The list is
 * fetched with the "activity.list" request and mirrored in a cache entry whose key is that name
 * plus the city code. onCreateView binds the views, registers with EventBus, builds the title bar,
 * refresh layout and adapter, shows any cached list, then requests a page. Pull-to-refresh and
 * each sticky OrderAmounts event reload from page 1, while the adapter's load-more callback
 * requests the next page until a response reports the last page. Tapping an item opens its URL in
 * WebViewActivity and sends a read-count update.
 */
package cn.com.zenredex.fragment.msg;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.adapter.msg.EventAdapter;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.request.RequestEventListBean;
import cn.com.zenredex.model.request.RequestReadNumBean;
import cn.com.zenredex.model.response.ResponseEventListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.NetworkCacheUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动列表
 */
public class EventFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after that every
     * bound view field is null.
     */
    Unbinder unbinder;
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

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * Created in initView; loadCachedEvents checks for null because it reads this field.
     */
    private EventAdapter adapter;
    /**
     * Only read by updateTitleBar during initView, so it must be set before onCreateView to affect
     * the left icon.
     */
    private boolean leftIconVisible;

    /**
     * The refresh handler treats location as unavailable unless all three of these are granted.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Number of the last page shown, starting at 1. A load-more request asks for page + 1 and only
     * advances this field once that page arrives, e.g. page 2 requests "3" and becomes 3 on
     * success.
     */
    private int page = 1;
    /**
     * Starts true, so load-more ends immediately until a cached or fetched response reports a
     * later page.
     */
    private boolean lastPage = true;
    /**
     * Reread from the cache at the start of each loadEvents; it is both the request parameter and
     * the suffix of the list cache key.
     */
    private String cityCode = "";

    public EventFragment() {
        // Required empty public constructor
    }

    public static EventFragment newInstance() {
        return new EventFragment();
    }


    public void setLeftIconVisible(boolean leftIconVisible) {
        this.leftIconVisible = leftIconVisible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtils.i("hhh eventfragment---------");
        // EventBus refuses to register the same subscriber twice, hence the check. Because the
        // subscription is sticky, an OrderAmounts event that is already posted is delivered during
        // register, before initView runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first: it creates the adapter that loadCachedEvents fills, so the
        // cached list appears at once and the network request then replaces it.
        initView();
        loadCachedEvents();
        loadEvents(false, false);
        return view;
    }

    /**
     * Reads the last city code, falling back to "" when the entry is missing or its data is empty,
     * then parses the list cached under "activity.list" plus that code. For example, a code of
     * "0571" gives the key "activity.list0571", and no code gives plain "activity.list".
     */
    private void loadCachedEvents() {
        String oldCityCode;
        if (null != NetworkCacheUtils.getCache("last_city_code")) {
            NetworkCache cache = NetworkCacheUtils.getCache("last_city_code");
            if (null != cache && !TextUtils.isEmpty(cache.getApiData())) {
                oldCityCode = cache.getApiData();
            } else {
                oldCityCode = "";
            }
        } else {
            oldCityCode = "";
        }
        if (null != NetworkCacheUtils.getCache("activity.list" + oldCityCode)) {
            NetworkCache cache = NetworkCacheUtils.getCache("activity.list" + oldCityCode);
            if (null != cache && !TextUtils.isEmpty(cache.getApiData())) {
                Gson gson = new Gson();
                ResponseEventListBean responseEventListBean = gson.fromJson(cache.getApiData(), ResponseEventListBean.class);
                if (null != responseEventListBean) {
                    List<ResponseEventListBean.ContentBean> contentBeanList = responseEventListBean.getContent();
                    // Without an adapter the cached rows are not shown, but lastPage below is
                    // still taken from the cache.
                    if (null != contentBeanList && null != adapter) {
                        adapter.setNewData(contentBeanList);
                        if (null != flLoading) {
                            flLoading.setVisibility(View.GONE);
                        }
                    }
                }

                // Load-more after a cached display follows the cached response's last-page flag.
                lastPage = responseEventListBean.isLast();

            }
        }

    }


    /**
     * Resolves the city code and handles the offline case, then requests a page of 10 items for
     * that code. refresh resets page to 1. loadingMore asks for the next page and appends it. With
     * both flags false, it requests the current value of page and replaces the list with it.
     */
    private void loadEvents(boolean refresh, boolean loadingMore) {
        if (null != NetworkCacheUtils.getCache("last_city_code")) {
            NetworkCache cache = NetworkCacheUtils.getCache("last_city_code");
            if (null != cache && !TextUtils.isEmpty(cache.getApiData())) {
                cityCode = cache.getApiData();
            } else {
                cityCode = "";
            }
        } else {
            cityCode = "";
        }

        // Offline, the disconnect banner is hidden when a city code is cached or when a list for
        // the code is cached; otherwise it stays visible.
        if (!NetworkUtils.isConnected()) {
            //判断 如果未定位到CityCode且不可联网
            if (null != NetworkCacheUtils.getCache("last_city_code")) {
                NetworkCache cache = NetworkCacheUtils.getCache("last_city_code");
                if (null != cache && !TextUtils.isEmpty(cache.getApiData())) {
                    llNetworkDisconnect.setVisibility(View.GONE);
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                    }
                } else {//未定位到CityCode且不可联网
                    llNetworkDisconnect.setVisibility(View.VISIBLE);
                }
            } else {//未定位到CityCode且不可联网
                llNetworkDisconnect.setVisibility(View.VISIBLE);
            }
            //有活动列表缓存，则直接显示
            if (null != NetworkCacheUtils.getCache("activity.list" + cityCode)) {
                llNetworkDisconnect.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                flLoading.setVisibility(View.GONE);
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                if (loadingMore && null != adapter) {
                    adapter.loadMoreFail();
                }
                return;
            } else {//不可联网
                // Without a cached list the banner stays visible, and the request below is still
                // attempted.
                llNetworkDisconnect.setVisibility(View.VISIBLE);
            }
        } else {
            llNetworkDisconnect.setVisibility(View.GONE);
        }

        // Example: with page at 2, a refresh sends "1", a load-more sends "3", and a plain reload
        // sends "2".
        if (refresh) {
            page = 1;
        }
        RequestEventListBean bean = new RequestEventListBean(loadingMore ? String.valueOf(page + 1) : String.valueOf(page),
                "10", cityCode, "activity.list");

        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.api", bean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String body, String s) {
                LogUtils.i(body);
                // Only code "0" is cached and applied to the list; any other code still finishes
                // the refresh and load-more states below.
                if ("0".equals(code)) {
                    // Every successful page, load-more pages included, overwrites this key, so the
                    // cache holds the most recent page fetched for the city.
                    NetworkCacheUtils.setCache("activity.list" + cityCode, body);
                    Gson gson = new Gson();
                    ResponseEventListBean responseEventListBean = gson.fromJson(body, ResponseEventListBean.class);
                    if (null != responseEventListBean) {
                        List<ResponseEventListBean.ContentBean> contentBeanList = responseEventListBean.getContent();

                        LogUtils.i("contentssize----" + (null == contentBeanList ? 0 : contentBeanList.size()));
                        if (null != contentBeanList) {
                            if (loadingMore) {
                                adapter.addData(contentBeanList);
                                // page moves forward only when the appended page has content, so a
                                // load-more that brings nothing retries the same number.
                                page++;
                            } else {
                                adapter.setNewData(contentBeanList);
                            }
                        }
                        lastPage = responseEventListBean.isLast();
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

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on each resume so that statusBarView takes the status bar's size whenever this
        // fragment comes back to the front.
        ImmersionBar.with(getActivity())
                .statusBarView(statusBarView)
                .init();
    }

    private void initView() {
        updateTitleBar(leftIconVisible);
        initRefreshLayout();
        initRecyclerView();

        // The loading image stays on screen until a cached or fetched list hides flLoading.
        Glide.with(this).load(R.mipmap.loading).into(ivLoading);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without all the permissions, the city code is cleared in both the field and the
                // cache, so the reload below asks for the list with an empty code.
                if (!PermissionUtils.isGranted(permissions)) {
                    //更新缓存城市代码，置空
                    cityCode = "";
                    NetworkCacheUtils.setCache("last_city_code", null);//设置为null，避免下面从缓存取到数据
                } else {
                    //判断未定位到城市，则拉起定位
                    if ((null == NetworkCacheUtils.getCache("last_city_code")
                            || StringUtils.isEmpty(NetworkCacheUtils.getCache("last_city_code").getApiData()))
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((MainActivity) getActivity()).requestLocation();
                    }
                }
                // The reload runs at once with whatever city code is cached now, even while a
                // location request is still pending.
                loadEvents(true, false);
            }
        });

        // Paging is done by the adapter's load-more footer, not by the refresh layout's pull-up
        // gesture.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        List<ResponseEventListBean.ContentBean> data = new ArrayList<>();
        adapter = new EventAdapter(data);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (!ClickTimeUtils.isFastDoubleClick()) {
                        // The position indexes the adapter's current data. A stale position or a
                        // missing URL throws, and the catch below turns that into a tap that does
                        // nothing.
                        List<ResponseEventListBean.ContentBean> data = EventFragment.this.adapter.getData();
                        String link = data.get(position).getContentUrl();
                        Intent i = new Intent(getContext(), WebViewActivity.class);
                        i.putExtra("url", link);
                        startActivity(i);
                        // The read-count update is sent after the web page is opened, and its
                        // result is ignored.
                        markAsRead(data.get(position).getId());
                    }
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
                    loadEvents(false, true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // The list starts empty here, so load-more stays off until a loaded page fills the screen.
        adapter.disableLoadMoreIfNotFullPage();

    }

    /**
     * 更新已读状态
     *
     * @param contentId
     */
    private void markAsRead(String contentId) {
        // Sends the read-count update without waiting for the result; both callbacks are empty, so
        // a failure changes nothing on screen.
        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.api", new RequestReadNumBean(contentId, "activity.editReadNum"),
                "", null, new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String body, String s) {

                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE resData, String errormessage) {

                    }
                });
    }

    private void updateTitleBar(boolean leftIconVisible) {

        // Before the fragment is added, or once the views are unbound, this does nothing.
        if (this.isAdded() && null != tvBarTitle) {
            tvBarTitle.setText(getString(R.string.event));
            if (leftIconVisible) {
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that late network callbacks may still touch.
        // Unregistering stops sticky OrderAmounts events from reaching this fragment after its
        // view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ll_network_disconnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The left icon closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_right:
                // The messages are the next tab of EventAndMsgFragment, not a screen of their own.
                break;
            case R.id.ll_network_disconnect:
                // Retrying from the banner reloads the current page number without resetting it.
                loadEvents(false, false);
                break;
        }
    }

    /**
     * Sticky, so the last location event (OrderAmounts, its remark holding the city code) is still
     * received when this fragment subscribes, even if it was posted before the view existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(OrderAmounts event) {
        if (null != event) {
            // An empty remark keeps the previously cached city code, but the list is still
            // reloaded from page 1.
            if (!TextUtils.isEmpty(event.getRemark())) {
                NetworkCacheUtils.setCache("last_city_code", event.getRemark());
            }
            loadEvents(true, false);
        }
    }

}
