// Stand-in for QMUI's QMUIFrameLayout (the real QMUI needs newer libraries than the build's): a
// plain FrameLayout, used in layouts.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {
    public QMUIFrameLayout(Context context) {
        super(context);
    }

    /**
     * Ignores radius and border attributes that QMUI draws.
     */
    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
