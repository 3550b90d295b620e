/*
 * Describes one device-token record for the server and drives the Firebase Cloud Messaging token
 * lifecycle around it. GetToken(AppCompatActivity) fetches the current token and, when it differs
 * from the one in SessionPrefs or the session holds re_login 2, builds a record with getTokenLog,
 * marks it with AC 1 or 2 and passes it to TknService in a foreground-service Intent. CheckTokenFB
 * seeds a stored date through isDateFB and, once that date is old enough, calls DeleteToken, which
 * deletes the Firebase token, clears the session's token flags and asks for a new token.
 * SaveTokenNew posts a record synchronously and CreateWorker queues FireBaseWorker with
 * caller-built data. Most methods catch every Exception, so failures surface only as default
 * values or log lines.
 */
package sydevik.drim2.model_data.Account;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.work.Data;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import retrofit2.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.api.ApiClient;
import app.device.SettingPageData;
import dates.DateUtils;
import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;

import sydevik.drim2.app.App;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.services.TknService;
import sydevik.drim2.services.Workers.FireBaseWorker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serializable because GetToken(AppCompatActivity) puts an instance into an Intent extra under the key "data"
 * for TknService.
 */
public class TokenLog implements Serializable, IReport {
    /**
     * Session key under which isDateFB stores a formatted date and CheckTokenFB reads it back;
     * changing this text orphans any date saved under the old key, and isDateFB would then seed
     * today again.
     */
    public static final String LAST_DATE_TKN_FB="last_date_tkn_fb";
    public static final String FR_Token="FR_Token";

    /**
     * All fields are primitives or Strings, which keeps the class serializable for the Intent
     * extra; a field of a non-serializable type would make the Intent fail when it is parceled.
     * getTokenLog fills only token, serialnumber, versioncode, note, browsername, browsertype,
     * id_logs and sdk_api, so id, country, city, address, id_platform, ipaddress, datelogin,
     * last_entry and isactive keep their defaults unless a caller sets them.
     */
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("serialnumber")
    public String serialnumber;

    @Expose
    @SerializedName("versioncode")
    public String versioncode;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("note")
    public String note;

    /**
     * id_logs is a long here; getTokenLog copies it from session.getUser().getId_logs().
     */
    @Expose
    @SerializedName("id_logs")
    public long id_logs;

    @Expose
    @SerializedName("id_platform")
    public int id_platform;

    @Expose
    @SerializedName("browsername")
    public String browsername;

    @Expose
    @SerializedName("browsertype")
    public String browsertype;

    @Expose
    @SerializedName("ipaddress")
    public String ipaddress;

    @Expose
    @SerializedName("datelogin")
    public String datelogin;

    @Expose
    @SerializedName("last_entry")
    public String last_entry;

    /**
     * GetToken(AppCompatActivity) sets AC to 1 when the fetched token differs from the stored one
     * and to 2 when the token is unchanged but re_login is 2.
     */
    @Expose
    @SerializedName("AC")
    public int AC;

    @Expose
    @SerializedName("sdk_api")
    public String sdk_api;
    @Expose
    @SerializedName("isactive")
    public String isactive;

    @Override
    public int  NameClass(){
        return 48;
    }

    public int getAC() {
        return AC;
    }

    public String getAddress() {
        return address;
    }

    public String getBrowsername() {
        return browsername;
    }

