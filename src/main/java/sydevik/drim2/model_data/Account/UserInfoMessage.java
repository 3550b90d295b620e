/*
 * Carries the account status reply from the balance endpoint (balance, messages, change flags and
 * a nested web-settings block) and also schedules the background balance refresh. GetBalanceApi
 * makes the call synchronously and returns either the parsed body or a HelpRespData whose RC and
 * RD describe the failure. RunWorker counts its own calls in SessionPrefs. Once that count passes
 * six and the stored WORK_BAL_CALL flag is not 1, it cancels existing tagged work and has Worker
 * enqueue a fresh periodic WorkerBalance job.
 */
package sydevik.drim2.model_data.Account;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.services.Workers.WorkerBalance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import work.WorkInfoHelper;

@SuppressWarnings("ALL")
public class UserInfoMessage implements Serializable {


    /**
     * Tag attached to the request Worker builds; RunWorker cancels all work carrying it, so any
     * other work sharing this tag is cancelled as well.
     */
    public final static String WORK_TAGE = "MD_WORK_BAL";
    /**
     * Unique work name: because Worker uses REPLACE, enqueueing under it again cancels the
     * previous periodic schedule of that name instead of adding a second one.
     */
    public final static String WORK_NAME = "BAL_WORK";
    /**
     * WORK_BAL_CALL and WORK_BAL_CALL_TIME are SessionPrefs keys. The first holds a flag that
     * blocks rescheduling when it equals 1, and the second holds the running call count; this
     * class reads both but writes only the count.
     */
    public final static String WORK_BAL_CALL = "WORK_BAL_CALL";
    public final static String WORK_BAL_CALL_TIME = "WORK_BAL_CALL_TIME";

    @Expose
    @SerializedName(value = "BAL")
    public double BAL;

    @Expose
    @SerializedName(value = "MSG")
    public String MSG;

    /**
     * topic and web_s are nested values that Gson builds from their own classes; either stays null
     * when the reply omits its key, so readers must check before use.
     */
    @Expose
    @SerializedName(value = "topic")
    public ArrayList<Topic> topic;

    @Expose
    @SerializedName(value = "app_settings_change")
    public int app_settings_change;

    @Expose
    @SerializedName(value = "city_change")
    public int city_change;

    @Expose
    @SerializedName(value = "company_change")
    public int company_change;

    @Expose
    @SerializedName(value = "cur_vc")
    public int cur_vc;

    @Expose
    @SerializedName(value = "data_done")
    public int data_done;

    @Expose
    @SerializedName(value = "icon_home_ch")
    public int icon_home_ch;

    @Expose
    @SerializedName(value = "location_track")
    public int location_track;

    @Expose
    @SerializedName(value = "location_update")
    public int location_update;

    @Expose
    @SerializedName(value = "min_vc")
    public int min_vc;

    @Expose
    @SerializedName(value = "msg_data")
    public String msg_data;

    @Expose
    @SerializedName(value = "msg_loc_track")
    public String msg_loc_track;

    @Expose
    @SerializedName(value = "msg_loc_update")
    public String msg_loc_update;

    @Expose
    @SerializedName(value = "msg_pass")
    public String msg_pass;

    @Expose
    @SerializedName(value = "msg_user")
    public String msg_user;

    @Expose
    @SerializedName(value = "offers_ch")
    public int offers_ch;

    /**
     * The JSON key is the short "o_w" while the field is open_web; renaming the field is harmless
     * as long as the SerializedName value stays.
     */
    @Expose
    @SerializedName(value = "o_w")
    public int open_web;

    @Expose
    @SerializedName(value = "pass_strong")
    public int pass_strong;

    @Expose
    @SerializedName(value = "pay_service_ch")
    public int pay_service_ch;

    @Expose
    @SerializedName(value = "price_service_ch")
    public int price_service_ch;

    @Expose
    @SerializedName(value = "price_user_change")
    public int price_user_change;

