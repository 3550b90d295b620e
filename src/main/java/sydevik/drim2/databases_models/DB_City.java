/*
 * Mirrors the SQLite city table as a Gson-serializable row object and performs its reads, inserts
 * and clears. Every database method takes the shared connection from DatabaseManager, stores it in
 * the db field and hands it back in a finally block, so each acquire is paired with a release even
 * when the body throws. Get, Insert and deleteData first create the table when TableUtils reports
 * a count of zero or less, so callers can use them before any schema setup. Errors are swallowed
 * or logged and come back as empty lists, zero counts or -1 rather than being thrown.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import sydevik.drim2.model.IReport;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.DatabaseManager;
import app.database.TableUtils;

public class DB_City implements IReport {

    /**
     * These constants are both the SQL column names and, through the SerializedName annotations
     * below, the JSON keys, so renaming one changes both.
     */
    public static final String TABLE_NAME = "city";
    public static final String ID_CITY = "id_city";
    public static final String CITY_NAME = "city_name";
    public static final String IS_ACTIVE = "is_active";
    public static final String ID_COUNTRY = "id_country";


    @Expose
    @SerializedName(ID_CITY)
    public int id_city;

    @Expose
    @SerializedName(CITY_NAME)
    public String city_name;


    @Expose
    @SerializedName(ID_COUNTRY)
    public int id_country;


    @Expose
    @SerializedName(IS_ACTIVE)
    public int is_active;

    /**
     * Every database method overwrites this with the connection from acquireDatabase; it is only
     * meant for use between that call and the matching releaseDatabase.
     */
    public SQLiteDatabase db;

    /**
     * Returns every row, or the rows matching a WHERE fragment whose ? placeholders are bound from
     * Arg. Where must be non-null, and an empty string selects the whole table. Any exception ends
     * the read silently, so the list holds whatever rows were built before it.
     */
    @SuppressLint("Range")
    public List<DB_City> Get(String Where, String[] Arg) {
        List<DB_City> Lst_city = new ArrayList<>();
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // Dropping before creating keeps CREATE TABLE from failing on a leftover table of the
            // same name.
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            if (Where.isEmpty()) {

                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + Where, Arg);
            }
            DB_City item = new DB_City();

            if (cursor.moveToFirst()) {
                do {
                    DB_City Db_city = new DB_City();
                    // Each column falls back when the cursor lacks it: -1 for the integers and an
                    // empty string for the name. A stored -1 and an absent column therefore read
                    // the same.
                    Db_city.setId_city(cursor.getColumnIndex(ID_CITY) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_CITY)) : -1);
                    Db_city.setCity_name((cursor.getColumnIndex(CITY_NAME) != -1) ? cursor.getString(cursor.getColumnIndex(CITY_NAME)) : "");
                    Db_city.setIs_active((cursor.getColumnIndex(IS_ACTIVE) != -1) ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : -1);
                    Db_city.setId_country((cursor.getColumnIndex(ID_COUNTRY) != -1) ? cursor.getInt(cursor.getColumnIndex(ID_COUNTRY)) : -1);

                    Lst_city.add(Db_city);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            // The cursor is closed before the connection is released.
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return Lst_city;
    }

    /**
     * Runs Where as a complete SQL statement, not a fragment, and expects a column aliased counts,
     * e.g. SELECT COUNT(*) AS counts FROM city. The value from the last row wins, and 0 comes back
     * when there are no rows, no such column or an exception.
     */
    @SuppressLint("Range")
    public int GetCount(String Where, String[] Arg) {
        int Count = 0;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            cursor = db.rawQuery(Where, Arg);
            if (cursor.moveToFirst()) {

                do {
                    if (cursor.getColumnIndex("counts") != -1) {
                        Count = cursor.getInt(cursor.getColumnIndex("counts"));
                    } else {
                        Count = 0;
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            AppHelper.logError("Ex getYMobileOffers :  " + ex.getMessage(), 1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }

        return Count;
    }

    /**
     * Each city keeps its own id_city as the INTEGER PRIMARY KEY, which SQLite uses as the rowid,
     * so the result is the sum of the ids inserted: ids 3 and 5 give 8. A duplicate id makes
     * insert return -1, which is added into the sum. A thrown exception makes the whole result -1,
     * and a null or empty list returns 0.
     */
    public long Insert(List<DB_City> item) {

        long Good = 0;

        try {

            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            if (item != null && item.size() > 0) {

                for (DB_City city : item) {
                    ContentValues CT_cityRef = new ContentValues();
                    CT_cityRef.put(ID_CITY, city.getId_city());
                    CT_cityRef.put(CITY_NAME, city.getCity_name());
                    CT_cityRef.put(IS_ACTIVE, city.getIs_active());
                    CT_cityRef.put(ID_COUNTRY, city.getId_country());

                    Good += db.insert(TABLE_NAME, null, CT_cityRef);
                }

            }
        } catch (Exception ex) {
            String xxxx = ex.getMessage();
            Good = -1;

        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return Good;
    }

    /**
     * Removes every row but keeps the table; the result is 0 whether or not the delete succeeded.
     */
    public long deleteData() {
        long good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            db.execSQL("delete from " + TABLE_NAME);
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }

        return good;
    }

    /**
     * Drops and recreates the table unconditionally, returning 0 on success and -1 if either
     * statement throws.
     */
    public long deleteTable() {
        long good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            good = -1;
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }

        return good;
    }

    /**
     * id_city is INTEGER PRIMARY KEY, making it an alias of the rowid, so inserts return the city
     * id itself.
     */
    public String createTable() {
        final String createSql =
                "CREATE TABLE " + TABLE_NAME + "(" +
                        ID_CITY + " INTEGER PRIMARY KEY ," +
                        CITY_NAME + " TEXT," +
                        IS_ACTIVE + " INTEGER," +
                        ID_COUNTRY + " INTEGER)";
        return createSql;
    }

    /**
     * Each call builds a new object; no instance is cached.
     */
    public static DB_City getInstance() {
        return new DB_City();
    }

    /**
     * Returns the constant 35 for the IReport contract; DB_Country returns 34.
     */
    @Override
    public int NameClass() {
        return 35;
    }

    public int getId_city() {
        return id_city;
    }

    public void setId_city(int id_city) {
        this.id_city = id_city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getId_country() {
        return id_country;
    }

    public void setId_country(int id_country) {
        this.id_country = id_country;
    }
}
