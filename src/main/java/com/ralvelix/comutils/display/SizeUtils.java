/*
 * Both helpers read the display metrics on each call. dpToPx rounds to nearest, so 3 dp at density
 * 2.75 (8.25) gives 8 px.
 */
package com.ralvelix.comutils.display;

import android.content.Context;

/**
 * Screen measures for the library's widgets.
 */
public class SizeUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
