/*
 * Handles broadcasts by action string: boot completion is ignored. ACTION_MARK_READ cancels a
 * notification and marks its row viewed, and ACTION_OPEN_URL opens a URL built against the server
 * base URL. An incoming SMS is parsed, and ACTION_CALL launches the Call activity. The action
 * branches share no state, and errors are logged rather than thrown.
 */
package sydevik.drim2.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import sydevik.drim2.activity.Call;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;

import java.util.Random;

import app.helper.AppHelper;
import app.helper.UrlHelper;


public class MdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("Ok", "MdReceiver");

        try {
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {

                return;
            }
            else if ("ACTION_MARK_READ".equals(intent.getAction())) {
                try {
                    // A missing extra gives 0, which is then used both as the notification id to
                    // cancel and as the Notify_ID to update.
                    int not_code = intent.getIntExtra("not_code", 0);
                    Notify notifyRecieved = (Notify) intent.getSerializableExtra("MESSAGE_Body");
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null)
                        notificationManager.cancel(not_code);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Viewed", 1);
                    // Updates only rows still unread with this id; the selection arguments are
                    // strings, so the id is converted.
                    DB_Notify.updateData(contentValues, "Viewed=? and Notify_ID =? ", new String[]{"0", String.valueOf(not_code)});
                    return;
                } catch (Exception ex) {
                    AppHelper.logError("ACTION_MARK_READ ex : " + ex.getMessage(), 1);
                    return;
                }
            } else if ("ACTION_OPEN_URL".equals(intent.getAction())) {
                try {
                    String baseUrl = UrlHelper.getInstance().getBaseUrl();
                    int notification_id = intent.getIntExtra("not_code", 0);
                    int urlType = intent.getIntExtra("url_type", -1);
                    String urlAval = intent.getStringExtra("url_open");
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(
                                    Context.NOTIFICATION_SERVICE);

                    // Without a URL extra nothing is opened and the broadcast is ignored.
                    if (urlAval == null)
                        return;
                    urlAval = AppHelper.correctUrl(baseUrl, urlAval);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(urlAval));
                    // A receiver context is not an Activity, so starting an activity from it
                    // requires NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    return;
                } catch (Exception ex) {
                    AppHelper.logError("ACTION_MARK_READ ex : " + ex.getMessage(), 1);
                    return;
                }
            } else if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                String message_sms = "";
                String sender_sms = null;
                Random ai = new Random();

                int code_sms = ai.nextInt();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {

                    // Each PDU is one SMS segment; a missing "pdus" key makes this null and the
                    // loop throws into the outer catch.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    for (Object pdu : pdus) {

                        // For every SMS message received
                        SmsMessage currentSMS = SmsMessage.createFromPdu((byte[]) pdu);

                        // Each pass overwrites body and sender, so after the loop only the last
                        // segment's values remain.
                        message_sms = currentSMS.getDisplayMessageBody();

                        sender_sms = currentSMS.getOriginatingAddress();
                    }
                }
                return;
            } else if ("ACTION_CALL".equals(intent.getAction())) {
                Log.d("Ok", "MdReceiver : ACTION_CALL : ");
                Intent i = new Intent(context, Call.class);
                // creating a new task stack
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } catch (Exception ex) {
            Log.d("Ok", "MdReceiver : EX : " + ex.getMessage());
        }
    }

}
