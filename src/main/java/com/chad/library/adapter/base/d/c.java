/*
 * Section list entry: a header row has isHeader true, header text and null t; a data row has t and
 * no header.
 */
package com.chad.library.adapter.base.d;

import java.io.Serializable;

public abstract class c<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public c(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public c(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
