/*
 * Runs queued tasks one intent at a time as a foreground IntentService, dispatching on the action.
 * The tasks check server reachability, delete the Firebase installation, refresh the balance, or
 * start data and image downloads. The balance path feeds applyServerChanges. It compares the
 * change counters sent by the server with those kept in SessionPrefs and with table row counts.
 * For each data set that is missing or stale it starts PriceService with an action and a status
 * code. prefs is set in onCreate and read by later handlers. Every handler reuses notification id
 * 16, so each startForeground call replaces the shown text.
 */
package sydevik.drim2.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.api.ApiClient;

import com.google.firebase.installations.FirebaseInstallations;

import sydevik.drim2.R;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.List;

import com.google.gson.Gson;

import app.helper.SessionPrefs;
import app.helper.AppHelper;

import app.database.TableUtils;

public class CheckService extends IntentService {

    SessionPrefs prefs;
    private final int notificationId = 16;
    double zeroOffset = -0.00;
    double cachedValue = -0.00;

    public CheckService() {
        super("CheckService");
    }

    /**
     * Builds a notification on channel 95 whose tap opens ActivitySplash. Android 12 (S) and later
     * need an explicit mutability flag, so FLAG_MUTABLE is used there and FLAG_ONE_SHOT before it.
     */
    private Notification buildNotification(String title, String message) {


        Intent intent = new Intent(this, ActivitySplash.class);
        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        }


