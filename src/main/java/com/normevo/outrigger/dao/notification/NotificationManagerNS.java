/*
 * Notification endpoints that take a member or notification id and parse the reply as an Integer
 * count, a Notification or a Boolean. Each result goes to the callback.
 */
package com.normevo.outrigger.dao.notification;

import android.content.Context;

import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.utils.NetworkUtils;

/**
 * Notification calls to the club server: unread count, details, marking read.
 */
public class NotificationManagerNS {

    public NotificationManagerNS(Context context) {
    }

    public void getUnreadNotificationCount(String memberId, OnFetchData callback) {
        NetworkUtils.post("getUnreadNotificationCount", NetworkUtils.params("memberId", memberId), Integer.class, callback);
    }

    public void getNotificationDetails(int notificationId, OnFetchData callback) {
        NetworkUtils.post("getNotificationDetails", NetworkUtils.params("notificationId", notificationId), Notification.class, callback);
    }

    /**
     * Takes the same int id as getNotificationDetails.
     */
    public void readSingleNotification(int notificationId, OnFetchData callback) {
        NetworkUtils.post("readSingleNotification", NetworkUtils.params("notificationId", notificationId), Boolean.class, callback);
    }
}
