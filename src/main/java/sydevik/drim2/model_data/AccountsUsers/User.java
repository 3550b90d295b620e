/*
 * Holds one user record that serves both as a Gson-mapped response object and as a row of the
 * local users SQLite table. Network data lands in the annotated fields, and the table methods read
 * and write a subset of them through the USR_ column-name constants; createTable defines the same
 * columns. Every database method acquires a handle from DatabaseManager into the shared db field
 * and releases it in a finally block, so acquire and release stay paired even when an exception is
 * thrown. Several methods first ask TableUtils whether the table exists and recreate it if not.
 * Failures are caught and turned into sentinel returns such as -1, 0 or an empty list rather than
 * being thrown.
 */
package sydevik.drim2.model_data.AccountsUsers;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.DatabaseManager;
import app.database.TableUtils;

/**
 * An instance is both a data holder and the entry point for table operations. The table methods
 * never read the receiving object's own fields: Insert works on the item it is given, and the
 * readers build fresh User objects.
 */
public class User implements Serializable {

    /**
     * Table and column names that createTable, Insert, the update methods and the cursor reader
     * all refer to, so renaming a column here renames it everywhere except in GetCount and
     * GetCountUserId, whose SQL spells out users and userid directly.
     */
    public static final String TABLE_NAME = "users";
    public static final String USR_USERID = "userid";
    public static final String USR_COMP_ID = "comp_id";
    public static final String USR_IS_LOGIN = "is_login";

    public static final String USR_IS_CURRENT = "is_current";
    public static final String USR_CODE_GR = "code_gr";
    public static final String USR_USER_GRP = "user_grp";
    public static final String USR_BOSS_ID = "boss";
    public static final String USR_AGENT_ID = "agentid";
    public static final String USR_AGENT_ACTIVE = "agent_active";
    public static final String USR_API_ALLOWED = "api_allowed";
    public static final String USR_LOGS_ID = "logs_id";
    public static final String USR_USER_TYPE = "usertype";
    public static final String USR_USER_LOG_NAME = "userlogname";
    public static final String USR_USER_FULL_NAME = "userfullname";
    public static final String USR_FIRST_NAME = "first_name";
    public static final String USR_SECOND_NAME = "second_name";
    public static final String USR_THIRD_NAME = "third_name";
    public static final String USR_LAST_NAME = "last_name";
    public static final String USR_USER_PASS = "pass";
    public static final String USR_DIAL_CODE = "dial_code";
    public static final String USR_PHONE_NUM = "phone_num";
    public static final String USR_ROLES = "roles";
    public static final String USR_ADDRESS = "address";
    public static final String USR_SHOP = "shop";
    public static final String USR_COUNTRY_ID = "country_id";
    public static final String USR_CITY_ID = "city_id";
    public static final String USR_ZONE_ID = "zone_id";
    public static final String USR_STREET_ID = "street_id";
    public static final String USR_WORK_TYPE_ID = "work_type_id";
    public static final String USR_LOG_IN_COUNT = "log_in_count";
    public static final String USR_DATE_LOG = "date_log";
    public static final String USR_DATE_LAST_LOG = "date_last_log";
    public static final String USR_ACCESS_TOKEN = "access_token";

    /**
     * A separate set of LOG_ keys; LOG_API_ALLOWED carries the same text as USR_API_ALLOWED.
     */
    public static final String LOG_TKN = "tkn";
    public static final String LOG_BRAND = "bd";
    public static final String LOG_MODEL = "mod";
    public static final String LOG_LOGT = "logt";
    public static final String LOG_SN = "SN";
    public static final String LOG_API = "api";
    public static final String LOG_API_ALLOWED = "api_allowed";
    public static final String LOG_CODE = "cod";
    public static final String LOG_USER_NAME = "username";
    public static final String LOG_PASSWORD = "password";
    public static final String LOG_GRANT_TYPE = "grant_type";

    /**
     * Every database method overwrites this with a freshly acquired handle, and the handle is only
     * meant to be used until that method's releaseDatabase call. Being transient keeps it out of
     * Java serialization and out of Gson, which skips transient fields by default.
     */
    protected transient SQLiteDatabase db;

