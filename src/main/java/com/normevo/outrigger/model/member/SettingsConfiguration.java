/*
 * Holds one set of app and club settings as mutable fields with declared defaults, each read and
 * written through its own getter and setter. Most accessors only copy a value in or out, with no
 * validation or range checks. getBackOfficeTrimmedDate derives a year-less pattern from
 * backOfficeDateFormat on every call and caches it in a second field. setClubName also pushes the
 * name into the Configuration singleton before storing it. getNskey reads a static on
 * DockActivity, while the value given to setNskey is only returned by getOldNsKey.
 */
package com.normevo.outrigger.model.member;

import android.graphics.Bitmap;

import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.activities.TimePeriod;
import com.normevo.outrigger.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.outrigger.model.AppReleaseConfiguration;
import com.normevo.outrigger.model.PropertyLocation;
import com.normevo.outrigger.model.image.ImageInfoNS;
import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * There is no explicit constructor, so a new instance holds exactly the field initializers below;
 * fields without one start as null, false or 0 until a setter runs.
 */
public class SettingsConfiguration {
    /**
     * Allowed values for clubNowVersion, which starts at CLUBNOW_10 (1). setClubNowVersion accepts
     * any int, so a value such as 4 or 0 is stored as given and compares equal to none of these
     * three constants.
     */
    public static final int CLUBNOW_10=1;
    public static final int CLUBNOW_20=2;
    public static final int CLUBNOW_30=3;


