/*
 * Feeds a lazily loading fragment pager from a list of fragments built beforehand, one page per
 * list entry.
 */
package cn.com.zenredex.adapter.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.zenredex.views.lazyviewpager.BaseLazyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * tab fragment 适配
 */
public class FragmentTabAdapter extends BaseLazyFragmentPagerAdapter {

    ArrayList<Fragment> mList;

    public FragmentTabAdapter(FragmentManager fragmentManager, ArrayList<Fragment> mList) {
        super(fragmentManager);
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so a data-set change makes the pager rebuild all pages
        // rather than keep stale ones.
        return POSITION_NONE;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return mList.get(position);
    }
}
