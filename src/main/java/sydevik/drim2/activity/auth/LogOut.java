/*
 * Signs the user out by wiping stored session data and WebView storage and resetting the Firebase
 * messaging token, then returns to the login screen after a fixed delay. onCreate calls clearData
 * at once. clearData records the current push token, clears local state, then chains deleteToken
 * and getToken, and each completion or failure path ends in goToLogIn. goToLogIn waits nine
 * seconds and compares the token recorded before logout with the one fetched afterwards, setting
 * ITS_REMOVE_FP when they differ. It then opens LoginActivity and closes this screen. The oldToken
 * and newToken fields carry the two tokens between these asynchronous steps.
 */
package sydevik.drim2.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebStorage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.session.AppSession;
import app.binding.LogOutBinding;
import app.api.ApiClient;
import app.api.CachedSession;

public class LogOut extends BaseActivity {

    LogOutBinding binding;
    SessionPrefs sessionPrefs;
    AppSession settings;
    LogOut activity = null;
    int type =0;
    String oldToken="";
    String newToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sessionPrefs = new SessionPrefs(LogOut.this);
        settings = new AppSession(LogOut.this);
        activity=this;
        // Hands the layout's loading indicator to the progressIndicator field inherited from
        // BaseActivity.
        progressIndicator=binding.loadingIndicator;
        binding.logOutText.setText("جاري تسجيل الخروج");
        // Falls back to 0 when the caller sends no "type" extra.
        type=getIntent().getIntExtra("type",this.type);
        clearData();

    }

    public void goToLogIn() {
        AppHelper.logMessage("Ok", " GoToLogIn   ");
        try {

            // The no-argument Handler binds to the calling thread's looper. The Task listeners
            // that call this method run on the main thread, so the nine-second redirect is posted
            // there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                    // a changed push token means the stored fingerprint login has to be dropped
                    if (!oldToken.equals(newToken)) {
                        // newToken stays null when deleteToken or getToken fails or clearData
                        // throws, and oldToken.equals(null) is false, so those paths also set the
                        // flag. With "" before and "" after, the tokens match and the flag keeps
                        // the false written in clearData.
                        sessionPrefs.saveBoolean("ITS_REMOVE_FP", true);
                    }
                    AppHelper.showToast("تم تسجيل الخروج",1);
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    overridePendingTransition(R.anim.open_next, R.anim.close_next);
                    startActivity(i);
                    finish();
                    } catch (Exception ex) {AppHelper.logMessage("Ok", "EX : GoToLogIn Inside : " + ex.getMessage());}
                }
            }, 9000);
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : GoToLogIn : " + ex.getMessage());
        }

    }


    public void clearData() {
        try {
            // The token is read before logoutUser and the session resets run, so goToLogIn can
            // compare it with the token issued afterwards. Null becomes "" so the later equals
            // call always has a receiver.
            oldToken=sessionPrefs.getToken();
            if (oldToken == null || oldToken.isEmpty()) {
                oldToken = "";
            }
            // Written as false first, so only the comparison in goToLogIn can turn it on.
            sessionPrefs.saveBoolean("ITS_REMOVE_FP", false);
            clearDataWeb();
            sessionPrefs.logoutUser(true);
            settings.setLoggedIn(false);
            settings.setSessionToken("");
            // Drops the static ApiClient and CachedSession instances held in this process.
            ApiClient.instance=null;
            CachedSession.instance=null;
            // With auto-init on, Firebase Messaging issues a fresh token after deleteToken, and
            // the getToken call below returns it.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            // Both listeners are added without an activity, so they still run when this screen is
            // stopped before the token calls complete.
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete( Task<Void> task) {
                            AppHelper.logMessage("Ok_tkn", "LogOut : deleteToken : " + task.isSuccessful());
                            if (task.isSuccessful()) {
                                sessionPrefs.setFrToken("");
                                // Clears the stored messaging token and writes 1 under
                                // LOGIN_CLEAR_FB once the delete has succeeded.
                                sessionPrefs.saveInt("LOGIN_CLEAR_FB", 1);
                                FirebaseMessaging.getInstance().getToken()
                                        .addOnCompleteListener(new OnCompleteListener<String>() {
                                            @Override
                                            public void onComplete( Task<String> task) {
                                                if (task.isSuccessful()) {
                                                    newToken = task.getResult();
                                                    // A null or empty result is stored as "", so a
                                                    // device that gets no token after logging out from
                                                    // one that had none still matches.
                                                    if (newToken == null || newToken.isEmpty()) {
                                                        newToken = "";
                                                    }
                                                    AppHelper.logMessage("Ok_tkn", "LogOut : getToken : " + task.getResult());
                                                }
                                                // Runs whether or not getToken succeeded; on failure
                                                // newToken keeps its previous value.
                                                goToLogIn();
                                            }
                                        });
                            } else {
                                goToLogIn();
                            }
                        }
                    });




        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : clearData : " + ex.getMessage());
            // A failure anywhere in the clearing steps still leads to the login screen.
            goToLogIn();
        }
    }




    public void clearDataWeb() {
        try {
            // deleteAllData clears the data that the WebView JavaScript storage APIs hold for
            // every origin.
            WebStorage.getInstance().deleteAllData();
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : clearDataWeb : " + ex.getMessage());
        }
    }

}
