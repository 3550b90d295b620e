/*
 * Hides and shows a BottomNavigationView as nested content scrolls vertically. The bar's height is
 * read at each layout, and scroll callbacks animate the translation to that height when content
 * moves forward or back to 0 when it moves back, each over 200 ms.
 */
package sydevik.drim2.customs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

        /**
         * Refreshed at every layout pass, so hiding uses the latest height; it is 0 before the
         * first layout.
         */
        private int viewHeight;

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {

            // Remember the view's height for hiding it
            this.viewHeight = child.getHeight();

            return super.onLayoutChild(parent, child, layoutDirection);
        }

        @Override
        public boolean onStartNestedScroll(
                CoordinatorLayout coordinatorLayout,
                BottomNavigationView child,
                View directTargetChild,
                View target, int nestedScrollAxes, int type) {

            // The check is for equality, so a scroll that reports both axes is not taken.
            return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
        }

        @Override
        public void onNestedScroll(
                CoordinatorLayout coordinatorLayout,
                BottomNavigationView child,
                View target,
                int dxConsumed,
                int dyConsumed,
                int dxUnconsumed,
                int dyUnconsumed,
                int type) {

            // Only movement the target actually consumed counts; when dyConsumed is 0 the bar
            // stays where it is.
            if (dyConsumed > 0) {

                // User scrolled down: hide the bottom bar
                this.hideBottomBar(child);

            } else if (dyConsumed < 0) {

                // User scrolled up: show the bottom bar
                this.showBottomBar(child);
            }
        }

        private void hideBottomBar(
                final BottomNavigationView view) {

            view.clearAnimation();
            // A ViewPropertyAnimator starts on its own, and a new animate() on translationY takes
            // over from a running one, so direction changes mid-slide just retarget.
            view.animate()
                    .translationY(this.viewHeight)
                    .setDuration(200);
        }

        private void showBottomBar(BottomNavigationView view) {

            view.clearAnimation();
            view.animate()
                    .translationY(0)
                    .setDuration(200);
        }
    }
