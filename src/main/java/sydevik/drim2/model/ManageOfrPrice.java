/*
 * Decides, after a user-info response arrives, which locally cached data sets need refreshing:
 * home icons, city and app settings, company data, service prices, pay services, offers and the
 * slider. For each one it compares a change counter from the response with the counter kept in
 * SessionPrefs, and checks the local row count through TableUtils. When a refresh is needed it
 * passes a mode code (1, 2, 3 or 4) to that data's manager and returns the manager's result.
 * Otherwise it stores the response counter and returns 0. A stored value of -1 is treated as 0
 * throughout.
 */
package sydevik.drim2.model;

import android.content.Context;

import app.database.TableUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;

import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;

import java.util.List;

/**
 * Each instance keeps its own SessionPrefs, built from the context it is given.
 */
public class ManageOfrPrice {

    Context _context;
    SessionPrefs _session;

    public ManageOfrPrice(Context ctx) {
        _context = ctx;

        _session = new SessionPrefs(_context);
    }

    /**
     * Mode 1 is chosen when the AppHomeIcon table or the user-type-1 home app list is empty, and
     * mode 3 when the icon counter changed. The empty-list check runs last, so it beats mode 3.
     * Example: stored counter 2, response 5, rows 10, list empty gives countInsert 3, then 1.
     */
    public long AfterGetMyBalanceHomeIcon(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;
        try {
            AppHelper.logMessage("Ok", " ManageOfrPrice : AfterGetMyBalanceHomeIcon");

            // Read before the early return below, but only consulted afterwards, so an empty list
            // only forces a refresh when the table is empty or the counter changed.
            List<HomeApp> HomeAppIcon = _session.getHomeAppByUserType(1);

            int Icon_home_ch = _session.getInt("icon_home_ch");
            if (Icon_home_ch == -1)
                Icon_home_ch = 0;

            int rows = TableUtils.getInstance().getRowCount("AppHomeIcon");

            // Table filled and counter unchanged: re-store the counter and skip the download.
            if (rows > 0 && Icon_home_ch == _balance.getIcon_home_ch()) {
                _session.saveInt("icon_home_ch", _balance.getIcon_home_ch());
                return 0;
            }

            if (rows <= 0)
                countInsert = 1;


            if (Icon_home_ch != _balance.getIcon_home_ch())
                countInsert = 3;

            if (HomeAppIcon.size() == 0)
                countInsert = 1;

            // Neither condition matched, so 0 is returned without calling the manager.
            if (countInsert <= 0) return countInsert;


            countInsert = AppHomeIcon.getInstance().ManageHomeIcon(_context, _balance, (int) countInsert);


        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterGetMyBalanceHomeIcon" + ex.getMessage());
        }
        return countInsert;
    }

