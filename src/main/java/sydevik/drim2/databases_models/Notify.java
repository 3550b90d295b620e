/*
 * Receives push messages, turns them into stored and displayed notifications, and runs remote
 * commands carried in the message data, while also serving as the notification record itself.
 * ReceiveNotify is the entry point and dispatches on the numeric "job" value. Job 201 routes
 * through NotifyByVezion, which gates an "ac" action on a version comparison. Job 200 and the
 * version path run NotifyData, which clears local tables or preferences, changes API settings, or
 * starts and stops services. SaveNotify builds a Notify from the payload and hands it to MDNotify
 * or a NotifyWorker, and CreateWorker is the shared way to enqueue that worker.
 */
package sydevik.drim2.databases_models;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.WebStorage;

import androidx.core.content.ContextCompat;
import androidx.work.Data;

import com.google.firebase.messaging.RemoteMessage;

import app.device.NotificationHelper;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.gson.Gson;

import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.services.CheckService;
import sydevik.drim2.services.MDNotify;
import sydevik.drim2.services.PriceService;
import sydevik.drim2.services.ServiceTracker;
import sydevik.drim2.services.Workers.NotifyWorker;

import java.io.Serializable;

import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;

import app.api.ApiClient;
import app.api.CachedSession;
import dates.DateUtils;

/**
 * Serializable so a whole instance can ride in an Intent extra under "MESSAGE_Body". The handler
 * methods are instance methods but keep no state between calls: each one builds its own
 * SessionPrefs and Notify objects.
 */
public class Notify implements Serializable, IReport {


    /**
     * Stays 0 until InsertNotify copies in the positive row id returned by DB_Notify.insertNotify.
     */
    public int  Notify_ID;
    public int  Count;
    public int  IsOpen;
    public int  msg_type;
    public String  Image;
    /**
     * Set from the "id_sr" data value, which is also the key NotifyData uses to delete matching
     * rows; -1 when that value is absent or empty.
     */
    public int  Id_Sr;
    /**
     * SaveNotify stores "-1" when the payload has no image, and InsertNotify treats "-1", "0" and
     * anything four characters or shorter as having no image.
     */
    public String  Image_Url;
    /**
     * Notify_Date and Notify_Time always come from DateUtils at save time, while Notify_Date_Time
     * prefers the time supplied by the message.
     */
    public String  Notify_Date;
    public String  Notify_Date_Time;
    /**
     * Filled from the session user's log name, or "-1" when that name is null.
     */
    public String  Log_Name;
    public String  Notify_Title;
    public String  Notify_Body;
    /**
     * SaveNotify always starts this at 0.
     */
    public int  Viewed;
    /**
     * Ac, Ac_type and Ac_kind hold the "ac", "ac_t" and "ac_k" data values in that order.
     * SaveNotify sets each to -1 when its value is missing or empty.
     */
    public int Ac;
    public int Ac_type;
    public int Ac_kind;
    /**
     * Web_Url and Url_Text default to "-1" in the same way.
     */
    public String Web_Url;
    public String Url_Text;
    public String  Notify_Time;
    /**
     * The raw "job" string from the data payload, or the literal "notification" for messages that
     * carry only a notification block.
     */
    public String  Job;
    /**
     * Copied from "ur_vi" without the "-1" default, so it can be null.
     */
    public String Ur_Vi;
    public String TMsg;
    public String From;

    /**
     * Returned by NameClass. It keeps this default unless the int constructor replaces it.
     */
    public int _NAME_CLASS = 44;


    public Notify() {
    }

    /**
     * Only sets the value that NameClass reports; every data field keeps its Java default.
     */
    public Notify(int nameClass) {

        _NAME_CLASS = nameClass;
    }

    /**
     * Returns a fresh, empty object on each call, so no instance is shared between callers.
     */
    public static Notify getInstance() {
        return new Notify();
    }

    public int NameClass() {
        return _NAME_CLASS;
    }


