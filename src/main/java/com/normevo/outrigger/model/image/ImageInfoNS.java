/*
 * Wraps one server-sent image string, readable only through its getter.
 */
package com.normevo.outrigger.model.image;

/**
 * An image reference from the server; imageInfo is its URL.
 */
public class ImageInfoNS {
    private String imageInfo;

    public String getImageInfo() {
        return imageInfo;
    }
}
