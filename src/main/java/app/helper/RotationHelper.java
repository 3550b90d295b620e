/*
 * Flips an arrow-like view between 0 and 180 degrees in 200 ms, and uses the new direction to
 * expand or collapse a content view, scrolling to the content once expansion ends.
 */
package app.helper;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.device.ViewAnimations;

public class RotationHelper {

    public static boolean toggleRotation(View view) {
        // Only an exact 0 counts as closed, so a view caught mid-animation at 90 degrees rotates
        // back to 0 and returns false.
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }

    public static void rotateThenScroll(View view, View content, NestedScrollView scrollView) {
        if (toggleRotation(view)) {
            ViewAnimations.expand(content, new ViewAnimations.AnimationCallback() {
                @Override
                public void onFinished() {
                    // Scrolling waits for onFinished so the content has its full expanded height.
                    UiUtils.scrollToView(scrollView, content);
                }
            });
        } else {
            ViewAnimations.collapse(content);
        }
    }
}
