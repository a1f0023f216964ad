/*
 * Keeps the app's stored values in one private SharedPreferences file, each under its own key
 * constant. Strings and booleans are written through two small helpers, and the settings
 * configuration is stored as a Gson JSON string. Readers return null or false for anything never
 * written, so callers must handle a first run with empty storage.
 */
package com.normevo.outrigger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.normevo.outrigger.model.member.SettingsConfiguration;

/**
 * The app's stored settings and credentials, kept in one SharedPreferences file; the settings
 * configuration is stored as Gson JSON.
 */
public class BasePreferenceHelper {
    /**
     * Every instance opens the file by this same name, so values written through one helper are
     * visible to any other helper created later.
     */
    private static final String FILE_NAME = "outrigger_preferences";
    /**
     * Renaming any of these keys leaves the value already stored under the old key unread, and the
     * getter then returns its default.
     */
    private static final String KEY_SETTINGS_CONFIGURATION = "settings_configuration";
    private static final String KEY_IS_SHOW_LOGIN_SCREEN = "is_show_login_screen";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PRIMARY_EMAIL = "primary_email";
    private static final String KEY_MENU_DOT = "menu_dot";
    private static final String KEY_WEB_VIEW_SESSION_LOADED = "web_view_session_loaded";
    private static final String KEY_BIOMETRIC = "biometric";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public BasePreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply() queues the disk write and returns at once, so the next read in the process
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putSettingsConfiguration(SettingsConfiguration settingsConfiguration) {
        // Gson writes a null configuration as the text null, which getSettingsConfiguration parses
        // back to null.
        putString(KEY_SETTINGS_CONFIGURATION, gson.toJson(settingsConfiguration));
    }

    public SettingsConfiguration getSettingsConfiguration() {
        // The null default separates a value that was never saved from a saved one, and Gson is
        // skipped in that case.
        String json = preferences.getString(KEY_SETTINGS_CONFIGURATION, null);
        return json == null ? null : gson.fromJson(json, SettingsConfiguration.class);
    }

    public boolean getIsShowLoginScreen() {
        return preferences.getBoolean(KEY_IS_SHOW_LOGIN_SCREEN, false);
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public void setUserName(String userName) {
        // A null user name removes the entry, so getUserName returns null again.
        putString(KEY_USER_NAME, userName);
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public String getPrimaryEmail() {
        return preferences.getString(KEY_PRIMARY_EMAIL, null);
    }

    public void setPrimaryEmail(String primaryEmail) {
        putString(KEY_PRIMARY_EMAIL, primaryEmail);
    }

    public boolean getMenuDot() {
        return preferences.getBoolean(KEY_MENU_DOT, false);
    }

    /** Whether a cached web page session was loaded once already (caching is used from then on). */
    public boolean getWebViewSessionLoaded() {
        return preferences.getBoolean(KEY_WEB_VIEW_SESSION_LOADED, false);
    }

    public void putWebViewSessionLoaded() {
        // This only ever stores true, and nothing in this class clears it.
        putBoolean(KEY_WEB_VIEW_SESSION_LOADED, true);
    }

    public boolean getBiometric() {
        return preferences.getBoolean(KEY_BIOMETRIC, false);
    }
}
