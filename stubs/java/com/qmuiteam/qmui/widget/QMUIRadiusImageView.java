// Stand-in for QMUI's QMUIRadiusImageView (the real QMUI needs newer libraries than the build's):
// a plain ImageView, used in layouts.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView extends ImageView {
    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    /**
     * Ignores the corner radius and border QMUI draws.
     */
    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
