/*
 * Persists the signed-in user's profile, app flags and cached JSON lists in the private
 * SharedPreferences file "AndroidHivePref" and reads them back with fixed fallbacks. Missing
 * numbers and strings read as -1 or "-1", missing booleans as false, and missing JSON as empty
 * lists or new objects. Each instance holds one Editor and commits after every write, so values
 * are on disk when a setter returns. saveUser and getUser share the same keys, the JSON readers
 * parse Gson lists stored under a caller-chosen key, and logoutUser clears the whole file after
 * reading the values it may write back.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.device.SettingPageData;
import com.google.gson.Gson;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_BalanceforUserAgent;
import sydevik.drim2.model.AdslBoundList;
import sydevik.drim2.model.UserAgentType;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Account.UpdateConfig;
import sydevik.drim2.model_data.Account.UserInfoMap;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.SearchItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("CommitPrefEdits")
public class SessionPrefs {

    /**
     * Holds the given context, or the application context from App when the caller passes null. It
     * opens the preferences and is also used by getSerialNumber.
     */
    Context context;
    SharedPreferences prefs;
    /**
     * MODE_PRIVATE, shared by all instances.
     */
    static int mode = Context.MODE_PRIVATE;
    /**
     * One editor per instance, reused by every setter. Puts stay buffered in it until a commit, so
     * puts left behind by a write that failed before committing go out with the next commit on
     * this instance.
     */
    SharedPreferences.Editor editor;

    int RETRIES = 0;

    /**
     * Falls back to App.getAppContext() for a null context, so both constructors read and write
     * the same file.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    public SessionPrefs(Context context) {
        if (context != null)
            this.context = context;
        else this.context = App.getAppContext();

        prefs = this.context.getSharedPreferences("AndroidHivePref", mode);
        editor = prefs.edit();
    }

    /**
     * Writes the flag read by isInfoBarcode. logoutUser writes it back only when it was true.
     */
    public void setInfoBarcode(boolean barcode) {
        // Store Info_Barcode in pref
        editor.putBoolean("Info_Barcode", barcode);

        // commit changes
        editor.commit();
    }

    /**
     * Stored under "distributor". logoutUser does not write it back, so after logout it reads as
     * absent.
     */
    public void setDistributor(boolean isDistributor) {
        editor.putBoolean("distributor", isDistributor);

        // commit changes
        editor.commit();
    }

    public void setMdarahim(boolean isMdarahim) {
        editor.putBoolean("mdarahim", isMdarahim);

        // commit changes
        editor.commit();
    }

    public void setMdarahimAndroid(boolean isMdarahim) {
        editor.putBoolean("mdarahim_android", isMdarahim);

        // commit changes
        editor.commit();
    }

    public void setUser(boolean isUser) {
        editor.putBoolean("user", isUser);

        // commit changes
        editor.commit();
    }

    /**
     * Copies the user's fields into fixed keys that getUser reads back. Key "email" holds the
     * value of getUserpassword, and "palance" holds the balance. If any getter throws, the
     * exception is swallowed and commit is skipped, leaving the earlier puts buffered in the
     * editor.
     */
    public void saveUser(User user) {
        try {
            editor.putInt("id", user.getUserid());
            editor.putString("name", user.getUserlogname());
            editor.putString("lastusername", user.getLast_User_Name());
            editor.putString("email", user.getUserpassword());
            editor.putInt("agent_id", user.getAgentid());
            editor.putInt("code_gr", user.getCode_gr());
            editor.putString("palance", user.getBalance());
            editor.putString("fulname", user.getUserfullname());
            editor.putString("userroles", user.getUserroles());
            editor.putString("Token", user.getAccess_token());
            editor.putString("address", user.getAddress());
            editor.putString("userimage", user.getUserimage());
            editor.putString("usershop", user.getUsershop());
            editor.putString("usertype", user.getUsertype());
            editor.putInt("user_grp", user.getUser_grp());

            // Gender and location ids go under "user_n_" keys, which getUser reads back with
            // default 0.
            editor.putInt("user_n_gender", user.getGender());
            editor.putInt("user_n_country", user.getId_country());
            editor.putInt("user_n_city", user.getId_city());
            editor.putInt("user_n_zone", user.getId_zone());
            editor.putInt("user_n_street", user.getId_street());

            editor.putInt("user_boss", user.getBoss());
            editor.putInt("first_log", user.getFirst_log());

            editor.putString("dial_code", user.getDial_code());
            editor.putString("phone_number", user.getUserphone());

            // This flag is what isLoggedIn returns.
            editor.putBoolean("IsLoggedIn", user.getIslogin());
            editor.putLong("log_id", user.getId_logs());

            editor.putInt("MD_NEW_AUTH", user.getNew_auth());

            editor.putInt("agent_active", user.getAgent_active());

            editor.putInt("api_allowed", user.getApi_allowed());

            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns "-1" unless an int "id" is stored. Only then is "Token" read, and that read is
     * itself "-1" when the token is absent.
     */
    public String getToken() {
        String token = "-1";
        int id = prefs.getInt("id", -1);
        if (id != -1) {
            token = prefs.getString("Token", "-1");
        }
        return token;

    }

    /**
     * Starts from a logged-out user (id -1, new_auth -1, code_gr -1, not logged in) and fills it
     * only when "id" is stored. A returned id of -1 therefore means no saved session.
     */
    public User getUser() {
        User user = new User();
        user.setUserid(-1);
        user.setNew_auth(-1);
        user.setIslogin(false);
        user.setCode_gr(-1);

        try {
            int id = prefs.getInt("id", -1);
            if (id != -1) {
                user.setApi_allowed(prefs.getInt("api_allowed", 0));
                user.setUserid(prefs.getInt("id", -1));
                user.setAccess_token(prefs.getString("Token", "-1"));
                user.setUserpassword(prefs.getString("email", "-1"));
                user.setBalance(prefs.getString("palance", "-1"));
                user.setUserfullname(prefs.getString("fulname", "-1"));
                user.setAgentid(prefs.getInt("agent_id", -1));
                user.setUserlogname(prefs.getString("name", "-1"));
                user.setUserroles(prefs.getString("userroles", "-1"));
                user.setAddress(prefs.getString("address", "-1"));
                user.setUserimage(prefs.getString("userimage", "-1"));
                user.setUsertype(prefs.getString("usertype", "-1"));
                user.setUsershop(prefs.getString("usershop", "-1"));
                user.setLast_User_Name(prefs.getString("lastusername", "-1"));

                user.setId_country(prefs.getInt("user_n_country", 0));
                user.setId_city(prefs.getInt("user_n_city", 0));
                user.setId_zone(prefs.getInt("user_n_zone", 0));
                user.setId_street(prefs.getInt("user_n_street", 0));
                user.setGender(prefs.getInt("user_n_gender", 0));
                user.setIslogin(prefs.getBoolean("IsLoggedIn", false));
                user.setUser_grp(prefs.getInt("user_grp", 0));
                // "userkind" is not among the keys saveUser writes, so it reads 0 unless some
                // other writer stored it.
                user.setUserkind(prefs.getInt("userkind", 0));
                user.setBoss(prefs.getInt("user_boss", 0));

                user.setFirst_log(prefs.getInt("first_log", 0));

                user.setDial_code(prefs.getString("dial_code", "-1"));
                user.setUserphone(prefs.getString("phone_number", "-1"));

                user.setId_logs(prefs.getLong("log_id", (long) -1));

                user.setNew_auth(prefs.getInt("MD_NEW_AUTH", -1));

                user.setAgent_active(prefs.getInt("agent_active", -1));

                user.setCode_gr(prefs.getInt("code_gr", -1));
            }
        } catch (Exception ex) {
            // On failure only the id and the login flag are reset. Fields already copied stay set
            // on the returned user.
            user.setUserid(-1);
            user.setIslogin(false);
        }
        return user;
    }

    /**
     * Prefers a stored "SERIAL_NUMBER2". When that key is absent (read as "-1"), it asks
     * DeviceIdProvider and takes getRoles, falling back to getTitle when that is null or shorter
     * than 3 characters, so "ab" is replaced. The derived value is not saved, so the device lookup
     * runs again on each call.
     */
    public String getSerialNumber(){
        String serial_number;
        SettingPageData deviceData = new SettingPageData();

        try {
            serial_number = getStringValue("SERIAL_NUMBER2");

            if (serial_number.equals("-1")) {
                deviceData = new DeviceIdProvider().getDeviceInfo(context);
                serial_number = deviceData.getRoles();

                if (serial_number == null || serial_number.length() < 3) {
                    serial_number = deviceData.getTitle();
                }
            }

        } catch (Exception exc) {
            // Any exception yields this fixed fallback instead of null.
            serial_number = "0011001100";
        }

        return serial_number;
    }

    /**
     * Wraps the stored "msg" in a SessionMessage, or an empty string when none is stored.
     */
    public SessionMessage getMessage() {
        String msg;
        if (prefs.getString("msg", null) != null) {
            msg = prefs.getString("msg", null);
            return new SessionMessage(msg);
        } else {
            return new SessionMessage("");
        }
    }

    /**
     * Reads every value it may need before editor.clear(), because after that commit the file is
     * empty. It also empties several local tables (balances, offers, prices, payments, home icons,
     * sliders) before the clear. With removeAll true, selected keys are written back through a
     * second SessionPrefs; with false, nothing is restored. Any exception is logged and skips the
     * remaining steps, so a table delete that throws leaves the preferences uncleared.
     */
    public void logoutUser(boolean removeAll) {

        try {
            String userInfo_Barcode = getHomeIcon();
            String urlServ = getStringValue("url");

            boolean infoBarcode = isInfoBarcode();
            int vCodeSession = getInt("Version_Code");
            int vCodeSetting = getInt("Version_Code_Setting_app");
            int isNew = getInt("is_new");
            int companyChange = getInt("companyChange");
            int offersCh = getInt("offers_ch");
            int mdShop_ID = getInt("LOGIN_CLEAR_FB");
            DB_BalanceforUserAgent.getInstance().deleteData();
            String userLastName = getStringValue("lastusername");
            String req_json = getStringValue("DB_Home");

            int countLoginDay = getInt("COUNT_LOGIN");

            boolean removeFp = getBoolean("ITS_REMOVE_FP");

            int Update_P = getInt("Update_Price_User");
            int Update_C = getInt("Update_Info_City");
            int Update_S = getInt("Update_App_Settings");

            String iconLight = getStringValue("ICON_LIGHT");
            String iconDark = getStringValue("ICON_DARK");

            // Settings rows are read before anything is cleared so they can be reinserted below.
            List<DB_SettingsApp> setthings = DB_SettingsApp.getInstance().Get("", null);

            sydevik.drim2.model_data.Products.OffersBound.getInstance().DeleteAllData();
            sydevik.drim2.model_data.Products.PriceServices.getInstance().deleteAllData();
            sydevik.drim2.model_data.Products.PayServices.getInstance().deleteAllData();
            AppHomeIcon.getInstance().deleteAllData();
            SliderHome.getInstance().deleteAllData();

            // clear followed by commit removes every key in this file, including keys written
            // through other instances.
            editor.clear();
            editor.commit(); // commit changes

            if (removeAll == true) {
                // A fresh instance, with its own editor bound to the application context, does the
                // restoring.
                SessionPrefs _S = new SessionPrefs();
                // getInt gives -1 for absent keys, so a key missing before logout is now written
                // as -1. getInt still reads it back as -1.
                _S.saveInt("COUNT_LOGIN", countLoginDay);

                if (infoBarcode)
                    _S.saveBoolean("Info_Barcode", true);

                _S.saveString("url", urlServ);
                _S.saveInt("is_new", isNew);

                // A missing name reads as "-1" and is set to "". saveString then stores "" as
                // "-1", so the key ends up holding "-1".
                if (userLastName == null || userLastName.isEmpty() || userLastName.equals("-1"))
                    userLastName = "";
                _S.saveString("lastusername", userLastName);

                _S.saveInt("companyChange", companyChange);

                _S.saveInt("Version_Code", vCodeSession);

                _S.saveInt("offers_ch", offersCh);

                _S.saveBoolean("ITS_REMOVE_FP", removeFp);

                _S.saveInt("Update_Price_User", Update_P);
                _S.saveInt("Update_Info_City", Update_C);
                _S.saveInt("Update_App_Settings", Update_S);

                _S.saveString("ICON_LIGHT", iconLight);
                _S.saveString("ICON_DARK", iconDark);

                // Replaces the settings table with the rows read earlier. If Insert returns 0 or
                // less, deleteTable is called and the insert is tried once more.
                if(setthings != null && setthings.size() > 0)
                {
                    DB_SettingsApp dbSettings = DB_SettingsApp.getInstance();
                    dbSettings.deleteData();
                    float inser = dbSettings.Insert(setthings);
                    if(inser <= 0)
                    {
                        dbSettings.deleteTable();
                        inser = dbSettings.Insert(setthings);
                    }
                }
            }

        } catch (Exception e) {
            AppHelper.logError("Ex logoutUser : " + e.getMessage(), 1);
        }
    }

    public void setMessage(String msg) {
        editor.putString("msg", msg);

        // commit changes
        editor.commit();
    }

    /**
     * Uses the same "palance" key that saveUser writes and getUser reads.
     */
    public void setBalance(String balance) {
        editor.putString("palance", balance);
        editor.commit();
    }


    // get session list
    public ArrayList<AdslBoundList> getAdslBoundList(String TAG) {
        // Returns an empty list when the key is absent, holds "-1", or fails to parse. A value of
        // another type under the key makes getString throw, and that is handled the same way.
        ArrayList<AdslBoundList> result = new ArrayList<>();
        try {

            // The read with a null default tests whether the key exists; the next read fetches the
            // same string.
            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<AdslBoundList>>() {
                    }.getType();
                    result = (ArrayList<AdslBoundList>) jsonParser.fromJson(req_json, homeType);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetAdslBoundList : EX : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Parses a single ResetPasswordModel from the JSON under TAG. Absent, "-1" or unparsable input
     * returns a new empty model.
     */
    public ResetPasswordModel getResetPassword(String TAG) {
        ResetPasswordModel result = new ResetPasswordModel();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    result = new Gson().fromJson(req_json, ResetPasswordModel.class);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetDataConfirmLog : EX : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Stores the token under "FR_Token", which getFrToken and the getFirebaseToken alias read.
     */
    public void setFrToken(String Id) {
        try {
            editor.putString("FR_Token", Id);
            editor.commit();
        } catch (Exception e) {
        }
    }
    /**
     * Gives "0" when no token is stored, unlike the "-1" default of getStringValue.
     */
    public String getFrToken() {
        String result = "0";
        try {
            if (prefs.getString("FR_Token", null) != null) {
                result = prefs.getString("FR_Token", "0");
            }
        } catch (Exception ex) {
        }
        return result;
    }

    // get session list
    public ArrayList<SearchItem> getFilterReport(String TAG, String child) {
        // Keeps items whose tag equals child, skipping items with a null tag, then sorts them by
        // id in ascending order. Example: ids 5, 2, 9 come out as 2, 5, 9.
        ArrayList<SearchItem> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<SearchItem>>() {
                    }.getType();
                    ArrayList<SearchItem> array = (ArrayList<SearchItem>) jsonParser.fromJson(req_json, homeType);
                    if (array != null && array.size() > 0) {
                        for (SearchItem itm : array) {
                            if (itm.getTag() != null && itm.getTag().equals(child))
                                result.add(itm);
                        }

                        Collections.sort(result, new Comparator<SearchItem>() {
                            @Override
                            public int compare(final SearchItem object1, final SearchItem object2) {
                                if (object1.getId() == object2.getId()) return 0;
                                return object1.getId() < object2.getId() ? -1 : 1;
                            }
                        });
                    }
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetFilterReport : EX : " + ex.getMessage());
        }
        return result;
    }

    // get session list
    public ArrayList<HomeApp> getHomeApps(String TAG) {
        // Follows the same parse-or-empty pattern. The two methods below call it with "DB_Home"
        // and "DB_Home_sub".
        ArrayList<HomeApp> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<HomeApp>>() {
                    }.getType();
                    result = (ArrayList<HomeApp>) jsonParser.fromJson(req_json, homeType);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetHomeApp : EX : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Keeps apps whose user type equals xtype, in stored order. Example: with types 1, 2, 1 stored
     * and xtype 1, two entries come back.
     */
    public ArrayList<HomeApp> getHomeAppByUserType(int xtype) {
        ArrayList<HomeApp> array = new ArrayList<>();
        ArrayList<HomeApp> result = new ArrayList<>();
        try {
            String TAG = "DB_Home";
            array = getHomeApps(TAG);

            if (array != null && array.size() > 0) {
                for (HomeApp home : array) {
                    if (home.getUser_type() == xtype)
                        result.add(home);
                }
            }
        } catch (Exception ex) {
            Log.d("Ok", "GetHomeAppByUserType : EX : " + ex.getMessage());
        }
        return result;
    }

    /**
     * Applies the same filter to the list stored under "DB_Home_sub".
     */
    public ArrayList<HomeApp> getHomeSubAppByUserType(int xtype) {
        ArrayList<HomeApp> array = new ArrayList<>();
        ArrayList<HomeApp> result = new ArrayList<>();
        try {
            String TAG = "DB_Home_sub";
            array = getHomeApps(TAG);

            if (array != null && array.size() > 0) {
                for (HomeApp home : array) {
                    if (home.getUser_type() == xtype)
                        result.add(home);
                }
            }
        } catch (Exception ex) {
            Log.d("Ok", "GetHomeSubAppByUserType : EX : " + ex.getMessage());
        }
        return result;
    }

    /**
     * True only when "Info_Barcode" is stored as true; an absent key reads as false.
     */
    public boolean isInfoBarcode() {
        boolean Rs_barcode = false;
        boolean Rs_Info = false;
        if (prefs.getBoolean("Info_Barcode", false)) {
            Rs_Info = prefs.getBoolean("Info_Barcode", false);
        }

        if (Rs_barcode == true || Rs_Info == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null, not "-1", when "Info_Home_Icon" is absent.
     */
    public String getHomeIcon() {

        String result = null;

        if (prefs.getString("Info_Home_Icon", null) != null) {
            result = prefs.getString("Info_Home_Icon", null);
        }

        return result;
    }


    /**
     * Written by saveUser and setLoggedOut, and removed by the clear in logoutUser.
     */
    public boolean isLoggedIn() {
        // Check login status
        return prefs.getBoolean("IsLoggedIn", false);
    }

    // get session list
    public ArrayList<UserInfoMap> getUserInfoMaps(String TAG) {
        // Follows the same parse-or-empty pattern as the other list readers.
        ArrayList<UserInfoMap> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<UserInfoMap>>() {
                    }.getType();
                    result = (ArrayList<UserInfoMap>) jsonParser.fromJson(req_json, homeType);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetHomeApp : EX : " + ex.getMessage());
        }
        return result;
    }

    // get session list
    public ArrayList<OffersBound> getOffersBounds(String TAG) {
        // Follows the same parse-or-empty pattern; a parse error is logged and leaves the empty
        // list.
        ArrayList<OffersBound> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<OffersBound>>() {
                    }.getType();
                    result = (ArrayList<OffersBound>) jsonParser.fromJson(req_json, homeType);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetSessionList : EX : " + ex.getMessage());
        }
        return result;
    }

    // get session String
    public String getStringValue(String TAG) {
        // "-1" stands for absent, so a stored "-1", or a null or empty value written by
        // saveString, cannot be told apart from a missing key. A non-string value under TAG throws
        // ClassCastException, which is caught and gives "-1".
        String result = "-1";
        try {
            String value = prefs.getString(TAG, "-1");
            if (!value.equals("-1"))
                result = value;
        } catch (Exception ex) {
        }
        return result;
    }

    // get session Float
    public float getFloat(String TAG) {
        // -1 means absent, so a stored -1.0 looks the same as a missing key. getValue is an alias
        // for this reader.
        float result = -1;
        try {
            float value = prefs.getFloat(TAG, (float) -1.0);
            if (value != -1)
                result = value;
        } catch (Exception ex) {
        }
        return result;
    }

    // get session Int
    public int getInt(String TAG) {
        // Follows the same -1 convention, which logoutUser relies on when carrying ints across the
        // clear.
        int result = -1;
        try {
            int value = prefs.getInt(TAG, -1);
            if (value != -1)
                result = value;
        } catch (Exception ex) {
        }
        return result;
    }

    // get session Long
    public long getLong(String TAG) {
        // Follows the same -1 convention for longs.
        long result = -1;
        try {
            long value = prefs.getLong(TAG, (long) -1);
            if (value != -1)
                result = value;
        } catch (Exception ex) {
        }
        return result;
    }


    // get session Boolean
    public boolean getBoolean(String TAG) {
        // Returns false for a missing key or for one that holds another type.
        boolean result = false;
        try {

            boolean value = prefs.getBoolean(TAG, false);
            return value;

        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Keeps pages that match the child tag, the given is_active status and ac_flag, and have dirty
     * 0, then sorts them by index in ascending order, so indexes 3, 1, 2 become 1, 2, 3. A page
     * with a null tag throws inside the loop, and the catch then returns the pages gathered so
     * far, unsorted.
     */
    public ArrayList<SettingPageOld> getSettingPages(String TAG, String child, int acFlag, int status) {
        ArrayList<SettingPageOld> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type getType = new TypeToken<ArrayList<SettingPageOld>>() {
                    }.getType();
                    ArrayList<SettingPageOld> array = jsonParser.fromJson(req_json, getType);
                    if (array != null && array.size() > 0) {
                        for (SettingPageOld itm : array) {
                            if (itm.getTag().equals(child) && itm.getIs_active() == status && itm.getAc_flag() == acFlag && itm.getDirty() == 0)
                                result.add(itm);
                        }

                        Collections.sort(result, new Comparator<SettingPageOld>() {
                            @Override
                            public int compare(final SettingPageOld object1, final SettingPageOld object2) {
                                // Equal indexes compare as 0 through Double equality; otherwise
                                // the lower index sorts first.
                                if (Double.valueOf(object1.getIndex()).equals((double) object2.getIndex())) return 0;
                                return object1.getIndex() < object2.getIndex() ? -1 : 1;
                            }
                        });
                    }
                }
            }


        } catch (Exception ex) {
            Log.d("Ok", "GetSessionPage : EX : " + ex.getMessage());
        }
        return result;
    }
    /**
     * Returns a new UpdateConfig unless parsable JSON is stored under TAG.
     */
    public UpdateConfig getUpdateConfig(String TAG) {
        UpdateConfig result = new UpdateConfig();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    result = new Gson().fromJson(req_json, UpdateConfig.class);
                }
            }


        } catch (Exception ex) {
            Log.d("Ok", "GetSessionUpdate : EX : " + ex.getMessage());
        }
        return result;
    }

    // Agent Type

    // get session list
    public ArrayList<UserAgentType> getUserAgentTypes(String TAG) {
        // Follows the same parse-or-empty pattern as the other list readers.
        ArrayList<UserAgentType> result = new ArrayList<>();
        try {

            if (prefs.getString(TAG, null) != null) {
                String req_json = prefs.getString(TAG, "-1");
                if (!req_json.equals("-1")) {
                    Gson jsonParser = new Gson();
                    Type homeType = new TypeToken<ArrayList<UserAgentType>>() {
                    }.getType();
                    result = (ArrayList<UserAgentType>) jsonParser.fromJson(req_json, homeType);
                }
            }

        } catch (Exception ex) {
            Log.d("Ok", "GetSessionList : EX : " + ex.getMessage());
        }
        return result;
    }

    // setter session String
    public void saveString(String TAG, String val) {
        // Null or empty input is stored as "-1" so that getStringValue treats it as missing.
        try {
            if (val == null || val.length() == 0) val = "-1";

            editor.putString(TAG, val);
            // commit writes synchronously; its boolean result is not checked.
            editor.commit();

        } catch (Exception e) {
            Log.d("AppDebug", "SaveSession : " + e.getMessage());
        }
    }

    // setter Boolean
    public void saveBoolean(String TAG, boolean val) {
        // Each typed setter commits at once and ignores any exception.
        try {
            editor.putBoolean(TAG, val);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    // setter Float
    public void saveFloat(String TAG, float value) {
        try {
            editor.putFloat(TAG, value);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    // setter Int
    public void saveInt(String TAG, int value) {
        try {
            editor.putInt(TAG, value);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    // setter Long
    public void saveLong(String TAG, long value) {
        try {
            editor.putLong(TAG, value);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Always uses the application context from App, so it needs nothing from the caller.
     * logoutUser builds its restoring instance this way.
     */
    public SessionPrefs() {
        this.context = App.getAppContext();

        prefs = this.context.getSharedPreferences("AndroidHivePref", mode);
        editor = prefs.edit();
    }

    // names other callers use for the getters and setters above
    public String getString(String TAG) { return getStringValue(TAG); }

    public void setString(String TAG, String val) { saveString(TAG, val); }

    public void setInt(String TAG, int value) { saveInt(TAG, value); }

    public void setBoolean(String TAG, boolean val) { saveBoolean(TAG, val); }

    /**
     * Despite its name, it returns the float reader's result.
     */
    public float getValue(String TAG) { return getFloat(TAG); }

    public String getFirebaseToken() { return getFrToken(); }

    public void setFirebaseToken(String Id) { setFrToken(Id); }

    // flags of the Firebase token's state, cleared together when the token is deleted
    public void setTokenSent(boolean val) { saveBoolean("TKN_SENT", val); }

    public void setTokenSaved(boolean val) { saveBoolean("TKN_SAVED", val); }

    public void setTopicsSubscribed(boolean val) { saveBoolean("TOPICS_SUBSCRIBED", val); }

    public void setTokenChecked(boolean val) { saveBoolean("TKN_CHECKED", val); }

    // isLoggedIn reads "IsLoggedIn"
    public void setLoggedOut(boolean loggedOut) { saveBoolean("IsLoggedIn", !loggedOut); }

    /**
     * Stores the flag under "IS_NAVIGATING" and commits at once, like every other setter.
     */
    public void setNavigating(boolean val) { saveBoolean("IS_NAVIGATING", val); }
}
