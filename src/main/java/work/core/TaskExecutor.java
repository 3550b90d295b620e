/*
 * Contract for running tasks on a background thread or after a delay.
 */
package work.core;

public interface TaskExecutor {
    void executeOnBackgroundThread(Runnable runnable);

    void postDelayed(long delay, Runnable runnable);
}
