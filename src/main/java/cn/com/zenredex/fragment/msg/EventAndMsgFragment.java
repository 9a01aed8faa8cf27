/*
 * Hosts a two-tab strip whose first tab shows an EventFragment and whose second shows a
 * MsgFragment, building both children each time its view is created. CommonTabLayout receives the
 * titles, the children and the host activity's container id, and switches the visible child in
 * that container as tabs change. Choosing the second tab records the current time in shared
 * preferences and posts VisibleFlag(false) on the default EventBus. selectTab lets other code
 * switch tabs, but only while the view is bound.
 */
package cn.com.zenredex.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.VisibleFlag;
import cn.com.zenredex.model.TabEntity;
import cn.com.zenredex.util.CommonUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EventAndMsgFragment extends BaseFragment {
    @BindView(R.id.tv_menu_msg_bag)
    CommonTabLayout tvMenuMsgBag;
    Unbinder unbinder;
    /**
     * Titles and children are matched by index, so position 1 in both lists is the message tab
     * that the select listener checks for.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String[] titles = {"最新资讯", "我的消息"};

    public static EventAndMsgFragment newInstance() {
        return new EventAndMsgFragment();
    }

    private void initTabs() {
        // Both lists are cleared first because these fields outlive the view, and a second
        // onCreateView on the same instance would otherwise append a second set of tabs.
        tabEntities.clear();
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i]));
        }

        if (CommonUtils.isLogin()) {
            fragments.add(EventFragment.newInstance());
            fragments.add(MsgFragment.newInstance());
        } else {
            fragments.add(EventFragment.newInstance());
            fragments.add(MsgFragment.newInstance());
        }

        tvMenuMsgBag.setTabData(tabEntities, getActivity(), R.id.fl_home_container, fragments);


        tvMenuMsgBag.setOnTabSelectListener(new OnTabSelectListener() {


            @Override
            public void onTabSelect(int position) {
                //选择了我的消息
                if (position == 1) {
                    // The time in milliseconds is stored as a String, so anything reading this key
                    // must parse it back.
                    SPUtils.getInstance("red_dot_time_mills").put("red_dot_time_mills", String.valueOf(TimeUtils.getNowMills()));
                    EventBus.getDefault().post(new VisibleFlag(false));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_and_msg_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initTabs();

        return view;
    }

    /**
     * The tab layout is null before onCreateView binds it and again after onDestroyView unbinds
     * it, so calls in those windows are ignored.
     */
    public void selectTab(int position) {
        if (tvMenuMsgBag != null) {
            tvMenuMsgBag.setCurrentTab(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
