// Stand-in for Linkage-RecyclerView: the obfuscated LinkageSecondaryFooterViewHolder, the footer
// row of the goods list.
package com.kunminx.linkage.a.c;

import android.view.View;

public class c extends a {
    public c(View itemView) {
        super(itemView);
    }
}
