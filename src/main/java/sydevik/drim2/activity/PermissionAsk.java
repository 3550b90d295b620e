/*
 * Shows a screen that explains the permissions the app wants, asks for them, and then sends the
 * user on to the next screen chosen by the launching intent. On creation it reads routing extras
 * and fills the explanation text and image from locally stored settings rows; for one routing code
 * it first runs a one-off background worker and loads settings only after that worker succeeds.
 * When the stored rows lack the explanation text, it fetches settings from the server, replaces
 * the local rows and reloads them with fetching turned off, so the fetch cannot repeat. The ask
 * button runs one multi-permission request: a full grant calls navigateNext, and a denial shows a
 * dialog and then either shakes the button or opens the system app settings.
 */
package sydevik.drim2.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.services.Workers.UrlWorkerOne;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dialog.DialogHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.AppHelper;
import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so the ask button and the close button share the single
 * onClick dispatcher registered in onCreate.
 */
public class PermissionAsk extends AppCompatActivity implements View.OnClickListener {
    SessionPrefs contextHelper;
    FloatingActionButton closeButton;
    TextView titleView, subtitleView;
    /**
     * Holds the rows read by loadSettings and is replaced on every load, so it reflects only the
     * latest query.
     */
    List<DB_SettingsApp> settingsList = new ArrayList<>();
    /**
     * WHERE clause passed to DB_SettingsApp.Get, with one placeholder for each of the two ids
     * built in loadSettings.
     */
    String selection_3 = "";
    String[] id = null;
    AppCompatButton askButton;
    ImageView permImage;
    UserInfoMessage userInfo;

