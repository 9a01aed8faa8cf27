// Stand-in for Linkage-RecyclerView: the obfuscated LinkagePrimaryViewHolder, a row of the group
// column.
package com.kunminx.linkage.a.c;

import android.view.View;

public class b extends a {
    public b(View itemView) {
        super(itemView);
    }
}
