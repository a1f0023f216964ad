/*
 * Builds the post-login shell. onCreate chooses between the settings screen and the home fragment
 * and starts the side-menu fetch; onPostCreate then attaches the bottom bar, but only on the home
 * route. Every fragment that passes through replaceFragment, and whichever one tops the stack
 * after a pop, gets the shared CustomTopBar. Page callbacks forward to homeFragment or
 * onEventsReceived and are dropped while those are null, which on the settings route lasts for the
 * whole activity.
 */
package com.normevo.outrigger.newdesign.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.callbacks.OnEventsReceived;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.clubnow3.fragments.bottommenu.BottomView;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.customviews.CurvedMenuView;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.client.ClientManager;
import com.normevo.outrigger.dao.member.MemberManager;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.fragments.settings.SettingsFragment;
import com.normevo.outrigger.model.event.UpcomingEvent;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.home.Glance;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.theme.ThemeManager;
import com.normevo.outrigger.utils.NorthstarJSON;
import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;

/**
 * The main screen after login: HomeAbstractFragment with the top bar, the bottom bar, the glances
 * panel and the left-menu drawer. Opened from the login screen's settings icon it shows settings.
 */
public class MainActivity extends DockActivity {
    /**
     * Reloaded from prefHelper in every onCreate; replaceNotificationsScreen reads the prefs
     * directly instead of this copy.
     */
    public static SettingsConfiguration settingsConfiguration;
    /** The home fragment, which listens to the bottom bar; it sets itself here when created. */
    public OnEventsReceived onEventsReceived;
    /** Height of the glances panel in pixels, 0 until the page reports its glance count. */
    public int glancesHeight;
    private CustomTopBar customTopBar;
    private LinearLayout linBottomBar;
    private LinearLayout linMenuWebView;
    private FrameLayout frameChildContentMenu;
    private FrameLayout linMenuWebViewDrawerMenu;
    private FrameLayout frameChildContentMenuDrawer;
    private HomeAbstractFragment homeFragment;
    private BottomView bottomView;

