/*
 * Second step of a two-step login: the screen takes a ResetPasswordModel from the intent extra
 * "data", shows its phone number, and accepts a six-digit verification code in one input field.
 * Both the confirm button and the resend row call requestLogin with the same stored username,
 * password and serial number. A non-empty code asks the server to authenticate; an empty code asks
 * it to send the SMS again, which it reports as HTTP 400 with error "2000". On success the
 * returned User is adjusted, saved through SessionPrefs, and MainActivity replaces this screen.
 * Other 400 errors are routed by their "error" string to dialogs. Failed 400 responses raise
 * per-action counters that block further tries at 16.
 */
package sydevik.drim2.activity.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import app.payment.AlertDialogHelper;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.AccountsUsers.User;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.api.ApiClient;
import app.api.CachedSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Every field below belongs to one activity instance, so the attempt counters and the resend timer
 * start again whenever the activity is recreated.
 */
public class LoginConfirm extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate before the guarded setup block, so click and network handlers can use it
     * even if view lookup fails later.
     */
    SessionPrefs sessionPrefs;

    public TextView txtResult, countdownText, descText, titleText, subTitleText;
    TextInputEditText digit1Input, digit2Input, digit3Input, digit4Input, digit5Input,  digit6Input,
            dialCodeInput, phoneInput;
    LinearLayout phoneLayout, resendLayout;
    FrameLayout payButtonLayout;
    TextView payButtonText, resendText;
    AppCompatButton numberInfoButton, serialButton, backToLoginButton;
    AVLoadingIndicatorView payProgress, resendProgress;
    ImageButton phoneButton, resendButton;

    /**
     * Read from the "data" extra and never replaced; every request reuses its username, password
     * and SN. If the extra is absent this stays null, and onCreate throws at getDial_code into its
     * catch.
     */
    ResetPasswordModel resetModel;

    /**
     * Holds the most recently started countdown; each call to startResendCountdown overwrites the
     * reference with a new timer.
     */
    private CountDownTimer resendTimer;

    /**
     * Raised only when an HTTP 400 answers an empty-code request. At 16 the resend row refuses to
     * send.
     */
    int resendAttempts = 0;
    /**
     * Raised only when an HTTP 400 answers a non-empty-code request. At 16 the confirm button
     * refuses to send.
     */
    int codeAttempts = 0;
    int spareCounter = 0;
    int spareFlag = 1;
    int fromLogin = 0;

    /**
     * Empty until fetchFcmToken's asynchronous task succeeds, so a request made before then sends
     * "" as "tkn".
     */
    String fcmToken = "";
    /**
     * Wall-clock millis of the previous back press. Starting at 0 makes the first press show only
     * the toast.
     */
    long lastBackPressTime = 0;

    /**
     * Locks the resend row for duration milliseconds: it disables the row, fades it to half alpha
     * over 2 s and greys its icons, then a one-second timer updates the clock and restores the row
     * on finish. It is called on entry and again on every "2000" response.
     */
    private void startResendCountdown(int source, long duration) {
        try {
            resendLayout.setEnabled(false);
            resendLayout.animate().alpha(0.5f).setDuration(2000).start();
            phoneButton.setColorFilter(getResources().getColor(R.color.grey_40));
            resendText.setText("أرسال الرسالة مجدداً بعد ");
            resendButton.setColorFilter(getResources().getColor(R.color.grey_40));
            resendText.setTextColor(getResources().getColor(R.color.grey_20));

            this.resendTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Shows minutes and seconds modulo 60. For example, 125000 ms gives
                        // toMinutes 2 and toSeconds 125 % 60 = 5, so "02:05". A value of 3725000
                        // ms also shows "02:05", because the hour is dropped.
                        countdownText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    } catch (Exception x) {
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Undoes every visual change made at the start: re-enables the row, fades
                        // it back to full alpha, and restores the text and icon colours.
                        countdownText.setText("00:00");
                        resendLayout.setEnabled(true);
                        resendLayout.animate().alpha(1f).setDuration(2000).start();
                        resendText.setText("أرسال الرسالة مجدداً");
                        resendText.setTextColor(getResources().getColor(R.color.grey_90));
                        resendButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    } catch (Exception x) {
                    }
                }
            }.start();
        } catch (Exception x) {
            AppHelper.showToast("EX : countDownTimer  ", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Two presses within 2000 ms close the screen. A press at 10000 followed by one at
            // 11500 finishes, because 12000 > 11500. A second press at 12500 only toasts again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            }
            // Updated on every press, including the one that finishes, so each new press is
            // measured against the one just before it.
            lastBackPressTime = System.currentTimeMillis();
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX : onBackPressed" + " " + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // If AppUtils reports the activity as not valid, every click shows the no-internet
            // toast and does nothing else.
            if (!AppUtils.isActivityValid(this)) {
                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                return;
            }
            if (v.equals(payButtonLayout)) {
                // The cap is checked before the input is read, so at 16 failures the field
                // contents no longer matter.
                if (codeAttempts >= 16) {
                    AppHelper.showToast(" عدد محاولات كثيرة , الرجاء المحاولة في وقت لاحق  ", Toast.LENGTH_LONG);
                    return;
                }
                // Only the first input is read. The other five are hidden in onCreate, so this
                // single field carries the whole code.
                String code = this.digit1Input.getText().toString();

                // Only the length is checked here. Any six characters pass, and the server judges
                // their content.
                if (code.length() != 6) {
                    AppHelper.showToast(" الرجاء أدخال رمز التحقق المكون من 6 أرقام ", Toast.LENGTH_LONG);
                    return;
                }
                // true routes progress and locking to the confirm button and adds the code as
                // "cod".
                requestLogin(this.resetModel.getUserlogname(), this.resetModel.getUser_password(), this.resetModel.getSN(), code, true);
            } else if (v.equals(resendLayout)) {
                if (this.resendAttempts >= 16) {
                    AppHelper.showToast(" عدد محاولات كثيرة , الرجاء المحاولة في وقت لاحق  ", Toast.LENGTH_LONG);
                    return;
                }

                // The same credential request without a code. The server answers it with error
                // "2000" when it has resent the SMS.
                requestLogin(this.resetModel.getUserlogname(), this.resetModel.getUser_password(), this.resetModel.getSN(), "", false);
            } else if (v.equals(numberInfoButton)) {
                // The alert body comes from the stored preference "body_info_not_my_number", not
                // from resources.
                AppHelper.showAlert(this, "تــنــبــيــة", sessionPrefs.getStringValue("body_info_not_my_number"));

            } else if (v.equals(serialButton)) {
                DialogBuilder dialog = new DialogBuilder(this);
                String sn = sessionPrefs.getSerialNumber();

                // Shows the stored serial number with a copy action. The inner listener dismisses
                // the dialog and puts sn on the clipboard under the same label as the dialog
                // title.
                dialog.setContent("رقم الجهاز", sn, " نسخ ", true, sessionPrefs.getStringValue("ICON_LIGHT"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog.getDialog().dismiss();
                            AppHelper.showToast("تم النسخ الى الحافظة", Toast.LENGTH_LONG);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("رقم الجهاز", sn);
                            clipboard.setPrimaryClip(clip);

                        } catch (Exception e) {
                        }
                    }
                });
            } else if (v.equals(backToLoginButton)) {
                // Writes the same two preference values that a successful login writes, then
                // starts LoginActivity. The transition override follows finish so that it applies
                // to this switch.
                sessionPrefs.saveInt("go_to_confirm_log", 2);
                sessionPrefs.saveString("model_auth_log_in", "-1");
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.open_next, R.anim.close_next);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm);

        sessionPrefs = new SessionPrefs(getApplicationContext());
        try {

            // Started before the views are looked up so the asynchronous token has the most time
            // to arrive before the first request.
            fetchFcmToken();
            lastBackPressTime = 0;
            digit1Input = findViewById(R.id.txt_num_one);
            digit2Input = findViewById(R.id.txt_num_two);
            digit3Input = findViewById(R.id.txt_num_three);
            digit4Input = findViewById(R.id.txt_num_four);
            digit5Input = findViewById(R.id.txt_num_five);
            digit6Input = findViewById(R.id.txt_num_six);
            dialCodeInput = findViewById(R.id.txt_code_phone);
            phoneInput = findViewById(R.id.txt_phone);
            countdownText = findViewById(R.id.txt_coundown);
            descText = findViewById(R.id.txt_desc);
            titleText = findViewById(R.id.txt_title);
            subTitleText = findViewById(R.id.txt_sub_title);
            phoneLayout = findViewById(R.id.lyl_phone);
            phoneButton = findViewById(R.id.img_phone);
            resendButton = findViewById(R.id.img_send_again);
            numberInfoButton = findViewById(R.id.btn_number_info);
            serialButton = findViewById(R.id.btn_sn);
            backToLoginButton = findViewById(R.id.btn_back_to_login);


            numberInfoButton.setOnClickListener(this);
            serialButton.setOnClickListener(this);
            backToLoginButton.setOnClickListener(this);
            numberInfoButton.setText(sessionPrefs.getStringValue("text_btn_not_my_number"));

            AppUtils.setNavigationBarColor(this, 0);


            payButtonLayout = findViewById(R.id.lyl_btn_pay);
            resendLayout = findViewById(R.id.lyl_resend_code);
            payButtonLayout.setTag(1);
            payButtonText = findViewById(R.id.txt_btn_pay);
            payButtonText.setText(getString(R.string.act_verfy_success_title));
            resendText = findViewById(R.id.txt_resend_code);
            resendText.setText("أرسال الرسالة مجددا");
            payProgress = findViewById(R.id.prog_btn_pay);
            resendProgress = findViewById(R.id.prog_resend_code);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            resendProgress.setIndicator("BallBeatIndicator");
            resendProgress.setIndicatorColor(getResources().getColor(R.color.red_300));
            txtResult = findViewById(R.id.txt_result);
            payButtonLayout.setOnClickListener(this);
            resendLayout.setOnClickListener(this);
            // Hiding the five extra digit fields leaves digit1Input as the only visible entry for
            // the full code.
            digit2Input.setVisibility(View.GONE);
            digit3Input.setVisibility(View.GONE);
            digit4Input.setVisibility(View.GONE);
            digit5Input.setVisibility(View.GONE);
            digit6Input.setVisibility(View.GONE);

            // Mode 1 is the only mode whose onTextChanged does anything.
            digit1Input.addTextChangedListener(new LoginConfirm.AutoSubmitWatcher(1));
            Intent last = getIntent();
            // Must run before the model getters below. A missing or differently typed extra ends
            // setup at the catch with the error toast.
            this.resetModel = (ResetPasswordModel) last.getSerializableExtra("data");
            descText.setText("أدخل الرمز المرسل أليك المكون من 6 أرقام .. ");
            fromLogin = last.getIntExtra("from_login", 0);

            dialCodeInput.setText(resetModel.getDial_code());
            phoneInput.setText(resetModel.getPhone_num_short());
            subTitleText.setText(resetModel.getRD());

            // The resend row is locked from the moment the screen opens, for the millisecond
            // timeout saved under "sms_md_time_out".
            startResendCountdown(fromLogin, sessionPrefs.getLong("sms_md_time_out"));


        } catch (Exception e) {
            AppHelper.showToast("EX خطأ", Toast.LENGTH_LONG);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button closes this screen directly, without the double-press
        // confirmation used by back.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one form map for both modes. It always includes credentials, "grant_type" "password",
     * "logt" 1 and device build data. It locks the acting button with a progress indicator, then
     * enqueues the login call. Every exit path, including exceptions, calls
     * updateButtonsVisibility(true, …) to undo the lock.
     */
    public void requestLogin(String name, String password, String serialNumber, String code, boolean code_require) {
        try {
            Map<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("username", name);
            jsonParams.put("password", password);
            jsonParams.put("grant_type", "password");
            jsonParams.put("SN", serialNumber);
            jsonParams.put("logt", 1);
            // The FCM token is added only when the stored flag "send_token_in_login" equals 1.
            // Otherwise "tkn" is omitted entirely.
            if (sessionPrefs.getInt("send_token_in_login") == 1) {
                jsonParams.put("tkn", this.fcmToken);
            }
            jsonParams.put("api", String.valueOf(Build.VERSION.SDK_INT));
            jsonParams.put("bd", Build.BRAND + " " + Build.MANUFACTURER);
            jsonParams.put("mod", Build.MODEL);

            // In code mode the confirm button shows progress and the resend row is the partner
            // view. In resend mode the roles are swapped. The same argument order is repeated in
            // every restore call below.
            if (code_require == true) { // means code is required
                jsonParams.put("cod", code);
                AppHelper.updateButtonsVisibility(false, payButtonText, payButtonLayout, resendLayout,
                        payProgress, this);
            } else {
                AppHelper.updateButtonsVisibility(false, resendText, resendLayout,
                        payButtonLayout, resendProgress, this);
            }
            ApiClient.getService().login(jsonParams).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    try {
                        // Skips all handling, including the button restore, once the activity is
                        // finishing, so views of a closing screen are not touched.
                        if (isFinishing()) return;

                        // Restores the buttons first so that every outcome below, whether success,
                        // dialog or exception, leaves them usable.
                        if (code_require == true) { // means code is required
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, resendLayout, payProgress, LoginConfirm.this);
                        } else {
                            AppHelper.updateButtonsVisibility(true, resendText, resendLayout, payButtonLayout, resendProgress, LoginConfirm.this);
                        }

                        if (response.isSuccessful() && response.body() != null) {
                            // Before saving, the user object gets the typed password, a login
                            // flag, the last username and a "bearer " prefix on the token. For
                            // example, "abc123" becomes "bearer abc123".
                            response.body().setUserpassword(password);
                            response.body().setIslogin(true);
                            response.body().setAccess_token("bearer" + " " + response.body().getAccess_token());
                            response.body().setLast_User_Name(name);
                            response.body().setNew_auth(1);
                            sessionPrefs.saveUser(response.body());
                            sessionPrefs.saveInt("COUNT_LOGIN", 1);
                            sessionPrefs.saveInt("is_new", 1);
                            sessionPrefs.saveInt("LOGIN_CLEAR_FB", 2);
                            sessionPrefs.saveInt("re_login", 1);
                            sessionPrefs.saveInt("go_to_confirm_log", 2);
                            sessionPrefs.saveString("model_auth_log_in", "-1");

                            // The static ApiClient and CachedSession instances are cleared only
                            // after the new user has been saved.
                            ApiClient.instance = null;
                            CachedSession.instance = null;
                            TokenLog.getInstance().isDateFB(sessionPrefs);

                            Intent intent = new Intent(LoginConfirm.this, MainActivity.class);
                            // finish and startActivity are both requests to the system, so calling
                            // finish first still opens MainActivity.
                            finish();
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_next, R.anim.close_next);
                        } else {
                            if (response.errorBody() != null) {
                                // count failed attempts before reading the error
                                if (response.code() == 400) {
                                    // The mode is taken from the code string rather than
                                    // code_require. An empty code counts as a resend attempt, so
                                    // even a successful "2000" resend uses up one of the 16 resend
                                    // tries.
                                    if (code.length() > 0) {
                                        codeAttempts++;
                                    } else {
                                        resendAttempts++;
                                    }

                                    // OkHttp's error body can be read only once. The JSON must
                                    // contain both "error" and "error_description", or getString
                                    // throws and the catch below shows the generic connection
                                    // dialog.
                                    String error_body = (response.errorBody().string());
                                    JSONObject reader = new JSONObject(error_body);
                                    String stat =reader.getString("error");
                                    String error_desc=reader.getString("error_description");

                                    // The match is on the error string. Listed codes show
                                    // error_description, "3" also checks "error_uri", "2000"
                                    // restarts the countdown and "1007" triggers an update check.
                                    // "1007" is matched by its label even though it appears after
                                    // default.
                                    switch (stat) {
                                        case "1001":
                                        case "1002":
                                        case "1003":
                                            AppHelper.showToast(error_desc, Toast.LENGTH_LONG);
                                            AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", error_desc, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                            break;
                                        case "3":
                                            String error_code = reader.getString("error_uri");
                                            // When error_uri is "4", a fixed warning text replaces
                                            // the server's description. Reading error_uri throws
                                            // into the catch if the key is absent.
                                            if (error_code.equals("4")) {
                                                AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", " خطاء في أسم المستخدم أو كلمة المرور لم يتبقى لديك سوى محاولة واحدة ", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                });
                                            } else {
                                                AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", error_desc, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                });
                                            }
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
                                        case "1000":
                                            AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", error_desc, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                            break;
                                        case "2000":// code sent again, restart the resend timer
                                            DialogHelper.showMessage(LoginConfirm.this, " اشعار ", " تم ارسال كود التحقق الى رقمك مرة اخرى ", 1);
                                            // Restarts the lockout with the same stored timeout
                                            // used on entry.
                                            startResendCountdown(fromLogin, sessionPrefs.getLong("sms_md_time_out"));
                                            break;
                                        default:

                                            AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية D", error_desc, "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                            break;
                                        case "1007":
                                            AppHelper.showToast(error_desc, Toast.LENGTH_LONG);
                                            // The false argument is passed through to
                                            // AppHelper.checkForUpdate unchanged.
                                            AppHelper.checkForUpdate(false, LoginConfirm.this);
                                            break;
                                    }
                                } else {
                                    // Any non-400 status with an error body leaves both counters
                                    // untouched and shows the numeric code. For example, a 500
                                    // status ends the message with " _ 500".
                                    AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", " لايمكن الإتصال بالتطبيق في الوقت الحالي " + " _ " + String.valueOf(response.code()), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    });
                                }
                            } else {
                                // Reached when the call did not succeed and OkHttp supplied no
                                // error body.
                                AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", " لايمكن الإتصال بالتطبيق في الوقت الحالي ", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            }
                        }
                    } catch (Exception x) {
                        // Parse or UI exceptions land here. Listeners are reattached and both
                        // buttons restored before the dialog is shown; a finishing activity gets
                        // only a toast.
                        if (!isFinishing()) {
                            payButtonLayout.setOnClickListener(LoginConfirm.this);
                            resendLayout.setOnClickListener(LoginConfirm.this);
                            if (code_require == true) { // means code is required
                                AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, resendLayout, payProgress, LoginConfirm.this);
                            } else {
                                AppHelper.updateButtonsVisibility(true, resendText, resendLayout, payButtonLayout, resendProgress, LoginConfirm.this);
                            }
                            AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", "EX خطاء في الإتصال", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else {
                            AppHelper.showToast("EX خطاء في الإتصال", Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable throwable) {
                    try {
                        if (!isFinishing()) {
                            payButtonLayout.setOnClickListener(LoginConfirm.this);
                            resendLayout.setOnClickListener(LoginConfirm.this);
                            // A message containing "Unable to resolve host" is treated as having
                            // no connection. Every other transport failure gets the generic
                            // failure text.
                            if (throwable.getMessage() != null && throwable.getMessage().contains("Unable to resolve host")) {
                                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                                AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", getString(R.string.no_internet), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            } else {
                                AppHelper.showToast("فشل الإتصال حاليا", Toast.LENGTH_LONG);
                                AppHelper.showOneButtonDialog(LoginConfirm.this, "تنبية", "فشل الإتصال حاليا", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            }
                            if (code_require == true) { // means code is required
                                AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, resendLayout, payProgress, LoginConfirm.this);
                            } else {
                                AppHelper.updateButtonsVisibility(true, resendText, resendLayout, payButtonLayout, resendProgress, LoginConfirm.this);
                            }
                        } else {
                            // The application context is used here because the activity is
                            // finishing.
                            AppHelper.showToast(App.getContext().getString(R.string.no_internet), Toast.LENGTH_LONG);
                        }

                    } catch (Exception e) {
                        AppHelper.showToast(App.getContext().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or enqueuing the call throws after the buttons were locked, so
            // the same restore runs here as in the callbacks.
            if (code_require == true) { // means code is required
                AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, resendLayout, payProgress, this);
            } else {
                AppHelper.updateButtonsVisibility(true, resendText, resendLayout, payButtonLayout, resendProgress, this);
            }
            payButtonLayout.setOnClickListener(this);
            resendLayout.setOnClickListener(this);
            AppHelper.showToast("يرجى المحاولة لاحقا EX", Toast.LENGTH_LONG);
        }
    }

    /*Fetch FCM token*/
    public void fetchFcmToken() {
        try {
            // The token task completes asynchronously. Only a successful result overwrites
            // fcmToken, so a failure leaves the empty default in place.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        fcmToken = task.getResult();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    //text watcher
    private class AutoSubmitWatcher implements TextWatcher {
        private Timer timer = new Timer();
        /**
         * Set once by the constructor. Only the value 1 enables the keyboard handling in
         * onTextChanged.
         */
        int mode = 0;
        private final long delayMs = 1000;

        public AutoSubmitWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Logs only. Neither callback changes the text.
            Log.d("Ok", "beforeTextChanged : " + " start : " + start + " count : " + count + " after : " + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.d("Ok", "onTextChanged : " + " start : " + start + " before : " + before + " count : " + count);
            try {
                if (mode == 1) {
                    // Reaching exactly six characters only hides the keyboard. Sending the code
                    // still requires a tap on payButtonLayout.
                    if (s.length() == 6) {
                        AppHelper.hideKeyboard(LoginConfirm.this);
                    }
                }
            } catch (Exception c) {
            }
        }


    }
}
