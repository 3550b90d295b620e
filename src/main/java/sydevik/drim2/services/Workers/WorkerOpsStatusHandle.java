/*
 * Runs as a WorkManager job that records each run in SessionPrefs counters. It then asks a new
 * OpsStatusHandler to process pending operations for the stored user's id. It reports success once
 * that call returns.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sydevik.drim2.model_data.AccountsUsers.User;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import payment.ops.OpsStatusHandler;

public class WorkerOpsStatusHandle extends Worker {
    public WorkerOpsStatusHandle(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppHelper.logMessage("Ok","WorkerOpsStatusHandle : doWork ");

        SessionPrefs session = new SessionPrefs(getApplicationContext());
         session.saveInt("WORK_Ops_Status_CALL",1);
        int OPS_WORK_STATUS = session.getInt("Ops_Status_WORK");
        // This uses the same counter rule as the balance worker: a value of zero or less counts as
        // 1, so the first run stores 2, and 7 becomes 8.
        session.saveInt("Ops_Status_WORK",((OPS_WORK_STATUS <= 0 ? 1 : OPS_WORK_STATUS)+1));
        User mUser = session.getUser();
        // Unlike the balance worker, this runs without checking whether the session is logged in.
        OpsStatusHandler.create().processPendingOps(mUser.getUserid());
        return Result.success();
    }
}
