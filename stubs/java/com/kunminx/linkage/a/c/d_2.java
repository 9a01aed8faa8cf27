// Stand-in for Linkage-RecyclerView: the obfuscated LinkageSecondaryHeaderViewHolder, a group
// header row of the goods list.
package com.kunminx.linkage.a.c;

import android.view.View;

public class d_2 extends a {
    public d_2(View itemView) {
        super(itemView);
    }
}
