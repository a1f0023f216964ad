/*
 * Compile-time constants shared across packages. Because they are static final primitives and
 * strings, callers have them inlined, so changing one means recompiling its callers.
 */
package com.normevo.outrigger.dao;

/**
 * Keys and codes shared by the data layer and the screens (see also clubnow3.utils.Constants).
 */
public class Constants {
    /** SettingsConfiguration.loginVia value for logging in by email (other values: member number). */
    public static final int TYPE_EMAIL = 1;
    public static final String KEY_PACKAGE = "com.normevo.outrigger";
    public static final String KEY_WEB_VIEW = "key_web_view";
    public static final String KEY_FORGOT_PASSWORD = "key_forgot_password";
    public static final String KEY_GUEST_REGISTRATION = "key_guest_registration";
    public static final String KEY_PAYMENT_SUCCESS = "key_payment_success";
    public static final String KEY_ANNOUNCEMENTS_DESC = "key_announcements_desc";
    public static final String LABEL_CAMERA = "Camera";
    /** Web socket SHOW_DOT messages: show or hide the menu dot. */
    public static final String SHOW_DOTS = "SHOW_DOTS";
    public static final String HIDE_DOTS = "HIDE_DOTS";
}
