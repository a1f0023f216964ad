/*
 * Drives the home page's JavaScript bridge after a real sign-in and checks what each action code
 * does: which fragment lands on top of MainActivity, which URL a pushed web page loads, which bars
 * and sheets change, which intents start and what the stub server records. Each test calls
 * signInToHome first, which fills main, home and page, then sends messages through bridge or send
 * and polls with waitFor. Between cases, back unwinds listFragments to the single home entry so
 * that every case starts from the same stack.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normevo.outrigger.activities.WebViewActivity;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.fragments.WPageNotificationDetailFragment;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.outrigger.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.outrigger.fragments.settings.SettingsFragment;
import com.normevo.outrigger.fragments.user.MemberShipCardFragment;
import com.normevo.outrigger.fragments.user.MembersRoastersFragment;
import com.normevo.outrigger.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.front.check.CheckFragment;
import com.normevo.outrigger.newdesign.front.home.AnnouncementDetailsFragment;
import com.normevo.outrigger.utils.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Page messages through the home page's bridge, from a real sign-in, to their screens and effects. */
public class BridgeTest extends AppTest {
    /**
     * Set by signInToHome and valid only after it: home is the first fragment on main's stack, and
     * page is its first child, the home web page.
     */
    MainActivity main;
    HomeAbstractFragment home;
    Fragment page;

    @Before
    public void identifyDevice() {
        // Every test sees the same ANDROID_ID, and it is set before any activity starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
    }

    void signInToHome() {
        main = signIn();
        home = (HomeAbstractFragment) top(main);
        page = home.getListFragments().get(0);
        awaitBridge(page);
    }

    /** The page registers its bridge once the server reports the page available. */
    static void awaitBridge(Fragment page) {
        waitFor(() -> page.getView() != null && webOf(page).getJavascriptInterface("Android") != null);
    }

