/*
 * Applies an optional default transformer to each page and then the subclass's own onTransform, so
 * subclasses only write their specific animation.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager切换时的动画变化
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer defaultTransformer = MinimalPageTransformer.instance;

    protected abstract void onTransform(View view, float position);

    @Override
    @TargetApi(11)
    public void transformPage(View view, float position) {
        // Skipped when null; otherwise it runs first, so onTransform can override any property it
        // sets.
        if (defaultTransformer != null) defaultTransformer.transformPage(view, position);
        onTransform(view, position);
    }


}
