/*
 * Builds fresh 300 ms slide and fade animations for panels that enter from or leave through the
 * bottom. Each call returns a new object, so no two views share animation state.
 */
package cn.com.zenredex.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide and fade animations of the bottom panels (LayoutUtils).
 */
public class AnimationUtils {
    private static final long DURATION = 300;

    /** Slides the view down by its own height, out of sight. */
    public static TranslateAnimation moveToViewBottom() {
        return slide(0f, 1f);
    }

    /** Slides the view up from below into its place. */
    public static TranslateAnimation moveToViewLocation() {
        return slide(1f, 0f);
    }

    public static AlphaAnimation toTransparent() {
        return fade(1f, 0f);
    }

    public static AlphaAnimation toTranslucent() {
        return fade(0f, 1f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        // With RELATIVE_TO_SELF, 1f equals the view's own height, so a panel of any size slides
        // exactly its height while X stays at 0. No fill-after is set, so once a slide-out ends
        // the view is drawn in place again unless its visibility has changed.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(DURATION);
        return a;
    }

    private static AlphaAnimation fade(float from, float to) {
        AlphaAnimation a = new AlphaAnimation(from, to);
        a.setDuration(DURATION);
        return a;
    }
}
