/*
 * Adds nothing of its own: it passes the row layout and the data straight to BaseQuickAdapter, and
 * subclasses supply convert.
 */
package cn.com.zenredex.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The common base of the app's list adapters: a BaseQuickAdapter that binds each item of data
 * into layoutResId through the subclass's convert.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
