package sydevik.drim2.customs;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * A {@link CoordinatorLayout.Behavior} that makes it
 * easy to create behaviors that need to respond to vertical scroll events.
 */
@SuppressWarnings("unused")
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Running totals for each scroll phase; each is reset to 0 when the sign of the delta flips.
     */
    private int postScrollTotal = 0;
    private int preScrollTotal = 0;
    // scroll directions: 1 forward, -1 back, 0 none yet
    private int postScrollDirection = 0;
    private int scrollDirection = 0;

    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when a descendant of the CoordinatorLayout is about to scroll nested to it.
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child             the child Layout that is using this behavior
     * @param target            the view that is scrolling nested to the
     *                          CoordinatorLayout
     * @param dxConsumed        horizontal pixels the target is about to scroll
     * @param dyConsumed        vertical pixels the target is about to scroll
     * @param consumed          pixels consumed by the parent
     * @param scrollDirection   the last vertical scroll direction: 1, -1 or 0
     */
    public abstract void onVerticalScroll(
            CoordinatorLayout coordinatorLayout, V child, View target,
            int dxConsumed, int dyConsumed, int[] consumed, int scrollDirection);

    /**
     * Called when a descendant of the CoordinatorLayout has scrolled nested to it.
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child             the child Layout that is using this behavior
     * @param scrollDirection   the last direction of unconsumed vertical scroll: 1, -1 or 0
     * @param scrolledDeltaY    vertical pixels consumed by target's scroll
     * @param scrolledTotalY    vertical pixels left unconsumed since the last direction change
     */
    public abstract void onVerticalScrolled(CoordinatorLayout coordinatorLayout,
                                            V child,
                                            int scrollDirection,
                                            int scrolledDeltaY,
                                            int scrolledTotalY);

    protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout,
                                               V child, View target,
                                               float velocityX, float velocityY,
                                               int scrollDirection);


    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            CoordinatorLayout coordinatorLayout,
            V child,
            WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                View directTargetChild) {
        super.onStopNestedScroll(coordinatorLayout, child, directTargetChild);


    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                      View directTargetChild, View target, int nestedScrollAxes) {
        // Any gesture with a vertical component is accepted, including ones that are also
        // horizontal.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                  int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        // The direction changes only when the sign flips against a non-zero total; the first move
        // from 0 leaves the direction at 0.
        if (dyUnconsumed > 0 && postScrollTotal < 0) {
            postScrollTotal = 0;
            postScrollDirection = 1;
        } else if (dyUnconsumed < 0 && postScrollTotal > 0) {
            postScrollTotal = 0;
            postScrollDirection = -1;
        }

        // Example: unconsumed deltas of 5, 5, -3 give totals 5, 10, then -3 with direction -1.
        postScrollTotal += dyUnconsumed;

        onVerticalScrolled(coordinatorLayout,
                child,
                postScrollDirection,
                dyConsumed,
                postScrollTotal);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            V child, View target,
            int dx,
            int dy,
            int[] consumed) {

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // Same reset rule as onNestedScroll, applied to the pre-scroll dy.
        if (dy > 0 && preScrollTotal < 0) {
            preScrollTotal = 0;
            scrollDirection = 1;
        } else if (dy < 0 && preScrollTotal > 0) {
            preScrollTotal = 0;
            scrollDirection = -1;
        }

        preScrollTotal += dy;

        // The direction passed in is the last flip, not the sign of this dy, so it stays 0 until
        // the first reversal.
        onVerticalScroll(coordinatorLayout,
                child,
                target,
                dx,
                dy,
                consumed,
                scrollDirection);
    }

    @Override
    public boolean onNestedFling(
            CoordinatorLayout coordinatorLayout,
            V child, View target,
            float velocityX, float velocityY,
            boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target,
                velocityX, velocityY, consumed);

        // A velocity of exactly 0 counts as -1, which is the showing direction for subclasses.
        scrollDirection = velocityY > 0 ? 1 : -1;

        return onVerticalFling(coordinatorLayout,
                child,
                target,
                velocityX, velocityY,
                scrollDirection);
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                      float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