    private String valetPlaceHolderText;
    private String valetPlaceHolderLabel;
    private String currentDateTime;
    /**
     * Source pattern for getBackOfficeTrimmedDate, which strips the year from it; if a setter
     * stores null here, that getter falls back to "MM/dd".
     */
    private String backOfficeDateFormat = "MM/dd/yyyy";
    /**
     * Cache rewritten on every getBackOfficeTrimmedDate call from backOfficeDateFormat, so its
     * initial "MM/dd/yyyy" and anything passed to setBackOfficeTrimmedDate last only until the
     * next read.
     */
    private String backOfficeTrimmedDate = "MM/dd/yyyy";
    private String todayDate;
    private String clubName;
    private String clubPhoneNumber;
    private String currencySymbol;
    /**
     * Both address lists start empty rather than null, so their getters return a non-null list
     * until a setter passes null; the setters keep the caller's list object itself.
     */
    private ArrayList<String> emailCCList = new ArrayList<>();
    private ArrayList<String> emailTOList = new ArrayList<>();
    private boolean captureSnapShot;
    private String emailSubject;
    private AppReleaseConfiguration appReleaseConfiguration;
    private String leftPageUrl;
    private String glancesPageUrl;
    private boolean showNewView;
    /**
     * Both labels start with fixed text ending in a colon; their setters replace the whole string,
     * colon included.
     */
    private String cellPhoneLabel = "Cellular Phone:";
    private String zipCodeLabel = "Zip Code:";
    private boolean captureMemberSignature;
    private String forgotPasswordUrl;
    /**
     * No initializer, so getMenuIds returns null until setMenuIds runs; clubNowHeaders below
     * behaves the same way.
     */
    private ArrayList<Integer> menuIds;
    private ArrayList<PageHeaderKeyValue> clubNowHeaders;
    private String clientAccessToken;
    private boolean voiceAssistance;
    private boolean notification;
    private boolean club;
    private boolean general;
    private boolean newRelic;
    /**
     * Starts null; getSsoParameters returns null until setSsoParameters stores a map.
     */
    private HashMap<String, String> ssoParameters;
    private boolean mobileSignUp;
    private boolean showBuddyList;
    private boolean showAvailableCount;
    private String guestWebviewUrl;
    /**
     * Every ImageInfoNS field here starts null and is only filled by its own setter.
     */
    private ImageInfoNS loginLogo;
    private ImageInfoNS loginBg;
    private ImageInfoNS androidHDPILogo;
    private ImageInfoNS androidXHDPILogo;
    private ImageInfoNS androidXXHDPILogo;
    private ImageInfoNS iOSLogo;
    private ImageInfoNS homePage;
    private ImageInfoNS upcomingPage;
    private boolean location;
    private boolean phoneRequiredForSignUp;
    private boolean campaignCategories;
    private boolean hideForgotPassword;
    private int areaNamesViewType;
    private String ssoGlobalValidationCode;
    private String ssoGlobalMemberNumber;
    /**
     * The field is spelled with a lowercase c, while its accessors are getNsConnectHost and
     * setNsConnectHost.
     */
    private String nsconnectHost;
    private String nsConnectGlobalToken;
    private boolean enableGPS = false;
    /**
     * The Bitmap is held directly, so it stays reachable for as long as this settings object is.
     */
    private Bitmap eventImgPlaceHolderBitmap;
    private String memberReservationUrl;
    /**
     * eventDetailsType starts at 1 and homeScrollTime at 5; their setters store any int, including
     * 0 or negatives, without checks.
     */
    private int eventDetailsType=1;
    private int homeScrollTime=5;
    private String loginPageUrl;
    private String eventWebViewUrl;
    /**
     * Starts as an empty map; values are typed Object, so callers must cast what getCustomLabel
     * returns.
     */
    private HashMap<String,Object> customLabel = new HashMap<>();
    private int loginVia=0;
    private boolean allowEditEventSchedule = true;
    private boolean showNewActivitySheet = false;
    /**
     * Starts as an empty string, not null, unlike most other URL fields here, so
     * getMyProfileWebViewUrl returns non-null until a setter stores null.
     */
    private String myProfileWebViewUrl = "";
    private boolean showTipUI = false;
    private boolean showTaxOtherChargesSeparate = false;
    /**
     * Starts null; getTimeRanges returns null until setTimeRanges runs.
     */
    private ArrayList<TimePeriod> timeRanges;
    private boolean showTipButtons = true;
    private boolean multipleSites;
    private String prominentDisclosurePolicy;
    /**
     * Boxed Integer with no initializer, so getSSOGlobalOptions returns null until set; unboxing
     * that result into an int throws NullPointerException.
     */
    private Integer SSOGlobalOptions;
    private boolean showStatementsTab = true;
    private boolean showCampaignFeeds = true;
    private boolean showStatementsFeeds = true;
    private boolean showFeaturedEventsFeeds = true;
    /**
     * Starts null; getPropertyLocations returns null until setPropertyLocations runs.
     */
    private ArrayList<PropertyLocation> propertyLocations;
    private boolean showLoginInstructions = false;
    private String loginInstructions;
    private boolean multisiteSingleApp = false;
    /**
     * Starts as an empty string, whereas prominentDisclosurePolicy above starts null.
     */
    private String prominentDisclosurePolicyForMic="";
    private int secondaryNumberFormat=0;
    /**
     * Written only by setNskey and read only by getOldNsKey; getNskey returns a static from
     * DockActivity instead.
     */
    private String nskey;
    /**
     * Stored as a primitive even though isAutoLogout returns Boolean and setAutoLogout takes
     * Boolean.
     */
    private boolean autoLogout = true;
    private String newRelicToken;
    private int weatherUnit=0;
    private boolean showNewCheckLayout=false;
    /**
     * Boxed Integer starting at 1; setNotificationDateDisplay accepts null, after which
     * getNotificationDateDisplay returns null.
     */
    private Integer notificationDateDisplay =1;
    private boolean allowExtendedCharacters;
    private boolean showClubNameOnWeather = true;
    private boolean showOnlyTax=false;
    private boolean showMobileFeed = true;
    private String privacyPolicyUrl;
    private boolean showPrivacyPolicy = true;
    private String guestSignUpLabel;
    private String siteAddress;
    private boolean useHomeButtonAsBack=false;
    private boolean showSiteName = false;
    private boolean linkWebview=false;
    private boolean showPayNow=true;
    /**
     * The three deprecated tip percentages start at 0 and still have working getters and setters.
     */
    @Deprecated
    private double tipPercentage1=0;
    @Deprecated
    private double tipPercentage2=0;
    @Deprecated
    private double tipPercentage3=0;
    /**
     * Defaults to the first of the three version constants above.
     */
    private int clubNowVersion=CLUBNOW_10;
    private boolean enableMultipleLogins=true;
    private String associateLabel="";
    private boolean pullToRefresh=false;
    private boolean showPublishOnline;
    private boolean buddyOnlyMenu = false;
    /**
     * Primitive like autoLogout, while its accessors use Boolean.
     */
    private boolean enableBiometric = false;
    private String quickActionConfiguration;
    private boolean showRemarksAndComments = true;
    /**
     * Each webview flag starts false and is set independently of its URL; nothing in this class
     * checks that a URL is present when a flag is turned on.
     */
    private boolean enableDiningReservationsWebview = false;
    private String diningReservationsWebViewUrl = "";
    private boolean enableActivitiesReservationsWebview = false;
    private String activitiesReservationsWebViewUrl = "";
    private boolean enableEventsWebview = false;
    private boolean enableStatementsWebview = false;
    /**
     * These four URLs have no initializer and stay null until their setters run.
     */
    private String homePageUrl;
    private String notificationPageUrl;
    private String homePageVideoURL;
    private String statementsWebviewUrl;

    public String getActivitiesReservationsWebViewUrl() {
        return activitiesReservationsWebViewUrl;
    }

