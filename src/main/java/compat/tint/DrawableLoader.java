package compat.tint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.g2_2;
import androidx.core.content.ContextCompat;

/**
 * Suppresses lint's restricted-API check for the call in getDrawable.
 */
@SuppressLint("RestrictedAPI")
public final class DrawableLoader {
    public static Drawable getDrawable(Context context, int id) {
        return g2_2.h().j(context, id);
    }

    /**
     * Resolves the color list through ContextCompat across API levels.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
