/*
 * Keeps notification records (titles, bodies, dates, a viewed flag, links and media fields) in one
 * SQLite table, all through static methods. Every database method takes the database from
 * DatabaseManager, stores it in the shared static db field, and releases it in finally, so each
 * acquire is matched by one release even when a statement throws. getNotify, the two count methods
 * and insertNotify first recreate the table from createTable when TableUtils reports it missing,
 * so callers need no setup step. Exceptions are caught inside each method rather than thrown, and
 * the caller sees only the returned list or number.
 */
package sydevik.drim2.databases_models;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import sydevik.drim2.model.IReport;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.database.TableUtils;
import app.database.DatabaseManager;

/**
 * IReport is met only through NameClass; all table access is static, so no instance is needed to
 * read or write notifications.
 */
public class DB_Notify implements IReport {

    /**
     * The same constants build the CREATE TABLE text, the reader's column lookups and the insert
     * map, so a renamed column stays consistent across all three.
     */
    public static final String TABLE_NAME = "TBLNotify";
    public static final String Notify_ID = "Notify_ID";
    public static final String Notify_Title = "Notify_Title";
    public static final String Notify_Body = "Notify_Body";
    public static final String Notify_Date = "Notify_Date";
    public static final String Notify_Time = "Notify_Time";
    public static final String Notify_Date_Time = "Notify_Date_Time";
    public static final String Viewed = "Viewed";
    public static final String Log_Name = "Log_Name";
    public static final String Job = "Job";
    public static final String TMsg = "TMsg";
    public static final String Image_Url = "Image_Url";
    public static final String Image = "Image";
    public static final String AC = "ac";
    public static final String AC_TYPE = "ac_type";
    public static final String WEB_URL = "web_url";
    public static final String URL_TEXT = "url_text";
    public static final String ID_SR = "id_sr";
    public static final String URL_VIDEO = "url_video";
    public static final String AC_KIND = "ac_kind";
    /**
     * Shared by every static method and overwritten on each acquireDatabase; nothing here clears
     * it on release, so concurrent callers share one reference.
     */
    public static SQLiteDatabase db;


    /**
     * Returns notifications from either an empty query, meaning every row with the newest
     * Notify_ID first, or the caller's full SQL with bound selectionArgs. Each column is looked up
     * by name, so a query may select any subset: absent text columns become "-1", an absent
     * Notify_ID becomes -1, and absent integer fields become 0. The Range lint warning is
     * suppressed because each getColumnIndex result is tested for -1 before use.
     */
    @SuppressLint("Range")
    public static List<Notify> getNotify(String query, String[] selectionArgs) {
        List<Notify> models = new ArrayList<>();
        Cursor cursor = null;


        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            // A result of 0 or less means the table is missing; DROP IF EXISTS and then CREATE
            // leave an empty table, so the SELECT below cannot fail on a missing table.
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            // A null query throws here and is caught, so the caller gets an empty list.
            if (query.isEmpty())
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " order by " + Notify_ID + " DESC ", null);
            else
                cursor = db.rawQuery(query, selectionArgs);

