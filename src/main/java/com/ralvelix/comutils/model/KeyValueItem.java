/*
 * Holds a key and a value and orders items by key in natural String order, so sorting a list of
 * items sorts it by key.
 */
package com.ralvelix.comutils.model;

import androidx.annotation.NonNull;

public class KeyValueItem implements Comparable<KeyValueItem> {
    private String key;
    private Object value;

    @Override
    public int compareTo(@NonNull KeyValueItem keyValueItem) {
        // A null key on either side throws NullPointerException.
        return key.compareTo(keyValueItem.getKey());
    }

    public String getKey() { return key; }

    public Object getValue() {
        return value;
    }
}
