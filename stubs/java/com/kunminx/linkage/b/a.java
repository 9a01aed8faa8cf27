// Stand-in for Linkage-RecyclerView: the obfuscated ILinkagePrimaryAdapterConfig, which supplies
// and binds the rows of the group column.
package com.kunminx.linkage.b;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.a.c.b;

public interface a {
    void setContext(Context context);

    int getLayoutId();

    int getGroupTitleViewId();

    int getRootViewId();

    void onBindViewHolder(b holder, boolean selected, String title);

    void onItemClick(b holder, View view, String title);
}
