/*
 * Static, stateless helpers for activities: tinting the navigation bar, turning a bitmap into a
 * single-line Base64 PNG string, and formatting the current date. The color and encoding helpers
 * catch every exception, so a failure becomes a silent no-op or an empty string rather than a
 * crash.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import sydevik.drim2.R;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    /**
     * Acts only on Lollipop and later, where a window can color its navigation bar; a colorRes of
     * 0 falls back to R.color.colorMtn.
     */
    public static void setNavigationBarColor(AppCompatActivity activity, int colorRes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // The window must draw its own system bar backgrounds, or the navigation bar color
                // set below is not applied.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (colorRes != 0) {
                    window.setNavigationBarColor(activity.getResources().getColor(colorRes));
                } else {
                    window.setNavigationBarColor(activity.getResources().getColor(R.color.colorMtn));
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns an empty string for a null bitmap or when compression or encoding throws.
     */
    public static String bitmapToBase64(Bitmap bitmuserphoto) {
        String encodemuserphoto = "";
        try {
            if (bitmuserphoto != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmuserphoto.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // NO_WRAP yields a single line with no inserted line breaks.
                encodemuserphoto = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            }
        } catch (Exception ex) {
        }
        return encodemuserphoto;
    }


        public static boolean isContextValid(final Context context){
        return true;
    }
    public static boolean isActivityValid(final Activity activity){
        return true;
    }

    public static String getCurrentDate(){
        // A fixed US locale keeps the digits and format independent of the device locale.
        SimpleDateFormat supplmentOccrence = new SimpleDateFormat("yyyy-MM-dd ", Locale.US);
        Date today = new Date();
        String currentDate = supplmentOccrence.format(today);
        return currentDate;
    }
}
