// Stand-in for Linkage-RecyclerView's LinkageRecyclerView (not served by the registry; the app's
// views.LinkageView builds on it): a LinearLayout with two real RecyclerViews, the group titles on
// the left and the grouped items on the right, under a sticky header naming the group on top.
// Tapping a group scrolls the items to its header; scrolling the items selects their group.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.a.c.c;
import com.kunminx.linkage.a.c.d_2;
import com.kunminx.linkage.a.c.e_2;
import com.kunminx.linkage.b.a;
import com.kunminx.linkage.b.b;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    private final RecyclerView primary;
    private final RecyclerView secondary;
    private final FrameLayout secondaryFrame;
    private final LinearLayoutManager primaryManager;
    private final LinearLayoutManager secondaryManager;
    private final List<String> groupNames = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private List<BaseGroupedItem<T>> items = new ArrayList<>();
    private a primaryConfig;
    private b<T> secondaryConfig;
    private View stickyHeader;
    private int selected;
    private boolean scrollSmoothly = true;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        primaryManager = new LinearLayoutManager(context);
        primary.setLayoutManager(primaryManager);
        addView(primary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        secondaryFrame = new FrameLayout(context);
        secondary = new RecyclerView(context);
        secondaryManager = new LinearLayoutManager(context);
        secondary.setLayoutManager(secondaryManager);
        secondaryFrame.addView(secondary, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(secondaryFrame, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int group = groupOf(secondaryManager.findFirstVisibleItemPosition());
                if (group >= 0 && group != selected) {
                    select(group);
                    primary.scrollToPosition(group);
                }
            }
        });
    }

    /** When false, a tap on a group jumps to it instead of scrolling there. */
    public void setScrollSmoothly(boolean scrollSmoothly) {
        this.scrollSmoothly = scrollSmoothly;
    }

    public void init(List<BaseGroupedItem<T>> linkageItems, a primaryConfig,
            b<T> secondaryConfig) {
        this.items = linkageItems;
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        groupNames.clear();
        headerPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groupNames.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        if (stickyHeader != null) {
            secondaryFrame.removeView(stickyHeader);
            stickyHeader = null;
        }
        if (secondaryConfig.getHeaderLayoutId() != 0 && !headerPositions.isEmpty()) {
            stickyHeader = LayoutInflater.from(getContext())
                    .inflate(secondaryConfig.getHeaderLayoutId(), secondaryFrame, false);
            secondaryFrame.addView(stickyHeader);
        }
        primary.setAdapter(new PrimaryAdapter());
        secondary.setAdapter(new SecondaryAdapter());
        select(0);
    }

    /** The index of the group the item at position belongs to, or -1. */
    private int groupOf(int position) {
        int group = -1;
        for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= position; i++) {
            group = i;
        }
        return group;
    }

    private void select(int group) {
        selected = group;
        if (primary.getAdapter() != null) {
            primary.getAdapter().notifyDataSetChanged();
        }
        if (stickyHeader != null && group >= 0 && group < groupNames.size()) {
            View title = stickyHeader.findViewById(secondaryConfig.getHeaderTextViewId());
            if (title instanceof TextView) {
                ((TextView) title).setText(groupNames.get(group));
            }
        }
    }

    private void scrollToGroup(int group) {
        int position = headerPositions.get(group);
        if (scrollSmoothly) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(position);
            secondaryManager.startSmoothScroll(scroller);
        } else {
            secondaryManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<com.kunminx.linkage.a.c.b> {
        @Override
        public com.kunminx.linkage.a.c.b onCreateViewHolder(ViewGroup parent, int viewType) {
            return new com.kunminx.linkage.a.c.b(inflate(primaryConfig.getLayoutId(), parent));
        }

        @Override
        public void onBindViewHolder(com.kunminx.linkage.a.c.b holder, int position) {
            String title = groupNames.get(position);
            primaryConfig.onBindViewHolder(holder, position == selected, title);
            View root = holder.a(primaryConfig.getRootViewId());
            (root != null ? root : holder.itemView).setOnClickListener(v -> {
                int group = holder.getAdapterPosition();
                if (group == RecyclerView.NO_POSITION) {
                    return;
                }
                select(group);
                scrollToGroup(group);
                primaryConfig.onItemClick(holder, v, title);
            });
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<com.kunminx.linkage.a.c.a> {
        @Override
        public int getItemViewType(int position) {
            return position == items.size() ? FOOTER : items.get(position).isHeader ? HEADER : ITEM;
        }

        @Override
        public com.kunminx.linkage.a.c.a onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER) {
                return new d_2(inflate(secondaryConfig.getHeaderLayoutId(), parent));
            } else if (viewType == FOOTER) {
                return new c(inflate(secondaryConfig.getFooterLayoutId(), parent));
            }
            // Every item row is inflated from getLinearLayoutId into one column, and
            // getGridLayoutId and getSpanCountOfGridMode are never read, whereas the library can
            // switch this list to a grid with that span count.
            return new e_2(inflate(secondaryConfig.getLinearLayoutId(), parent));
        }

        @Override
        public void onBindViewHolder(com.kunminx.linkage.a.c.a holder, int position) {
            if (holder instanceof d_2) {
                secondaryConfig.onBindHeaderViewHolder((d_2) holder, items.get(position));
            } else if (holder instanceof c) {
                secondaryConfig.onBindFooterViewHolder((c) holder,
                        items.isEmpty() ? null : items.get(items.size() - 1));
            } else {
                secondaryConfig.onBindViewHolder((e_2) holder, items.get(position));
            }
        }

        /** The items, plus a footer row when the config has a footer layout. */
        @Override
        public int getItemCount() {
            return items.size() + (secondaryConfig.getFooterLayoutId() != 0 ? 1 : 0);
        }
    }
}
