/*
 * Shows one configured web page inside a WebView and connects it to the native app. The page
 * description arrives as SideMenuItem JSON in the "webview" argument. onViewCreated parses it and
 * calls handlePage, which calls loadData (after an availability check under CLUBNOW_30) to
 * configure the WebView, attach its clients and the JavaScript bridge, and start the first GET or
 * POST through loadViews. An anonymous WebViewClient, the local CustomChromeClient, a download
 * listener and the onComplete receiver then handle navigation, errors, permissions, file choosing,
 * full-screen video and downloads. Native events go into the page as Gson-encoded Response objects
 * through WebAppInterface, and lifecycle callbacks tear the WebView down and release the receiver
 * registered in onCreate.
 */
package com.normevo.outrigger.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.normevo.outrigger.R;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnPermissionsCallBack;
import com.normevo.outrigger.callbacks.OnReceivedCallBack;
import com.normevo.outrigger.clubnow3.utils.Constants;
import com.normevo.outrigger.customviews.CustomTopBar;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.appconfigurations.AppConfigurationManager;
import com.normevo.outrigger.dao.notification.NotificationManagerNS;
import com.normevo.outrigger.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.outrigger.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dao.sidemenuitem.WebPage;
import com.normevo.outrigger.dialogs.ConfirmationDialog;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.ActionBiometric;
import com.normevo.outrigger.model.ActionNotification;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.utils.NetworkUtils;
import com.normevo.outrigger.utils.PdfUtils;
import com.normevo.outrigger.utils.PermissionUtil;
import com.normevo.outrigger.utils.ResponseHelper;
import com.normevo.outrigger.utils.Utilities;
import com.normevo.outrigger.utils.WebAppInterface;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.JavaNetCookieJar;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implements OnPermissionsCallBack so that permission results requested through the activity come
 * back to onPermissionsGranted. Implements OnReceivedCallBack so that onReceived can react to
 * request code 1040.
 */
public class WebPageFragment extends BaseFragment implements View.OnClickListener, OnPermissionsCallBack, OnReceivedCallBack {

