/*
 * Supplies BRVAH's LoadMoreView with the app's footer layout and the ids of its three state views,
 * which the base class switches between as the list's load state changes.
 */
package cn.com.zenredex.views;

import cn.com.zenredex.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more footer row for paged lists: loading, failed (tap to retry) and "no more"
 * states.
 */
public class CustomLoadMordView extends LoadMoreView {

    /**
     * Each id returned below must name a view inside this layout.
     */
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
