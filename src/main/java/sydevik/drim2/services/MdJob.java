/*
 * A JobScheduler service whose only work on each run is starting MdService.
 */
package sydevik.drim2.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MdJob extends JobService {

    private boolean stopRequested = false;


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.d("Ok_S", "MdJob : onCreate");
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Ok_S", "MdJob : onDestroy");

    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            Log.d("Ok_S", "MdJob : Job Start");
            startService(new Intent(this, MdService.class));

        } catch (Exception ignored) {

        }

        // Returning false tells JobScheduler the work is finished on return, since starting
        // MdService is all the job does.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        boolean reschedule = true;
        try {
            Log.d("Ok_S", "MdJob : Job Stop ");

            stopRequested = true;
            // Returning false here asks JobScheduler not to reschedule the stopped job.
            reschedule = false;
        } catch (Exception ignored) {

        }
        return reschedule;
    }

}
