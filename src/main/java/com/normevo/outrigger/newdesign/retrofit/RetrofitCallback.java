/*
 * Holds a single shared user-facing timeout message as a constant, so every caller shows the same
 * text.
 */
package com.normevo.outrigger.newdesign.retrofit;

/**
 * Network error texts the managers put in an invalid Response.
 */
public class RetrofitCallback {
    public static final String NETWORK_ERROR_CONNECTION_TIMOEUT = "Connection timed out. Please check your internet connection and try again.";
}
