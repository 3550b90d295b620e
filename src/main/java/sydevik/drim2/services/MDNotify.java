/*
 * A foreground IntentService that stores incoming notifications. An ACTION_NOTIFY intent carries a
 * serialized Notify under MESSAGE_Body, which is handed to Notify.InsertNotify with this service
 * as context. The service enters the foreground with id 2 on creation, before any intent is
 * handled. A null intent or another action does nothing.
 */
package sydevik.drim2.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.databases_models.Notify;

import app.helper.SessionPrefs;

public class MDNotify extends IntentService {
    public MDNotify() {
        super("MDNotify");
    }


    SessionPrefs prefs;

    private Notification buildForegroundNotification() {


        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent;

        // Android 12 (S) and later require an explicit mutability flag; earlier releases pass no
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        }


        return new NotificationCompat.Builder(this, "95")
                .setContentTitle("Messages")
                .setContentText("Waiting For Messages")
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(2, buildForegroundNotification());
    }

    @Override
    public void onDestroy() {
        try {
            Log.d("Ok", " onDestroy MDNotify");
            super.onDestroy();

        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                final String action = intent.getAction();
                if ("ACTION_NOTIFY".equals(action)) {
                    prefs = new SessionPrefs(this);
                    // A missing extra yields null, which is passed to InsertNotify unchanged; any
                    // exception from reading or inserting is only logged.
                    final Notify notify = (Notify) intent.getSerializableExtra("MESSAGE_Body");
                    Notify.getInstance().InsertNotify(this, notify);
                }
            }
        } catch (Exception e) {
            Log.d("Ok", " onMessageReceived 3" + e.getMessage());

        }
    }

}
