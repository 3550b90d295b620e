/*
 * Lets a logged-in user change the account password. onCreate reads the optional arguments, and
 * onCreateView binds the form and fills in the login name from SessionPrefs. A tap on the save
 * button runs resetPassword, which checks the three password fields locally before changePassword
 * posts them along with the session serial number. On a success code the Retrofit callback stores
 * the new password in the saved user, restarts PriceService with a log-in action and goes back one
 * second later; session-expiry answers trigger a delayed logout. The session field is only set in
 * onCreateView's logged-in branch, and every later step reads it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.services.PriceService;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.device.AppUtils;
import app.payment.AlertDialogHelper;
import app.api.ApiClient;
import app.dialog.DialogHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends TabFragment for getBaseActivity. It is the click listener of both bottom buttons, but
 * onClick acts only on payButton.
 */
public class ChangePasswordFragment extends TabFragment implements View.OnClickListener {
    /**
     * Filled in onCreate from the param1 and param2 arguments of newInstanceWithParams. They stay
     * null when the fragment comes from newInstanceWithMessage.
     */
    private String firstArg;
    private String secondArg;
    /**
     * Shows the login name. resetPassword reads the name from the session, not from this field.
     */
    private EditText numInput;
    private EditText oldPassInput;
    private EditText newPassInput;
    private EditText confirmPassInput;
    private TextView resultText;
    private TextView noteText;
    /**
     * Set only through newInstanceWithMessage. When it is non-null, onCreateView shows its
     * password text in noteText and in a one-button dialog.
     */
    UserInfoMessage changeMessage = null ;
    /**
     * resetPassword reads the typed passwords through these layouts' getEditText and reports every
     * validation result with their setError.
     */
    TextInputLayout confirmPassLayout,newPassLayout,oldPassLayout;

    /**
     * Assigned in onAttach only when the host activity implements ChangePasswordHost, and cleared
     * in onDetach.
     */
    private ChangePasswordHost host;
    /**
     * Created in onCreateView only when logged in. fillUserName, resetPassword and changePassword
     * all rely on it being non-null.
     */
    private SessionPrefs session;
    androidx.appcompat.app.ActionBar actionBar;

     FrameLayout payButton;
     FrameLayout queryButton;
     TextView payButtonText;
     TextView queryButtonText;
     /**
      * Looked up on the activity's layout and hidden on entry. The request uses payProgress on the
      * button instead.
      */
     com.wang.avi.AVLoadingIndicatorView loadingIndicator;
     com.wang.avi.AVLoadingIndicatorView payProgress;
     com.wang.avi.AVLoadingIndicatorView queryProgress;
    /**
     * Set to 1 after the opening message dialog has been shown.
     */
    int  messageShown=0;

    public interface ChangePasswordHost {
    }

    /**
     * Stores the message under the key onCreate reads back. Passing null leaves changeMessage
     * null, which skips the note and the dialog.
     */
    public static ChangePasswordFragment newInstanceWithMessage(UserInfoMessage changeOpen) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable("_Change_Open", changeOpen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores two plain strings, so changeMessage stays null for a fragment built here.
     */
    public static ChangePasswordFragment newInstanceWithParams(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArg = getArguments().getString("param1");
            this.secondArg = getArguments().getString("param2");
            // getSerializable returns null for an absent key, so a bundle from either factory
            // passes here.
            changeMessage = (UserInfoMessage) getArguments().getSerializable( "_Change_Open");
        }
    }

