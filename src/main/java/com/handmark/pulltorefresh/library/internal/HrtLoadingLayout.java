/*
 * Drives a spinning refresh indicator on top of LoadingLayout. i() makes h visible, lazily builds
 * a one-second Y-axis rotation (class a) around the pivot taken in onSizeChanged, and starts it.
 * Listener b starts that rotation again each time it ends while y is true, and m() clears y so the
 * loop stops after the current turn. e() shows h and plays a short 1.2x scale pulse once the value
 * it gets reaches 1. The pivot is copied into the rotation only when x is first built, so later
 * size changes do not move it.
 */
package com.handmark.pulltorefresh.library.internal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class HrtLoadingLayout extends LoadingLayout {
    /**
     * z and A are static, so every instance shares them and the last onSizeChanged to run sets the
     * pivot used by the next rotation built.
     */
    private static float z = 0.0f;
    private static float A = 0.0f;
    public com.handmark.pulltorefresh.library.d.a x;
    /**
     * Read by listener b to decide whether a finished turn starts again.
     */
    boolean y = false;

    public HrtLoadingLayout(Context context, PullToRefreshBase.e_2 mode, PullToRefreshBase.k direction, TypedArray typedArray) {
        super(context, mode, direction, typedArray);
    }

    /**
     * Builds only once: if x already exists, the angles passed in are ignored. Depth 20 with
     * reverse true pushes the view from 0 to 20 along Z during each turn.
     */
    private void o(float fromDegrees, float toDegrees) {
        if (x == null) {
            x = new com.handmark.pulltorefresh.library.d.a(fromDegrees, toDegrees, z, A, 20.0f, true);
            x.setDuration(1000);
            x.setRepeatMode(1);
            x.setInterpolator(new AccelerateInterpolator());
            x.setAnimationListener(new b());
        }
    }

    private void p() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.2f, 1.0f});
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.2f, 1.0f});
        // 500 ms pulse on h that scales both axes 1.0 to 1.2 and back to 1.0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(h, new PropertyValuesHolder[]{scaleX, scaleY});
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {}

            public void onAnimationRepeat(Animator animator) {}

            public void onAnimationStart(Animator animator) {}

            public void onAnimationEnd(Animator animator) {
                h.clearAnimation();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @Override
    protected void b(Drawable drawable) {
        // A null drawable is ignored, so h keeps its current image.
        if (drawable != null) {
            h.setImageDrawable(drawable);
        }
    }

    @Override
    protected void c(Drawable drawable) {
        if (drawable != null) {
            f.setImageDrawable(drawable);
        }
    }

    @Override
    protected void e(float f) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE: the pulse plays only on the first call that
        // reaches 1.0 while h is hidden. A value of 0.8 does nothing, and later calls skip the
        // pulse because h is already visible.
        if (f >= 1.0f && h.getVisibility() == 4) {
            h.setVisibility(0);
            p();
        }
    }

    @Override
    protected void g() {
    }

    @Override
    protected void k() {
    }

    @Override
    protected void i() {
        if (h.getVisibility() == 4) {
            h.setVisibility(0);
        }
        if (x == null) {
            o(0.0f, 360.0f);
        }
        // Skips starting when h already has an animation attached, so calling this again does not
        // restart the turn in the middle.
        if (h.getAnimation() == null) {
            y = true;
            h.setAnimation(x);
            h.startAnimation(x);
        }
    }

    @Override
    protected void m() {
        // Only clears the flag: the turn now running finishes, and b then does not start it again.
        if (x != null) {
            y = false;
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.ptr_refresh_img;
    }

    @Override
    protected void onSizeChanged(int w, int h1, int oldw, int oldh) {
        super.onSizeChanged(w, h1, oldw, oldh);
        // Pivot is half of h's measured size, not the w and h1 passed in; for example, 80 by 60
        // gives (40, 30).
        z = ((float) h.getMeasuredWidth()) / 2.0f;
        A = ((float) h.getMeasuredHeight()) / 2.0f;
    }

    /** Restarts the rotation each time it ends while refreshing is still active. */
    private class b implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            if (y) {
                // Reads x again when the turn ends and checks it for null, instead of keeping a
                // reference captured earlier.
                com.handmark.pulltorefresh.library.d.a rotation = HrtLoadingLayout.this.x;
                if (rotation != null) {
                    h.startAnimation(rotation);
                }
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
