// Stand-in for Linkage-RecyclerView: the obfuscated LinkageSecondaryViewHolder, an item row of the
// goods list.
package com.kunminx.linkage.a.c;

import android.view.View;

public class e_2 extends a {
    public e_2(View itemView) {
        super(itemView);
    }
}
