// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registry): a
// ViewGroup that lays out its content child (with an optional header child above it and footer
// child below it). Pulling the content down past the trigger distance while it is scrolled to
// its top starts a refresh: the header stays shown and the refresh listeners are called until
// the app finishes the refresh.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private final int defaultTrigger;
    private View content;
    private View header;
    private View footer;
    private int offset;
    private boolean refreshing;
    private boolean enableLoadMore;
    private boolean dragging;
    private float downY;
    private float lastY;
    private ValueAnimator animator;
    private OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // The flag is only stored: nothing here loads more on a pull up, whereas in
        // SmartRefreshLayout it enables pulling up to load more.
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends the refresh after delayed ms. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            settle(0);
        }, Math.max(delayed, 0));
        return this;
    }

    // Children: the content is the first scrolling child, else the second of two or three, else
    // the only one; a child before it is the header and one after it the footer.

    private static boolean isScrolling(View view) {
        return view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView
                || view instanceof ViewPager;
    }

    private void pickChildren() {
        int count = getChildCount();
        int index = count > 1 ? 1 : 0;
        for (int i = 0; i < count; i++) {
            if (isScrolling(getChildAt(i))) {
                index = i;
                break;
            }
        }
        content = count == 0 ? null : getChildAt(index);
        header = index == 1 ? getChildAt(0) : null;
        footer = index + 1 < count ? getChildAt(index + 1) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        pickChildren();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            if (child == content) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (content != null) {
            place(content, left, top);
        }
        if (header != null) {
            place(header, left, top - header.getMeasuredHeight());
        }
        if (footer != null) {
            place(footer, left, getMeasuredHeight() - getPaddingBottom() + offset);
        }
    }

    private static void place(View child, int left, int top) {
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        left += params.leftMargin;
        top += params.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    // Pull to refresh.

    private boolean canPull() {
        return isEnabled() && !refreshing && content != null;
    }

    private int triggerDistance() {
        return header != null && header.getMeasuredHeight() > 0
                ? header.getMeasuredHeight() : defaultTrigger;
    }

    /**
     * Only intercepted touches start a pull here; SmartRefreshLayout also takes nested scrolls
     * from its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && event.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The content follows the finger at half its speed.
                    offset = Math.max(0, offset + (int) ((event.getY() - lastY) / 2));
                    requestLayout();
                }
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerDistance()) {
                        startRefresh();
                    } else {
                        settle(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRefresh() {
        refreshing = true;
        settle(header != null ? header.getMeasuredHeight() : 0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /** Slides the content to the given offset from the top. */
    private void settle(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(a -> {
            offset = (Integer) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }
}
