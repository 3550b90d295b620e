/*
 * Keeps BoundApp records in a SQLite table with name, company, value and query columns. Each
 * method gets the shared database from DatabaseManager and releases it in finally. The insert
 * methods and delete create the table when TableUtils reports it missing, and failures are logged
 * through AppHelper.logError rather than thrown. getBound maps rows back into BoundApp objects,
 * newest id first when no condition is given.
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

import app.database.DatabaseManager;
import app.database.TableUtils;

public class DB_Bound {

    public static final String TABLE_Bound = "DB_Bound";
    public static final String Id = "id";
    public static final String Name = "name";
    public static final String Company = "company";
    public static final String Value = "value";
    public static final String Query = "query";

    /**
     * Reassigned after each acquire; no method depends on its value from an earlier call.
     */
    private SQLiteDatabase db;

    /**
     * Returns a new instance on each call; state is shared only through the database.
     */
    public static DB_Bound NewIns() {
        return new DB_Bound();
    }

    public static String createTable() {
        return "CREATE TABLE " + TABLE_Bound +
                "(" + Id + " INTEGER PRIMARY KEY ," +
                Name + " TEXT," +
                Company + " TEXT," +
                Value + " TEXT," +
                Query + " TEXT" +
                ")";
    }

    /**
     * Empties the table, or creates it if missing; returns 0 whether the work succeeded or not.
     */
    public long delete() {
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            int count = TableUtils.getInstance().tableExists(TABLE_Bound);
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_Bound.TABLE_Bound);
                db.execSQL(DB_Bound.createTable());
            } else {
                db.execSQL("delete from " + TABLE_Bound);
            }
            Log.d("dbmd", "deleteTable");
        } catch (Exception e) {
            Log.d("dbmd", "EX deleteTable");
            AppHelper.logError("Ex delete :  " + e.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }
        return 0;
    }

    @SuppressLint("Recycle")
    public List<BoundApp> getBound(String whereDrop, String[] whereDropArgs) {
        List<BoundApp> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            // An empty condition lists every row by id descending; with a condition there is no
            // ORDER BY, so row order is whatever SQLite returns.
            if (whereDrop.isEmpty()) {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_Bound + " order by id DESC ", null);
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_Bound + " WHERE  " + whereDrop, whereDropArgs);
            }


            BoundApp issue;

            if (cursor.moveToFirst()) {
                do {
                    issue = new BoundApp();
                    // Column 0, the id, is not copied, so the returned objects leave Id null.
                    issue.setName(cursor.getString(1));
                    issue.setCompany(cursor.getString(2));
                    issue.setValue(cursor.getString(3));
                    issue.setQuery(cursor.getString(4));
                    result.add(issue);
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

        return result;
    }

    /**
     * Returns the new row id from db.insert, which is -1 on a failed insert, or -1 if an exception
     * is caught. SQLite assigns the id because none is put.
     */
    public long insertBoundApp(BoundApp item) {

        long result = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            int count = TableUtils.getInstance().tableExists(TABLE_Bound);
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_Bound.TABLE_Bound);
                db.execSQL(DB_Bound.createTable());
            }

            ContentValues values = new ContentValues();
            values.put(Name, item.getName());
            values.put(Company, item.getCompany());
            values.put(Value, item.getValue());
            values.put(Query, item.getQuery());
            result = db.insert(TABLE_Bound, null, values);
        } catch (Exception ex) {
            result = -1;
            AppHelper.logError("Ex insertBoundApp : " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return result;
    }

    /**
     * Sums the new row ids. For example, two rows inserted into an empty table get ids 1 and 2 and
     * the result is 3. Any exception, including one from a null list, replaces the sum with -1,
     * even though rows inserted before it stay in the table.
     */
    public long insertBoundApp(List<BoundApp> items) {

        long result = 0;
        try {
            db = DatabaseManager.getInstance().acquireDatabase();

            int count = TableUtils.getInstance().tableExists(TABLE_Bound);
            if (count <= 0) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_Bound.TABLE_Bound);
                db.execSQL(DB_Bound.createTable());
            }

            for (BoundApp item : items) {

                ContentValues values = new ContentValues();
                values.put(Name, item.getName());
                values.put(Company, item.getCompany());
                values.put(Value, item.getValue());
                values.put(Query, item.getQuery());
                result += db.insert(TABLE_Bound, null, values);

            }

        } catch (Exception ex) {
            result = -1;
            AppHelper.logError("Ex insertBoundApp : " + ex.getMessage(), 1);
        } finally {
            DatabaseManager.getInstance().releaseDatabase();
        }

        return result;
    }


}
