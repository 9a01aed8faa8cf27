/*
 * Opens and closes a content view together with its parent container. The parent's visibility is
 * the state both methods check: open acts only when the parent is GONE, and close only when it is
 * not. Each method starts an alpha animation on the parent, and that animation's start callback
 * launches a second AnimationUtils animation on the content. Close sets the parent to GONE once
 * its animation ends.
 */
package cn.com.zenredex.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * PackegeName : cn.com.zenredex.util
 */
public class LayoutUtils {
    public static void close(final View contentView) {
        // The parent must be a ViewGroup, or the cast throws. A view with no parent is left
        // untouched.
        final ViewGroup viewParent = (ViewGroup) contentView.getParent();
        if (viewParent == null) {
            return;
        }

        if (viewParent.getVisibility() != View.GONE) {
            AlphaAnimation animation = AnimationUtils.toTransparent();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The content animation starts from the parent's start callback, so both
                    // animations begin together.
                    contentView.startAnimation(AnimationUtils.moveToViewBottom());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                  // The parent is hidden only after its animation finishes, since hiding it
                  // earlier would cut the animation off. GONE is also the state open checks for.
                  viewParent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewParent.startAnimation(animation);
        }
    }

    public static void open(final View contentView) {
        ViewGroup viewParent = (ViewGroup) contentView.getParent();
        if (viewParent == null) {
            return;
        }

        if (viewParent.getVisibility() == View.GONE) {
            // The parent is made visible before animating, because a GONE view does not draw its
            // animation.
            viewParent.setVisibility(View.VISIBLE);

            AlphaAnimation animation = AnimationUtils.toTranslucent();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    contentView.startAnimation(AnimationUtils.moveToViewLocation());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewParent.startAnimation(animation);
        }
    }
}
