/*
 * Static-only session calls. logIn reads the stored user from SessionPrefs and posts the
 * credentials plus device details to the login endpoint synchronously. On success it writes the
 * new user back and clears ApiClient's cached instance, and a thread-local flag stops it from
 * re-entering on the same thread. The logout calls post the given map and only log the outcome,
 * never throwing to the caller.
 */
package service;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import retrofit2.Response;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Response.ResponseBase;

/**
 * Blocking session calls made from background threads (the HTTP authenticator, services and
 * workers): a silent re-login with the stored user name and password, and the logout record.
 * Never call these on the main thread.
 */
public class LogService {

    /** Set while this thread is re-logging in, so a 401 on the login call itself does not recurse. */
    private static final ThreadLocal<Boolean> LOGGING_IN = new ThreadLocal<>();

    private LogService() {
    }

    /**
     * Logs the stored user in again and saves the returned user and token the way the login
     * screen does. Returns true when the server accepted the stored credentials; false when no
     * user is logged in, the call fails, or it is already running on this thread.
     */
    public static boolean logIn() {
        // The flag is per thread, so it never blocks a re-login on another thread; two threads can
        // run logIn at the same time.
        if (Boolean.TRUE.equals(LOGGING_IN.get())) {
            return false;
        }
        LOGGING_IN.set(Boolean.TRUE);
        try {
            SessionPrefs prefs = new SessionPrefs(App.getAppContext());
            User stored = prefs.getUser();
            String userName = stored.getUserlogname();
            String password = stored.getUserpassword();
            // A user name of "out" is treated like a missing one, and isSet also rejects the value
            // -1 for both fields.
            if (!stored.getIslogin() || !isSet(userName) || !isSet(password)
                    || "out".equals(userName)) {
                AppHelper.logMessage("Ok", "LogService logIn : no stored user");
                return false;
            }

            Map<String, Object> auth = new HashMap<>();
            auth.put("username", userName);
            auth.put("password", password);
            auth.put("grant_type", "password");
            auth.put("SN", prefs.getSerialNumber());
            auth.put("logt", 0);
            // Any stored value other than 1 leaves tkn out of the request.
            if (prefs.getInt("send_token_in_login") == 1) {
                auth.put("tkn", prefs.getFrToken());
            }
            auth.put("api", String.valueOf(Build.VERSION.SDK_INT));
            auth.put("bd", Build.BRAND + " " + Build.MANUFACTURER);
            auth.put("mod", Build.MODEL);

            // execute() blocks the calling thread until a response arrives or an I/O error is
            // thrown, which the catch below turns into false.
            Response<User> response = ApiClient.getApi().login(auth).execute();
            User user = response.body();
            if (!response.isSuccessful() || user == null) {
                AppHelper.logMessage("Ok", "LogService logIn : failed " + response.code());
                return false;
            }
            // The login answer's password is replaced with the stored one, and the token gets the
            // "bearer " prefix before saving, so the saved token already carries that prefix.
            user.setUserpassword(password);
            user.setIslogin(true);
            user.setAccess_token("bearer " + user.getAccess_token());
            user.setLast_User_Name(userName);
            user.setNew_auth(1);
            prefs.saveUser(user);
            // The client caches the token when it is built, so the next call builds a new one.
            ApiClient.instance = null;
            AppHelper.logMessage("Ok", "LogService logIn : ok");
            return true;
        } catch (Exception ex) {
            AppHelper.logError("Ex LogService logIn : " + ex.getMessage(), 1);
            return false;
        } finally {
            // Removing the flag in finally clears it on every exit, including the early false
            // returns, so later calls on a pooled thread are not refused.
            LOGGING_IN.remove();
        }
    }

    /** Re-logs in (see {@link #logIn()}); true when the session is valid again. */
    public static boolean isConnected() {
        return logIn();
    }

    /** Re-logs in (see {@link #logIn()}); true when the session is valid again. */
    public static boolean isEnabled() {
        return logIn();
    }

    /** Posts the logout record (e.g. {"SN", "id_logs"}) and waits for the answer. */
    public static void sendLogout(Map<String, Object> params) {
        postLogout(params);
    }

    /** Same call as {@link #sendLogout(Map)}. */
    public static void sendLogs(Map<String, Object> params) {
        postLogout(params);
    }

    /**
     * Failures, including a thrown exception, are only logged; a null body only shortens the
     * logged message, and callers get no result either way.
     */
    private static void postLogout(Map<String, Object> params) {
        try {
            Response<ResponseBase> response = ApiClient.getApi().logOut(params).execute();
            ResponseBase body = response.body();
            AppHelper.logMessage("Ok", "LogService logOut : " + response.code()
                    + (body != null ? " RC " + body.getRC() + " " + body.getRD() : ""));
        } catch (Exception ex) {
            AppHelper.logError("Ex LogService logOut : " + ex.getMessage(), 1);
        }
    }

    /**
     * Example: null, "" and "-1" all count as unset, while a single space counts as set.
     */
    private static boolean isSet(String value) {
        return value != null && !value.isEmpty() && !value.equals("-1");
    }
}
