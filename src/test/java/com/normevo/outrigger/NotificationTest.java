/*
 * Robolectric tests of the app's notification flow against the stub club server. Each test signs
 * in through AppTest's helpers and waits until the home web page has loaded. It then drives the
 * activity with tab clicks, bridge actions, permission results, and pause and resume, and inspects
 * what reached a page. A page's event is read back from the last JavaScript its shadow web view
 * evaluated, so only the newest event is visible. Expected counts come from the server's live
 * state through unread(). Constants.NOTIFICATION_COUNT is static and outlives a test, so it is
 * zeroed before each one.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.dao.notification.NotificationManagerNS;
import com.normevo.outrigger.fragments.WPageNotificationDetailFragment;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Notifications: the unread count on the home page, the notification page's events, the detail screen. */
public class NotificationTest extends AppTest {

    @Before
    public void noCountKnown() {
        Constants.NOTIFICATION_COUNT = 0;
    }

    /** The shown web page of that name, wherever it sits (activity or tab fragment). */
    static WebPageFragment page(MainActivity main, String name) {
        return page(main.getSupportFragmentManager().getFragments(), name);
    }

    /**
     * Searches depth first in fragment-manager order. A WebPageFragment matches only once it has a
     * view and its menu item's URL ends with web/pages/<name>, so "home" matches
     * .../web/pages/home but not .../web/pages/home?x. Child managers are read only for added
     * fragments, since getChildFragmentManager throws for a fragment that is not attached. The
     * result is null when nothing matches.
     */
    static WebPageFragment page(List<Fragment> fragments, String name) {
        for (Fragment f : fragments) {
            if (f instanceof WebPageFragment && f.getView() != null
                    && ((WebPageFragment) f).getSideMenuItem().getWebPage().getUrl().endsWith("web/pages/" + name))
                return (WebPageFragment) f;
            WebPageFragment child = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), name) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The message of the last invokeActionFromApp(...) the fragment's page was given, or null. */
    static JsonObject lastEvent(Fragment fragment) {
        String script = webOf(fragment).getLastEvaluatedJavascript();
        if (script == null || !script.startsWith("javascript:invokeActionFromApp(")) return null;
        // The argument is a JSON string literal whose text is itself JSON, hence two parses. For
        // javascript:invokeActionFromApp("{\"actionType\":2003,\"response\":2}") the cut drops the
        // prefix and the closing parenthesis, the first parse yields
        // {"actionType":2003,"response":2} as a string, and the second yields the object.
        String literal = script.substring("javascript:invokeActionFromApp(".length(), script.length() - 1);
        return JsonParser.parseString(JsonParser.parseString(literal).getAsString()).getAsJsonObject();
    }

    static boolean hasEvent(Fragment fragment, int actionType) {
        JsonObject event = lastEvent(fragment);
        return event != null && event.get("actionType").getAsInt() == actionType;
    }

    /**
     * Counts member 1's unread notifications straight from the server's state, not through the
     * API; with the seed the tests expect 2, and 1 after a detail has been opened.
     */
    static int unread() {
        int count = 0;
        for (JsonElement n : server.state().getAsJsonArray("notifications"))
            if (n.getAsJsonObject().get("memberId").getAsInt() == 1 && !n.getAsJsonObject().get("read").getAsBoolean()) count++;
        return count;
    }

    static MainActivity signedInHome() {
        return loaded(signIn());
    }

    static MainActivity loaded(MainActivity main) {
        // Waiting on the last loaded URL, not only on the fragment, means the home page has begun
        // loading before a test clicks or sends bridge actions to it.
        waitFor(() -> page(main, "home") != null && webOf(page(main, "home")).getLastLoadedUrl() != null);
        return main;
    }

