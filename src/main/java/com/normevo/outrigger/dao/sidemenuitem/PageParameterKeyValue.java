/*
 * Key and value pair; the no-arg constructor leaves both null, while the two-argument one builds a
 * pair in code.
 */
package com.normevo.outrigger.dao.sidemenuitem;

/**
 * One parameter posted (or appended to the query) when a web page loads.
 */
public class PageParameterKeyValue {
    private String key;
    private String value;

    public PageParameterKeyValue() {
    }

    public PageParameterKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
