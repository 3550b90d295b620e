/*
 * Static utilities whose only shared state is one Random; everything else is passed in or read
 * again on each call. Many methods are aliases that forward to one real implementation, so
 * changing that method changes every alias. Toasts go to showToast, keyboard hiding to
 * BaseActivity.hideKeyboard, alerts to showOneButtonDialog, number text to formatNumber and
 * failure messages to isNetworkError. Context comes from the caller or from App.getAppContext(),
 * and session values come from a fresh SessionPrefs each time. showToast and delayedLogout post to
 * the main looper; the view and dialog helpers work on views directly and so must run on the main
 * thread.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.export.ReportExporter;
import app.payment.AlertDialogHelper;
import app.payment.DialogFactory;
import report.export.PdfExporter;
import app.session.AppSession;
import sydevik.drim2.MainActivity;
import sydevik.drim2.dummy.Passcode_log;
import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.activity.reports.New.AllTransactionsNew;
import sydevik.drim2.app.App;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.UpdateConfig;
import sydevik.drim2.model_data.report.ReportViewModel;
import sydevik.drim2.services.Workers.UrlWorkerOne;

/**
 * Static helpers shared by the screens, services and data classes: toasts and logging, number
 * checks, URLs, folders and system screens.
 */
public class AppHelper {
    /**
     * The single generator behind randomInt; java.util.Random may be used from several threads at
     * once.
     */
    private static final Random random = new Random();

    /**
     * Shows a toast from any thread; it is posted to the main looper.
     */
    public static void showToast(final String msg, final int duration) {
        final Context context = App.getAppContext();
        // Returns quietly when the app context is not set yet or msg is null.
        if (context == null || msg == null) return;
        // Posting lets worker threads call this, because a Toast must be made and shown on a
        // looper thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
    }

