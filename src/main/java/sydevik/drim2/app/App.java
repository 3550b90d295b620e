/*
 * Sets up process-wide state at startup: installs MultiDex, creates a notification channel on
 * Android O and later, initializes the database manager, and makes sure a "Lang_Name" preference
 * is stored. It also keeps static state shared across the app: the application context, returned
 * by three identical getters, and the foreground, database-ready and connection flags that other
 * code sets and reads. The memory and termination hooks only log before delegating to the
 * framework.
 */
package sydevik.drim2.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import app.database.DatabaseHelper;
import app.database.DatabaseManager;
import app.helper.SessionPrefs;

import androidx.multidex.MultiDex;

public class App extends Application {
    /**
     * Public static flag that other code reads and writes; nothing in this class assigns it.
     */
    public static boolean connectionBlocked;
    /**
     * Changed only through setAppInBackground and setAppInForeground.
     */
    private static boolean appInForeground;
    /**
     * Reset to false on each onCreate before the database manager is initialized, so readers see
     * false until other code sets it.
     */
    public static boolean dbReady;
    /**
     * Holds the application context, which lives as long as the process, so the static reference
     * keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    SessionPrefs settings;

    /**
     * Builds a channel with id "95" at default importance, only on API O or later, because earlier
     * levels have no channels; any exception is swallowed so startup goes on.
     */
    private void createNotificationChannel() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Notify";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("95", name, importance);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, as soon as the base context exists, so MultiDex.install sees the application
        // before any other setup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // All setup after super.onCreate shares one try, so a failure at any step skips the rest
        // without crashing. For example, an exception from the database init leaves the language
        // preference unwritten.
        try {
            // Stored first because SessionPrefs below and every static getter rely on it.
            appContext = getApplicationContext();
            dbReady = false;
            createNotificationChannel();
            DatabaseManager.initializeInstance2(new DatabaseHelper());

            settings = new SessionPrefs(appContext);
            // A missing value or the "-1" marker counts as unset and becomes "ar". The value is
            // then written back, so later launches read a stored value.
            String Lang = settings.getStringValue("Lang_Name");
            if (Lang == null || Lang.equals("-1")) {
                Lang = "ar";
            }
            settings.saveString("Lang_Name", Lang);
            setupDefaults();

        } catch (Exception ex) {
        }
    }

    private void setupDefaults() {
    }

    @Override
    public void onLowMemory() {
        Log.d("Ok", "APP:onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Log.d("Ok", "APP:onTerminate");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Ok", "APP:onTrimMemory : " + level);
        super.onTrimMemory(level);
    }

    public static void setAppInBackground(){
        appInForeground = false;
    }

    public static void setAppInForeground(){
        appInForeground = true;
    }

    public static Context getAppContext() {
        return appContext;
    }

    // other callers' names for getAppContext
    public static Context getContext() {
        return appContext;
    }

    public static Context getInstance() {
        return appContext;
    }

    /**
     * Replaces the context returned by all three getters above.
     */
    public static void setAppContext(Context AppContext) {
        appContext = AppContext;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
