// Stand-in for PinnedSectionItemDecoration (not served by the registry): the obfuscated
// PinnedHeaderItemDecoration, a RecyclerView decoration that draws the header row (the item of
// the given view type) of the section at the top of the list over it, pushed up by the next
// section's header; b is its Builder (b(type).g() = create()).
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ItemDecoration {
    private final int headerType;
    private RecyclerView.Adapter observed;
    private RecyclerView.ViewHolder header;
    private int boundPosition = RecyclerView.NO_POSITION;

    private a(int headerType) {
        this.headerType = headerType;
    }

    public static class b {
        private final int headerType;

        public b(int headerType) {
            this.headerType = headerType;
        }

        public a g() {
            return new a(headerType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        if (adapter != observed) {
            // A new adapter, or a change of its data, makes the pinned copy bind again.
            observed = adapter;
            header = null;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    boundPosition = RecyclerView.NO_POSITION;
                }
            });
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int section = RecyclerView.NO_POSITION;
        for (int i = first; i >= 0 && section == RecyclerView.NO_POSITION; i--) {
            if (adapter.getItemViewType(i) == headerType) {
                section = i;
            }
        }
        if (section == RecyclerView.NO_POSITION) {
            return;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header == null) {
            header = adapter.createViewHolder(parent, headerType);
            boundPosition = RecyclerView.NO_POSITION;
        }
        View view = header.itemView;
        if (boundPosition != section || view.getWidth() != width) {
            adapter.bindViewHolder(header, section);
            boundPosition = section;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
        }
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > section && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                top = Math.min(top, child.getTop() - view.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        view.draw(canvas);
        canvas.restore();
    }
}
