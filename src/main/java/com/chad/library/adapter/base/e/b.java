/*
 * Supplies the layout and the loading, load-failed and load-ended view ids for the load-more view.
 */
package com.chad.library.adapter.base.e;

import com.chad.library.R;

public final class b extends a {
    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
