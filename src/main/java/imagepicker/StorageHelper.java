/*
 * A lazily created, stateless singleton. createDirectories calls AppHelper's folder getters only
 * for their side effect of creating the folders, and ignores what they return. getDownloadDirPath
 * reads the application context from App, so App must already be initialised when it is called.
 */
package imagepicker;

import android.content.Context;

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

    /** Creates any of the app's folders that are missing (AppHelper's folder helpers make them). */
    public void createDirectories(Context context) {
        AppHelper.getInternalFolder(Constants.iconFolderName);
        AppHelper.getExternalFolder(Constants.imageFolderName);
        AppHelper.getExternalFolder(Constants.reportFolderName);
        AppHelper.getExternalFolder(Constants.appFilesFolder);
    }

    /** The directory downloaded files are kept under: the app's private files directory. */
    public String getDownloadDirPath() {
        return App.getAppContext().getFilesDir().getAbsolutePath();
    }
}
