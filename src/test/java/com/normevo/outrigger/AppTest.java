/*
 * Gives every UI test one shared stub club server and helpers that sign in through the real login
 * screen. Before each test the server is reset, the configured client's private baseUrl is pointed
 * at the server's port by reflection, and FileProvider's static path cache is emptied. waitFor
 * pumps the Robolectric main looper until a condition holds, and the other helpers build on it:
 * bridge waits for a page's "Android" interface and feeds it a JSON message, and signIn chains
 * startLogin, signInFrom and a MainActivity built from the intent that results.
 */
package com.normevo.outrigger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.utils.WebAppInterface;
import com.normevo.stubserver.ClubServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Starts the club server's replacement on a free loopback port and drives the app from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ClubServer server;

    @Before
    public void startServer() throws Exception {
        // The server is created only while the static field is still null, so one server serves
        // every test in the JVM; reset runs before each test.
        if (server == null)
            server = ClubServer.start(0);
        server.reset();
        // The bundled client points at 127.0.0.1:8765; tests point it at this run's own port.
        java.lang.reflect.Field baseUrl = Client.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(Configuration.getInstance().getClient(), "http://127.0.0.1:" + server.getPort() + "/");
        // FileProvider keeps the folders it first saw; each test has folders of its own.
        java.lang.reflect.Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall time; fail throws an AssertionError, which is the
        // only way out of the loop other than the condition turning true.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Idling runs the tasks already posted to the main looper, which is how results
            // delivered from server threads reach the UI before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to post; an interrupt is rethrown
            // unchecked because the method declares no exceptions.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static Fragment top(DockActivity activity) {
        // The last entry of listFragments is the screen on top; an empty list gives null, which
        // callers' conditions test first.
        return activity.listFragments.isEmpty() ? null : activity.listFragments.get(activity.listFragments.size() - 1);
    }

    public static ShadowWebView webOf(Fragment fragment) {
        return shadowOf((WebView) fragment.getView().findViewById(R.id.webView));
    }

    /** Sends a page message to the bridge of the web page that the fragment shows. */
    public static void bridge(Fragment page, int actionType, Object response) {
        // A page registers its bridge once the server has reported it available.
        waitFor(() -> page.getView() != null && webOf(page).getJavascriptInterface("Android") != null);
        // Builds {"responseCode":"20","actionType":n,"response":…}; a null response becomes a JSON
        // null through Gson's toJsonTree.
        JsonObject message = new JsonObject();
        message.addProperty("responseCode", "20");
        message.addProperty("actionType", actionType);
        message.add("response", new com.google.gson.Gson().toJsonTree(response));
        ((WebAppInterface) webOf(page).getJavascriptInterface("Android")).action(message.toString());
        // Idling after the call lets work that the bridge posts to the main looper finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static LoginActivity startLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> top(login) != null && top(login).getView() != null && webOf(top(login)).getLastLoadedUrl() != null);
        return login;
    }

    public static JsonObject credentials(String memberNumber, String password) {
        JsonObject member = new JsonObject();
        member.addProperty("memberNumber", memberNumber);
        member.addProperty("password", password);
        return member;
    }

    /** Signs the seeded member in on the login page and returns the intent of the main screen it starts. */
    public static Intent signInFrom(LoginActivity login) {
        // Action 1001 with member number "1001" and password "secret" is the sign-in message the
        // login page would send.
        bridge(top(login), 1001, credentials("1001", "secret"));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes it from the shadow's queue.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs the seeded member in from the login page and returns the main screen it opens. */
    public static MainActivity signIn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signInFrom(startLogin())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }
}
