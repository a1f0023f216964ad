/*
 * Exercises the main screen after sign-in against the test server: the home, feed and profile
 * slots of the bottom bar, and the glances panel and left-menu drawer. It also covers the top bar
 * for screens opened over home, a glance that dials the club, and socket events posted on
 * EventBus. Pages are found by fragment tag, web pages are checked by the URL their WebView last
 * loaded, and clicks idle the main looper before asserting. Several tests change the server's
 * settings or theme before signIn so that the app receives the changed values.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The main screen after sign-in: tabs, glances panel, left-menu drawer, glances, socket events. */
public class HomeTest extends AppTest {

    static JsonObject settings() {
        // Tests edit this object before signing in to change what the app receives, and read it
        // back for expected URLs.
        return server.state().getAsJsonObject("settings");
    }

    static Fragment page(Fragment host, String tag) {
        // The tags used here join a fragment class name with its slot number, such as
        // WebPageFragment0 for home and FeedFragmentNewDesign1 for the feed.
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The glances (3) and left-menu (4) pages live in MainActivity's own frames. */
    static Fragment panelPage(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A web page shows its URL once the server says the page is there. */
    static String urlOf(Fragment page) {
        // getView is checked first so that webOf is not reached before the page has a view.
        waitFor(() -> page.getView() != null && webOf(page).getLastLoadedUrl() != null);
        return webOf(page).getLastLoadedUrl();
    }

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabShowsTheHomePageAndTheDeviceTokenReachesTheServer() {
        MainActivity main = signIn();
        HomeAbstractFragment home = (HomeAbstractFragment) top(main);
        assertEquals(settings().get("homePageUrl").getAsString(), urlOf(page(home, "WebPageFragment0")));
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        // waitFor keeps checking the member record until deviceToken appears; the value is then
        // matched against the Firebase token.
        waitFor(() -> member.has("deviceToken"));
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), member.get("deviceToken").getAsString());
    }

    /** Signed in with no stored settings, the main screen is made again once the server's arrive. */
    @Test
    public void missingStoredSettingsAreFetchedBeforeTheHomeIsBuilt() {
        LoginActivity login = startLogin();
        Intent next = signInFrom(login);
        // Clearing the stored settings before MainActivity is built makes it fetch them; the wait
        // covers the home being built once they come.
        login.prefHelper.putSettingsConfiguration(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> top(main.get()) instanceof HomeAbstractFragment && top(main.get()).isAdded()
                && page(top(main.get()), "WebPageFragment0") != null);
        assertEquals(settings().get("homePageUrl").getAsString(), urlOf(page(top(main.get()), "WebPageFragment0")));
    }

    @Test
    public void feedAndProfileSlotsSwitchThePageAndMarkTheTab() {
        // A custom fontPrimaryColor lets the asserts tell the theme's colour from any default.
        server.state().getAsJsonObject("theme").addProperty("fontPrimaryColor", "#123456");
        MainActivity main = signIn();
        HomeAbstractFragment home = (HomeAbstractFragment) top(main);
        PorterDuffColorFilter themed = new PorterDuffColorFilter(Color.parseColor("#123456"), PorterDuff.Mode.SRC_IN);

        click(main, R.id.linMenu2);
        // Slot 2 shows the feed page and hides home's web page; its icon is selected and tinted,
        // and its label coloured, with the theme's font colour.
        assertFalse(page(home, "FeedFragmentNewDesign1").isHidden());
        assertTrue(page(home, "WebPageFragment0").isHidden());
        ImageView feed = main.findViewById(R.id.imgFeed);
        assertTrue(feed.isSelected());
        assertEquals(themed, feed.getColorFilter());
        assertEquals(Color.parseColor("#123456"), ((TextView) main.findViewById(R.id.txtValue2Description)).getCurrentTextColor());

        click(main, R.id.linMenu3);
        // Slot 3 loads the profile URL from the settings and hides the feed page.
        Fragment profile = page(home, "WebPageFragment2");
        assertEquals(settings().get("myProfileWebViewUrl").getAsString(), urlOf(profile));
        assertTrue(page(home, "FeedFragmentNewDesign1").isHidden());
        assertTrue(((ImageView) main.findViewById(R.id.imgGlance3)).isSelected());

        click(main, R.id.linMenu1);
        // Back on slot 1, the same home page is shown again and the profile page is kept but
        // hidden.
        assertFalse(page(home, "WebPageFragment0").isHidden());
        assertTrue(profile.isHidden());
        assertTrue(((ImageView) main.findViewById(R.id.imgHome)).isSelected());
    }

