/*
 * Fetches public reference data from the server and replaces the local tables with it, while also
 * serving as the Gson shape of that data. ManageAllCity fixes the request values, GetAllCity runs
 * a blocking Retrofit call and turns its outcome into a result code, and SaveData writes each
 * non-empty list into its table, deleting old rows first and retrying once on a rebuilt table if
 * the insert reports nothing. After each successful write the matching change counter from the
 * caller's UserInfoMessage is saved in SessionPrefs. Since the network call is synchronous, these
 * methods must run off the UI thread.
 */
package sydevik.drim2.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.databases_models.DB_Country;
import sydevik.drim2.databases_models.DB_Street;
import sydevik.drim2.databases_models.DB_WorkType;
import sydevik.drim2.databases_models.DB_Zones;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.UpdateConfig;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import app.api.ApiClient;

import dates.DateUtils;

import app.helper.SessionPrefs;

public class CityInfo {

    /**
     * Preference key under which SaveLastGetData stores the formatted date of the latest fetch.
     */
    public static final String LAST_GET_PUBLIC_DATE = "last_get_public_data";

    @Expose
    @SerializedName("c_city")
    public int c_city;

    @Expose
    @SerializedName("c_app")
    public int c_app;

    @Expose
    @SerializedName("c_comp")
    public int c_comp;

    /**
     * Read from the response body; the flag sent with the request is set separately in GetAllCity.
     */
    @Expose
    @SerializedName("flag")
    public int flag;

    @Expose
    @SerializedName("city")
    public List<DB_City> city;

    @Expose
    @SerializedName("zone")
    public List<DB_Zones> zone;

    @Expose
    @SerializedName("country")
    public List<DB_Country> country;

    @Expose
    @SerializedName("street")
    public List<DB_Street> street;

    @Expose
    @SerializedName("workType")
    public List<DB_WorkType> workType;

    @Expose
    @SerializedName("settingapp")
    public List<DB_SettingsApp> settingapp;

    @Expose
    @SerializedName("companyinfo")
    public CompanyInfo companyinfo;

    @Expose
    @SerializedName("update_config")
    public UpdateConfig update_config;


    /**
     * Returns a new, empty object on every call rather than a shared one, so no state survives
     * between uses.
     */
    public  static  CityInfo getInstance (){


        return  new CityInfo();
    }

    public int getC_app() {
        return c_app;
    }

    public int getC_city() {
        return c_city;
    }

    public int getC_comp() {
        return c_comp;
    }

    public List<DB_City> getCity() {
        return city;
    }

    public CompanyInfo getCompanyinfo() {
        return companyinfo;
    }

    public List<DB_Country> getCountry() {
        return country;
    }

    public int getFlag() {
        return flag;
    }

    public List<DB_SettingsApp> getSettingapp() {
        return settingapp;
    }

    public List<DB_Street> getStreet() {
        return street;
    }

    public UpdateConfig getUpdate_config() {
        return update_config;
    }

    public List<DB_WorkType> getWorkType() {
        return workType;
    }

    public List<DB_Zones> getZone() {
        return zone;
    }

    public void setC_app(int c_app) {
        this.c_app = c_app;
    }

    public void setC_city(int c_city) {
        this.c_city = c_city;
    }

    public void setC_comp(int c_comp) {
        this.c_comp = c_comp;
    }

    public void setCity(List<DB_City> city) {
        this.city = city;
    }

    public void setCompanyinfo(CompanyInfo companyinfo) {
        this.companyinfo = companyinfo;
    }

