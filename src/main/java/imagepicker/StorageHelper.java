package imagepicker;

import android.content.Context;

import java.io.File;

import app.helper.AppHelper;
import app.helper.Constants;
import sydevik.drim2.app.App;

/**
 * Creates and locates the app's storage folders named in Constants: the icon folder under the
 * app's private files directory (where downloaded company icons are saved), and the image, report
 * and files folders under the app's external files directory (the private files directory when
 * there is no external storage).
 */
public class StorageHelper {

    private static StorageHelper instance;

    private StorageHelper() {
    }

    public static synchronized StorageHelper getInstance() {
        if (instance == null) {
            instance = new StorageHelper();
        }
        return instance;
    }

    /** Creates any of the app's folders that are missing; a folder that cannot be made is logged. */
    public void createDirectories(Context context) {
        Context c = context != null ? context.getApplicationContext() : App.getAppContext();
        File internal = c.getFilesDir();
        File external = c.getExternalFilesDir(null);
        if (external == null) {
            external = internal;
        }
        makeDir(new File(internal, Constants.iconFolderName));
        makeDir(new File(external, Constants.imageFolderName));
        makeDir(new File(external, Constants.reportFolderName));
        makeDir(new File(external, Constants.appFilesFolder));
    }

    /** The directory downloaded files are kept under: the app's private files directory. */
    public String getDownloadDirPath() {
        return App.getAppContext().getFilesDir().getAbsolutePath();
    }

    private static void makeDir(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            AppHelper.logMessage("Ok", "StorageHelper : cannot create " + dir.getAbsolutePath());
        }
    }
}
