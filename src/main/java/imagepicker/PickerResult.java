/*
 * An immutable holder for the camera output Uri; pickImage creates it and the caller reads it back
 * when handling the activity result.
 */
package imagepicker;

import android.net.Uri;

/**
 * What ImagePicker.pickImage started: the file Uri the camera is asked to write its photo to.
 * It is handed back to ImagePicker.getPickedImage when the result arrives.
 */
public class PickerResult {

    private final Uri uri;

    public PickerResult(Uri uri) {
        this.uri = uri;
    }

    /** The camera output file, as a file:// Uri (its getPath() is the file's path). */
    public Uri getUri() {
        return uri;
    }
}
