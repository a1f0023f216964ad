/*
 * Robolectric tests of WebPageFragment against the stub club server, with PostingWebView in place
 * of the shadow web view so that a POST load can be seen. Pages are opened by bridge action 1014
 * from the home page with a copy of a seed menu item. The fragment's WebViewClient and
 * WebChromeClient callbacks are then called by hand. Results are read from the shadow web view,
 * from the intents the activity started, and from the requests ClubServer stored under
 * pageRequests.
 */
package com.normevo.outrigger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normevo.outrigger.dialogs.GenericConfirmationDialog;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.newdesign.activities.MainActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** WebPageFragment: pages load with their parameters and headers; link rules; a page that is down; events to the page. */
@Config(shadows = WebPageTest.PostingWebView.class)
public class WebPageTest extends AppTest {

    /** ShadowWebView passes postUrl to a provider that does nothing; this one records it. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both stay null until the page POSTs, which is why tests wait on postedUrl.
         */
        String postedUrl, postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is kept as text so that the form encoding can be compared directly, e.g.
            // note=a+b%26c.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    static String page(String name) {
        // Derives any server URL from the seed's home page URL. If that URL ends in pages/home,
        // page("pages/dining") gives the same base with pages/dining, and
        // page("document/rules.pdf") gives a path outside pages/.
        return server.state().getAsJsonObject("settings").get("homePageUrl").getAsString().replace("pages/home", name);
    }

    /** A copy of the seed's menu item 200 (Dining). */
    static JsonObject dining() {
        // Returns a deep copy, so a test may add parameters, headers or a method without changing
        // the menu the server serves; the result is null if item 200 is absent.
        for (JsonElement item : server.state().getAsJsonArray("sideMenuItems"))
            if (item.getAsJsonObject().get("appMenuItemId").getAsInt() == 200) return item.getAsJsonObject().deepCopy();
        return null;
    }

    static Fragment homePage(MainActivity main) {
        // The home page is the child tagged WebPageFragment0 of the first entry in the activity's
        // listFragments.
        return main.listFragments.get(0).getChildFragmentManager().findFragmentByTag("WebPageFragment0");
    }

    static WebView webView(Fragment page) {
        return page.getView().findViewById(R.id.webView);
    }

    /** The left menu page picks the item (bridge action 1014); returns the page it opens. */
    static WebPageFragment open(MainActivity main, JsonObject item) {
        // The bridge message goes to the home page, so open first waits for that page to load. The
        // second wait ends once the opened page is on top with its view created.
        waitFor(() -> webOf(homePage(main)).getLastLoadedUrl() != null);
        bridge(homePage(main), 1014, item);
        waitFor(() -> top(main) instanceof WebPageFragment && top(main).getView() != null);
        return (WebPageFragment) top(main);
    }

    /** The web view's own POST of the page, as WebViewClient.shouldInterceptRequest gets it. */
    static WebResourceRequest post(String url) {
        // Only the URL, the POST method and main-frame status are given, and the request headers
        // are empty, so any headers on the re-sent request come from the app.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void pagesLoadWithTheirParametersAndHeaders() {
        MainActivity main = signIn();
        waitFor(() -> webOf(homePage(main)).getLastLoadedUrl() != null);
        assertEquals(page("pages/home"), webOf(homePage(main)).getLastLoadedUrl());
        assertEquals(Map.of("X-Club-App", "outrigger"), webOf(homePage(main)).getLastAdditionalHttpHeaders());

        JsonObject item = dining(), webPage = item.getAsJsonObject("webPage");
        webPage.add("pageParameterKeyValue", JsonParser.parseString("[{key: 'note', value: 'a b&c'}]"));
        webPage.add("pageHeaderKeyValue", JsonParser.parseString("[{key: 'X-Page', value: 'dining'}]"));
        WebPageFragment posted = open(main, item);
        PostingWebView web = (PostingWebView) webOf(posted);
        waitFor(() -> web.postedUrl != null);
        assertEquals(page("pages/dining"), web.postedUrl);
        // The value "a b&c" is form-encoded as note=a+b%26c: the space becomes + and & becomes
        // %26, so the value cannot split into a second field.
        assertEquals("note=a+b%26c", web.postedData);

        // The web view's POST goes out again with the headers (the login page left a session cookie).
        CookieManager.getInstance().setCookie(web.postedUrl, "JSESSIONID=1");
        // A non-null response means the app fetched the page itself, and the newest pageRequests
        // entry shows what it sent. ClubServer lowercases header names, hence x-club-app and
        // x-page.
        assertNotNull(web.getWebViewClient().shouldInterceptRequest(webView(posted), post(web.postedUrl)));
        JsonArray requests = server.state().getAsJsonArray("pageRequests");
        JsonObject sent = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("POST", sent.get("method").getAsString());
        assertEquals("note=a b&c", URLDecoder.decode(sent.get("body").getAsString(), StandardCharsets.UTF_8));
        JsonObject headers = sent.getAsJsonObject("headers");
        assertEquals("outrigger", headers.get("x-club-app").getAsString());
        assertEquals("dining", headers.get("x-page").getAsString());
        assertEquals("com.normevo.outrigger", headers.get("x-requested-with").getAsString());

        // methodType 2 on the same item switches the page to GET. The parameters move into the
        // query string, and both headers go with loadUrl.
        webPage.addProperty("methodType", 2);
        ShadowWebView get = webOf(open(main, item));
        waitFor(() -> get.getLastLoadedUrl() != null);
        assertEquals(page("pages/dining?note=a+b%26c"), get.getLastLoadedUrl());
        assertEquals(Map.of("X-Club-App", "outrigger", "X-Page", "dining"), get.getLastAdditionalHttpHeaders());
    }

    @Test
    public void linkRules() {
        MainActivity main = signIn();
        WebPageFragment page = open(main, dining());
        waitFor(() -> webOf(page).getLastLoadedUrl() != null);
        WebViewClient client = webOf(page).getWebViewClient();

        // mailto and tel links are taken over and handed on as SENDTO and DIAL intents carrying
        // the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "mailto:office@club.test"));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:office@club.test", mail.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "tel:555-0100"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());

        // A data: URL is swallowed: the call returns true, but the web view keeps the dining page
        // and no activity starts. A page on the same server, such as golf, is loaded in place.
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "data:text/html,<script>onresize=function(){parent.postMessage(0,'*')}</script>"));
        assertEquals(page("pages/dining"), webOf(page).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView(page), page("pages/golf")));
        assertEquals(page("pages/golf"), webOf(page).getLastLoadedUrl());
    }

    /** A page gets the location once the app may use it and no plain-HTTP content; closed, it leaves no download receiver or pending reload behind. */
    @Test
    public void pageRightsAndWhatAClosedPageLeavesBehind() {
        MainActivity main = signIn();
        // The receiver count is taken before the page opens; after the page closes, the count must
        // be back at this baseline.
        int receivers = shadowOf(main.getApplication()).getRegisteredReceivers().size();
        WebPageFragment page = open(main, dining());
        waitFor(() -> webOf(page).getLastLoadedUrl() != null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean[] allowed = new boolean[1];
        // The callback records the allow flag, which must be true once the location permission is
        // granted.
        webOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(page("pages/dining"), (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);

        // A reload is requested just before back closes the page. Idling one second lets delayed
        // work run, so the checks come after any pending reload would have fired.
        page.webViewReload();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.listFragments.contains(page));
        assertEquals(receivers, shadowOf(main.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void aDocumentThatFailsToLoadOpensInAViewer() {
        MainActivity main = signIn();
        WebPageFragment page = open(main, dining());
        waitFor(() -> webOf(page).getLastLoadedUrl() != null);
        String document = page("document/rules.pdf");
        // The POST helper only serves as the failed main-frame request for the document URL. An
        // unsupported-scheme error must then open that URL outside the app with ACTION_VIEW.
        webOf(page).getWebViewClient().onReceivedError(webView(page), post(document), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_UNSUPPORTED_SCHEME; }
            public CharSequence getDescription() { return "download"; }
        });
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(document, viewer.getDataString());
    }

    @Test
    public void aPageThatIsDownShowsTheErrorAndGoesBack() {
        MainActivity main = signIn();
        JsonObject item = dining();
        item.getAsJsonObject("webPage").addProperty("url", page("closed/dining")); // the server answers 404
        WebPageFragment page = open(main, item);
        DialogFragment[] dialog = new DialogFragment[1];
        // The lambda stores the dialog in a one-element array because it cannot assign a local;
        // the dialog is found by its simple class name as tag.
        waitFor(() -> (dialog[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(GenericConfirmationDialog.class.getSimpleName())) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isServerDown);
        assertNull(webOf(page).getLastLoadedUrl());
        // Confirming with OK closes the page, which then leaves listFragments.
        dialog[0].getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.listFragments.contains(page));
    }

    @Test
    public void finishedPagesGetTheirEvents() {
        MainActivity main = signIn();
        Fragment home = homePage(main);
        waitFor(() -> webOf(home).getLastLoadedUrl() != null);
        View loading = home.getView().findViewById(R.id.img_web_loading);
        assertEquals("shown while the page loads", View.VISIBLE, loading.getVisibility());
        webOf(home).getWebChromeClient().onProgressChanged(webView(home), 100);
        // Progress 100 hides the loading image.
        assertEquals(View.GONE, loading.getVisibility());
        webOf(home).getWebViewClient().onPageFinished(webView(home), page("pages/home"));
        // Right after onPageFinished the extra pages are not yet placed; they appear only after
        // the looper has run for two seconds, so their creation is delayed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("WebPageFragment3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 5555: the home page has loaded, so the glances and menu pages are placed ahead of use.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("WebPageFragment3"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("WebPageFragment4"));

        bridge(home, 1008, null);
        // Action 1008 opens the notifications page; the wait lasts until its web view has loaded a
        // URL.
        waitFor(() -> top(main) instanceof WebPageFragment && top(main).getView() != null && webOf(top(main)).getLastLoadedUrl() != null);
        Fragment notifications = top(main);
        webOf(notifications).getWebViewClient().onPageFinished(webView(notifications), page("pages/notifications"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 2002 goes to the page as one quoted JavaScript string holding the JSON.
        String script = webOf(notifications).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:invokeActionFromApp(\"{"));
        String quoted = script.substring("javascript:invokeActionFromApp(".length(), script.length() - 1);
        assertEquals(2002, JsonParser.parseString(JsonParser.parseString(quoted).getAsString()).getAsJsonObject().get("actionType").getAsInt());
    }
}
