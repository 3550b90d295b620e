/*
 * Screen where a logged-in user changes their account password. onCreate binds the form views.
 * When the launching intent has change_pass_type 1, it also shows a first-login prompt. A user who
 * is not logged in goes through a delayed logout instead. Tapping the pay button runs
 * validateAndSubmit, which stops at the first failed check and otherwise calls changePassword.
 * changePassword posts the passwords to the API and, on success, saves the new password to the
 * session, starts PriceService and opens MainActivity. The session field is set only in the
 * logged-in branch of onCreate, and every other method reads it.
 */
package sydevik.drim2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.services.PriceService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangePassword extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate only for a logged-in user, so validateAndSubmit, changePassword,
     * showFirstLoginDialog and fillUserLogName all rely on that branch having run.
     */
    private SessionPrefs session;
    ActionBar actionBar;
    private Toolbar toolbar;

    private EditText userLogNameText;
    TextInputLayout oldPasswordLayout;
    TextInputLayout newPasswordLayout;
    TextInputLayout newPasswordConfirmLayout;
    /**
     * Submit control: it is the only view whose click onClick acts on, and onCreate sets its label
     * to the save-password string.
     */
    FrameLayout payButtonLayout;
    /**
     * Registered with the click listener in onCreate, but onClick ignores it.
     */
    FrameLayout queryButtonLayout;
    TextView titleText;
    TextView payButtonText, queryButtonText;
    AVLoadingIndicatorView payProgress, queryProgress;
    TextView noteText;

    /**
     * Overwritten from the change_pass_type intent extra, keeping 0 when the extra is absent; the
     * value 1 triggers the first-login dialog.
     */
    int changePassType = 0; // 0 for normal changing pass


    @Override
    public void onClick(View v) {
        // Any exception thrown by validation or by starting the request is caught here and nothing
        // is shown.
        try {
            if (v == payButtonLayout) {
                validateAndSubmit();
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // In the else branch no views, listeners or session are set up, so the fields stay null
        // while the delayed logout runs.
        if (AppHelper.isLoggedIn()) {
            this.session = new SessionPrefs(getApplicationContext());
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();

            actionBar.setTitle("تغيير كلمة المرور");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            AppUtils.setNavigationBarColor(this, 0);


            titleText = findViewById(R.id.txt_title);
            noteText = findViewById(R.id.txt_note);
            userLogNameText = findViewById(R.id.txt_userlogname);
            oldPasswordLayout = findViewById(R.id.lyl_old_pass);
            newPasswordLayout = findViewById(R.id.lyl_new_pass);
            newPasswordConfirmLayout = findViewById(R.id.lyl_new_pass_two);
            payButtonLayout = findViewById(R.id.lyl_btn_pay);
            queryButtonLayout = findViewById(R.id.lyl_btn_query);

            payButtonText = findViewById(R.id.txt_btn_pay);
            payButtonText.setText(getString(R.string.lyt_chk_save_password_title));
            queryButtonText = findViewById(R.id.txt_btn_query);

            payProgress = findViewById(R.id.prog_btn_pay);
            queryProgress = findViewById(R.id.prog_btn_query);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");


            // Both layouts share this activity as listener, and onClick tells them apart by
            // reference.
            payButtonLayout.setOnClickListener(this);
            queryButtonLayout.setOnClickListener(this);

            // Reads the stored user through session, so it must come after session is created
            // above.
            fillUserLogName();
            changePassType = getIntent().getIntExtra("change_pass_type", changePassType);
            if (changePassType == 1) {
                showFirstLoginDialog();
            }

        } else {
            AppHelper.delayedLogout(this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes the screen with a custom transition; every other item goes
        // to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ChangePassword.this.finish();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the request map from the two passwords plus the session's serial number and the
     * stored user's first_log value. It then sends the request asynchronously through ApiClient
     * and handles the outcome in the callback.
     */
    public void changePassword(String oPass, String nPass) {

        try {
            Map<String, Object> data = new HashMap<>();
            data.put("new_pass", nPass);
            data.put("old_pass", oPass);
            data.put("SN", session.getSerialNumber());
            data.put("first_log", session.getUser().getFirst_log());


            // false puts the button into its busy state with payProgress. Each callback path that
            // runs while the activity is not finishing passes true to restore it.
            AppHelper.updateButtonsVisibility(false, payButtonText, payButtonLayout, null, payProgress, this);

            ApiClient.getApi().changePassword(data).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        // Skips all UI work once the activity is closing, since dialogs and views
                        // would belong to a finishing window.
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, null, payProgress, ChangePassword.this);
                            if (response.isSuccessful() && response.body() != null) {

                                // getRC() 1 is the success branch: it shows getRD() in a dialog
                                // and then updates local state.
                                if (response.body().getRC() == 1) {
                                    DialogHelper.showDialog(ChangePassword.this, response.body().getRD(), " تنبية ", 1);
                                    // Saves the new password and sets first_log to 0 in the stored
                                    // user, so later session reads see the changed account.
                                    User currentUser = session.getUser();
                                    currentUser.setUserpassword(nPass);
                                    currentUser.setFirst_log(0);
                                    session.saveUser(currentUser);
                                    Intent serviceIntent = new Intent(ChangePassword.this, PriceService.class);
                                    serviceIntent.setAction("ACTION_LOG_IN");
                                    // ContextCompat uses startForegroundService on newer platforms
                                    // and startService on older ones.
                                    ContextCompat.startForegroundService(ChangePassword.this, serviceIntent);
                                    // Navigation waits 1000 ms, so the success dialog stays up for
                                    // about a second. MainActivity then opens with
                                    // after_change_pass 1 and this screen finishes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent navigation = new Intent(ChangePassword.this, MainActivity.class);
                                            navigation.putExtra("after_change_pass", 1);
                                            startActivity(navigation);
                                            ChangePassword.this.finish();
                                        }
                                    }, 1000);

                                } else if (response.body().getRC() == 4400) {
                                    DialogHelper.showDialog(ChangePassword.this, " تنبية ", response.body().getRD(), 2);
                                    AppHelper.delayedLogout(ChangePassword.this);
                                } else {
                                    DialogHelper.showDialog(ChangePassword.this, " تنبية ", response.body().getRD(), 2);

                                }
                            } else {
                                // A non-successful HTTP response or an empty body lands here; only
                                // status 401 forces a logout.
                                if (response.code() == 401) {
                                    DialogHelper.showDialog(ChangePassword.this, " إشعار ", " يرجى إعادة التسجيل أولاً ثم المحاولة مرة أخرى", 2);
                                    AppHelper.delayedLogout(ChangePassword.this);
                                } else {
                                    DialogHelper.showDialog(ChangePassword.this, " فشل ", "يرجى المحاولة لاحقاً", 2);
                                }


                            }
                        }
                    } catch (Exception ex) {
                        // Any exception while handling the response restores the button, if still
                        // possible, and shows a generic failure dialog.
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, null, payProgress, ChangePassword.this);
                            DialogHelper.showDialog(ChangePassword.this, " فشل ", "يرجى المحاولة لاحقاً", 2);
                        } else {
                            DialogHelper.showDialog(ChangePassword.this, " فشل ", "يرجى المحاولة لاحقاً", 2);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    // Chooses between a no-internet message and a server-connection message by
                    // passing the Throwable's message to AppHelper.isNetworkError.
                    try {
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, null, payProgress, ChangePassword.this);
                            if (AppHelper.isNetworkError(t.getMessage())) {
                                DialogHelper.showDialog(ChangePassword.this, " فشل ", "" + getString(R.string.no_internet), 2);
                            } else {
                                DialogHelper.showDialog(ChangePassword.this, " فشل ", "فشل الإتصال بالسيرفر", 2);
                            }
                        } else {
                            // While finishing, a toast built from the application context is shown
                            // in place of a dialog.
                            AppHelper.showToast(App.getAppContext().getString(R.string.act_fail), 1);
                        }


                    } catch (Exception ex) {
                        AppHelper.showToast(" فشل الإتصال ", 1);

                    }

                }
            });
        } catch (Exception e) {
            AppHelper.showToast("EX : ChangePass ", 1);

        }
    }

    /**
     * Shows the server-provided first-login message stored in the session. It falls back to a
     * built-in text when the stored value is "-1" or shorter than 5 characters, so "abc" (length
     * 3) is replaced.
     */
    public void showFirstLoginDialog() {
        DialogBuilder dialog;
        String message = session.getStringValue("msg_change_pass_first_one");
        if (message.equals("-1") || message.length() < 5) {
            message = " تسجيل الدخول لأول مره , لذلك , يرجى تغيير كلمة مرور الحساب بكلمة مرور جديدة   ";
        }
        try {
            // dialog is assigned once before the listener is built, so the click handler can
            // dismiss the same instance.
            dialog = new DialogBuilder(this);
            dialog.showMessageDialog("تغيير كلمة المرور", message,
                    " موافق ", true, session.getStringValue("ICON_LIGHT"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialog.getDialog().dismiss();
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (Exception e) {
            AppHelper.showToast("فشل الاشعار : EX " +
                    "يرجى تغيير كلمة المرور بكلمة جديدة مكونة من حروف وارقام", 1);
        }
    }


    /**
     * Checks run in a fixed order: old password present, new present, confirmation present, match,
     * not equal to the user name, then length. The first failure sets an error on the affected
     * layout and returns. Each check that passes clears the errors it owns before moving on.
     */
    public void validateAndSubmit() {
        String newPass;
        String confirmPass;
        String userName;
        String oldPass = oldPasswordLayout.getEditText().getText().toString().trim();
        newPass = newPasswordLayout.getEditText().getText().toString().trim();
        userName = session.getUser().getUserlogname();
        // Unlike the other inputs, the confirmation is not trimmed. New "abcdefgh" with
        // confirmation "abcdefgh " therefore fails the match check.
        confirmPass = newPasswordConfirmLayout.getEditText().getText().toString();

        if (oldPass.equals("")) {

            oldPasswordLayout.setError("من فضلك ادخل كلمة المرور السابقة ");
            return;
        } else {
            oldPasswordLayout.setError("");
        }
        // newPass is already trimmed, so input made only of spaces counts as empty here.
        if (newPass.length() == 0) {
            newPasswordLayout.setError("من فضلك ادخل كلمة المرور الجديدة  ");
            return;
        } else {
            newPasswordLayout.setError("");
        }
        if (confirmPass.length() == 0) {
            newPasswordConfirmLayout.setError("من فضلك أعد كتابة كلمة المرور الجديدة  ");
            return;
        } else {
            newPasswordConfirmLayout.setError("");
        }
        if (!newPass.equals(confirmPass)) {
            newPasswordLayout.setError(" كلمة المرور غير متطابقة ");
            newPasswordConfirmLayout.setError(" كلمة المرور غير متطابقة ");
            return;

        } else {
            newPasswordLayout.setError("");
            newPasswordConfirmLayout.setError("");

        }
        // Case-sensitive comparison with the stored login name: "User1234" passes when the name is
        // "user1234".
        if (newPass.equals(userName)) {
            newPasswordLayout.setError("خطاَ كلمة المرور لايجب ان تكون مثل اسم المستخدم");
            newPasswordConfirmLayout.setError("خطاَ كلمة المرور لايجب ان تكون مثل اسم المستخدم");
            return;

        } else {
            newPasswordLayout.setError("");
            newPasswordConfirmLayout.setError("");
        }
        // Length is measured after trimming. "abcdefg" (7) is rejected, and "abcdefgh" (8) passes.
        if (newPass.length() <8) {
            newPasswordLayout.setError("طول كلمة المرور غير كافي اقل  طول 8 أرقام وحروف");
            newPasswordConfirmLayout.setError("طول كلمة المرور غير كافي اقل  طول 8 أرقام وحروف");
            return;
        } else {
            newPasswordLayout.setError("");
            newPasswordConfirmLayout.setError("");
        }
        newPasswordLayout.setError("");
        newPasswordConfirmLayout.setError("");
        newPasswordLayout.setError("");
        newPasswordConfirmLayout.setError("");
        oldPasswordLayout.setError("");
        // The keyboard is closed before the request starts, so the busy button is visible.
        BaseActivity.hideKeyboard(this);
        changePassword(oldPass, newPass);
    }

    /**
     * Puts the stored user's login name into the read-only display field; requires session to be
     * set.
     */
    private void fillUserLogName() {
        userLogNameText.setText(session.getUser().getUserlogname());
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
