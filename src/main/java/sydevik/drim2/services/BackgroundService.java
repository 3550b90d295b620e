/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is handed to Notify after a
 * partial wake lock is taken. Each new registration token drives topic subscriptions and a token
 * upload. Every token subscribes to android_all. A logged-in user also gets md_and, mdarahim and a
 * role topic chosen from boss. A missing login, a missing phone-state permission or any exception
 * adds logout. The send, delete and error callbacks only log.
 */
package sydevik.drim2.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;
import androidx.work.Data;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.device.PermissionHelper;

import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model_data.Account.TokenLog;

import java.util.Locale;

import dates.DateUtils;

import app.helper.SessionPrefs;
import app.helper.AppHelper;

public class BackgroundService extends FirebaseMessagingService {
    SessionPrefs prefs;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        AppHelper.logMessage("Ok_tkn", " onDeletedMessages: ");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppHelper.logMessage("Ok", " onMessageReceived ");

        try {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "App:WakeLock");
                // The lock is acquired with a timeout and no release call follows, so it lapses by
                // itself after 150000 ms, two and a half minutes.
                wakeLock.acquire(150000);
                AppHelper.logMessage("Ok", "onMessageReceived : wakeLock");

            } else {
                AppHelper.logMessage("Ok", "onMessageReceived : powerManager == null");
            }
        } catch (Exception e) {
            // Wake lock failures are only logged, so the message is still passed to Notify below.
            AppHelper.logMessage("Ok", "EX : powerManager : onMessageReceived 2 " + e.getMessage());
        }

        // Runs whether or not the wake lock was taken.
        Notify.getInstance().ReceiveNotify(this, remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        AppHelper.logMessage("Ok_tkn", " onMessageSent: " + s);

    }

    @Override
    public void onNewToken(String s) {
        try {
            super.onNewToken(s);
            AppHelper.logMessage("Ok_tkn", " onNewToken ");
            prefs = new SessionPrefs(this);
            DateUtils dateUtils = DateUtils.getInstance();
            // Stored before the later steps, so it is set even when one of them throws into the
            // catch.
            prefs.saveBoolean("ITS_REMOVE_FP", true);

            AppHelper.subscribeToTopic("android_all");

            // The token time is formatted with Locale.US rather than the device locale.
            prefs.saveString("last_date_tkn_fb", dateUtils.format(dateUtils.now(), Locale.US));

            if (prefs.getUser().getIslogin()) {

                String userLogName = prefs.getUser().getUserlogname();

                // these accounts also get a topic of their own
                if (userLogName != null) {
                    if (userLogName.equals("700000001") || userLogName.equals("700000002")) {
                        AppHelper.subscribeToTopic(userLogName);
                    }
                }

                // Example: boss 1 subscribes to distributor and distributor_branch, boss 2 to
                // distributor and distributor_point, and any other value, 0 included, to user.
                int boss = prefs.getUser().getBoss();
                AppHelper.subscribeToTopic("md_and");
                AppHelper.subscribeToTopic("mdarahim");
                if (boss == 1 || boss == 2) {
                    AppHelper.subscribeToTopic("distributor");
                    if (boss == 1) {
                        AppHelper.subscribeToTopic("distributor_branch");
                    } else {
                        AppHelper.subscribeToTopic("distributor_point");
                    }
                } else {
                    AppHelper.subscribeToTopic("user");
                }


                if (PermissionHelper.hasPhoneStatePermission()) {
                    // From Android 12 (S) on, the token goes to a worker built by
                    // Notify.CreateWorker. Earlier releases send a TokenLog with AC 1 to
                    // TknService, started as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Data.Builder input = new Data.Builder();
                        input.putString("action", "ACTION_SAVE_DATA_TOKEN");
                        input.putString("token", s);
                        Notify.getInstance().CreateWorker(this, input);

                    } else {
                        TokenLog tokenLog = TokenLog.getInstance().getTokenLog(s, prefs);
                        tokenLog.setAC(1);
                        Intent intent = new Intent(getApplicationContext(), TknService.class);
                        intent.putExtra("data", tokenLog);
                        intent.setAction("ACTION_SAVE_DATA_TOKEN");
                        ContextCompat.startForegroundService(getApplicationContext(), intent);
                    }

                } else {
                    // Without phone-state permission nothing is uploaded, and logout is added on
                    // top of the topics already subscribed above.
                    AppHelper.subscribeToTopic("logout");
                }

            } else {
                AppHelper.subscribeToTopic("logout");
            }

        } catch (Exception e) {
            // Topics subscribed before the failure stay in place alongside logout.
            AppHelper.subscribeToTopic("logout");
        }

    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        AppHelper.logMessage("Ok_tkn", " onSendError " + s);

    }
}