    /**
     * Binds the form only when AppHelper reports a logged-in user and otherwise schedules a
     * logout. An exception anywhere is only logged and the inflated view is still returned, so a
     * partly bound form can appear.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        try {
            if (AppHelper.isLoggedIn()) {
                this.session = new SessionPrefs(getContext());
                this.actionBar = getBaseActivity().getSupportActionBar();
                this.actionBar.setTitle("تغيير كلمة المرور");
                AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);
                this.payButton = view.findViewById(R.id.lyl_btn_pay);
                this.queryButton = view.findViewById(R.id.lyl_btn_query);
                this.payButtonText = view.findViewById(R.id.txt_btn_pay);
                this.payButtonText.setText(getString(R.string.lyt_chk_save_password_title));
                this.queryButtonText = view.findViewById(R.id.txt_btn_query);
                this.payProgress = view.findViewById(R.id.prog_btn_pay);
                this.queryProgress = view.findViewById(R.id.prog_btn_query);
                this.payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
                this.queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
                this.payProgress.setIndicator("BallBeatIndicator");
                this.queryProgress.setIndicator("BallBeatIndicator");
                this.numInput = view.findViewById(R.id.txt_num);
                this.oldPassInput = view.findViewById(R.id.txt_old_pass);
                this.newPassInput = view.findViewById(R.id.txt_new_pass);
                this.confirmPassInput = view.findViewById(R.id.txt_new_pass_two);
                this.newPassLayout = view.findViewById(R.id.lyl_new_pass);
                this.confirmPassLayout = view.findViewById(R.id.lyl_new_pass_two);
                this.oldPassLayout = view.findViewById(R.id.lyl_old_pass);
                this.noteText = view.findViewById(R.id.txt_note);
                this.resultText = view.findViewById(R.id.txt_result);
                this.payButton.setOnClickListener(this);
                this.queryButton.setOnClickListener(this);
                // Found through the activity, not this view, so the host layout must contain
                // prgLoading. If it is missing, the NullPointerException at setVisibility ends in
                // the catch below.
                this.loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) getActivity().findViewById(R.id.prgLoading);

                this.loadingIndicator.setVisibility(View.GONE);
                if (changeMessage != null) {
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(changeMessage.getMsg_pass());

                    AppHelper.showOneButtonDialog(getBaseActivity(),"تنبية",changeMessage.getMsg_pass(),"حسناً",1, new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                    messageShown=1;


                }
                // Must run after the session is created above, because it reads the saved user
                // from it.
                fillUserName();
            } else {
                AppHelper.delayedLogout(getBaseActivity());
            }
        } catch (Exception e) {
            AppHelper.logError("Ex : onCreateView ", 1);
        }
        return view;
    }

    private void fillUserName() {
        numInput.setText(session.getUser().getUserlogname());
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional: a context that does not implement the interface leaves host null.
        if (context instanceof ChangePasswordHost) {
            this.host = (ChangePasswordHost) context;
        }
    }

    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    /**
     * Compares views by identity, so a tap on queryButton does nothing. resetPassword catches its
     * own exceptions.
     */
    public void onClick(View view) {
        try {
            if (this.payButton == view) {
                resetPassword();
            }
        } catch (Exception e) {
            AppHelper.logError("Ex : onClickListener " + e.getMessage(), 1);
        }
    }

    /**
     * Checks in a fixed order: old password present, new present, confirmation present, new equals
     * confirmation, new differs from the login name, new at least 8 characters. The first failure
     * sets its error and returns. Each passed check clears its errors, so a stale message from an
     * earlier attempt goes away.
     */
    public void resetPassword() {
        try {
            // Taken from the saved user, so an edit to numInput does not change the name compared
            // against below.
            String num = session.getUser().getUserlogname();
            String oldPass = oldPassLayout.getEditText().getText().toString();
            String newPass = newPassLayout.getEditText().getText().toString();
            String confirmPass = confirmPassLayout.getEditText().getText().toString();

            // Values are not trimmed, so input made only of spaces passes the presence checks.
            if (oldPass.equals("")) {
                oldPassLayout.setError("من فضلك ادخل كلمة المرور السابقة ");
                return;
            } else
                oldPassLayout.setError("");
            if (newPass.length() == 0) {
                newPassLayout.setError("من فضلك ادخل كلمة المرور الجديدة  ");
                return;
            } else
                newPassLayout.setError("");
            if (confirmPass.length() == 0) {
                confirmPassLayout.setError("من فضلك أعد كتابة كلمة المرور الجديدة  ");
                return;
            } else
                confirmPassLayout.setError("");

            // A mismatch is shown on both new-password fields.
            if (!newPass.equals(confirmPass)) {
                newPassLayout.setError(" كلمة المرور غير متطابقة ");
                confirmPassLayout.setError(" كلمة المرور غير متطابقة ");
                return;
            } else {
                newPassLayout.setError("");
                confirmPassLayout.setError("");
            }

            // Exact, case-sensitive comparison. For the name user01, the password User0123 passes
            // this check.
            if (newPass.equals(num)) {
                newPassLayout.setError("خطاَ كلمة المرور لايجب ان تكون مثل اسم المستخدم");
                confirmPassLayout.setError("خطاَ كلمة المرور لايجب ان تكون مثل اسم المستخدم");
                return;
            } else {
                newPassLayout.setError("");
                confirmPassLayout.setError("");
            }


            // Only the character count is tested. aaaaaaaa (8 characters) passes and abc1234 (7)
            // fails.
            if (newPass.length() < 8) {
                newPassLayout.setError("طول كلمة المرور غير كافي اقل  طول 8 أرقام وحروف");
                confirmPassLayout.setError("طول كلمة المرور غير كافي اقل  طول 8 أرقام وحروف");
                return;
            } else {
                newPassLayout.setError("");
                confirmPassLayout.setError("");
            }

            AppHelper.hideKeyboardCurrentFocus(getActivity());
            changePassword(oldPass, newPass);
        } catch (Exception e) {
            AppHelper.logError("Ex : Reset_Pass " + e.getMessage(), 1);
        }
    }