    static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    static String dialogText(MainActivity activity) {
        // Walks all fragments and keeps the txtInfo text of the last GenericConfirmationDialog, so
        // null means no such dialog is attached.
        String text = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog)
                text = ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.txtInfo)).getText().toString();
        return text;
    }

    /**
     * Unlike bridge, passes the raw text unchanged and neither waits for the bridge nor idles the
     * looper, so callers can send error-coded messages and control the timing.
     */
    static void send(Fragment page, String message) {
        ((WebAppInterface) webOf(page).getJavascriptInterface("Android")).action(message);
    }

    void awaitTopPage(String url) {
        // String.valueOf turns a null URL that has not loaded yet into "null", so startsWith fails
        // and polling goes on.
        waitFor(() -> top(main) instanceof WebPageFragment && top(main).getView() != null
                && String.valueOf(webOf(top(main)).getLastLoadedUrl()).startsWith(url));
    }

    /**
     * Presses back until only the home entry remains; when one entry is already left, nothing is
     * pressed.
     */
    void back() {
        while (main.listFragments.size() > 1) main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationActionsOpenTheirScreens() {
        signInToHome();
        // Each row is an action code, the response payload (null when the action needs none) and
        // the fragment class expected on top, compared by exact class rather than instanceof.
        Object[][] cases = {
                {1002, null, MemberShipCardFragment.class},
                {1006, null, MemberShipCardFragment.class},
                {1007, null, CheckFragment.class},
                {1016, null, SettingsFragment.class},
                {1009, json("{\"feedId\":1,\"title\":\"Welcome\",\"content\":\"Hi\"}"), AnnouncementDetailsFragment.class},
                {1071, json("{\"id\":1,\"title\":\"Pool reopening\"}"), WPageNotificationDetailFragment.class},
                {1010, json("{\"eventId\":301,\"reservationId\":9}"), EventDetailsFragmentExtended.class},
                {1011, json("{\"eventId\":0}"), UpcomingEventsListExtended.class},
                {1051, json("{\"referenceId\":111,\"glanceType\":\"Roster\"}"), MembersRoastersFragment.class},
                {1051, json("{\"referenceId\":119,\"glanceType\":\"Card\"}"), MemberShipCardFragment.class},
        };
        for (Object[] c : cases) {
            bridge(page, (Integer) c[0], c[1]);
            waitFor(() -> top(main).getClass() == c[2] && top(main).getView() != null);
            back();
        }
        // Action 1005 pushes nothing: home stays on top and only its tab index moves, to 2.
        bridge(page, 1005, null);
        assertSame(home, top(main));
        assertEquals(2, home.getIndex());
    }

    @Test
    public void eventsListFromServerOpensTappedEvent() {
        signInToHome();
        bridge(page, 1014, json("{\"appMenuItemId\":23}"));
        waitFor(() -> top(main) instanceof UpcomingEventsListExtended && top(main).getView() != null);
        RecyclerView list = top(main).getView().findViewById(R.id.list_upcoming_events);
        waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out the list at 320 by 480 makes the RecyclerView create its row
        // views; without this, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        // Child 1 is the second row laid out; tapping it must open that event's details, whose
        // name the server supplies.
        list.getChildAt(1).performClick();
        waitFor(() -> top(main) instanceof EventDetailsFragmentExtended && top(main).getView() != null);
        TextView name = top(main).getView().findViewById(R.id.txtEventName);
        waitFor(() -> "Jazz on the Terrace".equals(name.getText().toString()));
    }

    @Test
    public void webPageActionsLoadTheirUrls() {
        signInToHome();
        String base = "http://127.0.0.1:" + server.getPort() + "/web/pages/";
        // Rows are an action code, a response and the expected URL prefix; the first row's
        // plain-string response shows that 1052 loads the glances page whatever the payload.
        Object[][] cases = {
                {1052, "ignored", base + "glances"},
                {1111, base + "reservations", base + "reservations"},
                {1014, json("{\"appMenuItemId\":200,\"webPage\":{\"url\":\"" + base + "dining\"}}"), base + "dining"},
                {1008, null, base + "notifications"},
                {1091, json("{\"reservationId\":7}"), base + "reservations"},
                {1092, json("{\"reservationId\":5,\"id\":1}"), base + "reservations"},
                {1017, null, base + "picture"},
        };
        for (Object[] c : cases) {
            bridge(page, (Integer) c[0], c[1]);
            awaitTopPage((String) c[2]);
            back();
        }
    }

    @Test
    public void barAndSheetFlags() {
        signInToHome();
        View bar = main.findViewById(R.id.linBottomBar);
        // 1082 hides the bottom bar and 1081 shows it again; 1112 after another hide also brings
        // the bar back and resets home to tab 0.
        bridge(page, 1082, null);
        assertEquals(View.GONE, bar.getVisibility());
        bridge(page, 1081, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bridge(page, 1082, null);
        bridge(page, 1112, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, home.getIndex());

        // 1120 and 1121 turn the activity sheet on and off; 1080, sent after a pushed card and
        // 1120, leaves the sheet off and home on top again.
        bridge(page, 1120, null);
        assertTrue(main.isActivitySheetActive());
        bridge(page, 1121, null);
        assertFalse(main.isActivitySheetActive());
        bridge(page, 1002, null);
        bridge(page, 1120, null);
        bridge(page, 1080, null);
        assertFalse(main.isActivitySheetActive());
        assertSame(home, top(main));

        // The response of 1054 is a row count: the glances height for 5 must exceed the height for
        // 1, and that height must be positive.
        bridge(page, 1054, 1);
        int oneRow = main.glancesHeight;
        bridge(page, 1054, 5);
        assertTrue(oneRow > 0 && main.glancesHeight > oneRow);

        // Tapping the fourth menu tab opens the drawer menu; 1015 closes it and leaves the bottom
        // bar shown.
        main.findViewById(R.id.linMenu4).performClick();
        assertEquals(View.VISIBLE, main.getLinMenuWebViewDrawerMenu().getVisibility());
        bridge(page, 1015, null);
        assertEquals(View.GONE, main.getLinMenuWebViewDrawerMenu().getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void shareActionsStartIntentsAndCopy() {
        // After sign-in the empty loop drains the intents started so far, so each
        // getNextStartedActivity below returns the one the preceding action started.
        signInToHome();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // 1101 shares text through the package the assertion names, 1102 through a mailto intent,
        // and 1103 copies it to the clipboard.
        bridge(page, 1101, "See you");
        Intent whatsApp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("See you", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        bridge(page, 1102, "Dinner");
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Dinner", mail.getStringExtra(Intent.EXTRA_TEXT));
        bridge(page, 1103, "Code 42");
        assertEquals("Code 42", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        bridge(page, 1072, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // 1013 starts a biometric prompt, detected by the androidx.biometric fragment tag.
        bridge(page, 1013, null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
    }

    @Test
    public void menuRulesFollowTheConfiguration() {
        // The settings are edited in server state before sign-in, so the session starts with no
        // profile web URL and with events and statements shown as web pages.
        JsonObject settings = server.state().getAsJsonObject("settings");
        String base = "http://127.0.0.1:" + server.getPort() + "/web/pages/";
        settings.remove("myProfileWebViewUrl");
        settings.addProperty("enableEventsWebview", true);
        settings.addProperty("eventWebViewUrl", base + "events");
        settings.addProperty("enableStatementsWebview", true);
        settings.addProperty("statementsWebviewUrl", base + "statements");
        signInToHome();
        // With events set as a web page, 1010 loads the events URL instead of
        // EventDetailsFragmentExtended, and a Current Balance glance loads the statements URL.
        bridge(page, 1010, json("{\"eventId\":301}"));
        awaitTopPage(base + "events");
        back();
        bridge(page, 1051, json("{\"referenceId\":3,\"glanceType\":\"Current Balance\"}"));
        awaitTopPage(base + "statements");
        back();
        // With the profile web URL removed, menu item 1 shows the native profile as home's child
        // at index 2; item 7 gives the inactive-item message and item 111 the missing-URL message,
        // and neither pushes a screen.
        bridge(page, 1014, json("{\"appMenuItemId\":1}"));
        Fragment profile = home.getListFragments().get(2);
        waitFor(() -> profile instanceof ProfileAbstractFragment && profile.isVisible());
        assertEquals("Alex Morgan", ((TextView) profile.getView().findViewById(R.id.txtProfileName)).getText().toString());
        bridge(page, 1014, json("{\"appMenuItemId\":7}"));
        waitFor(() -> Constants.inActiveMenuItem.equals(dialogText(main)));
        bridge(page, 1014, json("{\"appMenuItemId\":111}"));
        waitFor(() -> Constants.urlMissingMenuItem.equals(dialogText(main)));
        assertSame(home, top(main));
    }

    @Test
    public void logoutEndsServerSessionAndReturnsToLoginScreen() {
        signInToHome();
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        // Waits until the server has stored a device id for the member, so the later null check
        // proves that logout cleared it.
        waitFor(() -> !member.get("deviceUniqueId").isJsonNull());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Logout (1004) must start LoginActivity, clear the server's device id and the stored
        // member, and finish main.
        bridge(page, 1004, null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(member.get("deviceUniqueId").isJsonNull());
        assertNull(Configuration.getInstance().getMember());
        assertTrue(main.isFinishing());
        // On the login screen a web-page message opens WebViewActivity.
        LoginActivity login = startLogin();
        // On the login screen 1052 starts WebViewActivity instead of pushing a fragment; building
        // that activity from the intent shows the glances page.
        bridge(top(login), 1052, null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> top(web) instanceof WebPageFragment && top(web).getView() != null
                && String.valueOf(webOf(top(web)).getLastLoadedUrl()).endsWith("/web/pages/glances"));
    }

    @Test
    public void errorCodeShowsMessageInsteadOfAction() {
        signInToHome();
        // Response code 30 instead of 20 shows responseMessage in a dialog and skips action 1002,
        // so no card is pushed.
        send(page, "{\"responseCode\":\"30\",\"responseMessage\":\"Reservation closed\",\"actionType\":1002}");
        waitFor(() -> "Reservation closed".equals(dialogText(main)));
        assertSame(home, top(main));
    }

    @Test
    public void menuPage1040GoesBackOnceWithinHalfSecond() {
        signInToHome();
        // After 5555 the menu page is home's child at index 4, and its own bridge must register
        // before it can take messages.
        bridge(page, 5555, null);
        Fragment menu = home.getListFragments().get(4);
        awaitBridge(menu);
        // Pushes the card and then the check screen, so the stack is home, card, check.
        bridge(page, 1002, null);
        bridge(page, 1007, null);
        // Two 1040 messages sent back to back, with no idling between them, fall within the half
        // second, so only one back runs: the stack drops from 3 to 2 and the card is on top.
        send(menu, "{\"responseCode\":\"20\",\"actionType\":1040}");
        send(menu, "{\"responseCode\":\"20\",\"actionType\":1040}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.listFragments.size());
        assertTrue(top(main) instanceof MemberShipCardFragment);
    }
}
