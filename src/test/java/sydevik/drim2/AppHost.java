package sydevik.drim2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.CachedSession;
import app.helper.SessionPrefs;
import stubserver.StubServer;

/**
 * The tests' one helper: starts the stub backend, points the app's "url" setting at it, grants the
 * permissions the splash asks for, and drives the main looper while background work runs.
 */
public final class AppHost {
    public final StubServer server;
    public final Application app;

    public AppHost() {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        new SessionPrefs(app).saveString("url", server.baseUrl());
        ApiClient.instance = null;
        CachedSession.instance = null;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, at most 60 s. */
    public boolean runUntil(BooleanSupplier condition) {
        return runUntil(condition, 600);
    }

    /** The same for at most the given number of steps of 100 ms (each advancing the clock 500 ms). */
    public boolean runUntil(BooleanSupplier condition, int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs until the expected activity is started, then creates and shows it as the system would. */
    public <T extends Activity> T follow(Class<T> expected) {
        StringBuilder others = new StringBuilder();
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
                others.append(next).append(' ');
            }
            return false;
        });
        if (found[0] == null)
            throw new AssertionError(expected.getSimpleName() + " not started; started: " + others);
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Every visible text on the screen, one per line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
}
