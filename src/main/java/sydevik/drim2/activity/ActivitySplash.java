/*
 * Runs the splash screen, which decides where the app starts and, when local reference data is
 * missing, downloads and stores it. On the first resume the permission check runs, then
 * initialView sends pending confirmations, logged-in users and devices with a stored url and city
 * rows straight on. In every other case, if the network is up, it enqueues a one-time UrlWorkerOne
 * job. When that job succeeds, checkLocalDataCount counts table rows on a worker thread and either
 * moves on or calls loadServerData, whose reply saveServerData writes into local tables before
 * showIntroImage and goToHomeDelayed finish the hand-off. Worker threads return to the UI through
 * the main-thread handler, and failures surface as retry or connection dialogs that restart the
 * matching step.
 */
package sydevik.drim2.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.device.AppUtils;
import app.device.PermissionHelper;
import app.device.ViewAnimations;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import app.binding.SplashBinding;

import sydevik.drim2.R;
import sydevik.drim2.activity.auth.LogOut;
import sydevik.drim2.activity.auth.LoginConfirm;
import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.databases_models.DB_Street;
import sydevik.drim2.databases_models.DB_WorkType;
import sydevik.drim2.databases_models.DB_Zones;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.services.CheckService;
import sydevik.drim2.services.PriceService;
import sydevik.drim2.services.Workers.UrlWorkerOne;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import app.database.TableUtils;

import app.api.ApiClient;
import app.dialog.DialogHelper;
import imagepicker.StorageHelper;
import app.service.ServiceHelper;
import app.session.AppSession;
import app.payment.AlertDialogHelper;
import app.payment.DialogFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are written both on the UI thread and on the worker threads started by saveServerData and
 * checkLocalDataCount; every view change from those threads is posted through handler.
 */
public class ActivitySplash extends BaseActivity {
    SplashBinding binding;

    /**
     * Set false on the failed, rejected and update-required paths of loadServerData; no path in
     * this class sets it back to true.
     */
    boolean isDataLoaded = true;
    /**
     * Holds the company record from the latest server load; saveServerData replaces it on its
     * worker thread and the posted showIntroImage call reads it, so without a server load it stays
     * this empty instance.
     */
    CompanyInfo companyInfo = new CompanyInfo();
    /**
     * Bound to the looper of the thread running onCreate, which is the main thread, so runnables
     * posted from the worker threads run where views may be changed.
     */
    Handler handler;
    Animation zoomInAnimation;

    DB_CompanyInfo companyInfoDb;
    /**
     * Replaced in initialView by the stored session user; the empty User set in onCreate is only
     * what onCreate logs.
     */
    User currentUser;
    private SessionPrefs sessionPrefs;
    private AppSession session;
    /**
     * Row count of the city table, taken in initialView for a session that is not logged in; the
     * connection dialog passes it again, so a retry keeps the same count.
     */
    int cityCount = 0;
    /**
     * Counts onResume calls so the permission check and initialView run only on the first resume
     * and not when the screen comes back from a dialog or another activity.
     */
    int resumeCount = 0;

