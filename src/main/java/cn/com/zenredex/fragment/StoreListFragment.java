/*
 * Shows one tab of a paged store list for a location, city and optional tag, with cached data,
 * load-more and location-driven reloads. newInstance packs the parameters into arguments, and
 * onCreateView reads them, builds the adapter, shows any cached first page and then requests page
 * 1. When the list nears its end, further pages are requested until currentPage reaches the
 * totalPages value from the last response. While the fragment is started it listens for
 * LocationRequestEvent, which replaces the location and reloads page 1. The cache key
 * "store.list"+cityName+position is shared by the cache read, the cache write and the checks that
 * decide whether an error view is shown.
 */
package cn.com.zenredex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.store.StoreListAdapter;
import cn.com.zenredex.event.LocationRequestEvent;
import cn.com.zenredex.event.RefreshResultEvent;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.NetworkCache;
import cn.com.zenredex.model.request.StoreListRequestData;
import cn.com.zenredex.model.response.StoreListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.NetworkCacheUtils;
import cn.com.zenredex.views.CustomLoadMordView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreListFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    String longitude = "";
    String latitude = "";
    String cityName = "";
    /**
     * A null or empty tag chooses the general empty-list layout; otherwise the service-specific
     * one is used.
     */
    String tagId;
    /**
     * Index of this tab. It is part of the cache key and is matched against LocationRequestEvent
     * positions; -1 until the arguments are read.
     */
    int position = -1;
    StoreListResponseData responseData;
    StoreListAdapter adapter;
    /**
     * One-based page counters: currentPage is the last page requested, and totalPages comes from
     * the most recent parsed response.
     */
    int currentPage = 1;
    int totalPages = 1;
    int pageSize = 20;
    /**
     * isDefaultLocation is true only when both coordinates equal these strings exactly; the
     * comparison is on text, so "39.88445" would not match.
     */
    String defaultLongitude = "116.46606";//北京坐标
    String defaultLatitude = "39.884450";
    boolean isDefaultLocation = false;


    @BindView(R.id.rcv_store_list)
    RecyclerView rcvStoreList;

    public static StoreListFragment newInstance(int position,String tagId, String lng, String lat, String cityName) {
        StoreListFragment storeListFragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putString("tagId",tagId);
        args.putString("lng", lng);
        args.putString("lat", lat);
        args.putString("cityName",cityName);
        args.putInt("position",position);
        storeListFragment.setArguments(args);
        return storeListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Without arguments the empty-string defaults for location and city stay in place.
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getString("tagId");
            longitude = args.getString("lng");
            latitude = args.getString("lat");
            cityName = args.getString("cityName");
            position = args.getInt("position");
        }
        if(longitude.equals(defaultLongitude)&&latitude.equals(defaultLatitude)){
            isDefaultLocation = true;
        }else{
            isDefaultLocation = false;
        }

        // The adapter is created first so that cached data appears at once; the network response
        // then replaces it with setNewData.
        setupRecyclerView();
        loadCachedData();
        loadData(false);

        return rootView;
    }

    //显示缓存数据
    private void loadCachedData() {
        // Example key: city "Shanghai" at tab 2 gives "store.listShanghai2", so each city and tab
        // combination has its own cached page.
        if(NetworkCacheUtils.getCache("store.list"+cityName+position) != null) {
            NetworkCache networkCache = NetworkCacheUtils.getCache("store.list"+cityName+position);
            if(networkCache != null && !TextUtils.isEmpty(networkCache.getApiData())){
                showData(networkCache.getApiData());
            }
        }
    }

    private void setupRecyclerView() {
        ArrayList<StoreListResponseData.ContentBean> contentBeans = new ArrayList<>();
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        adapter = new StoreListAdapter(contentBeans,isDefaultLocation);
        rcvStoreList.setLayoutManager(linearlayoutManager);
        rcvStoreList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips a tap that comes too soon after the previous one, so the detail screen is
                // not opened twice.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    Intent iStoreDetail = new Intent(getActivity(), StoreDetailActivity.class);
                    // The listener's parameter named adapter hides the field, so the field is
                    // reached through StoreListFragment.this to get a typed item and its id.
                    iStoreDetail.putExtra("store_id", StoreListFragment.this.adapter.getItem(position).getId());
                    startActivity(iStoreDetail);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with currentPage 2 and totalPages 3, page 3 is loaded; on the next
                // request currentPage 3 is not below 3, so the adapter is told there is no more.
                if (currentPage<totalPages) {
                    loadNextPage();
                }else{
                    adapter.loadMoreEnd();
                }
            }
        },rcvStoreList);
        // Load-more is requested when three items remain before the end of the list, not only once
        // the last item is reached.
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new CustomLoadMordView());
    }

    /**
     * isShowLoading is true only for a reload from a matching location event; every exit then
     * posts a RefreshResultEvent, so a listener learns that the reload has ended even when it
     * fails or is skipped offline.
     */
    private void loadData(final boolean isShowLoading) {
        if (!checkNetworkConnected()) {
            if(isShowLoading){
                EventBus.getDefault().post(new RefreshResultEvent(1));
            }
            return;
        }
        // Reset before the request so that later load-more calls continue from page 2 of the new
        // result.
        currentPage = 1;
        PCCHttpUtils.postJson(new StoreListRequestData("store.list", latitude, longitude, cityName, String.valueOf(currentPage), String.valueOf(pageSize), tagId), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String extra, String data, String rspDesc) {
                LogUtils.i(data);
                if(isShowLoading){
                    EventBus.getDefault().post(new RefreshResultEvent(1));
                }
                // Only code "0" stores the payload in the cache and shows it; any other code
                // clears the list and keeps the old cache.
                if(!TextUtils.isEmpty(code) && code.equals("0")){
                    NetworkCacheUtils.setCache("store.list"+cityName+position, data);
                    showData(data);
                }else{
                    if(adapter != null) {
                        adapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openApiResponse, String errCode) {
                if(isShowLoading){
                    EventBus.getDefault().post(new RefreshResultEvent(1));
                }
                // When a cached page exists, the error is silent and the list already shown stays
                // as it is.
                if(NetworkCacheUtils.getCache("store.list"+cityName+position) != null) {
                    return;
                }

                // Exceptions from inflating or wiring the error view are printed, not rethrown;
                // tapping the error view retries the page-1 load without the refresh signal.
                try {
                    if(adapter != null){
                        View errView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_error, null);
                        LinearLayout layoutErrorView = (LinearLayout)errView.findViewById(R.id.layout_error_view);
                        layoutErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(false);
                            }
                        });
                        adapter.setEmptyView(errView);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadNextPage() {
        if (!checkNetworkConnected()) {
            return;
        }

        // The page is advanced before the request, and requestedPage remembers which page this
        // call asked for.
        currentPage = currentPage+1;
        final int requestedPage = currentPage;

        PCCHttpUtils.postJson(new StoreListRequestData("store.list", latitude, longitude, cityName, String.valueOf(currentPage), String.valueOf(pageSize), tagId), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String extra, String data, String rspDesc) {
                LogUtils.i(data);
                // The response code is not checked here; appendData accepts any non-empty payload
                // that parses.
                appendData(data);
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openApiResponse, String errCode) {
                // Rolls back only if nothing else has moved the counter: if page 3 fails,
                // currentPage returns to 2 and the next load-more asks for 3 again, but a page-1
                // reload in the meantime is left alone.
                if(currentPage == requestedPage){
                    currentPage = requestedPage-1;
                }
                if(adapter != null){
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Appends a following page to the end of the list; empty content adds nothing but still ends
     * the load-more spinner, while an empty string returns before that.
     */
    private void appendData(String data) {
        if(TextUtils.isEmpty(data)){
            return;
        }
        responseData = GsonUtils.parseJSON(data, StoreListResponseData.class);

        if(responseData != null) {
            // Each page's response refreshes totalPages, so a change on the server side changes
            // where load-more stops.
            totalPages = responseData.getTotalPages();
            if(responseData.getContent() != null && responseData.getContent().size()>0){
                if(adapter != null){
                    adapter.addData(responseData.getContent());
                }else{
                    setupRecyclerView();
                    adapter.addData(responseData.getContent());
                }
            }
        }

        if(adapter != null){
            adapter.loadMoreComplete();
        }


    }

    /**
     * Replaces the whole list with the first page, either from the cache or from the network; a
     * failed parse or empty content shows the empty view instead.
     */
    private void showData(String data) {
        if(TextUtils.isEmpty(data)){
            return;
        }
        responseData = GsonUtils.parseJSON(data, StoreListResponseData.class);
        if(responseData != null) {
            totalPages = responseData.getTotalPages();
            if(responseData.getContent() != null && responseData.getContent().size()>0){
                if(adapter != null){
                    adapter.setNewData(responseData.getContent());
                    // The default-location flag is sent again because it may have changed through
                    // a location event after the adapter was built.
                    adapter.setDefaultLocation(isDefaultLocation);
                }else{
                    setupRecyclerView();
                    adapter.setNewData(responseData.getContent());
                    adapter.setDefaultLocation(isDefaultLocation);
                }
            }else{
                showEmptyView();
            }
        }else{
            showEmptyView();
        }

    }

    /**
     * The empty view is set before the data is cleared, so the cleared list displays it; nothing
     * is inflated while the fragment has no activity.
     */
    public void showEmptyView() {
        if(TextUtils.isEmpty(tagId)){
            if(getActivity() != null){
                View emptyContent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_store_list, null);
                adapter.setEmptyView(emptyContent);
            }
        }else{
            if(getActivity() != null){
                View emptyContent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_store_service_list, null);
                adapter.setEmptyView(emptyContent);
            }
        }

        if (adapter != null){
            adapter.setNewData(null);
        }
    }

    /**
     * Runs on the main thread. A matching position updates only the location fields that are
     * already non-empty and reloads with the refresh signal; position -2 applies to every tab,
     * overwrites all three fields and reloads without it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocationRequestEvent event) {
        if (event != null) {
            if(event.getPosition() == position){
                if(!TextUtils.isEmpty(latitude)){
                    latitude = event.getLatitude();
                }

                if(!TextUtils.isEmpty(longitude)){
                    longitude = event.getLongitude();
                }

                if(!TextUtils.isEmpty(cityName)){
                    cityName = event.getCityName();
                }
                // Recomputed after the update so that the adapter's default-location display
                // follows the new coordinates.
                if(latitude.equals(defaultLatitude) && longitude.equals(defaultLongitude)){
                    isDefaultLocation = true;
                }else{
                    isDefaultLocation = false;
                }
                loadData(true);
            }else if(event.getPosition() == -2){
                latitude = event.getLatitude();
                longitude = event.getLongitude();
                cityName = event.getCityName();
                isDefaultLocation = latitude.equals(defaultLatitude) && longitude.equals(defaultLongitude);
                loadData(false);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the adapter and page counters stay in the
        // fragment.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so location events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns true when a connection exists. When offline it returns false, and if no cached page
     * exists it also installs a network-error empty view whose tap retries page 1.
     */
    public boolean checkNetworkConnected() {
        if(NetworkUtils.isConnected()){
            return true;
        }
        if(NetworkCacheUtils.getCache("store.list"+cityName+position) != null) {
            return false;
        }
        try {
            if(adapter != null){
                View errView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_error, null);
                LinearLayout layoutErrorView = (LinearLayout)errView.findViewById(R.id.layout_error_view);
                layoutErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
                adapter.setEmptyView(errView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
