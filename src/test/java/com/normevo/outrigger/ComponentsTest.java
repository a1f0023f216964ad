/*
 * Checks that the club theme served by the test server reaches the main screen's bars and close
 * button and a payment dialog's title. It also checks that the feed list spaces its rows and that
 * the post-type picker uses the asset font and a fixed text colour. Both tests lean on helpers
 * from CheckTest and FeedTest and on the inherited server and signIn.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.outrigger.newdesign.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** The club theme from the server on the main screen, the post-type picker's font, the feed rows' gap. */
public class ComponentsTest extends AppTest {
    /** The seeded club colours; new Theme() has #1B5E8C and #212121. */
    static final int PRIMARY = Color.parseColor("#0B4F6C");
    /**
     * The colour written into theme.palette.primaryColor before sign-in; only the payment dialog's
     * title is expected to take it, while the bars keep PRIMARY.
     */
    static final int PALETTE_PRIMARY = Color.parseColor("#5A2D82");

    /**
     * Casts to ColorDrawable, so a view with any other background fails with a ClassCastException
     * rather than a colour mismatch.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void clubThemeColoursTabBarTopBarCloseButtonAndPaymentDialog() {
        server.state().getAsJsonObject("theme").getAsJsonObject("palette").getAsJsonObject("primaryColor")
                .addProperty("colorCode", "#5A2D82");
        MainActivity main = signIn();
        assertEquals(PRIMARY, background(main.findViewById(R.id.linBottomView)));
        assertEquals(PRIMARY, background(main.findViewById(R.id.customTopBar)));
        // PorterDuffColorFilter compares by colour and mode, so the close icon must be tinted
        // PRIMARY with SRC_IN exactly.
        assertEquals(new PorterDuffColorFilter(PRIMARY, PorterDuff.Mode.SRC_IN),
                ((ImageView) main.findViewById(R.id.imgCloseLeftMenu)).getColorFilter());

        Dialog pay = CheckTest.tap(CheckTest.openChecks(main, 2), 0);
        assertEquals(PALETTE_PRIMARY, background(pay.findViewById(R.id.txt_Title)));
    }

    @Test
    public void feedRowsGetTheirGapAndThePostTypePickerTheAssetFontAndThemeColour() {
        MainActivity main = FeedTest.openFeed(2);
        RecyclerView rows = FeedTest.rows(main);
        // An unspecified measure and a 1000 by 4000 layout make the layout manager create both
        // rows; without them findViewByPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View first = rows.getLayoutManager().findViewByPosition(0), last = rows.getLayoutManager().findViewByPosition(1);
        // Each row carries a 16-pixel bottom decoration: the first row's shows as the gap before
        // the second, and the last row keeps its own.
        assertEquals(first.getBottom() + 16, last.getTop());
        assertEquals(16, rows.getLayoutManager().getBottomDecorationHeight(last));

        FeedTest.click(FeedTest.feedTab(main).getView().findViewById(R.id.btnAddFeed));
        ViewGroup picker = FeedTest.addScreen(main).getView().findViewById(R.id.numberPickerTypes);
        EditText input = null;
        // NumberPicker holds its text field as a child EditText; the loop keeps the last one
        // found, and the test needs at least one.
        for (int i = 0; i < picker.getChildCount(); i++)
            if (picker.getChildAt(i) instanceof EditText) input = (EditText) picker.getChildAt(i);
        ShadowLegacyTypeface font = Shadow.extract(input.getTypeface());
        assertEquals("fonts/Montserrat-Light.otf", font.getFontDescription().getFamilyName());
        assertEquals(Color.parseColor("#1D1D1D"), input.getCurrentTextColor());
    }
}
