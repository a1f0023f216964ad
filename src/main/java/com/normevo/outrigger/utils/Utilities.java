/*
 * Static helpers used across the app for logging, null and empty checks, hiding the keyboard,
 * building WebPageFragment instances from SideMenuItem JSON, writing and opening files through the
 * app's FileProvider, share and settings intents, biometric login with stored credentials, and
 * password encryption. Most helpers catch every exception, log it with log(Throwable) and then
 * return null or do nothing, so callers must check for null. The crypto methods throw instead.
 * Several helpers read the static BaseApplication.dockActivity or the Configuration singleton, so
 * they only work once those are set.
 */
package com.normevo.outrigger.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.coredata.MemberCD;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dao.sidemenuitem.WebPage;
import com.normevo.outrigger.fragments.WebPageFragment;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.model.chat.SocketResponse;
import com.normevo.outrigger.model.member.SettingsConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the whole app: logging, text checks, keyboard, web pages, files,
 * sharing, password encryption (AES with the club's nskey) and small view animations.
 */
public class Utilities {

    private static final String TAG = "Outrigger";

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(Throwable e) {
        // e itself must not be null, because e.getMessage() would throw. A null message is logged
        // as "null", with the stack trace attached.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static boolean notNullOrEmpty(String text) {
        // Text of only whitespace counts as empty, so "  " gives false.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isObjectNullOrEmpty(Object object) {
        if (object == null) return true;
        // Unlike notNullOrEmpty, a string of spaces is not empty here. Types other than String,
        // Collection and Map are never empty.
        if (object instanceof String) return ((String) object).isEmpty();
        if (object instanceof Collection) return ((Collection<?>) object).isEmpty();
        if (object instanceof Map) return ((Map<?, ?>) object).isEmpty();
        return false;
    }

    public static void hideKeyboard(Context context) {
        try {
            if (context instanceof Activity) {
                View view = ((Activity) context).getCurrentFocus();
                // Falls back to the decor view so a window token is still available when nothing
                // has focus. A context that is not an Activity does nothing.
                if (view == null) view = ((Activity) context).getWindow().getDecorView();
                hideKeyboardEditText(context, view);
            }
        } catch (Exception e) {
            log(e);
        }
    }

    public static void hideKeyboardEditText(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null view throws here and the error is only logged.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * A WebPageFragment showing url; its argument "webview" is a SideMenuItem (as JSON) named name
     * whose WebPage carries the flags given here. methodType 2 loads with GET.
     */
    public static BaseFragment getWebPage(Context context, String url, String name, SettingsConfiguration settingsConfiguration,
                                          boolean openLinksInNewWindow, boolean showNativeHeader, int methodType, boolean deepLink) {
        WebPage webPage = new WebPage();
        webPage.setUrl(url);
        webPage.setOpenLinksInNewWindow(openLinksInNewWindow);
        webPage.setShowNativeHeader(showNativeHeader);
        webPage.setMethodType(methodType);
        webPage.setDeepLink(deepLink);
        SideMenuItem sideMenuItem = new SideMenuItem();
        sideMenuItem.setAppMenuItemName(name);
        sideMenuItem.setWebPage(webPage);
        return getWebPage(sideMenuItem);
    }

    /** A WebPageFragment for the whole menu item (its page, parameters and headers). */
    public static BaseFragment getWebPage(SideMenuItem sideMenuItem) {
        Bundle args = new Bundle();
        // A fresh Gson serialises the whole item, so every field set on it, including the nested
        // WebPage flags, travels in the argument.
        args.putString("webview", new Gson().toJson(sideMenuItem));
        BaseFragment fragment = WebPageFragment.newInstance();
        fragment.setArguments(args);
        return fragment;
    }

    /** The path of url ("/web/pages/login" for "http://host/web/pages/login?x=1"), null if none. */
    public static String getPathFromUrl(String url) {
        if (url == null) return null;
        try {
            // The query and fragment are not part of the returned path.
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            log(e);
        }
        return null;
    }

    /** True for FlippingBook publications, which the web view shows itself. */
    public static boolean getUrlResolvedFlippingBook(String url) {
        // The match ignores case and can fall anywhere in the URL, host or path.
        return url != null && url.toLowerCase(Locale.ENGLISH).contains("flippingbook");
    }

    public static boolean isPdf(String fileName) {
        // Only the end of the name is checked, so "Report.PDF" gives true but "report.pdf?x=1"
        // gives false.
        return fileName != null && fileName.toLowerCase(Locale.ENGLISH).endsWith(".pdf");
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The server's base URL, the root of stored image paths. */
    public static String getApplicationRoot() {
        try {
            // A missing configuration or client is caught and gives null, so callers that build
            // image URLs from this must check for null.
            return Configuration.getInstance().getClient().getBaseUrl();
        } catch (Exception e) {
            log(e);
        }
        return null;
    }

    /** Two decimals without symbol (e.g. 12.5 gives "12.50"), so the text parses back as a number. */
    public static String getCurrencyWithAmount(double amount) {
        // Locale.ENGLISH forces a dot as the decimal separator in every device locale, with no
        // grouping, so 1234.5 gives "1234.50".
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public static Drawable getDrawableForViews(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /** Parses date with inFormat and keeps only what outFormat shows (e.g. the date part). */
    public static Date getFormattedDateInDate(String date, String inFormat, String outFormat) throws Exception {
        SimpleDateFormat out = new SimpleDateFormat(outFormat, Locale.ENGLISH);
        // Formatting and then parsing again drops whatever outFormat lacks. With an outFormat of
        // yyyy-MM-dd, any time of day becomes midnight of that day in the default time zone. A
        // ParseException reaches the caller.
        return out.parse(out.format(new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(date)));
    }

    public static String getCurrentDateInfRequireFormat(String format) {
        // Formats the current time in the device's default time zone, with English names.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    public static SocketResponse getParsedSocketResponse(Gson gson, String message) {
        // A malformed message throws a Gson syntax exception to the caller, while null or empty
        // text gives null.
        return gson.fromJson(message, SocketResponse.class);
    }

    public static void dialPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            log(e);
        }
    }

    /** Wraps an HTML fragment into a page that fits the screen width. */
    public static String getValidHtml(String html) {
        // Null, or text that already contains "<html" in any case, comes back unchanged; only
        // fragments get the wrapper.
        if (html == null || html.toLowerCase(Locale.ENGLISH).contains("<html")) return html;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + html + "</body></html>";
    }

    /** Writes content to name + extension in the cache folder; null on failure. */
    public static File createTempFile(Context context, String name, String content, String extension) {
        try {
            // An existing file with the same name is overwritten. Null content throws in getBytes,
            // which gives null.
            File file = new File(context.getCacheDir(), name + extension);
            writeFile(file, content.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (Exception e) {
            log(e);
        }
        return null;
    }

    /** Saves a Base64 attachment under the app's files folder; null on failure. */
    public static File createFileOnSdCard(Context context, String fileName, String base64Content) {
        try {
            // Uses the external app files folder when it is available and internal storage
            // otherwise; neither needs a storage permission.
            File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
            File file = new File(dir, fileName);
            // Decoding runs before the file is opened, so bad Base64 leaves no file behind and the
            // method returns null.
            writeFile(file, Base64.decode(base64Content, Base64.DEFAULT));
            return file;
        } catch (Exception e) {
            log(e);
        }
        return null;
    }

    private static void writeFile(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Opens file in an app that views its type, through the app's FileProvider. */
    public static void openFile(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, "com.normevo.outrigger.fileprovider", file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime != null ? mime : "*/*");
            // The grant gives the viewer read access to this content URI only; without it the
            // other app cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this file", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            log(e);
        }
    }

    public static void handleShareToWhatsApp(String text, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Restricting the intent to one package means a missing app raises
            // ActivityNotFoundException, shown as a toast, and no chooser is offered.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // No FLAG_ACTIVITY_NEW_TASK is set, so this needs an activity context; from any other
            // context the launch throws and is only logged.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            log(e);
        }
    }

    public static void handleShareToMail(String text, Context context) {
        try {
            // SENDTO with a bare mailto: URI limits the choice to email apps. Only the body text
            // is filled in.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            log(e);
        }
    }

    public static void handleCopyToClipboard(String text, Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "text" is only a description for the system; the toast confirms the copy.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            log(e);
        }
    }

    public static void openAppPermissionSettings(Context context) {
        try {
            // Opens this app's own details page in system settings, where the user can grant
            // permissions that were denied for good.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Asks for the fingerprint/face; on success logs in with the stored credentials through the
     * activity, as the login page would.
     */
    public static void showBiometricPopup(Context context) {
        try {
            // The cast requires a FragmentActivity. Any other context throws ClassCastException,
            // which is logged, and no prompt appears.
            FragmentActivity activity = (FragmentActivity) context;
            // BiometricPrompt is created and shown on the main thread, so this runs through
            // runOnUiThread.
            activity.runOnUiThread(() -> {
                // Only success is handled. Errors, cancels and failed attempts keep the callback's
                // empty defaults and do nothing.
                BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        try {
                            // The activity must also be a DockActivity, whose prefHelper holds the
                            // user name, email and password saved at an earlier login.
                            DockActivity dockActivity = (DockActivity) activity;
                            Member member = new Member();
                            member.setMemberNumber(dockActivity.prefHelper.getUserName());
                            member.setPrimaryEmail(dockActivity.prefHelper.getPrimaryEmail());
                            member.setPassword(dockActivity.prefHelper.getPassword());
                            // The stored password is the one the server returned, encrypted with the club's key.
                            dockActivity.onLoginSuccessful(decryptMember(member, DockActivity.NSkey, true));
                        } catch (Exception e) {
                            // A failed decrypt or a failed cast ends here, so the prompt closes
                            // and no login happens.
                            log(e);
                        }
                    }
                });
                // The builder requires a negative button text when device credentials are not
                // allowed, and build() throws without it.
                prompt.authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle("Login")
                        .setSubtitle("Confirm your identity").setNegativeButtonText("Cancel").build());
            });
        } catch (Exception e) {
            log(e);
        }
    }

    /** True while the app's current activity is started (visible). */
    public static boolean isAppInForeground() {
        Object activity = BaseApplication.dockActivity;
        // Gives false when no activity is set or it is not a FragmentActivity. STARTED also covers
        // the resumed state.
        return activity instanceof FragmentActivity
                && ((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Settings.Secure.ANDROID_ID of this device, read through the current activity. */
    public static String getAndroidUniqueId() {
        // Throws NullPointerException when dockActivity is null, and ClassCastException when it is
        // not a Context; neither is caught here.
        return Settings.Secure.getString(((Context) BaseApplication.dockActivity).getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Shows view with the given height, sliding it up from the bottom. */
    public static void slideUp(View view, int height) {
        // The height is set before the view is shown so layout uses it. The animation then moves
        // the view from height pixels below its place back to zero over 300 ms.
        view.getLayoutParams().height = height;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void slideDown(View view) {
        // Clears any running slide-up so the view hides at once, without animation.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    // ---- password encryption: AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256(nskey) ----

    private static Cipher cipher(int mode, String nskey) throws Exception {
        // The 16 bytes select AES-128. Equal nskeys always give equal keys, so decrypt works only
        // with the nskey used by encrypt. A new Cipher is built on each call, so calls share no
        // cipher state.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(nskey.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encrypt(String text, String nskey) throws Exception {
        // Returns standard Base64 of the ciphertext, which is always a whole number of 16-byte
        // blocks. A 5-character password pads to one block, which gives 24 Base64 characters.
        return java.util.Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, nskey).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, String nskey) throws Exception {
        // Bad Base64 throws IllegalArgumentException. A wrong nskey usually fails the padding
        // check with BadPaddingException. Both reach the caller.
        return new String(cipher(Cipher.DECRYPT_MODE, nskey).doFinal(java.util.Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Encrypts the member's password with nskey when useNewService. */
    public static Member encryptPasswordFields(Member member, String nskey, boolean useNewService) throws Exception {
        // Changes and returns the same member. A null or blank password, or useNewService set to
        // false, leaves the member untouched.
        if (useNewService && notNullOrEmpty(member.getPassword())) {
            member.setPassword(encrypt(member.getPassword(), nskey));
        }
        return member;
    }

    /** Decrypts the password that the server returned encrypted, when useNewService. */
    public static Member decryptMember(Member member, String nskey, boolean useNewService) throws Exception {
        // Encrypted text is expected here, so running this twice on the same member would try to
        // decrypt plain text and throw.
        if (useNewService && notNullOrEmpty(member.getPassword())) {
            member.setPassword(decrypt(member.getPassword(), nskey));
        }
        return member;
    }

    /** Encrypts memberCD's password and sets its encrypted member id (the member id encrypted). */
    public static MemberCD encryptMember(MemberCD memberCD, String nskey) throws Exception {
        // The member id is encrypted even when there is no password. String.valueOf turns the id
        // into text first, so 42 is encrypted as "42".
        memberCD.setEncryptedMemberId(encrypt(String.valueOf(memberCD.getMemberId()), nskey));
        if (notNullOrEmpty(memberCD.getPassword())) {
            memberCD.setPassword(encrypt(memberCD.getPassword(), nskey));
        }
        return memberCD;
    }
}
