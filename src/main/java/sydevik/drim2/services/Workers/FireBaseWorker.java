/*
 * Runs as a background WorkManager job that asks the TokenLog singleton to check the Firebase
 * token using the application context. Any exception from that check is caught and dropped, and
 * the job still reports success.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.helper.SessionPrefs;
import sydevik.drim2.model_data.Account.TokenLog;

public class FireBaseWorker extends Worker {
    public FireBaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        try
        {
            SessionPrefs session = new SessionPrefs(getApplicationContext());

            TokenLog.getInstance().CheckTokenFB(getApplicationContext());
        }
        catch (Exception ex)
        {
        }
        return Result.success();
    }
}
