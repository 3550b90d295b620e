/*
 * Builds the setup each Robolectric test here starts from: a fresh stub backend, reset app
 * statics, permissions granted or denied, a synchronous WorkManager and the saved server url, with
 * the API singletons cleared. Tests then drive the app through runUntil, which advances the main
 * looper's clock, runs services the app started and polls a condition. They also use follow, which
 * turns a queued activity start into a created, resumed activity. The text and view searches below
 * walk view trees depth first. One AppHost belongs to one test, and stop must run after it so the
 * server is shut down.
 */
package sydevik.drim2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import java.lang.reflect.Field;

import app.api.ApiClient;
import app.api.CachedSession;
import app.database.DatabaseHelper;
import app.database.DatabaseManager;
import app.helper.SessionPrefs;
import stubserver.StubServer;

/**
 * The tests' one helper: starts the stub backend, points the app's "url" setting at it, grants the
 * permissions the splash asks for, and drives the main looper while background work runs.
 */
public final class AppHost {
    /**
     * The running stub backend. Its data() is the live JSON that the tests read and edit.
     */
    public final StubServer server;
    public final Application app;

    public AppHost() {
        this(true);
    }

    /** grantPermissions: whether the user has already granted what the splash asks for. */
    public AppHost(boolean grantPermissions) {
        // The app reads the address from server.baseUrl() below, so no port is fixed in the tests.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Runs before anything here opens the database, so the app sees only the helper created
        // for this test.
        freshProcess();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The same eight permissions are used either way, so a denied run differs only in the
        // answer.
        if (grantPermissions) shadowOf(app).grantPermissions(asked);
        else shadowOf(app).denyPermissions(asked);
        // Retrofit hands callbacks to the main thread only when it sees Android's VM, which a JVM host is not
        String vm = System.getProperty("java.vm.name");
        // Set just before the class loads so its static platform check reads it. The finally block
        // restores the real name for everything after.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // The true argument runs the class's static initialiser now. Within one class loader
            // it runs only once, so later hosts keep the platform the first one chose.
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // what androidx.startup's provider does on a device: this host does not run library providers
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        new SessionPrefs(app).saveString("url", server.baseUrl());
        // Both singletons are emptied, like the database manager's, so nothing built for an
        // earlier test's server carries over.
        ApiClient.instance = null;
        CachedSession.instance = null;
    }