            Notify oMobileRequest = null;
            if (cursor.moveToFirst()) {
                do {

                    String vi = "-1";
                    // A new object for each row; reusing one would fill the list with the same
                    // reference, holding only the last row.
                    oMobileRequest = new Notify();
                    oMobileRequest.setNotify_ID(cursor.getColumnIndex(Notify_ID) != -1 ? cursor.getInt(cursor.getColumnIndex(Notify_ID)) : -1);
                    oMobileRequest.setNotify_Title(cursor.getColumnIndex(Notify_Title) != -1 ? cursor.getString(cursor.getColumnIndex(Notify_Title)) : "-1");
                    oMobileRequest.setNotify_Body(cursor.getColumnIndex(Notify_Body) != -1 ? cursor.getString(cursor.getColumnIndex(Notify_Body)) : "-1");
                    oMobileRequest.setNotify_Date(cursor.getColumnIndex(Notify_Date) != -1 ? cursor.getString(cursor.getColumnIndex(Notify_Date)) : "-1");
                    oMobileRequest.setNotify_Time(cursor.getColumnIndex(Notify_Time) != -1 ? cursor.getString(cursor.getColumnIndex(Notify_Time)) : "-1");
                    oMobileRequest.setNotify_Date_Time(cursor.getColumnIndex(Notify_Date_Time) != -1 ? cursor.getString(cursor.getColumnIndex(Notify_Date_Time)) : "-1");
                    oMobileRequest.setViewed(cursor.getColumnIndex(Viewed) != -1 ? cursor.getInt(cursor.getColumnIndex(Viewed)) : 0);
                    oMobileRequest.setLog_Name(cursor.getColumnIndex(Log_Name) != -1 ? cursor.getString(cursor.getColumnIndex(Log_Name)) : "-1");
                    oMobileRequest.setJob(cursor.getColumnIndex(Job) != -1 ? cursor.getString(cursor.getColumnIndex(Job)) : "-1");
                    oMobileRequest.setTMsg(cursor.getColumnIndex(TMsg) != -1 ? cursor.getString(cursor.getColumnIndex(TMsg)) : "-1");
                    oMobileRequest.setImage_Url(cursor.getColumnIndex(Image_Url) != -1 ? cursor.getString(cursor.getColumnIndex(Image_Url)) : "-1");
                    oMobileRequest.setImage(cursor.getColumnIndex(Image) != -1 ? cursor.getString(cursor.getColumnIndex(Image)) : "-1");
                    // count is not a table column; it is present only when the caller's SQL
                    // aliases an aggregate, e.g. SELECT Log_Name, count(*) AS count FROM TBLNotify
                    // GROUP BY Log_Name.
                    oMobileRequest.setCount(cursor.getColumnIndex("count") != -1 ? cursor.getInt(cursor.getColumnIndex("count")) : 0);
                    oMobileRequest.setAc(cursor.getColumnIndex(AC) != -1 ? cursor.getInt(cursor.getColumnIndex(AC)) : 0);
                    oMobileRequest.setAc_type(cursor.getColumnIndex(AC_TYPE) != -1 ? cursor.getInt(cursor.getColumnIndex(AC_TYPE)) : 0);
                    oMobileRequest.setWeb_Url(cursor.getColumnIndex(WEB_URL) != -1 ? cursor.getString(cursor.getColumnIndex(WEB_URL)) : "-1");
                    oMobileRequest.setUrl_Text(cursor.getColumnIndex(URL_TEXT) != -1 ? cursor.getString(cursor.getColumnIndex(URL_TEXT)) : "-1");
                    oMobileRequest.setId_Sr(cursor.getColumnIndex(ID_SR) != -1 ? cursor.getInt(cursor.getColumnIndex(ID_SR)) : 0);
                    oMobileRequest.setUr_Vi(cursor.getColumnIndex(URL_VIDEO) != -1 ? cursor.getString(cursor.getColumnIndex(URL_VIDEO)) : vi);
                    oMobileRequest.setAc_kind(cursor.getColumnIndex(AC_KIND) != -1 ? cursor.getInt(cursor.getColumnIndex(AC_KIND)) : 0);
                    models.add(oMobileRequest);
                } while (cursor.moveToNext());
            }
            // On any exception the list holds the rows read so far, possibly none, and the cursor
            // is closed in finally.
            return models;
        } catch (Exception e) {
        } finally {
            // Runs after an exception too, so the database is released whether reading finished or
            // not.
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return models;
    }

    /**
     * Notify_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so insertNotify can leave it out
     * and SQLite assigns the next id. The extra spaces in the string do not change the SQL.
     */
    public static String createTable() {
        String Table_Create_Command = "CREATE TABLE " + TABLE_NAME + "(" +
                Notify_ID + " INTEGER PRIMARY KEY" + " ," +
                Notify_Title + " TEXT" + "," +
                Notify_Body + " TEXT" + "," +
                Notify_Date + " TEXT" + "," +
                Notify_Time + " TEXT" + "," +
                Notify_Date_Time + " TEXT" + "," +
                " " + Viewed + " INTEGER" + " ," +
                Log_Name + " TEXT" + " ," +
                Job + " TEXT" + " ," +
                TMsg + " TEXT" + "," +
                " " + Image_Url + " TEXT" + "," +
                " " + Image + " TEXT" + "," +
                " " + AC + " INTEGER" + "," +
                " " + AC_TYPE + " INTEGER" + "," +
                " " + WEB_URL + " TEXT" + "," +
                " " + URL_TEXT + " TEXT" + "," +
                " " + ID_SR + " INTEGER" + "," +
                " " + URL_VIDEO + " TEXT" + "," +
                " " + AC_KIND + " INTEGER" +
                " )";
        return Table_Create_Command;
    }

    /**
     * Drops and recreates the table, discarding all rows; it returns 0 whether or not the SQL
     * succeeded, so a failure shows only in the dbmd log.
     */
    public static long deleteTable() {

        try {

            db = DatabaseManager.getInstance().acquireDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.execSQL(createTable());
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    /**
     * Deletes the rows matching query, a WHERE condition without the keyword, and returns how many
     * were removed, or -1 if the delete threw. This method does not create the table first.
     * Example: query "Notify_ID=?" with {"12"} returns 1 if that row exists and 0 if not.
     */
    public static long deleteRow(String query, String[] selectionArgs) {
        long affectedRows = -1;


        try {

            db = DatabaseManager.getInstance().acquireDatabase();
            affectedRows = db.delete(TABLE_NAME, query, selectionArgs);
        } catch (Exception e) {
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }

        return affectedRows;
    }

    /**
     * Removes every row but keeps the table, unlike deleteTable. There is no existence check, so a
     * missing table only produces the EX log line, and 0 is returned in both cases.
     */
    public static long deleteData() {

        try {

            db = DatabaseManager.getInstance().acquireDatabase();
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
     * Inserts one notification and returns the new row id from SQLiteDatabase.insert, which is -1
     * when the insert fails. Notify_ID is not put in the values, so SQLite assigns it. A null
     * oNotify throws on the first getter, which also leaves -1.
     */
    public static long insertNotify(Notify oNotify) {
        long newId = -1;
        try {

            db = DatabaseManager.getInstance().acquireDatabase();


            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(Notify_Title, oNotify.getNotify_Title());
            values.put(Notify_Body, oNotify.getNotify_Body());
            values.put(Notify_Date, oNotify.getNotify_Date());
            values.put(Notify_Time, oNotify.getNotify_Time());
            values.put(Notify_Date_Time, oNotify.getNotify_Date_Time());
            values.put(Viewed, oNotify.getViewed());
            values.put(Log_Name, oNotify.getLog_Name());
            values.put(Job, oNotify.getJob());
            values.put(TMsg, oNotify.getTMsg());
            values.put(Image_Url, oNotify.getImage_Url());
            values.put(Image, oNotify.getImage());
            values.put(AC, oNotify.getAc());
            values.put(AC_TYPE, oNotify.getAc_type());
            values.put(WEB_URL, oNotify.getWeb_Url());
            values.put(URL_TEXT, oNotify.getUrl_Text());
            values.put(ID_SR, oNotify.getId_Sr());
            values.put(URL_VIDEO, oNotify.getUr_Vi());
            values.put(AC_KIND, oNotify.getAc_kind());

            // Insert the new row, returning the primary key value of the new row
            newId = db.insert(TABLE_NAME, null, values);

        } catch (Exception e) {
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return newId;
    }

    /**
     * Applies contentValues to the rows matching the query condition and returns the number of
     * rows changed: 0 means nothing matched and -1 means an exception. Example: {Viewed: 1} with
     * "Notify_ID=?" and {"12"} marks one notification viewed and returns 1. The return inside try
     * still runs finally, so the database is released.
     */
    public static int updateData(ContentValues contentValues, String query, String[] selectionArgs) {
        int isUpdate = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            isUpdate = db.update(TABLE_NAME, contentValues, query, //selectionArgs-WhereArgs
                    selectionArgs);
            //isUpdate  = number of affected rows
            return isUpdate;
        } catch (Exception e) {
        } finally {

            DatabaseManager.getInstance().releaseDatabase();
        }
        return -1;

    }

    /**
     * Counts the rows for one logName whose Viewed equals viewd. If the table had to be created it
     * is empty, so the query is skipped and 0 is returned. viewd is bound as text, but because
     * Viewed has INTEGER affinity SQLite converts "0" to 0 before comparing, so the match holds.
     */
    @SuppressLint("Range")
    public static int GetCountNotViewd(String logName, int viewd) {
        Cursor cursor = null;
        int cont = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            } else {
                String selectQuery = "SELECT count(" + Viewed + ") as counts FROM " + TABLE_NAME
                        + " WHERE  " + Log_Name + "=?" + " and " + Viewed + "=?";

                String[] selectionArgs = {logName, String.valueOf(viewd)};
                cursor = db.rawQuery(selectQuery, selectionArgs);
                // count() without GROUP BY yields exactly one row, so the loop reads once; when
                // nothing matches that row holds 0.
                if (cursor.moveToFirst()) {
                    do {
                        cont = cursor.getColumnIndex("counts") != -1 ? cursor.getInt(cursor.getColumnIndex("counts")) : 0;

                    } while (cursor.moveToNext());
                }
                return cont;
            }
        } catch (Exception e) {
            // After logging, the method falls through and returns the count read so far, usually
            // 0.
            AppHelper.logMessage("Ok", "Ex getYMobileOffers :  " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return cont;
    }

    /**
     * Uses the same query choice as getNotify and returns the integer in column key from the last
     * result row, or 0 when there are no rows. It suits a one-row aggregate, e.g. "SELECT count(*)
     * AS n FROM TBLNotify WHERE Viewed=?" with {"0"} and key "n". With an empty query the rows
     * come newest first, so the value comes from the oldest row. If key is not in the result,
     * getColumnIndex gives -1, getInt throws, and the method returns -1.
     */
    @SuppressLint("Range")
    public static int GetCountRow(String query, String[] selectionArgs, String key) {
        Cursor cursor = null;
        int cont = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();
            if (TableUtils.getInstance().tableExists(TABLE_NAME) <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                db.execSQL(createTable());
            }

            if (query.isEmpty())
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " order by " + Notify_ID + " DESC ", null);
            else
                cursor = db.rawQuery(query, selectionArgs);
            if (cursor.moveToFirst()) {
                do {
                    cont = cursor.getInt(cursor.getColumnIndex(key));
                } while (cursor.moveToNext());
            }
            return cont;

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().releaseDatabase();
        }
        return -1;
    }

    @Override
    public int NameClass() {
        return 15;
    }
}