    /**
     * The serialized names follow the JSON payload, not the table, and several differ from the
     * column constants: islogin versus is_login, id_logs versus logs_id, userpassword versus pass,
     * userphone versus phone_num, id_country versus country_id. A field's JSON key therefore
     * cannot be used as its column name.
     */
    @SerializedName("userid")
    @Expose
    int userid;

    @SerializedName("comp_id")
    @Expose
    int comp_id;

    /**
     * Kept as a boolean here but stored in an INTEGER column. Insert writes 1 for true and 0 for
     * false, and the reader treats only a stored 1 as true, so 2 or -1 read back as false.
     */
    @SerializedName("islogin")
    @Expose
    public boolean islogin;

    /**
     * Written by UpdateAll and UpdateByUserId together with is_login, as a plain int with no range
     * check.
     */
    @SerializedName("is_current")
    @Expose
    public int is_current;

    /**
     * Many fields from here on have no column in createTable: new_auth, first_log, userimage,
     * balance, the issue and expiry times, refresh and token type, the error and return-code
     * fields, gender, latitude, longitude, Last_User_Name, userkind, SN, birth_day and save_type.
     * Insert does not persist them, and a User rebuilt from the table leaves them at 0, 0.0 or
     * null.
     */
    @SerializedName("new_auth")
    @Expose
    public int new_auth;

    @SerializedName("first_log")
    @Expose
    public int first_log;

    @SerializedName("code_gr")
    @Expose
    public int code_gr;

    @SerializedName("user_grp")
    @Expose
    public int user_grp;

    @SerializedName("boss")
    @Expose
    public int boss;

    @SerializedName("agentid")
    @Expose
    int agentid;

    @SerializedName("agent_active")
    @Expose
    int agent_active;

    @SerializedName("api_allowed")
    @Expose
    public int api_allowed;

    @SerializedName("id_logs")
    @Expose
    public long id_logs;

    @SerializedName("usertype")
    @Expose
    public String usertype;

    @SerializedName("userlogname")
    @Expose
    String userlogname;

    @SerializedName("userfullname")
    @Expose
    String userfullname;

    @SerializedName("first_name")
    @Expose
    public String first_name;

    @SerializedName("second_name")
    @Expose
    public String second_name;

    @SerializedName("third_name")
    @Expose
    public String third_name;

    @SerializedName("last_name")
    @Expose
    public String last_name;

    @SerializedName("userpassword")
    @Expose
    String userpassword;

    @SerializedName("dial_code")
    @Expose
    public String dial_code;

    @SerializedName("userphone")
    @Expose
    String userphone;

    @SerializedName("userroles")
    @Expose
    String userroles;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("userimage")
    @Expose
    public String userimage;

    @SerializedName("usershop")
    @Expose
    public String usershop;

    @SerializedName("id_country")
    @Expose
    public int id_country;

    @SerializedName("id_city")
    @Expose
    public int id_city;

    @SerializedName("id_zone")
    @Expose
    public int id_zone;

    @SerializedName("id_street")
    @Expose
    public int id_street;

    @SerializedName("balance")
    @Expose
    String balance;

    @SerializedName("id_work_type")
    @Expose
    public int id_work_type;

    @SerializedName("log_in_count")
    @Expose
    public int log_in_count;

    @SerializedName("date_log")
    @Expose
    public String date_log;

    @SerializedName("date_last_log")
    @Expose
    public String date_last_log;

    /**
     * The JSON keys start with a dot, which no Java field name can contain, so the annotation
     * alone links this field to its key.
     */
    @SerializedName(".issued")
    @Expose
    public String issued;

    @SerializedName(".expires")
    @Expose
    public String expires;

    @SerializedName("access_token")
    @Expose
    String access_token;

    @SerializedName("refresh_token")
    @Expose
    public String refresh_token;

    @SerializedName("token_type")
    @Expose
    public String token_type;

    @SerializedName("expires_in")
    @Expose
    public String expires_in;

    @SerializedName("error")
    @Expose
    public String error;

    @SerializedName("error_uri")
    @Expose
    public String error_uri;

    @SerializedName("error_description")
    @Expose
    public String error_description;

    @SerializedName("returncode")
    @Expose
    public String returncode;

    @SerializedName("recode")
    @Expose
    public String recode;

