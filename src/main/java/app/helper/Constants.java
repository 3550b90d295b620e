/*
 * Computes app-wide strings and a logo drawable once, when the class is first loaded, from the
 * application context returned by App.getAppContext(), so that context must exist before any field
 * here is touched. Folder names are built from the English app name, and intent actions and the
 * file provider authority are built from the package name. The one method turns any Drawable into
 * a Bitmap.
 */
package app.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import sydevik.drim2.R;
import sydevik.drim2.app.App;

public class Constants {

    /**
     * The current version code, held as a decimal string.
     */
    public static final String appVersion = String.valueOf(AppHelper.getCurrentVersionCode());
    public static final String appName = App.getAppContext().getString(R.string.app_name_en);


    /**
     * All four folder names share the English app name as a prefix and differ only in the suffix
     * appended to it.
     */
    public static final String appFilesFolder = App.getAppContext().getString(R.string.app_name_en) + "-ملفات";
    public static final String imageFolderName = App.getAppContext().getString(R.string.app_name_en) + "_Img";
    public static final String reportFolderName = App.getAppContext().getString(R.string.app_name_en) + "_Report";
    public static final String iconFolderName = App.getAppContext().getString(R.string.app_name_en) + "_Icon";

    /**
     * Each action is the package name plus a fixed suffix, so a package named p gives
     * p.RECEIVER_ON_RESPONSE.
     */
    public static final String responseAction = App.getAppContext().getPackageName() + ".RECEIVER_ON_RESPONSE";
    public static final String notifyAction = App.getAppContext().getPackageName() + ".RECEIVER_ON_NOTIFY";
    public static final String splashAction = App.getAppContext().getPackageName() + ".RECEIVER_ON_SPLASH";
    public static final String connectivityAction = App.getAppContext().getPackageName() + ".android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * For FileProvider.getUriForFile this string has to equal the authority declared for the
     * provider in the manifest.
     */
    public static final String fileProviderAuthority = App.getAppContext().getPackageName() + ".fileProvider";

    /**
     * ResourcesCompat.getDrawable may return null, so this field can be null.
     */
    public static final Drawable logoDrawable = ResourcesCompat.getDrawable(App.getAppContext().getResources(), R.mipmap.mdicnav, App.getAppContext().getTheme());

    //release Date
    public static final String birthDate = App.getAppContext().getString(R.string.brith_date);
    /**
     * releaseDate and releaseDateText read the same string resource and hold equal values.
     */
    public static final String releaseDate = App.getAppContext().getString(R.string.release_date);
    public static final String releaseDateText = App.getAppContext().getString(R.string.release_date);


    /**
     * Returns a BitmapDrawable's own bitmap without copying it. Any other drawable is drawn onto a
     * new ARGB_8888 bitmap at its intrinsic size. A drawable with no intrinsic size, which reports
     * -1, gets a 1x1 bitmap. Exceptions are swallowed, so a null drawable gives null.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // Without these bounds the drawable draws into its old or empty bounds and the bitmap
            // stays blank.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception ex) {
        }
        return bitmap;
    }
}
