/*
 * A started service that posts one notification through NotificationHelper on each start command.
 * The notification has an ActivitySplash tap intent, the channel name MdService and an id from
 * AppHelper.randomInt.
 */
package sydevik.drim2.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.device.NotificationHelper;

import sydevik.drim2.activity.ActivitySplash;

import app.helper.SessionPrefs;
import app.helper.AppHelper;

public class MdService extends Service {


    Runnable noOpTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    SessionPrefs prefs;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("Ok_S", "MdService :onCreate  ");
        prefs = new SessionPrefs(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Ok_S", "MdService :onDestroy : ");


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.d("Ok_S", "MdService :onStartCommand : " + flags);

            String channelName = "MdService";

            Intent notificationIntent = new Intent(this, ActivitySplash.class);

            NotificationHelper.showMessageNotification(this, notificationIntent, channelName, channelName, AppHelper.randomInt());

        } catch (Exception ignored) {

        }

        // START_NOT_STICKY means the system does not recreate the service after killing it; errors
        // while posting are ignored.
        return START_NOT_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service can only be started, not bound.
        return null;
    }


}
