/*
 * A ViewPager whose scrolling can be switched off: while disabled, scrollTo calls are ignored, so
 * the visible page offset stays put. setScanScroll turns this on or off, and scrolling starts
 * enabled.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean scanScrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scanScrollEnabled)
            super.scrollTo(x, y);
    }

    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }
}