    public ImageInfoNS getAndroidHDPILogo() {
        return androidHDPILogo;
    }

    public ImageInfoNS getAndroidXHDPILogo() {
        return androidXHDPILogo;
    }

    public ImageInfoNS getAndroidXXHDPILogo() {
        return androidXXHDPILogo;
    }

    public AppReleaseConfiguration getAppReleaseConfiguration() {
        return appReleaseConfiguration;
    }

    public int getAreaNamesViewType() {
        return areaNamesViewType;
    }

    public String getAssociateLabel() {
        return associateLabel;
    }

    /**
     * Returns the raw pattern; the year-less form comes from getBackOfficeTrimmedDate.
     */
    public String getBackOfficeDateFormat() {
        return backOfficeDateFormat;
    }

    /**
     * Strips a leading or trailing yyyy segment from backOfficeDateFormat, stores the result in
     * backOfficeTrimmedDate and returns it. Other year forms pass through unchanged, for example
     * "yyyy-MM-dd" or "MM/dd/yy".
     */
    public String getBackOfficeTrimmedDate() {
        try{
            // Removes "/yyyy" wherever it occurs: "MM/dd/yyyy" becomes "MM/dd", and "MM/yyyy/dd"
            // also becomes "MM/dd". replaceAll reads its first argument as a regex, but this
            // pattern has no special characters, so it matches literally. A null
            // backOfficeDateFormat throws here.
            backOfficeTrimmedDate = backOfficeDateFormat.replaceAll("/yyyy","");
            // Runs on the first step's output and covers a leading year: "yyyy/MM/dd" is untouched
            // above and becomes "MM/dd" here. Input already trimmed above has no "yyyy/" left, so
            // this step does nothing to it.
            backOfficeTrimmedDate = backOfficeTrimmedDate.replaceAll("yyyy/","");
        }catch(Exception ex){
            Utilities.log(ex);
            return "MM/dd";
        }
        return backOfficeTrimmedDate;

    }

    public String getCellPhoneLabel() {
        return cellPhoneLabel;
    }

    public String getClientAccessToken() {
        return clientAccessToken;
    }

    public String getClubName() {
        return clubName;
    }

    public ArrayList<PageHeaderKeyValue> getClubNowHeaders() {
        return clubNowHeaders;
    }

    public int getClubNowVersion() {
        return clubNowVersion;
    }

