/*
 * Shows the purchasable member card covers in a two-column grid, with a pull-to-refresh.
 * onCreateView binds the views, creates the adapter, sets up refreshing and then requests the list
 * from the server. The success callback parses the JSON into card cover beans, fills the adapter
 * and shows the count. Both the refresh gesture and the first load go through loadCardCovers, and
 * every response path ends the refresh spinner. Tapping a card opens the purchase screen for a
 * logged-in user and records a tracking event.
 */
package cn.com.zenredex.fragment.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardBuyActivity;
import cn.com.zenredex.adapter.card.MemberCardBuyAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.model.request.RequestCardCoverBean;
import cn.com.zenredex.model.response.ResponseCardCoverBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardBuyFragment extends BaseFragment {
    @BindView(R.id.tv_member_card_num)
    TextView tvMemberCardNum;
    @BindView(R.id.rv_member_card_list)
    RecyclerView rvMemberCardList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Created empty in initRecyclerView and refilled on each successful load. Click handling reads
     * items back from it by position.
     */
    private MemberCardBuyAdapter memberCardAdapter;

    public static CardBuyFragment newInstance() {
        CardBuyFragment pageFragment = new CardBuyFragment();
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_buy, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter must exist before loadCardCovers runs, because its success callback calls
        // setNewData on it.
        initRecyclerView();
        initRefresh();
        // The first load starts without the login check that the refresh gesture applies.
        loadCardCovers();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests the card covers and updates the grid and the count label. Request errors and parse
     * errors both fall through to finishRefresh, so the spinner always stops. When no cards come
     * back, the label is cleared but the adapter keeps its previous items.
     */
    private void loadCardCovers() {
        try {
            RequestCardCoverBean requestGetCupponListBean = new RequestCardCoverBean();
            // The request bean is empty; the server returns every cover for the "cardCoverList"
            // endpoint.
            PCCHttpUtils.postJson("cardCoverList", requestGetCupponListBean, "", null, new PCCCallback() {
                @Override
                public void onError(Response<String> response, OpenAPIRESPONSE head, String error) {
                    // refreshLayout is null once the view has been unbound, so a late response
                    // skips this step instead of crashing.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onSuccess(String code, String msg, String data, String requestBodyData) {

                    try {
                        AppLog.info(data);
                        if ("0".equals(code)) {
                            // A TypeToken is needed because List<ResponseCardCoverBean>.class
                            // cannot carry its element type past erasure; a plain List.class would
                            // give Gson raw maps.
                            Type listType = new com.google.gson.reflect.TypeToken<List<ResponseCardCoverBean>>() {
                            }.getType();
                            Gson parser = new Gson();
                            List<ResponseCardCoverBean> responseCardCoverBeanList = parser.fromJson(data, listType);

                            if (responseCardCoverBeanList != null && responseCardCoverBeanList.size() > 0) {
                                memberCardAdapter.setNewData(responseCardCoverBeanList);
                                // For example, three covers give the label "共 3 张".
                                tvMemberCardNum.setText("共 " + responseCardCoverBeanList.size() + " 张");
                            } else {
                                tvMemberCardNum.setText("");
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body or a view that is gone lands here and is only logged;
                        // the spinner is still finished below.
                        e.printStackTrace();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefresh() {
        // Load-more is turned off; each refresh reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                             @Override
                             public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                 //下拉刷新
                                 if (!CommonUtils.isLogin()) {
                                     if (refreshLayout != null) {
                                         refreshLayout.finishRefresh();
                                     }
                                     return;
                                 }
                                 loadCardCovers();
                             }
                         }

        );
    }

    private void initRecyclerView() {
        List<ResponseCardCoverBean> responseCardCoverBeans = new ArrayList<>();

        memberCardAdapter = new MemberCardBuyAdapter(responseCardCoverBeans);
        // A grid with two cards per row.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvMemberCardList.setLayoutManager(manager);
        rvMemberCardList.setAdapter(memberCardAdapter);

        memberCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out taps do nothing here, and no tracking event is sent.
                if (CommonUtils.isLogin(getActivity())) {
                    //跳转购卡页面
                    Intent intent = new Intent(getActivity(), CardBuyActivity.class);
                    // The value sent under "currentSelectCardId" is the tapped item's picUrl.
                    intent.putExtra("currentSelectCardId", memberCardAdapter.getData().get(position).getPicUrl());
                    startActivity(new Intent(intent));
                    // The tracking event records the tapped card's name after the purchase screen
                    // is started.
                    SnowplowTrackerUtils.snowClickCardItem(memberCardAdapter.getData().get(position).getName());
                }
            }
        });
    }
}