    /**
     * Routing code read from the "ask" extra. navigateNext maps 1 to LoginActivity, 2 to
     * RegisterActivity, 3 and 4 to MainActivity and 5 to ActivitySplash. Any other value,
     * including the default 0, starts nothing.
     */
    int askType = 0;
    /**
     * Read from the "ask_reg" extra and forwarded unchanged by navigateNext, as "MAP_TYPE_NAME"
     * for code 4 or "New_Reg_Name" for codes 2 and 5.
     */
    int askRegType = 0;
    int askStorage = 0;
    /**
     * Request code attached when the all-files access screen is opened; onActivityResult compares
     * against this field to recognise that result.
     */
    int requestCode = 12;

    ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean isGranted) {
                    if (isGranted) {
                        // Permission is granted
                        AppHelper.showToast("تم السماح لادارة الملفات", Toast.LENGTH_LONG);
                    } else {
                        // Permission is denied
                        AppHelper.showToast("لم يتم السماح ", Toast.LENGTH_LONG);
                    }
                }
            });

    /**
     * On Android 11 (API R) and later, when the app does not yet hold all-files access, opens the
     * system screen that grants it. On older releases, or when access is already held, it does
     * nothing.
     */
    private void requestAllFilesAccess() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    // A package URI naming this app opens its own entry directly, rather than the
                    // general list used in the catch branch.
                    Uri uri = Uri.parse("package:sydevik.drim2");
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri), this.requestCode);

                } catch (Exception ex) {

                    // Fall back to the general all-files access screen
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, this.requestCode);
                }
            }
        }
    }

    /**
     * Starts the next screen chosen by askType. Every branch finishes this activity right after
     * starting the next one, so Back does not return to the permission prompt.
     */
    private void navigateNext() {
        try {
            if (askType == 1) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();

            } else if (askType == 3) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else if (askType == 4) {
                Intent ww = new Intent(getApplicationContext(), MainActivity.class);
                ww.putExtra("MAP_TYPE_NAME", askRegType);
                startActivity(ww);
                finish();
            } else if (askType == 2) {
                Intent ww = new Intent(getApplicationContext(), RegisterActivity.class);
                ww.putExtra("New_Reg_Name", askRegType);
                // userInfo comes from the Serializable "data" extra read in onCreate and is null
                // when the launcher did not supply it.
                ww.putExtra("data", userInfo);
                startActivity(ww);
                finish();
            } else if (askType == 5) {
                Intent ww = new Intent(getApplicationContext(), ActivitySplash.class);
                ww.putExtra("New_Reg_Name", askRegType);

                startActivity(ww);
                finish();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Enqueues a single UrlWorkerOne run and watches its state; settings are loaded only once the
     * worker reports success.
     */
    private void startSplashWork() {

        try {
            // Passes an integer under the key "number" to the worker as its input data.
            Data iD = new Data.Builder()
                    .putInt("number", 10)
                    .build();
            // Every constraint is relaxed, so the worker can start at once whatever the network,
            // battery or charging state.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .build();
            OneTimeWorkRequest splash_Work = new OneTimeWorkRequest.Builder(UrlWorkerOne.class)
                    .setInputData(iD)
                    .setConstraints(constraints)
                    .setInitialDelay(0, TimeUnit.SECONDS)
                    .addTag("splash_work_perm")
                    .build();
            WorkManager.getInstance(this).enqueue(splash_Work);

            // Observing with this activity as lifecycle owner means updates are delivered only
            // while the activity is active and stop once it is destroyed.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(splash_Work.getId()).observe(this, new Observer<WorkInfo>() {
                @Override
                public void onChanged(WorkInfo workInfo) {
                    // Only SUCCEEDED triggers loading. If the worker fails or is cancelled,
                    // loadSettings is never called on this path, so the subtitle keeps its layout
                    // text.
                    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {

                        loadSettings(false);
                    }
                    AppHelper.logMessage("Ok", "work status: " + workInfo.getState());
                    // Reads the worker's "status" output string for logging; it is null until the
                    // worker sets that key.
                    AppHelper.logMessage("Ok", "work status: " + workInfo.getOutputData().getString("status"));

                }
            });

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "CallServerUrl :EX : " + ex.getMessage());
        }
    }

    /**
     * Requests settings from the server and, on success, replaces the cached DB_SettingsApp rows
     * and reloads the screen from them. Each failure path shows a toast instead of changing the
     * cache.
     */
    private void fetchSettings() {
        try {

            // Request parameters sent as a map to getCityInfo; the keys and values are passed
            // exactly as listed.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ac", 2);
            map.put("ac_type", 3);
            map.put("company", 8);
            map.put("flag", 2);

            Call<HelpPropTwo<CityInfo>> call = ApiClient.getApi().getCityInfo(map);
            call.enqueue(new Callback<HelpPropTwo<CityInfo>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<CityInfo>> call, Response<HelpPropTwo<CityInfo>> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // UI work such as the reload runs only while the activity is not
                            // finishing. The else branch below shows a toast only when the
                            // activity is finishing.
                            if (!isFinishing()) {

                                // A recode of 1 counts as success. Any other value, or a success
                                // with no settings rows, shows the server's redesc text.
                                if (response.body().getRecode() == 1) {
                                    if (response.body().getData().getSettingapp() != null && response.body().getData().getSettingapp().size() > 0) {
                                        // Deleting and then inserting replaces the cached settings
                                        // as a whole. If Insert reports zero or fewer rows, the
                                        // table is dropped and the insert is retried once, and the
                                        // retry's result is not checked.
                                        DB_SettingsApp.getInstance().deleteData();
                                        long res1 = DB_SettingsApp.getInstance().Insert(response.body().getData().getSettingapp());
                                        if (res1 <= 0) {
                                            DB_SettingsApp.getInstance().deleteTable();
                                            DB_SettingsApp.getInstance().Insert(response.body().getData().getSettingapp());
                                        }

                                        // Passing true stops loadSettings from calling
                                        // fetchSettings again, so a server reply that still lacks
                                        // the text cannot cause a fetch loop.
                                        loadSettings(true);

                                    } else {

                                        AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                    }
                                } else {

                                    AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                }


                            } else {

                                AppHelper.showToast(" \u062a\u0645 \u062c\u0640\u0640\u0644\u0640\u0640\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", Toast.LENGTH_LONG);

                            }
                        } else {

                            if (!isFinishing()) {
                                int responseCodeTwo = response.code();

                                // 400 and 500 show the message without a code. Any other failing
                                // code has the code appended, for example 404 shows the message
                                // followed by "404".
                                if (responseCodeTwo == 400 || responseCodeTwo == 500) {
                                    AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);

                                } else {

                                    AppHelper.showToast(" \u062e\u0637\u0627\u0621 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a " + response.code(), Toast.LENGTH_LONG);
                                }
                            }
                        }

                    } catch (Exception ex) {
                        if (!isFinishing()) {

                            AppHelper.showToast("EX \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<CityInfo>> call, Throwable t) {
                    try {

                        if (!isFinishing()) {
                            String errors = t.getMessage();

                            if (errors != null) {
                                // Matching on the message text catches host-resolution and
                                // connection failures. Failing that, any IOException gets the same
                                // network message, and any other throwable gets the general
                                // message.
                                if (errors.contains("Unable to resolve host") || errors.contains("Failed to connect to")) {
                                    AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                                } else {
                                    if (t instanceof IOException) {
                                        AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                                    } else {
                                        AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                                    }
                                }
                            } else {
                                // With no message to inspect, only the exception type decides
                                // between the network message and the general one.
                                if (t instanceof IOException) {
                                    AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                                } else {
                                    AppHelper.showToast("\u062e\u0637\u0627\u0621 \u0641\u064a \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", Toast.LENGTH_LONG);
                                }
                            }
                        }

                    } catch (Exception ex) {

                    }
                }
            });

        } catch (Exception ex) {
            // This outer catch covers exceptions raised while building or enqueuing the call,
            // before any callback runs.
            if (!isFinishing()) {

                AppHelper.showToast(" 2 EX \u0644\u0645 \u064a\u062a\u0645 \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", Toast.LENGTH_LONG);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Ok", " PermissionAsk.onActivityResult : requestCode :  " + requestCode);
        Log.d("Ok", " PermissionAsk.onActivityResult : resultCode :  " + resultCode);

        // Only results carrying this activity's requestCode are acted on; any other result is just
        // logged.
        if (requestCode == this.requestCode) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // If access is now held, routing continues. If not, the settings screen opens
                // again, so the user comes back to it until access is granted. Below API R nothing
                // happens here.
                if (Environment.isExternalStorageManager()) {
                    navigateNext();
                } else {
                    requestAllFilesAccess();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields assigned in onCreate.
        if (v == askButton) {
            askPermissions();
        } else if (v == closeButton) {
            finish();
            // After finishing, System.exit(0) also stops the app's process.
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_ask);
        contextHelper = new SessionPrefs(getApplicationContext());
        closeButton = (FloatingActionButton) findViewById(R.id.btn_close);
        titleView = (TextView) findViewById(R.id.txt_title);
        subtitleView = (TextView) findViewById(R.id.txt_sub_title);
        askButton = (AppCompatButton) findViewById(R.id.btn_ask);
        permImage = (ImageView) findViewById(R.id.img_perm);
        askButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // getIntExtra returns 0 for a missing extra, and 0 matches no branch in navigateNext.
        askType = getIntent().getIntExtra("ask", 0);
        askRegType = getIntent().getIntExtra("ask_reg", 0);
        askStorage = getIntent().getIntExtra("ask_storage", 0);
        userInfo = (UserInfoMessage) getIntent().getSerializableExtra("data");
        if (askType == 5) {
            startSplashWork();
        } else {
            loadSettings(false);
        }
    }

    /**
     * Asks for all listed permissions in one request. The listener either continues routing, or
     * reacts to a denial with a dialog and then a button shake or a jump to the system app
     * settings.
     */
    public void askPermissions() {

        // All six permissions go into one Dexter request, so the report covers them together and a
        // single denial blocks navigation.
        List<String> per = new ArrayList<>();


        per.add(Manifest.permission.READ_CONTACTS);

        per.add(Manifest.permission.READ_PHONE_STATE);

        per.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        per.add(Manifest.permission.ACCESS_FINE_LOCATION);

        per.add(Manifest.permission.ACCESS_COARSE_LOCATION);


        // check() starts the request; the listener callbacks run after the user answers the system
        // dialogs.
        Dexter.withContext(this)
                .withPermissions(per)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(com.karumi.dexter.MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Only a full grant advances. A partial grant falls into one of the
                            // two denial branches.
                            navigateNext();
                        } else {
                            // For a permanently denied permission no system dialog can be shown
                            // again, so the user is sent to the app details screen to grant it
                            // manually.
                            if (report.isAnyPermissionPermanentlyDenied()) {

                                try {

                                    DialogHelper.showDialog(PermissionAsk.this, " \u062a\u0646\u0628\u064a\u0629 \u0645\u0647\u0645 ", " \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0644\u0642\u062f \u0631\u0641\u0636\u062a \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0639\u0644\u0649 \u0635\u0644\u0627\u062d\u064a\u0627\u062a \u0627\u0644\u062f\u062e\u0648\u0644 \u0633\u064a\u062a\u0645 \u0646\u0642\u0644\u0643 \u0627\u0644\u0649 \u0625\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0641\u062a\u062d\u0647\u0627 \u064a\u062f\u0648\u064a\u0627 ", 3);

                                    // Open the app's settings screen after a short delay
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            // This activity finishes once the settings screen
                                            // opens, so returning from settings does not bring the
                                            // prompt back.
                                            finish();
                                        }
                                    }, 1000);
                                } catch (Exception ex) {

                                }

                            } else {
                                DialogHelper.showDialog(PermissionAsk.this, " \u062a\u0646\u0628\u064a\u0629 \u0645\u0647\u0645 ", " \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0644\u062f\u064a\u0643 \u0628\u0639\u0636 \u0627\u0644\u0623\u0630\u0648\u0646\u0627\u062a \u0644\u0645 \u062a\u0648\u0627\u0641\u0642 \u0639\u0644\u064a\u0647\u0627 \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 ", 3);

                                // After a plain denial the ask button shakes, starting after 500
                                // ms and lasting 1500 ms, while the user stays on this screen to
                                // try again.
                                Techniques animation = Techniques.Shake;
                                YoYo.with(animation).delay(500).duration(1500).playOn(askButton);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token without a custom rationale lets the system
                        // permission dialogs appear straight away.
                        token.continuePermissionRequest();

                        Log.d("Ok", "onPermissionRationaleShouldBeShown : ");
                    }


                }).check();

    }

    /**
     * Fills the subtitle and image from cached settings rows. isFetchNow is true only when called
     * after a server fetch, which stops a second fetch.
     */
    public void loadSettings(boolean isFetchNow) {
        try {

            // The default HTML text is set first, so the subtitle has content even if the cache is
            // empty or the query throws.
            String text = "<div> \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0645\u0646 \u0623\u062c\u0644 \u0645\u0648\u0627\u0635\u0644\u0629 \u0627\u0644\u0639\u0645\u0644 \u0639\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 <br/>  \u064a\u062a\u0637\u0644\u0628 \u0645\u0646\u0643 \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0639\u0644\u0649 \u0627\u0644\u0623\u0630\u0648\u0646\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629 :  <br/><br/> 1- \u0627\u0644\u062a\u062e\u0632\u064a\u0646 \u0639\u0644\u0649 \u0627\u0644\u062c\u0647\u0627\u0632 , \u0645\u0646 \u0623\u062c\u0644 \u062d\u0641\u0638 \u0635\u0648\u0631\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0648\u0623\u0631\u0633\u0627\u0644 \u0627\u0644\u0635\u0648\u0631 \u0641\u064a \u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f \u0648\u0627\u0644\u0628\u062f\u0644 \u0641\u0627\u0642\u062f<br/> 2- \u0627\u0644\u0633\u0645\u0627\u062d \u0628\u0623\u062e\u0630 \u0645\u0648\u0642\u0639\u0643 \u0648\u0630\u0644\u0643 \u0644\u0633\u0647\u0648\u0644\u0629 \u062a\u0648\u0627\u0635\u0644 \u0645\u0646\u062f\u0648\u0628\u064a\u0646\u0627 \u0645\u0639\u0643 <br/> 3- \u0627\u0644\u0648\u0635\u0648\u0644 \u0644\u0623\u0633\u0645\u0627\u0621 \u062c\u0647\u0627\u062a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643 \u0645\u0646 \u0623\u062c\u0644 \u0623\u0638\u0647\u0627\u0631\u0647\u0627 \u0639\u0646\u062f \u0643\u0644 \u0639\u0645\u0644\u064a\u0629 \u062a\u0633\u062f\u064a\u062f \u062a\u0642\u0648\u0645 \u0628\u0647\u0627 <br/><br/><br/>\u0645\u0644\u0627\u062d\u0638\u0629 : \u0637\u0644\u0628 \u0627\u0644\u0623\u0630\u0648\u0646\u0627\u062a \u0647\u064a \u0645\u0646 \u0623\u062c\u0644 \u0633\u0647\u0648\u0644\u0629 \u0623\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0623\u063a\u064a\u0631 \u0648\u0644\u0627\u064a\u0648\u062c\u062f \u0644\u062f\u064a\u0646\u0627 \u0623\u064a \u0641\u0627\u0626\u062f\u0629 \u0623\u062e\u0631\u0649 </div>";
            AppHelper.setHtmlText(subtitleView, text);
            // Fetches both keys in one query: "PermissionAsk" holds replacement HTML text and
            // "PermissionAsk_img" holds the image source.
            String[] ids = new String[]{"PermissionAsk", "PermissionAsk_img"};
            selection_3 = "id_code in(?,?) ";
            settingsList = DB_SettingsApp.getInstance().Get(selection_3, ids);
            if (settingsList != null && settingsList.size() > 0) {
                boolean settApp = false;
                for (DB_SettingsApp sett : settingsList) {
                    if (sett.getId_code().equals("PermissionAsk")) {


                        // A value of "0" is treated like a missing value, so the default text
                        // stays and settApp remains false.
                        if (sett.getValue_s() != null && !sett.getValue_s().equals("0")) {
                            settApp = true;
                            AppHelper.setHtmlText(subtitleView, sett.getValue_s());
                        }

                    } else if (sett.getId_code().equals("PermissionAsk_img")) {

                        if (sett.getValue_s() != null && !sett.getValue_s().equals("0")) {
                            // The image value is passed to UiUtils.loadImage as the image source,
                            // and the image then shakes for 2000 ms.
                            UiUtils.loadImage(getApplication(), permImage, sett.getValue_s());
                            Techniques animation = Techniques.Shake;
                            YoYo.with(animation).duration(2000).playOn(permImage);
                        }
                    }

                }
                // A fetch runs when the list is null or empty, or when no usable text row was
                // found. For example, if the cache holds only the image row, the image loads,
                // settApp stays false, and fetchSettings runs when isFetchNow is false.
                if (!settApp) {
                    if (!isFetchNow) {
                        fetchSettings();
                    }

                }
            } else {
                if (!isFetchNow) {
                    fetchSettings();
                }

            }

        } catch (Exception ex) {

            // Any exception is only logged, and the default text set at the start of this method
            // stays on screen.
            AppHelper.logMessage("Ok", "PermissionAsk initial : " + ex.getMessage());
        }

    }
}
