/*
 * Caps its own height during measuring: the cap is a fixed share of the display height, and
 * content taller than that is scrolled inside the view.
 */
package cn.com.zenredex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that grows with its content up to MAX_HEIGHT_RATIO of the screen height and
 * scrolls beyond that, so a long spec list leaves the goods panel's buttons on screen.
 */
public class MaxHeightScrollView extends ScrollView {
    private static final float MAX_HEIGHT_RATIO = 0.4f;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a 2000 px tall display the cap is 800 px.
        int max = (int) (getResources().getDisplayMetrics().heightPixels * MAX_HEIGHT_RATIO);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded spec, as inside another scroller, or a limit above the cap becomes AT_MOST
        // the cap. A smaller limit keeps its own size and mode, so an EXACTLY spec below the cap
        // stays exact.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
