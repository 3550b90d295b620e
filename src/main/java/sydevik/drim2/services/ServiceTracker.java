/*
 * Runs a foreground service that collects location fixes and hands each accepted fix to
 * PriceService as an ACTION_SAVE_LOCATION start command carrying lat and lon extras. A start with
 * ACTION_LOCATION, or a null intent, calls initLocationManager. Tracking begins only if the GPS
 * provider is enabled. startTracking then applies stored overrides for distance and timing and
 * picks a source from the gps_track_mode_agent pref: fused updates through locationCallback, or
 * network-provider updates through this LocationListener. Both paths meet in handleLocation, which
 * can drop fixes that lie too close to the last forwarded one, and onDestroy unregisters both
 * sources.
 */
package sydevik.drim2.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.Home.DB_SettingsApp;

import java.util.ArrayList;
import java.util.List;

import app.helper.SessionPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ServiceTracker extends Service implements LocationListener {
    /**
     * In metres, with minTime in milliseconds (9000 by default); both are passed only to the
     * LocationManager request and can be replaced by the location_distance_service and
     * location_min_time_service settings.
     */
    public float minDistance = 200f;
    public long minTime = 1000 * 9;

    /**
     * Seeded in startTracking from the first non-null last known fix, trying GPS, then network,
     * then passive; if all three are null the initial values stay.
     */
    double latitude = -0.000000000;
    double longitude = -0.000000000;
    LocationManager locationManager;

    private final int notificationId = 88;

    /**
     * Created only in fused mode, so it stays null otherwise; onDestroy checks for that before
     * removing updates.
     */
    private FusedLocationProviderClient locationClient;


    /**
     * lastLocation is the newest fix received, while previousLocation is the reference point for
     * the distance filter in handleLocation.
     */
    Location lastLocation, previousLocation;



    /**
     * Receives fused updates registered in startFusedUpdates; only the newest fix of each batch is
     * handled, so earlier fixes in a batched result are dropped.
     */
    LocationCallback locationCallback= new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            super.onLocationResult(locationResult);
            if (locationResult == null) {
                return;
            }

            Location location = locationResult.getLastLocation();
            handleLocation(location);
        }
        @Override
        public void onLocationAvailability (LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

        }
    };


    @SuppressLint("MissingPermission")
    private void startTracking(Context context) {

        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location location_net = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location location_passive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else if (location_net != null) {
            latitude = location_net.getLatitude();
            longitude = location_net.getLongitude();
        } else if (location_passive != null) {
            latitude = location_passive.getLatitude();
            longitude = location_passive.getLongitude();
        }

        // Any failure while reading settings is swallowed and the defaults above stay in force;
        // fractional values are truncated by the casts, e.g. 9500.7 becomes a minTime of 9500 ms.
        try {
            String[] names = new String[] {"location_distance_service", "location_min_time_service","gps_track_interval","gps_track_fastest_interval"};
            settings = DB_SettingsApp.getInstance().Get("id_code in(?,?,?,?)", names);
            if(settings!=null && settings.size()>0){
                for (DB_SettingsApp setting: settings) {
                    if(setting.getId_code().equals("location_distance_service")){
                        minDistance = (float) setting.getValue_d();
                    }else if(setting.getId_code().equals("location_min_time_service")){
                        minTime = (long) setting.getValue_d();
                    }else if(setting.getId_code().equals("gps_track_interval")){
                        updateInterval = (long) setting.getValue_d();
                    }else if(setting.getId_code().equals("gps_track_fastest_interval")){
                        fastestInterval = (long) setting.getValue_d();
                    }
                }
            }
        }catch (Exception e){}

        Log.d("Ok", "MINTIME : " + minTime);
        Log.d("Ok", "DISTANCE :  " + minDistance);

        // A value of 1 selects the fused provider, and any other value falls back to
        // network-provider updates registered on the calling thread's looper.
        if(prefs.getInt("gps_track_mode_agent")==1){
            locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
            startFusedUpdates();
        }else{
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
        }
    }

    /**
     * If the system service is missing or GPS is off, no updates are registered and this method
     * does not retry; a later ACTION_LOCATION start is needed to try again.
     */
    private void initLocationManager(Context mContext, boolean status) {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            //getting GPS status
            if(locationManager!=null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                startTracking(mContext);
            }
        }catch (Exception e){}
    }


    private void handleLocation(Location location) {
        // A null fix throws inside this try and is swallowed, so nothing is forwarded for it.
        try {

            lastLocation = location;

            boolean running = true;
            // The filter applies only when this pref is 1; otherwise every fix is forwarded.
            int app_setting_val = prefs.getInt("gps_track_apk_distance");
            if(app_setting_val==1){

                // The first fix after the filter is enabled only sets the reference point and is
                // still forwarded, because running stays true.
                if(previousLocation==null){
                    previousLocation=location;
                }else{
                    // Example with gps_track_min_distance 50: a fix 30 m from the reference is
                    // dropped, and a later fix 60 m from that same reference is forwarded and
                    // becomes the new reference.
                    float app_distance = previousLocation.distanceTo(lastLocation);
                    // previousLocation moves only when the fix is forwarded, so the distance is
                    // measured from the last forwarded fix.
                    running = app_distance>= prefs.getFloat("gps_track_min_distance") ;
                    if(running) previousLocation=location;

                }
            }

            if(running){
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // Each accepted fix becomes one separate start command on PriceService, started
                // with startForegroundService.
                Intent service=new Intent(ServiceTracker.this, PriceService.class);
                service.setAction("ACTION_SAVE_LOCATION");
                service.putExtra("lat", lat);
                service.putExtra("lon", lng);
                ContextCompat.startForegroundService(this,service);
            }


            Log.d("Ok", "getLastLocation : _locationCallback "+lastLocation.getLatitude());
            Log.d("Ok", "getLastLocation : _locationCallback "+lastLocation.getLongitude());

        }catch (Exception e){}
    }




    /**
     * Tapping the notification opens ActivitySplash; from Android S a mutability flag must be
     * given, so FLAG_MUTABLE is used there and no flags on older versions.
     */
    private Notification buildNotification(String title,String content) {
        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }

        // Channel id "95" is the same one the other services in this package use.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "95")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent);

        return builder.build();

    }


    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new SessionPrefs(this);

        String title="M Darahim";
        String body="تتبع المسارات";

        // Entering the foreground in onCreate keeps the service within the deadline that applies
        // when it is started through startForegroundService.
        startForeground(notificationId, buildNotification(title,body));
    }//end onCreate

    /**
     * Fused-request timings in milliseconds, which the gps_track_interval and
     * gps_track_fastest_interval settings can override.
     */
    public long updateInterval = 1000 * 10;

    public long fastestInterval = 1000 * 5;


    /**
     * Needs locationClient set first, as startTracking does. Continuous updates are registered
     * only after the last-location task completes, in both its success and failure branches; the
     * last location is only stored and logged, not forwarded. If building the request throws, the
     * exception is swallowed and no updates start.
     */
    @SuppressLint("MissingPermission")
    public void startFusedUpdates()
    {

        try {
            LocationRequest request = LocationRequest.create();
            request.setInterval(updateInterval);
            request.setFastestInterval(fastestInterval);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            Task<Location> task = locationClient.getLastLocation();
            task.addOnCompleteListener( new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    if (task.isSuccessful()) {
                        // This runs in the task's completion listener, so Looper.myLooper() is
                        // that listener thread's looper and the callbacks are delivered there.
                        locationClient.requestLocationUpdates(request,locationCallback, Looper.myLooper());


                        lastLocation = task.getResult();

                        if(lastLocation!=null){

                            Log.d("Ok", "getLastLocation : not Null "+lastLocation.getLatitude());
                            Log.d("Ok", "getLastLocation : not Null "+lastLocation.getLongitude());


                        }
                    }else {
                        locationClient.requestLocationUpdates(request,locationCallback,Looper.myLooper());
                        Log.d("Ok", "Unable to get Last Location: ");
                    }
                }
            });


        } catch (Exception e) {

        }


    }//end startFusedUpdates

    @Override
    public void onLocationChanged(Location location) {
        // Network-provider fixes take the same filtering and forwarding path as fused fixes.
        handleLocation(location);
    }

    SessionPrefs prefs;
    List<DB_SettingsApp> settings = new ArrayList<DB_SettingsApp>();

    /**
     * Provider status changes are ignored, so turning GPS off later neither stops the updates nor
     * the service.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


            prefs = new SessionPrefs(ServiceTracker.this);
            // Set true on every start command and cleared in onDestroy.
            App.dbReady=true;

            // Only ACTION_LOCATION or a null intent starts tracking; other actions just reload
            // prefs. Each qualifying start runs initLocationManager again.
            if(intent!=null){
                if("ACTION_LOCATION".equals(intent.getAction())){
                    initLocationManager(ServiceTracker.this,false);
                }
            }else initLocationManager(ServiceTracker.this,false);

            Log.d("Ok", " onStartCommand : "+flags+" "+startId);

            // START_STICKY lets the system recreate the service after it is killed and redeliver a
            // null intent, which is why the null case also starts tracking.
            return START_STICKY;
    }//end onStartCommand
    @Override
    public void onDestroy() {
        super.onDestroy();
        App.dbReady=false;
        Log.d("Ok", " onDestroy ServiceTracker : ");
        // Both sources are removed in separate try blocks so that a failure in one still lets the
        // other be unregistered.
        try {
            if(locationManager!=null) locationManager.removeUpdates(this);
        }catch (Exception e){}
        try {
            if(locationCallback!=null && locationClient!=null)locationClient.removeLocationUpdates(locationCallback);
        }catch (Exception e){}

    }

    /**
     * Has no members, so bound clients receive a handle but cannot reach the service through it.
     */
    public class LocalBinder extends Binder {

    }

    // Binder given to clients
    private final IBinder binder = new ServiceTracker.LocalBinder();

    // Allows clients to bind to service
    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }
    // Called when all clients have disconnected
    @Override
    public boolean onUnbind(Intent intent)
    {
        // With false, which is the field default, onRebind is not called for later binds.
        return allowRebind;
    }

    // Called when clients bind again after onUnbind returned true
    @Override
    public void onRebind(Intent intent)
    {
    }

    boolean allowRebind;

}//end class
