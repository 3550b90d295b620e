/*
 * Runs as a WorkManager job that resets the static ApiClient.instance and then runs SyncRunner's
 * sync with the application context. The sync's return value is ignored, so the job reports
 * success regardless of the sync outcome.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.helper.AppHelper;
import sync.SyncRunner;

public class UrlWorker extends Worker {
    public UrlWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        AppHelper.logMessage("Ok","UrlWorker : onStopped ");
    }

    @NonNull
    @Override
    public Result doWork() {
        AppHelper.logMessage("Ok","UrlWorker : doWork ");
        ApiClient.instance = null;
        SyncRunner.getInstance().sync(getApplicationContext());
        return Result.success();
    }
}
