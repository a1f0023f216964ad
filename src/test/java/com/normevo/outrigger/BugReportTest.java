/*
 * Checks the report-a-problem flow from settings: the form posts to the stub server, whose
 * bugReports array the tests read and swap, and a confirmation dialog then leads back to the home
 * screen. settingsScreen and reportScreen build on a signed-in home from NotificationTest and each
 * asserts the screen it reached, so a test starts at a known step. Other tests cover the login
 * screen's settings, which hide both entries when no member is stored, and the e-mail entry's
 * chooser intents, including an attachment sent through FileProvider.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.email.Email;
import com.normevo.outrigger.email.EmailManager;
import com.normevo.outrigger.clubnow3.activities.LoginActivity;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.fragments.HomeFragment;
import com.normevo.outrigger.fragments.ReportBugFragment;
import com.normevo.outrigger.fragments.settings.SettingsFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Report a problem: settings, the report screen, the report on the server; the bug-report e-mail entry. */
public class BugReportTest extends AppTest {

    /**
     * Idles after the click so that fragment transactions and posted work caused by the click
     * complete before the caller asserts.
     */
    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first GenericConfirmationDialog attached to the activity, or null while none is
     * shown, which callers poll with waitFor.
     */
    static GenericConfirmationDialog dialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog) return (GenericConfirmationDialog) f;
        return null;
    }

    /** Signed in, the page's action 1016 opens the settings. */
    static MainActivity settingsScreen() {
        MainActivity main = NotificationTest.signedInHome();
        bridge(NotificationTest.page(main, "home"), 1016, null);
        assertTrue(top(main) instanceof SettingsFragment);
        return main;
    }

    /** The settings' entry opens the report screen. */
    static MainActivity reportScreen() {
        MainActivity main = settingsScreen();
        click(main, R.id.txtReportProblem);
        assertTrue(top(main) instanceof ReportBugFragment);
        assertEquals("Report a Problem", ((TextView) main.findViewById(R.id.titleTopBar)).getText().toString());
        return main;
    }

    static void type(MainActivity main, String subject, String description) {
        ((EditText) main.findViewById(R.id.edtBugSubject)).setText(subject);
        ((EditText) main.findViewById(R.id.edtBugDescription)).setText(description);
    }

    static JsonArray reports() {
        // Returns the array held inside server state itself, so reports the server adds show up
        // here, and the array can be detached and put back.
        return server.state().getAsJsonArray("bugReports");
    }

    @Test
    public void reportReachesServerAndHomeOpensAfterOk() {
        MainActivity main = reportScreen();
        type(main, "Login loops", "The login page reloads itself.");
        click(main, R.id.btnSubmit);
        // The dialog appears only once the server has answered the submission, so the test polls
        // for it.
        waitFor(() -> dialog(main) != null);
        assertEquals("Your request has been submitted.",
                ((TextView) ((DialogFragment) dialog(main)).getDialog().findViewById(R.id.txtInfo)).getText().toString());
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals("Login loops", report.get("subject").getAsString());
        assertEquals("The login page reloads itself.", report.get("description").getAsString());
        // The report is filed under the client's admin e-mail, and its trace names the signed-in
        // member 1001.
        assertEquals(Configuration.getInstance().getClient().getClientAdminEmail(), report.get("email").getAsString());
        assertTrue(report.get("trace").getAsString().contains("Member Number : 1001"));

        dialog(main).getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK the stack holds two entries, the tabbed home with a HomeFragment above it.
        assertEquals("over the tabbed home", 2, main.listFragments.size());
        assertTrue(top(main) instanceof HomeFragment);
        assertNotNull(top(main).getView());

        // The first menu tab returns to the tabbed home, with its first web page, tagged
        // WebPageFragment0, shown.
        click(main, R.id.linMenu1);
        assertTrue(top(main) instanceof HomeAbstractFragment);
        assertFalse(top(main).getChildFragmentManager().findFragmentByTag("WebPageFragment0").isHidden());
    }

    @Test
    public void settingsFromTheLoginScreenOfferNeitherEntry() {
        LoginActivity login = startLogin();
        // Clearing the stored member after the login screen has started leaves settings with no
        // one signed in.
        Configuration.getInstance().setMember(null); // no one signed in on this device yet
        login.findViewById(R.id.imgSettings).performClick();
        // The settings icon starts MainActivity instead of pushing a fragment, so the test builds
        // that activity from the started intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof SettingsFragment);
        assertEquals(View.GONE, main.findViewById(R.id.txtReportProblem).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txtEmailProblem).getVisibility());
    }

    /** An incomplete report takes the focus and sends nothing; one the server refuses stays on the form to be sent again. */
    @Test
    public void anIncompleteOrRefusedReportStaysOnTheForm() {
        MainActivity main = reportScreen();
        // Focus starts on the description, so focus moving to the subject shows that the empty
        // subject was flagged; the second submit checks the reverse case and that no dialog
        // appears.
        main.findViewById(R.id.edtBugDescription).requestFocus();
        type(main, "", "Something broke.");
        click(main, R.id.btnSubmit);
        assertTrue(main.findViewById(R.id.edtBugSubject).hasFocus());

        type(main, "Something", "");
        click(main, R.id.btnSubmit);
        assertTrue(main.findViewById(R.id.edtBugDescription).hasFocus());
        assertNull(dialog(main));

        // Keeps the array, then removes it from server state so filing fails; adding the same
        // array back lets the unchanged form be sent again.
        JsonArray kept = reports();
        server.state().remove("bugReports"); // the server fails to file it
        type(main, "Something", "Something broke.");
        click(main, R.id.btnSubmit);
        waitFor(() -> dialog(main) != null);
        assertNotEquals("Your request has been submitted.",
                ((TextView) ((DialogFragment) dialog(main)).getDialog().findViewById(R.id.txtInfo)).getText().toString());
        dialog(main).getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof ReportBugFragment);

        server.state().add("bugReports", kept);
        // Resubmits without retyping, which shows that the form kept its text after the failure.
        click(main, R.id.btnSubmit);
        waitFor(() -> dialog(main) != null);
        assertEquals("Something broke.", reports().get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void emailEntryStartsChooserWithConfiguredRecipientsAndSubject() throws Exception {
        MainActivity main = settingsScreen();
        click(main, R.id.txtEmailProblem);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Recipients, CC and subject come from the configuration, and the subject includes member
        // number 1001.
        assertArrayEquals(new String[]{"support@club.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"office@club.test"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Outrigger Problem : 1001 at Outrigger Club", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // An attachment goes through the file provider on a send intent kept to e-mail apps.
        Email email = new Email(main.prefHelper, Configuration.getInstance().getClient(), Configuration.getInstance().getMember());
        // The log is written under the activity's cache folder, which the provider exposes as the
        // cache path in the URI checked below.
        File log = new File(main.getCacheDir(), "log.txt");
        Files.write(log.toPath(), "trace".getBytes());
        email.addAttachment(log);
        new EmailManager().composeEmail(main, email, null);
        Intent withFile = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, withFile.getAction());
        assertEquals("mailto", withFile.getSelector().getData().getScheme());
        // The URI names the provider's authority and its cache root; AppTest empties the
        // provider's path cache so that it reflects this test's folders.
        assertEquals("content://com.normevo.outrigger.fileprovider/cache/log.txt", withFile.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The read-grant flag must be set for the receiving app to open the content URI.
        assertNotEquals(0, withFile.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
