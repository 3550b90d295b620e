/*
 * Runs as a WorkManager job that performs one action chosen by the "action" string in its input
 * Data. Depending on that action, it stores a notification, saves a refreshed token, logs the user
 * out, counts a login, sends a status request, or deletes the stored token. Every action works on
 * the shared SessionPrefs and the TokenLog singleton. Failures inside the action are logged rather
 * than rethrown, so the job reports success whether or not the action worked.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.HashMap;
import java.util.Map;

import service.LogService;
import com.google.gson.Gson;
import retrofit2.Response;

public class NotifyWorker extends Worker {
    public NotifyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sends the status request synchronously with execute(), which blocks the worker's background
     * thread until the reply arrives. Any network or parsing exception is discarded, so the
     * calling branch carries on as if the request had finished.
     */
    private void checkOfferOne(OfferReq o)
    {
        try {
            Response<HelpPropTwo<StatusSav>> res = ApiClient.getApi().getStatusSavByReq(o).execute();

            if(res.isSuccessful() && res.body() != null)

            {
                res.body().getRecode();
            }
        }
        catch (Exception ent)
        {
        }
    }

    /**
     * Makes the same blocking status request as checkOfferOne and also swallows errors. It is
     * called only from the ACTION_REC_NOTIFY branch.
     */
    private void checkOfferTwo(OfferReq o)
    {
        try {
            Response<HelpPropTwo<StatusSav>> resS = ApiClient.getApi().getStatusSavByReq(o).execute();

            if(resS.isSuccessful() && resS.body() != null)

            {
                resS.body().getRecode();
            }
        }
        catch (Exception exR)
        {
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        AppHelper.logMessage("Ok","NotifyWorker : onStopped ");
    }
    @NonNull
    @Override
    public Result doWork() {
        SessionPrefs session = new SessionPrefs(getApplicationContext());
        Gson gson = new Gson();
        Data input = getInputData();
        String type = input.getString("action");
        String data = input.getString("data");
        long idL = input.getLong("id", -1);
        // The int form of "id" decides the ACTION_LOG_IN sub-case. WorkManager's Data returns -1
        // here when the key is missing or holds a value that is not an int.
        int id = input.getInt("id", -1);
        TokenLog tokenLog;
        // Turning a missing action into an empty string lets the equals checks below run without a
        // NullPointerException; no branch then matches.
        if(type == null)
        {
            type = "";
        }
        try
        {
            if(type.equals("ACTION_NOTIFY"))
            {
                // The "data" input is parsed into a Notify with Gson and handed to the singleton
                // to be inserted. If the JSON is malformed, the exception is caught by the outer
                // catch.
                Notify  notify =  gson.fromJson(data,Notify.class);
                Notify.getInstance().InsertNotify(getApplicationContext(),notify);
            }
            else if(type.equals("ACTION_SAVE_DATA_TOKEN"))
            {
                String re_token = input.getString("token");
                tokenLog = TokenLog.getInstance().getTokenLog(re_token,session);
                // The session token and the re_login flag are updated only when SaveTokenNew
                // returns a positive count. A save that returns zero or less leaves the session
                // unchanged.
                if(TokenLog.getInstance().SaveTokenNew(tokenLog) > 0)
                {
                    session.setFrToken(tokenLog.getToken());
                    session.saveInt("re_login",1);
                }
            }
            else if(type.equals("ACTION_LOG_OUT"))
            {
                // The log entry reads the serial number and id_logs from the current user before
                // the user's credentials are overwritten below. Reversing this order would send
                // the values that logout leaves behind.
                Map<String, Object> map = new HashMap<>();
                map.put("SN", session.getSerialNumber());
                map.put("id_logs",session.getUser().getId_logs());
                LogService.sendLogs(map);
                User user = session.getUser();
                user.setAccess_token("log_out");
                user.setUserlogname("out");
                user.setUserpassword("out");
                user.setIslogin(false);
                session.saveUser(user);
                session.logoutUser(true);
                TokenLog.getInstance().DeleteToken(session);
            }
            else if(type.equals("ACTION_LOG_IN"))
            {
            if(LogService.isEnabled())
            {
                // Login is counted only when LogService is enabled, for example 3 becomes 4. After
                // that, an id of 2 sends a status request with company 9, ac 5 and ac_type 5,
                // while an id of 4 does nothing more.
                session.saveInt("COUNT_LOGIN",session.getInt("COUNT_LOGIN") + 1);

                if(id == 4)
                {

                }
                else if(id == 2)
                {
                    OfferReq offerReqLog = new OfferReq();
                    offerReqLog.setCompany(9);
                    offerReqLog.setAc(5);
                    offerReqLog.setAc_type(5);
                    checkOfferOne(offerReqLog);

                }
            }
            }
            else if(type.equals("ACTION_REC_NOTIFY"))
            {
                OfferReq offerReq = new OfferReq();
                offerReq.setCompany(9);
                offerReq.setAc(2);
                offerReq.setAc_type(1);
                // The device id is serialized with Gson, so the transaction id holds its JSON
                // form. A user login name is added only for a logged-in session.
                offerReq.setTransctionid(gson.toJson(DeviceIdProvider.getInstance().getDeviceId(getApplicationContext())));
                if(session.isLoggedIn())
                {
                    User us  = session.getUser();
                    offerReq.setUserlogname(us.getUserlogname());
                }
                checkOfferTwo(offerReq);
            }
            else if(type.equals("ACTION_DELETE_FP"))
            {
                TokenLog.getInstance().DeleteToken(session);
            }
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok","EX : NotifyWorker :  "+ex.getMessage());
        }
        // Success is returned even after a caught exception.
        return Result.success();
    }
}
