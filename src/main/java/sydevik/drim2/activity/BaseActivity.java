/*
 * Base for the app's activities: attaches a locale-adjusted context and session prefs, applies the
 * saved language, and tells App when the screen goes to the foreground or background. onCreate
 * registers an inner receiver for connectivity changes and two app-defined actions, and onDestroy
 * unregisters it. The receiver passes connectivity as 1 or 0 with the previous connected flag, and
 * response broadcasts with their "status" extra, to the ConnectionListener that a subclass set.
 * For the notify action it shows a toast, then after three seconds counts the current user's
 * unviewed notifications and shows that count on notifyBadge.
 */
package sydevik.drim2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.List;
import java.util.Locale;

import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in attachBaseContext and built again in onCreate from the stored context.
     */
    public SessionPrefs prefs;
    /**
     * The raw base context given to attachBaseContext, not the locale-wrapped one passed on to
     * super.
     */
    public Context context;
    public List<OpsRep> opsReports;
    public List<OpsRep> pendingOpsReports;
    public List<OpsRep> cachedOpsReports;
    public AVLoadingIndicatorView progressIndicator;
    /**
     * Not assigned in this class; the receiver checks it for null before showing the unread count.
     */
    public TextView notifyBadge;
    /**
     * Receives connectivity and notification callbacks; null means those broadcasts are dropped
     * except for the notify toast.
     */
    public ConnectionListener connectionListener;
    /**
     * Holds the last result of the unread-count query run by the receiver.
     */
    private List<Notify> notifications;

    /**
     * Previous connectivity state, passed to the listener as oldStatus.
     */
    boolean connected = true;
    /**
     * Created with the activity so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    BaseActivity.ConnectivityReceiver receiver = new BaseActivity.ConnectivityReceiver();

    /**
     * connectivity is 1 for connected and 0 for none; in onNotification it is the intent's
     * "status" extra, 0 when absent.
     */
    public interface ConnectionListener {
        void onConnectionChanged(int connectivity, boolean oldStatus);

        void onNotification(Intent intent, int connectivity);
    }

    /**
     * Any failure is swallowed, including the case where no view has focus and getCurrentFocus
     * returns null.
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * The language code is lowercased, e.g. "AR" becomes the locale "ar", and written into the
     * resources configuration so strings resolve in that language.
     */
    private void applyLocale(String lang)
    {
        try {
            Resources resources = getResources();
            DisplayMetrics problem = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // setLocale exists from API 17; older versions set the public locale field directly.
            if(android.os.Build.VERSION.SDK_INT>=17){
                configuration.setLocale(new Locale(lang.toLowerCase()));
            }
            else{
                configuration.locale = new Locale(lang.toLowerCase());
            }
            resources.updateConfiguration(configuration, problem);
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Stores the raw context and prefs first, then hands super a context wrapped by
     * AppHelper.setAppLocale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        AppHelper.logMessage("Ok", getClass().getSimpleName() + " : attachBaseContext");

        try {
            this.context = newBase;
            prefs = new SessionPrefs(newBase);
            Context baseContext = AppHelper.setAppLocale(newBase, null);
            super.attachBaseContext(baseContext);
        } catch (Exception exc) {
            AppHelper.logMessage("Ok", getClass().getSimpleName() + " : EX attachBaseContext");
        }
    }

    @Override
    public void onAttachedToWindow() {
        AppHelper.logMessage("Ok", getClass().getSimpleName() + " : onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, outside the try, so the activity is always initialised.
        super.onCreate(savedInstanceState);
        try {
            // One filter covers the system connectivity broadcast and both app-defined actions
            // that ConnectivityReceiver tells apart.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Constants.responseAction);
            intentFilter.addAction(Constants.notifyAction);
            // From API 33, registering for non-system broadcasts needs an export flag;
            // RECEIVER_NOT_EXPORTED stops other apps from sending the two custom actions, while
            // system broadcasts still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
            prefs = new SessionPrefs(context);
            String languageStr = prefs.getStringValue("Lang_Name");
            // A missing value or "-1" falls back to "ar", which is saved back so later reads find
            // a stored language.
            if (languageStr == null || languageStr.equals("-1")) languageStr = "ar";
            prefs.saveString("Lang_Name", languageStr);
            applyLocale(languageStr);
            AppHelper.logMessage("Ok", getClass().getSimpleName() + " : onCreate");
            connected = true;
            App.setAppContext(getApplicationContext());
        } catch (Exception exc) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that was never registered throws, e.g. when onCreate failed
            // before registerReceiver; that exception is swallowed.
            unregisterReceiver(receiver);
        } catch (Exception exc) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as in the background each time any screen based on this class pauses.
        App.setAppInBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground when any screen based on this class resumes.
        App.setAppInForeground();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // The connectivity broadcast sets this extra to true when no network is
                    // available, which is reported as 0.
                    if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                        if (connectionListener != null) {
                            // The listener sees the old flag before it is overwritten, so it can
                            // compare states.
                            connectionListener.onConnectionChanged(0, connected);
                            connected = false;
                        }

                    } else {
                        if (connectionListener != null) {
                            connectionListener.onConnectionChanged(1, connected);
                            connected = false;
                        }
                    }

                } else if (Constants.responseAction.equals(intent.getAction())) {
                    if (connectionListener != null) {
                        // A missing "status" extra is passed as 0.
                        connectionListener.onNotification(intent, intent.getIntExtra("status", 0));
                    }

                } else if (Constants.notifyAction.equals(intent.getAction())) {
                    AppHelper.showToast("يوجد لديك إشعار جديد", Toast.LENGTH_LONG);

                    String LogName = prefs.getUser().getUserlogname();
                    // Binds to the two placeholders in the query: this user's log name and Viewed
                    // equal to "0". The array is final so the delayed Runnable can capture it.
                    final String[] LogNameArr = {LogName, "0"};
                    // Re-read the unread notification count after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the query if the activity began closing during the delay.
                            if (!isFinishing()) {
                                // count() yields a single row, so only element 0 is read.
                                notifications = DB_Notify.getNotify("SELECT count(Viewed) as count FROM TBLNotify WHERE  Log_Name=? and Viewed=?", LogNameArr);
                                if (notifications != null && notifications.size() > 0) {
                                    // A zero count leaves the badge as it was; it is never hidden
                                    // here.
                                    if (notifications.get(0).getCount() > 0) {
                                        if (notifyBadge != null) {
                                            notifyBadge.setVisibility(View.VISIBLE);
                                            notifyBadge.setText(String.valueOf(notifications.get(0).getCount()));

                                        }
                                    }
                                }
                            }

                        }
                    }, 3000);
                    // Listeners get notify broadcasts as well, with the same "status" handling as
                    // responses.
                    if (connectionListener != null) {
                        connectionListener.onNotification(intent, intent.getIntExtra("status", 0));
                    }
                }

            } catch (Exception e) {
            }
        }

        @Override
        public IBinder peekService(Context myContext, Intent service) {
            return super.peekService(myContext, service);
        }

    }

}
