/*
 * Zone records from a local SQLite table named zones, where each object is both a row and the
 * accessor for the table. The Gson-exposed fields and the column names use the same constants, so
 * the JSON keys match the table columns. Insert writes a list of zones, Get reads rows back into
 * new objects, and deleteData and deleteTable empty or rebuild the table. Get, Insert and
 * deleteData first create the table if TableUtils reports it missing. Each call acquires and
 * releases the database through DatabaseManager.
 */
package sydevik.drim2.databases_models;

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

import app.database.DatabaseManager;
import app.database.TableUtils;

public class DB_Zones implements IReport {
    public static final String TABLE_NAME = "zones";
    /**
     * Per-instance handle, set at the start of each call and only valid until that call releases
     * the database.
     */
    public SQLiteDatabase db;
    @Expose
    @SerializedName(ID_ZONE)
    public int id_zone;

    /**
     * Creates a new instance on each call rather than reusing one.
     */
    public static DB_Zones getInstance() {
        return new DB_Zones();
    }

    @Override
    public int NameClass() {
        return 36;
    }

    public int getId_city() {
        return id_city;
    }

    public int getId_zone() {
        return id_zone;
    }

    public int getIs_active() {
        return is_active;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setId_city(int id_city) {
        this.id_city = id_city;
    }

    public void setId_zone(int id_zone) {
        this.id_zone = id_zone;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    @Expose
    @SerializedName(ZONE_NAME)
    public String zone_name;
    @Expose
    @SerializedName(IS_ACTIVE)
    public int is_active;

    /**
     * Used both as the Gson key and as the primary-key column in createTable.
     */
    public static final String ID_ZONE = "id_zone";
    @Expose
    @SerializedName(ID_CITY)
    public int id_city;

    public static final String ZONE_NAME = "zone_name";
    public static final String IS_ACTIVE = "is_active";
    public static final String ID_CITY = "id_city";


    /**
     * _where is a WHERE clause whose ? marks bind to whereArgs, and an empty one returns all rows.
     * Any exception, including a null _where, ends the read without logging and returns the rows
     * gathered so far.
     */
    public List<DB_Zones> Get(String _where, String[] whereArgs) {
        List<DB_Zones> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
                if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                    db.execSQL(createTable());
                }

            if (_where.isEmpty())
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            else
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + _where, whereArgs);
            DB_Zones data = new DB_Zones();
            if (cursor.moveToFirst()) {
                do {
                    data = new DB_Zones();
                    // Absent columns yield -1 for ints and "" for the name.
                    data.setId_zone(cursor.getColumnIndex(ID_ZONE) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_ZONE)) : -1);
                    data.setZone_name(cursor.getColumnIndex(ZONE_NAME) != -1 ? cursor.getString(cursor.getColumnIndex(ZONE_NAME)) : "");
                    data.setIs_active(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : -1);
                    data.setId_city(cursor.getColumnIndex(ID_CITY) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_CITY)) : -1);
                    list.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return list;
    }

    /**
     * Runs the given query and returns the "counts" column of its last row.
     */
    public int GetCount(String _where, String[] whereArgs) {
        Cursor cursor = null;
        // Stays 0 when the statement, which must alias its count as "counts", returns no rows or
        // fails.
        int i = 0;

        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            cursor = db.rawQuery(_where, whereArgs);
            if (cursor.moveToFirst()) {
                do {
                    i = cursor.getColumnIndex("counts") != -1 ? cursor.getInt(cursor.getColumnIndex("counts")) : 0;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            AppHelper.logError("Ex getYMobileOffers :  " + e.getMessage(), 1);
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return i;
    }

    /**
     * Returns the sum of the row ids that db.insert reports. Because id_zone is the INTEGER
     * PRIMARY KEY, that id is id_zone, e.g. zones 3 and 7 return 10. A row that fails, such as a
     * duplicate id_zone, adds -1. A null or empty list returns 0.
     */
    public long Insert(List<DB_Zones> list) {
        long id = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            if (list != null && list.size() > 0) {
                for (DB_Zones d :
                        list) {
                    ContentValues Cv = new ContentValues();
                    Cv.put(ID_CITY, d.getId_city());
                    Cv.put(ZONE_NAME, d.getZone_name());
                    Cv.put(IS_ACTIVE, d.getIs_active());
                    Cv.put(ID_ZONE, d.getId_zone());
                    // Each row is inserted on its own with no surrounding transaction, so rows
                    // before a failure stay written.
                    id += db.insert(TABLE_NAME, null, Cv);
                }
            }
        } catch (Exception e) {
            String x = e.getMessage();
            // The finally block still releases the database before this -1 is returned.
            return -1;
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return id;
    }

    /**
     * Returns 0 whether or not the delete succeeded. A failure is only logged.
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
     * Unlike deleteData, this reports failure as -1 and success as 0.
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
     * id_zone as INTEGER PRIMARY KEY aliases the rowid, so a second row with the same id_zone is
     * rejected.
     */
    public String createTable() {
        return "CREATE TABLE " + TABLE_NAME +
                "(" +
                ID_ZONE + " INTEGER PRIMARY KEY ," +
                ZONE_NAME + " TEXT," +
                IS_ACTIVE + " INTEGER," +
                ID_CITY + " INTEGER" +
                ")";
    }
}
