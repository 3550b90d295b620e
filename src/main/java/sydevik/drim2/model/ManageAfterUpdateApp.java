/*
 * Refreshes every cached data set after an app update and records whether the whole refresh
 * succeeded. AfterUpdateApp calls each manager in order, with city data fetched using ac_type 1
 * and images on, and only when five of them return a positive code does it save the change
 * counters from data and set AFTER_UPDATE to 1. CallServiceAfterUpdateApp instead hands the same
 * data to PriceService as a foreground service request.
 */
package sydevik.drim2.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;
import sydevik.drim2.services.PriceService;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

public class ManageAfterUpdateApp {

    /**
     * Preference key: 1 after a full refresh, 0 after a partial one, left unchanged if an
     * exception escapes.
     */
    public static final String AFTER_UPDATE = "AFTER_UPDATE";

    public static ManageAfterUpdateApp getInstance() {
        return new ManageAfterUpdateApp();
    }


    public long AfterUpdateApp(Context context, UserInfoMessage data, int status) {

        long ReCode = 0;

        try {
            SessionPrefs sessionPrefs = new SessionPrefs(context);

            Log.d("Ok", " ManageAfterUpdateApp AfterUpdateApp : ");

            long getAllCity = CityInfo.getInstance().ManageAllCity(context, data, status, 1,true);

            long getAllPrice = PriceServices.getInstance().ManagePriceServices(context, data, status);
            long getAllPay = PayServices.getInstance().ManagePayServices(context, data, status);

            long getAllOffer = OffersBound.getInstance().ManageOffers(context, data, status);

            long getAppHomeIcon = AppHomeIcon.getInstance().ManageHomeIcon(context, data, status);

            // The slider result is not captured, so its outcome never affects the success check.
            SliderHome.getInstance().ManageSliderHome(context, data, status);

            // Example: city 1, price 1, pay 1, offers 0, icons 1 gives AFTER_UPDATE 0, no counters
            // saved and a return of 0.
            if (getAllCity > 0 && getAllPrice > 0 && getAllPay > 0 && getAllOffer > 0 && getAppHomeIcon > 0) {
                sessionPrefs.saveInt("Version_Code", 40);
                // Needs data non-null; if it is null the exception is caught, the remaining saves
                // are skipped, and 0 is returned.
                sessionPrefs.saveInt("Update_Info_City", data.getCity_change());
                sessionPrefs.saveInt("Update_App_Settings", data.getApp_settings_change());
                sessionPrefs.saveInt("icon_home_ch", data.getIcon_home_ch());
                sessionPrefs.saveInt("service_pay_ch", data.getPay_service_ch());
                sessionPrefs.saveInt("service_price_ch", data.getPrice_service_ch());
                sessionPrefs.saveInt("offers_ch", data.getOffers_ch());

                sessionPrefs.saveInt("Update_Price_User",data.getPrice_user_change());

                sessionPrefs.saveInt("companyChange",data.getCompany_change());


                ReCode = 1;
                sessionPrefs.saveInt(AFTER_UPDATE, 1);

            } else
                sessionPrefs.saveInt(AFTER_UPDATE, 0);

        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterUpdateApp" + e.getMessage());
        }

        return ReCode;

    }

    public void CallServiceAfterUpdateApp(Context context, UserInfoMessage data) {
        try {

            Log.d("Ok", " ManageAfterUpdateApp CallServiceAfterUpdateApp : ");
            Intent intent = new Intent(context, PriceService.class);
            intent.setAction("ACTION_AFTER_UPDATE_APP");
            intent.putExtra("status", 2);
            intent.putExtra("data", data);
            // On Android 8 and later the started service must call startForeground soon after, or
            // the system stops it.
            ContextCompat.startForegroundService(context, intent);

        } catch (Exception e) {
            Log.d("Ok", "EX : ManageAfterUpdateApp CallServiceAfterUpdateApp  : " + e.getMessage());

        }

    }
}
