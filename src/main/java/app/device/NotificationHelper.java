/*
 * Builds and posts notifications from an Intent whose "MESSAGE_Body" extra may hold a serialized
 * Notify. showImageNotification downloads a picture and posts a big-picture notification. For
 * ac_type 3 or 4 it also downloads every listed file and hands each to PriceService to save. When
 * no bitmap decodes, it falls back to showMessageNotification. Both turn the ",,"-separated
 * web_url and url_text fields into up to two buttons that broadcast ACTION_OPEN_URL or
 * ACTION_MARK_READ to MdReceiver. showSimpleNotification posts a plain notification that opens the
 * given intent. Each method registers its channel on Android O and later before notify.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.api.ApiClient;
import okhttp3.ResponseBody;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model_data.SaveFile;
import sydevik.drim2.receiver.MdReceiver;
import sydevik.drim2.services.PriceService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.UrlHelper;

public class NotificationHelper {

    /**
     * Downloads block through Retrofit's execute(), so this must run off the main thread; any
     * download or decode failure is only logged and leads to the text fallback. notId is both the
     * notification id and the base of every PendingIntent request code.
     */
    public static void showImageNotification(final Context context, final Intent intent, final String Title, final String msg_text, final String SetImageUrl_Str, final int notId) {


        try {

            // Android 12 (S) and later require every PendingIntent to state its mutability; below
            // S, FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

            Notify data=null;
            Bitmap bmp1 = null;
            // "-1" marks an absent link or label; the button logic below treats both "-1" and "0"
            // as absent.
            String web_url="-1",url_text="-1";
            String imgUrl = "";
            int ac_type2=0;
            try {

                String baseUrl = UrlHelper.getInstance().getBaseUrl();
                data =(Notify)intent.getSerializableExtra("MESSAGE_Body");
                if (data != null) {
                    web_url =data.getWeb_Url();
                    url_text =data.getUrl_Text();
                    imgUrl = data.getImage_Url();
                    ac_type2 = data.getAc_type();

                }

                // Types 3 and 4 carry one or more file paths in the payload's image URL, separated
                // by ",,"; in this branch the paths come from the payload, not from
                // SetImageUrl_Str.
                if (data!=null && (data.getAc_type()==3 || data.getAc_type()==4) ){
                    //save files
                    String[] items = imgUrl.split(",,");
                    for (int i = 0; i < items.length; i++) {
                        String SetImageUrl_Str2 = AppHelper.correctUrl(baseUrl, items[i]);
                        Response<ResponseBody> remote_file = ApiClient.getService().getPageByUrl(SetImageUrl_Str2).execute();
                        if (remote_file.isSuccessful() && remote_file.body() != null) {
                            SaveFile save_file= new SaveFile();
                            save_file.setRecod(1);
                            save_file.setUrl(SetImageUrl_Str2);
                            // A response body can be read only once, so the bytes are kept in an
                            // array that serves both the saved file and the bitmap decode below.
                            byte[] file_byte = remote_file.body().bytes();
                            save_file.setFileb(file_byte);
                            String content_type = remote_file.headers().get("Content-Type");
                            String content_type2 = remote_file.headers().get("content-type");
                            // The first header spelling found is stored as the file's content
                            // type, which may be null when neither is present.
                            save_file.setContent_type(content_type!=null?content_type:content_type2);
                            Intent intent_data = new Intent(context, PriceService.class);
                            intent_data.setAction("ACTION_SAVE_FILE");
                            intent_data.putExtra("data", save_file);
                            // On Android O and later a service started this way must call
                            // startForeground soon after starting, or the system raises an error.
                            ContextCompat.startForegroundService(context, intent_data);
                            // Only the first path becomes the picture: for "a.png,,b.pdf", a.png
                            // is the big picture and b.pdf is only saved; if a.png fails, bmp1
                            // stays null even though b.pdf is saved.
                            if (i == 0) {
                                InputStream inputStream = new ByteArrayInputStream(file_byte);
                                bmp1 = BitmapFactory.decodeStream(inputStream);
                            }
                        }
                    }

                }else {
                    // Other types use only the first segment of SetImageUrl_Str, so
                    // "p1.jpg,,p2.jpg" downloads just p1.jpg; the stream is decoded directly
                    // because nothing else needs the bytes.
                    String SetImageUrl_Str2 = AppHelper.correctUrl(baseUrl, SetImageUrl_Str.split(",,")[0]);
                    Response<ResponseBody> remote_file = ApiClient.getService().getPageByUrl(SetImageUrl_Str2).execute();
                    if (remote_file.isSuccessful() && remote_file.body() != null) {
                        InputStream inputStream = remote_file.body().byteStream();
                        bmp1 = BitmapFactory.decodeStream(inputStream);
                    }
                }


            } catch (Exception e) {
                Log.d("ExampleAppDebug", "imageNotification : Download Image : "+e.getMessage());
            }
            // A null bitmap covers a missing payload, a failed request, a thrown exception and
            // content BitmapFactory cannot decode; all fall back to the text layout with the same
            // arguments.
            if (bmp1 == null) {
                showMessageNotification(context, intent, Title, msg_text, notId);
            }else{

                NotificationCompat.BigPictureStyle hBigStyle = new NotificationCompat.BigPictureStyle();
                Bitmap bmp = bmp1;
                hBigStyle.bigPicture(bmp).build();

                // Carries the payload and notification id to MdReceiver; in the link case this
                // same intent backs both the content tap and the primary button.
                Intent intentAction=new Intent(context, MdReceiver.class);
                intentAction.putExtra("MESSAGE_Body", data);
                intentAction.putExtra("not_code", notId);

                NotificationCompat.Action action=null;
                PendingIntent pendingIntent2=null;
                NotificationCompat.Action action2=null;
                int acType=0;
                PendingIntent pendingIntent =null;
                PendingIntent pendingIntent3 =null;
                // Types 2, 3 and 5 get link buttons. Type 4 is absent here although
                // showMessageNotification includes it, so a type-4 image notification gets only
                // the mark-read button.
                if (data!=null && (ac_type2==2 || ac_type2==3 || ac_type2==5)){
                    acType=1;

                    //define intent open url
                    Intent intentOpenUrl=new Intent(context, MdReceiver.class);
                    // Two segments give the primary button the first URL and the secondary button
                    // the second. A single segment is attached only when it is not "-1" or "0" and
                    // is longer than 2 characters, so "-1" adds no url_open extra.
                    String[] items = web_url.split(",,");
                    if (items.length>1){
                        intentAction.putExtra("url_open", items[0]);
                        intentOpenUrl.putExtra("url_open", items[1]);
                    }else if (items.length>0){
                        if (!web_url.equals("-1") && !web_url.equals("0") && web_url.length()>2){
                            intentAction.putExtra("url_open", items[0]);
                        }
                    }
                    //end

                    intentAction.setAction("ACTION_OPEN_URL");


                    intentAction.putExtra("url_type", 0);
                    // Request codes notId+2, +1 and +4 keep these PendingIntents apart: the system
                    // matches PendingIntents by request code and intent while ignoring extras, so
                    // equal codes would share one set of extras.
                    pendingIntent  = PendingIntent.getBroadcast(context, notId +2, intentAction, flag);
                    intentOpenUrl.putExtra("MESSAGE_Body", data);
                    intentOpenUrl.putExtra("not_code", notId);
                    intentOpenUrl.putExtra("url_type", 1);
                    intentOpenUrl.setAction("ACTION_OPEN_URL");
                    pendingIntent2=PendingIntent.getBroadcast(context, notId +1, intentOpenUrl, flag);

                    // Wraps the same intentAction as pendingIntent under another request code, so
                    // the content tap and the primary button send the same open-url broadcast.
                    pendingIntent3 =PendingIntent.getBroadcast(context, notId +4, intentAction, flag);

                }else{
                    // Without links, tapping the body starts the caller's intent as an activity
                    // and the button broadcasts ACTION_MARK_READ; activity and broadcast
                    // PendingIntents stay distinct even with the same request code notId.
                    intentAction.setAction("ACTION_MARK_READ");
                    pendingIntent =PendingIntent.getActivity(context, notId , intent, flag);
                    pendingIntent3 =PendingIntent.getBroadcast(context, notId , intentAction, flag);
                }


                if(data!=null && acType == 1){
                    String[] urlText = url_text.split(",,");
                    IconCompat icon= IconCompat.createWithResource(context, R.drawable.ic_open_in_new);
                    IconCompat icon2= IconCompat.createWithResource(context, R.drawable.ic_drafts);
                    // Two labels keep acType at 1 and build both buttons. Every other case sets
                    // acType to 2, which stops action2, still null there, from being added to the
                    // builder.
                    if (urlText.length>1) {
                        action = new NotificationCompat.Action(icon, urlText[0], pendingIntent3);
                        action2= new NotificationCompat.Action(icon,urlText[1],pendingIntent2);
                    }else{

                        if (urlText.length>0) {

                            // A single real label gives one open-link button; "-1", "0" or a label
                            // of 2 characters or fewer gives the read-style button instead, which
                            // still fires pendingIntent3 and so still sends ACTION_OPEN_URL.
                            if (!url_text.equals("-1") && !url_text.equals("0") && url_text.length()>2){
                                acType=2;

                                action= new NotificationCompat.Action(icon,urlText[0],pendingIntent3);
                            }else{
                                //show as read
                                acType=2;

                                action=new NotificationCompat.Action(icon2, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);
                            }

                        }else{
                            //show as read
                            acType=2;

                            action=new NotificationCompat.Action(icon2, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);
                        }


                    }

                }else{
                    IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_drafts);
                    action=new NotificationCompat.Action(icon, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);

                }


                // Priority 1 is PRIORITY_HIGH and "msg" is the message category. Channel "95"
                // holds only until setChannelId below switches Android O and later to channel "5".
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "95")
                        .setSmallIcon(R.mipmap.mdicnav_round)
                        .setContentTitle(Title)
                        .setPriority(1).setCategory("msg").setContentText(msg_text)
                        .addAction(action).setStyle(hBigStyle)
                       ;
                // There is no setAutoCancel here, so a tap leaves the image notification shown,
                // unlike the message layout.
                mBuilder.setContentIntent(pendingIntent);
                if (data!=null && acType==1){
                    mBuilder.addAction(action2);
                }

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Creating channel "5" on every call does no harm: for an existing id the system
                // keeps the user's importance and behaviour settings, so edits to them only reach
                // devices where the channel does not exist yet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String mChannelId = "5";
                    String channelName="Image notifications";
                    int importance= NotificationManager.IMPORTANCE_DEFAULT;
                    boolean lights=true;
                    int lightColor=Color.GRAY;
                    boolean showBadge=true;
                    boolean enableVibration = true;
                    NotificationChannel mChannel = new NotificationChannel(mChannelId,
                            channelName, importance);
                    mChannel.enableLights(lights);
                    mChannel.setLightColor(lightColor);
                    mChannel.setShowBadge(showBadge);
                    mChannel.enableVibration(enableVibration);

                    mBuilder.setChannelId(mChannelId);

                    if(mNotificationManager != null) {
                        mNotificationManager.createNotificationChannel(mChannel);
                    }


                }else {
                    // Before O there are no channels, so sound, vibration and lights come from the
                    // notification defaults.
                    mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    ;
                }
                if (mNotificationManager != null) {
                    // Posting with an id that is already shown replaces that notification.
                    mNotificationManager.notify(notId, mBuilder.build());
                }

            }

        } catch (Exception e) {
            Log.d("ExampleAppDebug", " imageNotification Ex :  "+e.getMessage());
        }
    }


    /**
     * Posts the expanded-text layout, which also serves as the fallback of showImageNotification.
     * Any exception, including a MESSAGE_Body extra of another type failing the cast, ends the
     * call silently with nothing posted.
     */
    @SuppressLint("WrongConstant")
    public static void showMessageNotification(final Context context, final Intent intent, final String Title, final String msg_text, final int notId) {
        try {

            Bitmap logoimg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mdicnav_round);

            // flag serves the broadcast PendingIntents; flag3 adds FLAG_UPDATE_CURRENT on S and
            // later for the content intent, so its extras are refreshed as well.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

            int flag3 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

            Intent intent2=new Intent(context, MdReceiver.class);

            Notify data =(Notify)intent.getSerializableExtra("MESSAGE_Body");
            intent2.putExtra("MESSAGE_Body", data);
            // Mark-read is the default; the link branch below switches this intent's action to
            // ACTION_OPEN_URL.
            intent2.setAction("ACTION_MARK_READ");
            intent2.putExtra("not_code", notId);

            String web_url="-1",url_text = "-1";
            int acType =0,ac_type2=0;
            if (data != null) {
                web_url =data.getWeb_Url();
                url_text =data.getUrl_Text();
                data.getImage_Url();
                ac_type2 = data.getAc_type();

            }
            NotificationCompat.Action action=null;
            PendingIntent pendingIntent2=null;
            NotificationCompat.Action action2=null;
            PendingIntent pendingIntent3=null;
            // Types 2, 3, 4 and 5 get link buttons here. URL splitting follows the image layout,
            // except that a lone URL must be longer than 3 characters.
            if (data!=null && (ac_type2==2 || ac_type2==3 || ac_type2==4 || ac_type2==5)){
                acType=1;

                //define intent open url
                Intent intentOpenUrl=new Intent(context, MdReceiver.class);
                String[] items = web_url.split(",,");
                if (items.length>1){
                    intent2.putExtra("url_open", items[0]);
                    intentOpenUrl.putExtra("url_open", items[1]);
                }else if (items.length>0){
                    if (!web_url.equals("-1") && !web_url.equals("0") && web_url.length()>3){
                        intent2.putExtra("url_open", items[0]);
                    }
                }
                //end

                intent2.setAction("ACTION_OPEN_URL");


                intent2.putExtra("url_type", 0);
                // Request codes notId+7 and +5 differ from the offsets the image layout uses, so
                // both layouts can hold PendingIntents for one notId without sharing extras.
                pendingIntent3  = PendingIntent.getBroadcast(context, notId +7, intent2, flag);
                intentOpenUrl.putExtra("MESSAGE_Body", data);
                intentOpenUrl.putExtra("not_code", notId);
                intentOpenUrl.putExtra("url_type", 1);
                intentOpenUrl.setAction("ACTION_OPEN_URL");
                pendingIntent2=PendingIntent.getBroadcast(context, notId +5, intentOpenUrl, flag);

            }else{
                pendingIntent3  = PendingIntent.getBroadcast(context, notId  , intent2, flag);
            }


            if(data!=null && acType == 1){
                String[] urlOpen=web_url.split(",,");
                String[] urlText = url_text.split(",,");
                IconCompat icon= IconCompat.createWithResource(context, R.drawable.ic_open_in_new);
                IconCompat icon2= IconCompat.createWithResource(context, R.drawable.ic_drafts);
                if (urlText.length>1) {
                    action = new NotificationCompat.Action(icon, urlText[0], pendingIntent3);
                    action2= new NotificationCompat.Action(icon,urlText[1],pendingIntent2);
                }else{

                    if (urlText.length>0) {

                        if (!url_text.equals("-1") && !url_text.equals("0") && url_text.length()>2){
                            acType=2;

                            action= new NotificationCompat.Action(icon,urlText[0],pendingIntent3);
                        }else{
                            //show as read
                            acType=2;

                            action=new NotificationCompat.Action(icon2, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);
                        }

                    }else{
                        //show as read
                        acType=2;

                        action=new NotificationCompat.Action(icon2, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);
                    }


                }

            }else{
                IconCompat icon = IconCompat.createWithResource(context, R.drawable.ic_drafts);
                action=new NotificationCompat.Action(icon, "\u062a\u062d\u062f\u064a\u062f \u0643\u0645\u0642\u0631\u0648\u0621\u0629" , pendingIntent3);

            }

            // Auto-cancel dismisses the notification on tap; channel "2" matches the channel
            // created below for Android O and later.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "2")
                    .setSmallIcon(R.mipmap.mdicnav_round)
                    .setAutoCancel(true)
                    .setContentTitle(Title)
                    .setPriority(1).setCategory("msg").setContentText(msg_text)
                    .addAction(action)
                    ;
            if (data!=null && acType==1){
                mBuilder.addAction(action2);
            }



            // BigTextStyle shows the full msg_text when expanded instead of one truncated line.
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(Title);
            bigStyle.bigText(msg_text);
            mBuilder.setStyle(bigStyle);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 is shared by every message notification, so with flag3 a new one
            // overwrites the extras of earlier content intents whose intents match apart from
            // extras.
            mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flag3));

            //Get an instance of the Notification manager
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder.setLargeIcon(logoimg);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                mBuilder.setBadgeIconType(R.mipmap.mdicnav_round);
                final String channelId = "2";
                final String channelName = "Message notifications";

                // High importance lets the system play a sound and show the notification as a
                // heads-up banner.
                final int importance = NotificationManager.IMPORTANCE_HIGH;
                final boolean lights = true;
                final int lightColor = Color.GRAY;
                final boolean showBadge = true;
                final boolean enableVibration = true;

                final NotificationChannel mChannel = new NotificationChannel(channelId,
                        channelName, importance);

                mChannel.enableLights(lights);
                mChannel.setLightColor(lightColor);
                mChannel.setShowBadge(showBadge);

                mChannel.enableVibration(enableVibration);

                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(mChannel);
                }

            }else{
                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            }

            if (mNotificationManager != null) {
                mBuilder.setLargeIcon(logoimg);
                // Replaces any notification already shown with the same notId, including one
                // posted by the image layout.
                mNotificationManager.notify(notId, mBuilder.build());
            }

        } catch (Exception e) {
        }
    }
    /**
     * Uses the framework Notification.Builder rather than NotificationCompat and adds no action
     * buttons; a tap opens the given intent and dismisses the notification.
     */
    public static void showSimpleNotification(final Context context, final Intent intent, final String Title, final String msg_text, final int notId) {
        try {

            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            android.net.Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder mBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.mdicnav_round)
                    .setContentTitle(Title)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.mdicnav_round))
                    .setAutoCancel(true)
                    .setContentText(msg_text);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                final String channelId = "1";
                final String channelName = "ExampleApp_Message";

                final int importance = NotificationManager.IMPORTANCE_HIGH;
                final boolean lights = true;
                final int lightColor = Color.GRAY;
                final boolean showBadge = true;
                final boolean enableVibration = true;

                final NotificationChannel mChannel = new NotificationChannel(channelId,
                        channelName, importance);

                mChannel.enableLights(lights);
                mChannel.setLightColor(lightColor);
                mChannel.setShowBadge(showBadge);

                mChannel.enableVibration(enableVibration);

                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(mChannel);
                }

                // On Android O and later a notification without a valid channel is not shown, so
                // the channel must exist by the time notify runs.
                mBuilder.setChannelId(channelId);
            }else{
                mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            }

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Builds a back stack from the target activity's declared parent chain, so Back from
            // the opened screen goes to its parent instead of leaving the app.
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the
            // extras held by earlier notifications from this method.
            mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, flag));
            if (mNotificationManager != null) {
                mNotificationManager.notify(notId, mBuilder.build());
            }

        } catch (Exception e) {
            // Failures are only printed, and nothing is posted.
            e.printStackTrace();
        }
    }
}
