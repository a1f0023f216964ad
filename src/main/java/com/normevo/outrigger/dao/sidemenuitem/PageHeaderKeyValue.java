/*
 * Key and value with only getters, so they stay null unless the object is filled by
 * deserialisation.
 */
package com.normevo.outrigger.dao.sidemenuitem;

/**
 * One HTTP header sent when a web page loads.
 */
public class PageHeaderKeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
