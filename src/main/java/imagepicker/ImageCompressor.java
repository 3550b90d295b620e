/*
 * Decodes in two passes. The first reads only the header to learn the dimensions; the second
 * decodes with a power-of-two sample size chosen from them. rotationOf then reads the EXIF tag,
 * and a rotated copy is made only when the angle is not zero. The lazily created singleton holds
 * no state.
 */
package imagepicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads an image file into a Bitmap small enough to send: it is decoded down-scaled (by a power
 * of two) to at most MAX_SIZE pixels on its longer side, then turned upright by its EXIF
 * orientation. Returns null when the path is empty or the file is no readable image.
 */
public class ImageCompressor {

    private static final int MAX_SIZE = 1280;
    private static ImageCompressor instance;

    private ImageCompressor() {
    }

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public Bitmap loadBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the call returns no bitmap and only fills outWidth and
        // outHeight. An unreadable file leaves them non-positive, which the check below catches.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: for a 4000x3000 image, 4000/1 = 4000 and 4000/2 = 2000 are both over 1280, but
        // 4000/4 = 1000 is not. The sample is therefore 4, and the decode comes out about
        // 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = rotationOf(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The final true filters while rotating. The down-scaled bitmap is left unrecycled here,
        // and the rotated copy is what gets returned.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Flipped, transposed and transversed orientations fall through to here and
                    // get no rotation.
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is treated as upright.
            return 0;
        }
    }
}
