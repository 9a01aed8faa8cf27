/*
 * Base activity that locks portrait orientation and hides the title bar. It registers itself with
 * the default EventBus for its lifetime. It also sets up a swipe-back layout that vibrates briefly
 * when an edge is touched and when a swipe passes its threshold.
 */
package com.britevel.cre.frame.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import com.britevel.cre.frame.swipeback.SwipeBackLayout;
import com.britevel.cre.frame.swipeback.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LibActivity extends SwipeBackActivity {
    protected final String className = this.getClass().getSimpleName();
    /**
     * Set to false on create and to true only after super.onDestroy() returns, so subclasses can
     * check it to skip work once teardown has run.
     */
    protected boolean destroyed = false;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate() because a window feature must be requested
        // before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Paired with unregister in onDestroy, so the default bus stops holding a reference to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        setupSwipeBack();

    }

    public SwipeBackLayout swipeBackLayout;



    private void setupSwipeBack() {
        swipeBackLayout = getSwipeBackLayout();
        // 1 = track the left edge
        swipeBackLayout.setEdgeTrackingEnabled(1);
        // Touching the edge and crossing the scroll threshold give the same haptic feedback, while
        // scroll-state changes are ignored.
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onEdgeTouch(
                    int edgeFlag) {
                vibrate2(20); // 给手机震动20ms
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate2(20); // 给手机震动20ms

            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }
        });
        setEnableGesture2(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        destroyed = true;
    }

    private void vibrate2(long milliseconds) {
        final Vibrator vib = (Vibrator) getSystemService(
                VIBRATOR_SERVICE);
        // The pattern {0, ms} means no initial delay, then one pulse of the given length, and
        // repeat index -1 plays the pattern once.
        vib.vibrate(new long[]{0, milliseconds}, -1);
    }
}