    @Expose
    @SerializedName(value = "re_login")
    public int re_login;

    @Expose
    @SerializedName(value = "slider_ch")
    public int slider_ch;

    @Expose
    @SerializedName(value = "web_s")
    public WebSettingsUrl web_s;

    public UserInfoMessage() {
    }

    /**
     * Returns a new, empty object on each call, not a shared instance.
     */
    public static UserInfoMessage getInstance() {
        return new UserInfoMessage();
    }

    /**
     * Blocks the calling thread until the request finishes because execute() is synchronous, so
     * callers must run it off the main thread.
     */
    public HelpRespData<UserInfoMessage> GetBalanceApi() {
        HelpRespData<UserInfoMessage> respData = new HelpRespData<>();
        try {
            retrofit2.Response<HelpRespData<UserInfoMessage>> response = ApiClient.getApi().getAccountBalance().execute();
            if (response.isSuccessful()) {
                // On a 2xx reply the pre-built object is discarded and the parsed body is returned
                // as it is, which can be null when the reply has no body.
                respData = response.body();
            } else {
                // A non-2xx reply keeps the empty object and records only the HTTP status; for
                // example, a 401 gives RC 401 with RD unset.
                int RC = response.code();
                respData.setRC(RC);
            }
        } catch (Exception es) {
            // Any exception, including network and JSON conversion failures, maps to RC -1 with
            // the exception message in RD, and that message can itself be null.
            respData.setRC(-1);
            respData.setRD(es.getMessage());
        }
        return respData;
    }

    private void Worker(AppCompatActivity mContext) {
        // All three constraints are relaxed, so the job may run without a network, on low battery
        // and while not charging.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false).build();

        // Runs WorkerBalance every 5 hours, well above WorkManager's 15-minute minimum period. The
        // zero initial delay lets the first run start as soon as WorkManager allows.
        PeriodicWorkRequest oneTimeWorkRequest = new PeriodicWorkRequest.Builder(WorkerBalance.class,5, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag(WORK_TAGE)
                .setInitialDelay(0, TimeUnit.SECONDS)
                .build();
        // REPLACE cancels any running or pending periodic work under WORK_NAME and installs this
        // request in its place.
        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, oneTimeWorkRequest);
    }

    public void RunWorker(AppCompatActivity mContext) {
        try {
            SessionPrefs sessionPrefs = new SessionPrefs(mContext.getApplicationContext());
            int call_worker = sessionPrefs.getInt(WORK_BAL_CALL);
            int call_time = sessionPrefs.getInt(WORK_BAL_CALL_TIME);
            // A negative flag is treated as 0; only the exact value 1 stops rescheduling further
            // down.
            if (call_worker <= -1)
                call_worker = 0;
            if (call_time <= 0)
                call_time = 1;
            // The count grows and is saved on every call, even when nothing is rescheduled.
            // Starting from a stored value of 0 or less, the saved values run 2, 3, 4, 5 and 6
            // over the first five calls. The sixth call saves 7 and goes on to reschedule, and
            // every later call reschedules too unless WORK_BAL_CALL is 1.
            call_time++;
            sessionPrefs.saveInt(WORK_BAL_CALL_TIME, call_time);
            // reschedule only after more than six calls and while WORK_BAL_CALL is not 1
            if (call_time <= 6)
                return;
            if (call_worker == 1)
                return;
            // Cancelling by tag before re-enqueueing also clears tagged work outside the unique
            // name, and the log line then records the tag's work info as it stands after that
            // cancel.
            WorkManager.getInstance(mContext).cancelAllWorkByTag(WORK_TAGE);
            AppHelper.logMessage("Ok", "RunWorker UserInfoMessage : " + WorkInfoHelper.getInstance().getWorkInfoByTag(WORK_TAGE, mContext.getApplicationContext()));
            Worker(mContext);
        } catch (Exception ex) {

        }
    }

    public int getApp_settings_change() {
        return app_settings_change;
    }

