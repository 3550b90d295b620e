/*
 * Records a visit report: the user picks a visit reason, finds a user by log name and waits for a
 * device location fix, then submits all of it to a server. onCreateView binds the views, creates
 * the main-thread handler and preferences, loads the reason list on a background thread and builds
 * the reason picker. onResume waits 200 ms and then runs checkGps, which either asks the user to
 * enable location or starts location updates through LocationManager or the fused provider; both
 * paths write the shared latitude and longitude fields and reverse-geocode them into the location
 * label. Each edit of the log-name field sends a user search on a LooperThread, and its response
 * is posted back through the handler to refill the suggestion adapter. Tapping pay checks the
 * fields and sends the visit with a Retrofit enqueue; onStop quits the search thread and removes
 * the LocationManager listener.
 */
package app.operations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.SingUps;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import app.adapters.UserSearchAdapter;
import app.payment.AlertDialogHelper;
import app.api.ApiClient;
import app.binding.VisitePointSaleBinding;
import app.device.PermissionHelper;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.spinner.SpinnerDialog;
import app.ui.TabFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment itself is the click listener for the pay, query and reason-list views and the text
 * watcher for the log-name field; onCreateView registers both.
 */
public class VisitReportFragment extends TabFragment implements View.OnClickListener, TextWatcher {
    /**
     * Fragments are re-created by the platform through a public no-argument constructor, so this
     * one must stay empty and public.
     */
    public VisitReportFragment() {

    }
    /**
     * Set to zero when the view is first built and raised by one on each onResume.
     */
    int resumeCount = 0;
    /**
     * Attaches no arguments, so onCreate finds none and firstArgument and secondArgument stay
     * null.
     */
    public static VisitReportFragment newInstance() {
        return new VisitReportFragment();
    }
    SessionPrefs prefs;
    private String firstArgument;
    private String secondArgument;
    TextView queryButtonText, payButtonText;
    /**
     * Holds the host activity only when it implements Callbacks; onAttach sets it and onDetach
     * clears it.
     */
    private Callbacks callback;
    /**
     * Created on the main thread in onCreateView; the reason loader, the geocoding threads and the
     * search worker post their view updates through it, so it must exist before any of them run.
     */
    Handler handler;
    FrameLayout payButton, queryButton;
    AVLoadingIndicatorView queryProgress, payProgress, reasonListProgress, myLocationProgress;
    AppCompatEditText reasonInput;
    Toolbar toolbar;
    TextView message;
    AppCompatTextView reasonWarningText, reasonListWarningText, userFullNameText, userLogNameText, reasonListText, myLocationText;
    LocationManager locationManager;
    View reasonWarning, reasonListWarning;
    LinearLayout myLocationLayout, reasonLayout, userFullNameLayout, userLogNameLayout, reasonListLayout;
    private List<UserSearch> userSearches = new ArrayList<>();
    /**
     * -0.0 means no fix yet, and onClick blocks submission while either value still equals it;
     * because Java's == treats 0.0 and -0.0 as equal, a coordinate of exactly 0.0 fails that test
     * as well.
     */
    double latitude = -0.0, longitude = -0.0;
    /**
     * Created in onCreateView; requestLastLocation and locationCallback use it to read the last
     * fused fix and to add or remove updates.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Most recent fused fix, written both by the getLastLocation task and by locationCallback.
     */
    private Location lastLocation;
    /**
     * Marker interface with no methods; onAttach keeps a reference only to a host that implements
     * it.
     */
    public interface Callbacks {
    }

