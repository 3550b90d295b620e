/*
 * Runs the sign-in screen. On creation it resets the cached API client and session, blanks the
 * stored token, and hands off to a permission screen if any permission is missing. Otherwise it
 * wires the form, refreshes public configuration when the stored copy is stale, and deletes or
 * fetches the Firebase push token. The login button only gets its click listener after the
 * configuration step is skipped or answered, so a login cannot start while that request is open.
 * attemptLogin validates the fields and requestLogin posts them with device details; success saves
 * the user and opens MainActivity, while a 400 error body is routed by its error code to alerts or
 * to one of two confirmation screens. pushToken, sessionPrefs and the bound views are shared by
 * these asynchronous callbacks.
 */
package sydevik.drim2.activity.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.api.CachedSession;
import app.binding.LoginBinding;
import dates.DateUtils;
import app.device.AppUtils;
import app.device.PermissionHelper;
import app.dialog.DialogBuilder;
import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import app.payment.AlertDialogHelper;
import app.payment.LoadingDialog;
import app.session.AppSession;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.About;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.PermissionAsk;
import sydevik.drim2.activity.RegisterActivity;
import sydevik.drim2.app.App;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.services.PriceService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the single click listener for the register, forgot-password, contact-us, device-number
 * and login buttons; onClick tells them apart by comparing view references, not ids.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Application-context session object that onCreate marks inactive with an empty token, so no
     * earlier sign-in state remains while this screen is shown.
     */
    AppSession sessionHelper;
    /**
     * Dialog shown only while the configuration request in loadInitialData is open; the callbacks
     * dismiss it unless the activity is finishing, in which case onDestroy does.
     */
    LoadingDialog progressDialog;

    /**
     * Last values read by attemptLogin from the form; the name is trimmed, the password kept
     * exactly as typed.
     */
    String userName;
    String password;
    /**
     * Read from the Log_Out intent extra, false when the extra is absent.
     */
    private boolean logOutRequested;
    ActionBar actionBar;
    private SessionPrefs sessionPrefs;
    private Toolbar toolbar;
    /**
     * Acts as the login button: a click calls attemptLogin. It has no listener until
     * loadInitialData either skips the request or receives an answer.
     */
    FrameLayout payButton;
    FrameLayout queryButton;
    TextView payButtonText;
    TextView queryButtonText;

    /**
     * Passed with the button and its label to AppHelper.setButtonEnabled, which is called with
     * false when a login starts and with true when it ends.
     */
    AVLoadingIndicatorView payProgress;
    AVLoadingIndicatorView queryProgress;
    Handler handler;

    int resumeCount = 0;
    /**
     * Firebase registration token, empty until a fetchPushToken task succeeds.
     */
    String pushToken = "";
    LoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding root must be the content view before the findViewById calls below, which
        // search this hierarchy.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clearing the static ApiClient and CachedSession instances keeps any previously built
        // client or cached session from being reused for this sign-in.
        ApiClient.instance = null;
        CachedSession.instance = null;
        AppHelper.log("Ok", " LoginActivity onCreate   ");
        handler = new Handler();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        sessionPrefs = new SessionPrefs(getApplicationContext());
        sessionHelper = new AppSession(getApplicationContext());
        // A successful login later saves the new user through sessionPrefs.saveUser; this object
        // is only reset here.
        sessionHelper.setActive(false);
        sessionHelper.setToken("");
        actionBar.setTitle("تسجيل الدخول");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        AppUtils.setNavigationBarColor(this, 0);

        // Without every permission the screen starts PermissionAsk with ask set to 1 and finishes.
        // The return skips all setup below, so none of the view fields or the dialog are assigned
        // in that case.
        if (!PermissionHelper.hasAllPermissions()) {
            Intent intent = new Intent(getApplicationContext(), PermissionAsk.class);
            intent.putExtra("ask", 1);
            startActivity(intent);
            finish();
            return;
        }
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider();
        // Stores the device serial under SERIAL_NUMBER2 on every start; requestLogin reads the
        // serial through sessionPrefs.getSerialNumber instead.
        sessionPrefs.setString("SERIAL_NUMBER2", deviceIdProvider.load(this).getSerial());
        Log.d("Ok", " LoginActivity SN : " + sessionPrefs.getString("SERIAL_NUMBER2"));
        sessionPrefs.setString("last_date_tkn_fb", "");
        payButton = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_pay);
        queryButton = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_query);
        // These views are looked up through the activity rather than the binding root; both
        // searches reach the same hierarchy because the root is the content view.
        payButtonText = (TextView) findViewById(R.id.txt_btn_pay);
        payButtonText.setText(getString(R.string.btn_login));
        queryButtonText = (TextView) findViewById(R.id.txt_btn_query);
        payProgress = (AVLoadingIndicatorView) findViewById(R.id.prog_btn_pay);
        queryProgress = (AVLoadingIndicatorView) findViewById(R.id.prog_btn_query);
        payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
        payProgress.setIndicator("BallBeatIndicator");

        // Each watcher clears the error of its own field once it holds text: mode 1 watches the
        // user name, mode 2 the password.
        binding.txtUserLogName.addTextChangedListener(new FieldErrorWatcher(1));
        binding.txtPassword.addTextChangedListener(new FieldErrorWatcher(2));
        binding.txtResult.setTextColor(getResources().getColor(R.color.red_300));
        binding.txtResult.setTextSize(20);

        progressDialog = new LoadingDialog(this, false);
        progressDialog.setMessage("يرجى الإنتظار يتم الأن تهيئة البيانات");


        logOutRequested = getIntent().getBooleanExtra("Log_Out", false);
        String lastName = sessionPrefs.getString("lastusername");
        // A missing or -1 stored name leaves the field blank instead of showing the marker text.
        if (lastName == null || lastName.equals("-1")) lastName = "";
        binding.txtUserLogName.setText(lastName);
        // The keyboard action on the password field submits the form the same way the login button
        // does. Any exception is shown as an error toast so the key press cannot crash the screen,
        // and returning false leaves default handling in place.
        binding.txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    attemptLogin();

                } catch (Exception e) {
                    AppHelper.showErrorToast("Ex : " + e.getMessage(), 1);

                }
                return false;
            }


        });

        ApiClient.instance = null;
        CachedSession.instance = null;
        binding.btnLinkToRegister.setOnClickListener(this);
        binding.btnForgetPass.setOnClickListener(this);
        binding.btnContactUs.setOnClickListener(this);
        binding.btnSn.setOnClickListener(this);
        // The login button stays inert here; loadInitialData attaches the listener when the data
        // is fresh or when its request is answered.
        payButton.setOnClickListener(null);
        // Both calls are asynchronous and independent: the configuration request and the token
        // deletion or fetch run side by side, and neither waits for the other.
        loadInitialData();
        clearPastFireToken();
       try{
           // Deletes all storage the WebView JavaScript storage APIs hold for this app; any
           // failure is ignored.
           WebStorage.getInstance().deleteAllData();

       }catch (Exception e){
       }
    }



    /**
     * Refreshes public configuration only when isPublicDataExpired allows it. The fresh-data
     * shortcut, a parsed response, a network failure and an exception while building the request
     * each give the login button its click listener.
     */
    private void loadInitialData() {

        try {
            // Data fetched less than ten minutes ago means no request and no dialog, so login is
            // enabled at once.
            if (!isPublicDataExpired()) {
                payButton.setOnClickListener(this);
                return;
            }
            // The request map holds four fixed integer fields and is the whole argument to
            // getCityInfo.
            Map<String, Object> request = new HashMap<>();
            request.put("ac", 2);
            request.put("ac_type", 5);
            request.put("company", 8);
            request.put("flag", 2);
            // The dialog covers the screen until one of the callbacks below dismisses it.
            progressDialog.show();
            ApiClient.getService().getCityInfo(request).enqueue(new Callback<HelpPropTwo<CityInfo>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<CityInfo>> call, Response<HelpPropTwo<CityInfo>> response) {
                    try {
                        boolean ok = response.isSuccessful();
                        if (ok && response.body() != null) {
                            // UI work is guarded by isFinishing because the response can arrive
                            // after the user has left this screen.
                            if (!isFinishing()) {
                                progressDialog.dismiss();
                                payButton.setOnClickListener(LoginActivity.this);
                                // Only a recode of 1 counts as valid data. Any other value still
                                // enables login, but nothing is stored or dispatched and no
                                // message is shown.
                                if (response.body().getRecode() == 1) {
                                    CityInfo.getInstance().SaveLastGetData(sessionPrefs);
                                    // Compares the server's three version numbers with the stored
                                    // ones and starts PriceService for whatever changed.
                                    dispatchConfigChanges(response.body().getData());
                                    // The update configuration is kept as Gson JSON under
                                    // update_config_app so it outlives this response, and it is
                                    // then checked at once for an app update.
                                    String json = new Gson().toJson(response.body().getData().getUpdate_config());
                                    sessionPrefs.setString("update_config_app", json);
                                    AppHelper.checkUpdate(false, LoginActivity.this, response.body().getData().getUpdate_config());
                                }
                            } else {
                                // Reached when the activity is finishing: the dialog is left open
                                // for onDestroy to close, and only the server description is
                                // toasted.
                                AppHelper.showToast(response.body().getRedesc(), 1);
                            }
                        } else {
                            if (!isFinishing()) {
                                AppHelper.showToast("CODE لم يتم تهيئة البيانات " + response.code(), 1);
                                progressDialog.dismiss();
                                response.code();

                            }

                        }
                    } catch (Exception ex) {
                        if (!isFinishing()) {

                            progressDialog.dismiss();
                            AppHelper.showToast("EX لم يتم تهيئة البيانات ", 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<CityInfo>> call, Throwable t) {
                    try {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                            payButton.setOnClickListener(LoginActivity.this);
                            // AppHelper.isConnectionError decides from the throwable's message
                            // which of the two toasts is shown.
                            if (AppHelper.isConnectionError(t.getMessage())) {
                                AppHelper.showToast("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات", 1);
                            } else {
                                AppHelper.showToast("خطاء لم يتم تهيئة البيانات", 1);
                            }
                        } else {
                            AppHelper.showToast("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات", 1);
                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("خطاء في الإتصال بالإنترنت لم يتم تهيئة البيانات EX ", 1);
                    }
                }
            });

        } catch (Exception e) {
            if (!isFinishing()) {
                payButton.setOnClickListener(LoginActivity.this);
                progressDialog.dismiss();
                AppHelper.showToast(" 2 EX لم يتم تهيئة البيانات ", 1);
            }
        }

    }


    // Starts the price service for every kind of data whose server version is newer than the stored one
    private void dispatchConfigChanges(CityInfo model) {
        // Negative stored versions are clamped to 0, so any positive server version counts as
        // newer.
        try {
            int companyVersion = sessionPrefs.getInt("companyChange");
            int appVersion = sessionPrefs.getInt("Update_App_Settings");
            int cityVersion = sessionPrefs.getInt("Update_Info_City");
            if (cityVersion < 0) cityVersion = 0;
            if (companyVersion < 0) companyVersion = 0;
            if (appVersion < 0) appVersion = 0;
            // One message carrying all three server versions goes with every action, so the
            // service receives the full set whichever branch is taken.
            UserInfoMessage message = new UserInfoMessage();
            message.setApp_settings_change(model.getC_app());
            message.setCompany_change(model.getC_comp());
            message.setCity_change(model.getC_city());
            Intent intent;
            // When all three are newer, one ALL action replaces separate starts. Example: stored
            // app 2, city 5, company 1 against server 3, 6, 1 takes the second branch and sends
            // only ACTION_SAVE_DATA_CITY.
            if (model.getC_app() > appVersion && model.getC_city() > cityVersion && model.getC_comp() > companyVersion) {
                intent = new Intent(this.getApplicationContext(), PriceService.class);
                intent.setAction("ACTION_SAVE_DATA_CITY_ALL");
                intent.putExtra("status", 3);
                intent.putExtra("data", message);
                // On Android 8 and later a service started this way must call startForeground
                // shortly after it starts.
                ContextCompat.startForegroundService(this, intent);
            } else if (model.getC_app() > appVersion && model.getC_city() > cityVersion) {
                intent = new Intent(this.getApplicationContext(), PriceService.class);
                intent.setAction("ACTION_SAVE_DATA_CITY");
                intent.putExtra("status", 3);
                intent.putExtra("data", message);
                ContextCompat.startForegroundService(this, intent);
            } else {
                if (model.getC_app() > appVersion) {
                    intent = new Intent(this.getApplicationContext(), PriceService.class);
                    intent.setAction("ACTION_SAVE_SETTINGS_APP");
                    intent.putExtra("status", 3);
                    intent.putExtra("data", message);
                    ContextCompat.startForegroundService(this, intent);
                }
                if (model.getC_city() > cityVersion) {
                    intent = new Intent(this.getApplicationContext(), PriceService.class);
                    intent.setAction("ACTION_SAVE_DATA_CITY");
                    intent.putExtra("status", 3);
                    intent.putExtra("data", message);
                    ContextCompat.startForegroundService(this, intent);
                }
                if (model.getC_comp() > companyVersion) {
                    intent = new Intent(this.getApplicationContext(), PriceService.class);
                    intent.setAction("ACTION_SAVE_DATA_COMPANY");
                    intent.putExtra("status", 3);
                    intent.putExtra("data", message);
                    ContextCompat.startForegroundService(this, intent);
                }

            }
        } catch (Exception ex) {


        }
    }

    /**
     * Writes the current time under last_get_public_data, using DateUtils' own pattern.
     * isPublicDataExpired parses the same key with the same pattern, so the two must stay in step.
     * Locale.US keeps the digits independent of the device language so the text can be parsed
     * later.
     */
    public void saveLastPublicDataTime(SessionPrefs prefs) {
        try {
            DateUtils dt = DateUtils.getInstance();
            String format = dt.getDateFormat();
            prefs.setString("last_get_public_data", dt.formatNow(format, Locale.US));
        } catch (Exception ex) {

        }
    }

    /**
     * Called for error code 2000. Builds the model from the server's error_uri JSON, or starts
     * from an empty model when that JSON cannot be parsed. It then sets the typed credentials, SN,
     * RD and id 1 and hands the model to LoginConfirm.
     */
    public void goToLoginConfirm(String userName, String userPass, String SN, String RD, String data) {
        ResetPasswordModel model = new ResetPasswordModel();
        try {
            Gson parser = new Gson();
            try {
                // If data is null Gson returns null, the setters below then throw, and the outer
                // catch shows the failure toast.
                model = parser.fromJson(data, ResetPasswordModel.class);
            } catch (Exception ex) {
                model = new ResetPasswordModel();
            }
            model.setSN(SN);
            model.setUserlogname(userName);
            model.setUser_password(userPass);
            model.setRD(RD);
            model.setId(1);
            String convertedJson = parser.toJson(model);
            // The model, password included, is also stored as JSON, with go_to_confirm_log set to
            // 1. A later successful login resets these to 2 and -1.
            sessionPrefs.setString("model_auth_log_in", convertedJson);
            sessionPrefs.setInt("go_to_confirm_log", 1);
            Intent i = new Intent(this, LoginConfirm.class);
            i.putExtra("data", model);
            startActivity(i);
            finish();
            // overridePendingTransition comes after startActivity and finish so it applies to this
            // switch of screens.
            overridePendingTransition(R.anim.open_next, R.anim.close_next);
        } catch (Exception ex) {
            AppHelper.showToast(" فشل الإتصال  في الوقت الحالي :  EX Auth ", 1);
        }

    }

    /**
     * Opens About on top of this screen without finishing it, so back returns to the login form.
     */
    public void openAbout() {
        startActivity(new Intent(this, About.class));
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }


    /**
     * Deletes the Firebase token before fetching a new one, unless a deletion has already
     * succeeded (ITS_REMOVE_FP true) and LOGIN_CLEAR_FB is not 2. A successful login sets
     * LOGIN_CLEAR_FB to 2 and nothing here changes it back, so later visits to this screen take
     * the delete path again.
     */
    public void clearPastFireToken() {
        try {
            AppHelper.log("Ok_tkn", " on_removePastFire ");
            if (sessionPrefs.getBoolean("ITS_REMOVE_FP") && sessionPrefs.getInt("LOGIN_CLEAR_FB") != 2) {
                fetchPushToken();
            } else {
                AppHelper.log("Ok_tkn", " on_removePastFire Inside ");
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        AppHelper.log("Ok_tkn", "LoginActivity : deleteToken : " + task.isSuccessful());
                        // A fetch follows either way. Only a successful deletion sets
                        // ITS_REMOVE_FP, so a failed deletion is attempted again on the next
                        // visit.
                        if (task.isSuccessful()) {
                            sessionPrefs.setBoolean("ITS_REMOVE_FP", true);
                            fetchPushToken();
                        } else {
                            fetchPushToken();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Any exception, for instance from FirebaseMessaging.getInstance, skips the deletion
            // but still tries to fetch a token.
            fetchPushToken();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        switch (itemId) {
            // The toolbar's up arrow finishes this screen; setNavigating(true) is stored first, as
            // it also is before the ConfirmLog hand-off.
            case android.R.id.home:
                sessionPrefs.setNavigating(true);
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        try {
            v.getId();
            // Matching is by reference to the bound views and the login FrameLayout; a view that
            // matches none of them does nothing.
            if (v == binding.btnLinkToRegister) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("New_Reg_Name", 0);
                startActivity(intent);
                // Register replaces this screen and passes New_Reg_Name as 0, so back from there
                // does not return here.
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
            } else if (v == binding.btnContactUs) {
                openAbout();
            } else if (v == binding.btnForgetPass) {
                startActivity(new Intent(this, ResetPassword.class));
                this.finish();
            } else if (v == payButton) {
                attemptLogin();
            } else if (v == binding.btnSn) {
                // Shows the stored device serial in a dialog whose button copies it to the
                // clipboard as plain text and closes the dialog.
                DialogBuilder dialog = new DialogBuilder(this);
                // The local sn is captured by the copy listener, so the text copied is exactly the
                // text the dialog showed.
                String sn = sessionPrefs.getSerialNumber();
                dialog.show("رقم الجهاز",sn, " نسخ ", true, sessionPrefs.getString("ICON_LIGHT"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.getDialog().dismiss();
                            AppHelper.showToast("تم النسخ الى الحافظة", 1);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("رقم الجهاز", sn);
                            clipboard.setPrimaryClip(clip);
                        } catch (Exception ex) {

                        }
                    }
                });
            }
        } catch (Exception ex) {
            AppHelper.showErrorToast("Ex onClick : " + ex.getMessage(), 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A missing, -1 or empty url preference makes every resume call
            // AppHelper.requestBaseUrl with 3, until a value has been stored.
            String url = sessionPrefs.getString("url");
            if (url == null || url.equals("-1") || url.length() == 0) {
                AppHelper.requestBaseUrl(this, 3);
            }

        } catch (Exception ex) {

        }
        try {
            // resumeCount goes from 0 to 1 on the first resume and stays unchanged afterwards.
            this.resumeCount = (this.resumeCount == 0) ? resumeCount + 1 : resumeCount;
            // Keeps the soft keyboard hidden when the screen comes back, so it does not cover the
            // form.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }catch (Exception ex){

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closes a dialog left open when a configuration response arrived after finishing,
            // since the callbacks skip dismiss in that case.
            if (!progressDialog.isDismissed()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    // Public data is fetched again once the last fetch is at least 10 minutes old
    public boolean isPublicDataExpired() {

        try {
            boolean canGet = true;
            String saved = sessionPrefs.getString("last_get_public_data");
            // A missing (-1) or shorter-than-five-character timestamp counts as expired and is
            // replaced with the current time, so the first start always fetches.
            if (saved.equals("-1") || saved.length() < 5) {
                saveLastPublicDataTime(sessionPrefs);
                return true;
            }
            DateUtils date = DateUtils.getInstance();
            String currentFormat = date.getDateFormat();
            String current = date.formatNow(currentFormat, Locale.US);
            DateUtils interval = date.diff(saved, current);
            // Any whole day, month or hour in the difference means expired; otherwise only minutes
            // decide. Example: if diff reports 0 days, 0 months, 0 hours and 9 minutes the result
            // is false, and with 10 minutes it is true.
            if (interval.days > 0 || interval.months > 0 || interval.hours > 0) {
                canGet = true;
            } else if (interval.minutes >= 10) {
                canGet = true;
            } else {
                canGet = false;
            }
            return canGet;
        } catch (Exception ex) {

        }

        // Any exception, such as a null or unparsable stored timestamp, counts as expired so the
        // data is fetched again.
        return true;
    }

    /**
     * Clears a field's error as soon as it holds text. Deleting back to empty does not bring the
     * error back; only attemptLogin sets errors.
     */
    private class FieldErrorWatcher implements TextWatcher {
        int mode = 0;

        public FieldErrorWatcher(int fieldMode) {
            mode = fieldMode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mode == 1) {
                if (s.length() > 0) {
                    binding.layoutUserLogName.setError("");
                    binding.layoutUserLogName.setErrorEnabled(false);
                }
            } else if (mode == 2) {
                if (s.length() > 0) {
                    binding.layoutPassword.setError("");
                    binding.layoutPassword.setErrorEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Validates the form and, if it passes, locks the controls and calls requestLogin. Errors from
     * earlier attempts are cleared first so only current ones show.
     */
    public void attemptLogin() {
        try {
            binding.layoutUserLogName.setErrorEnabled(false);
            binding.layoutUserLogName.setError("");
            binding.layoutPassword.setErrorEnabled(false);
            binding.layoutPassword.setError("");

            // The connection check comes before the fields are read, so with no connection no
            // field errors are shown.
            if (!NetworkChecker.getInstance().isConnected(this)) {
                AppHelper.showToast("لايوجد إتصال بالإنترنت", 1);
                return;
            }
            // The name is trimmed but the password is not, so spaces in a password are sent as
            // typed.
            userName = binding.txtUserLogName.getText().toString().trim();
            password = binding.txtPassword.getText().toString();
            AppHelper.hideKeyboard(this);
            // When both fields are empty, both are flagged. Otherwise only the first failing rule
            // is reported, in the order empty name, name under five characters, empty password.
            // Example: name "abc" with an empty password reports only the name length.
            if (userName.isEmpty() && password.isEmpty()) {
                binding.layoutUserLogName.setErrorEnabled(true);
                binding.layoutUserLogName.setError("يرجى إدخال (أسم المستخدم)");


                YoYo.with(Techniques.Shake).duration(1500)
                        .playOn(binding.txtUserLogName);
                binding.layoutPassword.setErrorEnabled(true);
                binding.layoutPassword.setError("من فضلك أدخل كلمة المرور");
                YoYo.with(Techniques.Shake).duration(1500)
                        .playOn(binding.txtPassword);

            } else {
                if (userName.isEmpty()) {
                    binding.layoutUserLogName.setErrorEnabled(true);
                    binding.layoutUserLogName.setError("يرجى إدخال (أسم المستخدم)");
                    YoYo.with(Techniques.Shake).duration(1500)
                            .playOn(binding.txtUserLogName);
                } else if (userName.length() < 5) {
                    binding.layoutUserLogName.setErrorEnabled(true);
                    binding.layoutUserLogName.setError("أسم المستخدم غير صحيح");
                    YoYo.with(Techniques.Shake).duration(1500)
                            .playOn(binding.txtUserLogName);
                } else if (password.isEmpty()) {
                    binding.layoutPassword.setErrorEnabled(true);
                    binding.layoutPassword.setError("من فضلك أدخل كلمة المرور");
                    YoYo.with(Techniques.Shake).duration(1500)
                            .playOn(binding.txtPassword);
                } else {

                    // Clears the last server message, disables the login button and removes the
                    // register and contact listeners, so no second request or navigation can start
                    // while this one is open; the request's outcomes restore them while the screen
                    // is open.
                    binding.txtResult.setText("");
                    AppHelper.setButtonEnabled(false, payButtonText, payButton, null, payProgress, this);
                    binding.btnLinkToRegister.setOnClickListener(null);
                    binding.btnContactUs.setOnClickListener(null);
                    requestLogin(userName, password);
                }
            }

        } catch (Exception ex) {
            AppHelper.showToast("Ex خطأ في التطبيق: " + ex.getMessage(), 1);
        }

    }

    /**
     * Posts a password-grant login with the device serial and build details. Success saves the
     * user and opens MainActivity, a 400 body is dispatched by its error code, and other failures
     * show an alert.
     */
    public void requestLogin(String loginName, String loginPassword) {

        try {
            String serialNumber = sessionPrefs.getSerialNumber();
            Map<String, Object> auth = new HashMap<>();
            auth.put("username", loginName);
            auth.put("password", loginPassword);
            auth.put("grant_type", "password");
            auth.put("SN", serialNumber);
            auth.put("logt", 0);
            // The push token is attached only when send_token_in_login is 1, and it is still empty
            // if Firebase has not answered yet.
            int sendTkn = sessionPrefs.getInt("send_token_in_login");
            if (sendTkn == 1) auth.put("tkn", pushToken);

            // Device details: SDK level as a string, brand and manufacturer joined by a space, and
            // the model name.
            auth.put("api", String.valueOf(Build.VERSION.SDK_INT));
            auth.put("bd", Build.BRAND + " " + Build.MANUFACTURER);
            auth.put("mod", Build.MODEL);

            ApiClient.getService().login(auth).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {

                    try {
                        // Controls are restored before the result is examined, so every response
                        // path handled while the screen is open leaves the form usable.
                        if (!isFinishing()) {
                            binding.btnLinkToRegister.setOnClickListener(LoginActivity.this);
                            binding.btnContactUs.setOnClickListener(LoginActivity.this);
                            AppHelper.setButtonEnabled(true, payButtonText, payButton, null, payProgress, LoginActivity.this);
                            boolean ok = response.isSuccessful();
                            if (ok && response.body() != null) {
                                // The returned user is completed locally before saving: the typed
                                // password, the logged-in flag, a "bearer " prefix on the access
                                // token, the login name and new_auth 1.
                                response.body().setUserpassword(loginPassword);
                                response.body().setIslogin(true);
                                response.body().setAccess_token("bearer " + response.body().getAccess_token());
                                response.body().setLast_User_Name(loginName);
                                response.body().setNew_auth(1);
                                sessionPrefs.saveUser(response.body());
                                // These flags clear any pending confirmation left by
                                // goToLoginConfirm (go_to_confirm_log 2, model_auth_log_in -1).
                                // LOGIN_CLEAR_FB 2 makes clearPastFireToken delete the token on
                                // later visits.
                                sessionPrefs.setInt("COUNT_LOGIN", 1);
                                sessionPrefs.setInt("is_new", 1);
                                sessionPrefs.setInt("LOGIN_CLEAR_FB", 2);
                                sessionPrefs.setInt("re_login", 1);
                                sessionPrefs.setInt("go_to_confirm_log", 2);
                                sessionPrefs.setString("model_auth_log_in", "-1");
                                sessionPrefs.setInt("Version_Code", 40);
                                // The singletons are cleared again so the next API use is built
                                // after the new user has been saved.
                                ApiClient.instance = null;
                                CachedSession.instance = null;
                                TokenLog.getInstance().isDateFB(sessionPrefs);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_next, R.anim.close_next);
                            } else {
                                if (response.errorBody() != null) {
                                    // Only a 400 is parsed as JSON. getString throws when error or
                                    // error_description is missing, which leads to the catch below
                                    // and its generic alert.
                                    if (response.code() == 400) {
                                        String bodyData = response.errorBody().string();
                                        JSONObject obj = new JSONObject(bodyData);
                                        String error = obj.getString("error");
                                        String errorDescription = obj.getString("error_description");

                                        // error is matched as a string. Codes 1000, 2, 4 and 6 to
                                        // 12 only show the description; 1001 to 1003 also toast it
                                        // and keep it in txtResult.
                                        switch (error) {
                                            case "1000":
                                                AppHelper.showAlert(LoginActivity.this, "تنبية", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }

                                                });
                                                break;
                                            case "1001":
                                            case "1002":
                                            case "1003":
                                                AppHelper.showToast(errorDescription, 1);
                                                binding.txtResult.setText(errorDescription);
                                                AppHelper.showAlert(LoginActivity.this, "تنبية", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }

                                                });

                                                break;
                                            case "2":
                                            case "4":
                                            case "6":
                                            case "7":
                                            case "8":
                                            case "9":
                                            case "10":
                                            case "11":
                                            case "12":
                                                AppHelper.showAlert(LoginActivity.this, "تنبية", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }

                                                });
                                                break;
                                            case "3":
                                                // For code 3, an error_uri of "4" replaces the
                                                // server description with a fixed local message; any
                                                // other value shows the description.
                                                String errorUri = obj.getString("error_uri");
                                                if (errorUri.equals("4")) {
                                                    AppHelper.showAlert(LoginActivity.this, "تنبية", " خطاء في أسم المستخدم أو كلمة المرور لم يتبقى لديك سوى محاولة واحدة ", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                        }

                                                    });
                                                } else {
                                                    AppHelper.showAlert(LoginActivity.this, "تنبية", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                        }

                                                    });
                                                }
                                                break;
                                            // Code 2000 leads to a separate confirmation screen:
                                            // error_uri holds JSON for ResetPasswordModel, and the
                                            // description is passed on as RD.
                                            case "2000":
                                                String confirmData = obj.getString("error_uri");
                                                goToLoginConfirm(loginName, loginPassword, serialNumber, errorDescription, confirmData);
                                                break;
                                            case "5":
                                                // Code 5 shows the description, then after 2000 ms
                                                // replaces this screen with ConfirmLog. It passes
                                                // the credentials and the phone from error_uri both
                                                // as extras and inside a ResetPasswordModel.
                                                final String phoneNumber = obj.getString("error_uri");
                                                AppHelper.showToast(errorDescription, 1);
                                                binding.txtResult.setText(errorDescription);
                                                AppHelper.showAlert(LoginActivity.this, "تنبية", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }

                                                });
                                                // The two-second delay lets the alert be seen before
                                                // the screen changes.
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(LoginActivity.this, ConfirmLog.class);
                                                        intent.putExtra("Username", loginName);
                                                        intent.putExtra("Password", loginPassword);
                                                        intent.putExtra("phone_number", phoneNumber);
                                                        intent.putExtra("from_login", 1);
                                                        intent.putExtra("confirm_sms", 1);
                                                        ResetPasswordModel model = new ResetPasswordModel();
                                                        model.setUserlogname(loginName);
                                                        model.setUser_password(loginPassword);
                                                        model.setPhone_num_short(phoneNumber);
                                                        intent.putExtra("data", model);
                                                        overridePendingTransition(R.anim.open_next, R.anim.close_next);
                                                        sessionPrefs.setNavigating(true);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }, 2000);
                                                break;
                                            case "1007":
                                                // Code 1007 toasts the description and opens
                                                // AppHelper's status dialog with false.
                                                AppHelper.showToast(errorDescription, 1);
                                                AppHelper.showStatusDialog(false, LoginActivity.this);
                                                break;
                                            default:
                                                // Unknown codes still show the server description,
                                                // under a title marked with D that sets them apart
                                                // from the known codes.
                                                AppHelper.showAlert(LoginActivity.this, " تنبية  D", errorDescription, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }

                                                });
                                                break;
                                        }

                                    } else {
                                        // Statuses other than 400 that have an error body show a
                                        // generic alert ending in the status code, for example "_
                                        // 500".
                                        AppHelper.showAlert(LoginActivity.this, "تنبية", " لايمكن الإتصال بالتطبيق في الوقت الحالي " + " " + "_ " + String.valueOf(response.code()), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                            @Override
                                            public void onConfirm() {
                                            }

                                        });
                                    }

                                } else {
                                    // A failed response with no error body gets the same generic
                                    // alert without a code.
                                    AppHelper.showAlert(LoginActivity.this, "تنبية", " لايمكن الإتصال بالتطبيق في الوقت الحالي ", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {
                                        }

                                    });
                                }
                            }

                        }
                    } catch (Exception ex) {
                        // Reached on body-reading errors, missing JSON keys or failures while
                        // saving the user. The controls are restored again, which is harmless if
                        // the top of the callback already did it.
                        if (!isFinishing()) {
                            binding.btnLinkToRegister.setOnClickListener(LoginActivity.this);
                            binding.btnContactUs.setOnClickListener(LoginActivity.this);
                            AppHelper.setButtonEnabled(true, payButtonText, payButton, null, payProgress, LoginActivity.this);
                            AppHelper.showAlert(LoginActivity.this, "تنبية", "EX خطاء في الإتصال", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm() {
                                }

                            });
                        } else {
                            AppHelper.showToast("EX خطاء في الإتصال", 1);
                        }
                    }

                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    try {
                        if (!isFinishing()) {
                            binding.btnLinkToRegister.setOnClickListener(LoginActivity.this);
                            binding.btnContactUs.setOnClickListener(LoginActivity.this);
                            // A message containing "Unable to resolve host" is treated as no
                            // connectivity and shows the no_internet string; any other failure
                            // shows a general message. The button is re-enabled after the alerts
                            // are queued.
                            if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                                String message = getString(R.string.no_internet);
                                AppHelper.showToast(message, 1);
                                AppHelper.showAlert(LoginActivity.this, "تنبية", message, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                });
                            } else {
                                String message = "فشل الإتصال حاليا";
                                AppHelper.showToast(message, 1);
                                AppHelper.showAlert(LoginActivity.this, "تنبية", message, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                });
                            }
                            AppHelper.setButtonEnabled(true, payButtonText, payButton, null, payProgress, LoginActivity.this);
                        } else {
                            // While finishing, only a toast built from the application context is
                            // shown, because this activity can no longer host a dialog.
                            String message = App.getAppContext().getString(R.string.no_internet);
                            AppHelper.showToast(message, 1);
                        }
                    } catch (Exception ex) {
                        String message = App.getAppContext().getString(R.string.no_internet);
                        AppHelper.showToast(message, 1);
                    }
                }
            });
        } catch (Exception ex) {
            // Covers exceptions thrown before the call is enqueued, undoing the locks attemptLogin
            // applied.
            AppHelper.setButtonEnabled(true, payButtonText, payButton, null, payProgress, LoginActivity.this);
            binding.btnLinkToRegister.setOnClickListener(LoginActivity.this);
            binding.btnContactUs.setOnClickListener(LoginActivity.this);
            AppHelper.showToast("يرجى المحاولة لاحقا EX", 1);
        }


    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes the screen without calling setNavigating, unlike the
        // toolbar up arrow.
        super.onBackPressed();
    }


    /**
     * Asks Firebase for the current token and stores it in pushToken on success. A failure keeps
     * the previous value, initially empty, and exceptions are swallowed. The answer arrives
     * asynchronously, so requestLogin sends whatever value is present at the moment it runs.
     */
    public void fetchPushToken() {
        try {

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        pushToken = task.getResult();
                    }
                }
            });
        } catch (Exception ex) {

        }
    }
}