    public double getBAL() {
        return BAL;
    }

    public int getCity_change() {
        return city_change;
    }

    public int getCompany_change() {
        return company_change;
    }

    public int getCur_vc() {
        return cur_vc;
    }

    public int getData_done() {
        return data_done;
    }

    public int getIcon_home_ch() {
        return icon_home_ch;
    }

    public int getLocation_track() {
        return location_track;
    }

    public int getLocation_update() {
        return location_update;
    }

    public String getMSG() {
        return MSG;
    }

    public int getMin_vc() {
        return min_vc;
    }

    public String getMsg_data() {
        return msg_data;
    }

    public String getMsg_loc_track() {
        return msg_loc_track;
    }

    public String getMsg_loc_update() {
        return msg_loc_update;
    }

    public String getMsg_pass() {
        return msg_pass;
    }

    public String getMsg_user() {
        return msg_user;
    }

    public int getOffers_ch() {
        return offers_ch;
    }

    public int getOpen_web() {
        return open_web;
    }

    public int getPass_strong() {
        return pass_strong;
    }

    public int getPay_service_ch() {
        return pay_service_ch;
    }

    public int getPrice_service_ch() {
        return price_service_ch;
    }

    public int getPrice_user_change() {
        return price_user_change;
    }

    public int getRe_login() {
        return re_login;
    }

    public int getSlider_ch() {
        return slider_ch;
    }

    public ArrayList<Topic> getTopic() {
        return topic;
    }

    public WebSettingsUrl getWeb_s() {
        return web_s;
    }

    public void setApp_settings_change(int app_settings_change) {
        this.app_settings_change = app_settings_change;
    }

    public void setBAL(double BAL) {
        this.BAL = BAL;
    }

    public void setCity_change(int city_change) {
        this.city_change = city_change;
    }

    public void setCompany_change(int company_change) {
        this.company_change = company_change;
    }

    public void setCur_vc(int cur_vc) {
        this.cur_vc = cur_vc;
    }

    public void setData_done(int data_done) {
        this.data_done = data_done;
    }

    public void setIcon_home_ch(int icon_home_ch) {
        this.icon_home_ch = icon_home_ch;
    }

    public void setLocation_track(int location_track) {
        this.location_track = location_track;
    }

    public void setLocation_update(int location_update) {
        this.location_update = location_update;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setMin_vc(int min_vc) {
        this.min_vc = min_vc;
    }

    public void setMsg_data(String msg_data) {
        this.msg_data = msg_data;
    }

    public void setMsg_loc_track(String msg_loc_track) {
        this.msg_loc_track = msg_loc_track;
    }

    public void setMsg_loc_update(String msg_loc_update) {
        this.msg_loc_update = msg_loc_update;
    }

    public void setMsg_pass(String msg_pass) {
        this.msg_pass = msg_pass;
    }

    public void setMsg_user(String msg_user) {
        this.msg_user = msg_user;
    }

    public void setOffers_ch(int offers_ch) {
        this.offers_ch = offers_ch;
    }

    public void setOpen_web(int open_web) {
        this.open_web = open_web;
    }

    public void setPass_strong(int pass_strong) {
        this.pass_strong = pass_strong;
    }

    public void setPay_service_ch(int pay_service_ch) {
        this.pay_service_ch = pay_service_ch;
    }

    public void setPrice_service_ch(int price_service_ch) {
        this.price_service_ch = price_service_ch;
    }

    public void setPrice_user_change(int price_user_change) {
        this.price_user_change = price_user_change;
    }

    public void setRe_login(int re_login) {
        this.re_login = re_login;
    }

    public void setSlider_ch(int slider_ch) {
        this.slider_ch = slider_ch;
    }

    public void setTopic(ArrayList<Topic> topic) {
        this.topic = topic;
    }

    public void setWeb_s(WebSettingsUrl web_s) {
        this.web_s = web_s;
    }
}