    /** As signIn(), keeping the controller to pause and resume the main screen. */
    static ActivityController<MainActivity> signInController() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signInFrom(startLogin())).setup();
        loaded(controller.get());
        return controller;
    }

    @Test
    public void homePageReceivesUnreadCount() {
        MainActivity main = signedInHome();
        WebPageFragment home = page(main, "home");
        // Told on resume once the page is set up, else when the home tab is chosen. A page left
        // over from an earlier test may have stored a count meanwhile.
        Constants.NOTIFICATION_COUNT = 0;
        main.findViewById(R.id.linMenu1).performClick();
        waitFor(() -> Integer.valueOf(2).equals(Constants.NOTIFICATION_COUNT) && hasEvent(home, 2003));
        assertEquals(2, lastEvent(home).get("response").getAsInt());
    }

    @Test
    public void notificationPageGetsNotificationActionAfterPermissionAndZeroCountOnResume() {
        ActivityController<MainActivity> controller = signInController();
        MainActivity main = controller.get();
        bridge(page(main, "home"), 1008, null);
        waitFor(() -> page(main, "notifications") != null && webOf(page(main, "notifications")).getLastLoadedUrl() != null);
        WebPageFragment notifications = page(main, "notifications");
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked);

        main.onRequestPermissionsResult(33, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasEvent(notifications, 2002));
        assertEquals(1, lastEvent(notifications).getAsJsonObject("response").get("notificationEnabled").getAsInt());
        // The token that this session sent to the server.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), lastEvent(notifications).getAsJsonObject("response").get("deviceToken").getAsString());

        // Pausing and resuming runs the resume path again; the newest event on the notifications
        // page then becomes 2003 with a count of 0, replacing the 2002 checked above.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasEvent(notifications, 2003));
        assertEquals(0, lastEvent(notifications).get("response").getAsInt());
    }

    /**
     * Sends bridge action 1071 with {"id": id} from the home page, then waits until the top
     * fragment is a notification detail whose web view has been given loadData.
     */
    static WPageNotificationDetailFragment openDetail(MainActivity main, int id) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", id);
        bridge(page(main, "home"), 1071, notification);
        waitFor(() -> top(main) instanceof WPageNotificationDetailFragment
                && webOf(top(main)).getLastLoadData() != null);
        return (WPageNotificationDetailFragment) top(main);
    }

    @Test
    public void detailShowsNotificationAndMarksItRead() {
        MainActivity main = signedInHome();
        WPageNotificationDetailFragment detail = openDetail(main, 1);
        // openDetail(main, 1) is checked against index 0 of the seed's notifications, so the seed
        // must list id 1 first. The read mark reaches the server asynchronously, hence the wait
        // until the seed's 2 unread drop to 1.
        assertEquals(server.state().getAsJsonArray("notifications").get(0).getAsJsonObject().get("detail").getAsString(),
                webOf(detail).getLastLoadData().data);
        assertEquals("Pool reopening", ((TextView) main.findViewById(R.id.titleTopBar)).getText().toString());
        waitFor(() -> unread() == 1);
    }

    @Test
    public void linksOpenInPlaceOrInTheBrowserAsTheNotificationSays() {
        MainActivity main = signedInHome();
        String link = "https://club.test/dining";
        WPageNotificationDetailFragment detail = openDetail(main, 2);
        WebView web = detail.getView().findViewById(R.id.webView);
        // Notification 2 has no openLinksInNewWindow flag here, so the link is taken over and
        // loaded in the same web view, and no activity is started.
        assertTrue(webOf(detail).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, webOf(detail).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The flag is written into the server state before the detail is fetched again, so the new
        // fragment sees it; index 0 is taken as notification 1, as above.
        server.state().getAsJsonArray("notifications").get(0).getAsJsonObject().addProperty("openLinksInNewWindow", true);
        detail = openDetail(main, 1);
        web = detail.getView().findViewById(R.id.webView);
        assertTrue(webOf(detail).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
        // The new detail fragment's shadow has only had loadData, so a null last loaded URL shows
        // the link was not loaded in place.
        assertNull(webOf(detail).getLastLoadedUrl());
    }

    @Test
    public void noCurrentNotificationFetchesNothing() {
        MainActivity main = signedInHome();
        main.handleNotification(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof WPageNotificationDetailFragment);
        boolean[] answered = new boolean[1];
        // A separate unread-count request serves as a round trip to the server. Once it answers, a
        // fetch started by handleNotification would have had time to finish, so the checks below
        // can show that nothing was loaded and both seed notifications are still unread.
        new NotificationManagerNS(main).getUnreadNotificationCount("1", response -> answered[0] = true);
        waitFor(() -> answered[0]);
        assertNull(webOf(top(main)).getLastLoadData());
        assertEquals(2, unread());
    }
}
