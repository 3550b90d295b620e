/*
 * Runs as a foreground IntentService that takes action-tagged intents and, on its worker thread,
 * routes each one to a sync or account step. These steps save prices, offers, services, home
 * icons, company and city data, images and files; record logins and notifications; send a
 * location; or log the user out. onCreate makes the service foreground and opens SessionPrefs
 * before any intent is handled. Each branch then replaces the notification text, reads its payload
 * from the "data" extra and its mode from the "status" extra. The private network helpers call
 * Retrofit's execute synchronously, and failures inside onHandleIntent and the helpers are caught
 * instead of rethrown.
 */
package sydevik.drim2.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.api.ApiClient;

import app.device.PermissionHelper;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model.ManageAfterUpdateApp;
import sydevik.drim2.model.ManageOfrPrice;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.SingUps;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.SaveFile;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import service.LogService;

import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;

// الخدمة الرئيسية في التطبيق ، وهي التي تستقبل التعليمات المختلفة
public class PriceService extends IntentService {
    /**
     * Created in onCreate, which the framework runs before any onHandleIntent call, so every
     * branch can use it without a null check.
     */
    SessionPrefs sessionStore;

    /**
     * IntentService needs a name for its worker thread, so the no-argument constructor passes a
     * fixed one.
     */
    public PriceService() {
        super("PriceService");
    }

    /**
     * Every startForeground call passes this same id, so each branch updates the one ongoing
     * notification instead of posting a new one.
     */
    final private int foregroundNotificationId = 15;

    /**
     * Only assigned inside startLocationTracking; no other method reads it.
     */
    LocationManager locationManager;
    /**
     * Both fields start at -0.0, the same default that ACTION_SAVE_LOCATION uses when the lat or
     * lon extra is absent.
     */
    double latitude = -0.0, longitude = -0.0;

