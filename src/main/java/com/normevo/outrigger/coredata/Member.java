/*
 * Gson data object for a club member, used both for the login request and for the member data the
 * server sends back. Fields that have only setters (companyId, clientId, useNewService, memberUK)
 * are set before sending, and getters are given only for what the app reads back. Field names are
 * the JSON keys, so renaming a field changes the wire format.
 */
package com.normevo.outrigger.coredata;

import com.normevo.outrigger.model.image.ImageInfoNS;

/**
 * A club member as the login page sends it and the server returns it (Gson model).
 */
public class Member {
    /**
     * Boxed, so a missing value stays null; String.valueOf in DockActivity.updateDeviceToken would
     * then send the string "null".
     */
    private Integer memberId;
    private String memberNumber;
    private String primaryEmail;
    private String password;
    private int companyId;
    private int siteId;
    private int clientId;
    private boolean useNewService;
    /**
     * Compared with this device's id in DockActivity.isMultipleLogin; null means the member is not
     * tied to any device.
     */
    private String deviceUniqueId;
    private String deviceToken;
    private String memberUK;
    private String encryptedMemberId;
    private String onlineName;
    private MemberCD memberCd;
    private ImageInfoNS pictureImage;

    /**
     * A no-argument constructor lets Gson create the instance through it, so Gson does not need to
     * allocate it by other means.
     */
    public Member() {
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Like setCompanyId, setUseNewService and setMemberUK, this exists only to fill a value that
     * is sent; nothing here reads it back.
     */
    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setUseNewService(boolean useNewService) {
        this.useNewService = useNewService;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * DockActivity.updateDeviceToken sets this on the in-memory member before telling the server.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMemberUK(String memberUK) {
        this.memberUK = memberUK;
    }

    public String getEncryptedMemberId() {
        return encryptedMemberId;
    }

    public String getOnlineName() {
        return onlineName;
    }

    public MemberCD getMemberCd() {
        return memberCd;
    }

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }
}
