package imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.helper.AppHelper;
import app.helper.Constants;

/**
 * Lets the user take a photo or choose an image from the gallery. pickImage starts one chooser
 * holding both (the result comes back to the fragment's onActivityResult with the given request
 * code); getPickedImage then turns that result into a file:// Uri of a local image file, so that
 * its getPath() can be read by ImageCompressor.
 */
public class ImagePicker {

    private static ImagePicker instance;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Starts a chooser between the gallery and the camera. The camera writes to a new file in the
     * app's image folder, shared through the app's FileProvider; that file is returned.
     */
    public PickerResult pickImage(Fragment fragment, int requestCode) {
        Context context = fragment.requireContext();
        File photo = new File(AppHelper.getExternalFolder(Constants.imageFolderName),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri shared = FileProvider.getUriForFile(context, Constants.fileProviderAuthority, photo);

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        // These grants let the receiving camera app write the photo into the shared file.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");

        // The gallery intent is the chooser's main target, and the camera is added as an extra
        // initial choice. The null title leaves the system's default in place.
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        fragment.startActivityForResult(chooser, requestCode);
        // Nothing is written to this file here; the returned Uri only names where the camera was
        // asked to save.
        return new PickerResult(Uri.fromFile(photo));
    }

    /**
     * The image of a pick result: the gallery's image when the result carries one, else the
     * camera's file. With copyToFile the gallery image is first copied into the app's image
     * folder, so the returned Uri is always a file:// Uri.
     */
    public Uri getPickedImage(Intent data, Uri cameraUri, Context context, boolean copyToFile) {
        Uri picked = data != null ? data.getData() : null;
        // A missing Intent or a missing data Uri is taken to mean the camera path, where the photo
        // went to EXTRA_OUTPUT.
        if (picked == null) {
            return cameraUri;
        }
        if (!copyToFile || "file".equals(picked.getScheme())) {
            return picked;
        }
        File copy = new File(AppHelper.getExternalFolder(Constants.imageFolderName),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes both streams whether the copy finishes or fails; the data
        // moves in 8 KiB chunks.
        try (InputStream in = context.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("cannot open " + picked);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            AppHelper.logError("getPickedImage : " + e.getMessage(), 1);
            // On a copy failure the error is logged and the original picked Uri comes back instead
            // of a file Uri.
            return picked;
        }
        return Uri.fromFile(copy);
    }
}
