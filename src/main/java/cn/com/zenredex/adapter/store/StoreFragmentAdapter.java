/*
 * Serves a fixed list of fragments to a ViewPager by position. getItem returns the list entry at
 * that position and getCount the list's size.
 */
package cn.com.zenredex.adapter.store;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the store list, one fragment per store category, in list order. The titles come from
 * SlidingTabLayout.setViewPager, so no page title is given here.
 */
public class StoreFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference, not copied. getCount reads its size on each call.
     */
    private final List<? extends Fragment> fragments;

    public StoreFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // FragmentPagerAdapter keeps created pages in the FragmentManager and calls getItem only
        // for positions it has not yet created.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
