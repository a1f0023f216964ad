/*
 * Covers LoginActivity's start in three cases. With the server up, it shows the login web page and
 * can go on to MainActivity. With the server-down extra, it shows a timeout message and adds no
 * pages; with no client configuration, it finishes after a Client not found message.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.retrofit.RetrofitCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: LoginActivity fetches the settings configuration and shows the login page. */
public class LoginStartTest extends AppTest {

    static String dialogText(LoginActivity activity) {
        // Reads the first GenericConfirmationDialog's message; returns null when none has been
        // added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog)
                return ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.txtInfo)).getText().toString();
        return null;
    }

    @Test
    public void startsToLoginPage() {
        LoginActivity login = startLogin();
        Fragment page = top(login);
        assertTrue(page instanceof WebPageFragment);
        String url = webOf(page).getLastLoadedUrl();
        assertEquals(server.state().getAsJsonObject("settings").get("loginPageUrl").getAsString(), url);
        System.out.println("First screen: " + login.getClass().getSimpleName() + " showing " + page.getClass().getSimpleName() + " with " + url);

        // imgSettings starts MainActivity with KEY_FROM_LOGIN set to the string 1.
        login.findViewById(R.id.imgSettings).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(LoginActivity.KEY_FROM_LOGIN));
    }

    @Test
    public void serverDownStartShowsTheMessageAndFetchesNothing() {
        Intent intent = new Intent().putExtra("SERVER_DOWN", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The message is the timeout constant, and listFragments stays empty, so no login page is
        // added.
        waitFor(() -> dialogText(login) != null);
        assertEquals(RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT, dialogText(login));
        assertTrue(login.listFragments.isEmpty());
    }

    @Test
    public void noClientSettingsShowsClientNotFoundAndFinishes() {
        Configuration.getInstance().setClient(null); // BaseApplication loads it again for the next test
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both the finishing state and the message are present straight after setup, with no wait.
        assertTrue(login.isFinishing());
        assertEquals("Client not found", dialogText(login));
    }
}
