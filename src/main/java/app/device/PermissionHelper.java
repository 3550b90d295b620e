/*
 * Checks and requests Android runtime permissions for contacts, phone state, location, storage and
 * camera, and sends the user to the app's system settings page when permissions must be granted by
 * hand. Below API 23 (M) permissions are granted at install time, so every check returns true
 * there and every request does nothing. The has* checks read the application context from App, so
 * they need no Activity. The request* methods need an Activity to show the system dialog, and
 * results arrive in that Activity's permission callback under the request code passed here.
 */
package app.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import sydevik.drim2.app.App;

import app.helper.AppHelper;

public class PermissionHelper {

    public static boolean hasAllPermissions() {

        // Starts true so devices below M report everything granted. On M and above, the && chain
        // stops at the first missing permission, and camera is not part of it.
        boolean status = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            status = hasPhoneStatePermission() && hasContactsPermission() && hasLocationPermission() && hasStoragePermission();
        }

        return status;
    }

    public static void goToAppSettings(Activity activity) {

        // Any exception from the toast or the settings intent is swallowed. If the toast throws,
        // settings are never opened.
        try {
            AppHelper.showToast(" سيتم نقلك الى إعدادت التطبيق لتشغيل ألأذونات أو التراخيص يدويا ً", Toast.LENGTH_LONG);
            AppHelper.openAppSettings(activity);
        } catch (Exception ex) {
        }
    }
    public static void goToAppSettingsWithMessage(Activity activity,String message) {

        // Same flow as goToAppSettings, but the caller supplies the toast text.
        try {
            AppHelper.showToast(message, Toast.LENGTH_LONG);
            AppHelper.openAppSettings(activity);
        } catch (Exception ex) {
        }
    }

    public static void requestContactsPermission(Activity cnx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The contacts, phone state and combined requests all use request code 700, so the
            // result handler must read the returned permission names, not just the code, to tell
            // which request answered.
            ActivityCompat.requestPermissions(cnx, new String[]{android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS}, 700);
        }
    }

    public static void requestLocationPermission(Activity cnx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(cnx, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 400);
        }
    }

    public static void requestContactsAndPhonePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Covers every permission that hasAllPermissions checks, so a single request can
            // satisfy all four of its checks.
            ActivityCompat.requestPermissions(activity, new String[]{
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
                    android.Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 700);
        }
    }

    public static void requestPhonePermission(Activity cnx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(cnx, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 700);
        }


    }

    public static void requestStoragePermission(Activity cnx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(cnx, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
        }
    }


    public static boolean hasCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            return (App.getAppContext().checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasContactsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            return (App.getAppContext().checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            // Both coarse and fine must be granted; coarse alone gives false.
            return (App.getAppContext().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (App.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasPhoneStatePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            return (App.getAppContext().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return true;
        } else {
            // Needs both read and write external storage granted.
            return (App.getAppContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (App.getAppContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Calls Activity.shouldShowRequestPermissionRationale, which exists only from API 23, so
     * callers must check the SDK version first. The annotation silences the lint warning but adds
     * no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(Activity activity, String permission) {
        boolean result = false;
        if (activity.shouldShowRequestPermissionRationale(permission)) {

            result = true;
        }
        return result;
    }


}
