/*
 * Shows a loading indicator of three circular dots whose alpha fades one after another. setupDots
 * builds the dots when the view is constructed. The first onLayout sizes them and starts
 * animateDots. That method then restarts itself in the opposite direction each time the last dot
 * finishes. Detaching ends the running animators and removes their listeners to break the loop,
 * and reattaching restarts it once the view has been laid out.
 */
package sydevik.drim2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewLoadingDotsFade extends LinearLayout {
    private Context context;
    /**
     * One drawable instance is shared by all three dots, so changing its color or shape changes
     * every dot.
     */
    private GradientDrawable dotBackground = new GradientDrawable();
    private ImageView[] dots;
    /**
     * The first onLayout sets this, so dot sizing and the initial animation happen only once;
     * onAttachedToWindow also reads it.
     */
    boolean started = false;
    /**
     * These hold only the current cycle's three animators, because each animateDots call replaces
     * the array.
     */
    private ObjectAnimator[] animators;

    public ViewLoadingDotsFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setupDots();
    }

    /**
     * Each dot animates for 200 ms toward alpha 0.2 when fading out, or toward 1.0 otherwise.
     * Start delays of 0, 200 and 400 ms make one cycle finish at 600 ms.
     */
    private void animateDots(final boolean fadeOut) {
        animators = new ObjectAnimator[3];

        for (int i = 0; i < 3; ++i) {
            PropertyValuesHolder one = PropertyValuesHolder.ofFloat("alpha", 0.2f);
            PropertyValuesHolder two = PropertyValuesHolder.ofFloat("alpha", 1.0f);
            if (fadeOut)
                animators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], one);
            else
                animators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], two);

            animators[i].setRepeatCount(0);
            animators[i].setRepeatMode(ObjectAnimator.REVERSE);
            animators[i].setDuration(200);
            animators[i].setStartDelay(i * 200);
            animators[i].start();
        }

        // The third dot has the longest delay, so its end marks the end of the cycle. Its listener
        // calls animateDots with the flag flipped, so the dots alternate between fading out and
        // fading in.
        animators[2].addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateDots(!fadeOut);
            }
        });
    }

    /**
     * The dot color comes from the background set on this view if it is a plain color, and
     * defaults to gray otherwise. The view's own background is then made transparent, so only the
     * dots show that color.
     */
    private void setupDots() {
        int backgroundColor = Color.GRAY;
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            backgroundColor = colorDrawable.getColor();
        }
        setBackgroundColor(Color.TRANSPARENT);
        removeAllViews();
        dots = new ImageView[3];

        dotBackground.setShape(GradientDrawable.OVAL);
        dotBackground.setColor(backgroundColor);
        // This 200x200 intrinsic size is replaced when onLayout gives the dots explicit layout
        // params.
        dotBackground.setSize(200, 200);

        // A width of zero with weight 1 splits the row into three equal slots, one per dot.
        LayoutParams containerParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        containerParams.weight = 1;

        LinearLayout[] layouts = new LinearLayout[3];
        for (int i = 0; i < 3; ++i) {
            layouts[i] = new LinearLayout(context);
            layouts[i].setGravity(Gravity.CENTER);
            layouts[i].setLayoutParams(containerParams);

            dots[i] = new ImageView(context);
            dots[i].setBackgroundDrawable(dotBackground);
            layouts[i].addView(dots[i]);

            addView(layouts[i]);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching stops the dots; a view that was laid out before starts them again.
        if (started) animateDots(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The array stays null until the first animation starts, so detaching before any layout
        // has nothing to stop.
        if (animators == null) return;
        for (int i = 0; i < 3; i++) {
            if (animators[i].isStarted()) {
                // Listeners are removed before end(), because otherwise the end callback would
                // start a new cycle on the detached view.
                animators[i].removeAllListeners();
                animators[i].end();
                animators[i].cancel();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!started) {
            started = true;

            // The dot side length is a fifth of the view width, so a 500 px wide view gives 100 px
            // dots in slots about 166 px wide. Setting layout params here asks for another layout
            // pass, and the started flag keeps that pass from repeating this step.
            LayoutParams dotParams = new LayoutParams(getWidth() / 5, getWidth() / 5);

            for (int i = 0; i < 3; ++i) {
                dots[i].setLayoutParams(dotParams);
            }

            animateDots(true);
        }
    }
}
