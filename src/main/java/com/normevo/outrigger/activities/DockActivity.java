/*
 * Shared base for the app's screens, built around listFragments and the view id that subclasses
 * return from getContentFrameId. replaceFragment pushes a fragment onto that list and
 * onBackPressed pops it, so these two must be the only code that changes the stack. Menu
 * navigation, the web page bridge handlers and the tee-time and image helpers all end in
 * replaceFragment. Login and configuration helpers read and write the Configuration singleton, the
 * stored SettingsConfiguration in prefHelper, and static fields on BaseApplication and
 * MainActivity. Most bridge handlers do nothing here and are meant to be overridden by subclasses.
 */
package com.normevo.outrigger.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.callbacks.OnActionReceived;
import com.normevo.outrigger.callbacks.OnClickListener;
import com.normevo.outrigger.callbacks.OnItemClickCallback;
import com.normevo.outrigger.callbacks.OnPermissionsCallBack;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.client.ClientManager;
import com.normevo.outrigger.dao.member.MemberManager;
import com.normevo.outrigger.dao.notification.Notification;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dao.sidemenuitem.WebPage;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.fragments.SideMenuFragment;
import com.normevo.outrigger.fragments.WPageNotificationDetailFragment;
import com.normevo.outrigger.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.outrigger.fragments.user.MemberShipCardFragment;
import com.normevo.outrigger.model.ImageInfo;
import com.normevo.outrigger.model.concierge.ConciergeReservation;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;
import com.normevo.outrigger.utils.BasePreferenceHelper;
import com.normevo.outrigger.utils.Utilities;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Base of the app's screens: a stack of fragments in getContentFrameId(), the loader, dialogs,
 * permissions, menu navigation and the default handling of the web pages' bridge actions.
 */
public abstract class DockActivity extends FragmentActivity implements OnActionReceived {
    /** Key of the club's password encryption, copied from the fetched settings configuration. */
    public static String NSkey;
    /**
     * Callers pass these to requestPermission, and the callback then hears about fine and coarse
     * location one at a time.
     */
    public static final String[] PERMISSIONS_LOCATIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code for the notification prompt; onRequestPermissionsResult does not check request
     * codes, so this only travels through ActivityCompat.
     */
    private static final int REQUEST_NOTIFICATIONS = 33;

    /**
     * prefHelper and basePreferenceHelper are the same object, set in onCreate; both are null
     * until then.
     */
    public BasePreferenceHelper prefHelper;
    public BasePreferenceHelper basePreferenceHelper;
    /** The fragments shown in the content frame, the top one last. */
    public ArrayList<Fragment> listFragments = new ArrayList<>();
    public CookieManager coreCookieManager = new CookieManager();
    protected boolean useNewService = true;
    /**
     * Stays null until a subclass fills it; getSideMenuItem copes with null.
     */
    protected ArrayList<SideMenuItem> sideMenuItems;
    /**
     * Only stored and returned here; subclasses decide what it means.
     */
    private boolean activitySheetActive;
    private OnPermissionsCallBack permissionsCallBack;
    private Notification notification;
    private ProgressBar loader;

    /**
     * Must name a container in the subclass layout, and setContentView must have run before the
     * first replaceFragment.
     */
    public abstract int getContentFrameId();