    /**
     * Builds the request map, puts the save button in its busy state and enqueues the call
     * asynchronously. newPass is final because the callback stores it in the saved user.
     */
    public void changePassword(String oldPass, final String newPass) {
        Map<String, Object> params = new HashMap();
        params.put("new_pass", newPass);
        params.put("old_pass", oldPass);
        params.put("SN", this.session.getSerialNumber());
        // first_log is copied from the saved user.
        params.put("first_log", this.session.getUser().getFirst_log());
        // Every branch below that runs while the fragment is attached restores the button with
        // true.
        AppHelper.updateButtonsVisibility(false, this.payButtonText, this.payButton, null, this.payProgress, this);
        ApiClient.getApi().changePassword(params).enqueue(new Callback<ResponseBase>() {
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    // When the fragment reports itself detached, a response is ignored without any
                    // UI update.
                    if (!ChangePasswordFragment.this.isDetached()) {
                        AppHelper.updateButtonsVisibility(true, ChangePasswordFragment.this.payButtonText, ChangePasswordFragment.this.payButton, null, ChangePasswordFragment.this.payProgress, ChangePasswordFragment.this);
                        if (response.isSuccessful() && response.body() != null) {
                            // RC 1 and 2 are both treated as success.
                            if (response.body().getRC() == 1 || response.body().getRC() == 2) {
                                DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), response.body().getRD(), " تنبية ", 1);
                                // The saved user gets the new password so that later logins,
                                // including the service's, use it.
                                User user = ChangePasswordFragment.this.session.getUser();
                                user.setUserpassword(newPass);
                                ChangePasswordFragment.this.session.saveUser(user);
                                // Restart the price service so it logs in with the new password
                                Intent intent = new Intent(App.getAppContext(), PriceService.class);
                                intent.setAction("ACTION_LOG_IN");
                                ContextCompat.startForegroundService(App.getAppContext(), intent);
                                // After 1000 ms it goes back only if the fragment is still added,
                                // since the user may have left during the delay.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (ChangePasswordFragment.this.isAdded()) {
                                            ChangePasswordFragment.this.getBaseActivity().onBackPressed();
                                        }
                                    }
                                }, 1000);
                                // Runs right away, before the delayed back navigation.
                                AppHelper.setHtmlText(ChangePasswordFragment.this.resultText, response.body().getRD());
                            } else if (response.body().getRC() == 4400) {
                                DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " تنبية ", response.body().getRD(), 2);
                                AppHelper.delayedLogout(ChangePasswordFragment.this.getBaseActivity());
                            } else {
                                DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " تنبية ", response.body().getRD(), 2);
                                AppHelper.setHtmlText(ChangePasswordFragment.this.resultText, response.body().getRD());
                            }
                        } else if (response.code() == 401) {
                            DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " إشعار ", " يرجى إعادة التسجيل أولاً ثم المحاولة مرة أخرى", 2);
                            AppHelper.delayedLogout(ChangePasswordFragment.this.getBaseActivity());
                        } else {
                            DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " فشل ", "يرجى المحاولة لاحقاً", 2);
                        }
                    }
                } catch (Exception e) {
                    if (!ChangePasswordFragment.this.isDetached()) {
                        AppHelper.updateButtonsVisibility(true, ChangePasswordFragment.this.payButtonText, ChangePasswordFragment.this.payButton, null, ChangePasswordFragment.this.payProgress, ChangePasswordFragment.this);
                        DialogHelper.show(AppHelper.asAppCompatActivity(ChangePasswordFragment.this.getActivity()), " فشل ", "يرجى المحاولة لاحقاً", 2);
                    } else {
                        DialogHelper.show(AppHelper.asAppCompatActivity(ChangePasswordFragment.this.getActivity()), " فشل ", "يرجى المحاولة لاحقاً", 2);
                    }
                }
            }

            // Chooses the no-internet text when AppHelper classifies the throwable's message as a
            // network error, and a server-connection text otherwise. A detached fragment gets a
            // toast instead of a dialog.
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                try {
                    if (!ChangePasswordFragment.this.isDetached()) {
                        AppHelper.updateButtonsVisibility(true, ChangePasswordFragment.this.payButtonText, ChangePasswordFragment.this.payButton, null, ChangePasswordFragment.this.payProgress, ChangePasswordFragment.this);
                        if (AppHelper.isNetworkError(t.getMessage())) {
                            DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " فشل ", ChangePasswordFragment.this.getString(R.string.no_internet), 2);
                        } else {
                            DialogHelper.show(ChangePasswordFragment.this.getBaseActivity(), " فشل ", "فشل الإتصال بالسيرفر", 2);
                        }
                    } else {
                        AppHelper.showToast(App.getAppContext().getString(R.string.act_fail), 1);
                    }
                } catch (Exception e) {
                    AppHelper.showToast(" فشل الإتصال ", 1);
                }
            }
        });
    }
}
