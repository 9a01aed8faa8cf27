/*
 * A ViewPager with no behaviour of its own. Both constructors forward to ViewPager, and the
 * laziness comes entirely from the adapter's use of getCurrentItem and setPrimaryItem.
 */
package cn.com.zenredex.views.lazyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager for BaseLazyFragmentPagerAdapter: the adapter builds the neighbour pages as
 * usual but adds a Laziable fragment only once its page is the current one.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