    public int getAc() {
        return Ac;
    }

    public int getAc_kind() {
        return Ac_kind;
    }



    public int getAc_type() {
        return Ac_type;
    }

    public int getCount() {
        return Count;
    }



    public String getFrom() {
        return From;
    }

    public int getId_Sr() {
        return Id_Sr;
    }



    public String getImage() {
        return Image;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public int getIsOpen() {
        return IsOpen;
    }




    public String getJob() {
        return Job;
    }

    public String getLog_Name() {
        return Log_Name;
    }

    public int getMsg_type()
    {
        return msg_type;
    }

    public String getNotify_Body() {
        return Notify_Body;
    }

    public String getNotify_Date() {
        return Notify_Date;
    }

    public String getNotify_Date_Time() {
        return Notify_Date_Time;
    }

    public int getNotify_ID() {
        return Notify_ID;
    }

    public String getNotify_Time() {
        return Notify_Time;
    }

    public String getNotify_Title() {
        return Notify_Title;
    }

    public String getTMsg() {
        return TMsg;
    }

    public String getUr_Vi() {
        return Ur_Vi;
    }

    public String getUrl_Text() {
        return Url_Text;
    }


    public int getViewed() {
        return Viewed;
    }



    public String getWeb_Url() {
        return Web_Url;
    }

    public void setAc(int ac) {
        Ac = ac;
    }

    public void setAc_kind(int ac_kind) {
        Ac_kind = ac_kind;
    }

    public void setAc_type(int ac_type) {
        Ac_type = ac_type;
    }

    public void setCount(int count) {
        Count = count;
    }



    public void setFrom(String from) {
        From = from;
    }

    public void setId_Sr(int id_Sr) {
        Id_Sr = id_Sr;
    }


    public void setImage(String image) {
        Image = image;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }



    public void setJob(String job) {
        Job = job;
    }

    public void setLog_Name(String log_Name) {
        Log_Name = log_Name;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setNotify_Body(String notify_Body) {
        Notify_Body = notify_Body;
    }

    public void setNotify_Date(String notify_Date) {
        Notify_Date = notify_Date;
    }

    public void setNotify_Date_Time(String notify_Date_Time) {
        Notify_Date_Time = notify_Date_Time;
    }

    public void setNotify_ID(int notify_ID) {
        Notify_ID = notify_ID;
    }

    public void setNotify_Time(String notify_Time) {
        Notify_Time = notify_Time;
    }

    public void setNotify_Title(String notify_Title) {
        Notify_Title = notify_Title;
    }

    public void setTMsg(String TMsg) {
        this.TMsg = TMsg;
    }

    public void setUr_Vi(String ur_Vi) {
        Ur_Vi = ur_Vi;
    }

    public void setUrl_Text(String url_Text) {
        Url_Text = url_Text;
    }

    public void setViewed(int viewed) {
        Viewed = viewed;
    }

    public void setWeb_Url(String web_Url) {
        Web_Url = web_Url;
    }


    /**
     * Enqueues a one-time NotifyWorker that carries whatever keys the caller put in the builder,
     * such as "action", "id" or "data". Any exception while building or enqueuing is caught here,
     * so callers get no sign of whether the work was scheduled.
     */
    public void CreateWorker(Context context, Data.Builder workBuilder)
    {


        try {

            // Every constraint is relaxed, so the work can run with no network, on a low battery
            // and while unplugged.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .build();

            OneTimeWorkRequest saveRequest = new OneTimeWorkRequest.Builder(NotifyWorker.class)
                    .setInputData(workBuilder.build())
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance(context).enqueue(saveRequest);

        }
        catch (Exception ignored)
        {


        }
    }


    /**
     * Stores the record, then shows a system notification whose tap target is ActivitySplash. The
     * database row id doubles as the notification id. When the insert returns 0 or less, a random
     * int is used instead, so the notification still appears but cannot be matched to a row.
     */
    public void InsertNotify(Context context,Notify notify)
    {


        int _id = -1;
        try {
            long number = DB_Notify.insertNotify(notify);


            if (number > 0) {
                // A row id above Integer.MAX_VALUE makes parseInt throw. The catch below then logs
                // it and no notification is shown.
                notify.setNotify_ID(Integer.parseInt(String.valueOf(number)));
                _id = notify.getNotify_ID();
            }
            else
            {

                _id = AppHelper.randomInt();
            }

            Log.d("Ok", " insertNotify");

            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK and
            // NO_HISTORY make a tap start a fresh task and keep the splash screen off the back
            // stack.
            Intent intent = new Intent(context, ActivitySplash.class);
            intent.setAction("ACTION_NOTIFY");

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // The full record goes with the tap intent, so the opened screen can read every field
            // without a database lookup.
            intent.putExtra("MESSAGE_Body", notify);


            if (notify != null) {


                String job = notify.getJob();
                int ac = notify.getAc();
                int ac_t = notify.getAc_type();
                String web_url = notify.getWeb_Url();
                String url_txt = notify.getUrl_Text();



                String image_url = notify.getImage_Url();

                // "-1" is the placeholder SaveNotify writes for a missing image. For example, "-1"
                // or "0" goes to the message style branch, while any longer URL gets the image
                // style.
                if (image_url != null && !image_url.equals("-1") && !image_url.equals("0") && image_url.length() > 4) {
                    // Image and message styles are used only on Lollipop and later. Older devices
                    // fall back to the simple notification in both branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


                        NotificationHelper.showImageNotification(context, intent, notify.getNotify_Title(),
                                notify.getNotify_Body(), notify.getImage_Url(), _id);

                        Log.d("Ok", "imageNotification now");
                    }
                    else
                    {
                        NotificationHelper.showSimpleNotification(context, intent,notify.getNotify_Title(), notify.getNotify_Body(),_id);
                        Log.d("Ok", "showNewNotification now");
                    }
                }

                else
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        NotificationHelper.showMessageNotification(context, intent,notify.getNotify_Title(),
                                notify.getNotify_Body(), _id);
                        Log.d("Ok", "inboxStyleNotification now");
                    }
                    else
                    {
                        NotificationHelper.showSimpleNotification(context, intent,notify.getNotify_Title(), notify.getNotify_Body(),_id);
                        Log.d("Ok", "showNewNotification now");
                    }
                }

            }



        }
        catch (Exception ex)
        {

            Log.d("Ok", "EX : InsertNotify " + ex.getMessage());
        }




    }


    /**
     * Carries out the payload's "ac" action only when the pushed "ver_c" relates to this app's
     * version in the way "ac_k" selects. The same three-way action choice follows each comparison.
     */
    public void NotifyByVezion(Context context, RemoteMessage msg)
    {

        SessionPrefs sessionPrefs = new SessionPrefs(context);

        Data.Builder workBuilder = new Data.Builder();

        int ac,acType,job,ac_k;
        try {

            Intent intent = new Intent(context, PriceService.class);

            // If Constants.appVersion is not a whole number, parseInt throws and the catch below
            // drops the whole message.
            int version = Integer.parseInt(Constants.appVersion);


            // Each key falls back to 0 when it is absent or not an integer, so bad input disables
            // the action instead of throwing.
            ac =msg.getData().get("ac") != null && AppHelper.isIntegerNumber(msg.getData().get("ac"))
                    ? Integer.parseInt(msg.getData().get("ac"))
                    : 0;

            acType = msg.getData().get("ac_t") != null && AppHelper.isIntegerNumber(msg.getData().get("ac_t"))
                    ? Integer.parseInt(msg.getData().get("ac_t"))
                    : 0;

            job = msg.getData().get("job") != null && AppHelper.isIntegerNumber(msg.getData().get("job"))
                    ? Integer.parseInt(msg.getData().get("job"))
                    : 0;


            ac_k = msg.getData().get("ac_k") != null && AppHelper.isIntegerNumber(msg.getData().get("ac_k"))
                    ? Integer.parseInt(msg.getData().get("ac_k"))
                    : 0;

            // A missing "ver_c" gives 0. With app version 42, that 0 passes ac_k 4, 5 and 6 but
            // fails 1, 2 and 3.
            int verCode = msg.getData().get("ver_c") != null && AppHelper.isIntegerNumber(msg.getData().get("ver_c"))
                    ? Integer.parseInt(msg.getData().get("ver_c"))
                    : 0;


            // An "ac" of 0 or less, including one that is missing, does nothing. An "ac_k" outside
            // 1 to 6 also does nothing.
            if (ac > 0) {

                // ac_k selects how the pushed version code is compared with the app version

                if (ac_k == 1) {
                    // With app version 42, ac_k 1 needs ver_c 42, ac_k 2 accepts 42 or more, and
                    // ac_k 3 accepts 43 or more.
                    if (verCode == version) {

                        // 2000 queues a log-out worker, 5000 stores and shows the message, and any
                        // other positive value goes to NotifyData.
                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            // NotifyData parses "ac" again from the same message, so a value such
                            // as 7 lands in its switch. Values outside 1 to 10 fall through it
                            // without doing anything.
                            NotifyData(context,msg);
                        }
                    }
                }

                else  if (ac_k == 2) {
                    if (verCode >= version) {

                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            NotifyData(context,msg);
                        }
                    }
                }

                else   if (ac_k == 3) {
                    if (verCode >  version) {

                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            NotifyData(context,msg);
                        }
                    }
                }

                else   if (ac_k == 4) {
                    // ac_k 4 accepts any version code at or below the app version, and ac_k 5
                    // accepts only codes strictly below it.
                    if (verCode <=  version) {

                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            NotifyData(context,msg);
                        }
                    }
                }

                else   if (ac_k == 5) {
                    if (verCode <  version) {

                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            NotifyData(context,msg);
                        }
                    }
                }

                else   if (ac_k == 6) {
                    // Fires for any code other than the app version, for example 41 or 43 when the
                    // app is 42.
                    if (verCode !=  version) {

                        if (ac == 2000) {
                            workBuilder.putString("action", "ACTION_LOG_OUT");
                            CreateWorker(context,workBuilder);

                        } else if (ac == 5000) {
                            SaveNotify(context,msg);

                        } else {
                            NotifyData(context,msg);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok_S", " onMessageReceived :NotifyByVezion :Ex: " + ex.getMessage());
        }


    }



    /**
     * Runs a local maintenance command chosen by "ac" and narrowed by "ac_t". The two intents are
     * built up front and used only by cases 7 and 8.
     */
    public void NotifyData(Context context,RemoteMessage msg)
    {

        SessionPrefs sessionPrefs = new SessionPrefs(context);

        try {


            // A non-numeric app version throws here, before the switch, so no command runs.
            int app_version = Integer.parseInt(Constants.appVersion);
            int ac, acType, job, ac_k;

            ac = msg.getData().get("ac") != null && AppHelper.isIntegerNumber(msg.getData().get("ac"))
                    ? Integer.parseInt(msg.getData().get("ac"))
                    : 0;

            acType = msg.getData().get("ac_t") != null && AppHelper.isIntegerNumber(msg.getData().get("ac_t"))
                    ? Integer.parseInt(msg.getData().get("ac_t"))
                    : 0;

            job = msg.getData().get("job") != null && AppHelper.isIntegerNumber(msg.getData().get("job"))
                    ? Integer.parseInt(msg.getData().get("job"))
                    : 0;


            ac_k = msg.getData().get("ac_k") != null && AppHelper.isIntegerNumber(msg.getData().get("ac_k"))
                    ? Integer.parseInt(msg.getData().get("ac_k"))
                    : 0;


            final Intent b_service = new Intent(context, PriceService.class);
            final Intent f_service = new Intent(context, CheckService.class);

            // "ac" 0, from a missing or non-numeric value, and any value above 10 match no case
            // and leave everything unchanged.
            switch (ac) {

                case 1:

                    // acType 1 clears both cached preference strings and all OffersBound data.
                    // Type 2 clears only the strings, type 3 only the data, and type 4 calls
                    // deleteTable. Other types do nothing.
                    if (acType == 1) {

                        sessionPrefs.saveString("DB_Bound", "");
                        sessionPrefs.saveString("DB_Home", "");

                        OffersBound.getInstance().DeleteAllData();

                    } else if (acType == 2) {
                        sessionPrefs.saveString("DB_Bound", "");

                        sessionPrefs.saveString("DB_Home", "");

                    } else if (acType == 3) {

                        OffersBound.getInstance().DeleteAllData();


                    } else if (acType == 4) {

                        OffersBound.getInstance().deleteTable();
                    }

                    break;

                case 2:

                    // acType 1 empties the five tables through deleteData, and acType 2 calls
                    // deleteTable on the same five.
                    if (acType == 1) {

                        DB_City.getInstance().deleteData();
                        DB_Zones.getInstance().deleteData();
                        DB_Street.getInstance().deleteData();
                        DB_CompanyInfo.getInstance().deleteData();
                        DB_SettingsApp.getInstance().deleteData();

                    } else if (acType == 2) {

                        DB_City.getInstance().deleteTable();
                        DB_Zones.getInstance().deleteTable();
                        DB_Street.getInstance().deleteTable();
                        DB_CompanyInfo.getInstance().deleteTable();
                        DB_SettingsApp.getInstance().deleteTable();
                    }

                    break;

                case 3:

                    if (acType == 1) {

                        DB_CompanyInfo.getInstance().deleteData();
                    }

                    break;

                // The same split as case 2, applied only to the city, zone and street tables.
                case 4:

                    if (acType == 1) {

                        DB_City.getInstance().deleteData();
                        DB_Zones.getInstance().deleteData();
                        DB_Street.getInstance().deleteData();

                    } else if (acType == 2) {

                        DB_City.getInstance().deleteTable();
                        DB_Zones.getInstance().deleteTable();
                        DB_Street.getInstance().deleteTable();
                    }

                    break;

                case 5:

                    // acType 4 clears the session data before the stored data, which is types 3
                    // and 1 run in that order.
                    if (acType == 1)
                        DB_SettingsApp.getInstance().deleteData();
                    else if (acType == 2)
                        DB_SettingsApp.getInstance().deleteTable();
                    else if (acType == 3)
                        DB_SettingsApp.getInstance().deleteDataSession();
                    else if (acType == 4) {

                        DB_SettingsApp.getInstance().deleteDataSession();
                        DB_SettingsApp.getInstance().deleteData();
                    }

                    break;
                case 6:


                    // acTypes 2 and 3 run the same delete, removing rows whose id_sr equals the
                    // payload "id_sr" value.
                    if (acType == 1) {
                        DB_Notify.deleteData();
                    } else if (acType == 2) {

                        String args[] = {msg.getData().get("id_sr")};
                        DB_Notify.deleteRow("id_sr =? ", args);

                    } else if (acType == 3) {

                        String args[] = {msg.getData().get("id_sr")};
                        DB_Notify.deleteRow("id_sr =? ", args);

                    } else if (acType == 4) {

                        DB_Notify.deleteTable();
                    }

                    break;


                // Ignores acType and always asks CheckService for a balance request with status 5,
                // started as a foreground service.
                case 7:

                    f_service.setAction("ACTION_BALANCE_REQUEST");
                    f_service.putExtra("status", 5);
                    ContextCompat.startForegroundService(context,f_service);

                    break;


                case 8:

                    // acType 1 starts PriceService with a location action. acType 2 stops
                    // ServiceTracker, which stopService identifies by its class; the action set on
                    // it plays no part in that.
                    if (acType == 1) {

                        final Intent FusedLocationClient = new Intent(context, PriceService.class);
                        FusedLocationClient.setAction("ACTION_LOCATION_OPEN_FROM_FB");
                        ContextCompat.startForegroundService(context,FusedLocationClient);
                    } else if (acType == 2) {

                        final Intent LocationManager = new Intent(context, ServiceTracker.class);
                        LocationManager.setAction("ACTION_LOCATION");
                        context.stopService(LocationManager);
                    }

                    break;


                case 9:

                    SaveNotify(context,msg);
                    break;

                // Each value is parsed when it is saved, so a missing or non-numeric value throws
                // at that point. For example, in acType 2 a bad "con" leaves the new api_type
                // saved but none of the three timeouts.
                case 10:

                    if (acType == 1) {

                        sessionPrefs.saveInt("api_type",Integer.parseInt(msg.getData().get("url")));
                    }

                    else if (acType == 2) {
                        sessionPrefs.saveInt("api_type",Integer.parseInt(msg.getData().get("url")));
                        sessionPrefs.saveInt("api_connect_timeout",Integer.parseInt(msg.getData().get("con")));
                        sessionPrefs.saveInt("api_read_timeout",Integer.parseInt(msg.getData().get("read")));
                        sessionPrefs.saveInt("api_write_timeout",Integer.parseInt(msg.getData().get("write")));

                    }

                    else if (acType == 3) {
                        sessionPrefs.saveInt("api_connect_timeout",Integer.parseInt(msg.getData().get("con")));
                        sessionPrefs.saveInt("api_read_timeout",Integer.parseInt(msg.getData().get("read")));
                        sessionPrefs.saveInt("api_write_timeout",Integer.parseInt(msg.getData().get("write")));

                    }
                    else if (acType == 4) {
                        // The numeric value for "http_mode" also comes from the "url" key.
                        sessionPrefs.saveInt("http_mode",Integer.parseInt(msg.getData().get("url")));

                    }

                    break;

            }

        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok_S", " onMessageReceived :NotifyData :Ex: " + ex.getMessage());
        }
    }

    /**
     * Entry point for an incoming message. A data payload is dispatched by its numeric "job". A
     * message with no data is treated as a plain notification and saved.
     */
    public void ReceiveNotify(Context context,RemoteMessage msg)
    {
        try  {

            SessionPrefs sessionPrefs = new SessionPrefs(context);


            if (msg.getData().size() > 0) {


                // A data payload without "job" is dropped here without any logging.
                if (msg.getData().get("job") == null) {

                    return;
                }

                int job = -1;
                try {
                    // The two shared instances are cleared only after "job" parses. This happens
                    // for every numeric job, including ones that match no branch below, before any
                    // branch runs.
                    job = Integer.parseInt(msg.getData().get("job"));

                    ApiClient.instance   = null;
                    CachedSession.instance  = null;

                } catch (Exception ex) {
                    AppHelper.logMessage("Ok", "BackgroundService : onMessageReceived : EX :  " + ex.getMessage());
                }


                Data.Builder workBuilder = new Data.Builder();


                // A non-numeric "job" leaves -1, so only the log line below runs.
                if (job != -1) {

                    if (job == 1000) {

                        SaveNotify(context,msg);

                    } else if (job == 4400) {

                        workBuilder.putString("action", "ACTION_LOG_OUT");
                        CreateWorker(context,workBuilder);

                    } else if (job == 4401) {

                        // The stored user's token is set to "log_out" and saved before the log-in
                        // worker is queued with id 2, so the worker sees the changed token.
                        User user  = sessionPrefs.getUser();
                        user.setAccess_token("log_out");

                        sessionPrefs.saveUser(user);

                        workBuilder.putString("action", "ACTION_LOG_IN");
                        workBuilder.putInt("id", 2);
                        CreateWorker(context,workBuilder);

                    } else if (job == 1007) {

                        // Job 1007 is saved only for a logged-in session, while job 4000 is saved
                        // only when logged out.
                        if (sessionPrefs.isLoggedIn()) {

                            SaveNotify(context,msg);
                        }

                    } else if (job == 4000) {


                        if (!sessionPrefs.isLoggedIn())
                            SaveNotify(context,msg);

                        // Job 4000 stores "url" whether or not the message was saved.
                        sessionPrefs.saveString("url", msg.getData().get("url"));


                    } else if (job == 7000) {

                        // Jobs 7000 to 7003 all read the payload's "url" value and store it under
                        // a different preference key.
                        sessionPrefs.saveString("url", msg.getData().get("url"));

                    } else if (job == 7001) {

                        sessionPrefs.saveString("CLIENTID", msg.getData().get("url"));

                    } else if (job == 7002) {

                        sessionPrefs.saveString("url_data", msg.getData().get("url"));

                    } else if (job == 7003) {

                        sessionPrefs.saveString("url_web", msg.getData().get("url"));

                    } else if (job == 7004) {

                        // Clears all WebView web storage data for the app.
                        WebStorage.getInstance().deleteAllData();

                    } else if (job == 200) {

                        // Job 200 runs the command with no version check, while job 201 adds the
                        // check first.
                        NotifyData(context,msg);

                    } else if (job == 201) {

                        NotifyByVezion(context,msg);

                    } else if (job == 202) {

                        workBuilder.putString("action", "ACTION_REC_NOTIFY");
                        CreateWorker(context,workBuilder);

                    } else if (job == 203) {

                        workBuilder.putString("action", "ACTION_DELETE_FP");
                        CreateWorker(context,workBuilder);
                    }

                } else {

                    AppHelper.logMessage("Ok_S", "onMessageReceived : MdReceiver");
                }

            }

            else  {

                // An empty data map means a notification-only message, which SaveNotify reads from
                // getNotification.
                SaveNotify(context,msg);
            }
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok_S", " onMessageReceived error " + ex.getMessage());
        }
    }


    /**
     * Builds a Notify from the message and hands it on for storing and display. For data messages
     * it also broadcasts the record on Constants.notifyAction. Failures, such as a non-numeric
     * "ac", are caught and logged, and then nothing is shown or broadcast.
     */
    public void SaveNotify(Context context,RemoteMessage msg)
    {

        SessionPrefs sessionPrefs = new SessionPrefs(context);

        try {

            Intent new_intent = new Intent(context, MDNotify.class);
            new_intent.setAction("ACTION_NOTIFY");

            Notify notify = new Notify();
            // The data branch reads fields from the payload map. The else branch uses the
            // notification block and returns early when its body or title is missing.
            if (msg.getData().size() > 0) {

                String message = msg.getData().get("body");
                String title = msg.getData().get("title");
                String job = msg.getData().get("job");

                String tmsg = msg.getData().get("tmsg");

                String imageUrl = msg.getData().get("image_url");
                String ac_ty = msg.getData().get("ac");
                String ac_ki = msg.getData().get("ac_t");
                String ws = msg.getData().get("web_url");
                String ur_ex = msg.getData().get("url_text");
                String id_sr = msg.getData().get("id_sr");
                String ur_vi = msg.getData().get("ur_vi");
                String ac_k = msg.getData().get("ac_k");
                String datetime = msg.getData().get("datetime");


                // Defaulting to "-1" lets the parseInt calls below accept missing or empty keys. A
                // present but non-numeric value still throws.
                ac_ty = ac_ty == null || ac_ty.isEmpty() ? "-1" : ac_ty;
                ac_ki = ac_ki == null || ac_ki.isEmpty() ? "-1" : ac_ki;
                ac_k = ac_k == null || ac_k.isEmpty() ? "-1" : ac_k;
                id_sr = id_sr == null || id_sr.isEmpty() ? "-1" : id_sr;
                ws = ws == null || ws.isEmpty() ? "-1" : ws;
                ur_ex = ur_ex == null || ur_ex.isEmpty() ? "-1" : ur_ex;
                tmsg = tmsg == null || tmsg.isEmpty() ? "-1" : tmsg;
                imageUrl = imageUrl == null || imageUrl.isEmpty() ? "-1" : imageUrl;
                title = title == null || title.isEmpty() ? "-1" : title;
                message = message == null || message.isEmpty() ? "-1" : message;


                notify.setAc(Integer.parseInt(ac_ty));
                notify.setAc_type(Integer.parseInt(ac_ki));
                notify.setImage_Url(imageUrl);
                notify.setNotify_Body(message);
                notify.setNotify_Title(title);
                notify.setUr_Vi(ur_vi);
                notify.setAc_kind(Integer.parseInt(ac_k));
                // getUser is read in both branches to fill Log_Name.
                String logname = sessionPrefs.getUser().getUserlogname();
                notify.setLog_Name(logname != null ? logname : "-1");
                // A payload "datetime" is stored as sent. Only a missing one is replaced with the
                // current date and time.
                notify.setNotify_Date_Time(datetime == null ? DateUtils.getInstance().getDateTime() : datetime);
                notify.setWeb_Url(ws);
                notify.setUrl_Text(ur_ex);
                notify.setId_Sr(Integer.parseInt(id_sr));
                notify.setViewed(0);
                notify.setNotify_Time(DateUtils.getInstance().getTime());
                notify.setNotify_Date(DateUtils.getInstance().getDate());
                notify.setJob(job);
                notify.setTMsg(tmsg);

                // The broadcast happens before the record is handed to the service or worker, and
                // only in the data branch.
                Intent new_intent2 = new Intent(Constants.notifyAction);
                new_intent2.putExtra("MESSAGE_Body", notify);
                context.sendBroadcast(new_intent2);
            }

            else {

                if (msg.getNotification() == null || msg.getNotification().getBody() == null || msg.getNotification().getTitle() == null)
                    return;

                notify.setNotify_Body(msg.getNotification().getBody());
                notify.setNotify_Title(msg.getNotification().getTitle());
                notify.setViewed(0);
                String logname = sessionPrefs.getUser().getUserlogname();
                notify.setLog_Name(logname != null ? logname : "-1");
                notify.setNotify_Time(DateUtils.getInstance().getTime());
                notify.setNotify_Date(DateUtils.getInstance().getDate());
                // The event time, when present, is stored in its String.valueOf form, not through
                // DateUtils.
                notify.setNotify_Date_Time(msg.getNotification().getEventTime() != null ? String.valueOf(msg.getNotification().getEventTime()) : DateUtils.getInstance().getDateTime());

                notify.setJob("notification");
                notify.setTMsg("notification");
            }

            new_intent.putExtra("MESSAGE_Body", notify);


            // From API 31 Android limits starting foreground services from the background, so the
            // record goes to a worker instead. WorkManager Data holds only simple values, which is
            // why the record is sent as a JSON string under "data".
            if (Build.VERSION.SDK_INT >= 31) {
                Gson g_son = new Gson();
                String data  = g_son.toJson(notify);
                Data.Builder workBuilder = new Data.Builder();
                workBuilder.putString("action", "ACTION_NOTIFY");
                workBuilder.putString("data", data);
                CreateWorker(context,workBuilder);
            } else {
                // Below API 31 the record goes to MDNotify as a Serializable extra on a
                // foreground-service start.
                ContextCompat.startForegroundService(context,new_intent);
            }
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok_S", " onMessageReceived :Notify :Ex: " + ex.getMessage());
        }
    }


}
