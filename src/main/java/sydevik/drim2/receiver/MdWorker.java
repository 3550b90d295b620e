/*
 * Reports success at once without doing any work, so WorkManager marks every scheduled run of this
 * worker as succeeded.
 */
package sydevik.drim2.receiver;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MdWorker extends Worker {
    public MdWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