    @Test
    public void glanceButtonOpensAndClosesTheGlancesPanel() {
        MainActivity main = signIn();
        View panel = main.getLinMenuWebView();
        click(main, R.id.imgCentralGlance);
        assertEquals("no listener in the first 3 s", View.GONE, panel.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the button listens after 3 s
        click(main, R.id.imgCentralGlance);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(main.glancesHeight, panel.getLayoutParams().height);
        assertTrue(main.findViewById(R.id.imgCentralGlance).isSelected());
        assertEquals(settings().get("glancesPageUrl").getAsString(), urlOf(panelPage(main, "WebPageFragment3")));

        click(main, R.id.imgCentralGlance);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(main.findViewById(R.id.imgCentralGlance).isSelected());
    }

    @Test
    public void slotFourOpensAndClosesTheDrawerWithTheBottomBarHidden() {
        MainActivity main = signIn();
        View drawer = main.getLinMenuWebViewDrawerMenu();
        View bar = main.findViewById(R.id.linBottomBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Opening the glances panel first lets the next step check that opening the drawer closes
        // it.
        click(main, R.id.imgCentralGlance);

        click(main, R.id.linMenu4);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("the glances panel closes first", View.GONE, main.getLinMenuWebView().getVisibility());
        // While the drawer is open the bottom bar is gone; each press of slot 4 toggles both.
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(((ImageView) main.findViewById(R.id.imgMenu)).isSelected());
        assertEquals(settings().get("leftPageUrl").getAsString(), urlOf(panelPage(main, "WebPageFragment4")));

        click(main, R.id.linMenu4);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        click(main, R.id.linMenu4);
        // The close button is not inside curvedMenuView, so the activity-wide lookup in the next
        // click is what finds it.
        assertNull("outside the curved view's clip", main.findViewById(R.id.curvedMenuView).findViewById(R.id.imgCloseLeftMenu));
        click(main, R.id.imgCloseLeftMenu);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void screensOpenedOverHomeShowTheTitledTopBarAndHomeHidesItAgain() {
        MainActivity main = NotificationTest.signedInHome();
        View bar = main.findViewById(R.id.customTopBar);
        assertEquals(View.GONE, bar.getVisibility());
        // Action 1016 sent from the home page opens a screen titled Settings, which shows the top
        // bar; going back returns home and hides it.
        bridge(NotificationTest.page(main, "home"), 1016, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Settings", ((TextView) main.findViewById(R.id.titleTopBar)).getText().toString());
        main.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
    }

    static String dialogText(MainActivity main) {
        // Returns the first GenericConfirmationDialog's text and assumes its dialog exists;
        // returns null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog)
                return ((TextView) ((GenericConfirmationDialog) f).getDialog().findViewById(R.id.txtInfo)).getText().toString();
        return null;
    }

    static void tapGlance200(MainActivity main) {
        Fragment homePage = page(top(main), "WebPageFragment0");
        // urlOf is called for its wait, so the home page has loaded before the bridge message is
        // sent.
        urlOf(homePage);
        bridge(homePage, 5555, null); // the home page preloads the glances page
        JsonObject glance = new JsonObject();
        glance.addProperty("referenceId", 200);
        glance.addProperty("glanceType", "Call the Club");
        Fragment glances = panelPage(main, "WebPageFragment3");
        urlOf(glances);
        // Action 1051 with referenceId 200 is the tap handled as a call glance in the test below.
        bridge(glances, 1051, glance);
    }

    @Test
    public void glanceTwoHundredDialsTheClubOrSaysThereIsNoNumber() {
        MainActivity main = signIn();
        tapGlance200(main);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is tel: followed by the settings' number unchanged.
        assertEquals("tel:" + settings().get("clubPhoneNumber").getAsString(), dial.getDataString());

        // A single space counts as no number; a fresh signIn is needed so that the app reads the
        // changed settings.
        settings().addProperty("clubPhoneNumber", " ");
        MainActivity noNumber = signIn();
        tapGlance200(noNumber);
        // No dialer is started; instead a message dialog says no number is registered.
        assertNull(shadowOf(noNumber).getNextStartedActivity());
        waitFor(() -> dialogText(noNumber) != null);
        assertEquals(noNumber.getString(R.string.no_number_registered), dialogText(noNumber));
    }

    @Test
    public void webSocketEventsShowTheNewFeedButtonAndTheMenuDot() {
        MainActivity main = signIn();
        View home = top(main).getView();
        View newFeed = home.findViewById(R.id.imgFeedIconNew);
        View dot = home.findViewById(R.id.imgNewDot);
        assertEquals(View.GONE, dot.getVisibility());

        // Each assert follows its post with no looper idle, so the views must change while post
        // runs.
        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.RECEIVED, "{\"action\":7001}"));
        assertEquals("other actions are ignored", View.GONE, newFeed.getVisibility());
        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.RECEIVED, "{\"action\":7003}"));
        assertEquals(View.VISIBLE, newFeed.getVisibility());
        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SHOW_DOT, "SHOW_DOTS"));
        assertEquals(View.VISIBLE, dot.getVisibility());

        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SHOW_DOT, "HIDE_DOTS"));
        assertEquals(View.GONE, dot.getVisibility());
        // REFRESH_INDEX hides the new-feed icon that action 7003 showed.
        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH_INDEX, "REFRESH_INDEX"));
        assertEquals(View.GONE, newFeed.getVisibility());
    }
}
