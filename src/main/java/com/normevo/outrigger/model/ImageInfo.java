/*
 * A mutable image record filled through setters; the URL and title can be read back, while the
 * description has a setter but no getter in this class.
 */
package com.normevo.outrigger.model;

/**
 * An image to show full screen: its URL, title and description.
 */
public class ImageInfo {
    private String imageUrl;
    private String title;
    private String imageDescription;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }
}
