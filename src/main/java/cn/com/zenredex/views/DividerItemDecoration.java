/*
 * Lets screens use the divider from this package. The constructor only forwards to the AndroidX
 * decoration, which draws the theme's listDivider.
 */
package cn.com.zenredex.views;

import android.content.Context;

/**
 * The platform list divider between RecyclerView rows; orientation 1 is vertical.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
