// Stand-in for SmartRefreshLayout 1.x: the obfuscated OnRefreshListener. Callers implement d()
// with either parameter type; the layout calls both.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d_2 {
    default void d(j_2 refreshLayout) {
    }

    default void d(RefreshLayout refreshLayout) {
    }
}