    /**
     * These views are bound by ButterKnife in onCreateView and stay null until then, so every
     * method that touches them must run after binding.
     */
    @BindView(R.id.navigateBack)
    ImageView navigateBack;
    @BindView(R.id.navigateForward)
    ImageView navigateForward;
    @BindView(R.id.relWpNavigation)
    RelativeLayout relWpNavigation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.img_web_loading)
    ImageView loadingImageView;
    /**
     * Read from prefHelper in onCreate. Most branches in this class compare its
     * getClubNowVersion() with CLUBNOW_30 to choose between two behaviours.
     */
    SettingsConfiguration settingsConfiguration;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Root view kept from onCreateView. resolveLink uses its context to start external activities.
     */
    View view;
    private final String FALL_BACK_URL = "browser_fallback_url";
    /**
     * When a POSTed page finishes on a URL containing this path, onPageFinished retries the same
     * parameters as a GET query.
     */
    private final String FALL_BACK_LOGIN = "web/pages/login";
    private final String INTENT = "intent://";
    private SideMenuItem sideMenuItem;
    /**
     * Encoded form string built by getPostData in loadViews. onPageFinished retries with GET only
     * while this is non-null.
     */
    private String data;
    private final String TYPE_PDF = "pdf";
    private final String TYPE_EMAIL = "mailto:";
    private final String TYPE_NUMBER = "tel:";
    private final String TYPE_DOCUMENT = "document";
    private final String TYPE_WHATSAPP = "whatsapp://";
    /**
     * True makes loadViews POST the parameters. loadData sets it false for method type 2, and the
     * login fallback in onPageFinished sets it false; nothing here sets it back to true.
     */
    private boolean loadPost = true;
    /**
     * Both are -1, the value of LayoutParams.MATCH_PARENT, so the full-screen video view fills the
     * whole decor view.
     */
    private final int CUSTOM_WIDTH = -1;
    private final int CUSTOM_HEIGHT = -1;
    private final String typeErrorJpg = "jpg";
    private final String typeErrorPng = "png";
    /**
     * Header added to every proxied request with the app's package name as its value.
     */
    private final String HEADER_X_REQUEST_WITH = "x-requested-with";
    /**
     * Cleared just before the first proxied request in shouldInterceptRequest and never reset, so
     * at most one request per fragment instance goes through OkHttp.
     */
    private boolean allowAgain = true;
    /**
     * Compared with Integer.equals against WebPage.getMethodType(), so a method type of 2 selects
     * GET loading in loadViews.
     */
    private final Integer METHOD_TYPE_GET = 2;
    private WebAppInterface webAppInterface;
    private Uri mCapturedImageURI = null;
    /**
     * Exact URLs that shouldOverrideUrlLoading swallows without loading. Filled once by
     * initRestrictUrlList.
     */
    private ArrayList<String> restrictUrls = new ArrayList<>();
    /**
     * Substrings that send a link to the maps app instead of the WebView. Filled once by
     * initGoogleMapUrlList.
     */
    private ArrayList<String> googleMapUrls = new ArrayList<>();
    /**
     * Assigned as a side effect of validateUrlRequest, holding the current item's page
     * description.
     */
    private WebPage webPage;
    /**
     * onPaymentSuccess looks for this text in the page body. The next constant is the URL fragment
     * that turns that check on.
     */
    private final String PAYMENT_SUCCESS_MESSAGE = "Signed";
    private final String MEMBER_SIGNATURE_WEBVIEW = "memberViewScreen";
    /**
     * Blinking placeholder started in onViewCreated. It is cleared when progress reaches 100 or
     * when the CLUBNOW_30 availability check fails.
     */
    private Animation blinkAnimation;
    private AppConfigurationManager appConfigurationManager;

    public SideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    public void setSideMenuItem(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * Private twin of the public setter, used when onViewCreated parses the argument JSON.
     */
    private void setSideMenu(SideMenuItem sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    /**
     * Returns a bare instance. Callers must still supply the "webview" JSON argument, because
     * onViewCreated reads it through getArguments() and nothing else sets the page.
     */
    public static BaseFragment newInstance() {
        return new WebPageFragment();
    }

    /**
     * Registers onComplete for download-completion broadcasts for the whole fragment lifetime;
     * onDestroy unregisters it. The restrict and map URL lists are filled here once. Any exception
     * is logged and leaves the later fields unset.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            settingsConfiguration = prefHelper.getSettingsConfiguration();
            initRestrictUrlList();
            initGoogleMapUrlList();
            // listens for finished downloads started from the web view
            if (Build.VERSION.SDK_INT >= 34 && getMainActivity().getApplicationInfo().targetSdkVersion >= 34) {
                // Both branches pass an explicit export flag. The choice depends on both the
                // device API level and the app's target SDK being at least 34.
                getMainActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            } else {
                getMainActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);
            }
            // The configuration manager is created here. It stays null if anything earlier in this
            // block throws.
            appConfigurationManager = new AppConfigurationManager(getActivity());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Outside CLUBNOW_30 the activity may rotate freely while this page is shown; onDestroyView
     * restores user portrait. A failure while reading settings is only logged, and the layout is
     * still inflated and bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        view = inflater.inflate(R.layout.webpage_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private static final int INPUT_FILE_REQUEST_CODE = 1;

    /**
     * Starts the loading animation, parses the page description, decides whether the back/forward
     * bar is visible, installs the scroll listener and hands off to handlePage. Everything runs
     * inside one try, so a failure at any step skips the steps after it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink_animation);
            loadingImageView.startAnimation(blinkAnimation);


            // The page description travels as JSON. If parsing yields null, the navigation bar is
            // hidden by the else branch below.
            String webViewJson = getArguments().getString("webview");
            // gson is an inherited field that may not have been created yet, so it is built on
            // demand here and reused later by the event builders.
            if (gson == null) {
                gson = new Gson();
            }
            setSideMenu(gson.fromJson(webViewJson, SideMenuItem.class));
            // The back/forward bar starts visible only for non-CLUBNOW_30 pages that keep links
            // inside this WebView. Pages that open links in a new window, or whose item overrides
            // to do so, start with it hidden.
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null && settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow() || getSideMenuItem().isOverrideOpenNewWindow()) {
                    relWpNavigation.setVisibility(View.GONE);
                } else {
                    relWpNavigation.setVisibility(View.VISIBLE);
                }

            } else {
                relWpNavigation.setVisibility(View.GONE);
            }

            // Reports a direction change only once per switch and only for moves larger than
            // SCROLL_THRESHOLD (20 px). Example: scrollY 300 after 270 gives a diff of 30, so
            // onScrollDown fires once and isScrollingDown becomes true. A following diff of 10 is
            // ignored, and a diff of -25 fires onScrollUp.
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                int diff = scrollY - oldScrollY;

                if (Math.abs(diff) > SCROLL_THRESHOLD) {
                    if (diff > 0 && !isScrollingDown) {
                        isScrollingDown = true;
                        if (scrollListener != null) scrollListener.onScrollDown();
                    } else if (diff < 0 && isScrollingDown) {
                        isScrollingDown = false;
                        if (scrollListener != null) scrollListener.onScrollUp();
                    }
                }
            });
            // Page loading starts only after the bar and listener are in place.
            handlePage();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Adds a style that turns off text selection and the long-press callout on every element.
     * onPageFinished calls it only for CLUBNOW_30, so it is applied again to each new document.
     */
    private void disableCopyPasteScript() {
        try {
            String script = "var style = document.createElement('style');\n" +
                    "style.innerHTML = `* { -webkit-user-select: none; -webkit-touch-callout: none; }`;\n" +
                    "document.head.appendChild(style);\n";

            webView.evaluateJavascript(script, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * With zoom enabled, every existing viewport meta is removed first, one allowing up to 5x is
     * added, and touch-action is forced back to auto. With zoom disabled, a fixed-scale viewport
     * is appended without removing earlier ones. Both scripts run against the document that has
     * just finished loading.
     */
    private void enableDisableZoomScript() {
        try {
            String script;
            if (getSideMenuItem().getWebPage().isEnableZoom()) {
                script = "(function() {" +
                        " document.querySelectorAll('meta[name=viewport]').forEach(m => m.remove());" +
                        "var meta = document.createElement('meta');" +
                        "meta.name = 'viewport';" +
                        "meta.content = 'width=device-width, initial-scale=1, maximum-scale=5, user-scalable=yes';" +
                        "document.head.appendChild(meta);" +
                        "var s = document.createElement('style');" +
                        "s.textContent = 'html, body { touch-action: auto !important; }';" +
                        "document.head.appendChild(s);" +
                        "})();";
            } else {
                script = "var meta = document.createElement('meta');\n" +
                        "meta.name = 'viewport';\n" +
                        "meta.content = 'width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no';\n" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);\n";
            }
            webView.evaluateJavascript(script, null);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Starts the load for the current page. Without stored parameters it is a plain GET with the
     * headers from getPageHeaders. With parameters it merges run-time values, encodes them with
     * getPostData, and then either posts them or appends them as a query string, depending on
     * loadPost.
     */
    private void loadViews() {
        try {
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
                if (getSideMenuItem().getWebPage().getPageParameterKeyValue() == null || getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                    webView.loadUrl(getSideMenuItem().getWebPage().getUrl(), getPageHeaders(getSideMenuItem().getWebPage()));
                } else {
                    if (getRunTimeParameters() != null && !getRunTimeParameters().isEmpty()) {
                        // Each run-time parameter replaces any stored parameter with the same key
                        // before it is added. Calling loadViews again, as the login fallback does,
                        // therefore does not duplicate keys. This changes the stored WebPage's
                        // list in place.
                        for (Map.Entry<String, String> entry : getRunTimeParameters().entrySet()) {
                            PageParameterKeyValue keyPair = new PageParameterKeyValue(entry.getKey(), entry.getValue());
                            getSideMenuItem().getWebPage().getPageParameterKeyValue().removeIf(p -> entry.getKey().equals(p.getKey()));
                            getSideMenuItem().getWebPage().getPageParameterKeyValue().add(keyPair);
                        }
                    }
                    data = getPostData(getSideMenuItem().getWebPage().getPageParameterKeyValue());
                    try {
                        if (loadPost) {
                            // postUrl has no header parameter, so the page headers used on GET
                            // loads are not sent with this request.
                            webView.postUrl(getSideMenuItem().getWebPage().getUrl(), data.getBytes("UTF-8"));
                        } else {
                            String url = getSideMenuItem().getWebPage().getUrl();
                            if (url != null && data != null) {
                                String getUrl = url + "?" + data;
                                webView.loadUrl(getUrl, getPageHeaders(getSideMenuItem().getWebPage()));
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        if (e.getMessage() != null) {
                            Utilities.log(WebPageFragment.class.getSimpleName(), e.getMessage());
                        }

                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hiding the fragment releases the activity slot without popping this fragment; onPause passes
     * true instead, which also pops it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unblockActivitySlot(false);
        }
    }

    /**
     * Colours the navigation bar, its two icons, the divider and the progress bar from the current
     * theme. manageNavigation later recolours the icons to show whether they are enabled.
     */
    @Override
    protected void applyFragmentTheme() {
        themeManager.applySecondaryColor(relWpNavigation);
        themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyDividerColor(viewDivider);
        themeManager.setProgressbarColor(getActivity(), progressBar, theme.getPalette().getDividerColor().getColorCode());
    }

    /**
     * Merges headers in two layers: the configuration-wide headers first, then the page's own
     * headers, which overwrite matching keys but are skipped when the key or value is empty.
     * Example: config {A:1} and page {A:2, B:""} give {A:2}. Returns null when the config headers
     * are absent (even if the page has its own), when the merged map is empty, or on exception.
     */
    private Map<String, String> getPageHeaders(WebPage webPage) {
        try {
            if (settingsConfiguration != null && settingsConfiguration.getClubNowHeaders() != null) {
                ArrayList<PageHeaderKeyValue> list = settingsConfiguration.getClubNowHeaders();
                Map<String, String> headersMap = new HashMap<>();
                if (list != null && !list.isEmpty()) {
                    for (PageHeaderKeyValue header : list) {
                        headersMap.put(header.getKey(), header.getValue());
                    }
                }
                if (webPage.getPageHeaderKeyValue() != null && !webPage.getPageHeaderKeyValue().isEmpty()) {
                    for (PageHeaderKeyValue header : webPage.getPageHeaderKeyValue()) {
                        if (!header.getKey().isEmpty() && !header.getValue().isEmpty()) {
                            headersMap.put(header.getKey(), header.getValue());
                        }
                    }
                }
                if (!headersMap.isEmpty()) {
                    return headersMap;
                }
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Utilities.log(WebPageFragment.class.getSimpleName(), e.getMessage());
            }
        }
        return null;
    }

    /**
     * Plain list-to-map conversion used for link navigation. Later duplicate keys win. It never
     * returns null: an absent or empty list gives an empty map.
     */
    private Map<String, String> getPageHeaders(ArrayList<PageHeaderKeyValue> pageHeaders) {
        if (pageHeaders != null && !pageHeaders.isEmpty()) {
            Map<String, String> headersMap = new HashMap<>();
            for (PageHeaderKeyValue pageHeader : pageHeaders) {
                headersMap.put(pageHeader.getKey(), pageHeader.getValue());
            }
            if (!headersMap.isEmpty()) {
                return headersMap;
            }
        }
        return new HashMap<>();
    }

    /**
     * Opens a failed document URL in the PDF viewer instead of the WebView, passing the page's
     * caching flag. The parameters are copied into a new list, so later changes to the stored list
     * by loadViews do not reach the viewer's item.
     */
    private void loadPdfPage(WebPage webPage, String url) {
        try {
            SideMenuItem sideMenuItem = new SideMenuItem();
            WebPage tempPage = new WebPage();
            sideMenuItem.setAppMenuItemName(sideMenuItem.getAppMenuItemName());
            tempPage.setUrl(url);
            if (webPage.getPageParameterKeyValue() != null) {
                ArrayList<PageParameterKeyValue> pageParameters = new ArrayList<>();
                pageParameters.addAll(webPage.getPageParameterKeyValue());
                tempPage.setPageParameterKeyValue(pageParameters);
            }
            sideMenuItem.setWebPage(tempPage);
            PdfUtils.getInstance().openPdf(getContext(), null, webPage.isEnableCaching(), sideMenuItem);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Configures the WebView, then attaches the bridge, the WebViewClient and the key listener,
     * and calls loadViews. The chrome client and download listener are attached after the try
     * block, so they are set even when the page data is missing and only the info dialog is shown.
     * onPermissionsGranted also calls this method again to reload after a grant.
     */
    private void loadData() {
        try {
            showLoader();
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setAllowContentAccess(true);
                webView.getSettings().setAllowFileAccess(true);
                // Built-in zoom controls are off for AI menu items.
                webView.getSettings().setBuiltInZoomControls(!getSideMenuItem().isAiMenu());
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                webView.getSettings().setGeolocationEnabled(true);
                // Exposes the bridge to page scripts as window.Android. The session script
                // injected by timeoutSessionScript calls onSessionExpired on it, and
                // clearAndRemoveWebView removes it by the same name.
                webAppInterface = new WebAppInterface(getMainActivity(), getMainActivity(), webView, settingsConfiguration, this);
                webView.addJavascriptInterface(webAppInterface, "Android");
                // Cookies from earlier pages are dropped before loading, so the page starts
                // without an existing web session. This is skipped for deep-link pages and for
                // CLUBNOW_30.
                if (!getSideMenuItem().getWebPage().isDeepLink() && settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                    CookieManager.getInstance().removeAllCookies(null);
                }

                // With multiple windows on, target=_blank links reach
                // CustomChromeClient.onCreateWindow. Otherwise the back/forward bar is brought in
                // line with the current history now.
                if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                    webView.getSettings().setSupportMultipleWindows(true);
                } else {
                    manageNavigation();
                }
                if (getSideMenuItem().getWebPage().getMethodType() != null && getSideMenuItem().getWebPage().getMethodType().equals(METHOD_TYPE_GET)) {
                    loadPost = false;
                }
                // The cache is used only after an earlier load has set the session flag in
                // preferences. The first load always goes to the network and sets that flag.
                if (getSideMenuItem().getWebPage().isEnableCaching() && prefHelper.getWebViewSessionLoaded()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    prefHelper.putWebViewSessionLoaded();
                }
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {

                    }

                    // Runs the post-load steps in order: the login-fallback retry, the payment
                    // check, the navigation bar, the loader, pull-to-refresh injection, a delayed
                    // native event, and, for CLUBNOW_30 only, the session, copy-paste and zoom
                    // scripts.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        try {

                            // When a POSTed page lands on the login fallback path, the WebView is
                            // blanked and the same parameters are re-sent as a GET query. loadPost
                            // becomes false, so this retry happens at most once per fragment.
                            if (url.contains(FALL_BACK_LOGIN) && data != null && loadPost) {
                                clearWebView();
                                loadPost = false;
                                loadViews();
                            }
                            onPaymentSuccess(url);
                            manageNavigation();
                            hideLoader();
                            String path = Utilities.getPathFromUrl(url);
                            String loginPath = Utilities.getPathFromUrl(settingsConfiguration.getLoginPageUrl());
                            String homePath = Utilities.getPathFromUrl(settingsConfiguration.getHomePageUrl());
                            String glancePath = Utilities.getPathFromUrl(settingsConfiguration.getGlancesPageUrl());
                            String leftPath = Utilities.getPathFromUrl(settingsConfiguration.getLeftPageUrl());
                            // Pull-to-refresh is injected on every page except those whose path
                            // exactly equals the login, home, glances or left page path from
                            // settings.
                            if (settingsConfiguration.isPullToRefresh() && !path.equals(loginPath) && !path.equals(homePath) && !path.equals(glancePath) && !path.equals(leftPath)) {
                                injectPullToRefreshScript();
                            }
                            Handler handler = new Handler();
                            // Two seconds after the page finishes, the path captured above selects
                            // one event: biometric support on the login page, notification status
                            // on the notification page, or the home-loaded action on the home
                            // page. The checks use contains and stop at the first match. The
                            // biometric payload is null when the user is not eligible.
                            handler.postDelayed(() -> {
                                if (settingsConfiguration != null) {
                                    String loginPageUrl = Utilities.getPathFromUrl(settingsConfiguration.getLoginPageUrl());
                                    String notificationPageUrl = Utilities.getPathFromUrl(settingsConfiguration.getNotificationPageUrl());
                                    if (Utilities.notNullOrEmpty(path)) {
                                        if (path.contains(loginPageUrl)) {
                                            webAppInterface.sendEventToWebView(getBiometricSupport(), webView);
                                        } else if (path.contains(notificationPageUrl)) {
                                            webAppInterface.sendEventToWebView(getNotificationAction(), webView);
                                        } else if (path.contains(homePath)) {
                                            homeLoaded();
                                        }
                                    }
                                }
                            }, 2000);
                            // Every CLUBNOW_30 page finish starts a new session watcher in the new
                            // document and resets the static sessionExpired flag 20 seconds later.
                            if (settingsConfiguration != null && settingsConfiguration.getClubNowVersion() == SettingsConfiguration.CLUBNOW_30) {
                                timeoutSessionScript();
                                Handler timeOutHandler = new Handler();
                                timeOutHandler.postDelayed(() -> {
                                    Constants.sessionExpired = false;
                                }, 20000);
                                disableCopyPasteScript();
                                enableDisableZoomScript();

                            }

                        } catch (Exception e) {
                            Utilities.log(e);
                        }

                    }

                    // Always returns true, so the WebView never follows a link on its own; each
                    // branch swallows the link, hands it to another app, or reloads it with
                    // view.loadUrl. The page-header check comes before all the others, so on pages
                    // with their own headers every link, including mail, phone and map links, is
                    // loaded in the WebView with those headers.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url != null) {
                            try {
                                if (isUrlInRestrictList(restrictUrls, url)) {
                                    return true;
                                } else if (getSideMenuItem().getWebPage().getPageHeaderKeyValue() != null && !getSideMenuItem().getWebPage().getPageHeaderKeyValue().isEmpty()) {
                                    view.loadUrl(url, getPageHeaders(getSideMenuItem().getWebPage().getPageHeaderKeyValue()));
                                    return true;
                                } else if (getUrlResolveMethod(url)) {
                                    if (url.contains(TYPE_EMAIL)) {
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                        startActivity(intent);
                                        return true;
                                    } else if (url.contains(TYPE_NUMBER)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                        startActivity(intent);
                                        return true;
                                    } else {
                                        // PDF and document links stay in the WebView, where the
                                        // download listener or onReceivedError can pick them up.
                                        view.loadUrl(url);
                                        return true;
                                    }
                                } else if (isGoogleMapUrl(url)) {
                                    try {
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        mapIntent.setPackage("com.google.android.apps.maps"); // Google Maps package
                                        startActivity(mapIntent);
                                        return true;
                                    } catch (Exception e) {
                                        // fallback if the Maps app is not installed
                                        view.loadUrl(url);
                                        return true;
                                    }
                                } else if (getSideMenuItem().getWebPage().isOpenLinksInNewWindow()) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                    return true;
                                } else if (url.startsWith(INTENT)) {
                                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                    if (intent != null) {
                                        url = intent.getStringExtra(FALL_BACK_URL);
                                        if (url != null && !url.isEmpty()) {
                                            view.loadUrl(url);
                                            return true;
                                        }
                                    }
                                    return true;
                                } else {
                                    view.loadUrl(url);
                                    return true;
                                }
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                        // A null URL or any exception also returns true, so nothing loads in those
                        // cases.
                        return true;
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        try {
                            if (allowAgain && validateUrlRequest(request)) {
                                try {
                                    allowAgain = false;
                                    Utilities.log(WebPageFragment.class.getSimpleName(), request.getUrl().toString());
                                    OkHttpClient httpClient;
                                    // Outside CLUBNOW_30, the activity's coreCookieManager is
                                    // shared through JavaNetCookieJar. CLUBNOW_30 has no cookie
                                    // jar and copies the WebView's cookie string into a header
                                    // further down instead.
                                    if (settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                                        httpClient = new OkHttpClient().newBuilder()
                                                .addInterceptor(new HttpLoggingInterceptor()
                                                        .setLevel(HttpLoggingInterceptor.Level.BASIC))
                                                .cookieJar(new JavaNetCookieJar(getMainActivity().coreCookieManager)).build();
                                    } else {
                                        httpClient = new OkHttpClient().newBuilder()
                                                .addInterceptor(new HttpLoggingInterceptor()
                                                        .setLevel(HttpLoggingInterceptor.Level.BASIC)).build();
                                    }

                                    // WebResourceRequest does not expose the original POST body,
                                    // so the body is rebuilt from the page parameters. With no
                                    // parameters, no body is attached and OkHttp sends a GET.
                                    FormBody formBody = null;
                                    if (!getSideMenuItem().getWebPage().getPageParameterKeyValue().isEmpty()) {
                                        FormBody.Builder formBuilder = new FormBody.Builder();
                                        for (PageParameterKeyValue pageParameterKeyValueLocal : getSideMenuItem().getWebPage().getPageParameterKeyValue()) {
                                            formBuilder.add(pageParameterKeyValueLocal.getKey(), pageParameterKeyValueLocal.getValue());
                                        }
                                        formBody = formBuilder.build();
                                    }
                                    Request.Builder requestBuilder = new Request.Builder();
                                    requestBuilder.url(request.getUrl().toString());
                                    if (formBody != null) {
                                        requestBuilder.post(formBody);
                                    }
                                    // Headers are added in order: configured headers, then the
                                    // WebView's own request headers, then x-requested-with.
                                    // addHeader appends, so a name present in more than one source
                                    // is sent more than once.
                                    Map<String, String> headerList = getPageHeaders(getSideMenuItem().getWebPage());
                                    if (headerList != null && !headerList.isEmpty()) {
                                        for (Map.Entry<String, String> setHeader : headerList.entrySet()) {
                                            requestBuilder.addHeader(setHeader.getKey(), setHeader.getValue());
                                        }
                                    }
                                    if (request.getRequestHeaders() != null) {
                                        for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                                            requestBuilder.addHeader(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    requestBuilder.addHeader(HEADER_X_REQUEST_WITH, getMainActivity().getPackageName());
                                    if (settingsConfiguration.getClubNowVersion() == SettingsConfiguration.CLUBNOW_30) {
                                        CookieManager cookieManager = CookieManager.getInstance();
                                        String cookie = cookieManager.getCookie(request.getUrl().toString());
                                        requestBuilder.addHeader("cookie", cookie);
                                    }
                                    Request okRequest = requestBuilder.build();
                                    okhttp3.Response response = httpClient.newCall(okRequest).execute();
                                    okhttp3.MediaType type = response.body().contentType();
                                    // The MIME type is built from type and subtype only, and the
                                    // charset defaults to utf-8 when the response names none.
                                    // Example: "text/html; charset=ISO-8859-1" gives "text/html"
                                    // and "ISO-8859-1". The WebView then reads the body stream
                                    // itself.
                                    return new WebResourceResponse(type != null ? type.type() + "/" + type.subtype() : null, type != null && type.charset() != null ? type.charset().name() : "utf-8", response.body().byteStream());
                                } catch (Exception e) {
                                    // Returning null makes the WebView perform this request
                                    // itself.
                                    return null;
                                }
                            } else {
                                return super.shouldInterceptRequest(view, request);
                            }
                        } catch (Exception e) {
                            return super.shouldInterceptRequest(view, request);
                        }
                    }

                    // Shows the loader at the start of every navigation. onPageFinished,
                    // onReceivedError, onReceivedSslError and onProgressChanged at 100 hide it.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        showLoader();
                    }

                    // Routes a failed URL by its content: document URLs go to the PDF viewer, and
                    // mail, phone and WhatsApp links go to external apps after the WebView is
                    // blanked. Other failures only hide the loader.
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        hideLoader();
                        if (view != null && request != null && request.getUrl() != null) {
                            String url = request.getUrl().toString().toLowerCase();
                            // Example: ".../Document/Report.PDF" is lowercased, contains
                            // "document" and neither image type, so it opens in the PDF viewer
                            // unless getUrlResolvedFlippingBook accepts it.
                            // ".../document/photo.jpg" is left alone.
                            if (url.contains(TYPE_DOCUMENT) && !url.contains(typeErrorJpg) && !url.contains(typeErrorPng)
                                    && !Utilities.getUrlResolvedFlippingBook(url)) {
                                loadPdfPage(getSideMenuItem().getWebPage(), request.getUrl().toString());
                            } else if (url.contains(TYPE_EMAIL)) {
                                clearWebView();
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                startActivity(intent);
                            } else if (url.contains(TYPE_NUMBER)) {
                                clearWebView();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                startActivity(intent);
                            } else if (url.contains(TYPE_WHATSAPP)) {
                                clearWebView();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }
                    }

                    // The default WebViewClient behaviour in super cancels the load. Only the
                    // loader is hidden here.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        hideLoader();
                    }

                });
                // Always returns false, so key events, including back, are never consumed here and
                // reach the activity.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            WebView webView = (WebView) v;
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_BACK:
                                    if (webView.canGoBack()) {

                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });

                Log.i("WebPage:", "OnViewCreated");
                loadViews();
            } else {
                showInfoDialog("Data not found");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

        // Local WebChromeClient for this one WebView. It handles popup windows, geolocation and
        // media permissions, progress, full-screen video and file choosing. Its saved fields
        // belong to the single instance created below.
        class CustomChromeClient extends WebChromeClient {
            protected FrameLayout mFullscreenContainer;
            private View mCustomView;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;
            private CustomViewCallback mCustomViewCallback;

            CustomChromeClient() {
            }

            /**
             * Returns no poster unless a full-screen view is showing.
             */
            @Override
            public Bitmap getDefaultVideoPoster() {
                if (mCustomView == null) {
                    return null;
                } else {
                    return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.video_poster);
                }
            }

            /**
             * Takes the link URL from the hit test and returns false, so no popup WebView is
             * created and resultMsg is never sent. If getUrlResolvedFlippingBook accepts the link,
             * multiple windows are turned off for this WebView from then on and the page reloads.
             * Any other link opens externally through resolveLink.
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                try {
                    String extra = view.getHitTestResult().getExtra();
                    if (extra != null && Utilities.getUrlResolvedFlippingBook(extra)) {
                        view.getSettings().setSupportMultipleWindows(false);
                        view.reload();
                    } else {
                        resolveLink(extra);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                try {
                    if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // The callback is not stored. The grant arrives in onPermissionsGranted,
                        // which reloads the page through loadData, so the page's next location
                        // request finds the permission already held.
                        getMainActivity().requestPermission(25, DockActivity.PERMISSIONS_LOCATIONS, WebPageFragment.this);
                    } else {
                        // Allows the origin without retaining the decision, so the next prompt
                        // comes back to this method.
                        callback.invoke(origin, true, false);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }

            /**
             * Reverses onShowCustomView: it removes the view, restores the saved UI flags and
             * orientation (outside CLUBNOW_30 only), and then tells the WebView through the saved
             * callback that the view is gone.
             */
            @Override
            public void onHideCustomView() {
                try {
                    ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
                    this.mCustomView = null;

                    if (settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                        getActivity().setRequestedOrientation(this.mOriginalOrientation);
                    }
                    this.mCustomViewCallback.onCustomViewHidden();
                    this.mCustomViewCallback = null;
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }

            /**
             * The decision runs on the UI thread. If the origin's scheme and host match the
             * configured page URL, everything the page asks for is granted. Any other origin is
             * denied. The loop registers this fragment as the activity's permission callback once
             * per requested resource.
             */
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                try {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPageOrigin(request.getOrigin())) {
                                request.deny();
                                return;
                            }
                            String[] resources = request.getResources();
                            for (String resource : resources) {
                                getMainActivity().setPermissionsCallBack(WebPageFragment.this);
                            }
                            request.grant(request.getResources());
                        }
                    });
                } catch (Exception e) {
                    Utilities.log(e);
                }

            }

            /**
             * Keeps the bar in step with load progress. At 100 it hides the loader, the bar and
             * the blinking placeholder, whichever navigation produced the progress.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        hideLoader();
                        progressBar.setVisibility(View.GONE);
                        loadingImageView.clearAnimation();
                        loadingImageView.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * A second call while a view is already showing hides the current one and returns
             * without showing the new view. The saved UI visibility and orientation are what
             * onHideCustomView restores.
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                try {
                    if (this.mCustomView != null) {
                        onHideCustomView();
                        return;
                    }
                    this.mCustomView = view;
                    this.mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                    this.mOriginalOrientation = getActivity().getRequestedOrientation();
                    this.mCustomViewCallback = callback;
                    ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(CUSTOM_WIDTH, CUSTOM_HEIGHT));
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }

            /**
             * Only runs with camera permission. It builds a chooser that offers a camera capture
             * writing into a new cache file, next to a picker for images and PDFs, and keeps the
             * WebView callback for onActivityResult. Returns true only once the chooser has been
             * started.
             */
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                try {
                    if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                        Intent cameraIntent = null;
                        // A callback still pending from an earlier chooser is answered with null
                        // first, which cancels that earlier request before the new one replaces
                        // it.
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                        }
                        String[] mimeTypes = {"image/*", "application/pdf"};
                        mFilePathCallback = filePathCallback;
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getMainActivity().getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = createImageFile();
                            takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                try {
                                    // The path is kept with a "file:" prefix so onActivityResult
                                    // can return it when the camera result carries no data. The
                                    // camera writes through a FileProvider content URI for the
                                    // same file.
                                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                    takePictureIntent.putExtra("output",
                                            FileProvider.getUriForFile(getMainActivity(), "com.normevo.outrigger.fileprovider", photoFile));
                                    cameraIntent = takePictureIntent;
                                } catch (Exception e) {
                                    Utilities.log(e);
                                }
                            }
                        } else {
                            // When no camera app resolves, the plain capture intent is still
                            // offered, without an output file.
                            cameraIntent = takePictureIntent;
                        }

                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        contentSelectionIntent.setType("image/*");
                        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        Intent[] intentArray = new Intent[0];
                        if (cameraIntent != null) {
                            intentArray = new Intent[]{cameraIntent};
                        }
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        // Request code 1 is the value onActivityResult matches on.
                        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                        return true;
                    } else {
                        // Without camera permission, the settings prompt is shown and false is
                        // returned, so the WebView drops this request and mFilePathCallback is
                        // left untouched.
                        getPermissionSettings(com.normevo.outrigger.dao.Constants.LABEL_CAMERA);
                    }

                } catch (Exception e) {
                    Utilities.log(e);
                    return false;
                }
                return false;
            }

        }

        webView.setWebChromeClient(new CustomChromeClient());
        // Downloads files through DownloadManager using the WebView's cookies and user agent, and
        // keeps the download id for onComplete. Nothing happens when the MIME type is null or
        // getUrlResolvedFlippingBook accepts the URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeTypes, long contentLength) {
                try {
                    if (mimeTypes != null && !Utilities.getUrlResolvedFlippingBook(url)) {
                        try {
                            showLoader();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // Example: "application/pdf" maps to "pdf". A MIME type with no known
                            // extension is handed to an external viewer instead.
                            String extension = mime.getExtensionFromMimeType(mimeTypes);
                            if (extension != null) {
                                String fileName = "file_" + new Date().toString() + "." + extension;
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                String cookies = CookieManager.getInstance().getCookie(url);
                                request.addRequestHeader("cookie", cookies);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.allowScanningByMediaScanner();
                                request.setTitle("Downloading " + fileName);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setDestinationInExternalFilesDir(getContext(), getMainActivity().getCacheDir().getAbsolutePath(), fileName);
                                downloadManager = (DownloadManager) getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                // Only the latest id is kept, so starting a second download before
                                // the first finishes makes onComplete handle only the second.
                                downloadingId = downloadManager.enqueue(request);
                                Toast.makeText(getMainActivity(), "Downloading File", Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // The loader is hidden here on failure. After a successful enqueue it
                            // stays up until onComplete runs.
                            hideLoader();
                            Utilities.log(e);
                        }
                    }
                } catch (Exception e) {
                    hideLoader();
                    Utilities.log(e);
                }
            }
        });


    }

    /**
     * Pending file chooser callback. onShowFileChooser sets it, and onActivityResult answers and
     * clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * "file:" plus the absolute path of the last photo file created for the camera.
     */
    private String mCameraPhotoPath;

    /**
     * createTempFile inserts random digits between the prefix and ".jpg", so two files in the same
     * second still get different names. Returns null on IOException, and the camera output extra
     * is then skipped.
     */
    private File createImageFile() {
        File imageFile = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getMainActivity().getCacheDir();
            imageFile = File.createTempFile(
                    imageFileName, ".jpg", storageDir.getAbsoluteFile()
            );
        } catch (IOException e) {
            Utilities.log(e);
        }
        return imageFile;
    }

    private boolean isPageOrigin(Uri origin) {
        try {
            if (origin == null || origin.getHost() == null || getSideMenuItem() == null || getSideMenuItem().getWebPage() == null) {
                return false;
            }
            String pageUrl = getSideMenuItem().getWebPage().getUrl();
            if (pageUrl == null) {
                return false;
            }
            Uri pageUri = Uri.parse(pageUrl);
            return origin.getHost().equalsIgnoreCase(pageUri.getHost())
                    && origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(pageUri.getScheme());
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * True only for a POST, on a non-deep-link page, whose decoded path equals the configured page
     * URL's decoded path ignoring case. Example: a request to "/web/My%20Page" and a configured
     * path "/web/my page" both decode to the same text and match.
     */
    private boolean validateUrlRequest(WebResourceRequest request) {
        try {
            if (request.getMethod().equalsIgnoreCase("POST") && !getSideMenuItem().getWebPage().isDeepLink()) {
                if (request.getUrl() != null) {
                    String inputUrlPath = request.getUrl().getPath();
                    // Uri.getPath is already decoded while URL.getPath is not, so decoding both
                    // lets encoded and plain forms compare equal.
                    inputUrlPath = URLDecoder.decode(inputUrlPath, StandardCharsets.UTF_8.name());
                    webPage = getSideMenuItem().getWebPage();
                    if (webPage.getUrl() != null) {
                        URL url = new URL(webPage.getUrl());
                        String loadedUrlPath = url.getPath();
                        loadedUrlPath = URLDecoder.decode(loadedUrlPath, StandardCharsets.UTF_8.name());
                        if (loadedUrlPath.equalsIgnoreCase(inputUrlPath)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Plain substring match against the entries in googleMapUrls, so the markers can appear
     * anywhere in the URL, including its query.
     */
    public boolean isGoogleMapUrl(String url) {
        for (String mapUrl : googleMapUrls) {
            if (url.contains(mapUrl)) {
                return true;
            }
        }
        return false;
    }

    private void initGoogleMapUrlList() {
        //google maps urls
        googleMapUrls.add("maps.google.com");
        googleMapUrls.add("google.com/maps");
    }

    private void initRestrictUrlList() {
        // add all restrict urls which you want not to be accessed in web view.
        restrictUrls.add("data:text/html,<script>onresize=function(){parent.postMessage(0,'*')}</script>");
    }

    /**
     * Exact, case-sensitive match against the full URL.
     */
    private boolean isUrlInRestrictList(ArrayList<String> restrictUrls, String url) {
        return restrictUrls.contains(url);
    }

    /**
     * Keys are written as given, values are URL-encoded (spaces become '+'), and the trailing '&'
     * is cut off. Example: [id=5, name="a b"] gives "id=5&name=a+b". loadViews calls this only
     * with a non-empty list.
     */
    private String getPostData(ArrayList<PageParameterKeyValue> parameters) {
        StringBuilder stringBuilder = new StringBuilder();
        for (PageParameterKeyValue object : parameters) {
            try {
                stringBuilder.append(object.getKey() + "=" + URLEncoder.encode(object.getValue(), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                Utilities.log(e);
            }
        }
        String getData = stringBuilder.toString();
        int length = getData.length();
        getData = getData.substring(0, length - 1);
        return getData;
    }

    /**
     * The script text comes from Constants.pullToRefreshJS. onPageFinished decides which pages
     * receive it.
     */
    private void injectPullToRefreshScript() {
        try {
            webView.evaluateJavascript(Constants.pullToRefreshJS, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Under CLUBNOW_30, the page is loaded only after NetworkUtils reports response code "20".
     * Other codes set isServerDown and show the error dialog. Other configurations load
     * immediately. A callback value that is not a Response is ignored, which leaves the page
     * unloaded and the placeholder blinking.
     */
    public void handlePage() {
        try {
            if (getSettingsConfigurations() != null && getSettingsConfigurations().getClubNowVersion() == SettingsConfiguration.CLUBNOW_30) {
                NetworkUtils.checkIfPageAvailable(getSideMenuItem().getWebPage().getUrl(), (response, networkResponse) -> {
                    if (response instanceof Response) {
                        if (((Response) response).getResponseCode().equals("20")) {
                            loadData();
                            logFirebaseAnalytics();
                            isServerDown = false;// page is available, site live
                        } else {
                            isServerDown = true;
                            String path = Utilities.getPathFromUrl(getSideMenuItem().getWebPage().getUrl());
                            String loginPath = Utilities.getPathFromUrl(settingsConfiguration.getLoginPageUrl());
                            String homePath = Utilities.getPathFromUrl(settingsConfiguration.getHomePageUrl());
                            String glancePath = Utilities.getPathFromUrl(settingsConfiguration.getGlancesPageUrl());
                            String leftPath = Utilities.getPathFromUrl(settingsConfiguration.getLeftPageUrl());
                            // When the path is null or is one of the main pages, the error dialog
                            // appears after 500 ms with no action. On any other page, dismissing
                            // it goes back.
                            if (path == null || (path.equals(loginPath) || path.equals(homePath) || path.equals(glancePath) || path.equals(leftPath))) {
                                Handler handler = new Handler();
                                handler.postDelayed(() -> showErrorDialog(null), 500);
                            } else {
                                showErrorDialog(() -> {
                                    onBackPressed();
                                });
                            }
                            loadingImageView.clearAnimation();
                            loadingImageView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                loadData();
                logFirebaseAnalytics();
            }

            // This runs right after the load or availability check is started, not after it
            // finishes. The permission result returns through onPermissionsGranted.
            if (getSideMenuItem().getWebPage().getUrl().contains(settingsConfiguration.getNotificationPageUrl())) {
                getMainActivity().requestNotificationPermission(this);

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Logs the class name as screen name and the page URL as screen class under the event name
     * held in R.string.str_firebase_ga.
     */
    private void logFirebaseAnalytics() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, WebPageFragment.class.getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getSideMenuItem().getWebPage().getUrl());
            FirebaseAnalytics.getInstance(getContext()).logEvent(getString(R.string.str_firebase_ga), bundle);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Handles only the file chooser's result. The callback is answered in every case: a cancel or
     * empty result sends null, a result without data returns the camera file, and otherwise the
     * picked URI is sent. It is then cleared so the next chooser starts fresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null || intent.getDataString() == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Calls the page's global onFocusChange function and ignores its result. onStop triggers it.
     */
    private void onFocusChange(WebView webView) {
        try {
            webView.evaluateJavascript("onFocusChange()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Calls the page's global unloadWebPage function and ignores its result. onDestroyView queues
     * this before the WebView is blanked and destroyed.
     */
    private void unloadPage(WebView webView) {
        try {
            webView.evaluateJavascript("unloadWebPage()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * JSON event carrying 1 or 0 for whether notifications are enabled, plus the member's device
     * token. Returns null on exception.
     */
    private String getNotificationAction() {
        try {
            int notificationEnabled = Utilities.areNotificationsEnabled(getMainActivity()) ? 1 : 0;
            ActionNotification actionNotification = new ActionNotification(notificationEnabled, Configuration.getInstance().getMember().getDeviceToken());

            Response<ActionNotification> response = new Response<>(actionNotification);
            response.setActionType(Constants.NOTIFICATION_SUPPORT);
            return gson.toJson(response);
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * Returns null unless biometrics are enabled in settings, enabled in preferences, and a user
     * name and password are stored. Inside the branch the preference flag is already true, so the
     * first value passed is 1.
     */
    private String getBiometricSupport() {
        try {
            if (settingsConfiguration.isEnableBiometric() && prefHelper.getBiometric() && prefHelper.getUserName() != null && prefHelper.getPassword() != null) {
                boolean isBiometricEnabled = prefHelper.getBiometric();
                ActionBiometric actionBiometric = new ActionBiometric((isBiometricEnabled ? 1 : 0), Constants.OS_TYPE_ANDROID, 1);
                Response<ActionBiometric> response = new Response<>(actionBiometric);
                response.setActionType(Constants.BIOMETRICS_SUPPORT);
                return gson.toJson(response);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * JSON event carrying the given unread count. updateNotificationCount sends 0 for the
     * notification page.
     */
    private String notificationReceived(Integer notificationCount) {
        try {
            Response<Integer> response = new Response<>(notificationCount);
            response.setActionType(Constants.NOTIFICATION_RECEIVED);
            return gson.toJson(response);
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * The home-loaded action goes through webAppInterface.action with ResponseHelper's encoding,
     * not through sendEventToWebView like the other events.
     */
    public void homeLoaded() {
        try {
            Response<Object> data = new Response<>();
            data.setActionType(Constants.HOME_LOADED);
            data.setResponseCode("20");
            webAppInterface.action(ResponseHelper.getAction(data));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends a STOP_LOADING event to the page. It needs webAppInterface, so it only has an effect
     * after loadData has run.
     */
    public void stopLoading() {
        try {
            Response<Object> response = new Response<>();
            response.setActionType(Constants.STOP_LOADING);
            response.setResponseCode("20");
            webAppInterface.sendEventToWebView(gson.toJson(response), webView);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Each resume refreshes the notification count. When the WebView is on the member reservation
     * path, the page is also fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("WebPage:", "OnResume");
        canGoBackWard();
        try {
            updateNotificationCount();
            if (webView.getUrl() != null && Utilities.getPathFromUrl(webView.getUrl())
                    .equals(Utilities.getPathFromUrl(settingsConfiguration.getMemberReservationUrl()))) {
                webViewReload();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Decides from the configured page URL, not the WebView's current URL: the home page fetches
     * the unread count, and the notification page is told the count is 0.
     */
    public void updateNotificationCount() {
        try {
            String path = Utilities.getPathFromUrl(getSideMenuItem().getWebPage().getUrl());
            String homeUrl = Utilities.getPathFromUrl(settingsConfiguration.getHomePageUrl());
            String notificationUrl = Utilities.getPathFromUrl(settingsConfiguration.getNotificationPageUrl());
            if (path != null) {
                if (path.equals(homeUrl)) {
                    getUnreadNotificationCount();
                } else if (path.equals(notificationUrl)) {
                    webAppInterface.sendEventToWebView(notificationReceived(0), webView);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Fetches the unread count for the member and forwards it to the page only when it differs
     * from the stored value.
     */
    private void getUnreadNotificationCount() {
        try {
            NotificationManagerNS notificationManager = new NotificationManagerNS(getActivity());
            notificationManager.getUnreadNotificationCount(getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        Integer data = (Integer) response.getResponse();
                        if (data != Constants.NOTIFICATION_COUNT) {
                            // notify the web page only when the unread count has changed
                            webAppInterface.sendEventToWebView(notificationReceived(data), webView);
                        }
                        // The count is stored in the static Constants field after every valid
                        // response, so the next comparison, from any instance, uses it.
                        Constants.NOTIFICATION_COUNT = data;
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Substring match anywhere in the URL. Example: a query such as "?type=document" also counts.
     */
    private boolean getUrlResolveMethod(String url) {
        return (url != null && (url.contains(TYPE_PDF) || url.contains(TYPE_EMAIL) || url.contains(TYPE_NUMBER) || url.contains(TYPE_DOCUMENT)));
    }

    /**
     * Blanks the page by loading about:blank. It is used before handing a URL to another app and
     * before the GET retry.
     */
    private void clearWebView() {
        try {
            webView.destroyDrawingCache();
            webView.loadUrl("about:blank");//url to clear webview
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Lets the page react to losing focus each time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Stop");
        onFocusChange(webView);

    }

    /**
     * Pausing releases the activity slot and pops this fragment when the conditions in
     * unblockActivitySlot hold.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Pause");
        unblockActivitySlot(true);
    }

    /**
     * Order matters: the bridge is marked inactive first, orientation is reset outside CLUBNOW_30,
     * the page's unload hook is queued, and then the WebView is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            webAppInterface.setActive(false);
            if (settingsConfiguration.getClubNowVersion() != SettingsConfiguration.CLUBNOW_30) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
            unloadPage(webView);
            clearAndRemoveWebView();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Pairs with the registerReceiver call in onCreate. webView is normally already null here
     * because clearAndRemoveWebView ran in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utilities.log(WebPageFragment.class.getSimpleName(), "On Destroy");
        try {
            if (webView != null) {
                webView = null;
            }
            getMainActivity().unregisterReceiver(onComplete);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * The bridge is removed before the blank page loads, so no page script can reach it during
     * tear-down. destroy comes last, and the field is nulled so later null checks in this class
     * skip the WebView.
     */
    private void clearAndRemoveWebView() {
        try {
            if (webView != null) {
                webView.removeJavascriptInterface("Android");
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.clearHistory();
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows a ConfirmationDialog on the activity's fragment manager.
     */
    public void showDialog() {
        ConfirmationDialog newFragment = new ConfirmationDialog();
        newFragment.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    /**
     * Every 3 seconds, looks for warning or danger notification elements in the current document
     * and reports "expired" or "warning" to window.Android.onSessionExpired based on their
     * lowercased text. The interval belongs to the document, so it ends when a new page loads.
     */
    private void timeoutSessionScript() {
        try {
            String script =
                    "setInterval(function() {" +
                            "    var alerts = document.querySelectorAll('.liferaynotification.alert-warning, .liferaynotification.alert-danger');" +
                            "    alerts.forEach(function(alert) {" +
                            "        var text = alert.innerText.toLowerCase();" +
                            "        if (text.includes('session has expired')) {" +
                            "            window.Android.onSessionExpired('expired');" +
                            "        } else if (text.includes('your session will expire')) {" +
                            "            window.Android.onSessionExpired('warning');" +
                            "        }" +
                            "    });" +
                            "}, 3000);";

            webView.evaluateJavascript(script, null);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * A result for the notification permission sends the notification status to the page. Any
     * other granted permission, such as location from the geolocation prompt, reloads the page
     * through loadData.
     */
    @Override
    public void onPermissionsGranted(boolean isGranted, String permissions) {
        try {
            if (permissions == Manifest.permission.POST_NOTIFICATIONS) {
                webAppInterface.sendEventToWebView(getNotificationAction(), webView);
            } else {
                if (isGranted) {
                    loadData();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Request code 1040 pops this fragment. The pop is posted to the UI thread because the
     * callback may arrive on another thread.
     */
    @Override
    public void onReceived(Object data, int requestCode) {
        if (requestCode == 1040) {
            try {
                getMainActivity().runOnUiThread(() -> {
                    onBackPressed();
                });
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * The bar buttons only move through WebView history. manageNavigation refreshes their state
     * after the next page finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigateBack:
                handleBackNavigation();
                break;
            case R.id.navigateForward:
                handleForwardNavigation();
                break;
        }
    }

    /**
     * Called by the base fragment to wire the two navigation buttons to onClick.
     */
    @Override
    protected void setEventListeners() {
        navigateForward.setOnClickListener(this);
        navigateBack.setOnClickListener(this);
    }


    private void handleForwardNavigation() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void handleBackNavigation() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Returns false once the WebView has been destroyed and nulled.
     */
    private boolean canGoForward() {
        if (webView != null) {
            return webView.canGoForward();
        } else {
            return false;
        }
    }

    /**
     * Returns false once the WebView has been destroyed and nulled.
     */
    private boolean canGoBackWard() {

        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    /**
     * Maps history state to the bar. With both directions available, both buttons are enabled in
     * the secondary colour. With only forward, back is disabled in the disabled colour. With only
     * back, forward is disabled. With neither, the bar is hidden. Called after every page finish
     * and from loadData when links stay inside this WebView.
     */
    private void manageNavigation() {
        if (canGoForward() && canGoBackWard()) {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateForward.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(true);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        } else if (!canGoBackWard()) {
            if (canGoForward()) {
                relWpNavigation.setVisibility(View.VISIBLE);
                navigateBack.setEnabled(false);
                navigateForward.setEnabled(true);
                themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
                themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
            } else {
                if (relWpNavigation != null) {
                    relWpNavigation.setVisibility(View.GONE);
                }
            }
        } else {
            relWpNavigation.setVisibility(View.VISIBLE);
            navigateBack.setVisibility(View.VISIBLE);
            navigateBack.setEnabled(true);
            navigateForward.setEnabled(false);
            themeManager.applyIconsColorFilter(navigateForward, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyIconsColorFilter(navigateBack, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        }
    }

    /**
     * When the page asks for the native header, the right icon and left menu are hidden, the bar
     * is shown (or expanded if it is shorter than 10 px), and the title is set to the menu item's
     * name or an empty string. Otherwise the bar is hidden.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            if (getSideMenuItem() != null && getSideMenuItem().getWebPage().isShowNativeHeader()) {
                customTopBar.hideRightIcon();
                customTopBar.hideLeftMenu();
                if (customTopBar.getVisibility() == View.GONE) {
                    customTopBar.setVisibility(View.VISIBLE);
                }else if(customTopBar.getHeight()<10){
                    expand(customTopBar);
                }
                customTopBar.setTitle(getSideMenuItem() != null && getSideMenuItem().getAppMenuItemName() != null ? getSideMenuItem().getAppMenuItemName() : "");

            } else if (customTopBar != null) {
                customTopBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reloads the current URL, or calls reload when no URL is known. 800 ms later it calls the
     * page's onNativeReloadComplete if the page defines it. The delayed call checks webView again
     * because the fragment may have been torn down in the meantime.
     */
    public void webViewReload() {
        if (webView != null) {
            String url = webView.getUrl();
            if (url != null && !url.isEmpty()) {
                webView.loadUrl(url);
            } else {
                webView.reload();
            }
            webView.postDelayed(() -> {
                if (webView != null) webView.evaluateJavascript(
                        "if (typeof window.onNativeReloadComplete === 'function') { window.onNativeReloadComplete(); }",
                        null
                );
            }, 800);
        }
    }



    /**
     * Only under CLUBNOW_30 while the activity sheet is active. The flag is cleared first, so
     * repeated calls do nothing, and the page is told to unblock reservations. The pop is posted
     * to the main looper and runs only when isFinished is true and the fragment is still added
     * with its state unsaved, because a fragment transaction after state is saved throws.
     */
    public void unblockActivitySlot(boolean isFinished) {
        try {
            if (settingsConfiguration.getClubNowVersion() == SettingsConfiguration.CLUBNOW_30 && getMainActivity().isActivitySheetActive()) {
                getMainActivity().setActivitySheetActive(false);
                String eventData = ResponseHelper.getAction(Constants.ACTIVITIES_RESERVATIONS_UNBLOCK);
                webAppInterface.sendEventToWebView(eventData, webView);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (isAdded() && !isStateSaved() && isFinished) {
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                });

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Opens the popup link in an external activity using the root view's context. Failures are
     * only logged.
     */
    private void resolveLink(String extra) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(extra));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * On URLs containing "memberViewScreen", reads the body's outer HTML. evaluateJavascript
     * returns it as a JSON-encoded string, and the contains check still finds plain text in it.
     * When "Signed" appears, a success result is posted to the parent fragment manager and this
     * fragment is popped.
     */
    public void onPaymentSuccess(String url) {
        try {
            if (url.contains(MEMBER_SIGNATURE_WEBVIEW)) {
                webView.evaluateJavascript("(function(){return window.document.body.outerHTML})();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value != null && value.contains(PAYMENT_SUCCESS_MESSAGE)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("status", "success");
                                    getParentFragmentManager().setFragmentResult(com.normevo.outrigger.dao.Constants.KEY_PAYMENT_SUCCESS, bundle);
                                    onBackPressed();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private int lastScrollY = 0;
    /**
     * Minimum change in pixels between two scroll events before a direction change is reported.
     */
    private final int SCROLL_THRESHOLD = 20;
    private boolean isScrollingDown = false;

    /**
     * Set by handlePage from the CLUBNOW_30 availability check; it stays false in other
     * configurations.
     */
    public boolean isServerDown = false;


    private void logOutUser() {
        try {
            if (webView != null && getSideMenuItem() != null && getSideMenuItem().getWebPage() != null) {
                String webPageUrl = getSideMenuItem().getWebPage().getUrl();
                if (webPageUrl != null) {
                    try {
                        URL url = new URL(webPageUrl);
                        String baseUrl = url.getProtocol() + "://" + url.getHost();
                        String logOutPath = "/c/portal/logout";
                        String logOutUrl = baseUrl + logOutPath;
                        webView.loadUrl(logOutUrl);
                    } catch (MalformedURLException e) {
                        Utilities.log(e);
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Handles the completion broadcast for the download started by the download listener. A
     * downloaded PDF opens in PdfUtils, and any other file is handed to ACTION_VIEW. The loader is
     * hidden either way.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                hideLoader();
                // downloadingId starts at 0 by field default and becomes -1 after each handled
                // completion, so a later broadcast with no new download returns here.
                if (downloadingId == -1) {
                    return;
                }
                Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadingId));
                if (c != null) {
                    c.moveToFirst();
                    String localFilename = null;
                    try {
                        String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        File fileUri = new File(Uri.parse(filename).getPath());
                        localFilename = fileUri.getAbsolutePath();
                        if (Utilities.isPdf(localFilename)) {
                            // If the WebView shows nothing (content height 0), the fragment is
                            // popped before the PDF opens.
                            if (webView != null && webView.getContentHeight() == 0) {
                                onBackPressed();
                            }
                            PdfUtils pdfUtils = PdfUtils.getInstance();
                            pdfUtils.openPdf(getContext(), localFilename, false, null);
                        } else {
                            Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                            downloadIntent.setData(Uri.parse(filename));
                            startActivity(downloadIntent);
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                    c.close();
                }
                downloadingId = -1;
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    };
    /**
     * The manager and the id of the latest download, set in the download listener and read in
     * onComplete.
     */
    private DownloadManager downloadManager;
    private long downloadingId;

}
