/*
 * Runs as a short-lived foreground service that UrlService starts on each scheduled run. onCreate
 * enters the foreground under notification id 36 with a notification that opens ActivitySplash,
 * and as an IntentService it stops itself once its queued intents have been handled.
 */
package sydevik.drim2.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;

import app.helper.SessionPrefs;

public class UrlServiceCall extends IntentService
{
    private final int notificationId = 36;
    SessionPrefs prefs;

    /**
     * The name given to the superclass names the worker thread that handles the queued intents.
     */
    public UrlServiceCall() {
        super("UrlServiceCall");
    }

    /**
     * From Android S the pending intent is FLAG_MUTABLE; earlier versions use FLAG_ONE_SHOT, so it
     * fires only once.
     */
    private Notification buildNotification(String title, String content) {
        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "95")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent);

        return builder.build();


    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new SessionPrefs(this);
        String strTitle = "الرجاء الإنتظار";
        String strContent = "التحقق من رابط التطبيق";
        // Calling startForeground here meets the requirement that applies because UrlService
        // starts this service through startForegroundService.
        startForeground(notificationId, buildNotification(strTitle, strContent));


    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}//end class
