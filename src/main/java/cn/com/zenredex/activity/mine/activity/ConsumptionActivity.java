/*
 * Shows a consumption record list on a single page of a LazyViewPager, using two boolean intent
 * extras to choose the record settings. The "cardRecord" extra takes precedence over
 * "totalRecord". A card record page gets type "A" and includes all members; a total record page
 * gets type "C"; with neither, the fragment keeps its defaults. The tab strip is linked to the
 * pager with a title matching the mode and then hidden.
 */
package cn.com.zenredex.activity.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.fragment.ExpenseRecordFragment;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;
import cn.com.zenredex.views.lazyviewpager.LazyViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public class ConsumptionActivity extends BaseActivity {

    /**
     * Read once from the intent in onCreate; each is false when its extra is missing.
     */
    private boolean cardRecord, totalRecord;

    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.tabLayout) SlidingTabLayout tabLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_bar_title) TextView tvBarTitle;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.viewPager) LazyViewPager viewPager;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption);
        ButterKnife.bind(this);
        PCCApplication.a(this);

        // These must be set before initViewPager, because the adapter's createFragment reads them
        // when it builds the page.
        cardRecord = getIntent().getBooleanExtra("cardRecord", false);
        totalRecord = getIntent().getBooleanExtra("totalRecord", false);
        //初始化标题
        initTitle();
        //生成ViewPager
        initViewPager();
    }

    private void initTitle() {
        setTitle(R.string.mine_consumotion);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 生成ViewPager
     */
    private void initViewPager() {
        viewPager.setAdapter(new BaseLazyFragmentPagerAdapter(getSupportFragmentManager()) {
            // Each page fragment is built on demand through createFragment.
            @Override protected Object getItem(ViewGroup container, int position) {
                return createFragment(container, position);
            }

            @Override public int getCount() {
                return cardRecord ? 1 : 1;
            }

            protected Fragment createFragment(ViewGroup container, int position) {
                ExpenseRecordFragment fragment = new ExpenseRecordFragment();
                // For example, cardRecord and totalRecord both true give type "A" with all
                // members, while cardRecord false and totalRecord true give "C".
                if (cardRecord) {
                    fragment.setRecordType("A");
                    // cardRecord is true inside this branch, so the argument is always true here.
                    fragment.setIncludeAllMembers(cardRecord);
                    //全部消费
                } else if (totalRecord) {
                    fragment.setRecordType("C");
                }
                return fragment;
            }
        });
        //会员消费、卡消费列表
        String[] tabs = {"会员消费"};
        String[] cardTabs = {"卡消费"};
        // The same flag that configures the fragment chooses the tab title. The strip is hidden
        // right after linking, so it stays tied to the pager without being shown.
        tabLayout.setViewPager(viewPager, cardRecord ? cardTabs : tabs);
        //去除选项栏
        tabLayout.setVisibility(View.GONE);
    }
}
