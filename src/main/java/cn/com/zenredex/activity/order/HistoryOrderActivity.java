/*
 * Builds the history-order screen: one HistoryOrderFragment per entry in STATUSES, a
 * FragmentTabAdapter over them, and a tab strip titled from TITLES. The adapter gets the fragments
 * in STATUSES order, and setViewPager pairs them with TITLES by index. The two arrays must
 * therefore keep the same length and order.
 */
package cn.com.zenredex.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.fragment.FragmentTabAdapter;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.fragment.order.HistoryOrderFragment;
import cn.com.zenredex.views.lazyviewpager.LazyViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 历史订单: the user's past orders in tabs by order status, each a HistoryOrderFragment that loads
 * its list when its page is first reached. OrderActivity opens it, and HistoryOrderDetailsActivity
 * opens it again on back when the order came from the ordering flow.
 */
public class HistoryOrderActivity extends BaseActivity {

    /**
     * Tab titles and the order status each tab asks for, index by index. An empty status asks for
     * every order; "5" is 已完成 and "0" is 已取消 in the order status list.
     */
    private static final String[] TITLES = {"全部", "已完成", "已取消"};
    private static final String[] STATUSES = {"", "5", "0"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        titleView = findViewById(R.id.tvTitle);
        titleView.setText("历史订单");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        // New fragments are made each time onCreate runs, and this loop's order fixes the tab
        // order. For example index 1 is the "5" page under the second title.
        for (String status : STATUSES) {
            fragments.add(HistoryOrderFragment.newInstance(status));
        }
        LazyViewPager viewPager = findViewById(R.id.view_pager);
        // The pages live in this activity's support FragmentManager.
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager, TITLES);
    }
}
