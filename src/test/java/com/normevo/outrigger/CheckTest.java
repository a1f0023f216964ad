/*
 * Tests the open-checks screen that action 1007 opens: the listed checks, the payment dialog's tip
 * presets and typed tip, and the signature mode that sends survey feedback instead of a payment.
 * Some tests edit seeded server state before signIn so that the checks load with those values.
 * Helpers then open the list, tap a row and find the showing CheckPaymentDialog, and results are
 * read back from the server's payments and surveyFeedback arrays.
 */
package com.normevo.outrigger;

import static com.normevo.outrigger.FeedTest.click;
import static com.normevo.outrigger.FeedTest.home;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normevo.outrigger.dialogs.CheckPaymentDialog;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.front.check.CheckFragment;

import org.junit.Test;

/** Open checks (action 1007): the list, and paying one with a tip or signing for it. */
public class CheckTest extends AppTest {

    /** Sends 1007 from the home page; waits for the listed checks. */
    static CheckFragment openChecks(MainActivity main, int count) {
        // Sends from the visible home web page and waits until the list holds exactly count
        // checks.
        bridge(homePage(main), 1007, null);
        waitFor(() -> top(main) instanceof CheckFragment && list(top(main)).getAdapter().getItemCount() == count);
        return (CheckFragment) top(main);
    }

    /** The Home tab's web page. */
    static Fragment homePage(MainActivity main) {
        // Picks the visible WebPageFragment among home's children, or null when none is visible.
        for (Fragment f : home(main).getChildFragmentManager().getFragments())
            if (f instanceof WebPageFragment && f.isVisible()) return f;
        return null;
    }

    static RecyclerView list(Fragment checks) {
        return FeedTest.laidOut(checks.getView().findViewById(R.id.recyclerChecks));
    }

    static String row(CheckFragment checks, int position, int id) {
        return text(list(checks).getLayoutManager().findViewByPosition(position), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the payment dialog's window. */
    static Dialog tap(CheckFragment checks, int position) {
        click(list(checks).getLayoutManager().findViewByPosition(position));
        return dialog(checks);
    }

    static Dialog dialog(CheckFragment checks) {
        // Only a CheckPaymentDialog whose dialog exists and is showing counts, so a dismissed one
        // yields null, as the signature test expects at its end.
        for (Fragment f : checks.getChildFragmentManager().getFragments())
            if (f instanceof CheckPaymentDialog && ((CheckPaymentDialog) f).getDialog() != null && ((CheckPaymentDialog) f).getDialog().isShowing())
                return ((CheckPaymentDialog) f).getDialog();
        return null;
    }

    JsonObject seeded(String list, int index) {
        // Reads one object from a named array in server state; editing it changes what the server
        // later serves.
        return server.state().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    @Test
    public void payWithFifteenPercentPreset() {
        MainActivity main = signIn();
        CheckFragment checks = openChecks(main, 2);
        assertEquals("Check #501", row(checks, 0, R.id.txtCheckName));
        assertEquals("Grand total: 80.00", row(checks, 0, R.id.txtCheckTotal));
        Dialog pay = tap(checks, 0);
        assertEquals("Pay 80.00", text(pay, R.id.btn_pay_now));
        assertEquals("15%", text(pay, R.id.btn_tip2));
        assertEquals("Thank you for dining with us.", text(pay, R.id.ack_message));
        // Worked numbers: the 80.00 total with the 15% preset gives a 12.00 tip and a Pay 92.00
        // button, and the server records tip 12.0 for check 501 and member 1.
        click(pay.findViewById(R.id.btn_tip2));
        assertEquals("12.00", text(pay, R.id.txt_payment_amt));
        assertEquals("Pay 92.00", text(pay, R.id.btn_pay_now));
        click(pay.findViewById(R.id.btn_pay_now));
        waitFor(() -> server.state().getAsJsonArray("payments").size() == 1);
        JsonObject payment = seeded("payments", 0);
        assertEquals(501, payment.get("checkId").getAsInt());
        assertEquals(12.0, payment.get("tipAmount").getAsDouble(), 0.001);
        assertEquals(1, payment.get("memberId").getAsInt());
        // Once paid, check 501 leaves the list and 502 moves to position 0.
        waitFor(() -> list(checks).getAdapter().getItemCount() == 1);
        assertEquals("Check #502", row(checks, 0, R.id.txtCheckName));
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The label is what is still owed; a typed tip (decimal comma) is added to it, and a cleared one is no tip. */
    @Test
    public void typedTipAndWhatIsOwed() {
        JsonObject check = seeded("checks", 1);
        // Edits made before sign-in: 12.5 already paid, a third tip preset of 0 (hidden), and
        // remarks off (no acknowledgement, title Confirmation).
        check.addProperty("paidAmount", 12.5);
        check.addProperty("tipPercentage3", 0);
        check.addProperty("showRemarksAndComments", false);
        MainActivity main = signIn();
        Dialog pay = tap(openChecks(main, 2), 1);
        // Pay 30.00 is the amount still owed after the 12.5 already paid.
        assertEquals("Pay 30.00", text(pay, R.id.btn_pay_now));
        assertEquals(View.GONE, pay.findViewById(R.id.btn_tip3).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_tip1).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.ack_message).getVisibility());
        assertEquals("Confirmation", text(pay, R.id.txt_Title));
        ((TextView) pay.findViewById(R.id.txt_payment_amt)).setText("5,50");
        // The decimal comma is read as 5.50, so 30.00 + 5.50 shows Pay 35.50; clearing the field
        // goes back to 30.00 and pays a tip of 0.
        assertEquals("Pay 35.50", text(pay, R.id.btn_pay_now));
        ((TextView) pay.findViewById(R.id.txt_payment_amt)).setText("");
        assertEquals("Pay 30.00", text(pay, R.id.btn_pay_now));
        click(pay.findViewById(R.id.btn_pay_now));
        waitFor(() -> server.state().getAsJsonArray("payments").size() == 1);
        assertEquals(0, seeded("payments", 0).get("tipAmount").getAsDouble(), 0.001);
    }

    /** With the club's signature capture on, Submit needs a rating and sends the feedback only. */
    @Test
    public void signatureModeNeedsARating() {
        // Turns on signature capture before sign-in, which hides the tip row and labels the button
        // Submit.
        server.state().getAsJsonObject("settings").addProperty("captureMemberSignature", true);
        MainActivity main = signIn();
        CheckFragment checks = openChecks(main, 2);
        Dialog sign = tap(checks, 0);
        assertEquals(View.GONE, sign.findViewById(R.id.lin_tip).getVisibility());
        assertEquals("Submit", text(sign, R.id.btn_pay_now));
        // Submitting with no rating keeps the same dialog open and sends nothing.
        click(sign.findViewById(R.id.btn_pay_now));
        assertSame(sign, dialog(checks));
        ((TextView) sign.findViewById(R.id.edt_comments)).setText("Lovely");
        // The happy face sets the rating, sent as remarks "Good" together with the typed comments
        // for reference 501; no payment is recorded and the dialog closes.
        click(sign.findViewById(R.id.img_happy));
        click(sign.findViewById(R.id.btn_pay_now));
        waitFor(() -> server.state().getAsJsonArray("surveyFeedback").size() == 1);
        JsonObject feedback = seeded("surveyFeedback", 0);
        assertEquals(501, feedback.get("referenceId").getAsInt());
        assertEquals("Good", feedback.get("remarks").getAsString());
        assertEquals("Lovely", feedback.get("comments").getAsString());
        assertEquals(0, server.state().getAsJsonArray("payments").size());
        assertNull(dialog(checks));
    }
}
