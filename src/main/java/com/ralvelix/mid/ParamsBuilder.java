/*
 * put appends to both lists in step, so index i of keys pairs with index i of values as long as
 * callers edit both lists alike. Duplicate keys and null values are stored as given.
 */
package com.ralvelix.mid;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of request fields. Keys and values are kept in two parallel lists, in the order
 * they were put, because the signature and the encrypted body both follow that order. The lists
 * returned are the live ones: callers clear and refill them.
 */
public class ParamsBuilder {
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public ParamsBuilder put(String key, Object value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    public List<String> getKeys() {
        return keys;
    }

    public List<Object> getValues() {
        return values;
    }

    /**
     * Checks only values, which matches keys while the two lists stay in step.
     */
    public boolean hasValues() {
        return !values.isEmpty();
    }
}
