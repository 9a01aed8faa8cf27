// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the obfuscated name of BaseViewHolder, used as
// the holder type by part of the app's adapters.
package com.chad.library.adapter.base;

import android.view.View;

public class b extends BaseViewHolder {
    public b(View view) {
        super(view);
    }
}
