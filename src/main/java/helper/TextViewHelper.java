/*
 * Keeps each view's stroke settings in a weak map keyed by the view; init fills it once and every
 * drawText reads it. drawText borrows the view's own Paint and switches it to stroke style for one
 * pass inside a tinted layer. It then puts the style and width back, so the caller's following
 * pass draws ordinary filled text.
 */
package helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import sydevik.drim2.R;

/**
 * Outlined text for app.widget.CustomTextView. init reads the view's strokeColor and strokeWidth
 * attributes; drawText then draws the text once as an outline of that colour and width, through
 * the callback that runs the stock TextView drawing, so the normal drawing lands on top of it.
 * A view without a stroke width gets no extra drawing.
 */
public final class TextViewHelper {

    /** Runs the stock TextView drawing on the given canvas. */
    public interface DrawCallback {
        void draw(Canvas canvas);
    }

    private static final class Stroke {
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop its entry. WeakHashMap is
     * unsynchronized, and these helpers add no locking of their own.
     */
    private static final Map<TextView, Stroke> STROKES = new WeakHashMap<>();

    private TextViewHelper() {
    }

    public static void init(TextView view, AttributeSet attrs, int defStyleAttr, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, 0);
        try {
            float width = a.getDimension(R.styleable.CustomTextView_strokeWidth, 0f);
            // A zero or negative width, or a missing attribute (which defaults to 0), stores
            // nothing; that absence is what makes drawText return early.
            if (width > 0f) {
                STROKES.put(view, new Stroke(a.getColor(R.styleable.CustomTextView_strokeColor, Color.BLACK), width));
            }
        } finally {
            // Recycling in finally releases the TypedArray even when a lookup throws.
            a.recycle();
        }
    }

    public static void drawText(Canvas canvas, TextView view, DrawCallback callback) {
        Stroke stroke = STROKES.get(view);
        if (stroke == null) {
            return;
        }
        Paint paint = view.getPaint();
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        // TextView sets the paint colour itself while drawing, so the outline colour is applied
        // to the whole pass through a colour-filtered layer.
        Paint layerPaint = new Paint();
        // SRC_IN keeps each pixel's alpha from the pass and replaces its colour with stroke.color,
        // so the outline comes out in a single colour whatever colours the text uses.
        layerPaint.setColorFilter(new PorterDuffColorFilter(stroke.color, PorterDuff.Mode.SRC_IN));
        // Null bounds make the layer cover the whole canvas. The layer paint's filter is applied
        // when restoreToCount composites the layer back.
        int saved = canvas.saveLayer(null, layerPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.width);
        callback.draw(canvas);
        canvas.restoreToCount(saved);
        // Restoring style and width after the layer is merged gives the following normal pass the
        // original fill paint; without it the text would stay outlined.
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }
}
