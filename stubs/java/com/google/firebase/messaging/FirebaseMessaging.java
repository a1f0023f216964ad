// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): the push token is a random UUID kept per install.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/** Hands out this install's push token: a random UUID made once and kept in SharedPreferences. */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        try {
            Application app = ActivityThread.currentApplication();
            SharedPreferences preferences = app.getSharedPreferences("firebase_messaging", Application.MODE_PRIVATE);
            String token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString("token", token).apply();
            }
            // The task is already complete on return, unlike Firebase, whose getToken task
            // finishes later.
            return new Task<>(token, null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
