/*
 * Stores work-type records (id, name, active flag) in the work_type SQLite table and maps them to
 * objects that Gson can also fill from JSON under the same column names. getInstance hands out a
 * fresh object, Get turns query rows into new instances, and Insert writes a list of them back.
 * Each database method acquires the database into the instance's db field and releases it in
 * finally. Get, Insert and deleteData first create the table through createTable if TableUtils
 * reports it missing.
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

import app.database.TableUtils;
import app.database.DatabaseManager;

public class DB_WorkType  implements IReport {

    public static final String TABLE_NAME = "work_type";
    public static final String ID_WORK = "id_work";
    public static final String NAME_WORK = "name_work";
    public static final String IS_ACTIVE = "is_active";
    public SQLiteDatabase db;
     /**
      * JSON keys equal the column constants, so an object such as {"id_work":3,"is_active":1} maps
      * to a row that Insert can write directly.
      */
     @Expose
    @SerializedName(ID_WORK)
    public int id_work;
     @Expose
    @SerializedName(IS_ACTIVE)
    public int is_active;
    @Expose
    @SerializedName(NAME_WORK)
    public String name_work;

    public int getId_work() {
        return id_work;
    }

    public void setId_work(int id_work) {
        this.id_work = id_work;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getName_work() {
        return name_work;
    }

    public void setName_work(String name_work) {
        this.name_work = name_work;
    }

    /**
     * query is the condition appended after WHERE, e.g. "is_active=?" with {"1"} for active work
     * types, and an empty string returns every row. Absent columns default to -1 for numbers and
     * "" for the name. An exception is logged and the list read so far is returned.
     */
    public List<DB_WorkType> Get(String query, String[] selectionArgs) {

        Cursor cursor = null;
        List<DB_WorkType> models = new ArrayList<>();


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
            DB_WorkType oMobileRequest = new DB_WorkType();
            if (cursor.moveToFirst()) {
                do {

                    // Fresh object for each row; reusing the one made before the loop would make
                    // every entry the same object.
                    oMobileRequest = new DB_WorkType();
                    oMobileRequest.setId_work(cursor.getColumnIndex(ID_WORK) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_WORK)) : -1);
                    oMobileRequest.setName_work(cursor.getColumnIndex(NAME_WORK) != -1 ? cursor.getString(cursor.getColumnIndex(NAME_WORK)) : "");
                    oMobileRequest.setIs_active(cursor.getColumnIndex(IS_ACTIVE) != -1 ? cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)) : -1);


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
     * query must be a complete statement whose count is aliased counts, e.g. "SELECT count(*) AS
     * counts FROM work_type WHERE is_active=?". The last row's value wins, and 0 is returned when
     * there is no such column, no rows, or an exception.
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
     * Inserts each model under its own id_work and returns the sum of the returned row ids: ids 1,
     * 2 and 3 give 6. A row that fails, such as one with a repeated id_work, adds -1. A null or
     * empty list gives 0, and an exception gives -1 after logging.
     */
    public long Insert(List<DB_WorkType> models) {
        long newId = -1;
        try {

            db = DatabaseManager.getInstance().acquireDatabase();


            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            newId = 0;
            if (models != null && models.size() > 0) {
                for (DB_WorkType model : models) {
                    ContentValues values = new ContentValues();
                    values.put(ID_WORK, model.getId_work());
                    values.put(NAME_WORK, model.getName_work());
                    values.put(IS_ACTIVE, model.getIs_active());
                    // Insert the new row, returning the primary key value of the new row
                    newId += db.insert(TABLE_NAME, null, values);
                }

            }
        } catch (Exception e) {
            e.getMessage();
            newId = -1;
            AppHelper.logError("Ex insertYMobileOffersList :  " + e.getMessage(), 1);
        }
        finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return newId;
    }

    /**
     * Creates the table if it is missing and then deletes all of its rows; the result is 0 even if
     * the catch ran.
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
     * Replaces the table with an empty one; -1 reports a failed DROP or CREATE, and finally still
     * releases the database.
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
     * Not a singleton: every call builds a new object with no database held until one of its
     * methods runs.
     */
    public static DB_WorkType getInstance() {
        return new DB_WorkType();
    }

    @Override
    public int NameClass() {
        return 38;
    }

    /**
     * id_work is INTEGER PRIMARY KEY, SQLite's rowid alias, which is why Insert's returned row ids
     * equal the id_work values.
     */
    public String createTable() {
        String Table_Create_Command = "CREATE TABLE " + TABLE_NAME + "(" +
                ID_WORK + " INTEGER PRIMARY KEY" + " ," +
                NAME_WORK + " TEXT" + "," +
                IS_ACTIVE + " INTEGER" +
                ")";

        return Table_Create_Command;
    }
}
