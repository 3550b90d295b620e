/*
 * Runs the app as a user would start it and leaves it where it comes to rest. It builds the
 * activity named by the package's launch intent, loading the class by name. It then loops:
 * runUntil waits, with a limit of 150, for the next started activity. Each activity it finds is
 * built and set up, and that replaces the current screen. When runUntil returns false the last
 * screen is printed, drawn into a bitmap and written as a PNG, and then the host is stopped.
 */
package sydevik.drim2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): the stub backend on a free loopback
 * port, the app's "url" setting pointed at it, then the manifest's launcher activity under
 * Robolectric, following each screen it opens until the program rests; prints what the screen
 * shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stub server at " + host.server.baseUrl());
        Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A one-element array lets the lambda store the intent it finds, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The loop ends when runUntil returns false, that is when no further activity was started
        // within the limit of 150. Each true result leaves that activity's intent in next[0].
        while (host.runUntil(() -> (next[0] = shadowOf(host.app).getNextStartedActivity()) != null, 150)) {
            screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            System.out.println("-> " + screen.getClass().getSimpleName());
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.print(AppHost.screenText(screen));
        View root = screen.getWindow().getDecorView();
        // Math.max keeps both sizes at least 1, because createBitmap throws on a zero width or
        // height, as a root that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. Try-with-resources closes the stream even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
        host.stop();
    }
}