    public String getBrowsertype() {
        return browsertype;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDatelogin() {
        return datelogin;
    }

    public long getId() {
        return id;
    }

    public long getId_logs() {
        return id_logs;
    }

    public int getId_platform() {
        return id_platform;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getLast_entry() {
        return last_entry;
    }

    public String getNote() {
        return note;
    }

    public String getSdk_api() {
        return sdk_api;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getToken() {
        return token;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setAC(int AC) {
        this.AC = AC;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrowsername(String browsername) {
        this.browsername = browsername;
    }

    public void setBrowsertype(String browsertype) {
        this.browsertype = browsertype;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDatelogin(String datelogin) {
        this.datelogin = datelogin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setId_logs(long id_logs) {
        this.id_logs = id_logs;
    }

    public void setId_platform(int id_platform) {
        this.id_platform = id_platform;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public void setLast_entry(String last_entry) {
        this.last_entry = last_entry;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSdk_api(String sdk_api) {
        this.sdk_api = sdk_api;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    /**
     * Builds a new object on every call, so callers share no state; it serves as the receiver for
     * the instance methods below.
     */
    public static TokenLog getInstance(){
        return new TokenLog();
    }

    /**
     * Builds and returns a new record instead of filling this one, and never returns null: when
     * any step throws, the catch-all returns the record with only the fields set before the
     * failure.
     */
    public TokenLog getTokenLog(String token,SessionPrefs temp) {
        TokenLog tokenLog=new TokenLog();
        try{
            Gson parser=new Gson();
            HashMap<String, String> user = new HashMap<>();
            SessionPrefs session=temp;

            // Device details come from the application context, so this works without an Activity.
            SettingPageData settings= DeviceIdProvider.getInstance().getDeviceInfo(App.getContext());
            tokenLog.setToken(token);
            int SDK_INT = Build.VERSION.SDK_INT;
            // Writing the SDK level into settings before it is serialized into note makes the note
            // JSON carry the same value as sdk_api.
            settings.setSdkApi(String.valueOf(SDK_INT));
            // "-1" marks a missing value; the variable serial holds settings.getManufacturer(),
            // not the serial number, which is read separately below.
            String model = "-1";
            String serial = "-1";
            if (settings.getModel() != null)
                model = settings.getModel();
            if (settings.getManufacturer() != null)
                serial = settings.getManufacturer();
            if (model != null && !model.equals("")) model = model.toUpperCase();
            if (serial != null && !serial.equals("")) serial = serial.toUpperCase();
            // Since both defaults are non-null, the else branch decides: manufacturer "samsung"
            // and model "sm-a515f" give "SAMSUNG SM-A515F"; a model already starting with the
            // manufacturer stays as is; both missing leaves "-1"; only the manufacturer missing
            // gives "-1 PIXEL" for model "pixel".
            if (model == null && serial != null && !serial.equals(""))
                model = serial;
            else if ((serial != null || model == null || model.equals("")) && !model.startsWith(serial))
                model = serial + " " + model;

            tokenLog.setSerialnumber(settings.getSerialNumber());
            tokenLog.setVersioncode(Constants.appVersion);
            tokenLog.setNote(parser.toJson(settings));
            // If getBrowserName returns null this throws, and the catch-all ends the method with
            // token, serialnumber, versioncode and note set but browsername, browsertype, id_logs
            // and sdk_api left unset.
            tokenLog.setBrowsername(settings.getBrowserName().toUpperCase());
            tokenLog.setBrowsertype(model);
            tokenLog.setId_logs(session.getUser().getId_logs());
            tokenLog.setSdk_api(String.valueOf(SDK_INT));

        }catch(Exception e){}
        return tokenLog;
    }

    /**
     * Queues one FireBaseWorker run carrying the caller's data; any exception, including one
     * raised while building the Data, is swallowed and nothing is queued.
     */
    public void CreateWorker(Context context , Data.Builder dataNotify){
        try{
            // All three settings lift constraints, so the work may run as soon as WorkManager
            // schedules it, with or without network, charging or a healthy battery.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED).setRequiresBatteryNotLow(false).setRequiresCharging(false)
                    .build();
            OneTimeWorkRequest firebaseWorker = new OneTimeWorkRequest.Builder(FireBaseWorker.class)
                    .setInputData(dataNotify.build())
                    .setConstraints(constraints)
                    .build();
            // enqueue is not unique work, so each call adds a separate request even when an
            // earlier one is still pending.
            WorkManager.getInstance(context)
                    .enqueue(firebaseWorker);
        }catch(Exception e){}
    }
    /**
     * Deletes the Firebase token once the date under LAST_DATE_TKN_FB is old enough; a missing or
     * short stored date is first replaced with today.
     */
    public void CheckTokenFB(Context context){
        try {
            SessionPrefs session=new SessionPrefs(context);
            // Seeding runs before the comparison so it reads a real date; on a first run today is
            // stored, the difference is 0 days and no deletion happens.
            isDateFB(session);
            DateUtils dateUtils = DateUtils.getInstance();
            String todayStr = dateUtils.format(dateUtils.now(), Locale.US);
            // delete the Firebase token once the stored date is more than 10 days old
            if(dateUtils.diff(session.getString(LAST_DATE_TKN_FB),todayStr).days>10){
                DeleteToken(session);
            }
        }catch(Exception ex){

        }
    }

    /**
     * Starts an asynchronous Firebase token deletion; the outer try covers only starting the call,
     * because the listener runs later, outside it.
     */
    public void DeleteToken(SessionPrefs session){
        try {
            // This flag is written before the deletion starts, so it reads false even when the
            // deletion later fails.
            session.setBoolean("ITS_REMOVE_FP",false);
            FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            AppHelper.logInfo("Ok_tkn","TokenLog : deleteToken : "+task.isSuccessful());
                            // On failure nothing is reset, so the stored token and its flags keep
                            // their old values.
                            if(task.isSuccessful()){
                                session.setInt("LOGIN_CLEAR_FB",1);
                                // Storing "" makes the next GetToken(AppCompatActivity) see a
                                // mismatch with any real token and send a record with AC 1.
                                session.setFirebaseToken("");
                                session.setTokenSent(false);
                                session.setTokenSaved(false);
                                session.setTopicsSubscribed(false);
                                session.setTokenChecked(false);
                                // The no-argument GetToken only logs whether fetching succeeded;
                                // it neither stores nor sends the new token.
                                GetToken();
                            }
                        }
                    });
        }catch(Exception ex){
            AppHelper.logInfo("Ok_tkn","TokenLog : DeleteToken EX: "+ex.getMessage());
        }
    }

    /**
     * Requests the current Firebase token and logs only whether the task succeeded; the token
     * itself is never read.
     */
    public void GetToken(){
        try {
             FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            AppHelper.logInfo("Ok_tkn","TokenLog : GetToken : "+task.isSuccessful());
                            if (!task.isSuccessful())
                                return;
                        }
                    });
        }catch (Exception ex){
            AppHelper.logInfo("Ok_tkn","TokenLog : GetToken EX: "+ex.getMessage());
        }
    }

    /**
     * Posts the record with a blocking Retrofit execute(), so it must run off the main thread; on
     * Android a main-thread call throws, is caught and yields 0.
     */
    public int SaveTokenNew(TokenLog tokenLog){
        int rc=0;

        try{
            Response<ResponseBase> response = ApiClient.getService()
                    .saveNewToken(tokenLog).execute();
            // rc stays 0 for a non-2xx reply, a null body or any exception, so a server RC of 0
            // looks the same as a failure.
            if(response.isSuccessful()){
                if(response.body()!=null)
                rc=response.body().getRC();
            }
        }catch(Exception e){}

        return rc;
    }

    /**
     * Writes today's formatted date under LAST_DATE_TKN_FB only when none usable is stored; a
     * valid date is left untouched.
     */
    public void isDateFB(SessionPrefs session){
        try{
            String date=session.getString(LAST_DATE_TKN_FB);
            // "-1" or any text shorter than 5 characters, such as "", counts as no date; a null
            // from getString would throw here, be swallowed, and leave nothing stored.
            if(date.equals("-1")||date.length()<5){
                DateUtils dateUtils = DateUtils.getInstance();
                String todayStr = dateUtils.format(dateUtils.now(), Locale.US);
                session.setString(LAST_DATE_TKN_FB,todayStr);
            }
        }catch(Exception ex){
        }
    }

    /**
     * Sends a token record to TknService only when the token changed or a re-login asked for it;
     * if neither holds, the fetched token is dropped.
     */
    public void GetToken(AppCompatActivity activity) {
        try {
            // The session is built from the application context before the asynchronous call, and
            // the listener captures it for use when the task completes.
            SessionPrefs session=new SessionPrefs(activity.getApplicationContext());
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            try {
                                if (!task.isSuccessful()) {
                                    Log.w("getInstanceId", "getInstanceId failed", task.getException());
                                    return;
                                }
                                String token = task.getResult();
                                // A null stored token would throw here, and the catch-all would
                                // then drop the result with nothing sent.
                                if(!session.getFirebaseToken().equals(token)){
                                    TokenLog tokenLog= TokenLog.getInstance().getTokenLog(token,session);
                                    tokenLog.setAC(1);
                                    Intent serviceIntent = new Intent(activity , TknService.class);
                                    serviceIntent.putExtra("data",tokenLog);
                                    serviceIntent.setAction("ACTION_SAVE_DATA_TOKEN");
                                    // With startForegroundService, TknService must call
                                    // startForeground shortly after it starts, as Android requires
                                    // from API 26 on.
                                    ContextCompat.startForegroundService(activity.getApplicationContext(), serviceIntent);
                                }else {
                                    // With an unchanged token, a record is sent only when re_login
                                    // is exactly 2; any other value sends nothing.
                                    if(session.getInt("re_login")==2){
                                        TokenLog tokenLog = TokenLog.getInstance().getTokenLog(token,session);
                                        tokenLog.setAC(2);

                                        Intent serviceIntent = new Intent(activity, TknService.class);
                                        serviceIntent.putExtra("data", tokenLog);
                                        serviceIntent.setAction("ACTION_SAVE_DATA_TOKEN");
                                        ContextCompat.startForegroundService(activity.getApplicationContext(), serviceIntent);
                                    }
                                }
                            }catch (Exception ex){
                            }
                        }
                    });
        }catch (Exception ex){
        }
    }

}
