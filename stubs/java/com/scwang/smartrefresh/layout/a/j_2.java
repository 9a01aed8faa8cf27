// Stand-in for SmartRefreshLayout 1.x: the obfuscated name of RefreshLayout as the newer callers
// see it; f() ends the refresh.
package com.scwang.smartrefresh.layout.a;

public interface j_2 {
    j_2 f();
}
