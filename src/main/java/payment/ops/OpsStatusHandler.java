/*
 * Rechecks a batch of locally stored operations with the server, records each outcome, and
 * schedules a periodic background worker for the same job. processPendingOps fetches records
 * through GetOpsSus, asks the server about each one with queryOpsStatus, turns the returned RC
 * into a pay code, and saves it with updateOpsRecord. runWorker keeps a call counter in
 * SessionPrefs and reschedules the worker once that counter has passed 6. The class holds no state
 * of its own.
 */
package payment.ops;

import android.content.ContentValues;

import androidx.appcompat.app.AppCompatActivity;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.Transaction.PayCode;
import sydevik.drim2.services.Workers.WorkerOpsStatusHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import work.WorkInfoHelper;

public class OpsStatusHandler {

    /**
     * Runs WorkerOpsStatusHandle every 30 minutes with no network, charging or battery requirement
     * and no initial delay. The tag added here is the one runWorker cancels by.
     */
    private void enqueueStatusWork(AppCompatActivity activity) {
        Constraints readyWorkConstraints = new  Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .build();

        // WorkRequest
        PeriodicWorkRequest resetWorkWorkRequest =
                new  PeriodicWorkRequest.Builder(WorkerOpsStatusHandle.class, 30L, TimeUnit.MINUTES)
                        .setConstraints(readyWorkConstraints)
                        .addTag("MD_WORK_Ops_Status")
                        .setInitialDelay(0L, TimeUnit.SECONDS)
                        .build();

        // REPLACE cancels any existing unique work named "Ops_Status_WORK" and installs this
        // request, so repeated calls leave one schedule.
        WorkManager.getInstance(activity)
                .enqueueUniquePeriodicWork("Ops_Status_WORK",
                        ExistingPeriodicWorkPolicy.REPLACE, resetWorkWorkRequest);
    }

    /**
     * Returns how many rows were actually updated, not how many were fetched; an update that
     * returns 0 or -1 is not counted.
     */
    public int processPendingOps(int countOps) {
        int processedOpsCount = 0;
        try {
            // Get OPS from Database
            List<Ops> dbOps = Ops.getInstance().GetOpsSus(countOps);
            // Just Check
            if (dbOps.size() == 0) return processedOpsCount;

            for (int i = 0; i < dbOps.size(); i++) {
                // RC 1 gives STATUS_SUCCESS. RC -1 (the network error or exception from
                // queryOpsStatus), 2 and 9 give STATUS_SUS. Anything else gives STATUS_FAILED,
                // including the 0 set for an HTTP error or an empty body. For example, RC 2 leaves
                // the record as STATUS_SUS.
                Ops ops = dbOps.get(i);
                // Fetch data from server
                ResponseBase _status = queryOpsStatus(ops);

                // Set PaymentCodeId For Ops Table
                if (_status.getRC() == 1)
                    ops.setPay_code_id(PayCode.STATUS_SUCCESS);
                else if (_status.getRC() == -1 || // Internet Error
                        _status.getRC() == 2 ||
                        _status.getRC() == 9)
                    ops.setPay_code_id(PayCode.STATUS_SUS);
                else ops.setPay_code_id(PayCode.STATUS_FAILED);

                if (updateOpsRecord(ops, _status) > 0) processedOpsCount++;


            }
            return processedOpsCount;
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "HandleOps : " + ex.getMessage());
            // Any exception ends the loop, including the one from size() if GetOpsSus returns
            // null; records updated before it stay updated and are counted.
            return processedOpsCount; // Ops updated before the error
        }
    }

    /**
     * Runs the call synchronously, so the caller's thread waits for the network. A body is
     * returned as received; a non-2xx response or an empty body gives RC 0; any thrown exception
     * gives RC -1.
     */
    public ResponseBase queryOpsStatus(Ops recordOps) {

        // Query Ops Status
        Map<String, Object> params = new HashMap<>();
        params.put("TRANID", recordOps.getRef_id());
        params.put("AMT", recordOps.getAmt());
        params.put("pay_services_id", recordOps.getServices_list_id());
        params.put("NUM", recordOps.getNum());

        ResponseBase status = new ResponseBase();

        retrofit2.Call<ResponseBase> call = ApiClient.getApi().handleOpsStatus(params);
        try {
            retrofit2.Response<ResponseBase> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    status = response.body();
                } else status.setRC(0);
            } else {
                status.setRC(0);
            }

        } catch (IOException e) {
            status.setRC(-1);
        } catch (Exception e) {
            status.setRC(-1);
        }
        return status;
    }

    public void runWorker(AppCompatActivity activity) {
        try {
            SessionPrefs sessionPrefs = new SessionPrefs(activity.getApplicationContext());
            int idCallOpsStatus = sessionPrefs.getInt("WORK_Ops_Status_CALL");
            int timeCallOpsStatus = sessionPrefs.getInt("WORK_Ops_Status_TIME");

            if (idCallOpsStatus <= -1) idCallOpsStatus = 0;
            if (timeCallOpsStatus <= 0) timeCallOpsStatus = 1;

            // A stored 0 or 1 both become 2. Starting from 0, the saved values run 2 through 7, so
            // the sixth call is the first to pass the check below.
            timeCallOpsStatus = timeCallOpsStatus + 1;

            // The counter is saved before the early returns and is never lowered here. Once it is
            // past 6, every later call reschedules unless the flag is 1.
            sessionPrefs.saveInt("WORK_Ops_Status_TIME", timeCallOpsStatus);
            if (timeCallOpsStatus <= 6) return;
            if (idCallOpsStatus == 1) return;

            // Cancel Ops Worker
            WorkManager.getInstance(activity).cancelAllWorkByTag("MD_WORK_Ops_Status");
            // Check cancel
            AppHelper.logMessage("Ok", "RunWorker Balance : " + WorkInfoHelper
                    .getInstance()
                    .getWorkInfo("MD_WORK_Ops_Status", activity.getApplicationContext()));

            enqueueStatusWork(activity);

        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the record's current pay code, plus the server's RC and RD, to the row whose ops_id
     * matches, so the pay code must be set first. Returns updateData's result, or -1 if anything
     * throws.
     */
    public int updateOpsRecord(Ops opsRecord, ResponseBase status) {
        try {
            // Update Ops RECORD
            ContentValues updateOpsValues = new ContentValues();
            updateOpsValues.put("pay_code_id", opsRecord.getPay_code_id());
            updateOpsValues.put("rc", status.getRC());
            updateOpsValues.put("rd", status.getRD());

            return opsRecord.updateData(updateOpsValues,
                    "ops_id =? ",
                    new String[]{String.valueOf(opsRecord.getOps_id())});

        } catch (Exception ignored) {
            return -1;  // Error
        }
    }

    // Factory method to create an instance of OpsStatusHandler
    public static OpsStatusHandler create() {
        return new OpsStatusHandler();
    }
}