    @SerializedName("redesc")
    @Expose
    public String redesc;

    @SerializedName("gender")
    @Expose
    public int gender;

    @SerializedName("latitude")
    @Expose
    public double latitude;

    @SerializedName("longitude")
    @Expose
    public double longitude;

    /**
     * Gson matches the key exactly as written, including the capital letters.
     */
    @SerializedName("Last_User_Name")
    @Expose
    public String Last_User_Name;

    @SerializedName("userkind")
    @Expose
    public int userkind;

    @SerializedName("SN")
    @Expose
    public String SN;

    @SerializedName("birth_day")
    @Expose
    public String birth_day;

    @SerializedName("save_type")
    @Expose
    public int save_type;


    /**
     * Writes one row built from item's persisted fields. Returns 1 when SQLite reports a positive
     * row id; otherwise, including after any caught exception, it returns 0. The table has no key,
     * so inserting the same userid twice leaves two rows, which GetCountUserId would then count as
     * 2.
     */
    private long Insert(User item) {
        long add_status = 0;
        try {
            // This runs before the handle is acquired. When tableExists reports 0 or less, the
            // table is dropped and recreated so the insert below has a table to write into.
            int is_table_count = TableUtils.getInstance().tableExists(User.TABLE_NAME);

            db = DatabaseManager.getInstance().acquireDatabase();
            if (0 >= is_table_count) {
                db.execSQL("DROP TABLE IF EXISTS " + User.TABLE_NAME);
                db.execSQL(this.createTable());
            }

            // A null name becomes an empty string, so these text columns hold '' rather than NULL.
            // An already empty name is set again to '' with no effect. The caller's item is
            // changed in place.
            if (item.getFirst_name() == null || item.getFirst_name().isEmpty()) {
                item.setFirst_name("");
            }
            if (item.getSecond_name() == null || item.getSecond_name().isEmpty()) {
                item.setSecond_name("");
            }
            if (item.getThird_name() == null || item.getThird_name().isEmpty()) {
                item.setThird_name("");
            }
            if (item.getLast_name() == null || item.getLast_name().isEmpty()) {
                item.setLast_name("");
            }

            // The inner catch covers only building and inserting the row, and table setup failures
            // reach the outer catch. Both paths leave add_status at 0 and still release the handle
            // in finally.
            try {
                ContentValues data = new ContentValues();

                int islogin = item.getIslogin() ? 1 : 0;

                data.put(USR_USERID, item.getUserid());
                data.put(USR_COMP_ID, item.getComp_id());
                data.put(USR_IS_LOGIN, islogin);
                data.put(USR_IS_CURRENT, item.getIs_current());
                data.put(USR_CODE_GR, item.getCode_gr());
                data.put(USR_USER_GRP, item.getUser_grp());
                data.put(USR_BOSS_ID, item.getBoss());
                data.put(USR_AGENT_ID, item.getAgentid());
                data.put(USR_AGENT_ACTIVE, item.getAgent_active());
                data.put(USR_API_ALLOWED, item.getApi_allowed());
                data.put(USR_LOGS_ID, item.getId_logs());
                data.put(USR_USER_TYPE, item.getUsertype());
                data.put(USR_USER_LOG_NAME, item.getUserlogname());
                data.put(USR_USER_FULL_NAME, item.getUserfullname());
                data.put(USR_FIRST_NAME, item.getFirst_name());
                data.put(USR_SECOND_NAME, item.getSecond_name());
                data.put(USR_THIRD_NAME, item.getThird_name());
                data.put(USR_LAST_NAME, item.getLast_name());
                data.put(USR_USER_PASS, item.getUserpassword());
                data.put(USR_DIAL_CODE, item.getDial_code());
                data.put(USR_PHONE_NUM, item.getUserphone());
                data.put(USR_ROLES, item.getUserroles());
                data.put(USR_ADDRESS, item.getAddress());
                data.put(USR_SHOP, item.getUsershop());
                data.put(USR_COUNTRY_ID, item.getId_country());
                data.put(USR_CITY_ID, item.getId_city());
                data.put(USR_ZONE_ID, item.getId_zone());
                data.put(USR_STREET_ID, item.getId_street());
                data.put(USR_WORK_TYPE_ID, item.getId_work_type());
                data.put(USR_LOG_IN_COUNT, item.getLog_in_count());
                data.put(USR_DATE_LOG, item.getDate_log());
                data.put(USR_DATE_LAST_LOG, item.getDate_last_log());

                // access_token is the only token field with a column; refresh_token, token_type
                // and the expiry fields are not written.
                data.put(USR_ACCESS_TOKEN, item.getAccess_token());

                // SQLiteDatabase.insert returns the new row id, or -1 on failure. A positive
                // result therefore means one row was added; for example, a return of -1 keeps
                // add_status at 0.
                if (db.insert(User.TABLE_NAME, null, data) > 0) {
                    add_status = 1;
                }

            } catch (Exception e) {
                AppHelper.logMessage("Ok", "EX:InsertNewUser:INSERT " + e.getMessage());
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX2:InsertNewUser:INSERT " + e.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return add_status;
    }

    /**
     * Returns the value of a column named counts. It returns 0 when the query yields no rows or no
     * such column, and -1 when anything throws. A non-empty Where replaces the whole default query
     * instead of being appended, so it must be a complete SELECT producing a counts column, with
     * selectionArgs filling its ? placeholders. The default query has no placeholders, so
     * non-empty selectionArgs make binding fail and the method returns -1.
     */
    @SuppressLint("Range")
    public int GetCount(String Where, String[] selectionArgs) {
        Cursor cursor = null;
        int total = -1;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            String query = "select count(o.userid) as counts from users o  ";

            if (Where != null && !Where.isEmpty()) {
                query = Where;
            }

            cursor = db.rawQuery(query, selectionArgs);

            // the result stays -1 unless the whole read succeeds
            int count = 0;
            // The loop overwrites count on every row, so with several rows the last one wins. The
            // default aggregate query returns exactly one row; for example, three stored users
            // give counts = 3.
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getColumnIndex("counts") != -1) {
                        count = cursor.getInt(cursor.getColumnIndex("counts"));
                    }

                } while (cursor.moveToNext());
            }
            total = count;
        } catch (Exception ex) {

        } finally {
            // Both branches release the handle, so release runs once per call whether or not the
            // cursor was opened.
            if (cursor != null) {
                cursor.close();
                DatabaseManager.getInstance().releaseDatabase();
            } else {
                DatabaseManager.getInstance().releaseDatabase();
            }
        }
        return total;

    }

    /**
     * Counts rows whose userid equals userId, binding the id as a string argument. With no table
     * key the count can exceed 1 after repeated inserts. Unlike Insert, this method does not
     * create the table first, so a missing users table makes rawQuery throw and the method returns
     * -1.
     */
    @SuppressLint("Range")
    public int GetCountUserId(int userId) {
        Cursor cursor = null;
        int total = -1;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            String query = "select count(o.userid) as counts from users o WHERE o.userid =?  ";

            String[] selectionArgs = {String.valueOf(userId)};
            cursor = db.rawQuery(query, selectionArgs);

            // the result stays -1 unless the whole read succeeds
            int count = 0;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (cursor.getColumnIndex("counts") != -1) {
                        count = cursor.getInt(cursor.getColumnIndex("counts"));
                    }

                } while (cursor.moveToNext());
            }
            total = count;

        } catch (Exception ex) {

        } finally {
            if (cursor != null) {
                cursor.close();

            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return total;

    }

    /**
     * Despite its name, orderBy is placed after WHERE, so it must be a filter condition such as
     * userid = ?, with selectionArgs filling its placeholders. An empty string selects every row.
     * A null orderBy throws inside the try, and the method returns the empty list it started with.
     */
    public List<User> GetUsers( String orderBy, String[] selectionArgs) {

        List<User> usersList = new ArrayList<User>();
        Cursor cursor = null;
        try {
            int is_table_count = TableUtils.getInstance().tableExists(User.TABLE_NAME);

            db = DatabaseManager.getInstance().acquireDatabase();
            if (0 >= is_table_count) {
                db.execSQL("DROP TABLE IF EXISTS " + User.TABLE_NAME);
                db.execSQL(this.createTable());
            }

            // Select All Query
            String selectQuery = "SELECT * FROM " + User.TABLE_NAME;

            if (orderBy.isEmpty()) {
                cursor = db.rawQuery(selectQuery, null);
            } else {

                selectQuery = "SELECT * FROM " + User.TABLE_NAME + " WHERE " + orderBy;

                cursor = db.rawQuery(selectQuery, selectionArgs);
            }
            // The cursor is handed over here and closed by GetUsersDataAfterQuery, which is why
            // the finally below only releases the database.
            usersList = GetUsersDataAfterQuery(cursor);

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX:user:GetUsers " + ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        // return table list
        return usersList;
    }

    /**
     * Maps every row of the cursor to a new User and closes the cursor in finally, so callers must
     * not use it afterwards. Each column is looked up by name and falls back to a default when the
     * query did not select it: 0 for numbers, '' for text, and -1 for api_allowed alone. A column
     * that was selected but holds NULL still gives null for text. If mapping fails part way, the
     * failure is logged and the rows mapped so far are returned.
     */
    @SuppressLint("Range")
    public List<User> GetUsersDataAfterQuery(Cursor cursor) {
        List<User> usersList = new ArrayList<>();
        try {

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    User item = new User();

                    item.setUserid(cursor.getColumnIndex(USR_USERID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_USERID)) : 0);
                    item.setComp_id(cursor.getColumnIndex(USR_COMP_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_COMP_ID)) : 0);
                    int is_login = cursor.getColumnIndex(USR_IS_LOGIN) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_IS_LOGIN)) : 0;
                    // Only a stored 1 counts as logged in. A 0, a NULL (which getInt reads as 0)
                    // or any other number gives false.
                    item.setIslogin(is_login == 1);
                    item.setIs_current(cursor.getColumnIndex(USR_IS_CURRENT) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_IS_CURRENT)) : 0);
                    item.setCode_gr(cursor.getColumnIndex(USR_CODE_GR) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_CODE_GR)) : 0);
                    item.setUser_grp(cursor.getColumnIndex(USR_USER_GRP) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_USER_GRP)) : 0);
                    item.setBoss(cursor.getColumnIndex(USR_BOSS_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_BOSS_ID)) : 0);
                    item.setAgentid(cursor.getColumnIndex(USR_AGENT_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_AGENT_ID)) : 0);
                    item.setAgent_active(cursor.getColumnIndex(USR_AGENT_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_AGENT_ACTIVE)) : 0);
                    // The -1 fallback tells a query that did not select api_allowed apart from a
                    // stored 0.
                    item.setApi_allowed(cursor.getColumnIndex(USR_API_ALLOWED) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_API_ALLOWED)) : -1);
                    item.setId_logs(cursor.getColumnIndex(USR_LOGS_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_LOGS_ID)) : 0);
                    item.setUsertype(cursor.getColumnIndex(USR_USER_TYPE) != -1 ? cursor.getString(cursor.getColumnIndex(USR_USER_TYPE)) : "");
                    item.setUserlogname(cursor.getColumnIndex(USR_USER_LOG_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(USR_USER_LOG_NAME)) : "");
                    item.setFirst_name(cursor.getColumnIndex(USR_FIRST_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(USR_FIRST_NAME)) : "");
                    item.setSecond_name(cursor.getColumnIndex(USR_SECOND_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(USR_SECOND_NAME)) : "");
                    item.setThird_name(cursor.getColumnIndex(USR_THIRD_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(USR_THIRD_NAME)) : "");
                    item.setLast_name(cursor.getColumnIndex(USR_LAST_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(USR_LAST_NAME)) : "");

                    item.setUserpassword(cursor.getColumnIndex(USR_USER_PASS) != -1 ? cursor.getString(cursor.getColumnIndex(USR_USER_PASS)) : "");
                    item.setDial_code(cursor.getColumnIndex(USR_DIAL_CODE) != -1 ? cursor.getString(cursor.getColumnIndex(USR_DIAL_CODE)) : "");
                    item.setUserphone(cursor.getColumnIndex(USR_PHONE_NUM) != -1 ? cursor.getString(cursor.getColumnIndex(USR_PHONE_NUM)) : "");
                    item.setUserroles(cursor.getColumnIndex(USR_ROLES) != -1 ? cursor.getString(cursor.getColumnIndex(USR_ROLES)) : "");
                    item.setAddress(cursor.getColumnIndex(USR_ADDRESS) != -1 ? cursor.getString(cursor.getColumnIndex(USR_ADDRESS)) : "");
                    item.setUsershop(cursor.getColumnIndex(USR_SHOP) != -1 ? cursor.getString(cursor.getColumnIndex(USR_SHOP)) : "");
                    item.setId_country(cursor.getColumnIndex(USR_COUNTRY_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_COUNTRY_ID)) : 0);
                    item.setId_city(cursor.getColumnIndex(USR_CITY_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_CITY_ID)) : 0);
                    item.setId_zone(cursor.getColumnIndex(USR_ZONE_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_ZONE_ID)) : 0);
                    item.setId_street(cursor.getColumnIndex(USR_STREET_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_STREET_ID)) : 0);
                    item.setId_work_type(cursor.getColumnIndex(USR_WORK_TYPE_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_WORK_TYPE_ID)) : 0);
                    item.setLog_in_count(cursor.getColumnIndex(USR_LOG_IN_COUNT) != -1 ? cursor.getInt(cursor.getColumnIndex(USR_LOG_IN_COUNT)) : 0);
                    item.setDate_log(cursor.getColumnIndex(USR_DATE_LOG) != -1 ? cursor.getString(cursor.getColumnIndex(USR_DATE_LOG)) : "");
                    item.setDate_last_log(cursor.getColumnIndex(USR_DATE_LAST_LOG) != -1 ? cursor.getString(cursor.getColumnIndex(USR_DATE_LAST_LOG)) : "");

                    item.setAccess_token(cursor.getColumnIndex(USR_ACCESS_TOKEN) != -1 ? cursor.getString(cursor.getColumnIndex(USR_ACCESS_TOKEN)) : "");

                    usersList.add(item);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX:users:GetUsersDataAfterQuery " + ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return usersList;
    }

    /**
     * The null where clause matches every row, so this sets is_current and is_login on all of
     * them. Returns the number of rows changed (0 for an empty table) or -1 if anything throws.
     * Clearing both flags here and then calling UpdateByUserId leaves only that user's rows
     * marked. is_login should be 1 for true, because the reader accepts nothing else.
     */
    public long UpdateAll(int is_current, int is_login) {
        long status = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(USR_IS_CURRENT, is_current);
            cv.put(USR_IS_LOGIN, is_login);

            db = DatabaseManager.getInstance().acquireDatabase();
            status = db.update(User.TABLE_NAME, cv, null, null);
        } catch (Exception e) {
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return status;
    }

    /**
     * Performs the same update limited to rows whose userid matches, with the id bound as a
     * string. Returns the number of matching rows, which is 0 when the id is absent, or -1 on an
     * exception.
     */
    public long UpdateByUserId(int userId, int is_current, int is_login) {
        long status = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(USR_IS_CURRENT, is_current);
            cv.put(USR_IS_LOGIN, is_login);
            db = DatabaseManager.getInstance().acquireDatabase();

            String wherClause = "userid =? ";
            String[] whereArgs = new String[1];
            whereArgs[0] = String.valueOf(userId);
            status = db.update(User.TABLE_NAME, cv, wherClause, whereArgs);
        } catch (Exception e) {
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return status;
    }

    /**
     * Empties the table but keeps its schema, creating the table first if it is reported missing.
     * status_count is never changed, so the result is 0 whether or not the delete worked; failures
     * appear only in the debug log.
     */
    public long deleteAllData() {
        long status_count = 0;
        try {
            int is_table_count = TableUtils.getInstance().tableExists(User.TABLE_NAME);

            db = DatabaseManager.getInstance().acquireDatabase();
            if (0 >= is_table_count) {
                db.execSQL("DROP TABLE IF EXISTS " + User.TABLE_NAME);
                db.execSQL(this.createTable());
            }

            db.execSQL("delete from " + User.TABLE_NAME);
            AppHelper.logDebug("Ok", "deleteTable");
        } catch (Exception ex) {
            AppHelper.logDebug("Ok", "EX2:user:delete " + ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return status_count;
    }

    /**
     * Deletes every row with that userid, duplicates included, and returns how many were removed.
     * The result is 0 both when nothing matched and when an exception was caught.
     */
    public int deleteByUserID(int user_id) {
        int count = 0;
        try {
            String whereClause = "userid =? ";
            String[] whereArgs = new String[1];
            whereArgs[0] = String.valueOf(user_id);
            db = DatabaseManager.getInstance().acquireDatabase();
            count = db.delete(TABLE_NAME, whereClause, whereArgs);
            AppHelper.logMessage("Ok", "deleteByUserID");
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX deleteByUserID ");
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return count;
    }

    /**
     * Drops and recreates the table. This clears the rows and also gives an older table the
     * current createTable columns. Returns 0 on success and -1 if either statement throws. If the
     * drop succeeds but the create fails, the table stays missing until Insert, GetUsers or
     * deleteAllData recreates it.
     */
    public long deleteTable() {
        long status = -1;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(this.createTable());
            AppHelper.logDebug("Ok", "deleteTable");
            status = 0;
        } catch (Exception ex) {
            AppHelper.logDebug("Ok", "EX2:user:deleteTable " + ex.getMessage());
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return status;
    }


    /**
     * Returns a new object on every call, not a shared one. Each instance gets its handle through
     * DatabaseManager.getInstance().
     */
    public static User getInstance() {
        return new User();
    }


    /**
     * A plain CREATE TABLE without IF NOT EXISTS, so every caller drops the table before running
     * it. The columns have no primary key and no NOT NULL constraints. Adding a column means
     * adding its constant, a line here, a put in Insert and a read in GetUsersDataAfterQuery.
     * Existing tables only receive the new column once they are dropped and recreated.
     */
    public String createTable() {

        return " CREATE TABLE " + User.TABLE_NAME + "(" +
                USR_USERID + " INTEGER," +
                USR_COMP_ID + " INTEGER," +
                USR_IS_LOGIN + " INTEGER," +
                USR_IS_CURRENT + " INTEGER," +
                USR_CODE_GR + " INTEGER, " +
                USR_USER_GRP + " INTEGER," +
                USR_BOSS_ID + " INTEGER, " +
                USR_AGENT_ID + " INTEGER," +
                USR_AGENT_ACTIVE + " INTEGER, " +
                USR_API_ALLOWED + " INTEGER, " +
                USR_LOGS_ID + " INTEGER, " +
                USR_USER_TYPE + " TEXT, " +
                USR_USER_LOG_NAME + " TEXT," +
                USR_USER_FULL_NAME + " TEXT," +
                USR_FIRST_NAME + " TEXT," +
                USR_SECOND_NAME + " TEXT," +
                USR_THIRD_NAME + " TEXT," +
                USR_LAST_NAME + " TEXT," +
                USR_USER_PASS + " TEXT," +
                USR_DIAL_CODE + " TEXT," +
                USR_PHONE_NUM + " TEXT," +
                USR_ROLES + " TEXT," +
                USR_ADDRESS + " TEXT," +
                USR_SHOP + " TEXT," +
                USR_COUNTRY_ID + " INTEGER," +
                USR_CITY_ID + " INTEGER," +
                USR_ZONE_ID + " INTEGER," +
                USR_STREET_ID + " INTEGER," +
                USR_WORK_TYPE_ID + " INTEGER," +
                USR_LOG_IN_COUNT + " INTEGER," +
                USR_DATE_LOG + " TEXT," +
                USR_DATE_LAST_LOG + " TEXT," +
                USR_ACCESS_TOKEN + " TEXT " +
                ")";
    }

    /**
     * Outside this package, access_token and the other package-private fields can be reached only
     * through these getters.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getAddress() {
        return address;
    }

    public int getAgent_active() {
        return agent_active;
    }

    public int getAgentid() {
        return agentid;
    }

    public int getApi_allowed() {
        return api_allowed;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public int getBoss() {
        return boss;
    }

    public int getCode_gr() {
        return code_gr;
    }

    public int getComp_id() {
        return comp_id;
    }

    public String getDate_last_log() {
        return date_last_log;
    }

    public String getDate_log() {
        return date_log;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getError_uri() {
        return error_uri;
    }

    public String getExpires() {
        return expires;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public int getFirst_log() {
        return first_log;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getGender() {
        return gender;
    }

    public int getId_city() {
        return id_city;
    }

    public int getId_country() {
        return id_country;
    }

    /**
     * Returns the long that Insert writes to the logs_id column.
     */
    public long getId_logs() {
        return id_logs;
    }

    public int getId_street() {
        return id_street;
    }

    public int getId_work_type() {
        return id_work_type;
    }

    public int getId_zone() {
        return id_zone;
    }

    public int getIs_current() {
        return is_current;
    }

    /**
     * A boolean getter named with get rather than is. Insert turns its result into the 1 or 0
     * stored in is_login.
     */
    public boolean getIslogin() {
        return islogin;
    }

    public String getIssued() {
        return issued;
    }

    public String getLast_User_Name() {
        return Last_User_Name;
    }

    public String getLast_name() {
        return last_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLog_in_count() {
        return log_in_count;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getNew_auth() {
        return new_auth;
    }

    public String getRecode() {
        return recode;
    }

    public String getRedesc() {
        return redesc;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getSN() {
        return SN;
    }

    public int getSave_type() {
        return save_type;
    }

    public String getSecond_name() {
        return second_name;
    }

    public String getThird_name() {
        return third_name;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getUser_grp() {
        return user_grp;
    }

    public String getUserfullname() {
        return userfullname;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserimage() {
        return userimage;
    }

    public int getUserkind() {
        return userkind;
    }

    public String getUserlogname() {
        return userlogname;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getUserroles() {
        return userroles;
    }

    public String getUsershop() {
        return usershop;
    }

    public String getUsertype() {
        return usertype;
    }

    /**
     * Setters only assign. None of them validates, trims or touches the database, so a change is
     * persisted only when the object is later passed to Insert.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent_active(int agent_active) {
        this.agent_active = agent_active;
    }

    public void setAgentid(int agentid) {
        this.agentid = agentid;
    }

    public void setApi_allowed(int api_allowed) {
        this.api_allowed = api_allowed;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBoss(int boss) {
        this.boss = boss;
    }

    public void setCode_gr(int code_gr) {
        this.code_gr = code_gr;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setDate_last_log(String date_last_log) {
        this.date_last_log = date_last_log;
    }

    public void setDate_log(String date_log) {
        this.date_log = date_log;
    }

    public void setDial_code(String dial_code) {
        this.dial_code = dial_code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setError_uri(String error_uri) {
        this.error_uri = error_uri;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setFirst_log(int first_log) {
        this.first_log = first_log;
    }

    /**
     * Accepts null, which Insert turns into '' before writing.
     */
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId_city(int id_city) {
        this.id_city = id_city;
    }

    public void setId_country(int id_country) {
        this.id_country = id_country;
    }

    public void setId_logs(long id_logs) {
        this.id_logs = id_logs;
    }

    public void setId_street(int id_street) {
        this.id_street = id_street;
    }

    public void setId_work_type(int id_work_type) {
        this.id_work_type = id_work_type;
    }

    public void setId_zone(int id_zone) {
        this.id_zone = id_zone;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }

    /**
     * The reader calls this with is_login == 1, so a stored 1 is the only value that sets true.
     */
    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    /**
     * The parameter is written in lower case, but it sets the capitalized field that is bound to
     * the Last_User_Name JSON key.
     */
    public void setLast_User_Name(String last_User_Name) {
        this.Last_User_Name = last_User_Name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLog_in_count(int log_in_count) {
        this.log_in_count = log_in_count;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNew_auth(int new_auth) {
        this.new_auth = new_auth;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSave_type(int save_type) {
        this.save_type = save_type;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUser_grp(int user_grp) {
        this.user_grp = user_grp;
    }

    public void setUserfullname(String userfullname) {
        this.userfullname = userfullname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setUserkind(int userkind) {
        this.userkind = userkind;
    }

    public void setUserlogname(String userlogname) {
        this.userlogname = userlogname;
    }

    /**
     * Insert writes this value unchanged to the pass column.
     */
    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public void setUserroles(String userroles) {
        this.userroles = userroles;
    }

    public void setUsershop(String usershop) {
        this.usershop = usershop;
    }

    /**
     * The reader sets this from the usertype column, or to '' when the query did not select that
     * column.
     */
    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
