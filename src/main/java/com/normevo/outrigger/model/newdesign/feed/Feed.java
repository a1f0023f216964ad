/*
 * Server post data parsed by FeedManager.getFeeds; the getters supply the list rows, and every
 * other field reaches FeedRequest by name when FeedFragmentNewDesign copies a post for editing.
 */
package com.normevo.outrigger.model.newdesign.feed;

import com.normevo.outrigger.email.AttachmentCampaign;

import java.util.ArrayList;

/**
 * A feed post or announcement as the server returns it.
 */
public class Feed {
    /**
     * Has no getter, yet the Gson copy moves it into FeedRequest.feedId, so an edited post is sent
     * as an update rather than as a new post.
     */
    private int feedId;
    private String title;
    private String content;
    private int ownerId;
    private String sentDate;
    private ArrayList<AttachmentCampaign> attachments;
    // Carried over (by Gson) into the FeedRequest when the owner edits the post.
    private int postTypeId;
    private String imgString;
    private boolean active;
    private int expiryDurationType;
    private String expiryDateStr;
    private boolean pinToTop;
    private int expiryPinToTopType;
    private String pinToTopExpiryDateStr;

    public Feed() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getSentDate() {
        return sentDate;
    }

    public ArrayList<AttachmentCampaign> getAttachments() {
        return attachments;
    }
}
