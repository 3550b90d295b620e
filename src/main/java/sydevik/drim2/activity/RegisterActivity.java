/*
 * Drives a registration and profile-update form whose behaviour depends on the integer mode read
 * from the "New_Reg_Name" intent extra into registrationType. A mode of 1 or less creates a user
 * through signUp, and any higher mode sends the same SingUps body to updateSingUp. onCreate wires
 * views in findViews, sets per-mode visibility in initListeners and fills the city, zone, street,
 * work-type and agent-type pickers through loadRegistrationData, which reads the local tables or
 * first downloads and stores them via saveCityData. Picker choices, gender and coordinates live in
 * activity fields; onClick checks them with validateForm and copies them into _PostReg before
 * submitting. Location is gathered in the background: onResume calls checkLocationProvider, which
 * prompts for GPS or calls fetchLastLocation, the LocationManager listener or fused callback
 * writes _latitude and _longitude, and the map picker result fills _mapLatitude and _mapLongitude.
 */
package sydevik.drim2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.dialog.DialogHelper;

import app.api.ApiClient;
import app.api.CachedSession;

import app.binding.RegisterBinding;

import app.database.TableUtils;

import app.device.AppUtils;
import app.device.PermissionHelper;

import app.payment.AlertDialogHelper;
import app.payment.DialogFactory;
import app.payment.LoadingDialog;

import sydevik.drim2.R;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.databases_models.DB_Street;
import sydevik.drim2.databases_models.DB_WorkType;
import sydevik.drim2.databases_models.DB_Zones;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.UserAgentType;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.SingUps;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.services.CheckService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.spinner.SpinnerDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

