/*
 * Adapts the app's grouped goods list to LinkageRecyclerView's init, so screens can pass a list
 * typed with a wildcard together with the two adapter configs.
 */
package cn.com.zenredex.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.zenredex.adapter.store.shopping.GoodsAdapterConfig;
import cn.com.zenredex.adapter.store.shopping.ShoppingGroupedItem;
import cn.com.zenredex.adapter.store.shopping.TypeAdapterConfig;

import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The two linked lists of the ordering screen (categories on the left, grouped goods on the
 * right), on LinkageRecyclerView. init takes the app's own item type, which the library's
 * init(List&lt;BaseGroupedItem&lt;T&gt;&gt;, ...) does not accept as it is.
 */
public class LinkageView extends LinkageRecyclerView {

    public LinkageView(Context context) {
        super(context);
    }

    public LinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<? extends BaseGroupedItem<ShoppingGroupedItem.ItemInfo>> items,
                     TypeAdapterConfig primary, GoodsAdapterConfig secondary) {
        // Copying into an ArrayList of the exact element type turns the wildcard list into what
        // super.init takes, with no unchecked cast. The library keeps the copy, so later changes
        // to the caller's list do not reach it.
        super.init(new ArrayList<BaseGroupedItem<ShoppingGroupedItem.ItemInfo>>(items), primary,
                secondary);
    }
}
