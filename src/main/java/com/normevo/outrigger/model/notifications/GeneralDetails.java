/*
 * A mutable title, description and untyped extra. Because additionalInfo is declared Object, a
 * reader has to check its runtime type and cast it before using it as the attachment list, and the
 * setter accepts any value.
 */
package com.normevo.outrigger.model.notifications;

/**
 * Content shown by OfflineContentWebPageFragment: a title, an HTML description and extra data
 * (a list of attachments).
 */
public class GeneralDetails {
    private String title;
    private String description;
    private Object additionalInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