/**
 * Implements View.OnClickListener so one onClick method serves every tappable row that
 * initListeners registers, telling the rows apart by comparing the clicked view with the stored
 * view fields.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    AVLoadingIndicatorView agentProgress;
    View nameOneWarning;
    View nameTwoWarning;
    View userNameWarning;
    private AppCompatButton loginLinkButton;
    View passWarning;
    private AppCompatButton registerButton;
    View rePassWarning;
    private EditText firstNameField;
    View shopNameWarning;
    private EditText passwordField;
    View cityWarning;
    private EditText userNameField;
    View zoneWarning;
    private EditText phoneField;
    View streetWarning;
    private EditText rePasswordField;
    View workTypeWarning;
    private EditText shopNameField;
    View addressWarning;
    private EditText addressField;
    View dateWarning;
    private EditText secondNameField;
    View agentTypeWarning;
    private EditText thirdNameField;
    View phoneWarning;
    private EditText fourthNameField;
    AppCompatTextView nameOneWarningText;
    LinearLayout cityLayout;
    AppCompatTextView nameTwoWarningText;
    LinearLayout genderLayout;
    AppCompatTextView userNameWarningText;
    LinearLayout openMapLayout;
    AppCompatTextView passWarningText;
    LinearLayout workTypeLayout;
    AppCompatTextView rePassWarningText;
    UserInfoMessage userInfoMessage;
    LinearLayout streetLayout;
    AppCompatTextView shopNameErrorText;
    LinearLayout zoneLayout;
    AppCompatTextView cityWarningText;
    LinearLayout dateLayout;
    AppCompatTextView zoneWarningText;
    LinearLayout firstSecondNameLayout;
    AppCompatTextView streetWarningText;
    LinearLayout thirdLastNameLayout;
    AppCompatTextView workTypeWarningText;
    LinearLayout userLogNameLayout;
    AppCompatTextView addressWarningText;
    FloatingActionButton refreshCityButton;
    LinearLayout userFullNameLayout;
    AppCompatTextView dateWarningText;
    /**
     * Holds the last birth-date picker built by onClick; the date row checks it before deciding
     * whether to build a new one.
     */
    DatePickerDialog datePickerDialog;
    LinearLayout infoLayout;
    AppCompatTextView agentWarningText;
    /**
     * Set in the date picker's onDateSet and formatted into dateText, which is the value actually
     * sent as the birth day.
     */
    Calendar selectedBirthDate;
    LinearLayout shopNameLayout;
    AppCompatTextView phoneWarningText;
    Calendar todayCalendar;
    LinearLayout addressLayout;
    NestedScrollView scrollView;
    LinearLayout agentTypeLayout;
    LinearLayout passOneLayout;
    private FusedLocationProviderClient locationClient;
    LinearLayout phoneNumberLayout;
    LinearLayout passTwoLayout;
    private Location lastLocation;
    TextView cityText;
    TextView femaleText;
    TextView maleText;
    RegisterBinding binding;
    TextView signInButtonText;
    /**
     * Selection arguments for the zone and street lookups, filled by the city and zone pickers
     * together with queryClause just before each query.
     */
    String[] queryArgs;
    TextView workTypeText;
    private SessionPrefs appSettings;
    TextView streetText;
    AVLoadingIndicatorView loadingIndicator;
    TextView zoneText;
    TextView resultText;
    TextView userFullNameText;
    View loadingView;
    TextView openMapText;
    private Toolbar toolbar;
    TextView infoText;
    ActionBar actionBar;
    TextView dateText;
    ImageView iconView;
    TextView agentNameText;
    FrameLayout signInLayout;
    LoadingDialog dialogHelper;
    AVLoadingIndicatorView signInProgress;
    AVLoadingIndicatorView cityProgress;
    LocationManager locationManager;
    AVLoadingIndicatorView workTypeProgress;
    SpinnerDialog cityPicker;
    AVLoadingIndicatorView mapProgress;
    SpinnerDialog zonePicker;
    AVLoadingIndicatorView streetProgress;
    SpinnerDialog workTypePicker;
    AVLoadingIndicatorView zoneProgress;
    SpinnerDialog streetPicker;
    AVLoadingIndicatorView dateProgress;
    SpinnerDialog agentPicker;
    // -0.0 marks a coordinate that has not been received yet
    double _latitude = -0.0d;
    double _longitude = -0.0d;
    /**
     * Hold the point returned by MapsActivity under request code 100; onClick sends them instead
     * of the device fix only for registrationType 1, and openMapPicker passes them back so the map
     * opens at the previous choice. Java's == treats -0.0 and 0.0 as equal, so the -0.0 checks
     * also treat an exact 0 as no point picked.
     */
    double _mapLatitude = -0.0d;
    double _mapLongitude = -0.0d;
    /**
     * Built in onClick as the four trimmed name parts joined by single spaces and sent as the
     * user's full name.
     */
    String fullname = "";
    /**
     * One request object reused for every submit; each setter overwrites the previous attempt's
     * value before the request is sent.
     */
    SingUps _PostReg = new SingUps();
    /**
     * Picker rows for each list: every OffersBound carries the display name in Product_Name and
     * the numeric id as a decimal string in Offer_Id, which the picker listeners parse back with
     * Integer.parseInt.
     */
    List<OffersBound> _City = new ArrayList();
    List<OffersBound> _Zone = new ArrayList();
    List<OffersBound> _Street = new ArrayList();
    List<OffersBound> _WorkType = new ArrayList();
    List<OffersBound> _AgenTypes = new ArrayList();
    /**
     * Selected ids, where 0 means nothing chosen; validateForm rejects 0 for city, zone and work
     * type where those are required, while the street id may stay 0.
     */
    int _Id_City = 0;
    int _Id_Zone = 0;
    int _Id_Street = 0;
    int _Id_WorkType = 0;
    /**
     * Screen mode from the intent; 0, 1, 2, 5, 6, 7 and 8 have their own branches in initListeners
     * and validateForm, and any other value gets the update layout with no mode-specific changes.
     */
    int registrationType = 0;
    /**
     * 0 until one of the gender labels is tapped; onClick sets 1 for maleText and 2 for
     * femaleText, and validateForm shakes the gender row while it is still 0.
     */
    int genderId = 0;
    /**
     * Agent type sent as userpre for mode 1; bindAgentTypes preselects the first entry's id and
     * the agent picker replaces it.
     */
    int _Id_AgentId = 0;
    String defaultZeroText = "0";
    /**
     * Set when the GPS prompt is built and cleared when a location arrives, so onResume can
     * re-check the provider for a user who returns from the prompt with GPS still off.
     */
    boolean gpsDialogShown = false;
    /**
     * Created on the thread constructing the activity and used by worker threads to post view
     * updates back to it.
     */
    Handler handler = new Handler();
    int attemptCount = 0;
    String _userNameError = "\u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0623\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0639\u0644\u0649 \u0627\u0644\u0627\u0642\u0644 \u0645\u0643\u0648\u0646 \u0645\u0646 9 \u0627\u062d\u0631\u0641 ";
    String _phoneError = "\u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0631\u0642\u0645 \u0647\u0627\u062a\u0641 \u064a\u0645\u0646\u064a \u0635\u062d\u064a\u062d \u0645\u0643\u0648\u0646 \u0645\u0646 9 \u0623\u0631\u0642\u0627\u0645  \u0648\u064a\u0628\u062f\u0623 \u0628\u0640\u0640 77 \u0623\u0648 71 \u0623\u0648 73 \u0623\u0648 70";
    List<DB_SettingsApp> _SettingsApp = new ArrayList();
    /**
     * Placeholder shown in dateText until a date is picked; validateForm detects a missing date by
     * comparing dateText with this exact string.
     */
    String _Str_birthDate = "\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0645\u064a\u0644\u0627\u062f";
    /**
     * True while a location request is wanted: fetchLastLocation and a successful settings check
     * set it, a delivered fix clears it, and onResume re-subscribes to updates while it is true.
     */
    boolean locationReceived = false;
    int resumeCount = 0;
    /**
     * Records whether the lookup tables are available; the refresh button's delayed check hides
     * the button only when this is true.
     */
    boolean citiesLoaded = false;
    CountDownTimer countDownTimer;
    /**
     * True while the non-cancelable GPS dialog is on screen, so checkLocationProvider and
     * openMapPicker do not stack a second copy; the dialog's positive button clears it.
     */
    boolean gpsDialogShowing = false;
    /**
     * Value of the "of" query parameter from a deep link, or "-1" when the link lacks it; sent
     * unchanged with every submit through setOf.
     */
    String _offer = "";
    /**
     * Read from the stored user for mode 1 before initListeners runs; 1 enables the agent-type
     * row, 2 disables it, any other value leaves it as laid out.
     */
    int bossFlag = 0;
    String queryClause = "";

    /**
     * LocationManager listener used when gps_mode is not 1; it stores the first fix it receives
     * and then unregisters itself.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onLocationChanged(Location location) {
            _latitude = location.getLatitude();
            _longitude = location.getLongitude();
            mapProgress.setVisibility(View.GONE);
            gpsDialogShown = false;
            // Clearing locationReceived stops onResume from subscribing again; a new request
            // starts only when fetchLastLocation sets it back to true.
            locationReceived = false;
            if (registrationType != 1) {
                openMapText.setText(" \u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0648\u0642\u0639 ");
            }
            // Removing the listener after the first fix makes the network request one-shot, and
            // the try keeps a failing removal from escaping the callback.
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Fused-provider counterpart of locationListener used when gps_mode is 1 or after GPS is
     * enabled from the Play services dialog; it writes the same fields and also keeps the fix in
     * lastLocation.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            // A null result is ignored and the subscription stays active until a non-null result
            // arrives.
            if (result == null) {
                return;
            }
            lastLocation = result.getLastLocation();
            _latitude = lastLocation.getLatitude();
            _longitude = lastLocation.getLongitude();
            mapProgress.setVisibility(View.GONE);
            gpsDialogShown = false;
            locationReceived = false;
            if (registrationType != 1) {
                openMapText.setText(" \u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0648\u0642\u0639 ");
            }
            Log.d("Ok", "getLastLocation : _locationCallback " + lastLocation.getLatitude());
            Log.d("Ok", "getLastLocation : _locationCallback " + lastLocation.getLongitude());
            // Unsubscribing after the first result makes the fused request one-shot; onStop
            // removes it as well in case no result came.
            locationClient.removeLocationUpdates(locationCallback);
        }

        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
        }
    };

    /**
     * Shows a one-button error dialog with the given text; its confirm handler does nothing, so
     * the button just dismisses the dialog.
     */
    void showMessageDialog(String message) {
        DialogFactory.showErrorDialog("\u062a\u0646\u0628\u064a\u0629", message, "\u062d\u0633\u0646\u0627", new AlertDialogHelper.DialogClickListener() {
            @Override
            public void onConfirm() {
            }
        }).show(getSupportFragmentManager(), "OneButtonDialogTag");
    }

    /**
     * Returns true only when every check for the current registrationType passes; the first
     * failing check shows its own warning (or shakes the gender row, or opens a dialog) and
     * returns false at once, so at most one problem is reported per tap.
     */
    public boolean validateForm() {
        String userName = userNameField.getText().toString();
        String phone = phoneField.getText().toString();
        String shopName = shopNameField.getText().toString();
        String address = addressField.getText().toString();
        String firstName = firstNameField.getText().toString();
        String secondName = secondNameField.getText().toString();
        String thirdName = thirdNameField.getText().toString();
        String fourthName = fourthNameField.getText().toString();
        // All warning texts and rows are reset first so a warning from a previous tap does not
        // stay visible after its field is fixed.
        phoneWarningText.setText("");
        addressWarningText.setText("");
        agentWarningText.setText("");
        cityWarningText.setText("");
        zoneWarningText.setText("");
        streetWarningText.setText("");
        dateWarningText.setText("");
        nameOneWarningText.setText("");
        nameTwoWarningText.setText("");
        shopNameErrorText.setText("");
        userNameWarningText.setText("");
        phoneWarning.setVisibility(View.GONE);
        addressWarning.setVisibility(View.GONE);
        agentTypeWarning.setVisibility(View.GONE);
        cityWarning.setVisibility(View.GONE);
        zoneWarning.setVisibility(View.GONE);
        streetWarning.setVisibility(View.GONE);
        dateWarning.setVisibility(View.GONE);
        nameOneWarning.setVisibility(View.GONE);
        nameTwoWarning.setVisibility(View.GONE);
        shopNameWarning.setVisibility(View.GONE);
        userNameWarning.setVisibility(View.GONE);
        int type = registrationType;
        // Modes 0, 1 and 2 go to the full check in the else branch; mode 8 checks only the birth
        // date; modes 5, 6 and 7 get the partial checks; any other mode falls through to return
        // true without checks.
        if (type != 0 && type != 2 && type != 1) {
            if (type == 8) {
                if (dateText.getText().toString().equals(_Str_birthDate)) {
                    dateWarningText.setText("\u0623\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0645\u064a\u0644\u0627\u062f");
                    dateWarning.setVisibility(View.VISIBLE);
                    return false;
                }
                dateWarningText.setText("");
                dateWarning.setVisibility(View.GONE);
            } else if (type == 6 || type == 5 || type == 7) {
                // Mode 5 skips the name checks because initListeners hides both name rows for it;
                // modes 6 and 7 still require all four names.
                if (type != 5) {
                    // Each name part needs at least two characters, so "a" or an empty field
                    // fails; the length is counted on the untrimmed text, so a single letter plus
                    // a space passes.
                    if (firstName.isEmpty() || firstName.length() < 2) {
                        nameOneWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0623\u0648\u0644 \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                        nameOneWarning.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                        return false;
                    }
                    nameOneWarningText.setText("");
                    nameOneWarning.setVisibility(View.GONE);
                    // The second-name failure reuses nameOneWarning, while nameTwoWarning serves
                    // the third and last name.
                    if (secondName.isEmpty() || secondName.length() < 2) {
                        nameOneWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u062b\u0627\u0646\u064a \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                        nameOneWarning.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                        return false;
                    }
                    nameOneWarningText.setText("");
                    nameOneWarning.setVisibility(View.GONE);
                    if (thirdName.isEmpty() || thirdName.length() < 2) {
                        nameTwoWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u062b\u0627\u0644\u062b \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                        nameTwoWarning.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                        return false;
                    }
                    nameTwoWarningText.setText("");
                    nameTwoWarning.setVisibility(View.GONE);
                    if (fourthName.isEmpty() || fourthName.length() < 2) {
                        nameTwoWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0644\u0642\u0628 \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                        nameTwoWarning.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                        return false;
                    }
                    nameTwoWarningText.setText("");
                    nameTwoWarning.setVisibility(View.GONE);
                    // Rejects the whole name when AppHelper.isNumeric returns true for any single
                    // part, checked only after all four pass the length rule.
                    if (AppHelper.isNumeric(firstName) || AppHelper.isNumeric(secondName) || AppHelper.isNumeric(thirdName) || AppHelper.isNumeric(fourthName)) {
                        nameTwoWarningText.setText("\u0644\u0627 \u064a\u062c\u0628 \u0623\u0646 \u064a\u062d\u062a\u0648\u064a \u0627\u0644\u0623\u0633\u0645 \u0639\u0644\u0649 \u0631\u0642\u0645 ");
                        nameTwoWarning.setVisibility(View.VISIBLE);
                        nameOneWarningText.setText("\u0644\u0627 \u064a\u062c\u0628 \u0623\u0646 \u064a\u062d\u062a\u0648\u064a \u0627\u0644\u0623\u0633\u0645 \u0639\u0644\u0649 \u0631\u0642\u0645 ");
                        nameOneWarningText.setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                        return false;
                    }
                    nameTwoWarningText.setText("");
                    nameTwoWarning.setVisibility(View.GONE);
                    nameOneWarningText.setText("");
                    nameOneWarningText.setVisibility(View.GONE);
                }
                // Mode 6 hides the city and zone rows in initListeners, so only modes 5 and 7
                // require a city and zone here; the street is never required in this branch.
                if (registrationType != 6) {
                    if (_Id_City == 0) {
                        cityWarningText.setText(" \u062d\u062f\u062f \u0623\u0633\u0645 \u0627\u0644\u0645\u062d\u0627\u0641\u0638\u0629 \u0627\u0648\u0644\u0627");
                        cityWarning.setVisibility(View.VISIBLE);
                        return false;
                    }
                    cityWarningText.setText("");
                    cityWarning.setVisibility(View.GONE);
                    if (_Id_Zone == 0) {
                        zoneWarningText.setText(" \u062d\u062f\u062f \u0627\u0644\u0645\u062f\u064a\u0631\u064a\u0629 \u0627\u0648\u0644\u0627");
                        zoneWarning.setVisibility(View.VISIBLE);
                        return false;
                    }
                    zoneWarningText.setText("");
                    zoneWarning.setVisibility(View.GONE);
                }
            }
        } else {
            // Full check for modes 0, 1 and 2, in screen order: names, shop name, city, zone, work
            // type, user name and phone (modes 0 and 1 only), gender, address, location, then
            // birth date.
            if (firstName.isEmpty() || firstName.length() < 2) {
                nameOneWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0623\u0648\u0644 \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                nameOneWarning.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                // requestFocus moves the keyboard to the failing field in addition to the scroll,
                // unlike the partial branch above.
                firstNameField.requestFocus();
                return false;
            }
            nameOneWarningText.setText("");
            nameOneWarning.setVisibility(View.GONE);
            if (secondName.isEmpty() || secondName.length() < 2) {
                nameOneWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u062b\u0627\u0646\u064a \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                nameOneWarning.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                secondNameField.requestFocus();
                return false;
            }
            nameOneWarningText.setText("");
            nameOneWarning.setVisibility(View.GONE);
            if (thirdName.isEmpty() || thirdName.length() < 2) {
                nameTwoWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u062b\u0627\u0644\u062b \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                nameTwoWarning.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                thirdNameField.requestFocus();
                return false;
            }
            nameTwoWarningText.setText("");
            nameTwoWarning.setVisibility(View.GONE);
            if (fourthName.isEmpty() || fourthName.length() < 2) {
                nameTwoWarningText.setText(" \u0627\u062f\u062e\u0644 \u0627\u0644\u0644\u0642\u0628 \u0648\u064a\u062d\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0623\u0642\u0644 \u062d\u0627\u062c\u0629 \u0645\u0643\u0648\u0646 \u0645\u0646 2 \u062d\u0631\u0648\u0641 ");
                nameTwoWarning.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                fourthNameField.requestFocus();
                return false;
            }
            nameTwoWarningText.setText("");
            nameTwoWarning.setVisibility(View.GONE);
            if (AppHelper.isNumeric(firstName) || AppHelper.isNumeric(secondName) || AppHelper.isNumeric(thirdName) || AppHelper.isNumeric(fourthName)) {
                nameTwoWarningText.setText("\u0644\u0627 \u064a\u062c\u0628 \u0623\u0646 \u064a\u062d\u062a\u0648\u064a \u0627\u0644\u0623\u0633\u0645 \u0639\u0644\u0649 \u0631\u0642\u0645 ");
                nameTwoWarning.setVisibility(View.VISIBLE);
                nameOneWarningText.setText("\u0644\u0627 \u064a\u062c\u0628 \u0623\u0646 \u064a\u062d\u062a\u0648\u064a \u0627\u0644\u0623\u0633\u0645 \u0639\u0644\u0649 \u0631\u0642\u0645 ");
                nameOneWarningText.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(firstNameField.getScrollX(), firstNameField.getScrollY());
                firstNameField.requestFocus();
                return false;
            }
            nameTwoWarningText.setText("");
            nameTwoWarning.setVisibility(View.GONE);
            nameOneWarningText.setText("");
            nameOneWarningText.setVisibility(View.GONE);
            // Shop name only has to be non-empty; whitespace alone passes here, although onClick
            // trims it before sending.
            if (shopName.isEmpty()) {
                shopNameErrorText.setText("\u0627\u062f\u062e\u0640\u0640\u0640\u0640\u0644 \u0623\u0633\u0640\u0640\u0640\u0640\u0645\u0640\u0640\u0640\u0640\u0640\u0643 \u0627\u0644\u0640\u0640\u0640\u0640\u0640\u062a\u0640\u0640\u0640\u0640\u062c\u0640\u0640\u0640\u0640\u0627\u0631\u064a");
                shopNameWarning.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(shopNameField.getScrollX(), shopNameField.getScrollY());
                shopNameField.requestFocus();
                return false;
            }
            shopNameErrorText.setText("");
            shopNameWarning.setVisibility(View.GONE);
            if (_Id_City == 0) {
                cityWarningText.setText(" \u062d\u062f\u062f \u0623\u0633\u0645 \u0627\u0644\u0645\u062d\u0627\u0641\u0638\u0629 \u0627\u0648\u0644\u0627");
                cityWarning.setVisibility(View.VISIBLE);
                return false;
            }
            cityWarningText.setText("");
            cityWarning.setVisibility(View.GONE);
            if (_Id_Zone == 0) {
                zoneWarningText.setText(" \u062d\u062f\u062f \u0627\u0644\u0645\u062f\u064a\u0631\u064a\u0629 \u0627\u0648\u0644\u0627");
                zoneWarning.setVisibility(View.VISIBLE);
                return false;
            }
            zoneWarningText.setText("");
            zoneWarning.setVisibility(View.GONE);
            // Work type comes from the work-type picker; the value stays 0 if bindWorkTypes never
            // received rows, which blocks submission in these modes.
            if (_Id_WorkType == 0) {
                workTypeWarningText.setText(" \u062d\u062f\u062f \u0646\u0648\u0639 \u0627\u0644\u0646\u0634\u0627\u0637 \u0627\u0648\u0644\u0627");
                workTypeWarning.setVisibility(View.VISIBLE);
                return false;
            }
            workTypeWarningText.setText("");
            workTypeWarning.setVisibility(View.GONE);
            int type2 = registrationType;
            // Mode 2 is exempt because initListeners fills the user name from the stored user and
            // disables the field.
            if (type2 == 1 || type2 == 0) {
                // Example: "user1" has five characters and fails, while "user12" passes; only the
                // length is checked here.
                if (userName.length() < 6) {
                    userNameWarningText.setText("\u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0623\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0645\u0640\u0640\u0640\u0643\u0640\u0640\u0640\u0648\u0646 \u0639\u0644\u0649 \u0627\u0644\u0627\u0642\u0644 \u0645\u0646 6 \u062d\u0631\u0648\u0641  \u0627\u0646\u062c\u0644\u064a\u0632\u064a\u0629 ");
                    userNameWarning.setVisibility(View.VISIBLE);
                    scrollView.smoothScrollTo(userNameField.getScrollX(), userNameField.getScrollY());
                    userNameField.requestFocus();
                    return false;
                }
                userNameWarningText.setText("");
                userNameWarning.setVisibility(View.GONE);
                // The phone must be exactly nine characters, so "77123456" (eight) and
                // "7712345678" (ten) both fail; the characters themselves are not checked.
                if (phone.length() != 9) {
                    phoneWarningText.setText("\u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0645\u0640\u0640\u0640\u0643\u0640\u0640\u0640\u0648\u0646 \u0645\u0646 9 \u0623\u0631\u0642\u0627\u0645 ");
                    phoneWarning.setVisibility(View.VISIBLE);
                    scrollView.smoothScrollTo(phoneField.getScrollX(), phoneField.getScrollY());
                    phoneField.requestFocus();
                    return false;
                }
                phoneWarningText.setText("");
                phoneWarning.setVisibility(View.GONE);
            }
            // Gender has no warning text; the row is shaken for 1.5 seconds instead and the form
            // stays unsubmitted.
            if (genderId == 0) {
                YoYo.with(Techniques.Shake).duration(1500L).playOn(genderLayout);
                return false;
            }
            if (address.isEmpty()) {
                addressWarningText.setText("\u0623\u062f\u062e\u0644 \u0627\u0644\u0639\u0646\u0648\u0627\u0646 \u0628\u0640\u0640\u0634\u0640\u0640\u0631\u062d \u0645\u0641\u0635\u0644");
                addressWarning.setVisibility(View.VISIBLE);
                addressField.requestFocus();
                return false;
            }
            addressWarningText.setText("");
            addressWarning.setVisibility(View.GONE);
            // Mode 1 is checked against the point picked on the map; modes 0 and 2 are checked
            // against the device fix in the else branch.
            int type3 = registrationType;
            if (type3 != 0 && type3 != 2) {
                // For mode 1 a missing map point blocks submission when the
                // gps_force_boss_new_user setting row is absent or its value_d is 1.0; any other
                // stored value lets the form through without a point.
                if (type3 == 1 && (_mapLatitude == -0.0 || _mapLongitude == -0.0)) {
                    String[] whereArgs = {"gps_force_boss_new_user"};
                    List<DB_SettingsApp> Get = DB_SettingsApp.getInstance().Get("id_code =? ", whereArgs);
                    if (Get == null || Get.size() <= 0) {
                        DialogHelper.showDialog(this, " \u062a\u0646\u0628\u064a\u0629 ",
                                " \u064a\u0631\u062c\u0649 \u0641\u062a\u062d \u0627\u0644\u062e\u0631\u064a\u0637\u0629 \u0648\u062a\u062d\u062f\u064a\u062f \u0645\u0648\u0642\u0639 \u0627\u0644\u0632\u0628\u0648\u0646 ",
                                3);
                        return false;
                    }
                    if (Get.get(0).getValue_d() == 1.0) {
                        DialogHelper.showDialog(this, " \u062a\u0646\u0628\u064a\u0629 ",
                                " \u064a\u0631\u062c\u0649 \u0641\u062a\u062d \u0627\u0644\u062e\u0631\u064a\u0637\u0629 \u0648\u062a\u062d\u062f\u064a\u062f \u0645\u0648\u0642\u0639 \u0627\u0644\u0632\u0628\u0648\u0646 ",
                                3);
                        return false;
                    }
                }
            } else {
                String[] whereArgs = {"gps_new_reg_force"};
                List<DB_SettingsApp> Get = DB_SettingsApp.getInstance().Get("id_code =? ", whereArgs);
                // When the gps_new_reg_force row is missing the value defaults to 1.0, so the
                // device fix is required unless the setting explicitly holds another value.
                double forceGps = Get != null && Get.size() > 0 ? Get.get(0).getValue_d() : 1.0;
                // Either coordinate still at -0.0 means no fix has been stored yet; with forcing
                // off, the -0.0 pair is submitted as is.
                if ((_latitude == -0.0 || _longitude == -0.0) && forceGps == 1.0) {
                    // GPS already on means the fix is still pending, so only a hint dialog is
                    // shown; with GPS off, checkLocationProvider shows the enable prompt instead.
                    if (isGpsProviderEnabled(getApplicationContext())) {
                        DialogHelper.showDialog(this, " \u062a\u0646\u0628\u064a\u0629 ",
                                " \u062a\u0623\u0643\u062f \u0645\u0646 \u0625\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a , \u0627\u0648 \u0641\u062a\u062d \u062a\u0623\u0643\u062f \u0645\u0646 \u0641\u062a\u062d \u0627\u0644 GPS \u0628\u0648\u0636\u0639 \u0627\u0644\u062f\u0642\u0629 \u0639\u0627\u0644\u064a\u0629 (High accuracy)",
                                3);
                    } else {
                        checkLocationProvider(getApplicationContext());
                    }
                    return false;
                }
            }
            // The birth date is the last check; it compares the label with the placeholder, so any
            // picked date passes whatever its value.
            if (dateText.getText().toString().equals(_Str_birthDate)) {
                dateWarningText.setText("\u0623\u062f\u062e\u0644 \u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0645\u064a\u0644\u0627\u062f");
                dateWarning.setVisibility(View.VISIBLE);
                return false;
            }
            dateWarningText.setText("");
            dateWarning.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Fetches the LocationManager into the shared field that fetchLastLocation relies on; GPS off
     * opens the enable prompt once, GPS on starts the location fetch.
     */
    private void checkLocationProvider(Context context) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Log.d("Ok", "locationManager  :  ");
            if (locationManager != null) {
                Log.d("Ok", "locationManager Not Null :  ");
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (!gpsDialogShowing) {
                        showGpsDialog();
                    }
                } else {
                    fetchLastLocation();
                }
            } else {
                // Without a LocationManager no location can be read; when the location_null_close
                // setting row holds 1.0, a toast is shown and the screen closes after 2 seconds,
                // otherwise nothing happens.
                Log.d("Ok", "locationManager  Null :  ");
                String[] whereArgs = {"location_null_close"};
                List<DB_SettingsApp> Get = DB_SettingsApp.getInstance().Get("id_code =? ", whereArgs);
                if (Get != null && Get.size() > 0 && Get.get(0).getValue_d() == 1.0d) {
                    // The 2 second delay lets the toast appear before finish() closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showToast(" \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0644\u0645 \u0646\u0633\u062a\u0637\u064a\u0639 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0645\u0648\u0642\u0639\u0643 \u0627\u0644\u062d\u0627\u0644\u064a \u064a\u0631\u062c\u0649 \u062a\u0641\u0639\u064a\u0644 \u0627\u0644 GPS \u0641\u064a \u062c\u0647\u0627\u0632\u0643, \u0648\u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 ", 1);
                            finish();
                        }
                    }, 2000L);
                }
            }
        } catch (Exception e) {
            // An exception anywhere in the lookup gets the same setting-controlled close as a null
            // manager, and its message is logged.
            String[] whereArgs = {"location_null_close"};
            List<DB_SettingsApp> Get = DB_SettingsApp.getInstance().Get("id_code =? ", whereArgs);
            if (Get != null && Get.size() > 0 && Get.get(0).getValue_d() == 1.0d) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.showToast(" \u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0644\u0645 \u0646\u0633\u062a\u0637\u064a\u0639 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0645\u0648\u0642\u0639\u0643 \u0627\u0644\u062d\u0627\u0644\u064a \u064a\u0631\u062c\u0649 \u062a\u0641\u0639\u064a\u0644 \u0627\u0644 GPS  \u0641\u064a \u062c\u0647\u0627\u0632\u0643 , \u0648\u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 ", 1);
                        finish();
                    }
                }, 2000L);
            }
            Log.d("Ok", "EX :  Location Manager Is Null :  " + e.getMessage());
        }
    }

    /**
     * Opens MapsActivity only when GPS is on; with GPS off it shows the enable prompt, and a null
     * manager or an exception does nothing.
     */
    private void openMapPicker(Context context) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (!gpsDialogShowing) {
                        showGpsDialog();
                    }
                } else {
                    // MAP_TYPE_NAME 1 plus the current map coordinates (-0.0 before the first
                    // pick) go to the map; onActivityResult reads the chosen point back for
                    // request and result code 100.
                    Intent intent = new Intent(getApplicationContext(), MapsActivity.class);
                    intent.putExtra("MAP_TYPE_NAME", 1);
                    intent.putExtra("lat", _mapLatitude);
                    intent.putExtra("lon", _mapLongitude);
                    startActivityForResult(intent, 100);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores each non-null part of the downloaded CityInfo into its local table on a new worker
     * thread, then posts picker binding back to the UI thread through handler.
     */
    private void saveCityData(CityInfo cityInfo) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DB_CompanyInfo Get = DB_CompanyInfo.getInstance();
                    // A table is only replaced when its part is present (and for lists,
                    // non-empty), so a partial response keeps the older rows of the missing parts.
                    if (cityInfo.getCompanyinfo() != null) {
                        Get.deleteData();
                        long insertCompany = Get.insertCompanyInfo(cityInfo.getCompanyinfo());
                        // A non-positive insert result is treated as a failure: the table is
                        // dropped with deleteTable and the insert is tried once more.
                        if (insertCompany <= 0L) {
                            Get.deleteTable();
                            insertCompany = Get.insertCompanyInfo(cityInfo.getCompanyinfo());
                        }
                        // The server's change counter is saved whether or not the retried insert
                        // worked, and the image-saving foreground service starts only after a
                        // successful company insert.
                        appSettings.saveInt("companyChange", cityInfo.getC_comp());
                        if (insertCompany > 0L) {
                            Intent intent = new Intent(getApplicationContext(), CheckService.class);
                            intent.setAction("ACTION_SAVE_IMAGE_ONLY");
                            ContextCompat.startForegroundService(getApplicationContext(), intent);
                        }
                    }

                    // Zones, streets and work types each save the same city counter from
                    // getC_city, so the last non-empty list written decides the stored value.
                    if (cityInfo.getCity() != null && cityInfo.getCity().size() > 0) {
                        DB_City.getInstance().deleteData();
                        if (DB_City.getInstance().Insert(cityInfo.getCity()) <= 0L) {
                            DB_City.getInstance().deleteTable();
                            DB_City.getInstance().Insert(cityInfo.getCity());
                        }
                        appSettings.saveInt("Update_Info_City", cityInfo.getC_city());
                    }

                    if (cityInfo.getZone() != null && cityInfo.getZone().size() > 0) {
                        DB_Zones.getInstance().deleteData();
                        if (DB_Zones.getInstance().Insert(cityInfo.getZone()) <= 0L) {
                            DB_Zones.getInstance().deleteTable();
                            DB_Zones.getInstance().Insert(cityInfo.getZone());
                        }
                        appSettings.saveInt("Update_Info_City", cityInfo.getC_city());
                    }
                    if (cityInfo.getStreet() != null && cityInfo.getStreet().size() > 0) {
                        DB_Street.getInstance().deleteData();
                        if (DB_Street.getInstance().Insert(cityInfo.getStreet()) <= 0L) {
                            DB_Street.getInstance().deleteTable();
                            DB_Street.getInstance().Insert(cityInfo.getStreet());
                        }
                        appSettings.saveInt("Update_Info_City", cityInfo.getC_city());
                    }
                    if (cityInfo.getWorkType() != null && cityInfo.getWorkType().size() > 0) {
                        DB_WorkType.getInstance().deleteData();
                        if (DB_WorkType.getInstance().Insert(cityInfo.getWorkType()) <= 0L) {
                            DB_WorkType.getInstance().deleteTable();
                            DB_WorkType.getInstance().Insert(cityInfo.getWorkType());
                        }
                        appSettings.saveInt("Update_Info_City", cityInfo.getC_city());
                    }
                    // Replacing the settings table also refreshes the in-memory _SettingsApp copy
                    // before the agent types are rebound.
                    if (cityInfo.getSettingapp() != null && cityInfo.getSettingapp().size() > 0) {
                        DB_SettingsApp.getInstance().deleteData();
                        if (DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp()) <= 0L) {
                            DB_SettingsApp.getInstance().deleteTable();
                            DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp());
                        }
                        appSettings.saveInt("Update_App_Settings", cityInfo.getC_app());
                        _SettingsApp = DB_SettingsApp.getInstance().Get("", null);
                        // the agent type picker touches views, so it is built on the UI thread
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindAgentTypes(appSettings.getUserAgentTypes("USER_AGENT_TYPE_LIST"));
                            }
                        });
                    }

                    // Set once all writes finish, even if some parts were skipped, so the refresh
                    // button's delayed check hides the button.
                    citiesLoaded = true;

                    // Reads city and work-type rows back from the tables just written, so the
                    // pickers show what was stored rather than the raw response.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            userNameField.setHint(appSettings.getStringValue("text_hint_user_name_reg"));
                            bindCities(DB_City.getInstance().Get("", null));
                            bindWorkTypes(DB_WorkType.getInstance().Get("", null));
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Posts the form to the signUp endpoint; the callbacks restore the submit button and the login
     * link that onClick disabled, then report the outcome.
     */
    private void submitNewRegistration(SingUps linkedList) {
        try {
            ApiClient.getApi().signUp(linkedList).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        // Views are only touched while the activity is not finishing; a response
                        // arriving after close just shows a toast.
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
                            loginLinkButton.setOnClickListener(RegisterActivity.this);
                            // A non-2xx status or an empty body shows a toast that includes the
                            // HTTP status code.
                            if (!response.isSuccessful() || response.body() == null) {
                                AppHelper.showToast(response.code() + " \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                            } else if (response.body().getRC() == 1) {
                                DialogHelper.showDialog(RegisterActivity.this, " \u062a\u0646\u0628\u064a\u0629 ", response.body().getRD(), 1);
                                // Mode 1 returns to the previous screen through the superclass
                                // back handling, skipping this class's onBackPressed; other modes
                                // open LoginActivity and finish.
                                if (registrationType == 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RegisterActivity.super.onBackPressed();
                                        }
                                    }, 1500L);
                                    return;
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1500L);
                            } else {
                                // Any other getRC() value shows the getRD() text twice, once
                                // through DialogHelper and once through showMessageDialog, and the
                                // user stays on the form.
                                DialogHelper.showDialog(RegisterActivity.this, " \u062a\u0646\u0628\u064a\u0629 ", response.body().getRD(), 2);
                                showMessageDialog(response.body().getRD());
                            }
                        } else {
                            AppHelper.showToast("\u0641\u0634\u0644 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u062d\u0627\u0644\u064a\u0627 ", 1);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX", 1);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable th) {
                    try {
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
                            loginLinkButton.setOnClickListener(RegisterActivity.this);
                            // AppHelper.isNetworkError classifies the failure by its message text,
                            // choosing between the no_internet string and a general failure toast.
                            if (AppHelper.isNetworkError(th.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), 1);
                            } else {
                                AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                            }
                        } else {
                            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX", 1);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueueing the call restores the submit button and
            // the login link at once, since no callback will arrive.
            AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX" + e.getMessage(), 1);
            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
            loginLinkButton.setOnClickListener(this);
        }
    }

    /**
     * Posts the same SingUps body to updateSingUp and handles the reply like
     * submitNewRegistration, with an extra branch for HTTP 401.
     */
    private void submitUpdateRegistration(SingUps linkedList) {
        try {
            ApiClient.getApi().updateSingUp(linkedList).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
                            loginLinkButton.setOnClickListener(RegisterActivity.this);
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getRC() == 1) {
                                    DialogHelper.showDialog(RegisterActivity.this, " \u062a\u0646\u0628\u064a\u0629 ", response.body().getRD(), 1);
                                    // Calls the superclass onBackPressed, which bypasses this
                                    // class's override, so the screen closes after a successful
                                    // update even when force_update_date_in_reg blocks the normal
                                    // back action.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RegisterActivity.super.onBackPressed();
                                        }
                                    }, 1500L);
                                } else {
                                    showMessageDialog(response.body().getRD());
                                    DialogHelper.showDialog(RegisterActivity.this, " \u062a\u0646\u0628\u064a\u0629 ", response.body().getRD(), 2);
                                }
                            } else if (response.code() == 401) {
                                // HTTP 401 hands control to AppHelper.delayedLogout instead of
                                // showing an error.
                                AppHelper.delayedLogout(RegisterActivity.this);
                            } else {
                                AppHelper.showToast(response.code() + " \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                            }
                        } else {
                            // When the activity is already finishing, the reply is reported
                            // through both a dialog and a toast without touching the form.
                            showMessageDialog(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ");
                            AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX", 1);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable th) {
                    try {
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
                            loginLinkButton.setOnClickListener(RegisterActivity.this);
                            if (AppHelper.isNetworkError(th.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), 1);
                            } else {
                                AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                            }
                        } else {
                            AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ", 1);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX", 1);
                    }
                }
            });
        } catch (Exception e) {
            AppHelper.showToast(" \u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a EX", 1);
            // Unlike the sign-up path, this catch restores only the submit button; the login link
            // stays detached until a new submit reaches a callback.
            AppHelper.updateButtonsVisibility(true, signInButtonText, signInLayout, null, signInProgress, RegisterActivity.this);
        }
    }

    /**
     * Turns the stored agent types into picker rows, preselects the first one and builds
     * agentPicker; a null or empty list only shows a toast and keeps any earlier picker.
     */
    private void bindAgentTypes(List<UserAgentType> _UserAgentType) {
        if (_UserAgentType != null && _UserAgentType.size() != 0) {
            _AgenTypes.clear();
            for (UserAgentType items : _UserAgentType) {
                OffersBound option = new OffersBound();
                option.setProduct_Name(items.getName_type());
                option.setOffer_Id(String.valueOf(items.getId()));
                option.setProduct_NameE(items.getName_type());
                _AgenTypes.add(option);
            }
            // Preselecting the first type means mode 1 always has an agent type to send, even if
            // the picker is never opened.
            _Id_AgentId = _UserAgentType.get(0).getId();
            agentNameText.setText(_UserAgentType.get(0).getName_type());
            ArrayList arrayList = new ArrayList<>(_AgenTypes);
            (agentPicker = new SpinnerDialog(this, arrayList, " \u0646\u0648\u0639 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 ",
                    "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39)).setCancelable(true);
            agentPicker.setSearchEnabled(false);
            agentPicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, IReport iReport, int i) {
                    try {
                        OffersBound offersBound = (OffersBound) iReport;
                        // A non-numeric Offer_Id throws inside the try and the tap is ignored,
                        // leaving the previous selection.
                        _Id_AgentId = Integer.parseInt(offersBound.getOffer_Id());
                        agentNameText.setText(offersBound.getProduct_Name());
                        agentNameText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                    } catch (Exception e) {
                    }
                }
            });
            return;
        }
        AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ", 1);
        Log.d("Ok", "\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ");
    }

    /**
     * Builds the city picker from DB_City rows; choosing a city loads its zones, which in turn
     * load streets, so selections cascade city, zone, street.
     */
    private void bindCities(List<DB_City> list) {
        if (list != null && list.size() != 0) {
            _City.clear();
            for (DB_City items : list) {
                OffersBound option = new OffersBound();
                option.setProduct_Name(items.getCity_name());
                option.setOffer_Id(String.valueOf(items.getId_city()));
                option.setProduct_NameE(items.getCity_name());
                _City.add(option);
            }
            // Rebinding cities clears the zone choice and its label but keeps _Id_City, so a
            // refresh after a choice keeps the city id that validateForm checks.
            _Id_Zone = 0;
            zoneText.setText("\u0627\u0644\u0645\u062f\u064a\u0631\u064a\u0629");
            ArrayList arrayList = new ArrayList<>(_City);
            (cityPicker = new SpinnerDialog(this, arrayList,
                    " \u0625\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0640\u0640\u0640\u0645\u0640\u0640\u0640\u062f\u064a\u0640\u0640\u0640\u0646\u0640\u0640\u0629 ",
                    "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39)).setCancelable(true);
            cityPicker.setSearchEnabled(false);
            cityPicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, IReport iReport, int i) {
                    try {
                        OffersBound offersBound = (OffersBound) iReport;
                        _Id_City = Integer.parseInt(offersBound.getOffer_Id());
                        // The clause and argument use ? placeholders, so the city id is passed as
                        // a bound string rather than joined into the query text.
                        queryClause = "id_city=?";
                        queryArgs = new String[]{offersBound.getOffer_Id()};
                        List<DB_Zones> Get = DB_Zones.getInstance().Get(queryClause, queryArgs);
                        // bindZones runs before the zone id and label are reset, and it resets the
                        // street choice itself, so changing the city clears both lower levels.
                        bindZones(Get);
                        _Id_Zone = 0;
                        zoneText.setText("\u0627\u0644\u0645\u062f\u064a\u0631\u064a\u0629");
                        cityText.setText(offersBound.getProduct_Name());
                        cityText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                    } catch (Exception e) {
                    }
                }
            });
            return;
        }
        AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ", 1);
        Log.d("Ok", "\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a");
    }

    /**
     * Streets are optional: the row is shown only when the chosen zone has streets, and an empty
     * list hides the row and its warning instead of warning the user.
     */
    private void bindStreets(List<DB_Street> list) {
        try {
            if (list != null && list.size() != 0) {
                streetLayout.setVisibility(View.VISIBLE);
                _Street.clear();
                for (DB_Street items : list) {
                    OffersBound option = new OffersBound();
                    option.setProduct_Name(items.getStreet_name());
                    option.setOffer_Id(String.valueOf(items.getId_street()));
                    option.setProduct_NameE(items.getStreet_name());
                    _Street.add(option);
                }
                ArrayList arrayList = new ArrayList<>(_Street);
                (streetPicker = new SpinnerDialog(this, arrayList,
                        " \u0623\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0640\u0640\u0634\u0640\u0640\u0640\u0627\u0631\u0639 ",
                        "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39)).setCancelable(true);
                streetPicker.setSearchEnabled(false);
                streetPicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport iReport, int i) {
                        try {
                            OffersBound offersBound = (OffersBound) iReport;
                            _Id_Street = Integer.parseInt(offersBound.getOffer_Id());
                            streetText.setText(offersBound.getProduct_Name());
                            streetText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                        } catch (Exception e) {
                        }
                    }
                });
                return;
            }
            Log.d("Ok", "\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a");
            streetLayout.setVisibility(View.GONE);
            streetWarning.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the work-type picker from DB_WorkType rows; an empty list only shows a toast, so
     * workTypePicker stays null and tapping the row shows the no-data warning.
     */
    private void bindWorkTypes(List<DB_WorkType> list) {
        try {
            if (list != null && list.size() != 0) {
                _WorkType.clear();
                for (DB_WorkType db_WorkType : list) {
                    OffersBound option = new OffersBound();
                    option.setProduct_Name(db_WorkType.getName_work());
                    option.setOffer_Id(String.valueOf(db_WorkType.getId_work()));
                    option.setProduct_NameE(db_WorkType.getName_work());
                    _WorkType.add(option);
                }
                ArrayList arrayList = new ArrayList<>(_WorkType);
                (workTypePicker = new SpinnerDialog(this, arrayList,
                        " \u0637\u0640\u0640\u0628\u0640\u0640\u064a\u0640\u0640\u0639\u0640\u0640\u0629 \u0627\u0644\u0640\u0640\u0639\u0640\u0640\u0645\u0640\u0640\u0644 ",
                        "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39)).setCancelable(true);
                workTypePicker.setSearchEnabled(false);
                workTypePicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport iReport, int i) {
                        try {
                            OffersBound offersBound = (OffersBound) iReport;
                            _Id_WorkType = Integer.parseInt(offersBound.getOffer_Id());
                            workTypeText.setText(offersBound.getProduct_Name());
                            workTypeText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                        } catch (Exception e) {
                        }
                    }
                });
                return;
            }
            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ", 1);
            Log.d("Ok", "\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a");
        } catch (Exception e) {
        }
    }

    /**
     * Builds the zone picker for the chosen city; an empty list shows a toast and leaves the
     * previous zonePicker and _Zone entries untouched.
     */
    private void bindZones(List<DB_Zones> list) {
        try {
            if (list != null && list.size() != 0) {
                _Zone.clear();
                for (DB_Zones items : list) {
                    OffersBound option = new OffersBound();
                    option.setProduct_Name(items.getZone_name());
                    option.setOffer_Id(String.valueOf(items.getId_zone()));
                    option.setProduct_NameE(items.getZone_name());
                    _Zone.add(option);
                }

                // Any new zone list invalidates the street choice, so its id and label are reset
                // here as well as after each zone pick.
                _Id_Street = 0;
                streetText.setText("\u0627\u0644\u0634\u0627\u0631\u0639");
                ArrayList arrayList = new ArrayList<>(_Zone);
                (zonePicker = new SpinnerDialog(this, arrayList,
                        " \u0623\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0640\u0640\u0640\u0645\u0640\u0640\u062f\u064a\u0640\u0640\u0640\u0631\u064a\u0640\u0640\u0629 ",
                        "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39)).setCancelable(true);
                zonePicker.setSearchEnabled(false);
                zonePicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport iReport, int i) {
                        try {
                            OffersBound offersBound = (OffersBound) iReport;
                            // Picking a zone queries its streets with the shared clause fields;
                            // bindStreets shows or hides the street row depending on whether rows
                            // come back.
                            _Id_Zone = Integer.parseInt(offersBound.getOffer_Id());
                            queryClause = "id_zone=?";
                            queryArgs = new String[]{offersBound.getOffer_Id()};
                            List<DB_Street> Get = DB_Street.getInstance().Get(queryClause, queryArgs);
                            bindStreets(Get);
                            _Id_Street = 0;
                            streetText.setText("\u0627\u0644\u0634\u0627\u0631\u0639");
                            zoneText.setText(offersBound.getProduct_Name());
                            zoneText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                        } catch (Exception e) {
                        }
                    }
                });
                return;
            }
            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ", 1);
            Log.d("Ok", "\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a");
        } catch (Exception e) {
        }
    }

    /**
     * Asks Play services whether current settings satisfy a location request (10 s interval, 5 s
     * fastest); if they do not but can be resolved, the system's enable dialog opens under request
     * code 51.
     */
    private void enableGpsViaGoogle() {
        try {
            LocationRequest create = LocationRequest.create();
            create.setInterval(10000L);
            create.setFastestInterval(5000L);
            create.setPriority(100);
            LocationSettingsRequest.Builder addLocationRequest = new LocationSettingsRequest.Builder().addLocationRequest(create);
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(addLocationRequest.build());
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResult) {
                    // Settings already satisfy the request, so locationReceived is set and the
                    // next onResume subscribes to updates.
                    locationReceived = true;
                    Log.d("Ok", "openGpsByGoogle onSuccess 1 : ");
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    Log.d("Ok", "openGpsByGoogle addOnFailureListener 1 : " + exc.getMessage());
                    // Only ResolvableApiException can open the system dialog; other failures are
                    // only logged and the user has to enable GPS another way.
                    if (exc instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) exc).startResolutionForResult(RegisterActivity.this, 51);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("Ok", "openGpsByGoogle addOnFailureListener 2 : " + exc.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Binds the pickers straight from the local tables when city, CompanyInfo and settingsapp all
     * have rows; otherwise downloads them once, and saveCityData stores and binds them.
     */
    private void loadRegistrationData() {
        try {
            int campaigns_table_count = TableUtils.getInstance().getRowCount("CompanyInfo");
            int settings_count = TableUtils.getInstance().getRowCount("settingsapp");
            // Work types, zones and streets are not counted here, so empty tables for them still
            // take the local path and produce the no-data toast in their binders.
            if (TableUtils.getInstance().getRowCount("city") > 0 && campaigns_table_count > 0 && settings_count > 0) {
                citiesLoaded = true;
                userNameField.setHint(appSettings.getStringValue("text_hint_user_name_reg"));
                Log.d("Ok", "drop_city");
                bindCities(DB_City.getInstance().Get("", null));
                bindWorkTypes(DB_WorkType.getInstance().Get("", null));
                _SettingsApp = DB_SettingsApp.getInstance().Get("", null);
                bindAgentTypes(appSettings.getUserAgentTypes("USER_AGENT_TYPE_LIST"));
            } else {
                citiesLoaded = false;
                // Offline, the refresh button is shown so the user can retry after connecting; no
                // request is made.
                if (!AppHelper.isNetworkAvailable(getApplicationContext())) {
                    refreshCityButton.setVisibility(View.VISIBLE);
                    AppHelper.showToast(" \u0623\u0641\u062a\u062d \u0627\u0644\u0623\u0646\u062a\u0631\u0646\u062a \u0623\u0648\u0644\u0627  \u062b\u0645 \u0623\u0636\u063a\u0637 \u0627\u0644\u0632\u0631 \u0627\u0644\u0638\u0627\u0647\u0631 \u0623\u0633\u0641\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629", 1);
                    return;
                }
                loadingIndicator.smoothToShow();
                // Fixed request parameters for the city-info endpoint, sent as a map.
                Map<String, Object> params = new HashMap<>();
                params.put("ac", 2);
                params.put("ac_type", 1);
                params.put("company", 8);
                params.put("flag", 2);
                ApiClient.getApi().getCityInfo(params).enqueue(new Callback<HelpPropTwo<CityInfo>>() {
                    @Override
                    public void onResponse(Call<HelpPropTwo<CityInfo>> call, Response<HelpPropTwo<CityInfo>> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                if (!isFinishing()) {
                                    loadingIndicator.smoothToHide();
                                    // getRecode() of 1 means usable data: the refresh button is
                                    // hidden and saveCityData writes and binds in the background;
                                    // any other code keeps the button visible for a retry.
                                    if (response.body().getRecode() == 1) {
                                        refreshCityButton.setVisibility(View.GONE);
                                        saveCityData(response.body().getData());
                                        AppHelper.showToast(response.body().getRedesc(), 1);
                                    } else {
                                        refreshCityButton.setVisibility(View.VISIBLE);
                                        AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0627\u0644\u0638\u0627\u0647\u0631 \u0623\u0633\u0641\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629", 1);
                                    }
                                } else {
                                    AppHelper.showToast(" \u062a\u0645 \u062c\u0644\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", 1);
                                }
                            } else if (!isFinishing()) {
                                refreshCityButton.setVisibility(View.VISIBLE);
                                AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0627\u0644\u0638\u0627\u0647\u0631 \u0623\u0633\u0641\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629", 1);
                            }
                        } catch (Exception e) {
                            AppHelper.showToast("EX \u0644\u0645 \u064a\u062a\u0645 \u062c\u0644\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<HelpPropTwo<CityInfo>> call, Throwable th) {
                        try {
                            // A network failure hides the spinner and shows the refresh button so
                            // the download can be retried by hand.
                            if (!isFinishing()) {
                                loadingIndicator.smoothToHide();
                                refreshCityButton.setVisibility(View.VISIBLE);
                                AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0627\u0644\u0638\u0627\u0647\u0631 \u0623\u0633\u0641\u0644 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629", 1);
                            } else {
                                AppHelper.showToast("EX \u0644\u0645 \u064a\u062a\u0645 \u062c\u0644\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs locationManager set by a prior checkLocationProvider or isGpsProviderEnabled call;
     * without location permission it only requests it, and the next onResume retries.
     */
    @SuppressLint({"MissingPermission"})
    private void fetchLastLocation() {
        if (!PermissionHelper.hasLocationPermission()) {
            PermissionHelper.requestLocationPermission(this);
        } else {
            // Modes 0 and 2 show the map row with a spinner while the fix is pending; the location
            // callbacks hide the spinner and change the text once a fix arrives.
            if ((registrationType == 2 || registrationType == 0) && isGpsProviderEnabled(getApplicationContext())) {
                openMapLayout.setVisibility(View.VISIBLE);
                mapProgress.setVisibility(View.VISIBLE);
                openMapText.setText(" \u062c\u0627\u0631\u064a \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0648\u0642\u0639 ");
            }
            // Marks a request as wanted so onResume can re-subscribe after onStop removed the
            // listeners.
            locationReceived = true;
            Location requestLocationUpdates = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location getLastIPLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // Seeds the coordinates from cached fixes, preferring GPS, then network, then passive;
            // the first non-null one wins, and with none the fields keep -0.0 until a live update
            // arrives.
            if (requestLocationUpdates != null) {
                _latitude = requestLocationUpdates.getLatitude();
                _longitude = requestLocationUpdates.getLongitude();
            } else if (lastKnownLocation != null) {
                _latitude = lastKnownLocation.getLatitude();
                _longitude = lastKnownLocation.getLongitude();
            } else if (getLastIPLocation != null) {
                _latitude = getLastIPLocation.getLatitude();
                _longitude = getLastIPLocation.getLongitude();
            }
            // The gps_mode preference chooses the source: 1 uses the fused client, any other value
            // asks the network provider for updates every 2000 ms or 10 m, delivered to
            // locationListener.
            if (appSettings.getInt("gps_mode") == 1) {
                requestFreshLocation();
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 10.0f, locationListener);
            }
        }
    }

    /**
     * Shows a non-cancelable prompt to turn GPS on, with the message taken from the
     * gps_msg_new_reg setting when present; both flags are raised before it appears.
     */
    private void showGpsDialog() {
        gpsDialogShown = true;
        gpsDialogShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] strArr = {"gps_msg_new_reg"};
        List<DB_SettingsApp> Get = DB_SettingsApp.getInstance().Get("id_code =? ", strArr);
        String gpsMessage = " \u0641\u062a\u062d \u0627\u0644 GPS \u0645\u0646 \u0623\u062c\u0644 \u0645\u0648\u0627\u0635\u0644\u0629 \u0623\u0633\u062a\u0643\u0645\u0627\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ";
        // When several rows match, the loop keeps the last one's value_s; with no rows the
        // built-in text stays.
        if (Get != null && Get.size() > 0) {
            for (DB_SettingsApp db_SettingsApp : Get) {
                if (db_SettingsApp.getId_code().equals("gps_msg_new_reg")) {
                    gpsMessage = db_SettingsApp.getValue_s();
                }
            }
        }
        builder.setMessage(gpsMessage).setCancelable(false).setPositiveButton("\u0641\u0640\u0640\u062a\u0640\u0640\u062d", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gpsDialogShowing = false;
                // The gps_ask_mode preference picks the route: 1 tries the in-app Play services
                // dialog, any other value opens the system location settings screen.
                if (appSettings.getInt("gps_ask_mode") == 1) {
                    enableGpsViaGoogle();
                } else {
                    startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
            }
        });
        builder.create().show();
    }

    /**
     * Reports whether the GPS provider is on, replacing the shared locationManager as a side
     * effect; a null manager or any exception yields false.
     */
    private boolean isGpsProviderEnabled(Context context) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Handles the map picker (request and result code 100) and the Play services GPS dialog
     * (request code 51); any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 100 && resultCode == 100) {
                AppHelper.logError(" onActivityResult ", 1);
                if (data != null) {
                    // Missing extras default to -0.0, so a reply without coordinates leaves the
                    // point marked as not picked.
                    _mapLatitude = data.getDoubleExtra("lat", -0.0d);
                    _mapLongitude = data.getDoubleExtra("lon", -0.0d);
                }
            } else if (requestCode == 51) {
                // RESULT_OK: GPS was turned on from the Play services dialog, so a fresh fix is
                // requested.
                if (resultCode == RESULT_OK) {
                    AppHelper.logError("RESULT_OK", 1);
                    requestFreshLocation();
                    return;
                }
                AppHelper.logError("RESULT_No", 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mode 0 goes to LoginActivity with a custom transition, mode 1 goes back normally, and other
     * modes go back unless force_update_date_in_reg is 1, in which case back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (registrationType == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
        } else if (registrationType == 1) {
            super.onBackPressed();
        } else if (appSettings.getInt("force_update_date_in_reg") != 1) {
            super.onBackPressed();
        }
    }

    /**
     * Single dispatcher for every registered row; exceptions from any branch are swallowed so a
     * failing tap leaves the form as it was.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == signInLayout) {
                // When AppUtils.isActivityValid returns false, submission stops with the
                // no_internet toast and nothing is validated.
                if (!AppUtils.isActivityValid(this)) {
                    AppHelper.showToast(getString(R.string.no_internet), 1);
                    return;
                }
                if (validateForm()) {
                    passwordField.getText().toString().trim();
                    // The user name and phone are read untrimmed, matching the lengths
                    // validateForm checked; the other text fields are trimmed before sending.
                    String userName = userNameField.getText().toString();
                    String phone = phoneField.getText().toString();
                    String shopName = shopNameField.getText().toString().trim();
                    String address = addressField.getText().toString().trim();
                    String firstName = firstNameField.getText().toString().trim();
                    String secondName = secondNameField.getText().toString().trim();
                    String thirdName = thirdNameField.getText().toString().trim();
                    String fourthName = fourthNameField.getText().toString().trim();
                    // Example: parts "ab", "cd", "ef" and "gh" give "ab cd ef gh"; empty parts in
                    // modes that skip name checks still add their separating spaces.
                    fullname = firstName + " " + secondName + " " + thirdName + " " + fourthName;
                    // The submit button is hidden in favour of its spinner and the login link is
                    // detached, so neither can be used while the request is in flight; the
                    // callbacks restore both.
                    AppHelper.updateButtonsVisibility(false, signInButtonText, signInLayout, null, signInProgress, this);
                    loginLinkButton.setOnClickListener(null);
                    _PostReg.setFirst_name(firstName);
                    _PostReg.setSecond_name(secondName);
                    _PostReg.setThird_name(thirdName);
                    _PostReg.setLast_name(fourthName);
                    _PostReg.setUserlogname(userName);
                    _PostReg.setUserphone(phone);
                    _PostReg.setUseraddress(address);
                    _PostReg.setUsershop(shopName);
                    _PostReg.setUserfullname(fullname);
                    _PostReg.setSN(appSettings.getSerialNumber());
                    // Mode 1 sends the logged-in user's agent id and the chosen agent type as
                    // userpre; every other mode sends agent id 1 and leaves userpre untouched.
                    if (registrationType == 1) {
                        _PostReg.setAgentid(appSettings.getUser().getAgentid());
                        _PostReg.setUserpre(_Id_AgentId);
                    } else {
                        _PostReg.setAgentid(1);
                    }
                    _PostReg.setGender(genderId);
                    // Mode 1 sends the map-picked point; other modes send the device fix, which
                    // may still be -0.0 when the settings allowed submitting without one.
                    if (registrationType == 1) {
                        _PostReg.setLatitude(_mapLatitude);
                        _PostReg.setLongitude(_mapLongitude);
                    } else {
                        _PostReg.setLatitude(_latitude);
                        _PostReg.setLongitude(_longitude);
                    }
                    _PostReg.setId_city(_Id_City);
                    _PostReg.setId_zone(_Id_Zone);
                    _PostReg.setId_street(_Id_Street);
                    _PostReg.setId_work_type(_Id_WorkType);
                    registerButton.setEnabled(false);
                    _PostReg.setSave_type(registrationType);
                    // The birth day is the label text: a yyyy-MM-dd string after a pick, or the
                    // placeholder in modes whose validation does not require a date.
                    _PostReg.setBirth_day(dateText.getText().toString());
                    _PostReg.setOf(_offer);
                    String stringValue = appSettings.getStringValue("url");
                    // A missing, empty or "-1" url preference triggers AppHelper.applyTheme with
                    // argument 3 before the request is sent, the same check onCreate makes.
                    if (stringValue == null || stringValue.equals("-1") || stringValue.length() == 0) {
                        AppHelper.applyTheme(this, 3);
                    }
                    // Types 0 (sign-up) and 1 (a distributor's new user) create a user; every
                    // other type goes to the update endpoint.
                    if (registrationType <= 1) {
                        submitNewRegistration(_PostReg);
                    } else {
                        submitUpdateRegistration(_PostReg);
                    }
                }
            } else if (view == loginLinkButton) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
            } else if (view == refreshCityButton) {
                // Retries the table load; the spinner is shown here as well, since
                // loadRegistrationData returns before showing it when offline.
                loadRegistrationData();
                loadingIndicator.smoothToShow();
                UiUtils.toggleRotation(refreshCityButton);
                // The button is hidden after 1 second once the data is loaded, and stays for another
                // try when the device is offline or the download failed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (citiesLoaded) refreshCityButton.setVisibility(View.GONE);
                    }
                }, 1000L);
            } else {
                View maleView = maleText;
                if (view == maleView) {
                    // Tapping a gender label stores its id and swaps the colours of the two labels
                    // so the selection is visible.
                    genderId = 1;
                    maleView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    maleText.setTextColor(getResources().getColor(R.color.colorWhite));
                    femaleText.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    femaleText.setTextColor(getResources().getColor(R.color.colorBlack));
                } else if (view == femaleText) {
                    genderId = 2;
                    maleView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    maleText.setTextColor(getResources().getColor(R.color.colorBlack));
                    femaleText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    femaleText.setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (view == openMapLayout) {
                    // Shows the map spinner for 100 ms before openMapPicker runs, giving visible
                    // feedback for the tap.
                    mapProgress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mapProgress.setVisibility(View.GONE);
                            openMapPicker(getApplicationContext());
                        }
                    }, 100L);
                } else if (view == cityLayout) {
                    // A null picker means bindCities never received rows, so a no-data warning
                    // replaces the list.
                    if (cityPicker != null) {
                        cityPicker.setShowing(true);
                        cityProgress.setVisibility(View.VISIBLE);
                        cityWarning.setVisibility(View.GONE);
                        cityWarningText.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cityProgress.setVisibility(View.GONE);
                                cityPicker.showLegacyDialog();
                            }
                        }, 100L);
                    } else {
                        cityWarning.setVisibility(View.VISIBLE);
                        cityWarningText.setText(" \u0644\u0627 \u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649  ");
                    }
                } else if (view == zoneLayout) {
                    // The zone list depends on the chosen city, so the zone row asks for a city
                    // first and reports it on the city's warning row.
                    if (_Id_City == 0) {
                        cityWarning.setVisibility(View.VISIBLE);
                        cityWarningText.setText("\u064a\u0631\u062c\u0649 \u0625\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u062f\u064a\u0646\u0629 \u0623\u0648\u0644\u0627");
                        return;
                    } else if (zonePicker != null) {
                        zonePicker.setShowing(true);
                        cityWarning.setVisibility(View.GONE);
                        cityWarningText.setText("");
                        zoneWarning.setVisibility(View.GONE);
                        zoneWarningText.setText("");
                        zoneProgress.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                zoneProgress.setVisibility(View.GONE);
                                zonePicker.showLegacyDialog();
                            }
                        }, 100L);
                    } else {
                        zoneWarning.setVisibility(View.VISIBLE);
                        zoneWarningText.setText(" \u0644\u0627 \u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649  ");
                    }
                } else if (view == streetLayout) {
                    // The street list depends on the chosen zone, so the street row asks for a
                    // zone first.
                    if (_Id_Zone == 0) {
                        zoneWarning.setVisibility(View.VISIBLE);
                        zoneWarningText.setText("\u064a\u0631\u062c\u0649 \u0625\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u062f\u064a\u0631\u064a\u0629 \u0623\u0648\u0644\u0627");
                        return;
                    } else if (streetPicker != null) {
                        streetPicker.setShowing(true);
                        zoneWarning.setVisibility(View.GONE);
                        zoneWarningText.setText("");
                        streetWarning.setVisibility(View.GONE);
                        streetWarningText.setText("");
                        streetProgress.setVisibility(View.VISIBLE);
                        streetLayout.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                streetProgress.setVisibility(View.GONE);
                                streetPicker.showLegacyDialog();
                            }
                        }, 100L);
                    } else {
                        // Without a street picker the row is hidden and the warning explains that
                        // the form can be sent without a street.
                        streetWarning.setVisibility(View.VISIBLE);
                        streetWarningText.setText(" \u0644\u0627 \u064a\u0648\u062c\u062f \u0623\u0633\u0645 \u0627\u0644\u0634\u0627\u0631\u0639 \u064a\u0645\u0643\u0646\u0643 \u0627\u0644\u0645\u062a\u0627\u0628\u0639\u0629 \u0645\u0646 \u062f\u0648\u0646 \u0623\u0633\u0645 \u0627\u0644\u0634\u0627\u0631\u0639  ");
                        streetLayout.setVisibility(View.GONE);
                    }
                } else if (view == workTypeLayout) {
                    if (workTypePicker != null) {
                        workTypePicker.setShowing(true);
                        workTypeProgress.setVisibility(View.VISIBLE);
                        workTypeWarning.setVisibility(View.GONE);
                        workTypeWarningText.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                workTypeProgress.setVisibility(View.GONE);
                                workTypePicker.showLegacyDialog();
                            }
                        }, 100L);
                    } else {
                        workTypeWarning.setVisibility(View.VISIBLE);
                        workTypeWarningText.setText(" \u0644\u0627 \u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649  ");
                    }
                } else if (view == agentTypeLayout) {
                    if (agentPicker != null) {
                        agentPicker.setShowing(true);
                        agentProgress.setVisibility(View.VISIBLE);
                        agentTypeWarning.setVisibility(View.GONE);
                        agentWarningText.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                agentProgress.setVisibility(View.GONE);
                                agentPicker.showLegacyDialog();
                            }
                        }, 100L);
                    } else {
                        agentTypeWarning.setVisibility(View.VISIBLE);
                        agentWarningText.setText(" \u0644\u0627 \u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649  ");
                    }
                } else if (view == dateLayout) {
                    DialogFragment dialogFragment = this.datePickerDialog;
                    // A new picker is built when none exists or the previous one is cancelable;
                    // otherwise the old one is only marked cancelable and nothing is shown.
                    if (dialogFragment == null || dialogFragment.isCancelable()) {
                        // The picker opens at today's date, with the year list first.
                        todayCalendar = Calendar.getInstance();
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        this.datePickerDialog = new DatePickerDialog();
                        (this.datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar instance = Calendar.getInstance();
                                selectedBirthDate = Calendar.getInstance();
                                selectedBirthDate.set(year, monthOfYear, dayOfMonth);
                                instance.set(Calendar.YEAR, year);
                                instance.set(Calendar.MONTH, monthOfYear);
                                instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                instance.getTimeInMillis();
                                // monthOfYear is zero-based like Calendar, so year 1990,
                                // monthOfYear 4, day 7 becomes "1990-05-07"; Locale.US keeps the
                                // digits Western whatever the device language.
                                dateText.setText(simpleDateFormat.format(selectedBirthDate.getTime()));
                                dateText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                            }
                        }, todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DAY_OF_MONTH))).setThemeDark(true);
                        this.datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
                        this.datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                        this.datePickerDialog.setCancelColor(getResources().getColor(R.color.white));
                        this.datePickerDialog.setOkColor(getResources().getColor(R.color.white));
                        this.datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
                        this.datePickerDialog.setTitle("\u062a\u0640\u0640\u0627\u0631\u064a\u062e \u0627\u0644\u0645\u064a\u0644\u0627\u062f");
                        // Arabic locale for the picker's labels; the stored string still uses the
                        // US format built above.
                        Locale locale = new Locale("ar");
                        this.datePickerDialog.setLocale(locale);
                        this.datePickerDialog.setFirstDayOfWeek(7);
                        this.datePickerDialog.showYearPickerFirst(true);
                        return;
                    }
                    this.datePickerDialog.setCancelable(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: the toolbar and actionBar must exist before findViews, findViews before
     * initListeners, and bossFlag must be read before initListeners uses it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // Resets the shared static instances of ApiClient and CachedSession to null before
            // this screen makes any request.
            ApiClient.instance = null;
            CachedSession.instance = null;
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            appSettings = new SessionPrefs(getApplicationContext());
            try {
                String stringValue = appSettings.getStringValue("url");
                if (stringValue == null || stringValue.equals("-1") || stringValue.length() == 0) {
                    AppHelper.applyTheme(this, 3);
                }
            } catch (Exception e) {
            }
            Intent intent = getIntent();
            // The mode defaults to 0 (self sign-up) when the extra is absent, as with a deep link.
            registrationType = intent.getIntExtra("New_Reg_Name", 0);
            // A deep link's "of" query parameter is kept for submission; an empty or missing value
            // is stored as "-1".
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    _offer = data.getQueryParameter("of");
                    if (_offer == null || _offer.isEmpty()) {
                        _offer = "-1";
                    }
                    AppHelper.logError(" _offer : " + _offer, 1);
                }
            }
            userInfoMessage = (UserInfoMessage) getIntent().getSerializableExtra("data");
            // Missing permissions hand the user to PermissionAsk with the mode and message so this
            // screen can be reopened later; finish() does not end onCreate, so the setup below
            // still runs.
            if (!PermissionHelper.hasAllPermissions()) {
                Intent intent2 = new Intent(getApplicationContext(), PermissionAsk.class);
                intent2.putExtra("ask", 2);
                intent2.putExtra("ask_reg", registrationType);
                intent2.putExtra("data", userInfoMessage);
                startActivity(intent2);
                finish();
            }
            // Only mode 1 reads the boss flag from the stored user; other modes keep 0, which
            // leaves the agent row's enabled state unchanged.
            if (registrationType == 1) {
                bossFlag = appSettings.getUser().getBoss();
            }
            findViews();
            initListeners();
            loadRegistrationData();
            // Reads company info and settings off the UI thread, then posts the header image
            // update through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List companyInfos = DB_CompanyInfo.getInstance().getCompanyInfo("", null);
                    _SettingsApp = DB_SettingsApp.getInstance().Get("", null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (companyInfos.size() > 0) {
                                // Hours 6 to 21 inclusive use the first image URL and the rest of
                                // the day the second: at 21:59 the first is shown, at 22:00 the
                                // second.
                                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                String image_path = AppHelper.stripLeadingSlash(hour >= 6 && hour <= 21
                                        ? AppHelper.stripLeadingSlash(((CompanyInfo) companyInfos.get(0)).getImgurl())
                                        : AppHelper.stripLeadingSlash(((CompanyInfo) companyInfos.get(0)).getImgurltwo()));
                                String image_url = UrlHelper.getInstance().getBaseUrl() + image_path;
                                UiUtils.loadImage(getApplicationContext(), iconView, image_url);
                                // Posting to iconView delays the landing animation until the view
                                // has been laid out.
                                iconView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        YoYo.with(Techniques.Landing)
                                                .duration(2000L)
                                                .playOn(iconView);
                                    }
                                });
                                Log.d("Ok", image_url);
                            } else {
                                // With no stored company row the default launcher image is shown.
                                iconView.setImageResource(R.mipmap.mdicnav);
                            }
                        }
                    });
                }
            }).start();
            loadingView = loadingIndicator;
            firstNameField.requestFocus();
            dialogHelper = new LoadingDialog(this, false);
            AppUtils.setNavigationBarColor(this, 0);
            // initListeners has already run, so these lines settle the map row for each mode;
            // fetchLastLocation may show the row again for modes 0 and 2, but without a click
            // listener it cannot be tapped.
            if (registrationType == 0) {
                actionBar.setTitle(getResources().getString(R.string.acty_RegisterActivity));
                openMapLayout.setVisibility(View.GONE);
                openMapLayout.setOnClickListener((View.OnClickListener) null);
            } else if (registrationType == 1) {
                actionBar.setTitle("  \u0625\u0636\u0627\u0641\u0629 \u0646\u0642\u0637\u0629 \u062c\u062f\u064a\u062f\u0629 ");
                loginLinkButton.setVisibility(View.GONE);
                openMapLayout.setVisibility(View.VISIBLE);
            } else {
                // Update modes show the stored user's login name in the title and relabel the
                // submit button.
                actionBar.setTitle(" \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a : " + appSettings.getUser().getUserlogname());
                loginLinkButton.setVisibility(View.GONE);
                openMapLayout.setVisibility(View.GONE);
                openMapLayout.setOnClickListener((View.OnClickListener) null);
                signInButtonText.setText("\u062d\u0641\u0638 \u0627\u0644\u062a\u0639\u062f\u064a\u0644\u0627\u062a");
            }
        } catch (Exception e2) {
            AppHelper.logError("Ex On Creat : " + e2.getMessage(), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The timer is only cancelled if one was set.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The up button follows the same per-mode rules as onBackPressed, and the superclass result is
     * returned whichever branch ran.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (registrationType == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
        } else if (registrationType == 1) {
            onBackPressed();
        } else if (appSettings.getInt("force_update_date_in_reg") != 1) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Ok", ":onResume");
        // The 200 ms delay lets the activity settle after returning from settings or permission
        // screens before the location state is re-checked.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (!isFinishing()) {
                    try {
                        // With permission granted, the provider check does all the work and
                        // returns.
                        if (PermissionHelper.hasLocationPermission()) {
                            checkLocationProvider(getApplicationContext());
                            return;
                        }
                        // Without permission the request is made and execution continues to the
                        // checks below, which run only in this case or after an exception.
                        PermissionHelper.requestLocationPermission(RegisterActivity.this);
                    } catch (Exception e) {
                    }

                    // The user saw the GPS prompt and came back with GPS still off, so the prompt
                    // is offered again.
                    if (gpsDialogShown && !isGpsProviderEnabled(getApplicationContext())) {
                        checkLocationProvider(getApplicationContext());
                        return;
                    }
                    try {
                        // A request was pending when onStop removed the listeners, so the same
                        // source is subscribed again.
                        if (locationManager != null && locationReceived) {
                            if (appSettings.getInt("gps_mode") == 1) {
                                requestFreshLocation();
                            } else {
                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 10.0f, locationListener);
                            }
                        }
                    } catch (Exception e2) {
                    }
                    resumeCount++;
                }
            }
        }, 200L);
    }

    /**
     * Stops both location sources so no updates arrive while the screen is not visible; onResume
     * subscribes again when a request is pending.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            if (locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers this activity as the click handler, hides the password rows by default, then shows
     * or hides rows per mode so validateForm only checks fields the user can see.
     */
    public void initListeners() {
        try {
            phoneField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    phoneField.getText().toString();
                }
            });
            refreshCityButton.setOnClickListener(this);
            loginLinkButton.setOnClickListener(this);
            maleText.setOnClickListener(this);
            femaleText.setOnClickListener(this);
            signInLayout.setOnClickListener(this);
            openMapLayout.setOnClickListener(this);
            cityLayout.setOnClickListener(this);
            zoneLayout.setOnClickListener(this);
            streetLayout.setOnClickListener(this);
            workTypeLayout.setOnClickListener(this);
            dateLayout.setOnClickListener(this);
            agentTypeLayout.setOnClickListener(this);
            signInProgress.setIndicator("BallBeatIndicator");
            signInProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            signInProgress.setVisibility(View.GONE);
            // Password fields stay hidden in every mode, and no shown code reads them for the
            // request.
            passOneLayout.setVisibility(View.GONE);
            passTwoLayout.setVisibility(View.GONE);
            shopNameLayout.setVisibility(View.GONE);
            agentTypeLayout.setVisibility(View.GONE);
            // Creation modes hide the stored-user info and show the shop name; mode 1 also shows
            // the agent-type row, whose enabled state follows bossFlag.
            if (registrationType == 1 || registrationType == 0) {
                infoLayout.setVisibility(View.GONE);
                userFullNameLayout.setVisibility(View.GONE);
                shopNameLayout.setVisibility(View.VISIBLE);
                if (registrationType == 1) {
                    agentTypeLayout.setVisibility(View.VISIBLE);
                    if (bossFlag == 1) {
                        agentTypeLayout.setEnabled(true);
                    } else if (bossFlag == 2) {
                        agentTypeLayout.setEnabled(false);
                    }
                }
            } else {
                // Update modes show the stored user's login name in a disabled field and the full
                // name, then hide rows the mode does not edit.
                infoLayout.setVisibility(View.VISIBLE);
                userNameField.setText(appSettings.getUser().getUserlogname());
                userNameField.setEnabled(false);
                userFullNameText.setText(appSettings.getUser().getUserfullname());
                userFullNameLayout.setVisibility(View.VISIBLE);
                if (registrationType == 2) {
                    shopNameLayout.setVisibility(View.VISIBLE);
                } else if (registrationType == 5) {
                    // Mode 5 hides names, date and gender, leaving location and the remaining
                    // fields, in line with validateForm skipping the name checks for it.
                    firstSecondNameLayout.setVisibility(View.GONE);
                    thirdLastNameLayout.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                } else if (registrationType == 6) {
                    cityLayout.setVisibility(View.GONE);
                    streetLayout.setVisibility(View.GONE);
                    zoneLayout.setVisibility(View.GONE);
                    workTypeLayout.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                } else if (registrationType == 8) {
                    cityLayout.setVisibility(View.GONE);
                    streetLayout.setVisibility(View.GONE);
                    zoneLayout.setVisibility(View.GONE);
                    workTypeLayout.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.VISIBLE);
                    genderLayout.setVisibility(View.GONE);
                    firstSecondNameLayout.setVisibility(View.GONE);
                    thirdLastNameLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                } else if (registrationType == 7) {
                    dateLayout.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                    shopNameLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
                }
                infoText.setText("");
                // The dialog text comes from the UserInfoMessage passed under the "data" extra.
                AppHelper.showOneButtonDialog(this, " \u062a\u0640\u0646\u0640\u0640\u0628\u0640\u0640\u064a\u0640\u0640\u0629 ", userInfoMessage.getMsg_data(), "\u062d\u0633\u0646\u0627\u064b", 3, new AlertDialogHelper.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
            }
            // Modes 0 and 2 with GPS on show the map row with a pending-update spinner until a fix
            // replaces the text.
            if ((registrationType == 2 || registrationType == 0) && isGpsProviderEnabled(getApplicationContext())) {
                openMapLayout.setVisibility(View.VISIBLE);
                mapProgress.setVisibility(View.VISIBLE);
                openMapText.setText(" \u062c\u0627\u0631\u064a \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0648\u0642\u0639 ");
            }
            // dateText starts at the placeholder that validateForm compares against to detect a
            // missing birth date.
            dateText.setText(_Str_birthDate);
        } catch (Exception e) {
        }
    }

    /**
     * Looks up every view into fields; an exception partway leaves the later fields null, and the
     * enclosing try hides it.
     */
    public void findViews() {
        try {
            refreshCityButton = (FloatingActionButton) findViewById(R.id.fab_refresh_city);
            refreshCityButton.setVisibility(View.GONE);
            dialogHelper = new LoadingDialog(this, false);
            // Needs actionBar, so onCreate must call setSupportActionBar before findViews.
            actionBar.setDisplayHomeAsUpEnabled(true);
            genderLayout = (LinearLayout) findViewById(R.id.lyl_gender);
            openMapLayout = (LinearLayout) findViewById(R.id.lyl_open_map);
            cityLayout = (LinearLayout) findViewById(R.id.lyl_city);
            zoneLayout = (LinearLayout) findViewById(R.id.lyl_zone);
            streetLayout = (LinearLayout) findViewById(R.id.lyl_street);
            workTypeLayout = (LinearLayout) findViewById(R.id.lyl_worktype);
            dateLayout = (LinearLayout) findViewById(R.id.lyl_date);
            agentTypeLayout = (LinearLayout) findViewById(R.id.lyl_agent_type);
            firstSecondNameLayout = (LinearLayout) findViewById(R.id.lyl_fi_se_name);
            thirdLastNameLayout = (LinearLayout) findViewById(R.id.lyl_th_las_name);
            userLogNameLayout = (LinearLayout) findViewById(R.id.lyl_userlogname);
            userFullNameLayout = (LinearLayout) findViewById(R.id.lyl_userfullname);
            infoLayout = (LinearLayout) findViewById(R.id.lyl_txt_info);
            shopNameLayout = (LinearLayout) findViewById(R.id.lyl_shop_name);
            addressLayout = (LinearLayout) findViewById(R.id.lyl_address);
            phoneNumberLayout = (LinearLayout) findViewById(R.id.lyl_phone_number);
            signInLayout = (FrameLayout) findViewById(R.id.lyl_signin);
            passOneLayout = (LinearLayout) findViewById(R.id.lyl_pass_one);
            passTwoLayout = (LinearLayout) findViewById(R.id.lyl_pass_two);
            infoText = (TextView) findViewById(R.id.txt_info);
            maleText = (TextView) findViewById(R.id.txt_male);
            femaleText = (TextView) findViewById(R.id.txt_female);
            resultText = (TextView) findViewById(R.id.txtresult);
            signInButtonText = (TextView) findViewById(R.id.txt_btn_sign);
            cityText = (TextView) findViewById(R.id.txt_city);
            zoneText = (TextView) findViewById(R.id.txt_zone);
            streetText = (TextView) findViewById(R.id.txt_street);
            workTypeText = (TextView) findViewById(R.id.txt_worktype);
            openMapText = (TextView) findViewById(R.id.txt_open_map);
            dateText = (TextView) findViewById(R.id.txt_date);
            firstNameField = (EditText) findViewById(R.id.txt_first_name);
            passwordField = (EditText) findViewById(R.id.txt_passord);
            rePasswordField = (EditText) findViewById(R.id.txt_re_password);
            secondNameField = (EditText) findViewById(R.id.txt_second_name);
            thirdNameField = (EditText) findViewById(R.id.txt_third_name);
            fourthNameField = (EditText) findViewById(R.id.txt_four_name);
            userNameField = (EditText) findViewById(R.id.txt_userlogname);
            phoneField = (EditText) findViewById(R.id.txt_phone_number);
            shopNameField = (EditText) findViewById(R.id.txt_usershop);
            addressField = (EditText) findViewById(R.id.txt_adress);
            userFullNameText = (TextView) findViewById(R.id.txt_userfullname);
            agentNameText = (TextView) findViewById(R.id.txt_agent_name);
            registerButton = (AppCompatButton) findViewById(R.id.btnRegister);
            loginLinkButton = (AppCompatButton) findViewById(R.id.btnLinkToLoginScreen);
            loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.prgLoading);
            agentProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_agent);
            loadingIndicator.setVisibility(View.GONE);
            iconView = (AppCompatImageView) findViewById(R.id.icon);
            scrollView = (NestedScrollView) findViewById(R.id.lyl_scrool_nest);
            signInProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_signin);
            cityProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_city);
            zoneProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_zone);
            streetProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_street);
            workTypeProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_worktype);
            mapProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_open_map);
            dateProgress = (AVLoadingIndicatorView) findViewById(R.id.progress_date);
            signInProgress.setVisibility(View.GONE);
            cityProgress.setVisibility(View.GONE);
            zoneProgress.setVisibility(View.GONE);
            streetProgress.setVisibility(View.GONE);
            workTypeProgress.setVisibility(View.GONE);
            mapProgress.setVisibility(View.GONE);
            agentProgress.setVisibility(View.GONE);
            nameOneWarning = findViewById(R.id.lyl_name_one_warning);
            nameTwoWarning = findViewById(R.id.lyl_name_two_warning);
            shopNameWarning = findViewById(R.id.lyl_shop_name_warning);
            userNameWarning = findViewById(R.id.lyl_user_name_warning);
            phoneWarning = findViewById(R.id.lyl_phone_number_warning);
            addressWarning = findViewById(R.id.lyl_address_warning);
            passWarning = findViewById(R.id.lyl_pass_warning);
            rePassWarning = findViewById(R.id.lyl_repass_warning);
            cityWarning = findViewById(R.id.lyl_city_warning);
            zoneWarning = findViewById(R.id.lyl_zone_warning);
            streetWarning = findViewById(R.id.lyl_street_warning);
            workTypeWarning = findViewById(R.id.lyl_work_warning);
            dateWarning = findViewById(R.id.lyl_date_warning);
            agentTypeWarning = findViewById(R.id.lyl_agent_warning);
            // Each warning container includes a text view with the same id, so the text is looked
            // up inside its own container rather than in the activity.
            nameOneWarningText = (AppCompatTextView) nameOneWarning.findViewById(R.id.editText_warning_textView);
            nameTwoWarningText = (AppCompatTextView) nameTwoWarning.findViewById(R.id.editText_warning_textView);
            shopNameErrorText = (AppCompatTextView) shopNameWarning.findViewById(R.id.editText_warning_textView);
            userNameWarningText = (AppCompatTextView) userNameWarning.findViewById(R.id.editText_warning_textView);
            phoneWarningText = (AppCompatTextView) phoneWarning.findViewById(R.id.editText_warning_textView);
            addressWarningText = (AppCompatTextView) addressWarning.findViewById(R.id.editText_warning_textView);
            passWarningText = (AppCompatTextView) passWarning.findViewById(R.id.editText_warning_textView);
            rePassWarningText = (AppCompatTextView) rePassWarning.findViewById(R.id.editText_warning_textView);
            cityWarningText = (AppCompatTextView) cityWarning.findViewById(R.id.editText_warning_textView);
            zoneWarningText = (AppCompatTextView) zoneWarning.findViewById(R.id.editText_warning_textView);
            streetWarningText = (AppCompatTextView) streetWarning.findViewById(R.id.editText_warning_textView);
            workTypeWarningText = (AppCompatTextView) workTypeWarning.findViewById(R.id.editText_warning_textView);
            dateWarningText = (AppCompatTextView) dateWarning.findViewById(R.id.editText_warning_textView);
            agentWarningText = (AppCompatTextView) agentTypeWarning.findViewById(R.id.editText_warning_textView);
        } catch (Exception e) {
        }
    }

    /**
     * Subscribes the fused client for updates every 10 s (5 s fastest) delivered to
     * locationCallback, whether or not the cached last location could be read.
     */
    @SuppressLint({"MissingPermission"})
    public void requestFreshLocation() {
        try {
            locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @SuppressLint("MissingPermission")
                @Override
                public void onComplete(Task<Location> task) {
                    if (task.isSuccessful()) {
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setInterval(10000L);
                        locationRequest.setFastestInterval(5000L);
                        locationRequest.setPriority(100);
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        // The cached fix is only kept in lastLocation and logged; _latitude and
                        // _longitude change only when locationCallback receives an update.
                        lastLocation = task.getResult();
                        if (lastLocation != null) {
                            Log.d("Ok", "getLastLocation : not Null " + lastLocation.getLatitude());
                            Log.d("Ok", "getLastLocation : not Null " + lastLocation.getLongitude());
                        }
                    } else {
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setInterval(10000L);
                        locationRequest.setFastestInterval(5000L);
                        locationRequest.setPriority(100);
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        // On failure the subscription is still made, and the toast only reports
                        // that no cached location was available.
                        AppHelper.showToast("Unable to get Last Location", 1);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
