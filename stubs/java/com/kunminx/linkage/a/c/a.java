// Stand-in for Linkage-RecyclerView: the obfuscated base view holder of its lists; a(id) finds a
// child view (cached).
package com.kunminx.linkage.a.c;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public a(View itemView) {
        super(itemView);
    }

    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
