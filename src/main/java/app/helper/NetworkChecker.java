/*
 * Keeps no state: one lazily created instance answers every call, and isNetworkAvailable only
 * forwards to isConnected. Any exception while querying the connectivity service is logged and
 * reported as not connected.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Tells whether the device has a network connection to use before a server request is sent.
 */
public class NetworkChecker {

    private static NetworkChecker instance;

    public static synchronized NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    /**
     * True when the active network offers internet access; when its capabilities cannot be read,
     * the active network info's connected state decides. A null context gives false.
     */
    public boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // This branch runs from Android 6, where getActiveNetwork exists. A network without
            // the INTERNET capability does not return false here; it falls through to the older
            // check below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    if (caps != null
                            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        return true;
                    }
                }
            }
            // This deprecated check decides on older versions, and whenever the capabilities are
            // missing or lack INTERNET. So a connected network without that capability still gives
            // true.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception ex) {
            AppHelper.logError("Ex NetworkChecker isConnected : " + ex.getMessage(), 1);
            return false;
        }
    }

    /** Same check as {@link #isConnected(Context)}. */
    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
