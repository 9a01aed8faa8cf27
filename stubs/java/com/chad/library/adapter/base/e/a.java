// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the obfuscated name of LoadMoreView, the base of
// the default load-more view e.b in src.
package com.chad.library.adapter.base.e;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public abstract class a extends LoadMoreView {
}