    @Override
    public int getContentFrameId() {
        return R.id.mainFrameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_design);
        // Makes this instance the application-wide dock activity; each new MainActivity overwrites
        // the previous one.
        BaseApplication.dockActivity = this;
        Constants.sessionExpired = false;
        customTopBar = findViewById(R.id.customTopBar);
        linBottomBar = findViewById(R.id.linBottomBar);
        linMenuWebView = findViewById(R.id.linMenuWebView);
        frameChildContentMenu = findViewById(R.id.frameChildContentMenu);
        linMenuWebViewDrawerMenu = findViewById(R.id.linMenuWebViewDrawerMenu);
        frameChildContentMenuDrawer = findViewById(R.id.frameChildContentMenuDrawer);
        ImageView imgCloseLeftMenu = findViewById(R.id.imgCloseLeftMenu);
        // hideMenu ignores its argument, so passing null is enough.
        imgCloseLeftMenu.setOnClickListener(v -> hideMenu(null));
        try {
            // Theme objects are created only when absent, so an existing theme survives a new
            // activity.
            if (BaseApplication.theme == null) {
                BaseApplication.theme = new Theme();
                BaseApplication.themeManager = new ThemeManager(BaseApplication.theme, getApplicationContext());
            }
            ((CurvedMenuView) findViewById(R.id.curvedMenuView)).applyThemeColorToCloseButton();
            settingsConfiguration = prefHelper.getSettingsConfiguration();
            // The extra value "1" selects the settings route: the bottom bar is hidden and
            // homeFragment stays null, so onPostCreate, showBottomBar and the home callbacks below
            // have nothing to act on.
            if ("1".equals(getIntent().getStringExtra(LoginActivity.KEY_FROM_LOGIN))) {
                linBottomBar.setVisibility(View.GONE);
                replaceFragment(SettingsFragment.newInstance());
            } else {
                // The fetch is asynchronous, so the home fragment is shown before the side-menu
                // items arrive.
                loadSideMenuItems();
                homeFragment = (HomeAbstractFragment) HomeAbstractFragment.newInstance(false);
                replaceFragment(homeFragment);
            }
        } catch (Exception e) {
            // Any failure here, such as a failed cast of the curved menu view, is only logged, and
            // onCreate returns normally.
            Utilities.log(e);
        }
    }

    /** The bottom bar is made once the home fragment has its views; the fragment listens to it. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // The bottomView check prevents a second bar if this runs again. BottomView receives
            // the reference that onEventsReceived holds right now, and a later assignment does not
            // reach it.
            if (homeFragment != null && bottomView == null) {
                bottomView = new BottomView(this, linBottomBar, null, onEventsReceived);
                linBottomBar.addView(bottomView);
                homeFragment.setBottomBar(bottomView);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void loadSideMenuItems() {
        Member member = Configuration.getInstance().getMember();
        // A missing member sends an empty id rather than throwing.
        new ClientManager(this).getSideMenuItems(Configuration.getInstance().getClient().getClientId(), member != null ? String.valueOf(member.getMemberId()) : "", response -> {
            // An invalid or empty answer leaves the inherited sideMenuItems as they were.
            if (response.isValid() && response.getResponse() != null) {
                sideMenuItems = (ArrayList<SideMenuItem>) response.getResponse();
            }
        });
    }

    /** Fragments shown here get the shared top bar, shown; the screens that want none hide it. */
    @Override
    public void replaceFragment(Fragment fragment) {
        try {
            // Before attach some screens cannot style the bar yet; they keep it and apply it on resume.
            if (fragment instanceof BaseFragment) handTopBar((BaseFragment) fragment);
        } catch (Exception e) {
            Utilities.log(e);
        }
        // Runs even if the top-bar hand-off threw, since that failure was caught above.
        super.replaceFragment(fragment);
    }

    /** The fragment back on top sets up the top bar again. */
    @Override
    public void onBackStackChanged() {
        // Only the topmost entry of the inherited listFragments is handled; an empty stack, or a
        // top entry that is not a BaseFragment, leaves the bar untouched.
        if (!listFragments.isEmpty() && listFragments.get(listFragments.size() - 1) instanceof BaseFragment) {
            handTopBar((BaseFragment) listFragments.get(listFragments.size() - 1));
        }
    }

    private void handTopBar(BaseFragment fragment) {
        // Expanding before the hand-off means each fragment receives the bar expanded, whatever
        // state the previous screen left it in.
        BaseFragment.expand(customTopBar);
        fragment.setCustomTopBar(customTopBar);
    }

    @Override
    public void onBackPressed() {
        // Decrements only while positive: at a count of 0, a back press leaves it at 0 instead of
        // -1.
        if (Constants.menuScreenCount > 0) Constants.menuScreenCount--;
        super.onBackPressed();
    }

    public LinearLayout getLinMenuWebView() {
        return linMenuWebView;
    }

    public FrameLayout getFrameChildContentMenu() {
        return frameChildContentMenu;
    }

    public FrameLayout getLinMenuWebViewDrawerMenu() {
        return linMenuWebViewDrawerMenu;
    }

    public FrameLayout getFrameChildContentMenuDrawer() {
        return frameChildContentMenuDrawer;
    }

    @Override
    public void setTitleText(String title) {
        customTopBar.setTitle(title);
    }

    @Override
    public void showBottomBar() {
        // Posted to the UI thread so that page callbacks on other threads may call it; with no
        // homeFragment the bar stays hidden.
        runOnUiThread(() -> {
            if (homeFragment != null) linBottomBar.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideBottomBar() {
        runOnUiThread(() -> linBottomBar.setVisibility(View.GONE));
    }

    /** The home page (the home tab's first page) asks the server for the unread count and tells the page. */
    public void updateNotificationCount() {
        // Acts only when homeFragment exists, its stack is not empty and the bottom entry is a
        // WebPageFragment; otherwise the request is dropped without notice.
        if (homeFragment != null && !homeFragment.getListFragments().isEmpty() && homeFragment.getListFragments().get(0) instanceof WebPageFragment)
            ((WebPageFragment) homeFragment.getListFragments().get(0)).updateNotificationCount();
    }

    /** Each menu screen opened from a page counts until it is closed again. */
    public void updateMenuScreenCount() {
        Constants.menuScreenCount++;
    }

    public void replaceNotificationsScreen() {
        // Reads the latest saved settings rather than the static copy.
        SettingsConfiguration configuration = prefHelper.getSettingsConfiguration();
        // Goes through this class's replaceFragment, so the notifications page receives the top
        // bar like any other screen.
        replaceFragment(Utilities.getWebPage(this, configuration.getNotificationPageUrl(), "Notifications", configuration, false, true, 2, false));
    }

    /** Logs out on the server, forgets the member here and goes back to the login screen. */
    public void logOutMemberFromServer() {
        runOnUiThread(() -> {
            showLoader();
            Member member = Configuration.getInstance().getMember();
            MemberManager memberManager = new MemberManager(this);
            // The callback never reads the response: local sign-out and the jump to login happen
            // whether or not the server call succeeded.
            memberManager.logoutMember(member != null ? String.valueOf(member.getMemberId()) : "", response -> {
                hideLoader();
                try {
                    // The stored member record is removed before the in-memory member is cleared;
                    // if either throws, the catch only logs it and the login screen is never
                    // started.
                    memberManager.deleteMemberCD(memberManager.getMemberCD());
                    Configuration.getInstance().setMember(null);
                    Intent intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the task, so Back from the login screen
                    // cannot return here, and finish ends this instance as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Utilities.log(e);
                }
            });
        });
    }

    /** Closes the glances panel and the left-menu drawer. */
    @Override
    public void hideMenu(Response data) {
        // Works on either route as long as the home fragment has set onEventsReceived; otherwise
        // nothing closes.
        if (onEventsReceived != null) onEventsReceived.hideMenus();
    }

    /** The glances panel grows with the glance count: two glances to a row. */
    @Override
    public void selectedGlanceCount(int count) {
        float density = getResources().getDisplayMetrics().density;
        // (count + 1) / 2 rounds the row count up, with 110 dp per row plus 90 dp fixed. For
        // example, 5 glances give 3 rows, so 3 × 110 + 90 = 420 dp, which is 840 px at density 2;
        // 0 glances leave 90 dp.
        glancesHeight = (int) ((((count + 1) / 2) * 110 + 90) * density);
    }

    @Override
    public void onHomePageLoaded() {
        runOnUiThread(() -> {
            if (homeFragment != null) homeFragment.onHomePageLoaded();
        });
    }

    @Override
    public void goToEvents(Response data) {
        // The page's response is parsed into an UpcomingEvent with Gson before it reaches the home
        // fragment.
        if (homeFragment != null) homeFragment.navigateToDetails(NorthstarJSON.getJsonEncodedObjectGson(data.getResponse(), UpcomingEvent.class));
    }

    @Override
    public void goToGlance(Response data) {
        if (homeFragment != null) homeFragment.goToGlances(NorthstarJSON.getJsonEncodedObjectGson(data.getResponse(), Glance.class));
    }
}