    /**
     * What a new process gives the app on a device: its static singletons start empty. Robolectric
     * keeps statics from one test to the next, so the database manager would still hold the
     * previous test's helper.
     */
    private static void freshProcess() {
        try {
            // The field is private, so reflection reaches it. A missing field fails loudly as
            // IllegalStateException.
            Field manager = DatabaseManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A new helper goes in straight after, so the manager is never left empty for the code
        // that follows.
        DatabaseManager.initializeInstance2(new DatabaseHelper());
        // The counter starts from 0, as it would in a new process.
        MainActivity.sessionCounter = 0;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, at most 60 s. */
    public boolean runUntil(BooleanSupplier condition) {
        // 600 steps means up to 600 × 100 ms = 60 s of real sleep, while the looper clock moves
        // 600 × 500 ms = 300 s, so long delayed messages still fire.
        return runUntil(condition, 600);
    }

    /** The same for at most the given number of steps of 100 ms (each advancing the clock 500 ms). */
    public boolean runUntil(BooleanSupplier condition, int steps) {
        for (int i = 0; i < steps; i++) {
            // Runs every message due within the next 500 ms of the looper's clock, delayed ones
            // included, before running the services they may have started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            runStartedServices();
            // The condition is checked after the looper and services run, so a condition already
            // true on the first step costs no sleep.
            if (condition.getAsBoolean()) return true;
            try {
                // Real time for threads off the main looper, such as calls to the stub, to finish.
                // An interrupt ends the wait with false.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // Returns false once the steps run out. Callers that ignore the result carry on with
        // whatever state the app reached.
        return false;
    }

    /**
     * Taps or types (the action) until the screen answers, waiting the given steps after each, as a
     * user acts again on a control its screen has not wired yet (set up after work on another
     * thread); never acts once it has answered.
     */
    public boolean actUntil(Runnable action, BooleanSupplier answered, int steps) {
        // The outer wait allows up to 600 rounds. In each round the action runs only while the
        // screen has not answered, then the inner wait runs up to steps. With steps 20, one
        // attempt waits at most 2 s of real time before acting again.
        return runUntil(() -> {
            if (!answered.getAsBoolean()) action.run();
            return runUntil(answered, steps);
        });
    }

    /** Runs the services the app started, as the system would: an IntentService handles its intent. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        // Drains the whole queue of started-service intents, so a service started by another
        // service during this pass runs too.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<?> service = Class.forName(intent.getComponent().getClassName());
                // An IntentService is created, handed its intent and destroyed, as one request
                // would be on a device. Any other Service only gets create and onStartCommand with
                // flags 0 and start id 1, and is left running.
                if (IntentService.class.isAssignableFrom(service))
                    Robolectric.buildIntentService((Class<IntentService>) service, intent).create().handleIntent().destroy();
                else
                    Robolectric.buildService((Class<Service>) service, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs until the expected activity is started, then creates and shows it as the system would. */
    public <T extends Activity> T follow(Class<T> expected) {
        // Intents met before the expected one are consumed here and named in the failure message.
        // Intents after it stay queued.
        StringBuilder others = new StringBuilder();
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An intent without a component is never taken as the match.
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
        // setup takes the activity through create, start and resume with the very intent the app
        // sent, so its extras reach it.
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    /** Starts the program, logs in on the login screen and waits for the home grid's tiles. */
    public MainActivity loginAs(String user, String password) {
        // The splash is only launched here. Its own start of the login screen is what follow waits
        // for.
        AppHost.launch(sydevik.drim2.activity.ActivitySplash.class);
        sydevik.drim2.activity.auth.LoginActivity login = follow(sydevik.drim2.activity.auth.LoginActivity.class);
        ((TextView) login.findViewById(R.id.txt_userlogname)).setText(user);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        // The click goes through the view's own listener, so the login request starts as a user's
        // tap would start it.
        login.findViewById(R.id.lyl_btn_pay).performClick();
        MainActivity main = follow(MainActivity.class);
        // The result of this wait is not checked. A grid still empty after 60 s is left for the
        // caller's assertions.
        runUntil(() -> {
            androidx.recyclerview.widget.RecyclerView grid = main.findViewById(R.id.Rec_Yem);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    /**
     * Taps the tile with this name on the shown home grid (HomeFragment's or HomeFragment2's
     * Rec_Yem), scrolling the grid to it as a user does: the nearest view around its label that
     * answers a click.
     */
    public void tapTile(MainActivity main, String name) {
        androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Prefers the grid inside the fragment in content_frame, and falls back to an
        // activity-wide lookup when no fragment view is there.
        androidx.recyclerview.widget.RecyclerView grid = shown != null && shown.getView() != null
                ? shown.getView().findViewById(R.id.Rec_Yem) : main.findViewById(R.id.Rec_Yem);
        // A null grid skips the loop and ends in the AssertionError below, which lists the
        // screen's texts.
        for (int i = 0; grid != null && i < grid.getAdapter().getItemCount(); i++) {
            // Rows off screen have no view holder. Scrolling and then idling the looper lays the
            // row out before it is looked up again.
            if (grid.findViewHolderForAdapterPosition(i) == null) {
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            View label = holder == null ? null : labelled(holder.itemView, name);
            if (label == null) continue;
            while (!label.hasOnClickListeners() && label != holder.itemView) label = (View) label.getParent();
            label.performClick();
            // Idling lets the click's posted work run before the caller looks at the screen.
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no tile " + name + " on " + screenText(main));
    }

    /**
     * Searches depth first, parent before children, and returns the first TextView whose trimmed
     * text equals the given text exactly. Views that are not visible are searched too.
     */
    static View labelled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The server's record of a user, as its requests left it. */
    public com.google.gson.JsonObject serverUser(String userName) {
        // The object returned comes straight from the server's data, so addProperty on it changes
        // what the stub answers next. Returns null when no user has that name.
        for (com.google.gson.JsonElement u : server.data().getAsJsonArray("users"))
            if (u.getAsJsonObject().get("userlogname").getAsString().equals(userName)) return u.getAsJsonObject();
        return null;
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        // A fresh activity with no intent extras, resumed and visible.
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
        // Only the latest dialog is checked. An older one still showing under it is not reported.
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        // A view that is INVISIBLE or GONE hides its whole subtree here.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing, so no blank lines appear. Texts come parent first, in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }
}
