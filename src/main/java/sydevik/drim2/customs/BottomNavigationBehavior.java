/*
 * Slides a bottom bar out of view when content scrolls forward and back in when it scrolls back,
 * using the direction values that VerticalScrollingBehavior derives from nested pre-scroll and
 * fling events. The bar moves by its own height over 100 ms, and the first child of an optional
 * container, found by the android:id given in the behavior's attributes, fades out while the bar
 * is hidden. When a Snackbar is a sibling in the same CoordinatorLayout, an adjuster lifts it
 * above the bar. Snackbar change and removal callbacks turn scroll handling off and back on and
 * reset the bar's position.
 */
package sydevik.drim2.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A {@link CoordinatorLayout.Behavior} for a bottom navigation view that slides up and down in
 * response to vertical scroll events.
 */
public class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Chosen once per instance: from Lollipop on, the snackbar gets extra bottom padding; below
     * that, its bottom margin is set instead.
     */
    private final SnackbarAdjuster adjuster = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
            new PaddingAdjuster() : new MarginAdjuster();
    private ViewGroup contentContainer;
    private View firstChildView;
    private ViewPropertyAnimatorCompat animator;
    /**
     * Shared by all instances; it gives the 100 ms slide a decelerating end.
     */
    private static final Interpolator interpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    /**
     * Set when a hide animation starts and cleared when a show starts, so repeated events in the
     * same direction start no new animation.
     */
    private boolean hidden = false;
    /**
     * -1 means not measured yet; the first snackbar seen by an adjuster sets it, and it is not
     * measured again afterwards.
     */
    private int snackbarHeight = -1;
    private boolean disabled;
    /**
     * Set by onSnackbarVisibility; while false, scroll and fling events change nothing.
     */
    private boolean enabled = true;
    /**
     * Records that the bar's translation was snapped to 0 for a snackbar, so a later call with
     * true can slide it back down.
     */
    private boolean translationReset = false;
    /**
     * Holds only android:id, so index 0 of the obtained TypedArray is that attribute.
     */
    int[] styleAttrs;
    private int containerId;

    /**
     * containerId stays 0, which findContainer treats as no container, so no child is faded.
     */
    public BottomNavigationBehavior() {
        styleAttrs = new int[]{android.R.attr.id};
    }

    /**
     * Reads android:id from the behavior's XML attributes as the id of the container whose first
     * child fades; -1 when it is absent, and onLayoutChild then skips the lookup.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                styleAttrs = new int[]{android.R.attr.id});
        containerId = a.getResourceId(0, -1);
        a.recycle();
    }

    @Override
    public void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, View
            directTargetChild, int totalScrollX, int totalScrollY, int[] consumed, int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
    }

    /**
     * Acts only on a change of state. With hidden false, direction 1 hides the bar (translation =
     * getHeight()), a second 1 does nothing, and -1 shows it again; direction 0 never matches
     * either branch.
     */
    private void handleScrollDirection(V child, int scrollDirection) {
        if (!enabled) {
            return;
        }
        // -1: scrolling back towards the start, 1: scrolling forward
        if (scrollDirection == -1 && hidden) {
            hidden = false;
            animateTo(child, 0);
        } else if (scrollDirection == 1 && !hidden) {
            hidden = true;
            animateTo(child, child.getHeight());
        }
    }

    @Override
    protected boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View
            target, float velocityX, float velocityY, int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
        // Returns true, so the fling is reported as handled whether or not the bar moved.
        return true;
    }

    @Override
    public void onVerticalScrolled(CoordinatorLayout coordinatorLayout, V child, int
            scrollState, int scrolledDy, int scrolledTotalY) {
    }

    /**
     * Cancels any slide still running, starts the new one and fades the first child in the same
     * step.
     */
    private void animateTo(V child, int y) {
        ensureAnimator(child);
        animator.translationY(y).start();
        translateChild(y);
    }

    private void translateChild(int y) {
        if (firstChildView == null) {
            return;
        }

        // A positive y means the bar is going down, so the child fades to alpha 0; y of 0 brings
        // it back to 1. For example, animateTo(child, 56) fades it out.
        int invertTranslateAmount = y > 0 ? 0 : 1;
        ViewCompat.animate(firstChildView)
                .alpha(invertTranslateAmount)
                .setDuration(200)
                .start();
    }

    /**
     * One animator is reused per behavior; cancel stops a half-finished slide so the new target
     * wins.
     */
    private void ensureAnimator(V child) {
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(100);
            animator.setInterpolator(interpolator);
        } else {
            animator.cancel();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View
            dependency) {
        // Called with every sibling during dependency checks, so the adjuster filters for
        // SnackbarLayout itself before changing anything.
        adjuster.adjust(parent, dependency, child);
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View
            dependency) {
        // Passes false while a snackbar changes, which turns scroll handling off for as long as it
        // is shown.
        onSnackbarVisibility(dependency, child, false);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View
            dependency) {

        // Passes true when the snackbar goes away, which turns scroll handling back on and
        // re-hides the bar if its translation was reset.
        onSnackbarVisibility(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * Example: the bar is hidden at 56 px and a snackbar appears, so the bar snaps to 0, hidden
     * becomes false and translationReset is set. When the snackbar is removed, the call with true
     * animates the bar back to 56 and clears the flag.
     */
    private void onSnackbarVisibility(View dependency, V child, boolean isVisible) {
        if (disabled || !(dependency instanceof Snackbar.SnackbarLayout)) {
            return;
        }

        enabled = isVisible;

        // lock translation when snackbar displays
        if (!translationReset && ViewCompat.getTranslationY(child) != 0f) {
            ViewCompat.setTranslationY(child, 0);
            hidden = false;
            translationReset = true;
        } else if (translationReset && isVisible) {
            hidden = true;
            animateTo(child, child.getHeight());
            translationReset = false;
        }
    }

    /**
     * Makes room for the snackbar above the bar; the field initializer picks one implementation
     * per API level.
     */
    private interface SnackbarAdjuster {
        void adjust(CoordinatorLayout parent, View dependency, View child);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // super runs first so the child is laid out before findViewById searches inside it.
        final boolean layoutChild = super.onLayoutChild(parent, child, layoutDirection);
        // Looked up only once; later layouts reuse the cached container and first child.
        if (contentContainer == null && containerId != -1) {
            contentContainer = findContainer(child);
            findFirstChild();
        }
        return layoutChild;
    }

    /**
     * Only index 0 is faded. If the container is empty, getChildAt returns null and translateChild
     * then does nothing.
     */
    private void findFirstChild() {
        if (contentContainer != null) {
            firstChildView = contentContainer.getChildAt(0);
        }
    }

    private ViewGroup findContainer(View child) {
        // 0 comes from the no-argument constructor, where no id was read.
        if (containerId == 0) {
            return null;
        }

        return (ViewGroup) child.findViewById(containerId);
    }

    private class PaddingAdjuster implements SnackbarAdjuster {
        @Override
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                // Bottom padding is the first measured snackbar height plus the bar's height, for
                // example 48 + 56 = 104 px, so the snackbar's content sits above the bar.
                final int targetPadding = snackbarHeight + child.getMeasuredHeight();
                dependency.setPadding(dependency.getPaddingLeft(),
                        dependency.getPaddingTop(),
                        dependency.getPaddingRight(),
                        targetPadding);
            }
        }
    }

    private class MarginAdjuster implements SnackbarAdjuster {
        @Override
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                // For example, a 56 px bar with 8 px elevation gives the snackbar a 48 px bottom
                // margin.
                final int targetMargin = child.getMeasuredHeight();
                final int currentTranslation = (int) ViewCompat.getElevation(child);
                final ViewGroup.MarginLayoutParams layoutParams
                        = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();

                // Subtracting the bar's elevation lets the snackbar overlap the bar's shadow.
                layoutParams.bottomMargin = targetMargin - currentTranslation;

                // Draws the bar above the snackbar so the overlapping strip of the snackbar stays
                // behind it.
                child.bringToFront();

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // force the parent to lay out and redraw again
                    child.getParent().requestLayout();
                    ((View) child.getParent()).invalidate();
                }
            }
        }
    }
}
