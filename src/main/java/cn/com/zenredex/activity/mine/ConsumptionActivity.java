/*
 * Shows consumption records in a single ExpenseRecordFragment hosted by a lazy view pager. Two
 * boolean intent extras, read once in onCreate, choose the record type given to the fragment.
 * "cardRecord" wins over "totalRecord", and when neither is set no record type is given. The tab
 * strip is bound to the pager and then hidden.
 */
package cn.com.zenredex.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.fragment.order.ExpenseRecordFragment;
import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;
import cn.com.zenredex.views.lazyviewpager.LazyViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 消费记录
 */
public class ConsumptionActivity extends BaseActivity {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tab_layout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.view_pager)
	LazyViewPager viewPager;

	//判断是会员消费明细(总消费明细)还是卡消费明细
	private boolean cardRecord;
	private boolean totalRecord;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption_record);
		ButterKnife.bind(this);
		// Both extras default to false when they are absent.
		cardRecord = getIntent().getBooleanExtra("cardRecord", false);
		totalRecord = getIntent().getBooleanExtra("totalRecord", false);
		setupTitle();
		setupViewPager();
	}

	private void setupTitle() {
		setTitle(R.string.txt_consumption_record);
		ivLeft.setVisibility(View.VISIBLE);
	}

	private void setupViewPager() {
		viewPager.setAdapter(new BaseLazyFragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			protected Fragment getItem(ViewGroup container, int position) {
				ExpenseRecordFragment fragment = ExpenseRecordFragment.newInstance();
				// cardRecord gives type "A" plus the card flag, and totalRecord alone gives "C".
				// For example, both true still gives "A".
				if (cardRecord) {
					fragment.setRecordType("A");
					fragment.setCardRecord(cardRecord);
				} else if (totalRecord) {
					fragment.setRecordType("C");
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return cardRecord ? 1 : 1;
			}
		});
		String[] titles_member = {"会员消费"};
		String[] titles_card = {"卡消费"};
		// The title array has one entry, which matches the single page. The tabs are bound before
		// being hidden.
		tabLayout.setViewPager(viewPager,cardRecord ? titles_card : titles_member);
		tabLayout.setVisibility(View.GONE);
	}
}
