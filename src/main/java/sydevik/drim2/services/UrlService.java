/*
 * Keeps a foreground service that periodically starts UrlServiceCall. Each start command rebuilds
 * a single-thread scheduler that fires runTask 30 seconds later and then every 300 seconds.
 * onDestroy shuts the scheduler down. Returning START_NOT_STICKY means the system does not
 * recreate the service after killing it, so the periodic runs stop until something starts it
 * again.
 */
package sydevik.drim2.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.helper.SessionPrefs;

public class UrlService extends Service {

    SessionPrefs prefs;
    ScheduledThreadPoolExecutor scheduler;

    private Notification buildNotification(String title, String content) {
        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            // Unlike the other services, which pass no flags before Android S, this one uses
            // FLAG_ONE_SHOT, so the pending intent can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "95")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent);

        return builder.build();

    }
    /**
     * Shutting down the old executor cancels its pending periodic runs by default. A new start
     * command therefore resets the timer: the next run comes 30 seconds after the latest start
     * instead of continuing the old cadence.
     */
    public void startScheduler() {
        try
        {
            if (scheduler != null) {
                scheduler.shutdown();
            }
            scheduler = new ScheduledThreadPoolExecutor(1);
            // Each start command shuts down the previous executor and replaces it with a new one,
            // which is shut down in onDestroy.
            scheduler.scheduleAtFixedRate(this::runTask, 30, 300, TimeUnit.SECONDS);
        } catch (Exception ex) {
            Log.d("Ok","UrlService : getProcessing_Active ex : "+ex.getMessage());
        }

    }

    /**
     * Runs on the scheduler thread. Catching here matters because an exception escaping a
     * fixed-rate task would suppress all its later runs.
     */
    public void runTask(){
        try {
            Log.d("MDarahimDebug","UrlService : tasks : ");
            ContextCompat.startForegroundService(UrlService.this, new Intent(UrlService.this, UrlServiceCall.class));
        } catch (Exception ex) {
            Log.d("MDarahimDebug","UrlService : tasks ex : "+ex.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try{
            prefs = new SessionPrefs();
            // Uses id 35 with an empty title and text; if this throws, the exception is swallowed
            // and the service is not in the foreground.
            startForeground(35, buildNotification("", ""));

        }catch (Exception e){
        }
    }//end onCreate

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            Log.d("Ok",  "UrlService : onStartCommand");
            startScheduler();
        }catch (Exception e){}
        return  START_NOT_STICKY;
    }//end onStartCommand

    /**
     * Binding is not supported.
     *
     * @param intent
     * @return always null
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * If no start command ever ran, scheduler is null and the resulting exception is caught and
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Ok",  "UrlService : onDestroy");
        try {
            scheduler.shutdown();
        }catch (Exception e){
            Log.d("Ok",  "UrlService : onDestroy EX "+e.getMessage());
        }

    }
}//end class
