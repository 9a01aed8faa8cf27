/*
 * A SwipeRefreshLayout that gives up a gesture once it moves mostly sideways past the touch slop,
 * so horizontally scrolling children keep it and only vertical pulls can start a refresh. The DOWN
 * position is recorded, each MOVE compares travel against it, and the decision holds until UP or
 * CANCEL.
 */
package cn.com.zenredex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Set when the current gesture is judged horizontal; later MOVE events of that gesture then
     * skip the check and are never intercepted.
     */
    private boolean mDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mStartX = ev.getX();
                mDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);

                // Example with a 16 px slop: 30 px across and 10 px down counts as horizontal,
                // while 12 px across never does, whatever the vertical travel.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mDragger = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
