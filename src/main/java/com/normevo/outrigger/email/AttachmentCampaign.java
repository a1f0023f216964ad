/*
 * Read-only holder of an announcement attachment's name and encoded content; the class itself
 * never sets either field.
 */
package com.normevo.outrigger.email;

/**
 * A file attached to an announcement: its name and its content (Base64).
 */
public class AttachmentCampaign {
    private String fileName;
    private String content;

    public String getFileName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }
}
