/*
 * Shows a Google map whose behaviour depends on the integer intent extra "MAP_TYPE_NAME", read
 * into mapType. Type 1 lets the user pick a point and returns it as "lat"/"lon" in a result
 * intent. Type 2 loads filter and agent lists from the server and draws user markers coloured by
 * icon code. Type 3 shows one user passed as "data", or a list saved in the session, and has a
 * place search box. onCreate reads mapType and calls initViews, which requests the map; onMapReady
 * then sets it up by type, wires the search adapter and starts the location chain
 * requestLastLocation → checkLocationSettings → requestLocationUpdates → locationCallback. The
 * fields latitude and longitude are written by map taps, camera stops and location-dot taps, and
 * the add button sends whichever of these wrote last.
 */
package sydevik.drim2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.model.FilterAc;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.MapInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.UserInfoMap;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.SearchItem;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import app.adapters.UserSearchAdapter;
import app.binding.ActivityMapsBinding;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.api.ApiClient;
import app.device.PermissionHelper;
import app.spinner.SpinnerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for text changes, map readiness, map, marker and my-location
 * events, camera idle and button clicks. Each callback below therefore branches on mapType or on
 * which view was clicked.
 */
public class MapsActivity extends BaseActivity implements TextWatcher, OnMapReadyCallback,
        GoogleMap.OnMyLocationClickListener, View.OnClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener
{
    Activity activity;
    /**
     * Fused location client created in onCreate. It supplies the last location and the update
     * registration that locationCallback removes after its first result and that onDestroy removes
     * again.
     */
    private FusedLocationProviderClient locationClient;
    SessionPrefs userSession;
    FrameLayout payButtonLayout, queryButtonLayout;
    TextView payButtonText, queryButtonText;
    AVLoadingIndicatorView payProgress, queryProgress, listLoading, mapLoading, addLoading;
    View mapView;
    SupportMapFragment mapFragment;
    ImageButton listButton, mapButton;
    FloatingActionButton addButton;
    TextView listButtonText, mapButtonText;
    /**
     * Built by showAgentDialog when loadMapInfo succeeds, and shown by the map button. It is null
     * until then, which is why the map button checks agentItems before showing it.
     */
    SpinnerDialog agentDialog;
    LinearLayout toolsLayout;
    private GoogleMap googleMap;

    String directionsUrl = "https://maps.googleapis.com/maps/api/directions/json?origin=Disneyland&destination=Universal+Studios+Hollywood&key=YOUR_API_KEY";


    /**
     * -0.0 means no point chosen yet. Java compares doubles so that -0.0 == 0.0 is true. A real
     * coordinate of exactly 0.0 is therefore also treated as unset, both by the add-button check
     * in onClick and by the intent check in initViews.
     */
    double latitude = -0.0;
    double longitude = -0.0;
    /**
     * Filled from the "lat" and "lon" extras only for mapType 1. hasIntentLocation tells
     * onMapReady whether to animate the camera to this point.
     */
    double intentLatitude = -0.0;
    double intentLongitude = -0.0;
    /**
     * Stays 0 when the extra is absent. 0 matches none of the 1, 2 and 3 branches, so the map gets
     * only the common setup.
     */
    int mapType = 0;
    /**
     * filterItems and agentItems are replaced as whole lists by loadMapInfo. The list and map
     * buttons check whether they are empty to choose between showing a dialog and fetching again.
     * The checked flags set in the dialogs are what getCheckedFilterIds and getCheckedAgentIds
     * turn into the marker request.
     */
    List<DB_SettingsApp> settings = new ArrayList<>();
    List<SearchItem> filterItems = new ArrayList<>();
    List<UserInfoMap> agentItems = new ArrayList<>();
    UserInfoMap selectedAgent = new UserInfoMap();
    SearchItem selectedFilter = new SearchItem();
    List<Boolean> checkedStates = new ArrayList<>();
    /**
     * A no-argument Handler binds to the looper of the thread that creates it. Fields are
     * initialised while the activity is constructed, so runnables posted here from the geocoding
     * threads run on that thread.
     */
    Handler handler = new Handler();
    boolean isLocationReady = false;
    boolean isFilterLoaded = false;
    /**
     * Set only in initViews, for mapType 1, when both intent coordinates differ from -0.0.
     */
    boolean hasIntentLocation = false;
    List<UserSearch> searchResults = new ArrayList<>();

    /**
     * Assigned as a side effect of isGpsEnabled and requestLastLocation. locationListener uses it
     * to unregister itself.
     */
    LocationManager locationManager;
    // Define a LocationListener to receive location updates
    LocationListener locationListener = new LocationListener()
    {
        // Handles one platform location fix. It acts only when both latitude and longitude differ
        // from the stored ones. It then stores them, reverse-geocodes on a new thread because
        // Geocoder lookups block, and unregisters so later fixes are ignored. The toast is posted
        // through handler so it runs on the handler's thread rather than on the worker.
        @Override
        public void onLocationChanged(Location location)
        {
            // Get the updated latitude and longitude
            if (location.getLatitude() != latitude && location.getLongitude() != longitude)
            {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.US);
                        try
                        {
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            String cityName = addresses.get(0).getAddressLine(0);
                            String stateName = addresses.get(0).getAddressLine(1);
                            String countryName = addresses.get(0).getAddressLine(2);
                            String index_3 = addresses.get(0).getAddressLine(3);
                            final String message = "New Latitude: " + latitude + "New Longitude: " + longitude + " cityName : " + cityName;
                            Log.d("Ok", "cityName :  " + cityName);
                            Log.d("Ok", "stateName :  " + stateName);
                            Log.d("Ok", "countryName :  " + countryName);
                            Log.d("Ok", "index_3 :  " + index_3);
                            // Show a toast with the new latitude and longitude
                            handler.post(new Runnable()
                            {
                                public void run()
                                {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // Stop listening for location updates
                locationManager.removeUpdates(locationListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }
    };
    /**
     * Receives the fused updates registered in requestLocationUpdates. It takes the newest fix,
     * moves the camera there at zoom 8 and unregisters, so each registration moves the camera at
     * most once.
     */
    LocationCallback locationCallback = new LocationCallback()
    {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability)
        {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            super.onLocationResult(locationResult);
            // A null result is ignored and the registration stays active until a usable result
            // arrives or onDestroy removes it.
            if (locationResult == null)
            {
                return;
            }
            currentLocation = locationResult.getLastLocation();
            if (googleMap != null)
            {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 8.0f));
            }
            Log.d("Ok", "getLastLocation : _locationCallback " + currentLocation.getLatitude());
            Log.d("Ok", "getLastLocation : _locationCallback " + currentLocation.getLongitude());
            // Unregistering inside the callback turns the continuous request into a single fresh
            // fix.
            locationClient.removeLocationUpdates(locationCallback);
        }
    };
    private PlacesClient placesClient;
    /**
     * Set by searchPlaces from the last successful autocomplete. Each UserSearch row is built from
     * the prediction at the same index, which is how selectPrediction maps a clicked row position
     * back to a place id.
     */
    private List<AutocompletePrediction> predictions;
    /**
     * Written by requestLocationUpdates from the last known location and by locationCallback from
     * each fresh fix.
     */
    private Location currentLocation;
    /**
     * One token is created in onCreate and reused for every autocomplete request in searchPlaces.
     */
    private AutocompleteSessionToken sessionToken;
    ImageView imageView;
    /**
     * Users whose markers are on the map. Markers drawn by drawMarkers carry their index into this
     * list as the tag, and onMarkerClick reads that tag.
     */
    List<UserInfoMap> mapUsers;
    ActivityMapsBinding binding;
    LooperThread appUtils;
    UserSearchAdapter searchAdapter;

    /**
     * Reports whether the GPS provider is on, and stores the LocationManager in the field as a
     * side effect. Any failure while getting the service or checking the provider returns false,
     * so callers treat errors as GPS off.
     */
    private boolean isGpsEnabled(Context mContext)
    {
        try
        {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (isGpsProviderEnabled)
            {
                return true;
            }
            else
            {
                return false;
            }

        }
        catch (Exception E)
        {
            return false;
        }
    }

    /**
     * Fetches the filter options and the agent list in one call. While the activity is alive,
     * every outcome hides both spinners and brings both buttons back to full opacity, undoing the
     * GONE or 0.1-alpha state set by onClick or onMapReady. Only a body with recode 1 replaces
     * filterItems and agentItems and rebuilds the agent dialog. Any body's redesc is shown as a
     * toast.
     */
    private void loadMapInfo(OfferReq offer_req)
    {
        try
        {
            Call<HelpPropTwo<MapInfo>> call = ApiClient.getService().getOfferMap(offer_req);
            call.enqueue(new Callback<HelpPropTwo<MapInfo>>()
            {
                @Override
                public void onResponse(Call<HelpPropTwo<MapInfo>> call, Response<HelpPropTwo<MapInfo>> response)
                {
                    try
                    {
                        // View work is skipped once the activity is finishing, because the
                        // callback can arrive after the screen has started closing.
                        if (isFinishing() == false)
                        {
                            mapLoading.setVisibility(View.GONE);
                            listLoading.setVisibility(View.GONE);
                            listButton.setVisibility(View.VISIBLE);
                            mapButton.setVisibility(View.VISIBLE);
                            mapButton.animate().alpha(1.0f).start();
                            listButton.animate().alpha(1.0f).start();
                            if (response.isSuccessful() && response.body() != null)
                            {
                                if (response.body().getRecode() == 1)
                                {
                                    // Both lists are replaced by the server's. Checked flags set
                                    // in earlier dialogs were on the old objects and do not carry
                                    // over.
                                    filterItems = response.body().getData().getFilter_search();
                                    agentItems = response.body().getData().getUser_info();
                                    // Only builds the dialog. The map button shows it later.
                                    showAgentDialog();
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                }
                                else
                                {
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                }
                            }

                            else
                            {
                                AppHelper.showToast("لم يتم الإتصال بالسيرفر ", 1);
                            }

                        }
                    }
                    catch (Exception ex)
                    {
                        // Catches errors such as a body without data. By then the buttons and
                        // spinners have already been restored above.
                        AppHelper.showToast("لايوجد إتصال بالسيرفر EX : ", 1);
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<MapInfo>> call, Throwable t)
                {
                    try
                    {
                        if (isFinishing() == false)
                        {
                            listButton.setVisibility(View.VISIBLE);
                            mapButton.setVisibility(View.VISIBLE);
                            mapLoading.setVisibility(View.GONE);
                            listLoading.setVisibility(View.GONE);
                            mapButton.animate().alpha(1.0f).start();
                            listButton.animate().alpha(1.0f).start();
                            AppHelper.showToast(" لايوجد لديك أنترنت أو , لايمكن إتصال بالسيرفر حاليا EX 2 : ", 1);
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                }
            });
        }
        catch (Exception ex)
        {
            // Reached only if building or enqueuing the call throws straight away. It restores the
            // same views the callbacks restore.
            mapLoading.setVisibility(View.GONE);
            listLoading.setVisibility(View.GONE);
            listButton.setVisibility(View.VISIBLE);
            mapButton.setVisibility(View.VISIBLE);
            mapButton.animate().alpha(1.0f).start();
            listButton.animate().alpha(1.0f).start();
            AppHelper.showToast("لايوجد إتصال بالسيرفر EX 0 : ", 1);
        }
    }

    /**
     * The binding root must be the content view before initViews looks up views, and mapType must
     * be read first because initViews branches on it. Places is initialised after initViews, and
     * the search box that uses placesClient is wired only later in onMapReady. Any exception here
     * is swallowed, leaving the fields that come after it null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try
        {
            activity = this;
            userSession = new SessionPrefs(this);
            mapType = getIntent().getIntExtra("MAP_TYPE_NAME", 0);
            appUtils = new LooperThread();
            initViews();
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            // Initialize the SDK
            Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
            // Create a new Places client instance
            placesClient = Places.createClient(this);
            sessionToken = AutocompleteSessionToken.newInstance();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Runs each time the screen comes forward. If any of the phone-state, contacts, location or
     * storage permissions is missing, the user is sent to PermissionAsk with "ask" 4 and the
     * current mapType as "ask_reg", and this screen closes. Otherwise the GPS check only refreshes
     * locationManager; its boolean is not used here.
     */
    @Override
    protected void onResume()
    {
        try
        {
            if (PermissionHelper.hasPhoneStatePermission() == false || PermissionHelper.hasContactsPermission() == false || PermissionHelper.hasLocationPermission() == false || PermissionHelper.hasStoragePermission() == false)
            {
                Intent intent = new Intent(getApplicationContext(), PermissionAsk.class);
                intent.putExtra("ask", 4);
                intent.putExtra("ask_reg", mapType);
                startActivity(intent);
                finish();
            }
            else
            {
                isGpsEnabled(getApplicationContext());
            }
        }
        catch (Exception ex)
        {

        }
        // super.onResume runs on both paths, including after finish has been called.
        super.onResume();
    }

    /**
     * Removes the fused updates in case locationCallback never received a result and so never
     * unregistered itself.
     */
    @Override
    protected void onDestroy()
    {
        if (locationClient != null)
        {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Asks the server for users matching the checked agents and filters, and draws them with
     * drawMarkers when recode is 1. On success, failure or an exception, the add spinner is hidden
     * and the add button shown again while the activity is alive, undoing what onClick did before
     * the call. When the activity is finishing, only a toast is shown.
     */
    private void loadUserMarkers(OfferReq offer_req)
    {
        try
        {
            Call<HelpPropTwo<List<UserInfoMap>>> call = ApiClient.getService().getUserInfoMap(offer_req);
            call.enqueue(new Callback<HelpPropTwo<List<UserInfoMap>>>()
            {
                @Override
                public void onResponse(Call<HelpPropTwo<List<UserInfoMap>>> call, Response<HelpPropTwo<List<UserInfoMap>>> response)
                {
                    try
                    {
                        if (isFinishing() == false)
                        {
                            addLoading.smoothToHide();
                            addButton.setVisibility(View.VISIBLE);
                            if (response.isSuccessful() && response.body() != null)
                            {
                                if (response.body().getRecode() == 1)
                                {
                                    drawMarkers(response.body().getData());
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                }
                                else
                                {
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                }
                            }

                            else
                            {
                                response.code();
                                AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", 1);
                            }

                        }
                        else
                        {
                            AppHelper.showToast(" لايمكن الإتصال باللسيرفر في الوقت الحالي ", 1);
                        }
                    }
                    catch (Exception ex)
                    {
                        addLoading.smoothToHide();
                        addButton.setVisibility(View.VISIBLE);

                        AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", 1);
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<List<UserInfoMap>>> call, Throwable t)
                {
                    try
                    {
                        if (isFinishing() == false)
                        {
                            addLoading.smoothToHide();
                            addButton.setVisibility(View.VISIBLE);
                            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", 1);
                        }
                        else
                        {
                            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي ", 1);

                        }
                    }
                    catch (Exception ex)
                    {
                        AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", 1);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            addLoading.smoothToHide();
            addButton.setVisibility(View.VISIBLE);
            AppHelper.showToast(" لايمكن الإتصال بالسيرفر في الوقت الحالي EX", 1);
        }
    }

    /**
     * Wraps the current agentItems in a SpinnerDialog with search turned off. The ArrayList copy
     * holds the same UserInfoMap objects as agentItems, not duplicates.
     */
    private void showAgentDialog()
    {
        try
        {
            ArrayList stringList = new ArrayList<>(agentItems);
            agentDialog = new SpinnerDialog(MapsActivity.this, stringList, " إختيار بحسب الفرع ", "مـــوافــق", 19, 41);
            agentDialog.setCancelable(true);
            agentDialog.setSearchEnabled(false);
            agentDialog.setItemClickListener(new SpinnerDialog.OnItemClickListener()
            {
                @Override
                public void onItemClick(View v, IReport item, int position)
                {
                    // Toggle the checked state of the tapped agent
                    selectedAgent = (UserInfoMap) item;
                    // Flips the checked flag between 0 and 1 on the tapped item: the first tap
                    // turns 0 into 1 and the next turns it back to 0. The item is then passed back
                    // to the dialog at the same position so its row redraws.
                    selectedAgent.setChecked(selectedAgent.getChecked() == 1 ? 0 : 1);
                    agentDialog.updateItem(position, selectedAgent);
                }

            });
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Shows filterItems as a multi-choice list. The names and initial ticks come from
     * getFilterNames and getFilterCheckedStates, both built in filterItems order, so the index
     * "which" in the click callback points to the same item. Ticks are written into filterItems at
     * once, and neither button restores the earlier state, so cancelling keeps the changes.
     */
    private void showFilterDialog()
    {
        try
        {
            // Initialize dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Set title
            builder.setTitle("خيارات البحث");

            // Set dialog cancelable
            builder.setCancelable(true);

            builder.setMultiChoiceItems(getFilterNames(), getFilterCheckedStates(), new DialogInterface.OnMultiChoiceClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked)
                {
                    // Example: ticking the third row sets filterItems.get(2) to checked 1.
                    // getCheckedFilterIds then includes that item's id in the next marker request.
                    filterItems.get(which).setChecked(isChecked ? 1 : 0);
                }
            }).setPositiveButton("موافق", new DialogInterface.OnClickListener()

            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            }).setNegativeButton(" إلغاء الأمر ", new DialogInterface.OnClickListener()

            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });

            // show dialog
            builder.show();
        }
        catch (Exception ex)
        {
            AppHelper.logError("ShowFilter : " + ex.getMessage(), 1);
        }
    }

    /**
     * Asks the settings client whether a high-accuracy request with a 10 s interval and a 5 s
     * fastest interval can be served. On success it goes on to requestLocationUpdates. When the
     * user can fix the settings, it opens the system resolution prompt with request code 51, whose
     * answer arrives in onActivityResult. Other failures are only logged.
     */
    private void checkLocationSettings()
    {
        try
        {
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

            SettingsClient client = LocationServices.getSettingsClient(getApplicationContext());
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>()
            {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse)
                {
                    requestLocationUpdates();
                }
            });

            task.addOnFailureListener(new OnFailureListener()
            {
                @Override
                public void onFailure(Exception e)
                {
                    if (e instanceof ResolvableApiException)
                    {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        try
                        {
                            // The code 51 must match the check in onActivityResult; otherwise the
                            // user's answer would not continue the location chain.
                            resolvable.startResolutionForResult(MapsActivity.this, 51);
                        }
                        catch (IntentSender.SendIntentException e2)
                        {
                            e2.printStackTrace();
                        }
                    }
                    else
                    {
                        Log.d("Ok", "openGpsByGoogle addOnFailureListener : " + e.getMessage());
                    }
                }
            });
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Replaces everything on the map with one marker per user. The map is cleared first, so
     * earlier results and any searched-place marker disappear. mapUsers is set to the same list so
     * that a marker's index tag selects its user in onMarkerClick. Each item has its own try
     * block, so a bad entry is skipped and the rest are still drawn. A null or empty list leaves
     * the map empty.
     */
    private void drawMarkers(List<UserInfoMap> userInfoMaps_param)
    {

        try
        {
            // Markers need the map from onMapReady. Before it arrives, the call stops with a toast
            // and leaves mapUsers and the existing markers unchanged.
            if (googleMap == null)
            {
                AppHelper.showToast(" الخريطة غير جاهزة بعد ", 1);
                return;
            }
            googleMap.clear();

            mapUsers = userInfoMaps_param;
            if (mapUsers != null && mapUsers.size() > 0)
            {

                for (int index = 0; index < mapUsers.size(); index++)
                {
                    try
                    {
                        UserInfoMap userItem = mapUsers.get(index);
                        LatLng last_LatLng = new LatLng(userItem.getLatitude(), userItem.getLongitude());
                        MarkerOptions last_LocationPositionArea = new MarkerOptions()
                                .position(last_LatLng)
                                .snippet(" أسم الفرع : " + userItem.getAgentname())
                                .title(userItem.getUserfullname() + " - " + userItem.getUserlogname()).visible(true);

                        // Marker colour depends on the user's icon type
                        switch (userItem.getIcon())
                        {
                            // Icon codes 1 to 9 choose a hue in degrees for the default pin; for
                            // example, code 2 gives hue 120 and code 4 gives 240. Any other code,
                            // including 0, falls to the default pin colour.
                            case 1:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(0.0f));
                                break;
                            case 2:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(120.0f));
                                break;
                            case 3:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(30.0f));
                                break;
                            case 4:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(240.0f));
                                break;
                            case 5:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                                break;
                            case 6:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(180.0f));
                                break;
                            case 7:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(300.0f));
                                break;
                            case 8:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(270.0f));
                                break;
                            case 9:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker(60.0f));
                                break;
                            default:
                                last_LocationPositionArea.icon(BitmapDescriptorFactory.defaultMarker());
                                break;
                        }

                        Marker marker = googleMap.addMarker(last_LocationPositionArea);
                        // The map shows one info window at a time, so after the loop the last
                        // drawn marker's window is the one left open.
                        marker.showInfoWindow();
                        // The tag is the position in mapUsers, which onMarkerClick casts back to
                        // Integer.
                        marker.setTag(index);
                    }
                    catch (Exception ex)
                    {
                        Log.d("Ok", "EX2 : " + ex.getMessage());
                        AppHelper.showToast("Exception On DrawData 2: " + ex.getMessage(), 1);
                    }
                }
            }
        }
        catch (Exception
                ex)
        {
            Log.d("Ok", "EX : " + ex.getMessage());
            AppHelper.showToast("Exception On DrawData : " + ex.getMessage(), 1);
        }
    }

    /**
     * Makes sure a location permission is held, then reads the last known fix from the GPS,
     * network and passive providers in that order and toasts the first one that is not null. The
     * local latitude and longitude shadow the fields, so this reading never changes the point the
     * add button sends. It then starts the settings check that leads to live updates.
     */
    private void requestLastLocation()
    {
        try
        {
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // Permission is requested only when both fine and coarse are missing, so holding
            // either one is enough to continue. This path returns without starting the settings
            // check.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                // Permission not granted, so request it
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
            else
            {
                double latitude = 0.0, longitude = 0.0;
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Location passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                if (gpsLocation != null)
                {
                    latitude = gpsLocation.getLatitude();
                    longitude = gpsLocation.getLongitude();
                    AppHelper.showToast(String.valueOf(latitude)+"  "+String.valueOf(longitude), 1);
                }
                else if (networkLocation != null)
                {
                    latitude = networkLocation.getLatitude();
                    longitude = networkLocation.getLongitude();
                    AppHelper.showToast(String.valueOf(latitude)+"  "+String.valueOf(longitude), 1);
                }
                else if (passiveLocation != null)
                {
                    latitude = passiveLocation.getLatitude();
                    longitude = passiveLocation.getLongitude();
                    AppHelper.showToast(String.valueOf(latitude)+"  "+String.valueOf(longitude), 1);
                }
                else
                {
                    AppHelper.logError("لايوجد بيانات",1);
                }
                // Runs even when all three providers returned null, so the fused client can still
                // produce a fresh fix.
                checkLocationSettings();
            }

        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Runs when the map requested in initViews has loaded. It stores the map, moves the
     * my-location button and enables location and zoom controls. Type 1 then listens for map taps
     * to pick a point. Type 2 also listens for marker taps and starts loadMapInfo, with its
     * buttons dimmed to alpha 0.1 until the response. Type 3 draws the passed or saved users. Any
     * exception silently stops the rest of the setup.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap_param)
    {
        googleMap = googleMap_param;
        try
        {
            mapView = mapFragment.getView();

            LatLng location = new LatLng(15.3694, 44.1910);

            // Looks up views by the numeric ids 1 and 2 inside the fragment's view. The parent of
            // view 1 is searched for view 2, which is used as the my-location button. If view 1 is
            // not found, the button keeps its default place.
            if (mapView != null && mapView.findViewById(Integer.parseInt("1")) != null)
            {
                // Get the my-location button view
                View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // Move it to the bottom start corner
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                }
                // Margins are in pixels: 220 from the start edge and 220 from the bottom.
                layoutParams.setMargins(220, 0, 0, 220);
            }

            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            // Turning on the location layer needs a granted location permission. onResume sends
            // the user to PermissionAsk when that permission is missing.
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationButtonClickListener(this);
            if (mapType == 1)
            {
                googleMap.setOnMapClickListener(this);
            }
            else if (mapType == 2)
            {

                googleMap.setOnMarkerClickListener(this);
                googleMap.setOnMapClickListener(this);
                // These are the same request values the list and map buttons use when they reload.
                OfferReq offer_req = new OfferReq();
                offer_req.setCompany(9);
                offer_req.setAc(6);
                offer_req.setAc_type(17);
                loadMapInfo(offer_req);
                mapButton.animate().alpha(0.1f).start();
                listButton.animate().alpha(0.1f).start();
            }
            else if (mapType == 3)
            {
                // Type 3 with a single user: one marker at hue 120 with tag 0, and the camera
                // animates to it at zoom 10.
                UserInfoMap userItem = (UserInfoMap) getIntent().getSerializableExtra("data");

                if (userItem != null)
                {
                    mapUsers = new ArrayList<>();
                    mapUsers.add(userItem);
                    LatLng mRecentLatLng_item = new LatLng(userItem.getLatitude(), userItem.getLongitude());
                    MarkerOptions mRecentLocationPositionArea = new MarkerOptions()
                            .position(mRecentLatLng_item)
                            .snippet(userItem.getUserlogname())
                            .title(userItem.getUserfullname() + " - " + userItem.getUserlogname())
                            .icon(BitmapDescriptorFactory.defaultMarker(120.0f));
                    Marker marker = googleMap.addMarker(mRecentLocationPositionArea);
                    marker.showInfoWindow();
                    marker.setTag(0);
                    // move camera to zoom on map
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(mRecentLatLng_item)
                            .zoom(10)
                            .build()));
                }

                else

                {
                    // With no user passed, falls back to the list saved in the session under
                    // "location_info_user". Every marker gets hue 120 and tag 0, and the camera is
                    // not moved.
                    ArrayList<UserInfoMap> userInfoMaps = userSession.getUserInfoMaps("location_info_user");
                    if (userInfoMaps != null && userInfoMaps.size() > 0)
                    {
                        mapUsers = new ArrayList<>();
                        mapUsers.addAll(userInfoMaps);
                        for (int index = 0; index < userInfoMaps.size(); index++)
                        {
                            userItem = userInfoMaps.get(index);
                            LatLng mRecentLatLng_full = new LatLng(userItem.getLatitude(), userItem.getLongitude());
                            MarkerOptions mRecentLocationPositionArea = new MarkerOptions()
                                    .position(mRecentLatLng_full)
                                    .snippet(userItem.getUserlogname())
                                    .title(userItem.getUserfullname() + " - " + userItem.getUserlogname())
                                    .icon(BitmapDescriptorFactory.defaultMarker(120.0f));
                            Marker marker = googleMap.addMarker(mRecentLocationPositionArea);
                            marker.showInfoWindow();
                            marker.setTag(0);
                        }
                    }
                    else
                    {
                        AppHelper.showToast(" لايوجد بيانات ", 1);
                    }
                }
            }
            // hasIntentLocation is set only in initViews for type 1. In that case the camera
            // animates to the passed point at zoom 10.
            if (hasIntentLocation) // cus we Have MapType =1
            {
                LatLng Lng_intent = new LatLng(intentLatitude, intentLongitude);
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(Lng_intent)
                        .zoom(10)
                        .build()));
                Log.d("Ok", "_long_from_intent :  ");
                Log.d("Ok", "_latitude_intent :  " + intentLatitude);
                Log.d("Ok", "_longitude_intent :  " + intentLongitude);
            }


            // The search box is wired for every type, although initViews makes it visible only for
            // type 3.
            initSearchAdapter();
            googleMap.setOnCameraIdleListener(this);
            googleMap.setOnMyLocationClickListener(this);

            // Starts the location chain for every type. For type 1 without a passed point,
            // initViews may already have started it once.
            requestLastLocation();
        }
        catch (Exception ex)
        {

        }
    }


    /**
     * Stores the tapped point as the shared latitude and longitude, then reverse-geocodes it on a
     * new thread because Geocoder lookups block. Only a non-empty result is logged and reported
     * through handler; the point is stored whether or not geocoding succeeds. The thread reads the
     * fields, so a tap or camera stop before it runs changes what it looks up.
     */
    @Override
    public void onMapClick(LatLng latLng)
    {
        // Map Clicked
        latitude = latLng.latitude;
        longitude = latLng.longitude;

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.US);
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0)
                    {
                        String countryName = addresses.get(0).getCountryName();
                        String stateName = addresses.get(0).getSubAdminArea();
                        String cityName = addresses.get(0).getFeatureName();
                        String index_3 = addresses.get(0).getAddressLine(0);
                        String Premises = addresses.get(0).getPremises();
                        String CountryCode = addresses.get(0).getCountryCode();
                        final String message = "New Latitude: " + latitude + "New Longitude: " + longitude + " countryName : " + cityName + " " + stateName;
                        Log.d("Ok", "cityName :  " + cityName);
                        Log.d("Ok", "stateName :  " + stateName);
                        Log.d("Ok", "countryName :  " + countryName);
                        Log.d("Ok", "index_3 :  " + index_3);
                        Log.d("Ok", "Premises :  " + Premises);
                        Log.d("Ok", "CountryCode :  " + CountryCode);

                        // Report the new latitude and longitude on the main thread
                        handler.post(new Runnable()
                        {
                            public void run()
                            {
                                AppHelper.logError(message, 1);

                            }
                        });
                    }
                }

                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each time the camera stops moving, its centre overwrites latitude and longitude. After
     * panning in type 1, the add button therefore returns the screen centre rather than an earlier
     * tapped point.
     */
    @Override
    public void onCameraIdle()
    {
        try
        {
            if (googleMap.getCameraPosition().target != null)
            {
                Log.d("Ok", "centerLat : " + String.valueOf(googleMap.getCameraPosition().target.latitude));
                Log.d("Ok", "centerLong : " + String.valueOf(googleMap.getCameraPosition().target.longitude));
                latitude = googleMap.getCameraPosition().target.latitude;
                longitude = googleMap.getCameraPosition().target.longitude;
            }
        }
        catch (Exception ex)
        {

        }
    }


    /**
     * Handles the answer to the settings prompt from checkLocationSettings, which uses code 51. If
     * the user accepts, requestLocationUpdates runs. If the user refuses, checkLocationSettings
     * runs again, which prompts again while the settings can still be resolved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                AppHelper.logError("RESULT_OK", 1);
                requestLocationUpdates();
            }
            else
            {
                AppHelper.logError("RESULT_No", 1);
                checkLocationSettings();
            }
        }
    }

    /**
     * First reads the fused last location. Only when that task succeeds does it register
     * high-accuracy updates with locationCallback, which unregisters after one result. A last
     * location that is not null moves the camera to zoom 8 at once, and the callback moves it
     * again when a fresh fix arrives. A failed task only shows a toast and registers nothing.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates()
    {
        try
        {
            Task<Location> task_temp = locationClient.getLastLocation();
            task_temp.addOnCompleteListener(new OnCompleteListener<Location>()
            {
                @Override
                public void onComplete(Task<Location> task)
                {
                    if (task.isSuccessful())
                    {
                        LocationRequest mLocationRequest = LocationRequest.create();
                        mLocationRequest.setInterval(10000);
                        mLocationRequest.setFastestInterval(5000);
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // Updates are registered before the result is read, so a null last
                        // location still gets a fresh fix through the callback.
                        locationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
                        currentLocation = task.getResult();
                        if (currentLocation != null && googleMap != null)
                        {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 8.0f));
                            Log.d("Ok", "getLastLocation : not Null " + currentLocation.getLatitude());
                            Log.d("Ok", "getLastLocation : not Null " + currentLocation.getLongitude());
                        }

                    }
                    else
                    {
                        AppHelper.showToast("Unable to get Last Location", 1);
                    }
                }
            });
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Finds the views, sets listeners and colours, and adapts the screen to mapType. Type 1 hides
     * the tools row, switches the add button icon and reads the "lon" and "lat" extras. Type 2
     * requires the "user_view_map" or "user_view_map_agent" role and otherwise leaves the screen.
     * Type 3 hides the tools row and the add button and shows the search field.
     */
    public void initViews()
    {
        try
        {
            // Find the map fragment in the layout
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // Requests the map; the map setup continues in onMapReady.
            mapFragment.getMapAsync(this);


            addButton = findViewById(R.id.btn_add);
            imageView = findViewById(R.id.img);
            addLoading = findViewById(R.id.prgLoading_btn_add);
            // The add spinner stays hidden until onClick starts a marker request.
            addLoading.setVisibility(View.GONE);


            listButton = findViewById(R.id.img_list_button);
            mapButton = findViewById(R.id.img_map_button);

            listButtonText = findViewById(R.id.txt_list_button);
            mapButtonText = findViewById(R.id.txt_map_button);


            // order button views
            payButtonLayout = findViewById(R.id.lyl_btn_pay);
            queryButtonLayout = findViewById(R.id.lyl_btn_query);
            payButtonText = findViewById(R.id.txt_btn_pay);
            queryButtonText = findViewById(R.id.txt_btn_query);
            payProgress = findViewById(R.id.prog_btn_pay);
            queryProgress = findViewById(R.id.prog_btn_query);
            listLoading = findViewById(R.id.prgLoading_list_button);
            mapLoading = findViewById(R.id.prgLoading_map_button);
            toolsLayout = findViewById(R.id.lyl_tools);

            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");

            // order button listeners
            payButtonLayout.setOnClickListener(this);
            queryButtonLayout.setOnClickListener(this);
            mapButton.setOnClickListener(this);
            listButton.setOnClickListener(this);
            // The activity handles all five buttons in onClick, which tells them apart by
            // comparing view references.
            addButton.setOnClickListener(this);


            payButtonText.setTextColor(getResources().getColor(R.color.overlay_dark_60));
            payButtonLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_white));
            queryButtonLayout.setBackground(getResources().getDrawable(R.drawable.btn_rounded_green_300));
            if (mapType == 1)
            {
                toolsLayout.setVisibility(View.GONE);
                Drawable drawable2 = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_add);
                addButton.setImageDrawable(drawable2);
                intentLongitude = getIntent().getDoubleExtra("lon", -0.0);
                intentLatitude = getIntent().getDoubleExtra("lat", -0.0);

                Log.d("Ok", "_latitude_intent :  " + intentLatitude);
                Log.d("Ok", "_longitude_intent :  " + intentLongitude);
                // Both coordinates must differ from -0.0 to count as a passed point. For example,
                // missing extras leave both at -0.0, so hasIntentLocation stays false and, if GPS
                // is on, requestLastLocation starts the location chain now.
                if (intentLongitude != -0.0 && intentLatitude != -0.0)
                {
                    hasIntentLocation = true;
                }
                else
                {
                    if (isGpsEnabled(getApplicationContext()))
                    {
                        requestLastLocation();
                    }
                }

            }
            else if (mapType == 2)
            {
                // Holding either role shows the tools row and hides the image.
                if (userSession.getUser().getUserroles().contains("user_view_map") || userSession.getUser().getUserroles().contains("user_view_map_agent"))
                {
                    imageView.setVisibility(View.GONE);
                    toolsLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    onBackPressed();
                    // return skips the remaining setup for a user who lacks both roles.
                    return;
                }
            }
            else if (mapType == 3)
            {
                toolsLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                binding.layoutTxtSearch.setVisibility(View.VISIBLE);
                binding.txtSearch.setTag(1);
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Makes the activity the search field's TextWatcher and attaches a UserSearchAdapter for its
     * dropdown. searchPlaces later replaces searchResults with new lists and feeds them in through
     * updateSearchAdapter. A row click passes its position to selectPrediction.
     */
    public void initSearchAdapter()
    {
        try
        {
            binding.txtSearch.addTextChangedListener(this);
            searchResults = new ArrayList<>();
            searchAdapter = new UserSearchAdapter(getApplicationContext(), searchResults);
            binding.txtSearch.setAdapter(searchAdapter);
            searchAdapter.setItemClickListener(new UserSearchAdapter.OnUserClickListener()
            {
                @Override
                public void onUserClick(View v, UserSearch user_param, int pos_param)
                {
                    AppHelper.logMessage("Ok","initialAdapter onItemClick position : "+pos_param);
                    AppHelper.logMessage("Ok","initialAdapter onItemClick Userlogname : "+user_param.getUserlogname());
                    selectPrediction(user_param, pos_param);
                }
            });
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Turns a clicked dropdown row into a map marker. The row position indexes predictions, which
     * matches the rows because searchPlaces built them in the same order. A position at or beyond
     * the list size ends the call after the text is set. The place is fetched for its coordinates
     * only; the camera then animates to zoom 18 and a marker titled with the field text is added,
     * tagged with the place id.
     */
    public void selectPrediction(UserSearch userInfo, int pos)
    {
        try
        {
            binding.txtSearch.dismissDropDown();
            // setText fires onTextChanged, which starts another autocomplete search with the
            // chosen name.
            binding.txtSearch.setText(userInfo.getUserfullname());

            // Example: with three predictions, position 3 returns here, before the keyboard is
            // hidden or any place is fetched.
            if (pos >= predictions.size())
            {
                return;
            }
            AppHelper.hideKeyboardCurrentFocus(MapsActivity.this);
            AutocompletePrediction selectedPrediction = predictions.get(pos);
            String selectedPredictionName = userInfo.getUserfullname();
            binding.txtSearch.setTag(0);
            binding.txtSearch.setText(selectedPredictionName);
            binding.txtSearch.dismissDropDown();
            InputMethodManager imm_input = (InputMethodManager) MapsActivity.this.getSystemService(MapsActivity.INPUT_METHOD_SERVICE);

            // Fetch the place details using the Places SDK
            FetchPlaceRequest placeRequest = FetchPlaceRequest.builder(selectedPrediction.getPlaceId(), Arrays.asList(Place.Field.LAT_LNG)).build();
            binding.txtSearch.setTag(1);
            placesClient.fetchPlace(placeRequest)
                    .addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>()
                    {
                        @Override
                        public void onSuccess(FetchPlaceResponse response)
                        {

                            Place place = response.getPlace();
                            Log.d("Ok", "fetchPlace : onSuccess");
                            LatLng latLng = place.getLatLng();
                            if (latLng != null)
                            {
                                // Move the map to the selected place
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));

                                // Add a marker for the selected place
                                Marker marker = googleMap.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .title(binding.txtSearch.getText().toString()));
                                marker.showInfoWindow();// To Show The Info Window
                                // The tag is a String, unlike the Integer index tags from
                                // drawMarkers. onMarkerClick's Integer cast throws for this
                                // marker, and no info dialog appears.
                                marker.setTag(place.getId());
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener()
                    {
                        @Override
                        public void onFailure(Exception exception)
                        {
                            Log.d("Ok", "fetchPlace : onFailure");
                            // A failed fetch is only logged. The camera and markers stay as they
                            // were.
                            if (exception instanceof ApiException)
                            {
                                ApiException apiException = (ApiException) exception;
                                // Status is available in ApiException
                                apiException.printStackTrace();
                                apiException.getStatusCode();
                            }
                        }
                    });

        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Sends the current field text to Places autocomplete, limited to country code "ye" and
     * sharing sessionToken. On success, each prediction becomes a UserSearch whose userid is its
     * index and whose name is the prediction's full text. An empty result closes the dropdown but
     * leaves the previous rows in the adapter, while predictions is already empty, so
     * selectPrediction stops at its size check. A null response, a failed task or a thrown
     * exception clears the rows. synchronized covers only building and sending the request; the
     * completion callback runs later, outside the lock.
     */
    public synchronized void searchPlaces()
    {

        try
        {
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountry("ye")
                    .setSessionToken(sessionToken)
                    .setQuery(binding.txtSearch.getText().toString())
                    .build();
            placesClient.findAutocompletePredictions(request)
                    .addOnCompleteListener(new OnCompleteListener<FindAutocompletePredictionsResponse>()
                    {
                        @Override
                        public void onComplete(Task<FindAutocompletePredictionsResponse> task)
                        {
                            if (task.isSuccessful())
                            {
                                FindAutocompletePredictionsResponse response = task.getResult();
                                if (response != null)
                                {
                                    predictions = response.getAutocompletePredictions();
                                    if (predictions.size() == 0)
                                    {
                                        binding.txtSearch.dismissDropDown();
                                    }
                                    else
                                    {
                                        searchResults = new ArrayList<>();
                                        for (int index = 0; index < predictions.size(); index++)
                                        {
                                            AutocompletePrediction mItemArray = predictions.get(index);
                                            UserSearch item = new UserSearch();
                                            item.setUserid(index);
                                            item.setUserfullname(mItemArray.getFullText(null).toString());
                                            searchResults.add(item);
                                        }
                                        updateSearchAdapter(searchResults);
                                    }

                                }
                                else
                                {
                                    searchResults = new ArrayList<>();
                                    updateSearchAdapter(searchResults);
                                }

                            }
                            else
                            {
                                searchResults = new ArrayList<>();
                                updateSearchAdapter(searchResults);
                                Log.d("Ok", "findAutocompletePredictions : not Successful");

                            }
                        }
                    });
        }
        catch (Exception ex)
        {
            searchResults = new ArrayList<>();
            updateSearchAdapter(searchResults);
            Log.d("Ok", "EX : SearchPlace " + ex.getMessage());
        }
    }

    /**
     * Rebuilds the adapter's rows by clearing it, then inserting each user at the current end so
     * order is kept, then passing the same list to setUsers before notifying. A null list leaves
     * the adapter empty.
     */
    public void updateSearchAdapter(List<UserSearch> searchList)
    {
        searchAdapter.clear();
        if (searchList != null)
        {
            for (UserSearch user : searchList)
            {
                searchAdapter.insert(user, searchAdapter.getCount());
            }
        }
        searchAdapter.setUsers(searchList);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Every non-empty change starts a request, so typing sends one request per character. Deleting
     * to an empty field starts none and leaves the last rows.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            if (s.length() > 0)
            {
                searchPlaces();

            }

        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * Reads the marker's Integer tag as an index into mapUsers and shows that user's note in a
     * dialog. A tag that is not an Integer, a null tag or an index outside mapUsers ends in the
     * swallowed exception. Returning false lets the map do its default marker handling, which
     * centres the camera on the marker and opens its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker_param)
    {
        try
        {
            Integer userInfo = (Integer) marker_param.getTag();
            if (mapUsers != null && mapUsers.size() > 0)
            {
                DialogHelper.showInfoDialog(this, " معلومات النقطة ", mapUsers.get(userInfo).getNote(), 3);
            }
        }
        catch (Exception ex)
        {

        }
        return false;
    }

    /**
     * Only closes the search dropdown. Returning false keeps the default camera move to the user's
     * location.
     */
    @Override
    public boolean onMyLocationButtonClick()
    {
        try
        {
            binding.txtSearch.dismissDropDown();
        }
        catch (Exception ex)
        {

        }
        return false;
    }

    /**
     * Tapping the blue location dot stores it as the shared point the add button sends in type 1.
     * The text built here is only logged.
     */
    @Override
    public void onMyLocationClick(Location location)
    {
        try
        {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            String cityName = "Click " + " New Latitude: " + latitude + "New Longitude: " + longitude;
            Log.d("Ok", "onMyLocationClick : cityName :  " + cityName);
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Collects agentid from each entry whose checked flag is 1, keeping list order. For example,
     * flags 1, 0, 1 with ids 5, 6, 7 give [5, 7]. A null list throws inside the try, and an empty
     * list is returned.
     */
    public ArrayList<Integer> getCheckedAgentIds(List<UserInfoMap> list)
    {
        ArrayList<Integer> checkedOrderIds = new ArrayList<>();
        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).getChecked() == 1)
                {
                    checkedOrderIds.add(list.get(i).getAgentid());
                }
            }
        }
        catch (Exception ex)
        {

        }
        return checkedOrderIds;
    }

    /**
     * Works the same way as getCheckedAgentIds but returns each checked item's id. A list with
     * nothing ticked gives an empty result.
     */
    public ArrayList<Integer> getCheckedFilterIds(List<SearchItem> list)
    {
        ArrayList<Integer> checkedOrderIds = new ArrayList<>();
        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).getChecked() == 1)
                {
                    checkedOrderIds.add(list.get(i).getId());
                }
            }
        }
        catch (Exception ex)
        {

        }
        return checkedOrderIds;
    }

    /**
     * Entry i is the name of filterItems item i. showFilterDialog relies on this index match.
     */
    public String[] getFilterNames()
    {
        String[] names = new String[filterItems.size()];
        for (int index = 0; index < filterItems.size(); index++)
        {
            names[index] = filterItems.get(index).getName();
        }
        return names;
    }

    public boolean[] getFilterCheckedStates()
    {
        // This local array shadows the checkedStates field, which stays untouched.
        boolean[] checkedStates = new boolean[filterItems.size()];
        for (int index = 0; index < filterItems.size(); index++)
        {
            // Set to true if item is checked, otherwise false
            checkedStates[index] = filterItems.get(index).getChecked() == 1;
        }
        return checkedStates;
    }


    /**
     * Dispatches on the clicked view. Pay clears all markers, and query only logs. The list and
     * map buttons show their dialog once data is loaded; otherwise they start loadMapInfo and swap
     * themselves for a spinner until it answers. The add button returns the picked point in type
     * 1, and otherwise requests markers for the checked agents and filters.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            if (v == payButtonLayout)
            {
                AppHelper.logError("lyl_btn_pay click", 1);
                // Clears the map but leaves mapUsers as it is. The next drawMarkers call replaces
                // both.
                googleMap.clear();
            }
            else if (v == queryButtonLayout)
            {
                AppHelper.logError("lyl_btn_query click", 1);
            }
            else if (v == listButton)
            {
                // A loaded filter list means the dialog can open. Otherwise a single loadMapInfo
                // call fetches both filters and agents, so afterwards a tap on either button opens
                // its dialog.
                if (filterItems != null && filterItems.size() > 0)
                {
                    showFilterDialog();
                }
                else
                {
                    OfferReq offer_req = new OfferReq();
                    offer_req.setCompany(9);
                    offer_req.setAc(6);
                    offer_req.setAc_type(17);
                    loadMapInfo(offer_req);
                    listButton.setVisibility(View.GONE);
                    listLoading.setVisibility(View.VISIBLE);
                    AppHelper.showToast(" يتم الأن تحميل البيانات يرجى الإنتظار ", 1);

                }
            }
            else if (v == mapButton)
            {
                if (agentItems != null && agentItems.size() > 0)
                {
                    // showAgentDialog built this dialog when loadMapInfo filled agentItems.
                    agentDialog.showLegacyDialog();
                }
                else
                {
                    OfferReq offer_req = new OfferReq();
                    offer_req.setCompany(9);
                    offer_req.setAc(6);
                    offer_req.setAc_type(17);

                    loadMapInfo(offer_req);
                    mapButton.setVisibility(View.GONE);
                    mapLoading.setVisibility(View.VISIBLE);
                    AppHelper.showToast(" يتم الأن تحميل البيانات يرجى الإنتظار ", 1);
                }
            }
            else if (v == addButton)
            {
                if (mapType == 1)
                {
                    // Because -0.0 == 0.0 in Java, this also rejects a point at exactly 0.0, 0.0,
                    // as well as the state before any tap, camera stop or location-dot tap.
                    if (latitude == -0.0 && longitude == -0.0)
                    {
                        AppHelper.showToast(" لم يتم تحديد الموقع على الخريطة بعد ", 1);
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    intent.putExtra("lat", latitude);
                    intent.putExtra("lon", longitude);
                    // The point goes back to the caller as result code 100 with "lat" and "lon"
                    // extras, and the screen closes.
                    setResult(100, intent);
                    finish();
                }
                else
                {

                    // ac_type 16 here versus 17 for the filter and agent lookup. The filter object
                    // carries the checked agent and filter ids, and both lists are empty when
                    // nothing was ticked or nothing was loaded.
                    OfferReq offer_req = new OfferReq();
                    FilterAc ac_filter = new FilterAc();
                    ac_filter.setAgent_id(getCheckedAgentIds(agentItems));
                    ac_filter.setFilter_id(getCheckedFilterIds(filterItems));


                    offer_req.setCompany(9);
                    offer_req.setAc_type(16);
                    offer_req.setAc(6);
                    offer_req.setAc_filter(ac_filter);

                    // The add button hides behind a spinner until loadUserMarkers restores it.
                    addLoading.smoothToShow();
                    addButton.setVisibility(View.GONE);
                    loadUserMarkers(offer_req);
                }
            }
        }
        catch (Exception ex)
        {

        }
    }
}
