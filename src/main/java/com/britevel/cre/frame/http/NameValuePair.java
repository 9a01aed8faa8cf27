/*
 * Holds one name and value pair fixed at construction: both fields are final, there are no
 * setters, and neither is checked for null.
 */
package com.britevel.cre.frame.http;

/**
 * One form field of a POST made by HttpManager.
 */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
