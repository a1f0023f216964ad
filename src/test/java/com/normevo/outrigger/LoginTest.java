/*
 * Checks what a sign-in leaves behind: the stored member, theme, device id and encrypted password.
 * It also covers how refusals show: the server's message, email validation, the prompt when
 * another device holds the account, a page opening WebViewActivity, and a finish broadcast. The
 * @Before step resets the device id, member and theme so that each test sees only its own sign-in.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.activities.WebViewActivity;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.utils.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Signing in from the login page: the bridge's action 1001, the server's check, then the main screen. */
public class LoginTest extends AppTest {
    /**
     * Written as the ANDROID_ID so that tests can see it arrive on the server as the member's
     * deviceUniqueId.
     */
    static final String DEVICE = "this-device";

    @Before
    public void identifyDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Clearing the member and theme means later asserts pass only if this test's sign-in set
        // them.
        Configuration.getInstance().setMember(null);
        BaseApplication.theme = null;
    }

    JsonObject seededMember() {
        return server.state().getAsJsonArray("members").get(0).getAsJsonObject();
    }

    static String lastScript(LoginActivity login) {
        // The last JavaScript evaluated in the login page's WebView; it is null until the app has
        // run any.
        return webOf(top(login)).getLastEvaluatedJavascript();
    }

    static GenericConfirmationDialog dialog(LoginActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog) return (GenericConfirmationDialog) f;
        return null;
    }

    static void press(LoginActivity login, int button) {
        // Waits for the dialog, presses the given button and idles so that work posted by its
        // handler runs.
        waitFor(() -> dialog(login) != null);
        dialog(login).getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInReachesMainScreen() throws Exception {
        MainActivity main = signIn();
        Member member = Configuration.getInstance().getMember();
        assertEquals("1001", member.getMemberNumber());
        assertEquals("secret", member.getPassword());
        assertEquals("#0B4F6C", BaseApplication.theme.getPrimaryColor());
        // The server's deviceUniqueId becomes this device's id after sign-in.
        waitFor(() -> new JsonPrimitive(DEVICE).equals(seededMember().get("deviceUniqueId")));
        assertEquals("1001", main.prefHelper.getUserName());
        // stored as the server returned it: encrypted with the club's key (useNewService)
        assertEquals("secret", Utilities.decrypt(main.prefHelper.getPassword(), DockActivity.NSkey));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStopsThePage() {
        LoginActivity login = startLogin();
        bridge(top(login), 1001, credentials("1001", "wrong"));
        waitFor(() -> LoginStartTest.dialogText(login) != null);
        assertEquals("Invalid credentials", LoginStartTest.dialogText(login));
        // After the message, the page receives a script containing 2004, and no next activity
        // starts.
        waitFor(() -> lastScript(login) != null);
        assertTrue(lastScript(login), lastScript(login).contains("2004"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void invalidEmailInEmailModeSendsNothing() {
        server.state().getAsJsonObject("settings").addProperty("loginVia", Constants.TYPE_EMAIL);
        LoginActivity login = startLogin();
        JsonObject member = new JsonObject();
        member.addProperty("primaryEmail", "not-an-email");
        member.addProperty("password", "secret");
        bridge(top(login), 1001, member);
        // Checked with no wait: the email is rejected before anything is sent, and no script is
        // run on the page.
        assertEquals("Please enter valid email address", LoginStartTest.dialogText(login));
        assertNull(lastScript(login));
        // OK dismisses the message; the same member object, now with a valid email, then signs in
        // as member 1001.
        press(login, R.id.btnOk);

        member.addProperty("primaryEmail", "member@club.test");
        bridge(top(login), 1001, member);
        waitFor(() -> Configuration.getInstance().getMember() != null);
        assertEquals("1001", Configuration.getInstance().getMember().getMemberNumber());
    }

    @Test
    public void otherDeviceAsksFirst() {
        // Another device id on the server makes the app ask before signing in.
        seededMember().addProperty("deviceUniqueId", "other-device");
        LoginActivity login = startLogin();
        bridge(top(login), 1001, credentials("1001", "secret"));
        waitFor(() -> LoginStartTest.dialogText(login) != null);
        assertTrue(LoginStartTest.dialogText(login).contains("other devices will be logout"));
        // Cancel ends like a refusal: the page gets the 2004 script and nothing starts.
        press(login, R.id.btnCancel);
        waitFor(() -> lastScript(login) != null);
        assertTrue(lastScript(login).contains("2004"));
        assertNull(shadowOf(login).getNextStartedActivity());

        bridge(top(login), 1001, credentials("1001", "secret"));
        press(login, R.id.btnOk);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition keeps it in
        // next[0] for the asserts.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        waitFor(() -> new JsonPrimitive(DEVICE).equals(seededMember().get("deviceUniqueId")));
    }

    @Test
    public void pageOpensWebViewActivityAndItsResultIsShown() {
        LoginActivity login = startLogin();
        // Action 1052 starts WebViewActivity with a URL that includes the settings'
        // glancesPageUrl.
        bridge(top(login), 1052, "");
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(Constants.KEY_WEB_VIEW).contains(server.state().getAsJsonObject("settings").get("glancesPageUrl").getAsString()));
        Bundle message = new Bundle();
        message.putString(Constants.KEY_FORGOT_PASSWORD, "Check your inbox");
        // The result carries a Bundle under KEY_FORGOT_PASSWORD, and the Bundle's string under the
        // same key becomes the dialog's message.
        shadowOf(login).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra(Constants.KEY_FORGOT_PASSWORD, message));
        waitFor(() -> LoginStartTest.dialogText(login) != null);
        assertEquals("Check your inbox", LoginStartTest.dialogText(login));
    }

    @Test
    public void finishBroadcastClosesLogin() {
        LoginActivity login = startLogin();
        // A local broadcast with this action finishes LoginActivity once the looper is idled.
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent("com.nsplus.finishactivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }
}