    /**
     * Chooses a ManageAllCity mode from the settingsapp, city, zones and street row counts and the
     * city and settings counters, then may refresh company data. Each ManageAllCity call receives
     * the running countInsert and replaces it with its result.
     */
    public long AfterGetMyBalanceCityAndCompanyAndAppSettings(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;

        try {
            AppHelper.logMessage("Ok", "ManageOfrPrice : AfterGetMyBalanceCityAndCompanyAndAppSettings");

            // The fixed value 40 is written here unconditionally, and again after a company
            // download.
            _session.saveInt("Version_Code_Temp", 40);

            int Update_Info_City = _session.getInt("Update_Info_City");
            int Update_App_Settings = _session.getInt("Update_App_Settings");

            int companyChange = _session.getInt("companyChange");

            if (Update_Info_City == -1)
                Update_Info_City = 0;

            if (Update_App_Settings == -1)
                Update_App_Settings = 0;

            if (companyChange == -1)
                companyChange = 0;
            boolean isCompanyDownload = false;
            try {

                int changeCompany = _balance.getCompany_change();
                int CountCom = TableUtils.getInstance().getRowCount("CompanyInfo");

                int Countsettingsapp = TableUtils.getInstance().getRowCount("settingsapp");
                int Countcity = TableUtils.getInstance().getRowCount("city");
                int countzones = TableUtils.getInstance().getRowCount("zones");
                int Countstreet = TableUtils.getInstance().getRowCount("street");
                try {
                    // && binds tighter than ||, so mode 1 runs when settingsapp and city are both
                    // empty, or when the city and settings counters have both changed. In that
                    // case isCompanyDownload stays false and company data is not checked on this
                    // call.
                    if (Countsettingsapp <= 0 && Countcity <= 0 || _balance.getCity_change() != Update_Info_City && _balance.getApp_settings_change() != Update_App_Settings) {

                        countInsert = CityInfo.getInstance().ManageAllCity(_context, _balance, (int) countInsert, 1, false);
                    } else {

                        // An empty settingsapp table alone gets mode 3, even if the city tables
                        // are also partly empty.
                        if (Countsettingsapp <= 0) {

                            countInsert = CityInfo.getInstance().ManageAllCity(_context, _balance, (int) countInsert, 3, false);

                        } else {

                            // Any of the three city tables empty gets mode 2, before the counters
                            // are compared.
                            if (Countcity <= 0 || countzones <= 0 || Countstreet <= 0) {
                                countInsert = CityInfo.getInstance().ManageAllCity(_context, _balance, (int) countInsert, 2, false);

                            } else {

                                // Both counters unchanged: store them and report 0 inserts.
                                if (_balance.getCity_change() == Update_Info_City && _balance.getApp_settings_change() == Update_App_Settings) {

                                    _session.saveInt("Update_Info_City", _balance.getCity_change());
                                    _session.saveInt("Update_App_Settings", _balance.getApp_settings_change());

                                    countInsert = 0;
                                } else {

                                    // The case where both counters changed was sent to mode 1
                                    // above, so here exactly one of these two blocks runs.
                                    // Example: stored city 5 and settings 2, response city 6 and
                                    // settings 2, all tables filled, gives mode 2.
                                    if (_balance.getCity_change() != Update_Info_City) {
                                        countInsert = CityInfo.getInstance().ManageAllCity(_context, _balance, (int) countInsert, 2, false);
                                    }

                                    if (_balance.getApp_settings_change() != Update_App_Settings) {
                                        countInsert = CityInfo.getInstance().ManageAllCity(_context, _balance, (int) countInsert, 3, false);
                                    }
                                }
                            }
                        }

                        isCompanyDownload = true;
                    }

                    if (isCompanyDownload) {


                        // Company data is downloaded when its table is empty or its counter
                        // differs. The new counter is kept under Company_Change_Temp, and
                        // companyChange itself is not updated here.
                        if (CountCom <= 0 || changeCompany != companyChange) {

                            countInsert = CompanyInfo.getInstance().ManageCompanyData(_context, _balance, (int) countInsert);
                            _session.saveInt("Company_Change_Temp", changeCompany);
                            _session.saveInt("Version_Code_Temp", 40);

                        } else {

                            _session.saveInt("companyChange", _balance.getCompany_change());

                        }
                    } else {

                        _session.saveInt("companyChange", _balance.getCompany_change());
                    }

                } catch (Exception ex) {
                    AppHelper.logMessage("Ok", "EX : AfterGetMyBalanceCityAndCompanyAndAppSettings : " + ex.getMessage());


                }


            } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX : AfterGetMyBalanceCityAndCompanyAndAppSettings : " + ex.getMessage());
            }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " AfterGetMyBalanceCityAndCompanyAndAppSettings: 2 : " + ex.getMessage());
        }

        return countInsert;
    }

    /**
     * Three conditions are tested in order and a later match overwrites an earlier one, so mode 3
     * beats mode 1, which beats mode 4. Example: an empty table with a changed user-price counter
     * gives 4, then 1.
     */
    public long AfterGetMyBalanceServicePrice(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;
        try {

            AppHelper.logMessage("Ok", "ManageOfrPrice : AfterGetMyBalanceServicePrice");

            int Service_price_ch = _session.getInt("service_price_ch");

            int Update_Price_User = _session.getInt("Update_Price_User");
            if (Service_price_ch == -1)
                Service_price_ch = 0;
            if (Update_Price_User == -1)
                Update_Price_User = 0;
            int rows = TableUtils.getInstance().getRowCount("PriceServices");
            // Unlike the other checks this one does not return early, so a changed user-price
            // counter can still trigger mode 4 after the service counter is re-stored.
            if (rows > 0 && Service_price_ch == _balance.getPrice_service_ch()) {

                _session.saveInt("service_price_ch", _balance.getPrice_service_ch());
            }

            if (Update_Price_User != _balance.getPrice_user_change())
                countInsert = 4;
            if (rows <= 0)
                countInsert = 1;

            if (Service_price_ch != _balance.getPrice_service_ch())
                countInsert = 3;

            if (countInsert <= 0) return countInsert;

            countInsert = PriceServices.getInstance().ManagePriceServices(_context, _balance, (int) countInsert);

        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterGetMyBalanceServicePrice" + ex.getMessage());
        }
        return countInsert;
    }

    /**
     * Mode 1 for an empty PayServices table, mode 3 for a changed counter, with 3 winning when
     * both apply.
     */
    public long AfterGetMyBalanceServicePay(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;
        try {

            AppHelper.logMessage("Ok", " ManageOfrPrice : AfterGetMyBalanceServicePay");

            int Service_pay_ch = _session.getInt("service_pay_ch");

            if (Service_pay_ch == -1)
                Service_pay_ch = 0;
            int rows = TableUtils.getInstance().getRowCount("PayServices");
            if (rows > 0 && Service_pay_ch == _balance.getPay_service_ch()) {

                _session.saveInt("service_pay_ch", _balance.getPay_service_ch());
                return 0;
            }
            if (rows <= 0)
                countInsert = 1;
            if (Service_pay_ch != _balance.getPay_service_ch())
                countInsert = 3;

            // countInsert can only be 0, 1 or 3 here, so this test matches the <= 0 test used by
            // the other checks.
            if (countInsert == 0) return countInsert;

            countInsert = PayServices.getInstance().ManagePayServices(_context, _balance, (int) countInsert);


        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterGetMyBalanceServicePay" + ex.getMessage());
        }
        return countInsert;
    }

    /**
     * Same rule as the pay check, applied to the OffersBound table and the offers counter.
     */
    public long AfterGetMyBalanceOffers(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;
        try {
            AppHelper.logMessage("Ok", " ManageOfrPrice : AfterGetMyBalanceOffers");

            int Offers_ch = _session.getInt("offers_ch");

            if (Offers_ch == -1)
                Offers_ch = 0;
            int rows = TableUtils.getInstance().getRowCount("OffersBound");

            if (rows > 0 && Offers_ch == _balance.getOffers_ch()) {

                _session.saveInt("offers_ch", _balance.getOffers_ch());
                return 0;
            }
            if (rows <= 0)
                countInsert = 1;
            if (Offers_ch != _balance.getOffers_ch())
                countInsert = 3;
            if (countInsert <= 0) return countInsert;

            countInsert = OffersBound.getInstance().ManageOffers(_context, _balance, (int) countInsert);
        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterGetMyBalanceOffers" + ex.getMessage());
        }

        return countInsert;
    }

    /**
     * Same rule as the pay check, applied to the SliderHome table and the slider counter.
     */
    public long AfterGetMyBalanceSliderHome(UserInfoMessage _balance, boolean afterRet) {

        long countInsert = 0;
        try {

            AppHelper.logMessage("Ok", " ManageOfrPrice : AfterGetMyBalanceSliderHome");

            int Slider_Change = _session.getInt("slider_change");
            // A missing value (-1) is persisted as 0 here, before the local copy is normalised
            // below.
            if (Slider_Change <= 0)
                _session.saveInt("slider_change", 0);

            if (Slider_Change == -1)
                Slider_Change = 0;

            int rows = TableUtils.getInstance().getRowCount("SliderHome");


            if (rows > 0 && Slider_Change == _balance.getSlider_ch()) {

                _session.saveInt("slider_change", _balance.getSlider_ch());
                return 0;
            }
            if (rows <= 0)
                countInsert = 1;

            if (Slider_Change != _balance.getSlider_ch())
                countInsert = 3;
            if (countInsert <= 0) return countInsert;
            countInsert = SliderHome.getInstance().ManageSliderHome(_context, _balance, (int) countInsert);
        } catch (Exception ex) {

            AppHelper.logMessage("Ok", "EX : ManageOfrPrice : AfterGetMyBalanceHomeIcon" + ex.getMessage());
        }


        return countInsert;
    }

    /**
     * Runs all six checks in a fixed order and ignores their counts. Each check catches its own
     * exceptions, so a failure in one still lets the later ones run.
     */
    public void CallAfterBalance(UserInfoMessage _balance, boolean afterRet) {
        AfterGetMyBalanceCityAndCompanyAndAppSettings(_balance, afterRet);
        AfterGetMyBalanceServicePrice(_balance, afterRet);
        AfterGetMyBalanceServicePay(_balance, afterRet);
        AfterGetMyBalanceOffers(_balance, afterRet);
        AfterGetMyBalanceHomeIcon(_balance, afterRet);
        AfterGetMyBalanceSliderHome(_balance, afterRet);

    }

    /**
     * Returns a new instance, with its own SessionPrefs, on every call rather than a shared one.
     */
    public static ManageOfrPrice getInstance(Context _context) {
        return new ManageOfrPrice(_context);
    }
}
