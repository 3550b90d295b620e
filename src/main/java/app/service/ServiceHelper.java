/*
 * Each getInstance call builds a new helper bound to the application context. stop then cancels by
 * tag, and cancelling a tag that has no matching work changes nothing.
 */
package app.service;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Stops the splash-time work when the splash hands over to another screen.
 */
public class ServiceHelper {
    private final Context context;

    private ServiceHelper(Context context) {
        // The context must be non-null, because it is dereferenced here.
        this.context = context.getApplicationContext();
    }

    public static ServiceHelper getInstance(Context context) {
        return new ServiceHelper(context);
    }

    /**
     * Cancels the splash's URL sync (work tagged "splash_work") if it is still queued or running.
     */
    public void stop() {
        WorkManager.getInstance(context).cancelAllWorkByTag("splash_work");
    }
}
