/*
 * Dims a view group, or an activity's whole window, by adding a see-through colour drawable to its
 * overlay, and removes the dim by clearing that overlay. The colour and opacity come from the two
 * shared static fields and are read each time applyDim runs. Every method does nothing below API
 * 18, where ViewGroupOverlay does not exist. clearDim removes every drawable on the overlay, not
 * just the dim.
 */
package cn.com.zenredex.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.ColorInt;

public class DimUtils {
    @ColorInt
    public static int mDimColor = Color.BLACK;
    /**
     * Fraction of full opacity: 0.7 gives alpha (int)(255 * 0.7) = 178.
     */
    public static float mDimValue =0.7f;

    public static void applyDim(ViewGroup parent) {

        //API大于等于18的才有overLay
        if (Build.VERSION.SDK_INT >= 18){
            Drawable dim = new ColorDrawable(mDimColor);
            // Bounds are taken from the parent's size at call time, so a call before layout (width
            // and height 0) draws nothing, and a later resize does not stretch the dim.
            dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
            dim.setAlpha((int) (255 * mDimValue));
            ViewGroupOverlay overlay = parent.getOverlay();
            overlay.add(dim);
        }

    }

    public static void clearDim(ViewGroup parent) {
        if (Build.VERSION.SDK_INT >= 18){
            ViewGroupOverlay overlay = parent.getOverlay();
            overlay.clear();
        }

    }

    @TargetApi(18)
    public static void clearDim(Activity activity) {
        if (Build.VERSION.SDK_INT >= 18) {
            // Uses the decor view's root, so the dim covers the whole window rather than only the
            // content area.
            ViewGroup container = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            ViewGroupOverlay overlay = container.getOverlay();
            overlay.clear();
        }

    }

    @TargetApi(18)
    public static void applyDim(Activity activity) {
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroup container = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            Drawable dim = new ColorDrawable(mDimColor);
            dim.setBounds(0, 0, container.getWidth(), container.getHeight());
            dim.setAlpha((int) (255 * mDimValue));
            ViewGroupOverlay overlay = container.getOverlay();
            overlay.add(dim);
        }
    }
}
