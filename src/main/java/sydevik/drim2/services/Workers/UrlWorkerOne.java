/*
 * Runs as a WorkManager job that performs a single SyncRunner sync and maps its status to the job
 * result. ApiClient.instance is reset both before and after the sync, so the shared field is left
 * null whichever way the sync ends.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.helper.AppHelper;
import sync.SyncRunner;

public class UrlWorkerOne extends Worker {

    public UrlWorkerOne(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        AppHelper.logMessage("Ok","UrlWorkerOne : onStopped ");
    }

    @NonNull
    @Override
    public Result doWork() {
        int status = 0;
        AppHelper.logMessage("Ok","UrlWorkerOne : doWork ");
        ApiClient.instance = null;
         status = SyncRunner.getInstance().sync(getApplicationContext());
        ApiClient.instance = null;
        // A status of 1 gives success. Any other value, such as 0, gives failure, which
        // WorkManager treats as final and does not retry.
        return status == 1 ? Result.success() : Result.failure() ;
    }
}
