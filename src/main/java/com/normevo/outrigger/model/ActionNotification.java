/*
 * Holds the two values sent with a notification settings update; only the constructor sets them,
 * and the class exposes no getters.
 */
package com.normevo.outrigger.model;

/**
 * Payload of bridge action 2002: whether notifications are enabled (1/0) and the device's push token.
 */
public class ActionNotification {
    private int notificationEnabled;
    private String deviceToken;

    public ActionNotification(int notificationEnabled, String deviceToken) {
        this.notificationEnabled = notificationEnabled;
        this.deviceToken = deviceToken;
    }
}
