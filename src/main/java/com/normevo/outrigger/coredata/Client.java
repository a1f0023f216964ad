/*
 * Data object for the club this build serves, filled by Gson from assets/client.json when the app
 * starts. Most fields are read-only after loading. siteId and unit change at runtime through
 * DockActivity.updateMultiSiteCase and getAppConfigurations.
 */
package com.normevo.outrigger.coredata;

/**
 * The club this build serves, loaded from assets/client.json. baseUrl is the club server's address
 * (ends in "/").
 */
public class Client {
    private int clientId;
    private String clientName;
    private int companyId;
    private int siteId;
    private String siteName;
    /**
     * The JSON key is "adminEmail", the field name, even though the getter is called
     * getClientAdminEmail.
     */
    private String adminEmail;
    private String baseUrl;
    /**
     * Replaced at runtime with the currency symbol from the settings configuration.
     */
    private String unit;

    public int getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getClientAdminEmail() {
        return adminEmail;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
