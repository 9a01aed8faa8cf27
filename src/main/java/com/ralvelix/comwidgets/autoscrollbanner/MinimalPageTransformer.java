/*
 * A shared, stateless transformer that sets every page's horizontal scale to 0.999;
 * BasePageTransformer applies it before a subclass's own transformation.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MinimalPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer instance = new MinimalPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
