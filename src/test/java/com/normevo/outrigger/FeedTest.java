/*
 * Drives the signed-in feed tab through the test server: listing seeded posts, adding, editing and
 * deleting a post, refusing an empty title, and opening an announcement sent over the web bridge.
 * Static helpers find the home fragment, the visible feed tab, its laid-out rows and the add
 * screen, and other test classes reuse them. Each step clicks, idles the main looper, then waits
 * on a condition. Results are checked both in the views and in the server's JSON, which the app's
 * requests change.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normevo.outrigger.clubnow3.fragments.abstracts.HomeAbstractFragment;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.newdesign.activities.MainActivity;
import com.normevo.outrigger.newdesign.front.feed.FeedFragmentNewDesign;
import com.normevo.outrigger.newdesign.front.feed.addfeed.AddFeedFragment;
import com.normevo.outrigger.newdesign.front.home.AnnouncementDetailsFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/** The feed tab of the signed-in home screen, adding, editing and deleting a post, and announcements (1009). */
public class FeedTest extends AppTest {

    static HomeAbstractFragment home(MainActivity main) {
        // Takes the first HomeAbstractFragment in the activity's own fragment list; returns null
        // if there is none, which makes feedTab throw.
        for (Fragment f : main.listFragments)
            if (f instanceof HomeAbstractFragment) return (HomeAbstractFragment) f;
        return null;
    }

    static FeedFragmentNewDesign feedTab(MainActivity main) {
        // isVisible is false until the tab is added, shown and has a view, so this returns null
        // while the tab is hidden or still loading; callers test it before calling rows.
        for (Fragment f : home(main).getChildFragmentManager().getFragments())
            if (f instanceof FeedFragmentNewDesign && f.isVisible()) return (FeedFragmentNewDesign) f;
        return null;
    }

    /** The list, laid out so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static RecyclerView rows(MainActivity main) {
        // Lays the list out on every call so that freshly bound rows exist; throws if the feed tab
        // is not visible.
        return laidOut(feedTab(main).getView().findViewById(R.id.recyclerFeeds));
    }

    static String rowTitle(MainActivity main, int position) {
        return CheckTest.text(rows(main).getLayoutManager().findViewByPosition(position), R.id.txtFeedTitle);
    }

    /** The newest message dialog's text. */
    static String dialogText(MainActivity main) {
        String text = null;
        // Keeps the last match rather than the first and skips dialogs whose getDialog is null, so
        // an earlier dismissed message cannot hide a newer one; returns null when none is showing.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GenericConfirmationDialog && ((GenericConfirmationDialog) f).getDialog() != null)
                text = CheckTest.text(((GenericConfirmationDialog) f).getDialog(), R.id.txtInfo);
        return text;
    }

