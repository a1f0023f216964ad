package com.normevo.outrigger.model;

/**
 * Release settings part of the settings configuration; read only by Gson.
 */
public class AppReleaseConfiguration {
}
