/*
 * Saves a login token record in the background while a foreground notification is shown. onCreate
 * enters the foreground under notification id 299. An ACTION_SAVE_DATA_TOKEN intent updates that
 * notification and saves the TokenLog from the data extra. Only when that save reports a positive
 * result are the token stored in SessionPrefs and re_login set to 1.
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
import sydevik.drim2.model_data.Account.TokenLog;

import app.helper.SessionPrefs;

public class TknService extends IntentService
{
    private final int notificationId = 299;
    SessionPrefs prefs;

    public TknService() {
        super("TknService");

    }

    /**
     * Built the same way as the tracker's notification: tapping opens ActivitySplash, with
     * FLAG_MUTABLE from Android S and no flags before it.
     */
    private Notification buildNotification(String title, String content) {
        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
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
        String strContent = "اكمال عملية تسجيل الدخول";
        startForeground(notificationId, buildNotification(strTitle, strContent));


    }//end onCreate

    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent != null) {
            try {
                TokenLog log = null;
                int status = intent.getIntExtra("status",0);
                 if ("ACTION_SAVE_DATA_TOKEN".equals(intent.getAction()))
                 {
                     String strTitle = "الرجاء الإنتظار";
                     String strContent = "اكمال عملية تسجيل الدخول-3";
                     // Reusing notificationId replaces the text of the notification from onCreate
                     // instead of adding a second one.
                     startForeground(notificationId, buildNotification(strTitle, strContent));



                    // A missing or wrongly typed extra ends in an exception that is swallowed, and
                    // the prefs are then left unchanged.
                    log = (TokenLog) intent.getSerializableExtra("data");
                    // The token is written to prefs only after the record is saved, so prefs never
                    // hold a token whose save failed.
                    if(TokenLog.getInstance().SaveTokenNew(log)>0){
                        prefs.setFrToken(log.getToken());
                        prefs.saveInt("re_login",1);
                    }


                 }
            } catch (Exception e) {
            }

        }

    }
}//end class