    /**
     * Starts ServiceTracker with ACTION_LOCATION only when a LocationManager exists, GPS is
     * enabled and PermissionHelper reports location permission. Otherwise it returns without doing
     * anything, and any exception is swallowed.
     */
    private void startLocationTracking(Context context, boolean forceRestart) {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The null check comes first, so isProviderEnabled is never called on a missing system
            // service.
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && PermissionHelper.hasLocationPermission()) {

                Intent intentService = new Intent(getApplicationContext(), ServiceTracker.class);
                intentService.setAction("ACTION_LOCATION");
                startService(intentService);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the coordinates by passing the SingUps object to signUp. It blocks the calling thread,
     * which is the IntentService worker here. A network or parsing failure is swallowed, so the
     * caller continues the same way whether or not the send worked.
     */
    private void sendLocation(SingUps user) {
        try {
            Response<ResponseBase> response = ApiClient.getService().signUp(user).execute();
            if (response.isSuccessful() && response.body() != null) {
                response.body().getRC();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Posts the request to getStatusSavByReq and blocks until the response arrives; any exception
     * is swallowed, so a failed record does not abort the login branch.
     */
    private void sendLoginRecord(OfferReq req) {
        try {
            Response<HelpPropTwo<StatusSav>> response = ApiClient.getService().getStatusSavByReq(req).execute();
            if (response.isSuccessful() && response.body() != null) {
                response.body().getRecode();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Calls the same getStatusSavByReq endpoint as sendLoginRecord; only the request fields set by
     * the caller differ.
     */
    private void sendNotifyRecord(OfferReq req) {
        try {
            Response<HelpPropTwo<StatusSav>> response = ApiClient.getService().getStatusSavByReq(req).execute();
            if (response.isSuccessful() && response.body() != null) {
                response.body().getRecode();
            }
        } catch (Exception ex) {
        }
    }

    // Build the Notification used mainly for startForeground
    private Notification buildForegroundNotification(String title, String text) {
        Intent notificationIntent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent;
        // Apps targeting Android 12 (S) and later must give a PendingIntent an explicit mutability
        // flag, so that path uses FLAG_MUTABLE. Older versions use FLAG_ONE_SHOT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Uses "95" as the notification channel id. The channel with that id must already exist
        // for the notification to show on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "95");

        // Tapping the notification opens ActivitySplash through the PendingIntent built above.
        return builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionStore = new SessionPrefs(this);

        // Going foreground here, before onHandleIntent runs, keeps the service within the time
        // limit Android sets for a service started with startForegroundService. The branches then
        // only change the notification text.
        startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u062c\u0644\u0628 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
    }

    /**
     * IntentService delivers queued intents here one at a time on a single worker thread. Branches
     * never run concurrently, and the service stops itself once the queue is empty.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            // One request object is shared by the branches that call the backend; each of them
            // sets its own company, ac and ac_type codes before use.
            OfferReq req = new OfferReq();
            Intent intent_to = new Intent();
            Intent intent_toLocation = new Intent();
            Log.d("Ok", " PriceService Start : ");
            if (intent != null) {
                // The "status" extra defaults to 0 when absent, so branches that test for 2 or 4
                // skip their status-specific work for intents sent without it.
                int Status = intent.getIntExtra("status", 0);
                if ("ACTION_AFTER_CALL_BALANCE".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u062c\u0627\u0631\u064a \u062a\u0647\u064a\u0626\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
                    UserInfoMessage data_Balance = (UserInfoMessage) intent.getSerializableExtra("data");
                    // The true flag is passed through to ManageOfrPrice.CallAfterBalance
                    // unchanged.
                    ManageOfrPrice.getInstance(this).CallAfterBalance(data_Balance, true);
                }
                else if ("ACTION_AFTER_UPDATE_APP".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u062c\u0627\u0631\u064a \u062a\u0631\u062a\u064a\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u062c\u062f\u064a\u062f"));
                    UserInfoMessage data_Balance = (UserInfoMessage) intent.getSerializableExtra("data");
                    ManageAfterUpdateApp.getInstance().AfterUpdateApp(this, data_Balance, Status);
                }
                else if ("ACTION_SAVE_DATA_SERVICES_PRICE".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0627\u0633\u0639\u0627\u0631 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
                    UserInfoMessage data_Price = (UserInfoMessage) intent.getSerializableExtra("data");
                    Log.d("Ok", " PriceService ACTION_SAVE_DATA_SERVICES_PRICE before req : ");
                    // The price, offer, services and home-icon branches share one pattern: set the
                    // notification text, cast the "data" extra, and hand both it and Status to the
                    // matching singleton's Manage method.
                    PriceServices.getInstance().ManagePriceServices(this, data_Price, Status);
                }
                else if ("ACTION_SAVE_DATA_OFFERS".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0627\u0635\u0646\u0627\u0641 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
                    UserInfoMessage data_Offers = (UserInfoMessage) intent.getSerializableExtra("data");
                    Log.d("Ok", " PriceService ACTION_SAVE_DATA_OFFERS before req : ");
                    OffersBound.getInstance().ManageOffers(this, data_Offers, Status);
                }
                else if ("ACTION_SAVE_DATA_SERVICES_LIST".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u062e\u062f\u0645\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
                    UserInfoMessage data_Services = (UserInfoMessage) intent.getSerializableExtra("data");
                    Log.d("Ok", " PriceService ACTION_SAVE_DATA_SERVICES_LIST before req : ");
                    PayServices.getInstance().ManagePayServices(this, data_Services, Status);
                }
                else if ("ACTION_SAVE_APP_HOME_ICON".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0634\u0627\u0634\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"));
                    UserInfoMessage data_HomeIcon = (UserInfoMessage) intent.getSerializableExtra("data");
                    Log.d("Ok", " PriceService ACTION_SAVE_APP_HOME_ICON before req : ");
                    AppHomeIcon.getInstance().ManageHomeIcon(this, data_HomeIcon, Status);
                }
                else if ("ACTION_SAVE_DATA_COMPANY".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-2"));
                    UserInfoMessage data_Company = (UserInfoMessage) intent.getSerializableExtra("data");
                    CompanyInfo.getInstance().ManageCompanyData(this, data_Company, Status);
                } else if ("ACTION_SAVE_DATA_CITY".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-3"));
                    UserInfoMessage data_City = (UserInfoMessage) intent.getSerializableExtra("data");
                    // ACTION_SAVE_DATA_CITY, ACTION_SAVE_DATA_CITY_ALL and
                    // ACTION_SAVE_SETTINGS_APP all call ManageAllCity. They differ only in the
                    // fourth argument, 2, 1 or 3, which ManageAllCity interprets.
                    CityInfo.getInstance().ManageAllCity(this, data_City, Status, 2, false);
                } else if ("ACTION_SAVE_DATA_CITY_ALL".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-4"));
                    UserInfoMessage data_Display = (UserInfoMessage) intent.getSerializableExtra("data");
                    CityInfo.getInstance().ManageAllCity(this, data_Display, Status, 1, false);
                } else if ("ACTION_SAVE_SETTINGS_APP".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-5"));
                    UserInfoMessage data_SettingApp= (UserInfoMessage) intent.getSerializableExtra("data");
                    CityInfo.getInstance().ManageAllCity(this, data_SettingApp, Status, 3, false);
                } else if ("ACTION_LOG_IN".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0625\u0639\u0627\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644"));
                    // Nothing in this branch runs when LogService reports no connection, so
                    // offline logins are not counted.
                    boolean sync_date = LogService.isConnected();
                    UserInfoMessage data_Login = (UserInfoMessage) intent.getSerializableExtra("data");
                    if (sync_date) {
                        // count this login
                        int count = sessionStore.getInt("COUNT_LOGIN");
                        // The counter is read, incremented and written back, so a stored value of
                        // 3 becomes 4. Because intents are handled one at a time, two login
                        // intents cannot interleave here.
                        count++;
                        sessionStore.saveInt("COUNT_LOGIN", count);
                        // Status 4 with a payload stores the server's re-login count. Status 2
                        // sends a login record with fixed codes. Any other status only updates
                        // COUNT_LOGIN.
                        if (Status == 4 && data_Login != null) {
                            sessionStore.saveInt("COUNT_RE_LOGIN", data_Login.getRe_login());
                        } else if (Status == 2) {
                            req.setCompany(9);
                            req.setAc(5);
                            req.setAc_type(5);
                            sendLoginRecord(req);
                        }
                    }
                } else if ("ACTION_SAVE_IMAGE".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-6"));
                    UserInfoMessage data_Image = (UserInfoMessage) intent.getSerializableExtra("data");
                    // The "data" payload is cast but not passed on; GetCompany receives only these
                    // fixed codes, the true flag and the session store.
                    req.setCompany(8);
                    req.setAc(2);
                    req.setAc_type(4);
                    CompanyInfo.getInstance().GetCompany(req, true, sessionStore);
                } else if ("ACTION_SAVE_IMAGE_ONLY".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u0645\u0632\u0627\u0645\u0646\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642-7"));
                    // Reads the stored company rows with an empty filter and null. Only the first
                    // row's image is fetched, and nothing happens when the list is null or empty.
                    List<CompanyInfo> _company = DB_CompanyInfo.getInstance().getCompanyInfo("",null);
                    if (_company != null && _company.size() > 0) {
                        CompanyInfo _company_row = _company.get(0);
                        CompanyInfo.getInstance().GetImageAndSave(_company_row, false, sessionStore);
                    }
                }
                else if ("ACTION_SAVE_LOCATION".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u062a\u062d\u062f\u064a\u062b \u0645\u0648\u0642\u0639\u064a \u0627\u0644\u062d\u0627\u0644\u064a"));
                    SingUps singLocation = new SingUps();
                    // Missing lat or lon extras fall back to -0.0, and the values are sent as
                    // given with save type 9.
                    singLocation.setLatitude(intent.getDoubleExtra("lat",-0.0));
                    singLocation.setLongitude(intent.getDoubleExtra("lon",-0.0));
                    singLocation.setSave_type(9);
                    sendLocation(singLocation);
                } else if ("ACTION_LOCATION_OPEN_FROM_FB".equals(intent.getAction())) {
                        // The false argument is passed as forceRestart. Whether tracking starts
                        // depends only on GPS state and permission.
                        startLocationTracking(this, false);
                } else if ("ACTION_REC_NOTIFY".equals(intent.getAction())) {
                    req.setCompany(9);
                    req.setAc(2);
                    req.setAc_type(1);
                    com.google.gson.Gson p = new com.google.gson.Gson();
                    // The device id is passed through Gson.toJson before being sent as the
                    // transaction id.
                    req.setTransctionid(p.toJson(DeviceIdProvider.getInstance().getDeviceId(getApplicationContext())));
                    // The user name is added only for a logged-in session. Otherwise the record
                    // goes out with the transaction id and fixed codes alone.
                    if (sessionStore.isLoggedIn()) {
                        User user = sessionStore.getUser();
                        req.setUserlogname(user.getUserlogname());
                    }
                    sendNotifyRecord(req);
                } else if ("ACTION_SAVE_FILE".equals(intent.getAction())) {
                    // This branch makes no startForeground call, so the notification keeps the
                    // text from the previous branch or from onCreate.
                    SaveFile data_SaveFile = (SaveFile) intent.getSerializableExtra("data");
                    SaveFile resmaster = new SaveFile();
                    if (data_SaveFile != null) {
                        CompanyInfo _company_row = CompanyInfo.getInstance();
                        // Builds a timestamped base name: "Img_md_" followed by the time in
                        // yyyyMMdd_HHmmss format. Locale.US keeps the digits ASCII on any device
                        // locale.
                        String imageFileName ="Img_md_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
                        // A content type such as "image/png" splits into "image" and "png", so the
                        // file is saved as the base name plus ".png". "image/JPEG" also works,
                        // because the subtype is lowercased before comparison. A subtype like
                        // "gif", or a value without a slash such as "jpeg", falls back to a name
                        // from GetName using the URL.
                        if (data_SaveFile.getContent_type() != null && !data_SaveFile.getContent_type().isEmpty() && data_SaveFile.getContent_type().length() > 3) {
                            String[] _ext = data_SaveFile.getContent_type().split("/");
                            if (_ext.length > 1 && ((_ext[1].toLowerCase().equals("jpg")) || (_ext[1].toLowerCase().equals("jpeg")) || _ext[1].toLowerCase().equals("png"))) {
                                _company_row.SaveFile(imageFileName + "." + _ext[1].toLowerCase(), data_SaveFile.getFileb());
                            } else {
                                _company_row.SaveFile(_company_row.GetName(data_SaveFile.getUrl(),"Img_md"), data_SaveFile.getFileb());
                            }
                        } else {
                            // Null, empty and three-character content types use the same URL-based
                            // name as the unrecognised subtypes above.
                            _company_row.SaveFile(_company_row.GetName(data_SaveFile.getUrl(),"Img_md"), data_SaveFile.getFileb());
                        }
                    }
                }
                else if ("ACTION_LOG_OUT".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u062c\u0627\u0631\u064a \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c"));
                    // The logout parameters, serial number and id_logs, are collected before the
                    // stored user is overwritten and logoutUser is called.
                    Map<String, Object> params = new HashMap<>();
                    params.put("SN", sessionStore.getSerialNumber());
                    params.put("id_logs", sessionStore.getUser().getId_logs());
                    LogService.sendLogout(params);
                    User user = sessionStore.getUser();
                    // Replaces the token and credentials with fixed placeholder strings and clears
                    // the login flag, then saves this user before the session is logged out and
                    // the token is deleted.
                    user.setAccess_token("log_out");
                    user.setUserlogname("out");
                    user.setUserpassword("out");
                    user.setIslogin(false);
                    sessionStore.saveUser(user);
                    sessionStore.logoutUser(true);
                    TokenLog.getInstance().DeleteToken(sessionStore);
                } else if ("ACTION_DELETE_FP".equals(intent.getAction())) {
                    startForeground(foregroundNotificationId, buildForegroundNotification("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631", "\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a F"));
                    // Unlike ACTION_LOG_OUT, this branch only deletes the stored token and leaves
                    // the saved user and the session unchanged.
                    TokenLog.getInstance().DeleteToken(sessionStore);
                }
            }else
            {
                // A null intent is only logged; no branch runs.
                Log.d("Ok", " PriceService Start Intent Null : ");
            }
        }catch (Exception ex){
            // Any exception thrown in a branch ends handling of that intent with a log line.
            // IntentService still goes on to the next queued intent.
            Log.d("Ok", " PriceService EX : " + ex.getMessage());
        }
   }

}