    public void setCountry(List<DB_Country> country) {
        this.country = country;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSettingapp(List<DB_SettingsApp> settingapp) {
        this.settingapp = settingapp;
    }

    public void setStreet(List<DB_Street> street) {
        this.street = street;
    }

    public void setUpdate_config(UpdateConfig update_config) {
        this.update_config = update_config;
    }

    public void setWorkType(List<DB_WorkType> workType) {
        this.workType = workType;
    }

    public void setZone(List<DB_Zones> zone) {
        this.zone = zone;
    }


    /**
     * Builds the request map from the three OfferReq values plus a fixed flag of 2. The map is
     * filled before the try block, so a null offerReq throws out of this method instead of
     * yielding a code.
     */
    public HelpPropTwo<CityInfo> GetAllCity(OfferReq offerReq) {

        HelpPropTwo<CityInfo> helpPropTwo = new HelpPropTwo<>();

        Map<String, Object> data = new HashMap<>();
        data.put("company", offerReq.getCompany());
        data.put("ac", offerReq.getAc());
        data.put("ac_type", offerReq.getAc_type());
        data.put("flag", 2);

        try {

            Response<HelpPropTwo<CityInfo>> response =
                    ApiClient
                            .getService()
                            .getCityInfo(data)
                            .execute();

            // On an HTTP success the server's own wrapper is returned as is, including its recode
            // and data; if body() gives null, null is returned and ManageAllCity then throws at
            // getRecode and returns 0.
            if (response.isSuccessful()) {

                helpPropTwo = response.body();

            } else {
                // Code 0 marks a non-success HTTP status.
                helpPropTwo.setRecode(0);
            }

        } catch (Exception e) {

            // Code -2 marks any exception from the call or body conversion, such as a network
            // failure, keeping it apart from the HTTP error code 0.
            helpPropTwo.setRecode(-2);
        }

        return helpPropTwo;

    }


    /**
     * Requests with company 8 and ac 2, which the caller cannot change, and the caller's ac_type;
     * ManageAfterUpdateApp passes 1. The return value is the recode of the fetch, -2 for a failed
     * call, and 0 for an HTTP error or when anything here throws; ManageAfterUpdateApp counts only
     * values above 0 as success.
     */
    public long ManageAllCity(Context context, UserInfoMessage data, int status, int ac_type,boolean isImage) {

        long ReCode = 0;

        try {


            SessionPrefs sessionPrefs = new SessionPrefs(context);
            Intent intent = new Intent();

            OfferReq offerReq = new OfferReq();
            offerReq.setCompany(8);
            offerReq.setAc(2);
            offerReq.setAc_type(ac_type);

            HelpPropTwo<CityInfo> helpPropTwo = GetAllCity(offerReq);

            ReCode = helpPropTwo.getRecode();

            // Saving runs whatever the code is; SaveData skips everything when the data is null,
            // and isImage is passed on to decide the company image step.
            SaveData(helpPropTwo.getData(), data, status,isImage, sessionPrefs);


        } catch (Exception e) {
            Log.d("Ok", " EX : OffersBound : ManageOffers Start : " + e.getMessage());
        }


        return ReCode;
    }


    /**
     * Each section is guarded by its own null or empty check, so an absent or empty list leaves
     * that table's existing rows in place. All sections share one try block whose catch is empty:
     * an exception in one, such as a failed delete, silently skips every section after it in the
     * fixed order city, company info, zone, street, work type, app settings.
     */
    public void SaveData(CityInfo cityInfo, UserInfoMessage messageInfo, int status,boolean isImage, SessionPrefs sessionPrefs) {


        try {

            DB_CompanyInfo db_companyInfo = DB_CompanyInfo.getInstance();

            if (cityInfo != null) {
                long insertCity = 0;
                long insertZone = 0;
                long insertStreet = 0;
                long insertWorkType = -1;
                long insertCompanyInfo = 0;
                long insertAppSet = 0;

                if ((cityInfo.getCity() != null) && (cityInfo.getCity().size() > 0)) {


                    // Old rows are cleared first, so the table is replaced by the server list
                    // rather than merged with it.
                    DB_City.getInstance().deleteData();

                    insertCity = DB_City.getInstance().Insert(cityInfo.getCity());

                    // retry once on a fresh table if the insert failed
                    if (insertCity <= 0) {

                        DB_City.getInstance().deleteTable();

                        insertCity = DB_City.getInstance().Insert(cityInfo.getCity());
                    }

                    // The counter is stored only after a positive insert and only when messageInfo
                    // is given, so a failed write leaves the old counter in place.
                    if (insertCity > 0) {
                        if (messageInfo != null) {
                            // The zone, street and work type sections write the same key with the
                            // same value, so any one successful table marks city data as current.
                            sessionPrefs.saveInt("Update_Info_City", messageInfo.getCity_change());
                        }
                    }


                }

                // Company info is a single object, so only null is checked; it replaces the table
                // the same way as the lists.
                if (cityInfo.getCompanyinfo() != null) {

                    List<CompanyInfo> companyInfoList = db_companyInfo.getCompanyInfo("", null);

                    if (companyInfoList.size() > 0) {
                        companyInfoList.get(0).getImgurl();
                        companyInfoList.get(0).getImgurltwo();


                    }

                    db_companyInfo.deleteData();

                    insertCompanyInfo = db_companyInfo.insertCompanyInfo(cityInfo.getCompanyinfo());

                    if (insertCompanyInfo <= 0) {

                        db_companyInfo.deleteTable();

                        insertCompanyInfo = db_companyInfo.insertCompanyInfo(cityInfo.getCompanyinfo());


                    }

                    // Images are handled only after the row is stored, with isImage passed through
                    // from ManageAllCity.
                    if (insertCompanyInfo > 0) {

                        CompanyInfo.getInstance().GetImageAndSave(cityInfo.getCompanyinfo(),isImage,sessionPrefs);

                    }

                    // Stored under companyChange, the key ManageAfterUpdateApp also writes after a
                    // full refresh.
                    if (insertCompanyInfo > 0) {
                        if(messageInfo !=null) {
                            sessionPrefs.saveInt("companyChange", messageInfo.getCompany_change());
                        }

                    }
                }

                if ((cityInfo.getZone() != null) && (cityInfo.getZone().size() > 0)) {

                    DB_Zones.getInstance().deleteData();

                    insertZone = DB_Zones.getInstance().Insert(cityInfo.getZone());

                    if (insertZone <= 0) {

                        DB_Zones.getInstance().deleteTable();

                        insertZone = DB_Zones.getInstance().Insert(cityInfo.getZone());

                    }


                    if (insertZone > 0) {
                        if (messageInfo != null) {
                            sessionPrefs.saveInt("Update_Info_City", messageInfo.getCity_change());
                        }
                    }

                }

                if ((cityInfo.getCountry() != null)) {

                    cityInfo.getCountry().size();

                }

                if ((cityInfo.getStreet() != null) && (cityInfo.getStreet().size() > 0)) {

                    DB_Street.getInstance().deleteData();

                    insertStreet = DB_Street.getInstance().Insert(cityInfo.getStreet());

                    if (insertStreet <= 0) {

                        DB_Street.getInstance().deleteTable();

                        insertStreet = DB_Street.getInstance().Insert(cityInfo.getStreet());

                    }

                    if (insertStreet > 0) {
                        if (messageInfo != null) {
                            sessionPrefs.saveInt("Update_Info_City", messageInfo.getCity_change());
                        }
                    }


                }


                if ((cityInfo.getWorkType() != null) && (cityInfo.getWorkType().size() > 0)) {

                    DB_WorkType.getInstance().deleteData();

                    insertWorkType = DB_WorkType.getInstance().Insert(cityInfo.getWorkType());

                    if (insertWorkType <= 0) {

                        DB_WorkType.getInstance().deleteTable();

                        insertWorkType = DB_WorkType.getInstance().Insert(cityInfo.getWorkType());


                    }

                    if (insertWorkType > 0) {
                        if (messageInfo != null) {
                            sessionPrefs.saveInt("Update_Info_City", messageInfo.getCity_change());
                        }
                    }


                }

                // App settings use their own key, Update_App_Settings, fed from the app settings
                // counter instead of the city one.
                if ((cityInfo.getSettingapp() != null) && (cityInfo.getSettingapp().size() > 0)) {

                    DB_SettingsApp.getInstance().deleteData();

                    insertAppSet = DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp());

                    if (insertAppSet <= 0) {

                        DB_SettingsApp.getInstance().deleteTable();
                        insertAppSet = DB_SettingsApp.getInstance().Insert(cityInfo.getSettingapp());
                    }

                    if (insertAppSet > 0) {
                        if (messageInfo != null) {
                            sessionPrefs.saveInt("Update_App_Settings", messageInfo.getApp_settings_change());
                        }

                    }
                }


            }
        } catch (Exception ex) {

        }


    }

    /**
     * Saves the current date as a string formatted with the US locale under LAST_GET_PUBLIC_DATE;
     * any failure is swallowed and the previous value stays.
     */
    public void SaveLastGetData(SessionPrefs sessionPrefs) {

        try {

            DateUtils dateUtils = DateUtils.getInstance();
            String date = dateUtils.formatDate(dateUtils.getCurrentDate(), Locale.US);
            sessionPrefs.saveString(LAST_GET_PUBLIC_DATE, date);

        } catch (Exception e) {


        }

    }
}
