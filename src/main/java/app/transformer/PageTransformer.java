/*
 * ViewPager2 calls transformPage for each visible page. position is 0 for the centred page and -1
 * or 1 for a page one full width away. Pages further out are hidden and are recomputed when they
 * come back into range.
 */
package app.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Zoom-out page effect for the home slider and the cart pager: the page beside the current one is
 * scaled down to 85% and faded to half opacity as it scrolls away.
 */
public class PageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // At position 0.1 the scale is 0.9, and the margin is width × 0.05. Scale never drops
        // below 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float margin = page.getWidth() * (1 - scale) / 2;
        // The shift moves the shrunken page toward the centre: right for a page on the left, left
        // for a page on the right.
        page.setTranslationX(position < 0 ? margin : -margin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Opacity rises linearly from 0.5 at scale 0.85 to 1 at scale 1. At scale 0.9 it is 0.5 +
        // 0.05/0.15 × 0.5 ≈ 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
