package app.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shared UI helper methods.
 */
public class UiUtils {

    /**
     * Copy text to system clipboard and show a toast.
     */
    public static void copyToClipboard(Context context, String text) {
        // Throws if context is null; the toast shows on every call.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clipboard", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Load an image into an ImageView using Glide with standard options.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Unlike loadImageSafely, this does not catch exceptions, so a Glide failure on an invalid
        // context goes to the caller.
        Glide.with(context).load(url)
                .apply(new RequestOptions())
                .transition(AppHelper.createTheImageSize2())
                .placeholder(sydevik.drim2.R.mipmap.mdicnav_round)
                .into(imageView);
    }

    /**
     * Load an image into an ImageView with try-catch safety.
     */
    public static void loadImageSafely(Context context, ImageView imageView, String url) {
        try {
            Glide.with(context).load(url)
                    .apply(new RequestOptions())
                    .transition(AppHelper.createTheImageSize2())
                    .placeholder(sydevik.drim2.R.mipmap.mdicnav_round)
                    .into(imageView);
        } catch (Exception ex) {
            // Ignore image loading failures
        }
    }

    /**
     * Load an image with animations disabled.
     */
    public static void loadImageNoTransition(Context context, ImageView imageView, String url) {
        try {
            // dontAnimate replaces the default options used by the other loaders, so these images
            // skip animation and those options.
            Glide.with(context).load(url)
                    .dontAnimate()
                    .transition(AppHelper.createTheImageSize2())
                    .placeholder(sydevik.drim2.R.mipmap.mdicnav_round)
                    .into(imageView);
        } catch (Exception ex) {
            // Ignore image loading failures
        }
    }

    /**
     * Load an image from a resource ID.
     */
    public static void loadImageRes(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .apply(new RequestOptions())
                .transition(AppHelper.createTheImageSize2())
                .placeholder(sydevik.drim2.R.mipmap.mdicnav_round)
                .into(imageView);
    }

    /**
     * Load an image from a drawable.
     */
    public static void loadImageDrawable(Context context, ImageView imageView, Drawable drawable) {
        Glide.with(context).load(drawable)
                .apply(new RequestOptions())
                .transition(AppHelper.createTheImageSize2())
                .placeholder(sydevik.drim2.R.mipmap.mdicnav_round)
                .into(imageView);
    }

    /**
     * Convert dp to pixels.
     */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 1.5 gives 15px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Set the status bar icons to dark for light-colored status bars (API 23+).
     */
    public static void setLightStatusBar(Activity activity) {
        // The light status bar flag exists only from API 23; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = activity.findViewById(android.R.id.content);
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * Toggle a view's rotation between 0 and 180 degrees.
     * Returns true if now rotated to 180 degrees.
     */
    public static boolean toggleRotation(View view) {
        // Checks the current rotation rather than the animation target, so a second tap during the
        // 200 ms animation sees a non-zero angle and rotates back to 0.
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }

    /**
     * Get the screen height in pixels.
     */
    public static int getScreenHeight() {
        // Uses system display metrics, which need no context; this is the full display height.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Scroll a NestedScrollView to make a target view visible.
     */
    public static void scrollToView(NestedScrollView nestedScrollView, final View targetView) {
        // Posted so it runs after layout, when targetView's bottom has been measured.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls vertically to the target's bottom edge; the x value is fixed at 500.
                nestedScrollView.scrollTo(500, targetView.getBottom());
            }
        });
    }
}