    /** Called after onBackPressed brought another fragment back on top. */
    public abstract void onBackStackChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefHelper = new BasePreferenceHelper(this);
        basePreferenceHelper = prefHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the screen that is now in front the one BaseApplication.dockActivity points to.
        BaseApplication.dockActivity = this;
    }

    // ---- fragment stack ----

    /** Puts the fragment on top of the content frame; the ones below stay for onBackPressed. */
    public void replaceFragment(Fragment fragment) {
        // Runs at once on the UI thread and is posted otherwise, so listFragments only ever
        // changes on the UI thread.
        runOnUiThread(() -> {
            try {
                String tag = fragment.getClass().getSimpleName();
                // add, not replace, keeps the fragments below attached with their views, which is
                // why onBackPressed only has to remove the top one. The tag is the class's simple
                // name, so two fragments of the same class share a tag.
                getSupportFragmentManager().beginTransaction().add(getContentFrameId(), fragment, tag).commit();
                listFragments.add(fragment);
                SideMenuFragment.currentTopFragment = tag;
            } catch (Exception e) {
                Utilities.log(e);
            }
        });
    }

    /** Removes the top fragment; with one (or none) left the screen closes. */
    @Override
    public void onBackPressed() {
        try {
            // With the stack [Home, Events], Events is removed, Home becomes currentTopFragment,
            // and onBackStackChanged runs. With just [Home], the code falls through to super,
            // which closes the screen.
            if (listFragments.size() > 1) {
                Fragment top = listFragments.remove(listFragments.size() - 1);
                getSupportFragmentManager().beginTransaction().remove(top).commit();
                SideMenuFragment.currentTopFragment = listFragments.get(listFragments.size() - 1).getClass().getSimpleName();
                onBackStackChanged();
                return;
            }
        } catch (Exception e) {
            // After any failure, back acts as if only one fragment were left and goes to super.
            Utilities.log(e);
        }
        super.onBackPressed();
    }

    /** Opens the item's web page in this screen. */
    public void handleWebView(SideMenuItem sideMenuItem) {
        // An item without a web page opens nothing.
        if (sideMenuItem != null && sideMenuItem.getWebPage() != null) {
            replaceFragment(Utilities.getWebPage(sideMenuItem));
        }
    }

    // ---- loader and dialogs ----

    public void showLoader() {
        try {
            // The loader is created once, laid over the whole content and centred; later calls
            // only make it visible again.
            if (loader == null) {
                loader = new ProgressBar(this);
                addContentView(loader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void hideLoader() {
        // Before the first showLoader there is no loader view, so this does nothing.
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    /** A GenericConfirmationDialog with these texts; no cancel button when cancel is empty. */
    public void showConfirmation(String title, String message, String okay, String cancel, OnClickListener callBack) {
        try {
            // Each call shows a new dialog, and the texts reach it only through its arguments
            // bundle.
            GenericConfirmationDialog dialog = new GenericConfirmationDialog();
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("info", message);
            b.putString("cancel_info", cancel);
            b.putString("okay_info", okay);
            dialog.setArguments(b);
            dialog.setCallBack(callBack);
            dialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
        } catch (Exception e) {
            // If building or showing the dialog fails, the error is logged, no dialog appears, and
            // the callback is never called.
            Utilities.log(e);
        }
    }

    /** One "Ok" button. */
    public void showDialog(String message) {
        showDialog(message, null);
    }

    /** One "Ok" button that reports to the callback (with no data). */
    public void showDialog(String message, OnItemClickCallback callback) {
        // The title is empty, and the empty cancel text leaves only the Ok button; onOkayPressed
        // passes null because no item was chosen.
        showConfirmation("", message, "Ok", "", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (callback != null) callback.onItemClicked(null);
            }

            @Override
            public void onCrossClicked() {
            }

            @Override
            public void onCancelledPressed() {
            }
        });
    }

    public void showMultipleLoginDialog(String message, OnClickListener callBack) {
        // A Yes/No confirmation; callBack gets onOkayPressed for Yes and onCancelledPressed for
        // No.
        showConfirmation("", message, "Yes", "No", callBack);
    }

    // ---- login helpers ----

    public void validateSettingsIcon(ImageView imgSettings) {
        try {
            imgSettings.setVisibility(View.VISIBLE);
            // theme and themeManager are always set together in getAppTheme, so this one check
            // covers both; without a theme the icon keeps its own colour.
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyIconsColorFilter(imgSettings, BaseApplication.theme.getPrimaryColor());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** True when the member is signed in on another device than this one. */
    public boolean isMultipleLogin(Member member) {
        // Stored id "X" with this device "Y" gives true; a stored id of null gives false. A null
        // member throws.
        return member.getDeviceUniqueId() != null && !member.getDeviceUniqueId().equals(Utilities.getAndroidUniqueId());
    }

    public void updateDeviceUniqueId(String encryptedMemberId, String deviceUniqueId) {
        new MemberManager(this).updateDeviceUniqueId(encryptedMemberId, deviceUniqueId, response -> {
            // A failed update is only logged, and the caller is not told.
            if (!response.isValid()) Utilities.log(DockActivity.class.getSimpleName(), response.getResponseMessage());
        });
    }

    /** For a club with several sites, the logged-in member's site becomes the client's site. */
    public void updateMultiSiteCase(SettingsConfiguration settingsConfiguration) {
        try {
            Member member = Configuration.getInstance().getMember();
            // The client's site changes only when all four conditions hold; a member siteId of 0
            // leaves the client's site unchanged. A null client throws, which is caught and logged
            // below.
            if (settingsConfiguration != null && settingsConfiguration.isMultipleSites() && member != null && member.getSiteId() > 0) {
                Configuration.getInstance().getClient().setSiteId(member.getSiteId());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /** Fetches and applies the club's theme, then opens the main screen. */
    public void getAppTheme() {
        // The loader stays up until the theme response arrives.
        showLoader();
        Client client = Configuration.getInstance().getClient();
        new ClientManager(this).getAppTheme(client.getClientId(), response -> {
            hideLoader();
            try {
                // If the response is invalid, the previous theme (null on first launch) is kept,
                // but MainActivity still opens.
                if (response.isValid() && response.getResponse() != null) {
                    BaseApplication.theme = (Theme) response.getResponse();
                    BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
                }
                startActivity(new Intent(this, MainActivity.class));
                // finish closes this screen, so back from MainActivity does not return here.
                finish();
            } catch (Exception e) {
                Utilities.log(e);
            }
        });
    }

    // ---- configuration and member ----

    /**
     * Gives the settings configuration to the callback (true when there is one): the stored one
     * unless refresh is asked or none is stored, else the server's, which is then stored.
     */
    public void getAppConfigurations(boolean refresh, Consumer<Boolean> callback) {
        SettingsConfiguration stored = prefHelper.getSettingsConfiguration();
        // This path calls the callback synchronously with no network call; refresh = true always
        // goes to the server.
        if (!refresh && stored != null) {
            MainActivity.settingsConfiguration = stored;
            callback.accept(true);
            return;
        }
        new MemberManager(this).getAppSettingsConfigurations(0, response -> {
            boolean valid = response.isValid() && response.getResponse() != null;
            if (valid) {
                SettingsConfiguration configuration = (SettingsConfiguration) response.getResponse();
                prefHelper.putSettingsConfiguration(configuration);
                MainActivity.settingsConfiguration = configuration;
                // The currency symbol from the server becomes the client's unit.
                Configuration.getInstance().getClient().setUnit(configuration.getCurrencySymbol());
            }
            // On failure, the stored configuration and MainActivity.settingsConfiguration stay as
            // they were, and the callback gets false.
            callback.accept(valid);
        });
    }

    /** Offers the club's privacy policy page when the configuration asks for it. */
    public void showPrivacyPolicyDialog() {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // Returns without showing anything when there is no configuration, the option is off, or
        // the URL is empty.
        if (configuration == null || !configuration.isShowPrivacyPolicy() || !Utilities.notNullOrEmpty(configuration.getPrivacyPolicyUrl()))
            return;
        showConfirmation("Privacy Policy", "Please review the club's privacy policy.", "View", "Close", new OnClickListener() {
            @Override
            public void onOkayPressed() {
                // Uses the configuration read when the dialog was shown, not one read when View is
                // pressed.
                replaceFragment(Utilities.getWebPage(DockActivity.this, configuration.getPrivacyPolicyUrl(), "Privacy Policy", configuration, false, true, 2, false));
            }

            @Override
            public void onCrossClicked() {
            }

            @Override
            public void onCancelledPressed() {
            }
        });
    }

    public void updateDeviceToken(String token) {
        Member member = Configuration.getInstance().getMember();
        // Without a logged-in member, the token is neither stored nor sent.
        if (member == null) return;
        // The token is set on the in-memory member before the server call, so it stays there even
        // if the update fails.
        member.setDeviceToken(token);
        new MemberManager(this).updateDeviceToken(String.valueOf(member.getMemberId()), token, response -> {
            if (!response.isValid()) Utilities.log(DockActivity.class.getSimpleName(), response.getResponseMessage());
        });
    }

    // ---- screen parts that MainActivity has ----

    public void setTitleText(String title) {
    }

    public void showBottomBar() {
    }

    public void hideBottomBar() {
    }

    public boolean isActivitySheetActive() {
        return activitySheetActive;
    }

    public void setActivitySheetActive(boolean activitySheetActive) {
        this.activitySheetActive = activitySheetActive;
    }

    // ---- permissions ----

    public void setPermissionsCallBack(OnPermissionsCallBack permissionsCallBack) {
        this.permissionsCallBack = permissionsCallBack;
    }

    /** Asks for the permissions; the callback hears the result for each (at once if all are granted). */
    public void requestPermission(int requestCode, String[] permissions, OnPermissionsCallBack callBack) {
        // Replaces any earlier callback; onRequestPermissionsResult reports only to the latest
        // one.
        permissionsCallBack = callBack;
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // When everything is already granted, the callback hears once, with only the first
            // permission's name.
            if (callBack != null) callBack.onPermissionsGranted(true, permissions[0]);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    public void requestNotificationPermission(OnPermissionsCallBack callBack) {
        // POST_NOTIFICATIONS became a runtime permission in API 33; older versions report it as
        // granted without asking.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermission(REQUEST_NOTIFICATIONS, new String[]{Manifest.permission.POST_NOTIFICATIONS}, callBack);
        } else if (callBack != null) {
            callBack.onPermissionsGranted(true, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without a callback, the results are dropped.
        if (permissionsCallBack == null) return;
        // Stops at the shorter of the two arrays, so an empty result reports nothing; it answers
        // every request code the same way.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Interned: callers compare the name with == against the Manifest constant.
            permissionsCallBack.onPermissionsGranted(grantResults[i] == PackageManager.PERMISSION_GRANTED, permissions[i].intern());
        }
    }

    // ---- menu navigation ----

    public ArrayList<SideMenuItem> getSideMenuItems() {
        return sideMenuItems;
    }

    /** The configured menu item with this id, or a bare item with the id when there is none. */
    public SideMenuItem getSideMenuItem(int id) {
        // With a null list, or no matching id, the code reaches the fallback below.
        if (sideMenuItems != null) {
            for (SideMenuItem item : sideMenuItems) {
                if (item.getAppMenuItemId() == id) return item;
            }
        }
        // A fallback item has no web page, so handleMenuNavigation sends it to the built-in id
        // branches.
        return new SideMenuItem("", id);
    }

    /** True when the configuration's menu ids include this one. */
    public boolean sideMenuActive(int id) {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // Reads the stored configuration on every call; with none stored, every id counts as
        // inactive.
        return configuration != null && configuration.getMenuIds() != null && configuration.getMenuIds().contains(id);
    }

    /** Opens the configured events page instead of the native screens; false when there is none. */
    public boolean checkForEventWebview(int eventId) {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // Needs both the flag and a non-empty URL; the page opens with the fixed title "Events".
        if (configuration != null && configuration.isEnableEventsWebview() && Utilities.notNullOrEmpty(configuration.getEventWebViewUrl())) {
            replaceFragment(Utilities.getWebPage(this, configuration.getEventWebViewUrl(), "Events", configuration, false, true, 2, false));
            return true;
        }
        return false;
    }

    /** Opens the configured statements page; false when there is none. */
    public boolean checkForStatementsWebview() {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // Needs both the flag and a non-empty URL before the statements page opens.
        if (configuration != null && configuration.isEnableStatementsWebview() && Utilities.notNullOrEmpty(configuration.getStatementsWebviewUrl())) {
            replaceFragment(Utilities.getWebPage(this, configuration.getStatementsWebviewUrl(), "Statements", configuration, false, true, 2, false));
            return true;
        }
        return false;
    }

    public void handleEventListener(SideMenuItem sideMenuItem) {
        handleMenuNavigation(sideMenuItem);
    }

    /**
     * Inactive ids show the inactive message; an item with a web page opens it; ids 1 (profile
     * tab), 23 (upcoming events) and 119 (membership card) open their screens; others report the
     * missing URL.
     */
    public void handleMenuNavigation(SideMenuItem item) {
        try {
            if (item == null) return;
            int id = item.getAppMenuItemId();
            // The order matters. An inactive id never opens, even with a URL, and a configured URL
            // wins over the built-in screens, so id 23 with a URL opens that page.
            if (!sideMenuActive(id)) {
                showDialog(Constants.inActiveMenuItem);
            } else if (item.getWebPage() != null && Utilities.notNullOrEmpty(item.getWebPage().getUrl())) {
                replaceFragment(Utilities.getWebPage(item));
            } else if (id == 1) {
                // Id 1 does nothing when no home fragment is in the stack.
                HomeAbstractFragment home = getHomeFragment();
                if (home != null) home.onMenu3Clicked();
            } else if (id == 23) {
                replaceFragment(UpcomingEventsListExtended.newInstance());
            } else if (id == 119) {
                replaceFragment(MemberShipCardFragment.newInstance());
            } else {
                showDialog(Constants.urlMissingMenuItem);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    protected HomeAbstractFragment getHomeFragment() {
        // Searches from the bottom of the stack and returns the first home fragment it finds.
        for (Fragment fragment : listFragments) {
            if (fragment instanceof HomeAbstractFragment) return (HomeAbstractFragment) fragment;
        }
        return null;
    }

    // ---- bridge actions (OnActionReceived) ----

    public Notification getNotification() {
        return notification;
    }

    @Override
    public void handleNotification(Notification notification) {
        // Stored before the page is pushed, so getNotification returns it until the next
        // notification replaces it.
        this.notification = notification;
        replaceFragment(WPageNotificationDetailFragment.newInstance());
    }

    /** The URL in the message opens as a web page (handleWebView). */
    @Override
    public void goToWebview(Response data) {
        WebPage webPage = new WebPage();
        // The message payload is turned into text; a null payload becomes the string "null".
        webPage.setUrl(String.valueOf(data.getResponse()));
        webPage.setMethodType(2);
        SideMenuItem item = new SideMenuItem();
        item.setAppMenuItemName("");
        item.setWebPage(webPage);
        handleWebView(item);
    }

    @Override
    public void onErrorReceived(Response data) {
        Utilities.log(DockActivity.class.getSimpleName(), data.getResponseMessage());
        // Posted to the UI thread, so the bridge can call this from any thread.
        runOnUiThread(() -> showDialog(data.getResponseMessage()));
    }

    /**
     * This and the empty handlers below ignore the action unless a subclass overrides them.
     */
    @Override
    public void onLoginSuccessful(Member member) {
    }

    @Override
    public void onHomePageLoaded() {
    }

    @Override
    public void onGoToAnnouncements(Response data) {
    }

    @Override
    public void goToEvents(Response data) {
    }

    @Override
    public void goToGlance(Response data) {
    }

    @Override
    public void onGoToMemberCard(Response data) {
    }

    @Override
    public void onGoToProfile(Response data) {
    }

    @Override
    public void onGoToOpenChecks(Response data) {
    }

    @Override
    public void onGoToEvent(Response data) {
    }

    @Override
    public void onGoToEvents(Response data) {
    }

    @Override
    public void onLogout(Response data) {
    }

    @Override
    public void hideMenu(Response data) {
    }

    @Override
    public void selectedGlanceCount(int count) {
    }

    @Override
    public void onBiometricEnabled() {
    }

    @Override
    public void onBiometricDisabled() {
    }

    @Override
    public void editReservation(ConciergeReservation reservation) {
        // isEdit makes no difference in this class's handleTeeTimeNavigation.
        handleTeeTimeNavigation(reservation, true);
    }

    @Override
    public void activityReservationInActive(ConciergeReservation reservation) {
    }

    @Override
    public void activityReservationActive(ConciergeReservation reservation) {
    }

    /** Shows the picture full screen as a page of its own. */
    public void showImageViewEdit(ImageInfo imageInfo, Object memberId) {
        // The image URL opens as a web page titled with the image's title.
        replaceFragment(Utilities.getWebPage(this, imageInfo.getImageUrl(), imageInfo.getTitle(), prefHelper.getSettingsConfiguration(), false, true, 2, false));
    }

    /** Opens the member's reservations page for a reservation the page names (a message without one opens nothing). */
    public void handleTeeTimeNavigation(ConciergeReservation reservation, boolean isEdit) {
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // The reservation id must be above 0. The page opened is the member's general reservations
        // URL, which does not carry the reservation.
        if (reservation != null && reservation.getReservationId() > 0 && configuration != null && Utilities.notNullOrEmpty(configuration.getMemberReservationUrl())) {
            replaceFragment(Utilities.getWebPage(this, configuration.getMemberReservationUrl(), "My Reservations", configuration, false, true, 2, false));
        }
    }
}