    /**
     * Reports an error caught by the caller.
     */
    public static void logError(String msg, int duration) {
        // String.valueOf turns a null msg into "null", because Log rejects a null message.
        Log.e("Ok", String.valueOf(msg));
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Null throws at trim and is caught, so it gives false. " 12" gives true, while "1.5" or a
     * value outside the int range gives false.
     */
    public static boolean isIntegerNumber(String value) {
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Also accepts the other forms Double.parseDouble allows, such as "1e3", "NaN" and "Infinity".
     * Null gives false.
     */
    public static boolean isDecimalNumber(String value) {
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int randomInt() {
        // The range is 0 up to but not including Integer.MAX_VALUE, so the result is never
        // negative.
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * The version code of the installed app, or 0 when the package manager can't tell.
     */
    public static int getCurrentVersionCode() {
        // Any failure, a null app context included, gives 0. checkUpdate then treats any positive
        // configured code as newer.
        try {
            Context context = App.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The device id sent in the ClientId header: the stored CLIENTID, else the stored serial.
     */
    public static String getClientId(SessionPrefs settings) {
        String clientId = settings.getStringValue("CLIENTID");
        // "-1" is read as unset, the same marker setAppLocale checks, so that value also falls
        // back to the serial.
        if (clientId == null || clientId.equals("-1")) clientId = settings.getSerialNumber();
        // Never null: when the serial is also missing, the result is an empty string.
        return clientId == null ? "" : clientId;
    }

    public static String stripLeadingSlash(String url) {
        // Only one slash is removed, so "//a" becomes "/a". Null is returned unchanged.
        return url != null && url.startsWith("/") ? url.substring(1) : url;
    }

    /**
     * An absolute URL as it is, a relative one joined to the stored base URL (UrlHelper.resolveUrl);
     * every caller passes that same base as baseUrl.
     */
    public static String correctUrl(String baseUrl, String url) {
        return UrlHelper.getInstance().resolveUrl(url);
    }

    public static void openWebPage(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context start the viewer. Any failure, such as no app
            // handling the URL, is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            logError("openWebPage : " + e.getMessage(), 1);
        }
    }

    public static void openAppSettings(Activity activity) {
        // The system page for this package, where the user can change its permissions and
        // settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * A folder under the app's private files, created when missing.
     */
    public static File getInternalFolder(String name) {
        File folder = new File(App.getAppContext().getFilesDir(), name);
        // mkdirs also creates missing parent folders, so name may hold a path such as "a/b".
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /**
     * The transition images fade in with when Glide loads them.
     */
    public static DrawableTransitionOptions createTheImageSize2() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static void showMessage(String msg, int duration) {
        showToast(msg, duration);
    }

    public static void showErrorToast(String msg, int duration) {
        showToast(msg, duration);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    // ------------------------------------------------------------------ activities and fragments

    /**
     * Every screen is an AppCompatActivity, so the host of a fragment is used as one.
     */
    public static AppCompatActivity asAppCompatActivity(Activity activity) {
        // An unchecked cast: a host that is not an AppCompatActivity throws ClassCastException
        // here.
        return (AppCompatActivity) activity;
    }

    public static AppCompatActivity getActivityContext(Activity activity) {
        return asAppCompatActivity(activity);
    }

    /**
     * Throws ClassCastException for an activity that does not extend BaseActivity.
     */
    public static BaseActivity toBaseActivity(Activity activity) {
        return (BaseActivity) activity;
    }

    /**
     * Shows the fragment in MainActivity's content container.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag, boolean addToBackStack) {
        // Whatever fragment is in content_frame is removed. An activity without that container
        // fails when the transaction runs.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag);
        // The tag is also the back-stack entry name, so popBackStack(tag, ...) can return to this
        // point.
        if (addToBackStack) transaction.addToBackStack(tag);
        // commit, not commitAllowingStateLoss, so calling this after onSaveInstanceState throws
        // IllegalStateException.
        transaction.commit();
    }

    /**
     * Logs out (see logout) after a short delay, so a message shown just before can be read.
     */
    public static void delayedLogout(AppCompatActivity activity) {
        // Runs two seconds later on the main looper; the activity stays referenced until then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> logout(activity), 2000);
    }

    /**
     * Clears the user from the session (keeping the server URL and the device settings) and opens
     * the login screen as a new task.
     */
    public static void logout(Activity activity) {
        // The session is cleared before the login screen starts, so that screen already sees the
        // user as logged out.
        new SessionPrefs(App.getAppContext()).logoutUser(true);
        Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every existing screen, so back cannot return into the
        // logged-in app. NEW_TASK is also needed when starting from the app context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        (activity != null ? activity : App.getAppContext()).startActivity(intent);
    }

    public static boolean isLoggedIn() {
        // A new SessionPrefs is read on each call, so the result reflects a logout done just
        // before.
        return new SessionPrefs(App.getAppContext()).isLoggedIn();
    }

    public static boolean isFragmentResumed(Fragment fragment) {
        return fragment.isAdded() && fragment.isResumed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        // Null counts as finishing, so callers can pass an activity that may already be gone.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Opens the screen after the splash: MainActivity when a user is logged in, else the login
     * screen. code is the caller's route kind (always 4) and selects nothing more.
     */
    public static void routeToStartScreen(Activity activity, int code) {
        // Logged out goes to LoginActivity; logged in with a passcode enabled goes to
        // Passcode_log; any other case goes to MainActivity.
        Class<?> next = !isLoggedIn() ? LoginActivity.class
                : new AppSession(activity).isPasscodeEnabled() ? Passcode_log.class : MainActivity.class;
        activity.startActivity(new Intent(activity, next));
        // Finishing the caller keeps back from returning to it.
        activity.finish();
    }

    /**
     * Called when no server URL is stored: fetches it in the background with UrlWorkerOne (the
     * splash's worker). code is the caller's request kind (always 3) and selects nothing more.
     */
    public static void requestBaseUrl(Activity activity, int code) {
        // This uses enqueue, not unique work, so each call adds another request. The "url_work"
        // tag lets them be observed or cancelled together.
        WorkManager.getInstance(activity).enqueue(new OneTimeWorkRequest.Builder(UrlWorkerOne.class).addTag("url_work").build());
    }

    public static void applyTheme(Activity activity, int code) {
        // Only forwards to requestBaseUrl, which enqueues the URL worker.
        requestBaseUrl(activity, code);
    }

    public static void openAllTransactions(Activity activity) {
        Intent intent = new Intent(activity, AllTransactionsNew.class);
        // The report settings come from ReportViewModel's static method and are passed as the
        // "data" extra.
        intent.putExtra("data", ReportViewModel.GetAllTransReportSetting());
        activity.startActivity(intent);
    }

    /**
     * Opens the file with the app that views its kind ("EXCEL" for a spreadsheet).
     */
    public static void openFile(Context context, File file, String kind) {
        try {
            // A file outside the provider's configured paths throws here. That case, like a
            // missing viewer, ends in the toast below.
            Uri uri = FileProvider.getUriForFile(context, Constants.fileProviderAuthority, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "EXCEL".equals(kind) ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "*/*");
            // The read grant lets the viewer open the content URI, and NEW_TASK allows a
            // non-activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            showToast("لايوجد تطبيق لفتح الملف", Toast.LENGTH_LONG);
        }
    }

    // ------------------------------------------------------------------ keyboard and views

    public static void hideKeyboard(Activity activity) {
        // All four hide variants end here. BaseActivity.hideKeyboard takes an AppCompatActivity,
        // hence the cast.
        BaseActivity.hideKeyboard(asAppCompatActivity(activity));
    }

    public static void hideKeyboardCurrentFocus(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboardCurrentFocus(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus is requested first, because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // is a request the system may ignore, for example with a hardware keyboard.
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void setMaxLength(TextView view, int max) {
        // Replaces any filters already set on the view rather than adding to them.
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public static void setHtmlText(TextView view, String html) {
        // Legacy mode separates block elements with blank lines. A null html gives empty text
        // instead of throwing.
        view.setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        try {
            // Any failure, such as an unknown colour id, is ignored, and the bar keeps its colour.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        } catch (Exception ignored) {
        }
    }

    /**
     * The stored balance as the action bar's subtitle, e.g. "رصيدي : 1,250.5".
     */
    public static void setBalanceActionBarTitle(AppCompatActivity activity, ActionBar actionBar) {
        actionBar.setSubtitle(balanceText(activity));
    }

    public static void setBalanceSubtitle(AppCompatActivity activity, TextView view) {
        view.setText(balanceText(activity));
    }

    private static String balanceText(Context context) {
        // The balance is read from SessionPrefs on each call, so it shows the last saved value.
        // getUser() must not return null.
        return context.getString(R.string.my_balance) + " : " + formatAmount(new SessionPrefs(context).getUser().getBalance());
    }

    /**
     * Switches a pay or query button between waiting and ready. While waiting the button (and the
     * other button, when given) lose their click listener, the label hides and the progress shows.
     */
    public static void updateButtonsVisibility(boolean enabled, TextView label, View button, View otherButton,
                                               View progress, View.OnClickListener listener) {
        // The listener is removed rather than the button disabled, so a second tap does nothing
        // while a request runs. The same listener goes back on both buttons when ready.
        button.setOnClickListener(enabled ? listener : null);
        if (otherButton != null) otherButton.setOnClickListener(enabled ? listener : null);
        // INVISIBLE rather than GONE keeps the label's space, so the button does not change size
        // while the progress shows.
        label.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        progress.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public static void setButtonEnabled(boolean enabled, TextView label, View button, View otherButton,
                                        View progress, View.OnClickListener listener) {
        updateButtonsVisibility(enabled, label, button, otherButton, progress, listener);
    }

    public static void scrollToEnd(HorizontalScrollView view) {
        // post waits for layout, so the content width is known before scrolling to the right edge.
        view.post(() -> view.fullScroll(View.FOCUS_RIGHT));
    }

    public static void scrollToEndDelayed(HorizontalScrollView view, int delayMs) {
        view.postDelayed(() -> view.fullScroll(View.FOCUS_RIGHT), delayMs);
    }

    /**
     * Scrolls so the checked button sits in the middle of the scroll view.
     */
    public static void scrollToCheckedButton(Context context, View button, HorizontalScrollView scrollView) {
        // The target x is the button's left minus half the free space. Example: view 400, button
        // 100 wide at left 700 gives 700 - 150 = 550. Out-of-range values are clamped by the
        // scroll view.
        scrollView.post(() -> scrollView.smoothScrollTo(button.getLeft() - (scrollView.getWidth() - button.getWidth()) / 2, 0));
    }

    /**
     * Adds a search box to the options menu and returns it; the report screens then look up their
     * other items (action_filter, spinner, action_record) in the same menu.
     */
    public static SearchView createSearchMenu(AppCompatActivity activity, Menu menu) {
        SearchView searchView = new SearchView(activity);
        // Without MAX_VALUE, the expanded box stops at the widget's default maximum width instead
        // of filling the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // COLLAPSE_ACTION_VIEW shows an icon that expands into the search box when tapped.
        menu.add(Menu.NONE, R.id.action_search, Menu.NONE, "بحث").setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return searchView;
    }

    public static SearchView createSearchMenu_static(AppCompatActivity activity, Menu menu) {
        return createSearchMenu(activity, menu);
    }

    public static void showTapTarget(AppCompatActivity activity, View target, Drawable icon, String title, String description,
                                     TapTargetView.Listener listener) {
        // Draws the highlight over the activity's window; taps are reported to listener.
        TapTargetView.showFor(activity, TapTarget.forView(target, title, description).icon(icon), listener);
    }

    /**
     * A spinning drawable for Glide's placeholder and error images.
     */
    public static Drawable createLoadingIndicator() {
        CircularProgressDrawable drawable = new CircularProgressDrawable(App.getAppContext());
        // Stroke width and radius are in pixels, so the spinner's size does not follow screen
        // density.
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        // start() begins the spin; without it the drawable stays a still arc.
        drawable.start();
        return drawable;
    }

    // ------------------------------------------------------------------ dialogs and pickers

    public static void showAlert(AppCompatActivity activity, String title, String msg) {
        // The short form always uses the error style and no listener.
        showOneButtonDialog(activity, title, msg, "حسنا", AlertDialogHelper.ERROR, null);
    }

    public static void showAlert(AppCompatActivity activity, String title, String msg, String button, int type,
                                 AlertDialogHelper.DialogClickListener listener) {
        showOneButtonDialog(activity, title, msg, button, type, listener);
    }

    public static void showResultDialog(AppCompatActivity activity, String title, String msg, String button, int type,
                                        AlertDialogHelper.DialogClickListener listener) {
        showOneButtonDialog(activity, title, msg, button, type, listener);
    }

    /**
     * One-button alert: type 1 success, 2 error, anything else the neutral icon. Returns the shown
     * dialog, or null when the activity is finishing or the dialog could not be shown.
     */
    public static AlertDialogHelper showOneButtonDialog(AppCompatActivity activity, String title, String msg, String button, int type,
                                                        AlertDialogHelper.DialogClickListener listener) {
        // Checked first, so no fragment is made for a screen that is going away.
        if (isActivityFinishing(activity)) return null;
        // Success and error use DialogFactory's presets; any other type is built directly with
        // colorPrimary.
        AlertDialogHelper dialog = type == AlertDialogHelper.SUCCESSS ? DialogFactory.showSuccessDialog(title, msg, button, listener)
                : type == AlertDialogHelper.ERROR ? DialogFactory.showErrorDialog(title, msg, button, listener)
                : AlertDialogHelper.newInstance(title, msg, button, type, R.color.colorPrimary, listener);
        try {
            // show commits a transaction, which throws IllegalStateException once the activity has
            // saved its state. That case returns null instead of crashing.
            dialog.show(activity.getSupportFragmentManager(), "OneButtonDialog");
            return dialog;
        } catch (IllegalStateException e) {
            logError("showOneButtonDialog : " + e.getMessage(), 1);
            return null;
        }
    }

    /**
     * Offers the update stored by the last public-data response (pref "update_config_app").
     */
    public static void checkForUpdate(boolean force, Activity activity) {
        // A fresh SessionPrefs is read, so the config saved most recently is used.
        checkUpdate(force, activity, new SessionPrefs(activity).getUpdateConfig("update_config_app"));
    }

    public static void showStatusDialog(boolean force, Activity activity) {
        checkForUpdate(force, activity);
    }

    /**
     * Shows the update dialog when the configured version is newer than the installed one (always
     * when force). Its button opens the update link (the Play Store page when none is set); a forced
     * update also closes the screen.
     */
    public static void checkUpdate(boolean force, Activity activity, UpdateConfig config) {
        // Not forced: the dialog shows only when the configured code is strictly greater, so 42
        // against an installed 41 shows it and 41 against 41 does not. A null config never shows
        // it.
        if (config == null || (!force && config.getCurrent_ver_code() <= getCurrentVersionCode())) return;
        String link = config.getUrl_Update();
        String url = link != null && link.length() > 0 ? link : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Type 3 is neither success nor error, so the neutral style is used.
        showOneButtonDialog(asAppCompatActivity(activity), config.getTitle(), config.getSub_title(), "تحديث", 3, () -> {
            openWebPage(activity, url);
            // The screen closes only when the config marks the update forced (1). The force
            // argument only decides whether the dialog appears.
            if (config.getIsForced() == 1) activity.finish();
        });
    }

    /**
     * Opens a date picker on target's date (yyyy-MM-dd) or today; limitToToday bars later dates.
     */
    public static DatePickerDialog showDatePickerDialog(AppCompatActivity activity, TextView target, boolean limitToToday,
                                                        String title, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Empty or malformed text throws here, and the exception is swallowed, which leaves
            // today's date.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(target.getText().toString()));
        } catch (Exception ignored) {
        }
        DatePickerDialog dialog = DatePickerDialog.newInstance(listener, calendar);
        // The current moment is the maximum, so today itself can still be picked.
        if (limitToToday) dialog.setMaxDate(Calendar.getInstance());
        dialog.setTitle(title);
        // Month and day names are shown in Arabic whatever the app language is.
        dialog.setLocale(new Locale("ar"));
        // Every picker uses the same tag, so a second call shows another picker rather than
        // replacing the first.
        dialog.show(activity.getSupportFragmentManager(), "Datepickerdialog");
        return dialog;
    }

    /**
     * As showDatePickerDialog, writing the picked date into target as yyyy-MM-dd.
     */
    public static DatePickerDialog showDatePickerWithSync(AppCompatActivity activity, TextView target, boolean limitToToday, String title) {
        // The listener receives year, a 0-based month and the day, which pickedDate formats.
        return showDatePickerDialog(activity, target, limitToToday, title,
                (view, year, month, day) -> target.setText(pickedDate(year, month, day)));
    }

    /**
     * Picks a date (yyyy-MM-dd) into the field's edit text.
     */
    public static void showSingleDateTimePicker(Context context, TextInputLayout field) {
        Calendar today = Calendar.getInstance();
        // This is the framework picker opened on today. The field must contain an EditText, or the
        // callback throws NullPointerException.
        new android.app.DatePickerDialog(context, (view, year, month, day) -> field.getEditText().setText(pickedDate(year, month, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A day picked in a date picker (month from 0) as yyyy-MM-dd. */
    private static String pickedDate(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        // set keeps the current time of day, but only the date part is formatted.
        picked.set(year, month, day);
        // Locale.US keeps Latin digits, so the text parses back in showDatePickerDialog whatever
        // the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.getTime());
    }

    /**
     * Writes the rows to a new .xlsx file in the report folder; ReportExporter hides progress and
     * offers to open the file when done. format is always 1 (Excel).
     */
    public static void exportReport(AppCompatActivity activity, List<IReport> rows, String from, String to, String title,
                                    int reportType, int format, View progress) {
        // Made visible before the work starts; the same view is handed to ReportExporter.
        progress.setVisibility(View.VISIBLE);
        // The output file is resolved from the title alone.
        File file = PdfExporter.resolveXlsxFile(null, title);
        // The instance is not stored, so anything it does must be started from its constructor.
        new ReportExporter(activity, rows, file, from, to, title, reportType, progress);
    }

    // ------------------------------------------------------------------ numbers and text

    /**
     * Grouped, at most two decimals, Latin digits: 1234.5 gives "1,234.5".
     */
    public static String formatNumber(double value) {
        // A new formatter is made on each call, because DecimalFormat cannot be shared across
        // threads. Rounding is HALF_EVEN, so 0.125 gives "0.12".
        return new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    /**
     * A text that is not a number comes back unchanged.
     */
    public static String formatNumber(String value) {
        try {
            // Null or non-numeric text reaches the catch and is returned as given, null included.
            return formatNumber(Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    public static String formatAmount(String value) {
        return formatNumber(value);
    }

    public static String formatAmount(double value) {
        return formatNumber(value);
    }

    public static double roundToTwoDecimals(double value) {
        // Math.round works on the scaled double, so binary error can show. For example, 1.005 *
        // 100 is 100.49999999999999, so 1.005 gives 1.0.
        return Math.round(value * 100) / 100.0;
    }

    public static double multiplyRounded(double quantity, double unitPrice) {
        // Only the product is rounded, not the inputs: 2.5 × 1.333 = 3.3325 gives 3.33.
        return roundToTwoDecimals(quantity * unitPrice);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True when the text contains any digit.
     */
    public static boolean isNumeric(String value) {
        // "abc1" gives true, while "" and null give false.
        return value != null && value.chars().anyMatch(Character::isDigit);
    }

    public static int safeSize(List<?> list) {
        // Null counts as an empty list.
        return list == null ? 0 : list.size();
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was, in Arabic, e.g. "5 دقيقة"; text that is not
     * such a time comes back unchanged.
     */
    public static String timeAgo(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
            // Whole minutes elapsed, truncated. A future time gives a negative count and so takes
            // the first branch.
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1) return "لحظات";
            if (minutes < 60) return minutes + " دقيقة";
            // The thresholds are 1440 minutes for a day, 43200 for a 30-day month and 525600 for a
            // 365-day year. For example, 3000 minutes gives 2 days.
            if (minutes < 1440) return minutes / 60 + " ساعة";
            if (minutes < 43200) return minutes / 1440 + " يوم";
            if (minutes < 525600) return minutes / 43200 + " شهر";
            return minutes / 525600 + " سنة";
        } catch (Exception e) {
            // Also covers null input, which parse rejects.
            return dateTime;
        }
    }

    // ------------------------------------------------------------------ network, device, files

    /**
     * True when a Retrofit failure message means the server was never reached (host not resolved
     * or connection refused), so the request certainly did not arrive. Time-outs are not included.
     */
    public static boolean isNetworkError(String message) {
        // These are plain substring checks on the exception text, so the same failures worded
        // differently are not matched.
        return message != null && (message.contains("Unable to resolve host") || message.contains("Failed to connect"));
    }

    public static boolean isNoInternet(String message) {
        return isNetworkError(message);
    }

    public static boolean isConnectionError(String message) {
        return isNetworkError(message);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates to the NetworkChecker singleton.
        return NetworkChecker.getInstance().isNetworkAvailable(context);
    }

    public static void subscribeToTopic(String topic) {
        // The Task returned by subscribeToTopic is not observed.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /**
     * The contact name saved for the number, or the number itself when none matches.
     */
    public static String getContactName(String phone) {
        // encode escapes characters such as + and spaces, so the number stays a single path
        // segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        // try-with-resources closes the cursor on every path. A missing contacts permission throws
        // SecurityException, which is caught below.
        try (Cursor cursor = App.getAppContext().getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // When several contacts share the number, only the first row is used.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            logError("getContactName : " + e.getMessage(), 1);
        }
        return phone;
    }

    /**
     * The number of the contact picked with ACTION_PICK on Phone.CONTENT_URI, digits only and
     * without the 967 country code; "" when none.
     */
    public static String getContactPhone(Intent data) {
        try (Cursor cursor = App.getAppContext().getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // No picked row gives an empty string.
            if (cursor == null || !cursor.moveToFirst()) return "";
            // Removes spaces, dashes and a leading +, so "+967 712 345 678" becomes
            // "967712345678".
            String number = cursor.getString(0).replaceAll("[^0-9]", "");
            // The "00" prefix form is checked first, so it is not treated as a plain number.
            if (number.startsWith("00967")) return number.substring(5);
            // The length check keeps a short number that only happens to start with 967, so
            // "967123" stays as it is. In the example above, 12 digits gives "712345678".
            return number.startsWith("967") && number.length() > 9 ? number.substring(3) : number;
        }
    }

    public static String getContactNumber(Intent data) {
        return getContactPhone(data);
    }

    /**
     * A context whose resources use lang (null: the stored "Lang_Name", Arabic by default).
     */
    public static Context setAppLocale(Context context, String lang) {
        // "-1" marks an unset value, as in getClientId.
        if (lang == null) lang = new SessionPrefs(context).getStringValue("Lang_Name");
        if (lang == null || lang.equals("-1")) lang = "ar";
        // Lower-cased, so a stored "AR" still selects the Arabic resources.
        Locale locale = new Locale(lang.toLowerCase());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, so Arabic gives right-to-left layouts.
        configuration.setLayoutDirection(locale);
        // A new context is returned and the given one is left unchanged, so only code that uses
        // the returned context sees the locale.
        return context.createConfigurationContext(configuration);
    }

    /**
     * A folder under the app's external files, created when missing (the private files when there
     * is no external storage).
     */
    public static File getExternalFolder(String name) {
        // getExternalFilesDir creates the folder itself, and returns null when shared storage is
        // not available.
        File folder = App.getAppContext().getExternalFilesDir(name);
        return folder != null ? folder : getInternalFolder(name);
    }

    public static String getFolderPath(String name) {
        return getExternalFolder(name).getAbsolutePath();
    }

    /**
     * Copies the database file to the "Backup" folder under a timestamped name.
     */
    public static void backupDatabase(Activity activity) throws IOException {
        File database = activity.getDatabasePath("MD_Db");
        // The stamp has one-second resolution, so two backups in the same second write to the same
        // file.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File backup = new File(getExternalFolder("Backup"), "MD_Db_" + stamp + ".db");
        try (FileChannel source = new FileInputStream(database).getChannel();
             FileChannel target = new FileOutputStream(backup).getChannel()) {
            // Both channels are closed by try-with-resources, also when the copy throws, and any
            // IOException goes to the caller.
            target.transferFrom(source, 0, source.size());
        }
    }

    public static void sleepQuietly(long millis) {
        try {
            // An interrupt ends the sleep early, and the caught exception is not rethrown.
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
