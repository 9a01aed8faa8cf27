// Stand-in for Android-PullToRefresh's PullToRefreshBase (served only as source): a vertical
// LinearLayout holding the refreshable view the subclass makes, with a loading header
// (HrtLoadingLayout) hidden above it. Pulling down while the view is ready for it shows the
// header; let go past its height and the refresh listener is called while the header stays.
// e_2 and k are the obfuscated Mode and Orientation that the loading layout takes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.HrtLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final String STATE_SUPER = "ptr_super";

    public enum Orientation { VERTICAL, HORIZONTAL }

    public enum e_2 { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY }

    public enum k { VERTICAL, HORIZONTAL }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private final LoadingLayout header;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private boolean dragging;
    private boolean refreshing;
    private boolean released;
    private float downX;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only this start header is built, and no attributes are read for it, whatever the layout
        // asks. The library reads ptrMode and other attributes from the AttributeSet and can add a
        // footer at the end as well.
        header = new HrtLoadingLayout(context, e_2.PULL_FROM_START, k.VERTICAL, null);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /**
     * Nothing in this class calls this, so a pull from the end never starts, unlike the library
     * when its mode allows pulling from the end.
     */
    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A negative top padding of the header's height keeps the header above the view.
        header.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (getPaddingTop() != -header.getMeasuredHeight()) {
            setPadding(getPaddingLeft(), -header.getMeasuredHeight(), getPaddingRight(),
                    getPaddingBottom());
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(event);
        }
        return dragging;
    }

    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - downY;
        if (!dragging && !refreshing && dy > touchSlop
                && dy > Math.abs(event.getX() - downX) && isReadyForPullStart()) {
            dragging = true;
            released = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return !refreshing && isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (dragging) {
                    // The header follows the finger at half its speed.
                    int pull = (int) Math.max(0, (event.getY() - downY) / 2);
                    scrollTo(0, -pull);
                    int height = Math.max(1, header.getHeight());
                    header.onPull(pull / (float) height);
                    if (released != pull >= height) {
                        released = pull >= height;
                        if (released) {
                            header.releaseToRefresh();
                        } else {
                            header.pullToRefresh();
                        }
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (released) {
                        // Nothing in this class sets refreshing back to false, so once a refresh
                        // starts no further pull begins and the header stays out. The library
                        // resets both through onRefreshComplete.
                        refreshing = true;
                        header.refreshing();
                        smoothScrollTo(-header.getHeight());
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        header.reset();
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void smoothScrollTo(int y) {
        android.animation.ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(200)
                .start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        onPtrSaveInstanceState(bundle);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            onPtrRestoreInstanceState(bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /** Subclasses restore their view's state from the bundle saved below. */
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    /** Subclasses save their view's state into the bundle. */
    protected void onPtrSaveInstanceState(Bundle saveState) {
    }
}
