/*
 * Shows a list of shops for one tag, location and city, and opens a shop's detail screen when a
 * row is tapped. onCreateView reads the arguments written by newInstance, builds the adapter and
 * starts a first load through PCCAPI; results are handled on the main thread and either fill the
 * adapter or put up an empty view. While started, the fragment receives LocationEvent posts,
 * updates its coordinates and reloads. The isDefaultLocation flag records whether the coordinates
 * equal the fixed defaults and is handed to the adapter. Loads started with showProgress post
 * Position(1) once they finish.
 */
package cn.com.zenredex.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.store.StoreListAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.ShopListRequest;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.LocationEvent;
import cn.com.zenredex.event.Position;
import cn.com.zenredex.util.ClickTimeUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreListFragment extends BaseFragment {

    @BindView(R.id.rcvStoreList)
    RecyclerView rcvStoreList;
    Unbinder unbinder;
    StoreListAdapter adapter;

    String tagId;
    String lng = "";
    String lat = "";
    String cityName = "";
    /**
     * Matched against LocationEvent.getPosition() to choose which location events apply to this
     * fragment; it stays -1 when no arguments are set, and -2 is handled as a separate case.
     */
    int position = -1;

    /**
     * Compared as exact strings, so "116.466060" would not count as the default even though it is
     * the same number.
     */
    String defaultLng = "116.46606";
    String defaultLat = "39.884450";

    boolean isDefaultLocation = false;

    /**
     * Needs rcvStoreList already bound; it is called from onCreateView and again from showStores
     * if the adapter is still null.
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new StoreListAdapter(new ArrayList<>(), isDefaultLocation);
        rcvStoreList.setLayoutManager(mLayoutManager);
        rcvStoreList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped so the detail screen is not started twice.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                    // The fragment's own adapter is used because the listener parameter of the
                    // same name hides it as the raw BaseQuickAdapter type.
                    ShopListResponse shopListResponse = StoreListFragment.this.adapter.getItem(position);
                    if (shopListResponse != null){
                        intent.putExtra("store_id", shopListResponse.getShopCode());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * The five values travel in the argument bundle and are read back under the same keys in
     * onCreateView.
     */
    public static StoreListFragment newInstance(int position, String tagId, String lng, String lat, String cityName) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putString("lng", lng);
        args.putString("lat", lat);
        args.putString("cityName", cityName);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * showProgress is true only for a reload triggered by a LocationEvent for this position; in
     * that case Position(1) is posted on every outcome (offline, success, empty or error), so
     * whatever waits for it always hears that the load ended.
     */
    private void loadStoreList(final boolean showProgress) {
        if (!checkNetwork()) {
            if (showProgress) {
                //network error  end eventBus
                EventBus.getDefault().post(new Position(1));
            }
            return;
        }
        // The request uses the current field values, so any coordinate changes must be made before
        // this call.
        PCCAPI.getObjListObservable(new ShopListRequest(tagId, cityName, lat, lng), ShopListResponse.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ShopListResponse>>() {
                    @Override
                    public void accept(List<ShopListResponse> data) {
                        if (showProgress) {
                            EventBus.getDefault().post(new Position(1));

                        }
                        // A null or empty result is handled like a failure: the list is cleared
                        // and an empty view shown.
                        if (data != null && data.size() > 0) {
                            showStores(data);
                        } else {
                            if (adapter != null){
                                adapter.setNewData(null);
                            }
                            showEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (showProgress) {
                            EventBus.getDefault().post(new Position(1));
                        }
                        if (adapter != null){
                            adapter.setNewData(null);
                        }
                        showEmptyView();
                    }
                });
    }

    private void showStores(List<ShopListResponse> data) {
        if (adapter == null) {
            initAdapter();
        }
        adapter.setNewData(data);
        adapter.setDefaultLocation(isDefaultLocation);
    }


    /**
     * Besides answering, it installs a network-error empty view whose reload button calls
     * loadStoreList(false), which posts no Position event; an exception while inflating is printed
     * and false is still returned.
     */
    public boolean checkNetwork() {
        if (NetworkUtils.isConnected()) {
            return true;
        } else {
            try {
                if (adapter != null) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_network_error_view, null);
                    LinearLayout llReload = emptyView.findViewById(R.id.llReload);
                    llReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadStoreList(false);
                        }
                    });
                    adapter.setEmptyView(emptyView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }


    /**
     * Chooses the empty layout by tagId: an empty or null tagId gives empty_store_view, any other
     * value gives empty_city_store_view. The data is then cleared so the empty view is displayed.
     */
    public void showEmptyView() {
        if (TextUtils.isEmpty(tagId)) {
            if (getActivity() != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_store_view, null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (getActivity() != null) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_city_store_view, null);
                adapter.setEmptyView(emptyView);
            }
        }
        if (adapter != null){
            adapter.setNewData(null);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store_list2, container, false);
        // Binding must come before initAdapter, which uses rcvStoreList.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // With no arguments the fields keep their initial values: empty strings and position -1.
        if (bundle != null) {
            tagId = bundle.getString("tagId");
            lng = bundle.getString("lng");
            lat = bundle.getString("lat");
            cityName = bundle.getString("cityName");
            position = bundle.getInt("position");
        }


        isDefaultLocation = lng.equals(defaultLng) && lat.equals(defaultLat);

        initAdapter();

        initViews();

        // The first load passes false, so it posts no Position event.
        loadStoreList(false);

        return rootView;
    }

    private void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcvStoreList through the binding object; a second call would throw.
        unbinder.unbind();
    }


    /**
     * An event for this fragment's position replaces lat, lng and cityName only where the current
     * value is non-empty, then reloads with showProgress. For example, with lat "" and lng
     * "116.4", only lng changes and lat stays empty. An event with position -2 replaces all three
     * unconditionally and reloads without showProgress. Other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(LocationEvent locationEvent) {
        if (locationEvent != null) {

            if (locationEvent.getPosition() == position) {
                if (!TextUtils.isEmpty(lat)) {
                    lat = locationEvent.getLat();
                }
                if (!TextUtils.isEmpty(lng)) {
                    lng = locationEvent.getLng();
                }
                if (!TextUtils.isEmpty(cityName)) {
                    cityName = locationEvent.getCityName();
                }
                isDefaultLocation = lat.equals(defaultLat) && lng.equals(defaultLng);

                loadStoreList(true);
            } else if (locationEvent.getPosition() == -2) {
                lat = locationEvent.getLat();
                lng = locationEvent.getLng();
                cityName = locationEvent.getCityName();
                isDefaultLocation = lat.equals(defaultLat) && lng.equals(defaultLng);
                loadStoreList(false);
            }


        }
    }




    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so location events posted while the fragment
        // is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
