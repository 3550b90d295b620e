/*
 * Runs the screen where a user proves control of a phone number with a one-time code, in one of
 * two modes chosen by the launching intent. In server mode the typed code, or a resend request,
 * becomes an OfferReq whose ac_type encodes the action; submitOffer sends it through the API
 * client and OfferCallback handles the reply by reading and writing this activity's fields. In
 * Firebase mode, sendVerificationCode starts phone verification and its callbacks keep the
 * verification id. A successful sign-in yields an ID token, which goes to the server as ac_type 9
 * or is handed to ResetPassword.
 */
package sydevik.drim2.activity.auth;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseException;

/**
 * Most fields are package-private or public because OfferCallback, in the same package, reads and
 * updates them directly: inputs, buttons, progress views, preferences, resetModel, smsMode and
 * failCount.
 */
public class ConfirmLog extends BaseActivity implements View.OnClickListener {

    SessionPrefs preferences;

    /**
     * OfferCallback increments this on each reply whose RC is not 1.
     */
    int failCount = 0;
    /**
     * Only digitOneInput is shown, and it holds the whole six-digit code. The other five are
     * hidden in onCreate, but OfferCallback still clears them, so they must stay bound.
     */
    TextInputEditText digitOneInput, digitTwoInput, digitThreeInput, digitFourInput, digitFiveInput, digitSixInput;
    TextInputEditText codePhoneInput, phoneInput;
    ResetPasswordModel resetModel;
    public TextView descView, titleView, resultView, subTitleView;
    /**
     * Taken from the confirm extra. A value of 1 makes verification use ac_type 4 and resend use
     * ac_type 3; any other value selects 1 and 2.
     */
    int confirmMode = 0;
    int smsMode = 1; // 1: server SMS, 2: Firebase phone verification
    /**
     * Taken from the from_login extra. A value of 1 makes a successful Firebase sign-in send an
     * ac_type 9 request instead of opening ResetPassword.
     */
    int fromLogin = 0;
    TextView payButtonText, resendText;
    FrameLayout payButtonLayout;
    LinearLayout resendLayout, phoneLayout;
    ImageButton phoneImage, resendImage;

