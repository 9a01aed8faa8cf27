// Stand-in for Linkage-RecyclerView: the obfuscated ILinkageSecondaryAdapterConfig, which supplies
// and binds the header, item and footer rows of the goods list.
package com.kunminx.linkage.b;

import android.content.Context;

import com.kunminx.linkage.a.c.c;
import com.kunminx.linkage.a.c.d_2;
import com.kunminx.linkage.a.c.e_2;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface b<T extends BaseGroupedItem.ItemInfo> {
    void setContext(Context context);

    int getGridLayoutId();

    int getLinearLayoutId();

    int getHeaderLayoutId();

    int getFooterLayoutId();

    int getHeaderTextViewId();

    int getSpanCountOfGridMode();

    void onBindViewHolder(e_2 holder, BaseGroupedItem<T> item);

    void onBindHeaderViewHolder(d_2 holder, BaseGroupedItem<T> item);

    void onBindFooterViewHolder(c holder, BaseGroupedItem<T> item);
}