    public String getClubPhoneNumber() {
        return clubPhoneNumber;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in later reads here.
     */
    public HashMap<String, Object> getCustomLabel() {
        return customLabel;
    }

    public String getDiningReservationsWebViewUrl() {
        return diningReservationsWebViewUrl;
    }

    /**
     * Returns the stored list itself, not a copy; getEmailTOList below does the same.
     */
    public ArrayList<String> getEmailCCList() {
        return emailCCList;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public ArrayList<String> getEmailTOList() {
        return emailTOList;
    }

    public int getEventDetailsType() {
        return eventDetailsType;
    }

    public Bitmap getEventImgPlaceHolderBitmap() {
        return eventImgPlaceHolderBitmap;
    }

    public String getEventWebViewUrl() {
        return eventWebViewUrl;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public String getGlancesPageUrl() {
        return glancesPageUrl;
    }

    public String getGuestSignUpLabel() {
        return guestSignUpLabel;
    }

    public String getGuestWebviewUrl() {
        return guestWebviewUrl;
    }

    /**
     * Boolean getter with a get prefix rather than is; setHideForgotPassword writes the same
     * field.
     */
    public boolean getHideForgotPassword() {
        return hideForgotPassword;
    }

    public ImageInfoNS getHomePage() {
        return homePage;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public String getHomePageVideoURL() {
        return homePageVideoURL;
    }

    public int getHomeScrollTime() {
        return homeScrollTime;
    }

    public String getLeftPageUrl() {
        return leftPageUrl;
    }

    public ImageInfoNS getLoginBg() {
        return loginBg;
    }

    public String getLoginInstructions() {
        return loginInstructions;
    }

    public ImageInfoNS getLoginLogo() {
        return loginLogo;
    }

    public String getLoginPageUrl() {
        return loginPageUrl;
    }

    public int getLoginVia() {
        return loginVia;
    }

    public String getMemberReservationUrl() {
        return memberReservationUrl;
    }

    public ArrayList<Integer> getMenuIds() {
        return menuIds;
    }

    public String getMyProfileWebViewUrl() {
        return myProfileWebViewUrl;
    }

    public String getNewRelicToken() {
        return newRelicToken;
    }

    public Integer getNotificationDateDisplay() {
        return notificationDateDisplay;
    }

    public String getNotificationPageUrl() {
        return notificationPageUrl;
    }

    public String getNsConnectGlobalToken() {
        return nsConnectGlobalToken;
    }

    /**
     * Reads nsconnectHost, the field written by setNsConnectHost.
     */
    public String getNsConnectHost() {
        return nsconnectHost;
    }

    /**
     * Returns DockActivity.NSkey, not this object's nskey field, so a value passed to setNskey is
     * not seen here.
     */
    public String getNskey() {
        return DockActivity.NSkey;
    }

    /**
     * Returns the nskey field written by setNskey.
     */
    public String getOldNsKey(){
        return nskey;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getProminentDisclosurePolicy() {
        return prominentDisclosurePolicy;
    }

    public String getProminentDisclosurePolicyForMic() {
        return prominentDisclosurePolicyForMic;
    }

    public ArrayList<PropertyLocation> getPropertyLocations() {
        return propertyLocations;
    }

    public String getQuickActionConfiguration() {
        return quickActionConfiguration;
    }

    /**
     * Returns null until setSSOGlobalOptions stores a value.
     */
    public Integer getSSOGlobalOptions() {
        return SSOGlobalOptions;
    }

    public int getSecondaryNumberFormat() {
        return secondaryNumberFormat;
    }

    /**
     * Boolean getter with a get prefix; it pairs with setShowSiteName.
     */
    public boolean getShowSiteName() {
        return showSiteName;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public String getSsoGlobalMemberNumber() {
        return ssoGlobalMemberNumber;
    }


    public String getSsoGlobalValidationCode() {
        return ssoGlobalValidationCode;
    }

    public HashMap<String, String> getSsoParameters() {
        return ssoParameters;
    }

    public String getStatementsWebviewUrl() {
        return statementsWebviewUrl;
    }

    public ArrayList<TimePeriod> getTimeRanges() {
        return timeRanges;
    }

    /**
     * Returns 0 unless setTipPercentage1 stored another value; getTipPercentage2 and 3 behave the
     * same way.
     */
    public double getTipPercentage1() {
        return tipPercentage1;
    }

    public double getTipPercentage2() {
        return tipPercentage2;
    }

    public double getTipPercentage3() {
        return tipPercentage3;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public ImageInfoNS getUpcomingPage() {
        return upcomingPage;
    }

    public String getValetPlaceHolderLabel() {
        return valetPlaceHolderLabel;
    }

    public String getValetPlaceHolderText() {
        return valetPlaceHolderText;
    }

    public int getWeatherUnit() {
        return weatherUnit;
    }

    public String getZipCodeLabel() {
        return zipCodeLabel;
    }

    /**
     * Reads feedImageProperty, which is declared at the end of the class and starts at 1.
     */
    public int getfeedImageProperty(){return feedImageProperty;}

    public ImageInfoNS getiOSLogo() {
        return iOSLogo;
    }

    public boolean isAllowEditEventSchedule() {
        return allowEditEventSchedule;
    }

    public boolean isAllowExtendedCharacters() {
        return allowExtendedCharacters;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isAutoLogout() {
        return autoLogout;
    }

    public boolean isBuddyOnlyMenu() {
        return buddyOnlyMenu;
    }

    public boolean isCampaignCategories() {
        return campaignCategories;
    }

    public boolean isCaptureMemberSignature() {
        return captureMemberSignature;
    }

    public boolean isCaptureSnapShot() {
        return captureSnapShot;
    }

    public boolean isClub() {
        return club;
    }

    public boolean isEnableActivitiesReservationsWebview() {
        return enableActivitiesReservationsWebview;
    }

    /**
     * Boxes the primitive enableBiometric, so the result is never null.
     */
    public Boolean isEnableBiometric() {
        return enableBiometric;
    }

    public boolean isEnableDiningReservationsWebview() {
        return enableDiningReservationsWebview;
    }

    public boolean isEnableEventsWebview() {
        return enableEventsWebview;
    }

    public boolean isEnableGPS() {
        return enableGPS;
    }

    public boolean isEnableMultipleLogins() {
        return enableMultipleLogins;
    }

    public boolean isEnableStatementsWebview() {
        return enableStatementsWebview;
    }

    public boolean isGeneral() {
        return general;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isMobileSignUp() {
        return mobileSignUp;
    }

    public boolean isMultipleSites() {
        return multipleSites;
    }

    public boolean isMultisiteSingleApp() {
        return multisiteSingleApp;
    }

    public boolean isNewRelic() {
        return newRelic;
    }

    public boolean isNotification() {
        return notification;
    }

    public boolean isPhoneRequiredForSignUp() {
        return phoneRequiredForSignUp;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public boolean isShowAvailableCount() {
        return showAvailableCount;
    }

    public boolean isShowBuddyList() {
        return showBuddyList;
    }

    public boolean isShowCampaignFeeds() {
        return showCampaignFeeds;
    }

    public boolean isShowClubNameOnWeather() {
        return showClubNameOnWeather;
    }

    public boolean isShowFeaturedEventsFeeds() {
        return showFeaturedEventsFeeds;
    }

    public boolean isShowLoginInstructions() {
        return showLoginInstructions;
    }

    public boolean isShowMobileFeed() {
        return showMobileFeed;
    }

    public boolean isShowNewActivitySheet() {
        return showNewActivitySheet;
    }

    /**
     * Returns a boxed Boolean from a primitive field, so it is never null; setShowNewCheckLayout
     * takes a primitive boolean.
     */
    public Boolean isShowNewCheckLayout() {
        return showNewCheckLayout;
    }

    public boolean isShowNewView() {
        return showNewView;
    }

    /**
     * Boxed like isShowNewCheckLayout; the field and setShowOnlyTax use a primitive boolean.
     */
    public Boolean isShowOnlyTax() {
        return showOnlyTax;
    }

    public boolean isShowPayNow() {
        return showPayNow;
    }

    public boolean isShowPrivacyPolicy() {
        return showPrivacyPolicy;
    }

    public boolean isShowPublishOnline() {
        return showPublishOnline;
    }

    public boolean isShowRemarksAndComments() {
        return showRemarksAndComments;
    }

    public boolean isShowStatementsFeeds() {
        return showStatementsFeeds;
    }

    public boolean isShowStatementsTab() {
        return showStatementsTab;
    }

    public boolean isShowTaxOtherChargesSeparate() {
        return showTaxOtherChargesSeparate;
    }

    public boolean isShowTipButtons() {
        return showTipButtons;
    }

    public boolean isShowTipUI() {
        return showTipUI;
    }

    public boolean isUseHomeButtonAsBack() {
        return useHomeButtonAsBack;
    }

    public boolean isVoiceAssistance() {
        return voiceAssistance;
    }

    /**
     * Getter with a lowercase l after "is"; it pairs with setLinkWebview.
     */
    public boolean islinkWebview() {
        return linkWebview;
    }

    public void setActivitiesReservationsWebViewUrl(String activitiesReservationsWebViewUrl) {
        this.activitiesReservationsWebViewUrl = activitiesReservationsWebViewUrl;
    }

    public void setAllowEditEventSchedule(boolean allowEditEventSchedule) {
        this.allowEditEventSchedule = allowEditEventSchedule;
    }

    public void setAllowExtendedCharacters(boolean allowExtendedCharacters) {
        this.allowExtendedCharacters = allowExtendedCharacters;
    }

    public void setAndroidHDPILogo(ImageInfoNS androidHDPILogo) {
        this.androidHDPILogo = androidHDPILogo;
    }

    public void setAndroidXHDPILogo(ImageInfoNS androidXHDPILogo) {
        this.androidXHDPILogo = androidXHDPILogo;
    }

    public void setAndroidXXHDPILogo(ImageInfoNS androidXXHDPILogo) {
        this.androidXXHDPILogo = androidXXHDPILogo;
    }

    public void setAppReleaseConfiguration(AppReleaseConfiguration appReleaseConfiguration) {
        this.appReleaseConfiguration = appReleaseConfiguration;
    }

    public void setAreaNamesViewType(int areaNamesViewType) {
        this.areaNamesViewType = areaNamesViewType;
    }

    public void setAssociateLabel(String associateLabel) {
        this.associateLabel = associateLabel;
    }

    /**
     * The Boolean parameter is unboxed into a primitive field, so passing null throws
     * NullPointerException and autoLogout keeps its old value.
     */
    public void setAutoLogout(Boolean autoLogout) {
        this.autoLogout = autoLogout;
    }

    /**
     * The next getBackOfficeTrimmedDate call derives from this value; storing null makes that call
     * return "MM/dd".
     */
    public void setBackOfficeDateFormat(String backOfficeDateFormat) {
        this.backOfficeDateFormat = backOfficeDateFormat;
    }

    /**
     * The stored value is overwritten by the next getBackOfficeTrimmedDate call, which recomputes
     * it from backOfficeDateFormat.
     */
    public void setBackOfficeTrimmedDate(String backOfficeTrimmedDate) {
        this.backOfficeTrimmedDate = backOfficeTrimmedDate;
    }

    public void setBuddyOnlyMenu(boolean buddyOnlyMenu) {
        this.buddyOnlyMenu = buddyOnlyMenu;
    }

    public void setCampaignCategories(boolean campaignCategories) {
        this.campaignCategories = campaignCategories;
    }

    public void setCaptureMemberSignature(boolean captureMemberSignature) {
        this.captureMemberSignature = captureMemberSignature;
    }

    public void setCaptureSnapShot(boolean captureSnapShot) {
        this.captureSnapShot = captureSnapShot;
    }

    public void setCellPhoneLabel(String cellPhoneLabel) {
        this.cellPhoneLabel = cellPhoneLabel;
    }

    public void setClientAccessToken(String clientAccessToken) {
        this.clientAccessToken = clientAccessToken;
    }

    public void setClub(boolean club) {
        this.club = club;
    }

    /**
     * The name is pushed to the Configuration singleton's client before it is stored here. If that
     * call throws, the assignment below never runs and clubName keeps its old value.
     */
    public void setClubName(String clubName) {
        Configuration.getInstance().getClient().setClientName(clubName);
        this.clubName = clubName;
    }

    public void setClubNowHeaders(ArrayList<PageHeaderKeyValue> clubNowHeaders) {
        this.clubNowHeaders = clubNowHeaders;
    }

    /**
     * Stores any int; the constants CLUBNOW_10 to CLUBNOW_30 are not enforced here.
     */
    public void setClubNowVersion(int clubNowVersion) {
        this.clubNowVersion = clubNowVersion;
    }

    public void setClubPhoneNumber(String clubPhoneNumber) {
        this.clubPhoneNumber = clubPhoneNumber;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    /**
     * Replaces the map object; passing null makes getCustomLabel return null rather than an empty
     * map.
     */
    public void setCustomLabel(HashMap<String, Object> customLabel) {
        this.customLabel = customLabel;
    }

    public void setDiningReservationsWebViewUrl(String diningReservationsWebViewUrl) {
        this.diningReservationsWebViewUrl = diningReservationsWebViewUrl;
    }

    /**
     * Keeps the caller's list object, so later changes to it by the caller show up through
     * getEmailCCList; setEmailTOList works the same way.
     */
    public void setEmailCCList(ArrayList<String> emailCCList) {
        this.emailCCList = emailCCList;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public void setEmailTOList(ArrayList<String> emailTOList) {
        this.emailTOList = emailTOList;
    }

    public void setEnableActivitiesReservationsWebview(boolean enableActivitiesReservationsWebview) {
        this.enableActivitiesReservationsWebview = enableActivitiesReservationsWebview;
    }

    /**
     * Unboxes into the primitive field; a null argument throws NullPointerException and leaves
     * enableBiometric unchanged.
     */
    public void setEnableBiometric(Boolean enableBiometric) {
        this.enableBiometric = enableBiometric;
    }

    public void setEnableDiningReservationsWebview(boolean enableDiningReservationsWebview) {
        this.enableDiningReservationsWebview = enableDiningReservationsWebview;
    }

    public void setEnableEventsWebview(boolean enableEventsWebview) {
        this.enableEventsWebview = enableEventsWebview;
    }

    public void setEnableGPS(boolean enableGPS) {
        this.enableGPS = enableGPS;
    }

    public void setEnableMultipleLogins(boolean enableMultipleLogins) {
        this.enableMultipleLogins = enableMultipleLogins;
    }

    public void setEnableStatementsWebview(boolean enableStatementsWebview) {
        this.enableStatementsWebview = enableStatementsWebview;
    }

    public void setEventDetailsType(int eventDetailsType) {
        this.eventDetailsType = eventDetailsType;
    }

    /**
     * Stores the given Bitmap object itself.
     */
    public void setEventImgPlaceHolderBitmap(Bitmap eventImgPlaceHolderBitmap) {
        this.eventImgPlaceHolderBitmap = eventImgPlaceHolderBitmap;
    }

    public void setEventWebViewUrl(String eventWebViewUrl) {
        this.eventWebViewUrl = eventWebViewUrl;
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    public void setGlancesPageUrl(String glancesPageUrl) {
        this.glancesPageUrl = glancesPageUrl;
    }

    public void setGuestSignUpLabel(String guestSignUpLabel) {
        this.guestSignUpLabel = guestSignUpLabel;
    }

    public void setGuestWebviewUrl(String guestWebviewUrl) {
        this.guestWebviewUrl = guestWebviewUrl;
    }

    public void setHideForgotPassword(boolean hideForgotPassword) {
        this.hideForgotPassword = hideForgotPassword;
    }

    public void setHomePage(ImageInfoNS homePage) {
        this.homePage = homePage;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public void setHomePageVideoURL(String homePageVideoURL) {
        this.homePageVideoURL = homePageVideoURL;
    }

    public void setHomeScrollTime(int homeScrollTime) {
        this.homeScrollTime = homeScrollTime;
    }

    public void setLeftPageUrl(String leftPageUrl) {
        this.leftPageUrl = leftPageUrl;
    }

    public void setLinkWebview(boolean linkWebview) {
        this.linkWebview = linkWebview;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setLoginBg(ImageInfoNS loginBg) {
        this.loginBg = loginBg;
    }

    public void setLoginInstructions(String loginInstructions) {
        this.loginInstructions = loginInstructions;
    }

    public void setLoginLogo(ImageInfoNS loginLogo) {
        this.loginLogo = loginLogo;
    }

    public void setLoginPageUrl(String loginPageUrl) {
        this.loginPageUrl = loginPageUrl;
    }

    public void setLoginVia(int loginVia) {
        this.loginVia = loginVia;
    }

    public void setMemberReservationUrl(String memberReservationUrl) {
        this.memberReservationUrl = memberReservationUrl;
    }

    public void setMenuIds(ArrayList<Integer> menuIds) {
        this.menuIds = menuIds;
    }

    public void setMobileSignUp(boolean mobileSignUp) {
        this.mobileSignUp = mobileSignUp;
    }

    public void setMultipleSites(boolean multipleSites) {
        this.multipleSites = multipleSites;
    }

    public void setMultisiteSingleApp(boolean multisiteSingleApp) {
        this.multisiteSingleApp = multisiteSingleApp;
    }

    public void setMyProfileWebViewUrl(String myProfileWebViewUrl) {
        this.myProfileWebViewUrl = myProfileWebViewUrl;
    }

    public void setNewRelic(boolean newRelic) {
        this.newRelic = newRelic;
    }

    public void setNewRelicToken(String newRelicToken) {
        this.newRelicToken = newRelicToken;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    /**
     * Accepts null, after which getNotificationDateDisplay returns null instead of the default 1.
     */
    public void setNotificationDateDisplay(Integer notificationDateDisplay) {
        this.notificationDateDisplay = notificationDateDisplay;
    }

    public void setNotificationPageUrl(String notificationPageUrl) {
        this.notificationPageUrl = notificationPageUrl;
    }

    public void setNsConnectGlobalToken(String nsConnectGlobalToken) {
        this.nsConnectGlobalToken = nsConnectGlobalToken;
    }

    /**
     * Writes nsconnectHost; the parameter name uses the field's lowercase spelling.
     */
    public void setNsConnectHost(String nsconnectHost) {
        this.nsconnectHost = nsconnectHost;
    }

    /**
     * The stored key is returned only by getOldNsKey; getNskey ignores it.
     */
    public void setNskey(String nskey) {
        this.nskey = nskey;
    }

    public void setPhoneRequiredForSignUp(boolean phoneRequiredForSignUp) {
        this.phoneRequiredForSignUp = phoneRequiredForSignUp;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setProminentDisclosurePolicy(String prominentDisclosurePolicy) {
        this.prominentDisclosurePolicy = prominentDisclosurePolicy;
    }

    public void setProminentDisclosurePolicyForMic(String prominentDisclosurePolicyForMic) {
        this.prominentDisclosurePolicyForMic = prominentDisclosurePolicyForMic;
    }

    public void setPropertyLocations(ArrayList<PropertyLocation> propertyLocations) {
        this.propertyLocations = propertyLocations;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setQuickActionConfiguration(String quickActionConfiguration) {
        this.quickActionConfiguration = quickActionConfiguration;
    }

    /**
     * Accepts null, which getSSOGlobalOptions then returns unchanged.
     */
    public void setSSOGlobalOptions(Integer SSOGlobalOptions) {
        this.SSOGlobalOptions = SSOGlobalOptions;
    }

    public void setSecondaryNumberFormat(int secondaryNumberFormat) {
        this.secondaryNumberFormat = secondaryNumberFormat;
    }

    public void setShowAvailableCount(boolean showAvailableCount) {
        this.showAvailableCount = showAvailableCount;
    }

    public void setShowBuddyList(boolean showBuddyList) {
        this.showBuddyList = showBuddyList;
    }

    public void setShowCampaignFeeds(boolean showCampaignFeeds) {
        this.showCampaignFeeds = showCampaignFeeds;
    }

    public void setShowClubNameOnWeather(boolean showClubNameOnWeather) {
        this.showClubNameOnWeather = showClubNameOnWeather;
    }

    public void setShowFeaturedEventsFeeds(boolean showFeaturedEventsFeeds) {
        this.showFeaturedEventsFeeds = showFeaturedEventsFeeds;
    }

    public void setShowLoginInstructions(boolean showLoginInstructions) {
        this.showLoginInstructions = showLoginInstructions;
    }

    public void setShowMobileFeed(boolean showMobileFeed) {
        this.showMobileFeed = showMobileFeed;
    }

    public void setShowNewActivitySheet(boolean showNewActivitySheet) {
        this.showNewActivitySheet = showNewActivitySheet;
    }

    /**
     * Takes a primitive boolean, while isShowNewCheckLayout returns it boxed.
     */
    public void setShowNewCheckLayout(boolean showNewCheckLayout) {
        this.showNewCheckLayout = showNewCheckLayout;
    }

    public void setShowNewView(boolean showNewView) {
        this.showNewView = showNewView;
    }

    public void setShowOnlyTax(boolean showOnlyTax) {
        this.showOnlyTax = showOnlyTax;
    }

    public void setShowPayNow(boolean showPayNow) {
        this.showPayNow = showPayNow;
    }

    public void setShowPrivacyPolicy(boolean showPrivacyPolicy) {
        this.showPrivacyPolicy = showPrivacyPolicy;
    }

    public void setShowPublishOnline(boolean showPublishOnline) {
        this.showPublishOnline = showPublishOnline;
    }

    public void setShowRemarksAndComments(boolean showRemarksAndComments) {
        this.showRemarksAndComments = showRemarksAndComments;
    }

    public void setShowSiteName(boolean showSiteName) {
        this.showSiteName = showSiteName;
    }

    public void setShowStatementsFeeds(boolean showStatementsFeeds) {
        this.showStatementsFeeds = showStatementsFeeds;
    }

    public void setShowStatementsTab(boolean showStatementsTab) {
        this.showStatementsTab = showStatementsTab;
    }

    public void setShowTaxOtherChargesSeparate(boolean showTaxOtherChargesSeparate) {
        this.showTaxOtherChargesSeparate = showTaxOtherChargesSeparate;
    }

    public void setShowTipButtons(boolean showTipButtons) {
        this.showTipButtons = showTipButtons;
    }

    public void setShowTipUI(boolean showTipUI) {
        this.showTipUI = showTipUI;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public void setSsoGlobalMemberNumber(String ssoGlobalMemberNumber) {
        this.ssoGlobalMemberNumber = ssoGlobalMemberNumber;
    }

    public void setSsoGlobalValidationCode(String ssoGlobalValidationCode) {
        this.ssoGlobalValidationCode = ssoGlobalValidationCode;
    }

    public void setSsoParameters(HashMap<String, String> ssoParameters) {
        this.ssoParameters = ssoParameters;
    }

    public void setStatementsWebviewUrl(String statementsWebviewUrl) {
        this.statementsWebviewUrl = statementsWebviewUrl;
    }

    public void setTimeRanges(ArrayList<TimePeriod> timeRanges) {
        this.timeRanges = timeRanges;
    }

    /**
     * Deprecated like its field; setTipPercentage2 and 3 work the same way.
     */
    public void setTipPercentage1(double tipPercentage1) {
        this.tipPercentage1 = tipPercentage1;
    }

    public void setTipPercentage2(double tipPercentage2) {
        this.tipPercentage2 = tipPercentage2;
    }

    public void setTipPercentage3(double tipPercentage3) {
        this.tipPercentage3 = tipPercentage3;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setUpcomingPage(ImageInfoNS upcomingPage) {
        this.upcomingPage = upcomingPage;
    }

    public void setUseHomeButtonAsBack(boolean useHomeButtonAsBack) {
        this.useHomeButtonAsBack = useHomeButtonAsBack;
    }

    public void setValetPlaceHolderLabel(String valetPlaceHolderLabel) {
        this.valetPlaceHolderLabel = valetPlaceHolderLabel;
    }

    public void setValetPlaceHolderText(String valetPlaceHolderText) {
        this.valetPlaceHolderText = valetPlaceHolderText;
    }

    public void setVoiceAssistance(boolean voiceAssistance) {
        this.voiceAssistance = voiceAssistance;
    }

    public void setWeatherUnit(int weatherUnit) {
        this.weatherUnit = weatherUnit;
    }

    public void setZipCodeLabel(String zipCodeLabel) {
        this.zipCodeLabel = zipCodeLabel;
    }

    /**
     * Writes the field declared at the end of the class, overriding its default of 1.
     */
    public void setfeedImageProperty(int feedImageProperty) {
        this.feedImageProperty = feedImageProperty;
    }

    public void setiOSLogo(ImageInfoNS iOSLogo) {
        this.iOSLogo = iOSLogo;
    }

    /**
     * Declared after all the methods, yet its initializer still runs during construction, so
     * getfeedImageProperty returns 1 until setfeedImageProperty is called.
     */
    private int feedImageProperty=1;

}
