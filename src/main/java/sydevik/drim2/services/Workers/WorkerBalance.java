/*
 * Runs as a WorkManager job that records each run in SessionPrefs counters. For a logged-in
 * session, it also fetches the balance through UserInfoMessage. A successful reply updates the
 * stored balance and is passed on to ManageOfrPrice.
 */
package sydevik.drim2.services.Workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import sydevik.drim2.model.ManageOfrPrice;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

public class WorkerBalance extends Worker {
    public WorkerBalance(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public Result doWork() {
        AppHelper.logMessage("Ok","WorkerBalance : doWork ");

        SessionPrefs session = new SessionPrefs(getApplicationContext());
        session.saveInt("WORK_BAL_CALL",1);
        int BAL_WORK = session.getInt("BAL_WORK");
        // A stored value of zero or less counts as 1, so the first run writes 2; otherwise the
        // value goes up by one, for example 5 becomes 6.
        session.saveInt("BAL_WORK",((BAL_WORK <= 0 ? 1 : BAL_WORK)+1));
        // The counters are updated before this check, so runs without a logged-in session are
        // still counted.
        if(!session.isLoggedIn())
            return Result.success();
        HelpRespData<UserInfoMessage> userInfo =  UserInfoMessage.getInstance().GetBalanceApi();
        // The balance is stored and offer prices are refreshed only when RC equals 1; the balance
        // is rounded to two decimals and kept as a string.
        if(userInfo.getRC() == 1)
        {
            session.setBalance(String.valueOf(AppHelper.roundToTwoDecimals(userInfo.getData().getBAL())));

            ManageOfrPrice.getInstance(getApplicationContext()).CallAfterBalance(userInfo.getData(),false);
        }
        return Result.success();
    }

}