        return new NotificationCompat.Builder(this, "95")
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.mdicnav_round)
                .setContentIntent(pendingIntent)
                .build();
    }


    /**
     * Reachability means a successful HTTP status from checkAccount, run synchronously on the
     * worker thread; any exception, a network failure included, gives false.
     */
    public boolean hasInternet() {
        try {
            return ApiClient.getApi().checkAccount().execute().isSuccessful();
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * Steps run in a fixed order: topic list, location and settings data, company data, offers and
     * prices, then the re-login counter. Requests send user as the data extra. In the offers step,
     * msg set true suppresses every price-service request; fetchBalance passes false.
     */
    public void applyServerChanges(UserInfoMessage user, boolean msg) {

        Intent companyIntent, serviceIntent, cityIntent, settingsAppIntent, loginIntent;


        try {

            // One Intent per action keeps the action and extras of each PriceService request
            // apart.
            companyIntent = new Intent(getApplicationContext(), PriceService.class);
            serviceIntent = new Intent(getApplicationContext(), PriceService.class);
            cityIntent = new Intent(getApplicationContext(), PriceService.class);
            settingsAppIntent = new Intent(getApplicationContext(), PriceService.class);
            loginIntent = new Intent(getApplicationContext(), PriceService.class);

            try {
                // DB_TOPIC is written only for a non-empty list, so a null or empty list keeps the
                // previous value; errors here are ignored.
                if (user.getTopic() != null) {
                    if (user.getTopic().size() > 0) {
                        String DB_TOPIC = new Gson().toJson(user.getTopic());
                        prefs.saveString("DB_TOPIC", DB_TOPIC);
                    }
                }
            } catch (Exception ignored) {

            }

            int Version_Code_old = prefs.getInt("Version_Code");
            int offers_ch = prefs.getInt("offers_ch");
            prefs.getInt("service_price_ch");
            int Update_Price_User = prefs.getInt("Update_Price_User");
            int Update_Info_City = prefs.getInt("Update_Info_City");
            int Update_App_Settings = prefs.getInt("Update_App_Settings");
            int COUNT_RE_LOGIN = prefs.getInt("COUNT_RE_LOGIN");

            boolean checkTopic = false;

            // A stored -1 is read as 0 for these five counters, so any positive server counter
            // counts as newer. Version_Code_old is not reset and is compared with 40 as read.
            if (offers_ch == -1) {
                offers_ch = 0;
            }
            if (Update_Price_User == -1) {
                Update_Price_User = 0;
            }
            if (Update_Info_City == -1) {
                Update_Info_City = 0;
            }
            if (Update_App_Settings == -1) {
                Update_App_Settings = 0;
            }
            if (COUNT_RE_LOGIN == -1) {
                COUNT_RE_LOGIN = 0;
            }


            // failures here skip straight to the offers check
            try {
                int Company_Change = user.getCompany_change();
                int CountCompany = TableUtils.getInstance().getRowCount("CompanyInfo");
                int CountSettings = TableUtils.getInstance().getRowCount("settingsapp");
                int CountCity = TableUtils.getInstance().getRowCount("city");
                int CountZones = TableUtils.getInstance().getRowCount("zones");
                int CountStreet = TableUtils.getInstance().getRowCount("street");

                // If there are no settings and no city rows, every location set is requested
                // (ACTION_SAVE_DATA_CITY_ALL). City rows without settings request settings with
                // status 1. Settings with any of city, zones or street empty request city data
                // with status 1. With all present, counters decide status 3 updates.
                if (CountSettings > 0 || CountCity > 0) {
                    if (CountSettings > 0) {
                        if (CountCity > 0 && CountZones > 0 && CountStreet > 0) {
                            // Example: stored Update_Info_City 4 and server city_change 5 start a
                            // city update with status 3. The settings counter is then not checked
                            // in this pass, and neither stored counter changes here.
                            if (user.getCity_change() > Update_Info_City || user.getApp_settings_change() > Update_App_Settings) {
                                if (user.getCity_change() > Update_Info_City) {
                                    checkTopic = true;
                                    cityIntent.setAction("ACTION_SAVE_DATA_CITY");
                                    cityIntent.putExtra("status", 3);
                                    cityIntent.putExtra("data", user);
                                    ContextCompat.startForegroundService(this, cityIntent);

                                } else if (user.getApp_settings_change() > Update_App_Settings) {
                                    //get settings
                                    checkTopic = true;
                                    settingsAppIntent.setAction("ACTION_SAVE_SETTINGS_APP");
                                    settingsAppIntent.putExtra("status", 3);
                                    settingsAppIntent.putExtra("data", user);
                                    ContextCompat.startForegroundService(this, settingsAppIntent);

                                }
                            } else {
                                //not change
                                checkTopic = true;
                                // Both counters are current, so the server values are stored for
                                // the next comparison.
                                prefs.saveInt("Update_Info_City", user.getCity_change());
                                prefs.saveInt("Update_App_Settings", user.getApp_settings_change());
                            }

                        } else {
                            //get city only
                            checkTopic = true;

                            cityIntent.setAction("ACTION_SAVE_DATA_CITY");
                            cityIntent.putExtra("status", 1);
                            cityIntent.putExtra("data", user);
                            ContextCompat.startForegroundService(getApplicationContext(), cityIntent);

                        }


                    } else {
                        checkTopic = true;
                        settingsAppIntent.setAction("ACTION_SAVE_SETTINGS_APP");
                        settingsAppIntent.putExtra("status", 1);
                        settingsAppIntent.putExtra("data", user);
                        ContextCompat.startForegroundService(this, settingsAppIntent);

                    }


                } else {
                    //get all
                    cityIntent.setAction("ACTION_SAVE_DATA_CITY_ALL");
                    cityIntent.putExtra("status", 1);
                    cityIntent.putExtra("data", user);
                    ContextCompat.startForegroundService(this, cityIntent);
                }


                // checkTopic is false only when neither settings nor city rows exist, so company
                // data is requested only once location data is present.
                if (checkTopic) {

                    // With company rows present, a newer Company_Change requests status 3.
                    // Otherwise a stored Version_Code below 40 requests company and services price
                    // reloads with status 2. Otherwise the server counter is stored. With no rows,
                    // status 1 is requested.
                    if (CountCompany > 0) {
                        int companyChange = prefs.getInt("companyChange");

                        if (Company_Change > companyChange) {
                            Log.d("Ok", " CompanyChange 2 : ");


                            companyIntent.setAction("ACTION_SAVE_DATA_COMPANY");
                            companyIntent.putExtra("status", 3);
                            companyIntent.putExtra("data", user);
                            ContextCompat.startForegroundService(this, companyIntent);
                            // companyChange itself is not updated here, only the _Temp keys.
                            prefs.saveInt("Company_Change_Temp", Company_Change);
                            prefs.saveInt("Version_Code_Temp", 40);


                        } else if (40 > Version_Code_old) {
                            // Example: a stored Version_Code of 39, or an unreset -1, is below 40,
                            // so company and services price data are both reloaded with status 2.
                            Log.d("Ok", " CompanyChange 3 : ");

                            // checkVersionCode
                            companyIntent.setAction("ACTION_SAVE_DATA_COMPANY");
                            companyIntent.putExtra("status", 2);
                            companyIntent.putExtra("data", user);
                            ContextCompat.startForegroundService(getApplicationContext(), companyIntent);


                            serviceIntent.setAction("ACTION_SAVE_DATA_SERVICES_PRICE");
                            serviceIntent.putExtra("status", 2);
                            serviceIntent.putExtra("data", user);
                            ContextCompat.startForegroundService(this, serviceIntent);

                            try {
                                // The return that follows also skips the re-login check for this
                                // call.
                                prefs.saveInt("Version_Code_Temp", 40);
                            } catch (Exception ignored) {

                            }
                            // the services price data was requested above, the offers check is skipped
                            return;


                        } else {
                            prefs.saveInt("companyChange", user.getCompany_change());
                        }


                    } else {
                        Log.d("Ok", " CompanyChange 1 : ");


                        //fresh company
                        companyIntent.setAction("ACTION_SAVE_DATA_COMPANY");
                        companyIntent.putExtra("status", 1);
                        companyIntent.putExtra("data", user);
                        ContextCompat.startForegroundService(this, companyIntent);
                        prefs.saveInt("Company_Change_Temp", Company_Change);
                        prefs.saveInt("Version_Code_Temp", 40);

                    }


                }
            } catch (Exception ignored) {

            }

            try {

                // With offers rows present, a newer offers counter requests status 3. Otherwise a
                // stored Version_Code below 40 requests status 2. Otherwise a newer per-user price
                // counter requests status 4. Otherwise both counters are stored. With no rows,
                // status 1 is requested unless msg is true.
                int CountOffers = TableUtils.getInstance().getRowCount("TBLYMobile_Offers");

                if (CountOffers > 0) {

                    if (user.getOffers_ch() > offers_ch) {

                        if (!msg) {
                            serviceIntent.setAction("ACTION_SAVE_DATA_SERVICES_PRICE");
                            serviceIntent.putExtra("status", 3);
                            serviceIntent.putExtra("data", user);
                            ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                            // offers_ch itself is not changed here, only offers_ch_temp.
                            prefs.saveInt("offers_ch_temp", user.getOffers_ch());
                        }

                    } else {
                        if (40 > Version_Code_old) {
                            if (!msg) {
                                // checkVersionCode
                                serviceIntent.setAction("ACTION_SAVE_DATA_SERVICES_PRICE");
                                serviceIntent.putExtra("status", 2);
                                serviceIntent.putExtra("data", user);
                                ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                                prefs.saveInt("Version_Code_Temp", 40);
                            }
                        } else if (user.getPrice_user_change() > Update_Price_User) {
                            if (!msg) {
                                serviceIntent.setAction("ACTION_SAVE_DATA_SERVICES_PRICE");
                                serviceIntent.putExtra("status", 4);
                                serviceIntent.putExtra("data", user);
                                prefs.saveInt("Update_Price_User_TEMP", user.getPrice_user_change());

                                ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                            }
                        } else {
                            // Stored even when msg is true, since only the request branches check
                            // msg.
                            prefs.saveInt("Update_Price_User", user.getPrice_user_change());
                            prefs.saveInt("offers_ch", user.getOffers_ch());
                        }
                    }

                } else if (!msg) {
                    serviceIntent.setAction("ACTION_SAVE_DATA_SERVICES_PRICE");
                    serviceIntent.putExtra("status", 1);
                    serviceIntent.putExtra("data", user);
                    ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                    prefs.saveInt("offers_ch_temp", user.getOffers_ch());

                }


                // A newer re_login counter requests ACTION_LOG_IN with status 7 only when
                // COUNT_LOGIN exceeds 1, and then COUNT_RE_LOGIN is left unchanged. Every other
                // case stores the server value.
                if (user.getRe_login() > COUNT_RE_LOGIN) {

                    int Count_login = prefs.getInt("COUNT_LOGIN");

                    if (Count_login > 1) {
                        loginIntent.setAction("ACTION_LOG_IN");
                        loginIntent.putExtra("status", 7);
                        loginIntent.putExtra("data", user);
                        ContextCompat.startForegroundService(this, loginIntent);

                    } else {
                        prefs.saveInt("COUNT_RE_LOGIN", user.getRe_login());
                    }
                } else {
                    prefs.saveInt("COUNT_RE_LOGIN", user.getRe_login());
                }

            } catch (Exception e) {

                // Errors in the offers or re-login steps are only logged; requests already started
                // are not undone.
                Log.d("Ok", " SettingsAppFromMessagNew: 1 : " + e.getMessage());

            }

        } catch (Exception e) {
            Log.d("Ok", " SettingsAppFromMessagNew: 2 : " + e.getMessage());

        }

    }

    /**
     * Only an RC of 1 passes the returned data on; any exception, including one from the API call,
     * is ignored.
     */
    public void fetchBalance() {
        try {
            HelpRespData<UserInfoMessage> dat = UserInfoMessage.getInstance().GetBalanceApi();
            if (dat.getRC() == 1) {
                applyServerChanges(dat.getData(), false);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // prefs is created here, before any onHandleIntent call, because applyServerChanges and
        // the image handlers read it.
        prefs = new SessionPrefs(this);
        Notification notification = buildNotification("Sample Pay", "التحقق من الإنترنت");
        // Entering the foreground at creation covers the first intent; handlers call
        // startForeground again only to change the text.
        startForeground(notificationId, notification);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            OfferReq reqData = new OfferReq();
            Intent companyIntent = new Intent();
            Intent msgFewDay = new Intent();
            if (intent != null) {
                final String action = intent.getAction();
                if ("ACTION_CHECK_INTERNET".equals(action)) {
                    // With no network the flag is set false at once, without contacting the
                    // server.
                    if (!AppHelper.isNetworkAvailable(getApplicationContext())) {
                        App.connectionBlocked = false;
                        return;
                    }

                    // Up to two attempts. On success countRetraction becomes 5 and i is set to 5,
                    // so i++ makes it 6 and the loop ends. Two failures leave connectionBlocked
                    // false.
                    int countRetraction = 0;
                    for (int i = 0; i < 2; i++) {
                        if (hasInternet()) {
                            countRetraction += 5;
                            App.connectionBlocked = true;
                            i = countRetraction;
                        } else {
                            App.connectionBlocked = false;
                        }
                    }

                } else if ("ACTION_DELETE_FP".equals(action)) {
                    Notification notification = buildNotification("Sample Pay", "تحديث البيانات F");
                    startForeground(notificationId, notification);
                    // The returned task is not awaited before the handler returns.
                    FirebaseInstallations.getInstance().delete();

                } else if ("ACTION_BALANCE_REQUEST".equals(action)) {
                    Notification notification = buildNotification("Sample Pay", "جاري التحقق من الرصيد وتحديث البيانات ");
                    startForeground(notificationId, notification);
                    fetchBalance();

                } else if ("ACTION_DOWNLOAD_DATA".equals(action)) {
                    Notification notification = buildNotification("Sample Pay", "جاري التحقق وتحديث البيانات");
                    startForeground(notificationId, notification);
                    // Unlike the requests from applyServerChanges, this one carries no data extra.
                    Intent cityIntent = new Intent(getApplicationContext(), PriceService.class);
                    cityIntent.setAction("ACTION_SAVE_DATA_CITY_ALL");
                    cityIntent.putExtra("status", 1);
                    ContextCompat.startForegroundService(this, cityIntent);
                } else if ("ACTION_SAVE_IMAGE".equals(action)) {
                    Notification notificationAll = buildNotification("الرجاء الإنتظار", "مزامنة بيانات التطبيق IMG ");
                    startForeground(notificationId, notificationAll);
                    final UserInfoMessage userInfoLogin = (UserInfoMessage) intent.getSerializableExtra("data");


                    reqData.setCompany(8);
                    reqData.setAc(2);
                    reqData.setAc_type(4);
                    CompanyInfo.getInstance().GetCompany(reqData, true, prefs);

                } else if ("ACTION_SAVE_IMAGE_ONLY".equals(action)) {
                    Notification notificationAll = buildNotification("الرجاء الإنتظار", "مزامنة بيانات التطبيق IMG-O ");
                    startForeground(notificationId, notificationAll);

                    // Only the first company row is used for the image fetch; a null or empty list
                    // does nothing.
                    List<CompanyInfo> companyInfoList = DB_CompanyInfo.getInstance().getCompanyInfo("", null);
                    if (companyInfoList != null) {
                        if (companyInfoList.size() > 0) {
                            CompanyInfo.getInstance().GetImageAndSave(companyInfoList.get(0), false, prefs);
                        }
                    }

                }
            }
        } catch (Exception ignored) {

        }
    }

}