    /**
     * Seeds the coordinates from the last known fixes and then starts live updates. Without
     * location permission it requests fine and coarse location with code 400, but only on API 23
     * and above; below that nothing happens. Every exception is swallowed, so a failure here
     * leaves the coordinates as they were.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        try {
            if (PermissionHelper.hasLocationPermission()) {
                Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Location locationPassive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                // The else-if chain sets the priority GPS, then network, then passive; if all
                // three are null the coordinates keep their previous values, -0.0 on a first run.
                if (locationGPS != null) {
                    latitude = locationGPS.getLatitude();
                    longitude = locationGPS.getLongitude();
                } else if (locationNetwork != null) {
                    latitude = locationNetwork.getLatitude();
                    longitude = locationNetwork.getLongitude();
                } else if (locationPassive != null) {
                    latitude = locationPassive.getLatitude();
                    longitude = locationPassive.getLongitude();
                }
                // Any gps_mode other than 1 registers locationListener on the network provider
                // with a minimum of 2000 ms and 10 m between updates; onStop removes it again.
                if (prefs.getInt("gps_mode") == 1) {//google
                    requestLastLocation();
                } else {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, locationListener);
                }
            } else {
                // Runtime permission requests exist only from API 23; code 400 is matched in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 400);
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Shows a dialog with one positive button. With gps_ask_mode 1 the button runs
     * requestGpsSettings for an in-app settings check; with any other value it opens the system
     * location settings screen, and the next onResume checks again.
     */
    private void showGpsDialog() {
        // Marks that the dialog was shown; no other code here sets this flag.
        gpsDialogShown = true;
        // Replaces settingsRecords with the result of DB_SettingsApp.Get before the dialog is
        // built.
        settingsRecords = DB_SettingsApp.getInstance().Get("", null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getBaseActivity());
        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the positive button is the only way out.
        mBuilder.setMessage(" عزيزي المستخدم يتطلب منك الان السماح للتطبيق للوصول الى موقعك وذلك من اجل تحديث بيانات الزيارة ").setCancelable(false).setPositiveButton("\u0641\u0640\u0640\u062a\u0640\u0640\u062d", (dialog, id) -> {
            if (prefs.getInt("gps_ask_mode") == 1) {
                requestGpsSettings();
            } else
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    /**
     * Fetches the LocationManager again from the given context on each call, then shows the enable
     * dialog when the GPS provider is off and calls getLocation when it is on. Only the GPS
     * provider is tested, even though getLocation can also read network and passive fixes. A null
     * context, possible when onResume's delayed call runs after detach, throws inside the try and
     * is swallowed.
     */
    private void checkGps(Context context, boolean checkSettingsDb) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getSystemService can return null; the check returns early before isProviderEnabled
            // is reached.
            if (locationManager == null) return;
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGpsEnabled) {
                showGpsDialog();
            } else {
                getLocation();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Filled by showGpsDialog from DB_SettingsApp each time the dialog opens.
     */
    List<DB_SettingsApp> settingsRecords = new ArrayList<>();
    boolean gpsDialogShown = false;

    /**
     * Used only in the non-fused mode. Each fix updates the coordinates even while the fragment is
     * paused, but the spinner and the address label change only while it is resumed.
     */
    LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (isResumed()) {
                myLocationProgress.setVisibility(View.GONE);
                // Geocoder.getFromLocation blocks on I/O, so the lookup runs on its own thread and
                // posts the text back through handler, because views may be touched only on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before each lookup, so a failed or empty lookup leaves address
                        // empty while the label keeps its previous text.
                        address = "";
                        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                        List<Address> addresses = new ArrayList<>();
                        try {

                            // Asks for at most one result and shows only the first address line of
                            // it.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            // the geocoder may find no address for a location
                            if (addresses == null || addresses.isEmpty()) {
                                return;
                            }
                            address = addresses.get(0).getAddressLine(0);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    myLocationText.setText(address);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        }

        // Status and provider enable or disable events are ignored; only onLocationChanged acts.
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Replaced on a background thread by loadReasons; the picker's click handler indexes it by
     * position to read the name and id.
     */
    ArrayList<OffersBound> reasons = new ArrayList<>();
    /**
     * Starts as an empty OffersBound. Its flag decides whether a typed reason is required, and it
     * is reset to a new instance after a successful send.
     */
    OffersBound selectedReason = new OffersBound();
    /**
     * Search worker thread. As used here its status is 0 before start and 1 while running, which
     * onStop turns into 2 after quitting the looper; searchUsers starts a new thread when it sees
     * 2.
     */
    LooperThread worker = new LooperThread();

    /**
     * Reads the reason list from preferences on a background thread. When the list is non-empty it
     * rebuilds reasonPicker on the main thread; when the list is null or empty, reasonPicker stays
     * as it was, null on first load, so onClick shows a toast instead of a picker.
     */
    public void loadReasons() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // getOffersBounds may return null, which the next check treats the same as
                        // an empty list.
                        reasons = prefs.getOffersBounds("REASON_LIST");
                        if (reasons != null && reasons.size() > 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Clears the previous choice whenever the picker is rebuilt,
                                    // so a stale reasonId is never submitted with a new list.
                                    reasonId = 0;
                                    reasonListText.setText("");
                                    // Copies the list into an ArrayList of IReport, because a list
                                    // of OffersBound is not assignable to a list of IReport under
                                    // Java generics.
                                    ArrayList<IReport> tempPop = new ArrayList<>(reasons);
                                    reasonPicker = new SpinnerDialog(getBaseActivity(), tempPop, " \u0625\u062e\u0640\u062a\u0640\u064a\u0640\u0627\u0631 \u0633\u0640\u0640\u0628\u0640\u0640\u0628 \u0627\u0644\u0640\u0640\u0632\u064a\u0640\u0640\u0627\u0631\u0629 ", "\u0625\u063a\u0640\u0640\u0640\u0644\u0627\u0642", 19, 39);
                                    reasonPicker.setCancelable(true);
                                    // With search off the dialog shows the full list, and the
                                    // click handler reads reasons.get(position), so the dialog's
                                    // positions must line up with the reasons list.
                                    reasonPicker.setSearchEnabled(false);
                                    reasonPicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, IReport item, int position) {
                                            // The picked item is cast back to OffersBound and kept
                                            // for onClick, which reads its flag and id.
                                            selectedReason  = (OffersBound) item;
                                            reasonListWarningText.setText("");
                                            reasonListText.setText(reasons.get(position).getProduct_Name());
                                            reasonListText.setTextColor(getResources().getColor(R.color.overlay_dark_60));
                                            reasonId = reasons.get(position).getId();
                                            // Example: a reason with flag 2 shows the text box and
                                            // onClick then refuses to send while it is empty; any
                                            // other flag hides the box and skips that check.
                                            if (selectedReason.getFlag() == 2){
                                                reasonLayout.setVisibility(View.VISIBLE);
                                                reasonInput.setVisibility(View.VISIBLE);
                                            }
                                            else {
                                                reasonLayout.setVisibility(View.GONE);
                                                reasonInput.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                            });

                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppHelper.showToast("Thread No Data", Toast.LENGTH_LONG);
                                }
                            });
                        }
                    } catch (Exception ex) {
                        Log.d("Ok", " GetNum_State : " + ex.getMessage());
                    }

                }
            }).start();
            // Created on the main thread because onCreateView calls loadReasons. After 1000 ms it
            // only logs when the list is still empty and changes no state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (reasons == null || reasons.size() <= 0) {
                        Log.d("Ok", " No Data : ");
                    }

                }
            }, 1000);

        } catch (Exception ex) {
            Log.d("Ok", " GetNum_State : " + ex.getMessage());
        }

    }


    /**
     * Sends the visit asynchronously; Retrofit on Android runs both callbacks on the main thread.
     * Apart from the detached case, every outcome re-enables the pay button that onClick disabled
     * before calling this. RC 1 shows the server's RD text and resets the form; any other RC shows
     * RD in a dialog of type 2.
     */
    private void sendVisit(SingUps request) {
        try {

            Call<ResponseBase> call = ApiClient.getService().signUp(request);
            call.enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        // When detached, only a toast is shown; the button state and the form are
                        // left untouched.
                        if (isDetached()) {
                            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", Toast.LENGTH_LONG);
                        } else {
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButton, null, payProgress, VisitReportFragment.this);
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getRC() == 1) {
                                    AppHelper.showOneButtonDialog(getBaseActivity(), "تنبية", response.body().getRD(), "حسنا", 1, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                                    // Clearing the names, reason text, location label, reasonId
                                    // and selectedReason forces the next visit to pick a user and
                                    // a reason again; latitude and longitude are not reset, so the
                                    // last fix is reused until a new one arrives.
                                    userFullNameText.setText("");
                                    userLogNameText.setText("");
                                    reasonInput.setText("");
                                    myLocationText.setText("");
                                    reasonId = 0;
                                    reasonListText.setText("سبب الزيارة");
                                    reasonLayout.setVisibility(View.GONE);
                                    selectedReason = new OffersBound();
                                } else {
                                    AppHelper.showOneButtonDialog(getBaseActivity(), "تنبية", response.body().getRD(), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                                }

                            } else {
                                response.code();
                                AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", Toast.LENGTH_LONG);
                            }
                        }
                    } catch (Exception ex) {
                        AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    try {
                        if (isDetached()) {
                            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", Toast.LENGTH_LONG);
                        } else {

                            AppHelper.updateButtonsVisibility(true, payButtonText, payButton, null, payProgress, VisitReportFragment.this);
                            // A message containing "Unable to resolve host", the usual text of a
                            // DNS lookup failure, is shown as the no-internet string; any other
                            // failure gets the generic server message.
                            if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
                                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                            else
                                AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", Toast.LENGTH_LONG);
                        }
                    } catch (Exception ex) {
                        AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", Toast.LENGTH_LONG);
                    }
                }
            });
        } catch (Exception e) {
            // Runs when creating or enqueueing the call throws synchronously, so the button still
            // returns to its enabled state.
            AppHelper.updateButtonsVisibility(true, payButtonText, payButton, null, payProgress, VisitReportFragment.this);
            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", Toast.LENGTH_LONG);
        }

    }

    /**
     * Binds a new empty adapter to the autocomplete field. Picking a suggestion closes the
     * dropdown and copies the user's full name and log name into the display fields;
     * userLogNameText is what onClick checks and sends.
     */
    public void initUserAdapter() {
        try {
            userSearches = new ArrayList<>();
            userAdapter = new UserSearchAdapter(getContext(), userSearches);
            binding.txtAutoUserlogname.setAdapter(userAdapter);
            userAdapter.setItemClickListener((view, item, position) -> {
                AppHelper.logMessage("Ok", "initialAdapter onItemClick position : " + position);
                AppHelper.logMessage("Ok", "initialAdapter onItemClick Userlogname : " + item.getUserlogname());
                binding.txtAutoUserlogname.dismissDropDown();
                userFullNameText.setText(item.getUserfullname());
                userLogNameText.setText(item.getUserlogname());
            });

        } catch (Exception ex) {

        }
    }

    /**
     * Runs on the main thread, posted there by searchUsers. Only recode 1 with a non-empty list
     * fills the suggestions; every other outcome, including an exception, clears them, and a
     * recode other than 1 also shows redesc.
     */
    public void handleSearchResponse(Response<HelpPropTwo<List<UserSearch>>> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getRecode() == 1) {
                    if (response.body().getData() == null || response.body().getData().size() == 0) {
                        updateUsers(new ArrayList<UserSearch>());
                    } else {
                        // Keeps the server's list in userSearches and passes it to the adapter.
                        userSearches = response.body().getData();
                        updateUsers(userSearches);
                    }
                } else {
                    updateUsers(new ArrayList<UserSearch>());
                    AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                }

            } else {
                updateUsers(new ArrayList<UserSearch>());
            }
        } catch (Exception ex) {
            updateUsers(new ArrayList<UserSearch>());
            AppHelper.showToast("لايوجد بيانات   EX ", Toast.LENGTH_LONG);
        }

    }

    /**
     * Rebuilds the adapter contents: it clears them, appends each user at the current end so
     * server order is kept, then hands the same list to setUsers and notifies. A null list leaves
     * the adapter empty but still passes null to setUsers. userAdapter must already exist, which
     * initUserAdapter ensures.
     */
    public void updateUsers(List<UserSearch> list) {
        userAdapter.clear();
        if (list != null) {
            for (UserSearch offerProduct : list) {
                userAdapter.insert(offerProduct, userAdapter.getCount());
            }
        }
        userAdapter.setUsers(list);
        userAdapter.notifyDataSetChanged();

    }

    /**
     * Makes sure a worker looper is running, copies the request into a parameter map and posts a
     * blocking call to the worker. All searches run one after another on that single looper, so
     * their responses reach handleSearchResponse in keystroke order and the last one decides the
     * shown suggestions.
     */
    public synchronized void searchUsers(OfferReq offerRequest) {
        try {
            if (worker.getStatus() == 0)
                worker.start(); // not started yet
            else if (worker.getStatus() == 2) {
                // A looper that has quit cannot be restarted, so a fresh LooperThread replaces the
                // stopped one.
                worker = new LooperThread();
                worker.start(); // stopped in onStop, start a new one
            }

            // The five keys are sent as the request's query map, with values taken straight from
            // the OfferReq.
            final Map<String, Object> params = new HashMap<>();
            params.put("ac", offerRequest.getAc());
            params.put("ac_type", offerRequest.getAc_type());
            params.put("company", offerRequest.getCompany());
            params.put("search", offerRequest.getSearch());
            params.put("num", offerRequest.getNum());
            worker.handler.post(new Runnable() {
                @Override
                public void run() {
                    final Call<HelpPropTwo<List<UserSearch>>> call = ApiClient.getService().getPayOfferUsers(params);
                    try {
                        // execute() blocks only the worker thread; an IOException is printed and
                        // leaves the current suggestions unchanged.
                        final Response<HelpPropTwo<List<UserSearch>>> response = call.execute();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleSearchResponse(response);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " SearchTwo EX: " + ex.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the field's whole text rather than the changed range. Every non-empty edit starts a
     * search with company 9, ac 6, ac_type 15 and the text as both num and search; clearing the
     * field sends nothing and keeps the old suggestions.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String userlogname = binding.txtAutoUserlogname.getText().toString();
        AppHelper.logMessage("Ok", "NUM : " + userlogname);
        if (userlogname.length() > 0) {
            OfferReq offerReq = new OfferReq();
            offerReq.setNum(userlogname);
            offerReq.setSearch(userlogname);
            offerReq.setCompany(9);
            offerReq.setAc(6);
            offerReq.setAc_type(15);
            searchUsers(offerReq);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Created in initUserAdapter; updateUsers and the click handler use it.
     */
    UserSearchAdapter userAdapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callback = (Callbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Latest reverse-geocoded address line, written by the geocoding threads of both location
     * paths and read when they post to the label.
     */
    String address = "";
    /**
     * 0 means no reason is chosen, and onClick refuses to send in that case; a pick sets it from
     * the reason's id.
     */
    int reasonId = 0;
    /**
     * Kept across view re-creation so onCreateView can return the same root.
     */
    VisitePointSaleBinding binding;

    /**
     * On a second call the existing root is returned without running setup again, so handler,
     * prefs, listeners and the adapter from the first call stay in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding != null) {
            return binding.getRoot();
        }
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = VisitePointSaleBinding.inflate(inflater, container, false);
        try {
            // handler and prefs are created before loadReasons, which uses both from its
            // background thread.
            resumeCount = 0;
            handler = new Handler();
            prefs = new SessionPrefs(getBaseActivity());
            locationClient = LocationServices.getFusedLocationProviderClient(getBaseActivity());

            payButton = binding.getRoot().findViewById(R.id.lyl_btn_pay);
            queryButton = binding.getRoot().findViewById(R.id.lyl_btn_query);
            payButtonText = binding.getRoot().findViewById(R.id.txt_btn_pay);
            payButtonText.setText(getString(R.string.lyt_new_send));
            queryButtonText = binding.getRoot().findViewById(R.id.txt_btn_query);

            payProgress = binding.getRoot().findViewById(R.id.prog_btn_pay);
            queryProgress = binding.getRoot().findViewById(R.id.prog_btn_query);
            reasonListProgress = binding.getRoot().findViewById(R.id.progress_reason_list);
            myLocationProgress = binding.getRoot().findViewById(R.id.progress_my_location);
            // The location spinner stays visible until a callback delivers a fix while the
            // fragment is resumed.
            myLocationProgress.setVisibility(View.VISIBLE);

            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));

            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");

            // The query button is hidden; the pay button is the only submit action shown.
            queryButton.setVisibility(View.GONE);


            reasonInput = binding.getRoot().findViewById(R.id.txt_reason);

            // The toolbar and message views belong to the host activity; onResume hides them and
            // onStop shows them again.
            toolbar = getBaseActivity().findViewById(R.id.toolbar);
            message = getBaseActivity().findViewById(R.id.message);
            reasonWarning = binding.getRoot().findViewById(R.id.lyl_reason_warning);
            reasonListWarning = binding.getRoot().findViewById(R.id.lyl_reason_list_warning);
            myLocationText = binding.getRoot().findViewById(R.id.txt_my_location);

            // Both warning layouts contain a view with the same id, so each lookup is made inside
            // its own parent to get two separate TextViews.
            reasonWarningText = reasonWarning.findViewById(R.id.editText_warning_textView);
            reasonListWarningText = reasonListWarning.findViewById(R.id.editText_warning_textView);

            userFullNameText = binding.getRoot().findViewById(R.id.txt_userfullname);
            userLogNameText = binding.getRoot().findViewById(R.id.txt_userlogname);
            reasonListText = binding.getRoot().findViewById(R.id.txt_reason_list);

            myLocationLayout = binding.getRoot().findViewById(R.id.lyl_my_location);
            reasonLayout = binding.getRoot().findViewById(R.id.lyl_reason);
            userFullNameLayout = binding.getRoot().findViewById(R.id.lyl_userfullname);
            userLogNameLayout = binding.getRoot().findViewById(R.id.lyl_userlogname);
            reasonListLayout = binding.getRoot().findViewById(R.id.lyl_reason_list);

            // Every edit of the log-name field now reaches onTextChanged, which starts a search.
            binding.txtAutoUserlogname.addTextChangedListener(this);


            LayoutInflater layoutInflater = (LayoutInflater) getBaseActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            queryButton.setOnClickListener(this);
            payButton.setOnClickListener(this);
            reasonListLayout.setOnClickListener(this);
            // Set here as well as in checkGps, so onStop can remove the listener even if checkGps
            // never ran.
            locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);

            // Starts the background reason load; the picker is ready only after that thread posts
            // back.
            loadReasons();
            initUserAdapter();
        } catch (Exception e) {
            // Any setup failure is shown in a toast, and the root is still returned, possibly with
            // some fields left unbound.
            AppHelper.showToast("EX onCreateView :  " + e.getMessage(), Toast.LENGTH_LONG);
            Log.d("Ok", "EX : onCreateView : " + e.getMessage());
        }
        return binding.getRoot();
    }


    /**
     * Reads "param1" and "param2" when arguments exist; newInstance supplies none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    /**
     * Null until loadReasons finds reasons; onClick checks it before opening the picker.
     */
    SpinnerDialog reasonPicker;

    private final String[] sampleNames = {"Sam Carter",
            "Carrot Daucus carota",
            "Sodium Fluoride",
            "White Kidney Beans",
            "Salicylic Acid",
            "cetirizine hydrochloride",
            "Mucor racemosus",
            "Thymol",
            "TOLNAFTATE",
            "Albumin Human",
            "Lina Morris"};

    /**
     * The pay checks run in a fixed order and the first failure returns: typed reason when flag is
     * 2, then reasonId, then location, then user. Example: flag 2 with an empty text box shows the
     * reason warning and moves focus there, so nothing is sent.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == payButton) {
                if (selectedReason.getFlag() == 2) { //get Edit Text input
                    if (reasonInput.getText().toString().length() == 0) {
                        reasonWarning.setVisibility(View.VISIBLE);
                        reasonWarningText.setText(" الرجاء كتابة سبب الزيارة ");
                        reasonInput.requestFocus();
                        return;
                    } else {
                        reasonWarning.setVisibility(View.GONE);
                        reasonWarningText.setText("");
                    }
                }
                if (reasonId == 0) {
                    reasonListWarningText.setText(" الرجاء إختيار سبب الزيارة ");
                    reasonListWarning.setVisibility(View.VISIBLE);
                    return;
                } else {
                    reasonListWarningText.setText("");
                    reasonListWarning.setVisibility(View.GONE);
                }
                // Either coordinate still equal to the -0.0 start value blocks sending with an
                // alert.
                if (latitude == -0.0 || longitude == -0.0) {
                    DialogHelper.showAlert(getBaseActivity(), " تنبية ", " لم يتم تحديد الموقع بعد ", 2);
                    return;
                }
                if (userLogNameText.getText().toString().length() == 0) {
                    DialogHelper.showAlert(getBaseActivity(), " تنبية ", " الرجاء تحديد اولا أسم المستخدم ", 2);
                    return;
                }

                SingUps singUps = new SingUps();
                singUps.setLatitude(latitude);
                singUps.setLongitude(longitude);
                singUps.setUserlogname(userLogNameText.getText().toString());
                singUps.setSave_type(4);
                // The reason text is sent whatever the flag, so text typed into the box before it
                // was hidden is still sent.
                singUps.setReason(reasonInput.getText().toString());
                singUps.setId_reason(selectedReason.getId() );
                // Disables the button and shows its progress before the request, so repeated taps
                // cannot send twice while the callbacks are pending.
                AppHelper.updateButtonsVisibility(false, payButtonText, payButton, null, payProgress, VisitReportFragment.this);
                sendVisit(singUps);
            } else if (v == reasonListLayout) {
                // The progress indicator is shown for 100 ms before the picker dialog opens.
                if (reasonPicker != null) {
                    reasonListProgress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reasonListProgress.setVisibility(View.GONE);

                            reasonPicker.showLegacyDialog();

                        }
                    }, 100);

                } else AppHelper.showToast(" لايوجد بيانات null ", Toast.LENGTH_LONG);

            }

        } catch (Exception ex) {
            AppHelper.showToast(" Ex : Click ", Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows the host's toolbar and message again, stops the search looper and removes the
     * LocationManager listener. The fused callback is not removed here; it removes itself after
     * its first result.
     */
    @Override
    public void onStop() {
        super.onStop();
        toolbar.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);

        AppHelper.logMessage("Ok", "onStop : " + getClass().getName());

        try {
            // Looper.quitSafely exists only from API 18; it lets messages already due run before
            // the looper ends. Below API 18 the worker keeps running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (worker.getStatus() == 1) {
                    worker.looper.quitSafely();
                    // Status 2 tells the next searchUsers call to create a new worker.
                    worker.setStatus(2);
                }
            }
            if (locationManager != null)
                locationManager.removeUpdates(locationListener);
        } catch (Exception ex) {

        }
    }

    /**
     * Hides the host's toolbar and message and checks location again 200 ms later, so the listener
     * removed in onStop is registered again on each return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolbar.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkGps(getContext(), true);
            }
        }, 200);
        resumeCount++;
    }

    /**
     * A grant goes to requestGpsSettings, which checks device settings and then starts fused
     * updates. A denial shows a confirm dialog whose first button asks again with code 400 and
     * whose second only dismisses it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 400 is the request code used for the location permission request. Only the first result,
        // fine location, is checked. An empty results array, as on a cancelled request, throws and
        // is swallowed by the catch below.
        if (requestCode == 400) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestGpsSettings();
                } else {
                    // Because a retry asks again with the same code, the user can loop through
                    // this dialog until they grant or dismiss it.
                    final DialogBuilder dialogBuilderAlert = new DialogBuilder(AppHelper.getActivityContext(getActivity()));
                    dialogBuilderAlert.showConfirm(" يتطلب الموافقة على الأذن للوصول الى موقعك ", " تنبية ! ", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 400);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogBuilderAlert.getDialog().dismiss();
                                }
                            });

                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 51 is the code passed to startResolutionForResult in requestGpsSettings; RESULT_OK starts
     * requestLastLocation, and any other result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51) {
            if (resultCode == Activity.RESULT_OK) {
                AppHelper.logError("RESULT_OK", 1);
                requestLastLocation();
            } else AppHelper.logError("RESULT_No", 1);
        }
    }


    /**
     * Gives one fix per registration: the first result sets lastLocation and the coordinates,
     * starts geocoding while resumed, then unregisters this callback, so a new fix needs another
     * requestLastLocation call.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // A null result returns early and keeps the callback registered for the next delivery.
            if (locationResult == null) {
                return;
            }
            // getLastLocation returns the newest fix in the delivered batch.
            lastLocation = locationResult.getLastLocation();
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            if (isResumed()) {
                myLocationProgress.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        address = "";
                        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                        List<Address> addresses = new ArrayList<>();
                        try {

                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            // the geocoder may find no address for a location
                            if (addresses == null || addresses.isEmpty()) {
                                return;
                            }
                            address = addresses.get(0).getAddressLine(0);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    myLocationText.setText(address);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            Log.d("Ok", "getLastLocation : _locationCallback " + lastLocation.getLatitude());
            Log.d("Ok", "getLastLocation : _locationCallback " + lastLocation.getLongitude());
            // Unregistering here ends the high-accuracy updates after one fix.
            locationClient.removeLocationUpdates(locationCallback);
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };

    /**
     * Reads the last fused fix and, whether that task succeeds or fails, registers
     * locationCallback for high-accuracy updates. The last fix from the task is only logged; the
     * coordinates change only when locationCallback runs. A null looper delivers callbacks on the
     * calling thread's looper, here the main thread where the task listener runs.
     */
    @SuppressLint("MissingPermission")
    public void requestLastLocation() {

        try {
            locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @SuppressLint("MissingPermission")
                @Override
                public void onComplete(Task<Location> task) {
                    if (task.isSuccessful()) {

                        LocationRequest locationRequest = LocationRequest.create();
                        // Updates are wanted every 10000 ms but may come as often as every 5000
                        // ms.
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        lastLocation = task.getResult();
                        if (lastLocation != null) {
                            Log.d("Ok", "getLastLocation : not Null " + lastLocation.getLatitude());
                            Log.d("Ok", "getLastLocation : not Null " + lastLocation.getLongitude());
                        }
                    } else {
                        // The failure path registers the same request and also shows a toast.
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setInterval(10000);
                        locationRequest.setFastestInterval(5000);
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        AppHelper.showToast("Unable to get Last Location", Toast.LENGTH_LONG);
                    }
                }
            });

        } catch (Exception ex) {

        }
    }


    /**
     * Checks whether device settings allow a high-accuracy request. On success it goes straight to
     * requestLastLocation; a resolvable failure opens the system dialog with code 51, whose result
     * onActivityResult handles; any other failure is only logged.
     */
    private void requestGpsSettings() {
        try {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getBaseActivity()).checkLocationSettings(builder.build());
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    Log.d("Ok", "openGpsByGoogle onSuccess 1 : ");
                    requestLastLocation();
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("Ok", "openGpsByGoogle addOnFailureListener 1 : " + e.getMessage());
                    if (e instanceof ResolvableApiException) {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        try {
                            // The resolution dialog is started from the host activity, and its
                            // result returns with request code 51.
                            resolvable.startResolutionForResult(getBaseActivity(), 51);
                        } catch (IntentSender.SendIntentException sendEx) {
                            sendEx.printStackTrace();
                        }
                    } else {
                        Log.d("Ok", "openGpsByGoogle addOnFailureListener 2 : " + e.getMessage());
                    }
                }
            });
        } catch (Exception ex) {

        }

    }

}