    static void click(View view) {
        // performClick runs the listener at once; idling the main looper then runs anything it
        // posted, such as fragment transactions, before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in and opens the Feed tab, waiting for the server's posts. */
    static MainActivity openFeed(int posts) {
        MainActivity main = signIn();
        click(home(main).getView().findViewById(R.id.linFeed));
        // The count check makes the wait last until the server's posts are bound, not just until
        // the tab appears; the && keeps rows from running while feedTab is null.
        waitFor(() -> feedTab(main) != null && rows(main).getAdapter().getItemCount() == posts);
        return main;
    }

    /** The add or edit screen, once its presenter has the post types from the server. */
    static AddFeedFragment addScreen(MainActivity main) {
        // Waiting for the presenter field, read by reflection, keeps callers from typing or
        // picking a type before the screen is set up.
        waitFor(() -> top(main) instanceof AddFeedFragment && top(main).getView() != null && presenter(top(main)) != null);
        return (AddFeedFragment) top(main);
    }

    static Object presenter(Fragment screen) {
        try {
            // getDeclaredField looks only in AddFeedFragment itself; a missing or inaccessible
            // field becomes an AssertionError, so callers need no checked exceptions.
            java.lang.reflect.Field presenter = AddFeedFragment.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            return presenter.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    JsonArray feeds() {
        // The server's live state, so asserts here see what the app's requests stored.
        return server.state().getAsJsonArray("feeds");
    }

    @Test
    public void feedTabListsTheSeededPosts() {
        MainActivity main = openFeed(2);
        assertEquals("Tennis ladder", rowTitle(main, 0));
        assertEquals("Welcome", rowTitle(main, 1));
    }

    /** Adds a post in the evening (the default zone set so that it is 20:00 here) with HTML content. */
    @Test
    public void addEditAndDeleteAPost() {
        MainActivity main = openFeed(2);
        TimeZone zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset in -12..+11 that makes local time 20 o'clock. At 03:xx UTC, (32 - 3) %
        // 24 - 12 = -7, so GMT-7 reads 20:xx; at 20 UTC it gives GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (32 - hour) % 24 - 12)));
        // The finally restores the zone so that a failing step cannot leave the changed default
        // for later tests.
        try {
            click(feedTab(main).getView().findViewById(R.id.btnAddFeed));
            AddFeedFragment add = addScreen(main);
            type(add, R.id.edtPostTitle, "Regatta");
            type(add, R.id.edtDescription, "<h2>Winter series</h2><p>Crew <b>Makani</b> won</p>");
            click(add.getView().findViewById(R.id.edtType));
            ((NumberPicker) add.getView().findViewById(R.id.numberPickerTypes)).setValue(1);
            click(add.getView().findViewById(R.id.btnPickerDone));
            click(add.getView().findViewById(R.id.btnSubmitFeed));
            // Success shows first in the message dialog and then in the feed count growing from 2
            // to 3.
            waitFor(() -> "Post added successfully".equals(dialogText(main)));
            waitFor(() -> feedTab(main) != null && rows(main).getAdapter().getItemCount() == 3);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Regatta", rowTitle(main, 0));
        View row = rows(main).getLayoutManager().findViewByPosition(0);
        // The HTML is rendered as text: the heading and paragraph become separate lines, the bold
        // tags drop, and trim removes trailing line breaks.
        assertEquals("Winter series\nCrew Makani won", CheckTest.text(row, R.id.txtFeedContent).trim());
        // Allowing hour 20 or 21 covers a clock that passes the hour during the test; the row's
        // text is the failure message.
        assertTrue(CheckTest.text(row, R.id.txtFeedInfo), CheckTest.text(row, R.id.txtFeedInfo).matches("\\d{4}-\\d\\d-\\d\\d 2[01]:\\d\\d:\\d\\d"));
        // The server keeps the raw HTML; only the row renders it.
        assertEquals("<h2>Winter series</h2><p>Crew <b>Makani</b> won</p>", feeds().get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(2, feeds().get(0).getAsJsonObject().get("postTypeId").getAsInt());

        // The member's own post opens for editing.
        click(rows(main).getLayoutManager().findViewByPosition(0));
        AddFeedFragment edit = addScreen(main);
        // The same screen serves editing, recognised by its button label and by fields filled from
        // the post.
        assertEquals("Update Post", CheckTest.text(edit.getView(), R.id.btnSubmitFeed));
        assertEquals("Regatta", CheckTest.text(edit.getView(), R.id.edtPostTitle));
        assertEquals("General", CheckTest.text(edit.getView(), R.id.edtType));
        type(edit, R.id.edtPostTitle, "Regatta moved");
        click(edit.getView().findViewById(R.id.btnSubmitFeed));
        waitFor(() -> "Post updated successfully".equals(dialogText(main)));
        waitFor(() -> feedTab(main) != null && "Regatta moved".equals(rowTitle(main, 0)));
        // Still three posts: the update changes the post in place instead of adding one.
        assertEquals(3, feeds().size());

        click(rows(main).getLayoutManager().findViewByPosition(0));
        // Opening the post again gives a fresh add screen, whose delete icon removes the post.
        click(addScreen(main).getView().findViewById(R.id.imgDelete));
        waitFor(() -> "Post deleted".equals(dialogText(main)));
        waitFor(() -> feedTab(main) != null && rows(main).getAdapter().getItemCount() == 2);
        assertEquals("Tennis ladder", rowTitle(main, 0));
    }

    @Test
    public void emptyTitleIsRefusedBeforeAnyRequest() {
        MainActivity main = openFeed(2);
        click(feedTab(main).getView().findViewById(R.id.btnAddFeed));
        AddFeedFragment add = addScreen(main);
        type(add, R.id.edtDescription, "No title here.");
        click(add.getView().findViewById(R.id.btnSubmitFeed));
        // Waits only for some message, then checks it is the enter-title text. The server still
        // has two posts and the add screen stays on top, so the check ran before any request.
        waitFor(() -> dialogText(main) != null);
        assertEquals(main.getString(R.string.enter_title), dialogText(main));
        assertEquals(2, feeds().size());
        assertSame(add, top(main));
    }

    /** 1009 from the home page: title, HTML body from a file, attachments (a tap writes and opens one), other links and rights, pdf links. */
    @Test
    public void announcementShowsBodyAndAttachments() throws Exception {
        MainActivity main = signIn();
        JsonObject feed = new JsonObject(), attachment = new JsonObject();
        feed.addProperty("title", "Pool closed");
        feed.addProperty("content", "<p>The pool is closed on Monday.</p>");
        attachment.addProperty("fileName", "notice.txt");
        attachment.addProperty("content", "SGVsbG8=");
        feed.add("attachments", new JsonArray());
        feed.getAsJsonArray("attachments").add(attachment);
        // CheckTest.homePage gives the home web page; bridge sends it action 1009 with the post as
        // its data.
        bridge(CheckTest.homePage(main), 1009, feed);
        waitFor(() -> top(main) instanceof AnnouncementDetailsFragment && top(main).getView() != null);
        View page = top(main).getView();
        // The title is looked up from the decor view because the top bar belongs to the activity,
        // not to the announcement's view.
        assertEquals("Pool closed", CheckTest.text(main.getWindow().getDecorView(), R.id.titleTopBar));
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(new String(Files.readAllBytes(Paths.get(url.substring(7)))).contains("<p>The pool is closed on Monday.</p>"));
        RecyclerView list = laidOut(page.findViewById(R.id.listHorizontalLocations));
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtAttachments).getVisibility());
        // Laying the attachment list out creates its first item, whose icon is tapped.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgLocationUrl));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getData().toString(), opened.getData().toString().endsWith("notice.txt"));

        // A link to another site opens outside; a page's camera request is refused.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.club.test/pool"));
        assertEquals("https://news.club.test/pool", shadowOf(main).getNextStartedActivity().getDataString());
        // The WebView itself stays on the announcement URL after the override.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String[] answer = new String[1];
        // An anonymous PermissionRequest from the page's own origin, asking for video capture,
        // records whether it is granted or denied; idling afterwards lets a posted answer arrive.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(url); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer[0] = "granted"; }
            public void deny() { answer[0] = "denied"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied", answer[0]);

        // A pdf link on the test server itself: the override returns true and the WebView is
        // hidden. The file is then saved under clubNow in the app's files directory, and a viewer
        // gets a content URI from the file provider.
        String pdf = "http://127.0.0.1:" + server.getPort() + "/web/pages/menu.pdf";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        waitFor(() -> web.getVisibility() == View.GONE);
        assertTrue(new File(main.getFilesDir(), "clubNow/menu.pdf").exists());
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.normevo.outrigger.fileprovider/files/clubNow/menu.pdf", viewer.getDataString());
    }
}
