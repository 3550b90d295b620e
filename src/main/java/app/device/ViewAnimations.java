package app.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Custom Animation collection
 */
public class ViewAnimations {

    /**
     * function to hide View with Animation
     *
     * @param v the Target View
     */
    public static void collapse(final View v) {
        // The view must already be measured. With height 0 the duration is 0 and the view is
        // hidden at once.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view becomes GONE rather than height 0. Its layout height
                // stays at the last partial value.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    // Height shrinks linearly. With initialHeight 300 and interpolatedTime 0.5,
                    // height is 300 - 150 = 150.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        anim.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);

    }

    /**
     * function to show View with Animation
     *
     * @param v        the Target View
     * @param callback Callback when function finished
     */
    public static void expand(final View v, final AnimationCallback callback) {
        // startExpand already starts the animation, so the second startAnimation below restarts it
        // with the listener attached.
        Animation anim = startExpand(v);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback is required here. A null value throws when the animation ends.
                callback.onFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(anim);
    }

    private static Animation startExpand(final View v) {
        // The view is measured at the parent's width with unbounded height. The result is used
        // only as the animation target height.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = v.getMeasuredHeight();

        // Height is reset to 0 before the view becomes visible, so it grows from nothing instead
        // of flashing at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation ani = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later content changes can resize the
                // view.
                v.getLayoutParams().height = interpolatedTime == 1? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(measuredHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        ani.setDuration((int)(measuredHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(ani);
        return ani;
    }

    /**
     * Callback
     */
    public interface AnimationCallback {
        void onFinished();
    }

    /**
     * fade in animation with Callback
     *
     * @param v        View to do the animation
     * @param callback callback when animation finished
     */
    public static void fadeInWithCallback(final View v, final AnimationCallback callback) {
        // Alpha is set to 0 before the view becomes visible, so it never shows at full opacity
        // before fading.
        v.setVisibility(View.GONE);
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);
        v.animate()
                .setDuration(4000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.VISIBLE);
                        if (callback != null) callback.onFinished();
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1f);
    }

    /**
     * fade out animation with Callback
     *
     * @param v        View to do the animation
     * @param callback callback when animation finished
     */
    public static void fadeOutWithCallback(final View v, final AnimationCallback callback) {

        // The view stays VISIBLE (only transparent) after fading out. It still takes up layout
        // space and can receive touches.
        v.setAlpha(1f);
        v.animate()
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) callback.onFinished();
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0f);
    }

    /**
     * fade In animation
     *
     * @param v the target View
     */
    public static void fadeIn(final View v) {
        fadeInWithCallback(v, null);
    }

    /**
     * fade out animation
     *
     * @param v the target View
     */
    public static void fadeOut(final View v) {
        fadeOutWithCallback(v, null);
    }

}
