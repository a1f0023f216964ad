/*
 * Read-only value from the server. It has only getters; id is boxed and may be null, and the flag
 * defaults to false.
 */
package com.normevo.outrigger.dao.notification;

/**
 * A member notification: its id, title and HTML detail.
 */
public class Notification {
    private Integer id;
    private String title;
    private String detail;
    private boolean openLinksInNewWindow;

    public Notification() {
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }
}
