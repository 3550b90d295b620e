// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
// service: no registry here serves Firebase and no push server can be reached. It keeps the real
// class and method names the app calls. The token is a random UUID made on this device and kept in
// its preferences until deleteToken(); topic calls complete successfully and do nothing else.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    /** Preferences file shared with the FirebaseInstallations stand-in. */
    static final String PREFS = "firebase_standin";
    static final String KEY_TOKEN = "fcm_token";

    private static FirebaseMessaging instance;

    /** Used only when no application context exists (then the token lives as long as the process). */
    private String memoryToken;
    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device's token, made (a random UUID) on first use and kept until deleteToken(). */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = prefs();
        String token = prefs != null ? prefs.getString(KEY_TOKEN, null) : memoryToken;
        if (token == null) {
            token = UUID.randomUUID().toString();
            if (prefs != null) {
                prefs.edit().putString(KEY_TOKEN, token).apply();
            } else {
                memoryToken = token;
            }
        }
        return Tasks.forResult(token);
    }

    /** Forgets the token, so the next getToken() makes a new one. */
    public synchronized Task<Void> deleteToken() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_TOKEN).apply();
        }
        memoryToken = null;
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }

    /**
     * The flag is only stored and nothing reads it, so turning auto-init off does not stop
     * getToken from making a token, as it would with Firebase; isAutoInitEnabled is also not
     * offered here.
     */
    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
