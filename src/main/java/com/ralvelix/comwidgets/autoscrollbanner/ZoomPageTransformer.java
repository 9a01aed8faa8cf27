/*
 * Scales pages down as they move away from the centre of a ViewPager. The centred page is full
 * size, pages one page width or more away are at scaleFactor, and in between the scale changes
 * linearly. The pivot moves so that pages shrink toward the side nearest the centre page, and the
 * default transformer runs first, so its scaleX is overwritten.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager使用的动画变换，放缩
 */
public class ZoomPageTransformer extends BasePageTransformer {

    private float scaleFactor = 0.85f;

    public ZoomPageTransformer(float scaleFactor) {
        this(scaleFactor, MinimalPageTransformer.instance);
    }

    public ZoomPageTransformer(float scaleFactor, ViewPager.PageTransformer defaultTransformer) {
        this.scaleFactor = scaleFactor;
        this.defaultTransformer = defaultTransformer;
    }

    @TargetApi(11)
    @Override
    public void onTransform(View view, float position) {
        float scale;
        int width = view.getWidth();
        // The pivot starts at the centre; the branches below move it horizontally.
        view.setPivotY((float) (view.getHeight() / 2));
        view.setPivotX((float) (width / 2));
        if (position < -1.0f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setPivotX((float) width);
        } else if (position <= 1.0f) { // [-1,1]
            if (position < 0.0f) {      // [-1,0)
                // E.g. with scaleFactor 0.85 at position -0.5: 0.85 + 0.5 * 0.15 = 0.925, with the
                // pivot at 0.75 of the width; at -1 the pivot reaches the right edge, matching the
                // off-screen branch.
                scale = scaleFactor + (1.0f + position) * (1.0f - scaleFactor);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX((float) width * (0.5f + 0.5f * (-position)));
            } else {                           // [0,1]
                // This page is moving out to the right
                scale = scaleFactor + (1.0f - position) * (1.0f - scaleFactor);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX((float) width * 0.5f * (1.0f - position));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

}
