package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import com.normevo.outrigger.fragments.HomeFragment;
import com.normevo.outrigger.fragments.ReportBugFragment;
import com.normevo.outrigger.fragments.settings.SettingsFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;

import org.junit.Test;

/** Report a problem: settings, the report screen, the report on the server; the bug-report email. */
public class BugReportTest extends AppTest {

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GenericConfirmationDialog dialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog) return (GenericConfirmationDialog) f;
        return null;
    }

    /** Signed in, the page's action 1016 opens the settings, whose entry opens the report screen. */
    static MainActivity reportScreen() {
        MainActivity main = NotificationTest.signedInHome();
        bridge(NotificationTest.page(main, "home"), 1016, null);
        assertTrue(top(main) instanceof SettingsFragment);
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
        return server.state().getAsJsonArray("bugReports");
    }

    @Test
    public void reportReachesServerAndHomeOpensAfterOk() {
        MainActivity main = reportScreen();
        type(main, "Login loops", "The login page reloads itself.");
        click(main, R.id.btnSubmit);
        waitFor(() -> dialog(main) != null);
        assertEquals("Your request has been submitted.",
                ((TextView) ((DialogFragment) dialog(main)).getDialog().findViewById(R.id.txtInfo)).getText().toString());
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals("Login loops", report.get("subject").getAsString());
        assertEquals("The login page reloads itself.", report.get("description").getAsString());
        assertEquals(Configuration.getInstance().getClient().getClientAdminEmail(), report.get("email").getAsString());
        assertTrue(report.get("trace").getAsString().contains("Member Number : 1001"));

        dialog(main).getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.listFragments.size());
        assertTrue(top(main) instanceof HomeFragment);
        assertNotNull(top(main).getView());
    }

    @Test
    public void emptySubjectOrDescriptionTakesTheFocusAndSendsNothing() {
        MainActivity main = reportScreen();
        main.findViewById(R.id.edtBugDescription).requestFocus();
        type(main, "", "Something broke.");
        click(main, R.id.btnSubmit);
        assertTrue(main.findViewById(R.id.edtBugSubject).hasFocus());

        type(main, "Something", "");
        click(main, R.id.btnSubmit);
        assertTrue(main.findViewById(R.id.edtBugDescription).hasFocus());
        assertNull(dialog(main));

        type(main, "Something", "Something broke.");
        click(main, R.id.btnSubmit);
        waitFor(() -> dialog(main) != null);
        assertEquals(1, reports().size());
    }

    @Test
    public void composeEmailStartsChooserWithConfiguredRecipientsAndSubject() {
        MainActivity main = signIn();
        Email email = new Email(main.prefHelper, Configuration.getInstance().getClient(), Configuration.getInstance().getMember());
        new EmailManager().composeEmail(main, email, null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"support@club.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"office@club.test"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Outrigger Problem : 1001 at Outrigger Club", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        new EmailManager().composeEmail(main, email, "Other subject");
        mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Other subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