    /**
     * Enqueues one UrlWorkerOne job with no network, battery or charging constraint and no delay,
     * then watches its state for the lifetime of this activity. The count argument is the caller's
     * city row count: after success, a logged-in session with count above zero goes straight to
     * goToHomeDelayed, and anything else goes through checkLocalDataCount, which may still
     * download data.
     */
    @SuppressWarnings("deprecation")
    private void startSplashWork(int count) {
        try {
            // Input data (example: number = 10)
            Data inputData = new Data.Builder()
                    .putInt("number", 10)
                    .build();

            // Constraints (هنا الشبكة مش لازم)
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .build();

            // Build the OneTime request
            WorkRequest workRequest = new OneTimeWorkRequest.Builder(UrlWorkerOne.class)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .setInitialDelay(0L, TimeUnit.SECONDS)
                    .addTag("splash_work")
                    .build();

            // Enqueue the work
            WorkManager.getInstance(this).enqueue(workRequest);
            // Observe LiveData directly
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.getId())
                    .observe(this, new Observer<WorkInfo>() {
                        // The observer is tied to this activity's lifecycle; states such as
                        // ENQUEUED and RUNNING only reach the log lines below.
                        @Override
                        public void onChanged(WorkInfo workInfo) {
                            // Only SUCCEEDED triggers navigation. Failed or cancelled states show
                            // a dialog whose button starts the work again.
                            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                // Stage marker in preferences: 1 once the worker has succeeded;
                                // loadServerData later raises it to 2 after an accepted server
                                // reply.
                                sessionPrefs.saveInt("login_status", 1);
                                // Example: logged in with count 3 skips the table checks; logged
                                // out, or count 0, falls through to checkLocalDataCount.
                                if (sessionPrefs.isLoggedIn() && count > 0) {
                                    goToHomeDelayed();
                                } else {
                                    checkLocalDataCount();
                                }
                            } else if (workInfo.getState().isFinished() && !isFinishing()) {
                                // FAILED and CANCELLED are finished states; the dialog's button
                                // calls getUrlFromRemoteConfig, which checks the network and
                                // enqueues a new job. The isFinishing test keeps the dialog off a
                                // closing screen.
                                showConnectionDialog("خطاء لم يتم تهيئة البيانات");
                            }
                            AppHelper.logMessage("Ok", "work status: " + workInfo.getState());
                            // Reads the status string the worker may put in its output; getString
                            // returns null when the key was not set.
                            AppHelper.logMessage("Ok", "work status: " + workInfo.getOutputData().getString("status"));

                        }
                    });
        } catch (Exception e) {
            // A failure while building or enqueuing the request is only logged, leaving the splash
            // screen as it is with no dialog.
            AppHelper.logMessage("Ok", "CallServerUrl :EX : " + e.getMessage());
        }
    }

    /**
     * Requests the data that saveServerData stores and acts on the reply's recode. Recode 1 stores
     * it, 2 stores it and also shows the server's text, 3 keeps only the update configuration and
     * starts the update check, and any other value shows the server's text. Retrofit on Android
     * delivers both callbacks on the main thread, which is why they set view text directly.
     */
    private void loadServerData() {
        try {

            // Fixed request parameters; every call sends the same four values.
            Map<String, Object> params = new HashMap<>();
            params.put("ac", 2);
            params.put("ac_type", 1);
            params.put("company", 8);
            params.put("flag", 2);

            // Set again on each retry, replacing any earlier error text.
            binding.txtDesc.setText("يرجى الإنتظار جاري تهيئة البيانات");
            Call<HelpPropTwo<CityInfo>> call = ApiClient.getApi().getCityInfo(params);

            call.enqueue(new Callback<HelpPropTwo<CityInfo>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<CityInfo>> call, Response<HelpPropTwo<CityInfo>> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // If the activity is closing, only a toast with the server text is
                            // shown and nothing is stored.
                            if (!isFinishing()) {
                                if (response.body().getRecode() == 1 || response.body().getRecode() == 2) {

                                    // Stage marker 2: the server reply was accepted; writing it to
                                    // the tables still happens on saveServerData's worker thread.
                                    sessionPrefs.saveInt("login_status", 2);
                                    CityInfo.getInstance().SaveLastGetData(sessionPrefs);
                                    // The recode is passed on because it sets the navigation wait
                                    // there: 9000 ms for 2, 3000 ms otherwise.
                                    saveServerData(response.body().getData(), response.body().getRecode());
                                    if (response.body().getRecode() == 2) {
                                        // For recode 2 the data is stored anyway, and this dialog
                                        // only carries the server's message.
                                        DialogHelper.showDialog(ActivitySplash.this, " تنبية ", response.body().getRedesc(), 1);
                                    }

                                } else if (response.body().getRecode() == 3) {
                                    // Recode 3 stores none of the data lists; only the update
                                    // configuration is kept, as JSON, for the update check.
                                    try {
                                        isDataLoaded = false;

                                        Gson jsonParser = new Gson();
                                        // Any error here, such as a missing data block, is
                                        // swallowed so the dialog below still appears.
                                        String update_Config = jsonParser.toJson(response.body().getData().getUpdate_config());
                                        sessionPrefs.saveString("update_config_app", update_Config);
                                    } catch (Exception e) {
                                    }
                                    DialogHelper.showDialog(ActivitySplash.this, " تنبية ", response.body().getRedesc(), 1);
                                    // No navigation is scheduled for recode 3; the screen stays on
                                    // the dialog and the update check.
                                    AppHelper.checkForUpdate(false, ActivitySplash.this);
                                } else {
                                    // Unknown recode: the server text replaces the status line and
                                    // shakes after a 2000 ms delay; this path offers no retry
                                    // dialog.
                                    isDataLoaded = false;
                                    binding.txtDesc.setText(response.body().getRedesc());
                                    YoYo.with(Techniques.Shake)
                                            .delay(2000)
                                            .playOn(binding.txtDesc);
                                }

                            } else {
                                isDataLoaded = false;
                                AppHelper.showToast(response.body().getRedesc(), 1);
                            }

                        } else {
                            // An HTTP error or a missing body leaves the local tables untouched.
                            if (!isFinishing()) {
                                isDataLoaded = false;
                                // Codes 400 and 500 get the plain message; any other code is
                                // appended, so a 503 reply shows the message ending in 503.
                                if (response.code() == 500 || response.code() == 400) {

                                    binding.txtDesc.setText("خطاء في الإتصال بالسيرفر في الوقت الحالي لم يتم تهيئة البيانات");
                                    YoYo.with(Techniques.Shake)
                                            .delay(2000)
                                            .playOn(binding.txtDesc);
                                    // The dialog text is read back from the status line so both
                                    // show the same message; the dialog's button calls
                                    // loadServerData again.
                                    showRetryDialog(binding.txtDesc.getText().toString());

                                } else {
                                    binding.txtDesc.setText(" خطاء في الإتصال بالسيرفر في الوقت الحالي لم يتم تهيئة البيانات " + response.code());
                                    YoYo.with(Techniques.Shake)
                                            .delay(2000)
                                            .playOn(binding.txtDesc);
                                    showRetryDialog(binding.txtDesc.getText().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors while reading the reply show a short message and a toast but
                        // offer no retry dialog.
                        if (!isFinishing()) {

                            binding.txtDesc.setText("EX لم يتم تهيئة البيانات");
                            YoYo.with(Techniques.Shake)
                                    .delay(2000)
                                    .playOn(binding.txtDesc);
                            AppHelper.showToast("EX لم يتم تهيئة البيانات ", 1);

                        }
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<CityInfo>> call, Throwable t) {
                    try {
                        // Transport failures, such as no connection or a timeout, arrive here
                        // instead of in onResponse.
                        isDataLoaded = false;
                        AppHelper.logMessage("Ok", t.getMessage());
                        if (!isFinishing()) {
                            // AppHelper.isNetworkError decides from the exception message alone
                            // which of the two texts is shown.
                            if (AppHelper.isNetworkError(t.getMessage())) {

                                binding.txtDesc.setText("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات");

                            } else {
                                binding.txtDesc.setText("خطاء لم يتم تهيئة البيانات");

                            }
                            YoYo.with(Techniques.Shake)
                                    .delay(2000)
                                    .playOn(binding.txtDesc);
                            showRetryDialog(binding.txtDesc.getText().toString());

                        } else {
                            // A closing activity gets only a toast, with no retry dialog.
                            AppHelper.showToast("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات", 1);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات EX ", 1);
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing the call show the same kind of message and toast,
            // with no retry dialog.
            if (!isFinishing()) {
                binding.txtDesc.setText(" 2 EX لم يتم تهيئة البيانات");
                YoYo.with(Techniques.Shake)
                        .delay(2000)
                        .playOn(binding.txtDesc);
                AppHelper.showToast(" 2 EX لم يتم تهيئة البيانات ", 1);
            }
        }
    }


    /**
     * Replaces each local table with the matching server list on a new thread, then hands control
     * back to the UI for the intro image and the delayed navigation. A table is cleared and
     * refilled only when its list is non-null and non-empty, so an empty list keeps the rows
     * already stored.
     */
    private void saveServerData(CityInfo cityInfo, int recode) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sessionPrefs.getInt("Version_Code");

                        if (cityInfo.getCompanyinfo() != null) {
                            // Kept in the field so the showIntroImage call posted below shows the
                            // freshly downloaded company.
                            companyInfo = cityInfo.getCompanyinfo();
                            companyInfoDb.deleteData();
                            long result = companyInfoDb.insertCompanyInfo(cityInfo.getCompanyinfo());
                            // If the insert returns zero or less, the table is deleted outright
                            // and the insert is tried once more; that second result decides
                            // whether the service starts.
                            if (result <= 0) {
                                companyInfoDb.deleteTable();
                                result = companyInfoDb.insertCompanyInfo(cityInfo.getCompanyinfo());
                            }
                            // Saved whether or not the inserts succeeded.
                            sessionPrefs.saveInt("companyChange", cityInfo.getC_comp());
                            if (result > 0) {
                                // code to call service
                                Intent serviceIntent = new Intent(getApplicationContext(), CheckService.class);
                                serviceIntent.setAction("ACTION_SAVE_IMAGE_ONLY");
                                // Started only when the company row was written; the action string
                                // tells CheckService which job to run.
                                ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                            }
                        }

                        // Same delete, insert and one retry after dropping the table as for the
                        // company row; the lists below repeat this pattern.
                        if (cityInfo.getCity() != null && cityInfo.getCity().size() > 0) {
                            DB_City.getInstance().deleteData();
                            if (DB_City.getInstance().Insert(cityInfo.getCity()) <= 0) {
                                DB_City.getInstance().deleteTable();
                                DB_City.getInstance().Insert(cityInfo.getCity());
                            }
                            // Cities, zones, streets and work types all save the same c_city value
                            // under Update_Info_City, so storing any one of them updates it.
                            sessionPrefs.saveInt("Update_Info_City", cityInfo.getC_city());
                        }

                        if (cityInfo.getZone() != null && cityInfo.getZone().size() > 0) {
                            DB_Zones.getInstance().deleteData();
                            if (DB_Zones.getInstance().Insert(cityInfo.getZone()) <= 0) {
                                DB_Zones.getInstance().deleteTable();
                                DB_Zones.getInstance().Insert(cityInfo.getZone());
                            }
                            sessionPrefs.saveInt("Update_Info_City", cityInfo.getC_city());
                        }

                        if (cityInfo.getStreet() != null && cityInfo.getStreet().size() > 0) {
                            DB_Street.getInstance().deleteData();

                            if (DB_Street.getInstance().Insert(cityInfo.getStreet()) <= 0) {
                                DB_Street.getInstance().deleteTable();
                                DB_Street.getInstance().Insert(cityInfo.getStreet());
                            }
                            sessionPrefs.saveInt("Update_Info_City", cityInfo.getC_city());
                        }

                        if (cityInfo.getWorkType() != null && cityInfo.getWorkType().size() > 0) {
                            DB_WorkType.getInstance().deleteData();

                            if (DB_WorkType.getInstance().Insert(cityInfo.getWorkType()) <= 0) {
                                DB_WorkType.getInstance().deleteTable();
                                DB_WorkType.getInstance().Insert(cityInfo.getWorkType());
                            }
                            sessionPrefs.saveInt("Update_Info_City", cityInfo.getC_city());
                        }

                        if (cityInfo.getSettingapp() != null && cityInfo.getSettingapp().size() > 0) {
                            DB_SettingsApp.getInstance().deleteData();
                            if (DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp()) <= 0) {
                                DB_SettingsApp.getInstance().deleteTable();
                                DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp());
                            }
                            // App settings keep their own change marker, c_app, under a separate
                            // key.
                            sessionPrefs.saveInt("Update_App_Settings", cityInfo.getC_app());
                        }

                        Gson jsonParser = new Gson();

                        // The update configuration is stored as JSON whenever present, for any
                        // recode.
                        if (cityInfo.getUpdate_config() != null) {
                            String update_Config = jsonParser.toJson(cityInfo.getUpdate_config());

                            sessionPrefs.saveString("update_config_app", update_Config);
                        }


                    } catch (Exception ignored) {
                    }

                    // Reached even when a save above threw, because that catch swallows the error;
                    // the intro image is posted because this code runs on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showIntroImage(companyInfo);
                        }
                    });


                    // Base wait before navigation; goToHomeDelayed adds its own 3000 or 10000 ms.
                    // So recode 1 with a remembered user name reaches the start screen after about
                    // 6000 ms, and recode 2 without one after about 19000 ms.
                    int delay = 3000;
                    if (recode == 2) {
                        try {
                            Gson jsonParser = new Gson();

                            if (cityInfo.getUpdate_config() != null) {
                                String update_config = jsonParser.toJson(cityInfo.getUpdate_config());

                                sessionPrefs.saveString("update_config_app", update_config);
                            }
                        } catch (Exception e) {
                        }
                        // Recode 2 waits 9000 ms instead of 3000 ms, and the update check is
                        // posted to the main thread before that wait ends.
                        delay = 9000;
                        // Check for update
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppHelper.checkForUpdate(false, ActivitySplash.this);
                            }
                        });

                    }
                    // Copied into a final local because the anonymous runnable can only capture
                    // effectively final variables.
                    int finalDelay = delay;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips navigation if the splash screen was closed during the wait.
                            if (!isFinishing()) {
                                goToHomeDelayed();
                            }

                        }
                    }, finalDelay);
                }
            }).start();

        } catch (Exception ex) {
        }
    }

    /**
     * Decides on a worker thread whether local reference data is complete: the company list and
     * the settingsapp, city, zones and street tables must all hold rows. If they do, navigation is
     * posted. Otherwise the cached config, home and bound preference strings and the stored offers
     * are cleared, and loadServerData is posted so the download starts from a reset state.
     */
    public void checkLocalDataCount() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        AppHelper.logMessage("Ok", "dataCount ");
                        new Intent(getApplicationContext(), PriceService.class);
                        // Only the size of this list matters; a null list counts as zero rows.
                        List<CompanyInfo> companyInfoList = companyInfoDb.getCompanyInfo("", null);
                        int dataCount = 0;

                        if (companyInfoList != null && companyInfoList.size() > 0) {
                            dataCount = companyInfoList.size();
                        }
                        // Call the method to get row count
                        int appSettings = TableUtils.getInstance().getRowCount("settingsapp");
                        int citiesCount = TableUtils.getInstance().getRowCount("city");
                        int zonesCount = TableUtils.getInstance().getRowCount("zones");
                        int streetCount = TableUtils.getInstance().getRowCount("street");

                        // Example: 5 cities but 0 streets fails the check, so all data is fetched
                        // again.
                        if (appSettings > 0 && citiesCount > 0 && dataCount > 0 && zonesCount > 0 && streetCount > 0) {
                            AppHelper.logMessage("Ok", "dataCount > 0");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    goToHomeDelayed();
                                }
                            });
                        } else {
                            Log.d("Ok", "dataCount <= 0");

                            sessionPrefs.saveString("DB_Config", "");
                            sessionPrefs.saveString("DB_Home", "");
                            sessionPrefs.saveString("DB_Bound", "");

                            if (sessionPrefs.isLoggedIn()) {
                                sessionPrefs.saveInt("is_new", 1);
                            } else {
                                sessionPrefs.saveInt("is_new", 1);
                            }

                            OffersBound.getInstance().DeleteAllData();
                            // loadServerData changes views and starts the Retrofit call, so it is
                            // posted to the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadServerData();
                                }
                            });
                        }
                    } catch (Exception ex) {
                        // A failure here is only logged; nothing is posted, so the splash screen
                        // stays without navigation or a dialog.
                        AppHelper.logMessage("Ok", "dataCount EX : " + ex.getMessage());
                    }

                }
            }).start();

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "dataCount 2 EX : " + ex.getMessage());
        }

    }


    /**
     * Chooses the first route. A pending login confirmation opens LoginConfirm with the saved
     * reset model. A logged-in session is sent to LogOut when the user id or new_auth is zero or
     * less, and otherwise goes to the start screen. A logged-out session with a stored url longer
     * than 7 characters and at least one city row also goes to the start screen. Only the
     * remaining case shows the waiting text and starts the network check and worker.
     */
    public void initialView() {
        try {
            currentUser = sessionPrefs.getUser();

            // Runs before any branch, so the folders are created on every route.
            StorageHelper.getInstance().createDirectories(this);


            AppHelper.logMessage("Ok", " getNew_auth : " + currentUser.getNew_auth());
            if (sessionPrefs.getInt("go_to_confirm_log") == 1) {
                try {
                    ResetPasswordModel model = sessionPrefs.getResetPassword("model_auth_log_in");
                    Intent intent = new Intent(getApplicationContext(), LoginConfirm.class);
                    intent.putExtra("data", model);
                    startActivity(intent);
                    finish();
                    // The service helper is stopped on this route, as on the logged-in and
                    // ready-data routes; only the download path leaves it running.
                    ServiceHelper.getInstance(ActivitySplash.this).stop();

                } catch (Exception ignored) {
                }
                // Returns even if opening LoginConfirm failed, so in that case the splash screen
                // stays idle.
                return;
            }

            if (sessionPrefs.isLoggedIn()) {
                ServiceHelper.getInstance(ActivitySplash.this).stop();
                if (currentUser.getUserid() <= 0) {
                    AppHelper.logMessage("Ok", "LogOut Two isLoggedIn : " + sessionPrefs.isLoggedIn());
                    AppHelper.logMessage("Ok", "LogOut Two getUserid : " + currentUser.getUserid());
                    Intent intent = new Intent(getApplicationContext(), LogOut.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else if (currentUser.getUserid() > 0 && currentUser.getNew_auth() <= 0) {
                    AppHelper.logMessage("Ok", "LogOut One isLoggedIn : " + sessionPrefs.isLoggedIn());
                    AppHelper.logMessage("Ok", "LogOut One getUserid : " + currentUser.getUserid());
                    Intent intent = new Intent(getApplicationContext(), LogOut.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                } else {
                    // Start-screen code 4 is passed on every route to the start screen in this
                    // class.
                    AppHelper.routeToStartScreen(this, 4);
                }

            } else {


                cityCount = TableUtils.getInstance().getRowCount("city");
                String domain = sessionPrefs.getStringValue("url");
                AppHelper.logMessage("Ok", domain);
                AppHelper.logMessage("Ok", " count : " + cityCount);
                // Example: a stored url of 7 characters or fewer, or zero city rows, sends the
                // session down the download path.
                if (domain.length() > 7 && cityCount > 0) {
                    ServiceHelper.getInstance(ActivitySplash.this).stop();
                    AppHelper.routeToStartScreen(this, 4);
                } else {
                    binding.txtDesc.setText("يرجى الإنتظار جاري تهيئة البيانات");
                    binding.txtNameTop.setText(getString(R.string.app_name));
                    binding.linearLayout.setVisibility(View.VISIBLE);
                    getUrlFromRemoteConfig(cityCount);
                }
            }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " ActivitySplash initialView : " + ex.getMessage());
        }
    }

    /**
     * Shows the company's image, description and name, or the app icon when no company name is
     * known.
     */
    public void showIntroImage(CompanyInfo introImage) {

        try {
            AppHelper.logMessage("Ok", "introImage");
            if (introImage != null && introImage.getNameone() != null) {

                // Hidden here and made visible again by the post at the end, which also plays the
                // fade-in.
                binding.imgSplash.setVisibility(View.INVISIBLE);

                String remoteCompanyImage = "";
                String iconLight = sessionPrefs.getStringValue("ICON_LIGHT");
                String iconDark = sessionPrefs.getStringValue("ICON_DARK");

                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);

                // Hours 7 through 22 inclusive (07:00 to 22:59) use the day image and ICON_LIGHT;
                // from 23:00 to 06:59 the night image and ICON_DARK are used. Example: at 23:15
                // the hour is 23, so imgurltwo is loaded.
                if (hour >= 7 && hour <= 22) {

                    remoteCompanyImage = AppHelper.stripLeadingSlash(introImage.getImgurl());
                } else {
                    remoteCompanyImage = AppHelper.stripLeadingSlash(introImage.getImgurltwo());
                    iconLight = iconDark;

                }

                AppHelper.logMessage("Ok", " Hour : " + hour);
                remoteCompanyImage = AppHelper.stripLeadingSlash(remoteCompanyImage);

                String baseUrl = UrlHelper.getInstance().getBaseUrl();
                // The server path, with its leading slash removed, is appended directly to the
                // base URL.
                String url = baseUrl + remoteCompanyImage;

                File fileLocal = new File(iconLight);

                // A local icon file replaces the remote URL when its stored path is longer than 7
                // characters and the file exists.
                if (iconLight.length() > 7 && fileLocal.exists()) {
                    url = iconLight;
                }

                UiUtils.loadImage(getApplicationContext(), binding.imgSplash, url);
                binding.txtDesc.setText(introImage.getDescriptions());
                // The two name parts are joined with no separator.
                binding.txtNameTop.setText(introImage.getNameone() + introImage.getNametwo());
                AppHelper.logMessage("Ok", "introImage : " + url);
            } else {

                UiUtils.loadImageRes(getApplicationContext(), binding.imgSplash, R.mipmap.mdicnav_round);
            }

            // Posted to the view's queue so the reveal runs on the main thread after the load call
            // has been issued.
            binding.imgSplash.post(new Runnable() {
                @Override
                public void run() {
                    binding.imgSplash.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInDown)
                            .duration(2000)
                            .playOn(binding.imgSplash);
                }
            });
        } catch (Exception ex) {

            // Any error falls back to the app icon and leaves the image visible.
            binding.imgSplash.setVisibility(View.VISIBLE);

            AppHelper.logMessage("Ok", "introImage : Ex : " + ex.getMessage());
            UiUtils.loadImageRes(getApplicationContext(), binding.imgSplash, R.mipmap.mdicnav_round);
        }
    }

    /**
     * Shows the progress indicator and opens the start screen after a wait: 3000 ms when a
     * previous user name is stored (not null, not "-1", not empty), 10000 ms otherwise. The
     * no-argument Handler uses the calling thread's looper, so this must run on the main thread,
     * as it does for every caller here; that constructor is deprecated, which the annotation
     * covers.
     */
    @SuppressWarnings("deprecation")
    public void goToHomeDelayed() {

        try {

            AppHelper.logMessage("Ok", "intro");
            long delayToGotoNext = 10000;

            String lastUsername = sessionPrefs.getUser().getLast_User_Name();

            if (lastUsername != null && !lastUsername.equals("-1") && lastUsername.length() != 0) {
                delayToGotoNext = 3000;
            }

            try {
                binding.prgLoading.indicatorView.setVisibility(View.VISIBLE);
                ViewAnimations.fadeIn(binding.linearLayout);
                ViewAnimations.fadeIn(binding.prgLoading.indicatorView);

                long finalDelayToGotoNext = delayToGotoNext;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.logMessage("Ok", "postDelayed : HomeEnter");

                        AppHelper.routeToStartScreen(ActivitySplash.this, 4);
                    }
                }, finalDelayToGotoNext);

            } catch (Exception ex) {
                AppHelper.logError("Ex " + ex.getMessage(), 1);
            }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "intro : Ex : " + ex.getMessage());
        }
    }

    /**
     * Sets up the full-screen window, view binding, database helper, session stores and
     * main-thread handler that the later steps use; no route is chosen here, that waits for the
     * first onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Android throws if a window feature is requested after content is set, so this must
            // stay before setContentView.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            binding = SplashBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);


            companyInfoDb = new DB_CompanyInfo();
            currentUser = new User();

            sessionPrefs = new SessionPrefs(getApplicationContext());
            session = new AppSession(this);
            // Looper.myLooper() returns the main looper here, since onCreate runs on the main
            // thread.
            handler = new Handler(Looper.myLooper());

            AppUtils.setNavigationBarColor(this, 0);
            zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            binding.prgLoading.indicatorView.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            binding.prgLoading.indicatorView.setIndicator("BallBeatIndicator");
            binding.prgLoading.indicatorView.setVisibility(View.VISIBLE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.imgSplash.setVisibility(View.VISIBLE);
            binding.txtNameTop.setText("");
            binding.txtDesc.setText("");

            // Logs the id of the empty User created above; initialView loads the stored user
            // later.
            AppHelper.logMessage("Ok", "ActivitySplash getUserid : " + currentUser.getUserid());
        } catch (Exception e) {
            AppHelper.logError("Ex2 " + e.getMessage(), 1);
        }
    }

    /**
     * Handles the phone-state request with code 700 and reads only the first result. A grant loads
     * the device id. A denial where no rationale may be shown, as after a permanent denial, sends
     * the user to app settings and closes the screen. A denial with rationale asks again, and an
     * empty result array, as when the request is interrupted, closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 700) {
            try {
                // Check if we have results
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted, load the device ID
                        DeviceIdProvider.getInstance().loadDeviceId(this);
                    } else if (!PermissionHelper.shouldShowRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                        // If permission denied and should not show rationale, navigate user to Settings
                        PermissionHelper.goToAppSettingsWithMessage(this, " للسماح بمواصلة دخول التطبيق سيتم نقلك الى إعدادت التطبيق لتشغيل ألأذونات  يدويا  ً  ");
                        finish(); // Close the current activity
                    } else {
                        // If permission denied but rationale can be shown, request permission again
                        PermissionHelper.requestPhonePermission(this);
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                AppHelper.logError("Ex " + e.getMessage(), 1);
            }
        }
    }

    /**
     * Runs the route decision once. On the first resume, missing permissions send the user to
     * PermissionAsk with ask code 5 and close this screen; otherwise initialView runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (resumeCount == 0) {
                if (!PermissionHelper.hasAllPermissions()) {
                    Intent intent = new Intent(getApplicationContext(), PermissionAsk.class);
                    intent.putExtra("ask", 5);
                    startActivity(intent);
                    finish();
                    return;
                }
                initialView();
            }
            // Incremented after the first pass, so later resumes do nothing; the permission route
            // returns before this, but that screen has already finished.
            resumeCount++;
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX : ActivitySplash onResume : " + e.getMessage());
        }
    }

    /**
     * Show dialog allowing user to retry server data loading.
     *
     * @param msg Message to display in the dialog
     */
    void showRetryDialog(String msg) {
        try {
            AlertDialogHelper oneBtnDialog = DialogFactory.showErrorDialog(
                    getString(R.string.error_title),
                    msg,
                    "إعادة المحاولة",
                    new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Repeats only the server request; the worker job is not run
                                // again.
                                loadServerData();
                            } catch (Exception e) {

                            }
                        }
                    }
            );

            // Both dialogs in this class use this same tag.
            oneBtnDialog.show(getSupportFragmentManager(), "OneButtonDialogTag");
        } catch (Exception ignore) {

        }
    }

    /**
     * Show dialog to inform the user about network connection and retry.
     *
     * @param message The message to show in the dialog
     */
    void showConnectionDialog(String message) {
        try {
            AlertDialogHelper oneBtnDialog = DialogFactory.showErrorDialog(
                    getString(R.string.error_title),
                    message,
                    "تم فتح الاتصال",
                    new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Passes the field rather than a fresh count, so the retry uses
                                // the count read in initialView; it rechecks the network and, if
                                // it is up, enqueues a new worker.
                                getUrlFromRemoteConfig(cityCount);
                            } catch (Exception e) {

                            }
                        }
                    }
            );

            oneBtnDialog.show(getSupportFragmentManager(), "OneButtonDialogTag");
        } catch (Exception ignore) {
        }
    }

    /**
     * Gate before the worker: with no network the connection dialog is shown, and its button calls
     * this again, so the user stays here until a connection exists; with a network,
     * startSplashWork runs with the given count.
     */
    public void getUrlFromRemoteConfig(int count) {
        try {
            sessionPrefs.getStringValue("url");
            if (!NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
                showConnectionDialog("افتح اتصال الانترنت اولا");
                return;
            }

            startSplashWork(count);
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "GetUrlFromRemoteConfig: EX :  " + e.getMessage());
        }

    }

    /**
     * No extra cleanup; the work-state observer is removed when its lifecycle owner is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
