/*
 * Maps rows of the street table to objects and back, with the same names serving as SQLite columns
 * and as Gson JSON keys. An instance is both a data holder and the access object: getInstance
 * returns a fresh one, Get builds a new instance for each row, and Insert writes a list of them.
 * Every database method acquires the database into the instance's db field and releases it in
 * finally. Get, Insert and deleteData create the table through createTable when TableUtils reports
 * it missing; GetCount does not check first.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sydevik.drim2.model.IReport;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

public class DB_Street implements IReport {


    public static final String TABLE_NAME = "street";
    public static final String ID_STREET = "id_street";
    public static final String STREET_NAME = "street_name";
    public static final String IS_ACTIVE = "is_active";
    public static final String ID_ZONE = "id_zone";

    public SQLiteDatabase db;
    @Expose
    @SerializedName(ID_STREET)
    public int id_street;
    @Expose
    @SerializedName(ID_ZONE)
    public int id_zone;
    @Expose
    @SerializedName(IS_ACTIVE)
    public int is_active;
    @Expose
    @SerializedName(STREET_NAME)
    public String street_name;

    public int getId_street() {
        return id_street;
    }

    public void setId_street(int id_street) {
        this.id_street = id_street;
    }

    public int getId_zone() {
        return id_zone;
    }

    public void setId_zone(int id_zone) {
        this.id_zone = id_zone;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getStreet_name() {
        return street_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    /**
     * query is only the condition after WHERE, not a full statement: "id_zone=? AND is_active=?"
     * with {"2","1"} selects the active streets of zone 2, and an empty string selects all rows.
     * Missing columns default to -1 for numbers and "" for the name. On an exception the error is
     * logged and the rows read so far are returned.
     */
    @SuppressLint("Range")
    public List<DB_Street> Get(String query, String[] selectionArgs) {

        Cursor cursor = null;
        List<DB_Street> models = new ArrayList<>();


        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            if (query.isEmpty()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + query, selectionArgs);
            }
            DB_Street oMobileRequest = new DB_Street();
            if (cursor.moveToFirst()) {
                do {

                    // A new object for each row, so list entries do not share one reference.
                    oMobileRequest = new DB_Street();
                    oMobileRequest.setId_street(cursor.getColumnIndex(ID_STREET) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_STREET)) : -1);
                    oMobileRequest.setStreet_name(cursor.getColumnIndex(STREET_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(STREET_NAME)) : "");
                    oMobileRequest.setIs_active(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : -1);
                    oMobileRequest.setId_zone(cursor.getColumnIndex(ID_ZONE) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_ZONE)) : -1);
                    models.add(oMobileRequest);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            AppHelper.logError("Ex getYMobileOffers :  " + e.getMessage(), 1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return models;
    }

    /**
     * Unlike Get, query here is a full SQL statement, and the count must be aliased counts, e.g.
     * "SELECT count(*) AS counts FROM street WHERE id_zone=?". Any other alias leaves the result
     * at 0. If the table is missing, the exception is logged and 0 is returned.
     */
    public int GetCount(String query, String[] selectionArgs) {
        Cursor cursor = null;
        int cont = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            cursor = db.rawQuery(query, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    cont = cursor.getColumnIndex("counts") != -1 ? cursor.getInt(cursor.getColumnIndex("counts")) : 0;
                } while (cursor.moveToNext());
            }
            return cont;
        } catch (Exception e) {
            AppHelper.logError("Ex getYMobileOffers :  " + e.getMessage(), 1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().releaseDatabase();
        }
        return cont;
    }

    /**
     * Writes each street with its own id_street as the primary key and returns the sum of the row
     * ids insert reports, not a row count: ids 5 and 7 give 12. A row whose insert fails, for
     * example one with a duplicate id_street, adds -1 to the sum. A null or empty list returns 0,
     * and an exception returns -1.
     */
    public long Insert(List<DB_Street> models) {
        long newId = -1;
        try {

            db = DatabaseManager.getInstance().acquireDatabase();


            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            // Reset from -1 so that an empty list reports 0 rather than failure.
            newId = 0;
            if (models != null && models.size() > 0) {
                for (DB_Street model : models) {
                    ContentValues values = new ContentValues();
                    values.put(ID_STREET, model.getId_street());
                    values.put(STREET_NAME, model.getStreet_name());
                    values.put(IS_ACTIVE, model.getIs_active());
                    values.put(ID_ZONE, model.getId_zone());
                    // Insert the new row, returning the primary key value of the new row
                    newId += db.insert(TABLE_NAME, null, values);
                }

            }
        } catch (Exception e) {
            e.getMessage();
            newId = -1;
        }
        finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return newId;
    }

    /**
     * Empties the table, creating it first if it is missing so the DELETE cannot fail on its
     * absence; it returns 0 even when the catch runs.
     */
    public long deleteData() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }
            db.execSQL("delete from " + TABLE_NAME);
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return 0;
    }

    /**
     * Drops and recreates the table, returning 0 on success and -1 if either statement threw; the
     * return in catch still runs finally, so the database is released.
     */
    public long deleteTable() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
            return -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return 0;
    }


    /**
     * Each call returns a new, separate object, not a shared instance; its db is set by whichever
     * method runs on it.
     */
    public static DB_Street getInstance() {
        return new DB_Street();
    }

    @Override
    public int NameClass() {
        return 37;
    }

    /**
     * id_street is INTEGER PRIMARY KEY, the rowid alias, so the row id insert returns equals the
     * id_street written.
     */
    public String createTable() {
        String Table_Create_Command = "CREATE TABLE " + TABLE_NAME + "(" +
                ID_STREET + " INTEGER PRIMARY KEY" + " ," +
                STREET_NAME + " TEXT" + "," +
                IS_ACTIVE + " INTEGER" + "," +
                ID_ZONE + " INTEGER" +
                ")";

        return Table_Create_Command;
    }
}
