/*
 * Builds a pop-in animation for an item view: two animators scale X and Y together from a, 0.5 by
 * default, up to full size 1.
 */
package com.chad.library.adapter.base.c;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class c implements b {

    private final float a;

    public c() {
        this(0.5f);
    }

    public c(float from) {
        a = from;
    }

    @Override
    public Animator[] a(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", a, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", a, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
