/*
 * Abstract generic base declaring two final int methods that take a list position.
 */
package com.chad.library.adapter.base.f;

import java.util.List;

public abstract class a<T> {
    public final int b(int positionInList) {
        throw null;
    }

    public final int a(List<T> list, int positionInAdapter) {
        throw null;
    }
}
