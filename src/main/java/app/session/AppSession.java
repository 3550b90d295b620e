/*
 * Every instance opens the same named file, so instances built from different contexts share the
 * same state. Reads fall back to defaults: false for the passcode flag and "" for the passcode.
 * Writes use commit, so a value is stored before the setter returns.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small preferences holder of its own file ("AppSessionPrefs") for the screen session state
 * (active flag, logged-in flag, tokens) and the app-lock passcode. It is kept apart from
 * SessionPrefs, so clearing the session there on logout leaves the passcode in place. Every
 * setter commits synchronously.
 */
public class AppSession {

    private static final String PREFS_NAME = "AppSessionPrefs";
    private static final String KEY_ACTIVE = "session_active";
    private static final String KEY_TOKEN = "session_token";
    private static final String KEY_LOGGED_IN = "session_logged_in";
    private static final String KEY_PASSCODE_ENABLED = "passcode_enabled";
    private static final String KEY_PASSCODE = "passcode";

    private final SharedPreferences prefs;

    public AppSession(Context context) {
        // The application context is used, so an instance kept by a screen does not hold on to
        // that activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setActive(boolean active) {
        prefs.edit().putBoolean(KEY_ACTIVE, active).commit();
    }

    /** Same stored value as {@link #setSessionToken(String)}. */
    public void setToken(String token) {
        // setToken and setSessionToken write the same key, so whichever runs last wins.
        prefs.edit().putString(KEY_TOKEN, token).commit();
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).commit();
    }

    public void setSessionToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).commit();
    }

    public boolean isPasscodeEnabled() {
        // The flag is stored apart from the passcode, and nothing here ties one to the other.
        return prefs.getBoolean(KEY_PASSCODE_ENABLED, false);
    }

    public void setPasscodeEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_PASSCODE_ENABLED, enabled).commit();
    }

    /** The stored passcode, or "" when none is set. */
    public String getPasscode() {
        return prefs.getString(KEY_PASSCODE, "");
    }

    public void setPasscode(String passcode) {
        // A null passcode is stored as "", which then reads back the same as no passcode at all.
        prefs.edit().putString(KEY_PASSCODE, passcode == null ? "" : passcode).commit();
    }
}
