/*
 * Walks the app as a user would on a 360 × 740 dp screen drawn with native graphics, touching each
 * control through real MotionEvents and checking every screen that opens. Each screen goes through
 * check, which records any shown control or text that is 0 px, off the screen, or covered at its
 * centre. It relies on target to find which view a touch would reach. touchAndCheck ties a touch
 * to what it opens: a dialog is checked and dismissed, and an activity of the app's is built,
 * checked and finished. Problems only collect in faults during the walk, and the single assertion
 * at the end lists them all.
 */
package sydevik.drim2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.auth.LoginActivity;

/**
 * The app on a phone of 360 by 740 dp, drawn with native graphics and walked by touch from its
 * start: the login screen and what its buttons open, the home grid, each of its tiles' screens
 * with their tabs and dialogs, and the drawer's screens. On each screen every control and text
 * shown has a size and lies on the screen (or in a list that scrolls), every control a touch at
 * its centre reaches, and each touch opens something.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private final AppHost host = new AppHost();
    /**
     * Filled by touch and check, and reported all at once at the end, so one run shows every
     * problem rather than only the first.
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void eachScreenFromTheStartShowsItsControlsWhereATouchReachesThem() {
        AppHost.launch(ActivitySplash.class);
        LoginActivity login = host.follow(LoginActivity.class);
        check("login", login.getWindow().getDecorView());
        // Each button in turn must open a dialog or an activity. The condition is always false, so
        // nothing else counts.
        for (int button : new int[]{R.id.btn_sn, R.id.btn_contact_us, R.id.btnforgetpass, R.id.btnLinkToRegisterScreen}) {
            // A screen a button opened may have finished the login activity, so a new one is
            // launched before the next button.
            if (login.isFinishing()) login = AppHost.launch(LoginActivity.class);   // the screens it opens come back to it
            touchAndCheck(label(login.findViewById(button)), login.findViewById(button), () -> false);
        }
        if (login.isFinishing()) login = AppHost.launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.txt_userlogname)).setText("agent1");
        ((TextView) login.findViewById(R.id.txt_password)).setText("agent123");
        touch(login.findViewById(R.id.lyl_btn_pay));
        MainActivity main = host.follow(MainActivity.class);
        // The result is not checked. An empty grid simply gives the loop below nothing to touch.
        host.runUntil(() -> grid(main) != null && grid(main).getAdapter().getItemCount() > 0);
        check("home", main.getWindow().getDecorView());

        // grid(main) is fetched again every round, because going back may rebuild the home
        // fragment and its grid.
        for (int i = 0; i < grid(main).getAdapter().getItemCount(); i++) {
            View tile = tile(main, i);
            // Rows that don't come into view or aren't clickable are skipped, not recorded as
            // faults.
            if (tile == null) continue;
            Fragment before = shown(main);
            // Compares fragment identity: a tile that replaces the content_frame fragment counts
            // as having opened something.
            touchAndCheck(label(tile), tile, () -> shown(main) != before);
            if (shown(main) != before) {
                // a hint the code lays over a new screen (TapTargetView) goes with the back key, as a user closes it
                if (shows(main.getWindow().getDecorView(), TapTargetView.class)) {
                    back(main);
                    host.runUntil(() -> !shows(main.getWindow().getDecorView(), TapTargetView.class), 10);
                }
                check(label(tile), main.getWindow().getDecorView());
                // Each tab is touched and checked in turn, and the screen stays as the last tab
                // left it.
                for (View tab : tabs(main)) {
                    touch(tab);
                    host.runUntil(() -> false, 2);
                    check(label(tile) + " / " + label(tab), main.getWindow().getDecorView());
                }
                // Presses back, waiting up to 4 steps after each press, until the home fragment is
                // shown again. A screen that needs several presses gets them.
                host.actUntil(() -> back(main), () -> shown(main) == before, 4);
            }
        }

        for (int item : new int[]{R.string.nav_notifications, R.string.nav_settings, R.string.nav_maintenance}) {
            touch(navigationButton(main));
            // The drawer's slide is drawn over these frames, so its views are checked at their
            // final place.
            frames(main.getWindow().getDecorView());
            assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
            check("drawer", main.findViewById(R.id.nav_view));
            Fragment before = shown(main);
            View entry = AppHost.labelled(main.findViewById(R.id.nav_view), main.getString(item));
            while (!entry.isClickable()) entry = (View) entry.getParent();
            touchAndCheck(main.getString(item), entry, () -> shown(main) != before);
            frames(main.getWindow().getDecorView());
            // The drawer entry's screen is checked only when the content fragment changed.
            if (shown(main) != before) check(main.getString(item), main.getWindow().getDecorView());
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Touches the control and waits for what it opens: a dialog, another activity, or what the
     * caller waits for; checks a dialog and closes it, and checks a started activity of the app's.
     * A touch that opens nothing has missed its control.
     */
    private void touchAndCheck(String name, View control, BooleanSupplier opened) {
        // The dialog shown before the touch, so only a newer dialog counts as opened by it.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(control);
        // Waits up to 20 steps, 10 s of looper time and about 2 s of real time.
        // peekNextStartedActivity leaves the intent queued, so the loop below can still take it.
        if (!host.runUntil(() -> opened.getAsBoolean() || shadowOf(host.app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 20))
            faults.add(name + ": a touch opens nothing");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            check(name + " dialog", dialog.getWindow().getDecorView());
            // Dismissed after its check, so the next touch starts on the screen itself.
            dialog.dismiss();
        }
        // Starts of activities outside this package are drained and ignored. Only the app's own
        // screens are built.
        for (Intent next; (next = shadowOf(host.app).getNextStartedActivity()) != null; )
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(host.app.getPackageName()))
                opened(name + " " + next.getComponent().getShortClassName(), next);
    }

    /** Shows the started activity as the system would, checks its settled screen and leaves it. */
    private void opened(String screen, Intent intent) {
        try {
            // Built from the class named in the intent and set up with that intent, as the system
            // would start it.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Ten idle steps (5 s of looper time) so the screen's background work shows before the
            // check.
            host.runUntil(() -> false, 10);
            check(screen, activity.getWindow().getDecorView());
            // Finished after the check, so it doesn't stay on top for later touches.
            activity.finish();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView grid(MainActivity main) {
        Fragment shown = shown(main);
        // null when content_frame has no fragment or the fragment has no view.
        return shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.Rec_Yem);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The home grid's item at this position, scrolled to the top of the grid as a user's finger would. */
    private static View tile(MainActivity main, int position) {
        RecyclerView grid = grid(main);
        ((LinearLayoutManager) grid.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // null when the row still has no holder after scrolling, or when it is not clickable.
        return holder == null || !holder.itemView.isClickable() ? null : holder.itemView;
    }

    /** The items of the bottom bar and the tab row over the screen, when the shown screen shows them. */
    private static List<View> tabs(MainActivity main) {
        List<View> tabs = new ArrayList<>();
        for (int bar : new int[]{R.id.bottomNav, R.id.tab_layout}) {
            View row = main.findViewById(bar);
            // Descends through wrappers with a single child to reach the row whose children are
            // the tabs.
            while (row.isShown() && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 1)
                row = ((ViewGroup) row).getChildAt(0);
            // A bar that isn't shown on this screen adds no tabs.
            for (int i = 0; row.isShown() && row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++)
                tabs.add(((ViewGroup) row).getChildAt(i));
        }
        return tabs;
    }

    private static View navigationButton(MainActivity main) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        return null;
    }

    private static String label(View view) {
        StringBuilder text = new StringBuilder();
        AppHost.collect(view, text);
        // The view's visible texts, one per line and trimmed, used as its name in faults.
        return text.toString().trim();
    }

    /** A finger's tap at the view's centre, dispatched to its window as the system does. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, where a finger would land.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View hit = target(view.getRootView(), (int) x, (int) y);
        // The touch is still sent, so a missed control also shows up as a touch that opens
        // nothing.
        if (hit != view && !isAncestor(view, hit)) faults.add(describe(view) + " touched, but " + describe(hit) + " takes the touch");
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same spot 50 ms apart form a tap. Both go to the root, which routes
        // them as the window would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click's posted work before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key: it closes a hint shown over the screen first, then the screen. */
    private static void back(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // A key press is down then up. Idling afterwards lets the back handling run.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Half a second of the screen's frames: the drawer's slide moves as each frame is drawn. */
    private static void frames(View root) {
        // The bitmap matches the root's size. Drawing each frame is what moves the drawer's slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms make 480 ms, about half a second.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Notes each shown control or text that is 0 px, off the screen, or that a touch at its centre misses. */
    private void check(String screen, View root) {
        // Screen bounds in pixels, compared with each view's position on screen.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        check(screen, root, root, width, height);
    }

    private void check(String screen, View root, View view, int width, int height) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A control is any clickable, enabled view or any EditText.
        boolean control = view.isClickable() && view.isEnabled() || view instanceof EditText;
        if (control || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            Rect seen = new Rect();
            boolean visible = view.getGlobalVisibleRect(seen);
            String fault = null;
            // A zero size is reported first. A view with a size is then checked for position, and
            // only a visible control is checked for cover.
            if (view.getWidth() == 0 || view.getHeight() == 0) fault = "0 px";
            else if (!inScroller(view) && (!visible || at[0] < 0 || at[1] < 0
                    || at[0] + view.getWidth() > width || at[1] + view.getHeight() > height))
                fault = "off the screen";
            else if (control && visible) {
                // The centre of the view's visible part, not of the whole view, is hit-tested.
                View hit = target(root, seen.centerX(), seen.centerY());
                // A hit on the view itself or on something inside it passes. Any other view means
                // the touch goes elsewhere.
                if (hit != view && !isAncestor(view, hit))
                    fault = "covered by " + describe(hit);
            }
            // Children are still checked after a fault on their parent.
            if (fault != null) faults.add(screen + ": " + describe(view) + " " + fault);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                check(screen, root, ((ViewGroup) view).getChildAt(i), width, height);
    }

    /** The view a touch at this point of the window goes to: the topmost one that takes it. */
    private static View target(View view, int x, int y) {
        // Invisible views, and points outside a view's bounds, take no touch.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses window coordinates on both sides, as touch does.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View found = null;
            float z = -Float.MAX_VALUE;
            // Children are tried from last to first, the order in which they are drawn on top. An
            // earlier child is tried only if its Z is strictly higher. Example: of two overlapping
            // children with Z 0, the later one wins; if the earlier one has Z 4, it is tried after
            // and wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View hit = child.getZ() > z ? target(child, x, y) : null;
                if (hit != null) {
                    found = hit;
                    z = child.getZ();
                }
            }
            // When no child takes the touch, the group takes it only if it is clickable or
            // long-clickable. Otherwise null passes the touch on to the siblings behind.
            if (found != null) return found;
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean shows(View view, Class<? extends View> type) {
        // Finds the type anywhere below the view, hidden views included.
        if (type.isInstance(view)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), type)) return true;
        return false;
    }

    private static boolean inScroller(View view) {
        // Any scrolling ancestor exempts the view from the on-screen test, since its rows may lie
        // beyond the edges until scrolled.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent())
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView
                    || parent instanceof HorizontalScrollView || parent instanceof AbsListView || parent instanceof ViewPager2)
                return true;
        return false;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // Only strict ancestors count, so a view is not its own ancestor. A null view gives false.
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent())
            if (parent == ancestor) return true;
        return false;
    }

    private static String describe(View view) {
        if (view == null) return "nothing";
        // Views whose id is 0 or less print no id. The class name, resource name and text make the
        // fault readable.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
