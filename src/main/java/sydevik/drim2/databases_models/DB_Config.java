/*
 * Keeps app configuration records (URL, privacy setting, job, title, body and images) in the
 * DB_Config SQLite table as ConfigApp objects. insertConfigApp appends rows, getConfig reads them
 * back (newest first when unfiltered), and delete empties the table. Each method takes the shared
 * connection from DatabaseManager into the db field and releases it in finally.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

public class DB_Config {
    public static final String TABLE_Config = "DB_Config";

    public static final String Id = "id";
    public static final String Url = "url";
    public static final String Images = "images";
    public static final String Change_Privacy = "change_privacy";
    public static final String Active_DS = "active_ds";
    public static final String JOB = "job";
    public static final String Body = "body";
    public static final String Title = "title";


    private SQLiteDatabase db;


    /**
     * Creates the table when it is missing, otherwise deletes every row. Either way the result is
     * 0, and failures are only logged.
     */
    public long delete() {
        long Good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            if (TableUtils.getInstance().tableExists(TABLE_Config) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_Config);
                db.execSQL(createTable());
            } else {
                db.execSQL("delete from " + TABLE_Config);
            }

            Log.d("dbmd", "deleteTable");

        } catch (Exception ex) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return Good;
    }

    /**
     * Without a filter, rows come back by id descending, so the most recently inserted row is
     * first. With a Where fragment no ORDER BY is added, and the order is left to SQLite.
     */
    @SuppressLint("Recycle")
    public List<ConfigApp> getConfig(String Where, String[] Arg) {
        List<ConfigApp> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (Where.isEmpty()) {

                cursor = db.rawQuery("SELECT * FROM " + TABLE_Config + " order by " + Id + " DESC ", null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_Config + " WHERE  " + Where, Arg);
            }
            if (cursor.moveToFirst()) {
                do {
                    ConfigApp item = new ConfigApp();
                    // Columns are read by position in createTable's order: 0 is id, then url,
                    // change_privacy, active_ds, job, body, title, and images at 7. Adding or
                    // reordering columns there shifts these reads. No table check happens in this
                    // method, so a missing table yields an empty list after the logged error.
                    item.setUrl(cursor.getString(1));
                    item.setChange_Privacy(cursor.getString(2));
                    item.setActive_DS(cursor.getString(3));
                    item.setJOB(cursor.getString(4));
                    item.setBody(cursor.getString(5));
                    item.setTitle(cursor.getString(6));
                    item.setImages(cursor.getString(7));

                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex insertBoundApp : " + ex.getMessage(), 1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            DatabaseManager.getInstance().releaseDatabase();
        }

        return list;
    }

    /**
     * The id is not supplied, so SQLite assigns the next rowid, one above the largest stored id,
     * and insert returns it: with ids 1 and 2 stored, the new row gets 3. A result of -1 means the
     * insert or the table setup failed.
     */
    public long insertConfigApp(ConfigApp item) {
        long Good = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_Config) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_Config);
                db.execSQL(createTable());
            }

            ContentValues values = new ContentValues();

            values.put(Url, item.getUrl());
            values.put(Change_Privacy, item.getChange_Privacy());
            values.put(Active_DS, item.getActive_DS());
            values.put(JOB, item.getJOB());
            values.put(Body, item.getBody());
            values.put(Title, item.getTitle());
            values.put(Images, item.getImages());
            Good = db.insert(TABLE_Config, null, values);

        } catch (Exception ex) {
            Good = -1;
            AppHelper.logError("Ex insertBoundApp : " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return Good;
    }


    /**
     * Returns a new instance on each call.
     */
    public static DB_Config NewIns() {
        return new DB_Config();
    }

    public static String createTable() {
        final String createSql =
                "CREATE TABLE " + TABLE_Config + "(" +
                        Id + " INTEGER PRIMARY KEY ," +
                        Url + " TEXT," +
                        Change_Privacy + " TEXT," +
                        Active_DS + " TEXT," +
                        JOB + " TEXT," +
                        Body + " TEXT," +
                        Title + " TEXT," +
                        Images + " TEXT)";
        return createSql;
    }
}
