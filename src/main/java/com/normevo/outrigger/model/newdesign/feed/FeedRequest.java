/*
 * Body that FeedManager.addFeed posts whole. A new post starts from the empty constructor; an edit
 * starts as a Gson copy of a Feed, which fills every field the two classes share, and the setters
 * then adjust it.
 */
package com.normevo.outrigger.model.newdesign.feed;

/**
 * A feed post being added or edited (feedId 0 = new). Expiry types: 1 = indefinitely, 2 = until
 * the date given.
 */
public class FeedRequest {
    /**
     * Stays 0 unless a copied Feed brings its id, so whether addFeed adds or updates depends on
     * how the request was built.
     */
    private int feedId;
    private int ownerId;
    private int postTypeId;
    private String title;
    private String content;
    private String imgString;
    /**
     * Feed has no such field, so even a copied request starts false until the setter is called.
     */
    private boolean imageChanged;
    private String sentDate;
    private boolean active;
    /**
     * activeDate, activeTime, pinToTopDate and pinToTopTime have no Feed counterpart, so on an
     * edit they start null until set.
     */
    private String activeDate;
    private String activeTime;
    private int expiryDurationType;
    /**
     * There is no setter: only the Gson copy of a Feed fills it, so a new request keeps null here.
     */
    private String expiryDateStr;
    private boolean pinToTop;
    private String pinToTopDate;
    private String pinToTopTime;
    private int expiryPinToTopType;
    /**
     * Like expiryDateStr, it is set only by the Gson copy, and a new post leaves it null.
     */
    private String pinToTopExpiryDateStr;
    /**
     * Also absent from Feed, so it is false unless set, for new and edited posts alike.
     */
    private boolean generatePushNotification;

    public FeedRequest() {
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(int postTypeId) {
        this.postTypeId = postTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setImageChanged(boolean imageChanged) {
        this.imageChanged = imageChanged;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getExpiryDurationType() {
        return expiryDurationType;
    }

    public void setExpiryDurationType(int expiryDurationType) {
        this.expiryDurationType = expiryDurationType;
    }

    public String getExpiryDateStr() {
        return expiryDateStr;
    }

    public boolean isPinToTop() {
        return pinToTop;
    }

    public void setPinToTop(boolean pinToTop) {
        this.pinToTop = pinToTop;
    }

    public void setPinToTopDate(String pinToTopDate) {
        this.pinToTopDate = pinToTopDate;
    }

    public void setPinToTopTime(String pinToTopTime) {
        this.pinToTopTime = pinToTopTime;
    }

    public int getExpiryPinToTopType() {
        return expiryPinToTopType;
    }

    public void setExpiryPinToTopType(int expiryPinToTopType) {
        this.expiryPinToTopType = expiryPinToTopType;
    }

    public String getPinToTopExpiryDateStr() {
        return pinToTopExpiryDateStr;
    }

    public void setGeneratePushNotification(boolean generatePushNotification) {
        this.generatePushNotification = generatePushNotification;
    }
}
