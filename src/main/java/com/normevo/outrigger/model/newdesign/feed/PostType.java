/*
 * Id and name pair parsed from the getPostTypes answer; with no setters, parsing is its only
 * source of values.
 */
package com.normevo.outrigger.model.newdesign.feed;

/**
 * A category a feed post can have.
 */
public class PostType {
    private int postTypeId;
    private String postTypeName;

    public int getPostTypeId() {
        return postTypeId;
    }

    public String getPostTypeName() {
        return postTypeName;
    }
}
