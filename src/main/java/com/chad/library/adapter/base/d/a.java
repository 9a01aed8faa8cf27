/*
 * Generic item contract with three documented accessors for state and children, plus getLevel.
 */
package com.chad.library.adapter.base.d;

import java.util.List;

public interface a<T> {

    /**
     * 是否已展开
     */
    boolean a();

    /**
     * 子项列表
     */
    List<T> b();

    /**
     * 设置展开状态
     */
    void c(boolean expanded);

    int getLevel();
}