    AVLoadingIndicatorView payProgress, resendProgress;
    private FirebaseAuth auth;
    public TextView countdownView;
    AppCompatButton numberInfoButton, serialButton;
    /**
     * Stays null until onCodeSent stores the id that signInWithCode needs.
     */
    private String verificationId;
    private CountDownTimer countDownTimer;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Kept from onCodeSent and passed back on a resend, so the provider treats the request as a
     * repeat of the same verification.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    private boolean verified = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Locks the resend control and counts down time milliseconds in mm:ss, ticking once a second.
     * When the timer ends, the control is re-enabled and recoloured. Any exception, for example
     * from a view that is not bound, only produces a toast.
     */
    final void countdownStart(int flag, long time) {
        try {
            resendLayout.setEnabled(false);
            resendLayout.animate().alpha(0.5f).setDuration(2000).start();
            phoneImage.setColorFilter(getResources().getColor(R.color.grey_40));
            resendText.setText("أرسال الرسالة مجدداً بعد ");
            resendImage.setColorFilter(getResources().getColor(R.color.grey_40));
            resendText.setTextColor(getResources().getColor(R.color.grey_20));
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60. For example, 125000 ms gives 2
                    // minutes and 125 seconds; 125 % 60 = 5, so the text is 02:05.
                    String time_text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    countdownView.setText(time_text);
                }

                @Override
                public void onFinish() {
                    // CountDownTimer's last tick may not land on zero, so the final text is set
                    // here explicitly.
                    countdownView.setText("00:00");
                    resendLayout.setEnabled(true);
                    resendLayout.animate().alpha(1.0f).setDuration(2000).start();
                    resendText.setText("أرسال الرسالة مجدداً");
                    resendText.setTextColor(getResources().getColor(R.color.grey_90));
                    resendImage.setColorFilter(getResources().getColor(R.color.colorPrimary));

                }
            }.start();
        } catch (Exception e) {
            AppHelper.showToast("EX : countDownTimer  ", 1);
        }
    }

    /**
     * Signs in to Firebase with the phone credential, then requests a freshly refreshed ID token
     * with getIdToken(true). What happens to that token depends on fromLogin. Every failure is
     * reported only by toast, and an invalid code gets its own message.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {

        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<com.google.firebase.auth.AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<com.google.firebase.auth.AuthResult> task) {

                        // Success needs both a successful task and a non-null result. A missing
                        // user is reported separately below.
                        if (task.isSuccessful() && task.getResult() != null) {
                            // Sign in success
                            Log.d("Ok", "signInWithCredential:success");
                            AppHelper.showToast(" تم التحقق من رمز الكود بنجاح ", 1);
                            if (task.getResult().getUser() != null) {
                                FirebaseUser user = task.getResult().getUser();
                                user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                                        if (task.isSuccessful()) {
                                            String idToken = task.getResult().getToken();
                                            // Login path: the token goes to the server with ac=2
                                            // and ac_type=9. submitOffer adds id_tk only for
                                            // ac_type 9, and on RC 1 OfferCallback logs the
                                            // session out and opens LoginActivity.
                                            if (fromLogin == 1) {
                                                OfferReq req = new OfferReq();
                                                req.setUserlogname(resetModel.getUserlogname());
                                                req.setPass(resetModel.getUser_password());
                                                req.setCompany(9);
                                                req.setVerifyingcode(digitOneInput.getText().toString());
                                                req.setAc(2);
                                                req.setAc_type(9);
                                                req.setId_tk(idToken);
                                                submitOffer(req);
                                            } else {
                                                // Otherwise, after 2 s ResetPassword opens with the
                                                // username, token, typed code and current smsMode,
                                                // and this activity finishes.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        Intent newIntent = new Intent(getApplicationContext(), ResetPassword.class);
                                                        newIntent.putExtra("Username", resetModel.getUserlogname());
                                                        newIntent.putExtra("id_token", idToken);
                                                        newIntent.putExtra("confirm", 1);
                                                        newIntent.putExtra("code", digitOneInput.getText().toString());
                                                        newIntent.putExtra("confirm_sms", smsMode);
                                                        startActivity(newIntent);
                                                        finish();
                                                    }
                                                }, 2000);
                                            }
                                            Log.d("Ok", "getIdToken: success");
                                        } else {
                                            Log.d("Ok", "getIdToken : error ");
                                            AppHelper.showToast(" فشلت عملية جلب التوكين ", 1);
                                        }
                                    }
                                });


                                Log.d("Ok", "getDisplayName: " + user.getDisplayName());
                            } else {
                                AppHelper.showToast(" اليوزر غير صحيح ", 1);
                            }


                        } else {
                            // Sign in failed, display a message
                            Log.w("Ok", "signInWithCredential:failure", task.getException());
                            // An invalid credential means the typed code was wrong. All other
                            // errors share one generic message.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                AppHelper.showToast(" فشلت عملية المصادقة - الرمز غير صحيح ", 1);
                            } else {

                                AppHelper.showToast(" فشلت عملية المصادقة ", 1);

                            }

                        }
                    }
                });
    }

    /**
     * Builds a credential from the id saved in onCodeSent and the typed code. The only length
     * check is the one in onClick.
     */
    private void signInWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    /**
     * Converts an OfferReq into the map manageAccount expects. It always holds ac, ac_type,
     * userlogname, cod and new_pass; id_tk is added only for ac_type 9. The call runs
     * asynchronously, and OfferCallback, which keeps the same request, uses its ac_type to decide
     * what to update.
     */
    private void submitOffer(OfferReq offerReq) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(OfferReq.AC, offerReq.getAc());
        jsonParams.put(OfferReq.ACT, offerReq.getAc_type());
        jsonParams.put("userlogname", offerReq.getUserlogname());
        jsonParams.put("cod", offerReq.getVerifyingcode());
        jsonParams.put("new_pass", offerReq.getPass());
        if (offerReq.getAc_type() == 9) {
            jsonParams.put("id_tk", offerReq.getId_tk());
        }


        try {
            // The device id travels with every request as SN.
            String androidId = new DeviceIdProvider().forContext(this).getDeviceId();
            jsonParams.put("SN", androidId);
            // Clears the previous server message before the new request goes out.
            resultView.setText("");
            Call<HelpRespData<ResetPasswordModel>> call = ApiClient.getApi().manageAccount(jsonParams);
            call.enqueue(new OfferCallback(this, offerReq));
        } catch (Exception e) {
            AppHelper.showToast("فشل الارسال EX", 1);

            // If the request could not be queued, OfferCallback will never run, so the controls
            // are released here. Types 1 and 4 restore the pay button; other types hide the resend
            // spinner and re-attach the listener that resendCode removed.
            if ((offerReq.getAc_type() == 1) || (offerReq.getAc_type() == 4)) {
                AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, resendLayout, payProgress, this);

            } else {
                resendProgress.setVisibility(View.GONE);
                resendLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * Starts Firebase phone verification for the full number (dial code plus number) with a
     * 60-second timeout. Fresh callbacks are created on every call. On a resend, the saved
     * resendToken is passed so another SMS is sent for the same flow.
     */
    public void sendVerificationCode(String phoneNumber, boolean isResend) {
        // Sets the language of the verification SMS to Arabic.
        auth.setLanguageCode("ar");
        verificationCallbacks =
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeAutoRetrievalTimeOut(@NonNull String s) {
                        Log.d("Ok", "onCodeAutoRetrievalTimeOut :" + s);
                        AppHelper.showToast("انقضت مدة الإنتظار ", 1);
                        super.onCodeAutoRetrievalTimeOut(s);
                    }

                    // Enables the code field that onCreate disabled in Firebase mode. It keeps the
                    // verification id and token in fields and in SessionPrefs; the token is stored
                    // only as its toString text.
                    @Override
                    public void onCodeSent(@NonNull String s,
                                  @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        // The SMS verification code has been sent to the provided phone number
                        digitOneInput.setEnabled(true);
                        AppHelper.showToast("onCodeSent : ", 1);
                        Log.d("Ok", "onCodeSent: " + s);
                        // Save verification ID and resending token so we can use them later
                        verificationId = s;
                        resendToken = forceResendingToken;
                        Log.d("Ok", "onCodeSent token: " + forceResendingToken.toString());

                        preferences.saveString("fb_auth_verification_id", verificationId);
                        preferences.saveString("fb_auth_resending_token", resendToken.toString());
                    }

                    // Runs when the code was read automatically or verification finished without
                    // input. The code is written into the field, and sign-in starts 2 s later.
                    // getSmsCode can be null when no SMS was needed.
                    @Override
                    public void onVerificationCompleted(@NonNull final PhoneAuthCredential credential) {
                        // Sign in with the credential
                        digitOneInput.setText(credential.getSmsCode());
                        AppHelper.showToast("تم  إستلام الرمز", 1);
                        Log.d("Ok", "onVerificationCompleted:" + credential);
                        Log.d("Ok", "onVerificationCompleted getSmsCode received");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                signInWithCredential(credential);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                        // Both specific exception types fall through to the same generic retry
                        // toast.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {

                        } else if (e instanceof com.google.firebase.FirebaseTooManyRequestsException) {

                        }
                        AppHelper.showToast(" يرجى المحاولة مرة أخرى ", 1);
                    }
                };
        if (isResend) {
            // resendToken comes from the latest onCodeSent, so it is null if no code has been sent
            // yet.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, verificationCallbacks, resendToken);
        } else {

            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,        // Phone number to verify
                    60,                 // Timeout duration
                    TimeUnit.SECONDS,   // Unit of timeout
                    this,               // Activity (for callback binding)
                    verificationCallbacks);        // OnVerificationStateChangedCallbacks

        }
    }

    /**
     * Server-mode submission. The code must be exactly six characters. The pay button is switched
     * with updateButtonsVisibility(false, …) before sending, and OfferCallback switches it back
     * for ac_type 1 and 4. The request uses ac=1, with ac_type 4 when confirmMode is 1 and 1
     * otherwise.
     */
    public void verifyEnteredCode() {
        try {

            String verificationCode = digitOneInput.getText().toString();

            // If isActivityValid fails, the no-internet message is shown and nothing is sent.
            if (!AppUtils.isActivityValid(this)) {
                AppHelper.showToast(getString(R.string.no_internet), 1);
                return;
            }
            if (verificationCode.length() != 6) {
                AppHelper.showToast(" الرجاء أدخال رمز التحقق المكون من 6 أرقام ", 1);
                return;
            }
            AppHelper.hideKeyboardCurrentFocus(this);

            OfferReq req = new OfferReq();
            req.setUserlogname(resetModel.getUserlogname());
            req.setPass(resetModel.getUser_password());
            req.setVerifyingcode(verificationCode);
            req.setCompany(9);
            req.setAc(1);
            if (confirmMode == 1) {
                req.setAc_type(4);
            } else {
                req.setAc_type(1);
            }

            AppHelper.updateButtonsVisibility(false, payButtonText, payButtonLayout, resendLayout, payProgress, this);
            submitOffer(req);

        } catch (Exception ignored) {
        }

    }

    /**
     * Dispatches on view identity. In Firebase mode (smsMode 2), the pay button signs in with the
     * typed code and resend re-runs phone verification. Otherwise both go to the server through
     * verifyEnteredCode or resendCode.
     */
    @Override
    public void onClick(View view) {
        try {

            if (view == payButtonLayout) {
                if (smsMode == 2) {
                    String verificationCode = digitOneInput.getText().toString();

                    // Here any code longer than one character is accepted; the six-digit rule
                    // applies only in server mode.
                    if (verificationCode.length() > 1) {
                        signInWithCode(verificationId, verificationCode);
                    } else {
                        AppHelper.showToast(" الرجاء أدخال رمز التحقق ", 1);

                    }
                } else {
                    verifyEnteredCode();
                }
            } else if (view == resendLayout) {
                if (smsMode == 2) {
                    sendVerificationCode(resetModel.getDial_code() + resetModel.getPhone_num(), true);

                } else {
                    resendCode();
                }
            } else if (view == numberInfoButton) {
                AppHelper.showAlert(this, "تــنــبــيــة", preferences.getStringValue("body_info_not_my_number"));
            } else if (view == serialButton) {
                // Shows the device serial from SessionPrefs in a dialog. Its button dismisses the
                // dialog and copies the serial to the clipboard.
                final DialogBuilder dialog = new DialogBuilder(this);
                final String serialNumber = preferences.getSerialNumber();
                dialog.showTitledDialog("رقم الجهاز", serialNumber, " نسخ ", true, preferences.getStringValue("ICON_LIGHT"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            dialog.getDialog().dismiss();
                            AppHelper.showToast("تم النسخ الى الحافظة", 1);

                            // copy the device number to the clipboard
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("رقم الجهاز", serialNumber);
                            clipboard.setPrimaryClip(clip);

                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the views, then reads the extras: data (ResetPasswordModel), confirm (default 0),
     * confirm_sms (default 1) and from_login (default 0). resetModel is used immediately, so a
     * missing data extra lands in the catch, which shows the exception message and skips the rest
     * of setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_login_new);
        preferences = new SessionPrefs(getApplicationContext());
        try {
            auth = FirebaseAuth.getInstance();
            numberInfoButton = findViewById(R.id.btn_number_info);
            serialButton = findViewById(R.id.btn_sn);
            numberInfoButton.setOnClickListener(this);
            serialButton.setOnClickListener(this);
            numberInfoButton.setText(preferences.getStringValue("text_btn_not_my_number"));
            digitOneInput = findViewById(R.id.txt_num_one);
            digitTwoInput = findViewById(R.id.txt_num_two);
            digitThreeInput = findViewById(R.id.txt_num_three);
            digitFourInput = findViewById(R.id.txt_num_four);
            digitFiveInput = findViewById(R.id.txt_num_five);
            digitSixInput = findViewById(R.id.txt_num_six);
            codePhoneInput = findViewById(R.id.txt_code_phone);
            phoneInput = findViewById(R.id.txt_phone);
            countdownView = findViewById(R.id.txt_coundown);
            descView = findViewById(R.id.txt_desc);
            titleView = findViewById(R.id.txt_title);
            subTitleView = findViewById(R.id.txt_sub_title);
            phoneLayout = findViewById(R.id.lyl_phone);
            phoneImage = findViewById(R.id.img_phone);
            resendImage = findViewById(R.id.img_send_again);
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
            resultView = findViewById(R.id.txt_result);
            payButtonLayout.setOnClickListener(this);
            resendLayout.setOnClickListener(this);
            // Five of the six boxes are hidden, and the first one takes the full code.
            digitTwoInput.setVisibility(View.GONE);
            digitThreeInput.setVisibility(View.GONE);
            digitFourInput.setVisibility(View.GONE);
            digitFiveInput.setVisibility(View.GONE);
            digitSixInput.setVisibility(View.GONE);

            // Only the visible field gets a watcher, in mode 1.
            digitOneInput.addTextChangedListener(new CodeTextWatcher(1));
            final Intent mIntent = getIntent();

            resetModel = (ResetPasswordModel) mIntent.getSerializableExtra("data");
            descView.setText("أدخل الرمز المرسل أليك المكون من 6 أرقام .. ");
            confirmMode = mIntent.getIntExtra("confirm", 0);
            smsMode = mIntent.getIntExtra("confirm_sms", 1);
            fromLogin = mIntent.getIntExtra("from_login", 0);

            codePhoneInput.setText(resetModel.getDial_code());
            phoneInput.setText(resetModel.getPhone_num_short());


            // In Firebase mode the code field stays disabled until onCodeSent, and the SMS is
            // requested at once. In server mode the resend lock starts from the stored
            // sms_md_time_out value, in milliseconds.
            if (smsMode == 2) {
                digitOneInput.setEnabled(false);

                sendVerificationCode(resetModel.getDial_code() + resetModel.getPhone_num(), false);
            } else {
                countdownStart(fromLogin, preferences.getLong("sms_md_time_out"));
            }
        } catch (Exception e) {
            AppHelper.showToast("EX " + e.getMessage(), 1);
        }


    }

    /**
     * Signs out any Firebase user still signed in, so the phone sign-in on this screen starts
     * without a session.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Sign out any user that is still signed in.
        FirebaseAuth currentUser = FirebaseAuth.getInstance();
        if (currentUser.getCurrentUser() != null) {
            FirebaseAuth.getInstance().signOut();
        }


    }

    /**
     * Server-mode resend using ac=1, with ac_type 3 when confirmMode is 1 and 2 otherwise. The
     * spinner is shown and the resend listener removed, so repeated taps cannot queue more
     * requests. OfferCallback, or the catch in submitOffer, puts the listener back.
     */
    public void resendCode() {
        try {


            if (!AppUtils.isActivityValid(this)) {
                AppHelper.showToast(getString(R.string.no_internet), 1);
                return;
            }

            OfferReq req = new OfferReq();
            req.setUserlogname(resetModel.getUserlogname());
            req.setPass(resetModel.getUser_password());
            req.setCompany(9);
            req.setAc(1);
            if (confirmMode == 1) {
                req.setAc_type(3);
            } else {
                req.setAc_type(2);
            }
            resendProgress.setVisibility(View.VISIBLE);
            resendLayout.setOnClickListener(null);

            submitOffer(req);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Watches the code field. In mode 1 it hides the keyboard once exactly six characters are
     * present; the other callbacks only log or do nothing.
     */
    private class CodeTextWatcher implements TextWatcher {
        //java.util.Timer
        private final long delayMillis = 1000;
        private Timer idleTimer = new Timer();
        int mode = 0;

        public CodeTextWatcher(int mode_) {
            mode = mode_;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("Ok", "onTextChanged : length " + s.length() + " start : " + start + " before : " + before + " count : " + count);
            try {
                if (mode == 1) {
                    if (s.length() == 6) {
                        AppHelper.hideKeyboard(ConfirmLog.this);
                    }
                }
            } catch (Exception ignored) {
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("Ok", "beforeTextChanged : length " + s.length() + " start : " + start + " count : " + count + " after : " + after);

        }

        @Override
        public void afterTextChanged(final Editable s) {
        }

    }


}
