// Stand-in for DiscreteScrollView (not served by the registry): a real horizontal RecyclerView
// whose first and last items can reach the centre, whose items are transformed by their distance
// from the centre, and which tells its scroll listeners (c) when a scroll starts, goes on and
// ends on a centred item. Obfuscated names: Q1 = addScrollStateChangeListener, r1 =
// smoothScrollToPosition.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.b;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DiscreteScrollView extends RecyclerView {
    /** Obfuscated ScrollStateChangeListener: a = start, b = end, c = scroll. */
    public interface c<T extends ViewHolder> {
        void a(T currentItemHolder, int adapterPosition);

        void b(T currentItemHolder, int adapterPosition);

        void c(float scrollPosition, int currentIndex, int newIndex, T currentHolder,
                T newCurrentHolder);
    }

    private final List<c> scrollListeners = new ArrayList<>();
    private b transformer;
    private int current = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain LinearLayoutManager with no snapping: a fling can stop between items, and idle
        // then takes the nearest child as current, while DiscreteScrollView always settles with an
        // item centred.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (c listener : scrollListeners) {
                        listener.a(holderAt(current), current);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View center = centerChild();
                    if (center != null) {
                        current = getChildAdapterPosition(center);
                        for (c listener : scrollListeners) {
                            listener.b(getChildViewHolder(center), current);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                transformItems();
                View center = centerChild();
                if (center == null) {
                    return;
                }
                int next = getChildAdapterPosition(center);
                for (c listener : scrollListeners) {
                    listener.c(-offsetOf(center), current, next, holderAt(current),
                            getChildViewHolder(center));
                }
            }
        });
    }

    public void setItemTransformer(b transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public void Q1(c<?> listener) {
        scrollListeners.add(listener);
    }

    public void r1(int position) {
        // LinearLayoutManager scrolls the item only into view, at the nearer edge, not to the
        // centre as DiscreteScrollView does.
        smoothScrollToPosition(position);
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    /** Where the child's centre is from the list's centre, in item widths, -1..1. */
    private float offsetOf(View child) {
        float center = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float childCenter = (child.getLeft() + child.getRight()) / 2f;
        return Math.max(-1, Math.min(1, (childCenter - center) / Math.max(1, child.getWidth())));
    }

    private View centerChild() {
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (best == null || Math.abs(offsetOf(child)) < Math.abs(offsetOf(best))) {
                best = child;
            }
        }
        return best;
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            transformer.transformItem(getChildAt(i), offsetOf(getChildAt(i)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // Side padding of half the free width lets the first and last item reach the centre. It
        // is set after this pass, as a layout request from within onLayout would be dropped.
        int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            post(() -> {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                ((LinearLayoutManager) getLayoutManager())
                        .scrollToPositionWithOffset(current == NO_POSITION ? 0 : current, 0);
            });
            return;
        }
        transformItems();
        if (current == NO_POSITION && centerChild() != null) {
            current = getChildAdapterPosition(centerChild());
        }
    }
}
