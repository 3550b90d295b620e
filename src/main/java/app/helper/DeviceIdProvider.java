/*
 * Works out one device id and the device facts around it, and hands them to the session and to a
 * diagnostics dialog. One lazily created singleton holds a single bound context. The init,
 * forContext and load calls set it, and when none is set the context from App.getAppContext() is
 * used instead. Every getter, and every method given a null context, falls back to that context.
 * getDeviceId tries three sources in turn and keeps the first that passes isUsable. getDeviceInfo
 * and loadDeviceId are built on it, and loadDeviceId also caches the result in the session
 * preferences for the "SN" field.
 */
package app.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import app.device.SettingPageData;
import sydevik.drim2.app.App;

/**
 * Identifies this device to the server: the id sent as the "SN" request field and the device facts
 * written into token logs. The id is the hardware serial where the system still gives it to apps
 * (before Android 10, with READ_PHONE_STATE granted), otherwise Settings.Secure.ANDROID_ID; a
 * device with neither gets a random id generated once and kept in a preferences file of its own,
 * which logout, unlike the session preferences, does not clear.
 */
public class DeviceIdProvider {

    /** Session key of the id cached for the "SN" field (read by SessionPrefs.getSerialNumber). */
    private static final String SERIAL_KEY = "SERIAL_NUMBER2";
    /** File and key of the random id used when the device gives no serial and no ANDROID_ID. */
    private static final String FALLBACK_PREFS = "DeviceIdPrefs";
    private static final String FALLBACK_KEY = "DEVICE_FALLBACK_ID";

    /**
     * Only getInstance assigns this. The public constructor still allows separate instances, each
     * with its own bound context.
     */
    private static DeviceIdProvider instance;

    /**
     * Always an application context, never the activity itself, so the static singleton does not
     * keep a finished activity alive.
     */
    private Context context;

    public DeviceIdProvider() {
    }

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    /** Binds the provider to the activity's application context; returns this. */
    public DeviceIdProvider init(Activity activity) {
        if (activity != null) {
            // A null activity leaves the earlier binding as it was, so init(null) never unbinds.
            context = activity.getApplicationContext();
        }
        return this;
    }

    /** Same as {@link #init(Activity)}. */
    public DeviceIdProvider forContext(Activity activity) {
        return init(activity);
    }

    /** Same as {@link #init(Activity)}. */
    public DeviceIdProvider load(Activity activity) {
        return init(activity);
    }

    /** The device id (see the class comment) for the bound context. */
    public String getSerialNumber() {
        return getDeviceId(boundContext());
    }

    /** The device id for the bound context. */
    public String getDeviceId() {
        return getDeviceId(boundContext());
    }

    /** The device id for the bound context. */
    public String getSerial() {
        return getDeviceId(boundContext());
    }

    /** The device id: hardware serial when readable, else ANDROID_ID, else a stored random id. */
    public String getDeviceId(Context ctx) {
        // A passed activity context is narrowed to its application context. A null one falls back
        // to the bound context.
        Context c = ctx != null ? ctx.getApplicationContext() : boundContext();
        String id = hardwareSerial(c);
        if (isUsable(id)) {
            return id;
        }
        id = androidId(c);
        if (isUsable(id)) {
            return id;
        }
        SharedPreferences prefs = c.getSharedPreferences(FALLBACK_PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(FALLBACK_KEY, null);
        if (!isUsable(id)) {
            // A UUID string has 36 characters including four hyphens, so the stored id is 32 hex
            // characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the next call reads this id back instead of
            // generating another one.
            prefs.edit().putString(FALLBACK_KEY, id).commit();
        }
        return id;
    }

    /**
     * The device facts: roles holds the device id and title the ANDROID_ID (SessionPrefs reads
     * them in that order), plus model, manufacturer, serial number and brand (as browser name).
     */
    public SettingPageData getDeviceInfo(Context ctx) {
        Context c = ctx != null ? ctx.getApplicationContext() : boundContext();
        String id = getDeviceId(c);
        String androidId = androidId(c);

        SettingPageData data = new SettingPageData();
        data.setRoles(id);
        // getDeviceId never returns null, so the title is never null, even on a device without a
        // usable ANDROID_ID.
        data.setTitle(isUsable(androidId) ? androidId : id);
        data.setModel(Build.MODEL);
        data.setManufacturer(Build.MANUFACTURER);
        data.setSerialNumber(id);
        data.setBrowserName(Build.BRAND != null ? Build.BRAND : "");
        return data;
    }

    /**
     * Works out the device id again (called once READ_PHONE_STATE has been granted, when the
     * hardware serial may have become readable) and caches it for the "SN" field.
     */
    public void loadDeviceId(Activity activity) {
        // Any failure, including one from the session store, is only logged, and the previously
        // cached SN stays as it was.
        try {
            init(activity);
            String id = getDeviceId(boundContext());
            new SessionPrefs(boundContext()).saveString(SERIAL_KEY, id);
            AppHelper.logMessage("Ok", "DeviceIdProvider loadDeviceId : " + id);
        } catch (Exception ex) {
            AppHelper.logError("Ex DeviceIdProvider loadDeviceId : " + ex.getMessage(), 1);
        }
    }

    /** Shows the device id, the cached "SN" value and the device facts in a dialog. */
    public void showDeviceInfo(Activity activity) {
        // A finishing activity can no longer host a dialog, so nothing is shown for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            init(activity);
            Context c = boundContext();
            // SN is the value cached by the last loadDeviceId and can differ from the device id
            // computed now, for example when the permission was granted after that call.
            String message = "SN : " + new SessionPrefs(c).getSerialNumber()
                    + "\nDevice id : " + getDeviceId(c)
                    + "\nAndroid id : " + androidId(c)
                    + "\nModel : " + Build.MODEL
                    + "\nManufacturer : " + Build.MANUFACTURER
                    + "\nBrand : " + Build.BRAND
                    + "\nSDK : " + Build.VERSION.SDK_INT
                    + "\nRelease : " + Build.VERSION.RELEASE;
            new AlertDialog.Builder(activity)
                    .setTitle("Device info")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } catch (Exception ex) {
            AppHelper.logError("Ex DeviceIdProvider showDeviceInfo : " + ex.getMessage(), 1);
        }
    }

    private Context boundContext() {
        return context != null ? context : App.getAppContext();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String hardwareSerial(Context c) {
        // From Android 10 ordinary apps cannot read the serial, so null is returned and ANDROID_ID
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || c == null) {
            return null;
        }
        try {
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // Build.getSerial, available from Android 8, requires the permission checked above.
            // Older versions read the Build.SERIAL field. Any exception counts as no serial.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception ex) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    private static String androidId(Context c) {
        if (c == null) {
            return null;
        }
        try {
            // getString may return null. That null, and any exception, make the caller move on to
            // the stored random id.
            return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            return null;
        }
    }

    private static boolean isUsable(String id) {
        // Null, blank, "-1" and Build.UNKNOWN in any letter case are all rejected. For example, a
        // serial reported as "UNKNOWN" falls through to ANDROID_ID.
        return id != null && !id.trim().isEmpty() && !id.equals("-1")
                && !id.equalsIgnoreCase(Build.UNKNOWN);
    }
}
