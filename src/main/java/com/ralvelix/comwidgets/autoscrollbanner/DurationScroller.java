/*
 * A Scroller that ignores any duration passed to startScroll and always uses the duration given at
 * construction. CircleBannerLayout installs it in its ViewPager to set how long a page change
 * takes.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 控制滑动过程时间
 */
public class DurationScroller extends Scroller {

    private int scrollDuration = 1000;

    public DurationScroller(Context context, Interpolator interpolator, int scrollDuration) {
        super(context, interpolator);
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
